/*
 * Gives QuickPreviewFragment its view model type; it adds nothing to BaseViewModel.
 */
package com.bravavio.ac18pro.module.quick_preview.fragment;

import com.framework.common_lib.base.BaseViewModel;

public class QuickPreviewFragmentViewModel extends BaseViewModel {
}
