package com.bravavio.ac18pro.module.group.callback;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;

import java.util.List;
import java.util.Map;

/**
 * 设备解析的回调接口。
 */
public interface DeviceParsingCallback {

    /**
     * 设备解析和分组成功完成。
     *
     * @param originalList    解析得到的原始设备列表。
     * @param devicesByGroup  一个映射，其中键是组名，值是属于该组的设备列表。
     * @param groupNames      所有设备组名的列表。
     * @param groupInfoList   DeviceGroupInfo 对象列表。
     * @param allGroupDevices 一个映射，键是设备的标识，值是 CommonDevice 对象。
     */
    void onSuccess(List<CommonDevice> originalList,
                   Map<String, List<CommonDevice>> devicesByGroup,
                   List<String> groupNames,
                   List<DeviceGroupInfo> groupInfoList,
                   Map<String, CommonDevice> allGroupDevices);

    /**
     * 设备解析过程中发生错误。
     * @param errorMessage 描述错误的消息。
     */
    void onError(String errorMessage);
}
