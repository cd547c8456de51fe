/*
 * Shows a device's mobile-network status (maker, model, ICCID, IMEI, IMSI, operator, service, SIM
 * and dial state, signal level) and lets the user switch the working 4G SIM or open a data-plan
 * web page. initData reads the CommonDevice from the intent, runs checkDeviceState, then loadData
 * sends a command-1037 config message. Ali-platform devices go through a PanelDevice that must
 * finish init before realLoadData sends anything. Other devices send over the LT channel and get
 * the XML reply through an event-bus LiveData observer. Both paths end in loadConfigToUI, which
 * fills the views and enables the save button that leads to goWeb.
 */
package com.bravavio.ac18pro.module.device_4g_config;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityMobileNetInfoBinding;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.RegexUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.net.http.HttpUtils;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.com.NetSDK_MobileNetStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * mViewBinding and the view model are supplied by BaseActivity from the two type parameters and
 * the layout returned by getViewLayoutId.
 */
public class DeviceMobileNetConfigActivity extends BaseActivity<ActivityMobileNetInfoBinding, DeviceMobileNetConfigViewModel> {
    public static final String TAG = DeviceMobileNetConfigActivity.class.getSimpleName();


    /**
     * startActivity writes the device under this key and initData reads it back with
     * getSerializableExtra, so both must use the same key.
     */
    private static final String intent_key_device = "device";


    /**
     * The only launcher shown here: it packs the device into the intent, which initData requires,
     * because mCommonDevice is dereferenced without a null check.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, DeviceMobileNetConfigActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    /**
     * Taken from the intent in initData. Its extraCapabilities and workG4CardSwitch are written in
     * place by checkDeviceState and the property callbacks.
     */
    private CommonDevice mCommonDevice;
    /**
     * Used only for Ali-platform devices. loadData calls uninit on the previous instance before
     * making a new one on each refresh, and onDestroy releases the last one.
     */
    private PanelDevice panelDevice;
    /**
     * Null until realLoadData runs, so a tab tapped before then only shows the failure warning.
     */
    private CwPanelDeviceHelper cwPanelDeviceHelper;

