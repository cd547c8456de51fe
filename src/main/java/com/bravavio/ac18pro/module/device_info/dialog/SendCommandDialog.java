/*
 * A dialog fragment for typing a text command, with two buttons that fill the field with fixed
 * shell command strings. Send passes the typed text to the registered listener and then closes the
 * dialog. The Send button is created without a listener and gets its click handler when the dialog
 * is shown. That way an empty field shows an inline error and the dialog stays open, because the
 * builder's default handling would close it.
 */
package com.bravavio.ac18pro.module.device_info.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

public class SendCommandDialog extends DialogFragment {
    public static final String TAG = "SendCommandDialog";
    /**
     * CMD_OSD_ON creates two flag files under /tmp with touch, and CMD_OSD_OFF deletes the same
     * two files with rm -f.
     */
    private static final String CMD_OSD_ON = "touch /tmp/isp_osd.flag;touch /tmp/flag.overlay.framerate";
    private static final String CMD_OSD_OFF = "rm -f /tmp/isp_osd.flag;rm -f /tmp/flag.overlay.framerate";

    /**
     * A plain field that is not kept in arguments or saved state. A fragment recreated by the
     * system starts with it null, and sends then reach no listener.
     */
    private OnSendListener onSendListener;
    public interface OnSendListener {
        void onSend(String command);
    }

    /**
     * Has the DialogInterface.OnClickListener signature, so it can be passed as a method reference
     * for the Cancel button.
     */
    private void dismissDialog(DialogInterface dialog, int which) {
        dismiss();
    }

    /**
     * The text is sent exactly as typed, without trimming. Empty text sets an error on the layout
     * and returns, leaving the dialog open.
     */
    private void sendCommand(EditText etCommand, TextInputLayout tilCommand) {
        String command = etCommand.getText() != null ? etCommand.getText().toString() : "";
        if (command.isEmpty()) {
            tilCommand.setError("请输入命令内容");
            return;
        }
        if (onSendListener != null) {
            onSendListener.onSend(command);
        }
        // Runs after the listener, and also runs when no listener is set, so the dialog closes
        // either way.
        dismiss();
    }

    public static SendCommandDialog newInstance() {
        return new SendCommandDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A null root is fine here because the AlertDialog supplies the container through setView.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_send_command, null);
        TextInputLayout tilCommand = view.findViewById(R.id.tilCommand);
        EditText etCommand = view.findViewById(R.id.etCommand);
        MaterialButton btnOsdOn = view.findViewById(R.id.btnOsdOn);
        MaterialButton btnOsdOff = view.findViewById(R.id.btnOsdOff);

        btnOsdOn.setOnClickListener(v -> {
            etCommand.setText(CMD_OSD_ON);
            // Puts the cursor after the filled-in command so the user can append to it.
            etCommand.setSelection(etCommand.getText().length());
        });
        btnOsdOff.setOnClickListener(v -> {
            etCommand.setText(CMD_OSD_OFF);
            etCommand.setSelection(etCommand.getText().length());
        });

        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle("发送命令")
                .setView(view)
                .setPositiveButton("发送", null)
                .setNegativeButton("取消", this::dismissDialog)
                .create();

        // A one-element array lets the lambda change the flag. If the show listener fires again,
        // it stops a second watcher and click handler from being added.
        final boolean[] watcherAdded = {false};
        dialog.setOnShowListener(dialogInterface -> {
            // getButton only returns the button after the dialog is shown, which is why this
            // lookup sits inside the show listener.
            Button btnSend = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Send starts enabled only if the field already holds non-blank text. The watcher
            // enables it for any non-blank text, including text filled in by an OSD button.
            btnSend.setEnabled(!etCommand.getText().toString().trim().isEmpty());
            // On later shows, only the enabled state above is worked out again.
            if (watcherAdded[0]) {
                return;
            }
            watcherAdded[0] = true;
            etCommand.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // do nothing
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // do nothing
                }
                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString().trim();
                    boolean isEmpty = text.isEmpty();
                    // For example, typing spaces leaves the trimmed text empty and Send disabled,
                    // while typing "ls" enables it and clears any earlier error.
                    btnSend.setEnabled(!isEmpty);
                    if (!isEmpty) {
                        tilCommand.setError(null);
                    }
                }
            });
            // Replacing the button's click listener bypasses the dialog's automatic dismiss, so
            // sendCommand decides when to close.
            btnSend.setOnClickListener(v -> sendCommand(etCommand, tilCommand));
        });

        return dialog;
    }

    public void setOnSendListener(OnSendListener listener) {
        this.onSendListener = listener;
    }
}
