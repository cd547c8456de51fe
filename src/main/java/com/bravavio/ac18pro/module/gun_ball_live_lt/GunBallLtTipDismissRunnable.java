package com.bravavio.ac18pro.module.gun_ball_live_lt;

public final class GunBallLtTipDismissRunnable implements Runnable {
    public final int index;

    public GunBallLtTipDismissRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        // Id 0 closes the tip dialog through GunBallLtSweepSwitchResponse and any other id through
        // GunBallLtAutoStartSwitchResponse. Both call TipDialog.dismiss().
        switch (this.index) {
            case 0:
                GunBallLtSweepSwitchResponse.callDismissTipDialog();
                return;
            default:
                GunBallLtAutoStartSwitchResponse.callDismissTipDialog();
                return;
        }
    }
}
