/*
 * Receives values from an androidx lifecycle Observer source for PtzConfigActivity and hands each
 * one, as a LanSettingExchangeResult, to one of two static handlers chosen by id.
 */
package com.bravavio.ac18pro.module.ptz_config;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.util.device.bean.EventMsg;

public final class PtzConfigActivity$$ExternalSyntheticLambda21 implements Observer {
    public final int $r8$classId;
    public final PtzConfigActivity f$0;

    public PtzConfigActivity$$ExternalSyntheticLambda21(PtzConfigActivity ptzConfigActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = ptzConfigActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // Because of the cast, every value delivered here must be a
                // LanSettingExchangeResult; any other type throws ClassCastException before a
                // handler runs.
                PtzConfigActivity.$r8$lambda$BEjaOMztPvpdIyHH_d7aDfGtHlU(this.f$0, (EventMsg.LanSettingExchangeResult) obj);
                return;
            default:
                PtzConfigActivity.$r8$lambda$4u9dJxtPC8g6PYLRrCb4u9kKaiQ(this.f$0, (EventMsg.LanSettingExchangeResult) obj);
                return;
        }
    }
}
