/*
 * Empty view model; it only supplies the BaseViewModel type the activity declares.
 */
package com.bravavio.ac18pro.module.g4_config_setting;

import com.framework.common_lib.base.BaseViewModel;

public class G4ConfigSettingViewModel extends BaseViewModel {
}
