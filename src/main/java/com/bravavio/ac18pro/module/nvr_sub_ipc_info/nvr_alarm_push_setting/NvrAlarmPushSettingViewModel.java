/*
 * View model class that NvrAlarmPushSettingActivity returns from getViewModel for its base
 * activity to use.
 */
package com.bravavio.ac18pro.module.nvr_sub_ipc_info.nvr_alarm_push_setting;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseViewModel;

public class NvrAlarmPushSettingViewModel extends BaseViewModel {

    public void loadChanelData(PanelDevice panelDevice){

    }
}
