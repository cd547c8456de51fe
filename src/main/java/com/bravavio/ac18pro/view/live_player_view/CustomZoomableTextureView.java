package com.bravavio.ac18pro.view.live_player_view;

import android.content.Context;
import android.util.AttributeSet;

import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;

/**
 * Video surface of the playback players: the LinkVisual texture view, zooming its picture by pinch
 * and reporting taps to its zoom listener; taps still reach the click listener.
 */
public class CustomZoomableTextureView extends ZoomableTextureView {

    public CustomZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
