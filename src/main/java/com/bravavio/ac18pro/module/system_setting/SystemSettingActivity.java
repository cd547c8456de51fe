/*
 * Shows a settings screen that loads saved flags from CacheUtils, AccountCache and LtGlobalData
 * into switches and writes each toggle back to the same store. The saved developer-mode flag
 * decides whether the logcat-window and device-debug rows are shown. Toggling the push switch
 * starts two requests: one through SystemSettingViewModel to set the notice mode, and one through
 * LtPushViewModel to set the push switch. If the push-switch request fails, the switch goes back
 * to LtGlobalData.AliPushSwtich. The ignore flag keeps these code-driven switch changes from
 * starting new requests.
 */
package com.bravavio.ac18pro.module.system_setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.CommonRspAIot99StateBean;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.databinding.ActivitySystemSettingBinding;
import com.bravavio.ac18pro.global_data.ConfigUtils;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRsp;
import com.bravavio.ac18pro.module.networklog.device_list.DeviceListDebugActivity;
import com.bravavio.ac18pro.module.permission_set.PermissionSetActivity;
import com.bravavio.ac18pro.service.LogcatFloatWindowService;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.getui.viewmodel.LtPushViewModel;
import com.bravavio.ac18pro.util.jaldezo.LtGlobalData;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.hjq.permissions.XXPermissions;
import com.suke.widget.SwitchButton;

public class SystemSettingActivity extends BaseActivity<ActivitySystemSettingBinding, SystemSettingViewModel> {
    public static final String TAG = SystemSettingActivity.class.getSimpleName();
    /**
     * Created in getViewModel and used only by switchLtPush, so it must be set before the push
     * switch is toggled.
     */
    private LtPushViewModel       ltPushViewModel;
    // Suppresses the push switch listener while the switch is set from code
    private boolean               ignore        = false;

