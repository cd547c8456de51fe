/*
 * Loads the native z_lib_jni library on class init and exposes its byte-array compress and
 * uncompress functions.
 */
package com.fenveto.zlib;

public class JniZLib {

    static {
        try {
            System.loadLibrary("z_lib_jni");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private static final String TAG = "JniZLib";

    public native byte[] zLibCompress(byte[] input, int level);
    public native byte[] zLibUncompress(byte[] compressedData);

}
