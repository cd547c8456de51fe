/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.bravavio.ac18pro.module.lan_device;

import com.framework.common_lib.base.BaseViewModel;

public class LanDeviceListViewModel extends BaseViewModel {
}
