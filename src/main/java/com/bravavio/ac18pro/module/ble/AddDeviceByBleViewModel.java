package com.bravavio.ac18pro.module.ble;

import com.framework.common_lib.base.BaseViewModel;

/**
 ** @description: 通过蓝牙添加设备
 */
public class AddDeviceByBleViewModel extends BaseViewModel {
}
