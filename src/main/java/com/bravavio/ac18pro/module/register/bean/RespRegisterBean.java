/*
 * Holds the server's success flag and message; code is kept but has no getter here.
 */
package com.bravavio.ac18pro.module.register.bean;

/**
 * Answer of register and change password.
 */
public class RespRegisterBean {
    private Integer code;
    private boolean success;
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
