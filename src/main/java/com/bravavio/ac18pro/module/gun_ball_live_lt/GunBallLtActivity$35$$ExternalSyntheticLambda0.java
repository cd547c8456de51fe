package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Button listener for the permission question dialogs. It keeps the callback and the permission
 * dialog so the handler can close it.
 */
public final class GunBallLtActivity$35$$ExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final GunBallLtActivity$35 f$0;
    public final Dialog f$1;

    public GunBallLtActivity$35$$ExternalSyntheticLambda0(GunBallLtActivity$35 callback, Dialog dialog, int i) {
        this.$r8$classId = i;
        this.f$0 = callback;
        this.f$1 = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Ids 0 and 1 serve the dialog shown from onDenied, and ids 2 and 3 the one from
        // onGranted. GunBallLtActivity$38 numbers them the other way round.
        switch (this.$r8$classId) {
            case 0:
                GunBallLtActivity$35.$r8$lambda$5EuRmek4z8uhXTPVRjy1XY7hz8o(this.f$0, this.f$1, dialogInterface, i);
                return;
            case 1:
                GunBallLtActivity$35.$r8$lambda$47wA9c7byWzn1WUhWqBd3ZTnFPk(this.f$0, this.f$1, dialogInterface, i);
                return;
            case 2:
                GunBallLtActivity$35.$r8$lambda$jaOcdLsLSRbxYxCbbYD3aaXvOHw(this.f$0, this.f$1, dialogInterface, i);
                return;
            default:
                GunBallLtActivity$35.$r8$lambda$ApO5oAm7JUbehBcMid2poRWyifY(this.f$0, this.f$1, dialogInterface, i);
                return;
        }
    }
}
