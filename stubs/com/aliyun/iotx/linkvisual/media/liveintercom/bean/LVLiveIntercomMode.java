// Stand-in for the Aliyun LinkVisual intercom mode.
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

public enum LVLiveIntercomMode {
    DoubleTalkWithLive, HalfDuplexTalkWithLive
}
