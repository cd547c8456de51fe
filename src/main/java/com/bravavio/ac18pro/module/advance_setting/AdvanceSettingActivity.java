/*
 * Shows a device's advanced-settings screen. It decides which setting rows are visible from the
 * device kind, network type, capability string, any firmware-check response and a developer flag.
 * Each row tap opens another screen or sends a device command. Callers enter through a static
 * startActivity overload, which turns away unsupported NVRs and copies the cached capability
 * string onto the device. initData then reads the extras, runs checkAbility and, for
 * online-capable DEV_TYPE_ALI devices, opens a PanelDevice channel that onDestroy releases.
 * Restore, reboot and time sync each ask for confirmation, then send an XML control message built
 * by PrivateProtocolUtil; only time sync has a LAN path.
 */
package com.bravavio.ac18pro.module.advance_setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityAdvanceSettingBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.device_4g_config.DeviceMobileNetConfigActivity;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.device_location.DeviceLocationActivity;
import com.bravavio.ac18pro.module.firmware_update.FirmWareUpdateActivity;
import com.bravavio.ac18pro.module.firmware_update.bean.CheckFirmwareRsp;
import com.bravavio.ac18pro.module.g4_config_setting.G4ConfigSettingActivity;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.maintain.MaintainConfigActivity;
import com.bravavio.ac18pro.module.net_set.NetSetActivity;
import com.bravavio.ac18pro.module.privacy_cover.PrivacyCoverActivity;
import com.bravavio.ac18pro.module.video_encode.VideoEncodeActivity;
import com.bravavio.ac18pro.module.wifi_set.WifiSettingActivity;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.Locale;

import ipc.android.sdk.com.NetSDK_SyncTime;
import ipc.android.sdk.impl.FunclibAgent;

/**
 * mViewBinding, used by every method below, is not declared here and comes from BaseActivity with
 * the ActivityAdvanceSettingBinding type given as its first type argument.
 */
public class AdvanceSettingActivity extends BaseActivity<ActivityAdvanceSettingBinding, AdvanceSettingViewModel> {

    public final static String TAG = "AdvanceSettingActivity";
    /**
     * Both Intent extra keys are written by the startActivity overloads and read by initData, so
     * renaming one side alone makes initData read null.
     */
    private static final String intent_key_device = "device";
    private static final String intent_key_firmware = "firmware";

    /**
     * Set from the Intent in initData; every other method dereferences it, so nothing here may run
     * before initData.
     */
    CommonDevice mCommonDevice;
    /**
     * Null when the two-argument startActivity overload was used, which keeps the firmware-update
     * row hidden.
     */
    private CheckFirmwareRsp mCheckFirmwareRsp;
    /**
     * Created only in initData for non-LAN devices on the DEV_TYPE_ALI platform and null
     * otherwise, which is why onDestroy checks it.
     */
    PanelDevice panelDevice;

