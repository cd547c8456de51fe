/*
 * Collects the Wi-Fi name and password a device should join, then hands them to the next
 * provisioning screen. If a BLEDevice extra was supplied, Next opens the Bluetooth registration
 * screen; otherwise it opens the prepare screen. Each onStart asks for fine location permission
 * and, once every permission is granted, fills the SSID field from the connected network. onResume
 * clears the field and shows a tip when the current network type is not Wi-Fi. Focus listeners,
 * text watchers and touch listeners keep each field's clear icon in step with its text.
 */
package com.bravavio.ac18pro.module.add_device.add_device_by_double_wifi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByWifiDoubleBinding;
import com.bravavio.ac18pro.module.add_device.config_network.PrepareConfigNetworkActivity;
import com.bravavio.ac18pro.module.add_device.config_network.register_network.RegDeviceNetConnectionByBleActivity;
import com.bravavio.ac18pro.module.wifi_check.NetWorkSpeedActivity;
import com.bravavio.ac18pro.util.androidble.BLEDevice;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.util.wifi.XWifiManager;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.List;
import java.util.Objects;

/**
 * * Describe: 双频输入Wifi信息界面
 */

public class AddDeviceByDoubleWifiActivity extends BaseActivity<ActivityAddDeviceByWifiDoubleBinding, AddDeviceByDoubleWifiViewModel> {

    public static final String TAG = "AddDeviceByDoubleWifiActivity";

    /**
     * Overwritten from the two input fields on every Next click, so they always hold the last
     * values that were submitted.
     */
    private String wifiName;
    private String wifiPsw;
    //是否蓝牙配网
    private boolean isBleDevice;
    //使用蓝牙配网的设备
    private BLEDevice bleDevice;

    //使用蓝牙配网意图的key
    private static final String intent_key_ble_device = "ble_device";

    @Override
    public Class<AddDeviceByDoubleWifiViewModel> getViewModel() {
        return AddDeviceByDoubleWifiViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_add_device_by_wifi_double;
    }

    /**
     * Sets the title and reads the optional BLEDevice extra; only the flag derived from it is read
     * later, by the Next handler.
     */
    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(R.string.input_wifi_info);

        //判断配网类型
        bleDevice = getIntent().getParcelableExtra(intent_key_ble_device);

