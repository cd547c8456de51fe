/*
 * Wraps one of five GunBallLtActivity actions as a Runnable. The index given at construction
 * decides which static call method run invokes: 0 to 3 map directly, and any other value runs the
 * thumbnail action.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

public final class GunBallLtTaskRunnable implements Runnable {
    public final GunBallLtActivity activity;
    public final int index;

    /**
     * The class does no scheduling of its own, so when and on which thread run executes is decided
     * by whoever runs it.
     */
    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                GunBallLtActivity.callHideOpBar(this.activity);
                return;
            case 1:
                GunBallLtActivity.callOnRestoreUserOrientation(this.activity);
                return;
            case 2:
                GunBallLtActivity.callOnTalkHoldDelayed(this.activity);
                return;
            case 3:
                GunBallLtActivity.callOnPtzWaitTimeout(this.activity);
                return;
            default:
                GunBallLtActivity.callOnThumbnailDelayed(this.activity);
                return;
        }
    }

    public GunBallLtTaskRunnable(GunBallLtActivity gunBallLtActivity, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
    }
}
