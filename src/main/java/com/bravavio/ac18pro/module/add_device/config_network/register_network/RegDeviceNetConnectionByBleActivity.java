/*
 * Runs a three-step Wi-Fi provisioning and binding screen over Bluetooth LE. initData reads the
 * Wi-Fi name and password from the intent, shows step 1, and then builds and sends a
 * semicolon-separated credential payload through BLEManager. It also installs a listener that
 * routes device replies into handleBleDeviceState. A reply with "recv ok" moves to step 2, and a
 * reply with "p2p ok" carrying a gid moves to step 3 and asks the view model to bind the device.
 * View-model observers then open BindDeviceActivity on success, unbind and re-bind on code 2064,
 * or show error text. onDestroy releases the BLE manager.
 */
package com.bravavio.ac18pro.module.add_device.config_network.register_network;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.databinding.ActivityRegDeviceByBleConnectionBinding;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.util.androidble.ble.BLEManager;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.ArrayList;

public class RegDeviceNetConnectionByBleActivity extends BaseActivity<ActivityRegDeviceByBleConnectionBinding, RegDeviceNetConnectionViewModel> {
    /**
     * Also used by RegDeviceBleStateListener, so both classes log under one tag.
     */
    public static final String TAG = "RegDeviceNetConnectionByBleActivity";
    private static final String gwifiNameIntentKey = "wifi_name";
    private static final String gwifiPwdIntentKey = "wifi_pwd";

    private String mWifiName;
    private String mWifiPwd;

    /**
     * Holds the encoded credential payload that initSendDeviceData builds and initGid sends.
     */
    private byte[] mWifiBytes;

    private Handler handler = new Handler();

    /**
     * Gid reported by the device as "productKey@deviceName"; it is split into productKey and
     * deviceName, and every failure text ends with it.
     */
    private String mGid;
    String productKey;
    String deviceName;
    /**
     * Last four digits of the current epoch seconds, sent in the "C:" field.
     */
    private String timeStr;

    /**
     * Puts the credentials under the keys that initData reads back.
     */
    public static void startActivity(Context activity, String wifiName, String wifiPwd) {
        Intent intent = new Intent(activity, RegDeviceNetConnectionByBleActivity.class);
        intent.putExtra(gwifiNameIntentKey, wifiName);
        intent.putExtra(gwifiPwdIntentKey, wifiPwd);
        activity.startActivity(intent);
    }

    @Override
    public Class<RegDeviceNetConnectionViewModel> getViewModel() {
        return RegDeviceNetConnectionViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getResources().getString(R.string.config_ipc));
        mWifiName = getIntent().getStringExtra(gwifiNameIntentKey);
        mWifiPwd = getIntent().getStringExtra(gwifiPwdIntentKey);

        LogUtils.dTag(TAG, "wifi name:" + mWifiName);
        showStep1();
        // Must run after the intent extras are read, because the payload it sends contains
        // mWifiName and mWifiPwd.
        initGid();
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(this::finishActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared BLE manager when the screen closes, whether setup succeeded, failed
        // or was abandoned.
        BLEManager.getInstance().release();
    }

    @Override
    public void registerViewModelObserver() {
        mViewModel.bindDeviceSuccess.observe(this, deviceId -> {
            StartFinalBindPage(deviceId);
            ToastTools.showSuccessTips(this, getString(R.string.reg_device_bind_success), Toast.LENGTH_SHORT);
        });
        mViewModel.bindDeviceFailedMsg.observe(this, resultBean -> {
            // Code 2064 triggers an unbind of deviceName under productKey instead of showing an
            // error; the unBindDeviceSuccess observer then binds again, so 2064 → unbind → bind.
            if (resultBean == 2064) {
                ArrayList<String> deviceIds = new ArrayList<>();
                deviceIds.add(deviceName);
                mViewModel.unBindDevice(productKey, deviceIds);
            } else {
                String failmsg = getFailedMsg(resultBean);
                MessageDialog dialog = MessageDialog.show(this, getString(R.string.warn), failmsg);
                // The warning dialog closes itself after 3.5 seconds.
                new Handler().postDelayed(() -> dismissDialog(dialog), 3500);
            }
        });
        mViewModel.unBindDeviceFailedMsg.observe(this, msg -> {
            // If the unbind fails, code -2 matches no named case, so the dialog shows "[-2]
            // [<already-bound text>]" followed by the retry hint and the gid.
            showBindResultFailDialog(false, -2, getString(R.string.err_device_binded_before), null, null);
        });
        mViewModel.unBindDeviceSuccess.observe(this, deviceIds -> {
            // Re-binds with the productKey, deviceName and mGid stored when the "p2p ok" reply was
            // parsed.
            boolean isYy = AIot99_NetAPI.isAIotPlatform(mGid);
            mViewModel.bindDevice(productKey, deviceName, mGid, isYy);
        });
    }

