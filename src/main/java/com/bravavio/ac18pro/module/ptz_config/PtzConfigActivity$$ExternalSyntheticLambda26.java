/*
 * Click listener for a dialog built around a NumberPicker. It keeps the activity, the picker and
 * the dialog, and on a click passes all three plus the view to one of three static handlers.
 */
package com.bravavio.ac18pro.module.ptz_config;

import android.view.View;
import android.widget.NumberPicker;

import com.kongzue.dialog.v3.CustomDialog;

public final class PtzConfigActivity$$ExternalSyntheticLambda26 implements View.OnClickListener {
    public final int $r8$classId;
    public final PtzConfigActivity f$0;
    public final NumberPicker f$1;
    public final CustomDialog f$2;

    public PtzConfigActivity$$ExternalSyntheticLambda26(PtzConfigActivity ptzConfigActivity, NumberPicker numberPicker, CustomDialog customDialog, int classId) {
        this.$r8$classId = classId;
        this.f$0 = ptzConfigActivity;
        this.f$1 = numberPicker;
        this.f$2 = customDialog;
    }

    @Override
    public final void onClick(View view) {
        // The picker and dialog are held by reference, so a handler receives the live picker
        // object rather than a copy of its value; ids other than 0 and 1 use the default handler.
        switch (this.$r8$classId) {
            case 0:
                PtzConfigActivity.$r8$lambda$At8x3jYnQet4BCK4_6luLj1P99Y(this.f$0, this.f$1, this.f$2, view);
                return;
            case 1:
                PtzConfigActivity.$r8$lambda$opdjER1n2srE1oi2zkv_gt4Ytgs(this.f$0, this.f$1, this.f$2, view);
                return;
            default:
                PtzConfigActivity.$r8$lambda$2ZCu52n47fWqN2CySP7v5sn2PQY(this.f$0, this.f$1, this.f$2, view);
                return;
        }
    }
}
