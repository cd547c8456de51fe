/*
 * Backs a ListView with BLE scan results, keeping one entry per Bluetooth address. addDevice
 * updates an existing entry in place or appends a new one, and clear empties the list. Each change
 * calls notifyDataSetChanged so the view redraws, and getView fills a platform two-line row with
 * name and address.
 */
package com.bravavio.ac18pro.module.ble.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavio.ac18pro.util.androidble.BLEDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的蓝牙设备列表: one row per device address, showing its name and address.
 */
@SuppressLint("MissingPermission")
public class LVDevicesAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Rows in order of first sighting; a device seen again keeps its row position.
     */
    private final List<BLEDevice> list = new ArrayList<>();

    public LVDevicesAdapter(Context context) {
        this.context = context;
    }

    /**
     * A device seen again (same address) replaces its row instead of adding one.
     */
    public void addDevice(BLEDevice device) {
        // Linear scan by address, so a new device costs a pass over the whole list before it is
        // appended.
        String address = device.getBluetoothDevice().getAddress();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBluetoothDevice().getAddress().equals(address)) {
                list.set(i, device);
                notifyDataSetChanged();
                return;
            }
        }
        list.add(device);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one; otherwise inflates simple_list_item_2,
        // whose text1 and text2 take the name and the address.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BLEDevice device = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(device.getBluetoothDevice().getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(device.getBluetoothDevice().getAddress());
        return convertView;
    }
}
