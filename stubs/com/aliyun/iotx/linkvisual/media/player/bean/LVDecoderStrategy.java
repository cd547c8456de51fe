// Stand-in for the Aliyun LinkVisual decoder choice (nothing is decoded here).
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVDecoderStrategy {
    LV_DECODER_STRATEGY_FORCE_SOFT, LV_DECODER_STRATEGY_HARDWARE_FIRST
}
