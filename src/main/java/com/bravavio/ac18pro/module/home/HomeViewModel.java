/*
 * Adds no members to BaseViewModel; it exists only as a type.
 */
package com.bravavio.ac18pro.module.home;

import com.framework.common_lib.base.BaseViewModel;

public class HomeViewModel extends BaseViewModel {
}
