package com.bravavio.ac18pro.module.nvr_safe_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the NVR arming screen; the screen talks to the camera itself and only needs it to exist.
 */
public class NvrSafeSetViewModel extends BaseViewModel {
}
