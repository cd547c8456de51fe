// Stand-in for the Aliyun device-center CoAP request payload: {"id","version","method","params"} as JSON.
package com.aliyun.alink.business.devicecenter.channel.coap.request;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class CoapRequestPayload {
    private static int nextId;
    private final JSONObject json = new JSONObject(true);

    public class Builder {
        public Builder version(String version) {
            json.put("version", version);
            return this;
        }

        public Builder params(Map<String, String> params) {
            json.put("params", params);
            return this;
        }

        public Builder method(String method) {
            json.put("method", method);
            return this;
        }

        public CoapRequestPayload build() {
            json.put("id", String.valueOf(++nextId));
            return CoapRequestPayload.this;
        }
    }

    @Override
    public String toString() {
        return json.toJSONString();
    }
}
