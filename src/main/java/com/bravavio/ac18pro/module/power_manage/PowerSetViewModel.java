package com.bravavio.ac18pro.module.power_manage;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the power saving screen; the screen talks to the camera itself and only needs it to exist.
 */
public class PowerSetViewModel extends BaseViewModel {
}
