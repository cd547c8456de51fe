/*
 * Wraps deferred work for the gun ball playback screen as a Runnable, with the action picked by
 * the number fixed at construction. Values 0 to 7 run static handlers of
 * LtPlayBackGunBallActivity. Any other value treats the target as a PlayerLoadingObserver, marks
 * its activity's player loading as finished and starts the activity's timer task.
 */
package com.bravavio.ac18pro.module.gun_ball_playback_lt;

public final class ActivityRunnable implements Runnable {
    public final int classId;
    /**
     * Held as Object because its required type depends on classId: selectors 0 to 7 need a
     * LtPlayBackGunBallActivity and all others need a PlayerLoadingObserver. A mismatch fails with
     * ClassCastException only when run() executes, not at construction.
     */
    public final Object target;

    public ActivityRunnable(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                LtPlayBackGunBallActivity.$r8$lambda$NGLIvDV0vIh09cWgIoQOi0AzF7A((LtPlayBackGunBallActivity) this.target);
                return;
            case 1:
                LtPlayBackGunBallActivity.$r8$lambda$x2ESnqbWzMxoh_cmkdp1csyLA90((LtPlayBackGunBallActivity) this.target);
                return;
            case 2:
                LtPlayBackGunBallActivity.$r8$lambda$MGTnF59Osix1QdMf_4wjwrO_NVw((LtPlayBackGunBallActivity) this.target);
                return;
            case 3:
                LtPlayBackGunBallActivity.$r8$lambda$KjNz4jylW6pMDSJppMMSMgHJUcY((LtPlayBackGunBallActivity) this.target);
                return;
            case 4:
                LtPlayBackGunBallActivity.$r8$lambda$lnZnElemBN4JQBWYSzOx63Uigdg((LtPlayBackGunBallActivity) this.target);
                return;
            case 5:
                LtPlayBackGunBallActivity.$r8$lambda$xnIFnLSPqdTl196ZihZ4XwxPUQE((LtPlayBackGunBallActivity) this.target);
                return;
            case 6:
                LtPlayBackGunBallActivity.$r8$lambda$9drgpo4gjjdRzdODHdDmM5m2nKc((LtPlayBackGunBallActivity) this.target);
                return;
            case 7:
                LtPlayBackGunBallActivity.$r8$lambda$ikhxcDVXc0FNwcLSzNEhxoE894E((LtPlayBackGunBallActivity) this.target);
                return;
            default:
                PlayerLoadingObserver playerLoadingObserver = (PlayerLoadingObserver) this.target;
                // These are the same two steps, in the same order, as the anonymous Runnable
                // posted by PlayerLoadingObserver.onChanged, so the flag is already true when
                // startTimerTask runs.
                playerLoadingObserver.activity.isPlayerLoadingFinished = true;
                playerLoadingObserver.activity.startTimerTask();
                return;
        }
    }
}
