package com.bravavio.ac18pro.module.live_player_lt;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import androidx.core.widget.ImageViewCompat;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.xw.repo.BubbleSeekBar;

/**
 * Live view screen with push-to-talk, hands-free intercom and pan/tilt/zoom controls. All views
 * come from mViewBinding; many handlers registered below are still empty and do nothing when
 * tapped.
 */
public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {

    /**
     * 是否开始说话
     */
    private boolean isTalkBtnDown = false;

    /**
     * Last speed value handed to setCloudSpeed. It starts at 0, so releasing the speed slider at 0
     * before any other value sends nothing.
     */
    private int cloudSpeedValue = 0;

    /**
     * Read in every pan/tilt, zoom, focus and talk handler without a null check, so it must be set
     * before the user can touch those views.
     */
    private CommonDevice mCurrentDevice;

    /**
     * The hands-free buttons return early while this is null, but the push-to-talk handlers and
     * the volume slider call it directly, so it must be set before those views are touched.
     */
    private LVLiveIntercom liveIntercom;


    /**
     * 播放器的播放界面
     */
    IPlayerView mPlayer;

    /**
     * 设备帮助类;
     */
    private CwPanelDeviceHelper deviceHelper;

    /**
     * 云台页面
     */
    public enum CLOUD_VIEW_TYPE {
        /**
         * The tab listener maps positions 0, 1 and 2 to these three in this order.
         */
        CLOUD_OP,
        PRE_POINT_SET,
        ADVANCE
    }


    /**
     * Registers every listener on the bound views. Call it after the binding exists and before the
     * user can interact.
     */
    @Override
    public void initListener() {
        //全屏
        mViewBinding.llFullScreen.setOnClickListener(v -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));

        //返回按钮
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> finish());

        /**
         * 截屏
         */
        mViewBinding.llScreenShot2.setOnClickListener(v -> {


        });

        //菜单
        mViewBinding.btnUpMenu.setOnClickListener(v -> {
            //上菜菜单
            mViewBinding.vUpMenuC.setVisibility(mViewBinding.vUpMenuC.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        });

        /**
         * 下方截屏
         */
        mViewBinding.llScreenShot.setOnClickListener(v -> {

        });

        /**
         * 下方录像
         */
        mViewBinding.llRecord2.setOnClickListener(v -> {


        });

        /**
         * 全屏录像
         */
        mViewBinding.llRecord.setOnClickListener(v -> {

        });

        /**
         * 全屏声音
         */
        mViewBinding.llMute2.setOnClickListener(v -> {


        });

        /**
         * 下方声音
         */
        mViewBinding.llMute.setOnClickListener(v -> {

        });

        /**
         * 全屏比例
         */
        mViewBinding.llRatio2.setOnClickListener(v -> {

        });

        /**
         * 下方比例
         */
        mViewBinding.llRatio.setOnClickListener(v -> {

        });

        //视频设置
        mViewBinding.ivVideoSet.setOnClickListener(v -> {
            // Both icon and text run the same action. callOnClick runs only the listener on
            // tvVideoSet, so if none is set, nothing happens.
            mViewBinding.tvVideoSet.callOnClick();

        });

        //一分屏
        mViewBinding.ivSplitScreen1.setOnClickListener(v -> {


        });

        //四分屏
        mViewBinding.ivSplitScreen4.setOnClickListener(v -> {


        });

        //全屏时对讲触摸监听
        mViewBinding.ivFullTalkStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.ivFullTalkStart.setImageResource(R.mipmap.ic_screen_talk_pressed);
                        isTalkBtnDown = true;
                        mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_talking));

                        //开启对讲
                        liveIntercom.mute(true);
                        // Listening starts on press and stops on release. mute(true) is sent in
                        // both cases, so the intercom stays muted across a press.
                        liveIntercom.listen(true);

                        // The player or its inner player may not exist yet. The intercom is still
                        // switched, but player mute and speech are skipped.
                        if (mPlayer != null && mPlayer.getPlayer() != null) {
                            //播放器静音
                            mPlayer.mute(true);
                            // Speech through the player starts only when the device platform is 1.
                            // Other platforms only have the player muted.
                            if (mCurrentDevice.getPlatform()==1){
                                mPlayer.startSpeech();
                            }

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mViewBinding.ivFullTalkStart.setImageResource(R.mipmap.ic_screen_talk_nomal);
                        // Only this full-screen button updates isTalkBtnDown; btnLiveTalk below
                        // leaves it unchanged.
                        isTalkBtnDown = false;
                        mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_press_to_talk));

                        //关闭对讲
                        liveIntercom.mute(true);
                        liveIntercom.listen(false);

                        if (mPlayer != null && mPlayer.getPlayer() != null) {
                            //播放器取消静音
                            mPlayer.mute(false);
                            if (mCurrentDevice.getPlatform()==1){
                                mPlayer.stopSpeech();
                            }

                        }
                        break;
                }
                // Returning true keeps the later move and up events coming to this listener, so
                // the release branch runs, and the view's own click handling is skipped.
                return true;
            }
        });
        //开启免提对讲
        mViewBinding.ivFullTalkStartPhone.setOnClickListener(v -> {
            if (liveIntercom == null) {
                return;
            }
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.GONE);
            mViewBinding.btnLiveTalkPhone.setVisibility(View.VISIBLE);

            mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_talking));


        });

        //对讲模式切换按钮
        mViewBinding.ivTalkSwitchButton.setOnClickListener(v -> {
            // isShown is also false when a parent is hidden, not only when this view itself is
            // gone.
            if (mViewBinding.ivTalkSwitchButton.isShown()) {
                //侧滑按钮对应--取消
                mViewBinding.cbSwitchTalkMode.setChecked(false);
            } else {
                mViewBinding.cbSwitchTalkMode.setChecked(true);

            }
        });

        /**
         * 取消接通免提对讲
         */
        mViewBinding.btnLiveTalkPhone.setOnClickListener(v -> {
            if (liveIntercom == null) {
                return;
            }
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.VISIBLE);
            mViewBinding.btnLiveTalkPhone.setVisibility(View.GONE);
            mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_press_to_talk));

            // Hanging up leaves the intercom muted and stops listening, the same as releasing
            // push-to-talk.
            liveIntercom.mute(true);
            liveIntercom.listen(false);

        });
        // 接通按钮
        mViewBinding.ivFullTalkStartPhone.setOnClickListener(v -> {
            if (liveIntercom == null) {
                return;
            }
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.GONE);
            mViewBinding.btnLiveTalkPhone.setVisibility(View.VISIBLE);

            //开启对讲
            liveIntercom.mute(true);
            liveIntercom.listen(true);

        });

        //免提对讲事件
        mViewBinding.llFullTalk.setOnClickListener(v -> {
            //显示免提对讲界面
            mViewBinding.vFullTalk.setVisibility(View.VISIBLE);
            // Opening the hands-free panel hides vzl. Closing the panel below does not show vzl
            // again.
            mViewBinding.vzl.setVisibility(View.GONE);

        });
        //免提对讲关闭按钮
        mViewBinding.ivCloseFullTalk.setOnClickListener(v -> {

            mViewBinding.vFullTalk.setVisibility(View.GONE);


        });

        /**
         * 下方分屏控制
         */
        mViewBinding.llDivideScreen.setOnClickListener(v -> {

        });

        //下方回放事件
        mViewBinding.llPlayBack.setOnClickListener(v -> {

        });

        //下方云台控制
        mViewBinding.directionView.setDirectionListener(direction -> deviceHelper.cloudControl(mCurrentDevice, direction));

        //全屏内云台控制
        mViewBinding.directionViewScreenFull.setDirectionListener(direction -> deviceHelper.cloudControl(mCurrentDevice, direction));


        //云台-麦事件
        mViewBinding.llMic.setOnClickListener(v -> {

            // Only the selected state flips here; no audio call is made.
            mViewBinding.llMic.setSelected(!mViewBinding.llMic.isSelected());
        });

        //云台控制按钮事件
        mViewBinding.llCloud.setOnClickListener(v -> {
            //展开和收起
            mViewBinding.lllayoutCloud.setVisibility(mViewBinding.lllayoutCloud.isShown() ? View.GONE : View.VISIBLE);
            //预置点设置
            mViewBinding.llPtzSetRoot.setVisibility(View.GONE);
        });

        //预置点设置事件
        mViewBinding.llPtzSet.setOnClickListener(v -> {
            mViewBinding.lllayoutCloud.setVisibility(View.GONE);
            mViewBinding.llPtzSetRoot.setVisibility(mViewBinding.llPtzSetRoot.isShown() ? View.GONE : View.VISIBLE);

        });


        //切换
        mViewBinding.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0, 1 or 2 is ignored. Reselecting the current tab does
                // nothing.
                if (position == 0) {
                    //云台操作界面
                    showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
                } else if (position == 1) {
                    //预置点设置
                    showCloudPageView(CLOUD_VIEW_TYPE.PRE_POINT_SET);
                } else if (position == 2) {
                    //高级设置
                    showCloudPageView(CLOUD_VIEW_TYPE.ADVANCE);
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //速度滑块
        mViewBinding.sbSpeed.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                //更新数值
                mViewBinding.tvSpeedValue.setText(progress + "");


            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // A request is sent only when the released value differs from the last one. For
                // example, last 0 and release at 5 sends 5; a second release at 5 sends nothing.
                if (progress != cloudSpeedValue) {
                    deviceHelper.setCloudSpeed(mCurrentDevice, progress, new EasyResponse() {
                        @Override
                        public void onResp(CommonDevice device, boolean success, Object data) {
                            if (!success) {
                                Toast.makeText(LiveLtAliActivity.this, getString(R.string.ptz_speed_set_failed), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                // Stored whether or not the request succeeds. After a failure, releasing again at
                // the same value sends no new request.
                cloudSpeedValue = progress;
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        //其他-音量
        mViewBinding.sbVoice.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                //更新数值
                mViewBinding.tvVoiceValue.setText(progress + "");
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Set again here so the label shows the final value after the bar settles.
                mViewBinding.tvVoiceValue.setText(progress + "");
                //用户手动滑动
                if (fromUser) {
                    // Only user drags change the intercom gain. Setting the bar from code updates
                    // the label but not the gain.
                    liveIntercom.setGainLevel(progress);
                }


            }
        });

        //云台内部对讲触摸
        mViewBinding.btnLiveTalk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Same press and release sequence as the full-screen talk button, except
                // isTalkBtnDown is not touched.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.btnLiveTalk.setText(getResources().getString(R.string.live_talking));
                        //开启对讲
                        liveIntercom.mute(true);
                        liveIntercom.listen(true);

                        if (mPlayer != null && mPlayer.getPlayer() != null) {
                            //播放器静音
                            mPlayer.mute(true);
                            if (mCurrentDevice.getPlatform()==1){
                                mPlayer.startSpeech();
                            }

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mViewBinding.btnLiveTalk.setText(getResources().getString(R.string.live_press_to_talk));

                        //关闭对讲
                        liveIntercom.mute(true);
                        liveIntercom.listen(false);

                        if (mPlayer != null && mPlayer.getPlayer() != null) {
                            //播放器取消静音
                            mPlayer.mute(false);
                            if (mCurrentDevice.getPlatform()==1){
                                mPlayer.stopSpeech();
                            }

                        }
                        break;
                }
                // Returning false passes each event on to the button's own touch handling after
                // this listener has run.
                return false;
            }
        });

        //报警提示事件
        mViewBinding.llAlarmWarning.setOnClickListener(v -> {

        });

        //云台控制--灯光设置
        mViewBinding.tvLightSet.setOnClickListener(v -> {

        });

        //云台控制--巡航设置
        mViewBinding.tvStepOverSet.setOnClickListener(v -> {

        });

        //云台控制--文本设置
        mViewBinding.tvTitleSet.setOnClickListener(v -> {

        });

        //云台控制--音频设置
        mViewBinding.tvAudioSet.setOnClickListener(v -> {


        });

        //预置点设置
        mViewBinding.tvAddPrePoint.setOnClickListener(v -> {

        });

        //镜头遮蔽
        mViewBinding.cbLensCover.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });
        //球机自动休眠设置
        mViewBinding.cbLowPower.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });


        //zoom 按钮着色
        ImageViewCompat.setImageTintList(mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn, ColorStateList
                .valueOf(getResources().getColor(R.color.white)));
        ImageViewCompat.setImageTintList(mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut, ColorStateList
                .valueOf(getResources().getColor(R.color.white)));

        // Zoom in the zoom overlay. The command is sent on press only when status is 1; release
        // stops it or shows the offline toast.
        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:  //手指按下，开始调节
                        // When the device is offline, nothing is sent on press. The offline toast
                        // appears on release, not on press.
                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.ptzControlZoomAndFocus(mCurrentDevice, 8, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP: //离开时，停止调节

                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.stopPtz();
                        } else {
                            ToastUtil.showShort(LiveLtAliActivity.this.getString(R.string.offline_tip));
                        }
                        break;
                }
                // Runs for every touch event, including moves, not only for press and release.
                timeCountDownTimer();
                return true;
            }
        });


        // Zoom out in the zoom overlay, with the same press and release rules as zoom in.
        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下，开始调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.ptzControlZoomAndFocus(mCurrentDevice, 9, 1);
                        }

                        break;
                    case MotionEvent.ACTION_UP: //离开时，停止调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.stopPtz();
                        } else {
                            ToastUtil.showShort(LiveLtAliActivity.this.getString(R.string.offline_tip));
                        }


                        break;
                }
                timeCountDownTimer();
                return true;
            }
        });


        // ZOOM按钮按压监听
        mViewBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            // The zoom and focus buttons below all follow one pattern: a command on press if
            // status is 1, stopPtz on release if status is 1, otherwise the offline toast.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:  //手指按下，开始调节
                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.ptzControlZoomAndFocus(mCurrentDevice, 8, 1);
                        }
                        // 设置按下状态
                        mViewBinding.ivZoomIn.setPressed(true);

                        break;
                    case MotionEvent.ACTION_UP: //离开时，停止调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.stopPtz();
                        } else {
                            ToastUtil.showShort(LiveLtAliActivity.this.getString(R.string.offline_tip));
                        }

                        //恢复按下状态
                        mViewBinding.ivZoomIn.setPressed(false);
                        break;
                }
                // Returning true consumes the event before the view's own handling runs. This is
                // why the pressed state is set by hand in this listener.
                return true;
            }
        });

        // ZOOM按钮按压监听
        mViewBinding.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下，开始调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.ptzControlZoomAndFocus(mCurrentDevice, 9, 1);
                        }
                        //设置按下状态
                        mViewBinding.ivZoomOut.setPressed(true);

                        break;
                    case MotionEvent.ACTION_UP: //离开时，停止调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.stopPtz();
                        } else {
                            ToastUtil.showShort(LiveLtAliActivity.this.getString(R.string.offline_tip));
                        }
                        //恢复按下状态
                        mViewBinding.ivZoomOut.setPressed(false);

                        break;
                }
                return true;
            }
        });

        // 聚焦按钮按压监听
        mViewBinding.ivFocusIn.setOnTouchListener(new View.OnTouchListener() {
            // Focus uses the same ptzControlZoomAndFocus call as zoom, only with a different
            // command code; release stops it with stopPtz.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:  //手指按下，开始调节
                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.ptzControlZoomAndFocus(mCurrentDevice, 105, 1);
                        }
                        // 设置按下状态
                        mViewBinding.ivFocusIn.setPressed(true);

                        break;
                    case MotionEvent.ACTION_UP: //离开时，停止调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.stopPtz();
                        } else {
                            ToastUtil.showShort(LiveLtAliActivity.this.getString(R.string.offline_tip));
                        }

                        //恢复按下状态
                        mViewBinding.ivFocusIn.setPressed(false);
                        break;
                }
                return true;
            }
        });


        // 聚焦按钮按压监听
        mViewBinding.ivFocusOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下，开始调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.ptzControlZoomAndFocus(mCurrentDevice, 106, 1);
                        }
                        //设置按下状态
                        mViewBinding.ivFocusOut.setPressed(true);

                        break;
                    case MotionEvent.ACTION_UP: //离开时，停止调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.stopPtz();
                        } else {
                            ToastUtil.showShort(LiveLtAliActivity.this.getString(R.string.offline_tip));
                        }
                        //恢复按下状态
                        mViewBinding.ivFocusOut.setPressed(false);

                        break;
                }
                return true;
            }
        });


        //云台巡航--人体跟踪
        mViewBinding.tvHumanDetect.setOnClickListener(v -> {

        });


        //云台巡航--设备升级
        mViewBinding.tvDeviceUpdate.setOnClickListener(v -> {

        });
        //预置点开启配置界面
        mViewBinding.tvPointConfig.setOnClickListener(v -> {


        });


        // 完成预置点设置
        mViewBinding.tvPointConfigFinish.setOnClickListener(v -> {

        });


        //设置归位界面
        mViewBinding.tvSetHomeIcon.setOnClickListener(v -> {

        });

        //清空归位界面
        mViewBinding.tvDeleteHomeIcon.setOnClickListener(v -> {

        });

        //删除单个预制点
        mViewBinding.tvDeletePoint.setOnClickListener(v -> {

        });

        //预置点巡航
        mViewBinding.tvPointSweep.setOnClickListener(v -> {

        });

        //开启自动巡航
        mViewBinding.tvPointAutoStart.setOnClickListener(v -> {

        });

        //完成设置自动巡航
        mViewBinding.tvSweepFinish.setOnClickListener(v -> {

        });
        //开始设置轨迹
        mViewBinding.tvSetOutLine.setOnClickListener(v -> {

        });

        //开始设置界面--下一步
        mViewBinding.tvSweepNext.setOnClickListener(v -> {

        });
        //轨迹设置--左边界
        mViewBinding.tvSetLeftOutLineBack.setOnClickListener(v -> {

        });
        //轨迹设置右边界
        mViewBinding.tvSetRightOutLineBack.setOnClickListener(v -> {

        });

        // 开始轨迹巡航
        mViewBinding.tvSweepStart.setOnClickListener(v -> {

        });

        //人员跟踪开关--
        mViewBinding.cbHumanTrack.setOnCheckedChangeListener((buttonView, isChecked) -> {


        });
        //巡航控制九宫格
        mViewBinding.directionViewSweep.setDirectionListener(direction -> deviceHelper.cloudControl(mCurrentDevice, direction));

        //增加和减少速率
        mViewBinding.tvInSpeed.setOnClickListener(v -> {

        });

        mViewBinding.tvDeSpeed.setOnClickListener(v -> {

        });

        mViewBinding.tvPointRename.setOnClickListener(v -> {

        });

        //云台重置
        mViewBinding.tvResetPtz.setOnClickListener(v -> {


        });

        /**
         * 设置预置点
         */
        mViewBinding.tvOnVifSetPrePoint.setOnClickListener(v -> {

        });

        /**
         * 调用预置点
         */
        mViewBinding.tvOnVifCallPrePoint.setOnClickListener(v -> {

        });

        /**
         * 删除预置点
         */
        mViewBinding.tvOnVifDeletePrePoint.setOnClickListener(v -> {

        });
        //高级设置按钮
        mViewBinding.btnAdvanceCall.setOnClickListener(v -> {

        });


    }

}
