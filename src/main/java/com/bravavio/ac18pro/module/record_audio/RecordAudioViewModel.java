package com.bravavio.ac18pro.module.record_audio;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the audio recording screen; the screen talks to the camera itself and only needs it to exist.
 */
public class RecordAudioViewModel extends BaseViewModel {
}
