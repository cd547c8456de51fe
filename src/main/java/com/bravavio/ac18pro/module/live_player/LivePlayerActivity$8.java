/*
 * Listens to the seek bar that sets the camera's cloud speed. While the thumb moves, each progress
 * value goes to m with tvSpeedValue. On release, a value that differs from the activity's
 * cloudSpeedValue is sent through the view model for the current device's IoT id, or, if
 * panelDevice is not initialised, the failure string is reported at once.
 */
package com.bravavio.ac18pro.module.live_player;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.util.NotifyManagerUtils$$ExternalSyntheticOutline0;
import com.xw.repo.BubbleSeekBar;

class LivePlayerActivity$8 implements BubbleSeekBar.OnProgressChangedListener {
    final LivePlayerActivity this$0;

    public LivePlayerActivity$8(LivePlayerActivity livePlayerActivity) {
        this.this$0 = livePlayerActivity;
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float f) {
        // Releasing on the value already confirmed sends nothing; for example, with
        // cloudSpeedValue 3, releasing at 3 does nothing and releasing at 5 sends 5.
        if (i != this.this$0.cloudSpeedValue) {
            if (this.this$0.panelDevice.isInit()) {
                ((LivePlayerViewModel) this.this$0.mViewModel).setCloudSpeed(this.this$0.panelDevice, this.this$0.mCurrentDevice.getIotId(), i, (z, obj) -> {
                    if (z) {
                        this.this$0.cloudSpeedValue = i;
                    }
                    onSetCloudSpeedResult(z, obj);
                });
            } else {
                NotifyManagerUtils$$ExternalSyntheticOutline0.m(this.this$0, R.string.ptz_speed_set_failed, this.this$0, 0);
            }
        }
        // The value is recorded only once the device reports success, so releasing again on a
        // value that failed sends it again.
    }

    /**
     * Only failure is reported; success shows nothing extra.
     */
    private void onSetCloudSpeedResult(boolean z, Object obj) {
        if (!z) {
            NotifyManagerUtils$$ExternalSyntheticOutline0.m(this.this$0, R.string.ptz_speed_set_failed, this.this$0, 0);
        }
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float f, boolean z) {
        // Runs on every progress change, before release, so the label follows the thumb while no
        // value is sent yet.
        NotifyManagerUtils$$ExternalSyntheticOutline0.m("", i, ((ActivityLivePlayerFullScreenBinding) this.this$0.mViewBinding).tvSpeedValue);
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float f, boolean z) {
    }
}
