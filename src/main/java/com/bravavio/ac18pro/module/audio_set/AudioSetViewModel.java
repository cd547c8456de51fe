package com.bravavio.ac18pro.module.audio_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the speaker/microphone volume screen; the screen talks to the camera itself and only needs it to exist.
 */
public class AudioSetViewModel extends BaseViewModel {
}
