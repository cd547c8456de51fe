package com.bravavio.ac18pro.module.home;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the home screen; its pages keep their own view models.
 */
public class HomeViewModel extends BaseViewModel {
}
