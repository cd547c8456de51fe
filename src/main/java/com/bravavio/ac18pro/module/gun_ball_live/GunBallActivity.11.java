package com.bravavio.ac18pro.module.gun_ball_live;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.xw.repo.BubbleSeekBar;

/**
 * Live view screen for a CommonDevice. GunBallViewModel holds on-screen state, and
 * LivePlayerViewModel sends device commands: talk, PTZ, presets, sweep and settings.
 */
public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {

    LivePlayerViewModel livePlayerViewModel;

    CommonDevice mCommonDevice;

    private PrePointSetAdapter prePointAdapter;

    /**
     * ZOOM_IN, ZOOM_OUT, FOCUS_IN and FOCUS_OUT are passed unchanged as the command code to
     * ptzControlZoomAndFocus.
     */
    private static final int ZOOM_IN = 8;

    private static final int ZOOM_OUT = 9;

    private static final int FOCUS_IN = 105;

    private static final int FOCUS_OUT = 106;


    /**
     * Must run after mCommonDevice, livePlayerViewModel and prePointAdapter are assigned.
     * prePointAdapter is used directly below, and the other two are read inside every handler.
     */
    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(this::onClick);
        mViewBinding.llPtzSet.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutHome.llFullScreen.setOnClickListener(this::onClick);
        // Every player state change is passed to the view model, which updates the status shown on
        // screen.
        mViewBinding.gunBallPlayerView2.setPlayerState(monitorState -> {
            //更新状态显示
            mViewModel.onCameraStateChanged(monitorState);
        });

        mViewBinding.clRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves root touches unconsumed, so they continue to normal
                // handling.
                return false;
            }
        });
        mViewBinding.bottomLayoutPtz.llShowCloud.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.llShowPrePoint.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutHome.llMic.setOnClickListener(this::onClick);
        mViewBinding.llFullTalk.setOnClickListener(this::onClick);
        mViewBinding.ivCloseFullTalk.setOnClickListener(this::onClick);
        mViewBinding.ivFullTalkStartPhone.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutTalk.ivTalkSwitchButton.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setOnClickListener(this::onClick);
        mViewBinding.ivFullTalkStartPhone.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutHome.llCloud.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutHome.ivVideoSet.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutTalk.ivCloseLayout.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.ivCloseLayout.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutSet.ivCloseLayout.setOnClickListener(this::onClick);
        mViewBinding.cbShowSmallVideo2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The small window shows only when this box is checked, gunBallPlayerView2 has drawn a
            // frame, and cbShowSmallVideo is unchecked. Any other combination hides it.
            if (isChecked && mViewBinding.gunBallPlayerView2.isHasFrame() && !mViewBinding.cbShowSmallVideo.isChecked())
                mViewBinding.llSmallVideo.setVisibility(View.VISIBLE);
            else
                mViewBinding.llSmallVideo.setVisibility(View.GONE);
        });
        mViewBinding.bottomLayoutTalk.btnLiveTalk.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://按下
                    v.setPressed(true);
                    // Status 1 is the only value treated as online. Any other status shows
                    // offline_tip and sends nothing.
                    if (mCommonDevice.getStatus() == 1) {
                        livePlayerViewModel.startTalk(mCommonDevice.getIotId(), mCommonDevice.getManufactureId(), mCommonDevice.getNodeId());
                        mViewModel.setTvHoldTalkShown(View.VISIBLE);
                    } else
                        ToastUtil.showShort(getString(R.string.offline_tip));
                    break;
                case MotionEvent.ACTION_UP://松开
                    // Stop is sent only if the device is still online at release. The hold hint is
                    // hidden only in that case too.
                    if (mCommonDevice.getStatus() == 1) {
                        livePlayerViewModel.stopTalk(mCommonDevice.getIotId(), mCommonDevice.getManufactureId(), mCommonDevice.getNodeId());
                        v.setPressed(false);
                        mViewModel.setTvHoldTalkShown(View.GONE);
                    }
                    break;
            }
            // Returning true consumes ACTION_DOWN, which Android requires for this listener to
            // receive the matching ACTION_UP that stops the talk.
            return true;
        });
        // The full-screen talk button repeats the bottom-panel talk logic but toggles the
        // full-screen hint instead of the hold hint.
        mViewBinding.ivFullTalkStart.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://按下
                    v.setPressed(true);
                    if (mCommonDevice.getStatus() == 1) {
                        livePlayerViewModel.startTalk(mCommonDevice.getIotId(), mCommonDevice.getManufactureId(), mCommonDevice.getNodeId());
                        mViewModel.setTvFullTalkShown(View.VISIBLE);
                    } else
                        ToastUtil.showShort(getString(R.string.offline_tip));
                    break;
                case MotionEvent.ACTION_UP://松开
                    if (mCommonDevice.getStatus() == 1) {
                        livePlayerViewModel.stopTalk(mCommonDevice.getIotId(), mCommonDevice.getManufactureId(), mCommonDevice.getNodeId());
                        v.setPressed(false);
                        mViewModel.setTvFullTalkShown(View.GONE);
                    }
                    break;
            }
            return true;
        });
        mViewBinding.llScreenShot2.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutHome.llScreenShot.setOnClickListener(this::onClick);
        mViewBinding.llRecord2.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutHome.llRecord.setOnClickListener(this::onClick);
        // Each direction event is sent as one ptzControl call, with the panel device looked up in
        // GlobalVariable.sPanelDeviceMap by the current iotId.
        mViewBinding.bottomLayoutPtz.directionView.setDirectionListener(direction -> {
            if (mCommonDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.offline_tip));
                return;
            }
            livePlayerViewModel.ptzControl(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), direction);
        });
        mViewBinding.directionViewScreenFull.setDirectionListener(direction -> {
            if (mCommonDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.offline_tip));
                return;
            }
            livePlayerViewModel.ptzControl(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), direction);
        });
        mViewBinding.llMute2.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutHome.llMute.setOnClickListener(this::onClick);
        mViewBinding.llRatio2.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutHome.llRatio.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.sbSpeed.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Speed is sent only when the slider is released, not while it is dragged, and
                // only when the device is online.
                if (mCommonDevice.getStatus() != 1) {
                    ToastUtil.showShort(getString(R.string.offline_tip));
                    return;
                }
                // Maps progress to an always-odd speed: progress 0 sends 1, 10 sends 21, 49 sends
                // 99.
                livePlayerViewModel.controlPtzSpeed(mCommonDevice.getIotId(), mCommonDevice.getManufactureId(), mCommonDevice.getNodeId(), progress * 2 + 1);//云台速度 1-99
            }
        });
        mViewBinding.bottomLayoutHome.llAlarmWarning.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutHome.llPlayBack.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutSet.tvLightSet.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutSet.tvStepOverSet.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutSet.tvTitleSet.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutSet.tvAudioSet.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvAddPrePoint.setOnClickListener(this::onClick);
        // Every check change is sent straight to the device, with no online check first.
        mViewBinding.bottomLayoutPtz.cbLensCover.setOnCheckedChangeListener((buttonView, isChecked) ->
                livePlayerViewModel.setLensCoverStatus(mCommonDevice.getIotId(), mCommonDevice.getNodeId(), isChecked));

        // Press-and-hold zoom: ACTION_DOWN starts zooming with ZOOM_IN and ACTION_UP sends
        // stopPtz. Events of other kinds only reach showOpBar below.
        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn.setPressed(true);
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), ZOOM_IN, 1);
                        break;
                    case MotionEvent.ACTION_UP:
                        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn.setPressed(false);
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        else
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        break;
                }
                // Called for every touch event, moves included, so the overlay bar stays up while
                // the finger is on the button. The bottom-panel zoom buttons do not do this.
                showOpBar();

                return true;
            }
        });
        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut.setPressed(true);
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), ZOOM_OUT, 1);
                        break;
                    case MotionEvent.ACTION_UP:
                        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut.setPressed(false);
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        else
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        break;
                }
                showOpBar();

                return true;
            }
        });
        mViewBinding.bottomLayoutPtz.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.bottomLayoutPtz.ivZoomIn.setPressed(true);
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), ZOOM_IN, 1);
                        break;
                    case MotionEvent.ACTION_UP:
                        mViewBinding.bottomLayoutPtz.ivZoomIn.setPressed(false);
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        else
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        break;
                }

                return true;
            }
        });
        mViewBinding.bottomLayoutPtz.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.bottomLayoutPtz.ivZoomOut.setPressed(true);
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), ZOOM_OUT, 1);
                        break;
                    case MotionEvent.ACTION_UP:
                        mViewBinding.bottomLayoutPtz.ivZoomOut.setPressed(false);
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        else
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        break;
                }

                return true;
            }
        });
        // Focus uses the same hold-to-run pattern as zoom with FOCUS_IN, but the button's pressed
        // state is never changed.
        mViewBinding.bottomLayoutPtz.ivFocusIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), FOCUS_IN, 1);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        else
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        break;
                }

                return true;
            }
        });
        mViewBinding.bottomLayoutPtz.ivFocusOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), FOCUS_OUT, 1);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        else
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        break;
                }

                return true;
            }
        });
        mViewBinding.bottomLayoutSet.tvHumanDetect.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutSet.tvDefence.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutSet.tvHDirection.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutSet.tvVDirection.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutSet.tvDeviceUpdate.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvPointConfig.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvPointConfigFinish.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvSetHomeIcon.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvDeleteHomeIcon.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvDeletePoint.setOnClickListener(this::onClick);

        mViewBinding.bottomLayoutPtz.tvPointSweep.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvPointAutoStart.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvSweepFinish.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvSetOutLine.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvSweepNext.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvSweepStart.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setOnCheckedChangeListener((buttonView, isChecked) -> livePlayerViewModel.setGunBallLiangYong(mCommonDevice.getIotId(), isChecked));
        // Both boxes drive the same setter in opposite senses. Checking this one sends false, so
        // it clears what checking cbGunBallLiangYong sets.
        mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setOnCheckedChangeListener((buttonView, isChecked) -> livePlayerViewModel.setGunBallLiangYong(mCommonDevice.getIotId(), !isChecked));
        mViewBinding.bottomLayoutPtz.cbBallGenZong.setOnCheckedChangeListener((buttonView, isChecked) -> livePlayerViewModel.setMouseTrack(mCommonDevice.getIotId(), isChecked));

        // The sweep pad sends manualStart, not ptzControl, so its directions go to the sweep setup
        // rather than to normal pan/tilt.
        mViewBinding.bottomLayoutPtz.directionViewSweep.setDirectionListener(direction -> {
            if (mCommonDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.offline_tip));
                return;
            }
            livePlayerViewModel.manualStart(mCommonDevice.getIotId(), direction);

        });
        mViewBinding.bottomLayoutPtz.tvInSpeed.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.tvDeSpeed.setOnClickListener(this::onClick);

        mViewBinding.bottomLayoutPtz.tvPointRename.setOnClickListener(this::onClick);

        // Order matters here: the device is reset, then the tapped row is selected and marked as
        // home locally before setHome is sent, so the list shows the new home at once. The reload
        // after 2500 ms replaces that local state with what the device reports.
        prePointAdapter.setOnItemClick((view, position, data) -> {
            livePlayerViewModel.monitorReset(mCommonDevice.getIotId(), 1);
            prePointAdapter.setSelection(position);
            prePointAdapter.setHomePoint(data.getPointId());
            livePlayerViewModel.setHome(mCommonDevice.getIotId(), data.getPointId());

            // reload the preset list once the device has applied the change
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    livePlayerViewModel.queryPtzPrePointList(mCommonDevice.getIotId(), mCommonDevice.getNodeId());
                }
            }, 2500);
        });

        mViewBinding.bottomLayoutPtz.tvResetPtz.setOnClickListener(this::onClick);
        mViewBinding.bottomLayoutPtz.cbLowPower.setOnCheckedChangeListener((buttonView, isChecked) -> livePlayerViewModel.setLowPower(mCommonDevice.getIotId(), isChecked));
    }
}
