// Stand-in for the vendor's SJPlayController player library (native decoders): it takes the
// stream, keeps the channels' parameters and reports each frame to the listener; it decodes nothing.
package com.sjplaycontroller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SJPlayController {
    public interface DataCBListener {
        void OnYuvDataCB(int chn, int frameType, long timestamp, int yuvHandle, int size, int width, int height);

        void OnPcmDataCB(int chn, int bitsPerSample, byte[] pcm, int size, int sampleRate, int channels, int timestamp);

        void OnAudioEncDataCB(int chn, byte[] data, int size);
    }

    private static final SJPlayController INSTANCE = new SJPlayController();
    private static final AtomicInteger NEXT = new AtomicInteger();
    /** Channel id -> {kind (0 video, 1 audio, 2 encoder), width or sample rate, height or channels}. */
    private static final Map<Integer, int[]> CHANNELS = new ConcurrentHashMap<>();
    private volatile DataCBListener mListener;

    public static SJPlayController getInstance() {
        return INSTANCE;
    }

    public void SetDataCbListener(DataCBListener listener) {
        mListener = listener;
    }

    public int CreateVideoPlayChn(int codec, int frameRate, int width, int height) {
        return open(0, width, height);
    }

    public int CreateAudioPlayChn(int codec, int sampleRate, int bitRate, int channels) {
        return open(1, sampleRate, channels);
    }

    public int DestroyPlayChn(int chn) {
        return CHANNELS.remove(chn) != null ? 0 : -1;
    }

    /** A video frame is reported with the channel's size and no picture (handle 0). */
    public int AddCodecData(int chn, int frameType, byte[] data, int size, long timestamp) {
        int[] c = CHANNELS.get(chn);
        DataCBListener l = mListener;
        if (c == null) {
            return -1;
        }
        if (c[0] == 0 && l != null) {
            l.OnYuvDataCB(chn, frameType, timestamp, 0, size, c[1], c[2]);
        }
        return 0;
    }

    public static int createAudioEncChn(int inRate, int inChannels, int outRate, int outChannels, int codec) {
        return open(2, outRate, outChannels);
    }

    public static void destroyAudioEncChn(int chn) {
        CHANNELS.remove(chn);
    }

    /** The "encoder" hands the PCM on unchanged. */
    public static int addPcmData(int chn, byte[] pcm, int size, int flag) {
        DataCBListener l = INSTANCE.mListener;
        if (!CHANNELS.containsKey(chn)) {
            return -1;
        }
        if (l != null) {
            l.OnAudioEncDataCB(chn, pcm, size);
        }
        return 0;
    }

    private static int open(int kind, int a, int b) {
        int id = NEXT.getAndIncrement();
        CHANNELS.put(id, new int[]{kind, a, b});
        return id;
    }
}
