// Stand-in for the vendor's sound-wave Wi-Fi setup library: it turns the bytes into tones, one
// 50 ms tone of 1000 + 200 * n Hz per 4-bit nibble n, as 16 kHz 16-bit mono PCM, handed out in
// blocks; GetPcm returns null once a whole round has been handed out.
package com.sj.soundwave;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class CwSoundwaveCtrl {
    private static final int RATE = 16000;
    private static final int TONE_SAMPLES = RATE / 20;
    private static final int BLOCK = TONE_SAMPLES * 2;
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, int[]> POS = new ConcurrentHashMap<>();
    private static final Map<Long, byte[]> PCM = new ConcurrentHashMap<>();

    public static void init() {
    }

    public static long Start(byte[] data, int len) {
        byte[] pcm = new byte[len * 2 * BLOCK];
        for (int i = 0; i < len * 2; i++) {
            int nibble = (i % 2 == 0 ? data[i / 2] >> 4 : data[i / 2]) & 0xF;
            double step = 2 * Math.PI * (1000 + 200 * nibble) / RATE;
            for (int s = 0; s < TONE_SAMPLES; s++) {
                short v = (short) (Math.sin(step * s) * 12000);
                pcm[i * BLOCK + 2 * s] = (byte) v;
                pcm[i * BLOCK + 2 * s + 1] = (byte) (v >> 8);
            }
        }
        long h = NEXT.getAndIncrement();
        PCM.put(h, pcm);
        POS.put(h, new int[1]);
        return h;
    }

    public static long GetOutPcmSize(long handle) {
        return BLOCK;
    }

    public static byte[] GetPcm(long handle) {
        byte[] pcm = PCM.get(handle);
        int[] pos = POS.get(handle);
        if (pcm == null || pos[0] >= pcm.length) {
            return null;
        }
        byte[] out = java.util.Arrays.copyOfRange(pcm, pos[0], pos[0] + BLOCK);
        pos[0] += BLOCK;
        return out;
    }

    public static void Reset(long handle) {
        int[] pos = POS.get(handle);
        if (pos != null) {
            pos[0] = 0;
        }
    }

    public static void Stop(long handle) {
        PCM.remove(handle);
        POS.remove(handle);
    }
}
