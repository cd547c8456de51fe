package com.bravavio.ac18pro.util.audio;

import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays PCM blocks as they come (the configuration sound wave) through one streaming AudioTrack.
 */
public class StreamAudioPlayer {
    private static StreamAudioPlayer instance;
    private AudioTrack audioTrack;

    public static synchronized StreamAudioPlayer getInstance() {
        if (instance == null) {
            instance = new StreamAudioPlayer();
        }
        return instance;
    }

    /**
     * Opens the track; an earlier one is released first. The buffer is at least the platform's
     * minimum for the format.
     */
    public synchronized void init(int sampleRate, int channelConfig, int audioFormat, int bufferSize) {
        release();
        int minSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat,
                Math.max(minSize, bufferSize), AudioTrack.MODE_STREAM);
        audioTrack.play();
    }

    /**
     * Writes len bytes of data; nothing happens before init or after release.
     */
    public synchronized void play(byte[] data, int len) {
        if (audioTrack != null) {
            audioTrack.write(data, 0, len);
        }
    }

    public synchronized void release() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }
}
