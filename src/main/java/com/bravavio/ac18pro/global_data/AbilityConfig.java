/*
 * Capability keys are string constants that are searched for inside a device's extra-capabilities
 * string. isSupport checks the device's own string first and, when that is empty, reads the cache
 * by the device's iotId and copies a non-empty result onto the device, so later checks on the same
 * object skip the cache. isSupportPtzSpeed reads only the device's string, so it sees cached
 * capabilities only after a call such as isSupport has copied them onto the device.
 */
package com.bravavio.ac18pro.global_data;

import android.text.TextUtils;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;

public class AbilityConfig {

    public static final String FUNCTION_PTZ_CONTROL = "ptz_control";
    public static final String FUNCTION_PTZ_FOCUS = "ptz_focus";
    public static final String FUNCTION_PTZ_ZOOM = "ptz_zoom";
    public static final String FUNCTION_PTZ_ALL_CTRL = "ptz_all_ctrl";
    public static final String FUCNTION_PTZ_AUTOHOME_CTRL = "ptz_autohome";
    public static final String FUNCTION_PTZ_LOWPOWER_CTRL = "ptz_lowpower";
    public static final String FUNCTION_PTZ_AUTOCALIBRATION = "ptz_autocali"; // 支持云台自动校准
    public static final String FUNCTION_PTZ_SCAN_CFG = "ptz_scan_cfg"; // 支持通过网络配置 PTZ 扫描
    public static final String FUNCTION_PTZ_NO_SCAN = "ptz_no_scan"; // 不支持云台扫描

    public static final String FUNCTION_POWER_DISPLAY = "device_power_display"; // 是否显示电量详情

    public static final String FUNCTION_SUPPORT_CHANNELLIST = "support_channellist"; // 支持通道列表

    public static final String FUNCTION_MOBILE_NET = "mobile_net";

    public static final String FUNCTION_PD_NONMOTIONFILTER = "nonMotionFilter";

    public static final String FUNCTION_KEEP_OUT = "privacy_protection";

    public static final String FUNCTION_STORAGE_SUPPORT = "storage_support";//支持存储和录像回放能力

    public static final String FUNCTION_ARMING_TOTALSWITCH = "alarm_arming";//布防总开关

    public static final String FUNCTION_LOW_POWER = "low_power_support";//低功耗场景

    public static final String FUNCTION_TIMEDISTRIBUTE = "support_timedistribute";//APP支持分时布防

    public static final String FUNCTION_ARMING_BYTIME = "arming_bytime";//App按照时间布放

    public static final String FUNCTION_SUPPORT_AUDIO_PROMPT = "audioprompt";//是否支持语音播报

    public static final String FUNCTION_ARMINGAUDIO_DESC = "arming_audiodesc";//布防语音播报说明


    public static final String FUNCTION_IRCUT_LED_MANUAL_SWITCH = "ircut_ledmanualswitch";//是否支持ircut指示灯开关

    public static  String FUNCTION_WIRELESS_STATION = "wireless_station";//支持AP模式

    public static  String FUNCTION_ALARM_LED = "alarm_led";//支持告警灯

    public static final String FUNCTION_ZOOM_TRACK = "zoom_track"; //倍率追踪


    public static final String FUNCTION_SD_FALLOCATE_REC = "sd_fallocate_rec";  //报警时需要预分配长录像


    public static final String FUNCTION_AEC_ENABLE= "aec_enable";//是否支持回声消除

    public static final String FUNCTION_BATTERY_MODE = "battery_mode"; //支持电池模式
    public static final String FUNCTION_HIGH_SPEED_PTZ = "high_speed_ptz"; //支持高速PTZ服务通信
    public static final String FUNCTION_AOV_SUPPORT= "aov_support";//是否支持AOV模式

    public static final String FUNCTION_ALARM_VEHICLE_CAR = "VehicleCar";//是否支持汽车告警

