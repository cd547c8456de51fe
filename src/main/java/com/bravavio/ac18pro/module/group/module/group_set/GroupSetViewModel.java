package com.bravavio.ac18pro.module.group.module.group_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * describe：设置当前分组的设备；
 */
public class GroupSetViewModel extends BaseViewModel {
}
