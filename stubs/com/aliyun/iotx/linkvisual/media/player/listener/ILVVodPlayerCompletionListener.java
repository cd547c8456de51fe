// Stand-in for the Aliyun LinkVisual listener told when a recording has played to its end.
package com.aliyun.iotx.linkvisual.media.player.listener;

public interface ILVVodPlayerCompletionListener {
    void onCompletion();
}
