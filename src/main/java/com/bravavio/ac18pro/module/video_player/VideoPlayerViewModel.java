package com.bravavio.ac18pro.module.video_player;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state: the video player only plays the file it is given.
 */
public class VideoPlayerViewModel extends BaseViewModel {
}
