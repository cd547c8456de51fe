package com.bravavio.ac18pro.module.live_player;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer1Adapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer4Adapter;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import java.util.ArrayList;

/**
 * 直播界面
 */
public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {
    private static final String TAG;

    public static String FUNCTION_PTZ_CONTROL = "ptz_control";
    public static String FUNCTION_PTZ_ALL_CTRL = "ptz_all_ctrl";

    public enum SET_VIEW_TYPE {
        SPEECH,
        CLOUD, //云台
        SET//视频参数设置
    }

    CommonDevice mCurrentDevice;
    PanelDevice panelDevice;
    private VpPlayer4Adapter vpPlayer4Adapter;
    private VpPlayer1Adapter vpPlayer1Adapter;
    private boolean isTalkState = false;
    private boolean isSplit = false;//是否分屏
    private int mIndex;
    private ArrayList<CommonDevice> mDevices;
    private boolean isShowOperationActionBar = false;
    private boolean isShowOperationActionBar2 = false;

    private LVLiveIntercom liveIntercom;

    private void initCurrentSelectView() {
        // mCurrentDevice must be set before this runs; every branch below dereferences it.
        LogUtils.dTag(TAG, "mCurrentDevice status:" + mCurrentDevice.getStatus());
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId());
        //设备名称
        if (mCurrentDevice.isNVR()) {
            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName() + "-CH" + mCurrentDevice.getChannelNumber());
        } else {
            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName());
        }
        //获取设备的扩展功能
        String extraCapabilities = AbilityCache.getExtraCapabilities(mCurrentDevice.getIotId());
        //隐私模式相关的
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains("privacy_protection")) {
            LogUtils.dTag(TAG, "mCurrentDevice.getLensCover():" + mCurrentDevice.getLensCover());
            mViewBinding.cbLensCover.setVisibility(View.VISIBLE);
            // Only the value 1 checks the box; every other value unchecks it.
            if (mCurrentDevice.getLensCover() == 1)
                mViewBinding.cbLensCover.setChecked(true);
            else
                mViewBinding.cbLensCover.setChecked(false);
        } else {
            mViewBinding.cbLensCover.setVisibility(View.GONE);
        }
        //低功耗相关的
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains("low_power_support")) {
            mViewBinding.cbLowPower.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.cbLowPower.setVisibility(View.GONE);
        }
        mCurrentDevice.getNickName();
        AbilityConfig.isSupport(mCurrentDevice, "ptz_zoom");
        if (AbilityConfig.isSupport(mCurrentDevice, "ptz_zoom")) {
            mViewBinding.clLiveZoomLayout.setVisibility(View.VISIBLE);
            mViewBinding.zoomView.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.clLiveZoomLayout.setVisibility(View.GONE);
            mViewBinding.zoomView.setVisibility(View.GONE);
        }
        if (AbilityConfig.isSupport(mCurrentDevice, "ptz_focus")) {
            mViewBinding.clLiveFocusLayout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.clLiveFocusLayout.setVisibility(View.GONE);
        }

        // Must stay after the ptz_zoom and ptz_focus checks: an NVR channel with isSupport false
        // always shows the zoom and focus controls, whatever AbilityConfig reports.
        if (mCurrentDevice.isNVR() && mCurrentDevice.isSupport == false) {
            mViewBinding.clLiveZoomLayout.setVisibility(View.VISIBLE);
            mViewBinding.zoomView.setVisibility(View.VISIBLE);
            mViewBinding.clLiveFocusLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains(FUNCTION_PTZ_CONTROL)) {
            extraCapabilities.contains(FUNCTION_PTZ_ALL_CTRL);
        }
        //初始化云台控制
        if (panelDevice == null) {
            panelDevice = new PanelDevice(mCurrentDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCurrentDevice.getIotId(), panelDevice);
        }
        // Data is loaded right away only if the cached PanelDevice is already initialised.
        // Otherwise it loads only when init succeeds, and a failed init leaves the screen without
        // data.
        if (panelDevice.isInit()) {
            realLoadData();
        } else {
            panelDevice.init(this, (isSuccess, data) -> {
                if (isSuccess) {//初始化成功
                    realLoadData();
                }
            });
        }
        LogUtils.dTag(TAG, "权限控制：" + mCurrentDevice.getNickName() + ",isLivePlaySupport:" + mCurrentDevice.isLivePlaySupport() + ",isSettingsSupport:" + mCurrentDevice.isSettingsSupport() + ",isPlaybackSupport:" + mCurrentDevice.isPlaybackSupport() + ",isTalkSupport:" + mCurrentDevice.isTalkSupport() + ",isPtzSupport:" + mCurrentDevice.isPtzSupport());
        mViewBinding.llAlarmWarning.setEnabled(mCurrentDevice.isSettingsSupport());
        mViewBinding.llPlayBack.setEnabled(mCurrentDevice.isPlaybackSupport());
        mViewBinding.llMic.setEnabled(mCurrentDevice.isTalkSupport());
        mViewBinding.llFullTalk.setEnabled(mCurrentDevice.isTalkSupport());
        mViewBinding.llCloud.setEnabled(mCurrentDevice.isPtzSupport());
        mViewBinding.ivVideoSet.setEnabled(mCurrentDevice.isSettingsSupport());
        // In portrait the full-screen talk layout is hidden even while talking. initLandLayoutView
        // shows it again.
        if (isTalkState) {
            mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
        }
        // Sets the default panel (SET for NVR, CLOUD otherwise). The permission checks below may
        // switch it, so this call must come first.
        showSetView(mCurrentDevice.isNVR() ? SET_VIEW_TYPE.SET : SET_VIEW_TYPE.CLOUD);
        mViewBinding.llSomeTips.setVisibility(View.GONE);
        if (mCurrentDevice.isNVR()) {
            if (!mCurrentDevice.isSettingsSupport()) {
                mViewBinding.rlPlayerSet.setVisibility(View.GONE);
                mViewBinding.ivPtzSet.setImageTintList(null);
                if (mCurrentDevice.isPtzSupport()) {
                    showSetView(SET_VIEW_TYPE.CLOUD);
                }
            }
            if (!mCurrentDevice.isLivePlaySupport()) {
                mViewBinding.llVideoControl.setVisibility(View.GONE);
                mViewBinding.llVideoControl2.setVisibility(View.GONE);
            } else {
                mViewBinding.llVideoControl.setVisibility(View.VISIBLE);
                mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
            }
            // Must stay after the setEnabled calls above: channel state 0 disables and hides these
            // controls even when the permission flags allowed them.
            if (mCurrentDevice.getChannelState() == 0) {
                //通道状态为0时隐藏并禁用相关操作
                mViewBinding.rlPlayerSet.setVisibility(View.GONE);
                mViewBinding.flPtzContainer.setVisibility(View.GONE);
                mViewBinding.llAlarmWarning.setEnabled(false);
                mViewBinding.llPlayBack.setEnabled(false);
                mViewBinding.llMic.setEnabled(false);
                mViewBinding.llCloud.setEnabled(false);
                mViewBinding.ivVideoSet.setEnabled(false);
                mViewBinding.ivPtzSet.setImageTintList(null);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
                mViewBinding.llVideoControl.setVisibility(View.GONE);
                mViewBinding.llVideoControl2.setVisibility(View.GONE);
                mViewBinding.llPtzSet.setVisibility(View.GONE);
            } else {
                mViewBinding.llPtzSet.setVisibility(View.VISIBLE);
            }
        } else {
            if (!mCurrentDevice.isPtzSupport()) {
                mViewBinding.flPtzContainer.setVisibility(View.GONE);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
                if (mCurrentDevice.isSettingsSupport()) {
                    showSetView(SET_VIEW_TYPE.SET);
                }
            }
            String iccId = mCurrentDevice.getIccId();
            LogUtils.dTag(TAG, mCurrentDevice.getNickName() + "---iccid:" + iccId + ",isIs4GDevice:" + mCurrentDevice.isIs4GDevice());
            // A 4G device with a non-empty ICCID takes priority, so the cloud storage tip is not
            // shown for it. The cloud tip needs both owned == 1 and cloud support.
            if (mCurrentDevice.isIs4GDevice() && !TextUtils.isEmpty(iccId)) {//4G卡的提示
                mViewBinding.ilCloudChargeLayout.setVisibility(View.GONE);//云服务开通不展示
                mViewModel.getIccIdStatus(mCurrentDevice, iccIdStatus -> {
                    //4G卡状态回调
                });
            } else if (mCurrentDevice.getOwned() == 1 && mCurrentDevice.isSupportCloud()) {//设备为主账号，且设备支持云服务
                mViewBinding.llSomeTips.setVisibility(View.VISIBLE);
                mViewBinding.ilG4ChargeLayout.setVisibility(View.GONE);//4G提示不展示
                mViewBinding.ilCloudChargeLayout.setVisibility(View.VISIBLE);//云服务开通展示

                if (mCurrentDevice.isEnableCloud()) {//启用云存储
                    // If cloud storage is enabled but the end time is empty, the three cloud texts
                    // are left as they were.
                    if (!TextUtils.isEmpty(mCurrentDevice.getCloudEndTime())) {
                        String cloudTime = mCurrentDevice.getCloudEndTime();
                        mViewBinding.tvCloudDueTime.setText(mCurrentDevice.getCloudType() + "");
                        mViewBinding.tvCloudExpValue.setText(getString(R.string.expiration_time) + ":" + cloudTime);
                        mViewBinding.tvCloudCharge.setText(getString(R.string.renewal_recharge));
                    }
                } else {//未启用云服务
                    mViewBinding.tvCloudDueTime.setText(getString(R.string.cloud_storage_sevice));
                    mViewBinding.tvCloudExpValue.setText(getString(R.string.cloud_storage_sevice_introduce));
                    mViewBinding.tvCloudCharge.setText(getString(R.string.try_it_now));
                }
                mViewBinding.llSomeTips.requestLayout();
                mViewBinding.tvCloudCharge.setOnClickListener(v -> {
                    //云服务续费或开通
                });
            }
        }
        // Must stay after the privacy_protection check: when isSupport is false the lens cover box
        // is hidden even if that capability made it visible. The else branch never makes it
        // visible again.
        if (!mCurrentDevice.isSupport) {
            mViewBinding.llOnVifPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.tvAddPrePoint.setVisibility(View.GONE);
            mViewBinding.llSetTabBar.setVisibility(View.GONE);
            mViewBinding.cbLensCover.setVisibility(View.GONE);
            mViewBinding.cbHumanTrack.setVisibility(View.GONE);
            mViewBinding.tvResetPtz.setVisibility(View.GONE);
            mViewBinding.llDirectSpeech.setVisibility(View.GONE);
        } else {
            mViewBinding.llOnVifPrePoint.setVisibility(View.GONE);
            mViewBinding.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.cbHumanTrack.setVisibility(View.VISIBLE);
            mViewBinding.tvResetPtz.setVisibility(View.VISIBLE);
            mViewBinding.llDirectSpeech.setVisibility(View.VISIBLE);
        }
    }


    private void initLandLayoutView() {
        // In landscape the top action bar starts hidden and the second bar starts shown.
        isShowOperationActionBar = false;
        isShowOperationActionBar2 = true;
        //隐藏全局的状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏顶部的控制栏
        showVideoActionBar(false);
        showVideoActionBar2(isShowOperationActionBar2);
        //横屏的时候设置播放窗口宽高填充页面
        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) mViewBinding.vpPlayerList.getLayoutParams();
        playerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerParams.topMargin = 0;
        mViewBinding.vpPlayerList.setLayoutParams(playerParams);
        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) mViewBinding.mainToolbar.getLayoutParams();
        toolbarParams.topMargin = 0;
        mViewBinding.mainToolbar.setLayoutParams(toolbarParams);
        //设置 toolbar 背景颜色
        mViewBinding.mainToolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        //设置图标颜色
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        //设置全屏的时候
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.llVideoControl.getLayoutParams();
        layoutParams.bottomMargin = 0;
        mViewBinding.llVideoControl.setLayoutParams(layoutParams);
        //隐藏全屏的摇杆和云设置
        mViewBinding.clPtzRootView.setVisibility(View.GONE);
        mViewBinding.llPtzSet.setVisibility(View.GONE);
        // This restores the talk layout that portrait hid, so an ongoing talk stays visible in
        // landscape.
        if (isTalkState) {
            mViewBinding.llLayoutFullTalk.setVisibility(View.VISIBLE);
        }
        showFullScreenTalkLayoutState();
        //横屏的时候显示两个分屏按钮
        mViewBinding.ivSplitScreen1.setVisibility(View.VISIBLE);
        mViewBinding.ivSplitScreen4.setVisibility(View.VISIBLE);
    }

    private void initLiveTalk() {
        // Talk audio is mono, 8 kHz, G.711 A-law, and two-way talk runs alongside the live stream.
        liveIntercom = new LVLiveIntercom(getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
        liveIntercom.setGainLevel(-1);
        liveIntercom.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalkWithLive);
        liveIntercom.setLiveIntercomListener(ilvLiveIntercomListener);
        liveIntercom.setUseExternalVoiceChange(true, (type, param) -> {
        });
    }

    /**
     * This instance is not put into sPanelDeviceMap, and its init result is ignored. By contrast,
     * initCurrentSelectView reads and caches the field through that map.
     */
    private void initPanelDevice() {
        panelDevice = new PanelDevice(mCurrentDevice.getIotId());
        panelDevice.init(getApplicationContext(), (isSuccess, data) -> {

        });
    }

    /**
     * The talk and panel objects and the portrait layout are set up before the adapters. Both
     * adapters get the same mDevices list, and initSplitPlayer uses isSplit and mIndex to choose
     * how to show it.
     */
    private void initPlayer() {
        initLiveTalk();
        initPanelDevice();
        initPortLayoutView();
        // Keeps one player page on each side of the current one alive.
        mViewBinding.vpPlayerList.setOffscreenPageLimit(1);
        mViewBinding.vpPlayerList.addOnPageChangeListener(onPageChangeListener);
        vpPlayer4Adapter = new VpPlayer4Adapter(this);
        vpPlayer4Adapter.setData(mDevices);

        vpPlayer1Adapter = new VpPlayer1Adapter(this);
        vpPlayer1Adapter.setData(mDevices);

        initSplitPlayer(isSplit, mIndex);
    }
}
