package com.bravavio.ac18pro.module.gun_ball_live_lt;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallLtBinding;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.kongzue.dialog.v3.TipDialog;

/**
 * Handles the device reply to switching auto start on or off. val$isOpen holds the state that was
 * requested.
 */
class GunBallLtActivity$30 implements EasyResponse {
    final boolean val$isOpen;
    final GunBallLtActivity this$0;

    // Entry point used by the synthetic Runnable.
    public static void $r8$lambda$__btonfzTQdP3zWC_StRF3K4JsA() {
        dismissTipDialog();
    }

    public GunBallLtActivity$30(GunBallLtActivity gunBallLtActivity, boolean z) {
        this.this$0 = gunBallLtActivity;
        this.val$isOpen = z;
    }

    private static void dismissTipDialog() {
        TipDialog.dismiss();
    }

    @Override // com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse
    public void onResp(CommonDevice commonDevice, boolean z, Object obj) {
        // On failure the checkbox and mPtzStatus keep their old values, but the delayed dismissal
        // below still runs.
        if (z) {
            ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).bottomLayoutPtz.tvPointAutoStart.setChecked(this.val$isOpen);
            if (this.val$isOpen) {
                // Auto start and sweep exclude each other. Turning auto start on sets status 2 and
                // unchecks sweep.
                this.this$0.mPtzStatus = 2;
                ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).bottomLayoutPtz.tvPointSweep.setChecked(false);
            } else {
                this.this$0.mPtzStatus = 0;
            }
        }
        // Close the tip dialog a little after the device answered.
        this.this$0.dialogHandler.postDelayed(new GunBallLtActivity$29$$ExternalSyntheticLambda0(1), 2000L);
    }
}