    /**
     * Any status other than 1, or an empty cached capability string for the iotId, shows a wait
     * dialog and finishes the activity 1500 ms later on the main looper. The cached capabilities
     * are copied onto the device so that realLoadData can later look for "dual4gswitch".
     */
    private void checkDeviceState() {
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(DeviceMobileNetConfigActivity.this, getString(R.string.device_offline_tips));
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
            return;
        }
        String extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
        if (TextUtils.isEmpty(extraCapabilities)) {
            WaitDialog.show(DeviceMobileNetConfigActivity.this, getString(R.string.device_no_support));
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
        }
        mCommonDevice.setExtraCapabilities(extraCapabilities);
    }


    /**
     * Builds the data-plan page URL from the ICCID text shown on screen and the cached login data,
     * then opens it in WebPlayerActivity with an empty title.
     */
    private void goWeb() {
        try {
            // Text shorter than the cut length makes substring throw. The catch below swallows
            // this, so no page opens.
            String s = mViewBinding.idIccid.getText().toString();
            String iccid;
            // ICCIDs starting with 898603 or 898611 are cut to 19 digits, others to 20
            if (RegexUtils.isMatch("^(8986)(03|11).*$", s)) {
                iccid = s.substring(0, 19);
            } else {
                iccid = s.substring(0, 20);
            }
            // If the cached login object or its data is null, all three values stay empty and the
            // toast branch below returns early.
            RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
            String openId = "", accessKey = "", deviceId = "";
            if (!(respLoginData == null || respLoginData.getData() == null)) {
                RespLoginData.DataDTO dataDTO = respLoginData.getData();
                openId = dataDTO.getOpenId();
                accessKey = dataDTO.getAccessToken();
                deviceId = mCommonDevice.getDeviceId();
            }
            if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(deviceId)) {
                Toast.makeText(DeviceMobileNetConfigActivity.this, getString(R.string.data_exception_tips), Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("openId", openId);
            paramsMap.put("iccid", iccid);
            paramsMap.put("Authorization", "YOUR_CLIENT_ID");
            paramsMap.put("AnjToken", accessKey);
            paramsMap.put("deviceId", deviceId);
            paramsMap.put("clientId", "YOUR_CLIENT_ID");
            // The query string comes from a HashMap, so parameter order is not fixed; the server
            // side must not depend on it.
            String html = NetAPI.FLOW_BUY + HttpUtils.mapToQueryParams(paramsMap);
            WebPlayerActivity.startActivity(DeviceMobileNetConfigActivity.this, "", html);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Kept in a field so that repeated refreshes register the LiveData observer only once (see the
     * null check in realLoadData).
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;

    /**
     * Called for every XML event on the shared bus. Only replies whose cmd matches the 1037 used
     * in realLoadData are parsed; a null message or any other cmd is ignored.
     */
    private void onLanSettingResult(EventMsg.LanSettingExchangeResult message) {
        if (message != null) {
            if (message.cmd == 1037) {
                NetSDK_MobileNetStatus netSDK_MobileNetStatus = new NetSDK_MobileNetStatus();
                netSDK_MobileNetStatus = (NetSDK_MobileNetStatus) netSDK_MobileNetStatus.fromXML(message.response);
                // The returned string is discarded.
                netSDK_MobileNetStatus.toXMLString();
                loadConfigToUI(netSDK_MobileNetStatus);
            }

        }

    }


    /**
     * Fills every status view from one parsed reply and stops the refresh spinner. When the device
     * reports no ICCID, the ICCID cached on the CommonDevice is shown instead.
     */
    private void loadConfigToUI(NetSDK_MobileNetStatus netSDK_mobileNetStatus) {
        mViewBinding.idManufacturer.setText(netSDK_mobileNetStatus.Manufacturer);
        mViewBinding.idModel.setText(netSDK_mobileNetStatus.Model);
        String iccid = netSDK_mobileNetStatus.ICCID;
        if (TextUtils.isEmpty(iccid)) {
            iccid = mCommonDevice.getIccId();
        }
        String szIccid = "";
        if (!TextUtils.isEmpty(iccid)) {
            String s = iccid;
            // Same 19/20-character cut as goWeb, but with no catch. A device or cached ICCID
            // shorter than the cut length is kept whole.
            if (RegexUtils.isMatch("^(8986)(03|11).*$", s)) {
                szIccid = s.substring(0, Math.min(19, s.length()));
            } else {
                szIccid = s.substring(0, Math.min(20, s.length()));
            }
        }
        mViewBinding.idIccid.setText(szIccid);
        mViewBinding.idImei.setText(netSDK_mobileNetStatus.IMEI);
        mViewBinding.idImsi.setText(netSDK_mobileNetStatus.IMSI);
        mViewBinding.idOperator.setText(netSDK_mobileNetStatus.Operator);
        // Codes 0 to 4 map to string resources. Any other code is shown as its raw number, e.g. 7
        // shows "7".
        switch (netSDK_mobileNetStatus.nSvrStatus) {
            case 0:
                mViewBinding.idServStatus.setText(getString(R.string.mbnet_serv_no));
                break;
            case 1:
                mViewBinding.idServStatus.setText(getString(R.string.mbnet_serv_limited));
                break;
            case 2:
                mViewBinding.idServStatus.setText(getString(R.string.mbnet_serv_available));
                break;
            case 3:
                mViewBinding.idServStatus.setText(getString(R.string.mbnet_serv_limited_region));
                break;
            case 4:
                mViewBinding.idServStatus.setText(getString(R.string.mbnet_serv_power_save));
                break;
            default:
                mViewBinding.idServStatus.setText(netSDK_mobileNetStatus.nSvrStatus + "");
        }

        // Only the value 1 shows the normal-SIM text; every other value shows the disabled text.
        if (netSDK_mobileNetStatus.nSimStatus != 1) {
            mViewBinding.idSimStatus.setText(getString(R.string.mbnet_sim_disable));
        } else {
            mViewBinding.idSimStatus.setText(getString(R.string.mbnet_sim_normal));
        }

        switch (netSDK_mobileNetStatus.nDialStatus) {
            case 0:
                mViewBinding.idDialStatus.setText(getString(R.string.mbnet_dial_no));
                break;
            case 1:
                mViewBinding.idDialStatus.setText(getString(R.string.mbnet_dialed));
                break;
            default:
                mViewBinding.idDialStatus.setText(netSDK_mobileNetStatus.nDialStatus + "");
        }

        mViewBinding.idSignalLevel.setText(netSDK_mobileNetStatus.nSignalLevel + "");
        mViewBinding.ptrFrameLayout.setRefreshing(false);
        // Save is enabled if either the reported or the cached ICCID is non-empty. It is never
        // disabled here; loadData disables it before each request.
        if (!TextUtils.isEmpty(netSDK_mobileNetStatus.ICCID)) {
            mViewBinding.btnSave.setEnabled(true);
        }
        if (!TextUtils.isEmpty(mCommonDevice.getIccId())) {
            mViewBinding.btnSave.setEnabled(true);
        }
    }


    /**
     * Runs from initData and again on every pull-to-refresh. It starts the spinner, disables save,
     * resets the two SIM tab labels and starts the request path that matches the device platform.
     */
    private void loadData() {
        mViewBinding.ptrFrameLayout.setColorSchemeColors(getResources().getColor(R.color.purple_500));
        mViewBinding.ptrFrameLayout.setRefreshing(true);
        mViewBinding.btnSave.setEnabled(false);


        ArrayList<String> strings = new ArrayList<>();
        strings.add("电信卡");
        strings.add("移动卡");
        mViewBinding.tabSimCard.setTabData(strings);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            if (panelDevice != null) {
                panelDevice.uninit();
            }
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            // On an init failure the activity shows a timeout toast and finishes. Only a
            // successful init goes on to realLoadData, because realLoadData uses panelDevice.
            panelDevice.init(this, (success, result) -> {
                if (!success) {
                    ToastUtil.showShort(getString(R.string.get_device_info_timeout));
                    finish();
                } else {
                    realLoadData();
                }
            });
        } else {
            realLoadData();
        }

        // The switch row starts hidden; a property reply in realLoadData shows it only for devices
        // that report dual4gswitch.
        mViewBinding.llSwitchSim.setVisibility(View.GONE);
        // The tapped tab position (0 or 1, in the order the labels were added) is sent as the
        // working-card index. The result is only reported by toast and is not checked against the
        // properties.
        mViewBinding.tabSimCard.setTabSelect(position -> {
            if (cwPanelDeviceHelper != null) {
                cwPanelDeviceHelper.setWork4gSimCard(position, (device, isSuccess, model) -> {
                    if (isSuccess) {
                        ToastTools.showSuccessTips(DeviceMobileNetConfigActivity.this, getString(R.string.device_mobile_net_config_switch_success_tips), 1);
                    } else {
                        ToastTools.showWarningTips(DeviceMobileNetConfigActivity.this, getString(R.string.device_mobile_net_config_switch_failed_tips), 0);

                    }
                });
            } else {
                ToastTools.showWarningTips(DeviceMobileNetConfigActivity.this, getString(R.string.device_mobile_net_config_switch_failed_tips), 0);
            }
        });

    }

    /**
     * Sends the status request and reads the work4gcard property. The helper is recreated on each
     * call, so the tab handler always uses the latest one.
     */
    private void realLoadData() {
        String messages;
        // The same command code 1037 must appear here, in the Ali send call and in
        // onLanSettingResult, or replies are not matched.
        messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1037, "");
        LogUtils.dTag(TAG, "messages:" + messages);
        cwPanelDeviceHelper = new CwPanelDeviceHelper(DeviceMobileNetConfigActivity.this, mCommonDevice);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // The reply model is parsed as XML through its toString. A failure or null model only
            // stops the spinner and leaves the views unchanged.
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1037, (isSuccess, model) -> {
                if (isSuccess) {
                    if (model != null) {
                        NetSDK_MobileNetStatus netSDK_MobileNetStatus = new NetSDK_MobileNetStatus();
                        netSDK_MobileNetStatus = (NetSDK_MobileNetStatus) netSDK_MobileNetStatus.fromXML(model.toString());
                        netSDK_MobileNetStatus.toXMLString();
                        loadConfigToUI(netSDK_MobileNetStatus);
                    } else {
                        mViewBinding.ptrFrameLayout.setRefreshing(false);
                    }
                } else {
                    mViewBinding.ptrFrameLayout.setRefreshing(false);
                }
            });

            // The row is shown only if the value at $.data.work4gcard.value is an Integer, the
            // capabilities are non-empty, the value is not -1 and the capabilities contain
            // "dual4gswitch". For example, work4gcard 1 selects the second tab.
            panelDevice.getProperties((success, result) -> {
                if (success) {
                    Object eval = JSONPath.eval(result, "$.data.work4gcard.value");
                    if (eval != null && eval instanceof Integer) {
                        int work4gcard = (int) eval;
                        LogUtils.dTag(TAG, "work4gcard=" + work4gcard);
                        mCommonDevice.setWorkG4CardSwitch(work4gcard);
                        if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
                            if (mCommonDevice.getWorkG4CardSwitch() != -1) {
                                if (mCommonDevice.getExtraCapabilities().contains("dual4gswitch")) {
                                    mViewBinding.llSwitchSim.setVisibility(View.VISIBLE);
                                    mViewBinding.tabSimCard.setCurrentIndex(mCommonDevice.getWorkG4CardSwitch());
                                    mViewBinding.tabSimCard.setCurrentIndex(work4gcard);
                                }
                            }
                        }
                    }
                }

            });

        } else {
            // Registered against this activity's lifecycle, so updates stop when it is destroyed.
            // The null check keeps refreshes from adding duplicate observers.
            if (currentActiveObserver == null) {
                currentActiveObserver = result -> {
                    DeviceMobileNetConfigActivity.this.onLanSettingResult(result);
                };

                EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
            }
            // The reply does not come back through a callback; it arrives through the LiveData
            // observer above and then onLanSettingResult.
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);


            // Same rule as the Ali branch, but the property sits at the top-level path
            // $.work4gcard of the helper's model.
            cwPanelDeviceHelper.getProperties((device, isSuccess, model) -> {
                if (isSuccess) {
                    Object eval = JSONPath.eval(model, "$.work4gcard");
                    if (eval instanceof Integer) {
                        int work4gcard = (int) eval;
                        LogUtils.dTag(TAG, "work4gcard=" + work4gcard);
                        mCommonDevice.setWorkG4CardSwitch(work4gcard);
                        if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
                            if (mCommonDevice.getWorkG4CardSwitch() != -1) {
                                if (mCommonDevice.getExtraCapabilities().contains("dual4gswitch")) {
                                    mViewBinding.llSwitchSim.setVisibility(View.VISIBLE);
                                    mViewBinding.tabSimCard.setCurrentIndex(mCommonDevice.getWorkG4CardSwitch());
                                    mViewBinding.tabSimCard.setCurrentIndex(work4gcard);
                                }
                            }
                        }
                    }
                }
            });
        }


    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_mobile_net_info;
    }

    @Override
    public Class<DeviceMobileNetConfigViewModel> getViewModel() {
        return DeviceMobileNetConfigViewModel.class;
    }


    /**
     * mCommonDevice must be read before checkDeviceState and loadData, since both dereference it.
     */
    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.moble_net));
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        checkDeviceState();
        loadData();


    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // A pull-to-refresh repeats the whole loadData sequence, including a new PanelDevice for
        // Ali devices.
        mViewBinding.ptrFrameLayout.setOnRefreshListener(this::loadData);
        mViewBinding.btnSave.setOnClickListener(v -> goWeb());
    }


    /**
     * Releases the panel device and the helper's observer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (panelDevice != null) {
            panelDevice.uninit();
        }
        if (cwPanelDeviceHelper != null) {
            cwPanelDeviceHelper.removeObserver();
        }
    }
}
