// Stand-in for the Aliyun IoT AEP SDK's API response: code, messages, the parsed data and the raw
// body ({"id","code","message","localizedMsg","data"} as JSON).
package com.aliyun.iot.aep.sdk.apiclient.callback;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public class IoTResponse {
    private final String id;
    private final int code;
    private final String message;
    private final Object data;

    public IoTResponse(String id, int code, String message, Object data) {
        this.id = id;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getLocalizedMsg() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public byte[] getRawData() {
        JSONObject body = new JSONObject();
        body.put("id", id);
        body.put("code", code);
        body.put("message", message);
        body.put("localizedMsg", message);
        body.put("data", data);
        return body.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return new String(getRawData(), StandardCharsets.UTF_8);
    }
}
