/*
 * Hosts cloud and memory-card playback for one device as two tabs, swapping fragments in one
 * container and handling full-screen rotation. initData reads the launch intent, decides whether
 * the tab bar shows and which tab opens, then selectItem adds or re-shows the tagged fragment and
 * records it in currentFragment. Back presses, the NVR title tap and orientation changes are
 * routed to whichever fragment is current. onConfigurationChanged keeps isFullScreen and the
 * toolbar and tabs layout in step with the orientation. onResume posts a delayed task that
 * re-enables user rotation.
 */
package com.bravavio.ac18pro.module.playback_player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityPlaybackPlayer2Binding;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackFragment;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.CloudPlaybackFragment;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud_web.CloudPlaybackWebFragment;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.net.http.HttpUtils;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 云/卡回放
 */
public class PlaybackPlayerActivity2 extends BaseActivity<ActivityPlaybackPlayer2Binding, PlaybackPlayerViewModel> {
    //----------------------------------------------------------------------------------------------
    public static final String TAG = PlaybackPlayerActivity2.class.getSimpleName();
    /**
     * Only a title exactly equal to this value may open the cloud tab; any other or empty title
     * forces the card tab.
     */
    public static final String cloudIntentValue = "cloud";
    //----------------------------------------------------------------------------------------------
    private static final String titleIntentKey = "title";
    private static final String deviceIntentKey = "device";
    private static final String startTimeIntentKey = "startTime";

    /**
     * Sent as both the Authorization and clientId query values when building the cloud
     * introduction URL.
     */
    private static final String SOUI_client_secret = "YOUR_CLIENT_SECRET";

    private static final long ALLOW_ROTATION_DELAY_MS = 500; // 设置锁定方向后允许自动旋转的延迟时间（毫秒）
    private static final int TITLE_BAR_SIZE = 48;
    private final Handler rotationHandler; // 用于处理延迟任务的Handler

    //----------------------------------------------------------------------------------------------
    private RelativeLayout.LayoutParams lp;
    /**
     * Index into tabList: 0 is the cloud tab, 1 is the card tab.
     */
    private int mSelectIndex;
    private CommonDevice mDevice;
    private String mCurrentTab;
    private String mTitle;
    /**
     * Zero when the activity was started without a start timestamp; passed unchanged to the
     * playback fragments.
     */
    private long mPlayStartTime;
    /**
     * True only while the configuration is landscape; set in onConfigurationChanged and read by
     * onBackPressed.
     */
    private boolean isFullScreen = false;
    //----------------------------------------------------------------------------------------------

    private static String TAB_CLOUD = AppUtils.getApp().getString(R.string.tab_cloud);
    private static String TAB_CARD = AppUtils.getApp().getString(R.string.tab_card);
    /**
     * Its order fixes the tab indexes used everywhere (0 cloud, 1 card). The labels are read once
     * when the class loads, so later locale changes do not update them.
     */
    private static ArrayList<String> tabList = new ArrayList<>();

    static {
        tabList.add(TAB_CLOUD);
        tabList.add(TAB_CARD);
    }
    //----------------------------------------------------------------------------------------------

    /**
     * 重写attachBaseContext方法
     * <p>
     * 忽略字体设置
     */
    @Override
    public void attachBaseContext(Context newBase) {
        // The font-scale fix must be applied here, before the base context is attached, so that
        // every resource the activity inflates uses it.
        super.attachBaseContext(fixFontScale(newBase));
    }

    /**
     * Returns a context whose fontScale is forced to 1.0, so the system font-size setting does not
     * resize this screen; the given context is returned unchanged when it is already 1.0, and null
     * is passed through.
     */
    private Context fixFontScale(Context context) {
        if (context == null) {
            return null;
        }
        Configuration config = context.getResources().getConfiguration();
        if (config != null && config.fontScale != 1.0f) {
            Configuration newConfig = new Configuration(config);
            newConfig.fontScale = 1.0f;
            context = context.createConfigurationContext(newConfig);
        }
        return context;
    }
    //----------------------------------------------------------------------------------------------

    public static void startActivity(Context context, String title, CommonDevice device) {
        Intent intent = new Intent(context, PlaybackPlayerActivity2.class);
        intent.putExtra(titleIntentKey, title);//tab选择
        intent.putExtra(deviceIntentKey, device);
        context.startActivity(intent);
    }

