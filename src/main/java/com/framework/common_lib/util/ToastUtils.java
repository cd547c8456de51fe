/*
 * Short-toast entry point that forwards to ToastUtil.showShort.
 */
package com.framework.common_lib.util;

import com.framework.common_lib.ui.toast.ToastUtil;

public class ToastUtils {
    public static void showShort(CharSequence msg) {
        ToastUtil.showShort(msg);
    }
}
