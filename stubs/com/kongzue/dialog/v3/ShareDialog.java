// Stand-in for Kongzue DialogV3's ShareDialog (no registry serves the library): a dialog listing
// share targets by icon and name; a tapped item goes to the listener, which returns true to keep
// the dialog open.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

import java.util.List;

public class ShareDialog extends BaseDialog {
    private final List<Item> items;
    private final OnItemClickListener listener;
    private String cancelButtonText = DialogSettings.defaultCancelButtonText;

    private ShareDialog(AppCompatActivity context, List<Item> items, OnItemClickListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    public static ShareDialog show(AppCompatActivity context, List<Item> items, OnItemClickListener listener) {
        ShareDialog dialog = new ShareDialog(context, items, listener);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onBuild(AlertDialog.Builder builder) {
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<Item>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                Item item = getItem(position);
                view.setText(item.getText());
                view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
                return view;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null || !listener.onClick(this, position, items.get(position))) doDismiss();
        });
        body.addView(list);
        builder.setNegativeButton(cancelButtonText != null ? cancelButtonText
                : context.getString(android.R.string.cancel), null);
    }

    public ShareDialog setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public ShareDialog setCancelButtonText(String text) {
        cancelButtonText = text;
        if (dialog != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(text);
        return this;
    }

    public interface OnItemClickListener {
        /** Returns true to keep the dialog open. */
        boolean onClick(ShareDialog shareDialog, int index, Item item);
    }

    public static class Item {
        private final Drawable icon;
        private final CharSequence text;

        public Item(Context context, int iconResId, CharSequence text) {
            this.icon = ContextCompat.getDrawable(context, iconResId);
            this.text = text;
        }

        public Drawable getIcon() {
            return icon;
        }

        public CharSequence getText() {
            return text;
        }
    }
}
