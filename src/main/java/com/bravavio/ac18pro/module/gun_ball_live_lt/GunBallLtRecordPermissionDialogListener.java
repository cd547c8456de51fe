/*
 * Turns a click on a permission question dialog into a call to one of four static entry points of
 * GunBallLtRecordPermissionCallback, picked by the index fixed at construction, passing on the
 * stored dialog together with the clicked DialogInterface and button.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.app.Dialog;
import android.content.DialogInterface;

public final class GunBallLtRecordPermissionDialogListener implements DialogInterface.OnClickListener {
    /**
     * Only 0, 1 and 2 have their own branch; 3 and any other value reach callCancelOnGranted.
     */
    public final int index;
    public final GunBallLtRecordPermissionCallback callback;
    /**
     * Handed to the callback unchanged, alongside the DialogInterface that was clicked.
     */
    public final Dialog dialog;

    public GunBallLtRecordPermissionDialogListener(GunBallLtRecordPermissionCallback callback, Dialog dialog, int index) {
        this.index = index;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Ids 0 and 1 serve the dialog shown from onDenied, and ids 2 and 3 the one from
        // onGranted. GunBallLtTalkPermissionCallback numbers them the other way round.
        switch (this.index) {
            case 0:
                GunBallLtRecordPermissionCallback.callOpenSettingsOnDenied(this.callback, this.dialog, dialogInterface, which);
                return;
            case 1:
                GunBallLtRecordPermissionCallback.callCancelOnDenied(this.callback, this.dialog, dialogInterface, which);
                return;
            case 2:
                GunBallLtRecordPermissionCallback.callOpenSettingsOnGranted(this.callback, this.dialog, dialogInterface, which);
                return;
            default:
                GunBallLtRecordPermissionCallback.callCancelOnGranted(this.callback, this.dialog, dialogInterface, which);
                return;
        }
    }
}
