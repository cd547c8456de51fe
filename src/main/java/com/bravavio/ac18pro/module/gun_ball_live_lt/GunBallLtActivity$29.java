package com.bravavio.ac18pro.module.gun_ball_live_lt;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallLtBinding;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.kongzue.dialog.v3.TipDialog;

/**
 * Handles the device reply to switching point sweep on or off. val$open holds the state that was
 * requested.
 */
class GunBallLtActivity$29 implements EasyResponse {
    final GunBallLtActivity this$0;
    final boolean val$open;

    // Entry point used by the synthetic Runnable.
    public static void $r8$lambda$Mzetl14KkOh3wrXiFmj3zmYs2Xk() {
        dismissTipDialog();
    }

    public GunBallLtActivity$29(GunBallLtActivity gunBallLtActivity, boolean z) {
        this.this$0 = gunBallLtActivity;
        this.val$open = z;
    }

    private static void dismissTipDialog() {
        TipDialog.dismiss();
    }

    @Override // com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse
    public void onResp(CommonDevice commonDevice, boolean z, Object obj) {
        // On failure the checkbox and mPtzStatus keep their old values, but the delayed dismissal
        // below still runs.
        if (z) {
            ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).bottomLayoutPtz.tvPointSweep.setChecked(this.val$open);
            if (this.val$open) {
                // Sweep and auto start exclude each other. Turning sweep on sets status 3 and
                // unchecks auto start.
                this.this$0.mPtzStatus = 3;
                ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).bottomLayoutPtz.tvPointAutoStart.setChecked(false);
            } else {
                this.this$0.mPtzStatus = 0;
            }
        }
        // Close the tip dialog a little after the device answered.
        this.this$0.dialogHandler.postDelayed(new GunBallLtActivity$29$$ExternalSyntheticLambda0(0), 2000L);
    }
}
