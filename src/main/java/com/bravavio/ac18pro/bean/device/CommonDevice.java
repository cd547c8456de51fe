/*
 * A serializable device record that describes a device, or one channel of an NVR, and holds the
 * flags and settings the app shows and acts on. Most members only store values, but a few derive
 * them. Mute and stream-quality settings are written to and read from CacheUtils under a prefix
 * plus iotId. The channel list can be filtered by a cached hide flag. Extra capabilities are
 * loaded on demand from AbilityCache. Activation of network-type-2 devices is looked up in a
 * global map keyed by iccId. Because the cache keys use iotId, setIotId must run before the cached
 * setters and getters for their values to persist.
 */
package com.bravavio.ac18pro.bean.device;

import android.text.TextUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.global_data.ConfigUtils;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.bean.G4H5ThirdData;
import com.bravavio.ac18pro.module.live_player.bean.G4ThirdWxData;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * Every field is non-transient, so serializing a device also serializes its channelList entries
 * and its parentDevice.
 */
public class CommonDevice implements Serializable {
    public static final String FRIEND_NICK = "nickName";
    /**
     * getItemViewType returns only the values 0 through 4; VIEW_TYPE_AD is never produced by this
     * class.
     */
    public static final int VIEW_TYPE_IPC_BIG = 0;
    public static final int VIEW_TYPE_IPC_SMALL = 1;
    public static final int VIEW_TYPE_NVR = 2;
    public static final int VIEW_TYPE_GUN_BALL_SMALL = 3;

    public static final int VIEW_TYPE_GUN_BALL_BIG = 4;
    public static final int VIEW_TYPE_AD = 5;

    public static final String TYPE_NVR = "GATEWAY";
    /**
     * Each prefix is joined with iotId to form a cache key; for example, iotId "abc" gives
     * "mute_abc" and "hd_abc".
     */
    public static final String PREFIX_MUTE_SP = "mute_";
    public static final String PREFIX_HD_SP = "hd_";

    //----扩展能力定义
    public static final String talk = "talk";
    public static final String ptz_control = "ptz_control";
    public static final String device_control = "device_control";
    public static final String video_preview = "video_preview";
    public static final String video_look_back = "video_look_back";
    public static final String share_channels = "share_channels";

    /**
     * These are the values of the platform field, which starts as DEV_TYPE_ALI.
     */
    public static final int DEV_TYPE_ALI = 0;
    public static final int DEV_TYPE_LANG_TAO = 1;

    /**
     * The annotation is kept only in source, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlatformType {

    }

    /**
     * isActive() reads this flag only when networkType is 2, and refreshes it from the global map
     * only while it is false.
     */
    private boolean isActive = true; //是否激活过

    public int isForward = -1;    //是否重定向

    /**
     * iot 设备的id编号
     */
    private String iotId;
    private String deviceId;  //设备ID
    /**
     * 用户在应用内为当前设备设置的设备别名。
     */
    private String nickName;
    /**
     * The default 3 is the status that getStatusString turns into the offline text.
     */
    private int status = 3;
    private int networkType = -1;
    /**
     * When owned is 1, all five permission getters (live play, playback, PTZ, settings, talk)
     * return true whatever their own flags say.
     */
    private int owned;
    /*
     * 设备的productKey
     */
    private String productKey;
    private String deviceName;
    private String nodeType;
    /**
     * This field stays empty until getExtraCapabilities fills it from AbilityCache or a setter
     * assigns it.
     */
    private String extraCapabilities;
    private String thingType;

    /**
     * Boxed so it can be null; getSubDevice reports null as false.
     */
    private Boolean subDevice;// 子设备逻辑使用的
    private int monitoringMode = -1;//-1:默认

    private boolean isNvr;// 当前设备是否为NVR