    /**
     * Keeps the one time-sync observer registered on the shared LAN LiveData, so a repeated sync
     * can remove the previous observer before adding a new one instead of stacking duplicate
     * toasts.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;

    /**
     * Applies the visibility rules in sequence, each later step overriding earlier ones. Example:
     * a non-NVR, non-LAN device with network type 2, a capability string lacking mobile_net and no
     * firmware response ends with net, encode, time, restore, reboot and info visible. The Wi-Fi
     * row is hidden by the network-type step, and the mobile and firmware rows stay hidden.
     */
    private void checkAbility() {
        String extCap = mCommonDevice.getExtraCapabilities();
        //默认所有功能都隐藏
        mViewBinding.llNetSet.setVisibility(View.GONE);
        mViewBinding.llMobileNetSet.setVisibility(View.GONE);
        mViewBinding.llWifiNetSet.setVisibility(View.GONE);
        mViewBinding.llVideoEncode.setVisibility(View.GONE);
        mViewBinding.llSycTimeToDevice.setVisibility(View.GONE);
        mViewBinding.llRestoreDevice.setVisibility(View.GONE);
        mViewBinding.llRebootDevice.setVisibility(View.GONE);
        mViewBinding.llDeviceInfo.setVisibility(View.GONE);

        // A gun-ball NVR gets the same rows as an IPC. A sub-device gets encode, time and network
        // but no Wi-Fi or restore. Any other NVR keeps only the reboot and info rows set just
        // below.
        if (mCommonDevice.isNVR()) {
            if (mCommonDevice.isGunBall()) {
                mViewBinding.llWifiNetSet.setVisibility(View.VISIBLE);

                mViewBinding.llVideoEncode.setVisibility(View.VISIBLE);
                mViewBinding.llSycTimeToDevice.setVisibility(View.VISIBLE);
                mViewBinding.llRestoreDevice.setVisibility(View.VISIBLE);
                mViewBinding.llNetSet.setVisibility(View.VISIBLE);
            } else if (mCommonDevice.getSubDevice()) {
                // 子设备
                mViewBinding.llVideoEncode.setVisibility(View.VISIBLE);
                mViewBinding.llSycTimeToDevice.setVisibility(View.VISIBLE);
                mViewBinding.llNetSet.setVisibility(View.VISIBLE);
                mViewBinding.llSycTimeToDevice.setVisibility(View.VISIBLE);
            }
        } else {//ipc
            mViewBinding.llNetSet.setVisibility(View.VISIBLE);
            mViewBinding.llWifiNetSet.setVisibility(View.VISIBLE);

            mViewBinding.llVideoEncode.setVisibility(View.VISIBLE);
            mViewBinding.llSycTimeToDevice.setVisibility(View.VISIBLE);
            mViewBinding.llRestoreDevice.setVisibility(View.VISIBLE);
        }
        // Shown for every device kind at this point, though the LAN step later hides reboot again.
        mViewBinding.llRebootDevice.setVisibility(View.VISIBLE);
        mViewBinding.llDeviceInfo.setVisibility(View.VISIBLE);

        //  判断网络类型 wifi/4g
        if (mCommonDevice.getNetworkType() == 1) {
            // Network type 1 alone shows the Wi-Fi row; any other value hides it, overriding
            // whatever the device-kind branch chose, even for an IPC.
            mViewBinding.llWifiNetSet.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llWifiNetSet.setVisibility(View.GONE);
        }

        // With an empty or null capability string the mobile row stays hidden from the first step.
        // Otherwise it needs both the mobile_net ability and settings support.
        if (!TextUtils.isEmpty(extCap)) {

            if (AbilityConfig.isSupport(mCommonDevice, "mobile_net") && mCommonDevice.isSettingsSupport()) {
                mViewBinding.llMobileNetSet.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llMobileNetSet.setVisibility(View.GONE);
            }

        }

        // Depends only on whether a firmware response came in the Intent, not on the device kind.
        if (mCheckFirmwareRsp != null) {
            mViewBinding.llDeviceFirmwareUpdate.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llDeviceFirmwareUpdate.setVisibility(View.GONE);

        }
        // Runs after the Wi-Fi, mobile and firmware steps, so it wins over them. The location and
        // maintenance rows below are still decided for LAN devices too.
        if (mCommonDevice.isLanDevice()) {
            // 局域网设备，只保留音视频编码、同步时间和设备信息
            mViewBinding.llNetSet.setVisibility(View.GONE);
            mViewBinding.llMobileNetSet.setVisibility(View.GONE);
            mViewBinding.llDeviceFirmwareUpdate.setVisibility(View.GONE);
            mViewBinding.llWifiNetSet.setVisibility(View.GONE);

            mViewBinding.llVideoEncode.setVisibility(View.VISIBLE);
            mViewBinding.llSycTimeToDevice.setVisibility(View.VISIBLE);
            mViewBinding.llRestoreDevice.setVisibility(View.GONE);

            mViewBinding.llRebootDevice.setVisibility(View.GONE);
            mViewBinding.llDeviceInfo.setVisibility(View.VISIBLE);
        }

        // The row becomes visible only when the location ability, settings support and the
        // DEV_TYPE_LANG_TAO platform all hold. If the ability check passes on another platform,
        // the row keeps whatever visibility it already had.
        if (AbilityConfig.isSupport(mCommonDevice, "location") && mCommonDevice.isSettingsSupport()) {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                // 平台1的设备显示设备位置
                mViewBinding.llLocationSet.setVisibility(View.VISIBLE);
            }
        } else {
            mViewBinding.llLocationSet.setVisibility(View.GONE);
        }

