package com.bravavio.ac18pro.module.add_device.tips;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Modèle de vue pour ce que cette activité ne fait rien par elle-même
 */
public class DoNothingViewModel extends BaseViewModel {

}
