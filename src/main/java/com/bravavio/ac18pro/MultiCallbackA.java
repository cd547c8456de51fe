/*
 * Adapts a single object to many one-method callback interfaces: each instance keeps a target
 * object and a classId. Each interface method casts target to the type it expects and passes it,
 * with the callback's own arguments, to a static helper on that type. Methods implemented for
 * several callers switch on classId to pick the helper, so a caller must pair the target with the
 * matching classId; methods without a switch ignore classId. A mismatch surfaces as a
 * ClassCastException when the callback fires, not at construction.
 */
package com.bravavio.ac18pro;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.arch.core.util.Function;
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.YuvToJpegProcessor;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.ContextCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.ScanQrAndVoceConfigNetWorkActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.SearchDeviceByLanViewModel;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.module.friend_permission.ModifyFriendPermissionActivity;
import com.bravavio.ac18pro.module.gun_ball_playback.PlayBackGunBallViewModel;
import com.bravavio.ac18pro.module.home.fragment.mine.web.WebEngineerActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.tool.GetAliDeviceHelper;
import com.bravavio.ac18pro.module.lan_playback.LanPlaybackActivity;
import com.bravavio.ac18pro.module.message_push_set.MessagePushSetActivity;
import com.bravavio.ac18pro.module.msg_setting.MsgSettingActivity;
import com.bravavio.ac18pro.module.networklog.ApiInfo;
import com.bravavio.ac18pro.module.networklog.ApiListAdapter;
import com.bravavio.ac18pro.module.networklog.device_list.DeviceListDebugActivity;
import com.bravavio.ac18pro.module.networklog.g4info.NetworkLogActivity;
import com.bravavio.ac18pro.module.playback_lt.PlaybackPlayerLtActivity2;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.module.quick_preview.QuickPreviewActivity;
import com.bravavio.ac18pro.module.rec_config_setting.RecConfigSettingActivity;
import com.bravavio.ac18pro.module.share_device.DeviceShareActivity;
import com.bravavio.ac18pro.module.tool_disk_calculator.ToolDiskCalculatorActivity;
import com.bravavio.ac18pro.util.ipc_alarm.GetIpcAlarmHelper;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.bravavio.ac18pro.view.tabs.CustomTabsLayout;
import com.aliyun.alink.business.devicecenter.config.BaseProvisionStrategy;
import com.aliyun.alink.business.devicecenter.utils.TimerUtils;
import com.developer.filepicker.controller.NotifyItemChecked;
import com.developer.filepicker.view.FilePickerDialog;
import com.framework.common_lib.ui.tag_group.TagGroup;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.common.util.concurrent.ListenableFuture;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.suke.widget.SwitchButton;

import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.impl.SearchIPCEngine;

import java.util.List;

/**
 * An instance is only meaningful through the interface it was built for; calling any other method
 * casts target to an unrelated type.
 */
public final class MultiCallbackA implements CallbackToFutureAdapter.Resolver, Function, InputConnectionCompat.OnCommitContentListener, DefaultRefreshHeaderCreator, SearchIPCEngine.OnIPCSearchedListener, GetAliDeviceHelper.IDataCallBack, TagGroup.OnTagClickListener, OnInputDialogButtonClickListener, GetIpcAlarmHelper.IDataCallBack, ActivityResultCallback, OnCreateBodyViewListener, SwitchButton.OnCheckedChangeListener, ApiListAdapter.OnExecuteListener, CustomTabsLayout.ITabSelect, TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener, SettingsItem.OnArrowClickListener, TimerUtils.ITimerCallback, NotifyItemChecked, SynchronizationGuard.CriticalSection {
    // 选择回调分支的编号
    public final int classId;
    // 回调转发的目标对象
    public final Object target;

