/*
 * Describes one Wi-Fi network by SSID, quality and authentication mode, with constants naming six
 * modes and a toString that prints all three fields.
 */
package com.bravavio.ac18pro.util.device;

public class WifiInfo
{
    public static final String WEPAUTO = "WEPAUTO";
    public static final String OPEN = "OPEN";
    public static final String SHARED = "SHARED";
    public static final String WPAPSK = "WPAPSK";
    public static final String WPA2PSK = "WPA2PSK";
    public static final String WPANONE = "WPANONE";

    public String ssid;
    public int quality;
    /**
     * No code checks authMode against the constants, so any string, or null, is accepted.
     */
    public String authMode; //WEPAUTO,OPEN,SHARED,WPAPSK,WPA2PSK,WPANONE

    @Override
    public String toString() {
        return "WifiInfo{" +
                "ssid='" + ssid + '\'' +
                ", quality=" + quality +
                ", authMode='" + authMode + '\'' +
                '}';
    }
}