    public static final String FUNCTION_ALARM_VEHICLE_ELECTRICBICYCLE = "VehicleElectricbicycle";//是否支持电动车告警


    public static final String FUNCTION_AIO_OBJECT_SENSIVITY= "aiobjectsensivity";//是否支持AI侦测灵敏度

    public static final String FUNCTION_PTZ_FIRMWARE_UPDATE= "ptz_firmware_update";//PTZ是否支持固件升级
    public static final String FUNCTION_4G_SWITCH_2CARD = "dual4gswitch";//4G是否支持切换SIM卡

    public static final String FUNCTION_4G_CONFIG = "g4_config";//4G模块是否支持配置

    public static final String FUNCTION_CAT_MANUAL_SET_PTZ_SPEED = "cat_manual_set_ptz_speed";//支持手动设置云台速度与步数

    public static final String FUNCTION_RESTORE_RETAIN_PART = "part_restore";//恢复出厂设置时保留部分配置

    public static final String FUNCTION_ALARM_PUSH_CLOUD = "alarm_push_cloud";//告警推送云端

    public static final String FUNCTION_CTYUN_CLOUD = "ctyun_cloud";//支持电信云

    public static final String FUNCTION_SCARE_OFF = "scare_off";//设备具备驱鸟器
    public static final String FUNCTION_MUTE_PTZ_TURN = "mute_ptz_turn";//设备具备静音转向能力
    public static final String FUNCTION_PRECOMM_PB_SUPPORT  = "connpre";//支持预连接回放命令功能

    public static final String FUNCTION_ALARM_VIDEOGATE_BY_PD = "AlarmPdVG"; // 是否支持VideoGate by PDetection

    public static final String FUNCTION_ALARM_VIDEOGATE = "AlarmVG"; // 是否支持VideoGate

    public static final String FUNCTION_DEVICE_LOCATION = "location"; // 通知设备是否当前位置

    /**
     * Returns false for a null device or an empty key. A match is plain substring containment with
     * no splitting of the capabilities string, so a key also counts as supported when its text
     * appears inside a longer token of the device string.
     */
    public static boolean isSupport(CommonDevice dev, String ability) {
        if (dev == null || TextUtils.isEmpty(ability)) {
            return false;
        } else {
            String extraCaps = dev.getExtraCapabilities();
            // An empty device string is treated as not yet loaded rather than as no capabilities,
            // so the cache keyed by iotId is consulted.
            if (TextUtils.isEmpty(extraCaps)) {
                // fall back to the cached capabilities and store them on the device
                extraCaps = AbilityCache.getExtraCapabilities(dev.getIotId());
                if (!TextUtils.isEmpty(extraCaps)) {
                    // Storing the cached string on the device makes later calls skip the cache;
                    // when the cache is also empty nothing is stored, so each call for that device
                    // repeats the lookup and returns false.
                    dev.setExtraCapabilities(extraCaps);
                    return extraCaps.contains(ability);
                } else {
                    return false;
                }
            } else {
                return extraCaps.contains(ability);
            }
        }
    }

    /**
     * True only when the device has a positive PTZ step interval, a non-empty capabilities string,
     * and that string lacks the manual PTZ speed key. For example, interval 5 with capabilities
     * lacking cat_manual_set_ptz_speed gives true; the same interval with that key present, or
     * interval 0, gives false.
     */
    public static boolean isSupportPtzSpeed(CommonDevice dev){
        if (dev == null) {
            return false;
        }
        if (dev.getPtzStepInterval() > 0) {
            String extraCaps = dev.getExtraCapabilities();
            // Unlike isSupport there is no cache fallback here, so a device whose string is still
            // empty answers false.
            if (TextUtils.isEmpty(extraCaps)) {
                return false;
            } else {
                return !extraCaps.contains(FUNCTION_CAT_MANUAL_SET_PTZ_SPEED);
            }
        } else {
            return false;
        }
    }
}
