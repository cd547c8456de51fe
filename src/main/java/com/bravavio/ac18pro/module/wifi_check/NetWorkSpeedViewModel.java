/*
 * View model for the Wi-Fi check screen, adding nothing to the base class.
 */
package com.bravavio.ac18pro.module.wifi_check;

import com.framework.common_lib.base.BaseViewModel;

public class NetWorkSpeedViewModel extends BaseViewModel {

    public NetWorkSpeedViewModel() {
        super();
    }
}
