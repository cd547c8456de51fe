/*
 * Turns a device property payload into a DeviceProperties object. The input is a JSONObject or
 * anything whose toString is JSON text. Properties sit under its "data" object, each as an object
 * whose "value" holds the reading, and getInt and getString pull that value out with a fallback.
 * Nothing is thrown to the caller: missing input, missing data or a parse error returns the object
 * with whatever fields were set so far.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.attr;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DeviceDataParser {
    private static final String TAG = "DeviceDataParser";

    // 辅助方法：从 data 子对象中获取嵌套对象的 value 字段并转为 int
    private static int getInt(JSONObject root, String key, int defaultValue) {
        JSONObject sub = root.getJSONObject(key);
        if (sub == null) return defaultValue;
        Integer val = sub.getInteger("value");
        return val != null ? val : defaultValue;
    }

    // 辅助方法：从 data 子对象中获取嵌套对象的 value 字段并转为 String
    private static String getString(JSONObject root, String key) {
        JSONObject sub = root.getJSONObject(key);
        if (sub == null) return null;
        return sub.getString("value");
    }

    /**
     * 解析设备属性数据，返回包含所有解析字段的对象
     *
     * @param dataObj 包含 data 字段的输入对象（JSONObject 或可转为 JSON 字符串的对象）
     * @return 解析后的设备属性对象，该对象可直接用于赋值给类的字段
     */
    public static DeviceProperties parse(Object dataObj) {
        DeviceProperties result = new DeviceProperties();

        if (dataObj == null) {
            return result;
        }

        try {
            // 将输入转为 JSONObject
            JSONObject root;
            if (dataObj instanceof JSONObject) {
                root = (JSONObject) dataObj;
            } else {
                // Text that is not a JSON object fails here, and the untouched defaults are
                // returned.
                root = JSON.parseObject(dataObj.toString());
            }

            // 获取 data 字段（设备属性主体）
            JSONObject data = root.getJSONObject("data");
            if (data == null) {
                return result;
            }

            // ========== 基本属性 ==========
            result.extraCapabilities = getString(data, "ExtraCapabilities");
            result.networkType = getInt(data, "NetworkType", -1);
            result.wifiQuality = getInt(data, "WifiQuality", -9999);
            result.storageStatus = getInt(data, "StorageStatus", -1);
            result.cruisesSwitch = getInt(data, "CruisesSwitch", -1);
            result.trackHumanSwitch = getInt(data, "TrackHumanSwitch", -1);
            result.ptzStepInterval = getInt(data, "PtzStepInterval", -1);
            result.monitoringMode = getInt(data, "MonitoringMode", -1);
            result.sn = getString(data, "SN");
            result.model = getString(data, "Model");
            result.ipcVersion = getString(data, "IpcVersion");
            result.deviceId = getString(data, "DeviceId");
            result.pilotPowerLight = getInt(data, "pilotPowerLight", -1);
            // When data exists without TimeZone, -1 overwrites the 1200 that DeviceProperties
            // starts with.
            result.timeZone = getInt(data, "TimeZone", -1);
            result.voiceIntercomType = getInt(data, "VoiceIntercomType", -1);
            result.devicePower = getInt(data, "DevicePower", -1);
            result.lensCover = getInt(data, "LensCover", -1);
            result.weakLightSwitch = getInt(data, "WeakLightSwitch", -1);
            result.workG4Card = getInt(data, "work4gcard", -1);

            // ========== SIM卡ICCID ==========
            JSONObject simInfo2 = data.getJSONObject("SIMInfo2");
            if (simInfo2 != null) {
                JSONObject simValue = simInfo2.getJSONObject("value");
                if (simValue != null) {
                    result.iccId = simValue.getString("ICCID");
                }
            }

            // ========== 通道列表 ==========
            result.channelListNode = data.getJSONObject("ChannelList");

        } catch (Exception e) {
            e.getMessage();
        }

        return result;
    }

}
