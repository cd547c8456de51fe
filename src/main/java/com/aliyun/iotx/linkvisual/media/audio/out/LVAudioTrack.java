/*
 * Wraps one streaming Android AudioTrack for PCM playback. startPlay replaces any existing track
 * with one configured from the sample rate, channel count and codec id, and reapplies a pending
 * mute. write feeds bytes to the track, and stopPlay stops and releases it. The muted flag lives
 * apart from the track, so a mute set while no track exists takes effect on the next startPlay.
 */
package com.aliyun.iotx.linkvisual.media.audio.out;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.ArrayMap;
import android.util.Log;

import com.aliyun.alink.linksdk.tools.ALog;

import audio.AudioUtils;

public class LVAudioTrack {

    public static final String TAG = "LVAudioTrack";

    public AudioTrack audioTrack;

    /**
     * Requested mute state. It persists when the track is recreated and, together with
     * AudioUtils.isMuted, decides whether write drops data.
     */
    public boolean muted = false;

    public boolean mute(boolean enable) {
        // Asking for the state already in force returns true at once without touching the track.
        if (muted == enable) {
            return true;
        }
        Log.d(TAG, "mute " + enable);
        boolean ret = false;
        // The flag is stored before the track is checked. With no track the call returns false,
        // yet the next startPlay still applies the mute.
        muted = enable;
        do {
            if (muted) {
                if (audioTrack != null) {
                    audioTrack.setVolume(0);
                    // Muting reports success without checking the setVolume result, whereas
                    // unmuting below requires AudioTrack.SUCCESS.
                    ret = true;
                    break;
                }
            } else {
                if (audioTrack != null) {
                    int r = audioTrack.setVolume(1.0f);
                    if (r == AudioTrack.SUCCESS) {
                        ret = true;
                        break;
                    }
                }
            }
        } while (false);
        return ret;
    }

    public boolean isPlaying() {
        if (audioTrack != null)
            if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
                return true;
        return false;
    }

    public boolean startPlay(int sampleRate, int channelCount, int codecId, boolean feedbackMode) {

        ALog.d(TAG, "startPlay");

        int streamType = AudioManager.STREAM_MUSIC;
        // Feedback mode plays on the voice-call stream instead of the music stream.
        if (feedbackMode) streamType = AudioManager.STREAM_VOICE_CALL;

        try {
            do {
                ArrayMap cache = AudioUtils.cache;

                int channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                // Any channel count other than 2, including 1 or 6, is played as mono.
                if (channelCount != 2)
                    channelConfig = AudioFormat.CHANNEL_OUT_MONO;

                int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                // Codec id 8 selects 8-bit PCM; every other id gets 16-bit PCM.
                if (codecId == 8)
                    audioFormat = AudioFormat.ENCODING_PCM_8BIT;

                int bufferSize = AudioUtils.getBufferSize(sampleRate, channelCount, codecId);
                if (audioTrack != null) {
                    audioTrack.release();
                    audioTrack = null;
                }
                audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
                audioTrack.play();

                if (muted) {
                    audioTrack.setVolume(0);
                }
                return true;

            } while (false);
        } catch (IllegalStateException | IllegalArgumentException e) {
            ALog.e(TAG, e.getMessage());
            e.printStackTrace();
            // A track whose construction or play failed is released, so the object returns to the
            // no-track state and later calls see null.
            if (audioTrack != null) {
                audioTrack.release();
                audioTrack = null;
            }
        }

        return false;
    }

    public boolean stopPlay() {

        ALog.d(TAG, "stopPlay");

        if (audioTrack != null) {
            try {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
                return true;
            } catch (IllegalStateException | IllegalArgumentException e) {
            }
        }

        return false;
    }

    public boolean write(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        do {
            // Data is dropped and reported as written only when both the global AudioUtils mute
            // and this instance's flag are set.
            if (AudioUtils.isMuted() && muted)
                return true;

            if (audioTrack != null) {
                int ret = audioTrack.write(audioData, offsetInBytes, sizeInBytes);
                if (ret < 0) {
                    String errMsg = "write error ret="+ret;
                    ALog.e(TAG, errMsg);
                    break;
                }
                // A short write still counts as success if at least half the bytes were accepted.
                // With sizeInBytes 1024, a return of 512 passes and 511 fails.
                if (ret < sizeInBytes/2) {
                    String errMsg = "write error ret="+ret+" < "+sizeInBytes;
                    ALog.e(TAG, errMsg);
                    break;
                }
                return true;
            }
        } while (false);

        return false;
    }
}
