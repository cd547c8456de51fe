/*
 * Shows a device's identity, firmware version and build date, checks for newer firmware and runs
 * the upgrade. It picks one of three transports by device kind: LAN devices use FunclibAgent, with
 * replies arriving on LanDeviceManager's live data; DEV_TYPE_ALI devices use a PanelDevice, with
 * PrivateProtocolUtil2 callbacks; all other devices use LtProtocolUtil's global channel, plus a
 * DataChannel for the firmware version and OTA. Replies are parsed into SystemInfoResponse or
 * CheckHardWareUpdate and passed to loadConfigToUI and needUpdate, which fill the labels and set
 * the single control button. That button runs an update check until isDeviceNewFirmware is set,
 * then starts the upgrade: it sends a TF-card unmount first and the upgrade command two seconds
 * later. Six quick taps on the version label open a debug command dialog when the account's
 * developer flag is on.
 */
package com.bravavio.ac18pro.module.device_info;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityDeviceInfoBinding;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanReq;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanRsp;
import com.bravavio.ac18pro.module.device_info.dialog.SendCommandDialog;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.module.networklog.g4info.NetworkLogActivity;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.jaldezo.bean.LtServiceReq;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.util.protocol.panel_device.CwInvokeServiceParams;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import glnk.client.DataChannel;
import glnk.client.DataChannelListener;

import ipc.android.sdk.com.NetSDK_OTA;
import ipc.android.sdk.com.NetSDK_SystemVersionInfo;
import ipc.android.sdk.impl.FunclibAgent;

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

public class DeviceInfoSetActivity extends BaseActivity<ActivityDeviceInfoBinding, DeviceInfoSetViewModel> {
    public static final String TAG = DeviceInfoSetActivity.class.getSimpleName();
    private static final String intent_key_device = "device";
    private static final String intent_key_need_update_fireware = "need_update_fireware";
    /**
     * Created and initialised only in loadData for DEV_TYPE_ALI devices; the ALI send paths,
     * sendUnmountTFCard and sendUpgradeCmd all rely on it. onDestroy uninitialises it.
     */
    PanelDevice panelDevice;
    /**
     * Read from the launching intent in initData; every later method assumes it is non-null.
     */
    CommonDevice mCommonDevice;
    /**
     * 是否处于升级中状态
     */
    boolean mInUpgradeState = false;
    /**
     * Version reported by the last positive update check; loadConfigToUI compares it with
     * mMyVersion to detect a finished ALI upgrade.
     */
    private String mLatestVersion;
    /**
     * Version parsed out of the device's FileSystemVersion string by loadConfigToUI, for example
     * "V1.0.7".
     */
    String mMyVersion = "";

    /**
     * Copied from the intent; when true the update check starts by itself once the version or
     * firmware info arrives, instead of waiting for a button tap.
     */
    private boolean needUpdateFirewareNow = false;

    /**
     * Exists only on the LongTao path (neither LAN nor DEV_TYPE_ALI), where it supplies the
     * firmware version and drives startFirmwareUpdate; stopped in onDestroy.
     */
    private DataChannel mDateChannel;

    /**
     * Firmware info parsed from the DataChannel's version reply; checkFirewareUpdate refuses to
     * query the server while this is still null.
     */
    private LTOtaBeanReq mLtOtaBeanReq;

    /**
     * 是否检测到新固件
     */
    boolean isDeviceNewFirmware;

    /**
     * 升级中
     */
    boolean isUpgrading;

    /**
     * Number of consecutive taps on the version label needed to open the debug command dialog.
     */
    private static final int REQUIRED_CLICKS = 6;
    private static final long MAX_CLICK_DURATION_MS = 500; // 最大点击间隔（毫秒）
    /**
     * Count of taps in the current burst; a gap longer than MAX_CLICK_DURATION_MS restarts it at
     * 1.
     */
    private int clickCount = 0;
    /**
     * Main-thread handler that holds the delayed upgrade start posted by startIpcUpdate; onDestroy
     * clears it so the upgrade cannot fire after the screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Uptime, in milliseconds, of the previous tap on the version label; compared with the current
     * tap to decide whether the burst continues.
     */
    private long lastClickTime = 0;


    /**
     * Reads the account developer flag again at trigger time, so six taps do nothing unless the
     * flag is set.
     */
    private void enableDeveloperFeature() {
        boolean isOpenDevelopType = AccountCache.getBoolean("is_open_develop_mod_key", false);
        if (isOpenDevelopType) {

            showSendCommandDialog();
        }
    }


    /**
     * Launches without asking for an immediate firmware update check.
     */
    public static void startActivity(Context context,
                                     CommonDevice device) {
        startActivity(context, device, false);
    }


