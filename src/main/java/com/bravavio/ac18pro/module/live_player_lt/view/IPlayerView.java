/*
 * Declares what a live player view must offer: the lifecycle calls prepare, start, stop and
 * release, with isReady to query readiness. It also covers stream switching, two-way speech, mute
 * control, snapshots, recording and a power level display.
 */
package com.bravavio.ac18pro.module.live_player_lt.view;

import androidx.lifecycle.ViewModel;

import com.bravavio.ac18pro.bean.device.CommonDevice;

public interface IPlayerView {
    String TAG_MUTE = "mute";

    boolean streamSwitch();

    boolean streamSwitch(int streamType);

    boolean startSpeech();

    boolean stopSpeech();

    boolean isMute();
    void mute(boolean mute);
    void muteNoState(boolean mute,boolean firstOpenSound);

    void start();

    void setLiveDataSource(CommonDevice dataSource);

    void showPowerLevel(boolean show);

    void showPowerLevelValue();

    void snapShotToFile(String path);

    void onMyVideoOnSizeChange();

    void startRecordingContent(String filePath);

    void stopRecordingContent();

    /**
     * Typed as Object, so callers must cast the result to the implementation's own player type.
     */
    Object getPlayer();

    void prepare(CommonDevice device);

    void stop();

    void setViewModel(ViewModel viewModel);

    void release();

    boolean isReady();
}
