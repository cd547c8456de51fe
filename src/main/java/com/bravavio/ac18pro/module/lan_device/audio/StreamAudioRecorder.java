package com.bravavio.ac18pro.module.lan_device.audio;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

/**
 * Microphone capture for talk-back: reads raw PCM on its own thread and hands every buffer to
 * the callback. One capture at a time.
 */
public class StreamAudioRecorder {

    public interface AudioDataCallback {
        /** One captured buffer: size bytes of data, timestamp in ms since boot. */
        void onAudioRawDataCB(byte[] data, int size, long timestamp);

        void onAudioRecordError();
    }

    private static final StreamAudioRecorder INSTANCE = new StreamAudioRecorder();

    private AudioRecord audioRecord;
    private Thread recordThread;

    public static StreamAudioRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Starts capturing; a running capture is stopped first. Throws IllegalStateException when
     * the microphone cannot be opened with these parameters.
     */
    @SuppressLint("MissingPermission")
    public synchronized void start(int sampleRate, int channelConfig, int audioFormat, int bufferSize,
                                   AudioDataCallback callback) {
        stop();
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        if (minSize <= 0) {
            throw new IllegalStateException("unsupported audio parameters");
        }
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                audioFormat, Math.max(minSize, bufferSize));
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("AudioRecord not initialized");
        }
        record.startRecording();
        audioRecord = record;
        recordThread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            while (!Thread.currentThread().isInterrupted()) {
                int read = record.read(buffer, 0, bufferSize);
                if (read < 0) {
                    callback.onAudioRecordError();
                    break;
                }
                if (read > 0) {
                    callback.onAudioRawDataCB(buffer, read, SystemClock.elapsedRealtime());
                }
            }
        }, "StreamAudioRecorder");
        recordThread.start();
    }

    /** Stops the capture and frees the microphone; does nothing when none runs. */
    public synchronized void stop() {
        if (audioRecord == null) {
            return;
        }
        recordThread.interrupt();
        try {
            audioRecord.stop();
            // stop() makes a blocked read return; wait for the thread before freeing the record.
            recordThread.join(1000);
        } catch (IllegalStateException | InterruptedException ignored) {
            // already stopped
        }
        audioRecord.release();
        audioRecord = null;
        recordThread = null;
    }
}
