/*
 * When the observed state becomes 1, marks player loading as finished and starts the fragment's
 * timer task 100 ms later.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.card;

import androidx.lifecycle.Observer;

class CardPlaybackFragment2$2 implements Observer<Integer> {
    final CardPlaybackFragment2 fragment;

    public CardPlaybackFragment2$2(CardPlaybackFragment2 cardPlaybackFragment2) {
        this.fragment = cardPlaybackFragment2;
    }

    @Override
    public void onChanged(Integer state) {
        if (state.intValue() == 1) {
            // Removing every pending callback first leaves only one delayed start when 1 arrives
            // several times in a row, but it also drops any other task queued on this handler.
            this.fragment.handler.removeCallbacksAndMessages(null);
            this.fragment.handler.postDelayed(() -> {
                this.fragment.isPlayerLoadingFinished = true;
                this.fragment.startTimerTask();
            }, 100);
        }
    }
}
