/*
 * View model for the Wi-Fi settings screen, adding nothing to the base class.
 */
package com.bravavio.ac18pro.module.wifi_set;

import com.framework.common_lib.base.BaseViewModel;

public class WifiSettingViewModel extends BaseViewModel {

    public WifiSettingViewModel() {
        super();
    }
}
