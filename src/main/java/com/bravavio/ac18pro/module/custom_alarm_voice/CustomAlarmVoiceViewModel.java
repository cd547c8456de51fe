package com.bravavio.ac18pro.module.custom_alarm_voice;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the custom alarm voice screen; the screen talks to the camera itself and only needs it to exist.
 */
public class CustomAlarmVoiceViewModel extends BaseViewModel {
}
