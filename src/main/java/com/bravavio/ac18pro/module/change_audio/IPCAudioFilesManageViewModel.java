package com.bravavio.ac18pro.module.change_audio;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the camera audio files screen; the screen talks to the camera itself and only needs it to exist.
 */
public class IPCAudioFilesManageViewModel extends BaseViewModel {
}
