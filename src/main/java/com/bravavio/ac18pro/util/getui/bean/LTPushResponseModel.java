package com.bravavio.ac18pro.util.getui.bean;

/**
 * Answer of the push registration (pda_more_api.php): code and msg.
 */
public class LTPushResponseModel {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
