package com.bravavio.ac18pro.module.light_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the light mode screen; the screen talks to the camera itself and only needs it to exist.
 */
public class LightSetViewModel extends BaseViewModel {
}
