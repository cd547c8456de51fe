/*
 * Handles the result of the permission request made before taking a screenshot from the card
 * playback player. On a full grant it makes sure the picture directory exists, then snapshots the
 * player to a new file path, shows a toast, saves the image to the album and posts a screenshot
 * event with that path. If the directory cannot be made, it only shows a failure toast. On a
 * partial grant, or a denial with isNever set, it shows a question dialog. That dialog's confirm
 * button opens the app's system details page, its cancel button shows a toast, and both close the
 * permission dialog. A plain denial only closes that dialog.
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

class CardPlaybackFragment$8 implements OnPermissionCallback {
    /**
     * Dialog shown while the permission is requested. Each path closes it, either at once or from
     * a button of the follow-up question dialog.
     */
    final Dialog dialogPermission;
    final CardPlaybackFragment fragment;

    public CardPlaybackFragment$8(CardPlaybackFragment playbackFragment, Dialog permissionDialog) {
        fragment = playbackFragment;
        dialogPermission = permissionDialog;
    }

    @Override
    public void onDenied(@NonNull List<String> list, boolean isNever) {
        // When isNever is set, the request is not repeated. The user is instead offered the app
        // details settings screen, where the permission can be changed by hand.
        if (isNever) {
            TipDialogs.showQuestionDialog((AppCompatActivity) fragment.getActivity(), 
                                          fragment.getString(R.string.permission_remind), 
                                          fragment.getString(R.string.permission_need_all_file), 
                                          fragment.getString(R.string.go_open),
                                      (dialog, which) -> {Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // The package URI points at this app's own details page.
                                        // getActivity() is dereferenced here, so the fragment must
                                        // still be attached when the button is pressed.
                                        intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                                        fragment.startActivity(intent);
                                        dialogPermission.dismiss();}, 
                                      fragment.getString(R.string.cancel),
                                      (dialog, which) -> {dialog.dismiss();
                                        dialogPermission.dismiss();
                                        ToastUtil.showShort(fragment.getString(R.string.permission_need_sd_card));
                           });
        } else {
            // The null and isShowing checks mean dismiss is only called on a dialog that exists
            // and is still on screen.
            if (dialogPermission != null && dialogPermission.isShowing()) {
                dialogPermission.dismiss();
            }
        }
    }

    @Override
    public void onGranted(@NonNull List<String> list, boolean isAll) {
        // The permission dialog is closed first, whatever the outcome, before any file work or
        // follow-up dialog.
        if (dialogPermission != null && dialogPermission.isShowing()) {
            dialogPermission.dismiss();
        }
        // isAll false means some requested permissions were refused. In that case no file is
        // written, and the same settings prompt as the isNever denial is shown.
        if (isAll) {
            // The snapshot is attempted only if the picture directory already exists or was just
            // created.
            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                // One fresh path is taken and reused for the snapshot, the album save and the
                // event, so all three refer to the same file.
                String picFile = DCIM_Util.getNowPicFilePath();
                fragment.cardPlayerView.getPlayer().snapShotToFile(picFile);
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.screenshot_success), Toast.LENGTH_SHORT).show();
                //保存到相册
                SaveUtils.saveImgFileToAlbum(fragment.getContext(), picFile);
                //告知其他页面,截图成功
                EventBusManager.postScreenshot(picFile);
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.screenshot_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            // This repeats the dialog built in onDenied; keep the two in step when changing its
            // texts or button actions.
            TipDialogs.showQuestionDialog((AppCompatActivity) fragment.getActivity(),
                                           fragment.getString(R.string.permission_remind),
                                           fragment.getString(R.string.permission_need_all_file),
                                           fragment.getString(R.string.go_open),
                                           (dialog, which) -> {Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);  
                                           intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                                           fragment.startActivity(intent);
                                           dialogPermission.dismiss();}, 
                                           fragment.getString(R.string.cancel),
                                           (dialog, which) -> {dialog.dismiss();
                                            dialogPermission.dismiss();
                                            ToastUtil.showShort(fragment.getString(R.string.permission_need_sd_card)); 
                           });
        }
    }
}
