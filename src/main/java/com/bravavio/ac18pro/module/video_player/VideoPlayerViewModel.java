package com.bravavio.ac18pro.module.video_player;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state of its own. VideoPlayerActivity names it as its view-model class.
 */
public class VideoPlayerViewModel extends BaseViewModel {
}