        // Developer mode is read from AccountCache with a default of false and alone controls the
        // timer-maintenance row.
        boolean isDevelopMod = AccountCache.getBoolean("is_open_develop_mod_key", false);
        mViewBinding.llTimerMaintain.setVisibility(isDevelopMod ? View.VISIBLE : View.GONE);

    }

    /**
     * Static with no arguments so initData can pass it as a method reference to
     * Handler.postDelayed.
     */
    private static void dismissTipDialog() {
        TipDialog.dismiss();
    }

    /**
     * Nothing is sent until the user confirms the dialog. False sends retain="null" with the plain
     * warning. True sends retain="network" and switches the warning to the keep-network text.
     */
    private void realRestore(boolean isRemainNet) {
        String reqXml;
        String warnMsg = getString(R.string.do_you_restore_devie);
        if (!isRemainNet) {
            reqXml = "<REQUEST_PARAM retain=\"null\"/>";
        } else {
            reqXml = "<REQUEST_PARAM retain=\"network\"/>";
            warnMsg = getString(R.string.do_you_restore_devie_remain_net);
        }

        TipDialogs.showQuestionDialog(this, getString(R.string.tip), "" + warnMsg, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    LogUtils.dTag(TAG, "reqXml:" + reqXml);
                    // The request is wrapped with the device channel number,
                    // SYSTEM_CONTROL_MESSAGE and command code 1002; the same code is passed to
                    // p2PSendXml so both ends agree.
                    String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                            AdvanceSettingActivity.this.mCommonDevice.getChannelNumber(),
                            "SYSTEM_CONTROL_MESSAGE",
                            1002,
                            reqXml);
                    LogUtils.dTag(TAG, "messages:" + messages);
                    // On the ALI platform the success toast waits for the send callback and
                    // appears only when it reports success. On other platforms the toast follows
                    // the sendGlobalChanelData call directly, with no reply awaited.
                    if (AdvanceSettingActivity.this.mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                        PrivateProtocolUtil.p2PSendXml(AdvanceSettingActivity.this.panelDevice, messages.getBytes(), 1002, (success, msg) -> {
                            if (success) {
                                Toast.makeText(AdvanceSettingActivity.this, getString(R.string.restore_device_success), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
                        Toast.makeText(AdvanceSettingActivity.this, getString(R.string.restore_device_success), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Failures while building or sending are only printed, so the user sees no
                    // message.
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }, getString(R.string.cancel));
    }

    /**
     * Status 1 is required; any other status shows the offline toast and no dialog. The send path
     * matches realRestore but uses empty request XML and command code 1007.
     */
    private void rebootDevice() {

        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, "" + getString(R.string.offline), Toast.LENGTH_SHORT).show();
        } else {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.tip_reboot_qestion), getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        String reqXml = "";
                        LogUtils.dTag(TAG, "reqXml:" + reqXml);
                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                                AdvanceSettingActivity.this.mCommonDevice.getChannelNumber(),
                                "SYSTEM_CONTROL_MESSAGE",
                                1007,
                                reqXml);
                        LogUtils.dTag(TAG, "messages:" + messages);
                        if (AdvanceSettingActivity.this.mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                            PrivateProtocolUtil.p2PSendXml(AdvanceSettingActivity.this.panelDevice, messages.getBytes(), 1007, (success, msg) -> {
                                if (success) {
                                    Toast.makeText(AdvanceSettingActivity.this, getString(R.string.send_reboot_cmd_success), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
                            Toast.makeText(AdvanceSettingActivity.this, getString(R.string.send_reboot_cmd_success), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }, getString(R.string.cancel));
        }
    }

    /**
     * The caller passes true when the device has the part_restore ability. That offers a bottom
     * menu where index 0 is a full restore and index 1 keeps network settings. False goes straight
     * to the full-restore confirmation.
     */
    private void restoreDevice(boolean isshwmenu) {

        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, "" + getString(R.string.offline), Toast.LENGTH_SHORT).show();
        } else {
            if (isshwmenu) {
                ArrayList<CharSequence> menuItems = new ArrayList<>();
                menuItems.add(getString(R.string.restore_deivie_all));
                menuItems.add(getString(R.string.restore_device_remain_net));

                BottomMenu bottomMenu = BottomMenu.show(this, menuItems, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        if (index == 0) {
                            realRestore(false);
                        } else if (index == 1) {
                            realRestore(true);
                        }
                    }
                });
                bottomMenu.setCancelButtonText(getString(R.string.cancel));

                bottomMenu.show();
            } else {
                realRestore(false);
            }
        }
    }

    @Override
    public Class<AdvanceSettingViewModel> getViewModel() {
        return AdvanceSettingViewModel.class;
    }

    /**
     * An NVR without isSupport gets a toast and no screen. For non-LAN devices the capability
     * string cached under the IoT id replaces the device's own before launch; LAN devices keep
     * theirs.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        if (commonDevice.isNVR()
                && !commonDevice.isSupport) {
            Toast.makeText(context, context.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, AdvanceSettingActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        if (!commonDevice.isLanDevice()) {
            String tEtCapabilities = AbilityCache.getExtraCapabilities(commonDevice.getIotId());
            commonDevice.setExtraCapabilities(tEtCapabilities);
        }

        context.startActivity(intent);
    }

    /**
     * Also passes the firmware response so the firmware-update row can show. Unlike the other
     * overload, it copies the cached capability string for every device, LAN ones included.
     */
    public static void startActivity(Context context, CommonDevice commonDevice, CheckFirmwareRsp checkFirmwareRsp) {
        if (commonDevice.isNVR()
                && !commonDevice.isSupport) {
            Toast.makeText(context, context.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, AdvanceSettingActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        intent.putExtra(intent_key_firmware, checkFirmwareRsp);

        String tEtCapabilities = AbilityCache.getExtraCapabilities(commonDevice.getIotId());
        commonDevice.setExtraCapabilities(tEtCapabilities);
        context.startActivity(intent);
    }

    /**
     * The extras must be read before checkAbility, which dereferences the device and tests the
     * firmware response.
     */
    @Override
    public void initData() {

        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mCheckFirmwareRsp = (CheckFirmwareRsp) getIntent().getSerializableExtra(intent_key_firmware);

        String title = getResources().getString(R.string.advanced_setting);
        mViewBinding.toolbar.toolbarTitle.setText(title);

        checkAbility();

        if (!mCommonDevice.isLanDevice()) {
            // An offline cloud device gets a wait dialog that the main-looper Handler dismisses
            // after 1500 ms. The screen stays open so the rows remain usable.
            if (mCommonDevice.getStatus() != 1) {
                //  设备本身是离线状态，提示等待,
                WaitDialog.show(this, getString(R.string.device_offline_tips));
                new Handler(Looper.getMainLooper()).postDelayed(AdvanceSettingActivity::dismissTipDialog, 1500L);
            }
            // PanelDevice init completes asynchronously. On failure the callback shows a
            // network-error toast and closes the screen. sycTimeToDevice checks isInit before
            // sending, since a tap can come before this callback.
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                //  对于IOT设备，使用panelDevice进行通信
                panelDevice = new PanelDevice(mCommonDevice.getIotId());
                panelDevice.init(this, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean b, Object o) {
                        if (!b){
                            ToastUtil.showShort(AdvanceSettingActivity.this.getString(R.string.network_error));
                            AdvanceSettingActivity.this.finish();
                        }
                    }
                });
            }
        }


    }

    /**
     * Also sets the privacy-cover row here instead of in checkAbility. It is hidden for LAN
     * devices and for NVRs that are neither gun-ball nor sub-device, and keeps its layout
     * visibility otherwise.
     */
    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener((v) -> {
            this.finish();
        });

        mViewBinding.llNetSet.setOnClickListener((v) -> {
            NetSetActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llMobileNetSet.setOnClickListener((v) -> {
            // The g4_config ability chooses G4ConfigSettingActivity over
            // DeviceMobileNetConfigActivity for the same mobile-network row.
            if (AbilityConfig.isSupport(mCommonDevice, "g4_config")) {
                G4ConfigSettingActivity.startActivity(this, mCommonDevice);
            } else {
                DeviceMobileNetConfigActivity.startActivity(this, mCommonDevice);
            }
        });
        mViewBinding.llWifiNetSet.setOnClickListener((v) -> {
            WifiSettingActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llVideoEncode.setOnClickListener((v) -> {
            VideoEncodeActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llSycTimeToDevice.setOnClickListener((v) -> {
            //  同步系统时间
            sycTimeToDevice();
        });
        // The part_restore ability decides whether restoreDevice offers the two-choice menu.
        mViewBinding.llRestoreDevice.setOnClickListener((v) -> {
            //  恢复出厂设置
            if (AbilityConfig.isSupport(mCommonDevice, "part_restore")) {
                restoreDevice(true);
            } else {
                restoreDevice(false);
            }
        });
        mViewBinding.llRebootDevice.setOnClickListener((v) -> {
            //  重启设备
            rebootDevice();
        });
        mViewBinding.llDeviceInfo.setOnClickListener((v) -> {
            //  设备详细信息
            DeviceInfoSetActivity.startActivity(this, mCommonDevice);
        });
        // The ALI platform opens FirmWareUpdateActivity with the stored response. Other platforms
        // open DeviceInfoSetActivity with the flag set to true.
        mViewBinding.llDeviceFirmwareUpdate.setOnClickListener((v) -> {
            //  进入更新界面
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                FirmWareUpdateActivity.startActivity(this, mCommonDevice, mCheckFirmwareRsp);
            } else {
                DeviceInfoSetActivity.startActivity(this, mCommonDevice, true);
            }
        });
        mViewBinding.llLocationSet.setOnClickListener((v) -> {
            DeviceLocationActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llTimerMaintain.setOnClickListener((v) -> {
            MaintainConfigActivity.startActivity(this, mCommonDevice);
        });
        if (mCommonDevice.isLanDevice()) {
            mViewBinding.llPrivacyCover.setVisibility(View.GONE);
        } else {
            if (mCommonDevice.isNVR() && !mCommonDevice.isGunBall()
                    && !mCommonDevice.getSubDevice()) {
                mViewBinding.llPrivacyCover.setVisibility(View.GONE);
            }
        }
        mViewBinding.llPrivacyCover.setOnClickListener(v -> {
            PrivacyCoverActivity.startActivity(this, mCommonDevice);
        });
    }

    /**
     * LAN devices skip the online check because their status is not consulted here. After
     * confirmation the request XML comes from NetSDK_SyncTime built with the default locale, sent
     * under command code 1005.
     */
    private void sycTimeToDevice() {
        if (!mCommonDevice.isLanDevice() && mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, "" + getString(R.string.offline), Toast.LENGTH_SHORT).show();
            return;
        }

        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.tip_sync_time_req), getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {

                    NetSDK_SyncTime netSDK_syncTime = new NetSDK_SyncTime(Locale.getDefault());

                    String reqXml = netSDK_syncTime.toXmlString();

                    LogUtils.dTag(TAG, "reqXml:" + reqXml);
                    String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                            AdvanceSettingActivity.this.mCommonDevice.getChannelNumber(),
                            "SYSTEM_CONTROL_MESSAGE",
                            1005,
                            reqXml);
                    LogUtils.dTag(TAG, "messages:" + messages);
                    // The LAN path sends the raw reqXml through FunclibAgent with the device's
                    // user handle, not the wrapped message. Success is shown only when the LAN
                    // LiveData emits a non-null result whose cmd is 1005. Observing with the
                    // activity as owner stops delivery once the screen is destroyed.
                    if (AdvanceSettingActivity.this.mCommonDevice.isLanDevice()) {
                        // Removing the previous observer first keeps exactly one sync observer
                        // attached, however many times the row is tapped.
                        if (currentActiveObserver != null) {
                            LanDeviceManager.lanSettingExchangeLiveData.removeObserver(currentActiveObserver);
                        }
                        currentActiveObserver = new Observer<EventMsg.LanSettingExchangeResult>() {
                            @Override
                            public void onChanged(EventMsg.LanSettingExchangeResult lanSettingExchangeResult) {
                                if (lanSettingExchangeResult == null){
                                    return;
                                }
                                if (lanSettingExchangeResult.cmd == 1005) {
                                    Toast.makeText(AdvanceSettingActivity.this, getString(R.string.time_sync_success), Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        LanDeviceManager.lanSettingExchangeLiveData.observe(AdvanceSettingActivity.this, currentActiveObserver);
                        FunclibAgent.getInstance().SystemControl(mCommonDevice.getUserHandle(), 1005, reqXml);
                    } else {
                        if (AdvanceSettingActivity.this.mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                            // The channel may not be initialised yet, or init may have failed, so
                            // a timeout toast replaces the send in that case.
                            if (AdvanceSettingActivity.this.panelDevice.isInit()) {
                                PrivateProtocolUtil.p2PSendXml(AdvanceSettingActivity.this.panelDevice, messages.getBytes(), 1005, (success, msg) -> {
                                    if (success) {
                                        Toast.makeText(AdvanceSettingActivity.this, getString(R.string.time_sync_success), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                //  通道初始化失败
                                Toast.makeText(AdvanceSettingActivity.this, getString(R.string.set_device_config_timeout), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // For other cloud platforms the success toast follows the send call
                            // directly, without waiting for any device reply.
                            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
                            Toast.makeText(AdvanceSettingActivity.this, getString(R.string.time_sync_success), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    // Exceptions from building or sending are only printed, so a failed sync shows
                    // no message.
                    e.printStackTrace();
                }
            }
        }, getString(R.string.cancel));

    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_advance_setting;
    }


    /**
     * Releases the PanelDevice channel opened in initData; it is null for LAN devices and non-ALI
     * platforms, hence the check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (panelDevice != null) {
            panelDevice.uninit();
        }
    }
}
