package com.bravavio.ac18pro.module.group.util;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.callback.DeviceParsingCallback;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddViewModel;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds grouped device data from the JSON group names and the device-to-group entries, then
 * reports it through the callback.
 */
public class FastJsonDeviceParser {

    public static final String TAG = "FastJsonDeviceParser";
    // 处理设备分组逻辑，更新分组信息
    public static void parseDeviceGroupsWithFastjson(AppCompatActivity context,
                                                     List<CommonDevice> commonDevices,
                                                     Object deviceJsonGroupMsg,
                                                     Object deviceJsonGroupNames,
                                                     DeviceParsingCallback callback) {
        List<CommonDevice> devices = new ArrayList<>();
        commonDevices = commonDevices == null ? new ArrayList<>() : commonDevices;
        List<DeviceGroupInfo> deviceGroupInfos = new ArrayList<>();
        List<String> groupNames = null;
        Map<String, DeviceGroupInfo> deviceInfoMap = new LinkedHashMap<>();
        Map<String, List<CommonDevice>> deviceAllGroup;

        // 预处理设备列表
        Map<String, CommonDevice> deviceMapByCloudId = new LinkedHashMap<>();
        // Devices without an id are skipped. A later device with the same id replaces the earlier
        // one but keeps its original position.
        for (CommonDevice device : commonDevices) {
            if (device != null && device.getDeviceId() != null) {
                deviceMapByCloudId.put(device.getDeviceId(), device);
            }
        }

        // 解析分组名称
        try {
            if (deviceJsonGroupNames == null || deviceJsonGroupNames.toString().trim().isEmpty()) {
                groupNames = new ArrayList<>();
            } else {
                groupNames = JSON.parseArray(deviceJsonGroupNames.toString(), String.class);
            }
        } catch (Exception e) {
            // 异常时也返回空数组
            groupNames = null;
        }

        // JSON.parseArray may return null. That case and a parse failure both become an empty
        // list, so later loops never see null.
        if (groupNames == null) {
            groupNames = new ArrayList<>();
        }
        // 解析设备分组信息
        try {
            if (deviceJsonGroupMsg == null || TextUtils.isEmpty(deviceJsonGroupMsg.toString())) {
                deviceGroupInfos = new ArrayList<>();
            } else {
                deviceGroupInfos = new ArrayList<>();
                Set<String> seenCloudIds = new HashSet<>();
                List<DeviceGroupInfo> parsedDeviceGroupInfos = JSON.parseArray(deviceJsonGroupMsg.toString(), DeviceGroupInfo.class);
                if (parsedDeviceGroupInfos != null) {
                    int parsedDeviceGroupInfosSize = parsedDeviceGroupInfos.size();
                    for (int i = 0; i < parsedDeviceGroupInfosSize; i++) {
                        DeviceGroupInfo info = parsedDeviceGroupInfos.get(i);
                        // Entries with no id, or whose id is not a known device, are dropped.
                        if (info == null || info.getCloudID() == null
                                || !deviceMapByCloudId.containsKey(info.getCloudID())) {
                            continue;
                        }

                        // Only the first entry for each cloud id is kept, and later duplicates for
                        // the same device are ignored.
                        if (!seenCloudIds.contains(info.getCloudID())) {
                            seenCloudIds.add(info.getCloudID());
                            deviceGroupInfos.add(info);
                            String cloudID = info.getCloudID();
                            CommonDevice commonDevice = deviceMapByCloudId.get(cloudID);
                            if (commonDevice != null) {
                                devices.add(commonDevice);
                                deviceInfoMap.put(cloudID, info);
                            }
                        }

                    }

                }
            }

        } catch (Exception parseException) {
            // 异常时也返回空数组
            deviceGroupInfos = new ArrayList<>();
        }
        // This runs before the default entries are added. Devices added below with group "" never
        // appear in the map, and empty names are skipped there anyway.
        deviceAllGroup = getHasGroupedDevicesMap(deviceMapByCloudId, groupNames, deviceGroupInfos);
        // 构建设备列表和分组信息
        boolean hasMissing = false;
        // Each known device without an entry gets one with an empty group, inserted at the front.
        // This reverses their order: missing A then B ends as [B, A, ...].
        for (Map.Entry<String, CommonDevice> entry : deviceMapByCloudId.entrySet()) {
            String cloudId = entry.getKey();
            CommonDevice device = entry.getValue();
            // 如果设备没有在任何分组中找到，添加默认分组信息
            if (!deviceInfoMap.containsKey(cloudId)) {
                devices.add(0, device);
                DeviceGroupInfo deviceGroupInfo = new DeviceGroupInfo(device.getDeviceId(), "");
                deviceGroupInfos.add(0, deviceGroupInfo);
                hasMissing = true;
            }
        }

            // 需要更新到服务端
        if (hasMissing) {
            // The lambda needs effectively final copies because the originals are reassigned
            // above. When defaults were added, the callback fires only in the update's response.
            // Otherwise it runs synchronously.
            List<String> finalGroupNames = groupNames;
            List<DeviceGroupInfo> finalDeviceGroupInfos = deviceGroupInfos;
            Map<String, List<CommonDevice>> finalDeviceAllGroup = deviceAllGroup;
            // Scoped to the activity, so this returns the activity's existing GroupAddViewModel if
            // there is one.
            GroupAddViewModel groupAddViewModel = new ViewModelProvider(context).get(GroupAddViewModel.class);
            groupAddViewModel.updateGroupInfo(groupNames, deviceGroupInfos, commonLiveDataRsp ->
                    callback.onSuccess(devices, finalDeviceAllGroup, finalGroupNames,finalDeviceGroupInfos,deviceMapByCloudId));

        } else {
            callback.onSuccess(devices, deviceAllGroup, groupNames,deviceGroupInfos,deviceMapByCloudId);
        }

    }


    /**
     * For each non-empty name, in order, lists the known devices whose entry names that group, in
     * entry order. A name with no devices maps to an empty list.
     */
    public static Map<String, List<CommonDevice>> getHasGroupedDevicesMap(Map<String, CommonDevice> deviceMapByCloudId, List<String> finalGroupNames, List<DeviceGroupInfo> deviceGroupInfos) {
        Map<String, List<CommonDevice>> deviceAllGroup = new LinkedHashMap<>();

        // 将设备按分组归类
        for (int i = 0; i < finalGroupNames.size(); i++) {
            String finalGroupName = finalGroupNames.get(i);
            if (finalGroupName == null || finalGroupName.isEmpty()) continue;

            List<CommonDevice> devicesOfCurrentGroup = new ArrayList<>();

            // 遍历当前分组下的所有设备
            for (int j = 0; j < deviceGroupInfos.size(); j++) {
                DeviceGroupInfo info = deviceGroupInfos.get(j);
                if (info == null || info.getCloudID() == null || info.getCloudID().isEmpty()) continue;

                // 通过设备ID查找对应设备
                CommonDevice device = deviceMapByCloudId.get(info.getCloudID());
                if (device != null && finalGroupName.equals(info.getGroup())) {
                    devicesOfCurrentGroup.add(device);
                }
            }

            // 把当前分组下的设备列表添加到 map
            deviceAllGroup.put(finalGroupName, devicesOfCurrentGroup);
        }
        return deviceAllGroup;
    }


}
