package com.bravavio.ac18pro.module.gun_ball_live_lt;

import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;

/**
 * Deferred call that hands a G4DataBean to either the activity or a GunBallLtEyeProtectListener
 * instance.
 */
public final class GunBallLtRunnable implements Runnable {
    public final G4DataBean bean;
    public final int index;
    public final Object target;

    @Override
    public final void run() {
        // Indexes 0 and 1 need target to be a GunBallLtActivity, and any other index needs a
        // GunBallLtEyeProtectListener. The wrong type throws ClassCastException when run, not at
        // construction.
        switch (this.index) {
            case 0:
                GunBallLtActivity.callShowEyeProtectDialogForPlan((GunBallLtActivity) this.target, this.bean);
                return;
            case 1:
                GunBallLtActivity.callShowEyeProtectDialogForCarCard((GunBallLtActivity) this.target, this.bean);
                return;
            default:
                GunBallLtEyeProtectListener.callHandleContinuePlay((GunBallLtEyeProtectListener) this.target, this.bean);
                return;
        }
    }

    public GunBallLtRunnable(Object target, G4DataBean bean, int index) {
        this.index = index;
        this.target = target;
        this.bean = bean;
    }
}
