package com.bravavio.ac18pro.util.jaldezo;

import com.fenveto.secure.AuthManager;

public class RC4_Base64_encode_decode {

    public static String decode(String str) {
        byte[] bytes = RC4Cipher.RC4(Base64.decode(str.getBytes()), AuthManager.getGLNK_RC4_KEY());
        return new String(bytes);
    }

    public static String decode3(String str, String key) {
        byte[] bytes = RC4Cipher.RC4(Base64.decode(str.getBytes()), key);
        return new String(bytes);
    }

    public static String decodeDevAnJia(String str) {
        String clientKey = AuthManager.getGLNK_CLIENT_KEY();
        byte[] bytes = RC4Cipher.RC4(Base64.decode(str.getBytes()), clientKey);
        return new String(bytes);
    }

    public static String decodeDevPush(String str) {
        byte[] bytes = RC4Cipher.RC4(Base64.decode(str.getBytes()), AuthManager.getGLNK_RC4_ALI_GOOLINK_CLOUD());
        return new String(bytes);
    }

    public static String encode(String str) {
        byte[] bytes = Base64.encode(RC4Cipher.RC4(str.getBytes(), AuthManager.getGLNK_RC4_KEY()));
        return new String(bytes);
    }

    public static String encodeDevAnJia(String str) {
        String clientKey = AuthManager.getGLNK_CLIENT_KEY();
        byte[] bytes = Base64.encode(RC4Cipher.RC4(str.getBytes(), clientKey));
        return new String(bytes);
    }

    public static String encodeDevPush(String str) {
        byte[] bytes = Base64.encode(RC4Cipher.RC4(str.getBytes(), AuthManager.getGLNK_RC4_ALI_GOOLINK_CLOUD()));
        return new String(bytes);
    }

    public String decode2(String str) {
        byte[] bytes = RC4Cipher.RC4(Base64.decode(str.getBytes()), AuthManager.getGLNK_GOOLINKPUSH_IDO());
        return new String(bytes);
    }

    public String encode2(String str) {
        byte[] bytes = Base64.encode(RC4Cipher.RC4(str.getBytes(), AuthManager.getGLNK_GOOLINKPUSH_IDO()));
        return new String(bytes);
    }

    public String encode3(String str, String key) {
        byte[] bytes = Base64.encode(RC4Cipher.RC4(str.getBytes(), key));
        return new String(bytes);
    }

    public static String decode3(String str) {
        byte[] bytes = RC4Cipher.RC4(Base64.decode(str.getBytes()), AuthManager.getGLNK_GOOLINK_2014());
        return new String(bytes);
    }

    public static String encode3(String str) {
        byte[] bytes = Base64.encode(RC4Cipher.RC4(str.getBytes(), AuthManager.getGLNK_GOOLINK_2014()));
        return new String(bytes);
    }

}
