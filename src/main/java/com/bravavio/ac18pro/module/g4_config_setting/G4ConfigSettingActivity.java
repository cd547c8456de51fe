/*
 * Shows a device's mobile (4G) network status and lets the user choose automatic operator
 * selection or one of two operator slots, then sends that choice back to the device. The flow is
 * initData → loadData → realLoadData → loadConfigToUI, and the Save button builds the config XML
 * and sends it. There are two transports. Ali-platform devices use a PanelDevice with per-request
 * callbacks. All other devices send over LtProtocolUtil's global channel, and their replies arrive
 * through one LiveData observer that dispatches on the reply's cmd. The fields curOperator,
 * savePending and uiHandler carry state between the click handlers, the callbacks and the
 * observer.
 */
package com.bravavio.ac18pro.module.g4_config_setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityG4ConfigSettingBinding;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_MobileNetStatus;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.blankj.utilcode.util.RegexUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;

public class G4ConfigSettingActivity extends BaseActivity<ActivityG4ConfigSettingBinding, G4ConfigSettingViewModel> {
    public static final String TAG = G4ConfigSettingActivity.class.getSimpleName();

    /**
     * Extra key under which startActivity stores the CommonDevice and initData reads it back.
     */
    public static final String intent_key_device = "device";

    private CommonDevice mCommonDevice;

    /**
     * Created only for Ali-platform devices in loadData and released in onDestroy; it stays null
     * for other platforms.
     */
    private PanelDevice panelDevice;

    /**
     * Kept in a field so the LiveData observer is registered at most once, however often
     * realLoadData runs.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * posted results run on the UI thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * Set just before a non-Ali save is sent; the observer handles a set-config reply only while
     * it is true.
     */
    private boolean savePending = false;

    @Override
    public Class<G4ConfigSettingViewModel> getViewModel() {
        return G4ConfigSettingViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_g4_config_setting;
    }

    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText("4g配置");
        Intent intent = getIntent();
        mCommonDevice = (CommonDevice) intent.getSerializableExtra(intent_key_device);

