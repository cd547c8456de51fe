/*
 * Reacts to the two buttons of the eye-protection dialog shown over the two live players.
 * Continuing schedules the dialog to reappear on the activity's shared g4FlowDelayHandler;
 * stopping halts both players and closes the activity.
 */
package com.bravavio.ac18pro.module.gun_ball_live;

import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;

class EyeProtectDialog_OnActionListenerImpl implements EyeProtectDialog.OnActionListener {

    final GunBallActivity gunBallActivity;
    final G4DataBean g4Data;

    public EyeProtectDialog_OnActionListenerImpl(GunBallActivity gunBallActivity, G4DataBean g4Data) {
        this.gunBallActivity = gunBallActivity;
        this.g4Data = g4Data;
    }

    @Override
    public void onContinuePlay(boolean timeIsUp) {
        if (gunBallActivity.isFinishing() || gunBallActivity.isDestroyed()) {
            return;
        }
        // Clears every pending callback and message on the shared handler, so at most one
        // reappearance is queued. The delay is getOnlineMonitoringTime seconds: 30 gives 30000 ms.
        gunBallActivity.g4FlowDelayHandler.removeCallbacksAndMessages(null);
        gunBallActivity.g4FlowDelayHandler.postDelayed(() -> {
            // 再次展示
            showEyeProtectDialogIfAlive(g4Data);
        }, g4Data.getOnlineMonitoringTime() * 1000L);
    }

    @Override
    public void onStopPlay() {
        // 点击了停止播放，那么关闭本页面
        if (gunBallActivity.mViewBinding.gunBallPlayerView1.getPlayer() != null
                && gunBallActivity.mViewBinding.gunBallPlayerView1.getPlayer()
                .getPlayerState() == LVPlayerState.STATE_READY) {
            // This runs only when the first player exists and is in STATE_READY. In any other
            // state the button does nothing.
            gunBallActivity.mViewBinding.gunBallPlayerView1.getPlayer().stop();
            gunBallActivity.mViewBinding.gunBallPlayerView2.getPlayer().stop();
            // Both players are stopped even if the activity is already finishing; only finish() is
            // skipped then.
            if (gunBallActivity.isFinishing() || gunBallActivity.isDestroyed()) {
                return;
            }
            gunBallActivity.finish();
        }
    }

    /**
     * Runs later from the handler, so it re-checks that the activity is alive and the bean is
     * present before showing the dialog again.
     */
    private void showEyeProtectDialogIfAlive(G4DataBean g4Data) {
        if (gunBallActivity.isFinishing() || gunBallActivity.isDestroyed()) {
            return;
        }

        if (g4Data == null) return;

        gunBallActivity.showEyeProtectDialog(g4Data);
    }
}
