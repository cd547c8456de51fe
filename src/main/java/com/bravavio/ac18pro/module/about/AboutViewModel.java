package com.bravavio.ac18pro.module.about;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the about screen; HomeActivity also holds one for its update check.
 */
public class AboutViewModel extends BaseViewModel {
}
