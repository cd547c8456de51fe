// Stand-in for the Aliyun LinkVisual player result code.
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerCode {
    LV_PLAYER_SUCCESS(0), LV_PLAYER_ERROR_INVALID_OPERATION(-1), LV_PLAYER_ERROR_INVALID_ARGUMENT(-2);

    private final int value;

    LVPlayerCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
