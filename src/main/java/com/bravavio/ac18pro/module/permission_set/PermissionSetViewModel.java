package com.bravavio.ac18pro.module.permission_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the permission screen, which reads the states from the system.
 */
public class PermissionSetViewModel extends BaseViewModel {
}