        loadData();
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());

        // Automatic mode disables both operator rows, so only manual mode lets the user pick a
        // slot.
        mViewBinding.switchButtonAuto.setOnCheckedChangeListener((view, isChecked) -> {
            mViewBinding.rlTelecom1.setEnabled(!isChecked);
            mViewBinding.rlTelecom2.setEnabled(!isChecked);
        });

        // Each row click changes state only when the other slot is current, so clicking the
        // already selected row does nothing.
        mViewBinding.rlTelecom1.setOnClickListener(v -> {
            if (curOperator == 1) {
                curOperator = 0;
                mViewBinding.ivTelecom1.setImageDrawable(getDrawable(R.drawable.lamplight_select));
                mViewBinding.ivTelecom2.setImageDrawable(getDrawable(R.drawable.lamplight_not_select));
            }
        });
        mViewBinding.rlTelecom2.setOnClickListener(v -> {
            if (curOperator == 0) {
                curOperator = 1;
                mViewBinding.ivTelecom2.setImageDrawable(getDrawable(R.drawable.lamplight_select));
                mViewBinding.ivTelecom1.setImageDrawable(getDrawable(R.drawable.lamplight_not_select));
            }
        });

        mViewBinding.btnSave.setOnClickListener(view -> {
            // A checked switch means automatic and sends Manual="0"; unchecked sends "1". For
            // example, auto on with slot 1 gives <G4Config Manual="0" CurOperator="1" />.
            String manual = mViewBinding.switchButtonAuto.isChecked() ? "0" : "1";

            String reqXml = makeNetworkG4CfgXml(manual, curOperator + "");
            LogUtils.dTag(TAG, "reqXml:" + reqXml);

            String xmlString = PrivateProtocolUtil.generateAJNormalConfigString(1
                    , "SYSTEM_CONFIG_SET_MESSAGE", PrivateProtocolUtil.Define.CMD_SET_NETWORK_G4_CONFIG
                    , reqXml);

            LogUtils.dTag(TAG, "messages:" + xmlString);

            mViewBinding.waitSpinView.show();

            // On Ali devices the result comes back in this callback; on other devices it comes
            // through the observer's CMD_SET_NETWORK_G4_CONFIG case.
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", panelDevice, xmlString.getBytes()
                        , PrivateProtocolUtil.Define.CMD_SET_NETWORK_G4_CONFIG
                        , new PrivateProtocolUtil2.PrivateProtocolCallBack() {
                            @Override
                            public void callBack(boolean success, Object result) {
                                // Drops any earlier queued UI posts so only this result's toast
                                // and navigation run.
                                uiHandler.removeCallbacksAndMessages(null);
                                uiHandler.post(() -> {
                                    if (success) {
                                        LogUtils.dTag(TAG, "----------》Thread:" + Thread.currentThread().getName());

                                        ToastUtil.showShort(getString(R.string.set_success));
                                        goHome(G4ConfigSettingActivity.this);
                                    } else {
                                        ToastUtil.showShort(getString(R.string.device_mobile_net_config_switch_failed_tips));
                                    }
                                    mViewBinding.waitSpinView.hide();
                                });
                            }
                        });
            } else {
                // Must be set before sending so the observer's reply branch accepts the answer.
                savePending = true;
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), xmlString, 0);
            }
        });
    }

    /**
     * Builds a single self-closing element whose two attributes carry the manual flag and the slot
     * index as strings.
     */
    private String makeNetworkG4CfgXml(String manual, String curOperator) {
        return "<G4Config\n" +
                "Manual=\"" + manual + "\"\n" +
                "CurOperator=\"" + curOperator + "\"\n" +
                "/>\n";
    }

    /**
     * Slot index: 0 is the first row and 1 the second. It is set from the device status in
     * loadConfigToUI and changed by row clicks.
     */
    private int curOperator = 0;

    private void goHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and removes activities above
        // it; this screen also finishes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data_refresh_intent_type_key", 61);
        context.startActivity(intent);
        finish();
    }

    private void loadData() {
        mViewBinding.waitSpinView.show();
        // For Ali devices the panel must finish init before realLoadData, because the query goes
        // through panelDevice; if init fails the screen closes.
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            panelDevice.init(this, new IPanelCallback() {
                @Override
                public void onComplete(boolean b, Object o) {
                    if (b) {
                        realLoadData();
                    } else {
                        ToastUtil.showShort(getString(R.string.get_device_info_timeout));
                        finish();
                    }
                }
            });
        } else {
            realLoadData();
        }
    }

    private void realLoadData() {
        LogUtils.dTag(TAG, "reqXml:");
        // Queries command 1037 on the device's channel number with an empty body; the reply is a
        // mobile-network status XML.
        String xmlString = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1037, "");
        LogUtils.dTag(TAG, "messages:" + xmlString);
        mViewBinding.waitSpinView.show();

        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            PrivateProtocolUtil.p2PSendXml(panelDevice, xmlString.getBytes(), 1037, new PrivateProtocolUtil.PrivateProtocolCallBack() {
                @Override
                public void callBack(boolean b, Object obj) {
                    mViewBinding.waitSpinView.hide();
                    // A failed or empty reply leaves the UI unchanged.
                    if (b && obj != null) {
                        NetSDK_MobileNetStatus status = (NetSDK_MobileNetStatus) new NetSDK_MobileNetStatus().fromXML(obj.toString());
                        status.toXMLString();
                        loadConfigToUI(status);
                    }
                }
            });
        } else {
            // The observer is bound to this activity's lifecycle, so LiveData removes it on
            // destroy; later calls only resend the query.
            if (currentActiveObserver == null) {
                currentActiveObserver = message -> {
                    if (message != null) {
                        // Replies with any other cmd fall through the switch and are ignored.
                        switch (message.cmd) {
                            case 1037:
                                NetSDK_MobileNetStatus mobileNetStatus = (NetSDK_MobileNetStatus) new NetSDK_MobileNetStatus().fromXML(message.response);
                                mobileNetStatus.toXMLString();
                                loadConfigToUI(mobileNetStatus);
                                break;

                            case PrivateProtocolUtil.Define.CMD_SET_NETWORK_G4_CONFIG:
                                // Set-config replies that arrive without a pending save are
                                // skipped, and clearing the flag stops a duplicate reply from
                                // navigating twice.
                                if (!savePending) {
                                    break;
                                }
                                savePending = false;
                                uiHandler.removeCallbacksAndMessages(null);
                                uiHandler.post(() -> {
                                    LogUtils.dTag(TAG, "----------》Thread:" + Thread.currentThread().getName());

                                    ToastUtil.showShort(getString(R.string.set_success));
                                    mViewBinding.waitSpinView.hide();
                                    goHome(G4ConfigSettingActivity.this);
                                });
                                break;
                        }
                    }
                };
                EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
            }
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), xmlString, 0);
        }
    }

    private void loadConfigToUI(NetSDK_MobileNetStatus status) {
        mViewBinding.waitSpinView.hide();
        String iccid = status.ICCID;
        // Falls back to the ICCID stored on the device when the status has none.
        if (TextUtils.isEmpty(iccid)) {
            iccid = mCommonDevice.getIccId();
        }

        // Shorter ICCIDs are shown as they are
        String formatIccidString = "";
        if (!TextUtils.isEmpty(iccid)) {
            // ICCIDs that match this prefix are cut to at most 19 characters and all others to 20;
            // for example, a 22-character non-matching ICCID keeps its first 20.
            if (RegexUtils.isMatch("^(8986)(03|11).*$", iccid)) {
                formatIccidString = iccid.substring(0, Math.min(19, iccid.length()));
            } else {
                formatIccidString = iccid.substring(0, Math.min(20, iccid.length()));
            }
        }

        boolean switchChecked = false;
        // Mirrors the save mapping: Manual 0 means automatic, so the switch is checked.
        if (status.Manual == 0) {
            switchChecked = true;
        }

        mViewBinding.switchButtonAuto.setChecked(switchChecked);

        if (switchChecked) {
            mViewBinding.rlTelecom1.setEnabled(false);
            mViewBinding.rlTelecom2.setEnabled(false);
        } else {
            mViewBinding.rlTelecom1.setEnabled(true);
            mViewBinding.rlTelecom2.setEnabled(true);
        }

        // Both rows are reset to unselected and not connected first, so that only the current slot
        // is marked afterwards.
        mViewBinding.ivTelecom1.setImageDrawable(getDrawable(R.drawable.lamplight_not_select));
        mViewBinding.ivTelecom2.setImageDrawable(getDrawable(R.drawable.lamplight_not_select));

        mViewBinding.tvTelecomStatus1.setText("未连接");
        mViewBinding.tvTelecomStatus2.setText("未连接");
        curOperator = status.CurOperator;
        // Any non-zero CurOperator highlights the second row.
        if (curOperator == 0) {
            mViewBinding.ivTelecom1.setImageDrawable(getDrawable(R.drawable.lamplight_select));
            mViewBinding.tvTelecomStatus1.setText("已连接");
        } else {
            mViewBinding.ivTelecom2.setImageDrawable(getDrawable(R.drawable.lamplight_select));
            mViewBinding.tvTelecomStatus2.setText("已连接");
        }

        // Row ICCIDs are filled only when the comma-separated list has exactly two entries;
        // otherwise both rows keep their current text.
        String[] iccids = status.IccidList.split(",");
        if (iccids.length == 2) {
            String iccid1 = iccids[0];
            String iccid2 = iccids[1];

            mViewBinding.tvTelecomIccid1.setText(iccid1);
            mViewBinding.tvTelecomIccid2.setText(iccid2);
        }

        mViewBinding.idIccid.setText(formatIccidString);
        mViewBinding.idImei.setText(status.IMEI);
        mViewBinding.idImsi.setText(status.IMSI);
        mViewBinding.idOperator.setText(status.Operator);

        // Codes 0–4 map to localized service-status strings; any other code is shown as its raw
        // number.
        switch (status.nSvrStatus) {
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
                mViewBinding.idServStatus.setText(String.valueOf(status.nSvrStatus));
                break;
        }

        // Only 1 counts as a normal SIM; every other value shows as disabled.
        if (status.nSimStatus == 1) {
            mViewBinding.idSimStatus.setText(getString(R.string.mbnet_sim_normal));
        } else {
            mViewBinding.idSimStatus.setText(getString(R.string.mbnet_sim_disable));
        }

        switch (status.nDialStatus) {
            case 0:
                mViewBinding.idDialStatus.setText(getString(R.string.mbnet_dial_no));
                break;

            case 1:
                mViewBinding.idDialStatus.setText(getString(R.string.mbnet_dialed));
                break;

            default:
                mViewBinding.idDialStatus.setText(String.valueOf(status.nDialStatus));
                break;

        }

        mViewBinding.idSignalLevel.setText(String.valueOf(status.nSignalLevel));

        // Save is enabled when either the status or the device has an ICCID; this method never
        // disables it.
        if (!TextUtils.isEmpty(status.ICCID)) {
            mViewBinding.btnSave.setEnabled(true);

        }
        if (!TextUtils.isEmpty(mCommonDevice.getIccId())) {
            mViewBinding.btnSave.setEnabled(true);
        }
    }

    public static void startActivity(Context context, CommonDevice device) {
        // NVR devices that are not marked as supported get a toast and no screen is opened.
        if (device.isNVR()) {
            if (!device.isSupport) {
                Toast.makeText(context, context.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Intent intent = new Intent(context, G4ConfigSettingActivity.class);
        intent.putExtra(intent_key_device, device);
        // Attaches the cached extra capabilities for this iotId to the device before the activity
        // starts.
        device.setExtraCapabilities(AbilityCache.getExtraCapabilities(device.getIotId()));
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending posts so no toast or navigation runs after destroy.
        uiHandler.removeCallbacksAndMessages(null);
        if (panelDevice != null) {
            panelDevice.uninit();
        }
    }
}
