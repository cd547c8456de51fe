// Stand-in for the Aliyun IoT AEP SDK's listener told when the IoT token is no longer valid.
package com.aliyun.iot.aep.sdk.credential.listener;

public interface IoTTokenInvalidListener {
    void onIoTTokenInvalid();
}
