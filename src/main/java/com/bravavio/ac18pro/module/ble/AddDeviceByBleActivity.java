/*
 * Drives a BLE provisioning screen: the user scans for nearby devices, picks one from the list,
 * connects with fixed service/read/write UUIDs, sends typed text and sees what the device returns.
 * Every asynchronous source posts a Message to mHandler, which alone updates views and the shared
 * fields curConnState and curBluetoothDevice on the main thread; these sources are the system
 * broadcast receiver, the scan listener, the connect listener and the list click. Setup order
 * matters: initData registers the receiver, then asks for permissions. Only after they are granted
 * are the adapter and bleManager created, so the click handlers check bleManager for null.
 */
package com.bravavio.ac18pro.module.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByBleBinding;
import com.bravavio.ac18pro.module.ble.adapter.LVDevicesAdapter;
import com.bravavio.ac18pro.util.androidble.BLEDevice;
import com.bravavio.ac18pro.util.androidble.ble.BLEManager;
import com.bravavio.ac18pro.util.androidble.ble.OnBleConnectListener;
import com.bravavio.ac18pro.util.androidble.ble.OnDeviceSearchListener;
import com.framework.common_lib.base.BaseActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 ** @description: 通过BLE配网
 */
@SuppressLint("MissingPermission")
public class AddDeviceByBleActivity extends BaseActivity<ActivityAddDeviceByBleBinding, AddDeviceByBleViewModel> {
    /**
     * The Message.what codes below are the only values mHandler switches on; any new event needs
     * both a constant here and a case in handleMessage.
     */
    private static final String TAG = "AddDeviceByBleActivity";
    /*服务UUID*/
    public static final String SERVICE_UUID = "00001800-0000-1000-8000-00805f9b34fb";
    /*读取UUID*/
    public static final String READ_UUID = "0000fec8-0000-1000-8000-00805f9b34fb";
    /*写入UUID*/
    public static final String WRITE_UUID = "0000fec7-0000-1000-8000-00805f9b34fb";

    /*连接成功*/
    private static final int CONNECT_SUCCESS = 1;
    /*连接失败*/
    private static final int CONNECT_FAILURE = 2;
    /*断开成功*/
    private static final int DISCONNECT_SUCCESS = 3;
    /*发送成功*/
    private static final int SEND_SUCCESS = 4;
    /*发送失败*/
    private static final int SEND_FAILURE = 5;
    /*接收成功*/
    private static final int RECEIVE_SUCCESS = 6;
    /*接收失败*/
    private static final int RECEIVE_FAILURE = 7;
    /*开始搜索*/
    private static final int START_DISCOVERY = 8;
    /*停止搜索*/
    private static final int STOP_DISCOVERY = 9;
    /*发现设备*/
    private static final int DISCOVERY_DEVICE = 10;
    /*搜索超时*/
    private static final int DISCOVERY_OUT_TIME = 11;
    /*选中某个设备*/
    private static final int SELECT_DEVICE = 12;
    /*蓝牙已开启*/
    private static final int BT_OPENED = 13;
    /*蓝牙已关闭*/
    private static final int BT_CLOSED = 14;

    /*蓝牙搜索广播接收器*/
    private BLEBroadcastReceiver bleBroadcastReceiver;
    /*当前被选中设备*/
    private BluetoothDevice curBluetoothDevice;
    /*当前连接状态，是否已连接*/
    private boolean curConnState = false;
    /*蓝牙管理器*/
    private BLEManager bleManager;
    /*蓝牙列表适配器*/
    private LVDevicesAdapter lvDevicesAdapter;

    /**
     * 蓝牙广播接收器（搜索状态、开关状态改变）
     */
    public class BLEBroadcastReceiver extends BroadcastReceiver {

        /**
         * Private constructor: the receiver is only built by initBLEBroadcastReceiver, which
         * registers it, and onDestroy later unregisters it.
         */
        private BLEBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each system broadcast is turned into a handler message rather than acting here.
            // Every matching branch sends exactly one message, and actions outside the filter send
            // none.
            String action = intent.getAction();
            if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                Message msg = new Message();
                msg.what = START_DISCOVERY;
                mHandler.sendMessage(msg);
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                Message msg = new Message();
                msg.what = STOP_DISCOVERY;
                mHandler.sendMessage(msg);
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The default of 0 matches neither STATE_OFF nor STATE_ON, so a missing extra
                // sends nothing. The TURNING_ON and TURNING_OFF states are ignored the same way.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_OFF) {
                    Message msg = new Message();
                    msg.what = BT_CLOSED;
                    mHandler.sendMessage(msg);
                } else if (state == BluetoothAdapter.STATE_ON) {
                    Message msg = new Message();
                    msg.what = BT_OPENED;
                    mHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * 初始化蓝牙广播接收器
     */
    private void initBLEBroadcastReceiver() {
        // Called from initData before permissions are requested, so the receiver is registered
        // even if BLE is never initialized; onDestroy relies on this to unregister it.
        bleBroadcastReceiver = new BLEBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bleBroadcastReceiver, filter);

    }

