/*
 * Routes Observer callbacks for several settings screens through one class, where the
 * constructor's integer picks the handler that onChanged runs. Id 0 shows the value as a short
 * toast, and ids 1 to 4 forward it to a handler on the matching screen.
 */
package com.bravavio.ac18pro.module.bind_device;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.module.message_push_set.MessagePushSetActivity;
import com.bravavio.ac18pro.module.msg_setting.MsgSettingActivity;
import com.bravavio.ac18pro.module.rec_config_setting.RecConfigSettingActivity;
import com.bravavio.ac18pro.module.system_setting.SystemSettingActivity;
import com.framework.common_lib.ui.toast.ToastUtil;

public final /* synthetic */ class BindDeviceActivity$$ExternalSyntheticLambda0 implements Observer {
    /**
     * Fixed per instance, so each instance serves exactly one observed value.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ BindDeviceActivity$$ExternalSyntheticLambda0(int classId) {
        this.$r8$classId = classId;
    }

    /**
     * The cast must match the chosen handler. Ids 0 and 1 take a String, id 2, id 3 and every
     * other id take a Boolean, so a value of the wrong type throws ClassCastException.
     */
    public final void onChanged(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ToastUtil.showShort((String) obj);
                return;
            case 1:
                MessagePushSetActivity.$r8$lambda$k8Ldne_f3rAC5RTa6JKZNHABMp4((String) obj);
                return;
            case 2:
                MsgSettingActivity.$r8$lambda$n_bVmgsMdTs6uqeEz2VJfB1BMQQ((Boolean) obj);
                return;
            case 3:
                RecConfigSettingActivity.$r8$lambda$3MlQcLNu8YOz5dpjfC6jX2sahx0((Boolean) obj);
                return;
            default:
                SystemSettingActivity.$r8$lambda$8ReFm4eqoLGeOMohiNvopfaHBCk((Boolean) obj);
                return;
        }
    }
}
