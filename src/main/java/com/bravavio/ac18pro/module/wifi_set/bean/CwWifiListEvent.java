package com.bravavio.ac18pro.module.wifi_set.bean;

import java.util.ArrayList;

/**
 * 更新 wifi 列表事件
 */
public class CwWifiListEvent {

    public int Channel;

    /**
     * One listed network, holding its SSID, signal value and auth mode (null when not reported).
     */
    public static class WifiItem {
        public String WifiSsid;
        public int WifiSignal;
        public String WifiAuthMode;

        @Override
        public String toString() {
            return "WifiItem{" +
                    "WifiSsid='" + WifiSsid + '\'' +
                    ", WifiSignal=" + WifiSignal +
                    '}';
        }
    }

    /**
     * Stays null until assigned. In that case toString prints "null" for the list.
     */
    public ArrayList<WifiItem> WifiList;

    @Override
    public String toString() {
        return "CwWifiListEvent{" +
                "Channel=" + Channel +
                ", WifiList=" + WifiList +
                '}';
    }
}