    /**
     * 蓝牙事件消息处理，在主线程更新界面
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Created with the no-argument Handler constructor while the activity is built, so it runs
        // on the main looper. Every listener callback and the list click funnel through it, which
        // keeps view updates and connection state changes on one thread.
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reached from onServiceDiscoverySucceed, not onConnectSuccess, so the send button
                // is only enabled once services are discovered. The send/receive panel replaces
                // the device list until Search is pressed again.
                case CONNECT_SUCCESS:
                    mViewBinding.tvCurConState.setText("连接成功");
                    curConnState = true;
                    mViewBinding.llDataSendReceive.setVisibility(View.VISIBLE);
                    mViewBinding.llDeviceList.setVisibility(View.GONE);
                    break;
                // Also reached when service discovery fails, so a link that came up but has no
                // usable services still reads as failed and curConnState stays false.
                case CONNECT_FAILURE:
                    mViewBinding.tvCurConState.setText("连接失败");
                    curConnState = false;
                    break;
                // msg.obj carries the boxed status from onDisConnectSuccess, but this case does
                // not read it.
                case DISCONNECT_SUCCESS:
                    mViewBinding.tvCurConState.setText("断开成功");
                    curConnState = false;
                    break;
                case SEND_SUCCESS:
                    // Decoded with the platform default charset (UTF-8 on Android), while the
                    // length shown is the byte count. For example, sending "你好" shows a length of
                    // 6.
                    byte[] sentData = (byte[]) msg.obj;
                    String message = new String(sentData, 0, sentData.length);
                    mViewBinding.tvSendResult.setText("发送数据成功，长度" + sentData.length + "--> " + message);
                    break;
                case SEND_FAILURE:
                    byte[] unsentData = (byte[]) msg.obj;
                    String message1 = new String(unsentData, 0, unsentData.length);
                    mViewBinding.tvSendResult.setText("发送数据失败，长度" + unsentData.length + "--> " + message1);
                    break;
                case RECEIVE_SUCCESS:
                    byte[] receivedData = (byte[]) msg.obj;
                    String message2 = new String(receivedData, 0, receivedData.length);
                    mViewBinding.tvReceive.setText("接收数据成功，长度" + receivedData.length + "--> " + message2);
                    break;
                case RECEIVE_FAILURE:
                    // Unlike the other data cases, obj here is the error String from
                    // onReceiveError, not a byte array.
                    String receiveError = (String) msg.obj;
                    mViewBinding.tvReceive.setText(receiveError);
                    break;
                case DISCOVERY_DEVICE:
                    BLEDevice bluetoothDevice1 = (BLEDevice) msg.obj;
                    lvDevicesAdapter.addDevice(bluetoothDevice1);
                    break;
                // These events are received but change nothing on screen; the cases exist so every
                // code has a branch.
                case DISCOVERY_OUT_TIME:
                    break;
                case BT_CLOSED:
                    break;
                case BT_OPENED:
                    break;
                case START_DISCOVERY:
                    break;
                case STOP_DISCOVERY:
                    break;
                case SELECT_DEVICE:
                    // The chosen device is stored only here, on the main thread. btConnect later
                    // passes curBluetoothDevice to connectBleDevice, so Connect uses whichever
                    // device was selected last.
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) msg.obj;
                    mViewBinding.tvName.setText(bluetoothDevice.getName());
                    mViewBinding.tvAddress.setText(bluetoothDevice.getAddress());

                    curBluetoothDevice = bluetoothDevice;
                    break;
            }
        }
    };

    /**
     * 搜索设备回调
     */
    private OnDeviceSearchListener onDeviceSearchListener = new OnDeviceSearchListener() {
        // Each scan result is forwarded to the handler so the adapter is only modified on the main
        // thread.
        @Override
        public void onDeviceFound(BLEDevice device) {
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
     * 设备连接/发送/接收回调
     */
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {
        // Connection progress is not shown. Success is reported only after service discovery (see
        // onServiceDiscoverySucceed), because the read and write UUIDs depend on it.
        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String message, int status) {
            Message msg = new Message();
            msg.what = CONNECT_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
            // Marks the device as connected. From this point curConnState is true and the send and
            // disconnect buttons act on bleManager.
            Message msg = new Message();
            msg.what = CONNECT_SUCCESS;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String message) {
            Message msg = new Message();
            msg.what = CONNECT_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            // The status is boxed into msg.obj as an Integer; the handler ignores it and just
            // clears curConnState.
            Message msg = new Message();
            msg.what = DISCONNECT_SUCCESS;
            msg.obj = status;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int rssi, int status) {
        }

        @Override
        public void onMTUSetSuccess(String message, int mtu) {
        }

        @Override
        public void onMTUSetFailure(String message) {
        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] msg) {
            // msg is the byte payload that was written; the handler decodes it back to text to
            // show what went out.
            Message message = new Message();
            message.what = SEND_SUCCESS;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] msg, String message) {
            // The payload that failed to send is displayed; the failure text in message is
            // dropped.
            Message msg1 = new Message();
            msg1.what = SEND_FAILURE;
            msg1.obj = msg;
            mHandler.sendMessage(msg1);
        }

