/*
 * An empty view model that the maintenance screen binds to, adding nothing to BaseViewModel.
 */
package com.bravavio.ac18pro.module.maintain;

import com.framework.common_lib.base.BaseViewModel;

public class MaintainConfigViewModel extends BaseViewModel {

}
