package com.bravavio.ac18pro.module.video_encode;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the video encoding screen; the screen talks to the camera itself and only needs it to exist.
 */
public class VideoEncodeViewModel extends BaseViewModel {
}
