package com.bravavio.ac18pro.module.splash;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the splash screen; the routing needs no state of its own.
 */
public class SplashViewModel extends BaseViewModel {
}
