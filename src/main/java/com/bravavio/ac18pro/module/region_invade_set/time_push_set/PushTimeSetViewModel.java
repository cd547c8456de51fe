package com.bravavio.ac18pro.module.region_invade_set.time_push_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the push schedule screen; the screen talks to the camera itself and only needs it to exist.
 */
public class PushTimeSetViewModel extends BaseViewModel {
}
