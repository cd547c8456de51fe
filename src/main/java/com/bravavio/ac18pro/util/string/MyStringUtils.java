/*
 * Null-tolerant string helpers: text before the first '@' ('a@b@c' gives 'a'), and a test for
 * non-whitespace content.
 */
package com.bravavio.ac18pro.util.string;

public class MyStringUtils {

    public static String getBeforeFirstAt(String str) {
        if (str == null) {
            return null;
        } else {
            int index = str.indexOf('@');
            return index == -1 ? str : str.substring(0, index);
        }
    }

    public static boolean isNotBlank(String str) {
        return str == null ? false : str.trim().length() > 0;
    }
}
