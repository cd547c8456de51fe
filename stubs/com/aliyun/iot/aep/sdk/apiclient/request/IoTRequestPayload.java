// Stand-in for the Aliyun IoT AEP SDK's request payload: the body sent for one request.
package com.aliyun.iot.aep.sdk.apiclient.request;

import java.util.Map;

public class IoTRequestPayload {
    private final String id;
    private final String version;
    private final Map<String, Object> params;

    public IoTRequestPayload(String id, String version, Map<String, Object> params) {
        this.id = id;
        this.version = version;
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
