/*
 * Loads a native library when the class is first initialized and exposes static native methods:
 * one takes a string, the others return strings from native code.
 */
package com.fenveto.secure;

public class AuthManager {
    static {
        System.loadLibrary("auth-lib");
    }
    public static native void initSign(String sign);

    public static native String getGLNK_GOOLINKPUSH_IDO();

    public static native String getGLNK_GOOLINK_2014();

    public static native String getGLNK_CLIENT_KEY();

    public static native String getGLNK_RC4_ALI_GOOLINK_CLOUD();

    public static native String getGLNK_RC4_KEY();
}
