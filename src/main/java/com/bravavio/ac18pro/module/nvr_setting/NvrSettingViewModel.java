/*
 * Empty view model that adds no members beyond its base class.
 */
package com.bravavio.ac18pro.module.nvr_setting;

import com.framework.common_lib.base.BaseViewModel;

public class NvrSettingViewModel extends BaseViewModel {


}
