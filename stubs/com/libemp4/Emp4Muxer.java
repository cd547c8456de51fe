// Stand-in for the vendor's libEmp4 muxer: it writes the recorded video NAL units and audio frames
// to the file one after the other as they come (no MP4 boxes), so a recording has its data.
package com.libemp4;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Emp4Muxer {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, FileOutputStream> FILES = new ConcurrentHashMap<>();

    /** Returns a handle, or 0 when the file cannot be created. */
    public static long Emp4MuxerOpen(String path, int videoCodec, int width, int height, int frameRate, int gop,
                                     int audioEnable, int audioCodec, int sampleRate, int channels,
                                     int audioFrameSize, int maxDurationSec) {
        try {
            long h = NEXT.getAndIncrement();
            FILES.put(h, new FileOutputStream(path));
            return h;
        } catch (IOException e) {
            return 0;
        }
    }

    public static int Emp4MuxerWriteVideoNALU(long handle, int frameType, byte[] data, int size, long timestamp) {
        return write(handle, data, size);
    }

    public static int Emp4MuxerWriteAudio(long handle, byte[] data, int size, long timestamp) {
        return write(handle, data, size);
    }

    public static int Emp4MuxerClose(long handle) {
        FileOutputStream out = FILES.remove(handle);
        try {
            if (out != null) {
                out.close();
            }
            return out != null ? 0 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    private static int write(long handle, byte[] data, int size) {
        FileOutputStream out = FILES.get(handle);
        try {
            if (out == null) {
                return -1;
            }
            out.write(data, 0, size);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
