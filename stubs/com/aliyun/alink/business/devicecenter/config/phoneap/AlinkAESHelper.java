// Stand-in for the Aliyun device-center AES helper: AES-128-CBC of the Wi-Fi password with the
// device's key, the IV taken from the random, as hex text.
package com.aliyun.alink.business.devicecenter.config.phoneap;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AlinkAESHelper {
    public static String encrypt128CBC(String text, String random, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                    new IvParameterSpec(Arrays.copyOf(random.getBytes(StandardCharsets.UTF_8), 16)));
            StringBuilder hex = new StringBuilder();
            for (byte b : c.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
