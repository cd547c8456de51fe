/*
 * Adds nothing to BaseViewModel; DevSelectActivity names it as its view model class.
 */
package com.bravavio.ac18pro.module.group.module.dev_select;

import com.framework.common_lib.base.BaseViewModel;

public class DevSelectViewModel extends BaseViewModel {
}
