// Stand-in for the Aliyun IoT AEP SDK's request tracker, told of every request and its outcome.
package com.aliyun.iot.aep.sdk.apiclient.tracker;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;

public interface Tracker {
    void onSend(IoTRequest request);

    void onRealSend(IoTRequestWrapper wrapper);

    void onRawFailure(IoTRequestWrapper wrapper, Exception ex);

    void onFailure(IoTRequest request, Exception ex);

    void onRawResponse(IoTRequestWrapper wrapper, IoTResponse response);

    void onResponse(IoTRequest request, IoTResponse response);
}
