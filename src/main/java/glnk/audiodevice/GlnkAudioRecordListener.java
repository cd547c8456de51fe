package glnk.audiodevice;

/**
 * Receives the PCM chunks that GlnkAudioRecord captures, on the recording thread.
 */
public class GlnkAudioRecordListener {
    public void onPcmData(byte[] pcm) {
    }
}