        // Both branches assign the flag, so it always matches whether the current intent carried a
        // device.
        if (bleDevice != null) {
            //蓝牙配网
            isBleDevice = true;
        } else {
            isBleDevice = false;
        }
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());

        //WiFi检测点击处理事件
        mViewBinding.llWifiDetect.setOnClickListener(v -> {
            // Passes the SSID reported by XWifiManager, not the text typed into the SSID field.
            NetWorkSpeedActivity.startActivity(this, XWifiManager.getInstance().getSSID());
        });


        //点击下一步
        mViewBinding.btnNext.setOnClickListener(view -> {
            //获取SSID和密码
            wifiName = mViewBinding.etWifiSsid.getText().toString();
            // Checks run in this order: empty SSID, then empty password, then password length. For
            // example "" as password continues with an empty password, "abc" (3 characters) only
            // shows a tip, and "12345678" (8 characters) continues. TextUtils.isEmpty only tests
            // for null or zero length, so an SSID of spaces passes.
            wifiPsw = mViewBinding.etWifiPassword.getText().toString();


            //Wifi名称，密码为空禁止进入
            if (TextUtils.isEmpty(wifiName)) {
                // Reached only when the SSID is empty; the password is not looked at on this path.
                ToastUtil.showShort(getString(R.string.add_device_by_24g_wifi_name_or_pwd_empty));
            } else {
                //Wifi Name 不为空
                if (!TextUtils.isEmpty(wifiPsw)) {
                    //Wifi密码不为空
                    //判断密码的长度
                    if (wifiPsw.length() >= 8) {
                        //密码不为空且长度达到8，点击下一步后进入配网页面
                        if (isBleDevice) {
                                // Bluetooth path, chosen when initData found a BLEDevice extra.
                                RegDeviceNetConnectionByBleActivity.startActivity(this, wifiName, wifiPsw);
                        } else {
                            PrepareConfigNetworkActivity.startActivity(this, wifiName, wifiPsw);
                        }

                    } else {
                        //密码有值，但是长度不够8 Toast提示输入合适的密码
                        ToastUtil.showShort(getString(R.string.tip_input_wifi_pwd));
                    }
                } else {
                    //没有填入Wifi密码，依旧放行
                    if (isBleDevice) {
                        // A blank password is not rejected; it is forwarded as an empty string to
                        // the same two targets.
                        RegDeviceNetConnectionByBleActivity.startActivity(this, wifiName, "");
                    } else {
                        PrepareConfigNetworkActivity.startActivity(this, wifiName, "");
                    }
                }
            }
        });
        //WiFi密码可见状态切换
        mViewBinding.cbWifiPswVisible.setOnCheckedChangeListener(this::onPasswordVisibleChanged);

        // Opens the system Wi-Fi settings page so the user can change networks.
        mViewBinding.ivWifiToggle.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));

        // The clear icon appears only while the field has focus and holds text; losing focus
        // always hides it.
        mViewBinding.etWifiSsid.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String etText = mViewBinding.etWifiSsid.getText() != null ? mViewBinding.etWifiSsid.getText().toString() : "";
                mViewBinding.ivAccountClear.setVisibility(etText.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                mViewBinding.ivAccountClear.setVisibility(View.GONE);
            }
        });

        mViewBinding.etWifiPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String etText = mViewBinding.etWifiPassword.getText() != null ? mViewBinding.etWifiPassword.getText().toString() : "";
                mViewBinding.ivPwdClear.setVisibility(etText.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                mViewBinding.ivPwdClear.setVisibility(View.GONE);
            }
        });

        // Clears on ACTION_DOWN and consumes the event; every other action returns false. Setting
        // "" fires the text watcher, which hides the icon again.
        mViewBinding.ivAccountClear.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mViewBinding.etWifiSsid.setText("");
                mViewBinding.etWifiSsid.requestFocus();
                return true;
            }
            return false;
        });

        mViewBinding.ivPwdClear.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mViewBinding.etWifiPassword.setText("");
                mViewBinding.etWifiPassword.requestFocus();
                return true;
            }
            return false;
        });

        // Does not check focus, so a setText from code, such as the SSID prefill, shows the clear
        // icon even while the field is unfocused.
        mViewBinding.etWifiSsid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mViewBinding.ivAccountClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors the SSID watcher for the password field and its own clear icon.
        mViewBinding.etWifiPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mViewBinding.ivPwdClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Stores the device under the key initData reads; a null device makes initData pick the
     * non-Bluetooth path.
     */
    public static void startActivity(Context launcher, BLEDevice device) {
        Intent intent = new Intent(launcher, AddDeviceByDoubleWifiActivity.class);
        intent.putExtra(intent_key_ble_device, device);
        launcher.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including returns from the settings screens. Only a network type
        // equal to "WIFI" leaves the field and tip alone.
        if (!XWifiManager.GetNetworkType(this).equals("WIFI")) {
            mViewBinding.tipConnectRoute.setVisibility(View.VISIBLE);
            mViewBinding.tipConnectRoute.setText(R.string.connect_to_wifi_first);
            mViewBinding.etWifiSsid.setText("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Shows an explanation dialog while the request is pending; it may be null, so the grant
        // path and the soft-denial path both check before dismissing it.
        Dialog dialogPermission = PermissionMaskUtils.showTips(this, Permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.location_premisson));
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (dialogPermission != null && dialogPermission.isShowing()) {
                            dialogPermission.dismiss();
                        }
                        // Partial grants land in the else branch: a non-cancelable dialog offers
                        // the location settings page instead of filling the SSID.
                        if (allGranted) {
                            setWifiSSID();
                        } else {
                            MessageDialog.show(AddDeviceByDoubleWifiActivity.this,
                                            getString(R.string.tip),
                                            getString(R.string.get_pos_permission),
                                            getString(R.string.open_now),
                                            getString(R.string.cancel))
                                    .setCancelable(false)
                                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            // Dismisses the explanation dialog before leaving for
                                            // the location source settings.
                                            dialogPermission.dismiss();
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0);
                                            return false;
                                        }
                                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            dialogPermission.dismiss();
                                            // Warns the user only if no SSID has been entered by
                                            // hand or filled in earlier.
                                            if (Objects.requireNonNull(mViewBinding.etWifiSsid.getText()).toString().isEmpty()) {
                                                ToastUtil.showShort(getString(R.string.tip_get_ssid_auto));
                                            }
                                            return false;
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        // doNotAskAgain means the system will no longer prompt, so the dialog
                        // sends the user to this app's details page to grant location there.
                        if (doNotAskAgain) {
                            MessageDialog.show(AddDeviceByDoubleWifiActivity.this,
                                            getString(R.string.tip),
                                            getString(R.string.get_pos_permission),
                                            getString(R.string.open_now),
                                            getString(R.string.cancel))
                                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            dialogPermission.dismiss();
                                            // The package Uri points the settings screen at this
                                            // app's own entry.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                    Uri.fromParts("package", getPackageName(), null));
                                            startActivityForResult(intent, 0);
                                            return false;
                                        }
                                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            dialogPermission.dismiss();
                                            if (Objects.requireNonNull(mViewBinding.etWifiSsid.getText()).toString().isEmpty()) {
                                                ToastUtil.showShort(getString(R.string.tip_get_ssid_auto));
                                            }
                                            return false;
                                        }
                                    });
                        } else {
                            // A denial that can still be prompted only closes the explanation
                            // dialog; the request runs again on the next onStart.
                            if (dialogPermission != null && dialogPermission.isShowing()) {
                                dialogPermission.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * @description: 密码可见的状态切换
     */
    private void onPasswordVisibleChanged(CompoundButton buttonView, boolean isChecked) {

        // Both types keep the text class and differ only in the password variation, switching
        // between shown and masked characters.
        mViewBinding.etWifiPassword.setInputType(isChecked
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Called only after every requested permission is granted. Outcomes: not connected shows the
     * connect-first tip; connected with an SSID fills the field and hides the tip; connected with
     * an empty SSID and GPS off shows a tappable tip that opens location settings.
     */
    private void setWifiSSID() {
        boolean isConnect = XWifiManager.isWifiConnected(this);
        // Drops any earlier click action so the tip only opens location settings when the branch
        // below sets it again.
        mViewBinding.tipConnectRoute.setOnClickListener(null);
        if (isConnect) {
            //获取WiFi名称
            String wifiSSID = XWifiManager.getInstance().getSSID();

            // If GPS is on but the SSID is still empty, neither the tip nor the field is changed.
            if (TextUtils.isEmpty(wifiSSID)) {
                // Wifi ssid内容为空 -> 关闭位置权限 -> 提示解决方法
                // 检测位置权限开关
                LocationManager manager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gps) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // 检测硬件设备能否支持该意图
                    if (intent.resolveActivity(this.getPackageManager()) != null) {
                        //硬件设备支持上述意图
                        mViewBinding.tipConnectRoute.setText(R.string.open_gps_to_get_ssid);
                        mViewBinding.tipConnectRoute.setVisibility(View.VISIBLE);
                        mViewBinding.tipConnectRoute.setOnClickListener((v) -> {
                            // Uses request code 1, which differs from the 0 used by the permission
                            // dialogs.
                            startActivityForResult(intent, 1);
                        });
                    }
                }
            } else {
                //显示WiFi名称
                mViewBinding.etWifiSsid.setText(wifiSSID);
                mViewBinding.tipConnectRoute.setVisibility(View.GONE);
            }
        } else {
            // Shown when XWifiManager reports no Wi-Fi connection; the SSID field is left as it
            // is.
            mViewBinding.tipConnectRoute.setText(R.string.connect_to_wifi_first);
            mViewBinding.tipConnectRoute.setVisibility(View.VISIBLE);
        }
    }
}
