/*
 * Callback that a player view uses to report single taps and double taps on a device's video. A
 * double tap also carries a vertical position.
 */
package com.bravavio.ac18pro.module.live_player_lt.callback;

import com.bravavio.ac18pro.bean.device.CommonDevice;

public interface IGestureDetectListener {
    void click(CommonDevice device);
    void doubleClick(CommonDevice device, float y);
}
