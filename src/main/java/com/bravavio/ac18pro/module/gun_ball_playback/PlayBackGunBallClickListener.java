/*
 * Acts as the click listener for many views of the playback screen. The classId given at
 * construction selects one of twelve static handlers on PlayBackGunBallActivity. Values 0 to 10
 * each have their own handler, and any other value uses the default handler. The selected handler
 * receives the activity and the clicked view.
 */
package com.bravavio.ac18pro.module.gun_ball_playback;

import android.view.View;

public final class PlayBackGunBallClickListener implements View.OnClickListener {

    // 决定转发到活动中的哪个回调
    public final int classId;
    /**
     * Each handler gets this activity as its first argument; the listener holds it strongly.
     */
    public final PlayBackGunBallActivity activity;

    public PlayBackGunBallClickListener(PlayBackGunBallActivity playbackActivity, int i) {
        this.classId = i;
        this.activity = playbackActivity;
    }

    @Override
    public final void onClick(View view) {
        // classId never changes after construction, so each instance always runs the same handler;
        // a value above 10 or below 0 falls to the default.
        switch (this.classId) {
            case 0:
                PlayBackGunBallActivity.$r8$lambda$4YLw64BC5lzsnb0oN7suBNdTM1g(activity, view);
                return;
            case 1:
                PlayBackGunBallActivity.$r8$lambda$8BQ_0PPnNf8HzEoRBnxsVx_Vl8Y(activity, view);
                return;
            case 2:
                PlayBackGunBallActivity.$r8$lambda$J_jSRWB_gRoRm__3NnEyw8XnxIA(activity, view);
                return;
            case 3:
                PlayBackGunBallActivity.$r8$lambda$uY3OFW95tuyUn78PDzVi3QQqf_4(activity, view);
                return;
            case 4:
                PlayBackGunBallActivity.$r8$lambda$j1Y_eF8E2BdqIIjzsh6foxMiJ1k(activity, view);
                return;
            case 5:
                PlayBackGunBallActivity.$r8$lambda$lpEM_3PsVdyGkp7w9lfbQOklWGQ(activity, view);
                return;
            case 6:
                PlayBackGunBallActivity.$r8$lambda$QaF4wtXzXMuRCISm5aZkVRY1hXo(activity, view);
                return;
            case 7:
                PlayBackGunBallActivity.$r8$lambda$G_7U5qfJ6RrBmCf4YVFiLkIbgsk(activity, view);
                return;
            case 8:
                PlayBackGunBallActivity.$r8$lambda$eOPr7OTG_d6DG50O8y_fOoFqtZ4(activity, view);
                return;
            case 9:
                PlayBackGunBallActivity.$r8$lambda$VPHs2S0aMu0Fujb3_YWnnzn28L0(activity, view);
                return;
            case 10:
                PlayBackGunBallActivity.$r8$lambda$O3dcIXD_W8tu3CmyxuySexVpmhU(activity, view);
                return;
            default:
                PlayBackGunBallActivity.$r8$lambda$kL4ChwNew2ygcJ6KJpxavNDKYH4(activity, view);
                return;
        }
    }
}
