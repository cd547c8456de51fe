package com.bravavio.ac18pro.module.net_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Empty ViewModel for the network settings screen.
 */
public class NetSetViewModel extends BaseViewModel {
}