    /**
     * Marks step 3 as finished and waits one second so the user sees the result before
     * BindDeviceActivity opens.
     */
    private void StartFinalBindPage(String deviceId) {
        mViewBinding.step3BusyIndi.setVisibility(View.INVISIBLE);
        mViewBinding.step3FinishIndi.setVisibility(View.VISIBLE);
        mViewBinding.tvStep3.setText(R.string.bind_wait_bind_succ);
        new Handler().postDelayed(() -> startBindDeviceActivity(deviceId), 1000);
    }

    /*** 绑定结果提示框
     * @param result 绑定结果是否成功
     * @param code 结果code
     * @param msg    返回的绑定信息(一般为失败信息)
     * @param deviceUid 设备UID
     * @param unbindDeviceIDList 默认解绑设备id集合
     * 需要根据自己的code来做判断
     */
    public void showBindResultFailDialog(boolean result, int code, String msg, String deviceUid, ArrayList<String> unbindDeviceIDList) {
        // A null message on failure becomes "" so the generic branch prints "[]" rather than
        // "[null]".
        if (!result && msg == null) {
            msg = "";
        }
        // On success the method does nothing; only failures build tips.
        if (!result) {
            String tips = getString(R.string.bind_fail);
            if (code == 4) {
                tips = tips + getString(R.string.err_device_not_exist) + getString(R.string.err_show_gid) + mGid;
            } else if (code == 6621 || code == 6618) {
                tips = tips + getString(R.string.err_device_should_restart) + getString(R.string.err_show_gid) + mGid;
            } else if (code == 2064) {
                tips = tips +
                        getString(R.string.err_device_binded_before) + getString(R.string.err_show_gid) + mGid;
            } else if (code == 6221) {
                tips = tips + getString(R.string.err_device_no_online) + getString(R.string.err_show_gid) + mGid;
            } else if (code == 28573) {
                tips = tips + getString(R.string.err_device_check_device) + getString(R.string.err_show_gid) + mGid;
            } else {
                // Unknown codes show both the code and the message, e.g. code 500 with msg "x"
                // gives "...[500] [x] ..." followed by the retry text and the gid.
                tips = tips + "[" + code + "] " + "[" + msg + "] " + getString(R.string.bind_try_again) + getString(R.string.err_show_gid) + mGid;
            }
            TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), tips, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
    }

    /**
     * Same code-to-text mapping as showBindResultFailDialog, but it returns the text and has no
     * 28573 case; its generic branch leaves out the message.
     */
    private String getFailedMsg(int code) {
        String tips = getString(R.string.bind_fail);

        if (code == 4) {
            return tips + getString(R.string.err_device_not_exist) + getString(R.string.err_show_gid) + mGid;
        } else if (code == 6621 || code == 6618) {
            return tips + getString(R.string.err_device_should_restart) + getString(R.string.err_show_gid) + mGid;
        } else if (code == 2064) {
            return tips +
                    getString(R.string.err_device_binded_before) + getString(R.string.err_show_gid) + mGid;
        } else if (code == 6221) {
            return tips + getString(R.string.err_device_no_online) + getString(R.string.err_show_gid) + mGid;
        } else {
            return tips + "[" + code + "] " + getString(R.string.bind_try_again) + getString(R.string.err_show_gid) + mGid;
        }
    }

    private void initGid() {
        //发送WIFI信息
        initSendDeviceData();
        // The listener is registered before the send, so replies to this payload reach
        // handleBleDeviceState.
        BLEManager.getInstance().setOnBleStateListener(new RegDeviceBleStateListener(this));
        // Decodes the payload bytes back to text with the default charset, including the trailing
        // zero byte, which becomes a final '\0' character.
        BLEManager.getInstance().sendMessage(new String(mWifiBytes));
    }

    private void initSendDeviceData() {
        // Sent as the fixed "I:" field value.
        String updateId = "A8";

        // Reads the logged-in user's name from cache for the "U:" field.
        UserLoginInfo cache = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        String userAccount = cache.getUserName();
        StringBuilder sbDeviceData = new StringBuilder();
        timeStr = String.valueOf(System.currentTimeMillis() / 1000);
        // Keeps the last four characters, e.g. 1234567890 seconds gives "7890".
        timeStr = timeStr.substring(timeStr.length() - 4);
        // Payload layout: "S:<ssid>;P:<password>;C:<4 digits>;U:<account>;I:A8;".
        sbDeviceData.append("S:").append(mWifiName);

        sbDeviceData.append(";");
        sbDeviceData.append("P:").append(mWifiPwd);

        sbDeviceData.append(";");
        sbDeviceData.append("C:").append(timeStr);

        sbDeviceData.append(";");
        sbDeviceData.append("U:").append(userAccount);

        sbDeviceData.append(";");
        sbDeviceData.append("I:").append(updateId);

        sbDeviceData.append(";");
        byte[] wifi_data = sbDeviceData.toString().getBytes();
        // The array is one byte longer than the text, and its last byte stays zero.
        mWifiBytes = new byte[wifi_data.length + 1];
        System.arraycopy(wifi_data, 0, mWifiBytes, 0, wifi_data.length);
        // 日志中隐藏WIFI密码
        LogUtils.dTag(TAG, "sbDeviceData info:" + sbDeviceData.toString().replace(";P:" + mWifiPwd + ";", ";P:***;"));
    }

