/*
 * Implements RC4. GetKey builds a permutation of 0..kLen-1 from the password bytes. RC4 then runs
 * the keystream over that permutation and XORs it with the data. A new box is made on every call,
 * so the same password and input always give the same output. Applying RC4 twice with one password
 * returns the original bytes.
 */
package com.bravavio.ac18pro.util.jaldezo;

public class RC4Cipher {

    /**
     * Starts from the identity permutation and swaps each slot with a position chosen by the box
     * value, the running j and a repeating password byte.
     */
    public static byte[] GetKey(byte[] pass, int kLen) {
        byte[] mBox = new byte[kLen];
        for (int i = 0; i < mBox.length; i++) {
            mBox[i] = (byte) i;
        }
        int j = 0;
        for (int i = 0; i < mBox.length; i++) {
            // 密码字节按有符号值参与计算
            j = ((toInt(mBox[i]) + j + pass[i % pass.length]) % mBox.length + mBox.length) % mBox.length;
            byte temp = mBox[i];
            mBox[i] = mBox[j];
            mBox[j] = temp;
        }
        return mBox;
    }

    //加解密
    public static byte[] RC4(byte[] data, String pass) {

        // A null input or password returns null, not an exception.
        if (data == null || pass == null)
            return null;

        byte[] output = new byte[data.length];

        // The password is turned into bytes with the platform default charset, so both sides must
        // use the same one to get the same key.
        byte[] mBox = GetKey(pass.getBytes(), 256);
        // 加密
        int i = 0;
        int j = 0;

        for (int offset = 0; offset < data.length; offset++) {
            i = (i + 1) % mBox.length;
            j = (j + toInt(mBox[i])) % mBox.length;
            byte temp = mBox[i];
            mBox[i] = mBox[j];
            mBox[j] = temp;
            byte a = data[offset];
            //轉成INT
            int b = toInt(mBox[i]);
            // Each output byte is the input byte XOR the box entry at (box[j]+box[i]) mod 256, so
            // encrypting and decrypting are the same operation.
            output[offset] = (byte) (a ^ toInt(mBox[(toInt(mBox[j]) + b) % mBox.length]));
        } // end for

        return output;

    }

    public static int toInt(byte b) {
        // Reads a byte as unsigned: -1 gives 255 and 5 stays 5.
        return (b + 256) % 256;
    }


}
