/*
 * Shows an NVR device's information screen and drives its reboot, firmware-update and delete
 * actions over a peer-to-peer XML channel. initData reads the CommonDevice from the launching
 * intent, checks that it is online and has a capability string, builds the settings rows from that
 * string, then calls loadData to find the panel device and request system info (message 1012). The
 * version row starts an update check (1098); a "2" reply leads to an upgrade request (1099), after
 * which 1012 is polled until loadConfigToUI parses a version. mInUpgradeState links
 * showUpdateDialog to loadConfigToUI, and panelDevice, set in loadData, is shared by every send.
 * Deleting goes through VideoRecorderSetViewModel, whose LiveData results are handled in
 * registerViewModelObserver.
 */
package com.bravavio.ac18pro.module.nvr_info;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityNvrInfoBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.nvr_main_info.NvrMainDeviceInfoActivity;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.NvrSubIpcInfoActivity;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.nvr_alarm_push_setting.NvrAlarmPushSettingActivity;
import com.bravavio.ac18pro.module.video_recorder_set.VideoRecorderSetViewModel;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.com.NetSDK_OTA;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NvrInfoActivity extends BaseActivity<ActivityNvrInfoBinding, NvrInfoViewModel> {
    public static final String TAG = "NvrInfoActivity";
    /**
     * Intent extra key; startActivity writes the device under it and initData reads it back.
     */
    private static final String intent_key_device = "device";
    CommonDevice mCommonDevice;
    /**
     * Looked up in loadData from GlobalVariable.sPanelDeviceMap by the device's iotId, so it stays
     * null until then and also after a failed lookup; the reboot and update handlers send through
     * it.
     */
    PanelDevice panelDevice;

    private Dialog loadingDialog;
    private SettingsItem siNvrChannels;
    SettingsItem siNvrVersion;
    private SettingsItem siNvrInfo;
    private VideoRecorderSetViewModel videoRecorderSetViewModel;

    /**
     * Set to true when an upgrade is confirmed. loadConfigToUI clears it after the first version
     * string that parses, and while it is true, parse failures leave the version text unchanged.
     */
    private boolean mInUpgradeState;

    private SettingsItem siDeviceModel;

    private SettingsItem siNvrReboot;

    private SettingsItem siAlarmPushSetting;
    /**
     * True when the cached capability string contains "alarm_push"; it decides whether the alarm
     * push row is built.
     */
    private boolean alarmPushSettingSupport;
    public static final String ALARM_PUSH = "alarm_push";

    /**
     * True when the cached capability string contains "nvr_reboot"; it decides whether the reboot
     * row is built.
     */
    private boolean nvrRebootSupport;
    public static final String NVR_REBOOT = "nvr_reboot";

    /**
     * Set on a "2" update-check result and cleared when the upgrade-timeout dialog is
     * acknowledged.
     */
    boolean isDeviceNewFirmware;

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_nvr_info;
    }

    @Override
    public Class<NvrInfoViewModel> getViewModel() {
        return NvrInfoViewModel.class;
    }

    @Override
    public void initData() {
        //初始化公用的对象参数
        mCommonDevice = (CommonDevice) this.getIntent().getSerializableExtra(intent_key_device);
        videoRecorderSetViewModel = new VideoRecorderSetViewModel();
        //检测设备状态
        checkDeviceState();
        String extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
        LogUtils.dTag(TAG, "能力集：" + extraCapabilities);
        // A plain substring test. For example, "alarm_push,nvr_reboot" sets both this flag and
        // nvrRebootSupport, and an empty or null string clears both.
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains(ALARM_PUSH)) {
            alarmPushSettingSupport = true;
        } else {
            alarmPushSettingSupport = false;
        }
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains(NVR_REBOOT)) {
            nvrRebootSupport = true;
        } else {
            nvrRebootSupport = false;
        }
        // initItemViews reads both capability flags, so it must run after they are set. loadData
        // then fills in the rows that it creates.
        initItemViews();
        loadData();
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> this.finish());
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.device_sys_info));
        mViewBinding.btnDeleteDevice.setOnClickListener(v -> deleteDevice());
    }

    @Override
    public void registerViewModelObserver() {

        // Fires once the unbind started from deleteDevice succeeds: it closes the loading dialog,
        // shows the message, returns to the home screen and closes this screen. It relies on
        // initData having created videoRecorderSetViewModel.
        videoRecorderSetViewModel.unBindDeviceSuccess.observe(this, s -> {
            hideLoading();
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
            goHome(this);
            this.finish();
        });
        // On a failed unbind only the loading dialog closes, so the user stays here and can retry.
        videoRecorderSetViewModel.unBindDeviceFailed.observe(this, s -> {
            hideLoading();
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        });

    }

    /**
     * 检测设备状态
     */
    private void checkDeviceState() {
        // Any status other than 1 counts as offline. The notice is dismissed after 1500 ms, but
        // the screen stays open.
        if (mCommonDevice.getStatus() != 1) {
            mViewBinding.waitSpinView.hide();
            WaitDialog.show(this, getString(R.string.device_offline_tips));
            Handler h = new Handler(Looper.getMainLooper());
            h.postDelayed(() -> {
                TipDialog.dismiss();
            }, 1500);
        } else {
            String extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
            // An online device with no cached capabilities gets a notice, and the screen closes
            // 1500 ms later. Initialisation still carries on until then.
            if (TextUtils.isEmpty(extraCapabilities)) {
                mViewBinding.waitSpinView.hide();
                WaitDialog.show(this, getString(R.string.device_no_support));
                Handler h = new Handler(Looper.getMainLooper());
                h.postDelayed(() -> {
                    TipDialog.dismiss();
                    this.finish();
                }, 1500);
            }
            mCommonDevice.setExtraCapabilities(extraCapabilities);
        }
    }

    /**
     * 初始化选项
     */
    private void initItemViews() {
        /*
        设备型号
         */
        siDeviceModel = new SettingsItem(this);
        siDeviceModel.initMine(R.drawable.empty, getResources().getString(R.string.device_model), "", false)
                .setRootPaddingTopBottom(10, 10)
                .setLeftIconSize(0, 0)
                .setTextContentColor(R.color.black)
                .setTextContentSize(16);
        // Rows are appended in order: model, version, channel count, optional alarm push, optional
        // reboot, and system info last. The model and version texts start empty and are filled by
        // loadConfigToUI or by the failure branch of realLoadData.
        mViewBinding.rootContainer.addView(siDeviceModel);
        /*
         NVR版本
         */
        siNvrVersion = new SettingsItem(this);
        siNvrVersion.initMine(R.drawable.empty, getResources().getString(R.string.nvr_version), "", true)
                .setRootPaddingTopBottom(10, 10)
                .setLeftIconSize(0, 0)
                .setTextContentSize(16)
                .setTextContentColor(R.color.black)
                .setOnRootClickListener(v -> {

                    // Without settings permission the row only shows a toast. Otherwise it starts
                    // the update-check flow.
                    if (!mCommonDevice.isSettingsSupport()) {
                        Toast.makeText(NvrInfoActivity.this, getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    checkNvrMainDeviceUpdate();
                }, 1);
        mViewBinding.rootContainer.addView(siNvrVersion);

        /*
          NVR通道数 有子设备
         */
        siNvrChannels = new SettingsItem(this);
        siNvrChannels.initMine(R.drawable.empty, getResources().getString(R.string.nvr_channel), "", true)
                .setRootPaddingTopBottom(10, 10)
                .setLeftIconSize(0, 0)
                .setTextContentSize(16)
                .setTextContentColor(R.color.black)
                .setDividerBottomHeight(0f)// 设置分割线高度为0
                .setOnRootClickListener(v -> {
                    // Same permission gate as the version row, here before opening the sub-IPC
                    // channel list.
                    if (!mCommonDevice.isSettingsSupport()) {
                        Toast.makeText(NvrInfoActivity.this, getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    NvrSubIpcInfoActivity.startActivity(NvrInfoActivity.this, mCommonDevice);
                }, 2);
        mViewBinding.rootContainer.addView(siNvrChannels);
        // 设置 通道数
        siNvrChannels.setRightText(String.valueOf(mCommonDevice.getChannelCount()));

        // The row is built only when the capability string names alarm push, and it is added to
        // the layout only with settings permission. Without permission the object exists but is
        // never shown.
        if (alarmPushSettingSupport) {
            siAlarmPushSetting = new SettingsItem(this);
            siAlarmPushSetting.initMine(R.drawable.empty, getResources().getString(R.string.alarm_push_set), "", true)
                    .setRootPaddingTopBottom(10, 10)
                    .setLeftIconSize(0, 0)
                    .setTextContentSize(16)
                    .setTextContentColor(R.color.black)
                    .setDividerBottomHeight(0f)// 设置分割线高度为0
                    .setOnRootClickListener(v -> {
                        NvrAlarmPushSettingActivity.startActivity(NvrInfoActivity.this, mCommonDevice);
                    }, 3);
            if (mCommonDevice.isSettingsSupport()) {
                mViewBinding.rootContainer.addView(siAlarmPushSetting);
            }
        }
        // Same rule as the alarm push row: a "nvr_reboot" capability is needed to build it, and
        // settings permission to show it.
        if (nvrRebootSupport) {
            siNvrReboot = new SettingsItem(this);
            siNvrReboot.initMine(R.drawable.empty, getResources().getString(R.string.reboot), "", true)
                    .setRootPaddingTopBottom(10, 10)
                    .setLeftIconSize(0, 0)
                    .setTextContentSize(16)
                    .setTextContentColor(R.color.black)
                    .setDividerBottomHeight(0f)// 设置分割线高度为0
                    .setOnRootClickListener(v -> {
                        rebootDevice();
                    }, 4);
            if (mCommonDevice.isSettingsSupport()) {
                mViewBinding.rootContainer.addView(siNvrReboot);
            }

        }
        /*
          NVR信息
         */
        siNvrInfo = new SettingsItem(this);
        siNvrInfo.initMine(R.drawable.empty, getString(R.string.device_sys_info), "", true)
                .setRootPaddingTopBottom(10, 10)
                .setLeftIconSize(0, 0)
                .setTextContentSize(16)
                .setTextContentColor(R.color.black)
                .setDividerBottomHeight(0f)//最后一个 设置分割线高度为0
                .setOnRootClickListener(v -> {
                        // A main NVR, one that is not a sub-device, opens the NVR main-device info
                        // screen. Everything else opens the generic device info screen.
                        if (mCommonDevice.isNVR() && !mCommonDevice.getSubDevice()) {
                            NvrMainDeviceInfoActivity.startActivity(this, mCommonDevice);
                        } else {
                            DeviceInfoSetActivity.startActivity(this, mCommonDevice);
                        }
                }, 5);
        mViewBinding.rootContainer.addView(siNvrInfo);
    }

    /**
     * Asks for confirmation, then sends system control message 1007 addressed to the device's
     * channel number. Only a successful reply gives feedback. A failed reply is silent, and
     * exceptions are only printed.
     */
    private void rebootDevice() {
        // 重启确认弹窗
        TipDialogs.showQuestionDialog(this, getString(R.string.tip),
                getString(R.string.tip_reboot_qestion),
                getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // panelDevice is still null when loadData found no entry in the global
                            // map.
                            if (panelDevice == null) {
                                Toast.makeText(NvrInfoActivity.this, NvrInfoActivity.this.getString(R.string.set_device_config_timeout), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (panelDevice.isInit()) {
                                LogUtils.dTag(TAG, "reqXml:");

                                String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(
                                        mCommonDevice.getChannelNumber(),
                                        "SYSTEM_CONTROL_MESSAGE", 1007, "");

                                LogUtils.dTag(TAG, "messages:" + reqXml);
                                PrivateProtocolUtil.p2PSendXml(panelDevice,
                                        reqXml.getBytes(), 1007,
                                        (msgType, result) -> {
                                            if (msgType) {
                                                Toast.makeText(NvrInfoActivity.this,
                                                        NvrInfoActivity.this.getString(R.string.send_reboot_cmd_success),
                                                        Toast.LENGTH_SHORT).show();
                                            }

                                        });
                            } else {
                                Toast.makeText(NvrInfoActivity.this, NvrInfoActivity.this.getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, getString(R.string.cancel));
    }


    /**
     * The spinner starts only for an online device. The panel device is then taken from the global
     * map and, when it is not yet initialised, initialised first; realLoadData runs only once init
     * succeeds.
     */
    private void loadData() {
        if (mCommonDevice.getStatus() == 1) {
            mViewBinding.waitSpinView.show();
        }

        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());

        if (panelDevice == null) {
            Toast.makeText(NvrInfoActivity.this, getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
            return;
        }

        if (panelDevice.isInit()) {
            realLoadData();
        } else {
            // 初始化设备
            panelDevice.init(this, (msgType, result) -> {
                if (!msgType) {
                    ToastUtil.showShort(getString(R.string.get_device_info_timeout));
                    NvrInfoActivity.this.finish();
                    return;
                }
                realLoadData();
            });
        }

    }

    /**
     * Requests system info (1012) with channel -1. Unlike the other sends here, it uses
     * PrivateProtocolUtil2 and passes the application context. A success goes to loadConfigToUI; a
     * failure marks the version as unavailable and falls back to the model stored on the device.
     */
    private void realLoadData() {
        LogUtils.dTag("xtm", "reqXml:");

        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(
                -1,
                "SYSTEM_CONTROL_MESSAGE", 1012, "");

        LogUtils.dTag("xtm", "messages:" + reqXml + ",device iotId:" + mCommonDevice.getIotId() + ",panelDevice iotId:" + panelDevice.getIotId());
        PrivateProtocolUtil2.p2PSendXml(getApplication(), "", panelDevice,
                reqXml.getBytes(), 1012,
                (msgType, result) -> {
                    if (msgType) {
                        SystemInfoResponse systemInfo = (SystemInfoResponse) result;
                        loadConfigToUI(systemInfo);
                    } else {
                        LogUtils.dTag(TAG, "nvr版本信息获取失败");
                        siNvrVersion.setRightText(getString(R.string.nvr_info_get_failed));
                        siDeviceModel.setRightText(mCommonDevice.getDeviceModel());
                    }

                });
    }

    /**
     * Called both for the first load and from every upgrade polling tick. The spinner is hidden on
     * any successful parse, and during an upgrade that first successful parse also ends the
     * upgrade state.
     */
    final void loadConfigToUI(SystemInfoResponse systemInfo) {

        try {

            String fileSystemVersion = systemInfo.getXmlTopsee().getMessageBody().getResponseParam().getFileSystemVersion();
            int versionStart = fileSystemVersion.indexOf(" V");

            // The model is everything before " V" and the version runs from " V" up to " build",
            // trimmed. For example, "X9 V2.1.0 build 230101" gives model "X9" and version
            // "V2.1.0". If either marker is absent, substring throws, and
            // the catch shows the version as unavailable and hides the spinner, unless an upgrade
            // is in progress.
            String nvrVersion = fileSystemVersion.substring(versionStart, fileSystemVersion.indexOf(" build"));
            String modelNumber = fileSystemVersion.substring(0, versionStart);
            nvrVersion = nvrVersion.trim();
            siNvrVersion.setRightText(nvrVersion);
            siDeviceModel.setRightText(modelNumber);
            if (mInUpgradeState) {
                mViewBinding.waitSpinView.hide();
                mInUpgradeState = false;

            } else {
                mViewBinding.waitSpinView.hide();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // During an upgrade, failed parses are ignored so the countdown text set by the
            // polling listener stays visible.
            if (!mInUpgradeState) {
                mViewBinding.waitSpinView.hide();
                siNvrVersion.setRightText(getString(R.string.nvr_info_get_failed));
                siDeviceModel.setRightText(mCommonDevice.getDeviceModel());
            }
        }
    }

    /**
     * Handles the reply to the 1098 update check. A null result string throws at equals and lands
     * in the catch, which shows the latest-version toast. A result outside "2", "-1" and "1"
     * changes nothing.
     */
    final void needUpdate(CheckHardWareUpdate updateResult) {
        try {

            CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParam = updateResult.getXmlTopsee().getMessageBody().getResponseParam();
            String result = responseParam.getResult();
            responseParam.getLatestVersion();
            // Result "2" hides the spinner, marks new firmware and asks to upgrade. "-1" hides the
            // spinner and reports the latest version. "1" does the same.
            if (result.equals("2")) {
                //2  表示存在新的固件版本
                mViewBinding.waitSpinView.hide();
                isDeviceNewFirmware = true;
                showUpdateDialog();

            } else if (result.equals("-1")) {
                mViewBinding.waitSpinView.hide();
                Toast.makeText(this, getResources().getString(R.string.version_latest), Toast.LENGTH_SHORT).show();

            } else if (result.equals("1")) {
                // 1 表示已经为最新固件版本
                mViewBinding.waitSpinView.hide();
                Toast.makeText(this, getResources().getString(R.string.version_latest), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.version_latest), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 检测更新
     */
    private void checkNvrMainDeviceUpdate() {

        String message = NvrInfoActivity.this.getString(R.string.nvr_check_update);
        TipDialogs.showQuestionDialog(this, getString(R.string.tip),
                message,
                getString(R.string.ok), (dialog, which) -> {
                    mViewBinding.waitSpinView.show(22, 4, new LoadingSpinView.OnLoadingStatusListener() {
                        @Override
                        public void onLoadingInterval() {
                            // Each interval tick resends the 1098 update check while the panel
                            // device is initialised. A tick before init, or without a panel
                            // device, sends nothing.
                            if (panelDevice != null && panelDevice.isInit()) {
                                LogUtils.dTag("xtm", "reqXml:");
                                String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(
                                        -1,
                                        "SYSTEM_CONTROL_MESSAGE", 1098, "");

                                LogUtils.dTag("xtm", "messages:" + reqXml);
                                mViewBinding.waitSpinView.show();
                                PrivateProtocolUtil.p2PSendXml(panelDevice,
                                        reqXml.getBytes(),  1098,
                                        (msgType, result) -> {
                                            // Each successful reply, one per tick that sends, goes
                                            // to needUpdate. Failed replies are dropped, and the
                                            // next tick simply tries again.
                                            if (msgType) {
                                                CheckHardWareUpdate checkHardWareUpdate = (CheckHardWareUpdate) result;
                                                needUpdate(checkHardWareUpdate);
                                            }

                                        });
                            }
                        }

                        @Override
                        public void onLoadingTimeout() {
                            mViewBinding.waitSpinView.hide();
                            Toast.makeText(NvrInfoActivity.this, R.string.start_upgrade_timeout, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onLoadingRemainTime(int remainT) {

                        }
                    });

                }, getString(R.string.cancel));
    }

    /**
     * 显示固件升级弹窗
     */
    private void showUpdateDialog() {
        TipDialogs.showQuestionDialog(this, getString(R.string.tip),
                getString(R.string.upgrade_tip),
                getString(R.string.begin_upgrade), (dialog, which) -> {
                    // Set before anything is sent, so every loadConfigToUI call made during
                    // polling already sees the upgrade state.
                    mInUpgradeState = true;
                    if (panelDevice.isInit()) {
                        LogUtils.dTag("xtm", "reqXml:");
                        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(
                                -1, "SYSTEM_CONTROL_MESSAGE", 1099, "");
                        LogUtils.dTag("xtm", "messages:" + reqXml);
                        mViewBinding.waitSpinView.show();
                        PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(),
                                1099, (msgType, result) -> {
                                    if (msgType) {
                                        NetSDK_OTA.NetSDK_StartUpgradeOrProgress startUpgrade = (NetSDK_OTA.NetSDK_StartUpgradeOrProgress) result;
                                        // Result "0" means the upgrade started. The info dialog
                                        // cannot be cancelled, and its button closes the screen.
                                        // Any other result only shows a failure toast.
                                        if (startUpgrade.Result.equals("0")) {
                                            TipDialogs.showNormalInfoDialog(NvrInfoActivity.this, this.getString(R.string.tip),
                                                    this.getString(R.string.start_upgrade_success), ((dialog1, which1) -> {
                                                        NvrInfoActivity.this.finish();
                                                    })).setCanCancel(false);
                                        } else {
                                            ToastUtils.showShort(R.string.upgrade_start_fail);
                                        }
                                    }
                                });
                    } else {
                        Toast.makeText(NvrInfoActivity.this, getString(R.string.get_device_info_timeout),
                                Toast.LENGTH_SHORT).show();
                    }

                    //*********************************更新中的代码块**********************************//
                    //  > 升级指示信息
                    mViewBinding.waitSpinView.show(360, 5, new LoadingSpinView.OnLoadingStatusListener() {
                        @Override
                        public void onLoadingInterval() {
                            try {
                                // Each tick asks for system info with the device's channel number
                                // rather than -1, and feeds every successful reply to
                                // loadConfigToUI.
                                if (panelDevice.isInit()) {

                                    LogUtils.dTag("xtm", "reqXml:");
                                    String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(
                                            mCommonDevice.getChannelNumber(),
                                            "SYSTEM_CONTROL_MESSAGE", 1012, "");
                                    LogUtils.dTag("xtm", "messages:" + reqXml);
                                    PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(),
                                            1012, (msgType, result) -> {
                                                if (msgType) {
                                                    SystemInfoResponse systemInfo = (SystemInfoResponse) result;
                                                    loadConfigToUI(systemInfo);
                                                }
                                            });
                                } else {
                                    Toast.makeText(NvrInfoActivity.this, NvrInfoActivity.this.getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadingTimeout() {
                            // On timeout the version row keeps the plain upgrading text.
                            // Acknowledging the dialog re-enables the row and clears the
                            // new-firmware flag.
                            siNvrVersion.setRightText(NvrInfoActivity.this.getString(R.string.upgrading));
                            TipDialogs.showNormalInfoDialog(NvrInfoActivity.this, NvrInfoActivity.this.getString(R.string.tip),
                                    NvrInfoActivity.this.getString(R.string.upgrade_timeout), ((dialog1, which1) -> {
                                        siNvrVersion.setEnabled(true);
                                        isDeviceNewFirmware = false;
                                    })).setCanCancel(false);
                        }

                        @Override
                        public void onLoadingRemainTime(int remainT) {

                            // Shows the countdown, for example remainT 120 gives the upgrading
                            // text followed by "(120s)".
                            siNvrVersion.setRightText(NvrInfoActivity.this.getString(R.string.upgrading) + "(" + remainT + "" + "s)");
                        }
                    });

                }, getString(R.string.cancel));

    }

    /**
     * Builds a 32-character mask with "1" only at the device's channel index. For example, channel
     * 2 gives "001" followed by 29 zeros, and a channel outside 0 to 31 gives all zeros. The mask
     * is put on a single REQUEST_PARAM element, which is serialised with gb2312 encoding and no
     * XML declaration. Any exception yields an empty string.
     */
    private String makeStartUpgradeReqXml() {
        String mask = "";
        for (int i = 0; i < 32; i++) {
            if (i == mCommonDevice.getChannelNumber()) {
                mask += "1";
            } else {
                mask += "0";
            }
        }
        try {

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();

            Document document = builder.newDocument();

            Element response_param = document.createElement("REQUEST_PARAM");
            document.appendChild(response_param);
            response_param.setAttribute("ChannelMask", mask);

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            transformer.transform(new DOMSource(document), new StreamResult(printWriter));

            return writer.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an existing HomeActivity and removes the screens
     * above it. The value 61 goes to the home screen under the refresh key.
     */
    private void goHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data_refresh_intent_type_key", 61);
        context.startActivity(intent);
    }

    /**
     * 删除设备
     */
    private void deleteDevice() {
        MessageDialog.show(this,
                getString(R.string.tip),
                getString(R.string.do_you_delete_this_device, mCommonDevice.getNickName()),
                getString(R.string.ok),
                getString(R.string.cancel))
                .setOnCancelButtonClickListener(((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    return false;
                })).setOnOkButtonClickListener((baseDialog, v) -> {
            showLoading();
            videoRecorderSetViewModel.unBindDevice(NvrInfoActivity.this, mCommonDevice);
            baseDialog.doDismiss();
            return false;
        });
    }

    /**
     * Builds a new dialog on every call, replacing the previous reference in loadingDialog.
     */
    private void showLoading() {
        loadingDialog = createLoadingDialog(this, getString(R.string.unbind_device_waiting));
        loadingDialog.show();
    }

    private void hideLoading() {
        // Guards against a hide before any show and against a dialog the user already closed with
        // back.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Inflates the loading layout and sets the message only when it is non-empty, otherwise the
     * layout's own text stays. It also stores the dialog in loadingDialog. The dialog can be
     * closed with back but not by touching outside it.
     */
    public Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);

        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        if (!TextUtils.isEmpty(msg)) {
            tipTextView.setText(msg);
        }
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        // 设置布局
        loadingDialog.setContentView(v);
        Window dialogWindow = loadingDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return loadingDialog;
    }

    /**
     * Puts the device as a Serializable under the key that initData reads, then starts this screen
     * from the given context.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, NvrInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(intent_key_device, device);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
