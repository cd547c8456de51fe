package com.bravavio.ac18pro.module.add_device.add_device_by_2_4g_wifi;

import com.framework.common_lib.base.BaseViewModel;

/**
 * 使用2.4G Wifi 添加设备: the screen checks the input itself and keeps no state here.
 */
public class AddDeviceBy_2_4G_WifiViewModel extends BaseViewModel {
}
