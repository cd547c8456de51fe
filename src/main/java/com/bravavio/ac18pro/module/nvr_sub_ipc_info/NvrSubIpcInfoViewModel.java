package com.bravavio.ac18pro.module.nvr_sub_ipc_info;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state: the channel camera info screen reads and upgrades the channel itself.
 */
public class NvrSubIpcInfoViewModel extends BaseViewModel {
}
