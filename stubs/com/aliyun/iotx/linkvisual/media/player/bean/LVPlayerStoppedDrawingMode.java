// Stand-in for the Aliyun LinkVisual drawing mode of a stopped player.
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerStoppedDrawingMode {
    LV_ALWAYS_BLACK, LV_ALWAYS_KEEP_LAST_FRAME
}