    /*NVR通道列表相关*/
    private int channelCount = 0;
    /**
     * Zero-based index of this channel, used by isShareChannelDenied to pick a character from the
     * share string.
     */
    private int channelNumber;
    /**
     * Starts at -1, so a channel whose state was never set is not treated as offline; only 0 hides
     * a channel when the hide flag is on.
     */
    private int channelState = -1;
    /**
     * The unfiltered list; getChannelList may return a filtered copy of it.
     */
    private ArrayList<CommonDevice> channelList;
    /**
     * Both defaults are overwritten by the cached value on each read once iotId is non-empty; each
     * read falls back to 1 when the cache has no entry.
     */
    private int streamVideoQuality = 1;
    private int isMute = 1;
    private String channelListJson;
    private String deviceSN;
    private int powerLevel;
    private String cloudType;

    //设备状态更新标记
    private int storageStatus = -99;  //设备SD卡状态
    private int lensCover = -1; //镜头遮挡状态

    /**
     * Typed as Object; when it is null the getter returns the String "[]", so callers can receive
     * a String rather than the stored type.
     */
    private Object prePointList; //设备预置点列表

    private boolean is4GDevice = false;  //当前设备是否为4G设备
    private String iccId;
    private String shareFriendNick;//本地变量
    private G4H5ThirdData g4H5ThirdData;//本地变量 ， g4直连H5活动数据
    private G4ThirdWxData g4ThirdWxData;

    /**
     * Returns -1 until a value has been set, because of the field's initializer.
     */
    public int getWorkG4CardSwitch() {
        return workG4CardSwitch;
    }

    public void setWorkG4CardSwitch(int workG4CardSwitch) {
        this.workG4CardSwitch = workG4CardSwitch;
    }

    private boolean isEnableCloud;
    private int devicePower;
    private Integer uploadLocation;
    private int g4ChargeType;//卡类型
    private int weakLightSwitch;//暗光补光开关

    private int cruisesSwitch; //走线巡航开关

    private int pilotPowerLight;//导航灯开关
    private int workG4CardSwitch = -1;//工作时间开关
    private int gunballTrackMode; //枪球跟踪模式
    private boolean isSendOpenId2Aiot99;

    /**
     * Writes to the cache only when iotId is non-empty. If iotId is set later, getIsMute reads the
     * cache, which falls back to 1, and the value kept here is lost.
     */
    public void setIsMute(int isMute) {
        if (!TextUtils.isEmpty(iotId)) {
            CacheUtils.cache(PREFIX_MUTE_SP + iotId, isMute);
        }
        this.isMute = isMute;
    }

    /**
     * The view type is worked out on every call from isNVR, isGunBall and the global small-mode
     * flag, and the itemViewType field is ignored. The gun-ball check runs only for NVRs, so a
     * gun-ball device that is not an NVR gets an IPC type. A non-gun-ball NVR gets 2 in both
     * display modes. An NVR gun-ball in small mode gets 3.
     */
    public int getItemViewType() {
        boolean isSmallModeView = GlobalVariable.isSmallModeView;
        if (!isNVR()) {
            if (isSmallModeView) {
                return VIEW_TYPE_IPC_SMALL;
            } else {
                return VIEW_TYPE_IPC_BIG;
            }
        } else if (isGunBall()) {
            if (isSmallModeView) {
                return VIEW_TYPE_GUN_BALL_SMALL;
            } else {
                return VIEW_TYPE_GUN_BALL_BIG;
            }
        } else {
            return VIEW_TYPE_NVR;
        }

    }

    /*
     * 设备devicemodel
     * */
    private String deviceModel;


    /**
     * 设备所属位置信息
     */
    private String locationInfo;


    //好友的openId
    private String friendOpenId;
    /**
     * Taken from the phone's time zone when the object is created, and kept until setTimeZone
     * replaces it.
     */
    private Integer timeZone = DeviceTimeZoneUtil.getPhoneTimeZoneMinuteCode(); //默认当前手机时区
    public String alarmFreq;
    public boolean isSupport = true;


    /**
     * 指示4GIPC的最后在线时间。
     */
    private String lastOnlineTime = "";

