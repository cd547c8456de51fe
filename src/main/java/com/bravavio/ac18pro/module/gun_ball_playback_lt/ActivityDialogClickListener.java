/*
 * Adapts DialogInterface.OnClickListener to LtPlayBackGunBallActivity by forwarding the dialog and
 * the clicked index to one of four static handlers, chosen by the number fixed at construction.
 */
package com.bravavio.ac18pro.module.gun_ball_playback_lt;

import android.content.DialogInterface;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0, 1 and 2 map to their own handlers, and every other value reaches the default handler.
     */
    public final int classId;
    public final LtPlayBackGunBallActivity activity;

    public ActivityDialogClickListener(LtPlayBackGunBallActivity ltPlayBackGunBallActivity, int i) {
        this.classId = i;
        this.activity = ltPlayBackGunBallActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index i is passed through untouched, so each handler interprets it itself as a
        // button constant or list position.
        switch (this.classId) {
            case 0:
                LtPlayBackGunBallActivity.$r8$lambda$rs25dlvw5VQ6YVVonET3ZDrP2Wc(this.activity, dialogInterface, i);
                return;
            case 1:
                LtPlayBackGunBallActivity.$r8$lambda$oIJH1xREnBU_kLGXUM3UHt5OQvE(this.activity, dialogInterface, i);
                return;
            case 2:
                LtPlayBackGunBallActivity.$r8$lambda$jeEGKuQ5_fhGQvPZXrnUSmpRWqw(this.activity, dialogInterface, i);
                return;
            default:
                LtPlayBackGunBallActivity.$r8$lambda$PWCgOekQdHRHwPYrQJNaPiJunQc(this.activity, dialogInterface, i);
                return;
        }
    }
}
