package com.bravavio.ac18pro.module.tool_disk_calculator;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state: the calculator computes on the screen's own values.
 */
public class ToolDiskCalculatorViewModel extends BaseViewModel {
}