    private String cloudEndTime;
    private LTLoginAndDeviceListModel.DlistDTO deviceModelDTO;
    private String gmtModified;
    private String groupName;
    private String ipcVersion;
    /** Firmware version and upgrade flag of the device's default module, from the OTA query. */
    private String deviceVersion;
    private Integer deviceUpgradeEnable;
    private boolean isFold;
    private boolean isGunBallDevice;
    private boolean isGunBallSubDevice;
    private int isOpenHumanTrack;
    private boolean isSupportCloud;
    private boolean isSupportExtraCapability;
    /**
     * Set and printed by toString, but getItemViewType computes its result without reading this
     * field.
     */
    private int itemViewType;
    private long mUserHandle;
    private String mainDeviceIotId;
    private String ownerid;
    /**
     * A channel uses this reference in isShareChannelDenied to read its NVR's share string instead
     * of its own.
     */
    private CommonDevice parentDevice;
    private long preConnectTime;
    private int ptzStatus;
    private int ptzStepInterval;
    private long snapshotVersion;
    private int voiceIntercomType;
    private int wifiQuality;
    /**
     * These capability flags default to true; the matching getters also return true for owned
     * devices whatever the flag holds.
     */
    private boolean isLivePlaySupport = true;
    private boolean isPlaybackSupport = true;
    private boolean isSettingsSupport = true;
    private boolean isPtzSupport = true;
    private boolean isTalkSupport = true;
    private String shareChannels = "";
    private boolean isSupportLowPower = false;
    private boolean isLanDevice = false;
    private boolean isWaitOtaUpdate = false;
    /**
     * Defaults to DEV_TYPE_ALI; setPlatform accepts any int.
     */
    private int platform = DEV_TYPE_ALI;

    /**
     * Filters only for a non-gun-ball NVR whose cached hide flag is on; in every other case, and
     * for a null list, it returns the same list instance. Otherwise it builds a new list and drops
     * each channel that does not support live play or whose state is 0. For example, channels A
     * (state 1, live play), B (state 0) and C (state 1, no live play) give [A]. Because
     * isLivePlaySupport returns true for an owned channel, an owned channel is dropped only when
     * it is offline.
     */
    private ArrayList<CommonDevice> getRealChannel(ArrayList<CommonDevice> preList) {
        if (!isNVR() || isGunBall()) {
            return preList;
        }
        // The hide flag is read from the cache on every call, so a change shows up on the next
        // getChannelList call without setting anything here.
        boolean isHideNvrChannel = CacheUtils.getBoolean(ConfigUtils.getHideNvrChannelKeyString());
        if (!isHideNvrChannel || preList == null) {
            return preList;
        }
        // 隐藏不支持预览或状态为0的通道
        ArrayList<CommonDevice> resultList = new ArrayList<>();
        for (int i = 0; i < preList.size(); i++) {
            CommonDevice device = preList.get(i);
            boolean isSupportLivePlay = device.isLivePlaySupport();
            boolean isOffline = device.getChannelState() == 0;
            if (!isSupportLivePlay || isOffline) {
                continue;
            }
            resultList.add(device);
        }
        return resultList;
    }

    /**
     * Counts the filtered list, so the result can differ from getRawChannelCount. For example,
     * with 4 channels, one of them offline, and the hide flag on, this gives 3 and the raw count
     * gives 4.
     */
    public int getChannelCount() {
        ArrayList<CommonDevice> channelList = getChannelList();
        if (channelList == null) {
            return 0;
        }
        return channelList.size();
    }


    /**
     * Returns either the stored list itself, so changes to it affect this device, or a new
     * filtered list, so changes to it affect nothing here.
     */
    public ArrayList<CommonDevice> getChannelList() {
        return getRealChannel(channelList);
    }

