/*
 * A view model with no behaviour beyond a log tag taken from its simple class name.
 */
package com.bravavio.ac18pro.module.device_4g_config;

import com.framework.common_lib.base.BaseViewModel;

public class DeviceMobileNetConfigViewModel extends BaseViewModel {

    public static final String TAG = DeviceMobileNetConfigViewModel.class.getSimpleName();
}
