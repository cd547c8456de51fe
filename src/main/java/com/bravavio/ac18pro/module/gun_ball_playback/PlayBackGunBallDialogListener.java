/*
 * Acts as the button listener for several dialogs of the playback screen. classId 0, 1 and 2 each
 * select their own static handler on PlayBackGunBallActivity, and any other value selects a
 * fourth. The dialog and the pressed button's int are passed on unchanged.
 */
package com.bravavio.ac18pro.module.gun_ball_playback;

import android.content.DialogInterface;

public final class PlayBackGunBallDialogListener implements DialogInterface.OnClickListener {

    // 决定转发到活动中的哪个回调
    public final int classId;
    public final PlayBackGunBallActivity activity;

    public PlayBackGunBallDialogListener(PlayBackGunBallActivity playbackActivity, int i) {
        this.classId = i;
        this.activity = playbackActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The which value is not checked here, so each handler must tell positive from negative
        // buttons itself.
        switch (this.classId) {
            case 0:
                PlayBackGunBallActivity.$r8$lambda$tipmmjH5FjGpNm_WssmtBB2yb3s(activity, dialogInterface, i);
                return;
            case 1:
                PlayBackGunBallActivity.$r8$lambda$9jEoPzgsIooM_UcODKQXW_qEU3o(activity, dialogInterface, i);
                return;
            case 2:
                PlayBackGunBallActivity.$r8$lambda$DFrnDEeB7AGnR5oTsfThtNyH_UA(activity, dialogInterface, i);
                return;
            default:
                PlayBackGunBallActivity.$r8$lambda$KPoocSsgnvQcBet4_QdcB0Wb6gE(activity, dialogInterface, i);
                return;
        }
    }
}
