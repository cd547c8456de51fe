/*
 * Carries a result in a Runnable so an activity can run it through runOnUiThread, with the id
 * choosing which activity type and method receive it. Id 0 serves IpcSettingActivity's firmware
 * check, id 1 FirmWareUpdateActivity's update result, and any other id NvrSettingActivity's red
 * dot.
 */
package com.bravavio.ac18pro.module.ipc_setting;

import com.bravavio.ac18pro.module.firmware_update.FirmWareUpdateActivity;
import com.bravavio.ac18pro.module.firmware_update.bean.CheckFirmwareRsp;
import com.bravavio.ac18pro.module.nvr_setting.NvrSettingActivity;
import com.framework.common_lib.base.BaseActivity;

import java.io.Serializable;

public final class IpcSettingRunnable implements Runnable {
    private final int classId;
    private final BaseActivity activity;
    private final boolean success;
    private final Serializable payload;

    public IpcSettingRunnable(BaseActivity activity,boolean success, Serializable payload,int classId) {
        this.classId = classId;
        this.activity = activity;
        this.success = success;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The activity must be of the type this id selects, or the cast throws.
        switch (classId){
            case 0:
                ((IpcSettingActivity)activity).applyFirmwareCheckResult(success,(CheckFirmwareRsp) payload);
        break;
            case 1:
                ((FirmWareUpdateActivity) activity).handleUpdateResult(success, (String) payload);
                break;
            default:
                ((NvrSettingActivity) activity).setRedPointIfUpgradable(success, (CheckFirmwareRsp) payload);
                break;
        }
    }
}
