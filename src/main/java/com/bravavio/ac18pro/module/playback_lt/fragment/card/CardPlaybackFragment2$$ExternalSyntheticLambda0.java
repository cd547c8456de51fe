/*
 * Holds a CardPlaybackFragment2 and an integer id so that one Runnable class can serve three
 * fragment tasks. run casts the stored target and calls the static task chosen by the id.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.card;

// Runnable that dispatches to the fragment task selected by lambdaId.
public final class CardPlaybackFragment2$$ExternalSyntheticLambda0 implements Runnable {
    public final int lambdaId;
    public final Object target;

    public CardPlaybackFragment2$$ExternalSyntheticLambda0(Object obj, int i) {
        this.lambdaId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Any id other than 0 or 1 falls to runUpdateTask, so an unexpected id runs the update
        // task instead of failing.
        switch (this.lambdaId) {
            case 0:
                CardPlaybackFragment2.runRefreshTask((CardPlaybackFragment2) this.target);
                return;
            case 1:
                CardPlaybackFragment2.runHideTask((CardPlaybackFragment2) this.target);
                return;
            default:
                CardPlaybackFragment2.runUpdateTask((CardPlaybackFragment2) this.target);
                return;
        }
    }
}
