/*
 * Holds a bind response that fastjson fills from JSON through the field annotations, and each key
 * name matches its field name exactly; getters and setters pass values through unchanged.
 */
package com.bravavio.ac18pro.module.bind_device.lt_bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LTBindResponseModel {

    /**
     * code and devid are boxed Integers, so a key missing from the JSON leaves them null rather
     * than zero, and unboxing them then throws.
     */
    @JSONField(name = "code")
    private Integer code;
    @JSONField(name = "msg")
    private String msg;
    @JSONField(name = "devid")
    private Integer devid;
    @JSONField(name = "devpwd")
    private String devpwd;
    @JSONField(name = "comid")
    private String comid;

    public Integer getCode() {
        return code;
    }

    public String getComid() {
        return comid;
    }

    public Integer getDevid() {
        return devid;
    }

    public String getDevpwd() {
        return devpwd;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public void setDevid(Integer devid) {
        this.devid = devid;
    }

    public void setDevpwd(String devpwd) {
        this.devpwd = devpwd;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
