/*
 * Handles the result of the storage permission request made before a live-player screenshot,
 * receiving the activity and the permission dialog it showed. On any grant it first dismisses that
 * dialog. When onDenied gets z true, or onGranted gets z false, it shows a question dialog whose
 * two buttons lead to the app's settings page or to a cancel toast. When onGranted gets z true, it
 * writes a player snapshot to a fresh file in the picture directory, adds it to the album and
 * posts its path. Each outcome reports through m or ToastUtil.
 */
package com.bravavio.ac18pro.module.live_player;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.NotifyManagerUtils$$ExternalSyntheticOutline0;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class LivePlayerActivity$5 implements OnPermissionCallback {
    /**
     * The activity that owns the player, strings and the settings intent; every callback reads
     * from it.
     */
    final LivePlayerActivity this$0;
    /**
     * The dialog shown while the request runs; each path here closes it.
     */
    final Dialog val$dialogPermission;

    public LivePlayerActivity$5(LivePlayerActivity livePlayerActivity, Dialog dialog) {
        this.this$0 = livePlayerActivity;
        this.val$dialogPermission = dialog;
    }

    @Override
    public void onDenied(@NonNull List<String> list, boolean z) {
        if (z) {
            // Both buttons receive the outer permission dialog, so whichever is pressed can close
            // it along with the question dialog.
            TipDialogs.showQuestionDialog(this.this$0, this.this$0.getString(R.string.permission_remind), this.this$0.getString(R.string.permission_need_all_file), this.this$0.getString(R.string.go_open), (dialogInterface, i) -> onDeniedGoOpen(this.val$dialogPermission, dialogInterface, i), this.this$0.getString(R.string.cancel), (dialogInterface, i) -> onDeniedCancel(this.val$dialogPermission, dialogInterface, i));
        } else if (this.val$dialogPermission != null && this.val$dialogPermission.isShowing()) {
            // On this path no further prompt is shown; the permission dialog is only closed.
            this.val$dialogPermission.dismiss();
        }
    }

    // Opens the app's system settings page so the permission can be granted manually
    private void onDeniedGoOpen(final Dialog dialog, DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.this$0.getPackageName(), null));
        this.this$0.startActivity(intent);
        // Only the outer permission dialog is dismissed here; the question dialog gets no dismiss
        // call on this path.
        dialog.dismiss();
    }

    /**
     * Closes both the question dialog and the permission dialog, then says via toast that storage
     * access is needed.
     */
    private void onDeniedCancel(final Dialog dialog, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialog.dismiss();
        ToastUtil.showShort(this.this$0.getString(R.string.permission_need_sd_card));
    }

    @Override
    public void onGranted(@NonNull List<String> list, boolean z) {
        // Closed before either the question dialog or the snapshot work below, so it does not stay
        // on screen over them.
        if (this.val$dialogPermission != null && this.val$dialogPermission.isShowing()) {
            this.val$dialogPermission.dismiss();
        }
        if (!z) {
            TipDialogs.showQuestionDialog(this.this$0, this.this$0.getString(R.string.permission_remind), this.this$0.getString(R.string.permission_need_all_file), this.this$0.getString(R.string.go_open), (dialogInterface, i) -> onGrantedGoOpen(this.val$dialogPermission, dialogInterface, i), this.this$0.getString(R.string.cancel), (dialogInterface, i) -> onGrantedCancel(this.val$dialogPermission, dialogInterface, i));
        } else if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
            // The path is fetched once, so the snapshot, the album copy and the posted event all
            // refer to the same file.
            String nowPicFilePath = DCIM_Util.getNowPicFilePath();
            this.this$0.mPlayer.getPlayer().snapShotToFile(nowPicFilePath);
            NotifyManagerUtils$$ExternalSyntheticOutline0.m(this.this$0, R.string.screenshot_success, this.this$0, 0);
            SaveUtils.saveImgFileToAlbum(this.this$0, nowPicFilePath);
            EventBusManager.postScreenshot(nowPicFilePath);
        } else {
            NotifyManagerUtils$$ExternalSyntheticOutline0.m(this.this$0, R.string.screenshot_failed, this.this$0, 0);
        }
    }

    /**
     * Matches onDeniedGoOpen, for the question dialog raised from onGranted.
     */
    private void onGrantedGoOpen(final Dialog dialog, DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.this$0.getPackageName(), null));
        this.this$0.startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Matches onDeniedCancel, for the question dialog raised from onGranted.
     */
    private void onGrantedCancel(final Dialog dialog, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialog.dismiss();
        ToastUtil.showShort(this.this$0.getString(R.string.permission_need_sd_card));
    }
}
