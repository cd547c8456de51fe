// Stand-in for OpenCV's Mat (org.opencv.core; the served OpenCV AAR is native only): the app names
// it only as the type of a detected QR code's corner points, which are kept here as x, y pairs.
package org.opencv.core;

public class Mat {
    private final float[] data;

    public Mat(float[] data) {
        this.data = data;
    }

    public float[] getData() {
        return data;
    }
}