    /**
     * Refuses to open for an NVR whose isSupport flag is false and shows a toast instead. For
     * non-LAN devices it copies the cached extra capabilities onto the device object before
     * starting the activity.
     */
    public static void startActivity(Context context,
                                     CommonDevice device,
                                     boolean needUpdateFirmware) {
        if (device.isNVR() && !device.isSupport) {
            Toast.makeText(context,
                    context.getResources().getString(R.string.device_no_support),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, DeviceInfoSetActivity.class);
        intent.putExtra(intent_key_device, device);
        intent.putExtra(intent_key_need_update_fireware, needUpdateFirmware);
        if (!device.isLanDevice()) {
            device.setExtraCapabilities(AbilityCache.getExtraCapabilities(device.getIotId()));
        }
        context.startActivity(intent);
    }

    @Override
    public Class<DeviceInfoSetViewModel> getViewModel() {
        return DeviceInfoSetViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_device_info;
    }

    /**
     * Fills the header and device-ID label, then starts loading. LAN devices go straight to
     * realLoadData with no online check. Other devices get their serial and model filled in, the
     * view adjusted and a loadData call.
     */
    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.device_sys_info));
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        needUpdateFirewareNow = getIntent().getBooleanExtra(intent_key_need_update_fireware, false);
        mViewBinding.btnDevelop.setVisibility(View.GONE);
        // LAN devices show the raw IotId as their ID and hide the serial row.
        if (mCommonDevice.isLanDevice()) {
            mViewBinding.tvDeviceGid.setText(mCommonDevice.getIotId());
            mViewBinding.llSerial.setVisibility(View.GONE);
            realLoadData();
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                // ALI devices display productKey@deviceName@001.
                mViewBinding.tvDeviceGid.setText(mCommonDevice.getProductKey() + "@" + mCommonDevice.getDeviceName() + "@001");
            } else {
                String devid = "";
                // Non-ALI devices use IotId plus a suffix chosen by kind: gun-ball, NVR or plain
                // camera. The gun-ball check comes first, so a device that is both gun-ball and
                // NVR gets the gun-ball suffix.
                if (mCommonDevice.isGunBall()) {
                    devid = mCommonDevice.getIotId() + "@aiot_cam_02@001";
                } else if (mCommonDevice.isNVR()) {
                    devid = mCommonDevice.getIotId() + "@aiot_nvr@001";
                } else {
                    devid = mCommonDevice.getIotId() + "@aiot_cam_01@001";
                }
                mViewBinding.tvDeviceGid.setText(devid);
            }
            boolean isOpenDevelopType = AccountCache.getBoolean("is_open_develop_mod_key", false);
            // The develop button (usbNet command followed by a reboot) is offered only to 4G
            // devices when the account's developer flag is set.
            if (mCommonDevice.isIs4GDevice() && isOpenDevelopType) {
                mViewBinding.btnDevelop.setVisibility(View.VISIBLE);
            }
            // Concatenating with "" turns a null serial or model into the text "null" instead of
            // throwing.
            mViewBinding.tvDeviceSerial.setText(mCommonDevice.getDeviceSN() + "");
            mViewBinding.tvDeviceType.setText(mCommonDevice.getDeviceModel() + "");
            initMyView();
            checkSupportState();
            loadData();
        }
    }

    /**
     * NVR 子设备隐藏设备ID和序列号
     */
    private void initMyView() {
        if (mCommonDevice.isNVR() && mCommonDevice.getSubDevice()) {
            mViewBinding.llDeviceId.setVisibility(View.GONE);
            mViewBinding.llDivider2.setVisibility(View.GONE);
            mViewBinding.llDivider.setVisibility(View.GONE);
            mViewBinding.llSerial.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the control button when the device reports no settings support. On 4G devices with
     * developer mode on, it also shows the network-log button.
     */
    private void checkSupportState() {
        if (!mCommonDevice.isSettingsSupport()) {
            mViewBinding.btnCtrl.setVisibility(View.GONE);
        }
        boolean isOpenDevelopType = AccountCache.getBoolean("is_open_develop_mod_key", false);
        if (mCommonDevice.isIs4GDevice() && isOpenDevelopType) {
            mViewBinding.btnApiTest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status 1 means online. Otherwise a wait dialog is shown, TipDialog.dismiss is scheduled for
     * 1500 ms later, and nothing is requested. For ALI devices the PanelDevice must finish init
     * before realLoadData can send; an init failure closes the screen.
     */
    private void loadData() {
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, getString(R.string.device_offline_tips));
            new Handler(Looper.getMainLooper()).postDelayed(() -> TipDialog.dismiss(), 1500);
            return;
        }
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            panelDevice.init(this, (resultType, data) -> {
                if (!resultType) {
                    ToastUtil.showShort(getString(R.string.network_error));
                    finish();
                } else {
                    realLoadData();
                }
            });
        } else {
            realLoadData();
        }
        // The spinner is shown right after the request or init starts; the reply handlers hide it
        // again.
        mViewBinding.waitSpinView.show();
    }

    /**
     * Sends the system-info request (command 1012) and registers the handlers for its reply. The
     * LAN and LongTao branches share one observer body that dispatches on cmd: 1012 goes to
     * loadConfigToUI, 1098 to needUpdate, and 1099 is checked for a "0" Result. The ALI branch
     * instead receives the parsed response directly in a callback.
     */
    private void realLoadData() {
        LogUtils.dTag(TAG, "reqXml:");
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1012, "");
        LogUtils.dTag(TAG, "messages:" + reqXml);
        if (mCommonDevice.isLanDevice()) {
            // Observed with this activity as lifecycle owner, so the observer is removed when the
            // activity is destroyed. A 1099 reply whose Result is null or anything other than "0"
            // is reported as an upgrade start failure.
            LanDeviceManager.lanSettingExchangeLiveData.observe(this, lanSettingExchangeResult -> {
                if (lanSettingExchangeResult != null) {
                    switch (lanSettingExchangeResult.cmd) {
                        case 1012:
                            mViewBinding.waitSpinView.hide();
                            SystemInfoResponse systemInfoResponse = parseSystemVersionInfoData(lanSettingExchangeResult.response);
                            loadConfigToUI(systemInfoResponse);
                            break;
                        case 1098:
                            CheckHardWareUpdate checkHardWareUpdate = parseCheckUpdateData(lanSettingExchangeResult.response);
                            needUpdate(checkHardWareUpdate);
                            break;
                        case 1099:
                            NetSDK_OTA.NetSDK_StartUpgradeOrProgress upgradeResponse = parseUpgradeData(lanSettingExchangeResult.response);
                            if (upgradeResponse != null) {
                                if (upgradeResponse.Result == null || !upgradeResponse.Result.equals("0")) {
                                    ToastUtils.showShort(R.string.upgrade_start_fail);
                                }
                            }
                            break;
                    }
                }
            });
            // Cleared before the query so that a failed first parse shows the error toast rather
            // than being treated as an upgrade poll.
            isUpgrading = false;
            // Sends the 1012 request straight to the LAN handle; the reply comes back through
            // lanSettingExchangeLiveData above.
            FunclibAgent.getInstance().SystemControl(mCommonDevice.getUserHandle(), 1012, "");
        } else if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // On success the ALI reply is already a SystemInfoResponse; on failure the button is
            // disabled, so no update check can run without version info.
            PrivateProtocolUtil2.p2PSendXml(getApplication(), "", panelDevice, reqXml.getBytes(), 1012, (b, json) -> {
                if (b) {
                    SystemInfoResponse systemInfoResponse = (SystemInfoResponse) json;
                    LogUtils.d(TAG, "thread:" + Thread.currentThread().getName());
                    isUpgrading = false;
                    // For an automatic update check, checkIpcUpdate starts before the version
                    // labels are filled.
                    if (needUpdateFirewareNow) {
                        checkIpcUpdate();
                    }
                    loadConfigToUI(systemInfoResponse);
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.tip_get_config_timeout));
                    mViewBinding.waitSpinView.hide();
                    mViewBinding.btnCtrl.setEnabled(false);
                }
            });
        } else {
            //龙桃
            if (currentActiveObserver == null) {
                currentActiveObserver = lanSettingExchangeResult -> {
                    if (lanSettingExchangeResult != null) {
                        switch (lanSettingExchangeResult.cmd) {
                            case 1012:
                                mViewBinding.waitSpinView.hide();
                                SystemInfoResponse systemInfoResponse = parseSystemVersionInfoData(lanSettingExchangeResult.response);
                                loadConfigToUI(systemInfoResponse);
                                break;
                            case 1098:
                                CheckHardWareUpdate checkHardWareUpdate = parseCheckUpdateData(lanSettingExchangeResult.response);
                                needUpdate(checkHardWareUpdate);
                                break;
                            case 1099:
                                NetSDK_OTA.NetSDK_StartUpgradeOrProgress upgradeResponse = parseUpgradeData(lanSettingExchangeResult.response);
                                if (upgradeResponse != null) {
                                    if (upgradeResponse.Result == null || !upgradeResponse.Result.equals("0")) {
                                        ToastUtils.showShort(R.string.upgrade_start_fail);
                                    }
                                }
                                break;
                        }
                    }
                };
                EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
            }

            // The 1012 request goes out on the global channel and its reply arrives through
            // EventBusManager's XML live data observed above.
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), reqXml, 0);

            //请求固件升级信息
            mViewBinding.btnCtrl.setEnabled(false);
            mViewBinding.btnCtrl.setText(R.string.tip_waitting);
            mDateChannel = new DataChannel();
            mDateChannel.setDataChannelListener(new DataChannelListener() {
                @Override
                public void onAuthorized(int status) {
                    super.onAuthorized(status);
                    // The firmware version can only be requested once the channel reports
                    // authorization, so the request is made from this callback.
                    mDateChannel.getFirmwareVersion();
                }

                @Override
                public void onFirmwareVersionRsp(String version) {
                    super.onFirmwareVersionRsp(version);
                    // Parses the JSON version reply into the request bean that the update check
                    // sends to the server.
                    mLtOtaBeanReq = JSON.parseObject(version, LTOtaBeanReq.class);
                    if (needUpdateFirewareNow) {
                        checkFirewareUpdate();
                        mViewBinding.btnCtrl.setEnabled(true);
                        mViewBinding.btnCtrl.setText(R.string.start_firmware_upgrade);
                    } else {
                        mViewBinding.btnCtrl.setEnabled(true);
                        mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                    }
                }

                @Override
                public void onStartFirmwareUpdateRsp(int cmd, int fileSize, int waitUpgradeSize, int status) {
                    super.onStartFirmwareUpdateRsp(cmd, fileSize, waitUpgradeSize, status);
                    // cmd 3 means the upgrade finished: the screen shows success and returns to
                    // HomeActivity. A cmd other than 1 or 3 shows a failure dialog with the code.
                    if (cmd == 3) {
                        mViewBinding.waitSpinView.hide();
                        TipDialogs.showNormalInfoDialog(DeviceInfoSetActivity.this, getString(R.string.tip), DeviceInfoSetActivity.this.getString(R.string.upgrade_success));
                        mInUpgradeState = false;
                        Toast.makeText(DeviceInfoSetActivity.this, R.string.upgrade_success, Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(DeviceInfoSetActivity.this, HomeActivity.class));
                        finish();
                    } else if (cmd != 1) {
                        TipDialogs.showNormalInfoDialog(DeviceInfoSetActivity.this, getString(R.string.tip), "下载失败[" + cmd + "]");
                    } else if (cmd == 1) { // 升级进度响应
                        // Progress as a percentage of fileSize; 100L makes the product long so
                        // large sizes do not overflow int. Example: 512 of 2048 gives 25, shown as
                        // "(25%)".
                        long upgradeProgress = (waitUpgradeSize * 100L / fileSize);
                        String text = DeviceInfoSetActivity.this.getResources().getString(R.string.upgrading) + "(" + upgradeProgress + "%)";
                        mViewBinding.btnCtrl.setText(text);
                    }
                }

                @Override
                public void onStopFirmwareUpdateRsp(int cmd, int status) {
                    super.onStopFirmwareUpdateRsp(cmd, status);
                }
            });
            // Credentials come from the LongTao device list entry. start() connects, and the
            // listener's onAuthorized then continues the flow.
            LTLoginAndDeviceListModel.DlistDTO deviceModelDTO = mCommonDevice.getDeviceModelDTO();
            mDateChannel.setMetaData(mCommonDevice.getIotId(), deviceModelDTO.getDevuser(), deviceModelDTO.getDevpwd(), 0, 3, 2);
            mDateChannel.start();
        }
    }

    /**
     * Reply observer for the LongTao path, kept in a field so realLoadData attaches it only once.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;

    /**
     * Converts a check-update XML reply into the nested CheckHardWareUpdate shape that needUpdate
     * reads, copying Result, LatestVersion and ReleaseNotes. Returns null for empty input or XML
     * the SDK cannot parse.
     */
    private CheckHardWareUpdate parseCheckUpdateData(String xmlStr) {
        if (!TextUtils.isEmpty(xmlStr)) {
            NetSDK_OTA.NetSDK_CheckUpdate checkUpdate = new NetSDK_OTA.NetSDK_CheckUpdate();
            checkUpdate = (NetSDK_OTA.NetSDK_CheckUpdate) checkUpdate.fromXML(xmlStr);
            if (checkUpdate != null) {
                CheckHardWareUpdate checkHardWareUpdate = new CheckHardWareUpdate();
                CheckHardWareUpdate.XMLTOPSEEDTO xmltopseedto = new CheckHardWareUpdate.XMLTOPSEEDTO();
                CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO messagebodydto = new CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO();
                CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParam = new CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO();
                responseParam.setResult(checkUpdate.Result);
                responseParam.setLatestVersion(checkUpdate.LatestVersion);
                responseParam.setReleaseNotes(checkUpdate.ReleaseNotes);
                messagebodydto.setResponseParam(responseParam);
                xmltopseedto.setMessageBody(messagebodydto);
                checkHardWareUpdate.setXmlTopsee(xmltopseedto);
                return checkHardWareUpdate;
            }
        }
        return null;
    }

    /**
     * Builds a SystemInfoResponse holding only KernelVersion and FileSystemVersion from the SDK
     * parse. Empty or unparseable XML yields null, which loadConfigToUI reports as an info error.
     */
    private SystemInfoResponse parseSystemVersionInfoData(String xmlStr) {
        if (!TextUtils.isEmpty(xmlStr)) {
            SystemInfoResponse systemInfoResponse = new SystemInfoResponse();
            NetSDK_SystemVersionInfo sysInfo = new NetSDK_SystemVersionInfo();
            sysInfo = (NetSDK_SystemVersionInfo) sysInfo.fromXML(xmlStr);
            if (sysInfo == null) {
                return null;
            }
            SystemInfoResponse.XMLTOPSEEDTO xmltopseedto = new SystemInfoResponse.XMLTOPSEEDTO();
            SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO messagebodydto = new SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO();
            SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParam = new SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO();
            responseParam.setKernelVersion(sysInfo.KernelVersion);
            responseParam.setFileSystemVersion(sysInfo.FileSystemVersion);
            messagebodydto.setResponseParam(responseParam);
            xmltopseedto.setMessageBody(messagebodydto);
            systemInfoResponse.setXmlTopsee(xmltopseedto);
            return systemInfoResponse;
        }
        return null;
    }

    /**
     * Returns the SDK's parse of an upgrade-start reply, or null for empty input.
     */
    private NetSDK_OTA.NetSDK_StartUpgradeOrProgress parseUpgradeData(String xmlStr) {
        if (!TextUtils.isEmpty(xmlStr)) {
            NetSDK_OTA.NetSDK_StartUpgradeOrProgress update = new NetSDK_OTA.NetSDK_StartUpgradeOrProgress();
            update = (NetSDK_OTA.NetSDK_StartUpgradeOrProgress) update.fromXML(xmlStr);
            return update;
        }
        return null;
    }


    /**
     * Splits FileSystemVersion at " V" and " build". Example: "ABC V1.0.7 build 42" gives type
     * "ABC", version "V1.0.7" and build " build 42". A missing marker makes substring throw, and
     * the catch treats that like missing data. During an upgrade the spinner stays up until the
     * reported version equals mLatestVersion.
     */
    final void loadConfigToUI(SystemInfoResponse systemInfoResponse) {
        if (systemInfoResponse != null) {
            String fileSystemVersion = systemInfoResponse.getXmlTopsee().getMessageBody().getResponseParam().getFileSystemVersion();
            LogUtils.dTag(TAG, "fileSystemVersion:" + fileSystemVersion);
            try {
                int firstPos = fileSystemVersion.indexOf(" V");
                int secondPos = fileSystemVersion.indexOf(" build");
                String version = fileSystemVersion.substring(firstPos, secondPos).trim();
                String buildDate = fileSystemVersion.substring(secondPos);
                String type = fileSystemVersion.substring(0, firstPos);
                mMyVersion = version.trim();
                // While polling after an ALI upgrade, a version that does not yet match leaves the
                // spinner running so the next poll can try again.
                if (mInUpgradeState) {
                    // 升级成功
                    if (mLatestVersion.equals(mMyVersion)) {
                        mViewBinding.waitSpinView.hide();
                        TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.upgrade_success));
                        //重新刷新
                        mInUpgradeState = false;
                        mViewBinding.tvDeviceLatestVersion.setText(mMyVersion);
                        mViewBinding.btnCtrl.setEnabled(false);
                        mViewBinding.btnCtrl.setText(R.string.upgrade_success);
                    }
                } else {
                    mViewBinding.waitSpinView.hide();
                }

                mViewBinding.tvDeviceType.setText(type);
                mViewBinding.tvDeviceVersion.setText(mMyVersion);
                mViewBinding.tvDeviceBuildDate.setText(buildDate);
            } catch (Exception e) {
                e.printStackTrace();
                // During upgrade polling (isUpgrading) parse failures and null replies are
                // expected while the device restarts, so they are ignored rather than shown as
                // errors.
                if (!isUpgrading) {
                    mViewBinding.waitSpinView.hide();
                    mViewBinding.btnCtrl.setEnabled(false);
                    ToastUtil.showShort(getResources().getString(R.string.get_device_info_ecception));
                }
            }
        } else {
            if (!isUpgrading) {
                ToastUtil.showShort(getResources().getString(R.string.get_device_info_ecception));
                mViewBinding.waitSpinView.hide();
                mViewBinding.btnCtrl.setEnabled(false);
            }
        }
    }

    /**
     * Interprets the check-update Result. "2" means an update exists; "-1" means already latest;
     * "1" and any other value change nothing. A null data or field throws inside the try, and the
     * catch shows "latest" and makes the button invisible.
     */
    final void needUpdate(CheckHardWareUpdate data) {
        try {
            CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParamBean = data.getXmlTopsee().getMessageBody().getResponseParam();
            String result = responseParamBean.getResult();
            String latestVersion = responseParamBean.getLatestVersion();
            if (result.equals("2")) {
                mViewBinding.waitSpinView.hide();
                // A main NVR (not gun-ball, not a sub-device) shows a generic "new version" label
                // and a toast instead of the version string.
                if (mCommonDevice.isNVR() && !mCommonDevice.isGunBall() && !mCommonDevice.getSubDevice()) {
                    Toast.makeText(this, R.string.version_new_to_update, Toast.LENGTH_LONG).show();
                    mLatestVersion = latestVersion;
                    mViewBinding.tvDeviceLatestVersion.setText(getResources().getString(R.string.new_version));
                    mViewBinding.btnCtrl.setEnabled(true);
                    mViewBinding.btnCtrl.setText(R.string.start_firmware_upgrade);
                    isDeviceNewFirmware = true;
                } else if (TextUtils.isEmpty(latestVersion)) {
                    mViewBinding.waitSpinView.hide();
                    mViewBinding.tvDeviceLatestVersion.setText(R.string.version_latest);
                    mViewBinding.btnCtrl.setEnabled(false);
                    mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                } else {
                    mLatestVersion = latestVersion;
                    mViewBinding.tvDeviceLatestVersion.setText(latestVersion);
                    mViewBinding.btnCtrl.setEnabled(true);
                    mViewBinding.btnCtrl.setText(R.string.start_firmware_upgrade);
                    isDeviceNewFirmware = true;
                }
            } else if (result.equals("-1")) {
                mViewBinding.waitSpinView.hide();
                mViewBinding.tvDeviceLatestVersion.setText(R.string.version_latest);
                mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                mViewBinding.btnCtrl.setEnabled(false);
            } else if (result.equals("1")) {
                // 结果为1时不做处理
            }
        } catch (Exception e) {
            e.printStackTrace();
            mViewBinding.waitSpinView.hide();
            mViewBinding.tvDeviceLatestVersion.setText(R.string.version_latest);
            mViewBinding.btnCtrl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * LongTao update check. It needs the firmware info from the DataChannel; until that has
     * arrived, it toasts and re-enables the button. The answer comes back through
     * ltOtaBeanRspMutableLiveData in registerViewModelObserver.
     */
    private void checkFirewareUpdate() {
        if (mLtOtaBeanReq == null) {
            Toast.makeText(this, "固件信息获取中,请稍后重试...", Toast.LENGTH_SHORT).show();
            mViewBinding.btnCtrl.setEnabled(true);
            mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
            return;
        }
        mViewModel.checkFirewareUpdate(mLtOtaBeanReq, mCommonDevice);
    }

    /**
     * Entry point when no new firmware is known yet. It requires the device to be online and
     * disables the button while waiting. ALI devices send the 1098 check on each spinner interval
     * until needUpdate handles a reply or the spinner times out; other platforms use
     * checkFirewareUpdate.
     */
    private void checkIpcUpdate() {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, getString(R.string.err_device_no_online), Toast.LENGTH_SHORT).show();
            return;
        }
        mViewBinding.btnCtrl.setEnabled(false);
        mViewBinding.btnCtrl.setText(R.string.tip_waitting);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // The listener's interval callback repeats the request, so a lost reply is retried.
            // The timeout callback re-enables the button and shows a timeout dialog.
            mViewBinding.waitSpinView.show(22, 4, new LoadingSpinView.OnLoadingStatusListener() {
                @Override
                public void onLoadingInterval() {
                    String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1098, "");
                    LogUtils.dTag(TAG, "reqXml:");
                    LogUtils.dTag(TAG, "messages:" + reqXml);
                    mViewBinding.waitSpinView.show();
                    if (mCommonDevice.isLanDevice()) {
                        FunclibAgent.getInstance().SystemControl(mCommonDevice.getUserHandle(), 1098, "");
                    } else {
                        PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", panelDevice, reqXml.getBytes(), 1098, (b, json) -> {
                            if (b) {
                                CheckHardWareUpdate checkHardWareUpdate = (CheckHardWareUpdate) json;
                                needUpdate(checkHardWareUpdate);
                            }
                        });
                    }
                }

                @Override
                public void onLoadingTimeout() {
                    mViewBinding.btnCtrl.setEnabled(true);
                    mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                    TipDialogs.showNormalInfoDialog(DeviceInfoSetActivity.this, getString(R.string.tip), getString(R.string.check_timeout));
                }

                @Override
                public void onLoadingRemainTime(int time4Loading) {

                }
            });
        } else {
            checkFirewareUpdate();
        }
    }

    /**
     * Starts the upgrade once new firmware is known. ALI devices need user confirmation; only then
     * are mInUpgradeState, the channel and the request XML set. LongTao devices start right away
     * through the DataChannel. On either path the TF card is unmounted first and the upgrade
     * follows 2000 ms later on the handler.
     */
    private void startIpcUpdate() {
        if (!mCommonDevice.isLanDevice() && mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, getString(R.string.err_device_no_online), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip),
                    getString(R.string.upgrade_tip),
                    getString(R.string.begin_upgrade), (dialog, which) -> {
                        // 设置为升级中状态
                        mInUpgradeState = true;
                        String reqXml = "";
                        // Only sub-devices carry a REQUEST_PARAM body selecting their channel;
                        // other devices send an empty parameter string.
                        if (mCommonDevice.getSubDevice()) {
                            reqXml = makeStartUpgradeReqXml();
                        }
                        LogUtils.dTag(TAG, "reqXml:" + reqXml);
                        int channelNo = -1;
                        // A main NVR is addressed with channel -1 and an NVR sub-device with
                        // channel 1; every other device uses its own channel number.
                        if (mCommonDevice.isNVR() && !mCommonDevice.isGunBall()) {
                            channelNo = mCommonDevice.getSubDevice() ? 1 : -1;
                        } else {
                            channelNo = mCommonDevice.getChannelNumber();
                        }
                        final String messages = PrivateProtocolUtil.generateAJNormalConfigString(channelNo, "SYSTEM_CONTROL_MESSAGE", 1099, reqXml);
                        LogUtils.dTag(TAG, "messages:" + messages);
                        String finalReqXml = reqXml;
                        mViewBinding.waitSpinView.show();
                        //发送卸载TF卡命令
                        sendUnmountTFCard();
                        //延迟相关时间后再发升级
                        handler.postDelayed(() -> sendIpcSystemControl(1099, finalReqXml, messages), 2000);
                    }, getString(R.string.cancel));
        } else {
            // If the DataChannel was never created, the tap does nothing.
            if (mDateChannel != null) {
                //龙桃升级
                showLoading();
                mViewBinding.btnCtrl.setEnabled(false);
                String text = getResources().getString(R.string.upgrading);
                mViewBinding.btnCtrl.setText(text);
                //发送卸载TF卡命令
                sendUnmountTFCard();
                //延迟相关时间后再发升级
                handler.postDelayed(() -> mDateChannel.startFirmwareUpdate(), 2000);
            }
        }
    }

    /**
     * Sends the upgrade command, then polls the system version on every spinner interval so
     * loadConfigToUI can spot the new version. For ALI replies, a Result other than "0" shows a
     * start failure. Only a main NVR then gets a dialog that closes the screen on confirmation;
     * other devices keep polling.
     */
    private void sendIpcSystemControl(int cmd, String finalReqXml, String messages) {
        if (mCommonDevice.isLanDevice()) {
            FunclibAgent.getInstance().SystemControl(mCommonDevice.getUserHandle(), cmd, finalReqXml);
        } else {
            PrivateProtocolUtil2.p2PSendXml(getApplication(), "", panelDevice, messages.getBytes(), cmd, (b, json) -> {
                if (b) {
                    NetSDK_OTA.NetSDK_StartUpgradeOrProgress netSDK_StartUpgradeOrProgress = (NetSDK_OTA.NetSDK_StartUpgradeOrProgress) json;
                    if (!netSDK_StartUpgradeOrProgress.Result.equals("0")) {
                        runOnUiThread(DeviceInfoSetActivity::showUpgradeStartFailed);
                    } else {
                        if (!mCommonDevice.isNVR() || mCommonDevice.isGunBall() || mCommonDevice.getSubDevice()) {
                            return;
                        }
                        if (netSDK_StartUpgradeOrProgress.Result.equals("0")) {
                            runOnUiThread(() -> {
                                TipDialogs.showNormalInfoDialog(DeviceInfoSetActivity.this, getString(R.string.tip), getString(R.string.start_upgrade_success), (dialog, which) -> {
                                    finish();
                                }).setCanCancel(false);
                            });
                        } else {
                            runOnUiThread(DeviceInfoSetActivity::showUpgradeStartFailedNotice);
                        }
                    }
                }
            });
        }
        mViewBinding.btnCtrl.setEnabled(false);
        mViewBinding.btnCtrl.setText(R.string.upgrading);
        mViewBinding.waitSpinView.show(360, 5, new LoadingSpinView.OnLoadingStatusListener() {
            @Override
            public void onLoadingInterval() {
                try {
                    LogUtils.dTag(TAG, "reqXml:");
                    String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1012, "");
                    LogUtils.dTag(TAG, "messages:" + reqXml);
                    if (mCommonDevice.isLanDevice()) {
                        // LAN polls mark isUpgrading before sending, so a failed parse of the
                        // reply stays silent.
                        isUpgrading = true;
                        FunclibAgent.getInstance().SystemControl(mCommonDevice.getUserHandle(), 1012, "");
                    } else {
                        PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 1012, DeviceInfoSetActivity.this::handleReloadResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On timeout the button keeps its upgrading label until the dialog is confirmed.
            // Confirming re-enables checking and clears isDeviceNewFirmware, so the next tap runs
            // a fresh check instead of another upgrade.
            @Override
            public void onLoadingTimeout() {
                mViewBinding.btnCtrl.setText(R.string.upgrading);
                TipDialogs.showNormalInfoDialog(DeviceInfoSetActivity.this, getString(R.string.tip), getString(R.string.upgrade_timeout), (dialog, which) -> {
                    mViewBinding.btnCtrl.setEnabled(true);
                    mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                    isDeviceNewFirmware = false;
                }).setCanCancel(false);
            }

            @Override
            public void onLoadingRemainTime(int time4Loading) {
                // Countdown label, for example "Upgrading(42s)" when 42 seconds remain.
                mViewBinding.btnCtrl.setText(getString(R.string.upgrading) + "(" + time4Loading + "s)");
            }
        });
    }

    /**
     * Reply handler for the upgrade-time version polls. isUpgrading is set before loadConfigToUI
     * runs so that a parse failure stays silent.
     */
    private void handleReloadResult(boolean b, Object json) {
        if (b) {
            SystemInfoResponse systemInfoResponse = (SystemInfoResponse) json;
            isUpgrading = true;
            loadConfigToUI(systemInfoResponse);
        }
    }

    /**
     * Sends the 1007 command. ALI shows success only after a positive callback. LongTao shows
     * success as soon as the message is handed to the global channel. Exceptions are printed and
     * swallowed.
     */
    final void rebootDevice() {
        try {
            String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1007, "");
            LogUtils.dTag(TAG, "reqXml:");
            LogUtils.dTag(TAG, "messages:" + reqXml);
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 1007, (resultType, data) -> {
                    if (resultType) {
                        ToastUtil.showShort(getString(R.string.send_reboot_cmd_success));
                    }
                });
            } else {
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), reqXml, 0);
                ToastUtil.showShort(getString(R.string.send_reboot_cmd_success));
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
        }
    }

    /**
     * Forwards a free-text command from the developer dialog to the view model.
     */
    private void sendCommand(String cmd) {
        mViewModel.debugCmd(this, mCommonDevice, cmd);
    }


    /**
     * Asks the device to force-unmount /mnt/mmc0 before an upgrade starts. The ALI result is
     * ignored; LongTao sends it on channel 0 with message type 1.
     */
    private void sendUnmountTFCard() {
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            CwInvokeServiceParams params = new CwInvokeServiceParams();
            params.setIdentifier("debugcmd");
            params.setIotId(mCommonDevice.getIotId());
            params.addArg("cmd", "umount -fl /mnt/mmc0");
            panelDevice.invokeService(params.toJsonString(), (b, data) -> {
            });
        } else {
            LtServiceReq ltServiceReq = new LtServiceReq();
            ltServiceReq.setChannel(0);
            ltServiceReq.setServices(JSON.parseObject("{\"debugcmd\":{\"cmd\":\"umount -fl /mnt/mmc0\"}}"));
            String cmdStr = JSON.toJSONString(ltServiceReq);
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), cmdStr, 1);
        }
    }


    /**
     * Writes a fixed AT string into /tmp/test_at_cmd on the device through the debugcmd service,
     * then schedules rebootDevice after 15 seconds. Pending callbacks are removed first, so
     * repeated taps keep only one scheduled reboot. On ALI the reboot is scheduled only after a
     * successful invoke; on LongTao it is scheduled right after sending.
     */
    private void sendUpgradeCmd(CommonDevice device) {
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            CwInvokeServiceParams params = new CwInvokeServiceParams();
            params.setIdentifier("debugcmd");
            params.setIotId(device.getIotId());
            params.addArg("cmd", "echo -n " + "\"AT+ECPCFG=usbNet,1\" > /tmp/test_at_cmd");
            panelDevice.invokeService(params.toJsonString(), (b, data) -> {
                if (b) {
                    ToastUtil.showShort("命令发送成功！15秒后自动发送重启命令");
                    if (rebootDelayHandler == null) {
                        rebootDelayHandler = new Handler(Looper.getMainLooper());
                    }
                    rebootDelayHandler.removeCallbacksAndMessages(null);
                    rebootDelayHandler.postDelayed(this::rebootDevice, 15 * 1000);
                }
            });
        } else {
            LtServiceReq ltServiceReq = new LtServiceReq();
            ltServiceReq.setChannel(-1);
            // The escaped quotes make the JSON value contain the AT string wrapped in literal
            // double quotes, matching the ALI argument above.
            ltServiceReq.setServices(JSON.parseObject("{\"debugcmd\":{\"cmd\":\"echo -n " + "\\\"AT+ECPCFG=usbNet,1\\\" > /tmp/test_at_cmd" + "\"}}"));
            String cmdStr = JSON.toJSONString(ltServiceReq);
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), cmdStr, 1);
            ToastUtil.showShort("命令发送成功！15秒后自动发送重启命令");
            if (rebootDelayHandler == null) {
                rebootDelayHandler = new Handler(Looper.getMainLooper());
            }
            rebootDelayHandler.removeCallbacksAndMessages(null);
            rebootDelayHandler.postDelayed(this::rebootDevice, 15 * 1000);
        }
    }

    private void showLoading() {
        mViewBinding.waitSpinView.show();
    }

    /**
     * Both of these helpers show the same toast; they exist so they can be passed to runOnUiThread
     * as method references.
     */
    private static void showUpgradeStartFailedNotice() {
        ToastUtils.showShort(R.string.upgrade_start_fail);
    }

    private static void showUpgradeStartFailed() {
        ToastUtils.showShort(R.string.upgrade_start_fail);
    }

    /**
     * Builds a 128-character ChannelMask with "1" at position channelNumber-1. Example: channel 3
     * gives "001" followed by 125 zeros; a channel of 0 or above 128 gives all zeros. The result
     * is a single REQUEST_PARAM element without an XML declaration, or "" if the transform throws.
     */
    private String makeStartUpgradeReqXml() {
        StringBuilder sb = new StringBuilder();
        String index = sb.toString();
        for (int i = 0; i < 128; i++) {
            if (i == mCommonDevice.getChannelNumber() - 1) {
                index += "1";
            } else {
                index += "0";
            }
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            Element rootElement = doc.createElement("REQUEST_PARAM");
            doc.appendChild(rootElement);
            rootElement.setAttribute("ChannelMask", index);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            DOMSource source = new DOMSource(doc);
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter str = new StringWriter();
            PrintWriter pw = new PrintWriter(str);
            StreamResult result = new StreamResult(pw);
            transformer.transform(source, result);
            return str.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // One button, two jobs: start the upgrade once new firmware is known, otherwise run a
        // check.
        mViewBinding.btnCtrl.setOnClickListener((v) -> {
            if (isDeviceNewFirmware) {
                startIpcUpdate();
            } else {
                checkIpcUpdate();
            }
        });
        // LAN devices ignore taps on the version label. For others, taps count toward the
        // developer trigger.
        mViewBinding.tvDeviceVersion.setOnClickListener(v -> {
            if (mCommonDevice.isLanDevice()) {
            } else {
                long currentTime = SystemClock.uptimeMillis();
                // 检查点击间隔是否有效
                if (clickCount == 0 || (currentTime - lastClickTime) > MAX_CLICK_DURATION_MS) {
                    clickCount = 1; // 重置计数器
                } else {
                    clickCount++;
                }
                lastClickTime = currentTime;
                // 判断是否达到触发条件
                if (clickCount == REQUIRED_CLICKS) {
                    enableDeveloperFeature();
                    clickCount = 0; // 重置计数器
                }
            }
        });

        //发送 usbNet 配置命令，随后重启设备
        mViewBinding.btnDevelop.setOnClickListener(v -> {
                    sendUpgradeCmd(mCommonDevice);
                }
        );
        //日志
        mViewBinding.btnApiTest.setOnClickListener(v -> NetworkLogActivity.startActivity(this, mCommonDevice));
    }

    /**
     * Holds the delayed reboot queued by sendUpgradeCmd; it is created lazily and cleared in
     * onDestroy so the reboot does not fire after the screen closes.
     */
    Handler rebootDelayHandler;

    /**
     * Releases the connection resources and drops any pending delayed upgrade or reboot.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDateChannel != null) {
            mDateChannel.stop();
        }
        if (panelDevice != null) {
            panelDevice.uninit();
        }
        if (rebootDelayHandler != null) {
            rebootDelayHandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each command entered in the dialog goes to sendCommand; the dialog is shown under the fixed
     * tag "SendCommandDialog".
     */
    private void showSendCommandDialog() {
        SendCommandDialog dialog = SendCommandDialog.newInstance();
        dialog.setOnSendListener(cmd -> {
            sendCommand(cmd);
        });
        dialog.show(getSupportFragmentManager(), "SendCommandDialog");
    }

    /**
     * 弹出是否退出 对话框
     */
    public void OnExitSure() {
        // Asks before leaving only while an ALI upgrade is in progress (mInUpgradeState);
        // otherwise the screen closes immediately.
        if (mInUpgradeState) {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.upgrade_tip_exit_ipc), getString(R.string.yes), (dialog, which) -> finish(),
                    getString(R.string.no));
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed here so it always goes through the exit confirmation.
            case KeyEvent.KEYCODE_BACK:
                OnExitSure();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void registerViewModelObserver() {
        super.registerViewModelObserver();
        // Handles the LongTao server's update answer. re of 1 means a newer version exists and
        // arms the upgrade button; any other number means up to date. An empty re changes nothing,
        // and a failed request shows the server's message.
        mViewModel.ltOtaBeanRspMutableLiveData.observe(this, bean -> {
            if (bean.isSuccess()) {
                LTOtaBeanRsp ltOtaBeanRsp = bean.getData();
                String re = ltOtaBeanRsp.getRe();
                if (!TextUtils.isEmpty(re)) {
                    int reCode = Integer.parseInt(re);
                    if (reCode != 1) {
                        //最新版
                        mViewBinding.tvDeviceLatestVersion.setText(R.string.version_latest);
                        mViewBinding.btnCtrl.setEnabled(false);
                        mViewBinding.btnCtrl.setText(R.string.check_new_firmware);
                    } else {
                        // A success with no version string still arms the upgrade, but leaves the
                        // latest-version label and mLatestVersion unchanged.
                        if (!TextUtils.isEmpty(ltOtaBeanRsp.getVersion())) {
                            String latestVersion = ltOtaBeanRsp.getVersion();
                            mViewBinding.tvDeviceLatestVersion.setText(latestVersion);
                            Toast.makeText(this, R.string.version_new_to_update, Toast.LENGTH_LONG).show();
                            mLatestVersion = latestVersion;
                        }
                        mViewBinding.btnCtrl.setEnabled(true);
                        mViewBinding.btnCtrl.setText(R.string.start_firmware_upgrade);
                        isDeviceNewFirmware = true;
                    }
                }
            } else {
                ToastUtil.showShort(bean.getMsg());
            }
        });
    }
}
