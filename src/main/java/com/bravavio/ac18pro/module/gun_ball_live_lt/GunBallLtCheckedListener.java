/*
 * Routes checked-state changes from several compound buttons to GunBallLtActivity. Each instance
 * holds the activity and a fixed index, and onCheckedChanged uses that index to pick a static call
 * method, passing on the button and its new state unchanged.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.widget.CompoundButton;

public final class GunBallLtCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final GunBallLtActivity activity;
    public final int index;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Indexes 0 to 5 each have their own handler. Any other value, 6 or otherwise, falls to
        // the default branch, so a wrongly numbered listener still reaches the last handler
        // instead of being ignored.
        switch (this.index) {
            case 0:
                GunBallLtActivity.callOnCanDragCheckedChanged(this.activity, compoundButton, isChecked);
                return;
            case 1:
                GunBallLtActivity.callOnKeepOutChecked(this.activity, compoundButton, isChecked);
                return;
            case 2:
                GunBallLtActivity.callOnLowPowerChecked(this.activity, compoundButton, isChecked);
                return;
            case 3:
                GunBallLtActivity.callOnHumanTrackChecked(this.activity, compoundButton, isChecked);
                return;
            case 4:
                GunBallLtActivity.callOnHumanTrackNormalChecked(this.activity, compoundButton, isChecked);
                return;
            case 5:
                GunBallLtActivity.callOnHumanTrackDongChecked(this.activity, compoundButton, isChecked);
                return;
            default:
                GunBallLtActivity.callOnHumanTrackGenZongChecked(this.activity, compoundButton, isChecked);
                return;
        }
    }

    public GunBallLtCheckedListener(GunBallLtActivity gunBallLtActivity, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
    }
}
