/*
 * Shows an NVR device's identity and firmware version, and runs a firmware check and upgrade over
 * the device's panel connection. startActivity puts the CommonDevice in the intent. initData fills
 * the fixed fields, then loadData opens a PanelDevice and, once init succeeds, sends a 1012
 * request whose reply loadConfigToUI splits into type, version and build text. The single control
 * button first polls 1098 requests through checkIpcUpdate; a "2" reply flips isDeviceNewFirmware
 * so the next click runs startIpcUpdate, which sends 1099 and then polls 1012 through
 * refreshConfigToUI until the reported version differs from mLatestVersion. mInUpgradeState is
 * shared by these callbacks and by the back-key handling.
 */
package com.bravavio.ac18pro.module.nvr_main_info;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityNvrMainDeviceInfoBinding;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.com.NetSDK_OTA;

public class NvrMainDeviceInfoActivity extends BaseActivity<ActivityNvrMainDeviceInfoBinding,NvrMainDeviceInfoViewModel > {

    public static final String TAG = NvrMainDeviceInfoActivity.class.getSimpleName();
    /**
     * Intent extra key written by startActivity and read back by initData; both must use this same
     * constant.
     */
    private static final String intent_key_device = "device";

    /**
     * Read from the intent in initData; every later method dereferences it, so initData must run
     * before any of them.
     */
    CommonDevice mCommonDevice;
    /**
     * Created only in loadData when the device status is 1, so it stays null on the offline path;
     * onDestroy checks for null before uninit.
     */
    PanelDevice panelDevice;
    /**
     * Set only by needUpdate on a "2" result and cleared when the upgrade-timeout dialog is
     * confirmed; it decides whether a button click checks for or starts an upgrade.
     */
    boolean isDeviceNewFirmware;
    /**
     * Trimmed version text from the most recent parsed 1012 reply, leading "V" included.
     */
    String mMyVersion = "";
    private int clickCount = 0;
    /**
     * True from upgrade confirmation until success, a start failure or confirmation of the timeout
     * dialog; refreshConfigToUI and OnExitSure branch on it.
     */
    boolean mInUpgradeState = false;
    /**
     * Upgrade baseline version, null until a 1012 reply has been parsed.
     */
    private String mLatestVersion;

