/*
 * Callbacks for a single BLE connection, in groups: connection state changes, service discovery,
 * data written and received, RSSI reads and MTU changes. Most methods receive the BluetoothGatt
 * and BluetoothDevice involved, so one listener can tell connections apart. An implementer must
 * provide every method, because the interface has no default bodies.
 */
package com.bravavio.ac18pro.util.androidble.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 蓝牙连接回调 of BLEManager.connectBleDevice, from connecting through service discovery to the
 * messages written and received.
 */
public interface OnBleConnectListener {

    void onConnecting(BluetoothGatt gatt, BluetoothDevice device);

    void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String errorMsg, int errorCode);

    void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device);

    void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String errorMsg);

    /**
     * data holds the received bytes, and characteristic identifies which characteristic they came
     * from.
     */
    void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] data);

    /**
     * Unlike the other callbacks, this one gets no gatt or device, so the listener cannot tell
     * from the arguments which connection failed.
     */
    void onReceiveError(String errorMsg);

    void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] data);

    void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] data, String errorMsg);

    void onReadRssi(BluetoothGatt gatt, int rssi, int status);

    /**
     * The change is described both as text and as the numeric mtu value.
     */
    void onMTUSetSuccess(String mtuChange, int mtu);

    void onMTUSetFailure(String mtuChange);
}
