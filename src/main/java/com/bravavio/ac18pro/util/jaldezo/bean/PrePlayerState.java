/*
 * Records one connection attempt to a device: its id, the start time, the end time when playback
 * begins, and a state code that stays -1 until it is set.
 */
package com.bravavio.ac18pro.util.jaldezo.bean;

public class PrePlayerState {

    /** 设备id */
    private String deviceId;

    /** 链接开始时间 */
    private long startConnectTime;

    /** 链接结束时间(连接成功开始播放视频) */
    private long endConnectTime;

    private int state = -1;

    /**
     * Both times must be set first, because an unset field is 0; for example, start 5000 with no
     * end gives 0 - 5000 = -5000.
     */
    public long getCostTime() {
        return endConnectTime - startConnectTime;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public long getEndConnectTime() {
        return endConnectTime;
    }

    public long getStartConnectTime() {
        return startConnectTime;
    }

    public int getState() {
        return state;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndConnectTime(long endConnectTime) {
        this.endConnectTime = endConnectTime;
    }

    public void setStartConnectTime(long startConnectTime) {
        this.startConnectTime = startConnectTime;
    }

    public void setState(int state) {
        this.state = state;
    }

}
