// Stand-in for the audio helper of the LinkVisual player: the track buffer size from the format,
// a cache map the track reads, and the global mute switch (off).
package audio;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.ArrayMap;

public class AudioUtils {
    public static ArrayMap<String, Object> cache = new ArrayMap<>();
    private static volatile boolean sMuted;

    /** Codec id 8 is 8-bit PCM, every other id 16-bit; any channel count but 2 is mono. */
    public static int getBufferSize(int sampleRate, int channelCount, int codecId) {
        int channelConfig = channelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int encoding = codecId == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        int min = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        return Math.max(min, sampleRate * channelCount * (codecId == 8 ? 1 : 2) / 10);
    }

    public static boolean isMuted() {
        return sMuted;
    }
}
