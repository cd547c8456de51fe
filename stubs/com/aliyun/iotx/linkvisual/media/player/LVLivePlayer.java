// Stand-in for the Aliyun LinkVisual live player (see LVBasePlayer): plays a bound device's live
// stream in name only; the major stream is 1920x1080, the minor 640x360.
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;

import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;

public class LVLivePlayer extends LVBasePlayer {
    int reconnectCount;
    int maxBufferMs;

    public LVLivePlayer(Context context) {
    }

    public void setLiveDataSource(String iotId, LVStreamType streamType, int maxBufferMs) {
        this.iotId = iotId;
        this.maxBufferMs = maxBufferMs;
        boolean major = streamType == LVStreamType.LV_STREAM_TYPE_MAJOR;
        width = major ? 1920 : 640;
        height = major ? 1080 : 360;
    }

    public void setLiveDataSource(String iotId, LVStreamType streamType) {
        setLiveDataSource(iotId, streamType, maxBufferMs);
    }

    public void setReconnectCount(int count) {

        reconnectCount = count;
    }
}
