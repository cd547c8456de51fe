/*
 * Handles the result of a storage permission request made before taking a screenshot from the card
 * playback player. On a full grant it makes sure the picture directory exists and writes a
 * snapshot from the fragment's player to a new file path. It then shows a toast, copies the file
 * into the album and posts the path on the event bus. On a partial grant or a permanent denial it
 * shows a dialog leading to the app's system settings page. A plain denial just closes the waiting
 * dialog.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class CardPlaybackFragment1$8 implements OnPermissionCallback {
    final CardPlaybackFragment1 fragment;
    /**
     * Dialog shown while the request is pending; the isShowing checks avoid dismissing a null or
     * already-closed dialog.
     */
    final Dialog dialogPermission;

    public CardPlaybackFragment1$8(CardPlaybackFragment1 fragment, Dialog dialog) {
        this.fragment = fragment;
        dialogPermission = dialog;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public void onGranted(@NonNull List<String> list, boolean z) {
        // The waiting dialog is closed before any branch, so the toasts and any follow-up dialog
        // are not shown beneath it.
        Dialog dialog = this.dialogPermission;
        if (dialog != null && dialog.isShowing()) {
            this.dialogPermission.dismiss();
        }
        // z is true when every requested permission was granted; false means only some were.
        if (z) {
            // If the directory cannot be created, no snapshot is attempted and a failure toast is
            // shown instead.
            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                // The path is fetched once and reused, so the snapshot, the album copy and the
                // event all refer to the same file.
                String nowPicFilePath = DCIM_Util.getNowPicFilePath();
                this.fragment.cardPlayerView.getPlayer().snapShotToFile(nowPicFilePath);
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.screenshot_success), Toast.LENGTH_SHORT).show();
                // This reads the file named by the same path, so it runs after the snapshot has
                // been requested.
                SaveUtils.saveImgFileToAlbum(fragment.getContext(), nowPicFilePath);
                // Posts the saved path through the app's event bus to any listeners.
                EventBusManager.postScreenshot(nowPicFilePath);
                return;
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.screenshot_failed), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A partial grant ends up here: instead of taking the screenshot, the user is offered the
        // system settings page.
        TipDialogs.showQuestionDialog((AppCompatActivity) fragment.getActivity(),
                fragment.getString(R.string.permission_remind), fragment.getString(R.string.permission_need_all_file),
                fragment.getString(R.string.go_open),
                (dialog1, which) -> {
                    //如果用户不給權限,帶他到系统授權页面授权
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI built from the activity's package name opens this app's
                    // details page in system settings.
                    Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
                    intent.setData(uri);
                    fragment.startActivity(intent);
                    // The waiting dialog is closed once settings is launched; nothing here retries
                    // the screenshot on return.
                    dialogPermission.dismiss();
                }, fragment.getString(R.string.cancel),
                (dialog12, which) -> {
                    // Cancel closes both the prompt and the waiting dialog, then tells the user
                    // that storage access is needed.
                    dialog12.dismiss();
                    dialogPermission.dismiss();
                    ToastUtil.showShort(fragment.getString(R.string.permission_need_sd_card));
                });
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public void onDenied(@NonNull List<String> list, boolean z) {
        //判断是否选中不再提示,若选中则提示用户前往系统设置页面
        if (z) {
            // Once the system no longer shows the request, the settings page is the only route
            // offered.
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
            // Ordinary denial: only the waiting dialog is closed, with no further message.
            if (dialogPermission != null && dialogPermission.isShowing()) {
                dialogPermission.dismiss();
            }
        }
    }
}
