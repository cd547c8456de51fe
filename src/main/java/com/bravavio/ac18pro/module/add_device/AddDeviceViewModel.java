package com.bravavio.ac18pro.module.add_device;

import com.framework.common_lib.base.BaseViewModel;

/**
 * 添加设备界面: the screen does its BLE work itself and keeps no state here.
 */
public class AddDeviceViewModel extends BaseViewModel {
}
