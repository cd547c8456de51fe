/*
 * Lets the user view and edit a device's IP settings (DHCP mode, address, mask, gateway, two DNS
 * servers) and MTU, then send them back to the device. initData reads the CommonDevice from the
 * intent, chooses which rows to show, schedules the screen to close if the device is offline, then
 * loadData requests the current configuration as a generated XML message over one of two
 * transports: PrivateProtocolUtil2 with a PanelDevice for the ALI platform, or LtProtocolUtil,
 * whose replies arrive on a shared LiveData. The parsed NetworkConfig is kept in a field, shown in
 * the views, edited in place by the click handlers and serialized by saveData. After a write is
 * answered, a delayed step sends a network-restart command and leaves the screen.
 */
package com.bravavio.ac18pro.module.net_set;

import android.content.Context;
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
import com.bravavio.ac18pro.databinding.ActivityNetSetBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.util.VerifierUtil;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.bean.NetworkConfig;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;

public class NetSetActivity extends BaseActivity<ActivityNetSetBinding, NetSetViewModel> {
    public static final String TAG = "NetSetActivity";
    /**
     * Extra key shared by startActivity (writer) and initData (reader); both must use the same
     * key.
     */
    private static final String intent_key_device = "device";
    /**
     * Menu labels resolved from string resources once, when the class loads; refreshUi shows one
     * of them as the current DHCP mode label.
     */
    private static final String DHCP_NO_AUTO = AppUtils.getApp().getString(R.string.dhcp_no_auto);
    private static final String DHCP_AUTO = AppUtils.getApp().getString(R.string.dhcp_auto);
    /**
     * Set in initData from the intent extra and read by nearly every method afterwards, so
     * initData must run before the listeners fire.
     */
    private CommonDevice mCommonDevice;
    /**
     * Stays null until the first configuration read succeeds; every click handler and saveData
     * check for null, so edits made before the read arrives only change the labels.
     */
    private NetworkConfig networkConfig;
    /**
     * Only assigned on the ALI platform path of loadData; the ALI branches of realLoadData,
     * restartDeviceNetwork and saveData use it.
     */
    private PanelDevice panelDevice;
    /**
     * Held so realLoadData registers the LiveData observer at most once, even if it is called
     * again.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;

    /**
     * Entry point for other screens; the device is passed as a Serializable extra and read back
     * with getSerializableExtra.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, NetSetActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    /**
     * Created during activity construction on the main thread, so its delayed posts run on the UI
     * thread; it carries the 3-second post-save delay and is cleared in onDestroy.
     */
    private Handler uiHandler = new Handler();

    @Override
    public Class<NetSetViewModel> getViewModel() {
        return NetSetViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_net_set;
    }

