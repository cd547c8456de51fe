package com.bravavio.ac18pro.module.live_player_lt;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.databinding.ItemCloudAdsConvenientBinding;
import com.bravavio.ac18pro.databinding.ItemCloudAdsDataEncodeBinding;
import com.bravavio.ac18pro.databinding.ItemCloudAdsExpansionBinding;
import com.bravavio.ac18pro.databinding.ItemCloudAdsOpenBinding;
import com.bravavio.ac18pro.databinding.ItemCloudAdsPreventLossBinding;
import com.bravavio.ac18pro.databinding.LayoutCloudAdBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.live_player_lt.adapter.BannerViewAdapter;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import java.util.ArrayList;
import java.util.List;

public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {
    public static final String TAG;

    private boolean hasZoom;
    private boolean hasFocus;
    private boolean hasDirection;
    private CwPanelDeviceHelper deviceHelper;
    private CommonDevice mCurrentDevice;
    IPlayerView mPlayer;
    private boolean isTalkState = false;
    private List<View> adViews;
    private BannerViewAdapter bannerViewAdapter;
    Handler g4FlowDelayHandler = new Handler();
    /** 延迟刷新 Handler，绑定主线程 */
    private final Handler firewareUpdateDelayHandler = new Handler(Looper.getMainLooper());
    private String pendingFirewareCheckIotId;




    /**
     * Re-applies every device-dependent view state for mCurrentDevice, so it must run again
     * whenever mCurrentDevice changes. Later blocks override earlier ones, so keep the order.
     */
    private void initCurrentSelectView() {
        // Tear down the previous helper's observer and drop callbacks queued for the previous
        // device before a new helper is built. Otherwise they could update views for the wrong
        // device.
        if(deviceHelper!=null)deviceHelper.removeObserver();
        g4FlowDelayHandler.removeCallbacksAndMessages(null);
        firewareUpdateDelayHandler.removeCallbacksAndMessages(null);
        pendingFirewareCheckIotId = null;
        deviceHelper = new CwPanelDeviceHelper(LiveLtAliActivity.this,mCurrentDevice);
        if (mCurrentDevice.isNVR()){
            // NVR channels append their channel number, for example "Door-CH3".
            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName()+"-CH"+mCurrentDevice.getChannelNumber());

        }else {
            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName());

        }
        //设置隐私保护开关逻辑
        String extraCapabilities=AbilityCache.getExtraCapabilities(mCurrentDevice.getIotId());
        // The toggle appears only when the extra capability string contains "privacy_protection"
        // as a substring.
        if(!TextUtils.isEmpty(extraCapabilities)&&extraCapabilities.contains("privacy_protection")){
            LogUtils.dTag(TAG, "mCurrentDevice.getLensCover():" + mCurrentDevice.getLensCover());
            mViewBinding.cbLensCover.setVisibility(View.VISIBLE);
            // Only a value of 1 means covered; any other value leaves the switch unchecked.
            if (mCurrentDevice.getLensCover()==1){
                mViewBinding.cbLensCover.setChecked(true);
            }else {
                mViewBinding.cbLensCover.setChecked(false);
            }
        }else {
            mViewBinding.cbLensCover.setVisibility(View.GONE);
        }
        // The label follows aov_support, while visibility follows low_power_support separately.
        if (AbilityConfig.isSupport(mCurrentDevice,"aov_support")){
            mViewBinding.cbLowPower.setText(getString(R.string.static_aov_mode));
        }else {
            mViewBinding.cbLowPower.setText(getString(R.string.static_low_power));
        }
        final boolean isSupport= AbilityConfig.isSupport(mCurrentDevice,"low_power_support");
        if (isSupport){
            mViewBinding.cbLowPower.setVisibility(View.VISIBLE);
        }else {
            mViewBinding.cbLowPower.setVisibility(View.GONE);
        }


        // ptz_control enables direction. ptz_all_ctrl then lets zoom and focus be declared one by
        // one; without it both are assumed. An NVR lacking ptz_control still gets all three.
        if (AbilityConfig.isSupport(mCurrentDevice, "ptz_control")) {
            hasDirection = true;
            if (AbilityConfig.isSupport(mCurrentDevice, "ptz_all_ctrl")) {
                hasZoom = AbilityConfig.isSupport(mCurrentDevice, "ptz_zoom");
                hasFocus = AbilityConfig.isSupport(mCurrentDevice, "ptz_focus");
            } else {
                hasZoom = true;
                hasFocus = true;
            }
        } else {
            if(mCurrentDevice.isNVR()){
                hasDirection = true;
                hasZoom = true;
                hasFocus = true;
            }else{
                hasDirection = false;
                hasZoom = false;
                hasFocus = false;
            }
        }
        if (hasZoom) {
            mViewBinding.clLiveZoomLayout.setVisibility(View.VISIBLE);
            mViewBinding.zoomView.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.clLiveZoomLayout.setVisibility(View.GONE);
            mViewBinding.zoomView.setVisibility(View.GONE);
        }
        if (hasFocus) {
            mViewBinding.clLiveFocusLayout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.clLiveFocusLayout.setVisibility(View.GONE);
        }
        // NVR 通道不支持 PTZ 时仍显示变倍和聚焦
        //isSupport 是否支持PTZ
        final boolean isVnr=mCurrentDevice.isNVR();
        final boolean isSupporPtz=mCurrentDevice.isSupport;
        // Must come after the hasZoom/hasFocus visibility block, which it overrides. An NVR
        // channel without isSupport always shows zoom and focus.
        if(isVnr&&!isSupporPtz){
            mViewBinding.clLiveZoomLayout.setVisibility(View.VISIBLE);
            mViewBinding.zoomView.setVisibility(View.VISIBLE);
            mViewBinding.clLiveFocusLayout.setVisibility(View.VISIBLE);
        }

        // 权限控制
        LogUtils.dTag("device_permission", "权限控制：" + mCurrentDevice.getNickName() + ",isLivePlaySupport:" + mCurrentDevice.isLivePlaySupport() + ",isSettingsSupport:" + mCurrentDevice.isSettingsSupport() + ",isPlaybackSupport:" + mCurrentDevice.isPlaybackSupport() + ",isTalkSupport:" + mCurrentDevice.isTalkSupport() + ",isPtzSupport:" + mCurrentDevice.isPtzSupport());

        mViewBinding.llAlarmWarning.setEnabled(mCurrentDevice.isSettingsSupport());
        mViewBinding.llPlayBack.setEnabled(mCurrentDevice.isPlaybackSupport());
        mViewBinding.llMic.setEnabled(mCurrentDevice.isTalkSupport());
        mViewBinding.llFullTalk.setEnabled(mCurrentDevice.isTalkSupport());
        // PTZ permission alone is not enough; the device must also have direction control.
        mViewBinding.llCloud.setEnabled(mCurrentDevice.isPtzSupport() && hasDirection);
        mViewBinding.ivVideoSet.setEnabled(mCurrentDevice.isSettingsSupport());


        // While talking, the full-screen talk layout stays hidden.
        if(isTalkState){
            mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
        }

        // This is only the default panel: SET for NVR channels, CLOUD otherwise. The branches
        // below may switch it to the other one.
        showSetView(mCurrentDevice.isNVR() ? SET_VIEW_TYPE.SET : SET_VIEW_TYPE.CLOUD);
        // Hidden until the asynchronous card check decides otherwise.
        mViewBinding.llSomeTips.setVisibility(View.GONE);
        if (mCurrentDevice.isNVR()) {
            // An NVR channel without settings permission falls back to the PTZ panel, but only
            // when PTZ is both permitted and supported.
            if (!mCurrentDevice.isSettingsSupport()) {
                mViewBinding.rlPlayerSet.setVisibility(View.GONE);
                mViewBinding.ivPtzSet.setImageTintList(null);
                if (mCurrentDevice.isPtzSupport() && hasDirection) {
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

            // Channel state 0 runs after the permission-based setEnabled calls and disables every
            // control regardless of permissions. Moving it earlier would let those calls re-enable
            // them.
            if (mCurrentDevice.getChannelState() == 0) {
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
            // A device without usable PTZ falls back to the settings panel, if settings are
            // permitted.
            if (!mCurrentDevice.isPtzSupport() || !hasDirection) {
                mViewBinding.flPtzContainer.setVisibility(View.GONE);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);

                if (mCurrentDevice.isSettingsSupport()) {
                    showSetView(SET_VIEW_TYPE.SET);
                }
            }
            // A fresh list on every call, so ads from the previous device are not carried over.
            adViews = new ArrayList<>();
            mViewBinding.llSomeTips.setVisibility(View.GONE);
            // 4G 设备查询 iccid 卡状态
            String iccid = mCurrentDevice.getIccId();
            LogUtils.dTag(TAG, mCurrentDevice.getNickName() + "---iccid:" + iccid + ",isIs4GDevice:" + mCurrentDevice.isIs4GDevice());
            if (mCurrentDevice.isIs4GDevice() && !TextUtils.isEmpty(iccid)) {
                // The status query answers asynchronously and the tip views are touched only on
                // the UI thread. The device and helper are read from the fields when the result
                // arrives.
                mViewModel.getIccIdStatus(mCurrentDevice, result -> runOnUiThread(() -> {
                    String nickName_status = mCurrentDevice.getNickName();
                    LogUtils.dTag(TAG, nickName_status + "-----checkIccIdStatus-----" + result);
                    if (!TextUtils.isEmpty(result)) {
                        // Any parse or field error skips the whole update, leaving the tips as
                        // they were.
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            String code = jsonObject.getString("code");
                            // 0 卡无效；1 卡可用；000000 获取成功
                            if ("000000".equals(code) && jsonObject.containsKey("content")) {
                                JSONObject contentObj = jsonObject.getJSONObject("content");
                                int status = contentObj.getIntValue("status");
                                // 保存卡状态
                                if (deviceHelper != null) {
                                    deviceHelper.setLastCardStatus(status);
                                }
                                mCurrentDevice.setStatus(status);
                                // 刷新设备详情数据
                                LiveLeftTopDeviceInfoFragment opMoreFragment=findOpMoreDeviceFrage();
                                // The detail fragment is refreshed only for card status 0.
                                if(opMoreFragment!=null&&status==0){
                                    opMoreFragment.requestData();
                                }
                                // 无卡状态：动画恢复圆点初始闪烁
                                if (status == 0 && deviceHelper != null) {
                                    deviceHelper.setSignalAnimationIdleState();
                                }
                                boolean isFlow = false;
                                List<Iccfai> flowPackage = AbilityCache.getFlowRemainingResp(mCurrentDevice.getIotId());
                                // Only the first package is checked. Its end date is compared with
                                // currentTimeMillis, so it is in milliseconds: an end of 1000 with
                                // a clock of 2000 counts as expired.
                                if (flowPackage != null && !flowPackage.isEmpty()) {
                                    // 套餐有效期已过则需提示
                                    isFlow = flowPackage.get(0).getEndValidDate() < System.currentTimeMillis();
                                    mViewBinding.tvG4Tips1.setVisibility(View.GONE);
                                    mViewBinding.tvG4Tips2.setVisibility(View.VISIBLE);
                                } else {
                                    // 无流量套餐不会告警
                                    mViewBinding.llSomeTips.setVisibility(View.GONE);
                                }

                                LogUtils.dTag(TAG, nickName_status + "-----初始化状态的卡状态：" + status + "-----isFlow:" + isFlow + "," + mCurrentDevice.getStatus() + "," + (System.currentTimeMillis() + (24 * 60 * 60 * 1000)));

                                // Status 0 and an expired package show the same tip. Status 0 is
                                // tested first.
                                if (status == 0) {
                                    mViewBinding.tvG4Tips1.setVisibility(View.VISIBLE);
                                    mViewBinding.tvG4Tips1.setText(String.format(getString(R.string.card_status_tip_tips_five), getString(R.string.card_status_tip_need_deal)));

                                    mViewBinding.llSomeTips.setVisibility(View.VISIBLE);
                                } else if (isFlow && status != 0) {
                                    mViewBinding.tvG4Tips1.setVisibility(View.VISIBLE);
                                    mViewBinding.tvG4Tips1.setText(String.format(getString(R.string.card_status_tip_tips_five), getString(R.string.card_status_tip_need_deal)));
                                    mViewBinding.llSomeTips.setVisibility(View.VISIBLE);
                                } else {
                                    mViewBinding.llSomeTips.setVisibility(View.GONE);
                                }
                                getLiveG4DataFromDeviceData();
                            }
                        } catch (Exception e) {
                        }
                    }
                }));
            }

            boolean isSupportCloud=mCurrentDevice.isSupportCloud();
            boolean isEnableCloud=mCurrentDevice.isEnableCloud();
            //当前设备是不是属于用户 并且 是否开通了云存储 并且是否开启云存储
            if(mCurrentDevice.getOwned()==1&&isSupportCloud){
                if(isEnableCloud){
                    LayoutCloudAdBinding item = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_cloud_ad, null, false);
                    adViews.add(item.getRoot());
                    String cloudEndTime=mCurrentDevice.getCloudEndTime();
                    // Without an end time the status card is still added, but its text stays as
                    // inflated.
                    if(!TextUtils.isEmpty(cloudEndTime)){
                        item.tvCloudDueTime.setText("" + mCurrentDevice.getCloudType());
                        item.tvCloudExpValue.setText(getString(R.string.expiration_time)+":"+cloudEndTime);
                        item.tvCloudCharge.setText(getString(R.string.renewal_recharge));
                        item.tvCloudCharge.setOnClickListener(v -> {
                            goCloudServiceActivity();
                        });
                    }
                }else{
                    ItemCloudAdsOpenBinding item1 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_cloud_ads_open, null, false);
                    ItemCloudAdsDataEncodeBinding item2 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_cloud_ads_data_encode, null, false);
                    ItemCloudAdsPreventLossBinding item3 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_cloud_ads_prevent_loss, null, false);
                    ItemCloudAdsConvenientBinding item4 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_cloud_ads_convenient, null, false);
                    ItemCloudAdsExpansionBinding item5 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_cloud_ads_expansion, null, false);

                    adViews.add(item1.getRoot());
                    adViews.add(item2.getRoot());
                    adViews.add(item3.getRoot());
                    adViews.add(item4.getRoot());
                    adViews.add(item5.getRoot());

                    item1.getRoot().setOnClickListener(v -> {
                        goCloudServiceActivity();
                    });
                    item2.getRoot().setOnClickListener(v -> {
                        goCloudServiceActivity();
                    });
                    item3.getRoot().setOnClickListener(v -> {
                        goCloudServiceActivity();
                    });
                    item4.getRoot().setOnClickListener(v -> {
                        goCloudServiceActivity();
                    });
                    item5.getRoot().setOnClickListener(v -> {
                        goCloudServiceActivity();
                    });
                }
                mViewBinding.llSomeTips.requestLayout();
            }
            // The adapter is created once. Later calls only swap its views, which keeps the
            // ViewPager2 adapter instance stable.
            if (adViews != null && !adViews.isEmpty()) {
                initAutoScroll(mViewBinding.viewPager2, adViews);
                initIndicator(mViewBinding.pageIndicator, adViews.size());
                if (bannerViewAdapter == null) {
                    bannerViewAdapter = new BannerViewAdapter(adViews);
                    mViewBinding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                    mViewBinding.viewPager2.setAdapter(bannerViewAdapter);
                } else {
                    bannerViewAdapter.setViews(adViews);
                }
            }

        }

        AbilityConfig.isSupport(mCurrentDevice, "ptz_control");
        //定点设置
        if (mCurrentDevice.isSupport && (!mCurrentDevice.isNVR() || AbilityConfig.isSupport(mCurrentDevice, "ptz_control"))) {
            mViewBinding.llOnVifPrePoint.setVisibility(View.GONE);
            mViewBinding.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.cbHumanTrack.setVisibility(View.VISIBLE);
            mViewBinding.tvResetPtz.setVisibility(View.VISIBLE);
            if (AbilityConfig.isSupportPtzSpeed(mCurrentDevice)) {
                mViewBinding.llDirectSpeech.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llDirectSpeech.setVisibility(View.GONE);
            }
        } else {
            //不支持ptz
            //云台倍率/运行速度/定位点设置/按键速度
            mViewBinding.llOnVifPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.tvAddPrePoint.setVisibility(View.GONE);
            mViewBinding.llSetTabBar.setVisibility(View.GONE);
            // This overrides the privacy toggle shown earlier, so the lens-cover switch is hidden
            // whenever PTZ is unsupported.
            mViewBinding.cbLensCover.setVisibility(View.GONE);
            mViewBinding.cbHumanTrack.setVisibility(View.GONE);
            mViewBinding.tvResetPtz.setVisibility(View.GONE);
            mViewBinding.llDirectSpeech.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one dot per banner page. A count of 0 or 1 leaves the layout empty.
     */
    private void initIndicator(LinearLayout indicatorLayout, int count) {
        indicatorLayout.removeAllViews();
        if (count <= 1) {
            // 只有1张图片时不显示指示器
            return;
        }

        // 创建指示器圆点
        for (int i = 0; i < count; i++) {
            View dot = new View(this);
            // Sizes are raw pixels, not dp: each dot takes 16 px plus 8 px on each side. Five dots
            // span 5 × 32 = 160 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(8, 0, 8, 0);
            dot.setLayoutParams(params);

            // 使用资源文件中的drawable作为圆点背景
            dot.setBackgroundResource(R.drawable.bg_indicator_unselected);

            indicatorLayout.addView(dot);
        }

        // 设置第一个为选中状态
        View firstDot = indicatorLayout.getChildAt(0);
        firstDot.setBackgroundResource(R.drawable.bg_indicator_selected);

    }

    /**
     * Which bottom panel showSetView displays.
     */
    public enum SET_VIEW_TYPE {
        SPEECH, CLOUD, SET
    }

}
