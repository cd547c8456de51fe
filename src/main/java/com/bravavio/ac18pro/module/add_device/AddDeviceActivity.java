/*
 * Add-device screen offering four setup screens plus a Bluetooth LE scan that lists nearby
 * devices. initData builds the permission list for the running SDK level, registers a receiver for
 * adapter on/off and discovery broadcasts, and initialises the shared BLEManager. Scan, connection
 * and broadcast callbacks never touch views themselves; each posts a Message to mHandler, which
 * changes the list, spinner, progress dialog and curConnState in one place. Tapping a listed
 * device stops the scan, shows a progress dialog and connects; once services are discovered,
 * AddDeviceByDoubleWifiActivity opens with that device. onDestroy unregisters the receiver and
 * calls release on BLEManager.
 */
package com.bravavio.ac18pro.module.add_device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceBinding;
import com.bravavio.ac18pro.module.add_device.add_device_by_2_4g_wifi.AddDeviceBy_2_4G_WifiActivity;
import com.bravavio.ac18pro.module.add_device.add_device_by_double_wifi.AddDeviceByDoubleWifiActivity;
import com.bravavio.ac18pro.module.add_device.tips.AddDeviceByWireGuideActivity;
import com.bravavio.ac18pro.module.ble.adapter.LVDevicesAdapter;
import com.bravavio.ac18pro.module.qr_code.QRCodeActivity2;
import com.bravavio.ac18pro.util.androidble.BLEDevice;
import com.bravavio.ac18pro.util.androidble.ble.BLEManager;
import com.bravavio.ac18pro.util.androidble.ble.OnBleConnectListener;
import com.bravavio.ac18pro.util.androidble.ble.OnDeviceSearchListener;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 添加设备界面
 */
public class AddDeviceActivity extends BaseActivity<ActivityAddDeviceBinding, AddDeviceViewModel> {
    public static final String TAG = AddDeviceActivity.class.getSimpleName();

    /**
     * Filled in initData because the needed set depends on the SDK level, so it is null before
     * that. It is read by every permission check and request.
     */
    private String[] LOCATION_PERMISSION;// 蓝牙权限
    private BLEBroadcastReceiver bleBroadcastReceiver;//蓝牙开关的广播
    /**
     * Holds the most recent scan spinner. Each scan start replaces it, and only the one held here
     * can be cancelled.
     */
    private Animation animation;
    /**
     * These three UUIDs are passed to connectBleDevice in service, read, write order.
     */
    public static final String SERVICE_UUID = "00001800-0000-1000-8000-00805f9b34fb";
    public static final String READ_UUID = "0000fec8-0000-1000-8000-00805f9b34fb";
    public static final String WRITE_UUID = "0000fec7-0000-1000-8000-00805f9b34fb";
    private LVDevicesAdapter lvDevicesAdapter;// 搜索到蓝牙设备pad
    private ProgressDialog progressDialog;
    /**
     * Set true only after service discovery succeeds, and cleared on connect failure or
     * disconnect. While it is true, a tap on a device skips connecting and goes straight on.
     */
    private boolean curConnState = false;
    private BLEManager bleManager;
    private BluetoothDevice curBluetoothDevice;
    /**
     * The list entry last tapped. connectBleSuccess hands it to the next screen.
     */
    private BLEDevice currentBleDevice;
    /**
     * Message codes for mHandler. Each BLE or broadcast event is mapped to one of these values,
     * from 1 to 14.
     */
    private static final int CONNECT_SUCCESS = 1;
    private static final int CONNECT_FAILURE = 2;
    private static final int DISCONNECT_SUCCESS = 3;
    private static final int SEND_SUCCESS = 4;
    private static final int SEND_FAILURE = 5;
    private static final int RECEIVE_SUCCESS = 6;
    private static final int RECEIVE_FAILURE = 7;
    private static final int START_DISCOVERY = 8;
    private static final int STOP_DISCOVERY = 9;
    private static final int DISCOVERY_DEVICE = 10;
    private static final int DISCOVERY_OUT_TIME = 11;
    private static final int SELECT_DEVICE = 12;
    private static final int BT_OPENED = 13;
    private static final int BT_CLOSED = 14;

