package com.jaldezo.ltcodec;

/**
 * Receives each H.264 frame the camera encoder produces.
 */
public interface CameraEncoderH264Callback {
    void onEncodeH264Callback(byte[] buffer, boolean isKeyFrame);
}
