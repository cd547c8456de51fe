/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.bravavio.ac18pro.module.ipc_setting;

import com.framework.common_lib.base.BaseViewModel;

public class IpcSettingViewModel extends BaseViewModel {
}
