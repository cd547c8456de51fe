/*
 * Runs the settings screen for one camera or NVR channel, which arrives as a serialized device in
 * the launching intent. initData chooses which rows are shown from the device type, online status,
 * settings-support flag, network type and capability string, and initListener sends each row's
 * click to another settings screen or to a device command. Reboot, factory restore and time sync
 * go over a PanelDevice that initData starts, and loadData runs only once that init succeeds; a
 * failed init closes the screen. Each command checks that the status is 1, asks for confirmation,
 * then builds a SYSTEM_CONTROL_MESSAGE with PrivateProtocolUtil and sends it. Unbinding and
 * renaming go through their own view models, whose LiveData results are handled in
 * registerViewModelObserver.
 */
package com.bravavio.ac18pro.module.video_camera_set;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityVideoCameraSetBinding;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.device_4g_config.DeviceMobileNetConfigActivity;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.device_migrate.DeviceMigrateActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.message_push_set.MessagePushSetActivity;
import com.bravavio.ac18pro.module.net_set.NetSetActivity;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.ptz_config.PtzConfigActivity;
import com.bravavio.ac18pro.module.rec_mode_set.RecModeSetActivity;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.module.sdcard_set.SdcardSetActivity;
import com.bravavio.ac18pro.module.video_encode.VideoEncodeActivity;
import com.bravavio.ac18pro.module.video_image_settings.VideoImgSettingsActivity;
import com.bravavio.ac18pro.module.video_recorder_set.VideoRecorderSetViewModel;
import com.bravavio.ac18pro.module.wifi_set.WifiSettingActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.com.NetSDK_SyncTime;

import java.util.ArrayList;
import java.util.Locale;

/**
 * registerViewModelObserver reads videoRecorderSetViewModel and bindDeviceViewModel, which are
 * only assigned in initData, so it throws NullPointerException if it runs before initData.
 */
public class VideoCameraSetActivity extends BaseActivity<ActivityVideoCameraSetBinding, VideoCameraSetViewModel> {
    public static final String TAG = VideoCameraSetActivity.class.getSimpleName();
    /**
     * Extra key that startActivity uses to put the serialized device into the intent and initData
     * uses to read it back.
     */
    private static final String intent_key_device = "device";

    /**
     * NVR channels whose isSupport is false get a toast and the screen is never opened. For every
     * other device the passed-in object is changed, because its extra capabilities are set before
     * launch.
     */
    public static void startActivity(Context context, CommonDevice device) {
        if (device.isNVR() && !device.isSupport) {
            Toast.makeText(context, context.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, VideoCameraSetActivity.class);
        intent.putExtra(intent_key_device, device);
        // Attached before context.startActivity so initData can read the capabilities from the
        // device it receives. A device with no entry in AbilityCache gets no capabilities,
        // which hides the capability-driven rows.
        device.setExtraCapabilities(AbilityCache.getExtraCapabilities(device.getIotId()));
        context.startActivity(intent);
    }

    /**
     * Device read from the intent in initData. Its nickname is the one field this screen changes,
     * and only after a successful rename.
     */
    private CommonDevice mCommonDevice;
    private VideoRecorderSetViewModel videoRecorderSetViewModel;
    /**
     * Used only for unbinding. Each showLoading overwrites it with a new dialog, and hideLoading
     * closes whichever dialog it points to last.
     */
    private Dialog loadingDialog;

    /**
     * Blocking progress dialog shown while a rename request is in flight. Both rename observers
     * close it.
     */
    private ProgressDialog waitDialog;
    private TipDialog waitTipsDialog;
    /**
     * Channel for the reboot, restore and time-sync commands. Each command checks isInit() before
     * sending and shows a toast instead when the channel is not ready.
     */
    private PanelDevice panelDevice;
    private BindDeviceViewModel bindDeviceViewModel;

    /**
     * Holds the last accepted rename input so that the renameDeviceSuccess observer can apply it
     * to the local and global device records after the request returns.
     */
    private String newDevName;

    /**
     * Both flags default to false and stay false when the capability string is empty. Either flag
     * being true makes the bond-line row visible.
     */
    private boolean isSupportVideoGate;//视频联动
    private boolean isSupportVideoGateByPd;//人体联动

    @Override
    protected Class<VideoCameraSetViewModel> getViewModel() {
        return VideoCameraSetViewModel.class;
    }

    @Override
    protected void initData() {
        // Created with its message here so reNameDeviceName can show it without any setup of its
        // own.
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage(getString(R.string.tip_waitting));
        bindDeviceViewModel = new BindDeviceViewModel();

        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);


        // An NVR channel that is not gun-ball gets its channel number in the title. For example,
        // nickname "Door" on channel 2 gives "Door-CH2-" followed by the set_chanel_title string.
        // Gun-ball NVR devices and plain cameras get nickname plus the string only.
        if (mCommonDevice.isNVR()) {
            if (mCommonDevice.isGunBall()) {
                mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-" + getString(R.string.set_chanel_title));
            } else {
                mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-CH" + mCommonDevice.getChannelNumber() + "-" + getString(R.string.set_chanel_title));
            }
        } else {
            mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-" + getString(R.string.set_chanel_title));
        }

        // This is a plain substring test on the whole capability string, so any token that
        // contains "AlarmVG" also sets the video-linkage flag. "AlarmPdVG" does not contain
        // "AlarmVG", so each flag is set on its own.
        if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            isSupportVideoGate = mCommonDevice.getExtraCapabilities().contains("AlarmVG");
            isSupportVideoGateByPd = mCommonDevice.getExtraCapabilities().contains("AlarmPdVG");
        }