    private void checkSupportState() {
        // Without settings support the button is gone, so neither the check nor the upgrade path
        // can be started.
        if (!mCommonDevice.isSettingsSupport()) {
            mViewBinding.btnCtrl.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // Any status other than 1 takes the offline branch: a wait dialog with the offline text
        // and no PanelDevice, so no request is ever sent.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, getString(R.string.device_offline_tips));
            // Posted to the main looper so the dismissal runs on the UI thread 1500 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                dismissTipDialog();
            }, 1500);
        } else {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            // Init completes asynchronously; a failure shows a network-error toast and closes the
            // screen, and only a success sends the first 1012 request.
            panelDevice.init(this, new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object result) {
                    if (!success) {
                        ToastUtil.showShort(getString(R.string.network_error));
                        finish();
                    } else {
                        realLoadData();
                    }
                }
            });
            // Shown right after init is started; the 1012 reply handlers are what hide it again.
            mViewBinding.waitSpinView.show();
        }
    }

    private void realLoadData() {
        // Request built for the device's channel with message SYSTEM_CONTROL_MESSAGE, code 1012
        // and an empty payload; the same code goes to p2PSendXml, and the reply model is cast to
        // SystemInfoResponse below.
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1012, "");
        LogUtils.dTag(TAG, "reqXml:");
        LogUtils.dTag(TAG, "messages:" + reqXml);
        PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 1012, (result, modelData) -> {
            if(result){
                SystemInfoResponse systemInfoResponse = (SystemInfoResponse) modelData;
                loadConfigToUI(systemInfoResponse);
            } else {
                // On a failed send only the spinner is hidden; the fields keep the values set in
                // initData.
                mViewBinding.waitSpinView.hide();
            }
        });
    }

    public static void startActivity(final Context context, CommonDevice mCommonDevice) {
        // Only an NVR without isSupport is stopped here, with a toast and no activity start; all
        // other devices go through.
        if (mCommonDevice.isNVR()&&!mCommonDevice.isSupport) {
            Toast.makeText(context, "设备不支持！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, NvrMainDeviceInfoActivity.class);
        intent.putExtra(intent_key_device, mCommonDevice);
        // Extra capabilities are looked up in AbilityCache by the device's iotId and set on the
        // device object.
        mCommonDevice.setExtraCapabilities(AbilityCache.getExtraCapabilities(mCommonDevice.getIotId()));
        context.startActivity(intent);
    }

    /**
     * Handles the first 1012 reply. The spinner shown in loadData is hidden once the reply
     * has been handled, whether or not it parses.
     */
    private void loadConfigToUI(SystemInfoResponse systemInfoResponse){
        if(systemInfoResponse != null) {
            String fileSystemVersion = systemInfoResponse.getXmlTopsee().getMessageBody().getResponseParam().getFileSystemVersion();
            LogUtils.dTag(TAG, "fileSystemVersion:" + fileSystemVersion);
            try {
                // Format: "<type> V<version> build <date>"
                int i_version = fileSystemVersion.indexOf(" V");
                int i_build = fileSystemVersion.indexOf(" build");
                // Example: "T V1.2 build B" gives i_version 1 and i_build 6, so the version is
                // "V1.2", the build text " build B" and the type "T". If either marker is missing,
                // indexOf returns -1 and substring throws, which the catch turns into a hidden
                // spinner with the labels unchanged.
                String device_version = fileSystemVersion.substring(i_version, i_build).trim();
                String device_time = fileSystemVersion.substring(i_build);
                String device_type = fileSystemVersion.substring(0,i_version);
                // Both fields get the same value, so this first reply becomes the baseline the
                // upgrade poll compares against.
                mLatestVersion = device_version.trim();
                mMyVersion = device_version.trim();
                mViewBinding.waitSpinView.hide();
                mViewBinding.tvDeviceType.setText(device_type);
                mViewBinding.tvDeviceVersion.setText(mMyVersion);
                mViewBinding.tvDeviceBuildDate.setText(device_time);
            }catch (Exception e){
                e.printStackTrace();
                mViewBinding.waitSpinView.hide();
            }
        }
    }

    /**
     * Handles the 1012 replies polled during an upgrade. mLatestVersion is the baseline set by
     * loadConfigToUI, or else by the first reply handled here.
     */
    final void refreshConfigToUI(SystemInfoResponse systemInfoResponse){
        if(systemInfoResponse != null) {
            String fileSystemVersion = systemInfoResponse.getXmlTopsee().getMessageBody().getResponseParam().getFileSystemVersion();
            LogUtils.dTag(TAG, "fileSystemVersion:" + fileSystemVersion);
            try {
                int i_version = fileSystemVersion.indexOf(" V");
                int i_build = fileSystemVersion.indexOf(" build");
                String device_version = fileSystemVersion.substring(i_version, i_build).trim();
                String device_time = fileSystemVersion.substring(i_build);
                String device_type = fileSystemVersion.substring(0,i_version);
                mMyVersion = device_version.trim();
                // Without a baseline from loadConfigToUI, the first polled version becomes it.
                if (mLatestVersion == null) {
                    mLatestVersion = mMyVersion;
                }
                // While upgrading, the spinner stays up and polling goes on until a reply's
                // version differs from the baseline, e.g. baseline "V1.2" and reply "V1.3".
                if (mInUpgradeState) {
                    // A changed version means the upgrade has finished
                    if(!mLatestVersion.equals(mMyVersion)){
                        mViewBinding.waitSpinView.hide();
                        TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.upgrade_success));
                        mInUpgradeState = false;
                        mViewBinding.tvDeviceLatestVersion.setText(mMyVersion);
                        // After success the button is disabled with the success text, so the
                        // upgrade cannot be started again from this screen.
                        mViewBinding.btnCtrl.setEnabled(false);
                        mViewBinding.btnCtrl.setText(R.string.upgrade_success);
                    }
                } else {
                    // Outside the upgrade state a reply only hides the spinner and refreshes the
                    // labels.
                    mViewBinding.waitSpinView.hide();
                }
                mViewBinding.tvDeviceType.setText(device_type);
                mViewBinding.tvDeviceVersion.setText(mMyVersion);
                mViewBinding.tvDeviceBuildDate.setText(device_time);
            }catch (Exception e){
                // A parse failure is only logged; the labels keep their values and the next
                // interval polls again.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
        // Order matters: the device comes from the intent first, the support check may hide the
        // button, and loadData starts the network work last.
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.device_sys_info));
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // Shown as productKey@deviceName@001.
        mViewBinding.tvDeviceGid.setText(mCommonDevice.getProductKey()+"@"+mCommonDevice.getDeviceName()+"@001");
        mViewBinding.tvDeviceSerial.setText(mCommonDevice.getDeviceSN()+"");
        // Placeholder type from the device model until a parsed 1012 reply overwrites it.
        mViewBinding.tvDeviceType.setText(mCommonDevice.getDeviceModel()+"");
        initMyView();
        checkSupportState();
        loadData();
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // One button serves both steps; isDeviceNewFirmware picks the check or the upgrade.
        mViewBinding.btnCtrl.setOnClickListener(view -> {
            if (isDeviceNewFirmware) {
                startIpcUpdate();
            } else {
                checkIpcUpdate();
            }
        });
    }

    private static void dismissTipDialog() {
        TipDialog.dismiss();
    }

    private void checkIpcUpdate() {
        // An offline device only gets a toast; the button and spinner are left untouched.
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, getString(R.string.offline_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        mViewBinding.btnCtrl.setEnabled(false);
        mViewBinding.btnCtrl.setText(R.string.tip_waitting);
        // The spinner's timer drives the check: each interval sends a 1098 request, and the
        // timeout restores the button and shows a timeout toast.
        mViewBinding.waitSpinView.show(22, 4, new LoadingSpinView.OnLoadingStatusListener() {
            @Override
            public void onLoadingInterval() {
                String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1098, "");
                LogUtils.dTag(TAG, "reqXml:");
                LogUtils.dTag(TAG, "messages:" + reqXml);
                mViewBinding.waitSpinView.show();
                PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 1098, (result, modelData) -> {
                    // Failed sends are ignored, so the timer keeps polling until a handled reply
                    // or the timeout.
                    if (result) {
                        CheckHardWareUpdate checkHardWareUpdate = (CheckHardWareUpdate) modelData;
                        needUpdate(checkHardWareUpdate);
                    }
                });
            }

            @Override
            public void onLoadingTimeout() {
                mViewBinding.waitSpinView.hide();
                mViewBinding.btnCtrl.setEnabled(true);
                mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                Toast.makeText(NvrMainDeviceInfoActivity.this, R.string.start_upgrade_timeout, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLoadingRemainTime(int remainTime) {

            }
        });
    }

    /**
     * Maps the reply's Result: "2" enables the upgrade button and sets isDeviceNewFirmware, "-1"
     * shows the latest-version text with the button disabled, and "1" or any other value changes
     * nothing. Any exception in the chain, such as a null Result, shows the latest-version text
     * and makes the button invisible.
     */
    final void needUpdate(CheckHardWareUpdate checkHardWareUpdate) {
        try {
            String result = checkHardWareUpdate.getXmlTopsee().getMessageBody().getResponseParam().getResult();
            if (result.equals("2")) {
                mViewBinding.waitSpinView.hide();
                Toast.makeText(this, R.string.version_new_to_update, Toast.LENGTH_LONG).show();
                mViewBinding.tvDeviceLatestVersion.setText(getString(R.string.new_version));
                mViewBinding.btnCtrl.setEnabled(true);
                mViewBinding.btnCtrl.setText(R.string.start_firmware_upgrade);
                isDeviceNewFirmware = true;
            } else if (result.equals("-1")) {
                mViewBinding.waitSpinView.hide();
                mViewBinding.tvDeviceLatestVersion.setText(R.string.version_latest);
                mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                mViewBinding.btnCtrl.setEnabled(false);
            } else if (result.equals("1")) {

            } else {

            }
        } catch (Exception e) {
            e.printStackTrace();
            mViewBinding.tvDeviceLatestVersion.setText(R.string.version_latest);
            mViewBinding.btnCtrl.setVisibility(View.INVISIBLE);
        }
    }

    private void startIpcUpdate() {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, getString(R.string.offline_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the confirm action sends 1099; the cancel action leaves every state as it was.
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.upgrade_tip), getString(R.string.begin_upgrade), (dialog, which) -> {
            // Set before the send, so the back key asks for confirmation while the 1099 request is
            // still pending.
            mInUpgradeState = true;
            String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1099, "");
            LogUtils.dTag(TAG, "reqXml:");
            LogUtils.dTag(TAG, "messages:" + reqXml);
            mViewBinding.waitSpinView.show();
            PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 1099, (result, modelData) -> {
                if (result) {
                    mViewBinding.btnCtrl.setEnabled(false);
                    mViewBinding.btnCtrl.setText(R.string.upgrading);
                    // Polling runs on the spinner's timer: each interval sends a 1012 request
                    // handled by refreshConfigToUI, remaining time goes into the button label, and
                    // the timeout opens a dialog.
                    mViewBinding.waitSpinView.show(60 * 6, 5, new LoadingSpinView.OnLoadingStatusListener() {
                        @Override
                        public void onLoadingInterval() {
                            try {
                                String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1012, "");
                                LogUtils.dTag(TAG, "reqXml:");
                                LogUtils.dTag(TAG, "messages:" + reqXml);
                                PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 1012, (result, modelData) -> {
                                    if (result) {
                                        SystemInfoResponse systemInfoResponse = (SystemInfoResponse) modelData;
                                        refreshConfigToUI(systemInfoResponse);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadingTimeout() {
                            // The label stays on the upgrading text until the dialog is confirmed;
                            // since the dialog can't be cancelled, confirming it is the only way
                            // to reset the button and both flags.
                            mViewBinding.btnCtrl.setText(R.string.upgrading);
                            TipDialogs.showNormalInfoDialog(NvrMainDeviceInfoActivity.this, getString(R.string.tip), getString(R.string.upgrade_timeout), (dialog, which) -> {
                                mViewBinding.btnCtrl.setEnabled(true);
                                mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                                isDeviceNewFirmware = false;
                                mInUpgradeState = false;
                            }).setCanCancel(false);
                        }

                        @Override
                        public void onLoadingRemainTime(int remainTime) {
                            // Example: remainTime 30 gives the upgrading text followed by "(30s)".
                            mViewBinding.btnCtrl.setText(getString(R.string.upgrading) + "(" + remainTime + "s)");
                        }
                    });
                    // Polling has already started at this point. A Result other than "0" shows a
                    // failure toast and stops it again.
                    NetSDK_OTA.NetSDK_StartUpgradeOrProgress netSDK_StartUpgradeOrProgress = (NetSDK_OTA.NetSDK_StartUpgradeOrProgress) modelData;
                    String resultStr = netSDK_StartUpgradeOrProgress.Result;
                    if (!resultStr.equals("0")) {
                        ToastUtils.showShort(R.string.upgrade_start_fail);
                        mViewBinding.waitSpinView.hide();
                        mInUpgradeState = false;
                        mViewBinding.btnCtrl.setEnabled(true);
                        mViewBinding.btnCtrl.setText(R.string.start_firmware_upgrade);
                    }
                } else {
                    // A failed 1099 send leaves the button in its previous state, hides the
                    // spinner and clears the upgrade state.
                    ToastUtils.showShort(R.string.upgrade_start_fail);
                    mInUpgradeState = false;
                    mViewBinding.waitSpinView.hide();
                }
            });
        }, getString(R.string.cancel));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only when loadData created it on the online path.
        if (panelDevice != null) panelDevice.uninit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed and routed through OnExitSure, so the default back handling
            // never runs for it; other keys fall through to the superclass.
            case KeyEvent.KEYCODE_BACK:
                OnExitSure();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * During an upgrade, only the yes answer closes the screen and no keeps it open; otherwise it
     * closes at once. The toolbar back button calls finish directly and skips this question.
     */
    public void OnExitSure() {
        if (mInUpgradeState) {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.upgrade_tip_exit_ipc), getString(R.string.yes), (dialog, which) -> finish(), getString(R.string.no));
        } else {
            finish();
        }
    }

    @Override
    public Class<NvrMainDeviceInfoViewModel> getViewModel() {
        return NvrMainDeviceInfoViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_nvr_main_device_info;
    }

    private void initMyView(){
    }

}
