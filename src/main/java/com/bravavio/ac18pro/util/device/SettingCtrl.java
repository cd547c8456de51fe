/*
 * Declares a package-private abstract contract for controlling one device's settings: time sync,
 * Wi-Fi, stream quality, flip, anti-flicker, detection sensitivities, recording mode, reboot and
 * restore, and storage. It also carries public feature flags with default values. Subclasses
 * supply every operation; setters report success as a boolean, and getters return int codes or
 * this package's data types. The flags are plain mutable fields, so code holding an instance can
 * overwrite the defaults.
 */
package com.bravavio.ac18pro.util.device;

import java.util.List;
import java.util.Locale;

abstract class SettingCtrl {

    public SettingCtrl() {
    }

    public abstract boolean isAllReady();

    public abstract boolean syncTime(Locale locale);

    public abstract boolean setWifiConfig(String ssid, String password, String authMode);

    public abstract int getStreamQuality(int stream);

    public abstract boolean setStreamQuality(int stream, int quality);

    /**
     * Flip state travels as a VideoFlip holding separate vertical and horizontal int values.
     */
    public abstract boolean setVideoFlip(VideoFlip flip);

    public abstract VideoFlip getVideoFlip();

    public abstract int getForctAntiflicker();

    public abstract boolean setForctAntiflicker(int value);

    public abstract int getPDSensitivity();

    public abstract boolean setPDSensitivity(int sensitivity);

    public abstract int getMotionSensitivity();

    public abstract boolean setMotionSensitivity(int sensitivity);

    public abstract int getRecordMode();

    public abstract boolean setRecordMode(int mode);

    public abstract boolean rebootDevice();

    public abstract boolean restoreDevice();

    /**
     * Wi-Fi scanning is split: refreshWifiListRequest asks for a refresh, while getWifiList
     * returns a list.
     */
    public abstract List<WifiInfo> getWifiList();

    public abstract String getCurrWifiSSID();

    public abstract boolean refreshWifiListRequest();

    public abstract List<StorageInfo> getStorageInfo();

    public abstract boolean formatStorage(String devName);

    /**
     * Unlike the other operations, stop returns nothing, so callers get no success result.
     */
    public abstract void stop();

    /**
     * Only the audio, Wi-Fi and motion-detection flags start true; every other flag starts false
     * and ioOutputNum starts at 0. A subclass that changes nothing therefore advertises just those
     * three features.
     */
    public boolean audioSupport = true;
    public boolean wifiSupport = true;
    public boolean apSupport = false;
    public boolean pdSuppport = false;
    public boolean pdPolygonSupport = false;
    public boolean pd2RectCfgSupport = false;
    public boolean pdTrackHumanSupport = false;
    public boolean pdChangeTimeTrackSupport = false;
    public boolean mdSupport = true;
    public boolean ftpEmailSupport = false;
    public boolean emailSSLSupport = false;
    public boolean tempHumilitySupport = false;
    public boolean ioOutputSupport = false;
    /**
     * The only int among the flags; it stays 0 unless set and is not tied to ioOutputSupport by
     * any code here.
     */
    public int ioOutputNum = 0;
    public boolean isLedTypeSetSupport = false;
    public boolean isIrLedPanel = false;
    public boolean isWhiteLedPanel = false;
    public boolean isDoubleLedPanel = false;
    public boolean isLedDelaySetSupport = false;
    public boolean isOtaSupport = false;
    public boolean isRtmpSupport = false;
    public boolean isAudioUploadSupport = false;
    public boolean isMobleNetSupport = false;
    public boolean isStorageSupport = false;
    public boolean carSupport = false;
    public boolean motoSupport = false;
    public boolean scooterSupport = false;
    public boolean bycycleSupport = false;
    public boolean alarmCoverSupport = false;
    public boolean activeCallSupport = false;
    public boolean brLightSupport = false;
    public boolean position3DSupport = false;
    public boolean isAecSupport = false;
    public boolean isPowerDisplaySupport = false;
    public boolean isLowPowerSupport = false;
    public boolean isMtuValue = false;
    public boolean isPtzSupport = false;
    public boolean isPilotPowerLightSupport = false;
    public boolean isToxicGasSupport = false;
    public boolean isTpsDevice = false;
    public boolean isTpsLightTwoPwmSupport = false;
}
