package com.bravavio.ac18pro.view.live_player_view;

import android.content.Context;
import android.util.AttributeSet;

import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;

/**
 * Video surface of the playback players: the LinkVisual zoomable texture (pinch 1x to 4x), whose
 * taps and scale changes reach a listener set with setOnZoomableTextureListener.
 */
public class CustomZoomableTextureView extends ZoomableTextureView {
    public CustomZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
