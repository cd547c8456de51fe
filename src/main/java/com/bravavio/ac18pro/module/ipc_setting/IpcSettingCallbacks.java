/*
 * Adapts three callback interfaces to the activity. Protocol replies go to onRealDataLoaded, and
 * the panel's onComplete goes to onNetworkChecked. Firmware-check results go to
 * postFirmwareCheckResult, which moves them onto the UI thread.
 */
package com.bravavio.ac18pro.module.ipc_setting;

import com.bravavio.ac18pro.module.firmware_update.FirmWareUpdateViewModel;
import com.bravavio.ac18pro.module.firmware_update.bean.CheckFirmwareRsp;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;

public final class IpcSettingCallbacks implements PrivateProtocolUtil2.PrivateProtocolCallBack
        , FirmWareUpdateViewModel.IFirmwareCheckCallBack
        , IPanelCallback {
    public final IpcSettingActivity activity;

    public IpcSettingCallbacks(IpcSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(boolean b, Object o) {
        activity.onRealDataLoaded(b,o);
    }

    @Override
    public void onComplete(boolean b, Object o) {
        activity.onNetworkChecked(b,o);
    }

    @Override
    public void onFirmwareCheck(boolean b, CheckFirmwareRsp checkFirmwareRsp, String s) {
        activity.postFirmwareCheckResult(b,checkFirmwareRsp,s);
    }
}
