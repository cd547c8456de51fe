package com.bravavio.ac18pro.module.overstep_set.time_voice_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the line crossing voice schedule screen; the screen talks to the camera itself and only needs it to exist.
 */
public class OverStepVoiceTimeSetViewModel extends BaseViewModel {
}
