package com.bravavio.ac18pro.module.add_device.reset_device_tips;

import com.framework.common_lib.base.BaseViewModel;

/**
 * 重置设备提示: the screen only shows tips.
 */
public class ResetDeviceTipsViewModel extends BaseViewModel {
}
