/*
 * Routes clicks on the settings screen to the activity by a fixed id given at construction, so one
 * class serves every button. Ids 0 to 8 map to named handlers, and any other id, including the 9
 * passed by initListener, opens alarm settings.
 */
package com.bravavio.ac18pro.module.ipc_setting;

import android.view.View;

public final class IpcSettingClickListener implements View.OnClickListener{
    public final int classId;
    public final IpcSettingActivity activity;

    public IpcSettingClickListener(IpcSettingActivity activity,int classId){
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (classId){
            case 0:
                activity.dismissDeleteDialog(view);
                break;
            case 1:
                activity.onRecSettingClicked(view);
                break;
            case 2:
                activity.onShareTranSettingClicked(view);
                break;
            case 3:
                activity.onPtzSettingClicked(view);
                break;
            case 4:
                activity.onAdvanceSettingClicked(view);
                break;
            case 5:
                activity.onDeviceServiceClicked(view);
                break;
            case 6:
                activity.onBackClicked(view);
                break;
            case 7:
                activity.showDeleteConfirm(view);
                break;
            case 8:
                activity.onBasicSettingClicked(view);
                break;
            // The default covers every unlisted id, so an unknown id opens alarm settings instead
            // of failing.
            default:
                activity.onAlarmSettingClicked(view);
                break;
        }
    }
}
