/*
 * Links a button on a system dialog back to the permission callback, carrying the permission list
 * and the open permission dialog with it. Id 0 routes to the callback's denied-path handler, and
 * any other id routes to its granted-path handler.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.List;

public final class LiveLtAliActivity$5$$ExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final LiveLtAliActivity$5 f$0;
    public final List f$1;
    public final Dialog f$2;

    public LiveLtAliActivity$5$$ExternalSyntheticLambda0(LiveLtAliActivity$5 callback, List list, Dialog dialog, int i) {
        this.$r8$classId = i;
        this.f$0 = callback;
        this.f$1 = list;
        this.f$2 = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both targets get the same arguments, so the id alone decides which one runs.
        switch (this.$r8$classId) {
            case 0:
                LiveLtAliActivity$5.$r8$lambda$WmwHSf_1TkOgWq45NEt2NvI678A(this.f$0, this.f$1, this.f$2, dialogInterface, i);
                return;
            default:
                LiveLtAliActivity$5.$r8$lambda$YjCFrzSPnU7lwLbW0Wj_sJ9QqXY(this.f$0, this.f$1, this.f$2, dialogInterface, i);
                return;
        }
    }
}