        @Override
        public void onReceiveError(String message) {
            Message msg = new Message();
            msg.what = RECEIVE_FAILURE;
            msg.obj = message;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] msg) {
            // The raw characteristic bytes are passed on, and the handler decodes them as text
            // without checking their format.
            Message message = new Message();
            message.what = RECEIVE_SUCCESS;
            message.obj = msg;
            mHandler.sendMessage(message);
        }
    };

    @Override
    public Class<AddDeviceByBleViewModel> getViewModel() {
        // BaseActivity is handed this class to obtain AddDeviceByBleViewModel, which adds nothing
        // to BaseViewModel.
        return AddDeviceByBleViewModel.class;
    }

    @Override
    public void initData() {
        // Registering first means system Bluetooth broadcasts are handled even while the
        // permission dialog is open.
        initBLEBroadcastReceiver();
        //初始化蓝牙设置
        initPermissions();
    }

    /**
     * 初始化运行时权限
     */
    private void initPermissions() {
        //蓝牙配网权限（Android12及以上：BLUETOOTH_SCAN/BLUETOOTH_ADVERTISE/BLUETOOTH_CONNECT
        //蓝牙定位权限（ACCESS_FINE_LOCATION/ACCESS_COARSE_LOCATION
        String[] permissions;
        // Below Android 12 (API 31, S) only the location permissions are requested. From S onward
        // the scan, advertise and connect permissions are added, and all must be granted before
        // initMyBle runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
        }
        //判断权限是否已经申请
        if (XXPermissions.isGranted(getApplication(), permissions)) {
            // Already granted: BLE is set up at once with no dialog.
            initMyBle();
        } else {
            //申请权限
            XXPermissions.with(this)
                    .permission(permissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            // BLE is set up whenever onGranted fires, whatever the value of all.
                            initMyBle();
                        }

                        // On denial nothing is set up, so bleManager and lvDevicesAdapter stay
                        // null and the search, connect, disconnect and send buttons do nothing or
                        // only show toasts.
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                        }
                    });
        }
    }

    /**
     * 初始化蓝牙设置
     */
    private void initMyBle() {
        // 初始化数据
        initMyData();

    }

    /**
     * 初始化数据
     */
    private void initMyData() {
        //初始化BLE列表适配器
        lvDevicesAdapter = new LVDevicesAdapter(this);
        // The adapter is attached before the BLEManager checks, so the list exists even when the
        // phone lacks BLE support.
        mViewBinding.lvDevices.setAdapter(lvDevicesAdapter);
        //获取蓝牙管理器
        bleManager = BLEManager.getInstance();
        //判断是是否支持蓝牙功能
        if (!bleManager.initBle(getApplication())) {
            // When initBle reports no BLE support, bleManager is still assigned. Only the
            // open-Bluetooth step is skipped.
            Toast.makeText(getApplication(), "该设备不支持低功耗蓝牙", Toast.LENGTH_SHORT).show();
        } else {
            //判断手机蓝牙是否开启
            if (!bleManager.isEnable()) {
                // Only asks for Bluetooth to be turned on when it is off; the false argument is
                // passed through to BLEManager unchanged.
                bleManager.openBluetooth(getApplication(), false);
            }
        }
    }


    @Override
    public void initListener() {
        //返回
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener((v) -> {
            finish();
        });
        //搜索设备
        mViewBinding.btSearch.setOnClickListener((v) -> {
            // Search reverses the layout change made on CONNECT_SUCCESS, showing the device list
            // again.
            mViewBinding.llDataSendReceive.setVisibility(View.GONE);
            mViewBinding.llDeviceList.setVisibility(View.VISIBLE);
            searchBtDevice();
        });
        //点击连接
        mViewBinding.btConnect.setOnClickListener((v) -> {
            //判断是否能连接
            if (!curConnState) {
                // bleManager is null until permissions are granted, so Connect silently does
                // nothing before then. 15000 and the three UUID constants are passed straight to
                // connectBleDevice.
                if (bleManager != null) {
                    //连接蓝牙
                    bleManager.connectBleDevice(this, curBluetoothDevice, 15000,
                            SERVICE_UUID,
                            READ_UUID,
                            WRITE_UUID,
                            onBleConnectListener);
                }
            } else {
                // curConnState is true only after a CONNECT_SUCCESS message, so this blocks
                // reconnecting after service discovery has succeeded.
                Toast.makeText(this, "当前设备已连接", Toast.LENGTH_SHORT).show();
            }
        });
        //点击断开
        mViewBinding.btDisconnect.setOnClickListener((v) -> {
            //判断是否已连接
            if (!curConnState) {
                // Disconnect is only sent to bleManager while curConnState is true. The flag is
                // cleared later, by the DISCONNECT_SUCCESS message.
                Toast.makeText(this, "当前设备未连接", Toast.LENGTH_SHORT).show();
            } else {
                if (bleManager != null) {
                    //断开蓝牙
                    bleManager.disConnectDevice();
                }
            }
        });
        //发送数据
        mViewBinding.btSend.setOnClickListener((v) -> {
            //判断是否已连接
            if (!curConnState) {
                Toast.makeText(this, "请先连接当前设备", Toast.LENGTH_SHORT).show();
            } else {
                // The text is passed to bleManager.sendMessage as a String; the result comes back
                // as SEND_SUCCESS or SEND_FAILURE with the bytes actually used.
                String message = mViewBinding.etSendMsg.getText().toString();
                if (message.isEmpty()) {
                    Toast.makeText(this, "发送数据为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bleManager != null) {
                    //发送数据
                    bleManager.sendMessage(message);
                }
            }
        });
        //点击列表项处理事件：点击选中
        mViewBinding.lvDevices.setOnItemClickListener((parent, view, position, id) -> {
            //选中设备
            BLEDevice item = (BLEDevice) lvDevicesAdapter.getItem(position);
            // Positions index the adapter's current list of BLEDevice entries, which
            // searchBtDevice clears before each new scan.
            BluetoothDevice bluetoothDevice = item.getBluetoothDevice();
            //停止搜索
            if (bleManager != null) {
                // The running scan is stopped as soon as a device is picked. The selection itself
                // is posted to the handler, so curBluetoothDevice and the name and address labels
                // change on the main thread.
                bleManager.stopDiscoveryDevice();
            }

            Message msg = new Message();
            msg.what = SELECT_DEVICE;
            msg.obj = bluetoothDevice;
            mHandler.sendMessage(msg);
        });
    }

    /**
     * 搜索蓝牙设备
     */
    private void searchBtDevice() {
        //蓝牙管理器为空
        if (bleManager == null) {
            // Without permissions, bleManager is never created, so search quietly does nothing.
            return;
        }
        //停止搜索
        if (bleManager.isDiscovery()) {
            // An active scan is stopped before the list is cleared and a new one started. This
            // means each press restarts the search from an empty list.
            bleManager.stopDiscoveryDevice();
        }
        //清空列表
        if (lvDevicesAdapter != null) {
            // Entries from the previous search are removed so positions match only the new scan
            // results.
            lvDevicesAdapter.clear();
        }
        //开始搜索
        bleManager.startDiscoveryDevice(onDeviceSearchListener, 5 * 1000);
    }

    /**
     * Tears down in the reverse order of setup: the device is disconnected only if the handler
     * marked it connected, then the receiver registered in initData is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (curConnState && bleManager != null) {
            //断开蓝牙
            bleManager.disConnectDevice();
        }
        // Runs whether or not permissions were granted, since registration in initData does not
        // depend on them.
        unregisterReceiver(bleBroadcastReceiver);
    }

    @Override
    public int getViewLayoutId() {
        // The binding class ActivityAddDeviceByBleBinding is generated from this layout, and every
        // mViewBinding view used above comes from it.
        return R.layout.activity_add_device_by_ble;
    }
}
