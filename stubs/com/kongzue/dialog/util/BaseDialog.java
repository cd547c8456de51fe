// Stand-in for Kongzue DialogV3's BaseDialog (no registry serves the library). Each dialog is a
// platform AlertDialog whose body holds the message, an optional custom view and whatever the
// subclass adds (a text field, a list); setters called after show() update the shown dialog.
package com.kongzue.dialog.util;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseDialog {
    protected final AppCompatActivity context;
    protected AlertDialog dialog;
    protected LinearLayout body;
    protected CharSequence title;
    protected CharSequence message;
    protected View customView;
    protected boolean cancelable = true;
    public boolean isShow;
    private TextView messageView;
    private FrameLayout customLayout;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
    }

    /** Adds the subclass's buttons and body views; called once, before the dialog is created. */
    protected void onBuild(AlertDialog.Builder builder) {
    }

    /** Called after the dialog is first shown, when its buttons exist. */
    protected void onShown() {
    }

    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) dialog.show();
            return;
        }
        if (context == null || context.isFinishing()) return;
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad / 2, pad, 0);
        messageView = new TextView(context);
        customLayout = new FrameLayout(context);
        body.addView(messageView);
        body.addView(customLayout);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(body);
        onBuild(builder);
        dialog = builder.create();
        dialog.setOnShowListener(d -> isShow = true);
        dialog.setOnDismissListener(d -> isShow = false);
        refresh();
        dialog.show();
        onShown();
    }

    /** Puts the current title, message, custom view and cancelable flag into the shown dialog. */
    protected void refresh() {
        if (dialog == null) return;
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        TextInfo info = DialogSettings.contentTextInfo;
        if (info != null && info.getFontSize() > 0) messageView.setTextSize(info.getFontSize());
        if (customView != null && customView.getParent() != customLayout) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            customLayout.removeAllViews();
            customLayout.addView(customView);
        }
    }

    /** Wires a dialog button: the action returns true to keep the dialog open. */
    protected void bindButton(int which, ButtonAction action) {
        Button button = dialog.getButton(which);
        if (button != null) button.setOnClickListener(v -> {
            if (!action.onClick(v)) doDismiss();
        });
    }

    protected interface ButtonAction {
        boolean onClick(View v);
    }

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
