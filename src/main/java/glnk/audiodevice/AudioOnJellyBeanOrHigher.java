/*
 * Helper variant for Jelly Bean and above; it keeps base writes and still returns the microphone
 * source.
 */
package glnk.audiodevice;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;

class AudioOnJellyBeanOrHigher extends AudioBaseVersion {

    public AudioOnJellyBeanOrHigher(){
        super();
    }

    @SuppressLint("NewApi")
    @Override
    public int getAudioSource() {
        return MediaRecorder.AudioSource.MIC;
    }

}
