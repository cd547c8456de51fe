// Stand-in for the Aliyun IoT AEP SDK's wrapper of a request and the payload actually sent.
package com.aliyun.iot.aep.sdk.apiclient.request;

public class IoTRequestWrapper {
    public IoTRequest request;
    public IoTRequestPayload payload;

    public IoTRequestWrapper(IoTRequest request, IoTRequestPayload payload) {
        this.request = request;
        this.payload = payload;
    }
}
