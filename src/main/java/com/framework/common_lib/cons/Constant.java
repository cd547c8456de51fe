/*
 * Holds the shared action string for the app crash broadcast.
 */
package com.framework.common_lib.cons;

/**
 * @description 功能描述 常量
 */
public class Constant {

    public final static String APP_CRASH_ACTION ="app_crash_receive_action";
}