    /**
     * Nothing is checked here; a null target passes every cast and reaches the helper as null.
     */
    public MultiCallbackA(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public void OnIPCSearched(NetSDK_IPC_ENTRY netSDK_IPC_ENTRY) {
        // target must be a ScanQrAndVoceConfigNetWorkActivity; each searched camera entry is
        // passed straight on.
        ScanQrAndVoceConfigNetWorkActivity.$r8$lambda$_tIPpoFo5I04zML1Z4c1nGZimt8((ScanQrAndVoceConfigNetWorkActivity) this.target, netSDK_IPC_ENTRY);
    }

    @Override
    public Object apply(Object input) {
        // Here target is a Context and input is a CameraX instance; the helper's result is
        // returned unchanged.
        return ProcessCameraProvider.$r8$lambda$x2He92ysOWiNPFFF5_Huz2puQT4((Context) this.target, (CameraX) input);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Ids 1 to 5 each select a helper; any other id, such as 0 or 6, falls to the
        // YuvToJpegProcessor branch. Example: classId 3 with a DeferrableSurface target returns
        // that helper's value for the completer.
        switch (this.classId) {
            case 1:
                return WaitForRepeatingRequestStart.$r8$lambda$_HpZLGdVlo5PYQsAgho5h_VDB4Y((WaitForRepeatingRequestStart) this.target, completer);
            case 2:
                return CameraRepository.$r8$lambda$EVR2_LFGuegIUMqvZY9O12S_ZVM((CameraRepository) this.target, completer);
            case 3:
                return DeferrableSurface.$r8$lambda$2bNbZSrwzPE_6VUuBbHBM9VrhXU((DeferrableSurface) this.target, completer);
            case 4:
                return LiveDataObservable.$r8$lambda$DTQl2TjsJw2q_1DsAXZ5y6fSWXY((LiveDataObservable) this.target, completer);
            case 5:
                return Futures.$r8$lambda$XTux3ACV68DNtllDeHhwL_zb7Yw((ListenableFuture) this.target, completer);
            default:
                return YuvToJpegProcessor.$r8$lambda$8_uxwovPn9hQ7qGQs_ECIcbmOBw((YuvToJpegProcessor) this.target, completer);
        }
    }

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
        // Requires target to be the App instance; the passed context is ignored and the header is
        // themed from the application, matching App.initSmartReFresh.
        App app = (App) this.target;
        return new MaterialHeader(app).setColorSchemeColors(ContextCompat.getColor(app, R.color.common_accent_color));
    }

    @Override
    public Object execute() {
        // Only 28 reaches EventStore.cleanUp; any other id, e.g. 27, casts target to
        // ClientHealthMetricsStore and returns its loaded metrics.
        switch (this.classId) {
            case 28:
                return ((EventStore) this.target).cleanUp();
            default:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
        }
    }

    @Override
    public void notifyCheckBoxIsClicked() {
        // The checkbox click carries no data, so only the FilePickerDialog held as target is
        // passed on.
        FilePickerDialog.$r8$lambda$K5Smtx7wByagPKtGGWEOa2V29ik((FilePickerDialog) this.target);
    }

    @Override
    public void onActivityResult(Object result) {
        // The untyped result is cast to ActivityResult, so this instance must be registered with a
        // contract that produces that type.
        WebEngineerActivity.$r8$lambda$0Cona2V3837i7LCcxOEZ9NvIR88((WebEngineerActivity) this.target, (ActivityResult) result);
    }

    @Override
    public void onAlarmListCallBack(boolean success, List list, String message) {
        // target is cast to the callback interface, not to the view model itself, so any
        // implementer of IEventMsgCallBack is accepted.
        PlayBackGunBallViewModel.$r8$lambda$q6D4k3sxK7Y6MX4W_e3OIHpZZOU((PlayBackGunBallViewModel.IEventMsgCallBack) this.target, success, list, message);
    }

