/*
 * Routes clicks from the preset-point, sweep and device-settings controls to static handlers on
 * GunBallLtActivity. Like GunBallLtClickListener, it keeps only the activity and a fixed index,
 * and onClick turns that index into one call method, passing the clicked view through.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.view.View;

public final class GunBallLtOtherClickListener implements View.OnClickListener {
    /**
     * Target of every call. It is final, so a listener stays bound to the activity it was created
     * with.
     */
    public final GunBallLtActivity activity;
    /**
     * Picks the handler: 0 to 20 each map to one method, and anything else goes to the talk close
     * handler.
     */
    public final int index;

    @Override
    public final void onClick(View view) {
        // These numbers are a separate space from GunBallLtClickListener's. Index 4 here means the
        // sweep switch, while 4 there means the cloud handler, so indexes cannot be moved between
        // the two classes.
        switch (this.index) {
            case 0:
                GunBallLtActivity.callOnRenamePointClick(this.activity, view);
                return;
            case 1:
                GunBallLtActivity.callOnSetHomePointClick(this.activity, view);
                return;
            case 2:
                GunBallLtActivity.callOnDeleteHomePointClick(this.activity, view);
                return;
            case 3:
                GunBallLtActivity.callOnDeleteChoicePrePointClick(this.activity, view);
                return;
            case 4:
                GunBallLtActivity.callOnSweepSwitchClick(this.activity, view);
                return;
            case 5:
                GunBallLtActivity.callOnAutoStartClick(this.activity, view);
                return;
            case 6:
                GunBallLtActivity.callOnSweepSetOpenClick(this.activity, view);
                return;
            case 7:
                GunBallLtActivity.callOnSweepLeftOutlineSetClick(this.activity, view);
                return;
            case 8:
                GunBallLtActivity.callOnSweepLeftOutlineBackClick(this.activity, view);
                return;
            case 9:
                GunBallLtActivity.callOnSweepRightOutlineSetClick(this.activity, view);
                return;
            case 10:
                GunBallLtActivity.callOnSweepRightOutlineBackClick(this.activity, view);
                return;
            case 11:
                GunBallLtActivity.callOnSweepSetCloseClick(this.activity, view);
                return;
            case 12:
                GunBallLtActivity.callOnAudioSetClick(this.activity, view);
                return;
            case 13:
                GunBallLtActivity.callOnLightClick(this.activity, view);
                return;
            case 14:
                GunBallLtActivity.callOnOverStepClick(this.activity, view);
                return;
            case 15:
                GunBallLtActivity.callOnOsdSettingsClick(this.activity, view);
                return;
            case 16:
                GunBallLtActivity.callOnRegionInvadeClick(this.activity, view);
                return;
            case 17:
                GunBallLtActivity.callOnMonitoringModeClick(this.activity, view);
                return;
            case 18:
                GunBallLtActivity.callOnUpdateDeviceClick(this.activity, view);
                return;
            case 19:
                GunBallLtActivity.callOnMobileNetClick(this.activity, view);
                return;
            case 20:
                GunBallLtActivity.callOnDeviceInfoClick(this.activity, view);
                return;
            // Covers 21 and any out-of-range value, such as 22 or a negative number. A mistyped
            // index therefore reaches talk close rather than failing.
            default:
                GunBallLtActivity.callOnTalkCloseClick(this.activity, view);
                return;
        }
    }

    /**
     * Assigns the two final fields and does nothing else.
     */
    public GunBallLtOtherClickListener(GunBallLtActivity gunBallLtActivity, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
    }
}
