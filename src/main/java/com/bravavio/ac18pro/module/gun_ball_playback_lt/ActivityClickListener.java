/*
 * Lets one View.OnClickListener class stand in for twelve distinct click handlers on
 * LtPlayBackGunBallActivity. The integer given at construction picks which static handler receives
 * the activity and the clicked view. Each instance is bound to a single activity and a fixed
 * selector, so several instances with different numbers can be attached to different views.
 */
package com.bravavio.ac18pro.module.gun_ball_playback_lt;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 through 10 each select their own handler, and any other
     * value, such as 11 or -1, goes to the default one. An out-of-range number therefore never
     * throws; it runs the last handler.
     */
    public final int classId;
    public final LtPlayBackGunBallActivity activity;

    public ActivityClickListener(LtPlayBackGunBallActivity ltPlayBackGunBallActivity, int i) {
        this.classId = i;
        this.activity = ltPlayBackGunBallActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case returns right after its call, so exactly one handler runs per click.
        switch (this.classId) {
            case 0:
                LtPlayBackGunBallActivity.$r8$lambda$6k3rRMfYIhYpS1G89HLwHUMZbTA(this.activity, view);
                return;
            case 1:
                LtPlayBackGunBallActivity.$r8$lambda$y__GGuvn_kdbQ8Hz203T_4IQ0jc(this.activity, view);
                return;
            case 2:
                LtPlayBackGunBallActivity.$r8$lambda$bXVaJTo48_ayopJCplPDiQ3Wpvk(this.activity, view);
                return;
            case 3:
                LtPlayBackGunBallActivity.$r8$lambda$_X2BxAcpat0Yn5YVuH6MCGU2YBU(this.activity, view);
                return;
            case 4:
                LtPlayBackGunBallActivity.$r8$lambda$RRQKQ_cNUMhYKoyQoy7XCUpXdBs(this.activity, view);
                return;
            case 5:
                LtPlayBackGunBallActivity.$r8$lambda$jvM__BY3c9X_KBgIdGcdiT10Sp0(this.activity, view);
                return;
            case 6:
                LtPlayBackGunBallActivity.$r8$lambda$kAQ6njgtZtmVcClKPxLY2xyLvI0(this.activity, view);
                return;
            case 7:
                LtPlayBackGunBallActivity.$r8$lambda$JL8npSimxTQ5Q9aYztq88k4C_CA(this.activity, view);
                return;
            case 8:
                LtPlayBackGunBallActivity.$r8$lambda$4CtMRjzOLO_x8H4ttPbMAf5mLYY(this.activity, view);
                return;
            case 9:
                LtPlayBackGunBallActivity.$r8$lambda$PIWioR_4D9W9YlCVXXNWs1U98Z8(this.activity, view);
                return;
            case 10:
                LtPlayBackGunBallActivity.$r8$lambda$vfGaIbxGA6bnsfq2_ET3GBgPL0c(this.activity, view);
                return;
            default:
                LtPlayBackGunBallActivity.$r8$lambda$7rC_6VRaRr6F6Dr9rFhru6ESRA4(this.activity, view);
                return;
        }
    }
}
