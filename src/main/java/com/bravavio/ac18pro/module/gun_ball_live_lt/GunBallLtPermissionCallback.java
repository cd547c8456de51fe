/*
 * Handles the result of the storage permission request made before taking a screenshot of the two
 * live players. When every permission is granted, it makes sure the picture folder exists and
 * grabs the current frame from both player views. It then joins the two frames into one bitmap,
 * saves it as a JPEG and adds it to the album, and posts the new path on the event bus. A
 * permanent denial or a partial grant shows a dialog that can open the app's system settings page.
 * Every path closes the dialog shown around the request, though after a permanent denial this
 * waits for a button in the follow-up dialog.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.ToastAndTimeUtils;
import com.bravavio.ac18pro.util.bitmap.BitmapUtil;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class GunBallLtPermissionCallback implements OnPermissionCallback {

    /**
     * Supplies the context and strings for dialogs and toasts, and the view binding whose two
     * player views give the frames.
     */
    final GunBallLtActivity activity;
    final Dialog dialogPermission;

    public GunBallLtPermissionCallback(GunBallLtActivity activity, Dialog dialogPermission) {
        this.activity = activity;
        this.dialogPermission = dialogPermission;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // When never is true the system prompt will not appear again, so the only way forward is
        // the settings page.
        if (never) {
            //被永久拒绝授权，请手动授予文件读写权限
            TipDialogs.showQuestionDialog(activity, activity.getString(R.string.permission_remind),
                    activity.getString(R.string.permission_need_all_file),
                    activity.getString(R.string.go_open), (dialog, which) -> {
                        // Opens this app's own details page in system settings, where the user can
                        // grant the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                        // Closes the request dialog once the user has left for settings;
                        // cancelling closes both dialogs and shows a toast instead.
                        dialogPermission.dismiss();
                    }, activity.getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        dialogPermission.dismiss();
                        ToastUtil.showShort(activity.getString(R.string.permission_need_sd_card));
                    });
        } else {
            // An ordinary denial only closes the request dialog; the checks skip a dialog that is
            // null or already gone.
            if (dialogPermission != null && dialogPermission.isShowing()) {
                dialogPermission.dismiss();
            }
        }
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // Closes the request dialog first, so it does not stay over the screenshot result or the
        // settings prompt.
        if (dialogPermission != null && dialogPermission.isShowing()) {
            dialogPermission.dismiss();
        }
        // all is false when only some permissions were granted; that case goes to the settings
        // prompt below, not to a screenshot.
        if (all) {
            // createOrExistsDir returns true if the folder already existed or was just made, and
            // false only if it could not be made.
            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                String nowPicFilePath = DCIM_Util.getNowPicFilePath();
                // Both frames are read at almost the same moment, so the saved image pairs what
                // both players show at once.
                Bitmap videoBitmap1 = activity.mViewBinding.gunBallPlayerView1.getPlayer().getFrame();
                Bitmap videoBitmap2 = activity.mViewBinding.gunBallPlayerView2.getPlayer().getFrame();
                // If either frame is null, nothing is saved and the user gets no toast.
                if (videoBitmap1 != null && videoBitmap2 != null) {
                    Bitmap bitmap = BitmapUtil.mergeBitmap_TB(videoBitmap1, videoBitmap2, true);
                    // save returns false when the write fails; the success toast, the album copy
                    // and the event are then all skipped.
                    boolean res = ImageUtils.save(bitmap, nowPicFilePath, Bitmap.CompressFormat.JPEG);
                    if (res) {
                        ToastAndTimeUtils.showToast(activity, R.string.screenshot_success, activity, 0);
                        //保存到相册
                        SaveUtils.saveImgFileToAlbum(activity, nowPicFilePath);
                        // Listeners get the same path that was just written and copied into the
                        // album.
                        EventBusManager.postScreenshot(nowPicFilePath);
                    }
                }
            } else {
                //文件夹创建失败，无法截图
                ToastAndTimeUtils.showToast(activity, R.string.screenshot_failed, activity, 0);
            }
        } else {
            //部分权限未授予，提示去设置中开启
            TipDialogs.showQuestionDialog(activity, activity.getString(R.string.permission_remind),
                    activity.getString(R.string.permission_need_all_file),
                    activity.getString(R.string.go_open), (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                        // Same steps as the permanent-denial dialog: open the app's settings page,
                        // then close the request dialog.
                        dialogPermission.dismiss();
                    }, activity.getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        dialogPermission.dismiss();
                        ToastUtil.showShort(activity.getString(R.string.permission_need_sd_card));
                    });
        }
    }
}
