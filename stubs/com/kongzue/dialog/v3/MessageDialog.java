// Stand-in for Kongzue DialogV3's MessageDialog (no registry serves the library): an AlertDialog
// with a title, a message and up to three buttons, each calling its listener.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Every button is a standard AlertDialog button with the platform look. DialogSettings.style,
 * theme and buttonTextInfo are never read here, while in DialogV3 they set the dialog's layout and
 * button text.
 */
public class MessageDialog extends BaseDialog {
    protected String okButton;
    protected String cancelButton;
    protected String otherButton;
    protected OnDialogButtonClickListener onOkButtonClickListener;
    protected OnDialogButtonClickListener onCancelButtonClickListener;
    protected OnDialogButtonClickListener onOtherButtonClickListener;

    protected MessageDialog(AppCompatActivity context, String title, String message, String okButton,
                            String cancelButton, String otherButton) {
        super(context);
        this.title = title;
        this.message = message;
        this.okButton = okButton != null ? okButton : context.getString(android.R.string.ok);
        this.cancelButton = cancelButton;
        this.otherButton = otherButton;
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message) {
        return show(context, title, message, null, null, null);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message, String okButton) {
        return show(context, title, message, okButton, null, null);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message, String okButton,
                                     String cancelButton) {
        return show(context, title, message, okButton, cancelButton, null);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message, String okButton,
                                     String cancelButton, String otherButton) {
        MessageDialog dialog = new MessageDialog(context, title, message, okButton, cancelButton, otherButton);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onBuild(AlertDialog.Builder builder) {
        builder.setPositiveButton(okButton, null);
        if (cancelButton != null) builder.setNegativeButton(cancelButton, null);
        if (otherButton != null) builder.setNeutralButton(otherButton, null);
    }

    @Override
    protected void onShown() {
        bindButton(DialogInterface.BUTTON_POSITIVE, this::onOk);
        bindButton(DialogInterface.BUTTON_NEGATIVE, v -> onCancelButtonClickListener != null
                && onCancelButtonClickListener.onClick(this, v));
        bindButton(DialogInterface.BUTTON_NEUTRAL, v -> onOtherButtonClickListener != null
                && onOtherButtonClickListener.onClick(this, v));
    }

    protected boolean onOk(View v) {
        return onOkButtonClickListener != null && onOkButtonClickListener.onClick(this, v);
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnOtherButtonClickListener(OnDialogButtonClickListener listener) {
        onOtherButtonClickListener = listener;
        return this;
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public MessageDialog setCustomView(View view) {
        customView = view;
        refresh();
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        refresh();
        return this;
    }
}
