/*
 * Applies the device's reply to a sweep toggle request to the activity's checkboxes and PTZ
 * status. It then schedules the tip dialog to close two seconds later.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.kongzue.dialog.v3.TipDialog;

class LiveLtAliSweepSwitchResponse implements EasyResponse {
    final LiveLtAliActivity activity;
    final boolean open;

    public static void callDismissTipDialog() {
        dismissTipDialog();
    }

    public LiveLtAliSweepSwitchResponse(LiveLtAliActivity activity, boolean open) {
        this.activity = activity;
        this.open = open;
    }

    @Override
    public void onResp(CommonDevice commonDevice, boolean resp, Object data) {
        // Only a successful reply changes the checkbox and status; on failure the UI keeps its
        // previous state.
        if (resp) {
            this.activity.mViewBinding.tvPointSweep.setChecked(this.open);
            // Turning sweep on sets status 3 and unchecks auto-start, which keeps the two modes
            // exclusive; turning it off resets status to 0.
            if (this.open) {
                this.activity.mPtzStatus = 3;
                this.activity.mViewBinding.tvPointAutoStart.setChecked(false);
            } else {
                this.activity.mPtzStatus = 0;
            }
        }
        // Posted after every reply; the dismiss runnable gets id 0 here, while the auto-start path
        // uses 1.
        this.activity.dialogHandler.postDelayed(new LiveLtAliTipDismissRunnable(0), 2000);
    }

    private static void dismissTipDialog() {
        TipDialog.dismiss();
    }
}
