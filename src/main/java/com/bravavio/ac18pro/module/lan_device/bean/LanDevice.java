/*
 * Serializable record of one device seen on the local network, holding its serial, MAC, OSD text,
 * uid, IP address, online and login flags, a checked marker and a user handle. The getters and
 * setters only read and write the public fields of the same name.
 */
package com.bravavio.ac18pro.module.lan_device.bean;

import java.io.Serializable;

public class LanDevice implements Serializable {
    public String sn_str = "";
    public String mac_addr = "";
    public String osd = "";
    public String uid="";
    public String ipaddr="";
    public boolean isOnline=false;
    public boolean isLogin = false;
    /**
     * Starts at -1 before any setChecked call.
     */
    public int checked = -1;
    /**
     * No accessor; defaults to 0 and is not printed by toString.
     */
    public long mUserHandle;

    /**
     * Unlike the other strings it defaults to null, so readers must handle null.
     */
    public String abilityStr;

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getSn_str() {
        return sn_str;
    }

    public void setSn_str(String sn_str) {
        this.sn_str = sn_str;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public String getOsd() {
        return osd;
    }

    public void setOsd(String osd) {
        this.osd = osd;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    /**
     * Prints most fields but leaves out isLogin, mUserHandle and abilityStr.
     */
    @Override
    public String toString() {
        return "LanDevice{" +
                "sn_str='" + sn_str + '\'' +
                ", mac_addr='" + mac_addr + '\'' +
                ", osd='" + osd + '\'' +
                ", uid='" + uid + '\'' +
                ", ipaddr='" + ipaddr + '\'' +
                ", isOnline=" + isOnline +
                ", checked=" + checked +
                '}';
    }
}
