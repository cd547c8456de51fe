// Stand-in for the Aliyun LinkVisual hook that may change recorded voice before it is sent.
package com.aliyun.iotx.linkvisual.media.liveintercom.listener;

public interface ILVLiveIntercomVoiceChangeListener {
    boolean onAudioData(byte[] data, int length);
}
