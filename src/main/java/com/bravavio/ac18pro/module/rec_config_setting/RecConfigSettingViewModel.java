/*
 * Adds nothing to BaseViewModel and serves only as the screen's declared view model type.
 */
package com.bravavio.ac18pro.module.rec_config_setting;

import com.framework.common_lib.base.BaseViewModel;

public class RecConfigSettingViewModel extends BaseViewModel {
}
