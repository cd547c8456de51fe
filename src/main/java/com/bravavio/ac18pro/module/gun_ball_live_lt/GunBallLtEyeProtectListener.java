/*
 * Listener of the eye-protection dialog on the gun-ball live screen. Continuing play schedules the
 * dialog to show again after the online monitoring time, and stopping play stops both players and
 * closes the screen.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;

class GunBallLtEyeProtectListener implements EyeProtectDialog.OnActionListener {
    final G4DataBean g4Data;
    final GunBallLtActivity activity;

    // Entry point used by GunBallLtRunnable.
    public static void callHandleContinuePlay(GunBallLtEyeProtectListener listener, G4DataBean g4DataBean) {
        listener.handleContinuePlay(g4DataBean);
    }

    public GunBallLtEyeProtectListener(GunBallLtActivity activity, G4DataBean g4Data) {
        this.activity = activity;
        this.g4Data = g4Data;
    }

    @Override
    public void onContinuePlay(boolean remindEveryStart) {
        // The listener can outlive its screen, so a finishing or destroyed activity gets no new
        // reminder.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        // Clears any pending reminder so only one is queued. For example, a
        // getOnlineMonitoringTime() of 30 posts the task 30000 ms later.
        this.activity.g4FlowDelayHandler.removeCallbacksAndMessages(null);
        GunBallLtRunnable showDialogTask = new GunBallLtRunnable(this, this.g4Data, 2);
        this.activity.g4FlowDelayHandler.postDelayed(showDialogTask, this.g4Data.getOnlineMonitoringTime() * 1000L);
    }

    private void handleContinuePlay(G4DataBean g4DataBean) {
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            String str = GunBallLtActivity.TAG;
        } else if (g4DataBean != null) {
            this.activity.showEyeProtectDialog(g4DataBean);
        }
    }

    @Override
    public void onStopPlay() {
        // Acts only when the first player exists and is ready. Otherwise a stop leaves the screen
        // open.
        if (this.activity.mViewBinding.gunBallPlayerView1.getPlayer() != null && this.activity.mViewBinding.gunBallPlayerView1.isReady()) {
            this.activity.mViewBinding.gunBallPlayerView1.stop();
            this.activity.mViewBinding.gunBallPlayerView2.stop();
            if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                this.activity.finish();
            }
        }
    }
}
