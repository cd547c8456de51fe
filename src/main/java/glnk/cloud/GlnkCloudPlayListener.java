package glnk.cloud;

/**
 * Events of a cloud recording being played; callers override the ones they need.
 */
public class GlnkCloudPlayListener {
    public void onAVStreamFormat(byte[] format) {
    }

    public void onAudioData(byte[] data, int timestamp) {
    }

    public void onAudioDataPcm(byte[] data, int timestamp) {
    }

    public void onVideoData(byte[] data, int frameIndex, int timestamp, boolean isIFrame) {
    }

    public void onPlayDataRate(int bytesPerSecond) {
    }

    /** result -7005 marks the end of the recording. */
    public void onPlayEnds(int result) {
    }
}
