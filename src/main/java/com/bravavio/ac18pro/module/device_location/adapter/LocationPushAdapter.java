/*
 * Renders a RecyclerView list of device alert records, filling each row's title, message and time
 * from one DeviceLastLocation.ListDTO. onCreateViewHolder inflates the row binding and wraps it in
 * MyViewHolder. onBindViewHolder then reads the record's type code, add time, username and
 * address. It merges these with the device name stored earlier through setDeviceName and with one
 * shared date formatter.
 */
package com.bravavio.ac18pro.module.device_location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.databinding.ItemDeviceLocationPushMsgBinding;
import com.bravavio.ac18pro.module.device_location.bean.DeviceLastLocation;
import com.chad.library.adapter4.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocationPushAdapter extends BaseQuickAdapter<DeviceLastLocation.ListDTO, LocationPushAdapter.MyViewHolder> {
    /**
     * Joined into every message at bind time, so a new name from setDeviceName shows only in rows
     * bound after the call.
     */
    private String nickname = "";
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    public void setDeviceName(String name) {
        nickname = name;
    }

    @Override
    public MyViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ItemDeviceLocationPushMsgBinding binding = ItemDeviceLocationPushMsgBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MyViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, DeviceLastLocation.ListDTO model) {
        // getAddTM holds epoch seconds, so it is scaled to milliseconds: 1700000000 becomes
        // 1700000000000L. A null time yields an empty string, leaving only the space and address
        // inside the brackets.
        String addTime = model.getAddTM() != null ? simpleDateFormat.format(new Date(model.getAddTM() * 1000L)) : "";
        // Type 2 messages name the binding user as well as time and address. Type 1 messages carry
        // only time and address.
        if (model.getType() == 2) {
            holder.mBinding.tvDeviceBindPrompt.setText("设备绑定提示");
            String content = "您的设备【" + nickname +
                    "】已被【" + model.getUsername() +
                    "】于【" + addTime + " " + model.getAddress() +
                    "】绑定。若非您本人操作，请立即核查设备状态，警惕异常风险！";
            holder.mBinding.tvDeviceBindContent.setText(content);
        } else if (model.getType() == 1) {
            holder.mBinding.tvDeviceBindPrompt.setText("设备恢复出厂提示");
            String content = "您的设备【" + nickname +
                    "】于【" + addTime + " " + model.getAddress() +
                    "】执行了恢复出厂操作。若非您本人操作，请立即核查设备状态，警惕异常风险！";
            holder.mBinding.tvDeviceBindContent.setText(content);
        }

        // The time view is written only when a timestamp exists.
        if (model.getAddTM() != null) {
            holder.mBinding.tvDeviceBindTime.setText(simpleDateFormat.format(new Date(model.getAddTM() * 1000L)));
        }
    }

    public class MyViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can reach the row's views without findViewById.
         */
        private final ItemDeviceLocationPushMsgBinding mBinding;

        public MyViewHolder(View itemView, ItemDeviceLocationPushMsgBinding binding) {
            super(itemView);
            mBinding = binding;
        }
    }
}
