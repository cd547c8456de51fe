/*
 * Observes lifecycle-aware values and forwards each change to LiveLtAliActivity, with a fixed
 * selector choosing both the handler and the type the value is cast to.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.module.live_player_lt.bean.PlayMode;

public final class LiveLtAliActivityValueObserver implements Observer {
    public final int classId;
    public final LiveLtAliActivity activity;

    public /* synthetic */ LiveLtAliActivityValueObserver(LiveLtAliActivity liveLtAliActivity, int i) {
        this.classId = i;
        this.activity = liveLtAliActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(final Object obj) {
        // Selector 0 casts the value to PlayMode and any other to Integer; a non-null value of
        // another type throws ClassCastException at the cast, while null passes through.
        switch (classId) {
            case 0:
                LiveLtAliActivity.$r8$lambda$KaPnCnr3jdfkC3ml2q0RlGbzLh4(activity, (PlayMode) obj);
                return;
            default:
                LiveLtAliActivity.$r8$lambda$l83ARhRFxCPwnJYUyRE5BI7_G1M(activity, (Integer) obj);
                return;
        }
    }
}
