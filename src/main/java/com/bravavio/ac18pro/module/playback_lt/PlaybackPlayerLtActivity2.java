/*
 * Hosts device playback with two tabs, cloud and memory card, swapping fragments inside one
 * container and using screen orientation as the full-screen switch. initData reads the device,
 * title and start time from the extras written by startActivity, picks the first tab and hands it
 * to selectItem, which hides both fragments, shows or adds the chosen one and stores it in
 * currentFragment. Tab clicks, the back key and orientation changes all act on currentFragment:
 * landscape hides the toolbar, tabs and system UI and tells the card or cloud fragment it is full
 * screen, and portrait reverses this. restoreOrientation either unlocks rotation or pins portrait,
 * and it runs after each tab change and 500 ms after each resume.
 */
package com.bravavio.ac18pro.module.playback_lt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import com.bravavio.ac18pro.databinding.ActivityPlaybackPlayerLtBinding;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.playback_lt.fragment.card.CardPlaybackFragment2;
import com.bravavio.ac18pro.module.playback_lt.fragment.cloud.CloudPlaybackFragment2;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud_web.CloudPlaybackWebFragment;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.net.http.HttpUtils;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PlaybackPlayerLtActivity2 extends BaseActivity<ActivityPlaybackPlayerLtBinding, PlaybackPlayerLtViewModel2> {
    private static final int TITLE_BAR_SIZE = 48;
    public static final String TAB_TIME_BAR = "PlaybackPlayerLtActivity2";
    /**
     * Set only in onConfigurationChanged, true in landscape; onBackPressed uses it to decide
     * between leaving full screen and leaving the screen.
     */
    private boolean isFullScreen = false;
    private RelativeLayout.LayoutParams toolbarLayoutParams;
    // 用于延迟恢复屏幕方向
    private Handler rotationHandler = new Handler(Looper.getMainLooper());
    private static final long ALLOW_ROTATION_DELAY_MS = 500;
    private CommonDevice mDevice;
    private static final String deviceIntentKey = "device";
    private static final String titleIntentKey = "title";
    public static final String TAG = PlaybackPlayerLtActivity2.class.getSimpleName();
    Fragment currentFragment = null;
    /**
     * Resolved once, when the class loads, from the application resources, so these labels follow
     * the language active at that moment.
     */
    private static String TAB_CLOUD = AppUtils.getApp().getString(R.string.tab_cloud);
    private static String TAB_CARD = AppUtils.getApp().getString(R.string.tab_card);
    private static final String startTimeIntentKey = "startTime";
    private String mCurrentTab;
    private int mSelectIndex;
    private String mTitle;
    private long mPlayStartTime;
    /**
     * Shared by all instances; index 0 is the cloud tab and index 1 the card tab, and
     * mSelectIndex, selectItem and onTabSelected all rely on that order.
     */
    private static ArrayList<String> tabList = new ArrayList<>();
    public static final String cloudIntentValue = "cloud";

    static {
        tabList.add(TAB_CLOUD);
        tabList.add(TAB_CARD);
    }

    /**
     * Returns a context whose fontScale is forced to 1.0, so the system font-size setting does not
     * enlarge this screen's text; a null context is passed back unchanged, and a context already
     * at 1.0 is returned as is.
     */
    private Context fixFontScale(Context originalContext) {
        if (originalContext == null) {
            return null;
        }

        Configuration configuration = originalContext.getResources().getConfiguration();
        if (configuration != null && configuration.fontScale != 1.0f) {
            Configuration newConfig = new Configuration(configuration);
            newConfig.fontScale = 1.0f;
            return originalContext.createConfigurationContext(newConfig);
        }

        return originalContext;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // 在 Activity attach之前注入修正后的 Context
        Context fixContext = fixFontScale(newBase);
        super.attachBaseContext(fixContext);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_playback_player_lt;
    }

    @Override
    public Class<PlaybackPlayerLtViewModel2> getViewModel() {
        return PlaybackPlayerLtViewModel2.class;
    }

    @Override
    public void initData() {
        // The device extra is required: mDevice is dereferenced right away, so an intent built
        // without startActivity's device argument fails here.
        mTitle = getIntent().getStringExtra(titleIntentKey);
        mPlayStartTime = getIntent().getLongExtra(startTimeIntentKey, 0);
        mDevice = (CommonDevice) getIntent().getSerializableExtra(deviceIntentKey);
        // Owned devices show the cloud tab whenever cloud is supported; shared devices need cloud
        // both supported and enabled. Otherwise the tab bar is hidden and the card tab is chosen.
        if (mDevice.getOwned() == 1) {
            if (mDevice.isSupportCloud()) {
                mViewBinding.tabsTitle.setVisibility(View.VISIBLE);
                mSelectIndex = 0;
            } else {
                mSelectIndex = 1;
                mViewBinding.tabsTitle.setVisibility(View.GONE);
            }
        } else {
            if (mDevice.isSupportCloud() && mDevice.isEnableCloud()) {
                mViewBinding.tabsTitle.setVisibility(View.VISIBLE);
                mSelectIndex = 0;
            } else {
                mViewBinding.tabsTitle.setVisibility(View.GONE);
                mSelectIndex = 1;
            }
        }

        // Any title other than exactly "cloud" forces the card tab, overriding the choice above.
        // For example, an owned cloud-capable device opened with title "cloud" stays on index 0,
        // but with a null title it moves to index 1 while its tab bar stays visible.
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
        // Going full screen is only allowed on the card tab or when cloud is enabled, so the cloud
        // introduction web page never turns to landscape; in landscape the button does nothing.
        mViewBinding.tvFullScreen.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mDevice.isEnableCloud() || mSelectIndex == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        // In portrait the toolbar back icon behaves like the back key outside full screen; in
        // landscape it only returns to portrait.
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (currentFragment instanceof CloudPlaybackWebFragment) {
                    ((CloudPlaybackWebFragment) currentFragment).onKeyBackPressed();
                } else {
                    finish();
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        mViewBinding.tabsTitle.setTabSelect(index -> {
            onTabSelected(index);
        });

        // Only NVR devices get the drop-down arrow and a title click that opens the channel
        // picker, and only while the card fragment is current.
        if (mDevice.isNVR()) {
            mViewBinding.toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    ContextCompat.getDrawable(this, R.drawable.baseline_arrow_drop_down_24),
                    null);
            mViewBinding.toolbarTitle.setOnClickListener(v -> {
                if (currentFragment instanceof CardPlaybackFragment2) {
                    ((CardPlaybackFragment2) currentFragment).clickNvrChannelTitle(v);
                }
            });
        } else {
            mViewBinding.toolbarTitle.setOnClickListener(null);
        }
    }

    /**
     * Rotation is re-evaluated on every tab switch because the allowed orientation depends on
     * mSelectIndex.
     */
    private void onTabSelected(int index) {
        mCurrentTab = tabList.get(index);
        mSelectIndex = index;
        selectItem(index);
        restoreOrientation();
    }

    @Override
    public void initToolbar() {
        if (mDevice.isNVR()) {
            // NVR titles carry the channel, e.g. nickname "Garage" on channel 3 shows
            // "Garage-CH3".
            mViewBinding.toolbarTitle.setText(mDevice.getNickName() + "-CH" + mDevice.getChannelNumber());
        } else {
            mViewBinding.toolbarTitle.setText(mDevice.getNickName());
        }

        // Clears any compound drawables already on the title.
        mViewBinding.toolbarTitle.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only returns to portrait and never finishes; otherwise the web
        // fragment handles back itself, and the activity finishes for other tabs.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (currentFragment instanceof CloudPlaybackWebFragment) {
            ((CloudPlaybackWebFragment) currentFragment).onKeyBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void registerViewModelObserver() {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.dTag("config", "onConfigurationChanged---------" + TAG);
        // The orientation is read from the activity resources rather than newConfig; a change to
        // neither portrait nor landscape leaves isFullScreen as it was but still notifies the
        // fragment.
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;

            // 退出全屏，恢复系统UI
            StatusBarUtil.showSystemUI(this);

            initPortLayoutView();
        } else if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;

            StatusBarUtil.hideSystemUI(this);

            initLandLayoutView();
        }
        // Only the card and cloud playback fragments are told about full screen; the web fragment
        // receives no call.
        if (currentFragment instanceof CardPlaybackFragment2) {
            ((CardPlaybackFragment2) currentFragment).onMyConfigurationChanged(isFullScreen);
        } else if (currentFragment instanceof CloudPlaybackFragment2) {
            ((CloudPlaybackFragment2) currentFragment).onMyConfigurationChanged(isFullScreen);
        }
    }

    private void initLandLayoutView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only the top margin is zeroed here; portrait mode does not set a margin back.
        toolbarLayoutParams = (RelativeLayout.LayoutParams) mViewBinding.mainToolbar.getLayoutParams();
        toolbarLayoutParams.topMargin = 0;
        mViewBinding.mainToolbar.setLayoutParams(toolbarLayoutParams);
        mViewBinding.mainToolbar.setBackgroundColor(0);
        showToolbarView(false);
        hideTabsView(true);
    }

    private void initPortLayoutView() {
        // 清除全屏标志，恢复窗口布局
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewBinding.mainToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        showToolbarView(true);
        hideTabsView(false);
    }

    private void restoreOrientation() {
        // Guarded because it can run from the delayed post in onResume after the activity has
        // begun finishing.
        if (!isFinishing() && !isDestroyed()) {
            // The web intro page stays in portrait, matching the full-screen button rule.
            setRequestedOrientation(mDevice.isEnableCloud() || mSelectIndex == 1
                    ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
                    : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Hiding is unconditional, but showing again follows the same owned or cloud rule as initData,
     * so a tab bar hidden there stays hidden after returning to portrait.
     */
    private void hideTabsView(boolean isHide) {
        if (isHide) {
            mViewBinding.tabsTitle.setVisibility(View.GONE);
        } else {
            if (mDevice.getOwned() == 1) {
                if (mDevice.isSupportCloud()) {
                    mViewBinding.tabsTitle.setVisibility(View.VISIBLE);
                }
            } else {
                if (mDevice.isSupportCloud() && mDevice.isEnableCloud()) {
                    mViewBinding.tabsTitle.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showToolbarView(boolean isShow) {
        mViewBinding.mainToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The superclass writes into a fresh bundle that is then dropped, so none of the state it
        // saves, including fragment state, reaches outState.
        Bundle emptyBundle = new Bundle();
        super.onSaveInstanceState(emptyBundle);
    }

    private void selectItem(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment cloudFragment;
        // Which cloud fragment is looked up depends on whether cloud is enabled, so only one of
        // the two cloud tags is ever hidden or shown by a given device.
        if (mDevice.isEnableCloud()) {
            cloudFragment = fm.findFragmentByTag("CloudPlaybackFragment2");
        } else {
            cloudFragment = fm.findFragmentByTag("CloudPlaybackWebFragment");
        }
        // Both existing fragments are hidden first so that exactly the one chosen below ends up
        // visible; fragments are kept and reused by tag instead of being replaced.
        if (cloudFragment != null) {
            transaction.hide(cloudFragment);
        }
        Fragment cardFragment = fm.findFragmentByTag("CardPlaybackFragment2");
        if (cardFragment != null) {
            transaction.hide(cardFragment);
        }

        switch (position) {
            case 0: {
                if (mDevice.isEnableCloud()) {       // 云存储开通
                    if (cloudFragment == null) {
                        cloudFragment = CloudPlaybackFragment2.newInstance(mTitle, mDevice, mPlayStartTime);
                        transaction.add(mViewBinding.flFragContainer.getId(),
                                cloudFragment,
                                "CloudPlaybackFragment2");
                    } else {
                        transaction.show(cloudFragment);
                    }
                } else {
                    if (cloudFragment == null) {
                        // The URL may be null when no login data is cached; the web fragment still
                        // gets created with that value.
                        String loadUrl = getCloudIntroduceUrl();
                        cloudFragment = CloudPlaybackWebFragment.newInstance(mDevice, loadUrl);
                        transaction.add(mViewBinding.flFragContainer.getId(),
                                cloudFragment,
                                "CloudPlaybackWebFragment");
                    } else {
                        transaction.show(cloudFragment);
                    }
                }
                // currentFragment must track the visible fragment because the back key, title
                // clicks and configuration changes all dispatch on its type.
                currentFragment = cloudFragment;
                break;
            }
            case 1: {
                if (cardFragment == null) {
                    cardFragment = CardPlaybackFragment2.newInstance(mTitle, mDevice, mPlayStartTime);
                    transaction.add(mViewBinding.flFragContainer.getId(),
                            cardFragment,
                            "CardPlaybackFragment2");
                } else {
                    transaction.show(cardFragment);
                }
                currentFragment = cardFragment;
                break;
            }
        }
        // Committed asynchronously; the fragment is attached on a later pass of the main thread,
        // not before this method returns.
        transaction.commit();
    }

    private String getCloudIntroduceUrl() {
        String getopenId = "";
        String accessToken = "";
        String deviceId = "";
        String clientId = "YOUR_CLIENT_ID";

        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        // deviceId is only filled in when login data exists, so without a cached login all three
        // stay empty and the method returns null.
        if (loginData != null && loginData.getData() != null) {
            RespLoginData.DataDTO dataDTO = loginData.getData();
            getopenId = dataDTO.getOpenId();
            accessToken = dataDTO.getAccessToken();
            deviceId = mDevice.getDeviceId();
        }

        String loadUrl = null;
        // All three of openId, access token and device id must be non-empty; if any is missing
        // there is no URL.
        if (!TextUtils.isEmpty(getopenId) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(deviceId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Authorization", clientId);
            map.put("AnjToken", accessToken);
            map.put("openId", getopenId);
            map.put("deviceId", deviceId);
            map.put("iotId", mDevice.getIotId());
            map.put("deviceName", mDevice.getNickName());
            map.put("clientId", clientId);

            // The map is turned into query parameters and appended to the base introduction
            // address; HashMap does not keep parameter order.
            loadUrl = NetAPI.CLOUD_INTRODUCE + HttpUtils.mapToQueryParams(map);
        }

        return loadUrl;
    }

    /**
     * Lets the hosted fragments replace the toolbar text, for example after an NVR channel change.
     */
    public void refreshTitle(String title) {
        mViewBinding.toolbarTitle.setText(title);
    }

    public static void startActivity(Context context, String title, CommonDevice device) {
        Intent intent = new Intent(context, PlaybackPlayerLtActivity2.class);
        intent.putExtra(titleIntentKey, title);
        intent.putExtra(deviceIntentKey, device);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument version, plus a start time that initData reads and passes to
     * either playback fragment; without it the start time defaults to 0.
     */
    public static void startActivity(Context context, String title, CommonDevice device, long startTime) {
        Intent intent = new Intent(context, PlaybackPlayerLtActivity2.class);
        intent.putExtra(titleIntentKey, title);
        intent.putExtra(deviceIntentKey, device);
        intent.putExtra(startTimeIntentKey, startTime);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 使用 Handler 延迟策略
        rotationHandler.postDelayed(this::restoreOrientation, ALLOW_ROTATION_DELAY_MS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 确保在 Activity 销毁时清除所有待处理的任务和消息
        if (rotationHandler != null) {
            // Passing null removes every pending callback and message, so a restoreOrientation
            // posted by onResume cannot run on a destroyed activity.
            rotationHandler.removeCallbacksAndMessages(null);
        }
    }
}
