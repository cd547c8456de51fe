/*
 * Forwards touch events on a view to one of two static touch handlers on LiveLtAliActivity, chosen
 * by the stored id.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.view.MotionEvent;
import android.view.View;

public final class LiveLtAliActivity$$ExternalSyntheticLambda9 implements View.OnTouchListener {
    public final int $r8$classId;
    public final LiveLtAliActivity f$0;

    public LiveLtAliActivity$$ExternalSyntheticLambda9(LiveLtAliActivity liveLtAliActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = liveLtAliActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.$r8$classId != 0) {
            // The handler's boolean is returned as is, which tells Android whether the touch was
            // consumed.
            return LiveLtAliActivity.$r8$lambda$_SQLV6dtoObHDL8O096vMAfA_QM(this.f$0, view, motionEvent);
        }
        return LiveLtAliActivity.$r8$lambda$AReamlltDlKOTzs_37mfy_3jy5Y(this.f$0, view, motionEvent);
    }
}
