package com.bravavio.ac18pro.module.nvr_sub_ipc_info.nvr_alarm_push_setting.bean;

/**
 * One entry of the NVR's AlarmFreq property: a channel and its push interval in seconds
 * (0 = push off).
 */
public class AlarmFreqBean {
    private int channel;
    private int frequency;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
}
