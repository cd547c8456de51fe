/*
 * Forwards clicks from charge options tied to one CommonDevice to GunBallLtActivity. The device is
 * captured at construction and passed along with the view, so each handler knows which device the
 * click belongs to.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.view.View;

import com.bravavio.ac18pro.bean.device.CommonDevice;

public final class GunBallLtDeviceClickListener implements View.OnClickListener {
    public final GunBallLtActivity activity;
    public final CommonDevice device;
    public final int index;

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 3 choose the timed plan, plan, car card and H5 mall handlers. Every other
        // value goes to the mini app handler.
        switch (this.index) {
            case 0:
                GunBallLtActivity.callOnG4ChargeClickForTimedPlan(this.activity, this.device, view);
                return;
            case 1:
                GunBallLtActivity.callOnG4ChargeClickForPlan(this.activity, this.device, view);
                return;
            case 2:
                GunBallLtActivity.callOnG4ChargeClickForCarCard(this.activity, this.device, view);
                return;
            case 3:
                GunBallLtActivity.callOnG4ChargeClickForH5Mall(this.activity, this.device, view);
                return;
            default:
                GunBallLtActivity.callOnG4ChargeClickForMiniApp(this.activity, this.device, view);
                return;
        }
    }

    /**
     * The device reference is stored as given and read only when a click arrives.
     */
    public GunBallLtDeviceClickListener(GunBallLtActivity gunBallLtActivity, CommonDevice commonDevice, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
        this.device = commonDevice;
    }
}
