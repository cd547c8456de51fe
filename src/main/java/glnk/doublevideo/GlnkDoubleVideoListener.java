package glnk.doublevideo;

/**
 * Results of opening and closing two-way video and audio with GlnkDoubleVideo.
 */
public interface GlnkDoubleVideoListener {
    void onOpenDoubleVideoResult(String result);

    void onCloseDoubleVideoResult(String result);

    void onOpenDoubleAudioResult(String result);

    void onCloseDoubleAudioResult(String result);
}
