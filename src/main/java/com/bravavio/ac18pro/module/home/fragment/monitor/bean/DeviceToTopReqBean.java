/*
 * Request body that fastjson serializes using the JSONField names as keys. It carries an iotId
 * string plus a fromOrder and a toOrder integer.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class DeviceToTopReqBean {
    /**
     * The boxed Integer and String fields stay null until set, and fastjson leaves null fields out
     * of the JSON by default, so a field that is never set sends no key at all.
     */
    @JSONField(name = "fromOrder")
    private Integer fromOrder;
    @JSONField(name = "iotId")
    private String iotId;
    @JSONField(name = "toOrder")
    private Integer toOrder;

    public Integer getFromOrder() {
        return fromOrder;
    }

    public String getIotId() {
        return iotId;
    }

    public Integer getToOrder() {
        return toOrder;
    }

    public void setFromOrder(Integer fromOrder) {
        this.fromOrder = fromOrder;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setToOrder(Integer toOrder) {
        this.toOrder = toOrder;
    }
}
