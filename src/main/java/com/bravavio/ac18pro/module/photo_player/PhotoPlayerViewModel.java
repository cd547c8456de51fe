package com.bravavio.ac18pro.module.photo_player;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state of its own. PhotoPlayerActivity names it as its view-model class.
 */
public class PhotoPlayerViewModel extends BaseViewModel {
}
