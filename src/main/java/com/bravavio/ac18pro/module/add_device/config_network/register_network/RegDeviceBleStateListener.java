/*
 * Bridges Bluetooth LE callbacks to the network-setup activity it is built with. A disconnect
 * shows a toast and closes the activity. Each incoming payload is decoded to text, logged under
 * the activity's tag, and passed on the UI thread to the activity's device-state handler. The MTU,
 * write and receive-error callbacks do nothing.
 */
package com.bravavio.ac18pro.module.add_device.config_network.register_network;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.add_device.interf.OnBleStateListener;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;

class RegDeviceBleStateListener implements OnBleStateListener {


    @Override
    public void onDisConnectSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, int i) {
        // The toast and finish() run through runOnUiThread, so they happen on the activity's UI
        // thread whatever thread delivered the disconnect.
        activity.runOnUiThread(() -> {
            ToastUtil.showLong(activity.getString(R.string.ble_has_dis));
            activity.finish();
        });
    }

    @Override
    public void onMTUSetSuccess(String address, int newMtu) {

    }

    @Override
    public void onMTUSetFailure(String address) {

    }

    @Override
    public void onReceiveMessage(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, BluetoothGattCharacteristic characteristic, byte[] value) {
        // Decodes every byte of the payload with the platform default charset; an empty array
        // gives an empty string, which the activity's handler ignores.
        String receiveResult = new String(value, 0, value.length);
        LogUtils.dTag(RegDeviceNetConnectionByBleActivity.TAG, "receiveResult:" + receiveResult);
        activity.runOnUiThread(() -> handleReceivedMessage(receiveResult));
    }

    @Override
    public void onReceiveError(String err) {

    }

    /**
     * The activity is kept so callbacks can post work to it and hand it the decoded replies.
     */
    final RegDeviceNetConnectionByBleActivity activity;

    public RegDeviceBleStateListener(RegDeviceNetConnectionByBleActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 处理接收到的蓝牙设备字符串
     */
    private void handleReceivedMessage(String receiveResult) {
        activity.handleBleDeviceState(receiveResult);
    }

    @Override
    public void onWriteSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, byte[] write_char) {

    }

    @Override
    public void onWriteFailure(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, byte[] write_char, String msg) {

    }

}
