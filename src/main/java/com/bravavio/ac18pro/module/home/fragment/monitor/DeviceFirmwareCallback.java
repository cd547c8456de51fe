/*
 * Carries one device through a firmware check and a third-card query, handing each result back
 * with that device attached. On a check result it marks the device as waiting for an OTA upgrade
 * when the status equals TO_BE_UPGRADED and clears the mark otherwise, writes the device to the
 * device cache, then posts a list refresh.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.module.firmware_update.FirmWareUpdateViewModel;
import com.bravavio.ac18pro.module.firmware_update.bean.CheckFirmwareRsp;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ThirdCardInfoBean;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.framework.common_lib.util.LogUtils;

public final class DeviceFirmwareCallback implements FirmWareUpdateViewModel.IFirmwareCheckCallBack, MonitorViewModel.IThirdCardInfo {
    @Override
    public void getThirdCardInfo(boolean success, ThirdCardInfoBean thirdCardInfoBean) {
        // Passes the bound device along, so the static handler knows which device the card info
        // belongs to.
        MonitorViewModel.onThirdCardInfo(device, success, thirdCardInfoBean);
    }

    @Override
    public void onFirmwareCheck(boolean success, CheckFirmwareRsp checkFirmwareRsp, String code) {
        String firmwareStatus = checkFirmwareRsp.getStatus();
        boolean hasNewFirmware = "TO_BE_UPGRADED".equals(firmwareStatus);
        if (device != null) {
            LogUtils.dTag("ota", "待ota升级设备："+device.getNickName()+",needUpdate:"+hasNewFirmware);
            device.setWaitOtaUpdate(hasNewFirmware);
            CommonDeviceCacheUtil.updateDevice(device);
        }
        // Posted even when device is null, so a refresh follows every check result.
        EventBusManager.devListFreshLiveData.postValue(60);
    }

    public DeviceFirmwareCallback(CommonDevice device) {
        this.device = device;
    }

    public final CommonDevice device;
}
