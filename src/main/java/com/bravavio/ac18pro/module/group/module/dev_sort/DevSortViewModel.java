/*
 * Holds no state; the sort screen saves through GroupAddViewModel instead.
 */
package com.bravavio.ac18pro.module.group.module.dev_sort;

import com.framework.common_lib.base.BaseViewModel;

public class DevSortViewModel extends BaseViewModel {
}