    public String getChannelListJson() {
        return channelListJson;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public int getChannelState() {
        return channelState;
    }

    public String getCloudEndTime() {
        return cloudEndTime;
    }

    public String getCloudType() {
        return cloudType;
    }

    public int getCruisesSwitch() {
        return cruisesSwitch;
    }

    /**
     * When deviceId is null or empty, the id is built as productKey + "@" + deviceName, so "pk1"
     * and "cam01" give "pk1@cam01". String concatenation turns null parts into the text "null".
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            return productKey + "@" + deviceName;
        }
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public LTLoginAndDeviceListModel.DlistDTO getDeviceModelDTO() {
        return deviceModelDTO;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDevicePower() {
        return devicePower;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    /**
     * Loads from AbilityCache only when the field is empty and iotId is not null, then keeps the
     * result in the field. If the cache also returns something empty, the lookup repeats on the
     * next call. An empty but non-null iotId is still looked up.
     */
    public String getExtraCapabilities() {
        if (TextUtils.isEmpty(extraCapabilities)) {
            if (iotId != null) {
                extraCapabilities = AbilityCache.getExtraCapabilities(iotId);
            }
        }
        return extraCapabilities;
    }

    public String getFriendOpenId() {
        return friendOpenId;
    }

    public int getG4ChargeType() {
        return g4ChargeType;
    }

    public G4H5ThirdData getG4H5ThirdData() {
        return g4H5ThirdData;
    }

    public G4ThirdWxData getG4ThirdWxData() {
        return g4ThirdWxData;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGunballTrackMode() {
        return gunballTrackMode;
    }

    public String getIccId() {
        return iccId;
    }

    public String getIotId() {
        return iotId;
    }

    public String getIpcVersion() {
        return ipcVersion;
    }

    public int getIsForward() {
        return isForward;
    }

    /**
     * With a non-empty iotId, every call re-reads the cache with default 1 and overwrites the
     * field. The stored field is returned unchanged only when iotId is empty.
     */
    public int getIsMute() {
        if (!TextUtils.isEmpty(iotId)) {
            isMute = CacheUtils.getInt(PREFIX_MUTE_SP + iotId, 1);
        }
        return isMute;
    }

    public int getIsOpenHumanTrack() {
        return isOpenHumanTrack;
    }

    public String getLastOnlineTime() {
        return lastOnlineTime;
    }

    public int getLensCover() {
        return lensCover;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public String getMainDeviceIotId() {
        return mainDeviceIotId;
    }

    public int getMonitoringMode() {
        return monitoringMode;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public int getOwned() {
        return owned;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public CommonDevice getParentDevice() {
        return parentDevice;
    }

    public int getPilotPowerLight() {
        return pilotPowerLight;
    }

    public int getPlatform() {
        return platform;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public long getPreConnectTime() {
        return preConnectTime;
    }

    public Object getPrePointList() {
        if (prePointList == null) {
            return "[]";
        }
        return prePointList;
    }

    public String getProductKey() {
        return productKey;
    }

    public int getPtzStatus() {
        return ptzStatus;
    }

    public int getPtzStepInterval() {
        return ptzStepInterval;
    }

    /**
     * Counts the stored list without the hide filter; a null list counts as 0.
     */
    public int getRawChannelCount() {
        if (channelList == null) {
            return 0;
        }
        return channelList.size();
    }

    public ArrayList<CommonDevice> getRawChannelList() {
        return channelList;
    }

    public String getShareChannels() {
        return shareChannels;
    }

    /**
     * A shared NVR holds one char per channel from 0, '0' for no permission; a channel reads its
     * parent's. A channel past the string's end, or an NVR not shared (empty string), may play.
     */
    public boolean isShareChannelDenied() {
        String channels = (parentDevice != null ? parentDevice : this).getShareChannels();
        // For example, with the share string "1101", channel 2 reads '0' and is denied, channel 1
        // reads '1' and is allowed, and channel 5 is past the end and is allowed. A null string
        // also allows.
        return channels != null && channelNumber < channels.length() && channels.charAt(channelNumber) == '0';
    }

    public String getShareFriendNick() {
        return shareFriendNick;
    }

    public long getSnapshotVersion() {
        return snapshotVersion;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Maps the argument, not the status field, to a localized string. 0, 1, 3 and 8 have their own
     * texts, and any other value falls back to the offline text, which is the same text as case 3.
     */
    public String getStatusString(int status) {
        String online_string = AppUtils.getApp().getString(R.string.lan_dev_offline);
        switch (status) {
            case 0:
                online_string = AppUtils.getApp().getString(R.string.not_active_status);
                break;
            case 1:
                online_string = AppUtils.getApp().getString(R.string.lan_dev_online);
                break;
            case 3:
                online_string = AppUtils.getApp().getString(R.string.lan_dev_offline);
                break;
            case 8:
                online_string = AppUtils.getApp().getString(R.string.disable);
                break;
        }
        return online_string;
    }

    public int getStorageStatus() {
        return storageStatus;
    }

    /**
     * Same cache pattern as getIsMute, with the "hd_" prefix and default 1.
     */
    public int getStreamVideoQuality() {
        if (!TextUtils.isEmpty(iotId)) {
            streamVideoQuality = CacheUtils.getInt(PREFIX_HD_SP + iotId, 1);
        }
        return streamVideoQuality;
    }

    public Boolean getSubDevice() {
        if (subDevice == null) {
            return false;
        }
        return subDevice;
    }

    public String getThingType() {
        return thingType;
    }

    public Integer getTimeZone() {
        return timeZone;
    }

    public Integer getUploadLocation() {
        return uploadLocation;
    }

    public long getUserHandle() {
        return mUserHandle;
    }

    public int getVoiceIntercomType() {
        return voiceIntercomType;
    }

    public int getWeakLightSwitch() {
        return weakLightSwitch;
    }

    public int getWifiQuality() {
        return wifiQuality;
    }

    /**
     * Devices whose network type is not 2 always count as active. For type 2, a false flag with a
     * non-empty iccId is refreshed from the global map, and a missing entry leaves it unchanged.
     * For example, iccId "X" mapped to true sets the field to true, and later calls return it
     * without looking again.
     */
    public boolean isActive() {
        if (getNetworkType() == 2) {
            if (!isActive && !TextUtils.isEmpty(iccId)) {
                Boolean aBoolean = GlobalVariable.isG4ActivatedMap.get(iccId);
                if (aBoolean != null) {
                    isActive = aBoolean;
                }
            }
            return isActive;
        }
        return true;
    }

    public boolean isEnableCloud() {
        return isEnableCloud;
    }

    public boolean isFold() {
        return isFold;
    }

    public boolean isGunBall() {
        return isGunBallDevice;
    }

    public boolean isGunBallSubDevice() {
        return isGunBallSubDevice;
    }

    public boolean isIs4GDevice() {
        return is4GDevice;
    }

    public boolean isLanDevice() {
        return isLanDevice;
    }

    /**
     * The owned check comes first, so setLivePlaySupport(false) has no effect on an owned device.
     */
    public boolean isLivePlaySupport() {
        if (getOwned() == 1) {
            return true;
        }
        return isLivePlaySupport;
    }

    public boolean isNVR() {
        return isNvr;
    }

    public int isOpenHumanTrack() {
        return isOpenHumanTrack;
    }

    /**
     * Owned devices always get playback.
     */
    public boolean isPlaybackSupport() {
        if (getOwned() == 1) {
            return true;
        }
        return isPlaybackSupport;
    }

    /**
     * Owned devices always get PTZ.
     */
    public boolean isPtzSupport() {
        if (getOwned() == 1) {
            return true;
        }
        return isPtzSupport;
    }

    public boolean isSendOpenId2Aiot99() {
        return isSendOpenId2Aiot99;
    }

    /**
     * Owned devices always get settings.
     */
    public boolean isSettingsSupport() {
        if (getOwned() == 1) {
            return true;
        }
        return isSettingsSupport;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public boolean isSupportCloud() {
        return isSupportCloud;
    }

    public boolean isSupportExtraCapability() {
        return isSupportExtraCapability;
    }

    public boolean isSupportLowPower() {
        return isSupportLowPower;
    }

    /**
     * Owned devices always get talk.
     */
    public boolean isTalkSupport() {
        if (getOwned() == 1) {
            return true;
        }
        return isTalkSupport;
    }

    public boolean isWaitOtaUpdate() {
        return isWaitOtaUpdate;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    /**
     * Stores the given list reference; getRawChannelList hands back the same instance.
     */
    public void setChannelList(ArrayList<CommonDevice> channelList) {
        this.channelList = channelList;
    }

    public void setChannelListJson(String channelListJson) {
        this.channelListJson = channelListJson;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setChannelState(int channelState) {
        this.channelState = channelState;
    }

    public void setCloudEndTime(String cloudEndTime) {
        this.cloudEndTime = cloudEndTime;
    }

    public void setCloudType(String cloudType) {
        this.cloudType = cloudType;
    }

    public void setCruisesSwitch(int cruisesSwitch) {
        this.cruisesSwitch = cruisesSwitch;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceModelDTO(LTLoginAndDeviceListModel.DlistDTO deviceModelDTO) {
        this.deviceModelDTO = deviceModelDTO;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePower(int devicePower) {
        this.devicePower = devicePower;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setEnableCloud(boolean enableCloud) {
        isEnableCloud = enableCloud;
    }

    public void setExtraCapabilities(String extraCapabilities) {
        this.extraCapabilities = extraCapabilities;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public void setFriendOpenId(String friendOpenId) {
        this.friendOpenId = friendOpenId;
    }

    public void setG4ChargeType(int g4ChargeType) {
        this.g4ChargeType = g4ChargeType;
    }

    public void setG4H5ThirdData(G4H5ThirdData g4H5ThirdData) {
        this.g4H5ThirdData = g4H5ThirdData;
    }

    public void setG4ThirdWxData(G4ThirdWxData g4ThirdWxData) {
        this.g4ThirdWxData = g4ThirdWxData;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGunBallDevice(boolean gunBallDevice) {
        isGunBallDevice = gunBallDevice;
    }

    public void setGunBallSubDevice(boolean gunBallSubDevice) {
        isGunBallSubDevice = gunBallSubDevice;
    }

    public void setGunballTrackMode(int gunballTrackMode) {
        this.gunballTrackMode = gunballTrackMode;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setIpcVersion(String ipcVersion) {
        this.ipcVersion = ipcVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setDeviceUpgradeEnable(Integer deviceUpgradeEnable) {
        this.deviceUpgradeEnable = deviceUpgradeEnable;
    }

    public void setIs4GDevice(boolean is4GDevice) {
        this.is4GDevice = is4GDevice;
    }

    public void setIsForward(int isForward) {
        this.isForward = isForward;
    }

    public void setItemViewType(int type) {
        this.itemViewType = type;
    }

    public void setLanDevice(boolean lanDevice) {
        isLanDevice = lanDevice;
    }

    public void setLastOnlineTime(String lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public void setLensCover(int lensCover) {
        this.lensCover = lensCover;
    }

    public void setLivePlaySupport(boolean livePlaySupport) {
        isLivePlaySupport = livePlaySupport;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public void setMainDeviceIotId(String mainDeviceIotId) {
        this.mainDeviceIotId = mainDeviceIotId;
    }

    public void setMonitoringMode(int monitoringMode) {
        this.monitoringMode = monitoringMode;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public void setNvr(boolean nvr) {
        isNvr = nvr;
    }

    public void setOpenHumanTrack(int openHumanTrack) {
        isOpenHumanTrack = openHumanTrack;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public void setParentDevice(CommonDevice parentDevice) {
        this.parentDevice = parentDevice;
    }

    public void setPilotPowerLight(int pilotPowerLight) {
        this.pilotPowerLight = pilotPowerLight;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPlaybackSupport(boolean playbackSupport) {
        isPlaybackSupport = playbackSupport;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public void setPreConnectTime(long preConnectTime) {
        this.preConnectTime = preConnectTime;
    }

    public void setPrePointList(Object prePointList) {
        this.prePointList = prePointList;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setPtzStatus(int ptzStatus) {
        this.ptzStatus = ptzStatus;
    }

    public void setPtzStepInterval(int ptzStepInterval) {
        this.ptzStepInterval = ptzStepInterval;
    }

    public void setPtzSupport(boolean ptzSupport) {
        isPtzSupport = ptzSupport;
    }

    public void setSendOpenId2Aiot99(boolean sendOpenId2Aiot99) {
        isSendOpenId2Aiot99 = sendOpenId2Aiot99;
    }

    public void setSettingsSupport(boolean settingsSupport) {
        isSettingsSupport = settingsSupport;
    }

    public void setShareChannels(String shareChannels) {
        this.shareChannels = shareChannels;
    }

    public void setShareFriendNick(String shareFriendNick) {
        this.shareFriendNick = shareFriendNick;
    }

    public void setSnapshotVersion(long snapshotVersion) {
        this.snapshotVersion = snapshotVersion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStorageStatus(int status) {
        storageStatus = status;
    }

    /**
     * Persists to the cache only when iotId is non-empty; the field is updated in both cases.
     */
    public void setStreamVideoQuality(int quality) {
        if (!TextUtils.isEmpty(iotId)) {
            CacheUtils.cache(PREFIX_HD_SP + iotId, quality);
        }
        this.streamVideoQuality = quality;
    }

    public void setSubDevice(Boolean subDevice) {
        this.subDevice = subDevice;
    }

    public void setSupport(boolean support) {
        getNickName();
        isSupport = support;
    }

    public void setSupportCloud(boolean supportCloud) {
        isSupportCloud = supportCloud;
    }

    public void setSupportExtraCapability(boolean supportExtraCapability) {
        isSupportExtraCapability = supportExtraCapability;
    }

    public void setSupportLowPower(boolean supportLowPower) {
        isSupportLowPower = supportLowPower;
    }

    public void setTalkSupport(boolean talkSupport) {
        isTalkSupport = talkSupport;
    }

    public void setThingType(String thingType) {
        this.thingType = thingType;
    }

    public void setTimeZone(Integer timeZone) {
        this.timeZone = timeZone;
    }

    public void setUploadLocation(Integer uploadLocation) {
        this.uploadLocation = uploadLocation;
    }

    public void setUserHandle(long userHandle) {
        this.mUserHandle = userHandle;
    }

    public void setVoiceIntercomType(int voiceIntercomType) {
        this.voiceIntercomType = voiceIntercomType;
    }

    public void setWaitOtaUpdate(boolean waitOtaUpdate) {
        isWaitOtaUpdate = waitOtaUpdate;
    }

    public void setWeakLightSwitch(int weakLightSwitch) {
        this.weakLightSwitch = weakLightSwitch;
    }

    public void setWifiQuality(int wifiQuality) {
        this.wifiQuality = wifiQuality;
    }

    /**
     * Prints the raw fields: the stored itemViewType rather than the computed one, and
     * extraCapabilities without the lazy load. It also prints channelList, whose entries each
     * print their own channel lists in turn.
     */
    @Override
    public String toString() {
        return "CommonDevice{" +
                "iotId='" + iotId + '\'' +
                "itemViewType='" + itemViewType + '\'' +
                ", nickName='" + nickName + '\'' +
                ", status=" + status +
                ", networkType='" + networkType + '\'' +
                ", owned=" + owned +
                ", productKey='" + productKey + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", nodeType='" + nodeType + '\'' +
                ", thingType='" + thingType + '\'' +
                ", subDevice=" + subDevice +
                ", monitoringMode=" + monitoringMode +
                ", isNVR=" + isNVR() +
                ", channelCount=" + channelCount +
                ", channelNumber=" + channelNumber +
                ", channelState=" + channelState +
                ", channelList=" + channelList +
                ", extraCapabilities='" + extraCapabilities + '\'' +
                '}';
    }
}
