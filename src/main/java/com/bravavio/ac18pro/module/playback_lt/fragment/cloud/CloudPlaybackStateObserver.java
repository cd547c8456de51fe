/*
 * Reacts to playback state changes for CloudPlaybackFragment2. When the state is 1, it hides the
 * loading dialog, starts the timer and applies any pending initial seek.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud;

import androidx.lifecycle.Observer;

class CloudPlaybackStateObserver implements Observer<Integer> {
    final CloudPlaybackFragment2 fragment;

    public CloudPlaybackStateObserver(CloudPlaybackFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer state) {
        // Only state 1 acts, and every other value is ignored. A null state would throw a
        // NullPointerException at intValue.
        if (state.intValue() == 1) {
            if (this.fragment.iosLoadingDialog != null && this.fragment.iosLoadingDialog.isShowing()) {
                this.fragment.iosLoadingDialog.dismiss();
            }
            // Cancels the queued empty-record tip so it cannot show once playback has started.
            this.fragment.mUiHandler.removeCallbacks(this.fragment.mEmptyRecordTipRunnable);
            this.fragment.startTimerTask();
            if (this.fragment.mPendingInitialSeekMs > 0) {
                final long pendingSeekMs = this.fragment.mPendingInitialSeekMs;
                // The field is cleared before posting, so a later state 1 will not repeat the
                // seek. The local copy keeps the time for the posted lambda.
                this.fragment.mPendingInitialSeekMs = 0L;
                this.fragment.mViewBinding.idTimebar.post(() -> fragment.seekToDeviceTime(pendingSeekMs));
            }
        }
    }
}
