package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallLtBinding;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Storage permission result for starting a two-channel recording. val$dialogPermission may be
 * null, so onGranted and onDenied check it before dismissing.
 */
class GunBallLtActivity$35 implements OnPermissionCallback {
    final Dialog val$dialogPermission;
    final GunBallLtActivity this$0;

    // Entry points used by the synthetic dialog listener.
    public static void $r8$lambda$47wA9c7byWzn1WUhWqBd3ZTnFPk(GunBallLtActivity$35 callback, Dialog dialog, DialogInterface dialogInterface, int i) {
        callback.cancelOnDenied(dialog, dialogInterface, i);
    }

    public static void $r8$lambda$5EuRmek4z8uhXTPVRjy1XY7hz8o(GunBallLtActivity$35 callback, Dialog dialog, DialogInterface dialogInterface, int i) {
        callback.openSettingsOnDenied(dialog, dialogInterface, i);
    }

    public static void $r8$lambda$ApO5oAm7JUbehBcMid2poRWyifY(GunBallLtActivity$35 callback, Dialog dialog, DialogInterface dialogInterface, int i) {
        callback.cancelOnGranted(dialog, dialogInterface, i);
    }

    public static void $r8$lambda$jaOcdLsLSRbxYxCbbYD3aaXvOHw(GunBallLtActivity$35 callback, Dialog dialog, DialogInterface dialogInterface, int i) {
        callback.openSettingsOnGranted(dialog, dialogInterface, i);
    }

    public GunBallLtActivity$35(GunBallLtActivity gunBallLtActivity, Dialog dialog) {
        this.this$0 = gunBallLtActivity;
        this.val$dialogPermission = dialog;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public void onDenied(@NonNull List<String> list, boolean z) {
        // With XXPermissions, z is true when the denial is permanent. The system prompt can no
        // longer appear, so the user is offered the app settings page instead.
        if (z) {
            GunBallLtActivity gunBallLtActivity = this.this$0;
            String string = gunBallLtActivity.getString(R.string.permission_remind);
            String string2 = this.this$0.getString(R.string.permission_need_all_file);
            String string3 = this.this$0.getString(R.string.go_open);
            Dialog dialog = this.val$dialogPermission;
            String string4 = this.this$0.getString(R.string.cancel);
            Dialog dialog2 = this.val$dialogPermission;
            // Confirm uses id 0 to open settings, and cancel uses id 1 to close both dialogs and
            // show a toast.
            TipDialogs.showQuestionDialog(gunBallLtActivity, string, string2, string3,
                    new GunBallLtActivity$35$$ExternalSyntheticLambda0(this, dialog, 0), string4,
                    new GunBallLtActivity$35$$ExternalSyntheticLambda0(this, dialog2, 1));
            return;
        }
        // After a plain denial only the explanation dialog closes. Recording does not start and no
        // toast is shown.
        Dialog dialog3 = this.val$dialogPermission;
        if (dialog3 != null && dialog3.isShowing()) {
            this.val$dialogPermission.dismiss();
        }
    }

    private void openSettingsOnDenied(Dialog dialog, DialogInterface dialogInterface, int i) {
        // Opens this app's own details page. The URI is "package:" followed by the package name.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.this$0.getPackageName(), null));
        this.this$0.startActivity(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void cancelOnDenied(Dialog dialog, DialogInterface dialogInterface, int i) {
        // Closes the question dialog and the permission dialog before the reminder toast.
        dialogInterface.dismiss();
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtil.showShort(this.this$0.getString(R.string.permission_need_sd_card));
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public void onGranted(@NonNull List<String> list, boolean z) {
        // The permission dialog is closed first on every path, whether granted or not.
        Dialog dialog = this.val$dialogPermission;
        if (dialog != null && dialog.isShowing()) {
            this.val$dialogPermission.dismiss();
        }
        // z is true only when every requested permission was granted. A partial grant goes to the
        // settings prompt at the end.
        if (z) {
            // Recording needs the video directory. If it can be neither created nor found, the
            // branch below resets the recording UI.
            if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir())) {
                ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).bottomLayoutHome.ivRecord.setImageLevel(1);
                ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).ivRecord2.setImageLevel(1);
                GunBallLtActivity gunBallLtActivity = this.this$0;
                // Each channel gets its own file, tagged "_ch0" and "_ch1" after the device iotId,
                // so the two streams are named apart.
                gunBallLtActivity.recordVideoPath1 = DCIM_Util.getNowVideoFilePath(gunBallLtActivity.mCommonDevice.getIotId() + "_ch0");
                GunBallLtActivity gunBallLtActivity2 = this.this$0;
                gunBallLtActivity2.recordVideoPath2 = DCIM_Util.getNowVideoFilePath(gunBallLtActivity2.mCommonDevice.getIotId() + "_ch1");
                String str = this.this$0.recordVideoPath1;
                String str2 = this.this$0.recordVideoPath2;
                ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).gunBallPlayerView1.startRecordingContent(this.this$0.recordVideoPath1);
                ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).gunBallPlayerView2.startRecordingContent(this.this$0.recordVideoPath2);
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.this$0, "开始录像", 0).show();
                ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).recordTimerView.setVisibility(0);
                ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).recordTimerView.start();
                // The second timer view may be absent, so it is only shown and started when
                // present.
                if (this.this$0.recordTimerView2 != null) {
                    this.this$0.recordTimerView2.setVisibility(0);
                    this.this$0.recordTimerView2.start();
                }
                // isRecording becomes true only after both recorders and the timers have started.
                this.this$0.isRecording = true;
                return;
            }
            ToastUtil.showShort(this.this$0.getString(R.string.record_failed));
            // Visibility 8 is View.GONE. The timers are hidden and stopped so no running time is
            // left on screen.
            this.this$0.isRecording = false;
            ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).recordTimerView.setVisibility(8);
            ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).recordTimerView.stop();
            if (this.this$0.recordTimerView2 != null) {
                this.this$0.recordTimerView2.setVisibility(8);
                this.this$0.recordTimerView2.stop();
                return;
            }
            return;
        }
        GunBallLtActivity gunBallLtActivity3 = this.this$0;
        String string = gunBallLtActivity3.getString(R.string.permission_remind);
        String string2 = this.this$0.getString(R.string.permission_need_all_file);
        String string3 = this.this$0.getString(R.string.go_open);
        Dialog dialog2 = this.val$dialogPermission;
        String string4 = this.this$0.getString(R.string.cancel);
        Dialog dialog3 = this.val$dialogPermission;
        // Confirm uses id 2 and cancel uses id 3, which route to the granted-path handlers.
        TipDialogs.showQuestionDialog(gunBallLtActivity3, string, string2, string3,
                new GunBallLtActivity$35$$ExternalSyntheticLambda0(this, dialog2, 2), string4,
                new GunBallLtActivity$35$$ExternalSyntheticLambda0(this, dialog3, 3));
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
        ToastUtil.showShort(this.this$0.getString(R.string.permission_need_sd_card));
    }
}
