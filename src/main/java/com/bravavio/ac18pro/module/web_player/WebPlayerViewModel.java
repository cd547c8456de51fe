package com.bravavio.ac18pro.module.web_player;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state: the web page screen drives its AgentWeb page itself.
 */
public class WebPlayerViewModel extends BaseViewModel {
}
