package com.bravavio.ac18pro.module.nvr_main_info;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state: the NVR system info screen reads the device through LtProtocolUtil itself.
 */
public class NvrMainDeviceInfoViewModel extends BaseViewModel {
}
