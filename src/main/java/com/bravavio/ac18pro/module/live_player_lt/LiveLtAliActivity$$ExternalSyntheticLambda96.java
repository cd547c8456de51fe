/*
 * When posted, it runs one of three static handlers with a captured G4DataBean. Ids 0 and 1 need
 * the captured object to be a LiveLtAliActivity, and any other id needs it to be a
 * LiveLtAliActivity$8.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;

public final class LiveLtAliActivity$$ExternalSyntheticLambda96 implements Runnable {
    public final int $r8$classId;
    /**
     * Typed as Object because the owner type differs by id; the cast happens only inside run().
     */
    public final Object f$0;
    public final G4DataBean f$1;

    public LiveLtAliActivity$$ExternalSyntheticLambda96(Object obj, G4DataBean g4DataBean, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = g4DataBean;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                LiveLtAliActivity.$r8$lambda$coWoVD35eGI1WpqKZzKQdIrvzC4((LiveLtAliActivity) this.f$0, this.f$1);
                return;
            case 1:
                LiveLtAliActivity.$r8$lambda$on_tJ09KtC8JLya5KSm6ATP7pKs((LiveLtAliActivity) this.f$0, this.f$1);
                return;
            default:
                LiveLtAliActivity$8.$r8$lambda$jzytfSt8t1Bawfycfj3_AJ7xmys((LiveLtAliActivity$8) this.f$0, this.f$1);
                return;
        }
    }
}
