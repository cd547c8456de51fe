/*
 * Empty view model that AlarmSettingActivity declares as its BaseViewModel type.
 */
package com.bravavio.ac18pro.module.alarm_setting;

import com.framework.common_lib.base.BaseViewModel;

public class AlarmSettingViewModel extends BaseViewModel {
}
