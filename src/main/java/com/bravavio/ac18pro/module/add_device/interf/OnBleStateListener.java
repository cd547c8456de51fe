/*
 * Callback for a BLE link after it is set up: disconnect, MTU change result, incoming
 * characteristic data and its errors, and the outcome of each write, with the gatt and device
 * involved where the event has them.
 */
package com.bravavio.ac18pro.module.add_device.interf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 蓝牙状态回调: events of a connection that is already set up, kept by BLEManager until release.
 */
public interface OnBleStateListener {

    void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onMTUSetSuccess(String mtuChange, int mtu);

    void onMTUSetFailure(String mtuChange);

    void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value);

    void onReceiveError(String errorMsg);

    void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] data);

    void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] data, String errorMsg);
}
