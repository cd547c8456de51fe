/*
 * Empty view-model type that WebEngineerActivity returns from getViewModel.
 */
package com.bravavio.ac18pro.module.home.fragment.mine.web;

import com.framework.common_lib.base.BaseViewModel;

public class WebEngineerViewModel extends BaseViewModel {
}
