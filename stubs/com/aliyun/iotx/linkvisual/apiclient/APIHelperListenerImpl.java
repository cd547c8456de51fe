// Stand-in for the Aliyun LinkVisual listener that hands an API result for one request id back
// to the media library through APIHelper's native methods.
package com.aliyun.iotx.linkvisual.apiclient;

import com.alibaba.fastjson.JSON;

public class APIHelperListenerImpl {
    private final String id;

    public APIHelperListenerImpl(String id) {
        this.id = id;
    }

    public void onResponse(APIResponse response) {
        Object data = response.getData();
        APIHelper.onResponse(id, response.getCode(), response.getMsg(), data instanceof String ? (String) data : JSON.toJSONString(data));
    }

    public void onFailed(APIResponse response) {
        APIHelper.onFailure(id, response.getCode(), response.getMsg());
    }
}
