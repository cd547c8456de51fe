/*
 * Holds two process-wide channels, one for LAN setting exchange results and one for device data,
 * shared by every caller because each getter returns the same static instance.
 */
package com.bravavio.ac18pro.util.protocol.livedata;

import com.bravavio.ac18pro.module.home.fragment.monitor.bean.DeviceData;
import com.bravavio.ac18pro.module.lan_device.util.livedata.UnPeekLiveData;
import com.bravavio.ac18pro.util.device.bean.EventMsg;

public class EventBusManager {
    private static final UnPeekLiveData<EventMsg.LanSettingExchangeResult> xmlLiveData = new UnPeekLiveData<>();
    private static final UnPeekLiveData<DeviceData> jsonLiveData = new UnPeekLiveData<>();

    public static UnPeekLiveData<DeviceData> getJsonLiveData() {
        return jsonLiveData;
    }

    public static UnPeekLiveData<EventMsg.LanSettingExchangeResult> getXmlLiveData() {
        return xmlLiveData;
    }
}
