package com.bravavio.ac18pro.module.lan_device.audio;

import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays raw PCM buffers through an AudioTrack in stream mode (the camera's talk-back audio).
 */
public class StreamAudioPlayer {
    private AudioTrack audioTrack;

    /** Opens the track; a track still open is released first. */
    public synchronized void init(int sampleRateInHz, int channelConfig, int audioFormat, int bufferSize) {
        release();
        int minSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, channelConfig, audioFormat,
                Math.max(minSize, bufferSize), AudioTrack.MODE_STREAM);
        audioTrack.play();
    }

    /** Writes len bytes; false when no track is open or the write fails. */
    public synchronized boolean play(byte[] data, int len) {
        return audioTrack != null && audioTrack.write(data, 0, len) >= 0;
    }

    public synchronized void release() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }
}
