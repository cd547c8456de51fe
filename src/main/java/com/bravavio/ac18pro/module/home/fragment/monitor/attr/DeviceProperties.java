/*
 * Holds the fields DeviceDataParser.parse reads. Int fields start at -1, wifiQuality at -9999 and
 * timeZone at 1200, and the strings and channelListNode stay null unless set.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.attr;

import com.alibaba.fastjson.JSONObject;

public class DeviceProperties {
    public String extraCapabilities;
    public int networkType = -1;   // 信号类型或网络类型
    public int wifiQuality = -9999; // WiFi质量值
    public int storageStatus = -1;
    public int cruisesSwitch = -1; // 巡航开关
    public int trackHumanSwitch = -1; // 人形追踪
    public int ptzStepInterval = -1;
    public int monitoringMode = -1;
    public String sn;
    public String model;
    public String ipcVersion;
    public String deviceId;
    public int pilotPowerLight = -1;
    public int timeZone = 1200;
    public int voiceIntercomType = -1;
    public int devicePower = -1;
    public int lensCover = -1;
    public int weakLightSwitch = -1;
    public String iccId;
    public int workG4Card = -1;
    /**
     * Holds the raw ChannelList property object as received.
     */
    public JSONObject channelListNode;
}
