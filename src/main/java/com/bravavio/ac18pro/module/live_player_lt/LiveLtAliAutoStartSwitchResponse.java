/*
 * Applies the device's reply to an auto-start toggle request to the activity's checkboxes and PTZ
 * status. It then schedules the tip dialog to close two seconds later.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.kongzue.dialog.v3.TipDialog;

class LiveLtAliAutoStartSwitchResponse implements EasyResponse {
    final LiveLtAliActivity activity;
    final boolean isOpen;

    public static void callDismissTipDialog() {
        dismissTipDialog();
    }

    public LiveLtAliAutoStartSwitchResponse(LiveLtAliActivity activity, boolean isOpen) {
        this.activity = activity;
        this.isOpen = isOpen;
    }

    @Override
    public void onResp(CommonDevice commonDevice, boolean resp, Object data) {
        // On failure, neither checkbox nor mPtzStatus changes; only the delayed dismiss still
        // runs.
        if (resp) {
            this.activity.mViewBinding.tvPointAutoStart.setChecked(this.isOpen);
            // Auto-start and sweep exclude each other: turning auto-start on sets status 2 and
            // unchecks sweep, and turning it off resets status to 0.
            if (this.isOpen) {
                this.activity.mPtzStatus = 2;
                this.activity.mViewBinding.tvPointSweep.setChecked(false);
            } else {
                this.activity.mPtzStatus = 0;
            }
        }
        // Posted after every reply, successful or not, so the tip dialog closes after 2000 ms
        // either way.
        this.activity.dialogHandler.postDelayed(new LiveLtAliTipDismissRunnable(1), 2000);
    }

    private static void dismissTipDialog() {
        TipDialog.dismiss();
    }
}
