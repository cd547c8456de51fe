package com.bravavio.ac18pro.module.gun_ball_live_lt;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.kongzue.dialog.v3.TipDialog;

/**
 * Handles the device reply to switching point sweep on or off. open holds the state that was
 * requested.
 */
class GunBallLtSweepSwitchResponse implements EasyResponse {
    final GunBallLtActivity activity;
    final boolean open;

    // Entry point used by GunBallLtTipDismissRunnable.
    public static void callDismissTipDialog() {
        dismissTipDialog();
    }

    public GunBallLtSweepSwitchResponse(GunBallLtActivity activity, boolean open) {
        this.activity = activity;
        this.open = open;
    }

    private static void dismissTipDialog() {
        TipDialog.dismiss();
    }

    @Override
    public void onResp(CommonDevice commonDevice, boolean success, Object obj) {
        // On failure the checkbox and mPtzStatus keep their old values, but the delayed dismissal
        // below still runs.
        if (success) {
            this.activity.mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(this.open);
            if (this.open) {
                // Sweep and auto start exclude each other. Turning sweep on sets status 3 and
                // unchecks auto start.
                this.activity.mPtzStatus = 3;
                this.activity.mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
            } else {
                this.activity.mPtzStatus = 0;
            }
        }
        // Close the tip dialog a little after the device answered.
        this.activity.dialogHandler.postDelayed(new GunBallLtTipDismissRunnable(0), 2000L);
    }
}
