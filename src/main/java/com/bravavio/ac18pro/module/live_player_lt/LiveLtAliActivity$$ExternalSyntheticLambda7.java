/*
 * Forwards a view click to one of two static handlers on LiveLtAliActivity. The integer id fixed
 * at construction picks the handler, and the captured activity and the clicked view are passed on.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.view.View;

public final class LiveLtAliActivity$$ExternalSyntheticLambda7 implements View.OnClickListener {
    public final int $r8$classId;
    public final LiveLtAliActivity f$0;

    public LiveLtAliActivity$$ExternalSyntheticLambda7(LiveLtAliActivity liveLtAliActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = liveLtAliActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any id other than 0 takes this branch, so only id 0 reaches the second handler.
        if (this.$r8$classId != 0) {
            LiveLtAliActivity.$r8$lambda$Kg1mDl4boZOfc8yeIPTQzmSU4H0(this.f$0, view);
        } else {
            LiveLtAliActivity.$r8$lambda$wG9Ea2gO6vN7z8__Hlgcplqryx0(this.f$0, view);
        }
    }
}
