/*
 * Applies an RC4-style stream cipher: GetKey permutes a 256-byte box from the password, and RC4
 * XORs the data with a keystream drawn from that box, so the same call both encrypts and decrypts.
 */
package com.jaldezo.ltfbapush.util;

/**
 * RC4 加解密
 */
public class RC4Cipher {

    public static byte[] RC4(byte[] data, String pass) {
        byte[] ndata = null;

        // Null data or password returns null instead of throwing.
        if (data == null || pass == null) {
            return ndata;
        }
        ndata = new byte[data.length];

        byte s[] = GetKey(pass.getBytes(), 256);

        int i = 0;
        int j = 0;
        for (int k = 0; k < data.length; k++) {
            i++;
            i %= s.length;

            byte tmp = s[i];
            j += toInt(s[i]);
            j %= s.length;
            s[i] = s[j];
            s[j] = tmp;

            ndata[k] = (byte) (data[k] ^ s[(toInt(s[i]) + toInt(s[j])) % s.length]);
        }
        return ndata;
    }


    public static byte[] GetKey(byte[] pass, int kLen) {
        byte mBox[] = new byte[kLen];
        for (int i = 0; i < kLen; i++) {
            mBox[i] = (byte) i;
        }
        int j = 0;
        for (int i = 0; i < kLen; i++) {
            // Password bytes are signed, so the sum can be negative; adding kLen and taking the
            // modulo again keeps j in 0..kLen-1. An empty password throws here, because i % 0 is
            // undefined.
            j = ((j + toInt(mBox[i]) + pass[i % pass.length]) % kLen + kLen) % kLen;
            byte tmp = mBox[i];
            mBox[i] = mBox[j];
            mBox[j] = tmp;
        }
        return mBox;
    }

    public static int toInt(byte val) {
        // Maps a signed byte to 0..255, so -1 becomes 255.
        int m = val + 256;
        m = m % 256;
        return m;
    }
}
