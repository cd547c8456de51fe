/*
 * A deferred task that seeks playback to a time in milliseconds when it is run. Its id decides how
 * the stored target is read.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud;

public final /* synthetic */ class CloudPlaybackFragment2DelayedSeek implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ long f$1;

    /**
     * The target's type must match the id, because run casts it. Id 0 expects the fragment and any
     * other id expects a CloudPlaybackStateObserver; a mismatch throws ClassCastException.
     */
    public /* synthetic */ CloudPlaybackFragment2DelayedSeek(Object target, long timeMs, int i) {
        this.$r8$classId = i;
        this.f$0 = target;
        this.f$1 = timeMs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                CloudPlaybackFragment2.$r8$lambda$L5fBmnai_kG9o__Whmb1PNGGBoU((CloudPlaybackFragment2) this.f$0, this.f$1);
                break;
            // Goes through the observer's fragment and seeks it directly to the stored time.
            default:
                ((CloudPlaybackStateObserver) this.f$0).fragment.seekToDeviceTime(this.f$1);
                break;
        }
    }
}
