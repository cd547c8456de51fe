package com.bravavio.ac18pro.module.add_device.config_network.start_config_network;

import com.framework.common_lib.base.BaseViewModel;

/**
 * 二维码/声波配网: the screen sends the data and polls the cloud itself.
 */
public class ScanQrAndVoiceConfigNetworkViewModel extends BaseViewModel {
}
