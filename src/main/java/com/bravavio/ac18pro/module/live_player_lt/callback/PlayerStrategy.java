/*
 * Wraps one device's live player behind a view. A caller creates the view, prepares it with a
 * device, then plays, stops and finally releases it. It can also toggle a selection background,
 * attach event callbacks and ask for a frame preview.
 */
package com.bravavio.ac18pro.module.live_player_lt.callback;

import android.content.Context;
import android.graphics.Bitmap;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;

public interface PlayerStrategy {
    IPlayerView createPlayerView(Context context);
    IPlayerView getPlayerView();
    void prepare(CommonDevice device);void play();void stop();void release();
    void showSelectBgShape(boolean showShap);
    void setPlayerCallback(PlayerCallback callback);
    Bitmap getCurrentFramePreview();
}
