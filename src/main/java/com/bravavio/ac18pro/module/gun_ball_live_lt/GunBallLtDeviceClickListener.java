package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.view.View;

import com.bravavio.ac18pro.bean.device.CommonDevice;

/**
 * Click router that passes along a CommonDevice fixed at construction. The handler always gets
 * that device, not one looked up at click time.
 */
public final class GunBallLtDeviceClickListener implements View.OnClickListener {
    public final GunBallLtActivity activity;
    public final CommonDevice device;
    public final int index;

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 3 each have their own handler. Any other index runs the default without
        // error.
        switch (this.index) {
            case 0:
                GunBallLtActivity.$r8$lambda$aAmDqBncVqlshpvD1BWiFNEuORs(this.activity, this.device, view);
                return;
            case 1:
                GunBallLtActivity.$r8$lambda$z1gkeShWy5bGU3flbt3agbs1Sr0(this.activity, this.device, view);
                return;
            case 2:
                GunBallLtActivity.$r8$lambda$x65Nm3l999BJc0AXQ06RBCv1itY(this.activity, this.device, view);
                return;
            case 3:
                GunBallLtActivity.$r8$lambda$zdUOn1xaiAkc3xbyRKxmLF5jktU(this.activity, this.device, view);
                return;
            default:
                GunBallLtActivity.$r8$lambda$YobeUqU43GlYVt8K_kuqzxjfP9c(this.activity, this.device, view);
                return;
        }
    }

    public GunBallLtDeviceClickListener(GunBallLtActivity gunBallLtActivity, CommonDevice commonDevice, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
        this.device = commonDevice;
    }
}
