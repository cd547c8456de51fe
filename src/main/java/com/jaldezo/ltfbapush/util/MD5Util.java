/*
 * Produces lowercase hex MD5 digests of a string, of a string with a suffix appended, of a string
 * hashed several times, or of a file's contents read in chunks. Each overload turns the 16 digest
 * bytes into 32 hex characters, padding single-digit values with a leading zero. The repeated
 * variant feeds each hex result back into the single-string overload. Empty or null strings and
 * unusable files give an empty string instead of an exception.
 */
package com.jaldezo.ltfbapush.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Describe: MD5加密工具类
 */
public class MD5Util {

    /**
     * MD5加密
     *
     * @param origin 明文
     *
     * @return 密文
     */
    @NonNull
    public static String md5(String origin) {
        // Null or empty input returns "" before any digest is computed, so the @NonNull result
        // holds for these inputs too.
        if (TextUtils.isEmpty(origin)) return "";
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() with no charset uses the platform default encoding, which is UTF-8 on
            // Android, so non-ASCII text is hashed by those bytes.
            byte[] bs = digest.digest(origin.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : bs) {
                // Masking with 0xff turns the signed byte into 0..255; without it a byte of -1
                // would print as "ffffffff" instead of "ff".
                int i = b & 0xff;
                String hexString = Integer.toHexString(i);
                // Values below 16 give a single hex digit, e.g. 10 gives "a", padded to "0a"; this
                // keeps each byte at two characters and the whole result at 32.
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                stringBuilder.append(hexString);
            }
            result = stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            // If the MD5 algorithm is unavailable, the trace is printed and the initial "" is
            // returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * MD5文件加密
     *
     * @param file 文件
     *
     * @return 密文
     */
    @NonNull
    public static String md5(File file) {
        // Null, a directory or a missing path returns "" without opening anything.
        if (file == null || !file.isFile() || !file.exists()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) != -1) {
                // Only the len bytes actually read are fed in, so a short final chunk does not
                // hash leftover bytes from the previous read.
                digest.update(buffer, 0, len);
            }
            byte[] bs = digest.digest();
            for (byte b : bs) {
                int i = b & 0xff;
                String hexString = Integer.toHexString(i);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                stringBuilder.append(hexString);
            }
        } catch (Exception e) {
            // Hex is appended only after the whole file is digested, so any failure while opening
            // or reading leaves the builder empty and "" is returned.
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not hashing succeeded; a failure on close is printed
            // and does not change the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * MD5多次加密（二次加密、三次加密...）
     *
     * @param origin 明文
     * @param loop   加密次数
     *
     * @return 密文
     */
    @NonNull
    public static String md5(String origin, int loop) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        String result = md5(origin);
        // loop counts total passes: loop 3 gives md5(md5(md5(origin))), and a loop of 1, 0 or less
        // gives one pass; later passes hash the 32-character hex text, not the raw digest bytes.
        for (int i = 0; i < loop - 1; i++) {
            result = md5(result);
        }
        return result;
    }

    /**
     * MD5加盐加密
     *
     * @param origin 明文
     * @param salt   盐
     *
     * @return 密文
     */
    @NonNull
    public static String md5(String origin, String salt) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        String result = "";
        // The salt is appended after the text; an empty salt gives the same digest as md5(origin),
        // and a null salt is concatenated as the four characters "null".
        origin = origin + salt;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bs = digest.digest(origin.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : bs) {
                int i = b & 0xff;
                String hexString = Integer.toHexString(i);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                stringBuilder.append(hexString);
            }
            result = stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
