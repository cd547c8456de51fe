/*
 * Helper variant for Lollipop and above; it writes from a ByteBuffer directly instead of through a
 * byte array.
 */
package glnk.audiodevice;

import android.annotation.SuppressLint;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

class AudioOnLollipopOrHigher extends AudioBaseVersion {

    public AudioOnLollipopOrHigher(){
        super();
    }

    @SuppressLint("NewApi")
    @Override
    public int writeAudioTrack(AudioTrack audioTrack, ByteBuffer audioData, int sizeInBytes) {
        // Writes from the buffer's current position and blocks until all sizeInBytes are queued or
        // an error occurs.
        return audioTrack.write(audioData, sizeInBytes, AudioTrack.WRITE_BLOCKING);
    }


}
