/*
 * Handles the result of a runtime permission request made from LiveLtAliActivity, and starts
 * speech when every requested permission is granted. A partial grant, or a denial marked as
 * permanent, shows a question dialog whose two buttons are listener objects built with id 1 or id
 * 0. Those listeners call the static bridge methods here. The bridge methods either open the
 * system permission settings for the listed permissions or cancel with a toast. The permission
 * dialog passed in is closed either directly in the callbacks or by the button handlers.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

class LiveLtAliActivity$5 implements OnPermissionCallback {
    final LiveLtAliActivity activity;
    /**
     * The dialog shown while the request runs; the two callbacks close it only when it is non-null
     * and still showing.
     */
    final Dialog dialogPermission;

    public static void $r8$lambda$UebwW2rfoMDMA603euzt2iEPa5M(LiveLtAliActivity$5 callback, Dialog dialog,
            DialogInterface dialogInterface, int i) {
        callback.onDeniedCancel(dialog, dialogInterface, i);
    }

    public static void $r8$lambda$WmwHSf_1TkOgWq45NEt2NvI678A(LiveLtAliActivity$5 callback, List list, Dialog dialog,
            DialogInterface dialogInterface, int i) {
        callback.onDeniedGoOpen(list, dialog, dialogInterface, i);
    }

    public static void $r8$lambda$YjCFrzSPnU7lwLbW0Wj_sJ9QqXY(LiveLtAliActivity$5 callback, List list, Dialog dialog,
            DialogInterface dialogInterface, int i) {
        callback.onGrantedGoOpen(list, dialog, dialogInterface, i);
    }

    public static void $r8$lambda$sJ3MAQ6WDvddmSztLzU3nbe0u0I(LiveLtAliActivity$5 callback, Dialog dialog,
            DialogInterface dialogInterface, int i) {
        callback.onGrantedCancel(dialog, dialogInterface, i);
    }

    public LiveLtAliActivity$5(LiveLtAliActivity activity, Dialog dialogPermission) {
        this.activity = activity;
        this.dialogPermission = dialogPermission;
    }

    private void onDeniedGoOpen(List list, Dialog dialog, DialogInterface dialogInterface, int i) {
        // Opens the system permission settings for the listed permissions and closes the
        // permission dialog; the question dialog is not dismissed on this path.
        XXPermissions.startPermissionActivity(this.activity, list);
        dialog.dismiss();
    }

    private void onDeniedCancel(Dialog dialog, DialogInterface dialogInterface, int i) {
        // Closes both the question dialog and the permission dialog before the toast explains that
        // the record permission is needed.
        dialogInterface.dismiss();
        dialog.dismiss();
        ToastUtil.showShort(this.activity.getString(R.string.need_record_permission));
    }

    private void onGrantedGoOpen(List list, Dialog dialog, DialogInterface dialogInterface, int i) {
        // Behaves the same as onDeniedGoOpen; which of the two runs depends only on the id given
        // to the listener.
        XXPermissions.startPermissionActivity(this.activity, list);
        dialog.dismiss();
    }

    private void onGrantedCancel(Dialog dialog, DialogInterface dialogInterface, int i) {
        // Same steps as onDeniedCancel: both dialogs close, then the record-permission toast is
        // shown.
        dialogInterface.dismiss();
        dialog.dismiss();
        ToastUtil.showShort(this.activity.getString(R.string.need_record_permission));
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // Runs first on every grant result, whether or not all permissions were granted.
        if (this.dialogPermission != null && this.dialogPermission.isShowing()) {
            this.dialogPermission.dismiss();
        }
        // True only when every requested permission was granted; speech then starts and no
        // question dialog appears.
        if (all) {
            this.activity.startSpeech();
            return;
        }
        final LiveLtAliActivity activity = this.activity;
        // Partial grant: both button listeners are built with id 1, which routes them to
        // onGrantedGoOpen and onGrantedCancel.
        TipDialogs.showQuestionDialog(activity, activity.getString(R.string.permission_remind), activity.getString(R.string.need_record_permission), activity.getString(R.string.go_open),
                new LiveLtAliActivity$5$$ExternalSyntheticLambda0(this, permissions, this.dialogPermission, 1),
                activity.getString(R.string.cancel),
                new LiveLtAliActivity$5$$ExternalSyntheticLambda1(this, this.dialogPermission, 1));
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // A permanent denial shows the dialog with listeners built with id 0, which routes them to
        // onDeniedGoOpen and onDeniedCancel.
        if (never) {
            final LiveLtAliActivity activity = this.activity;
            TipDialogs.showQuestionDialog(activity, activity.getString(R.string.permission_remind), activity.getString(R.string.need_record_permission), activity.getString(R.string.go_open),
                    new LiveLtAliActivity$5$$ExternalSyntheticLambda0(this, permissions, this.dialogPermission, 0),
                    activity.getString(R.string.cancel),
                    new LiveLtAliActivity$5$$ExternalSyntheticLambda1(this, this.dialogPermission, 0));
        } else if (this.dialogPermission != null && this.dialogPermission.isShowing()) {
            // A denial that can still be asked again only closes the permission dialog, with no
            // prompt or toast.
            this.dialogPermission.dismiss();
        }
    }
}
