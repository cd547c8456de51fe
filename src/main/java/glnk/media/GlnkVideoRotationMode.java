/*
 * Four clockwise rotation modes, each holding its angle in degrees; for example,
 * GLNK_VIDEO_ROTATE_90_CLOCKWISE.getDegrees() returns 90.
 */
package glnk.media;

public enum GlnkVideoRotationMode {
    GLNK_VIDEO_ROTATE_0_CLOCKWISE(0),

    GLNK_VIDEO_ROTATE_90_CLOCKWISE(90),

    GLNK_VIDEO_ROTATE_180_CLOCKWISE(180),

    GLNK_VIDEO_ROTATE_270_CLOCKWISE(270);

    private final int mDegrees;

    GlnkVideoRotationMode(int degrees) {
        this.mDegrees = degrees;
    }

    public int getDegrees() {
        return mDegrees;
    }
}
