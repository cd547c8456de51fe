package com.bravavio.ac18pro.module.region_invade_set.region_draw_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * View model of the region drawing screen; the screen talks to the camera itself and only needs it to exist.
 */
public class RegionDrawViewModel extends BaseViewModel {
}
