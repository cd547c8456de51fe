/*
 * Wraps the platform acoustic echo canceler behind the DefaultEchoCanceler interface, so callers
 * can enable, query and release it like the no-op default. The create factory ties the effect to
 * an AudioRecord's audio session.
 */
package glnk.audiodevice;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;

class AndroidAcousticEchoCanceler extends DefaultEchoCanceler {
    private static final String TAG
    = "AndroidAcousticEchoCanceler-Java";
    private AcousticEchoCanceler aec;
    public AndroidAcousticEchoCanceler(AcousticEchoCanceler aec) {
        this.aec = aec;
    }
    
    @SuppressLint("NewApi")
    public static AndroidAcousticEchoCanceler create(AudioRecord audioRecord) {
        AcousticEchoCanceler aec
        = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
        // The platform returns null when it cannot build the effect for this session, so callers
        // must check for null before use.
        if (aec == null) {
            return null;
        }
        audioRecord.getAudioSessionId();
        audioRecord.getAudioFormat();
        audioRecord.getChannelCount();
        audioRecord.getSampleRate();
        
        boolean aecIsAvailable = AcousticEchoCanceler.isAvailable();
        
        return new AndroidAcousticEchoCanceler(aec);
    }
    
    @Override
    @SuppressLint("NewApi")
    public boolean getEnabled() {
        aec.getDescriptor();
        // Reports the effect's current enabled state as the platform sees it.
        return aec.getEnabled();
    }

    @Override
    public void release() {
        aec.release();
    }

    @Override
    public int setEnabled(boolean enable) {
        // Returns the platform status code; AudioEffect.SUCCESS is 0.
        return aec.setEnabled(enable);
    }

}
