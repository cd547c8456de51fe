package com.bravavio.ac18pro.module.tool_box;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state: the tools screen only opens the tool screens.
 */
public class EasyToolVewModel extends BaseViewModel {
}
