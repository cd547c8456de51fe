// Stand-in for Kongzue DialogV3's WaitDialog (no registry serves the library): a dialog with a
// spinner and a message that stays until WaitDialog.dismiss() or TipDialog.dismiss().
package com.kongzue.dialog.v3;

import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class WaitDialog extends TipDialog {

    private WaitDialog(AppCompatActivity context, CharSequence message) {
        super(context, message, null);
        customView = new ProgressBar(context);
    }

    public static WaitDialog show(AppCompatActivity context, String message) {
        return (WaitDialog) replace(new WaitDialog(context, message));
    }

    public WaitDialog setMessage(String message) {
        this.message = message;
        refresh();
        return this;
    }
}