    @Override
    public Class<SystemSettingViewModel> getViewModel() {
        // Obtained from the same ViewModelProvider owner as the screen's own view model, so it
        // lasts for the same lifecycle.
        ltPushViewModel = new ViewModelProvider(this).get(LtPushViewModel.class);
        return SystemSettingViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.static_sys_setting));

        // Same key that onHideChannelChanged writes, so the switch shows the value saved on the
        // last toggle.
        boolean isHideNvrChannel = CacheUtils.getBoolean(ConfigUtils.getHideNvrChannelKeyString());
        mViewBinding.switchButtonHideChannel.setChecked(isHideNvrChannel);

        // The developer-mode flag is only read here. When it is false, the logcat and device-debug
        // rows are hidden, although their switch states are still loaded.
        boolean isOpenDevelopMode = AccountCache.getBoolean("is_open_develop_mod_key", false);
        boolean isShowWindow      = AccountCache.getBoolean("is_show_develop_logcat_window_key", false);
        boolean isShowLowPower    = AccountCache.getBoolean("show_low_power_level_key", false);
        mViewBinding.switchShowLogcat.setChecked(isShowWindow);
        mViewBinding.switchShowPower.setChecked(isShowLowPower);
        if (isOpenDevelopMode) {
            mViewBinding.llShowLogcat.setVisibility(View.VISIBLE);
            mViewBinding.llGetDeviceDebug.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llShowLogcat.setVisibility(View.GONE);
            mViewBinding.llGetDeviceDebug.setVisibility(View.GONE);
        }

        // Listeners are attached after the setChecked calls above, so loading saved values does
        // not start the logcat service or rewrite the cache.
        mViewBinding.switchShowLogcat.setOnCheckedChangeListener(this::onLogcatWindowChanged);
        mViewBinding.switchShowPower.setOnCheckedChangeListener(SystemSettingActivity::onShowLowPowerChanged);
    }

    private void onLogcatWindowChanged(SwitchButton btn, boolean isChecked) {
        if (isChecked) {
            // The overlay window needs SYSTEM_ALERT_WINDOW. Without it the code shows a toast,
            // posts the switch back to off and returns before caching, so the stored flag stays as
            // it was.
            if (XXPermissions.isGranted(this, "android.permission.SYSTEM_ALERT_WINDOW")) {
                LogcatFloatWindowService.startMyService(this);
            } else {
                ToastUtil.showShort("请先开启悬浮窗权限！");
                btn.post(() -> btn.setChecked(false));
                return;
            }
        } else {
            LogcatFloatWindowService.stopMyService(this);
        }

        // Saved and passed to the app only after the service has started or stopped, so all three
        // agree on the same state.
        AccountCache.cache("is_show_develop_logcat_window_key", isChecked);
        App.intIotSmartLogcat(isChecked);
    }

    private static void onShowLowPowerChanged(SwitchButton btn, boolean isChecked) {
        AccountCache.cache("show_low_power_level_key", isChecked);
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // This listener is attached before the saved value is applied below, so applying that
        // value can call onHardwareFirstChanged.
        mViewBinding.switchButtonHideChannel.setOnCheckedChangeListener(SystemSettingActivity::onHideChannelChanged);
        mViewBinding.switchPlayerCodeButton.setOnCheckedChangeListener(SystemSettingActivity::onHardwareFirstChanged);
        boolean IS_LV_HARDWARE_FIRST = CacheUtils.getBoolean("sp_key_is_lv_decoder_strategy_hardware_first", false);
        // The global decoder flag is synced from the cache here, whether or not the switch state
        // changes.
        GlobalVariable.isLV_HARDWARE_FIRST = IS_LV_HARDWARE_FIRST;
        mViewBinding.switchPlayerCodeButton.setChecked(IS_LV_HARDWARE_FIRST);
        mViewBinding.llUserPermission.setOnClickListener(v -> {
            Intent intent = new Intent(this, PermissionSetActivity.class);
            startActivity(intent);
        });
        mViewBinding.switchButton.setOnCheckedChangeListener(this::onUserNoticeChanged);
        // ignore is raised around this setChecked so that showing the current push state does not
        // call onUserNoticeChanged and send requests.
        ignore = true;
        mViewBinding.switchButton.setChecked(LtGlobalData.AliPushSwtich);
        ignore = false;
        // Defaults to true when nothing is cached, unlike the other flags on this screen, which
        // default to false.
        boolean IS_SHOW_FULL_SCREEN_PREVIEW = CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true);
        mViewBinding.switchShowFullScreenPreview.setChecked(IS_SHOW_FULL_SCREEN_PREVIEW);
        mViewBinding.switchShowFullScreenPreview.setOnCheckedChangeListener(SystemSettingActivity::onFullScreenPreviewChanged);
        mViewBinding.btnEnterGetDeviceDebug.setOnClickListener(v -> {
            DeviceListDebugActivity.startActivity(SystemSettingActivity.this);
        });
    }

    /**
     * Sends the notice-mode request and the push-switch request one after the other. Only a failed
     * push-switch request reverts the switch; a notice-mode failure only shows a toast.
     */
    private void onUserNoticeChanged(SwitchButton btn, boolean isChecked) {
        if (ignore) return;
        mViewModel.setUserNoticeSettings(isChecked);
        switchLtPush(btn, isChecked);
    }

    private static void onFullScreenPreviewChanged(SwitchButton btn, boolean isChecked) {
        CacheUtils.cache("sp_key_is_show_full_screen_preview", isChecked);
    }

    @Override
    public void registerViewModelObserver() {
        mViewModel.setUserNoticeSettingsSuccess.observe(this,
                SystemSettingActivity::onSetUserNoticeSettingsSuccess);
        // Shows the failure text posted by setUserNoticeSettings, either a fixed prefix plus the
        // exception message or the server's localized message.
        mViewModel.setUserNoticeSettingsFailed.observe(this,
                (String errMsg) -> Toast.makeText(SystemSettingActivity.this, errMsg, Toast.LENGTH_SHORT)
                        .show());
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SystemSettingActivity.class);
        context.startActivity(intent);
    }

    private static void onHardwareFirstChanged(final SwitchButton view, final boolean isChecked) {
        // The global flag changes only when the cache write reports success, so memory never holds
        // a value that was not stored.
        boolean ska = CacheUtils.cache("sp_key_is_lv_decoder_strategy_hardware_first", isChecked);
        if (ska) {
            GlobalVariable.isLV_HARDWARE_FIRST = isChecked;
        }
    }

    private static void onHideChannelChanged(final SwitchButton view, final boolean isChecked) {
        CacheUtils.cache(ConfigUtils.getHideNvrChannelKeyString(), isChecked);
        // Posts to the shared device-list refresh LiveData so that observers reload the list with
        // the new hide-channel setting.
        EventBusManager.devListFreshLiveData.postValue(62);
    }

    private static void onSetUserNoticeSettingsSuccess(Boolean rsp) {
    }

    /**
     * On success, updates the global push flag. If a cached login object exists, it also stores
     * pushOn as "1" or "0", resets the coordinator session and gives it the current device list.
     * With no cached login object, only the global flag changes.
     */
    private void switchLtPush(SwitchButton view, Boolean open) {
        ltPushViewModel.setPushSwitch(open, new ICommonLiveData<CommonRspAIot99StateBean>() {
            @Override
            public void callback(CommonLiveDataRsp<CommonRspAIot99StateBean> dataRsp) {
                if (dataRsp.isSuccess()) {
                    LtGlobalData.AliPushSwtich = open;
                    LTLoginRsp LoginDataObj = CacheUtils.getObject("sp_key_lt_loginData_obj", LTLoginRsp.class);
                    if (LoginDataObj != null) {
                        LoginDataObj.setPushOn(open ? "1" : "0");
                        CacheUtils.cacheObject("sp_key_lt_loginData_obj", LoginDataObj);
                        LtGlobalData.coordinator.resetSession();
                        LtGlobalData.coordinator.onDeviceListReady(GlobalVariable.getZlDevices());
                    }
                } else {
                    ToastTools.showWarningTips(AppUtils.getApp(), dataRsp.getMsg(), 0);
                    // Posted to the switch's view so the revert runs on the main thread. It
                    // restores the last state the server accepted, and ignore stops that change
                    // from re-entering onUserNoticeChanged.
                    view.post(() -> {
                        ignore = true;
                        mViewBinding.switchButton.setChecked(LtGlobalData.AliPushSwtich);
                        ignore = false;
                    });
                }
            }
        });
    }
}
