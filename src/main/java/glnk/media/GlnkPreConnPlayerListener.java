package glnk.media;

/**
 * Registered through GlnkPreConnPlayer.setPlayerListener, which hands the same object to native
 * code.
 */
public interface GlnkPreConnPlayerListener {
    // Callback for the first video frame being rendered
    void onFirstFrameRendered(int width, int height);

    void onPBCtrlRsp(int code, int result);

    void onPBPlayRsp(int code, int result);

    // Callback for playback end
    void onPlaybackEnds();

    // Callback for playback error
    void onPlaybackError(int errorCode);

    // Callback for reporting playback timestamps
    void onPlaybackTimestamp(long currentTimestamp);

    void onStartStreamRsp(int result);

}
