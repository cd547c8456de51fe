/*
 * Reacts to the two choices of the eye-protect dialog during a live stream. Stopping halts a ready
 * player and closes the activity. Continuing clears pending work on g4FlowDelayHandler and
 * schedules the dialog to reappear after the bean's online monitoring time. The reshow step does
 * nothing if the activity is finishing or destroyed, or if the bean is null.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;

class LiveLtAliEyeProtectListener implements EyeProtectDialog.OnActionListener {
    final LiveLtAliActivity activity;
    final G4DataBean g4Data;

    public static void callShowEyeProtectDialogAgain(LiveLtAliEyeProtectListener listener, G4DataBean g4DataBean) {
        listener.showEyeProtectDialogAgain(g4DataBean);
    }

    public LiveLtAliEyeProtectListener(LiveLtAliActivity activity, G4DataBean g4DataBean) {
        this.activity = activity;
        this.g4Data = g4DataBean;
    }

    private void showEyeProtectDialogAgain(G4DataBean g4DataBean) {
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            String tag = LiveLtAliActivity.TAG;
            return;
        }
        if (g4DataBean == null) {
            return;
        }
        this.activity.showEyeProtectDialog(g4DataBean);
    }

    @Override
    public void onStopPlay() {
        // Acts only on a player that exists and is ready; otherwise this choice leaves playback
        // and the activity as they are.
        if (this.activity.mPlayer.getPlayer() != null && this.activity.mPlayer.isReady()) {
            this.activity.mPlayer.stop();
            if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                this.activity.finish();
            }
        }
    }

    @Override
    public void onContinuePlay(boolean hour) {
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            String tag = LiveLtAliActivity.TAG;
            return;
        }
        // Clears every callback and message on this handler, not only earlier reshows, so repeated
        // continues never stack timers. The delay is seconds times 1000, computed as a long to
        // avoid int overflow: a monitoring time of 1800 gives 1,800,000 ms.
        this.activity.g4FlowDelayHandler.removeCallbacksAndMessages(null);
        // Show the eye-protect dialog again after the online monitoring time has passed
        this.activity.g4FlowDelayHandler.postDelayed(() -> showEyeProtectDialogAgain(this.g4Data), ((long) this.g4Data.getOnlineMonitoringTime()) * 1000);
    }
}
