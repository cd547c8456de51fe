/*
 * Handles the result of the storage permission request made before a screenshot of both live
 * players. On a full grant it makes sure the picture folder exists and snapshots each player. It
 * then merges the two frames with BitmapUtil.mergeBitmap_TB, saves the result as JPEG, adds it to
 * the album and posts the path on the event bus. A partial grant or a permanent denial shows a
 * prompt leading to the app's settings page. An ordinary denial just closes the permission dialog.
 */
package com.bravavio.ac18pro.module.gun_ball_live;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.util.NotifyManagerUtils$$ExternalSyntheticOutline0;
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

/**
 * Keeps the activity whose players are captured and the dialog passed in, which each outcome
 * closes.
 */
class OnPermissionCallback9_pic implements OnPermissionCallback {
    public OnPermissionCallback9_pic(GunBallActivity activity, Dialog dialog) {
        this.gunBallActivity = activity;
        this.dialogPermission = dialog;
    }

    private final GunBallActivity gunBallActivity;
    private final Dialog dialogPermission;

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // Closed on any grant, before either the screenshot or the prompt.
        if (dialogPermission != null && dialogPermission.isShowing()) {
            dialogPermission.dismiss();
        }
        // With only part of the permissions granted, no screenshot is taken and the prompt shows
        // permission_need_all_file.
        if (!all) {
            TipDialogs.showQuestionDialog(gunBallActivity,
                    gunBallActivity.getString(R.string.permission_remind),
                    gunBallActivity.getString(R.string.permission_need_all_file),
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
                        ToastUtil.showShort(gunBallActivity.getString(R.string.permission_need_sd_card));
                    });
            return;
        }
        // 图片截取先决条件
        if (!FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
            // If the picture folder can't be created, screenshot_failed is passed to
            // NotifyManagerUtils$$ExternalSyntheticOutline0.m and nothing is captured.
            NotifyManagerUtils$$ExternalSyntheticOutline0.m(gunBallActivity, R.string.screenshot_failed, gunBallActivity, 0);
            return;
        }

        // One path is taken for the single merged image of both players, not one path per player.
        String imagePath = DCIM_Util.getNowPicFilePath();
        Bitmap bitmap1 = ((ActivityLivePlayerGunBallBinding) gunBallActivity.mViewBinding).gunBallPlayerView1.getPlayer()
                .snapShot();

        Bitmap bitmap2 = ((ActivityLivePlayerGunBallBinding) gunBallActivity.mViewBinding).gunBallPlayerView2.getPlayer()
                .snapShot();

        // Both snapshots must be non-null. If either player returns null, nothing is saved and no
        // message is shown.
        if (bitmap1 != null && bitmap2 != null) {
            Bitmap picBitmap = BitmapUtil.mergeBitmap_TB(bitmap1, bitmap2, true);
            // The success message, album insertion and screenshot event follow only when
            // ImageUtils.save reports success. A failed save shows no message.
            boolean saved = ImageUtils.save(picBitmap, imagePath, Bitmap.CompressFormat.JPEG);
            if (saved) {
                NotifyManagerUtils$$ExternalSyntheticOutline0.m(gunBallActivity, R.string.screenshot_success, gunBallActivity, 0);
                SaveUtils.saveImgFileToAlbum(gunBallActivity, imagePath);
                EventBusManager.postScreenshot(imagePath);
            }
        }
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // A true never means the user refused permanently, so the prompt offers the settings page
        // instead of another request.
        if (never) {
            TipDialogs.showQuestionDialog(gunBallActivity,
                    gunBallActivity.getString(R.string.permission_remind),
                    gunBallActivity.getString(R.string.permission_need_all_file),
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
                        ToastUtil.showShort(gunBallActivity.getString(R.string.permission_need_sd_card));
                    });
        } else {
            // A denial without never only closes the permission dialog.
            if (dialogPermission != null && dialogPermission.isShowing()) {
                dialogPermission.dismiss();
            }
        }
    }
}
