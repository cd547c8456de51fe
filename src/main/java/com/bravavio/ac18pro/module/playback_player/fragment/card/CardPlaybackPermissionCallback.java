/*
 * Reacts to the result of a storage permission request made by the card playback fragment. When
 * every permission is granted, it starts recording on that fragment. A partial grant or a "never
 * ask again" denial shows a question dialog instead, offering the app's system settings page or a
 * cancel that toasts the SD card requirement. All handlers share the one permission dialog
 * supplied at construction and close it on each path. Every path reads the fragment's activity, so
 * the fragment must still be attached when a result arrives.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class CardPlaybackPermissionCallback implements OnPermissionCallback {
    final CardPlaybackFragment fragment;
    final Dialog permissionDialog;

    public CardPlaybackPermissionCallback(CardPlaybackFragment fragment, Dialog permissionDialog) {
        this.fragment = fragment;
        this.permissionDialog = permissionDialog;
    }

    /**
     * Builds a package URI from the activity's package name so the settings screen opens on this
     * app's details page, then closes the permission dialog.
     */
    private void openSettingsAfterDenied(Dialog dialog, DialogInterface dlg, int option) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
        intent.setData(uri);
        fragment.startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Closes the question dialog and the permission dialog, then toasts that SD card access is
     * required.
     */
    private void cancelAfterDenied(Dialog dialog, DialogInterface dlg, int option) {
        dlg.dismiss();
        dialog.dismiss();
        ToastUtil.showShort(fragment.getString(R.string.permission_need_sd_card));
    }

    /**
     * Same steps as openSettingsAfterDenied, reached from the partial-grant path in onGranted.
     */
    private void openSettingsAfterGranted(Dialog dialog, DialogInterface dlg, int option) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
        intent.setData(uri);
        fragment.startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Same steps as cancelAfterDenied, reached from the partial-grant path.
     */
    private void cancelAfterGranted(Dialog dialog, DialogInterface dlg, int option) {
        dlg.dismiss();
        dialog.dismiss();
        ToastUtil.showShort(fragment.getString(R.string.permission_need_sd_card));
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // When never is true the system will not show the request again, so only the settings page
        // can grant it; otherwise the dialog just closes without a prompt.
        if (never) {
            TipDialogs.showQuestionDialog((AppCompatActivity) fragment.getActivity(),
                    fragment.getString(R.string.permission_remind),
                    fragment.getString(R.string.permission_need_all_file),
                    fragment.getString(R.string.go_open),
                    (dlg, option) -> openSettingsAfterDenied(permissionDialog, dlg, option),
                    fragment.getString(R.string.cancel),
                    (dlg, option) -> cancelAfterDenied(permissionDialog, dlg, option));
        } else {
            // permissionDialog may be null or already hidden, so it is dismissed only when it is
            // showing.
            if (permissionDialog != null && permissionDialog.isShowing())
                permissionDialog.dismiss();
        }
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // The dialog is closed before either branch, so it never stays up behind recording or the
        // follow-up prompt.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        // all is false when only some of the requested permissions were granted.
        if (all) {
            fragment.startRecord();
        } else {
            // Only some permissions were granted: ask the user to enable the rest in settings
            TipDialogs.showQuestionDialog((AppCompatActivity) fragment.getActivity(),
                    fragment.getString(R.string.permission_remind),
                    fragment.getString(R.string.permission_need_all_file),
                    fragment.getString(R.string.go_open),
                    (dlg, option) -> openSettingsAfterGranted(permissionDialog, dlg, option),
                    fragment.getString(R.string.cancel),
                    (dlg, option) -> cancelAfterGranted(permissionDialog, dlg, option));
        }
    }
}
