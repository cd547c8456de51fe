/*
 * Adds nothing to BaseViewModel.
 */
package com.bravavio.ac18pro.module.group.fragment;

import com.framework.common_lib.base.BaseViewModel;

public class DeviceListViewModel extends BaseViewModel {
}
