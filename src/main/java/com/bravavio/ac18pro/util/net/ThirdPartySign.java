/*
 * Builds request signatures and random strings for a third-party API. sign sorts the parameter
 * keys, concatenates key and value pairs between two copies of the secret key, hashes the result
 * with MD5 or SHA-1 and renders the digest as uppercase hex. Both digest helpers turn algorithm
 * failures into IOException, so sign handles every failure in one catch and returns null.
 */
package com.bravavio.ac18pro.util.net;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Random;

public class ThirdPartySign {

   private static String TAG = "ThirdPartySign";


    private static String byte2hex(byte[] bytes) {
        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte into 0–255, for example -1 becomes "ff"
            // rather than a sign-extended value.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Pads single-digit bytes so that each byte maps to exactly two characters, for
            // example 0x0A becomes "0A".
            if (hex.length() == 1) {
                sign.append("0");
            }
            sign.append(hex.toUpperCase());
        }
        return sign.toString();
    }
    public static String generateRandomAlphaNumeric(int length) {
        // 36 possible characters, lowercase letters and digits, and a length of 0 returns an empty
        // string.
        final String allCharacters = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        Random random = new SecureRandom();

        for (int i = 0; i < length; i++) {
            int randomIndex = random.nextInt(allCharacters.length());
            char randomChar = allCharacters.charAt(randomIndex);
            sb.append(randomChar);
        }

        return sb.toString();
    }

    private static byte[] getMD5Digests(String encryptText) throws IOException {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            return messageDigest.digest(encryptText.getBytes("UTF-8"));
        } catch (GeneralSecurityException gse) {
            throw new IOException(gse);
        }
    }

    private static byte[] getSHA1Digest(String text) throws IOException {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return md.digest(text.getBytes("UTF-8"));
        } catch (GeneralSecurityException gse) {
            throw new IOException(gse);
        }
    }

    /**
     * 按键名排序拼接参数，首尾加上密钥后计算摘要（signType 为 "2" 时用 MD5，否则用 SHA-1）。
     */
    public static String sign(Map<String, String> params, String secretKey, String signType) {
        try {
            StringBuilder sb = new StringBuilder();
            ArrayList<String> keys = new ArrayList<String>(params.size());
            keys.addAll(params.keySet());
            // Keys sort in natural String order, for example {b=2, a=1} with key K produces
            // "Ka1b2K" before hashing.
            Collections.sort(keys);
            sb.append(secretKey);
            for (String key : keys) {
                sb.append(key);
                // Each value must be non-null, because toString() is called on it directly.
                sb.append(params.get(key).toString());
            }

            sb.append(secretKey);
            // signType must be non-null, where "2" selects MD5 and any other value selects SHA-1.
            return byte2hex(signType.equals("2") ? getMD5Digests(sb.toString()) : getSHA1Digest(sb.toString()));

        } catch (IOException e) {
            e.getLocalizedMessage();
        }
        return null;
    }
}
