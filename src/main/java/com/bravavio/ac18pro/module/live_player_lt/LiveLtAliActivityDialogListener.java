/*
 * Forwards button clicks from an Android dialog to one of three static handlers on
 * LiveLtAliActivity, selected by an integer fixed at construction.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.content.DialogInterface;

public final class LiveLtAliActivityDialogListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final LiveLtAliActivity activity;

    public /* synthetic */ LiveLtAliActivityDialogListener(LiveLtAliActivity liveLtAliActivity, int i) {
        this.classId = i;
        this.activity = liveLtAliActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        // Selectors 0 and 1 have their own handlers and anything else takes the default. The
        // dialog and the int it reports for the clicked button or item are passed on unchanged.
        switch (classId) {
            case 0:
                LiveLtAliActivity.$r8$lambda$fGXrXbegW1f3n21arj3C_VVjFVs(activity, dialogInterface, i);
                return;
            case 1:
                LiveLtAliActivity.$r8$lambda$WuecaOeN9ceV8Kx50ey02BLgKX8(activity, dialogInterface, i);
                return;
            default:
                LiveLtAliActivity.$r8$lambda$UXhMrVssY4xNoz_bwSMKV4WGy8Y(activity, dialogInterface, i);
                return;
        }
    }
}
