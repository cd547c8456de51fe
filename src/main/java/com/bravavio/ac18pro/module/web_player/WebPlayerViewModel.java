package com.bravavio.ac18pro.module.web_player;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state of its own. WebPlayerActivity names it as its view-model class.
 */
public class WebPlayerViewModel extends BaseViewModel {
}
