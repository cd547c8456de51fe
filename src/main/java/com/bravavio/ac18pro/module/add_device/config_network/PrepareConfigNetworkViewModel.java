package com.bravavio.ac18pro.module.add_device.config_network;

import com.framework.common_lib.base.BaseViewModel;

/**
 * 配网准备: the screen runs only its countdown.
 */
public class PrepareConfigNetworkViewModel extends BaseViewModel {
}
