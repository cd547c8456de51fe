/*
 * Holds the state and ability flags of one device and runs a capability query over a
 * LanSettingCtrl built from uid. getAbility asks for ability caps and, whatever the result, then
 * calls sendNoticeToDev; on failure it clears isGetDeviceAbility and posts a MOBILE_QUERY message
 * that re-enters getAbility 1.5 seconds later. sendNoticeToDev sends command 1125 with an app-type
 * XML payload and queries caps again. If that query fails, a Timer resends 1125 every two minutes
 * through MyTimerTask; if it succeeds, the timer is cancelled. The lanSettingCtrl and timer fields
 * are shared by these paths, so each call replaces what earlier calls left.
 */
package com.bravavio.ac18pro.module.lan_device.bean;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net.AliDeviceInfo;
import com.bravavio.ac18pro.util.device.LanSettingCtrl;
import com.bravavio.ac18pro.util.device.callback.ResultCallBack;

import ipc.android.sdk.com.NetSDK_AppType;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class Device
{

    /**
     * loginState starts at STATE_DEVICE_INIT; the three states are distinct negative values.
     */
    public static final int STATE_DEVICE_INIT      = -999;  //初始化状态

    public static final int STATE_DEVICE_ONLINE    = -1000;//在线状态

    public static final int STATE_DEVICE_OFFLINE   = -1001;//离线状态


    /**
     * Used as the Message.what that EffectInVisiableHandler matches to rerun getAbility.
     */
    public static final int  MOBILE_QUERY  = 1;

    public static final int  SENDNOTICETODEV  = 2;

    public static final String TAG = "Device";

    /**
     * Entry kept in subDevicesList; title defaults to an empty string and status to 1, while
     * username, password and uid stay null until set.
     */
    public static class SubDevice implements Serializable {
        public String username;
        public String password;
        public String uid;
        public String title = "";

        public int status = 1;
    }

    public Device(String uid) {
        this.uid = uid;
    }

    /**
     * uid stays null here until assigned, and both query methods pass uid straight into
     * LanSettingCtrl.
     */
    public Device(boolean lan) {
        isLanDevice = lan;
    }


    public String uid;
    public String username;
    public String password;
    public int loginState = STATE_DEVICE_INIT;              // 视频设备登录状态
    public boolean isLanDevice = false;
    public boolean isNVR = false;
    public boolean isNVRSub = false;
    /**
     * Never created in this class, so it is null until assigned.
     */
    public LinkedList<SubDevice> subDevicesList;
    public boolean isAllow = false;
    public AliDeviceInfo thisDevServerInfo;
    public int streamVideoQuality = 1; //流能力级

    //AC18 Ability
    public int netWorkType = -99;
    public int pilotPowerLight = -99;
    public int cruisesSwitch = -99;
    public int tempHumidity = -99;
    public int voc = -99;
    public String serialNum = "";
    public String devModel = "";
    public int wifiQuality = -99;
    public int voiceIntercomType = -99;
    public int electricity = -1;
    public int lensCover = -1;
    public int weakLightSwitch = -1;
    public int ptzSpeed = -1;
    public int tfStatus = -99;
    //other功能
    public boolean ipcOnlineUpdateSupport = false;
    public boolean alarmPushSettingSupport = false;
    public boolean nvrRebootSupport = false;
    public boolean replaySpeedSupport = false;
    public boolean multiStreamSupport = false;
    public boolean monitorModeSupport = false;

    //Swan_ICam_Old NetSdkAbility
    public int suppotPtz = 0;
    public boolean suppotWifi = false;
    public boolean suppotAP = false;
    public boolean suppotSD = false;
    public boolean suppotMD = false;
    public boolean suppotPD = false;
    public boolean suppotPDPA = false;
    public boolean suppotPDPA2 = false;
    public boolean suppotPDTrack = false;
    public boolean suppotOTA = false;
    public boolean suppot4G = false;
    public boolean suppotAudUpload = false;
    public boolean suppotLight = false;
    public boolean suppotCAR = false;
    public boolean suppotMOTO = false;
    public boolean suppotELECTRICBICYCLE = false;
    public boolean suppotBICYCLE = false;
    public boolean suppotOnlineUpdate = false;
    public boolean suppotReboot = false;
    public boolean suppotMultiStream = false;
    public boolean suppotreplay_speed = false;
    public boolean suppotScareOff = false;
    public boolean supportMonitor = false;
    public boolean suppotRBLgiht = false;
    public boolean suppot3D_PTZ = false;
    public boolean suppotEle_Zoom = false;

    //other Swan_ICam_Old信息
    public boolean deviceManufacturer = false;
    /**
     * The only field this class updates from a query result, set in getAbility's callback.
     */
    public boolean isGetDeviceAbility = false;
    public boolean supportAec_Enable = false;
    public boolean mIsMtuSupport = false;
    public int monitoringMode = -1;
    public String iccid = "";
    public boolean isQuectelSimCardSupport = false;
    public String SerialID = "";
    public String MacAddr = "";
    public int dhcpEnable = 0;
    public long lanUserHandle = 0;
    public String osdTitleName = "";


    //AddFragment 相关Swan_ICam_Old信息
    public String titleName = "";
    public String areaName = "";
    public int commonlyUsed = -1;
    public int inAreaIndex = 0;
    public int devTypeIndex = 0;
    public String devTypeName = "";
    public boolean mobleLicense = true;
    public boolean sharedByOther = false;

    public boolean isLivePlaySupport = true;
    public boolean isPlaybackSupport = true;
    public boolean isSettingsSupport = true;
    public boolean isPtzSupport = true;
    public boolean isTalkSupport = true;
    public String shareChannels = "";

    //能力集支持
    public boolean isCapSet = false;
    public String capFuncs = "";

    public LanSettingCtrl mCtrl; //LAN模式控制
    private String mDeviceId;
    private int mPanelDevInitCount = 0;//初始化的个数

    //side dev info
    public int channel_num = 1;
    public String channel_status = "";

    /**
     * At most one Timer from sendNoticeToDev runs at a time, because the old one is cancelled
     * before a new one is made; the field stays non-null after cancel.
     */
    private Timer timer;

    /**
     * Reads the lanSettingCtrl field when it runs, so it sends through whichever controller the
     * latest getAbility or sendNoticeToDev assigned.
     */
    public class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            lanSettingCtrl.P2PSystemControl(1125,new NetSDK_AppType(0).toXmlString());
        }
    }

    /**
     * Shared by both query methods and MyTimerTask; each query call replaces it with a new
     * controller.
     */
    LanSettingCtrl lanSettingCtrl = null;
    public void sendNoticeToDev() {
        lanSettingCtrl = new LanSettingCtrl(uid,-1,"","");
        NetSDK_AppType lightType = new NetSDK_AppType(0);
        // 1125: mobile query command
        lanSettingCtrl.P2PSystemControl(1125, lightType.toXmlString());

        // This second caps request decides whether the two-minute resend timer starts or stops.
        lanSettingCtrl.getAbilityCaps(-1, new ResultCallBack() {
            @Override
            public void onComplete(boolean retSuccess, @Nullable Object message) {
                if (retSuccess)
                {
                    if (timer!=null){
                        timer.cancel();
                    }
                }else {
                    if (timer!=null){
                        timer.cancel();
                    }
                    timer = new Timer();
                    // A delay of 0 sends at once, then repeats every 2 * 60 * 1000 = 120000 ms
                    // until a later successful query cancels it.
                    timer.schedule(new MyTimerTask(),0,2 * 60 * 1000);
                }
            }
        });
    }


    /**
     * A new handler is created on each failed query.
     */
    private EffectInVisiableHandler mtimeHandler;
    private boolean isSuccess;

    public void getAbility()
    {
        lanSettingCtrl = new LanSettingCtrl(uid,-1,"","");

        lanSettingCtrl.getAbilityCaps(-1, new ResultCallBack() {
            @Override
            public void onComplete(boolean retSuccess, @Nullable Object message) {
                // Runs before the result is checked, so every completion, success or failure,
                // sends a notice and a second caps query.
                sendNoticeToDev();
                if (retSuccess)
                {
                    // The message is cast to String; a non-String message throws
                    // ClassCastException.
                    String deviceAbility = (String) message;
                    isGetDeviceAbility = true;
                }else {
                    isGetDeviceAbility = false;
                    // The no-argument Handler constructor binds to the Looper of the thread
                    // running this callback; without one, construction throws a RuntimeException.
                    mtimeHandler = new EffectInVisiableHandler();
                    Message timeMsg = mtimeHandler.obtainMessage(MOBILE_QUERY);
                    // Retries after 1500 ms, so the cycle repeats until a caps query succeeds.
                    mtimeHandler.sendMessageDelayed(timeMsg,1500);
                }
            }
        });
    }

    /**
     * Inner class with a private constructor, so only Device creates it, and each instance holds
     * its Device.
     */
    public class EffectInVisiableHandler extends Handler
    {
        private EffectInVisiableHandler()
        {

        }

        @Override
        public void handleMessage(Message msg)
        {
            // Messages with any other what value are ignored.
            if (msg.what == MOBILE_QUERY){
                getAbility();
            }
        }
    }

}
