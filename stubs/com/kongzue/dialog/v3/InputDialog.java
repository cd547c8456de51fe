// Stand-in for Kongzue DialogV3's InputDialog (no registry serves the library): a MessageDialog
// with a text field whose text goes to the button listeners.
package com.kongzue.dialog.v3;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.InputInfo;

/**
 * The input field is a bare single-line platform EditText added under the message. DialogV3
 * instead draws it inside the chosen style's own dialog layout.
 */
public class InputDialog extends MessageDialog {
    private final EditText editText;
    private OnInputDialogButtonClickListener onInputOkButtonClickListener;
    private OnInputDialogButtonClickListener onInputCancelButtonClickListener;

    private InputDialog(AppCompatActivity context, String title, String message, String okButton, String cancelButton) {
        super(context, title, message, okButton, cancelButton, null);
        editText = new EditText(context);
        editText.setSingleLine();
    }

    public static InputDialog show(AppCompatActivity context, String title, String message) {
        return show(context, title, message, null, null);
    }

    public static InputDialog show(AppCompatActivity context, String title, String message, String okButton) {
        return show(context, title, message, okButton, null);
    }

    public static InputDialog show(AppCompatActivity context, String title, String message, String okButton,
                                   String cancelButton) {
        InputDialog dialog = new InputDialog(context, title, message, okButton, cancelButton);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onBuild(android.app.AlertDialog.Builder builder) {
        super.onBuild(builder);
        body.addView(editText);
    }

    @Override
    protected void onShown() {
        super.onShown();
        bindButton(android.content.DialogInterface.BUTTON_NEGATIVE, v -> onInputCancelButtonClickListener != null
                ? onInputCancelButtonClickListener.onClick(this, v, getInputText())
                : onCancelButtonClickListener != null && onCancelButtonClickListener.onClick(this, v));
    }

    @Override
    protected boolean onOk(View v) {
        if (onInputOkButtonClickListener != null) {
            return onInputOkButtonClickListener.onClick(this, v, getInputText());
        }
        return super.onOk(v);
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public InputDialog setInputText(String text) {
        editText.setText(text);
        if (text != null) editText.setSelection(editText.length());
        return this;
    }

    public InputDialog setHintText(String hint) {
        editText.setHint(hint);
        return this;
    }

    public InputDialog setInputInfo(InputInfo info) {
        if (info.getInputType() != 0) editText.setInputType(info.getInputType());
        editText.setFilters(info.getMAX_LENGTH() > 0
                ? new InputFilter[]{new InputFilter.LengthFilter(info.getMAX_LENGTH())} : new InputFilter[0]);
        return this;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener listener) {
        onInputOkButtonClickListener = listener;
        return this;
    }

    public InputDialog setOnCancelButtonClickListener(OnInputDialogButtonClickListener listener) {
        onInputCancelButtonClickListener = listener;
        return this;
    }
}
