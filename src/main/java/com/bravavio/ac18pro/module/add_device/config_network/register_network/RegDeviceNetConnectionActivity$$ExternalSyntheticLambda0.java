/*
 * Click listener that holds an activity and an int selector. Every selector value falls to the
 * default branch, so each click casts the stored activity to RegDeviceNetConnectionByBleActivity
 * and passes it, with the clicked view, to a static method there. An activity of any other type
 * makes the cast throw ClassCastException.
 */
package com.bravavio.ac18pro.module.add_device.config_network.register_network;

import android.view.View;

import com.framework.common_lib.base.BaseActivity;

public final class RegDeviceNetConnectionActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final int classId;
    public final BaseActivity activity;

    public RegDeviceNetConnectionActivity$$ExternalSyntheticLambda0(BaseActivity activity, int i) {
        this.classId = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            default:
                RegDeviceNetConnectionByBleActivity.$r8$lambda$JzrmiXPAoAiwAaigJq4Se3FfSOE((RegDeviceNetConnectionByBleActivity) this.activity, view);
                return;
        }
    }
}
