package com.bravavio.ac18pro.module.live_player_lt;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.databinding.LayoutG4AdBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.global_data.RouterPath;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.G4H5ThirdData;
import com.bravavio.ac18pro.module.live_player.bean.G4ThirdWxData;
import com.bravavio.ac18pro.module.live_player.bean.NewG4CarInfo;
import com.bravavio.ac18pro.module.live_player_lt.adapter.DevicePagerAdapter;
import com.bravavio.ac18pro.module.live_player_lt.bean.PlayMode;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerStrategy;
import com.bravavio.ac18pro.module.live_player_lt.view.AliPlayerView;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.module.live_player_lt.view.LtPlayerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.blankj.utilcode.util.LogUtils;
import com.framework.common_lib.base.BaseActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 实时直播页面 - LT版本 + 阿里播放器
 * 支持单屏与四分屏两种播放模式
 */
public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {
    public static final String TAG;

    private Runnable autoRunnable;
    private Handler adHandler;
    /**
     * This flag gates the scroll task, and the touch listener turns it off during a gesture.
     */
    private boolean isAutoScroll;
    private List<android.view.View> adViews;

    /**
     * The handler is created with the constructing thread's looper, which for an activity is the
     * main thread, so delayed tips run on the UI thread.
     */
    Handler g4FlowDelayHandler = new Handler();

    private PlayerStrategy mPlayerStrategy;
    IPlayerView mPlayer;
    private DevicePagerAdapter devicePagerAdapter;
    private CommonDevice mCurrentDevice;

    private MonitorViewModel monitorViewModel;

    //处理4g
    private void handleG4Charge(CommonDevice device, G4DataBean result, LayoutG4AdBinding g4Binding) {

        // Charge type is reset before any branch runs, and set to 0 again for a valid third-party
        // card.
        device.setG4ChargeType(0);

        if (result != null) {
            if ("aiot99".equals(result.getProvider()) && !TextUtils.isEmpty(result.getMainIccid())) {
                mCurrentDevice.getNickName();
                monitorViewModel.checkThirdCarInfo(result, carData -> {
                    if (carData != null) {
                        if (0 == carData.getIsvalid()) {
                            device.setG4ChargeType(0);
                            NewG4CarInfo.DataDTO data = carData.getData();
                            String url;
                            // An empty URL from the lookup falls back to the device's FAQ page.
                            if (TextUtils.isEmpty(data.getUrl())) {
                                url = device.getG4FAQUrl();
                            } else {
                                url = data.getUrl();
                            }
                            // The mini program info is passed only when wxShow is 1 and wxInfo is
                            // present.
                            boolean findWx = data.getWxShow() == 1 && data.getWxInfo() != null;
                            if (findWx) {
                                g4Binding.flNewG4ChargeLayout.setOnClickListener(view ->
                                        ARouter.getInstance().build(RouterPath.URL_PAGE)
                                                .withString("OPEN_URL", url)
                                                .withString("ROTATE", device.getVideoRotation())
                                                .withBoolean("OrientationPort", false)
                                                .withParcelable("WxInfo", data.getWxInfo())
                                                .navigation());
                            } else {
                                g4Binding.flNewG4ChargeLayout.setOnClickListener(view ->
                                        ARouter.getInstance().build(RouterPath.URL_PAGE)
                                                .withString("OPEN_URL", url)
                                                .withString("ROTATE", device.getVideoRotation())
                                                .withBoolean("OrientationPort", false)
                                                .navigation());
                            }
                            // Returning skips the fallback below, which is used when carData is
                            // null or isvalid is not 0.
                            return;
                        }
                    }
                    g4Binding.flNewG4ChargeLayout.setOnClickListener(view -> onViewClicked(device));
                });
            } else {
                mCurrentDevice.getNickName();
                String clientKinds = result.getClientKinds();
                // An empty ICCID returns here, before the final listener is set, so the charge
                // layout keeps whatever listener an earlier call gave it.
                if (TextUtils.isEmpty(result.getIccid()))
                    return;
                // The activation flag is keyed by ICCID. It is true only when clientKinds contains
                // "Android" exactly as written.
                if (!TextUtils.isEmpty(clientKinds) && clientKinds.contains("Android")) {
                    GlobalVariable.isG4ActivatedMap.put(result.getIccid(), true);
                } else {
                    GlobalVariable.isG4ActivatedMap.put(result.getIccid(), false);
                }
                if (device.getIotId().equals(mCurrentDevice.getIotId())) {
                    if (mCurrentDevice.getNetworkType() == 2) {
                        // Boolean.TRUE.equals treats a missing entry as not activated. The dialog
                        // is shown only for the device currently in view.
                        if (!Boolean.TRUE.equals(GlobalVariable.isG4ActivatedMap.get(result.getIccid()))) {
                            showActiveDialog(device);
                        }
                    }
                }
                // Remaining flow and due date are filled in only when almostExpired is nonzero.
                if (result.getAlmostExpired() != 0) {
                    int surplus_visible = result.getSurplusVisible();
                    int expiry_date_visible = result.getExpiryDateVisible();
                    // Flow is shown as a whole number with a unit, e.g. 512 becomes "512MB".
                    String flow = result.getSurplusFlow() + "";
                    String dueTo = result.getExpiryDate();
                    g4Binding.tvFlowRemaining.setText(flow + "MB");
                    g4Binding.tvDueTo.setText(dueTo);
                    //流量剩余展示 类型 0不展示，1展示，2红色
                    switch (surplus_visible) {
                        // Values other than 0, 1 and 2 leave the view's visibility and colour
                        // unchanged.
                        case 0:
                            g4Binding.tvFlowRemaining.setVisibility(View.GONE);
                            break;
                        case 1:
                            g4Binding.tvFlowRemaining.setVisibility(View.VISIBLE);

                            break;
                        case 2:
                            g4Binding.tvFlowRemaining.setVisibility(View.VISIBLE);
                            g4Binding.tvFlowRemaining.setTextColor(Color.RED);
                            break;

                    }
                    //到期时间展示 类型 0不展示，1展示，2红色，99已到期
                    switch (expiry_date_visible) {
                        case 0:
                            g4Binding.tvDueTo.setVisibility(View.GONE);
                            break;
                        case 1:
                            g4Binding.tvDueTo.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            g4Binding.tvDueTo.setVisibility(View.VISIBLE);
                            g4Binding.tvDueTo.setTextColor(Color.RED);
                            break;
                        case 99:
                            // 99 replaces the date set above with the expired label.
                            g4Binding.tvDueTo.setText("已到期");
                            g4Binding.tvDueTo.setVisibility(View.VISIBLE);
                            g4Binding.tvDueTo.setTextColor(Color.RED);
                            break;
                    }
                }

                // Free-flow tips need a negative total flow and a positive monitoring time.
                // Removing callbacks with a null token clears every pending task on this handler,
                // so at most one delayed tip is queued.
                int isFlowFreeTips = result.getOnlineMonitoringTime();
                // 展示流量免费提示
                if (result.getTotalFlow() < 0 && result.getOnlineMonitoringTime() > 0) {
                    // 清除待执行的延时任务
                    g4FlowDelayHandler.removeCallbacksAndMessages(null);
                    if (device.getNetworkType() == 2) {
                        // 获取免费倒计时时间
                        int onlineMonitoringTime = result.getOnlineMonitoringTime();
                        int totalFlow = result.getTotalFlow();
                        int delayCancelFlowFreeTipsTime = result.getOnlineMonitoringTime();
                        // The delay is given in seconds, e.g. 30 becomes 30000 ms. It is scheduled
                        // only when the device's network type is 2.
                        g4FlowDelayHandler.postDelayed(() -> showFlowFreeTips(result), delayCancelFlowFreeTipsTime * 1000L);
                    }
                    // Only this branch makes the charge layout visible. Other paths leave its
                    // visibility as it was.
                    g4Binding.flNewG4ChargeLayout.setVisibility(View.VISIBLE);

                    g4Binding.flNewG4ChargeLayout.setOnClickListener(v -> onViewClicked(device));
                }
            }
        }
        // This runs after checkThirdCarInfo returns, so any listener its callback set before
        // returning is replaced here by the default handler.
        g4Binding.flNewG4ChargeLayout.setOnClickListener(v -> onViewClicked(device));
    }

    //处理第三方H5 4g充值
    private void handleG4ChargeByH5(CommonDevice device, G4H5ThirdData result, LayoutG4AdBinding g4Binding) {
        device.setG4ChargeType(0);
        // The third-party data is kept on the device so the click handler can read it later.
        device.setG4H5ThirdData(result);
        g4Binding.flNewG4ChargeLayout.setOnClickListener(v -> onH5ViewClicked(device));
    }

    //4g充值打开微信小程序
    private void handleG4ChargeByWx(CommonDevice device, G4ThirdWxData result, LayoutG4AdBinding g4Binding) {
        device.setG4ChargeType(0);
        // The mini program data is kept on the device so the click handler can read it later.
        device.setG4ThirdWxData(result);
        g4Binding.flNewG4ChargeLayout.setOnClickListener(v -> onWxAppViewClicked(device));
    }

    /**
     * 处理surfaceView的onSizeChange，以便系统重新计算surfaceView的宽高
     */
    private void handleOnVideoOnSizeChange() {
        int currentPosition = mViewBinding.vpPlayerList.getCurrentItem();
        // Only the page on screen is refreshed. A null holder leaves everything untouched.
        RecyclerView.ViewHolder currentVH = findViewHolderAtPosition(currentPosition);

        // --- Debug ---
        Objects.toString(currentVH);

        if (currentVH != null) {
            if (currentVH instanceof DevicePagerAdapter.SinglePlayerViewHolder) {
                DevicePagerAdapter.SinglePlayerViewHolder holder = (DevicePagerAdapter.SinglePlayerViewHolder) currentVH;
                if (holder.getPlayer() != null && holder.getPlayer().getPlayerView() != null) {
                    IPlayerView playerView = holder.getPlayer().getPlayerView();
                    playerView.onMyVideoOnSizeChange();
                }
            } else if (currentVH instanceof DevicePagerAdapter.QuadPlayerViewHolder) {
                DevicePagerAdapter.QuadPlayerViewHolder quadHolder = (DevicePagerAdapter.QuadPlayerViewHolder) currentVH;
                List<DevicePagerAdapter.QuadPlayerViewHolder.SubPlayerController> playerControllers = quadHolder.getPlayerControllers();
                for (int i = 0; i < playerControllers.size(); i++) {
                    DevicePagerAdapter.QuadPlayerViewHolder.SubPlayerController psc = playerControllers.get(i);
                    if (psc.getPlayer() != null && psc.getPlayer().getPlayerView() != null) {
                        IPlayerView playerView = psc.getPlayer().getPlayerView();
                        playerView.onMyVideoOnSizeChange();

                        // Audio focus goes to mPlayer, not to this sub player, and is requested
                        // again for each sub player that has a view.
                        if (mPlayer instanceof AliPlayerView) {
                            // AliPlayerView 单独处理
                            LVLivePlayer p = ((AliPlayerView) mPlayer).getPlayer();
                            if (p != null) {
                                p.audioFocus();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 页面切换时触发 (绑定单屏或四分屏的播放)
     *
     * @param viewHolder   切换到的 ViewHolder
     * @param realPosition ViewHolder 所在的位置
     */
    private void handlePageAttached(RecyclerView.ViewHolder viewHolder, int realPosition) {
        LogUtils.dTag(TAG, "handlePageAttached: " + realPosition + ",isSplit=" + (mViewModel.currentPlayMode.getValue() == PlayMode.QUAD_SCREEN));
        // Positions outside the adapter's item range are ignored.
        if (realPosition < 0 || realPosition >= devicePagerAdapter.getItemCount()) {
            return;
        }
        if (viewHolder == null) {
            return;
        }

        if (viewHolder instanceof DevicePagerAdapter.SinglePlayerViewHolder) {
            DevicePagerAdapter.SinglePlayerViewHolder singleViewHolder = (DevicePagerAdapter.SinglePlayerViewHolder) viewHolder;
            // In single mode a page position indexes allDevices directly.
            singleViewHolder.bind(mViewModel.allDevices.getValue().get(realPosition), realPosition);
            mCurrentDevice.getNickName();
            singleViewHolder.startPlayback();
            mPlayerStrategy = singleViewHolder.getPlayer();
            Objects.toString(mPlayerStrategy);
            if (mPlayerStrategy != null) {
                mPlayer = mPlayerStrategy.getPlayerView();

                // Ali players take audio focus, while LtPlayerView ones are muted according to the
                // device's isMute value.
                if (mPlayer instanceof AliPlayerView) {
                    Objects.toString(mPlayer);
                    LVLivePlayer p = ((AliPlayerView) mPlayer).getPlayer();
                    if (p != null) {
                        mCurrentDevice.getNickName();
                        p.audioFocus();
                    }
                } else if (mPlayer instanceof LtPlayerView) {
                    ((LtPlayerView) mPlayer).muteNoState(false, mCurrentDevice.getIsMute() == 2);
                }
            }
        } else if (viewHolder instanceof DevicePagerAdapter.QuadPlayerViewHolder) {
            DevicePagerAdapter.QuadPlayerViewHolder quadViewHolder = (DevicePagerAdapter.QuadPlayerViewHolder) viewHolder;
            // Page p covers devices 4p to 4p+3. The last page may hold fewer, e.g. with 6 devices
            // page 1 gets only indices 4 and 5.
            int startIndex = realPosition * 4;
            ArrayList<CommonDevice> devices = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                int devIndex = startIndex + i;
                if (devIndex < mViewModel.allDevices.getValue().size()) {
                    devices.add(mViewModel.allDevices.getValue().get(devIndex));
                }
            }
            quadViewHolder.bind(devices, realPosition);
            quadViewHolder.startAllSubPlaybacks();
            // This is the focused device's slot within the page, e.g. focus index 6 gives slot 2.
            // If the page has no sub player at that slot, none is picked and mPlayer keeps its
            // earlier value.
            int currentIndex = mViewModel.focusDeviceIndexLiveData.getValue() % 4;

            List<DevicePagerAdapter.QuadPlayerViewHolder.SubPlayerController> playerControllers = quadViewHolder.getPlayerControllers();
            if (playerControllers != null && !playerControllers.isEmpty()) {
                for (int idx = 0; idx < playerControllers.size(); idx++) {
                    DevicePagerAdapter.QuadPlayerViewHolder.SubPlayerController psc = playerControllers.get(idx);
                    if (psc != null) {
                        PlayerStrategy player = psc.getPlayer();
                        if (player != null) {
                            if (currentIndex == idx) {
                                mPlayerStrategy = player;
                                Objects.toString(mPlayerStrategy);
                                mCurrentDevice.getNickName();
                                Objects.toString(mPlayerStrategy);
                                if (mPlayerStrategy != null) {
                                    mPlayer = mPlayerStrategy.getPlayerView();
                                    Objects.toString(mPlayer);
                                    quadViewHolder.muteAllSubPlayers(mPlayer, mCurrentDevice);
                                    if (mPlayer instanceof AliPlayerView) {
                                        Objects.toString(mPlayer);
                                        LVLivePlayer p = ((AliPlayerView) mPlayer).getPlayer();
                                        if (p != null) {
                                            mCurrentDevice.getNickName();
                                            p.audioFocus();
                                        }
                                    } else if (mPlayer instanceof LtPlayerView) {
                                        ((LtPlayerView) mPlayer).mute(mCurrentDevice.getIsMute() == 2);
                                    }
                                }
                            } else {
                                // Every sub player except the focused one is muted.
                                IPlayerView playerView = player.getPlayerView();
                                if (playerView != null) {
                                    Objects.toString(mPlayer);
                                    playerView.muteNoState(true, true);
                                }
                            }
                        }
                    }
                }
            }
            quadViewHolder.showSelectBgShape(currentIndex);
        }

        // The power badge follows mCurrentDevice. It shows only when both abilities are supported
        // and the weak light switch is 1.
        if (mPlayer != null) {
            boolean isLowPowerMode = AbilityConfig.isSupport(mCurrentDevice, "low_power_support") && AbilityConfig.isSupport(mCurrentDevice, "device_power_display");
            mCurrentDevice.getNickName();
            mCurrentDevice.getWeakLightSwitch();
            mCurrentDevice.getExtraCapabilities();
            boolean showLowPower = isLowPowerMode && mCurrentDevice.getWeakLightSwitch() == 1;
            mPlayer.showPowerLevel(showLowPower);
        }
    }

    /**
     * isAutoScroll must already be true when the first delayed post runs, or that run ends the
     * chain.
     */
    private void initAutoScroll(ViewPager2 viewPager, List<View> adViews) {
        // 1️⃣ 定义自动滚动任务
        autoRunnable = new Runnable() {
            @Override
            public void run() {
                // The task reposts itself every 3000 ms only while auto scroll is on and there are
                // at least two pages. Once it sees either condition fail, the chain stops and must
                // be posted again.
                if (isAutoScroll && adViews.size() > 1) {
                    int curItem = viewPager.getCurrentItem();
                    int next = curItem + 1;
                    // After the last page it wraps to the first, e.g. with 3 pages, index 2 goes
                    // to 0.
                    if (next >= adViews.size()) {
                        next = 0;
                    }
                    viewPager.setCurrentItem(next, true);
                    adHandler.postDelayed(this, 3000);
                }
            }
        };

        // 2️⃣ 启动自动滚动
        adHandler.postDelayed(autoRunnable, 3000);

        // 3️⃣ 监听显示页变化
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // adViews must be non-empty when a page is selected, since the index is taken
                // modulo its size.
                int index = position % adViews.size();
                updateIndicator(mViewBinding.pageIndicator, index);
            }
        });

        // 4️⃣ 用户触摸时暂停自动滚动，松手后恢复
        viewPager.getChildAt(0).setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case android.view.MotionEvent.ACTION_DOWN:
                case android.view.MotionEvent.ACTION_MOVE:
                    isAutoScroll = false;
                    // Removing the task on down and move stops a pending scroll while the finger
                    // is on the pager.
                    adHandler.removeCallbacks(autoRunnable);
                    break;
                case android.view.MotionEvent.ACTION_UP:
                case android.view.MotionEvent.ACTION_CANCEL:
                    isAutoScroll = true;
                    // Release restarts the full 3000 ms wait rather than resuming the old one.
                    adHandler.postDelayed(autoRunnable, 3000);
                    break;
            }
            return false; // 不拦截事件，让 ViewPager 正常滑动
        });
    }

}
