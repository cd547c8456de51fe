package com.bravavio.ac18pro.module.user_center;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the help and bug-report screen.
 */
public class UserCenterViewModel extends BaseViewModel {
}
