/*
 * Shows the channels of one device as RecyclerView cells with a thumbnail, channel number and
 * state. The constructor keeps the device and the channel list it holds at that moment.
 * getItemCount gives four cells while the device is folded and one per channel otherwise. A tap on
 * a thumbnail opens LiveLtAliActivity for that channel. Holders are recycled, so each bind of a
 * real channel sets visibility, texts, colours and tint afresh.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ItemDeviceSubBinding;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliActivity;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.framework.common_lib.util.LogUtils;

import java.util.ArrayList;

public class NvrItemAdapter extends RecyclerView.Adapter<NvrItemAdapter.ViewHolder> {
    public static final String TAG = "NvrItemAdapter";

    private final Context context;
    @NonNull
    private final CommonDevice commonDevice;
    private final ArrayList<CommonDevice> channelList;


    public NvrItemAdapter(Context context, CommonDevice device) {
        this.context = context;
        // The list may be null, and getItemCount and onBindViewHolder both check for that.
        channelList = device.getChannelList();
        this.commonDevice = device;
    }

    @Override
    public int getItemCount() {
        // Folded always means four cells, even with fewer channels or a null list, and a list of
        // 10 channels shows only its first four.
        if (commonDevice.isFold()) return 4; // 折叠时显示4个子设备
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemDeviceSubBinding binding = holder.binding;
        // Positions beyond the channel list, which the folded count can produce, are hidden.
        if (this.channelList == null || position >= this.channelList.size()) {
            // INVISIBLE, unlike GONE, keeps the empty cell's space in the grid.
            binding.getRoot().setVisibility(View.INVISIBLE);
            return;
        }
        // A recycled holder may have been hidden by an earlier bind.
        binding.getRoot().setVisibility(View.VISIBLE);
        CommonDevice item = this.channelList.get(position);

        // Only the memory cache is consulted, and without a cached bitmap the default live
        // thumbnail from that cache is shown.
        Bitmap bitmap = VideoThumbCache.getDrawableFromMemCache(item);
        LogUtils.dTag(TAG, "子设备：" + item.getIotId());
        if (bitmap != null) {
            LogUtils.dTag(TAG, "显示：" + bitmap);
            binding.draweeViewShotScreenShow.setImageBitmap(bitmap);
        } else {
            binding.draweeViewShotScreenShow.setImageBitmap(VideoThumbCache.getDefaultDrawableFromMemCache("DEFAULT_LIVE_THUMB_TYPE"));
        }

        // The listener is set on every bind so a recycled holder never keeps an older position.
        binding.draweeViewShotScreenShow.setOnClickListener(v -> {
            openChannel(binding, position, v);
        });

        binding.tvSubNvrIndex.setText("" + item.getChannelNumber());

        int onlineStatus = item.getChannelState();
        // The three state views start hidden, and each branch shows only what its state needs.
        binding.llDeviceOffline.setVisibility(View.GONE);
        binding.tvTipsCheckNet.setVisibility(View.GONE);
        binding.ivPlayerIcon.setVisibility(View.GONE);

        // Any state other than 0 or 1 falls to the offline branch.
        if (onlineStatus == 0) {     //未添加
            binding.tvDeviceState.setText(context.getString(R.string.no_device_add));
            binding.tvDeviceState.setBgColor(context.getResources().getColor(R.color.gray_13));
            binding.ivSafe.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
            binding.llDeviceOffline.setVisibility(View.VISIBLE);
        } else if (onlineStatus == 1) { //在线
            binding.ivPlayerIcon.setVisibility(View.VISIBLE);
            binding.tvDeviceState.setText(context.getString(R.string.lan_dev_online));
            binding.tvDeviceState.setBgColor(context.getResources().getColor(R.color.title_text_color));
            // Removes the gray tint a recycled view may still carry from another state.
            binding.ivSafe.setImageTintList(null);
        } else { //离线
            binding.tvDeviceState.setText(context.getString(R.string.lan_dev_offline));
            binding.tvDeviceState.setBgColor(context.getResources().getColor(R.color.gray_13));
            binding.llDeviceOffline.setVisibility(View.VISIBLE);
            binding.tvTipsCheckNet.setVisibility(View.VISIBLE);
            // The last online time goes on a second line under the check-network text.
            binding.tvTipsCheckNet.setText(context.getString(R.string.static_dev_offline_check_net_power) + "\n" + item.getLastOnlineTime());
            binding.ivSafe.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.gray_13)));
        }

    }


    private void openChannel(ItemDeviceSubBinding binding, int position, View v) {
        // The channel list is read from the device at click time, not taken from the list captured
        // in the constructor.
        LiveLtAliActivity.startActivity(binding.getRoot().getContext(), commonDevice.getChannelList(), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDeviceSubBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_sub, parent, false);
        return new ViewHolder(binding);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final ItemDeviceSubBinding binding;

        public ViewHolder(@NonNull ItemDeviceSubBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
