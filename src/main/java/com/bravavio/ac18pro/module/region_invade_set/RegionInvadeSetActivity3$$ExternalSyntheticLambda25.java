/*
 * Observer for RegionInvadeSetActivity3 that casts each emitted value to
 * EventMsg.LanSettingExchangeResult. It forwards that value with the activity to one of two static
 * handlers, chosen by the constructor's id.
 */
package com.bravavio.ac18pro.module.region_invade_set;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.util.device.bean.EventMsg;

public final /* synthetic */ class RegionInvadeSetActivity3$$ExternalSyntheticLambda25 implements Observer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ RegionInvadeSetActivity3 f$0;

    public /* synthetic */ RegionInvadeSetActivity3$$ExternalSyntheticLambda25(RegionInvadeSetActivity3 regionInvadeSetActivity3, int i) {
        this.$r8$classId = i;
        this.f$0 = regionInvadeSetActivity3;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.$r8$classId;
        RegionInvadeSetActivity3 regionInvadeSetActivity3 = this.f$0;
        // Id 0 picks the first handler and any other id picks the second. A value of another type
        // throws ClassCastException at the cast.
        switch (i) {
            case 0:
                RegionInvadeSetActivity3.$r8$lambda$SkrYwU_tgdQUuQLbSyXN2yTG8_k(regionInvadeSetActivity3, (EventMsg.LanSettingExchangeResult) obj);
                return;
            default:
                RegionInvadeSetActivity3.$r8$lambda$nBYQjrIvgVOs3JEPvEQhzS_akUI(regionInvadeSetActivity3, (EventMsg.LanSettingExchangeResult) obj);
                return;
        }
    }
}
