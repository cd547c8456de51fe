/*
 * Adds no fields or methods to BaseViewModel, so it holds no state of its own.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.cloud_web;

import com.framework.common_lib.base.BaseViewModel;

public class CloudPlaybackWebViewModel extends BaseViewModel {
}
