package com.bravavio.ac18pro.bean;

/**
 * Plain answer of the AIot99 API: code (2xx = done) and msg.
 */
public class CommonRspAIot99StateBean {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
