/*
 * Lets one View.OnClickListener class serve ten title-bar and controller buttons of
 * CardPlaybackFragment2. Each instance keeps the fragment and an id fixed at construction. onClick
 * passes the fragment and the clicked view to the static handler that matches that id.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.card;

import android.view.View;

// Click listener that dispatches to the fragment handler selected by lambdaId.
public final class CardPlaybackFragment2$$ExternalSyntheticLambda11 implements View.OnClickListener {
    public final int lambdaId;
    public final CardPlaybackFragment2 fragment;

    /**
     * The id must match the button this listener is attached to. Ids 0 through 8 each reach their
     * own handler, and every other value reaches the speed handler.
     */
    public CardPlaybackFragment2$$ExternalSyntheticLambda11(CardPlaybackFragment2 cardPlaybackFragment2, int i) {
        this.lambdaId = i;
        this.fragment = cardPlaybackFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.lambdaId) {
            case 0:
                CardPlaybackFragment2.onTitleBackClick(this.fragment, view);
                return;
            case 1:
                CardPlaybackFragment2.onTitleDateClick(this.fragment, view);
                return;
            case 2:
                CardPlaybackFragment2.onTitleAlarmClick(this.fragment, view);
                return;
            case 3:
                CardPlaybackFragment2.onControllerPlayClick(this.fragment, view);
                return;
            case 4:
                CardPlaybackFragment2.onControllerSnapshotClick(this.fragment, view);
                return;
            case 5:
                CardPlaybackFragment2.onControllerRecordClick(this.fragment, view);
                return;
            case 6:
                CardPlaybackFragment2.onControllerTalkClick(this.fragment, view);
                return;
            case 7:
                CardPlaybackFragment2.onControllerVoiceClick(this.fragment, view);
                return;
            case 8:
                CardPlaybackFragment2.onControllerFullscreenClick(this.fragment, view);
                return;
            // The default branch takes id 9 and also any out-of-range id; for example, -1 or 10
            // would also call onControllerSpeedClick.
            default:
                CardPlaybackFragment2.onControllerSpeedClick(this.fragment, view);
                return;
        }
    }
}
