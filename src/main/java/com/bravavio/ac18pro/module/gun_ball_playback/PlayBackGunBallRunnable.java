/*
 * Acts as the Runnable for several delayed or posted tasks of the playback screen. classId 0 to 4
 * each select their own static handler on PlayBackGunBallActivity, and any other value selects a
 * sixth. No argument besides the activity is passed, so each task reads its state from the
 * activity when it runs.
 */
package com.bravavio.ac18pro.module.gun_ball_playback;

public final class PlayBackGunBallRunnable implements Runnable {

    // 决定转发到活动中的哪个回调
    public final int classId;
    public final PlayBackGunBallActivity activity;

    public PlayBackGunBallRunnable(PlayBackGunBallActivity playbackActivity, int i) {
        this.classId = i;
        this.activity = playbackActivity;
    }

    @Override
    public final void run() {
        // The handler runs on whatever thread calls run; this class does not switch threads.
        switch (this.classId) {
            case 0:
                PlayBackGunBallActivity.$r8$lambda$BosLyJ2eairVtvep_f__pWs4D40(activity);
                return;
            case 1:
                PlayBackGunBallActivity.$r8$lambda$FNc1GyUfFPZWNTGRIMfxeMnDfPA(activity);
                return;
            case 2:
                PlayBackGunBallActivity.$r8$lambda$s16qErySHqDgb0yDQdd9dSflsjw(activity);
                return;
            case 3:
                PlayBackGunBallActivity.$r8$lambda$5bsO2oA0qv_vSV3Sh2HII_hUTjM(activity);
                return;
            case 4:
                PlayBackGunBallActivity.$r8$lambda$uGkLN_wrOK4VYG_3vb5Hk_Ts6Qk(activity);
                return;
            default:
                PlayBackGunBallActivity.$r8$lambda$ojviNvybJnycmvKQVu6EGup7OZw(activity);
                return;
        }
    }
}
