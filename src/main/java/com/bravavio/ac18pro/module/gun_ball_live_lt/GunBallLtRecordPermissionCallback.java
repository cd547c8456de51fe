/*
 * Handles the storage permission result when the gun-ball screen starts recording both channels. A
 * full grant creates the video folder and records channel 0 and channel 1 into files named from
 * the device's iotId. A permanent denial or a partial grant shows a question dialog offering the
 * app settings page. The static entry points lead into the private settings and cancel methods.
 * Those methods dismiss the passed dialog and, on cancel, the question dialog as well. The
 * recording state lives in the activity's fields: isRecording, recordVideoPath1 and
 * recordVideoPath2, and the timer views.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Storage permission result for starting a two-channel recording. dialogPermission may be
 * null, so onGranted and onDenied check it before dismissing.
 */
class GunBallLtRecordPermissionCallback implements OnPermissionCallback {
    /**
     * Dismissed here on every grant and on a denial that is not permanent. After a permanent
     * denial it is handed to the question dialog's listeners instead.
     */
    final Dialog dialogPermission;
    final GunBallLtActivity activity;

    // Entry points used by GunBallLtRecordPermissionDialogListener.
    public static void callCancelOnDenied(GunBallLtRecordPermissionCallback callback, Dialog dialog, DialogInterface dialogInterface, int which) {
        callback.cancelOnDenied(dialog, dialogInterface, which);
    }

    public static void callOpenSettingsOnDenied(GunBallLtRecordPermissionCallback callback, Dialog dialog, DialogInterface dialogInterface, int which) {
        callback.openSettingsOnDenied(dialog, dialogInterface, which);
    }

    public static void callCancelOnGranted(GunBallLtRecordPermissionCallback callback, Dialog dialog, DialogInterface dialogInterface, int which) {
        callback.cancelOnGranted(dialog, dialogInterface, which);
    }

    public static void callOpenSettingsOnGranted(GunBallLtRecordPermissionCallback callback, Dialog dialog, DialogInterface dialogInterface, int which) {
        callback.openSettingsOnGranted(dialog, dialogInterface, which);
    }

    public GunBallLtRecordPermissionCallback(GunBallLtActivity activity, Dialog dialogPermission) {
        this.activity = activity;
        this.dialogPermission = dialogPermission;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // With XXPermissions, never is true when the denial is permanent. The system prompt can no
        // longer appear, so the user is offered the app settings page instead.
        if (never) {
            // The listener built with 0 follows the go_open label, and the one built with 1
            // follows cancel. Both carry dialogPermission so the chosen action can close it.
            TipDialogs.showQuestionDialog(this.activity, this.activity.getString(R.string.permission_remind),
                    this.activity.getString(R.string.permission_need_all_file), this.activity.getString(R.string.go_open),
                    new GunBallLtRecordPermissionDialogListener(this, this.dialogPermission, 0), this.activity.getString(R.string.cancel),
                    new GunBallLtRecordPermissionDialogListener(this, this.dialogPermission, 1));
            // Returns before the dismiss below, so dialogPermission stays open while the question
            // dialog asks.
            return;
        }
        if (this.dialogPermission != null && this.dialogPermission.isShowing()) {
            this.dialogPermission.dismiss();
        }
    }

    private void openSettingsOnDenied(Dialog dialog, DialogInterface dialogInterface, int which) {
        // The settings action with a package URI opens this app's details page, where the storage
        // permission can be granted by hand.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        // Checked because dialogPermission, which is passed in here, may be null.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void cancelOnDenied(Dialog dialog, DialogInterface dialogInterface, int which) {
        // Closes the question dialog first, then the permission dialog, then shows the
        // permission_need_sd_card message. dialogInterface must not be null.
        dialogInterface.dismiss();
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtil.showShort(this.activity.getString(R.string.permission_need_sd_card));
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        if (this.dialogPermission != null && this.dialogPermission.isShowing()) {
            this.dialogPermission.dismiss();
        }
        // all is true only when every requested permission was granted. A partial grant goes to the
        // settings prompt at the end.
        if (all) {
            // createOrExistsDir is true when the folder already exists or was just made. Only then
            // are the recording files opened.
            if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir())) {
                // Level 1 is set on both record icons, the home bar's and the second channel's,
                // before recording starts.
                this.activity.mViewBinding.bottomLayoutHome.ivRecord.setImageLevel(1);
                this.activity.mViewBinding.ivRecord2.setImageLevel(1);
                // Each channel gets its own path. With an iotId of "abc", the names are built from
                // "abc_ch0" and "abc_ch1".
                this.activity.recordVideoPath1 = DCIM_Util.getNowVideoFilePath(this.activity.mCommonDevice.getIotId() + "_ch0");
                this.activity.recordVideoPath2 = DCIM_Util.getNowVideoFilePath(this.activity.mCommonDevice.getIotId() + "_ch1");
                this.activity.mViewBinding.gunBallPlayerView1.startRecordingContent(this.activity.recordVideoPath1);
                this.activity.mViewBinding.gunBallPlayerView2.startRecordingContent(this.activity.recordVideoPath2);
                Toast.makeText(this.activity, "开始录像", Toast.LENGTH_SHORT).show();
                this.activity.mViewBinding.recordTimerView.setVisibility(View.VISIBLE);
                this.activity.mViewBinding.recordTimerView.start();
                // recordTimerView2 is a plain field that may be null, unlike the bound
                // recordTimerView, so every use checks it first.
                if (this.activity.recordTimerView2 != null) {
                    this.activity.recordTimerView2.setVisibility(View.VISIBLE);
                    this.activity.recordTimerView2.start();
                }
                // Set only after both startRecordingContent calls and both timers.
                this.activity.isRecording = true;
                return;
            }
            // The folder could not be made, so no recording started. isRecording is cleared to
            // match.
            ToastUtil.showShort(this.activity.getString(R.string.record_failed));
            // The timers are hidden and stopped so no running time is left on screen.
            this.activity.isRecording = false;
            this.activity.mViewBinding.recordTimerView.setVisibility(View.GONE);
            this.activity.mViewBinding.recordTimerView.stop();
            if (this.activity.recordTimerView2 != null) {
                this.activity.recordTimerView2.setVisibility(View.GONE);
                this.activity.recordTimerView2.stop();
                return;
            }
            return;
        }
        // Reached on a partial grant. Codes 2 and 3 set these listeners apart from the 0 and 1 of
        // the denied prompt.
        TipDialogs.showQuestionDialog(this.activity, this.activity.getString(R.string.permission_remind),
                this.activity.getString(R.string.permission_need_all_file), this.activity.getString(R.string.go_open),
                new GunBallLtRecordPermissionDialogListener(this, this.dialogPermission, 2), this.activity.getString(R.string.cancel),
                new GunBallLtRecordPermissionDialogListener(this, this.dialogPermission, 3));
    }

    private void openSettingsOnGranted(Dialog dialog, DialogInterface dialogInterface, int which) {
        // Same steps as openSettingsOnDenied, reached from the partial-grant prompt.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void cancelOnGranted(Dialog dialog, DialogInterface dialogInterface, int which) {
        // Same steps as cancelOnDenied: dialogInterface must be non-null, while dialog may be
        // null.
        dialogInterface.dismiss();
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtil.showShort(this.activity.getString(R.string.permission_need_sd_card));
    }
}
