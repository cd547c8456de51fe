package com.bravavio.ac18pro.util.androidble.util;

/**
 * 数据类型转换
 */
public class TypeConversion {

    /**
     * The first len bytes as upper-case hex pairs separated by spaces, e.g. {0x0a, 0xff} gives
     * "0A FF".
     */
    public static String bytes2HexString(byte[] b, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len && i < b.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b[i] & 0xff));
        }
        return sb.toString();
    }
}
