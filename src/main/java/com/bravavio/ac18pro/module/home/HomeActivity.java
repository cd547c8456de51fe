/*
 * Runs the main screen: a swipe-disabled ViewPager2 holding four fragments (monitor, alarm
 * messages, local storage, mine), switched by a bottom navigation menu. The menu item ids in
 * menuIndexMap are kept in the same order as the fragment list, so an id's index is its page
 * index. onCreate forces font scale to 1 and schedules an app update check five seconds later.
 * initData builds the pages and then chains two permission prompts, notification first and overlay
 * window second, each skipped once the user has answered it. New intents carrying refresh type 61
 * return to the monitor page and reload its devices, and saved instance state is emptied on both
 * save and restore.
 */
package com.bravavio.ac18pro.module.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.cache.SpUtil;
import com.bravavio.ac18pro.databinding.ActivityHomeBinding;
import com.bravavio.ac18pro.databinding.DialogBanPermissionBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.about.AboutViewModel;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.AlarmMsgFragment;
import com.bravavio.ac18pro.module.home.fragment.local_storage.LocalStorageFragment;
import com.bravavio.ac18pro.module.home.fragment.mall.MallFragment;
import com.bravavio.ac18pro.module.home.fragment.mine.MineFragment;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorFragment;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRsp;
import com.bravavio.ac18pro.module.splash.SplashActivity;
import com.bravavio.ac18pro.module.system_setting.SystemSettingViewModel;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.getui.viewmodel.LtPushViewModel;
import com.bravavio.ac18pro.util.jaldezo.LtGlobalData;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.dialog.CustomXtmDialog;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.framework.common_lib.adapter.BaseFragmentStateAdapter;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeActivity extends BaseActivity<ActivityHomeBinding, HomeViewModel> {

    private static final String TAG = "HomeActivity";
    /**
     * Page 0 is the monitor page: it is both the first fragment and the first menu id.
     */
    private static final int defaultPosition = 0;
    /**
     * Menu item ids in page order, so indexOf(itemId) gives the page to show; for example
     * R.id.mine maps to 3. It must be filled in the same order as initFragments.
     */
    private final LinkedList<Integer> menuIndexMap = new LinkedList<>();
    /**
     * Updated only by showPageByIndex; onBackPressed uses it to pick the current fragment.
     */
    private int mCurrentPageIndex = 0;
    private List<Fragment> fragments;
    private AboutViewModel aboutViewModel;
    private SystemSettingViewModel systemSettingViewModel;
    private LtPushViewModel ltPushViewModel;
    private PackageInfo packInfo;
    /**
     * Main-thread handler with a single runnable: onCreate posts it and onDestroy removes it, so
     * the delayed update check cannot run after the activity is destroyed.
     */
    private final Handler mUpdateHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRequestUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            triggerAppUpdateCheck();
        }
    };


    /**
     * Both dialogs are built in initDialog. The check methods call isShowing and show on them
     * without null checks, so initDialog has to run before checkNotifyPermission.
     */
    private CustomXtmDialog notifyDialog;
    private CustomXtmDialog windowDialog;
    private DialogBanPermissionBinding notifyDialogBinding;
    private DialogBanPermissionBinding windowDialogBinding;

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The context is wrapped before the base class attaches it, so every resource this
        // activity loads uses a font scale of 1.
        super.attachBaseContext(fixFontScale(newBase));
    }

    /**
     * Returns a copy of the context whose configuration has fontScale forced to 1 when the system
     * value differs; for example, 1.3 becomes 1.0. Otherwise the same context is returned, and a
     * null context is returned as null.
     */
    private Context fixFontScale(Context context) {
        if (context == null) {
            return null;
        }

        Configuration config = context.getResources().getConfiguration();
        if (config == null) {
            return context;
        }
        if (config.fontScale != 1) {
            // The configuration is copied so that the context's own configuration object stays
            // unchanged.
            Configuration newConfig = new Configuration(config);
            newConfig.fontScale = 1;
            context = context.createConfigurationContext(newConfig);
        }

        return context;
    }

    @Override
    public Class<HomeViewModel> getViewModel() {
        // Creates the three extra view models scoped to this activity. systemSettingViewModel must
        // exist before getGlobalPushSwitchState uses it.
        aboutViewModel = new ViewModelProvider(this).get(AboutViewModel.class);
        systemSettingViewModel = new ViewModelProvider(this).get(SystemSettingViewModel.class);
        ltPushViewModel = new ViewModelProvider(this).get(LtPushViewModel.class);
        return HomeViewModel.class;
    }

    @Override
    public void registerViewModelObserver() {

    }

    @Override
    public void initData() {
        getWindow().setBackgroundDrawable(null);
        // With swiping off, the page changes only through the bottom menu or showPageByIndex.
        mViewBinding.homeViewPager.setUserInputEnabled(false);
        fragments = initFragments();
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(this, fragments);
        mViewBinding.homeViewPager.setAdapter(adapter);
        // With four pages and a limit of 4, every page stays within range of the current one, so
        // switching tabs does not destroy any fragment.
        mViewBinding.homeViewPager.setOffscreenPageLimit(4);
        // menuIndexMap must be filled before the long-click setup and any page selection, because
        // both read from it.
        initMenuIds();
        clearBottomNavigationViewLongClickToast();
        showPageByIndex(defaultPosition);
        mViewBinding.bottomNavigationView.getMenu().getItem(defaultPosition).setChecked(true);
        registerMyReceiver();
        // The dialogs must exist before checkNotifyPermission, which may show them.
        initDialog();
        checkNotifyPermission();
        getGlobalPushSwitchState();
    }

    @Override
    public void initListener() {
        mViewBinding.bottomNavigationView.setItemIconTintList(null);
        // Returning false stops the menu from marking the item itself. The check mark is set in
        // onPageSelected instead, which keeps the menu in step with the page.
        mViewBinding.bottomNavigationView.setOnItemSelectedListener(item -> {
            showPageByIndex(menuIndexMap.indexOf(item.getItemId()));
            return false;
        });

        mViewBinding.homeViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mViewBinding.bottomNavigationView.getMenu().getItem(position).setChecked(true);
                // Sets the status bar colour per page: the mine page uses the user-centre colour,
                // the monitor page uses the home background colour, and the others use white.
                if (position == menuIndexMap.indexOf(R.id.mine)) {
                    StatusBarUtil.setColor(HomeActivity.this, getResources().getColor(R.color.bg_user_center_color), 1);
                } else if (position == menuIndexMap.indexOf(R.id.monitor)) {
                    StatusBarUtil.setColor(HomeActivity.this, getResources().getColor(R.color.home_page_bg_color), 1);
                } else {
                    StatusBarUtil.setColor(HomeActivity.this, getResources().getColor(android.R.color.white), 1);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reset before super.onCreate, so the flag is already false while the base class
        // initialises.
        GlobalVariable.isLoggingOut = false;
        super.onCreate(savedInstanceState);
        // Copies the HTTP-mode flag from the account cache into the static AppUtils.isHttp; it
        // defaults to false when nothing is stored.
        AppUtils.isHttp = AccountCache.getBoolean("is_open_http_mod_key", false);

        checkAppUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dialogs are closed when the activity leaves the foreground. Because the permission
        // checks run only from initData and the dialog callbacks, the dialogs are not shown again
        // on return.
        dismissPermissionDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the static channel map so that its entries do not outlive this activity.
        clearStaticData();
        mUpdateHandler.removeCallbacks(mRequestUpdateRunnable);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // The bundle is cleared before the base restore, so restoration always sees empty state.
        savedInstanceState.clear();
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        // The framework writes into a throwaway bundle, so nothing is added to the real outgoing
        // state.
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this activity. A MallFragment page handles back itself; otherwise
        // the launcher is started, which sends the app to the background.
        if (fragments.get(mCurrentPageIndex) instanceof MallFragment) {
            ((MallFragment) fragments.get(mCurrentPageIndex)).onKeyBackPressed();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @NonNull
    private List<Fragment> initFragments() {
        ArrayList<Fragment> datas = new ArrayList<>();
        datas.add(MonitorFragment.newInstance());
        datas.add(AlarmMsgFragment.newInstance());
        datas.add(LocalStorageFragment.newInstance());
        datas.add(MineFragment.newInstance());
        return datas;
    }

    private void initMenuIds() {
        menuIndexMap.add(R.id.monitor);
        menuIndexMap.add(R.id.alarm_msg);
        menuIndexMap.add(R.id.local_storage);
        menuIndexMap.add(R.id.mine);
    }

    private void clearBottomNavigationViewLongClickToast() {
        ViewGroup v = (ViewGroup) mViewBinding.bottomNavigationView.getChildAt(0);
        for (int i = 0; i < menuIndexMap.size(); i++) {
            View temp = v.getChildAt(i);
            // A long-click listener that returns true consumes the long press, so the item shows
            // no tooltip. This assumes child 0 is the menu view and that its children are the item
            // views in menu order.
            temp.findViewById(menuIndexMap.get(i)).setOnLongClickListener(v1 -> true);
        }
    }

    public void showPageByIndex(int index) {
        mCurrentPageIndex = index;
        // Jumps to the page without animation; the index is recorded first so that onBackPressed
        // sees it.
        mViewBinding.homeViewPager.setCurrentItem(index, false);
    }

    private void registerMyReceiver() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the launch
        // intent.
        setIntent(intent);
        if (intent != null) {
            // -1 is used when the extra is missing and matches no refresh type.
            int intentType = intent.getIntExtra("data_refresh_intent_type_key", -1);
            // Posting runs the refresh on the main thread after onNewIntent has returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onRefreshIntent(intentType);
                }
            });
        }
    }

    private void onRefreshIntent(int type) {
        // Type 61 is the only type handled: it shows page 0 and, if the monitor fragment is
        // attached, asks it to reload devices. The isAdded check avoids calling into a detached
        // fragment.
        if (type == 61) {
            showPageByIndex(0);
            Fragment frag = fragments.get(0);
            if (frag != null && frag instanceof MonitorFragment) {
                MonitorFragment f = ((MonitorFragment) frag);
                if (f.isAdded()) {
                    f.reFreshDevice();
                }
            }
        }
    }

    private void checkAppUpdate() {
        try {
            // If the lookup fails, the error is only printed, packInfo keeps its previous value,
            // and the update check is still scheduled.
            packInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Removing before posting keeps at most one check pending; it runs 5000 ms later.
        mUpdateHandler.removeCallbacks(mRequestUpdateRunnable);
        mUpdateHandler.postDelayed(mRequestUpdateRunnable, 5000);
    }

    private void triggerAppUpdateCheck() {
        if (AApplication.getInstance() != null) {
            ((App) AApplication.getInstance()).tryShowAppUpdate();
        }
    }

    private void clearStaticData() {
        LtGlobalData.dataChannelHashMap.clear();
    }

    private void checkNotifyPermission() {
        if (!XXPermissions.isGranted(this, "android.permission.NOTIFICATION_SERVICE")) {
            // When notification access is missing, the dialog is shown unless the user has already
            // answered it or it is already open. In those cases the window check runs at once. The
            // window dialog therefore only appears after the notification step is finished, never
            // at the same time.
            if (!SpUtil.getInstance(this).get("user_cancel_notify_permission", false) && !notifyDialog.isShowing()) {
                notifyDialog.show();
            } else {
                checkWindowPermission();
            }
        } else {
            checkWindowPermission();
        }
    }

    private void checkWindowPermission() {
        // The window dialog opens only when the permission is missing, the user has not answered
        // it before, and it is not already showing.
        if (!XXPermissions.isGranted(this, "android.permission.SYSTEM_ALERT_WINDOW")
                && !SpUtil.getInstance(this).get("user_cancel_window_permission", false)
                && !windowDialog.isShowing()) {
            windowDialog.show();
        }
    }

    private void initDialog() {
        initNotifyPermissionDialog();
        initWindowPermissionDialog();
    }

    private void initNotifyPermissionDialog() {
        notifyDialogBinding = DialogBanPermissionBinding.inflate(getLayoutInflater());
        // The callback fills in the dialog's texts and connects its buttons on the binding
        // inflated just above.
        notifyDialog = new CustomXtmDialog(this, notifyDialogBinding.getRoot(), (dialog, rootView) -> {
            notifyDialogBinding.tvSubTitle.setText(getString(R.string.apply_permission));
            // The permission_name format string takes the permission label twice.
            notifyDialogBinding.tvContent.setText(String.format(getResources().getString(R.string.permission_name), getString(R.string.notification_bar), getString(R.string.notification_bar)));
            notifyDialogBinding.btnConfirm.setText(getString(R.string.go_authorization));
            notifyDialogBinding.btnCancel.setText(getString(R.string.cancel));
            notifyDialogBinding.btnCancel.setOnClickListener(v -> {
                notifyDialog.dismiss();
                // Cancel and confirm both store the flag, so this dialog is never offered again,
                // whatever the user chooses.
                SpUtil.getInstance(this).put("user_cancel_notify_permission", true);
                checkWindowPermission();
            });
            notifyDialogBinding.btnConfirm.setOnClickListener(v -> {
                notifyDialog.dismiss();
                SpUtil.getInstance(this).put("user_cancel_notify_permission", true);
                // A tip overlay stays visible during the system request. Both callbacks dismiss it
                // and then move on to the window check, so the window prompt follows whether
                // access was granted or denied.
                Dialog notifyMaskPermission = PermissionMaskUtils.showTips(this, "android.permission.NOTIFICATION_SERVICE", getResources().getString(R.string.notify_premisson));
                XXPermissions.with(this)
                        // 申请单个权限
                        .permission("android.permission.NOTIFICATION_SERVICE")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                if (notifyMaskPermission.isShowing()) {
                                    notifyMaskPermission.dismiss();
                                }
                                LogUtils.dTag("notifyTag", "permissions:" + allGranted);
                                checkWindowPermission();
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                // The library's default denial handling runs before the overlay is
                                // closed.
                                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                if (notifyMaskPermission.isShowing()) {
                                    notifyMaskPermission.dismiss();
                                }
                                checkWindowPermission();
                            }
                        });
            });

        });
    }

    private void initWindowPermissionDialog() {
        windowDialogBinding = DialogBanPermissionBinding.inflate(getLayoutInflater());
        windowDialog = new CustomXtmDialog(this, windowDialogBinding.getRoot(), (dialog, rootView) -> {
            windowDialogBinding.tvSubTitle.setText(getString(R.string.apply_permission));
            windowDialogBinding.tvContent.setText(String.format(getResources().getString(R.string.permission_name), getString(R.string.system_alert_window), getString(R.string.system_alert_window)));
            windowDialogBinding.btnConfirm.setText(getString(R.string.go_authorization));
            windowDialogBinding.btnCancel.setText(getString(R.string.cancel));
            windowDialogBinding.btnCancel.setOnClickListener(v -> {
                windowDialog.dismiss();
                SpUtil.getInstance(this).put("user_cancel_window_permission", true);
            });
            windowDialogBinding.btnConfirm.setOnClickListener(v -> {
                windowDialog.dismiss();
                // As with the notification dialog, both buttons store the flag. No further check
                // is chained, because this is the last prompt.
                SpUtil.getInstance(this).put("user_cancel_window_permission", true);
                Dialog windowMaskPermission = PermissionMaskUtils.showTips(this, "android.permission.SYSTEM_ALERT_WINDOW", getString(R.string.system_alert_window_tips));
                XXPermissions.with(this)
                        // 申请单个权限
                        .permission("android.permission.SYSTEM_ALERT_WINDOW")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                if (windowMaskPermission.isShowing()) {
                                    windowMaskPermission.dismiss();
                                }
                                LogUtils.dTag("notifyTag", "permissions:" + allGranted);
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                if (windowMaskPermission.isShowing()) {
                                    windowMaskPermission.dismiss();
                                }
                                LogUtils.dTag("notifyTag", "permissions:doNotAskAgain=" + doNotAskAgain);
                            }

                        });
            });
        });
    }

    /**
     * The null checks cover a call made before initDialog has run.
     */
    public final void dismissPermissionDialog() {
        if (notifyDialog != null && notifyDialog.isShowing()) {
            notifyDialog.dismiss();
        }

        if (windowDialog != null && windowDialog.isShowing()) {
            windowDialog.dismiss();
        }
    }

    private void getGlobalPushSwitchState() {
        // Reads the cached login response. Only a non-null pushOn value changes anything: "1"
        // turns push on and any other value turns it off. The result is written to both the static
        // LtGlobalData.AliPushSwtich and the settings view model, and a missing response leaves
        // both unchanged.
        LTLoginRsp ltLoginData = CacheUtils.getObject("sp_key_lt_loginData_obj", LTLoginRsp.class);
        boolean pushOn = false;
        if (ltLoginData != null) {
            if (ltLoginData.getPushOn() != null) {
                LtGlobalData.AliPushSwtich = pushOn = ltLoginData.getPushOn().equals("1");
                systemSettingViewModel.setUserNoticeSettings(pushOn);
            }
        }
    }

    private void makeGetuiIntent() {
        // Builds an intent for SplashActivity with push-scheme data, payload and task extras,
        // limited to this package and flagged CLEAR_TOP, then converts it to an intent-scheme URI
        // string.
        Intent intent = new Intent(this,
                SplashActivity.class);

        intent.setData(Uri.parse("gtpushscheme://com.getui.push/detail?"));
        intent.setPackage(getPackageName());
        intent.putExtra("payload", "payloadStr");
        intent.putExtra("gttask", "");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.toUri(Intent.URI_INTENT_SCHEME);

    }

}
