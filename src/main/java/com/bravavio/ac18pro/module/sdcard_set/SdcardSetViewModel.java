package com.bravavio.ac18pro.module.sdcard_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the SD card screen; the screen talks to the camera itself and only needs it to exist.
 */
public class SdcardSetViewModel extends BaseViewModel {
}
