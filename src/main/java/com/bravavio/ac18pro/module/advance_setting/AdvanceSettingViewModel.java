/*
 * Adds no state or logic of its own; it only runs the base view model constructor.
 */
package com.bravavio.ac18pro.module.advance_setting;

import com.framework.common_lib.base.BaseViewModel;

public class AdvanceSettingViewModel extends BaseViewModel {
    public AdvanceSettingViewModel() {
        super();
    }
}
