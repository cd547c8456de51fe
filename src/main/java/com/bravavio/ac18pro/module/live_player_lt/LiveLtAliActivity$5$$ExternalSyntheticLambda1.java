/*
 * Links the cancel button of a system dialog back to the permission callback without a permission
 * list. Id 0 reaches the denied-path cancel handler and any other id reaches the granted-path one;
 * both close the dialogs and show a toast.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.app.Dialog;
import android.content.DialogInterface;

public final class LiveLtAliActivity$5$$ExternalSyntheticLambda1 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final LiveLtAliActivity$5 f$0;
    public final Dialog f$1;

    public LiveLtAliActivity$5$$ExternalSyntheticLambda1(LiveLtAliActivity$5 callback, Dialog dialog, int i) {
        this.$r8$classId = i;
        this.f$0 = callback;
        this.f$1 = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$r8$classId) {
            case 0:
                LiveLtAliActivity$5.$r8$lambda$UebwW2rfoMDMA603euzt2iEPa5M(this.f$0, this.f$1, dialogInterface, i);
                return;
            default:
                LiveLtAliActivity$5.$r8$lambda$sJ3MAQ6WDvddmSztLzU3nbe0u0I(this.f$0, this.f$1, dialogInterface, i);
                return;
        }
    }
}
