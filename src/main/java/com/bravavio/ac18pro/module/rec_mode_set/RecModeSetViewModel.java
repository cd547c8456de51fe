package com.bravavio.ac18pro.module.rec_mode_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the record mode screen; the screen talks to the camera itself and only needs it to exist.
 */
public class RecModeSetViewModel extends BaseViewModel {
}
