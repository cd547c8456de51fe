/*
 * Collects a Wi-Fi name and password, checks them, and passes them to
 * PrepareConfigNetworkActivity. Each onStart asks for fine location permission. Once it is
 * granted, setWifiSSID fills the name field from the connected network, or explains why it cannot.
 * Each onResume checks whether the phone is on Wi-Fi at all and warns with a reused dialog when
 * the connection is 5 GHz. Focus listeners and text watchers share the job of showing and hiding
 * the two clear icons, and other listeners toggle password visibility and open the system Wi-Fi
 * and location settings.
 */
package com.bravavio.ac18pro.module.add_device.add_device_by_2_4g_wifi;

import android.app.Dialog;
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

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByWifiBinding;
import com.bravavio.ac18pro.module.add_device.config_network.PrepareConfigNetworkActivity;
import com.bravavio.ac18pro.module.wifi_check.NetWorkSpeedActivity;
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
 * 使用2.4G Wifi 添加设备
 */
public class AddDeviceBy_2_4G_WifiActivity extends BaseActivity<ActivityAddDeviceByWifiBinding, AddDeviceBy_2_4G_WifiViewModel> {

    /**
     * Warning dialog for a 5 GHz connection, null until the first such resume; keeping it lets
     * onResume show the same dialog again instead of stacking a new one on each resume.
     */
    private MessageDialog messageDialog;

    @Override
    public Class<AddDeviceBy_2_4G_WifiViewModel> getViewModel() {
        // BaseActivity is generic over this ViewModel type and gets its class from here.
        return AddDeviceBy_2_4G_WifiViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(R.string.input_wifi_info);
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());

        mViewBinding.llWifiDetect.setOnClickListener(v -> {
            // The name comes from the live connection, not from the edit text, so
            // NetWorkSpeedActivity gets the network the phone is really on even if the user typed
            // a different one.
            String ssid = XWifiManager.getInstance().getSSID();
            NetWorkSpeedActivity.startActivity(AddDeviceBy_2_4G_WifiActivity.this, ssid);
        });

        // Cases: an empty name shows a toast and stops; a password "abc1234" (7 characters) shows
        // the length tip; "abcd1234" (8) goes on; an empty password also goes on and is passed as
        // "".
        mViewBinding.btnNext.setOnClickListener(v -> {
            String ssid = mViewBinding.etWifiSsid.getText().toString();
            String wifiPwd = mViewBinding.etWifiPassword.getText().toString();
            if (TextUtils.isEmpty(ssid)) {
                ToastUtil.showShort(getString(R.string.add_device_by_24g_wifi_name_or_pwd_empty));
            } else {
                if (!TextUtils.isEmpty(wifiPwd)) {
                    if (wifiPwd.length() < 8) {
                        ToastUtil.showShort(getString(R.string.tip_input_wifi_pwd));
                    } else {
                        //go to next page
                        PrepareConfigNetworkActivity.startActivity(AddDeviceBy_2_4G_WifiActivity.this, ssid, wifiPwd);
                    }
                } else {
                    PrepareConfigNetworkActivity.startActivity(AddDeviceBy_2_4G_WifiActivity.this, ssid, "");
                }
            }
        });

