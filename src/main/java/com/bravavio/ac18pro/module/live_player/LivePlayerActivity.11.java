package com.bravavio.ac18pro.module.live_player;

import android.content.res.ColorStateList;
import android.view.MotionEvent;
import android.view.View;
import androidx.core.widget.ImageViewCompat;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer1Adapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer4Adapter;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.blankj.utilcode.util.VibrateUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.xw.repo.BubbleSeekBar;

/**
 * Live player screen. It wires the single and 2x2 split views, press-to-talk intercom, PTZ
 * direction, zoom and focus, the preset and sweep setup pages, and the device property switches.
 */
public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {

    /**
     * Set by both talk buttons: true from ACTION_DOWN until ACTION_UP.
     */
    private boolean isTalkBtnDown = false;

    private LVLiveIntercom liveIntercom;

    private PrePointSetAdapter prePointAdapter;


    private VpPlayer1Adapter vpPlayer1Adapter;

    private VpPlayer4Adapter vpPlayer4Adapter;

    /**
     * Every PTZ, property and preset command reads its iotId and status from this field when the
     * handler fires, not when it is registered.
     */
    CommonDevice mCurrentDevice;

    /**
     * The three cloud pages that showCloudPageView can show. llCloud and llPtzSet always open
     * CLOUD_OP; the tab layout selects among all three.
     */
    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP,//云台操作布局
        PRE_POINT_SET,//预置点布局
        ADVANCE//高级设置布局
    }

    LivePlayerView mPlayer;




    /**
     * Registers every listener on this screen. vpPlayer1Adapter, vpPlayer4Adapter and
     * prePointAdapter are dereferenced here, so they must be created before this runs.
     * mCurrentDevice must also be set, because nearly every handler reads its status or iotId when
     * it fires.
     */
    @Override
    public void initListener() {
        // Entering full screen shows the top bar and second toolbar, hides the portrait toolbar
        // and speed bar, and then tears down the intercom.
        mViewBinding.llFullScreen.setOnClickListener(view -> {
            mViewBinding.clTopContainer.setVisibility(View.VISIBLE);
            mViewBinding.llBottomToolBar2.setVisibility(View.VISIBLE);
            mViewBinding.llBottomToolBar.setVisibility(View.GONE);
            //隐藏竖屏下操作布局
            mViewBinding.llVBottomContainer.setVisibility(View.GONE);
            mViewBinding.sbSpeed.setVisibility(View.GONE);

            //设置为全屏模式
            setFullScreen(true);
            //横屏显示的时候通话按钮为关闭通话
            liveIntercom.pause();
            liveIntercom.stop();
            liveIntercom.destroy();
            liveIntercom=null;
        });

        //返回按钮事件
        mViewBinding.mainToolbarIvLeft.setOnClickListener(view -> {
            setFullScreen(false);
        });

        mViewBinding.llScreenShot2.setOnClickListener(view -> {
            handlerScreenByJsBridge("ScreenShot");
        });

        mViewBinding.llScreenShot.setOnClickListener(view -> {
            handlerScreenByJsBridge("ScreenShot");
        });

        // Both record buttons apply the same set of visibility changes before starting the record
        // call. If one of them is edited, the other must be changed the same way.
        mViewBinding.llRecord2.setOnClickListener(view -> {
            mViewBinding.llPlayBack.setVisibility(View.VISIBLE);
            mViewBinding.llRecord.setVisibility(View.GONE);
            mViewBinding.llRatio.setVisibility(View.GONE);
            mViewBinding.llMute.setVisibility(View.GONE);
            mViewBinding.llRecord2.setVisibility(View.GONE);
            mViewBinding.llPlayBack2.setVisibility(View.VISIBLE);
            mViewBinding.llRatio2.setVisibility(View.VISIBLE);
            mViewBinding.llMute2.setVisibility(View.VISIBLE);
            mViewBinding.llScreenShot.setVisibility(View.VISIBLE);
            mViewBinding.llScreenShot2.setVisibility(View.GONE);
            handlerScreenByJsBridge("Record");
        });

        mViewBinding.llRecord.setOnClickListener(view -> {
            mViewBinding.llPlayBack.setVisibility(View.VISIBLE);
            mViewBinding.llRecord.setVisibility(View.GONE);
            mViewBinding.llRatio.setVisibility(View.GONE);
            mViewBinding.llMute.setVisibility(View.GONE);
            mViewBinding.llRecord2.setVisibility(View.GONE);
            mViewBinding.llPlayBack2.setVisibility(View.VISIBLE);
            mViewBinding.llRatio2.setVisibility(View.VISIBLE);
            mViewBinding.llMute2.setVisibility(View.VISIBLE);
            mViewBinding.llScreenShot.setVisibility(View.VISIBLE);
            mViewBinding.llScreenShot2.setVisibility(View.GONE);
            handlerScreenByJsBridge("Record");
        });

        mViewBinding.llMute2.setOnClickListener(view -> {
            clickSound();
        });

        mViewBinding.llMute.setOnClickListener(view -> {
            clickSound();
        });

        mViewBinding.llRatio2.setOnClickListener(view -> {
            changeRatio();
        });

        mViewBinding.llRatio.setOnClickListener(view -> {
            changeRatio();
        });

        mViewBinding.ivVideoSet.setOnClickListener(view -> {
        });

        mViewBinding.ivSplitScreen1.setOnClickListener(view -> {
            mViewBinding.viewPager.setVisibility(View.VISIBLE);
            mViewBinding.clVerticalScreenOperate.setVisibility(View.GONE);
            mViewBinding.llDivideScreen.setVisibility(View.VISIBLE);

            mViewBinding.clSplitScreen1.setVisibility(View.VISIBLE);
            mViewBinding.clSplitScreen4.setVisibility(View.GONE);
            ToastUtil.showShort(getString(R.string.divide1_tips));
        });

        mViewBinding.ivSplitScreen4.setOnClickListener(view -> {
                    mViewBinding.viewPager.setVisibility(View.VISIBLE);
                    mViewBinding.clVerticalScreenOperate.setVisibility(View.GONE);
                    mViewBinding.llDivideScreen.setVisibility(View.VISIBLE);

                    mViewBinding.clSplitScreen1.setVisibility(View.GONE);
                    mViewBinding.clSplitScreen4.setVisibility(View.VISIBLE);
                    // The tip appears only while the global flag is false. The flag is set right
                    // after showing it, so later 2x2 switches skip the toast. The 1x1 tip above is
                    // shown on every tap.
                    if (!GlobalVariable.sPrefShowConvertToMultiDisplayScreenTips) {
                        ToastUtil.showShort(getString(R.string.divide4_tips));
                        GlobalVariable.sPrefShowConvertToMultiDisplayScreenTips = true;
                    }
                }
        );

        //说话
        mViewBinding.ivFullTalkStart.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes the gesture. If ACTION_DOWN is not consumed, Android sends
            // no ACTION_UP to this listener, and the press-to-talk state would never be released.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.ivFullTalkStart.setImageResource(R.mipmap.ic_screen_talk_pressed);
                        isTalkBtnDown = true;
                        mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_talking));
                        liveIntercom.mute(true);
                        liveIntercom.listen(true);
                        //说话时，静音
                        if (mPlayer !=null&&mPlayer.getPlayer() != null)
                            mPlayer.getPlayer().mute(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        mViewBinding.ivFullTalkStart.setImageResource(R.mipmap.ic_screen_talk_nomal);
                        isTalkBtnDown = false;
                        mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_press_to_talk));
                        liveIntercom.mute(true);
                        liveIntercom.listen(false);
                        //松开时，恢复
                        if (mPlayer !=null&&mPlayer.getPlayer() != null)
                            mPlayer.getPlayer().mute(false);
                        break;
                }
                return true;
            }
        });

        mViewBinding.ivFullTalkStartPhone.setOnClickListener(view -> {
            mViewBinding.rlFullTalkBottom.setVisibility(View.VISIBLE);
            mViewBinding.rlvPhoneFullTalkButton.setVisibility(View.GONE);
        });

        mViewBinding.ivTalkSwitchButton.setOnClickListener(view -> {
            mViewBinding.rlFullTalkBottom.setVisibility(View.GONE);
            mViewBinding.rlvPhoneFullTalkButton.setVisibility(View.GONE);
        });

        mViewBinding.btnLiveTalkPhone.setOnClickListener(view -> {
                mViewBinding.rlFullTalkBottom.setVisibility(View.GONE);
                mViewBinding.rlvPhoneFullTalkButton.setVisibility(View.VISIBLE);
        });

        mViewBinding.ivFullTalkStartPhone.setOnClickListener(view -> {
            mViewBinding.rlFullTalkBottom.setVisibility(View.VISIBLE);
            mViewBinding.rlvPhoneFullTalkButton.setVisibility(View.GONE);
        });

        mViewBinding.llFullTalk.setOnClickListener(view -> {
            //关闭通话
            mViewBinding.clTopContainer.setVisibility(View.VISIBLE);
            mViewBinding.llBottomToolBar2.setVisibility(View.VISIBLE);
            mViewBinding.llBottomToolBar.setVisibility(View.GONE);
            mViewBinding.clFullTalk.setVisibility(View.GONE);
            // Same teardown order as the full-screen switch; after this the field is null.
            liveIntercom.pause();
            liveIntercom.stop();
            liveIntercom.destroy();
            liveIntercom=null;
        });

        mViewBinding.ivCloseFullTalk.setOnClickListener(view -> {
                mViewBinding.clTopContainer.setVisibility(View.VISIBLE);
                mViewBinding.llBottomToolBar2.setVisibility(View.VISIBLE);
                mViewBinding.llBottomToolBar.setVisibility(View.GONE);
                mViewBinding.clFullTalk.setVisibility(View.GONE);

                //关闭通话
                liveIntercom.pause();
                liveIntercom.stop();
                liveIntercom.destroy();
                liveIntercom=null;
        });

        mViewBinding.llDivideScreen.setOnClickListener(view -> {
            mViewBinding.viewPager.setVisibility(View.GONE);
            mViewBinding.clVerticalScreenOperate.setVisibility(View.VISIBLE);
            mViewBinding.llDivideScreen.setVisibility(View.GONE);
            mViewBinding.clSplitScreen1.setVisibility(View.GONE);
            mViewBinding.clSplitScreen4.setVisibility(View.GONE);
        });

        //全屏后的1分屏适配器
        this.vpPlayer1Adapter.setOnItemClick(() -> {
            mViewBinding.clTopContainer.setVisibility(View.GONE);
            mViewBinding.llBottomToolBar2.setVisibility(View.GONE);
            mViewBinding.llBottomToolBar.setVisibility(View.GONE);
            // A single tap toggles full screen, while a double tap (setOnItemDoubleClick) always
            // sets it to true. Either way, the 1x1 layout is shown afterwards.
            setFullScreen(!isFullScreen());

            //分屏选择为1X1
            mViewBinding.clSplitScreen1.setVisibility(View.VISIBLE);
            mViewBinding.clSplitScreen4.setVisibility(View.GONE);

            mViewBinding.viewPager.setVisibility(View.VISIBLE);
            mViewBinding.clVerticalScreenOperate.setVisibility(View.GONE);
            mViewBinding.llDivideScreen.setVisibility(View.VISIBLE);
        });

        //全屏后的2X2适配器
        vpPlayer4Adapter.setOnItemClick(() -> {
            // Same toggle as the 1x1 adapter, except the mode changes before the bars are hidden
            // rather than after.
            setFullScreen(!isFullScreen());
            mViewBinding.clTopContainer.setVisibility(View.GONE);
            mViewBinding.llBottomToolBar2.setVisibility(View.GONE);
            mViewBinding.llBottomToolBar.setVisibility(View.GONE);

            //分屏选择为2X2
            mViewBinding.clSplitScreen1.setVisibility(View.GONE);
            mViewBinding.clSplitScreen4.setVisibility(View.VISIBLE);

            mViewBinding.viewPager.setVisibility(View.VISIBLE);
            mViewBinding.clVerticalScreenOperate.setVisibility(View.GONE);
            mViewBinding.llDivideScreen.setVisibility(View.VISIBLE);
        });

        vpPlayer1Adapter.setOnItemDoubleClick(() -> {
            mViewBinding.clTopContainer.setVisibility(View.GONE);
            mViewBinding.llBottomToolBar2.setVisibility(View.GONE);
            mViewBinding.llBottomToolBar.setVisibility(View.GONE);
            setFullScreen(true);
            mViewBinding.clSplitScreen1.setVisibility(View.VISIBLE);
            mViewBinding.clSplitScreen4.setVisibility(View.GONE);
        });

        vpPlayer4Adapter.setOnItemDoubleClick(() -> {
            mViewBinding.clTopContainer.setVisibility(View.GONE);
            mViewBinding.llBottomToolBar2.setVisibility(View.GONE);
            mViewBinding.llBottomToolBar.setVisibility(View.GONE);
            setFullScreen(true);
            mViewBinding.clSplitScreen1.setVisibility(View.GONE);
            mViewBinding.clSplitScreen4.setVisibility(View.VISIBLE);
        });


        // Returning from playback restores only llRecord, llRatio and llMute. The "2" variants and
        // the screenshot buttons that the record buttons changed keep their current visibility.
        mViewBinding.llPlayBack.setOnClickListener(view -> {
            mViewBinding.llPlayBack.setVisibility(View.GONE);
            mViewBinding.llRecord.setVisibility(View.VISIBLE);
            mViewBinding.llRatio.setVisibility(View.VISIBLE);
            mViewBinding.llMute.setVisibility(View.VISIBLE);
        });

        mViewBinding.directionView.setDirectionListener((direction -> {
                // Direction 0 sends stopPtz and returns before the status check. A stop is sent
                // whatever the device status is.
                if (direction == 0) {
                    ((LivePlayerViewModel)mViewModel).stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                    return;
                }
                // Only status 1 sends a move; any other status shows the offline tip instead.
                if (mCurrentDevice.getStatus() == 1) {
                    ((LivePlayerViewModel)mViewModel).ptzContinuousControl(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), direction);
                    timeCountDownTimer();
                } else {
                    ToastUtil.showShort(getString(R.string.offline_tip));
                }
        }));

        // Unlike directionView, 0 is not handled specially here. Every direction, including 0,
        // goes to ptzContinuousControl once the status check passes.
        mViewBinding.directionViewScreenFull.setDirectionListener(direction -> {
            if (mCurrentDevice.getStatus() == 1) {
                ptzContinuousControl(direction);
                timeCountDownTimer();
            } else {
                ToastUtil.showShort(getString(R.string.offline_tip));
            }
        });

        mViewBinding.llMic.setOnClickListener(v -> {
            if (mCurrentDevice.getStatus() == 1) {
                mViewBinding.mainToolbarIvLeft.setVisibility(View.GONE);
                mViewBinding.clFullTalk.setVisibility(View.VISIBLE);
                mViewBinding.llFullTalk.setVisibility(View.VISIBLE);
                mViewBinding.mainToolbarIvLeft.setVisibility(View.GONE);
                handleRecordBtnClick();
            } else {
                ToastUtil.showShort(getString(R.string.offline_tip));
            }
        });

        //打开云台操作布局
        mViewBinding.llCloud.setOnClickListener(view -> {
            //设置为全屏模式
            setFullScreen(true);
            showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
        });

        mViewBinding.llPtzSet.setOnClickListener(view -> {
            //设置为全屏模式
            setFullScreen(true);
            showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
        });

        //设置TAB监听
        mViewBinding.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions 0, 1 and 2 map to CLOUD_OP, PRE_POINT_SET and ADVANCE in that
                // order. Any other position is ignored, so adding or reordering tabs needs a
                // matching change here.
                if (position == 0){
                    //点击了第一个TAB
                    showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
                }else if (position == 1){
                    //点击了第二个TAB
                    showCloudPageView(CLOUD_VIEW_TYPE.PRE_POINT_SET);
                }else if (position == 2){
                    //点击了第三个TAB
                    showCloudPageView(CLOUD_VIEW_TYPE.ADVANCE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewBinding.sbSpeed.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // The int is turned into a String first because TextView.setText(int) treats its
                // argument as a string resource id. A plain progress value such as 42 would then
                // throw Resources.NotFoundException.
                mViewBinding.tvSpeedValue.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.tvSpeedValue.setText("" + progress);

                // Only drags by the user send the speed to the device. A setProgress call from
                // code also ends up here, and without this check it would echo the value back as a
                // command.
                if(fromUser){
                    //发送值
                    ((LivePlayerViewModel)mViewModel).ptzControlSpeed(mCurrentDevice.getIotId(), progress);
                }
            }
        });

        mViewBinding.sbVoice.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.tvVoiceValue.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.tvVoiceValue.setText("" + progress);

                // As with the speed bar, only user changes reach setGainLevel, so setting the bar
                // from code does not change the gain.
                if(fromUser){
                    //发送值
                    liveIntercom.setGainLevel(progress);
                }
            }
        });

        // Returning true when the check fails still consumes the event, so the button gets no
        // click or pressed handling of its own. The check runs again on every event of the
        // gesture, not just on ACTION_DOWN.
        mViewBinding.btnLiveTalk.setOnTouchListener((v, event) -> {
            //设备在线且播放器就绪时才能说话
            if (mCurrentDevice.getStatus() != 1 || mPlayer == null || mPlayer.getPlayer() == null
                || mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY)
            return true;
            // listen is true only between ACTION_DOWN and ACTION_UP. The player is muted for the
            // same span and unmuted on release.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mViewBinding.btnLiveTalk.setImageResource(R.mipmap.ic_speech_bg_pressed);
                    liveIntercom.mute(true);
                    liveIntercom.listen(true);
                    isTalkBtnDown = true;
                    //说话时，静音
                    if (mPlayer !=null&&mPlayer.getPlayer() != null)
                        mPlayer.getPlayer().mute(true);
                    // The 200 ms vibration marks the start of talking and is not repeated on
                    // release.
                    VibrateUtils.vibrate(200L);
                    mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_talking));
                    mViewBinding.tvLiveTalkTips.startRecord();
                    break;
                case MotionEvent.ACTION_UP:
                    mViewBinding.btnLiveTalk.setImageResource(R.mipmap.ic_speech_bg);
                    mViewBinding.tvLiveTalkTips.stopRecord();
                    isTalkBtnDown = false;
                    mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                    liveIntercom.mute(true);
                    liveIntercom.listen(false);
                    //松开时，恢复
                    if (mPlayer !=null&&mPlayer.getPlayer() != null)
                    mPlayer.getPlayer().mute(false);
                    break;
            }
            return true;
        });

        mViewBinding.llAlarmWarning.setOnClickListener(v -> {
            // The scroll offsets are fixed pixel y positions inside svSetting: 1000, 2000, 3000,
            // 3800, 4700 and 5800. They must be adjusted if the heights of the sections above
            // change.
            mViewBinding.svSetting.smoothScrollTo(0, 1000);
        });

        mViewBinding.tvLightSet.setOnClickListener(view ->{
            mViewBinding.svSetting.smoothScrollTo(0, 2000);
        });

        mViewBinding.tvStepOverSet.setOnClickListener(view ->{
            mViewBinding.svSetting.smoothScrollTo(0, 3000);
        });

        mViewBinding.tvTitleSet.setOnClickListener(view ->{
            mViewBinding.svSetting.smoothScrollTo(0, 3800);
        });

        mViewBinding.tvAudioSet.setOnClickListener(view ->{
            mViewBinding.svSetting.smoothScrollTo(0, 4700);
        });

        mViewBinding.tvAddPrePoint.setOnClickListener(view ->{
            mViewBinding.svSetting.smoothScrollTo(0, 5800);
        });

        // OnCheckedChangeListener also fires on setChecked from code. Setting this box to show the
        // device's current state would send a ShildEnable write back unless the listener is
        // removed first. A checked box sends 1, unchecked sends 0.
        mViewBinding.cbLensCover.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            ((LivePlayerViewModel)mViewModel).setProperty(GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), mCurrentDevice, "ShildEnable", isChecked ? 1 : 0);
        });

        // Same rule as cbLensCover: setChecked from code also writes EnergySavingMode, with 1 for
        // checked and 0 for unchecked.
        mViewBinding.cbLowPower.setOnCheckedChangeListener(((compoundButton, isChecked) -> {
            ((LivePlayerViewModel)mViewModel).setProperty(GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), mCurrentDevice, "EnergySavingMode", isChecked ? 1 : 0);
        }));

        // Both zoomView icons are tinted white; the standalone ivZoomIn and ivZoomOut keep their
        // own drawables.
        ImageViewCompat.setImageTintList(mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn, ColorStateList.valueOf(getResources().getColor(R.color.white)));
        ImageViewCompat.setImageTintList(mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut, ColorStateList.valueOf(getResources().getColor(R.color.white)));
        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            ((LivePlayerViewModel)mViewModel).ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 8, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            ((LivePlayerViewModel)mViewModel).stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        }
                        break;
                }

                // This sits outside the switch, so it runs for every touch event, including
                // ACTION_MOVE and ACTION_CANCEL, not just DOWN and UP. The ivZoomIn and ivZoomOut
                // handlers further down do not call it.
                timeCountDownTimer();
                return true;
            }
        });

        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            ((LivePlayerViewModel)mViewModel).ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 9, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            ((LivePlayerViewModel)mViewModel).stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        }
                        break;
                }

                timeCountDownTimer();
                return true;
            }
        });
        mViewBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            ((LivePlayerViewModel)mViewModel).ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 8, 1);
                        }
                        mViewBinding.ivZoomIn.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            ((LivePlayerViewModel)mViewModel).stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        }
                        mViewBinding.ivZoomIn.setPressed(false);
                        break;
                }

                return true;
            }
        });

        mViewBinding.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            ((LivePlayerViewModel)mViewModel).ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 9, 1);
                        }
                        mViewBinding.ivZoomOut.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            ((LivePlayerViewModel)mViewModel).stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        }
                        mViewBinding.ivZoomOut.setPressed(false);
                        break;
                }

                return true;
            }
        });

        mViewBinding.ivFocusIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            ((LivePlayerViewModel)mViewModel).ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 105, 1);
                        }
                        mViewBinding.ivFocusIn.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            ((LivePlayerViewModel)mViewModel).stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        }
                        mViewBinding.ivFocusIn.setPressed(false);
                        break;
                }

                return true;
            }
        });

        mViewBinding.ivFocusOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            ((LivePlayerViewModel)mViewModel).ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 106, 1);
                        }
                        mViewBinding.ivFocusOut.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            ((LivePlayerViewModel)mViewModel).stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        }
                        mViewBinding.ivFocusOut.setPressed(false);
                        break;
                }

                return true;
            }
        });

        mViewBinding.tvHumanDetect.setOnClickListener(view -> {
            // A fast repeat tap returns early; apart from that guard this handler does nothing.
            if(mViewUtils.isFastClick()){
                return;
            }
        });

        mViewBinding.tvDefence.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }
        });

        mViewBinding.tvHDirection.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }
        });

        mViewBinding.tvVDirection.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }
        });

        mViewBinding.tvDeviceUpdate.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }
        });

        mViewBinding.tvPointConfig.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            // Like the svSetting jumps, 800 here and 1550 in tvPointSweep are fixed pixel offsets
            // inside svPoint. Scrolling to 0 returns to the top.
            mViewBinding.svPoint.smoothScrollTo(0, 800);
        });

        mViewBinding.tvPointConfigFinish.setOnClickListener(view -> {
            mViewBinding.svPoint.smoothScrollTo(0, 0);
        });

        mViewBinding.tvSetHomeIcon.setOnClickListener(view -> {
            // The status check runs after the fast-click guard, so a fast repeat tap gets no
            // offline toast either.
            if(mViewUtils.isFastClick()){
                return;
            }
            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            vPrePointSetBtnClick(view);
        });

        mViewBinding.tvDeleteHomeIcon.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            ((LivePlayerViewModel)mViewModel).ptzDelPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 0);
        });

        mViewBinding.tvDeletePoint.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }
            deletePrePoint();
        });

        //开始
        mViewBinding.tvPointSweep.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }
            //状态设置为扫描中
            mViewBinding.tvPointAutoStart.setEnabled(false);

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            mViewBinding.svPoint.smoothScrollTo(0, 1550);
        });

        mViewBinding.tvPointAutoStart.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            ((LivePlayerViewModel)mViewModel).ptzCruisePointSetAutoSwitch(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
        });

        //自动结束
        mViewBinding.tvSweepFinish.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            ((LivePlayerViewModel)mViewModel).ptzCruisePointSetAutoSwitch(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
        });

        //设置左边界
        mViewBinding.tvSetOutLine.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            ((LivePlayerViewModel)mViewModel).ptzSiteRangeCorrentPos(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 3, 1);
        });

        //跳转下一步
        mViewBinding.tvSweepNext.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            mViewBinding.flLeftSetting.setVisibility(View.GONE);
            mViewBinding.clNextContent.setVisibility(View.VISIBLE);
        });

        mViewBinding.tvSetLeftOutLineBack.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            mViewBinding.flLeftSetting.setVisibility(View.VISIBLE);
            mViewBinding.clNextContent.setVisibility(View.GONE);
        });

        //设置右边界
        mViewBinding.tvSetRightOutLineBack.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            ((LivePlayerViewModel)mViewModel).ptzSiteRangeCorrentPos(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 4, 1);
        });

        mViewBinding.tvSweepStart.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            // Starting a sweep shows the left-boundary step and hides both the next step and the
            // sweep options. tvSweepNext and tvSetLeftOutLineBack then switch between the two
            // steps.
            mViewBinding.flLeftSetting.setVisibility(View.VISIBLE);
            mViewBinding.clNextContent.setVisibility(View.GONE);
            mViewBinding.llSweepOption.setVisibility(View.GONE);

            // Auto-start stays disabled once the sweep flow starts; nothing in this method enables
            // it again.
            mViewBinding.tvPointAutoStart.setEnabled(false);
        });

        mViewBinding.cbHumanTrack.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            ptzTrackTarget(isChecked);
        });

        mViewBinding.directionViewSweep.setDirectionListener(direction -> {
            if (mCurrentDevice.getStatus() == 1) {
                ptzSiteRangeMove(direction);
            } else {
                ToastUtil.showShort(getString(R.string.offline_tip));
            }
        });

        mViewBinding.tvInSpeed.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            ((LivePlayerViewModel)mViewModel).ptzSetSpeed(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 3);
        });

        mViewBinding.tvDeSpeed.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }


            ((LivePlayerViewModel)mViewModel).ptzSetSpeed(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 4);
        });

        mViewBinding.tvPointRename.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            ((LivePlayerViewModel)mViewModel).getCruisePointSetList(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
        });

        prePointAdapter.setOnItemClick(() -> {
            // A previous index of -1 is treated as no selection and shows an alert. Otherwise the
            // id of the selected bean is passed to the goto dialog.
            if (prePointAdapter.getPreviousIndex() != -1) {
                showGotoDialog(prePointAdapter.getSelectedBean().id);
            } else {
                ToastUtil.alert(getString(R.string.intelligent_tips_9));
            }
        });

        mViewBinding.tvResetPtz.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            ((LivePlayerViewModel)mViewModel).ptzReset(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
        });

        mViewBinding.tvOnVifSetPrePoint.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            ((LivePlayerViewModel)mViewModel).ptzSetPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
        });

        mViewBinding.tvOnVifCallPrePoint.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            ((LivePlayerViewModel)mViewModel).ptzGotoPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
        });

        mViewBinding.tvOnVifDeletePrePoint.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            ((LivePlayerViewModel)mViewModel).ptzDelPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
        });

        mViewBinding.btnAdvanceCall.setOnClickListener(view -> {
            if(mViewUtils.isFastClick()){
                return;
            }

            if (mCurrentDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.intelligent_tips_1));
                return;
            }

            ((LivePlayerViewModel)mViewModel).ptzGotoPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
        });

    }



}
