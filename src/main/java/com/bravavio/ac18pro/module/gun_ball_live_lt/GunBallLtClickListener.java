/*
 * Dispatches clicks from many views on the live screen to static handlers on GunBallLtActivity.
 * The activity and an integer index are fixed when the listener is built, and onClick uses the
 * index to choose which call method receives the clicked view. The listener keeps no other state,
 * so a given instance always calls the same handler.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.view.View;

public final class GunBallLtClickListener implements View.OnClickListener {
    /**
     * Receives every dispatched call. It is final, so the listener stays tied to the activity it
     * was built with.
     */
    public final GunBallLtActivity activity;
    /**
     * Selects the handler: 0 to 28 map one to one, and any other value picks the default.
     */
    public final int index;

    @Override
    public final void onClick(View view) {
        // This switch is the whole mapping. Renumbering an existing case silently redirects every
        // listener already constructed with that number, so a new view should get a new case
        // rather than reuse one.
        switch (this.index) {
            case 0:
                GunBallLtActivity.callOnBackClick(this.activity, view);
                return;
            case 1:
                GunBallLtActivity.callOnSettingsClick(this.activity, view);
                return;
            case 2:
                GunBallLtActivity.callOnFullScreenClick(this.activity, view);
                return;
            case 3:
                GunBallLtActivity.callOnSpeechClick(this.activity, view);
                return;
            case 4:
                GunBallLtActivity.callOnCloudClick(this.activity, view);
                return;
            case 5:
                GunBallLtActivity.callOnSetClick(this.activity, view);
                return;
            case 6:
                GunBallLtActivity.callOnCloseLayoutClick(this.activity, view);
                return;
            case 7:
                GunBallLtActivity.callOnMuteClick(this.activity, view);
                return;
            case 8:
                GunBallLtActivity.callOnMuteOpClick(this.activity, view);
                return;
            case 9:
                GunBallLtActivity.callOnRatioClick(this.activity, view);
                return;
            case 10:
                GunBallLtActivity.callOnRatioOpClick(this.activity, view);
                return;
            case 11:
                GunBallLtActivity.callOnRecordClick(this.activity, view);
                return;
            case 12:
                GunBallLtActivity.callOnRecordOpClick(this.activity, view);
                return;
            case 13:
                GunBallLtActivity.callOnScreenShotClick(this.activity, view);
                return;
            case 14:
                GunBallLtActivity.callOnScreenShotOpClick(this.activity, view);
                return;
            case 15:
                GunBallLtActivity.callOnPlaybackClick(this.activity, view);
                return;
            case 16:
                GunBallLtActivity.callOnAlarmClick(this.activity, view);
                return;
            case 17:
                GunBallLtActivity.callOnPtzSetClick(this.activity, view);
                return;
            case 18:
                GunBallLtActivity.callOnFullTalkClick(this.activity, view);
                return;
            case 19:
                GunBallLtActivity.callOnFullTalkCloseClick(this.activity, view);
                return;
            case 20:
                GunBallLtActivity.callOnTalkPhoneClick(this.activity, view);
                return;
            case 21:
                GunBallLtActivity.callOnTalkSwitchClick(this.activity, view);
                return;
            case 22:
                GunBallLtActivity.callOnShowCloudClick(this.activity, view);
                return;
            case 23:
                GunBallLtActivity.callOnShowPrePointClick(this.activity, view);
                return;
            case 24:
                GunBallLtActivity.callOnAddPrePointClick(this.activity, view);
                return;
            case 25:
                GunBallLtActivity.callOnInSpeedClick(this.activity, view);
                return;
            case 26:
                GunBallLtActivity.callOnDeSpeedClick(this.activity, view);
                return;
            case 27:
                GunBallLtActivity.callOnResetPtzClick(this.activity, view);
                return;
            case 28:
                GunBallLtActivity.callOnPointConfigClick(this.activity, view);
                return;
            // Reached by 29 and also by any out-of-range value such as 30 or -1. A wrong index
            // therefore shows up as a point-config-finish call rather than as an error.
            default:
                GunBallLtActivity.callOnPointConfigFinishClick(this.activity, view);
                return;
        }
    }

    /**
     * Both fields are final and assigned here, so their order does not matter to onClick.
     */
    public GunBallLtClickListener(GunBallLtActivity gunBallLtActivity, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
    }
}
