package com.bravavio.ac18pro.module.register.bean;

/**
 * Reply of the account server to register and change-password requests.
 */
public class RespRegisterBean {
    private Integer code;
    private String message;
    private Boolean success;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** A reply without "success" counts as a failure. */
    public boolean getSuccess() {
        return Boolean.TRUE.equals(success);
    }
}
