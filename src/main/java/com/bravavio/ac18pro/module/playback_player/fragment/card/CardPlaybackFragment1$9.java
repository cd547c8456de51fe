/*
 * Handles the result of the storage permission request made before recording from the card
 * playback player. When every permission is granted, it closes the waiting dialog and calls the
 * fragment's startRecord. A partial grant or a permanent denial leads to a dialog offering the
 * app's system settings page. An ordinary denial only closes the waiting dialog. Apart from the
 * granted action, the flow matches the screenshot callback.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class CardPlaybackFragment1$9 implements OnPermissionCallback {
    final CardPlaybackFragment1 fragment;
    /**
     * Dialog shown while the request is pending; the isShowing checks keep a null or closed dialog
     * from being dismissed.
     */
    final Dialog dialogPermission;

    public CardPlaybackFragment1$9(CardPlaybackFragment1 fragment, Dialog dialog) {
        this.fragment = fragment;
        dialogPermission = dialog;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public void onGranted(@NonNull List<String> list, boolean z) {
        // Dismissed at the start, before either branch, so it never stays on screen after the
        // result arrives.
        Dialog dialog = this.dialogPermission;
        if (dialog != null && dialog.isShowing()) {
            this.dialogPermission.dismiss();
        }
        // z is true only when all requested permissions were granted, and recording starts only in
        // that case.
        if (z) {
            this.fragment.startRecord();
        } else {
            // With a partial grant, the user is steered to the settings page rather than asked
            // again here.
            TipDialogs.showQuestionDialog((AppCompatActivity) fragment.getActivity(),
                    fragment.getString(R.string.permission_remind), fragment.getString(R.string.permission_need_all_file),
                    fragment.getString(R.string.go_open),
                    (dialog1, which) -> {
                        //如果用户不給權限,帶他到系统授權页面授权
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI scoped to this app opens its own details screen in system
                        // settings.
                        Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
                        intent.setData(uri);
                        fragment.startActivity(intent);
                        // The waiting dialog is closed after settings is launched; nothing in this
                        // class restarts recording on return.
                        dialogPermission.dismiss();
                    }, fragment.getString(R.string.cancel),
                    (dialog12, which) -> {
                        // Cancel path: closes the prompt and the waiting dialog, then explains
                        // that storage access is required.
                        dialog12.dismiss();
                        dialogPermission.dismiss();
                        ToastUtil.showShort(fragment.getString(R.string.permission_need_sd_card));
                    });
        }
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public void onDenied(@NonNull List<String> list, boolean z) {
        //判断是否选中不再提示,若选中则提示用户前往系统设置页面
        if (z) {
            // When the system stops showing the request, the settings page is the one remaining
            // way to grant it.
            TipDialogs.showQuestionDialog((AppCompatActivity) fragment.getActivity(),
                    fragment.getString(R.string.permission_remind), fragment.getString(R.string.permission_need_all_file),
                    fragment.getString(R.string.go_open),
                    (dialog, which) -> {
                        //如果用户不給權限,帶他到系统授權页面授权
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
                        intent.setData(uri);
                        fragment.startActivity(intent);
                        dialogPermission.dismiss();
                    }, fragment.getString(R.string.cancel),
                    (dialog12, which) -> {
                        dialog12.dismiss();
                        dialogPermission.dismiss();
                        ToastUtil.showShort(fragment.getString(R.string.permission_need_sd_card));
                    });
        } else {
            // A plain denial closes the waiting dialog without any message.
            if (dialogPermission != null && dialogPermission.isShowing()) {
                dialogPermission.dismiss();
            }
        }
    }
}
