/*
 * Converts between bytes and Base64 text in a single pass, without lookup tables for decoding.
 * encode processes three input bytes at a time into four symbols. decode builds the output from a
 * running bit buffer, emitting one byte each time eight bits have collected.
 */
package com.bravavio.ac18pro.util.jaldezo;

import java.io.ByteArrayOutputStream;

/**
 * Base64 (RFC 4648, standard alphabet) for the RC4 bodies: encode writes one padded line,
 * decode skips any byte outside the alphabet (line breaks, spaces) and stops at '='.
 */
public class Base64 {
    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    public static byte[] encode(byte[] data) {
        // Every started group of 3 bytes needs 4 characters, for example 4 bytes give (4+2)/3*4 =
        // 8.
        byte[] out = new byte[(data.length + 2) / 3 * 4];
        int o = 0;
        for (int i = 0; i < data.length; i += 3) {
            int n = Math.min(3, data.length - i);
            // Packs up to three bytes into the high 24 bits, with missing bytes as zero; for a
            // single 'M' (0x4D) v is 0x4D0000.
            int v = (data[i] & 0xff) << 16 | (n > 1 ? (data[i + 1] & 0xff) << 8 : 0) | (n > 2 ? data[i + 2] & 0xff : 0);
            for (int k = 0; k < 4; k++) {
                // A group of n bytes gives n+1 symbols and the rest are '='; for 0x4D0000 the
                // indexes 19 and 16 give "TQ==".
                out[o++] = k <= n ? ALPHABET[v >> (18 - 6 * k) & 63] : (byte) '=';
            }
        }
        return out;
    }

    public static byte[] decode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 3 / 4);
        int v = 0;
        int bits = 0;
        for (byte b : data) {
            if (b == '=') {
                break;
            }
            // Maps a symbol to its 6-bit value, or to -1 for any byte outside the alphabet, which
            // is then skipped.
            int d = b >= 'A' && b <= 'Z' ? b - 'A' : b >= 'a' && b <= 'z' ? b - 'a' + 26
                    : b >= '0' && b <= '9' ? b - '0' + 52 : b == '+' ? 62 : b == '/' ? 63 : -1;
            if (d < 0) {
                continue;
            }
            v = v << 6 | d;
            bits += 6;
            // Once 8 or more bits are buffered, the top 8 are written out. Higher bits lost by the
            // int shift are never read again, because only bits+8 low bits matter.
            if (bits >= 8) {
                bits -= 8;
                out.write(v >> bits & 0xff);
            }
        }
        // Leftover bits fewer than 8 at the end are dropped; the stream's capacity is only an
        // initial size.
        return out.toByteArray();
    }
}
