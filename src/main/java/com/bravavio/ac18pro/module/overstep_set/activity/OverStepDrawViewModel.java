package com.bravavio.ac18pro.module.overstep_set.activity;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the line drawing screen; the screen talks to the camera itself and only needs it to exist.
 */
public class OverStepDrawViewModel extends BaseViewModel {
}
