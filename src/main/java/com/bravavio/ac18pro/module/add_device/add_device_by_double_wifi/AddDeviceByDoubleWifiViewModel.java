package com.bravavio.ac18pro.module.add_device.add_device_by_double_wifi;

import com.framework.common_lib.base.BaseViewModel;

/**
 * 双频 Wifi 添加设备: the screen checks the input itself and keeps no state here.
 */
public class AddDeviceByDoubleWifiViewModel extends BaseViewModel {
}
