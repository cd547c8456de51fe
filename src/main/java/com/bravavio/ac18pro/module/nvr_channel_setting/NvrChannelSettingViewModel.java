/*
 * Empty view model for the channel setting screen, adding nothing to its base.
 */
package com.bravavio.ac18pro.module.nvr_channel_setting;

import com.framework.common_lib.base.BaseViewModel;

public class NvrChannelSettingViewModel extends BaseViewModel {



}
