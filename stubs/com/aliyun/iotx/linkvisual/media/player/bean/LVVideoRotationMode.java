// Stand-in for the Aliyun LinkVisual video rotation.
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVVideoRotationMode {
    LV_VIDEO_ROTATE_0_CLOCKWISE, LV_VIDEO_ROTATE_90_CLOCKWISE, LV_VIDEO_ROTATE_180_CLOCKWISE, LV_VIDEO_ROTATE_270_CLOCKWISE
}
