/*
 * Forwards a checked-state change from a compound button to one of several handlers, chosen by an
 * integer stored at construction. The constructor keeps a receiver object and that selector.
 * onCheckedChanged switches on the selector, casts the receiver to the type the chosen branch
 * expects, and passes on the button and its new state. The branches cover the register screen,
 * several device-setup screens, a LAN device list item, a test player and a binding screen.
 */
package com.bravavio.ac18pro.module.register;

import android.widget.CompoundButton;

import com.bravavio.ac18pro.module.add_device.add_device_by_2_4g_wifi.AddDeviceBy_2_4G_WifiActivity;
import com.bravavio.ac18pro.module.add_device.add_device_by_double_wifi.AddDeviceByDoubleWifiActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.SearchDeviceByLanActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.adapter.LanDeviceListAdapter;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.bean.LanDevice;
import com.bravavio.ac18pro.module.test.TestLtDevicePlayerActivity;
import com.bravavio.ac18pro.module.wx_bind.WeChatBindActivity;

public final class RegisterActivity$$ExternalSyntheticLambda5 implements CompoundButton.OnCheckedChangeListener{
    /**
     * Selects the branch in onCheckedChanged: values 0 to 5 name specific targets, and any other
     * value, including negatives, falls to the default branch.
     */
    public final int classId;
    /**
     * Its runtime type must match what the classId branch casts to; a mismatch throws
     * ClassCastException only when the button is toggled, not at construction.
     */
    public final Object receiver;

    public RegisterActivity$$ExternalSyntheticLambda5(Object receiver, int classId) {
        this.classId = classId;
        this.receiver = receiver;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.classId) {
            case 0:
                ((RegisterActivity) this.receiver).onPwdEyeCheckedChanged(compoundButton, isChecked);
                return;
            case 1:
                AddDeviceBy_2_4G_WifiActivity.$r8$lambda$9b7d65_5A8m9EGYWukL011jyCgU((AddDeviceBy_2_4G_WifiActivity) this.receiver, compoundButton, isChecked);
                return;
            case 2:
                AddDeviceByDoubleWifiActivity.$r8$lambda$fRh7VDbIevadWsJ4qK95TdOcCJk((AddDeviceByDoubleWifiActivity) this.receiver, compoundButton, isChecked);
                return;
            case 3:
                SearchDeviceByLanActivity.$r8$lambda$UVGapb7XL6si2FPjIOvZuVxbA2I((SearchDeviceByLanActivity) this.receiver, compoundButton, isChecked);
                return;
            case 4:
                // In this branch the receiver is a LanDevice list item rather than a screen,
                // handed to a static handler on the adapter class.
                LanDeviceListAdapter.$r8$lambda$S1Cad2uv6whVJrbsMtd3EH9CoRk((LanDevice) this.receiver, compoundButton, isChecked);
                return;
            case 5:
                TestLtDevicePlayerActivity.$r8$lambda$UvnSm9s_mPC9PVSgpuXJlOoH8DQ((TestLtDevicePlayerActivity) this.receiver, compoundButton, isChecked);
                return;
            default:
                WeChatBindActivity.$r8$lambda$ynuVJgNDf2LRiD0ixZfaczWWEJA((WeChatBindActivity) this.receiver, compoundButton, isChecked);
                return;
        }
    }
}