        mViewBinding.cbWifiPswVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The variation flag only takes effect together with TYPE_CLASS_TEXT, so both
                // branches set the class as well.
                mViewBinding.etWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                mViewBinding.etWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
        });

        mViewBinding.ivWifiToggle.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        });

        // With focus the clear icon shows only if the field holds text; losing focus always hides
        // it, so at most the focused field's icon is shown by this path.
        mViewBinding.etWifiSsid.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String ssid = mViewBinding.etWifiSsid.getText() != null ? mViewBinding.etWifiSsid.getText().toString() : "";
                mViewBinding.ivAccountClear.setVisibility(ssid.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                mViewBinding.ivAccountClear.setVisibility(View.GONE);
            }
        });

        mViewBinding.etWifiPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String wifiPwd = mViewBinding.etWifiPassword.getText() != null ? mViewBinding.etWifiPassword.getText().toString() : "";
                mViewBinding.ivPwdClear.setVisibility(wifiPwd.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                mViewBinding.ivPwdClear.setVisibility(View.GONE);
            }
        });


        // Work is done on ACTION_DOWN and the event is consumed; clearing the text fires
        // onTextChanged with length 0, which hides this icon, and requestFocus keeps the cursor in
        // the emptied field.
        mViewBinding.ivAccountClear.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mViewBinding.etWifiSsid.setText("");
                mViewBinding.etWifiSsid.requestFocus();
                return true;
            }
            return false;
        });

        // Setting a click listener makes the icon clickable, while the real clearing is done by
        // the touch listener below.
        mViewBinding.ivPwdClear.setOnClickListener(AddDeviceBy_2_4G_WifiActivity::noOpClick);

        // Same pattern as the SSID clear icon: empty the password on ACTION_DOWN, consume the
        // event, and return focus to the password field.
        mViewBinding.ivPwdClear.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mViewBinding.etWifiPassword.setText("");
                mViewBinding.etWifiPassword.requestFocus();
                return true;
            }
            return false;
        });


        mViewBinding.etWifiSsid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including programmatic ones such as setWifiSSID filling in
                // the name, so the icon can appear without the field having focus.
                mViewBinding.ivAccountClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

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

    private static void noOpClick(View view) {
        // 什么都不做
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any network type other than "WIFI" shows the connect-first tip and empties the name
        // field, so a name from an earlier connection is not submitted.
        if (!XWifiManager.GetNetworkType(this).equals("WIFI")) {
            mViewBinding.tipConnectRoute.setVisibility(View.VISIBLE);
            mViewBinding.tipConnectRoute.setText(R.string.connect_to_wifi_first);
            mViewBinding.etWifiSsid.setText("");
        } else {
            // Only the tip text changes here, not its visibility. The dialog is built once, and
            // later resumes call show only when it is not already showing.
            if (XWifiManager.getInstance().isWifi5Ghz()) {
                mViewBinding.tipConnectRoute.setText(R.string.wifi_5g_no_support);
                if (messageDialog == null) {
                    messageDialog = MessageDialog.show(this, getResources().getString(R.string.tip), getString(R.string.wifi_info_input_switch_wifi), getResources().getString(R.string.ok));
                } else if (!messageDialog.isShow) {
                    messageDialog.show();
                }
            }
        }
    }

    @Override
    public void onStart() {
        // onStart runs each time the activity becomes visible, so the request and its explaining
        // mask repeat after returning from a settings screen.
        super.onStart();

        // 请求位置权限
        final Dialog dialogPermission = PermissionMaskUtils.showTips(this, Permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.location_premisson));
        XXPermissions.with(this).permission(Permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (dialogPermission != null && dialogPermission.isShowing()) dialogPermission.dismiss();
                // Only one permission is requested, so `all` is false only when it is not fully
                // granted. That case opens a non-cancelable dialog that offers the location
                // settings.
                if (all) {
                    setWifiSSID();
                } else {
                    MessageDialog.show(AddDeviceBy_2_4G_WifiActivity.this, getString(R.string.tip), getString(R.string.get_pos_permission), getString(R.string.open_now), getString(R.string.cancel))
                            .setCancelable(false)
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    dialogPermission.dismiss();
                                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(locationIntent, 0);//打开系统设置界面
                                    return false;
                                }
                            })
                            .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    dialogPermission.dismiss();
                                    // The toast appears only when the name field is still empty,
                                    // that is, when the name was not filled automatically.
                                    if (Objects.requireNonNull(mViewBinding.etWifiSsid.getText()).toString().isEmpty()) {
                                        ToastUtil.showShort(getString(R.string.tip_get_ssid_auto));
                                    }

                                    return false;
                                }
                            });
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                // When `never` is true the system will not prompt again, so the dialog sends the
                // user to this app's details page in settings instead of re-requesting.
                if (never) {
                    MessageDialog.show(AddDeviceBy_2_4G_WifiActivity.this, getString(R.string.tip), getString(R.string.get_pos_permission), getString(R.string.open_now), getString(R.string.cancel))
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    dialogPermission.dismiss();
                                    Intent locationIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                    startActivityForResult(locationIntent, 0);
                                    return false;
                                }
                            })
                            .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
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
                    // For a plain denial only the mask is closed; the next onStart asks again.
                    if (dialogPermission != null && dialogPermission.isShowing()) {
                        dialogPermission.dismiss();
                    }
                }
            }
        });
    }

    //尝试获取ssid
    private void setWifiSSID() {
        boolean state = XWifiManager.isWifiConnected(AddDeviceBy_2_4G_WifiActivity.this);
        // Any earlier click action on the tip is cleared first, so the tip is clickable only in
        // the GPS-off case set up below.
        mViewBinding.tipConnectRoute.setOnClickListener(null);
        if (state) {
            String ssid = XWifiManager.getInstance().getSSID();
            // Connected but with no readable name: the GPS provider is checked, and the tip
            // becomes a link to the location settings only if some activity can handle that
            // intent.
            if (TextUtils.isEmpty(ssid)) {
                LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
                boolean isGpsAble = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isGpsAble) {
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    if (locationIntent.resolveActivity(this.getPackageManager()) != null) {
                        mViewBinding.tipConnectRoute.setText(R.string.open_gps_to_get_ssid);
                        mViewBinding.tipConnectRoute.setVisibility(View.VISIBLE);
                        // The tip opens the location settings with request code 1, and the fill is
                        // tried again on the next onStart.
                        mViewBinding.tipConnectRoute.setOnClickListener(view -> startActivityForResult(locationIntent, 1));//打开系统设置界面
                    }
                }
            } else {
                mViewBinding.etWifiSsid.setText(ssid);
                // The tip is hidden only on a 2.4 GHz connection, so on 5 GHz the warning text set
                // in onResume stays visible.
                if (!XWifiManager.getInstance().isWifi5Ghz()) {
                    mViewBinding.tipConnectRoute.setVisibility(View.GONE);
                }
            }
        } else {
            // Not connected: the name field is left as it is and the connect-first tip is shown.
            mViewBinding.tipConnectRoute.setText(R.string.connect_to_wifi_first);
            mViewBinding.tipConnectRoute.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_add_device_by_wifi;
    }
}
