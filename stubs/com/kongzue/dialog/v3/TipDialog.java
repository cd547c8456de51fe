// Stand-in for Kongzue DialogV3's TipDialog (no registry serves the library): a small dialog with
// a message that closes itself after a while. One tip or wait dialog is shown at a time.
package com.kongzue.dialog.v3;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {
    public enum TYPE { WARNING, SUCCESS, ERROR, OTHER }

    protected static TipDialog current;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    protected final TYPE type;
    private int tipTime = 1500;

    protected TipDialog(AppCompatActivity context, CharSequence message, TYPE type) {
        super(context);
        this.message = message;
        this.type = type;
        this.cancelable = false;
    }

    public static TipDialog show(AppCompatActivity context, String message, TYPE type) {
        return replace(new TipDialog(context, message, type));
    }

    public static TipDialog show(AppCompatActivity context, int messageResId, TYPE type) {
        return show(context, context.getString(messageResId), type);
    }

    /** Closes the tip or wait dialog that is showing, if any. */
    public static void dismiss() {
        if (current != null) current.doDismiss();
        current = null;
    }

    protected static TipDialog replace(TipDialog dialog) {
        dismiss();
        current = dialog;
        dialog.show();
        return dialog;
    }

    @Override
    protected void onShown() {
        if (type == null) return;
        HANDLER.postDelayed(() -> {
            doDismiss();
            if (current == this) current = null;
        }, tipTime);
    }

    public TipDialog setTipTime(int tipTime) {
        this.tipTime = tipTime;
        return this;
    }

    public TYPE getType() {
        return type;
    }
}
