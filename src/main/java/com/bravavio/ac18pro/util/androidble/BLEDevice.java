/*
 * Pairs a scanned BluetoothDevice with an RSSI reading. The pair is written to and read from a
 * Parcel as two fields in a fixed order: the device, then the int. Because of this, a BLEDevice
 * can be sent as an Intent extra or placed in a Bundle. After a new scan, setRSSI replaces the
 * reading while the same instance is kept.
 */
package com.bravavio.ac18pro.util.androidble;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A BLE device found by a scan with its last signal strength. Parcelable, so it can be handed to
 * the next page as an Intent extra.
 */
public class BLEDevice implements Parcelable {
    private BluetoothDevice bluetoothDevice;
    private int RSSI;

    public BLEDevice(BluetoothDevice bluetoothDevice, int RSSI) {
        this.bluetoothDevice = bluetoothDevice;
        this.RSSI = RSSI;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing either order without
     * the other mixes up the values.
     */
    protected BLEDevice(Parcel in) {
        bluetoothDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        RSSI = in.readInt();
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setRSSI(int RSSI) {
        this.RSSI = RSSI;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bluetoothDevice, flags);
        dest.writeInt(RSSI);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * The Parcelable mechanism finds this static field by name to rebuild instances and arrays;
     * renaming it or making it non-static breaks unparceling.
     */
    public static final Creator<BLEDevice> CREATOR = new Creator<BLEDevice>() {
        @Override
        public BLEDevice createFromParcel(Parcel in) {
            return new BLEDevice(in);
        }

        @Override
        public BLEDevice[] newArray(int size) {
            return new BLEDevice[size];
        }
    };
}
