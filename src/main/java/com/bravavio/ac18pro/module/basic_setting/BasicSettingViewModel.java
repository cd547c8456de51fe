/*
 * Adds nothing to BaseViewModel; BasicSettingActivity names it as its own view model type.
 */
package com.bravavio.ac18pro.module.basic_setting;

import com.framework.common_lib.base.BaseViewModel;

public class BasicSettingViewModel extends BaseViewModel {
}
