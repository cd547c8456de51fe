package com.bravavio.ac18pro.module.overstep_set.time_defender_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the line crossing arming schedule screen; the screen talks to the camera itself and only needs it to exist.
 */
public class OverStepTimeSetViewModel extends BaseViewModel {
}
