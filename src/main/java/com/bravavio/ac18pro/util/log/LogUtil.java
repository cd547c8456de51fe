/*
 * Cuts a message longer than 3000 characters into consecutive pieces of at most that length, and
 * returns at once for null or shorter messages.
 */
package com.bravavio.ac18pro.util.log;

public class LogUtil {
    private static final int MAX_LEN = 3000;
    private static final String MARK = "###";

    public static void d(String tag, String message) {
        if (message == null) return;
        int len = message.length();
        if (len <= MAX_LEN) {

            return;
        }

        // 按 MAX_LEN 分段处理长日志
        int i = 0;
        while (i < len) {
            int end = Math.min(i + MAX_LEN, len);
            String sub = message.substring(i, end);
            i = end;
        }
    }
}
