/*
 * Request body whose channel number and services JSON object fastjson serializes under the keys
 * "Channel" and "services", using plain getters and setters.
 */
package com.bravavio.ac18pro.util.jaldezo.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

public class LtServiceReq {

    @JSONField(name = "Channel")
    private Integer channel;

    @JSONField(name = "services")
    private JSONObject services;


    public Integer getChannel() {
        return channel;
    }

    public JSONObject getServices() {
        return services;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setServices(JSONObject services) {
        this.services = services;
    }
}
