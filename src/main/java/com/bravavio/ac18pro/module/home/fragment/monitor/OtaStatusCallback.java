/*
 * Handles the reply to an OTA status query: on a 200 response with data, it parses the data as a
 * JSON array of OtaStatusBean, looks up each entry's main device by iotId and starts a firmware
 * check for every device found. Each check gets its own DeviceFirmwareCallback bound to that
 * device, which records the result. Failures are only logged, and other response codes are
 * ignored.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.OtaStatusBean;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

class OtaStatusCallback implements IoTCallback {

    @Override
    public void onFailure(IoTRequest ioTRequest, Exception e) {
        LogUtils.dTag("ota", "queryDeviceOtaStatus onFailure error: " + e.getMessage());
    }

    @Override
    public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
        if (ioTResponse.getCode() == 200) {
            Object obj = ioTResponse.getData();
            LogUtils.dTag("ota", "onResponse:获取用户名下待升级的设备列表成功：" + obj);
            if (obj != null) {
                // The data object is turned back into a string before parsing, so Gson reads
                // whatever its toString produces.
                OtaStatusBean[] otaStatusBeans = new Gson().fromJson(obj.toString(), OtaStatusBean[].class);
                LogUtils.dTag("ota", "待ota升级设备数为：" + otaStatusBeans.length);
                if (otaStatusBeans.length > 0) {
                    for (int i = 0; i < otaStatusBeans.length; i++) {
                        CommonDevice commDev = GlobalVariable.getMainDeviceByIotId(otaStatusBeans[i].getIotId());
                        // Entries whose iotId matches no main device are skipped.
                        if (commDev != null) {
                            viewModel.firmWareUpdateViewModel.checkFirmwareUpdate(commDev,new DeviceFirmwareCallback(commDev));
                        }
                    }
                }
            }
        }
    }
    final MonitorViewModel viewModel;
    public OtaStatusCallback(MonitorViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
