// Stand-in for the Aliyun device-center handler of the device's answer to the soft-AP switch
// request: once the device has answered, the connect info is no longer being sent.
package com.aliyun.alink.business.devicecenter.provision.other;

import com.aliyun.alink.business.devicecenter.channel.coap.CoAPClient;

public class SwitchApCallback implements CoAPClient.ResponseHandler {
    private final SoftAPSwitchTask task;

    public SwitchApCallback(SoftAPSwitchTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(int messageId, boolean success, String payload) {
        if (success) task.strategy.isSendingConnectInfo.set(false);
    }
}
