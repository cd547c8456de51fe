/*
 * Dialog button listener that carries PtzConfigActivity and an int captured at creation. It passes
 * both, plus the dialog and button index, to one of two static handlers.
 */
package com.bravavio.ac18pro.module.ptz_config;

import android.content.DialogInterface;

public final class PtzConfigActivity$$ExternalSyntheticLambda30 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final PtzConfigActivity f$0;
    public final int f$1;

    public PtzConfigActivity$$ExternalSyntheticLambda30(PtzConfigActivity ptzConfigActivity, int value, int classId) {
        this.$r8$classId = classId;
        this.f$0 = ptzConfigActivity;
        this.f$1 = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Id 0 picks the first handler, and any other id picks the second.
        switch (this.$r8$classId) {
            case 0:
                PtzConfigActivity.$r8$lambda$iAEF4ZIWToPd20rtFfBuA0hRPsg(this.f$0, this.f$1, dialogInterface, i);
                return;
            default:
                PtzConfigActivity.$r8$lambda$GW3uA4MFHyY9DqB41nzytAsFku4(this.f$0, this.f$1, dialogInterface, i);
                return;
        }
    }
}
