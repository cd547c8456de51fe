/*
 * Holds no state; the settings screen keeps its logic in the activity.
 */
package com.bravavio.ac18pro.module.share_tran_setting;

import com.framework.common_lib.base.BaseViewModel;

public class ShareTranSettingViewModel extends BaseViewModel {
}
