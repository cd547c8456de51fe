/*
 * Handles the result of a storage permission request made from the live player screen. A grant
 * with the quick flag saves a snapshot of the activity's player into the picture folder, adds it
 * to the album and announces it. A grant without the flag, or a quick denial, offers to open the
 * app's system settings page. Both callbacks close the permission dialog passed in by the
 * activity, and either button of the settings prompt closes it as well.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.ToastAndTimeUtils;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class LiveLtAliPermissionCallback implements OnPermissionCallback {

    /**
     * Activity that owns the player and supplies the strings, the package name and the context for
     * every dialog and toast.
     */
    private final LiveLtAliActivity activity;
    /**
     * Dialog shown while the request is pending; each path through the callbacks dismisses it.
     */
    private final Dialog dialogPermission;

    public LiveLtAliPermissionCallback(LiveLtAliActivity activity, Dialog dialogPermission) {
        this.activity = activity;
        this.dialogPermission = dialogPermission;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean quick) {
        // A quick denial gets the settings prompt; any other denial just closes the pending dialog
        // with no message.
        if (quick) {
            TipDialogs.showQuestionDialog(activity, activity.getString(R.string.permission_remind),
                    activity.getString(R.string.permission_need_all_file), activity.getString(R.string.go_open),
                    (dialog, which) -> {
                        // Opens the system details page for this package, where the user can grant
                        // the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                        dialogPermission.dismiss();
                    },
                    activity.getString(R.string.cancel),
                    (dialog, which) -> {
                        // Cancelling closes both dialogs and leaves a short toast saying storage
                        // access is needed.
                        dialog.dismiss();
                        dialogPermission.dismiss();
                        ToastUtil.showShort(activity.getString(R.string.permission_need_sd_card));
                    });
        } else {
            if (null != dialogPermission && dialogPermission.isShowing()) {
                dialogPermission.dismiss();
            }
        }
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean quick) {
        if (null != dialogPermission && dialogPermission.isShowing()) {
            dialogPermission.dismiss();
        }
        // Only a quick grant takes the screenshot; a grant without the flag gets the same settings
        // prompt as a quick denial.
        if (quick) {
            // The snapshot is written only if the picture folder exists or can be created;
            // otherwise a failure toast is shown and nothing is saved.
            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                // The same path feeds the snapshot, the album save and the event, so all three
                // refer to one file.
                String screenshotNowPicFilePath = DCIM_Util.getNowPicFilePath();
                activity.mPlayer.snapShotToFile(screenshotNowPicFilePath);
                ToastAndTimeUtils.showToast(activity, R.string.screenshot_success, activity, Toast.LENGTH_SHORT);
                //保存截图到相册
                SaveUtils.saveImgFileToAlbum(activity, screenshotNowPicFilePath);
                //发送通知给已打开的相册更新视图
                EventBusManager.postScreenshot(screenshotNowPicFilePath);
            } else {
                ToastAndTimeUtils.showToast(activity, R.string.screenshot_failed, activity, Toast.LENGTH_SHORT);
            }
        } else {
            TipDialogs.showQuestionDialog(activity, activity.getString(R.string.permission_remind),
                    activity.getString(R.string.permission_need_all_file), activity.getString(R.string.go_open),
                    (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                        dialogPermission.dismiss();
                    },
                    activity.getString(R.string.cancel),
                    (dialog, which) -> {
                        dialog.dismiss();
                        dialogPermission.dismiss();
                        ToastUtil.showShort(activity.getString(R.string.permission_need_sd_card));
                    });
        }
    }
}
