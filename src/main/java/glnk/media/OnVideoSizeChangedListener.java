package glnk.media;

/**
 * Told by GlnkAViewRender when the decoded video size changes.
 */
public class OnVideoSizeChangedListener {
    public void onVideoSizeChanged(int width, int height) {
    }
}
