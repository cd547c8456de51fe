package com.bravavio.ac18pro.module.gun_ball_live_lt;

/**
 * Wraps five no-argument activity steps as Runnables, so they can go to anything that takes a
 * Runnable. The index fixes which step runs.
 */
public final class GunBallLtTaskRunnable implements Runnable {
    public final GunBallLtActivity activity;
    public final int index;

    @Override
    public final void run() {
        // Indexes 0 to 3 are distinct steps, and any other value runs the default step.
        switch (this.index) {
            case 0:
                GunBallLtActivity.$r8$lambda$SBYupX2_keQ_FXMfnZ1QDZtHuU0(this.activity);
                return;
            case 1:
                GunBallLtActivity.$r8$lambda$dcM_HG_Q1jT9Z7AkDH9dzXHWszo(this.activity);
                return;
            case 2:
                GunBallLtActivity.$r8$lambda$RO7bSPQMa3n6TJhDLeM05NmJF8k(this.activity);
                return;
            case 3:
                GunBallLtActivity.$r8$lambda$tdVNi71BMCv_wIbqelzZi3K5ViQ(this.activity);
                return;
            default:
                GunBallLtActivity.$r8$lambda$NJtpZjd0CAVOdklu5bZ7NL3WFLo(this.activity);
                return;
        }
    }

    public GunBallLtTaskRunnable(GunBallLtActivity gunBallLtActivity, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
    }
}
