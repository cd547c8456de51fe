/*
 * Empty view model that the base activity uses for this screen.
 */
package com.bravavio.ac18pro.module.quick_preview;

import com.framework.common_lib.base.BaseViewModel;

public class QuickPreviewViewModel extends BaseViewModel {
}
