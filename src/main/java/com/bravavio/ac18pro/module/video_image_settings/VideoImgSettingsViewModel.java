package com.bravavio.ac18pro.module.video_image_settings;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the image screen; the screen talks to the camera itself and only needs it to exist.
 */
public class VideoImgSettingsViewModel extends BaseViewModel {
}
