// Stand-in for Kongzue DialogV3's BottomMenu (no registry serves the library): a dialog with a
// list of items and a cancel button; a tapped item goes to the listener and closes the menu.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

import java.util.Arrays;
import java.util.List;

/**
 * Shown as an ordinary centred AlertDialog with the items in a ListView under the title, not as
 * DialogV3's sheet that slides up from the bottom. DialogSettings.style and theme change nothing
 * here, while in DialogV3 they pick the menu's layout.
 */
public class BottomMenu extends BaseDialog {
    private final List<CharSequence> menuList;
    private final OnMenuItemClickListener listener;
    private String cancelButtonText = DialogSettings.defaultCancelButtonText;

    private BottomMenu(AppCompatActivity context, String title, List<CharSequence> menuList, OnMenuItemClickListener listener) {
        super(context);
        this.title = title;
        this.menuList = menuList;
        this.listener = listener;
    }

    public static BottomMenu show(AppCompatActivity context, List<CharSequence> menuList, OnMenuItemClickListener listener) {
        return show(context, null, menuList, listener);
    }

    public static BottomMenu show(AppCompatActivity context, String[] menuList, OnMenuItemClickListener listener) {
        return show(context, null, Arrays.<CharSequence>asList(menuList), listener);
    }

    public static BottomMenu show(AppCompatActivity context, String title, String[] menuList, OnMenuItemClickListener listener) {
        return show(context, title, Arrays.<CharSequence>asList(menuList), listener);
    }

    public static BottomMenu show(AppCompatActivity context, String title, List<CharSequence> menuList, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(context, title, menuList, listener);
        menu.show();
        return menu;
    }

    @Override
    protected void onBuild(AlertDialog.Builder builder) {
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, menuList));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onClick(String.valueOf(menuList.get(position)), position);
            doDismiss();
        });
        body.addView(list);
        builder.setNegativeButton(cancelButtonText != null ? cancelButtonText
                : context.getString(android.R.string.cancel), null);
    }

    public BottomMenu setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public BottomMenu setCustomView(View view) {
        customView = view;
        refresh();
        return this;
    }

    public BottomMenu setCancelButtonText(String text) {
        cancelButtonText = text;
        if (dialog != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(text);
        return this;
    }

    public BottomMenu setCancelButtonText(int resId) {
        return setCancelButtonText(context.getString(resId));
    }
}