    @Override
    public void onArrowClick(View view) {
        ToolDiskCalculatorActivity.$r8$lambda$LIKzR2aSmdD3dwMJqB3Z6_xdrv4((ToolDiskCalculatorActivity) this.target, view);
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // 16 and 17 select their settings screens; any other id goes to RecConfigSettingActivity.
        switch (this.classId) {
            case 16:
                MessagePushSetActivity.$r8$lambda$iLj_N4ZgMfenMaQThMu_2SkRWtc((MessagePushSetActivity) this.target, switchButton, isChecked);
                return;
            case 17:
                MsgSettingActivity.$r8$lambda$_60PBHPu_oDkw7Pozk1lSPziHd0((MsgSettingActivity) this.target, switchButton, isChecked);
                return;
            default:
                RecConfigSettingActivity.$r8$lambda$VrbKS6oASeiBlko_JVBFp7deIB4((RecConfigSettingActivity) this.target, switchButton, isChecked);
                return;
        }
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View view, String inputText) {
        return ModifyFriendPermissionActivity.$r8$lambda$oiptJBwr0ZJSkcWllhhRuQYkVb4((ModifyFriendPermissionActivity) this.target, baseDialog, view, inputText);
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        // target is the View whose input connection received the content; the helper's boolean is
        // returned to the input framework as the handled result.
        return InputConnectionCompat.$r8$lambda$W5vh3RZmbJZXHbjpKG2oyXMz20Y((View) this.target, inputContentInfoCompat, flags, bundle);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        QuickPreviewActivity.$r8$lambda$ixKr0hBbVn2Qla8Jyjua6BYYrwg((QuickPreviewActivity) this.target, tab, position);
    }

    @Override
    public void onCreateBodyView(View view) {
        // target only needs to be an AppCompatActivity, not specifically a LanPlaybackActivity.
        LanPlaybackActivity.$r8$lambda$RwB19eCaVPPJfBamd_P2CbeWtfs((AppCompatActivity) this.target, view);
    }

    @Override
    public void onDeviceListCallBack(boolean success, List list, String message) {
        // Passes success, list and message unchanged to the view model held as target.
        SearchDeviceByLanViewModel.$r8$lambda$c1gk1e92ewDOVscKjwfZb_UgJFI((SearchDeviceByLanViewModel) this.target, success, list, message);
    }

    @Override
    public void onExecute(ApiInfo apiInfo) {
        // 18 selects the device-list debug screen; any other id is treated as NetworkLogActivity.
        switch (this.classId) {
            case 18:
                DeviceListDebugActivity.$r8$lambda$QeAFUGerHHw5rNdC5_vLLvHrUTk((DeviceListDebugActivity) this.target, apiInfo);
                return;
            default:
                NetworkLogActivity.$r8$lambda$89vHGTQE6e94RtL_e_uSrFJdN7M((NetworkLogActivity) this.target, apiInfo);
                return;
        }
    }

    @Override
    public void onRefresh() {
        // The refresh event carries no arguments, so only the DeviceShareActivity held as target
        // is passed.
        DeviceShareActivity.$r8$lambda$gdun2g_akCM05v_nUAKgZ28T2dc((DeviceShareActivity) this.target);
    }

    @Override
    public void onTabSelect(int position) {
        // 20 routes tab selection to PlaybackPlayerLtActivity2; any other id to
        // PlaybackPlayerActivity2.
        switch (this.classId) {
            case 20:
                PlaybackPlayerLtActivity2.$r8$lambda$GW984p0Jd5tWRhnv2zM_9eNuY7w((PlaybackPlayerLtActivity2) this.target, position);
                return;
            default:
                PlaybackPlayerActivity2.$r8$lambda$Y18eRBRpMD3larAaMHW_WtFuHaE((PlaybackPlayerActivity2) this.target, position);
                return;
        }
    }

    @Override
    public void onTagClick(String tag) {
        // The clicked tag text is passed with the BindDeviceActivity held as target.
        BindDeviceActivity.$r8$lambda$8sefGR7MCMdOakQqz8qLFAxvrEM((BindDeviceActivity) this.target, tag);
    }

    @Override
    public void onTimeout() {
        // The provisioning timeout is passed on with the strategy held as target.
        BaseProvisionStrategy.$r8$lambda$KC_JqCp5wEFgAzz2wklVAheXjf8((BaseProvisionStrategy) this.target);
    }
}
