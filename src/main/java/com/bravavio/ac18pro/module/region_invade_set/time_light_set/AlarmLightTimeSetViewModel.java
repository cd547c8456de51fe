package com.bravavio.ac18pro.module.region_invade_set.time_light_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Holds no state. It only supplies the view model type that the alarm light and defender time
 * pages are declared with.
 */
public class AlarmLightTimeSetViewModel extends BaseViewModel {
}
