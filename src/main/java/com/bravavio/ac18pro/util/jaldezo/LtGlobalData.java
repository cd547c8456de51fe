/*
 * Holds process-wide state for one family of devices and converts device data into
 * push-registration entries. Static maps hold each device's data channel, its last online status
 * and its offline time; they are filled by other classes and read or cleared from several places.
 * The push-list builders read the shared AliPushSwtich flag, so its value at call time decides the
 * switch state of every entry they produce.
 */
package com.bravavio.ac18pro.util.jaldezo;

import android.text.TextUtils;

import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.util.getui.bean.LTPushRequestModel;
import com.bravavio.ac18pro.util.getui.bean.PushCoordinator;

import glnk.client.DataChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LtGlobalData {
    /**
     * 每个设备对应的DataChannel对象，以设备号为键
     */
    public static final Map<String, DataChannel> dataChannelHashMap = new ConcurrentHashMap<>();

    /**
     * Maps a device gid to 1 when online or 3 when offline. LtSdkUtil.onChanged writes it on each
     * state change, and logout clears it on a background thread.
     */
    public static final HashMap<String, Integer> ltDeviceOnlineStatusHashMap = new HashMap<>();

    /**
     * Maps a gid to an offline time formatted as "yyyy-MM-dd HH:mm:ss". LtSdkUtil.gooDevExtInfoCb
     * fills it.
     */
    public static final HashMap<String, String> ltDeviceOfflineTimeHashMap = new HashMap<>();

    /**
     * When true, every entry built by covertPushList gets switchState 1; otherwise it gets 0.
     */
    public static boolean AliPushSwtich = false;

    public static final PushCoordinator coordinator = new PushCoordinator();


    /**
     * 把设备添加到DataChannel列表中
     *
     * @param sDevInfo
     * @param dataChannel
     */
    public static void addDeviceDataChannel(LTLoginAndDeviceListModel.DlistDTO sDevInfo, DataChannel dataChannel) {
        // A later call with the same devno replaces the earlier channel.
        dataChannelHashMap.put(sDevInfo.devno, dataChannel);
    }

    /**
     * 通过对设备的Id来获取dataChannel对象
     *
     * @param sDevInfo
     * @return
     */
    public static DataChannel getDataChannel(LTLoginAndDeviceListModel.DlistDTO sDevInfo) {
        if (dataChannelHashMap.containsKey(sDevInfo.devno)) {
            return dataChannelHashMap.get(sDevInfo.devno);
        }
        return null;
    }

    /**
     * Returns null for a null or empty gid, or when no key equals gid. The key scan gives the same
     * result as a direct lookup.
     */
    public static DataChannel getDataChannelByGid(String gid) {
        if (TextUtils.isEmpty(gid)) {
            return null;
        }
        for (String s : dataChannelHashMap.keySet()) {
            if (gid.equals(s)) {
                return dataChannelHashMap.get(s);
            }
        }
        return null;
    }

    public static ArrayList<CommonDevice> getLtDevices() {
        // Copies the global list first, so the loop works on a snapshot that later changes to
        // sAllDevices cannot disturb.
        ArrayList<CommonDevice> allDevices = new ArrayList<>(GlobalVariable.sAllDevices);
        ArrayList<CommonDevice> ltAllDevices = new ArrayList<>();
        for (CommonDevice allDevice : allDevices) {
            if (allDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                ltAllDevices.add(allDevice);
            }
        }
        return ltAllDevices;
    }

    public static boolean needUpdateModel(String model) {
        // model must not be null. Uppercasing makes the match case-insensitive, so "d45g-x"
        // returns true.
        model = model.toUpperCase();
        return model.contains("D45G") || model.contains("D51G") || model.contains("D55G");
    }

    /**
     * Builds one entry per device, in input order. An empty list gives an empty result.
     */
    public static List<LTPushRequestModel.DevListDTO> covertPushList(List<CommonDevice> devices) {
        List<LTPushRequestModel.DevListDTO> list = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            CommonDevice commonDevice = devices.get(i);
            LTLoginAndDeviceListModel.DlistDTO device = commonDevice.getDeviceModelDTO();
            LTPushRequestModel.DevListDTO dtoTemp = new LTPushRequestModel.DevListDTO();
            dtoTemp.setGid(device.getDevno());
            // NVR and gun-ball devices get channel -1 and all other devices get 0, so two devices
            // (one NVR, one camera) give channels -1 and 0.
            if (commonDevice.isNVR() || commonDevice.isGunBall()) {
                dtoTemp.setChannelNo(-1);
            } else {
                dtoTemp.setChannelNo(0);
            }
            dtoTemp.setAlarmType(0);
            dtoTemp.setPushMode(0);
            if (LtGlobalData.AliPushSwtich) {
                dtoTemp.setSwitchState(1);
            } else {
                dtoTemp.setSwitchState(0);
            }
            dtoTemp.setGidName(device.getDevname());
            dtoTemp.setCompanyId(AIot99_NetAPI.COMPANY_ID);
            list.add(dtoTemp);
        }
        return list;
    }

    /**
     * Builds a single-entry list from a device number and name. The device type comes from the API
     * helper instead of a CommonDevice, and pushMode is 1 here rather than the 0 used by the list
     * overload.
     */
    public static List<LTPushRequestModel.DevListDTO> covertPushList(String devNo, String nickName) {
        List<LTPushRequestModel.DevListDTO> list = new ArrayList<>();
        LTPushRequestModel.DevListDTO dtoTemp = new LTPushRequestModel.DevListDTO();
        dtoTemp.setGid(devNo);
        int ltDeviceType = AIot99_NetAPI.getLtDeviceType(devNo);
        if (ltDeviceType == AIot99_NetAPI.DEVICE_TYPE_NVR
                || ltDeviceType == AIot99_NetAPI.DEVICE_TYPE_GUNBALL) {
            dtoTemp.setChannelNo(-1);
        } else {
            dtoTemp.setChannelNo(0);
        }
        dtoTemp.setAlarmType(0);
        dtoTemp.setPushMode(1);
        if (LtGlobalData.AliPushSwtich) {
            dtoTemp.setSwitchState(1);
        } else {
            dtoTemp.setSwitchState(0);
        }
        dtoTemp.setGidName(nickName);
        dtoTemp.setCompanyId(AIot99_NetAPI.COMPANY_ID);

        list.add(dtoTemp);
        return list;
    }

}