    /**
     * 处理接收到的设备信息
     *
     * @param receiveResult
     */
    final void handleBleDeviceState(String receiveResult) {
        // Null or empty replies are ignored.
        if (TextUtils.isEmpty(receiveResult)) return;

        // Matching is by substring, in this order; a reply containing several markers takes only
        // the first branch that matches.
        if (receiveResult.contains("recv ok")) {
            //1.设备已收到WIFI信息
            showStep2();
        } else if (receiveResult.contains("p2p ok")) {
            //2.设备已上线，开始绑定
            String[] split = receiveResult.split(";");
            // Only a reply of exactly two ';'-separated parts is used, such as "p2p ok;pk@dev1";
            // any other shape is silently ignored.
            if (split.length == 2) {
                mGid = split[1];
                LogUtils.dTag(TAG, "receive ble gid:" + mGid);
                // Step 3 is shown before the gid is checked, so an invalid gid leaves step 3 busy
                // with only a toast.
                showStep3();

                String[] strings = mGid.split("@");
                // "pk@dev1" splits into productKey "pk" and deviceName "dev1"; a gid without '@'
                // stops here without binding.
                if (strings.length < 2) {
                    Toast.makeText(this, "invalid id", Toast.LENGTH_SHORT).show();
                    return;
                }

                productKey = strings[0];
                deviceName = strings[1];
                // The platform flag comes from the gid itself and is passed through to the bind
                // call.
                boolean isYy = AIot99_NetAPI.isAIotPlatform(mGid);
                mViewModel.bindDevice(productKey, deviceName, mGid, isYy);
            }
        } else if (receiveResult.contains("config invaild")) {
            showErrorDialog(getString(R.string.config_info_error));
        } else if (receiveResult.contains("password error")) {
            showErrorDialog(getString(R.string.wifi_pwd_error));
        } else if (receiveResult.contains("connect fail")) {
            showErrorDialog(getString(R.string.wifi_connect_failed));
        }
    }

    private void startBindDeviceActivity(String deviceId) {
        // Passes the gid, a fixed 1 and the bound device id on, then closes this screen so Back
        // does not return to it.
        BindDeviceActivity.startActivity(this, mGid, 1, deviceId);
        finish();
    }

    private void finishActivity(View view) {
        finish();
    }

    private static void dismissDialog(MessageDialog dialog) {
        dialog.doDismiss();
    }

    private void showErrorDialog(String showContent) {
        TipDialog.show(this, "" + showContent, TipDialog.TYPE.ERROR);
        // Shows the error and closes the screen after two seconds; the delay is posted on the
        // step-1 view.
        mViewBinding.llStep1.postDelayed(() -> finish(), 2000);
    }

    /**
     * Initial state: only step 1 is visible and busy while the credentials are being sent.
     */
    private void showStep1() {
        mViewBinding.step1BusyIndi.setVisibility(View.VISIBLE);
        mViewBinding.step1FinishIndi.setVisibility(View.INVISIBLE);
        mViewBinding.tvStep1.setText(R.string.bind_tran_info_now);
        mViewBinding.llStep1.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on "recv ok": step 1 shows as done and step 2 appears, busy, waiting for the device to
     * come online.
     */
    private void showStep2() {
        mViewBinding.step1BusyIndi.setVisibility(View.INVISIBLE);
        mViewBinding.step1FinishIndi.setVisibility(View.VISIBLE);
        mViewBinding.tvStep1.setText(R.string.bind_tran_info);
        mViewBinding.llStep2.setVisibility(View.VISIBLE);
        mViewBinding.step2BusyIndi.setVisibility(View.VISIBLE);
        mViewBinding.step2FinishIndi.setVisibility(View.INVISIBLE);
        mViewBinding.tvStep2.setText(R.string.bind_wait_online);
    }

    /**
     * Runs on a valid "p2p ok": step 2 shows as done and step 3 appears, busy, while binding.
     */
    private void showStep3() {
        mViewBinding.step2BusyIndi.setVisibility(View.INVISIBLE);
        mViewBinding.step2FinishIndi.setVisibility(View.VISIBLE);
        mViewBinding.tvStep2.setText(R.string.bind_wait_online_succ);

        mViewBinding.step3BusyIndi.setVisibility(View.VISIBLE);
        mViewBinding.step3FinishIndi.setVisibility(View.INVISIBLE);
        mViewBinding.tvStep3.setText(R.string.bind_wait_bind);
        mViewBinding.llStep3.setVisibility(View.VISIBLE);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_reg_device_by_ble_connection;
    }
}
