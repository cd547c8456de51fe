/*
 * Dispatches LiveData changes to the activity by the id given at construction, casting the raw
 * value to the type each handler expects. Ids 0 to 3 are listed, and 4, used for LAN replies,
 * reaches the default.
 */
package com.bravavio.ac18pro.module.ipc_setting;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.util.device.bean.EventMsg;

public final class IpcSettingObserver implements Observer{
    public final int classId;
    public final IpcSettingActivity activity;

    public IpcSettingObserver(IpcSettingActivity activity,int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // A value of the wrong type for the chosen id fails the cast with a ClassCastException.
        switch (classId){
            case 0:
                activity.onLanSettingExchanged((EventMsg.LanSettingExchangeResult) o);
                break;
            case 1:
                activity.onUnbindSuccess((String) o);
                break;
            case 2:
                activity.onUnbindFailed((String) o);
                break;
            case 3:
                activity.onFirmwareLiveDataChanged((CommonLiveDataRsp) o);
                break;
            default:
                activity.onLanSettingResult((EventMsg.LanSettingExchangeResult) o);
                break;
        }
    }
}