    @Override
    public void initData() {
        // Order matters: the device must be read before showDefaultView, checkDeviceState and
        // loadData, which all dereference mCommonDevice.
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.net_device));

        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        showDefaultView();
        checkDeviceState();
        loadData();
    }

    /**
     * The IP rows are shown only when the network type is 0 or 1 and the device is a gun-ball
     * camera or not an NVR. Example: an NVR that is not a gun-ball on LAN falls through to the
     * GONE branch, as does any device with network type 2.
     */
    private void showDefaultView() {
        // network type 0: LAN, 1: Wi-Fi
        if (mCommonDevice.getNetworkType() == 0 || mCommonDevice.getNetworkType() == 1) {
            // Returning here skips the hide block below, which otherwise runs for every other
            // combination.
            if (mCommonDevice.isGunBall() || !mCommonDevice.isNVR()) {
                mViewBinding.llIpConfigMode.setVisibility(View.VISIBLE);
                mViewBinding.llIpAddress.setVisibility(View.VISIBLE);
                mViewBinding.llMask.setVisibility(View.VISIBLE);
                mViewBinding.llGateway.setVisibility(View.VISIBLE);
                mViewBinding.llDns1.setVisibility(View.VISIBLE);
                mViewBinding.llDns2.setVisibility(View.VISIBLE);
                return;
            }
        }
        mViewBinding.llIpConfigMode.setVisibility(View.GONE);
        mViewBinding.llIpAddress.setVisibility(View.GONE);
        mViewBinding.llMask.setVisibility(View.GONE);
        mViewBinding.llGateway.setVisibility(View.GONE);
        mViewBinding.llDns1.setVisibility(View.GONE);
        mViewBinding.llDns2.setVisibility(View.GONE);
    }

    /**
     * Status 1 counts as online; any other status shows a wait dialog and closes the screen after
     * 1.5 seconds.
     */
    private void checkDeviceState() {
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(NetSetActivity.this, getString(R.string.device_offline_tips));
            // A fresh main-looper Handler is used instead of uiHandler, so onDestroy's
            // removeCallbacksAndMessages does not cancel this delayed finish.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
        } else {
            // Extra capabilities come from AbilityCache keyed by IotId; an empty or null value
            // shows the not-supported message and schedules the same 1.5-second close.
            String extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
            if (TextUtils.isEmpty(extraCapabilities)) {
                WaitDialog.show(NetSetActivity.this, getString(R.string.device_no_support));
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    TipDialog.dismiss();
                    finish();
                }, 1500);
            }
            // Runs whether or not the capabilities string was empty, so the device object always
            // receives the cached value on the online path.
            mCommonDevice.setExtraCapabilities(extraCapabilities);
        }
    }

    /**
     * Shows the spinner before any request; it is hidden in the ALI reply callback or in
     * onLanSettingResult when the read reply arrives.
     */
    private void loadData() {
        mViewBinding.waitSpinView.show();
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // The PanelDevice is looked up in the global map by IotId and has to be initialised
            // before any P2P send.
            panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
            if (panelDevice.isInit()) {
                realLoadData();
            } else {
                // When initialisation fails the user sees a timeout toast and the screen closes,
                // so realLoadData never runs.
                panelDevice.init(this, (success, o) -> {
                    if (success) {
                        realLoadData();
                    } else {
                        ToastUtil.showShort(getString(R.string.get_device_info_timeout));
                        this.finish();
                    }
                });
            }
        } else {
            realLoadData();
        }
    }

    /**
     * Builds a SYSTEM_CONFIG_GET_MESSAGE request with no payload for the device's channel and
     * sends it on the transport that matches the platform.
     */
    private void realLoadData() {
        LogUtils.dTag(TAG, "reqXml:");
        // 300: read the network configuration
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", PrivateProtocolUtil.Define.CMD_GET_NETWORK_CONFIG_BASE, "");
        LogUtils.dTag(TAG, "messages:" + reqXml);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // On the ALI path the callback already delivers a parsed NetworkConfig; on failure the
            // field stays null but the spinner is still hidden.
            PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", panelDevice, reqXml.getBytes(), PrivateProtocolUtil.Define.CMD_GET_NETWORK_CONFIG_BASE, (success, object) -> {
                if (success) {
                    networkConfig = (NetworkConfig) object;
                    refreshUi(networkConfig);
                }
                mViewBinding.waitSpinView.hide();
            });
        } else {
            if (currentActiveObserver == null) {
                // The observer forwards every XML reply on the shared LiveData to
                // onLanSettingResult, which sorts them by command code; it is bound to this
                // activity's lifecycle.
                currentActiveObserver = lanSettingExchangeResult -> onLanSettingResult(lanSettingExchangeResult);
                EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
            }
            // On this path the reply does not come back here; it arrives later through the
            // observer registered above.
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), reqXml, 0);
        }
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        // The menu order fixes the stored value: position 0 is manual and position 1 is automatic,
        // and the index is stored as text. Example: choosing the second entry stores DHCP "1",
        // after which the address, mask, gateway and DNS rows ignore taps.
        mViewBinding.llIpConfigMode.setOnClickListener(v -> {
            ArrayList<CharSequence> menu = new ArrayList<>();
            menu.add("" + DHCP_NO_AUTO);
            menu.add("" + DHCP_AUTO);
            BottomMenu.show(NetSetActivity.this, menu,
                    (text, index) -> {
                        mViewBinding.tvIpConfigMode.setText("" + text);
                        // The mode is written to lanConfig or wifiConfig depending on network type
                        // 0 or 1; any other type only changes the label.
                        if (networkConfig != null) {  // 1为自动
                            if (mCommonDevice.getNetworkType() == 0) {
                                networkConfig.lanConfig.DHCP = (index + "");
                            } else if (mCommonDevice.getNetworkType() == 1) {
                                networkConfig.wifiConfig.DHCP = (index + "");
                            }
                        }
                    });
        });

        // Taps are ignored while the active interface is on DHCP "1", since those values come from
        // the network; with no configuration loaded yet, the dialog still opens, empty.
        mViewBinding.llIpAddress.setOnClickListener(v -> {
            if (mCommonDevice.getNetworkType() == 0) {
                if (networkConfig != null && networkConfig.lanConfig.DHCP.equals("1")) {
                    return;
                }
            } else if (mCommonDevice.getNetworkType() == 1) {
                if (networkConfig != null && networkConfig.wifiConfig.DHCP.equals("1")) {
                    return;
                }
            }
            InputDialog inputDialog = InputDialog.show(NetSetActivity.this, getString(R.string.ip_addr_config_title),
                    null, getString(R.string.ok), getString(R.string.cancel));
            if (networkConfig != null) {
                if (mCommonDevice.getNetworkType() == 0) {
                    // Pre-fills the dialog with the current address of whichever interface matches
                    // the network type.
                    inputDialog.setInputText(networkConfig.lanConfig.IPAddress);
                } else if (mCommonDevice.getNetworkType() == 1) {
                    inputDialog.setInputText(networkConfig.wifiConfig.IPAddress);
                }
            }
            // Input must be non-empty and pass VerifierUtil.isIPAddr; the label and the
            // configuration field are updated only when both checks pass, otherwise a toast
            // explains the problem.
            inputDialog.setOnOkButtonClickListener((dialog, v1, inputText) -> {
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showShort(getString(R.string.input_cant_empty));
                } else {
                    if (VerifierUtil.isIPAddr(inputText)) {
                        mViewBinding.tvIpAddress.setText("" + inputText);
                        if (networkConfig != null) {
                            if (mCommonDevice.getNetworkType() == 0) {
                                networkConfig.lanConfig.IPAddress = ("" + inputText);
                            } else if (mCommonDevice.getNetworkType() == 1) {
                                networkConfig.wifiConfig.IPAddress = ("" + inputText);
                            }
                        }
                    } else {
                        ToastUtil.showShort(getString(R.string.input_content_error));
                    }
                }
                return false;
            });
        });

        // Same DHCP gate and validation as the address row, applied to the subnet mask; masks are
        // checked with the same IP-address rule.
        mViewBinding.llMask.setOnClickListener(v -> {
            if (mCommonDevice.getNetworkType() == 0) {
                if (networkConfig != null && networkConfig.lanConfig.DHCP.equals("1")) {
                    return;
                }
            } else if (mCommonDevice.getNetworkType() == 1) {
                if (networkConfig != null && networkConfig.wifiConfig.DHCP.equals("1")) {
                    return;
                }
            }
            InputDialog inputDialog = InputDialog.show(NetSetActivity.this, getString(R.string.net_mask_config_title),
                    null, getString(R.string.ok), getString(R.string.cancel));
            if (networkConfig != null) {
                if (mCommonDevice.getNetworkType() == 0) {
                    inputDialog.setInputText(networkConfig.lanConfig.Netmask);
                } else if (mCommonDevice.getNetworkType() == 1) {
                    inputDialog.setInputText(networkConfig.wifiConfig.Netmask);
                }
            }
            inputDialog.setOnOkButtonClickListener((dialog, v1, inputText) -> {
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showShort(getString(R.string.input_cant_empty));
                } else {
                    // On success both the mask label and the matching interface's Netmask are
                    // updated.
                    if (VerifierUtil.isIPAddr(inputText)) {
                        mViewBinding.tvMask.setText("" + inputText);
                        if (networkConfig != null) {
                            if (mCommonDevice.getNetworkType() == 0) {
                                networkConfig.lanConfig.Netmask = ("" + inputText);
                            } else if (mCommonDevice.getNetworkType() == 1) {
                                networkConfig.wifiConfig.Netmask = ("" + inputText);
                            }
                        }
                    } else {
                        ToastUtil.showShort(getString(R.string.input_content_error));
                    }
                }
                return false;
            });
        });

        // Same gate and validation again, for the default gateway.
        mViewBinding.llGateway.setOnClickListener(v -> {
            if (mCommonDevice.getNetworkType() == 0) {
                if (networkConfig != null && networkConfig.lanConfig.DHCP.equals("1")) {
                    return;
                }
            } else if (mCommonDevice.getNetworkType() == 1) {
                if (networkConfig != null && networkConfig.wifiConfig.DHCP.equals("1")) {
                    return;
                }
            }
            InputDialog inputDialog = InputDialog.show(NetSetActivity.this, getString(R.string.gateway_config_title),
                    null, getString(R.string.ok), getString(R.string.cancel));
            if (networkConfig != null) {
                if (mCommonDevice.getNetworkType() == 0) {
                    inputDialog.setInputText(networkConfig.lanConfig.Gateway);
                } else if (mCommonDevice.getNetworkType() == 1) {
                    inputDialog.setInputText(networkConfig.wifiConfig.Gateway);
                }
            }
            inputDialog.setOnOkButtonClickListener((dialog, v1, inputText) -> {
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showShort(getString(R.string.input_cant_empty));
                } else {
                    if (VerifierUtil.isIPAddr(inputText)) {
                        mViewBinding.tvGateway.setText("" + inputText);
                        if (networkConfig != null) {
                            if (mCommonDevice.getNetworkType() == 0) {
                                networkConfig.lanConfig.Gateway = ("" + inputText);
                            } else if (mCommonDevice.getNetworkType() == 1) {
                                networkConfig.wifiConfig.Gateway = ("" + inputText);
                            }
                        }
                    } else {
                        ToastUtil.showShort(getString(R.string.input_content_error));
                    }
                }
                return false;
            });
        });

        // The DNS rows check DHCP per interface like the others, but read and write the values
        // only on lanConfig, whatever the network type.
        mViewBinding.llDns1.setOnClickListener(v -> {
            if (mCommonDevice.getNetworkType() == 0) {
                if (networkConfig != null && networkConfig.lanConfig.DHCP.equals("1")) {
                    return;
                }
            } else if (mCommonDevice.getNetworkType() == 1) {
                if (networkConfig != null && networkConfig.wifiConfig.DHCP.equals("1")) {
                    return;
                }
            }
            InputDialog inputDialog = InputDialog.show(NetSetActivity.this, getString(R.string.dns1_config_title),
                    null, getString(R.string.ok), getString(R.string.cancel));
            if (networkConfig != null) {
                inputDialog.setInputText(networkConfig.lanConfig.DNS1);
            }
            // Valid input updates tvDns1 and lanConfig.DNS1; empty or malformed input only shows a
            // toast.
            inputDialog.setOnOkButtonClickListener((dialog, v1, inputText) -> {
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showShort(getString(R.string.input_cant_empty));
                } else {
                    if (VerifierUtil.isIPAddr(inputText)) {
                        mViewBinding.tvDns1.setText("" + inputText);
                        if (networkConfig != null) {
                            networkConfig.lanConfig.DNS1 = ("" + inputText);
                        }
                    } else {
                        ToastUtil.showShort(getString(R.string.input_content_error));
                    }
                }
                return false;
            });
        });

        // Secondary DNS follows the same pattern as DNS1, also stored on lanConfig.
        mViewBinding.llDns2.setOnClickListener(v -> {
            if (mCommonDevice.getNetworkType() == 0) {
                if (networkConfig != null && networkConfig.lanConfig.DHCP.equals("1")) {
                    return;
                }
            } else if (mCommonDevice.getNetworkType() == 1) {
                if (networkConfig != null && networkConfig.wifiConfig.DHCP.equals("1")) {
                    return;
                }
            }
            InputDialog inputDialog = InputDialog.show(NetSetActivity.this, getString(R.string.dns2_config_title),
                    null, getString(R.string.ok), getString(R.string.cancel));
            if (networkConfig != null) {
                inputDialog.setInputText(networkConfig.lanConfig.DNS2);
            }
            inputDialog.setOnOkButtonClickListener((dialog, v1, inputText) -> {
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showShort(getString(R.string.input_cant_empty));
                } else {
                    if (VerifierUtil.isIPAddr(inputText)) {
                        mViewBinding.tvDns2.setText("" + inputText);
                        if (networkConfig != null) {
                            networkConfig.lanConfig.DNS2 = ("" + inputText);
                        }
                    } else {
                        ToastUtil.showShort(getString(R.string.input_content_error));
                    }
                }
                return false;
            });
        });
        // Saving validates the MTU and sends the whole configuration, including the edits made
        // through the dialogs above.
        mViewBinding.btnOk.setOnClickListener(v -> {
            saveData();
        });
    }

    /**
     * Handles every reply on the shared XML LiveData for the LtProtocolUtil path; replies with
     * other command codes are ignored.
     */
    private void onLanSettingResult(EventMsg.LanSettingExchangeResult lanSettingExchangeResult) {
        if (lanSettingExchangeResult != null) {
            // 300: configuration read, 320: configuration saved
            if (lanSettingExchangeResult.cmd == PrivateProtocolUtil.Define.CMD_GET_NETWORK_CONFIG_BASE) {
                try {
                    String xml = lanSettingExchangeResult.response;
                    // Parsing can throw on a malformed reply; the error is shown as a toast and
                    // the spinner is still hidden, leaving networkConfig unchanged.
                    networkConfig = NetworkConfig.fromXml(xml);
                    refreshUi(networkConfig);
                } catch (Exception e) {
                    ToastUtil.showShort("数据获取异常：" + e.getLocalizedMessage());
                }
                mViewBinding.waitSpinView.hide();
            } else if (lanSettingExchangeResult.cmd == PrivateProtocolUtil.Define.CMD_SET_NETWORK_CONFIG_BASE) {
                // Clearing pending posts first means a repeated save reply restarts the 3-second
                // wait instead of queuing a second restart and finish.
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler.postDelayed(() -> {
                    LogUtils.dTag(TAG, "----------》Thread:"+Thread.currentThread().getName());
                    // Sends the restart command, then shows success and closes without waiting for
                    // the device to answer the restart.
                    restartDeviceNetwork();
                    mViewBinding.waitSpinView.hide();
                    Toast.makeText(NetSetActivity.this, getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                    finish();
                }, 3000); // 延迟3秒
            }
        }
    }

    /**
     * Runs 3 seconds after the ALI save callback; the restart is sent only when the device
     * accepted the save, and the spinner is hidden in both cases.
     */
    private void onSaveResult(boolean pcuResponse) {
        if (pcuResponse) {
            LogUtils.dTag(TAG, "----------》Thread:"+Thread.currentThread().getName());
            restartDeviceNetwork();
        }
        mViewBinding.waitSpinView.hide();
    }

    /**
     * A DHCP value of "0" shows the manual label and any other value shows automatic. Exceptions,
     * such as a null field in the parsed reply, are swallowed, so the views updated before the
     * failure keep their new text.
     */
    private void refreshUi(NetworkConfig networkConfig) {
        try {
            if (mCommonDevice.getNetworkType() == 0) {
                mViewBinding.tvIpConfigMode.setText("" + (networkConfig.lanConfig.DHCP.equals("0") ? DHCP_NO_AUTO : DHCP_AUTO));
                mViewBinding.tvIpAddress.setText("" + networkConfig.lanConfig.IPAddress);
                mViewBinding.tvMask.setText("" + networkConfig.lanConfig.Netmask);
                mViewBinding.tvGateway.setText("" + networkConfig.lanConfig.Gateway);
            } else if (mCommonDevice.getNetworkType() == 1) {
                mViewBinding.tvIpConfigMode.setText("" + (networkConfig.wifiConfig.DHCP.equals("0") ? DHCP_NO_AUTO : DHCP_AUTO));
                mViewBinding.tvIpAddress.setText("" + networkConfig.wifiConfig.IPAddress);
                mViewBinding.tvMask.setText("" + networkConfig.wifiConfig.Netmask);
                mViewBinding.tvGateway.setText("" + networkConfig.wifiConfig.Gateway);
            }
            // DNS and MTU always come from lanConfig, regardless of network type.
            mViewBinding.tvDns1.setText("" + networkConfig.lanConfig.DNS1);
            mViewBinding.tvDns2.setText("" + networkConfig.lanConfig.DNS2);

            String mtu = networkConfig.lanConfig.MTU;
            mViewBinding.etMtuValue.setText("" + mtu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a SYSTEM_CONTROL_MESSAGE with command 1027 and no payload for the device's channel.
     */
    private void restartDeviceNetwork() {
        LogUtils.dTag(TAG, "reqXml:");
        // 1027: restart the device network
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1027, "");
        LogUtils.dTag(TAG, "messages:" + reqXml);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // On the ALI path a successful reply shows success, opens HomeActivity and closes this
            // screen; on failure nothing further happens and the screen stays open.
            PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", panelDevice, reqXml.getBytes(), 1027, (success, object) -> {
                if (success) {
                    Toast.makeText(NetSetActivity.this, getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(NetSetActivity.this, HomeActivity.class));
                    finish();
                }
            });
        }else {
            // On the LtProtocolUtil path no reply to 1027 is handled here; onLanSettingResult
            // reacts only to the read and write codes.
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(),reqXml,0);
        }
    }

    /**
     * Refuses to save until a configuration has been read, because the XML is built from the
     * loaded NetworkConfig object.
     */
    private void saveData() {
        if (networkConfig == null) {
            ToastUtil.showShort(getString(R.string.save_device_config_error));
            return;
        }
        int mtuValue;
        try {
            // An empty or non-numeric MTU throws NumberFormatException and gets the same
            // out-of-range toast as a bad number.
            mtuValue = Integer.parseInt(mViewBinding.etMtuValue.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(NetSetActivity.this, getString(R.string.tip_out_of_range), Toast.LENGTH_SHORT).show();
            return;
        }
        // The accepted MTU range is 1400 to 1500 inclusive. Example: "1500" passes and "1501" or
        // "1399" is rejected before anything is sent.
        if (mtuValue < 1400 || mtuValue > 1500) {
            Toast.makeText(NetSetActivity.this, getString(R.string.tip_out_of_range), Toast.LENGTH_SHORT).show();
            return;
        }
        // MTU is always stored on lanConfig, matching where refreshUi reads it.
        networkConfig.lanConfig.MTU = (mtuValue + "");

        // The whole configuration, with all in-place edits, becomes the payload of a
        // SYSTEM_CONFIG_SET_MESSAGE.
        String xml = networkConfig.toXMLString();
        LogUtils.dTag(TAG, "reqXml:" + xml);
        // 320: write the network configuration
        String messageData = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", PrivateProtocolUtil.Define.CMD_SET_NETWORK_CONFIG_BASE, xml);
        LogUtils.dTag(TAG, "messages:" + messageData);
        // The spinner stays up until onSaveResult or the delayed step in onLanSettingResult hides
        // it.
        mViewBinding.waitSpinView.show();

        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", panelDevice, messageData.getBytes(), PrivateProtocolUtil.Define.CMD_SET_NETWORK_CONFIG_BASE, (success, object) -> {
                // The reply is answered 3 seconds later via uiHandler; clearing first leaves a
                // single pending onSaveResult even if callbacks repeat.
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler.postDelayed(() -> onSaveResult(success), 3000); // 延迟3秒
            });
        }else {
            // The result of this send arrives later in onLanSettingResult as the write command
            // code.
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(),messageData,0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed save handling so it cannot restart the network or call finish
        // after the activity is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }
}
