/*
 * Receives the outcome of the permission request made before startSpeech and decides between
 * starting speech and sending the user to settings. A full grant closes dialogPermission and calls
 * activity.startSpeech; a partial grant or a permanent denial shows a question dialog whose two
 * buttons are GunBallLtTalkPermissionDialogListener instances carrying an id, and each listener
 * calls back through a static entry point into the matching private handler. Those handlers either
 * open the app's details page in system settings or cancel with a toast, and both close the dialog
 * passed through the listener, which is dialogPermission.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Permission result for starting speech through startSpeech. dialogPermission may be null, so
 * onGranted and onDenied check it first.
 */
class GunBallLtTalkPermissionCallback implements OnPermissionCallback {
    /**
     * Shared by both result paths and handed to every listener, so the button handlers close it as
     * well; null is allowed.
     */
    final Dialog dialogPermission;
    final GunBallLtActivity activity;

    // Entry points used by GunBallLtTalkPermissionDialogListener.
    public static void callCancelOnDenied(GunBallLtTalkPermissionCallback callback, Dialog dialog, DialogInterface dialogInterface, int which) {
        callback.cancelOnDenied(dialog, dialogInterface, which);
    }

    public static void callOpenSettingsOnGranted(GunBallLtTalkPermissionCallback callback, Dialog dialog, DialogInterface dialogInterface, int which) {
        callback.openSettingsOnGranted(dialog, dialogInterface, which);
    }

    public static void callOpenSettingsOnDenied(GunBallLtTalkPermissionCallback callback, Dialog dialog, DialogInterface dialogInterface, int which) {
        callback.openSettingsOnDenied(dialog, dialogInterface, which);
    }

    public static void callCancelOnGranted(GunBallLtTalkPermissionCallback callback, Dialog dialog, DialogInterface dialogInterface, int which) {
        callback.cancelOnGranted(dialog, dialogInterface, which);
    }

    public GunBallLtTalkPermissionCallback(GunBallLtActivity activity, Dialog dialogPermission) {
        this.activity = activity;
        this.dialogPermission = dialogPermission;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // On a permanent denial the settings page is offered. Here the ids are 2 and 3, unlike in
        // GunBallLtRecordPermissionCallback.
        if (never) {
            TipDialogs.showQuestionDialog(this.activity, this.activity.getString(R.string.permission_remind),
                    this.activity.getString(R.string.need_record_permission), this.activity.getString(R.string.go_open),
                    new GunBallLtTalkPermissionDialogListener(this, this.dialogPermission, 2), this.activity.getString(R.string.cancel),
                    new GunBallLtTalkPermissionDialogListener(this, this.dialogPermission, 3));
            return;
        }
        // A denial that is not permanent only closes dialogPermission: no speech, no toast, no
        // second dialog.
        if (this.dialogPermission != null && this.dialogPermission.isShowing()) {
            this.dialogPermission.dismiss();
        }
    }

    private void openSettingsOnDenied(Dialog dialog, DialogInterface dialogInterface, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts gives package:<this app's package name>, which the details settings action
        // needs to open this app's own page.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void cancelOnDenied(Dialog dialog, DialogInterface dialogInterface, int which) {
        // Closes the question dialog that was clicked, then dialogPermission, and tells the user
        // that speech needs the permission.
        dialogInterface.dismiss();
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtil.showShort(this.activity.getString(R.string.need_record_permission));
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // Closed first on every grant result, before speech starts or the user is asked again.
        if (this.dialogPermission != null && this.dialogPermission.isShowing()) {
            this.dialogPermission.dismiss();
        }
        // all is true only when every requested permission was granted; a partial grant falls
        // through to the question dialog.
        if (all) {
            this.activity.startSpeech();
            return;
        }
        TipDialogs.showQuestionDialog(this.activity, this.activity.getString(R.string.permission_remind),
                this.activity.getString(R.string.need_record_permission), this.activity.getString(R.string.go_open),
                new GunBallLtTalkPermissionDialogListener(this, this.dialogPermission, 0), this.activity.getString(R.string.cancel),
                new GunBallLtTalkPermissionDialogListener(this, this.dialogPermission, 1));
    }

    /**
     * Same steps as openSettingsOnDenied; which of the two runs depends only on the id the
     * listener carries.
     */
    private void openSettingsOnGranted(Dialog dialog, DialogInterface dialogInterface, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void cancelOnGranted(Dialog dialog, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtil.showShort(this.activity.getString(R.string.need_record_permission));
    }
}
