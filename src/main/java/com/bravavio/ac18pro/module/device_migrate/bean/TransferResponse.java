/*
 * Holds the outcome of a device transfer call as three read-only fields: a numeric code, a success
 * flag and a message text.
 */
package com.bravavio.ac18pro.module.device_migrate.bean;

/**
 * Answer of a device transfer.
 */
public class TransferResponse {
    private Integer code;
    private boolean success;
    private String message;

    public Integer getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
