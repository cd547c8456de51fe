/*
 * Watches the player loading state and, when it reaches 1, schedules the activity to mark loading
 * finished and start its timer task 100 ms later.
 */
package com.bravavio.ac18pro.module.gun_ball_playback_lt;

import androidx.lifecycle.Observer;

class PlayerLoadingObserver implements Observer<Integer> {
    final LtPlayBackGunBallActivity activity;

    public PlayerLoadingObserver(LtPlayBackGunBallActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Integer state) {
        if (state.intValue() == 1) {
            // Clearing every pending callback and message on the shared handler first means
            // repeated 1 values restart the 100 ms wait instead of queueing several timer starts.
            // It also drops anything else posted to that handler.
            this.activity.handler.removeCallbacksAndMessages(null);
            this.activity.handler.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    PlayerLoadingObserver.this.activity.isPlayerLoadingFinished = true;
                    PlayerLoadingObserver.this.activity.startTimerTask();
                }
            }, 100L);
        }
    }
}
