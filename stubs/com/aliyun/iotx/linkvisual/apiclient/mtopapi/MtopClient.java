// Stand-in for the Aliyun LinkVisual MTOP client: sends the request to the same IoTCloud
// stand-in through IoTAPIClient and reports the result to the listener.
package com.aliyun.iotx.linkvisual.apiclient.mtopapi;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iotx.linkvisual.apiclient.APIHelperListenerImpl;
import com.aliyun.iotx.linkvisual.apiclient.APIResponse;

import java.util.Map;

public class MtopClient {
    private static final MtopClient instance = new MtopClient();

    public static MtopClient getInstance() {
        return instance;
    }

    public void sendIoTRequest(Map<String, Object> params, String path, String authInfo, String iotId, String version,
                               APIHelperListenerImpl listener) {
        IoTRequest request = new IoTRequestBuilder().setPath(path).setApiVersion(version).setAuthType("iotAuth").setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                listener.onFailed(response(500, e.toString(), null));
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse r) {
                if (r.getCode() == 200) listener.onResponse(response(200, r.getMessage(), r.getData()));
                else listener.onFailed(response(r.getCode(), r.getMessage(), null));
            }
        });
    }

    private static APIResponse response(int code, String msg, Object data) {
        APIResponse r = new APIResponse();
        r.setCode(code);
        r.setMsg(msg);
        r.setLocalizedMsg(msg);
        r.setData(data);
        return r;
    }
}
