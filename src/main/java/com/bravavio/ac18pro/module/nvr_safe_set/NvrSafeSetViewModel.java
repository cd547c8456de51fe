package com.bravavio.ac18pro.module.nvr_safe_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state: the arming screen sends its settings to the channels itself.
 */
public class NvrSafeSetViewModel extends BaseViewModel {
}