    /**
     * If BLEManager reports that BLE cannot be initialised, only a toast is shown and no scan is
     * set up. Otherwise the enable banner is set, and when Bluetooth is already on the permission
     * check runs at once.
     */
    private void initBle(){
        lvDevicesAdapter = new LVDevicesAdapter(this);
        mViewBinding.lvDevices.setAdapter(lvDevicesAdapter);
        bleManager = BLEManager.getInstance();
        if (!bleManager.initBle(getApplication())) {
            Toast.makeText(getApplication(), getString(R.string.device_no_ble), Toast.LENGTH_SHORT).show();
        } else {
            showBleEnableState();
            if (bleManager.isEnable()) {
                checkBlePermission();
            }
        }

    }

    /**
     * Restarts discovery. A scan already running is stopped and the list is cleared first, so
     * results from an earlier scan don't mix in. The timeout is 10 * 1000 = 10000 ms, after which
     * onDiscoveryOutTime stops the spinner.
     */
    private void searchBtDevice() {
        if (bleManager == null) {
            return;
        }
        if (bleManager.isDiscovery()) {
            bleManager.stopDiscoveryDevice();
        }
        if (lvDevicesAdapter != null)
            lvDevicesAdapter.clear();

        bleManager.startDiscoveryDevice(onDeviceSearchListener, 10 * 1000);
    }

    /**
     * Forwards results to mHandler instead of touching the adapter here, so list changes are made
     * only from handleMessage.
     */
    private OnDeviceSearchListener onDeviceSearchListener = new OnDeviceSearchListener() {
        @Override
        public void onDeviceFound(BLEDevice device) {//蓝牙设备
            Message message = new Message();
            message.what = DISCOVERY_DEVICE;
            message.obj = device;
            mHandler.sendMessage(message);
        }

        @Override
        public void onDiscoveryOutTime() {
            Message message = new Message();
            message.what = DISCOVERY_OUT_TIME;
            mHandler.sendMessage(message);
        }
    };

