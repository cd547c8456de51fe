// Stand-in for the Aliyun LinkSDK panel event callback: a device's pushed properties, events, status.
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelEventCallback {
    void onNotify(String iotId, String topic, Object data);
}
