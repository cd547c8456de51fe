package com.bravavio.ac18pro.module.gun_ball_live_lt;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.kongzue.dialog.v3.TipDialog;

/**
 * Handles the device reply to switching auto start on or off. isOpen holds the state that was
 * requested.
 */
class GunBallLtAutoStartSwitchResponse implements EasyResponse {
    final boolean isOpen;
    final GunBallLtActivity activity;

    // Entry point used by GunBallLtTipDismissRunnable.
    public static void callDismissTipDialog() {
        dismissTipDialog();
    }

    public GunBallLtAutoStartSwitchResponse(GunBallLtActivity activity, boolean isOpen) {
        this.activity = activity;
        this.isOpen = isOpen;
    }

    private static void dismissTipDialog() {
        TipDialog.dismiss();
    }

    @Override
    public void onResp(CommonDevice commonDevice, boolean success, Object obj) {
        // On failure the checkbox and mPtzStatus keep their old values, but the delayed dismissal
        // below still runs.
        if (success) {
            this.activity.mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(this.isOpen);
            if (this.isOpen) {
                // Auto start and sweep exclude each other. Turning auto start on sets status 2 and
                // unchecks sweep.
                this.activity.mPtzStatus = 2;
                this.activity.mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
            } else {
                this.activity.mPtzStatus = 0;
            }
        }
        // Close the tip dialog a little after the device answered.
        this.activity.dialogHandler.postDelayed(new GunBallLtTipDismissRunnable(1), 2000L);
    }
}
