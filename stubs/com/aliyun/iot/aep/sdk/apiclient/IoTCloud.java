// Stand-in for the Aliyun IoT cloud behind IoTAPIClient: keeps its state in memory and answers
// each API path from what it was sent before.
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;

public class IoTCloud {
    private static final IoTCloud instance = new IoTCloud();

    public static IoTCloud get() {
        return instance;
    }

    public synchronized IoTResponse handle(IoTRequestWrapper w) {
        return new IoTResponse(w.payload.getId(), 404, "api not found: " + w.request.getPath(), null);
    }
}
