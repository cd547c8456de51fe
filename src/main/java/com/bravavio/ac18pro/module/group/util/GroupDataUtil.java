/*
 * Groups device-group records by group name, keeping only records whose cloud ID appears in a
 * given device map. makeGroupsData reads only its parameters; they shadow the static fields of the
 * same names, which are separate shared mutable state.
 */
package com.bravavio.ac18pro.module.group.util;

import android.text.TextUtils;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.module.group_manage.bean.Group;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupDataUtil {
    /**
     * These public static collections are shared by every caller and never cleared here.
     */
    public static List<String> groupNames = new ArrayList<>();
    public static List<DeviceGroupInfo> deviceGroupInfos = new ArrayList<>();
    public static Map<String, List<CommonDevice>> deviceAllGroup = new LinkedHashMap<>();
    public static List<CommonDevice> allDevices = new ArrayList<>();
    public static Map<String, CommonDevice> deviceMapByCloudId = new LinkedHashMap<>();


    /**
     * 创建分组数据
     * 根据设备分组信息创建分组列表
     * 
     * @param deviceMapByCloudId 设备映射表
     * @param groupNames 分组名称列表
     * @param deviceGroupInfos 设备分组信息列表
     * @return 分组数据列表
     */
    public static ArrayList<Group> makeGroupsData(Map<String, CommonDevice> deviceMapByCloudId, List<String> groupNames, List<DeviceGroupInfo> deviceGroupInfos) {
        // 存储最终的分组列表
        ArrayList<Group> groups = new ArrayList<>();
        // Example: names ["A", "", "B", "C"], infos {A,c1}, {A,c9}, {B,c2}, map holding c1 and c2.
        // The result is A:[c1], B:[c2], C:[]. The empty name is skipped, a name with no match
        // still gets an empty group, and a repeated name gets a second group.
        for (String groupName : groupNames) {
            if (TextUtils.isEmpty(groupName)) {
                continue;
            }
            ArrayList<DeviceGroupInfo> groupDeviceInfo = new ArrayList<>();
            for (int i = 0; i < deviceGroupInfos.size(); i++) {
                DeviceGroupInfo info = deviceGroupInfos.get(i);
                // Calling equals on groupName tolerates a null group on the record. The
                // containsKey check drops records for devices missing from the map.
                if (groupName.equals(info.getGroup()) && deviceMapByCloudId.containsKey(info.getCloudID())) {
                    groupDeviceInfo.add(info);
                }
            }
            Group group = new Group(groupName, groupDeviceInfo);
            groups.add(group);
        }
        return groups;
    }
}
