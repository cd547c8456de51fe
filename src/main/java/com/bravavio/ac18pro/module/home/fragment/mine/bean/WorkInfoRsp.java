package com.bravavio.ac18pro.module.home.fragment.mine.bean;

/**
 * Work information of an engineer account.
 */
public class WorkInfoRsp {
    private Integer code;
    private boolean success;
}
