/*
 * Base audio helper for older platform levels: it writes PCM to an AudioTrack from a byte array
 * and picks the microphone as the capture source. Subclasses override single methods for newer
 * levels.
 */
package glnk.audiodevice;

import android.media.AudioTrack;
import android.media.MediaRecorder;

import java.nio.ByteBuffer;

class AudioBaseVersion {

    private static final String TAG = "AudioBaseVersion";

    public AudioBaseVersion(){}

    /**
     * Uses the buffer's backing array from index 0, ignoring its position, so it needs a heap
     * ByteBuffer with an accessible array.
     */
    public int writeAudioTrack(AudioTrack audioTrack, ByteBuffer audioData, int sizeInBytes) {
        return audioTrack.write(audioData.array(), 0, sizeInBytes);
    }
    public int writeAudioTrack(AudioTrack audioTrack, byte[] audioRawByte) {
        // A null or empty array returns -1 without touching the track.
        if (audioRawByte == null) {
            return -1;
        }
        if (audioRawByte.length < 1) {
            return -1;
        }

        return audioTrack.write(audioRawByte, 0, audioRawByte.length);
    }

    public int getAudioSource() {
        return MediaRecorder.AudioSource.MIC;
    }

}
