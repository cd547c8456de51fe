/*
 * Offers logging entry points gated by LTFBAConfigure.DEBUG. log(String) and error(String) skip
 * empty messages and pass them under LOG_TAG to i and e. Those, and the other tag-and-message
 * methods, test only the flag, the tag and the message and produce no output.
 */
package com.jaldezo.ltfbapush.util;

import android.text.TextUtils;

import com.jaldezo.ltfbapush.main.LTFBAConfigure;

/**
 * 日志工具类，实际输出已移除，仅保留调用入口
 */
public class ULog {

    private static final String LOG_TAG = "PushSdkLog";

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private ULog() {
    }

    /**
     * 字符串打印日志
     *
     * @param message 日志内容
     */
    public static void log(String message) {
        if (LTFBAConfigure.DEBUG) {
            if (!TextUtils.isEmpty(message)) {
                i(LOG_TAG, message);
            }
        }
    }

    /**
     * 字符串打印错误日志
     *
     * @param message 日志内容
     */
    public static void error(String message) {
        if (LTFBAConfigure.DEBUG) {
            if (!TextUtils.isEmpty(message)) {
                // The message is already non-empty here, so concatenating it with "" leaves its
                // text unchanged.
                e(LOG_TAG, "" + message);
            }
        }
    }

    public static void v(String tag, String log) {
        if (LTFBAConfigure.DEBUG) {
            if (!TextUtils.isEmpty(tag)) {
                TextUtils.isEmpty(log);
            }
        }
    }

    public static void d(String tag, String log) {
        if (LTFBAConfigure.DEBUG) {
            if (!TextUtils.isEmpty(tag)) {
                TextUtils.isEmpty(log);
            }
        }
    }

    public static void w(String tag, String log) {
        if (LTFBAConfigure.DEBUG) {
            if (!TextUtils.isEmpty(tag)) {
                TextUtils.isEmpty(log);
            }
        }
    }

    public static void e(String tag, String log) {
        if (LTFBAConfigure.DEBUG) {
            if (!TextUtils.isEmpty(tag)) {
                TextUtils.isEmpty(log);
            }
        }
    }

    public static void i(String tag, String log) {
        if (LTFBAConfigure.DEBUG) {
            if (!TextUtils.isEmpty(tag)) {
                TextUtils.isEmpty(log);
            }
        }
    }

    /**
     * Unlike log(String), this overload takes its own tag and does not go through i.
     */
    public static void log(String tag, String log) {
        if (LTFBAConfigure.DEBUG) {
            if (!TextUtils.isEmpty(tag)) {
                TextUtils.isEmpty(log);
            }
        }
    }
}
