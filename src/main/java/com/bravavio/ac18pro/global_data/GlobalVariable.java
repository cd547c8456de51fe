/*
 * Holds process-wide static state and lookup tables that other code reads and writes directly. The
 * state covers the device lists, a device map keyed by iot id, cached PanelDevice handles, login
 * data and several flags. Product-key arrays answer membership checks, and static tables turn IPC
 * numeric event codes and NVR string event codes into labels and color resources. The tables are
 * filled by static initializers when the class loads. PanelDevice handles are created and
 * initialized lazily by getPanelDeviceByIotId and released together by unInitPanelMap. Most fields
 * are plain public statics with no locking; only sPanelDeviceMap, sAllDevices and isG4ActivatedMap
 * use concurrent collections.
 */
package com.bravavio.ac18pro.global_data;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.util.regex.RegexUtils;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.DeviceUtils;
import com.framework.common_lib.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("unused")
public class GlobalVariable {
    /**
     * A ConcurrentHashMap, so it rejects null keys and values, which is why getPanelDeviceByIotId
     * returns before touching the map on an empty id.
     */
    public static final Map<String, PanelDevice> sPanelDeviceMap = new ConcurrentHashMap<>();
    //lv是否硬件优先
    public static boolean isLV_HARDWARE_FIRST = false;
    public static final ArrayList<CommonDevice> sIpcList = new ArrayList<>();
    /**
     * A copy-on-write list, so readers such as getZlDevices see a stable snapshot while other
     * threads add or remove devices, at the cost of copying the array on each write.
     */
    public static final List<CommonDevice> sAllDevices = new CopyOnWriteArrayList<>();
    public static RespLoginData.DataDTO loginData;
    public static String unBindIotId;
    /**
     * Backs both getMainDeviceByIotId and getDeviceByIotId; the field is not final, so lookups use
     * whichever map is assigned at call time.
     */
    public static Map<String, CommonDevice> sDeviceIotIdMap = new HashMap<>();
    public static boolean isAuxChnSupport = false;
    public static boolean isSmallModeView = false;
    public static final String USER_NOT_ASK_AGAIN_NOTIFY_PERMISSION_KEY = "user_cancel_notify_permission";
    public static final String USER_NOT_ASK_AGAIN_WINDOW_PERMISSION_KEY = "user_cancel_window_permission";
    public static Map<String, Boolean> isG4ActivatedMap = new ConcurrentHashMap<>();
    public static final String DATA_REFRESH_INTENT_TYPE_KEY = "data_refresh_intent_type_key";


    /**
     * The ten refresh codes are distinct values running from 0x3b to 0x44 but are declared out of
     * numeric order; a new code must avoid all of them.
     */
    public static final int DATA_REFRESH_LOCAL_RIGHT_NOW_TYPE_KEY = 0x3b;
    public static final int DATA_REFRESH_CHANNEL_TYPE_KEY = 0x3e;
    public static final int DATA_REFRESH_GROUP_TYPE_KEY = 0x3f;
    public static final int DATA_REFRESH_LOCAL_TYPE_KEY = 0x3c;
    public static final int DATA_REFRESH_REMOTE_TYPE_KEY = 0x3d;
    public static final int DATA_REFRESH_SHARE_DEV_ALI_TYPE_KEY = 0x40;

    public static final int DATA_REFRESH_CANCEL_SHARE_DEV_TYPE_KEY = 0x41;
    public static final int DATA_REFRESH_UNBIND_DEV_TYPE_KEY = 0x42;
    public static final int DATA_REFRESH_NET_CONNECTED_TYPE_KEY = 0x43;
    public static final int DATA_REFRESH_NET_DISCONNECTED_TYPE_KEY = 0x44;

    /**
     * The product-key arrays overlap: some keys appear in more than one array, so isNewDevice,
     * isGunBall and isOldDevice can all be true for the same key.
     */
    private static final String[] zlNewPk = {"a1MsNdd1e7L", "a1QnJlEDZLB", "a1yiLek5OKF", "a1tTx7XdsSE", "a13CF5EWyaX", "a1wUcwEQMGa", "a1nzWFmLWOg", "a1bg1p1oPWK", "a1U57svKehb", "a12hQipcx0G", "a1ZewBuOwJA",
            "a1qBfukHo2l", "a1Xxht7UC8u", "a1VlYqKGDsB", "a1rl5aCvakS", "a1HIVwLxluu", "a1JhXCOT4L6", "a1zTrDROHGF", "a1lsMgb4nOX", "a1892OKbM7I", "a1PrDco6TFi", "a1KyBFG5RTO", "a1aeAAlZC1C", "a1eaJ9qDlN7", "a154T9AHAUT"};
    /**
     * 枪球机主码流PK
     */
    private static final String[] GUN_BALL_PK = {"a1X9POVIhIX", "a1iHjoxkT1U", "a1eaJ9qDlN7", "a1KyBFG5RTO"};

