package com.bravavio.ac18pro.module.live_player_lt;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.databinding.ItemFlowAdsBinding;
import com.bravavio.ac18pro.databinding.LayoutG4AdBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ThirdCardInfoBean;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.module.live_player.bean.G4H5ThirdData;
import com.bravavio.ac18pro.module.live_player.bean.G4ThirdWxData;
import com.bravavio.ac18pro.module.live_player_lt.adapter.BannerViewAdapter;
import com.bravavio.ac18pro.module.live_player_lt.bean.PlayMode;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.module.playback_lt.PlaybackPlayerLtActivity2;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.alibaba.fastjson.JSONPath;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import java.util.List;

public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {

    public static final String TAG;

    //设置弹窗的类型
    public enum SET_VIEW_TYPE {SPEECH, CLOUD, SET}

    private boolean isTalkBtnDown = false;
    private boolean isTalkState = false;
    IPlayerView mPlayer;
    private EyeProtectDialog dialog;

    private CommonDevice mCurrentDevice;


    //是否正在录制
    private boolean isRecording;


    //是否是全屏对讲页
    private boolean isFullTalk;


    Handler g4FlowDelayHandler = new Handler();

    private int liveTalkPhoneImgLevel = 0;


    /**
     * 弹出护眼提示
     */
    private void onG4EyeProtectA(G4DataBean g4DataBean) {
        showEyeProtectDialog(g4DataBean);

    }

    private void onChargeMobileNetClick(CommonDevice mCurrentDevice, View v) {
        AppNetUtil.startMobileNet(this,mCurrentDevice);

    }

    /**
     * 弹出护眼提示
     */
    private void onG4EyeProtectB(G4DataBean g4DataBean) {
        showEyeProtectDialog(g4DataBean);
    }

    private void onChargeMobileNetClickB(CommonDevice mCurrentDevice, View v) {
        AppNetUtil.startMobileNet(this,mCurrentDevice);

    }

    private void onChargeMobileNetClickC(CommonDevice device, View v) {
        AppNetUtil.startMobileNet(this,device);
    }

    private List<View> adViews;
    private Runnable autoRunnable;
    private Handler adHandler;

    //是否滚动的标志位
    private boolean isAutoScroll;

    /**
     * G4广告 手势控制滑动
     */
    private boolean onAdTouch(View v, MotionEvent event) {
        // Touching the banner pauses auto-scroll. Lifting or cancelling restarts it after 3000 ms.
        // The pending runnable is removed first so two are never queued.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            isAutoScroll = false;
            adHandler.removeCallbacks(autoRunnable);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            isAutoScroll = true;
            adHandler.removeCallbacks(autoRunnable);
            adHandler.postDelayed(autoRunnable, 3000);
        }
        // Returning false leaves the event unconsumed, so other touch handling still receives it.
        return false;
    }


    private void onMobileNetClick(View view) {
        AppNetUtil.startMobileNet(this,mCurrentDevice);
    }

    private void onBuyCloudClickA(View view) {
        AppNetUtil.startBuyCloud(this,mCurrentDevice);
    }

    private void onBuyCloudClickB(View view) {
        AppNetUtil.startBuyCloud(this,mCurrentDevice);
    }


    private BannerViewAdapter bannerViewAdapter;


    private void onBuyCloudClickC(View view) {
        AppNetUtil.startBuyCloud(this,mCurrentDevice);
    }

    private void onBuyCloudClickD(View view) {
        AppNetUtil.startBuyCloud(this,mCurrentDevice);
    }

    /**
     * H5 充值
     */
    private void onH5MobileNetClick(CommonDevice device, View view) {
        AppNetUtil.startMobileNet(this,device);

    }

    private void onBuyCloudClickE(View view) {
        AppNetUtil.startBuyCloud(this,mCurrentDevice);
    }

    /**
     * wxMiniApp 充值
     */
    private void onWxMobileNetClick(CommonDevice mCurrentDevice, View v) {
        AppNetUtil.startMobileNet(this,mCurrentDevice);
    }

    private void onBuyCloudClickF(View view) {
        AppNetUtil.startBuyCloud(this,mCurrentDevice);
    }

    /**
     * 横屏
     */
    private void onLandscapeClick(View view) {
        // Landscape is only requested from portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * back
     */
    private void onBackClick(View view) {
        // Back in landscape returns to portrait instead of closing the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 转发到截图按钮
     */
    private void onScreenShotClick(View view) {
        ((ActivityLivePlayerLtBinding) mViewBinding).llScreenShot.performClick();
        timeCountDownTimer();
    }

    /**
     * NVR 子设备选择
     */
    private void onNvrSubDeviceClick(View view) {
        showNvrSubDeviceSelectDialog();
    }

    /**
     * 权限
     */
    private void onStoragePermissionClick(View view) {
        // Any status other than 1 is treated as offline.
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // The tip dialog is shown before the request and dismissed in both the granted and denied
        // callbacks. Nothing happens unless the player exists and is ready.
        if (mPlayer.getPlayer() != null && mPlayer.isReady()) {
            Dialog permissionDialog = PermissionMaskUtils.showTips(LiveLtAliActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", getResources().getString(R.string.storage_premisson));
            XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 转发到录制按钮
     */
    private void onRecordClick(View view) {
        ((ActivityLivePlayerLtBinding) mViewBinding).llRecord.performClick();
        timeCountDownTimer();
    }

    /**
     * 是否录制
     */
    private void onRecordToggleClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // Recording is refused in quad-screen mode.
        if (mViewModel.currentPlayMode.getValue() == PlayMode.QUAD_SCREEN) {
            Toast.makeText(this, getString(R.string.record_forbid), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPlayer.getPlayer() != null && mPlayer.isReady()) {
            if (isRecording) {
                stopRecord();
            } else {
                startRecord();

            }
        }
    }

    /**
     * 转发到静音按钮
     */
    private void onMuteClick(View view) {
        ((ActivityLivePlayerLtBinding) mViewBinding).llMute.performClick();
        timeCountDownTimer();
    }

    /**
     * 静音开关
     */
    private void onSoundToggleClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mPlayer.getPlayer() != null && mPlayer.isReady()) {
            // Sound cannot be muted while a talk is active. Image level 1 marks muted and 0 marks
            // unmuted.
            if (isTalkState) {
                // 通话中不能关闭声音
                ToastTools.showWarningTips(this, getString(R.string.live_talking_cant_close), 0);
                return;
            }
            if (mPlayer.isMute()) { // 已静音则打开声音
                ((ActivityLivePlayerLtBinding) mViewBinding).ivMute.setImageLevel(0);
                ((ActivityLivePlayerLtBinding) mViewBinding).ivMute2.setImageLevel(0);
                mPlayer.mute(false);
            } else { // 关闭声音
                ((ActivityLivePlayerLtBinding) mViewBinding).ivMute.setImageLevel(1);
                ((ActivityLivePlayerLtBinding) mViewBinding).ivMute2.setImageLevel(1);

                mPlayer.mute(true);
            }
        }
    }

    /**
     * 显示比例按钮
     */
    private void onRatioClick(View view) {
        ((ActivityLivePlayerLtBinding) mViewBinding).llRatio.performClick();
        timeCountDownTimer();
    }

    /**
     * 视频质量
     */
    private void onQualityClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        int isHd = mCurrentDevice.getStreamVideoQuality();
        if (mCurrentDevice.getPlatform() == 0) {
            if (isHd == 2) {
                ((ActivityLivePlayerLtBinding) mViewBinding).ivRatio.setImageLevel(0);
                ((ActivityLivePlayerLtBinding) mViewBinding).ivRatio2.setImageLevel(0);

                ((ActivityLivePlayerLtBinding) mViewBinding).tvVideoQuality.setText(getString(R.string.ld_video));
                ((ActivityLivePlayerLtBinding) mViewBinding).tvVideoQuality2.setText(getString(R.string.ld_video));

                // The order matters: stop, set the quality, then pass the device as the data
                // source, so the restarted stream uses the new quality. Quality 2 switches to 1.
                // Any other value switches to 2.
                mPlayer.stop();
                mCurrentDevice.setStreamVideoQuality(1);
                mPlayer.setLiveDataSource(mCurrentDevice);
                mPlayer.start();
            } else {
                ((ActivityLivePlayerLtBinding) mViewBinding).ivRatio.setImageLevel(1);
                ((ActivityLivePlayerLtBinding) mViewBinding).ivRatio2.setImageLevel(1);
                ((ActivityLivePlayerLtBinding) mViewBinding).tvVideoQuality.setText(getString(R.string.hd_video));
                ((ActivityLivePlayerLtBinding) mViewBinding).tvVideoQuality2.setText(getString(R.string.hd_video));

                mPlayer.stop();
                mCurrentDevice.setStreamVideoQuality(2);
                mPlayer.setLiveDataSource(mCurrentDevice);
                mPlayer.start();
            }
        } else {
            // On other platforms the icon and label follow the device's quality after streamSwitch
            // returns. Quality 2 shows HD and anything else shows LD.
            mPlayer.streamSwitch();
            if (mCurrentDevice.getStreamVideoQuality() == 2) {
                ((ActivityLivePlayerLtBinding) mViewBinding).ivRatio.setImageLevel(1);
                ((ActivityLivePlayerLtBinding) mViewBinding).ivRatio2.setImageLevel(1);

                ((ActivityLivePlayerLtBinding) mViewBinding).tvVideoQuality.setText(getString(R.string.hd_video));
                ((ActivityLivePlayerLtBinding) mViewBinding).tvVideoQuality2.setText(getString(R.string.hd_video));

            } else {
                ((ActivityLivePlayerLtBinding) mViewBinding).ivRatio.setImageLevel(0);
                ((ActivityLivePlayerLtBinding) mViewBinding).ivRatio2.setImageLevel(0);

                ((ActivityLivePlayerLtBinding) mViewBinding).tvVideoQuality.setText(getString(R.string.ld_video));
                ((ActivityLivePlayerLtBinding) mViewBinding).tvVideoQuality2.setText(getString(R.string.ld_video));
            }
        }
    }

    /**
     * 设置
     */
    private void onSettingClick(View view) {
        showSetView(SET_VIEW_TYPE.SET);
    }

    /**
     * 分屏
     */
    private void onDivideClick(View view) {
        toggleDivideScreen();
        timeCountDownTimer();
    }

    /**
     * 分屏clickB
     */

    private void onDivideClickB(View view) {
        toggleDivideScreen();
        timeCountDownTimer();
    }

    /**
     * 通话开关
     */
    private void onTalkPhoneClick(View view) {
        // liveTalkPhoneImgLevel is 0 when idle and 1 during a call. This toggle updates state and
        // the keep-time timer but does not start or stop speech on the player.
        if (liveTalkPhoneImgLevel == 0) {
            liveTalkPhoneImgLevel = 1;
            isTalkBtnDown = true;

            startPhoneKeepTime();
        } else {
            liveTalkPhoneImgLevel = 0;
            isTalkBtnDown = false;

            stopPhoneKeepTime();
        }

        showOnCallState(liveTalkPhoneImgLevel == 1);

        //刷新全屏的对讲界面
        showFullScreenTalkLayoutState();
    }

    /**
     * 切换电话呼叫状态，通话中不可切换
     */
    private void onTalkPhoneStartClick(View view) {
        // The call-state preference cannot change during a call. The UI is refreshed only when the
        // cache write returns true.
        if (liveTalkPhoneImgLevel == 1) {
            ToastUtil.showShort(getString(R.string.static_talking_on_the_phone));
            return;
        }
        boolean isOpen = !CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        if (CommonDeviceCacheUtil.cachePhoneCallStateByIotId(mCurrentDevice.getIotId(), isOpen)) {
            showTalkPhoneState();
        }
    }

    /**
     * 对讲开关
     */
    private void onSpeechTouchClick(View view) {
        // Unlike onTalkPhoneClick, this toggle also starts or stops speech on the player.
        if (liveTalkPhoneImgLevel == 0) {
            liveTalkPhoneImgLevel = 1;
            isTalkBtnDown = true;
            startPhoneKeepTime();
            if (mPlayer != null) {
                mPlayer.startSpeech();
            }
        } else {
            liveTalkPhoneImgLevel = 0;
            isTalkBtnDown = false;
            stopPhoneKeepTime();
            if (mPlayer != null) {
                mPlayer.stopSpeech();
            }
        }

        showOnCallState(liveTalkPhoneImgLevel == 1);
    }


    /**
     * 全屏下 对讲开关
     */
    private void onSpeechToggleClick(View view) {
        if (liveTalkPhoneImgLevel == 1) {
            liveTalkPhoneImgLevel = 0;
            isTalkBtnDown = false;
            stopPhoneKeepTime();
            if (mPlayer != null) {
                mPlayer.stopSpeech();
            }
        } else {
            liveTalkPhoneImgLevel = 1;
            isTalkBtnDown = true;
            startPhoneKeepTime();
            if (mPlayer != null) {
                mPlayer.startSpeech();
            }
        }

        //刷新全屏的对讲界面
        showFullScreenTalkLayoutState();
    }

    /**
     * 打开全屏对讲
     */
    private void onFullTalkClick(View view) {
        if (mViewModel.currentPlayMode.getValue() == PlayMode.QUAD_SCREEN) {
            return;
        }
        // Opening full talk is refused while it is already showing in landscape.
        if (com.blankj.utilcode.util.ScreenUtils.isLandscape() && ((ActivityLivePlayerLtBinding) mViewBinding).llLayoutFullTalk.getVisibility() == View.VISIBLE) {
            ToastUtil.showShort(getString(R.string.static_talking_now_plz_close));
            return;
        }
        isFullTalk = true;


        // Full talk always opens in the idle, not-talking state.
        liveTalkPhoneImgLevel = 0;
        isTalkBtnDown = false;
        showFullTalkView(true);
    }

    /**
     * 全屏退出
     */
    private void onFullTalkCloseClick(View view) {
        //停止对讲
        if (isTalkBtnDown && mPlayer != null) {
            // Speech is only stopped if the talk button is down.
            mPlayer.stopSpeech();
        }
        showFullTalkView(false);
    }

    /**
     * 分屏
     */
    private void onDivideScreenClick(View view) {
        ((ActivityLivePlayerLtBinding) mViewBinding).llDivideScreen.setEnabled(false);
        toggleDivideScreen();
    }

    /**
     * 回放
     */
    private void onPlaybackClick(View view) {
        // Platform 0 uses PlaybackPlayerActivity2. Every other platform uses
        // PlaybackPlayerLtActivity2.
        if (mCurrentDevice.getPlatform() == 0) {
            PlaybackPlayerActivity2.startActivity(this, mCurrentDevice.getNickName(), mCurrentDevice);
        } else {
            PlaybackPlayerLtActivity2.startActivity(this, mCurrentDevice.getNickName(), mCurrentDevice);
        }
    }

    private void applyG4Activation(CommonDevice currentCommonDevice, G4DataBean g4DataBean, LayoutG4AdBinding bindingG4Javs, boolean g4Activation, ThirdCardInfoBean thirdCardInfoBean) {
        if (g4Activation && thirdCardInfoBean != null) {
            // The activation flag is keyed by ICC ID and is true unless isUnActive is set.
            GlobalVariable.isG4ActivatedMap.put(thirdCardInfoBean.getIccId(), thirdCardInfoBean.isUnActive ? false : true);
            // The activation dialog only appears for the device on screen with network type 2. It
            // also needs the map entry for g4DataBean's ICCID to be missing or false. That key
            // comes from g4DataBean, not from thirdCardInfoBean.
            if (currentCommonDevice.getIotId().equals(mCurrentDevice.getIotId())
                    && mCurrentDevice.getNetworkType() == 2
                    && !Boolean.TRUE.equals(GlobalVariable.isG4ActivatedMap.get(g4DataBean.getIccid()))) {
                bindingG4Javs.tvFlowRemaining.setText("---");
                bindingG4Javs.tvDueTo.setText("未激活");
                showActiveDialog(currentCommonDevice);
            }
            // Both texts are reset to white before the branch, so a red colour left by an earlier
            // expired response does not carry over.
            bindingG4Javs.tvFlowRemaining.setTextColor(getColor(R.color.white));
            bindingG4Javs.tvDueTo.setTextColor(getColor(R.color.white));
            // Priority 10 or a packageTraffic of -1 selects the unlimited display, priority 100
            // shows the remaining total and end date, and any other value is styled as expired in
            // red.
            if (thirdCardInfoBean.prioritys == 10 || thirdCardInfoBean.packageTraffic == -1) {
                bindingG4Javs.tvFlowRemaining.setText("手机畅享");
                bindingG4Javs.tvDueTo.setText("---");
                // This clears every pending callback on this handler, so each new response
                // replaces the earlier eye-protect reminder instead of adding a second one.
                g4FlowDelayHandler.removeCallbacksAndMessages(null);
                if (currentCommonDevice.getNetworkType() == 2) {
                    g4FlowDelayHandler.postDelayed(() -> {
                        showEyeProtectDialog(g4DataBean);
                    }, g4DataBean.getOnlineMonitoringTime() * 1000L);
                }
                bindingG4Javs.flNewG4ChargeLayout.setVisibility(View.VISIBLE);
            } else if (thirdCardInfoBean.prioritys == 100) {
                // A trafficUnit that is zero or negative is treated as 1. For example, 2.5 × 1024
                // shows "2560MB", 300 with unit 0 shows "300MB", and any fraction is dropped by
                // the int cast.
                int trafficUnit = thirdCardInfoBean.trafficUnit > 0 ? thirdCardInfoBean.trafficUnit : 1;
                int totalFlow = (int) (thirdCardInfoBean.packageTrafficReal * trafficUnit);
                String time = thirdCardInfoBean.packageEndTime;
                bindingG4Javs.tvFlowRemaining.setText(totalFlow + "MB");
                bindingG4Javs.tvDueTo.setText(time + "");
            } else {
                String remainFlow = thirdCardInfoBean.packageTrafficReal * thirdCardInfoBean.trafficUnit + "MB";
                bindingG4Javs.tvFlowRemaining.setText(remainFlow);
                bindingG4Javs.tvDueTo.setText("已到期");
                bindingG4Javs.tvDueTo.setVisibility(View.VISIBLE);
                bindingG4Javs.tvDueTo.setTextColor(Color.RED);
            }
            bindingG4Javs.flNewG4ChargeLayout.setOnClickListener(v -> onChargeMobileNetClick(currentCommonDevice, v));
            if (bannerViewAdapter != null) {
                // Page 0 is the G4 layout, because onG4ResponseReceived always adds it to adViews
                // first.
                bannerViewAdapter.notifyItemChanged(0);
            }
        }
    }

    private void onG4ResponseReceived(G4DeviceResponse response) {
        if (response == null) {
            return;
        }

        // The G4 layout is appended even when the response is not successful, so a non-null
        // response always adds at least one page. A successful response also appends the flow ad
        // item.
        LayoutG4AdBinding bindingG4Javs1 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_g4_ad, null, false);
        adViews.add(bindingG4Javs1.getRoot());
        if (response.isSuccess() && response.getData() != null) {
            ItemFlowAdsBinding binding1 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_flow_ads, null, false);
            adViews.add(binding1.getRoot());
            binding1.getRoot().setOnClickListener(this::onMobileNetClick);

            // The data is serialised back to JSON so JSONPath can read isThird and thirdData.type
            // whatever the data's declared type is.
            String json = new Gson().toJson(response.getData());
            Object isThirdObj = JSONPath.eval(json, "$.isThird");

            if (isThirdObj != null && !TextUtils.isEmpty(isThirdObj.toString())) {
                // Any non-empty value other than "false" (in any case) counts as third-party, e.g.
                // "true" or "1". A missing or empty isThird runs no handler at all.
                boolean isThrid = "false".equalsIgnoreCase(isThirdObj.toString()) ? false : true;
                if (isThrid) {
                    Object typeObj = JSONPath.eval(json, "$.thirdData.type");
                    // A missing thirdData.type does nothing. An unrecognised type is only logged.
                    // The type is compared after trimming.
                    if (typeObj != null) {
                        String thirdType = typeObj.toString();
                        if ("wxMiniApp".equals(thirdType.trim())) {
                            G4ThirdWxData model = new Gson().fromJson(json, G4ThirdWxData.class);

                            handleG4ChargeByWx(mCurrentDevice, model, bindingG4Javs1);

                        } else if ("h5mall".equals(thirdType.trim())) {
                            G4H5ThirdData model = new Gson().fromJson(json, G4H5ThirdData.class);

                            handleG4ChargeByH5(mCurrentDevice, model, bindingG4Javs1);
                        } else {
                            LogUtils.eTag(TAG, "un know $.thirdData.type");
                        }
                    }
                } else {
                    G4DataBean model = new Gson().fromJson(json, G4DataBean.class);
                    handleG4Charge(mCurrentDevice, model, bindingG4Javs1);
                }
            }


            ((ActivityLivePlayerLtBinding) mViewBinding).llSomeTips.requestLayout();
        }

        if (adViews == null || adViews.isEmpty()) {
            return;
        }
        //初始化自动滚动
        initAutoScroll(((ActivityLivePlayerLtBinding) mViewBinding).viewPager2, adViews);
        //初始化指示器
        initIndicator(((ActivityLivePlayerLtBinding) mViewBinding).pageIndicator, adViews.size());

        // The adapter and its horizontal orientation are set up once. Later responses only hand
        // the current view list to the existing adapter.
        if (bannerViewAdapter == null) {
            bannerViewAdapter = new BannerViewAdapter(adViews);
            ((ActivityLivePlayerLtBinding) mViewBinding).viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            ((ActivityLivePlayerLtBinding) mViewBinding).viewPager2.setAdapter(bannerViewAdapter);
        } else {
            bannerViewAdapter.setViews(adViews);
        }
    }

}
