// Stand-in for the Aliyun LinkVisual player error.
package com.aliyun.iotx.linkvisual.media.player.bean;

public class LVPlayerError extends Exception {
    public static final int SOURCE_ERROR = 1;
    private final int code;

    public LVPlayerError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
