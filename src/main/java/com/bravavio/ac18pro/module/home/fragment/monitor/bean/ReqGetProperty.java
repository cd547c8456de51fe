/*
 * Request body that fastjson serializes under the keys GetProperty and Channel.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ReqGetProperty {

    @JSONField(name = "GetProperty")
    private String getProperty = "";
    /**
     * It starts at -1, and getProperty at an empty string, instead of null. Since fastjson skips
     * null fields by default, both keys are written even if no setter runs, unless a setter passes
     * null.
     */
    @JSONField(name = "Channel")
    private Integer channel = -1;

    public Integer getChannel() {
        return channel;
    }

    public String getGetProperty() {
        return getProperty;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setGetProperty(String getProperty) {
        this.getProperty = getProperty;
    }
}
