/*
 * When run, it calls one of three static actions of LiveLtAliActivity on the captured activity.
 * The id given at construction picks the action.
 */
package com.bravavio.ac18pro.module.live_player_lt;

public final class LiveLtAliActivity$$ExternalSyntheticLambda85 implements Runnable {
    public final int $r8$classId;
    public final LiveLtAliActivity f$0;

    public LiveLtAliActivity$$ExternalSyntheticLambda85(LiveLtAliActivity liveLtAliActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = liveLtAliActivity;
    }

    @Override
    public final void run() {
        // Ids 0 and 1 each have their own handler; every other id, including negative ones, falls
        // through to the default handler.
        switch (this.$r8$classId) {
            case 0:
                LiveLtAliActivity.$r8$lambda$ouNyrEMIW32IEkLBrtufDqljm6M(this.f$0);
                return;
            case 1:
                LiveLtAliActivity.$r8$lambda$RpCWLJuGwcFRAaLgYs19bUv_twE(this.f$0);
                return;
            default:
                LiveLtAliActivity.$r8$lambda$JGuYufQLOT1dk3XXpnJO9dWPB_M(this.f$0);
                return;
        }
    }
}
