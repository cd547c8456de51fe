/*
 * An empty implementation of the zoomable texture view listener. Both tap callbacks return false,
 * and the scale and long-press callbacks do nothing, so a subclass can override only the callbacks
 * it handles.
 */
package com.bravavio.ac18pro.view.playback_gun_ball_view;

import android.view.MotionEvent;

import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;

public class OnZoomableTextureListenerAdapter implements ZoomableTextureView.OnZoomableTextureListener {
    @Override
    public boolean onDoubleTap(ZoomableTextureView view, MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(ZoomableTextureView view, MotionEvent e) {
        return false;
    }

    @Override
    public void onScaleChanged(ZoomableTextureView view, float scaleFactor) {

    }

    @Override
    public void onLongPress(ZoomableTextureView view, MotionEvent e) {

    }
}
