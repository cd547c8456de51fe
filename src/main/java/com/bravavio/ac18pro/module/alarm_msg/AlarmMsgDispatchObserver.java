/*
 * Implements a LiveData Observer whose onChanged hands the new value, together with two captured
 * objects, to one of three handlers picked by classId.
 */
package com.bravavio.ac18pro.module.alarm_msg;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.DeviceData;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.live_event_bus.SingleLiveEvent;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;

import java.util.Calendar;

// 根据 classId 把数据变化分发到对应的处理方法
public final class AlarmMsgDispatchObserver implements Observer {
    /**
     * 0 routes to AlarmMsgViewModel, 1 to SingleLiveEvent, any other value to CwPanelDeviceHelper.
     */
    public final int classId;
    public final Object arg$0;
    public final Object arg$1;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Each branch treats the value differently: cast to LanSettingExchangeResult for 0, passed
        // on as Object for 1, cast to DeviceData otherwise; a value of another type throws
        // ClassCastException.
        switch (this.classId) {
            case 0:
                ((AlarmMsgViewModel) this.arg$0).onLanSettingExchangeResult((Calendar) this.arg$1, (EventMsg.LanSettingExchangeResult) obj);
                return;
            case 1:
                SingleLiveEvent.$r8$lambda$x07UhHxBFNUxtIobzBMPaBI6mVo((SingleLiveEvent) this.arg$0, (Observer) this.arg$1, obj);
                return;
            default:
                CwPanelDeviceHelper.$r8$lambda$SXyA47k8DxYxhC9EGAItNphOGow((CwPanelDeviceHelper) this.arg$0, (CommonDevice) this.arg$1, (DeviceData) obj);
                return;
        }
    }

    /**
     * The selector comes last here, unlike in the generic constructor of AlarmMsgDispatchCallback.
     */
    public AlarmMsgDispatchObserver(Object arg0, Object arg1, int i) {
        this.classId = i;
        this.arg$0 = arg0;
        this.arg$1 = arg1;
    }
}
