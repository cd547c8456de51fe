/*
 * Click listener that holds only a CustomDialog, not an activity, and passes it with the clicked
 * view to a static handler picked by id.
 */
package com.bravavio.ac18pro.module.ptz_config;

import android.view.View;

import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.kongzue.dialog.v3.CustomDialog;

public final class PtzConfigActivity$$ExternalSyntheticLambda25 implements View.OnClickListener {
    public final int $r8$classId;
    public final CustomDialog f$0;

    public PtzConfigActivity$$ExternalSyntheticLambda25(CustomDialog customDialog, int classId) {
        this.$r8$classId = classId;
        this.f$0 = customDialog;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 2 reach PtzConfigActivity handlers, while every other id reaches a handler on
        // RegionInvadeSetActivity3, so one class serves both screens.
        switch (this.$r8$classId) {
            case 0:
                PtzConfigActivity.$r8$lambda$lfvBl4zAE7GgmzL7bGn1s8q7tjc(this.f$0, view);
                return;
            case 1:
                PtzConfigActivity.$r8$lambda$il0Lo9hL5Lu25DDRKOULSn5rXlE(this.f$0, view);
                return;
            case 2:
                PtzConfigActivity.$r8$lambda$SNhPAyLqjENzFxRIzREin1NjcmM(this.f$0, view);
                return;
            default:
                RegionInvadeSetActivity3.$r8$lambda$Xx4h9ABnXBtFcKAphMxZNf5nenk(this.f$0, view);
                return;
        }
    }
}
