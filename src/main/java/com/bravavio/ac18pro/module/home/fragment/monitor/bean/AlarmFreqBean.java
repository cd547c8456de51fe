/*
 * Holds a channel number and a frequency as plain ints with getters, setters and a toString. Both
 * fields start at 0, so an instance that was never set reads as channel 0, frequency 0.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

public class AlarmFreqBean {
    private int channel = 0;
    private int frequency = 0;

    public int getChannel() {
        return channel;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    @Override
    public String toString() {
        return "AlarmFreqBean{" +
                "channel=" + channel +
                ", frequency=" + frequency +
                '}';
    }
}