        if (isSupportVideoGate || isSupportVideoGateByPd) {
            mViewBinding.llBondLineSet.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llBondLineSet.setVisibility(View.GONE);
        }


        videoRecorderSetViewModel = new VideoRecorderSetViewModel();
        // For NVR devices the rename row starts hidden and comes back only for gun-ball devices.
        // Other NVR channels also lose the recording/storage row and the delete button.
        if (mCommonDevice.isNVR()) {
            mViewBinding.llDeviceRename.setVisibility(View.GONE);
            if (mCommonDevice.isGunBall()) {
                mViewBinding.llDeviceRename.setVisibility(View.VISIBLE);
                mViewBinding.llRecAndStoreSet.setVisibility(View.VISIBLE);
                mViewBinding.btnDeleteDevice.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llRecAndStoreSet.setVisibility(View.GONE);
                mViewBinding.btnDeleteDevice.setVisibility(View.GONE);
            }
            if (mCommonDevice.getSubDevice()) {
                mViewBinding.llRestoreDevice.setVisibility(View.GONE);
            }
            // Any status other than 1 counts as offline. An offline tip stays up for 1500 ms on
            // the main looper, then the screen closes unless the device is gun-ball. The rest of
            // initData, including the panel init, still runs during that delay.
            if (mCommonDevice.getStatus() != 1) {
                WaitDialog.show(this, getString(R.string.offline_tip));
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    WaitDialog.dismiss();
                    if (!mCommonDevice.isGunBall()) {
                        finish();
                    }
                }, 1500);
            }

        } else {
            mViewBinding.llDeviceRename.setVisibility(View.VISIBLE);
            mViewBinding.btnDeleteDevice.setVisibility(View.VISIBLE);
            mViewBinding.llRecAndStoreSet.setVisibility(View.VISIBLE);
        }
        // Starts the cloud-storage switch query. The switch is set later by the
        // queryCloudStorageSwitchSuccess observer, not here.
        mViewModel.queryCloudStorageSwitch(mCommonDevice.getIotId());
        panelDevice = new PanelDevice(mCommonDevice.getIotId());

        // Runs after the NVR/camera block, so its hiding of rows wins over the VISIBLE settings
        // made above when the device lacks settings support.
        checkSupportState();

        // Init is asynchronous. loadData waits for success, so the mobile-network row is not final
        // until the callback arrives.
        panelDevice.init(this, (isSuccess, data) -> {
            if (!isSuccess) {
                ToastUtil.showShort(getString(R.string.network_error));
                finish();
            } else {
                loadData();
            }
        });

    }


    /**
     * Hides every configuration and maintenance row when the device reports no settings support.
     * The rows for device info, OSD, audio, light, messages and the others are not touched here.
     */
    private void checkSupportState() {
        if (!mCommonDevice.isSettingsSupport()) {
            //基础设置
            mViewBinding.llBasicSet.setVisibility(View.GONE);
            //录像设置
            mViewBinding.llRecAndStoreSet.setVisibility(View.GONE);
            //云存储
            mViewBinding.llCloudItem.setVisibility(View.GONE);
            //WIFI
            mViewBinding.llWifiNetSet.setVisibility(View.GONE);
            //4G
            mViewBinding.llMobileNetSet.setVisibility(View.GONE);
            //网络设置
            mViewBinding.llNetSet.setVisibility(View.GONE);
            //编码类型
            mViewBinding.llVideoEncode.setVisibility(View.GONE);
            //同步时间
            mViewBinding.llSycTimeToDevice.setVisibility(View.GONE);
            //恢复出厂设置
            mViewBinding.llRestoreDevice.setVisibility(View.GONE);
            //重启设备
            mViewBinding.llRebootDevice.setVisibility(View.GONE);
            //设备迁移
            mViewBinding.llDeviceMigrate.setVisibility(View.GONE);
        }
        // The WiFi row depends only on network type 1. It is set after the hiding block above, so
        // a device with network type 1 shows the WiFi row even without settings support.
        if (mCommonDevice.getNetworkType() == 1) {
            //WIFI
            mViewBinding.llWifiNetSet.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llWifiNetSet.setVisibility(View.GONE);
        }
    }

    /**
     * Called only from the successful panel-init callback.
     */
    private void loadData() {


        final String ability = mCommonDevice.getExtraCapabilities();

        // With an empty capability string the mobile-network row is left as checkSupportState left
        // it. Otherwise the row is shown only when all three hold: the string contains
        // "mobile_net", the device is not an NVR, and settings are supported.
        if (!TextUtils.isEmpty(ability)) {
            if (ability.contains("mobile_net") && !mCommonDevice.isNVR()) {
                if (mCommonDevice.isSettingsSupport()) {
                    mViewBinding.llMobileNetSet.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.llMobileNetSet.setVisibility(View.GONE);
                }
            } else {
                mViewBinding.llMobileNetSet.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected void registerViewModelObserver() {
        // On a successful unbind the user is sent to HomeActivity and this screen is finished,
        // since the device no longer exists for the account. Both unbind outcomes close the
        // loading dialog that showLoading opened.
        videoRecorderSetViewModel.unBindDeviceSuccess.observe(this, result -> {
            hideLoading();
            Toast.makeText(VideoCameraSetActivity.this, result, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(VideoCameraSetActivity.this, HomeActivity.class));
            finish();
        });
        videoRecorderSetViewModel.unBindDeviceFailed.observe(this, result -> {
            hideLoading();
            Toast.makeText(VideoCameraSetActivity.this, result, Toast.LENGTH_SHORT).show();
        });

        // Only the switch's displayed state is updated here. The switch's change listener in
        // initListener is what sends a new state back to the server.
        mViewModel.queryCloudStorageSwitchSuccess.observe(this, cloudSwitchResponse -> {
            boolean isOpen = cloudSwitchResponse.getSwitchOn();
            // Without the effect setChecked switches at once and does not call the listener.
            mViewBinding.switchButton.setEnableEffect(false);
            mViewBinding.switchButton.setChecked(isOpen);
            mViewBinding.switchButton.setEnableEffect(true);
        });
        mViewModel.queryCloudStorageSwitchFailed.observe(this, result ->
                Toast.makeText(VideoCameraSetActivity.this, result + "", Toast.LENGTH_SHORT).show());

        mViewModel.setCloudStorageSwitchState.observe(this, isOpen -> {

        });

        // The rename is applied both to this screen's device and to the device found by iotId in
        // GlobalVariable. It is then announced with a device_config_change_action broadcast
        // carrying type 60 under data_refresh_intent_type_key.
        bindDeviceViewModel.renameDeviceSuccess.observe(this, message -> {
            waitDialog.dismiss();
            Toast.makeText(VideoCameraSetActivity.this, getString(R.string.operation_success), Toast.LENGTH_SHORT).show();
            mCommonDevice.setNickName(newDevName + "");
            GlobalVariable.getDeviceByIotId(mCommonDevice.getIotId()).setNickName(newDevName + "");
            // The rebuilt title uses the camera_set_title string and never includes the channel
            // part that initData adds.
            mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-" + getString(R.string.camera_set_title));
            Intent intentBroadcast = new Intent("device_config_change_action");
            intentBroadcast.putExtra("data_refresh_intent_type_key", 60);
            sendBroadcast(intentBroadcast);
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        });

        // Any failure shows the same tip_another_name toast, whatever message the view model
        // delivers.
        bindDeviceViewModel.renameDeviceFailedMsg.observe(this, message -> {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Toast.makeText(VideoCameraSetActivity.this, getString(R.string.tip_another_name), Toast.LENGTH_LONG).show();
        });
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());

        // Unbinding happens only after the user confirms in the message dialog. Cancel just closes
        // it.
        mViewBinding.btnDeleteDevice.setOnClickListener(v ->
                MessageDialog.show(VideoCameraSetActivity.this,
                        getString(R.string.tip),
                        getString(R.string.do_you_delete_this_device, mCommonDevice.getNickName()),
                        getString(R.string.ok),
                        getString(R.string.cancel))
                        .setOnCancelButtonClickListener((baseDialog, v1) -> {
                            baseDialog.doDismiss();
                            return false;
                        })
                        .setOnOkButtonClickListener((baseDialog, v12) -> {
                            // The loading dialog opens before the unbind call and stays up until
                            // one of the two unbind observers hides it.
                            showLoading();
                            videoRecorderSetViewModel.unBindDevice(this, mCommonDevice);

                            baseDialog.doDismiss();
                            return false;
                        }));
        mViewBinding.llDeviceTitle.setOnClickListener(v ->
                OSDSettingsActivity.startActivity(this, mCommonDevice));
        mViewBinding.llLightControl.setOnClickListener(v -> {
            LightSetActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llVideoImgSettings.setOnClickListener(v -> {
            VideoImgSettingsActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.llDeviceAudio.setOnClickListener(v -> {
            AudioSetActivity.startActivity(this, mCommonDevice);
        });

        mViewBinding.llDeviceHuman.setOnClickListener(v -> {
            // Checks the capability cache rather than this device's copy. With no entry
            // there, the region screen is not opened.
            if (TextUtils.isEmpty(AbilityCache.getExtraCapabilities(mCommonDevice.getIotId()))) {
                Toast.makeText(this, this.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
                return;
            }
            RegionInvadeSetActivity2.startActivity(this, mCommonDevice);
        });

        mViewBinding.llMsgPush.setOnClickListener(v -> {
            MessagePushSetActivity.startActivity(this, mCommonDevice);
        });

        mViewBinding.llNetSet.setOnClickListener(v -> NetSetActivity.startActivity(this, mCommonDevice));
        mViewBinding.llDeviceInfo.setOnClickListener(v -> DeviceInfoSetActivity.startActivity(this, mCommonDevice));
        // Each change of checked state, user-driven or otherwise, calls setCloudStorageSwitch with
        // the new value and null as the third argument.
        mViewBinding.switchButton.setOnCheckedChangeListener((view, isChecked) ->
                mViewModel.setCloudStorageSwitch(mCommonDevice.getIotId(), isChecked, null));
        mViewBinding.llSycTimeToDevice.setOnClickListener(view -> {
            sycTimeToDevice();
        });
        // Devices whose capability string contains "part_restore" are offered a choice that keeps
        // network settings. All others go straight to a full restore.
        mViewBinding.llRestoreDevice.setOnClickListener(view -> {
            String ability = mCommonDevice.getExtraCapabilities();
            if (!TextUtils.isEmpty(ability) && ability.contains("part_restore")) {
                restoreDevice(true);
            } else {
                restoreDevice(false);
            }
        });
        mViewBinding.llRebootDevice.setOnClickListener(view -> {
            rebootDevice();
        });

        mViewBinding.llBondLineSet.setOnClickListener(v -> {
            OverStepSetActivity2.startActivity(this, mCommonDevice);
        });

        mViewBinding.llSDCardSet.setOnClickListener(v -> {
            SdcardSetActivity.startActivity(this, mCommonDevice, false);
        });
        mViewBinding.llRecordModeSet.setOnClickListener(v -> {
            RecModeSetActivity.startActivity(this, mCommonDevice);
        });

        mViewBinding.llDeviceRename.setOnClickListener(v -> {
            reNameDeviceName(mCommonDevice);
        });
        mViewBinding.llMobileNetSet.setOnClickListener(v->{
            DeviceMobileNetConfigActivity.startActivity(this, mCommonDevice);
        });

        mViewBinding.llVideoEncode.setOnClickListener(v->{
            VideoEncodeActivity.startActivity(this,mCommonDevice);
        });

        mViewBinding.llDeviceMigrate.setOnClickListener(v -> {
            DeviceMigrateActivity.startActivity(this, mCommonDevice);
        });

        mViewBinding.llPtzConfigSet.setOnClickListener(v->{
            PtzConfigActivity.startActivity(this,mCommonDevice);
        });

        mViewBinding.llWifiNetSet.setOnClickListener(v->{
            WifiSettingActivity.startActivity(this,mCommonDevice);
        });
    }

    /**
     * Sends command code 1007 with an empty request body after the user confirms. The same code
     * goes to both generateAJNormalConfigString and p2PSendXml. A failed send shows nothing, and
     * exceptions are only printed.
     */
    private void rebootDevice() {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(VideoCameraSetActivity.this, getString(R.string.offline), Toast.LENGTH_SHORT).show();
            return;
        }
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.tip_reboot_qestion),
                getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (panelDevice.isInit()) {
                                String reqXml = "";
                                // The same log-build-send sequence appears in realRestore and
                                // sycTimeToDevice, with different command codes and request
                                // bodies.
                                LogUtils.dTag(TAG, "reqXml:" + reqXml);
                                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                                        "SYSTEM_CONTROL_MESSAGE", 1007, reqXml);
                                LogUtils.dTag(TAG, "messages:" + messages);
                                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1007, (isSuccess, data1) -> {
                                    if (isSuccess) {
                                        Toast.makeText(VideoCameraSetActivity.this, getString(R.string.send_reboot_cmd_success), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                Toast.makeText(VideoCameraSetActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                        }
                    }
                }, getString(R.string.cancel));
    }

    /**
     * The offline check runs before the menu, so an offline device never sees the restore choices.
     */
    private void restoreDevice(boolean isSupport) {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(VideoCameraSetActivity.this, getString(R.string.offline), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isSupport) {
            ArrayList<String> menuData = new ArrayList<>();
            menuData.add(getString(R.string.restore_deivie_all));
            menuData.add(getString(R.string.restore_device_remain_net));

            // Index 0 is a full restore and index 1 keeps the network config. Any other index does
            // nothing.
            TipDialogs.BottomMenu.show(this, menuData, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if (index == 0) { //恢复出厂设置
                        realRestore(false);
                    } else if (index == 1) {//保留网络信息的恢复出厂设置
                        realRestore(true);
                    }
                }
            });

        } else {
            realRestore(false);
        }

    }

    /**
     * remainNetConfig picks both the confirmation text and the retain attribute of the request:
     * "network" when it is true, "null" otherwise. The request is sent as command code 1002 once
     * the user confirms.
     */
    private void realRestore(boolean remainNetConfig) {

        String msg = getString(R.string.do_you_restore_devie);
        String reqXml;
        if (remainNetConfig) {
            msg = getString(R.string.do_you_restore_devie_remain_net);
            reqXml = "<REQUEST_PARAM retain=\"network\"/>";
        } else {
            reqXml = "<REQUEST_PARAM retain=\"null\"/>";
        }
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), msg + "",
                getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (panelDevice.isInit()) {
                                LogUtils.dTag(TAG, "reqXml:" + reqXml);
                                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                                        "SYSTEM_CONTROL_MESSAGE", 1002, reqXml);
                                LogUtils.dTag(TAG, "messages:" + messages);
                                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1002, (isSuccess, data1) -> {
                                    if (isSuccess) {
                                        Toast.makeText(VideoCameraSetActivity.this, getString(R.string.restore_device_success), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                // When the panel is not initialised this toast uses
                                // set_device_config_timeout, while rebootDevice uses network_error
                                // in the same case.
                                Toast.makeText(VideoCameraSetActivity.this, getString(R.string.set_device_config_timeout), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                        }
                    }
                }, getString(R.string.cancel));

    }

    /**
     * The request body comes from a NetSDK_SyncTime built with the default locale and turned into
     * XML at confirmation time. It is sent as command code 1005.
     */
    private void sycTimeToDevice() {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(VideoCameraSetActivity.this, getString(R.string.offline), Toast.LENGTH_SHORT).show();
            return;
        }
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.tip_sync_time_req),
                getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (panelDevice.isInit()) {
                                // Built inside the click handler, so the time sent is taken when
                                // the user confirms, not when the dialog opened.
                                NetSDK_SyncTime syncTime = new NetSDK_SyncTime(Locale.getDefault());
                                String reqXml = syncTime.toXmlString();
                                LogUtils.dTag(TAG, "reqXml:" + reqXml);
                                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                                        "SYSTEM_CONTROL_MESSAGE", 1005, reqXml);
                                LogUtils.dTag(TAG, "messages:" + messages);
                                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1005, (isSuccess, data1) -> {
                                    if (isSuccess) {
                                        Toast.makeText(VideoCameraSetActivity.this, getString(R.string.time_sync_success), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                Toast.makeText(VideoCameraSetActivity.this, getString(R.string.set_device_config_timeout), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, getString(R.string.cancel));

    }

    /**
     * The input is pre-filled with the current nickname. Names with any space, or longer than 40
     * characters, are rejected with a toast. For example, 41 characters is refused and exactly 40
     * is sent.
     */
    private void reNameDeviceName(CommonDevice device) {
        InputDialog inputDialog = InputDialog.show(VideoCameraSetActivity.this, "",
                getString(R.string.tip_input_device_name), getString(R.string.ok), getString(R.string.cancel));
        inputDialog.setInputText(device.getNickName() + "");
        inputDialog.setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
            // An empty input only shows a toast and falls through to return false. The space and
            // length checks instead return true.
            if (TextUtils.isEmpty(inputStr)) {
                ToastUtil.showShort(getString(R.string.tip_input_device_name));
            } else {
                // Stored before validation, so a rejected name still overwrites newDevName. Only
                // an accepted name reaches the view model, though.
                newDevName = inputStr;
                if (newDevName.contains(" ")) {
                    Toast.makeText(VideoCameraSetActivity.this, getString(R.string.tip_empty_space), Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    if (newDevName.length() > 40){
                        Toast.makeText(VideoCameraSetActivity.this, getString(R.string.tip_device_name_too_long), Toast.LENGTH_LONG).show();
                        return true;
                    }else{
                        try {
                            // The progress dialog opens before the request. If the request throws
                            // synchronously, the catch block below closes it again.
                            if (waitDialog != null && !waitDialog.isShowing()) {
                                waitDialog.show();
                            }
                            bindDeviceViewModel.renameDeviceNickName(false, device.getIotId(), newDevName);
                        }catch (Exception e){
                            e.printStackTrace();
                            LogUtils.eTag(BindDeviceViewModel.TAG, "重命名失败："+e.getLocalizedMessage());
                            Toast.makeText(VideoCameraSetActivity.this, getString(R.string.pre_point_rename_failed), Toast.LENGTH_SHORT).show();
                            waitDialog.dismiss();
                        }
                    }
                }
            }
            return false;
        });
    }

    /**
     * Each call builds a new dialog, so calling this twice without hideLoading leaves the first
     * dialog open with no reference to it.
     */
    private void showLoading() {
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.unbind_device_waiting));
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_video_camera_set;
    }
}
