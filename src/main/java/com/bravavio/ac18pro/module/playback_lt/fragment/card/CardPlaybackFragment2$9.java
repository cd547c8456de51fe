/*
 * Handles the result of the storage permission request made before recording. Every grant result
 * first closes the pending permission dialog. A full grant starts recording on the fragment. A
 * partial grant or a permanent refusal shows a question dialog whose confirm button opens the
 * app's settings page and whose cancel button closes both dialogs and shows a toast. A refusal
 * that can still be asked again only closes the permission dialog.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.card;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class CardPlaybackFragment2$9 implements OnPermissionCallback {
    final Dialog dialogPermission;
    final CardPlaybackFragment2 fragment;

    public CardPlaybackFragment2$9(CardPlaybackFragment2 fragment, Dialog dialogPermission) {
        this.fragment = fragment;
        this.dialogPermission = dialogPermission;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
        // The refusal handling matches the snapshot permission callback; only the granted path
        // differs.
        if (doNotAskAgain) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) this.fragment.getActivity();
            Dialog dialog = this.dialogPermission;
            TipDialogs.showQuestionDialog(appCompatActivity, "温馨提示", "此次操作需要文件访问权限！", "去开启", (dialog2, i) -> {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", this.fragment.getActivity().getPackageName(), null));
                this.fragment.startActivity(intent);
                dialog.dismiss();
            }, "取消", (dialog2, i2) -> {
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
        // Closing the permission dialog before branching removes it even when the settings
        // question dialog opens next, and that dialog's buttons still call dismiss on the same
        // reference.
        if (dialog != null && dialog.isShowing()) {
            this.dialogPermission.dismiss();
        }
        if (allGranted) {
            // Returning here limits the settings prompt below to partial grants.
            this.fragment.startRecord();
            return;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) this.fragment.getActivity();
        Dialog dialog2 = this.dialogPermission;
        TipDialogs.showQuestionDialog(appCompatActivity, "温馨提示", "此次操作需要文件访问权限！", "去开启", (dialog3, i) -> {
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
