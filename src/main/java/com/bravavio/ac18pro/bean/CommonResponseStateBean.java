package com.bravavio.ac18pro.bean;

/**
 * Plain answer of the account API: code (100000004 = token expired), success and message.
 */
public class CommonResponseStateBean {
    private Integer code;
    private boolean success;
    private String message;

    public Integer getCode() {
        return code;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
