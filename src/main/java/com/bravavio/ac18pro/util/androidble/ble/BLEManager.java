/*
 * Keeps one shared Bluetooth LE session: it scans for advertising devices, connects to one, and
 * exposes its read and write characteristics. initBle must run first, because it fills the adapter
 * fields that scanning, enabling and connecting use. A connection moves through callbacks in a
 * fixed order: the connection state change asks for a larger MTU, the MTU result starts service
 * discovery, and the services result matches the configured UUIDs and turns on notifications.
 * Timeouts for scanning, connecting and service discovery are Runnables on one Handler, and each
 * stage cancels the Runnable of the stage before it. Results go to a connect listener and, for
 * some events, to a separate state listener.
 */
package com.bravavio.ac18pro.util.androidble.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;

import com.bravavio.ac18pro.module.add_device.interf.OnBleStateListener;
import com.bravavio.ac18pro.util.androidble.BLEDevice;
import com.bravavio.ac18pro.util.androidble.util.ClsUtils;
import com.bravavio.ac18pro.util.androidble.util.TypeConversion;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BLEManager {

    private static final String TAG = BLEManager.class.getSimpleName();

    /**
     * Despite its name, this is the service discovery timeout started from onMtuChanged, in
     * milliseconds; the connect timeout is passed to connectBleDevice instead.
     */
    private static final long MAX_CONNECT_TIME = 10000;         //连接超时时间

    /**
     * Single shared instance, so the scan, GATT and listener fields below hold state for the whole
     * app.
     */
    private static BLEManager bleManager = null;
    private BluetoothManager bluetoothManager;                   //蓝牙管理者
    private BluetoothAdapter bluetooth4Adapter;                  //蓝牙4.0适配器
    private BluetoothGatt mBluetoothGatt;                       //蓝牙GATT
    /**
     * Set only after a GATT connect call returns without throwing. It is cleared by any connection
     * state change, by both timeouts and by release, and while it is set a new connectBleDevice
     * call returns null.
     */
    private boolean isConnectIng = false;                       //是否正在连接设备
    /**
     * Device of the latest connectBleDevice call, which the MTU and timeout callbacks report.
     */
    private BluetoothDevice curConnDevice;                      //当前正在连接的设备
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance, so
     * every timeout Runnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    private OnBleConnectListener onBleConnectListener;          //蓝牙连接回调
    private OnBleStateListener onBleStateListener;              //蓝牙状态回调
    private BluetoothGattService bluetoothGattService;          //指定链接的服务
    private OnDeviceSearchListener onDeviceSearchListener;      //设备搜索回调
    private Context mContext;

    /*-----------配合手机设备的UUID使用-----------*/
    private BluetoothGattCharacteristic readCharacteristic;    //读
    /**
     * Both characteristics are reset and then filled again by setupService. They stay null until
     * service discovery has matched readUUID and writeUUID.
     */
    private BluetoothGattCharacteristic writeCharacteristic;    //写
    /**
     * These strings are compared with UUID.toString(), which gives lowercase hex, so they must be
     * lowercase with dashes to match.
     */
    private String serviceUUID;//服务
    private String readUUID;   //读
    private String writeUUID;  //写


    /**
     * 存放已经扫描到的设备
     */
    private HashMap<String, BLEDevice> bleDeviceMap = new HashMap<String, BLEDevice>();


    private BLEManager() {
    }

    /**
     * Creates the instance lazily on the first call. The thread of that call also owns mHandler.
     */
    public static BLEManager getInstance() {
        if (null == bleManager) {
            bleManager = new BLEManager();
        }
        return bleManager;
    }

    /**
     * 初始化蓝牙管理者
     *
     * @param context 上下文
     * @return true:初始化成功；false：初始化失败
     */
    public boolean initBle(Context context) {
        // The context is kept, but the adapter comes from checkBle; on false, the adapter methods
        // below do nothing or report false.
        this.mContext = context;
        if (!checkBle(context)) {
            return false;
        }
        return true;
    }

    /**
     * 判断蓝牙是否已经开启
     *
     * @return true:开启；false：未开启
     */
    public boolean isEnable() {
        // Returns false until initBle has found an adapter.
        if (null == bluetooth4Adapter) {
            return false;
        } else {
            return bluetooth4Adapter.isEnabled();
        }
    }

    /**
     * 手动开启蓝牙
     *
     * @param enable true：直接开启蓝牙，false：弹出提示框，开启蓝牙
     */
    public void openBluetooth(Context context, boolean enable) {
        if (!isEnable()) {
            // true switches the adapter on directly; false starts the system request screen, and
            // the user decides there.
            if (enable) {
                bluetooth4Adapter.enable();
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // FLAG_ACTIVITY_NEW_TASK lets the request start from a context that is not an
                // Activity, such as an application context.
                enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(enableBtIntent);
            }
        }
    }

    /**
     * 手动关闭蓝牙
     */
    public void closeBluetooth() {
        // Does nothing if initBle never found an adapter.
        if (null == bluetooth4Adapter) {
            return;
        }
        bluetooth4Adapter.disable();
    }

    /**
     * 检查蓝牙支持
     */
    private boolean checkBle(Context context) {
        // Fails when the system gives no BluetoothManager or no adapter, which is the case on
        // hardware without Bluetooth.
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (null == bluetoothManager) {
            return false;
        }
        //获取蓝牙适配器
        bluetooth4Adapter = bluetoothManager.getAdapter();
        if (null == bluetooth4Adapter) {
            return false;
        }
        return true;
    }

    /**
     * 判断当前是否正在扫描设备
     *
     * @return true：正在扫描
     */
    public boolean isDiscovery() {
        if (null == bluetooth4Adapter) {
            return false;
        }
        return bluetooth4Adapter.isDiscovering();
    }

    /**
     * 蓝牙扫描搜索设备
     *
     * @param onDeviceSearchListener 扫描结果回调
     * @param scanTime               扫描持续时间
     */
    public void startDiscoveryDevice(OnDeviceSearchListener onDeviceSearchListener, long scanTime) {
        if (null == bluetooth4Adapter) {
            return;
        }
        this.onDeviceSearchListener = onDeviceSearchListener;
        // The found-device map is emptied, so the listener sees each device again as newly found
        // in this scan.
        bleDeviceMap.clear();
        bluetooth4Adapter.startLeScan(leScanCallback);
        // Any stop task still pending is dropped first, so calling this again starts a new full
        // scanTime window instead of ending at the old one.
        mHandler.removeCallbacks(stopScanRunnable);
        mHandler.postDelayed(stopScanRunnable, scanTime);
    }

    /**
     * 停止扫描设备
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void stopDiscoveryDevice() {
        // The pending stop is removed before the scan stops, so a manual stop never leads to a
        // later onDiscoveryOutTime call.
        mHandler.removeCallbacks(stopScanRunnable);
        if (null == bluetooth4Adapter) {
            return;
        }
        if (null == leScanCallback) {
            return;
        }
        bluetooth4Adapter.stopLeScan(leScanCallback);
    }

    /**
     * 停止扫描，忽略异常
     */
    private void stopDiscoveryDeviceSafe() {
        // Used by release so that a failing scan stop cannot prevent the GATT and listener cleanup
        // that follows.
        try {
            stopDiscoveryDevice();
        } catch (Exception e) {

        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

            if (null == device) return;


            // Only devices whose advertised name contains "WTD" are kept; unnamed devices are
            // skipped as well.
            if (device.getName() != null && device.getName().contains("WTD")) {
                device.getName();
                device.getAddress();
                // For a known address the stored entry gets the new RSSI and device object instead
                // of a new entry.
                BLEDevice blDevice = bleDeviceMap.get(device.getAddress());
                if (blDevice != null) {
                    BLEDevice oldDevice = bleDeviceMap.get(blDevice.getBluetoothDevice().getAddress());
                    oldDevice.setRSSI(rssi);
                    oldDevice.setBluetoothDevice(device);
                } else {
                    blDevice = new BLEDevice(device, rssi);
                    bleDeviceMap.put(blDevice.getBluetoothDevice().getAddress(), blDevice);
                }

                // The listener is called for every matching advertisement, not once per device, so
                // it sees repeated calls with updated RSSI.
                if (null != onDeviceSearchListener) {
                    onDeviceSearchListener.onDeviceFound(blDevice);
                }
            }
        }
    };

    /**
     * 扫描延时任务
     */
    private Runnable stopScanRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void run() {
            // The timeout is reported to the listener before the scan is stopped.
            if (null != onDeviceSearchListener) {
                onDeviceSearchListener.onDiscoveryOutTime();
            }
            stopDiscoveryDevice();
        }
    };

    /**
     * 蓝牙连接
     *
     * @param blDevice             要连接的设备
     * @param connectTime          连接超时时间，单位ms
     * @param onBleConnectListener 连接回调
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public BluetoothGatt connectBleDevice(Context context, BluetoothDevice blDevice, long connectTime,
                                          String serviceUUID, String readUUID, String writeUUID,
                                          OnBleConnectListener onBleConnectListener) {
        //如果设备为空不允许连接
        if (null == blDevice) {
            // The method returns null without calling the listener both for a null device and
            // while a connection is in progress.
            return null;
        }
        //如果此时在连接，不允许再连接
        if (isConnectIng) {
            return null;
        }

        this.serviceUUID = serviceUUID;
        this.readUUID = readUUID;
        this.writeUUID = writeUUID;
        this.onBleConnectListener = onBleConnectListener;
        curConnDevice = blDevice;

        blDevice.getName();
        blDevice.getAddress();
        // A GATT from an earlier connection is closed before reconnecting, so only one client
        // object stays open.
        if (null != mBluetoothGatt) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        try {
            // From API 26 the connection also asks for the LE 1M PHY; both branches use the LE
            // transport and autoConnect false, which means a direct attempt.
            if (Build.VERSION.SDK_INT >= 26) {
                mBluetoothGatt = blDevice.connectGatt(context, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE,
                        BluetoothDevice.PHY_LE_1M_MASK);
            } else {
                mBluetoothGatt = blDevice.connectGatt(context, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
            }
            mBluetoothGatt.connect();
            // The flag is set only after connect returns without throwing, so a failed attempt
            // below leaves it false.
            isConnectIng = true;
        } catch (Exception e) {
            // On an exception the half-made GATT is closed and cleared, and the failure is
            // reported with GATT_FAILURE. The connect timeout is not started, and null is
            // returned.
            e.getMessage();
            BluetoothGatt failedGatt = mBluetoothGatt;
            mBluetoothGatt = null;
            if (null != failedGatt) {
                failedGatt.close();
            }
            if (null != onBleConnectListener) {
                onBleConnectListener.onConnectFailure(failedGatt, blDevice, "连接异常！", BluetoothGatt.GATT_FAILURE);
            }
            return null;
        }

        //设置设备连接超时时间
        mHandler.postDelayed(connectOutTimeRunnable, connectTime);

        // The caller gets the new GATT while connecting goes on in the background; the timeout
        // posted above fires after connectTime ms unless a state change removes it first.
        return mBluetoothGatt;
    }

    /**
     * 断开连接
     */
    public void disConnectDevice() {
        if (null == mBluetoothGatt) {
            return;
        }
        // Only disconnects; the GATT is closed later in onConnectionStateChange when the state
        // becomes disconnected.
        mBluetoothGatt.disconnect();
    }

    /**
     * 发送消息
     */
    public boolean sendMessage(String message) {
        // Needs a write characteristic found by setupService. true only means the write was
        // queued; its result arrives in onCharacteristicWrite.
        if (null == writeCharacteristic) {
            return false;
        }
        if (null == mBluetoothGatt) {
            return false;
        }
        writeCharacteristic.setValue(message);
        return mBluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * 设置通知开关
     */
    public void enableNotification(boolean enable, BluetoothGatt mGatt, BluetoothGattCharacteristic characteristic) {
        if (mGatt == null) {
            return;
        }
        if (characteristic == null) {
            return;
        }
        // This only changes local notification delivery; the peer starts sending only after the
        // 0x2902 descriptor write that the callers do next.
        mGatt.setCharacteristicNotification(characteristic, enable);
    }

    /**
     * 释放
     */
    public void release() {
        // The scan is stopped, the GATT is disconnected and closed, and state is reset, so the
        // instance can connect again.
        stopDiscoveryDeviceSafe();
        if (null != mBluetoothGatt) {
            try {
                mBluetoothGatt.disconnect();
                mBluetoothGatt.close();

            } catch (Exception e) {
                e.getMessage();
            }
            mBluetoothGatt = null;

        }
        // A null token removes every pending Runnable on the handler, including scan stop and both
        // timeouts, so none fires after release.
        mHandler.removeCallbacksAndMessages(null);
        isConnectIng = false;
        // After this, the state listener must be set again with setOnBleStateListener.
        clearAllListener();
    }

    private void clearAllListener() {
        onBleStateListener = null;
        onBleConnectListener = null;
        onDeviceSearchListener = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            // A successful status leads to an MTU request of 200; its result in onMtuChanged is
            // what goes on to service discovery.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //调用mtu设置后，到onMtuChanged函数的回调
                gatt.requestMtu(200);
            }

            BluetoothDevice device = gatt.getDevice();
            device.getName();
            device.getAddress();
            // Any state change counts as the end of the attempt: the connecting flag is cleared
            // and the connect timeout is removed, whatever newState is.
            isConnectIng = false;//表示此时未在连接状态了
            mHandler.removeCallbacks(connectOutTimeRunnable);//连接超时任务

            // STATE_CONNECTED has no branch here; success is reported from onMtuChanged after the
            // MTU step.
            if (newState == BluetoothGatt.STATE_CONNECTING) {//连接中
                if (null != onBleConnectListener) {
                    onBleConnectListener.onConnecting(gatt, device);
                }
            } else if (newState == BluetoothGatt.STATE_DISCONNECTING) {//断开中
                if (null != onBleConnectListener) {
                    onBleConnectListener.onDisConnecting(gatt, device);
                }
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {//未连接上或者连接断开
                // After a disconnect the device cache is refreshed and the GATT closed before the
                // listeners are told.
                ClsUtils.refreshDeviceCache(gatt);
                gatt.close();

                // Statuses 133 and 62 are reported as connect failures. Every other status is
                // reported as a disconnect.
                if (status == 133) {
                    if (null != onBleConnectListener) {
                        gatt.close();
                        onBleConnectListener.onConnectFailure(gatt, device, "连接异常！", status);
                    }
                } else if (status == 62) {
                    if (null != onBleConnectListener) {
                        gatt.close();
                        onBleConnectListener.onConnectFailure(gatt, device, "连接成功服务未发现断开！", status);
                    }
                } else if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (null != onBleConnectListener) {
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }
                    // Only the GATT_SUCCESS disconnect also reaches the state listener; the other
                    // statuses reach only the connect listener.
                    if (null != onBleStateListener) {
                        onBleStateListener.onDisConnectSuccess(gatt, device, status);

                    }
                } else if (status == 8) {
                    if (onBleConnectListener != null) {
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }

                } else if (status == 34) {
                    if (onBleConnectListener != null) {
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }

                } else {
                    if (null != onBleConnectListener) {
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }

                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // The discovery timeout is removed for any status. A non-success status is reported
            // as a discovery failure.
            mHandler.removeCallbacks(serviceDiscoverOutTimeRunnable);//移除服务发现的超时任务
            // Success here means discovery finished, but success is reported only if setupService
            // also finds the configured service and both characteristics.
            if (status == BluetoothGatt.GATT_SUCCESS) {

                /*
                配合手机设备的UUID使用
                 */
                if (setupService(gatt, serviceUUID, readUUID, writeUUID)) {
                    if (null != onBleConnectListener) {
                        onBleConnectListener.onServiceDiscoverySucceed(gatt, gatt.getDevice(), status);
                    }
                } else {
                    if (null != onBleConnectListener) {
                        onBleConnectListener.onServiceDiscoveryFailed(gatt, gatt.getDevice(), "获取服务特征异常");
                    }
                }
            } else {
                if (null != onBleConnectListener) {
                    onBleConnectListener.onServiceDiscoveryFailed(gatt, gatt.getDevice(), "发现服务失败！");
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            //写入数据

            if (characteristic.getValue() == null) {
                return;
            }

            TypeConversion.bytes2HexString(characteristic.getValue(), characteristic.getValue().length);

            // Statuses other than GATT_SUCCESS and GATT_FAILURE produce no callback.
            if (status == BluetoothGatt.GATT_SUCCESS) {

                if (null != onBleConnectListener) {
                    onBleConnectListener.onWriteSuccess(gatt, gatt.getDevice(), characteristic.getValue());
                }
                if (null != onBleStateListener) {
                    onBleStateListener.onWriteSuccess(gatt, gatt.getDevice(), characteristic.getValue());
                }
            } else if (status == BluetoothGatt.GATT_FAILURE) {
                if (null != onBleConnectListener) {
                    onBleConnectListener.onWriteFailure(gatt, gatt.getDevice(), characteristic.getValue(), "写入失败");
                }
                if (null != onBleStateListener) {
                    onBleStateListener.onWriteFailure(gatt, gatt.getDevice(), characteristic.getValue(), "写入失败");
                }

            }
        }

        /**
         * 接收到消息的时候的回调
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);


            byte[] value = characteristic.getValue();
            new String(value, 0, value.length);

            // Incoming notification bytes go to both listeners, the connect listener first.
            if (null != onBleConnectListener) {
                onBleConnectListener.onReceiveMessage(gatt, gatt.getDevice(), characteristic, characteristic.getValue());
            }
            if (onBleStateListener != null) {
                onBleStateListener.onReceiveMessage(gatt, gatt.getDevice(), characteristic, characteristic.getValue());
            }
        }

        //描述写入回调
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

        }

        //描述读取回调
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);

        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            // RSSI is reported only on success, and only to the connect listener.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (null != onBleConnectListener) {
                    onBleConnectListener.onReadRssi(gatt, rssi, status);
                }
            }

        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);

            // The GATT from the callback becomes the current one, which the timeout Runnables
            // disconnect.
            mBluetoothGatt = gatt;
            if (status == BluetoothGatt.GATT_SUCCESS) {

                // Service discovery starts here, and its 10 s timeout is cancelled in
                // onServicesDiscovered.
                gatt.discoverServices();

                mHandler.postDelayed(serviceDiscoverOutTimeRunnable, MAX_CONNECT_TIME);  //10s后执行服务发现超时任务


                //此处已经MTU已设置，至此，可以输出已经连接成功回调
                if (null != onBleConnectListener) {
                    // Connect success is reported here, after the MTU step and before services are
                    // known.
                    onBleConnectListener.onConnectSuccess(gatt, curConnDevice, status);
                }

                // readCharacteristic still holds the value from an earlier setupService run, so
                // notification is set here only if services were matched before.
                enableNotification(true, gatt, readCharacteristic);
                // 首次连接时读特征尚未通过服务发现获取
                if (null != readCharacteristic) {
                    for (BluetoothGattDescriptor dp : readCharacteristic.getDescriptors()) {
                        // 0x2902 is the Client Characteristic Configuration descriptor; writing
                        // ENABLE_NOTIFICATION_VALUE to it asks the peer to send notifications.
                        if (!dp.getUuid().toString().equals("00002902-0000-1000-8000-00805f9b34fb")) {
                            continue;
                        }
                        dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        gatt.writeDescriptor(dp);
                    }
                }

                // The 3-byte ATT header is taken off the MTU, so a granted MTU of 200 is reported
                // as 197 usable bytes.
                int s = mtu - 3;
                if (null != onBleConnectListener) {

                    onBleConnectListener.onMTUSetSuccess("设置后新的MTU值 = " + s + "   status = " + status, s);
                }
            } else if (status == BluetoothGatt.GATT_FAILURE) {
                // When the MTU request fails, services are still discovered with its timeout, but
                // onConnectSuccess is not called in this branch.
                int s = mtu - 3;
                // On failure services are still discovered with the default MTU.
                gatt.discoverServices();
                mHandler.postDelayed(serviceDiscoverOutTimeRunnable, MAX_CONNECT_TIME);
                if (null != onBleConnectListener) {
                    onBleConnectListener.onMTUSetFailure("设置MTU值失败：" + s + "   status：" + status);
                    return;
                }
            }


        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);

        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);

        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);

        }
    };


    /**
     * @param mGatt       BluetoothGatt
     * @param serviceUUID 服务
     * @param readUUID    读
     * @param writeUUID   写
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private boolean setupService(BluetoothGatt mGatt, String serviceUUID, String readUUID, String writeUUID) {
        // Returns false when the GATT or serviceUUID is null, and later when any of the service,
        // readUUID, writeUUID or either characteristic is missing.
        if (null == mGatt) {
            return false;
        }

        if (null == serviceUUID) {
            return false;
        }

        List<BluetoothGattService> gattServices = mGatt.getServices();
        // The old service and characteristics are cleared first, so a failed match never leaves
        // stale values from an earlier connection.
        this.bluetoothGattService = null;
        readCharacteristic = null;
        writeCharacteristic = null;


        List<BluetoothGattCharacteristic> characteristics;

        //遍历所有的服务
        for (BluetoothGattService bluetoothGattService : gattServices) {


            //如果当前的UUID 为想要匹配到的UUID
            if (bluetoothGattService.getUuid().toString().equals(serviceUUID)) {
                // Characteristics are searched in every service, not only the matching one, so the
                // read or write UUID can be found in any service.
                this.bluetoothGattService = bluetoothGattService;
            }

            characteristics = bluetoothGattService.getCharacteristics();

            if (characteristics == null) {
                continue;
            }

            for (int i = 0; i < characteristics.size(); i++) {
                BluetoothGattCharacteristic item = characteristics.get(i);

                UUID charUUID = item.getUuid();
                bluetoothGattService.getUuid().toString();
                charUUID.toString();
                // If a UUID appears more than once, the last match in discovery order is kept.
                if (charUUID.toString().equals(readUUID)) {
                    readCharacteristic = item;

                } else if (charUUID.toString().equals(writeUUID)) {
                    writeCharacteristic = item;
                }

            }
        }


        // The service only has to exist; both characteristics must also be found for success.
        if (null == bluetoothGattService) {
            return false;
        }
        bluetoothGattService.toString();
        if (null == readUUID) {
            return false;
        }
        if (null == writeUUID) {
            return false;
        }
        if (null == readCharacteristic) {
            return false;
        }
        if (null == writeCharacteristic) {
            return false;
        }

        //在读特征有效的时候，必须支持通知
        enableNotification(true, mGatt, readCharacteristic);

        /*
        更新0x2902描述的值
         */
        for (BluetoothGattDescriptor dp : readCharacteristic.getDescriptors()) {
            // This is the same 0x2902 descriptor write as in onMtuChanged, here for the newly
            // matched read characteristic.
            if (!dp.getUuid().toString().equals("00002902-0000-1000-8000-00805f9b34fb")) {
                continue;
            }
            dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mGatt.writeDescriptor(dp);

        }
        mHandler.postDelayed(new Runnable() {


            @Override
            public void run() {
            }
        }, 2000);

        return true;
    }

    /**
     * 服务发现超时任务
     */
    private Runnable serviceDiscoverOutTimeRunnable = new Runnable() {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void run() {
            // Does nothing once release has cleared the GATT. Otherwise it disconnects and reports
            // failure with status -1.
            if (mBluetoothGatt == null) {
                return;
            }
            isConnectIng = false;//表示此时未在连接状态了
            mBluetoothGatt.disconnect();
            if (onBleConnectListener != null) {
                onBleConnectListener.onConnectFailure(mBluetoothGatt, curConnDevice, "发现服务超时！", -1);

            }

        }
    };

    /**
     * 连接超时任务
     */
    private Runnable connectOutTimeRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void run() {
            // Runs if no state change arrives within connectTime. The disconnect it starts can
            // still bring a later disconnected state change to the listener.
            if (mBluetoothGatt == null) {
                return;
            }
            isConnectIng = false;//表示此时未在连接状态了
            mBluetoothGatt.disconnect();
            if (onBleConnectListener != null) {
                onBleConnectListener.onConnectFailure(mBluetoothGatt, curConnDevice, "连接超时！", -1);

            }
        }
    };

    /**
     * 设置当前蓝牙状态改变连接回调
     *
     * @param onBleStateListener 连接状态回调
     */
    public void setOnBleStateListener(OnBleStateListener onBleStateListener) {
        // Receives disconnect, write and receive events next to the connect listener. It is
        // cleared by release.
        this.onBleStateListener = onBleStateListener;
    }


}
