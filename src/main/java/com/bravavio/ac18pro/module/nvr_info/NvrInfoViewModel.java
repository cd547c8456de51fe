package com.bravavio.ac18pro.module.nvr_info;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state: the NVR info screen talks to the device through its own protocol helpers.
 */
public class NvrInfoViewModel extends BaseViewModel {
}
