package com.bravavio.ac18pro.module.gun_ball_live;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.databinding.LayoutG4AdBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.G4H5ThirdData;
import com.bravavio.ac18pro.module.live_player.bean.G4ThirdWxData;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.MessageDialog;
import java.util.ArrayList;
import java.util.List;

public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {

    public static final String TAG = GunBallActivity.class.getSimpleName();

    /**
     * Selects which page of the PTZ panel is shown: direction control or pre point setup.
     */
    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP,
        PRE_POINT_SET
    }

    CommonDevice mCommonDevice;
    LivePlayerViewModel livePlayerViewModel;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    final Handler g4FlowDelayHandler = new Handler(Looper.getMainLooper());
    private ArrayList<PrePointBean> selectDeletePrePoints;
    private LVLiveIntercom liveIntercom;
    private MonitorViewModel monitorViewModel;
    private List<View> adViews; // 轮播图

    private Handler adHandler;
    private Runnable autoRunnable;
    private boolean isAutoScroll;

    ILVLiveIntercomListener ilvLiveIntercomListener;


    private void initBottomDefaultTalkButtonState() {
        boolean phoneCallStateByIotId = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCommonDevice.getIotId());
        // While the device is marked as on a phone call, the talk button shows the on-phone icon
        // and text instead of the talk ones.
        mViewBinding.bottomLayoutHome.ivSpeech.setImageResource(phoneCallStateByIotId ? R.mipmap.ic_talking_on_phone_uncheck : R.mipmap.ic_mic_un_check);
        mViewBinding.bottomLayoutHome.tvSpeech.setText(phoneCallStateByIotId ? R.string.static_on_the_phone : R.string.btn_talk);
    }

    private void initCurrentData() {
        showPlayerMuteState();

        // 初始化云台状态
        showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
        initPrePointSetView();
        // 请求属性信息
        queryPropertiesData();

        showHD();

    }

    private void deleteHomePoint() {
        livePlayerViewModel.deleteHomePoint(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
    }

    private void dynamicChangeSomeViewAttribute() {
        float screenWidth = ScreenUtils.getScreenWidth(this);
        float screenHeight = ScreenUtils.getScreenHeight(this);
        // The shorter screen side is used so the direction pad keeps the same size in both
        // orientations, e.g. 1080x2340 gives a 360 px square.
        float parentWidth = screenWidth < screenHeight ? screenWidth : screenHeight;

        ViewGroup.LayoutParams layoutParams = mViewBinding.bottomLayoutPtz.directionView.getLayoutParams();
        layoutParams.width = (int) (parentWidth * 1F / 3F);
        layoutParams.height = layoutParams.width;

        // The sweep view is given the same square size as the direction view.
        ViewGroup.LayoutParams layoutParams1 = mViewBinding.bottomLayoutPtz.directionViewSweep.getLayoutParams();
        layoutParams1.width = layoutParams.width;
        layoutParams1.height = layoutParams.width;
    }

    /**
     * The inner containers are hidden too, since they stay visible in the full screen state.
     */
    private void hideBottomLayoutAllLayout() {
        mViewBinding.bottomLayoutHome.getRoot().setVisibility(GONE);
        mViewBinding.bottomLayoutTalk.getRoot().setVisibility(GONE);
        mViewBinding.bottomLayoutPtz.getRoot().setVisibility(GONE);
        mViewBinding.bottomLayoutSet.getRoot().setVisibility(GONE);

        // 隐藏云台全屏状态的
        mViewBinding.bottomLayoutTalk.rlSpeech.setVisibility(GONE);
        mViewBinding.bottomLayoutPtz.flPtzContainer.setVisibility(GONE);
        mViewBinding.bottomLayoutSet.rlPlayerSet.setVisibility(GONE);
    }

    private void hideOpBar() {
        mViewBinding.toolbar.setVisibility(GONE);
        mViewBinding.directionViewScreenFull.setVisibility(GONE);
        mViewBinding.llVideoControl2.setVisibility(GONE);
        mViewBinding.zoomView.setVisibility(GONE);
    }

    private void initAutoScroll(ViewPager2 viewPager, List<View> views) {
        autoRunnable = new Runnable() {
            @Override
            public void run() {
                // The loop stops rescheduling itself once auto scroll is off or there is at most
                // one page; after that only a touch release starts it again.
                if (isAutoScroll && views.size() > 1) {
                    int next = viewPager.getCurrentItem() + 1;
                    // Wraps to the first page, e.g. with 3 pages, item 2 goes to 0.
                    if (next >= views.size()) {
                        next = 0;
                    }
                    viewPager.setCurrentItem(next, true);
                    adHandler.postDelayed(this, 3000); // 轮播间隔
                }
            }
        };
        adHandler.postDelayed(autoRunnable, 3000);

        // 滑动监听更新指示器
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int realPos = position % views.size();
                updateIndicator(mViewBinding.bottomLayoutHome.pageIndicator, realPos);
            }
        });

        // 暂停与恢复轮播
        viewPager.getChildAt(0).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isAutoScroll = false;
                // Removing the pending runnable on press keeps a release from starting a second
                // loop alongside the first.
                adHandler.removeCallbacks(autoRunnable);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isAutoScroll = true;
                adHandler.postDelayed(autoRunnable, 3000);
            }
            return false;
        });
    }

    /**
     * Returns a context whose font scale is forced to 1 so the system font size setting does not
     * resize text; a null context gives null.
     */
    private Context fixFontScale(Context ctx) {
        if (ctx == null) {
            return null;
        }
        Configuration configuration = ctx.getResources().getConfiguration();
        if (configuration != null && configuration.fontScale != 1.0f) {
            // The configuration is copied so the resources' own configuration is not changed.
            Configuration config = new Configuration(configuration);
            config.fontScale = 1.0f;
            ctx = ctx.createConfigurationContext(config);
        }
        return ctx;
    }

    private void initLiveTalk() {
        // Audio is mono 8 kHz G.711 A-law, with talk and live audio in half duplex mode.
        liveIntercom = new LVLiveIntercom(getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
        liveIntercom.setGainLevel(-1);
        liveIntercom.setLiveIntercomMode(LVLiveIntercomMode.HalfDuplexTalkWithLive);
        liveIntercom.setLiveIntercomListener(ilvLiveIntercomListener);
        liveIntercom.setUseExternalVoiceChange(true, data -> {
            // Empty buffers yield null; any other buffer is passed on unchanged.
            if (data.length == 0) return null;
            return data;
        });
    }

    /**
     * Returns a new list of only the checked pre points, empty when none are checked.
     */
    private ArrayList<PrePointBean> getSelectDeletePrePoints() {
        ArrayList<PrePointBean> prePointBeans = new ArrayList<>();
        ArrayList<PrePointBean> list = mPrePointBeans;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PrePointBean prePointBean = list.get(i);
            if (prePointBean.isCheck()) {
                prePointBeans.add(prePointBean);
                LogUtils.dTag(TAG, "预置点选择了：" + prePointBean);
            }
        }
        return prePointBeans;
    }

    /**
     * 删除已经选择的预置点
     */
    private void deleteChoicePrePoint() {
        selectDeletePrePoints = getSelectDeletePrePoints();
        // With nothing selected only a toast is shown and no confirm dialog opens.
        if (selectDeletePrePoints.size() == 0) {
            Toast.makeText(this, getString(R.string.plz_select_pre_point_to_delete), Toast.LENGTH_SHORT).show();
            return;
        }
        MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.whether_delete_pre_point), getString(R.string.ok), getString(R.string.cancel)).setOnOkButtonClickListener((baseDialog, v) -> {
            deleteSelectPrePoint();
            return false;
        }).setOnCancelButtonClickListener((baseDialog, v) -> {
            return false;
        });
    }


    private void handleG4Charge(CommonDevice commonDevice, G4DataBean g4DataBean, LayoutG4AdBinding layoutG4AdBinding) {
        // The charge type is reset to 0 even when no data bean arrives.
        commonDevice.setG4ChargeType(0);
        if (g4DataBean != null) {
            boolean isAiotThirdCar = false;
            // Only provider "aiot99" with a non-empty main ICCID takes the third-party path, which
            // returns before any of the checks below.
            if ("aiot99".equals(g4DataBean.getProvider())) {
                if (!TextUtils.isEmpty(g4DataBean.getMainIccid()))
                    isAiotThirdCar = true;
            }

            commonDevice.getNickName();

            if (isAiotThirdCar) {
                // 第三方车联平台，查询充值详情
                monitorViewModel.checkThirdCarInfo(g4DataBean, (isSuc, carResBean, msg) -> {
                    if (!isSuc) {
                        return;
                    }
                    // The query answers asynchronously, so the layout is refreshed only if the
                    // device it was made for is still the one shown.
                    if (commonDevice.getIotId().equals(mCommonDevice.getIotId())) {
                        refreshThirdCarFlowTimeInfo(commonDevice, g4DataBean, carResBean, layoutG4AdBinding);
                        LogUtils.dTag(TAG, "handleG4Charge thirdCar 第三方车联查询流量成功 设备" + commonDevice.getIotId() + "du：" + carResBean);
                    } else {
                        LogUtils.dTag(TAG, "handleG4Charge thirdCar 第三方车联查询流量成功，但是待查询设备发生了变化 原设备：" + commonDevice.getIotId() + " 现设备：" + mCommonDevice.getIotId());
                    }
                });
                return;
            }

            String clientKinds = g4DataBean.getClientKinds();
            // Without an ICCID nothing below runs: no activation record, no flow text and no click
            // listener on the charge layout.
            if (TextUtils.isEmpty(g4DataBean.getIccid())) return;
            // Activation is recorded per ICCID: true only when clientKinds contains "Android",
            // otherwise false, so a stale true is overwritten.
            if (!TextUtils.isEmpty(clientKinds) && clientKinds.contains("Android")) {
                GlobalVariable.isG4ActivatedMap.put(g4DataBean.getIccid(), true);
            } else {
                GlobalVariable.isG4ActivatedMap.put(g4DataBean.getIccid(), false);
            }

            // The activation dialog opens only for the device currently shown, with network type
            // 2, and when its ICCID is not recorded as activated.
            if (commonDevice.getIotId().equals(mCommonDevice.getIotId()) && mCommonDevice.getNetworkType() == 2)
                if (!Boolean.TRUE.equals(GlobalVariable.isG4ActivatedMap.get(g4DataBean.getIccid()))) {
                    showActiveDialog(commonDevice);
                }

            // With almostExpired 0 both fields show placeholders and the visibility codes are not
            // applied.
            if (g4DataBean.getAlmostExpired() == 0) {
                layoutG4AdBinding.tvFlowRemaining.setText("---");
                layoutG4AdBinding.tvDueTo.setText("---");
            } else {
                int surplusVisible = g4DataBean.getSurplusVisible();
                int expiryDateVisible = g4DataBean.getExpiryDateVisible();

                String SurplusFlowMb = g4DataBean.getSurplusFlow() + "";
                String expiryDate = g4DataBean.getExpiryDate();

                layoutG4AdBinding.tvFlowRemaining.setText(SurplusFlowMb + "MB");
                layoutG4AdBinding.tvDueTo.setText(expiryDate);

                // Codes 0 hide, 1 show and 2 show in red; any other value leaves visibility and
                // colour as they were.
                if (surplusVisible == 0) {
                    layoutG4AdBinding.tvFlowRemaining.setVisibility(GONE);
                } else if (surplusVisible == 1) {
                    layoutG4AdBinding.tvFlowRemaining.setVisibility(VISIBLE);
                } else if (surplusVisible == 2) {
                    layoutG4AdBinding.tvFlowRemaining.setVisibility(VISIBLE);
                    layoutG4AdBinding.tvFlowRemaining.setTextColor(Color.RED);
                }

                if (expiryDateVisible == 0) {
                    layoutG4AdBinding.tvDueTo.setVisibility(GONE);
                } else if (expiryDateVisible == 1) {
                    layoutG4AdBinding.tvDueTo.setVisibility(VISIBLE);
                } else if (expiryDateVisible == 2) {
                    layoutG4AdBinding.tvDueTo.setVisibility(VISIBLE);
                    layoutG4AdBinding.tvDueTo.setTextColor(Color.RED);
                } else if (expiryDateVisible == 99) {
                    layoutG4AdBinding.tvDueTo.setText("已到期");
                    layoutG4AdBinding.tvDueTo.setVisibility(VISIBLE);
                    layoutG4AdBinding.tvDueTo.setTextColor(Color.RED);
                }
            }

            int onlineMonitoringTime = g4DataBean.getOnlineMonitoringTime();
            commonDevice.getNetworkType();
            if (onlineMonitoringTime != 0) {
                // Clearing every pending callback first leaves at most one delayed expiry dialog,
                // even when this method runs again for a new query result.
                g4FlowDelayHandler.removeCallbacksAndMessages(null);
                if (commonDevice.getNetworkType() == 2) {
                    // onlineMonitoringTime is in seconds; the long multiply keeps large values
                    // from overflowing int, e.g. 30 gives 30000 ms.
                    g4FlowDelayHandler.postDelayed(() -> showG4DataAlmostExpiredDialog(g4DataBean), onlineMonitoringTime * 1000L);
                }
                layoutG4AdBinding.flNewG4ChargeLayout.setVisibility(VISIBLE);
                layoutG4AdBinding.flNewG4ChargeLayout.setOnClickListener(v -> showActiveDialog(commonDevice));
            }

            // On this path the charge layout always opens the activation dialog, whether or not
            // the monitoring time is set.
            layoutG4AdBinding.flNewG4ChargeLayout.setOnClickListener(v -> showActiveDialog(commonDevice));

        }
    }


    private void handleG4ChargeByWx(CommonDevice commonDevice, G4ThirdWxData g4ThirdWxData, LayoutG4AdBinding layoutG4AdBinding) {
        commonDevice.setG4ChargeType(0);
        commonDevice.setG4ThirdWxData(g4ThirdWxData);
        layoutG4AdBinding.flNewG4ChargeLayout.setOnClickListener(v -> showActiveDialog(commonDevice));
    }

    private void handleG4ChargeByH5(CommonDevice commonDevice, G4H5ThirdData g4H5ThirdData, LayoutG4AdBinding layoutG4AdBinding) {
        commonDevice.setG4ChargeType(0);
        commonDevice.setG4H5ThirdData(g4H5ThirdData);
        layoutG4AdBinding.flNewG4ChargeLayout.setOnClickListener(v -> showActiveDialog(commonDevice));
    }


    /**
     * Existing dots are always cleared, so a single page ends with no indicator at all.
     */
    private void initIndicator(LinearLayout layout, int count) {
        layout.removeAllViews();
        if (count <= 1) return; // 只有一页，不显示指示器
        for (int i = 0; i < count; i++) {
            View dot = new View(this);
            // Sizes and margins here are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(8, 0, 8, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(R.drawable.bg_indicator_unselected);
            layout.addView(dot);
        }
        layout.getChildAt(0).setBackgroundResource(R.drawable.bg_indicator_selected);
    }


    private void initLandLayoutView() {
        ConstraintLayout rootView = mViewBinding.clRootView;

        // All children are removed and only the two players and the op layout are added back, in
        // this order, so the small player sits above the large one.
        rootView.removeAllViews();

        int screenWidth = (int) ScreenUtils.getScreenWidth(this);
        int screenHeight = (int) ScreenUtils.getScreenHeight(this);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);

        layoutParams.topToTop = rootView.getId();
        layoutParams.leftToLeft = rootView.getId();
        layoutParams.rightToRight = rootView.getId();
        layoutParams.bottomToBottom = rootView.getId();

        mViewBinding.gunBallPlayerView1.setLayoutParams(layoutParams);

        rootView.addView(mViewBinding.gunBallPlayerView1);

        // The small player is a quarter of each screen side, e.g. 2340x1080 gives 585x270.
        ConstraintLayout.LayoutParams layoutParamsV2 = new ConstraintLayout.LayoutParams(screenWidth / 4, screenHeight / 4);

        layoutParamsV2.topToTop = mViewBinding.gunBallPlayerView1.getId();
        layoutParamsV2.leftToLeft = rootView.getId();
        // Uses the toolbar's laid-out height, which is 0 before the first layout pass.
        layoutParamsV2.topMargin = mViewBinding.toolbar.getHeight() + 10;

        mViewBinding.gunBallPlayerView2.setLayoutParams(layoutParamsV2);

        rootView.addView(mViewBinding.gunBallPlayerView2);

        addOpLayoutView(rootView);

        showOpBar();

        // Touch on the small player's PTZ location view is turned off in landscape.
        mViewBinding.gunBallPlayerView2.getIvPtzLocation().setOnTouchListener(null);

        show3dPtz(false);

        showFullScreenTalkLayoutState();
    }

}
