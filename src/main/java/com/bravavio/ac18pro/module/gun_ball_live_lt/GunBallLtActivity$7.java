package com.bravavio.ac18pro.module.gun_ball_live_lt;

import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallLtBinding;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;

/**
 * Eye-protect dialog actions. Continuing playback schedules the dialog to appear again after the
 * online monitoring time.
 */
class GunBallLtActivity$7 implements EyeProtectDialog.OnActionListener {
    final G4DataBean val$g4Data;
    final GunBallLtActivity this$0;

    // Entry point used by the synthetic delayed Runnable.
    public static void $r8$lambda$V8EnRgvGOWnMO9dNqhg3XS3f668(GunBallLtActivity$7 listener, G4DataBean g4DataBean) {
        listener.handleContinuePlay(g4DataBean);
    }

    public GunBallLtActivity$7(GunBallLtActivity gunBallLtActivity, G4DataBean g4DataBean) {
        this.this$0 = gunBallLtActivity;
        this.val$g4Data = g4DataBean;
    }

    @Override // com.bravavio.ac18pro.view.dialog.EyeProtectDialog.OnActionListener
    public void onContinuePlay(boolean z) {
        // An activity that is closing gets no new timer.
        if (this.this$0.isFinishing() || this.this$0.isDestroyed()) {
            String str = GunBallLtActivity.TAG;
            return;
        }
        // Clears every pending message on this handler so repeated continues do not stack timers.
        this.this$0.g4FlowDelayHandler.removeCallbacksAndMessages(null);
        GunBallLtActivity gunBallLtActivity = this.this$0;
        GunBallLtRunnable showDialogTask = new GunBallLtRunnable(this, this.val$g4Data, 2);
        G4DataBean g4DataBean = this.val$g4Data;
        // Converts seconds to milliseconds in long arithmetic. For example, 300 s gives 300000 ms.
        gunBallLtActivity.g4FlowDelayHandler.postDelayed(showDialogTask, g4DataBean.getOnlineMonitoringTime() * 1000L);
    }

    private void handleContinuePlay(G4DataBean g4DataBean) {
        // This runs after the delay, so the activity state is checked again. A null bean shows
        // nothing.
        if (this.this$0.isFinishing() || this.this$0.isDestroyed()) {
            String str = GunBallLtActivity.TAG;
        } else if (g4DataBean != null) {
            this.this$0.showEyeProtectDialog(g4DataBean);
        }
    }

    @Override // com.bravavio.ac18pro.view.dialog.EyeProtectDialog.OnActionListener
    public void onStopPlay() {
        // Playback stops only when the first player exists and is ready. Otherwise nothing stops
        // and the activity stays open, and the second view is stopped without its own check.
        if (((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).gunBallPlayerView1.getPlayer() != null && ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).gunBallPlayerView1.isReady()) {
            ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).gunBallPlayerView1.stop();
            ((ActivityLivePlayerGunBallLtBinding) this.this$0.mViewBinding).gunBallPlayerView2.stop();
            if (!this.this$0.isFinishing() && !this.this$0.isDestroyed()) {
                this.this$0.finish();
            }
        }
    }
}
