/*
 * Handles the result of the permission request made before starting speech on the activity. A full
 * grant calls startSpeech. A partial grant or a permanent denial shows a prompt: its confirm
 * button opens the app's system settings page, and its cancel button closes both dialogs and shows
 * a toast. An ordinary denial only closes the permission dialog.
 */
package com.bravavio.ac18pro.module.gun_ball_live;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * 用于动态申请语音权限
 */
class OnPermissionCallback24_speech implements OnPermissionCallback {

    public OnPermissionCallback24_speech(GunBallActivity activity, Dialog dialog) {
        this.gunBallActivity = activity;
        this.dialogPermission = dialog;
    }

    private final GunBallActivity gunBallActivity;
    private final Dialog dialogPermission;

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // The permission dialog is dismissed on every grant, before the code decides whether
        // speech can start.
        if (dialogPermission != null && dialogPermission.isShowing()) {
            dialogPermission.dismiss();
        }
        if (!all) {
            // 只有部分申请的权限被授予
            TipDialogs.showQuestionDialog(gunBallActivity,
                    gunBallActivity.getString(R.string.permission_remind),
                    gunBallActivity.getString(R.string.need_record_permission),
                    gunBallActivity.getString(R.string.go_open),
                    (dialog, which) -> {
                        // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI for this app
                        // opens its own details page, where the missing permission can be switched
                        // on by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", gunBallActivity.getPackageName(), null);
                        intent.setData(uri);
                        gunBallActivity.startActivity(intent);
                        dialogPermission.dismiss();
                    }, gunBallActivity.getString(R.string.cancel), (dialog, which) -> {
                        // Cancel closes the prompt and the permission dialog, then repeats
                        // need_record_permission as a toast.
                        dialog.dismiss();
                        dialogPermission.dismiss();
                        ToastUtil.showShort(gunBallActivity.getString(R.string.need_record_permission));
                    });
            return;
        }
        // 已经全部授予权限
        gunBallActivity.startSpeech();
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // A permanent denial shows the same prompt as a partial grant and returns. The permission
        // dialog stays open until one of the prompt's buttons closes it.
        if (never) {
            TipDialogs.showQuestionDialog(gunBallActivity,
                    gunBallActivity.getString(R.string.permission_remind),
                    gunBallActivity.getString(R.string.need_record_permission),
                    gunBallActivity.getString(R.string.go_open),
                    (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", gunBallActivity.getPackageName(), null);
                        intent.setData(uri);
                        gunBallActivity.startActivity(intent);
                        dialogPermission.dismiss();
                    }, gunBallActivity.getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        dialogPermission.dismiss();
                        ToastUtil.showShort(gunBallActivity.getString(R.string.need_record_permission));
                    });
            return;
        }
        // Here never is false, so only the permission dialog is closed and nothing else happens.
        if (dialogPermission != null && dialogPermission.isShowing()) {
            dialogPermission.dismiss();
        }
    }
}
