/*
 * Turns strings into a Base64 text form of RC4Cipher.RC4 output and back, with each encoder and
 * decoder pair either fixed to one AuthManager key or taking the key from the caller. Encoding
 * runs RC4Cipher.RC4 on the text's bytes and then Base64-encodes the result. Decoding
 * Base64-decodes first and then applies RC4Cipher.RC4 with the same key, so a value decodes only
 * with the method that pairs with its encoder. No state is kept between calls.
 */
package com.bravavio.ac18pro.util.jaldezo;

import com.fenveto.secure.AuthManager;

public class RC4_Base64_encode_decode {

    public static String decode(String encoded) {
        // A null argument throws NullPointerException at getBytes. Bytes and text convert through
        // the platform default charset, so non-ASCII text round-trips only where both sides share
        // that charset.
        byte[] bytes = RC4Cipher.RC4(Base64.decode(encoded.getBytes()), AuthManager.getGLNK_RC4_KEY());
        return new String(bytes);
    }

    /**
     * Use this with the instance method encode3(plain, key), passing the same key string.
     */
    public static String decode3(String encoded, String key) {
        byte[] bytes = RC4Cipher.RC4(Base64.decode(encoded.getBytes()), key);
        return new String(bytes);
    }

    public static String decodeDevAnJia(String encoded) {
        String clientKey = AuthManager.getGLNK_CLIENT_KEY();
        byte[] bytes = RC4Cipher.RC4(Base64.decode(encoded.getBytes()), clientKey);
        return new String(bytes);
    }

    public static String decodeDevPush(String encoded) {
        byte[] bytes = RC4Cipher.RC4(Base64.decode(encoded.getBytes()), AuthManager.getGLNK_RC4_ALI_GOOLINK_CLOUD());
        return new String(bytes);
    }

    public static String encode(String plain) {
        byte[] bytes = Base64.encode(RC4Cipher.RC4(plain.getBytes(), AuthManager.getGLNK_RC4_KEY()));
        return new String(bytes);
    }

    public static String encodeDevAnJia(String plain) {
        String clientKey = AuthManager.getGLNK_CLIENT_KEY();
        byte[] bytes = Base64.encode(RC4Cipher.RC4(plain.getBytes(), clientKey));
        return new String(bytes);
    }

    public static String encodeDevPush(String plain) {
        byte[] bytes = Base64.encode(RC4Cipher.RC4(plain.getBytes(), AuthManager.getGLNK_RC4_ALI_GOOLINK_CLOUD()));
        return new String(bytes);
    }

    /**
     * Unlike most members, decode2 and encode2 are instance methods, so callers need an object;
     * they pair with each other on the GOOLINKPUSH_IDO key.
     */
    public String decode2(String encoded) {
        byte[] bytes = RC4Cipher.RC4(Base64.decode(encoded.getBytes()), AuthManager.getGLNK_GOOLINKPUSH_IDO());
        return new String(bytes);
    }

    public String encode2(String plain) {
        byte[] bytes = Base64.encode(RC4Cipher.RC4(plain.getBytes(), AuthManager.getGLNK_GOOLINKPUSH_IDO()));
        return new String(bytes);
    }

    public String encode3(String plain, String key) {
        byte[] bytes = Base64.encode(RC4Cipher.RC4(plain.getBytes(), key));
        return new String(bytes);
    }

    /**
     * This overload of decode3 uses a fixed key, so it pairs with the one-argument encode3 and not
     * with encode3(plain, key).
     */
    public static String decode3(String encoded) {
        byte[] bytes = RC4Cipher.RC4(Base64.decode(encoded.getBytes()), AuthManager.getGLNK_GOOLINK_2014());
        return new String(bytes);
    }

    public static String encode3(String plain) {
        byte[] bytes = Base64.encode(RC4Cipher.RC4(plain.getBytes(), AuthManager.getGLNK_GOOLINK_2014()));
        return new String(bytes);
    }

}