    /**
     * 老款设备PK
     */
    private static final String[] OldDevicePk = {"a1iHjoxkT1U", "a1yOyue9t1O", "a1X9POVIhIX", "a1lBg4G7ERK", "a1sp3Zvrg6Y"};

    /**
     * Does a linear scan with equals; a null or empty key returns false without scanning.
     */
    public static boolean isNewDevice(String productKey) {
        if (!TextUtils.isEmpty(productKey)) {
            for (int i = 0; i < zlNewPk.length; i++) {
                if (productKey.equals(zlNewPk[i])) return true;
            }
        }
        return false;
    }


    /**
     * Performs the same lookup as getDeviceByIotId and returns null when the iot id has no entry.
     */
    public static CommonDevice getMainDeviceByIotId(String iotId) {
        return sDeviceIotIdMap.get(iotId);
    }

    public static CommonDevice getDeviceByIotId(String iotId) {
        return sDeviceIotIdMap.get(iotId);
    }


    public static boolean isOldDevice(String productKey) {
        if (!TextUtils.isEmpty(productKey)) {
            for (int i = 0; i < OldDevicePk.length; i++) {
                if (productKey.equals(OldDevicePk[i])) return true;
            }
        }
        return false;
    }


    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getPhoneManufacturer() {
        // An empty or null manufacturer is replaced by a fixed placeholder label, so the result is
        // never empty.
        var manufacturer = DeviceUtils.getManufacturer();
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = "未知厂商";
        }
        return manufacturer;
    }


    /**
     * Calls equals on the array element rather than on the key, so a device with a null product
     * key returns false without a null check; a null device also returns false.
     */
    public static boolean isNewDevice(CommonDevice device) {
        if (device == null) return false;
        var productKey = device.getProductKey();
        for (int i = 0; i < zlNewPk.length; i++) {
            if (zlNewPk[i].equals(productKey)) return true;
        }
        return false;
    }

    /**
     * Builds a new list on each call, so callers may modify it without affecting sAllDevices. An
     * empty sAllDevices gives an empty list, not null.
     */
    public static List<CommonDevice> getZlDevices() {
        var result = new ArrayList<CommonDevice>();
        for (int i = 0; i < sAllDevices.size(); i++) {
            var myDev = sAllDevices.get(i);
            if (myDev.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                result.add(myDev);
            }
        }
        return result;
    }


    /**
     * 判断是否为枪球机主码流设备
     */
    public static boolean isGunBall(String pk) {
        // The check is an exact, case-sensitive match against GUN_BALL_PK.
        if (TextUtils.isEmpty(pk)) return false;
        for (int i = 0; i < GUN_BALL_PK.length; i++) {
            if (pk.equals(GUN_BALL_PK[i])) return true;
        }
        return false;
    }

    /***
     *  按前缀截取iccid
     */
    public static String checkICCIDByDeviceError(String iccid) {
        // Null or empty input returns null rather than the input itself.
        if (TextUtils.isEmpty(iccid)) return null;
        try {
            // A value matching the 8986 prefix followed by 03 or 11 keeps its first 19 characters,
            // and any other value keeps its first 20. For example, a 21-character value starting
            // 898611 comes back with 19 characters.
            if (RegexUtils.isMatch("^(8986)(03|11).*$", iccid)) {
                iccid = iccid.substring(0, 19);
            } else {
                iccid = iccid.substring(0, 20);
            }
        } catch (Exception e) {
            // A value shorter than the cut length makes substring throw, and the untouched input
            // is returned. For example, a 15-character value comes back unchanged.
            return iccid;
        }
        return iccid;
    }

    /**
     * Maps IPC numeric event codes to display labels. Codes with no put, such as 23, 24 or 33,
     * return null from getIpcAlarmMsgTypeByEventType.
     */
    private static ArrayMap<Integer, String> ipcEventTypeArrayMap = new ArrayMap<Integer, String>();

    static {
        ipcEventTypeArrayMap.put(0, "IP地址冲突");
        ipcEventTypeArrayMap.put(1, "设备重启");
        ipcEventTypeArrayMap.put(2, "移动侦测");
        ipcEventTypeArrayMap.put(3, "视频丢失");
        ipcEventTypeArrayMap.put(4, "视频遮挡");
        ipcEventTypeArrayMap.put(5, "越界侦测");
        ipcEventTypeArrayMap.put(6, "区域入侵");
        ipcEventTypeArrayMap.put(7, "开关量探头報警");
        ipcEventTypeArrayMap.put(8, "红外报警");
        ipcEventTypeArrayMap.put(9, "烟雾报警");
        ipcEventTypeArrayMap.put(10, "噪声报警");
        ipcEventTypeArrayMap.put(11, "温度异常");
        ipcEventTypeArrayMap.put(12, "湿度异常");
        ipcEventTypeArrayMap.put(13, "气体报警");
        ipcEventTypeArrayMap.put(14, "门铃呼叫");
        ipcEventTypeArrayMap.put(15, "SD卡/硬盘异常");
        ipcEventTypeArrayMap.put(16, "SD卡/硬盘拔出");
        ipcEventTypeArrayMap.put(17, "SD卡/硬盘容量满");
        ipcEventTypeArrayMap.put(18, "设备移动");
        ipcEventTypeArrayMap.put(19, "电源拔出");
        ipcEventTypeArrayMap.put(20, "外部电源输入");
        ipcEventTypeArrayMap.put(21, "低电量报警");
        ipcEventTypeArrayMap.put(22, "I/O报警");
        ipcEventTypeArrayMap.put(25, "有人呼叫您");
        ipcEventTypeArrayMap.put(26, "呼叫已接听");
        ipcEventTypeArrayMap.put(27, "设备关机");
        ipcEventTypeArrayMap.put(28, "电池电量已满");
        ipcEventTypeArrayMap.put(29, "布防");
        ipcEventTypeArrayMap.put(30, "撤防");
        ipcEventTypeArrayMap.put(31, "留守");
        ipcEventTypeArrayMap.put(32, "检测到人形");
        ipcEventTypeArrayMap.put(34, "门铃设备正在通话中");
        ipcEventTypeArrayMap.put(35, "门口机开锁了");
        ipcEventTypeArrayMap.put(36, "门铃呼叫");
        ipcEventTypeArrayMap.put(37, "呼叫中, 设备忙");
        ipcEventTypeArrayMap.put(40, "留言");
        ipcEventTypeArrayMap.put(41, "检测到机动车");
        ipcEventTypeArrayMap.put(42, "检测到摩托车");
        ipcEventTypeArrayMap.put(43, "检测到电单车");
        ipcEventTypeArrayMap.put(44, "检测到自行车");
        ipcEventTypeArrayMap.put(45, "检测到煤气罐");
        ipcEventTypeArrayMap.put(46, "检测到车牌");
        ipcEventTypeArrayMap.put(47, "检测到人脸");
        ipcEventTypeArrayMap.put(48, "区域侦测进入");
        ipcEventTypeArrayMap.put(49, "区域侦测离开");
        ipcEventTypeArrayMap.put(50, "区域侦测逗留");
        ipcEventTypeArrayMap.put(51, "高空抛物");
        ipcEventTypeArrayMap.put(52, "检测到有人跌倒");
        ipcEventTypeArrayMap.put(100, "门口机[X] [Z]来电");
        // These later puts reuse keys 1, 3, 5, 6 and 8 and replace the labels stored above, so
        // lookups for those codes return the later strings.
        ipcEventTypeArrayMap.put(1, "移动侦测");
        ipcEventTypeArrayMap.put(3, "人形侦测");
        ipcEventTypeArrayMap.put(5, "越界检测");
        ipcEventTypeArrayMap.put(6, "区域入侵");
        ipcEventTypeArrayMap.put(8, "人脸检测");
        ipcEventTypeArrayMap.put(11004, "非机动车报警");
        ipcEventTypeArrayMap.put(11003, "车牌检测");
        ipcEventTypeArrayMap.put(11002, "IO报警");
        ipcEventTypeArrayMap.put(10003, "非机动车报警");
        ipcEventTypeArrayMap.put(10005, "车型检测");
        ipcEventTypeArrayMap.put(10010, "视频遮挡");
        ipcEventTypeArrayMap.put(11023, "电动车报警");
        ipcEventTypeArrayMap.put(11027, "高空抛物");
        ipcEventTypeArrayMap.put(13001, "烟火侦测");
        ipcEventTypeArrayMap.put(13002, "煤气罐报警");
        ipcEventTypeArrayMap.put(61001, "主动呼叫");
    }

    /**
     * Returns the label stored for the code, or null if there is none. The label for code 100
     * comes back with its [X] and [Z] markers still in place.
     */
    public static String getIpcAlarmMsgTypeByEventType(Integer
                                                               eventType) {
        return ipcEventTypeArrayMap.get(eventType);
    }


    private static ArrayMap<String, String> nvrEventTypeArrayMap = new ArrayMap<>();


    static {
        // Runs at class load, so AppUtils.getApp() must already return the application the first
        // time any member of this class is used.
        nvrEventTypeArrayMap.put("md", AppUtils.getApp().getString(R.string.alarm_msg_type_move_detect));
        nvrEventTypeArrayMap.put("pd", AppUtils.getApp().getString(R.string.alarm_msg_type_human_detect));
        nvrEventTypeArrayMap.put("lpr", "车牌检测");
        nvrEventTypeArrayMap.put("io", "IO报警");
        nvrEventTypeArrayMap.put("mr", "非机动车报警");
        nvrEventTypeArrayMap.put("car", "车型检测");
        nvrEventTypeArrayMap.put("vo", "视频遮挡");
        nvrEventTypeArrayMap.put("th", "高空抛物");
        nvrEventTypeArrayMap.put("fl", "烟火侦测");
        nvrEventTypeArrayMap.put("gt", "煤气罐报警");
        nvrEventTypeArrayMap.put("al_in", "报警输入设备被触发");
        nvrEventTypeArrayMap.put("al_out", "报警输出设备被触发");
    }

    /**
     * Returns null for event types that have no put, including null.
     */
    public static String getNvrAlarmMsgTypeByEventType(String eventType) {
        return nvrEventTypeArrayMap.get(eventType);
    }

    private static ArrayMap<String, Integer> eventNvrColorArrayMap = new ArrayMap<>();


    static {
        eventNvrColorArrayMap.put("md", R.color.colorEventMd);
        eventNvrColorArrayMap.put("pd", R.color.colorEventPd);
        eventNvrColorArrayMap.put("car", R.color.colorEventCar);
        eventNvrColorArrayMap.put("lpr", R.color.colorEventLpr);
        eventNvrColorArrayMap.put("fl", R.color.colorEventFl);
        eventNvrColorArrayMap.put("al_in", R.color.colorEventAlin);
        eventNvrColorArrayMap.put("al_out", R.color.colorEventAlin);


    }

    /**
     * Only the seven keys put above have an entry, and "al_in" and "al_out" share one color.
     * Returns null for any other event type.
     */
    public static Integer getNvrEventColor(String
                                               event) {
        return eventNvrColorArrayMap.get(event);
    }

    private static ArrayMap<Integer, Integer> eventIpcColorArrayMap = new ArrayMap<>();


    static {
        // Maps only five IPC codes to colors; they use the same color resources as the NVR
        // entries.
        eventIpcColorArrayMap.put(1, R.color.colorEventMd);
        eventIpcColorArrayMap.put(3, R.color.colorEventPd);
        eventIpcColorArrayMap.put(10005, R.color.colorEventCar);
        eventIpcColorArrayMap.put(11003, R.color.colorEventLpr);
        eventIpcColorArrayMap.put(13001, R.color.colorEventFl);

    }

    /**
     * The int is boxed for the lookup, and any code other than the five put above yields null.
     */
    public static Integer getIpcEventColor(int event) {
        return eventIpcColorArrayMap.get(event);
    }

    /**
     * Maps NVR event strings to single characters. "pd" and "lpr" both give 'F', and null or any
     * unlisted event gives a space.
     */
    public static char convertAlarm(String event) {
        if (event == null) {
            return ' ';
        }
        switch (event) {
            case "md":
                return 'D';
            case "pd":
                return 'F';
            case "lpr":
                return 'F';
            case "car":
                return 'J';
            case "fl":
                return 'O';
        }
        return ' ';
    }

    /**
     * Entries are uninitialized and removed from the map, so a later getPanelDeviceByIotId creates
     * and initializes a new instance.
     */
    public static void unInitPanelMap() {
        Set<Map.Entry<String, PanelDevice>> entries = sPanelDeviceMap.entrySet();
        for (Map.Entry<String, PanelDevice> entry : entries) {
            PanelDevice value = entry.getValue();
            // The two-argument remove deletes the entry only if it still holds this instance, so a
            // handle another thread put in meanwhile stays in the map and is not uninitialized.
            // Removing while iterating is allowed on a ConcurrentHashMap.
            sPanelDeviceMap.remove(entry.getKey(), value);
            if (value != null) {
                value.uninit();
            }
        }
    }

    public static PanelDevice getPanelDeviceByIotId(String iotId) {
        if (TextUtils.isEmpty(iotId)) return null;
        // computeIfAbsent creates and initializes at most one PanelDevice per iot id, even when
        // called concurrently. Later calls return the cached instance until unInitPanelMap removes
        // it.
        return sPanelDeviceMap.computeIfAbsent(iotId, id -> {
            var panelDevice = new PanelDevice(id);
            panelDevice.init(AppUtils.getApp(), null);
            return panelDevice;
        });
    }

    //true表示正在登出
    public static boolean isLoggingOut = false;
}
