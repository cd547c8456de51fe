/*
 * Turns a button press on one of GunBallLtTalkPermissionCallback's question dialogs into a call on
 * that callback, chosen by the id fixed at construction. The callback, the permission dialog to
 * close and the id are set once and never change.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.app.Dialog;
import android.content.DialogInterface;

public final class GunBallLtTalkPermissionDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public final GunBallLtTalkPermissionCallback callback;
    public final Dialog dialog;

    public GunBallLtTalkPermissionDialogListener(GunBallLtTalkPermissionCallback callback, Dialog dialog, int index) {
        this.index = index;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Ids 0 and 1 belong to the partial-grant dialog from onGranted, and 2 and 3 to the
        // permanent-denial dialog from onDenied. Any id other than 0 to 2 falls through to
        // cancelOnDenied.
        switch (this.index) {
            case 0:
                GunBallLtTalkPermissionCallback.callOpenSettingsOnGranted(this.callback, this.dialog, dialogInterface, which);
                return;
            case 1:
                GunBallLtTalkPermissionCallback.callCancelOnGranted(this.callback, this.dialog, dialogInterface, which);
                return;
            case 2:
                GunBallLtTalkPermissionCallback.callOpenSettingsOnDenied(this.callback, this.dialog, dialogInterface, which);
                return;
            default:
                GunBallLtTalkPermissionCallback.callCancelOnDenied(this.callback, this.dialog, dialogInterface, which);
                return;
        }
    }
}
