/*
 * Binds a CustomDialog's view for PtzConfigActivity: when the dialog library calls onBind, the
 * captured NumberPicker, the dialog and its view go to one of three static handlers chosen by id.
 */
package com.bravavio.ac18pro.module.ptz_config;

import android.view.View;
import android.widget.NumberPicker;

import com.kongzue.dialog.v3.CustomDialog;

public final class PtzConfigActivity$$ExternalSyntheticLambda28 implements CustomDialog.OnBindView {
    public final int $r8$classId;
    public final PtzConfigActivity f$0;
    public final NumberPicker f$1;

    public PtzConfigActivity$$ExternalSyntheticLambda28(PtzConfigActivity ptzConfigActivity, NumberPicker numberPicker, int classId) {
        this.$r8$classId = classId;
        this.f$0 = ptzConfigActivity;
        this.f$1 = numberPicker;
    }

    @Override
    public final void onBind(CustomDialog customDialog, View view) {
        // Ids 0 and 1 each pick a handler and any other id picks the default. Each instance passes
        // along the one picker it was built with on every call.
        switch (this.$r8$classId) {
            case 0:
                PtzConfigActivity.$r8$lambda$b7t1W919iXtecbV_kmowtjpjRgw(this.f$0, this.f$1, customDialog, view);
                return;
            case 1:
                PtzConfigActivity.$r8$lambda$icyG119LJIf7_EBOW550odI_hL8(this.f$0, this.f$1, customDialog, view);
                return;
            default:
                PtzConfigActivity.$r8$lambda$PrTTNloMQGnRYxUxzqJ3o_4BZXY(this.f$0, this.f$1, customDialog, view);
                return;
        }
    }
}
