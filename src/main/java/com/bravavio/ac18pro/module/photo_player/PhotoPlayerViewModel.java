package com.bravavio.ac18pro.module.photo_player;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state: the photo viewer only shows the file it is given.
 */
public class PhotoPlayerViewModel extends BaseViewModel {
}