    /**
     * Stops scanning before connecting, records the tapped device in both fields, and shows the
     * progress dialog. The connect timeout is 15 * 1000 = 15000 ms. If a connection is already up,
     * connectBleSuccess runs at once instead.
     */
    private void onBleDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        BLEDevice bleDevice = (BLEDevice) lvDevicesAdapter.getItem(position);
        currentBleDevice = bleDevice;
        BluetoothDevice device = bleDevice.getBluetoothDevice();

        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
        }
        Message message = new Message();
        message.what = SELECT_DEVICE;
        message.obj = device;
        mHandler.sendMessage(message);
        curBluetoothDevice = device;
        showBleConnectDialog();
        if (!curConnState) {
            if (bleManager != null) {
                bleManager.connectBleDevice(AddDeviceActivity.this, curBluetoothDevice, 15 * 1000, SERVICE_UUID, READ_UUID, WRITE_UUID, onBleConnectListener);
            }
        } else {
            connectBleSuccess();
        }
    }

    /**
     * Built with the no-argument Handler constructor during activity construction, so messages run
     * on the looper of the thread that created the activity. handleMessage is the only code that
     * updates curConnState and the device list from callbacks.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // This message is posted from onServiceDiscoverySucceed and not from
                // onConnectSuccess, so the next screen opens only after services are found.
                case CONNECT_SUCCESS:
                    curConnState = true;
                    hideBleConnectDialog();
                    connectBleSuccess();
                    break;
                // This message is posted by both onConnectFailure and onServiceDiscoveryFailed.
                case CONNECT_FAILURE:
                    ToastUtil.showShort(getString(R.string.ble_connect_failed));
                    curConnState = false;
                    hideBleConnectDialog();

                    break;
                case DISCONNECT_SUCCESS:
                    curConnState = false;
                    break;
                case SEND_SUCCESS:
                    break;
                case SEND_FAILURE:
                    byte[] sendFailedBytes = (byte[]) msg.obj;
                    break;
                case RECEIVE_SUCCESS:
                    break;
                case RECEIVE_FAILURE:

                    break;
                case START_DISCOVERY:
                    break;
                case STOP_DISCOVERY:
                    // Discovery can end in two ways, the system discovery-finished broadcast or
                    // the scan timeout handled below, and each one stops the spinner.
                    stopScanBleAnimator();
                    break;
                case DISCOVERY_DEVICE:
                    BLEDevice bleDevice = (BLEDevice) msg.obj;
                    // Each found device is appended to the adapter, and the list panel is shown
                    // once any result arrives.
                    lvDevicesAdapter.addDevice(bleDevice);
                    mViewBinding.llBleDeviceListInfo.setVisibility(View.VISIBLE);
                    break;
                case DISCOVERY_OUT_TIME:
                    stopScanBleAnimator();
                    break;
                case SELECT_DEVICE:
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) msg.obj;
                    break;
                case BT_OPENED:
                    // Both on and off broadcasts refresh the banner from the adapter's current
                    // state, not from the message.
                    showBleEnableState();
                    break;
                case BT_CLOSED:
                    showBleEnableState();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Only connect, discovery, write, receive and disconnect events post messages. MTU, RSSI,
     * connecting, disconnecting and connectSuccess do nothing, so readiness is signalled through
     * service discovery alone.
     */
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {
        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] data, String errorMsg) {
            Message message = new Message();
            message.what = SEND_FAILURE;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onMTUSetSuccess(String leMtuChange, int mtuSize) {

        }

        @Override
        public void onMTUSetFailure(String leMtuChange) {

        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int rssi, int status) {

        }

        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {

        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String errorMsg, int errorCode) {
            Message message = new Message();
            message.what = CONNECT_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {

        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            //向Handler发送消息,更新UI
            Message message = new Message();
            message.what = DISCONNECT_SUCCESS;
            // The int status is boxed into an Integer to fit msg.obj.
            message.obj = status;
            mHandler.sendMessage(message);
        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
            //向Handler发送消息,更新UI
            Message message = new Message();
            message.what = CONNECT_SUCCESS;
            mHandler.sendMessage(message);
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String errorMsg) {
            Message message = new Message();
            message.what = CONNECT_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] data) {
            Message message = new Message();
            message.what = SEND_SUCCESS;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] data) {
            Message message = new Message();
            message.what = RECEIVE_SUCCESS;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onReceiveError(String errorMsg) {
            Message message = new Message();
            message.what = RECEIVE_FAILURE;
            mHandler.sendMessage(message);
        }
    };

    /**
     * 获取定位和蓝牙权限
     */
    private void checkBlePermission() {
        // If every permission in LOCATION_PERMISSION is already granted, no request is made.
        // Otherwise a tips dialog explaining the location use is shown alongside the system
        // request, and either callback dismisses it.
        if (XXPermissions.isGranted(getApplication(), LOCATION_PERMISSION)) {
            showGrantedView();
        } else {
            // The tips dialog may be null, so both callbacks check it before dismissing.
            Dialog dialogPermission = PermissionMaskUtils.showTips(this, Manifest.permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.location_premisson_for_add_device));
            XXPermissions.with(this)
                    .permission(LOCATION_PERMISSION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (dialogPermission != null && dialogPermission.isShowing()) {
                                dialogPermission.dismiss();
                            }
                            showGrantedView();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            if (dialogPermission != null && dialogPermission.isShowing()) {
                                dialogPermission.dismiss();
                            }
                            showPermissionDeniedDialog(AddDeviceActivity.this);
                        }
                    });
        }
    }

    /**
     * Shows no view of its own. If Bluetooth is off, it asks BLEManager to switch it on, but only
     * when the permissions are granted, and shows the denied dialog otherwise. If Bluetooth is
     * already on, it does nothing.
     */
    private void showGrantedView() {
        if (bleManager != null) {
            if (!bleManager.isEnable()) {
                if (XXPermissions.isGranted(this, LOCATION_PERMISSION)) {
                    bleManager.openBluetooth(this, false);
                } else {
                    showPermissionDeniedDialog(this);
                }
            }
        }
    }

    /**
     * The positive button sends the user to app settings to grant permissions by hand. The
     * negative button has a null listener, so it only closes the dialog.
     */
    private void showPermissionDeniedDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getResources().getString(R.string.reject_ble_permission))
                .setPositiveButton(getResources().getString(R.string.go_open), (dialog, which) -> {
                    openAppSettings(context);
                })
                .setNegativeButton(getResources().getString(R.string.cancel), null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void openAppSettings(Context context) {
        // Opens this package's details page in system settings, where its permissions can be
        // changed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
    }

    private void connectBleSuccess() {
        // Stops any scan still running, then opens the dual Wi-Fi screen with currentBleDevice. It
        // runs on connect success, and also when a device is tapped while already connected.
        bleManager.stopDiscoveryDevice();
        AddDeviceByDoubleWifiActivity.startActivity(this,currentBleDevice);
    }

    /**
     * 展示正在连接的dialog
     */
    private void showBleConnectDialog() {
        // Creates a new dialog on every call. The field keeps only the latest one, and that is the
        // only one hideBleConnectDialog can dismiss.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.ble_connectting));
        progressDialog.show();
    }

    private void hideBleConnectDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * 蓝牙开关的广播
     */
    private void initBLEBroadcastReceiver() {
        // Listens for three actions: discovery started, discovery finished, and adapter state
        // changes.
        bleBroadcastReceiver = new BLEBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(bleBroadcastReceiver, intentFilter);
    }

    /**
     * 监听蓝牙开关广播
     */
    public class BLEBroadcastReceiver extends BroadcastReceiver {
        /**
         * Private, so only the enclosing activity creates the receiver.
         */
        private BLEBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every branch posts to mHandler rather than touching views, so all UI changes go
            // through one path.
            String action = intent.getAction();
            if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                Message message = new Message();
                message.what = START_DISCOVERY;
                mHandler.sendMessage(message);
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                Message message = new Message();
                message.what = STOP_DISCOVERY;
                mHandler.sendMessage(message);
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                //蓝牙打开或关闭
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_OFF) {
                    Message message = new Message();
                    message.what = BT_CLOSED;
                    mHandler.sendMessage(message);
                } else if (state == BluetoothAdapter.STATE_ON) {
                    Message message = new Message();
                    message.what = BT_OPENED;
                    mHandler.sendMessage(message);
                }
            }
        }
    }


    /**
     * The enable banner is visible only while the adapter is off. bleManager must already be set
     * before this runs.
     */
    private void showBleEnableState() {
        if (bleManager.isEnable()) {
            mViewBinding.llCheckBleEnable.setVisibility(View.GONE);
        } else {
            mViewBinding.llCheckBleEnable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public Class<AddDeviceViewModel> getViewModel() {
        return AddDeviceViewModel.class;
    }

    /**
     * Order matters here: LOCATION_PERMISSION must be filled before initBle, because initBle may
     * call checkBlePermission, which reads it. The receiver is registered before initBle too, so
     * no on/off change is missed.
     */
    @Override
    public void initData() {
        mViewBinding.toolbarLayout.toolbarTitle.setText(getResources().getString(R.string.add_device));
        // From SDK 31 on, Bluetooth scan, advertise and connect are runtime permissions, so they
        // are requested along with location. Below 31, location alone is requested.
        if (Build.VERSION.SDK_INT < 31) {
            LOCATION_PERMISSION = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
        } else {
            LOCATION_PERMISSION = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
            };
        }
        initBLEBroadcastReceiver();
        initBle();
    }

    @Override
    public void initListener() {
        mViewBinding.toolbarLayout.mainToolbarIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewBinding.llCameraWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddDeviceActivity.this, AddDeviceBy_2_4G_WifiActivity.class));
            }
        });
        mViewBinding.llCameraDoubleWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddDeviceActivity.this, AddDeviceByDoubleWifiActivity.class));
            }
        });
        mViewBinding.llCamera4GWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the QR screen with the tag "4g_device".
                QRCodeActivity2.startActivity(AddDeviceActivity.this, "4g_device");
            }
        });
        mViewBinding.llCameraCable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDeviceByWireGuideActivity.startMyActivity(AddDeviceActivity.this);
            }
        });

        mViewBinding.llCheckBleEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner reacts only while Bluetooth is off. The permission check it starts
                // ends with a request to switch Bluetooth on.
                if (!bleManager.isEnable()) {
                    checkBlePermission();
                }
            }
        });

        mViewBinding.btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. With permissions granted and Bluetooth on, the spinner
                // and scan start. With Bluetooth off, a toast asks to turn it on whatever the
                // permissions. With Bluetooth on but permissions missing, they are requested, and
                // the scan does not start until search is pressed again.
                if (XXPermissions.isGranted(AddDeviceActivity.this, LOCATION_PERMISSION)) {
                    if (bleManager.isEnable()) {
                        startScanBleAnimator();
                        searchBtDevice();
                    } else {
                        ToastUtil.showShort(getString(R.string.plz_open_ble_first));
                    }
                } else {
                    if (!bleManager.isEnable()) {
                        ToastUtil.showShort(getString(R.string.plz_open_ble_first));
                    } else {
                        Dialog dialogPermission = PermissionMaskUtils.showTips(AddDeviceActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.location_premisson_for_add_device));
                        XXPermissions.with(AddDeviceActivity.this)
                                .permission(LOCATION_PERMISSION)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                                        // Calls the interface's default onDenied before doing its
                                        // own handling.
                                        OnPermissionCallback.super.onDenied(permissions,never);
                                        if (dialogPermission != null && dialogPermission.isShowing()) {
                                            dialogPermission.dismiss();
                                        }
                                        showPermissionDeniedDialog(AddDeviceActivity.this);
                                    }

                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                                        if (dialogPermission != null && dialogPermission.isShowing()) {
                                            dialogPermission.dismiss();
                                        }
                                        // all is false when only some permissions were granted.
                                        // That case shows the same denied dialog as a full denial.
                                        if (!all) {
                                            showPermissionDeniedDialog(AddDeviceActivity.this);
                                        }
                                    }
                                });
                    }
                }

            }
        });
        // Each item tap is forwarded with all its arguments to onBleDeviceItemClick.
        mViewBinding.lvDevices.setOnItemClickListener((parent, view, position, id) -> onBleDeviceItemClick(parent, view, position, id));

    }

    private void startScanBleAnimator() {
        // Spins one full turn about the view's own centre (0.5, 0.5) every 2500 ms at constant
        // speed, repeating until cancelled.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2500);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);//无限循环
        animation.setInterpolator(new LinearInterpolator());
        mViewBinding.ivScanBle.startAnimation(animation);
    }

    private void stopScanBleAnimator() {
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered in initData is removed here.
        unregisterReceiver(bleBroadcastReceiver);
        if (animation != null) {
            animation.cancel();
        }
        // Fetches the shared instance again instead of using the field, then calls release on it.
        BLEManager.getInstance().release();
    }

    @Override
    public void onStop() {
        // Cancels the spinner and hides the connect dialog when the screen leaves view. The scan
        // and any connection are not stopped here.
        super.onStop();
        if (animation != null) {
            animation.cancel();
        }
        hideBleConnectDialog();
    }


}
