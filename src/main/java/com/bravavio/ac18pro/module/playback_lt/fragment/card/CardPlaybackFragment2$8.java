/*
 * Handles the result of the storage permission request made for a snapshot. On a full grant it
 * closes the permission dialog, makes sure the picture directory exists, and writes the player's
 * current frame to a file. It then adds that file to the album, shows a toast and posts the path
 * on the event bus. On refusal it either offers a dialog leading to the app's settings page or
 * just closes the permission dialog.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.card;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class CardPlaybackFragment2$8 implements OnPermissionCallback {
    final Dialog dialogPermission;
    final CardPlaybackFragment2 fragment;

    public CardPlaybackFragment2$8(CardPlaybackFragment2 fragment, Dialog dialogPermission) {
        this.fragment = fragment;
        this.dialogPermission = dialogPermission;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
        // When doNotAskAgain is true, the system will not prompt again, so the settings page is
        // the only way forward. Otherwise the permission dialog is simply closed and nothing is
        // retried.
        if (doNotAskAgain) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) this.fragment.getActivity();
            Dialog dialog = this.dialogPermission;
            TipDialogs.showQuestionDialog(appCompatActivity, "温馨提示", "此次操作需要文件访问权限！", "去开启", (dialog2, i) -> {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The settings action needs a package: URI naming this app, which is built from
                // the activity's package name.
                intent.setData(Uri.fromParts("package", this.fragment.getActivity().getPackageName(), null));
                this.fragment.startActivity(intent);
                dialog.dismiss();
            }, "取消", (dialog2, i2) -> {
                // Cancel closes both the question dialog and the permission dialog, then shows a
                // short toast.
                dialog2.dismiss();
                dialog.dismiss();
                ToastUtil.showShort("需要内存卡权限！");
            });
        } else {
            Dialog dialog2 = this.dialogPermission;
            if (dialog2 != null && dialog2.isShowing()) {
                this.dialogPermission.dismiss();
            }
        }
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
        Dialog dialog = this.dialogPermission;
        if (dialog != null && dialog.isShowing()) {
            this.dialogPermission.dismiss();
        }
        // allGranted is false when only some permissions were granted, and that case gets the same
        // settings prompt as a permanent denial.
        if (allGranted) {
            // Each failure returns after its own toast: first a failed directory creation, then a
            // failed snapshot write. The success path returns after posting the path.
            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                // The path is read once and reused for the write, the album save and the event, so
                // all three refer to the same file.
                String picFile = DCIM_Util.getNowPicFilePath();
                if (this.fragment.cardPlayerView.snapShotToFile(picFile)) {
                    SaveUtils.saveImgFileToAlbum(this.fragment.getActivity(), picFile);
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.fragment.getActivity(), "截屏成功，可返回到主页‘存储’查看详情！", 0).show();
                    EventBusManager.postScreenshot(picFile);
                    return;
                }
                Toast.makeText(this.fragment.getActivity(), "截屏失败!", 0).show();
                return;
            }
            Toast.makeText(this.fragment.getActivity(), "截屏失败![文件夹创建失败]", 0).show();
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) this.fragment.getActivity();
        Dialog dialog2 = this.dialogPermission;
        TipDialogs.showQuestionDialog(activity, "温馨提示", "此次操作需要文件访问权限！", "去开启", (dialog3, i) -> {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", this.fragment.getActivity().getPackageName(), null));
            this.fragment.startActivity(intent);
            dialog2.dismiss();
        }, "取消", (dialog4, i2) -> {
            dialog4.dismiss();
            dialog2.dismiss();
            ToastUtil.showShort("需要内存卡权限！");
        });
    }
}
