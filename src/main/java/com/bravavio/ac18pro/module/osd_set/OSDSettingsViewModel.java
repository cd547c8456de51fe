package com.bravavio.ac18pro.module.osd_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the OSD screen; the screen talks to the camera itself and only needs it to exist.
 */
public class OSDSettingsViewModel extends BaseViewModel {
}
