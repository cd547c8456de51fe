/*
 * Handles the result of the storage permission request made before recording both live streams.
 * When every requested permission is granted, it makes sure the video folder exists and gives each
 * player its own file path. It then starts recording on both players, shows the running timer and
 * sets isRecording on the activity. A partial grant or a permanent denial opens a prompt that can
 * send the user to the app's system settings page. An ordinary denial just closes the permission
 * dialog passed in.
 */
package com.bravavio.ac18pro.module.gun_ball_live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * 用于动态申请存储权限
 */
class OnPermissionCallback20_record implements OnPermissionCallback {
    public OnPermissionCallback20_record(GunBallActivity activity, Dialog dialog) {
        this.gunBallActivity = activity;
        this.dialogPermission = dialog;
    }

    private final GunBallActivity gunBallActivity;
    private final Dialog dialogPermission;

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // The permission dialog passed in is closed on any grant, full or partial.
        if (dialogPermission != null && dialogPermission.isShowing()) {
            dialogPermission.dismiss();
        }
        // all is false when only some of the requested permissions were granted. Recording does
        // not start then; the prompt shows permission_need_all_file instead.
        if (!all) {
            TipDialogs.showQuestionDialog(gunBallActivity,
                    gunBallActivity.getString(R.string.permission_remind),
                    gunBallActivity.getString(R.string.permission_need_all_file),
                    gunBallActivity.getString(R.string.go_open),
                    (dialog, which) -> {
                        openSettingsFromGranted( dialog, which);
                    }, gunBallActivity.getString(R.string.cancel), (dialog, which) -> {
                        dismissAndToastFromGranted( dialog, which);
                    });
            return;
        }
        // Recording starts only if the video folder already exists or can be created. Otherwise
        // the failure branch resets the flag and the timer.
        if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir())) {
            ((ActivityLivePlayerGunBallBinding)gunBallActivity.mViewBinding).bottomLayoutHome.ivRecord.setImageLevel(1);
            ((ActivityLivePlayerGunBallBinding)gunBallActivity.mViewBinding).ivRecord2.setImageLevel(1);
            // The paths are kept in recordVideoPath1 and recordVideoPath2 on the activity and are
            // set before startRecordingContent receives them.
            gunBallActivity.recordVideoPath1 = DCIM_Util.getNowVideoFilePath();
            gunBallActivity.recordVideoPath2 = DCIM_Util.getNowVideoFilePath();
            ((ActivityLivePlayerGunBallBinding)gunBallActivity.mViewBinding).gunBallPlayerView1.getPlayer()
                    .startRecordingContent(gunBallActivity.recordVideoPath1);
            ((ActivityLivePlayerGunBallBinding)gunBallActivity.mViewBinding).gunBallPlayerView2.getPlayer()
                    .startRecordingContent(gunBallActivity.recordVideoPath2);
            ((ActivityLivePlayerGunBallBinding)gunBallActivity.mViewBinding).recordTimerView.setVisibility(View.VISIBLE);
            ((ActivityLivePlayerGunBallBinding)gunBallActivity.mViewBinding).recordTimerView.start();
            // isRecording becomes true only after both recordings and the timer have been started.
            gunBallActivity.isRecording = true;
        } else {
            ToastUtil.showShort(gunBallActivity.getString(R.string.record_failed));
            // On failure isRecording stays false and the timer view is hidden and stopped, so the
            // screen shows no recording state.
            gunBallActivity.isRecording = false;
            ((ActivityLivePlayerGunBallBinding)gunBallActivity.mViewBinding).recordTimerView.setVisibility(View.GONE);
            ((ActivityLivePlayerGunBallBinding)gunBallActivity.mViewBinding).recordTimerView.stop();
        }
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // never is true when the user chose not to be asked again, so only the settings page can
        // still grant access.
        if (never) {
            TipDialogs.showQuestionDialog(gunBallActivity,
                    gunBallActivity.getString(R.string.permission_remind),
                    gunBallActivity.getString(R.string.permission_need_all_file),
                    gunBallActivity.getString(R.string.go_open),
                    (dialog, which) -> {
                        openSettingsFromDenied( dialog, which);
                    }, gunBallActivity.getString(R.string.cancel), (dialog, which) -> {
                        dismissAndToastFromDenied( dialog, which);
                    });
        } else {
            // A denial that can still be asked again only closes the permission dialog, with no
            // prompt.
            if (dialogPermission != null && dialogPermission.isShowing()) {
                dialogPermission.dismiss();
            }
        }
    }

    /**
     * Opens this app's details page in system settings, found through a package: URI built from
     * the package name, then closes the permission dialog.
     */
    private void openSettingsFromDenied(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", gunBallActivity.getPackageName(), null);
        intent.setData(uri);
        gunBallActivity.startActivity(intent);
        dialogPermission.dismiss();
    }

    /**
     * Cancel closes both the prompt and the permission dialog, then shows the
     * permission_need_sd_card toast.
     */
    private void dismissAndToastFromDenied(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialogPermission.dismiss();
        ToastUtil.showShort(gunBallActivity.getString(R.string.permission_need_sd_card));
    }

    /**
     * Same steps as openSettingsFromDenied, used by the confirm button of the partial-grant
     * prompt.
     */
    private void openSettingsFromGranted(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", gunBallActivity.getPackageName(), null);
        intent.setData(uri);
        gunBallActivity.startActivity(intent);
        dialogPermission.dismiss();
    }

    /**
     * Same steps as dismissAndToastFromDenied, used by the cancel button of the partial-grant
     * prompt.
     */
    private void dismissAndToastFromGranted(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialogPermission.dismiss();
        ToastUtil.showShort(gunBallActivity.getString(R.string.permission_need_sd_card));
    }
}