    /**
     * Same as the shorter overload but also passes the playback start time; without it initData
     * reads 0.
     */
    public static void startActivity(Context context, String title, CommonDevice device, long startTimestamp) {
        Intent intent = new Intent(context, PlaybackPlayerActivity2.class);
        intent.putExtra(titleIntentKey, title);//tab选择
        intent.putExtra(deviceIntentKey, device);
        intent.putExtra(startTimeIntentKey, startTimestamp);
        context.startActivity(intent);
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public int getViewLayoutId() {
        return R.layout.activity_playback_player2;
    }

    /**
     * Opens the cloud tab only when the device qualifies and the title is "cloud". An owned device
     * needs cloud support; a shared device needs support and cloud enabled. For example, an owned
     * device with cloud support launched with title "card" shows the tabs but opens tab 1.
     */
    @Override
    public void initData() {
        mTitle = getIntent().getStringExtra(titleIntentKey);//tab选择
        mPlayStartTime = getIntent().getLongExtra(startTimeIntentKey, 0);
        // The device extra must be present; the code below and every listener dereference mDevice
        // without a null check.
        mDevice = (CommonDevice) getIntent().getSerializableExtra(deviceIntentKey);

        if (mDevice.getOwned() == 1) {
            if (mDevice.isSupportCloud()) {
                mViewBinding.tabsTitle.setVisibility(View.VISIBLE);
                mSelectIndex = 0;
            } else {
                mSelectIndex = 1;
                mViewBinding.tabsTitle.setVisibility(View.GONE);
            }
        } else {//已分享
            if (mDevice.isSupportCloud() && mDevice.isEnableCloud()) {
                mViewBinding.tabsTitle.setVisibility(View.VISIBLE);
                mSelectIndex = 0;
            } else {
                mSelectIndex = 1;
                mViewBinding.tabsTitle.setVisibility(View.GONE);
            }
        }

        // Runs after the eligibility check and can only move the choice to the card tab, never to
        // the cloud tab.
        if (TextUtils.isEmpty(mTitle) || !mTitle.equals(cloudIntentValue)) {
            mSelectIndex = 1;
        }

        mViewBinding.tabsTitle.setTabData(tabList);
        mViewBinding.tabsTitle.setCurrentIndex(mSelectIndex);
        mCurrentTab = tabList.get(mSelectIndex);
        selectItem(mSelectIndex);
    }

    @Override
    public void initListener() {
        mViewBinding.tvFullScreen.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Full screen is allowed on the card tab, or on the cloud tab only when cloud is
                // enabled (the web introduction page cannot go full screen).
                if (mDevice.isEnableCloud() || mSelectIndex == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });

        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait, the web fragment handles back itself; in landscape the arrow only
                // returns to portrait.
                if (currentFragment instanceof CloudPlaybackWebFragment) {
                    ((CloudPlaybackWebFragment) currentFragment).onKeyBackPressed();
                } else {
                    finish();
                }

            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        mViewBinding.tabsTitle.setTabSelect(position -> {
            onTabChanged(position);
        });

        // For NVR devices, tapping the title shows a drop-down arrow and forwards the tap to the
        // card fragment's channel picker; the tap does nothing while another fragment is current.
        if (mDevice.isNVR()) {
            //设置右侧箭头
            mViewBinding.toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.baseline_arrow_drop_down_24), null);
            mViewBinding.toolbarTitle.setOnClickListener(v -> {
                if (currentFragment instanceof CardPlaybackFragment) {
                    ((CardPlaybackFragment) currentFragment).clickNvrChannelTitle(v);
                }
            });
        } else {
            mViewBinding.toolbarTitle.setOnClickListener(null);
        }
    }

    @Override
    public void registerViewModelObserver() {
    }

    @Override
    public void initToolbar() {
        if (mDevice.isNVR()) {
            // NVR titles read as the device id, then "-CH", then the channel number; other devices
            // show their nickname.
            mViewBinding.toolbarTitle.setText(mDevice.getDeviceId() + "-CH" + mDevice.getChannelNumber());
        } else {
            mViewBinding.toolbarTitle.setText(mDevice.getNickName());
        }
        // Removes any compound drawables from the title view.
        mViewBinding.toolbarTitle.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public Class<PlaybackPlayerViewModel> getViewModel() {
        return PlaybackPlayerViewModel.class;
    }

    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // In fullscreen, back only returns to portrait. Otherwise the web fragment handles
            // back itself, and the activity finishes for other tabs.
        } else if (currentFragment instanceof CloudPlaybackWebFragment) {
            ((CloudPlaybackWebFragment) currentFragment).onKeyBackPressed();
        } else {
            finish();
        }
    }

    /**
     * Set by each call to selectItem to the fragment it shows; routes back presses, NVR title taps
     * and configuration changes.
     */
    Fragment currentFragment = null;

    private void onTabChanged(int index) {
        mCurrentTab = tabList.get(index);
        mSelectIndex = index;
        selectItem(index);
    }

    /**
     * Hides both known fragments, then shows or adds the one for position. Fragments are found by
     * their class-name tags, so switching tabs reuses an existing instance and keeps its state.
     * The cloud slot is the player fragment when cloud is enabled and the web introduction
     * fragment otherwise. Any position other than 0 or 1 leaves both hidden and currentFragment
     * unchanged.
     */
    private void selectItem(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment cloudFragment;
        if (mDevice.isEnableCloud()) {
            cloudFragment = fragmentManager.findFragmentByTag(CloudPlaybackFragment.class.getSimpleName());
        } else {
            cloudFragment = fragmentManager.findFragmentByTag(CloudPlaybackWebFragment.class.getSimpleName());
        }
        if (cloudFragment != null) {
            transaction.hide(cloudFragment);
        }

        Fragment cardFragment = fragmentManager.findFragmentByTag(CardPlaybackFragment.class.getSimpleName());
        if (cardFragment != null) {
            transaction.hide(cardFragment);
        }

        switch (position) {
            case 0:
                if (mDevice.isEnableCloud()) {
                    if (cloudFragment == null) {
                        cloudFragment = CloudPlaybackFragment.newInstance(mTitle, mDevice, mPlayStartTime);
                        transaction.add(mViewBinding.flFragContainer.getId(), cloudFragment, CloudPlaybackFragment.class.getSimpleName());
                    } else {
                        transaction.show(cloudFragment);
                    }
                    this.currentFragment = cloudFragment;
                } else {
                    if (cloudFragment == null) {
                        // May be null when no usable login is cached; passed to the web fragment
                        // as is.
                        String cloudUrl = getCloudIntroduceUrl();
                        cloudFragment = CloudPlaybackWebFragment.newInstance(mDevice, cloudUrl);
                        transaction.add(mViewBinding.flFragContainer.getId(), cloudFragment, CloudPlaybackWebFragment.class.getSimpleName());
                    } else {
                        transaction.show(cloudFragment);
                    }
                    this.currentFragment = cloudFragment;
                }
                break;

            case 1:
                if (cardFragment == null) {
                    cardFragment = CardPlaybackFragment.newInstance(mTitle, mDevice, mPlayStartTime);
                    transaction.add(mViewBinding.flFragContainer.getId(), cardFragment, CardPlaybackFragment.class.getSimpleName());
                } else {
                    transaction.show(cardFragment);
                }
                this.currentFragment = cardFragment;
                break;
        }
        transaction.commit();
    }

    /**
     * Builds the cloud introduction URL from the cached login and the device. It returns null when
     * no login is cached or when openId, accessToken or deviceId is empty; iotId and nickname are
     * added without checks.
     */
    private String getCloudIntroduceUrl() {
        String openId = "";
        String accessToken = "";
        String deviceId = "";

        boolean isLogin = true;
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (loginData != null && loginData.getData() != null) {
            RespLoginData.DataDTO loginUserInfo = loginData.getData();
            openId = loginUserInfo.getOpenId();
            accessToken = loginUserInfo.getAccessToken();
            deviceId = mDevice.getDeviceId();
        } else {
            isLogin = false;
        }
        if (isLogin && !TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(deviceId)) {
            Map<String, String> params = new HashMap<>();
            params.put("Authorization", SOUI_client_secret);
            params.put("AnjToken", accessToken);
            params.put("openId", openId);
            params.put("deviceId", deviceId);
            params.put("iotId", mDevice.getIotId());
            params.put("deviceName", mDevice.getNickName());
            params.put("clientId", SOUI_client_secret);

            // The encoded parameters are appended directly after NetAPI.CLOUD_INTRODUCE.
            return NetAPI.CLOUD_INTRODUCE + HttpUtils.mapToQueryParams(params);
        } else {
            return null;
        }
    }

    //改变控制栏配置并调用对于Fragment适配配置改变
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.dTag("config", "onConfigurationChanged---------" + TAG);
        // Reads the activity's current configuration rather than newConfig; any orientation other
        // than portrait or landscape changes neither isFullScreen nor the layout, but the fragment
        // is still notified.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 当前是竖屏
            isFullScreen = false;
            StatusBarUtil.showSystemUI(this);
            initPortLayoutView();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 当前是横屏
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(this);
            initLandLayoutView();
        }
        // Only the two player fragments are told about full screen; the web fragment gets no
        // notice.
        if (currentFragment instanceof CardPlaybackFragment) {
            ((CardPlaybackFragment) currentFragment).onMyConfigurationChanged(isFullScreen);

        } else if (currentFragment instanceof CloudPlaybackFragment) {
            ((CloudPlaybackFragment) currentFragment).onMyConfigurationChanged(isFullScreen);
        }
    }

    /**
     * Landscape layout: the window goes full screen and the toolbar loses its top margin, turns
     * transparent and is hidden, and the tabs are hidden.
     */
    private void initLandLayoutView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lp = (RelativeLayout.LayoutParams) mViewBinding.mainToolbar.getLayoutParams();
        lp.topMargin = 0;
        mViewBinding.mainToolbar.setLayoutParams(lp);
        mViewBinding.mainToolbar.setBackgroundColor(Color.TRANSPARENT);
        showToolbarView(false);
        hideTabsView(true);
    }

    /**
     * Showing uses the same eligibility rules as initData; when the device does not qualify, the
     * tabs keep their current visibility, which is GONE after landscape.
     */
    private void hideTabsView(boolean isHide) {
        if (isHide) {
            mViewBinding.tabsTitle.setVisibility(View.GONE);
        } else {
            if (mDevice.getOwned() == 1) {//非分享
                if (mDevice.isSupportCloud()) {
                    mViewBinding.tabsTitle.setVisibility(View.VISIBLE);
                }
            } else {//分享
                if (mDevice.isSupportCloud() && mDevice.isEnableCloud()) {
                    mViewBinding.tabsTitle.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Portrait layout restores the white toolbar and tabs but does not restore the toolbar's top
     * margin set to 0 in landscape.
     */
    private void initPortLayoutView() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewBinding.mainToolbar.setBackgroundColor(
                getResources().getColor(R.color.white)
        );
        showToolbarView(true);
        hideTabsView(false);
    }

    private void showToolbarView(boolean isShow) {
        mViewBinding.mainToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //----------------------------------------------------------------------------------------------
    public PlaybackPlayerActivity2() {
        // Created on the main looper in the constructor so it exists before the first onResume
        // posts to it.
        this.rotationHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rotationHandler != null) {
            // Drops any pending rotation task so it cannot run against a destroyed activity.
            rotationHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置延迟任务，ALLOW_ROTATION_DELAY_MS后允许横竖屏旋转
        rotationHandler.postDelayed(this::allowRotationIfActive, ALLOW_ROTATION_DELAY_MS);
    }

    /**
     * Switching to SCREEN_ORIENTATION_USER lets the device rotate under the user's rotation
     * setting, replacing any fixed orientation requested earlier; skipped once the activity is
     * finishing or destroyed.
     */
    private void allowRotationIfActive() {
        if (!isFinishing() && !isDestroyed()) {
            // 若Activity仍处于活动状态，允许横竖屏旋转
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    /**
     * Only changes the text; the NVR arrow and click handler set in initListener stay as they are.
     */
    public void refreshTitle(String deviceName) {
        mViewBinding.toolbarTitle.setText(deviceName);
    }

    /**
     * 传入空的Bundle，不保存任何状态
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Bundle bundle = new Bundle();
        super.onSaveInstanceState(bundle);
    }
}
