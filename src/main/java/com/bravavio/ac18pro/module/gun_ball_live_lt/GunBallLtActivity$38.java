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
 * Permission result for starting speech through startSpeech. val$dialogPermission may be null, so
 * onGranted and onDenied check it first.
 */
class GunBallLtActivity$38 implements OnPermissionCallback {
    final Dialog val$dialogPermission;
    final GunBallLtActivity this$0;

    // Entry points used by the synthetic dialog listener.
    public static void $r8$lambda$5JnLE08FCjeLAl2nNUuxtGypwdw(GunBallLtActivity$38 callback, Dialog dialog, DialogInterface dialogInterface, int i) {
        callback.cancelOnDenied(dialog, dialogInterface, i);
    }

    public static void $r8$lambda$JFEqFkAazMrOusw0cpB_wkyA48I(GunBallLtActivity$38 callback, Dialog dialog, DialogInterface dialogInterface, int i) {
        callback.openSettingsOnGranted(dialog, dialogInterface, i);
    }

    public static void $r8$lambda$YNmeuUdXGpz0WMqbR4KHm1cnZPg(GunBallLtActivity$38 callback, Dialog dialog, DialogInterface dialogInterface, int i) {
        callback.openSettingsOnDenied(dialog, dialogInterface, i);
    }

    public static void $r8$lambda$bcm4Y685TkF_eYv0bwDh2ii_YMc(GunBallLtActivity$38 callback, Dialog dialog, DialogInterface dialogInterface, int i) {
        callback.cancelOnGranted(dialog, dialogInterface, i);
    }

    public GunBallLtActivity$38(GunBallLtActivity gunBallLtActivity, Dialog dialog) {
        this.this$0 = gunBallLtActivity;
        this.val$dialogPermission = dialog;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public void onDenied(@NonNull List<String> list, boolean z) {
        // On a permanent denial the settings page is offered. Here the ids are 2 and 3, unlike in
        // GunBallLtActivity$35.
        if (z) {
            GunBallLtActivity gunBallLtActivity = this.this$0;
            String string = gunBallLtActivity.getString(R.string.permission_remind);
            String string2 = this.this$0.getString(R.string.need_record_permission);
            String string3 = this.this$0.getString(R.string.go_open);
            Dialog dialog = this.val$dialogPermission;
            String string4 = this.this$0.getString(R.string.cancel);
            Dialog dialog2 = this.val$dialogPermission;
            TipDialogs.showQuestionDialog(gunBallLtActivity, string, string2, string3,
                    new GunBallLtActivity$38$$ExternalSyntheticLambda0(this, dialog, 2), string4,
                    new GunBallLtActivity$38$$ExternalSyntheticLambda0(this, dialog2, 3));
            return;
        }
        // A plain denial only closes the dialog, and speech is not started.
        Dialog dialog3 = this.val$dialogPermission;
        if (dialog3 != null && dialog3.isShowing()) {
            this.val$dialogPermission.dismiss();
        }
    }

    /**
     * Opens this app's details page through a "package:" URI so the permission can be turned on
     * there.
     */
    private void openSettingsOnDenied(Dialog dialog, DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.this$0.getPackageName(), null));
        this.this$0.startActivity(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void cancelOnDenied(Dialog dialog, DialogInterface dialogInterface, int i) {
        // Closes the question dialog and the permission dialog, then repeats the reminder as a
        // toast.
        dialogInterface.dismiss();
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtil.showShort(this.this$0.getString(R.string.need_record_permission));
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public void onGranted(@NonNull List<String> list, boolean z) {
        // Closed first, whatever the outcome.
        Dialog dialog = this.val$dialogPermission;
        if (dialog != null && dialog.isShowing()) {
            this.val$dialogPermission.dismiss();
        }
        // Speech starts only when all requested permissions were granted.
        if (z) {
            this.this$0.startSpeech();
            return;
        }
        GunBallLtActivity gunBallLtActivity = this.this$0;
        String string = gunBallLtActivity.getString(R.string.permission_remind);
        String string2 = this.this$0.getString(R.string.need_record_permission);
        String string3 = this.this$0.getString(R.string.go_open);
        Dialog dialog2 = this.val$dialogPermission;
        String string4 = this.this$0.getString(R.string.cancel);
        Dialog dialog3 = this.val$dialogPermission;
        // After a partial grant, confirm uses id 0 to open settings and cancel uses id 1 to close
        // and remind.
        TipDialogs.showQuestionDialog(gunBallLtActivity, string, string2, string3,
                new GunBallLtActivity$38$$ExternalSyntheticLambda0(this, dialog2, 0), string4,
                new GunBallLtActivity$38$$ExternalSyntheticLambda0(this, dialog3, 1));
    }

    private void openSettingsOnGranted(Dialog dialog, DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.this$0.getPackageName(), null));
        this.this$0.startActivity(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void cancelOnGranted(Dialog dialog, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtil.showShort(this.this$0.getString(R.string.need_record_permission));
    }
}
