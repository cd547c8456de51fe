/*
 * Adds no fields or methods to BaseViewModel; all behaviour comes from that base.
 */
package com.bravavio.ac18pro.module.ptz_config;

import com.framework.common_lib.base.BaseViewModel;

public class PtzConfigViewModel extends BaseViewModel {
}
