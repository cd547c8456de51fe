/*
 * Binds a list of selectable devices to RecyclerView rows. Each row shows the device nickname, a
 * cached video thumbnail or a fallback image, the device type, an optional group name and a
 * selected or unselected icon. setData must be called before rows appear; it swaps in the backing
 * list and redraws everything. Tapping a row flips that device's isSelect flag in place, redraws
 * the row and then notifies the listener registered through setOnItemClickListener.
 * getSelectDevices later collects the flagged devices in list order.
 */
package com.bravavio.ac18pro.module.group.module.dev_select.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.group.module.dev_select.bean.SelectDevice;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupAddDeviceAdapter extends RecyclerView.Adapter<GroupAddDeviceAdapter.GroupAddDeviceViewHolder>
        implements View.OnClickListener{
    private static final String TAG = "GroupAddDeviceAdapter";

    /**
     * Held by reference and not copied, so selection toggles write straight into the caller's
     * SelectDevice objects.
     */
    private ArrayList<SelectDevice> devGroups;
    private Context context;

    /**
     * Optional; while it is null, taps only toggle the selection.
     */
    private ItemClickListener mItemClickListener;

    private Uri mEmptyDrawableUri;

    public GroupAddDeviceAdapter(Context context) {
        // Parsed once here so that every row without a thumbnail reuses the same URI.
        mEmptyDrawableUri = Uri.parse("res:///2131231144");
        this.context = context;
    }

    @NonNull
    @Override
    public GroupAddDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_add_device, parent, false);
        return new GroupAddDeviceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupAddDeviceViewHolder holder, int position) {
        SelectDevice deviceGroupInfo = devGroups.get(position);
        holder.tvGroupAddDevTitle.setText(deviceGroupInfo.getNickName());

        String iotId = deviceGroupInfo.getIotId();

        // When iotId is empty, the fallback image is shown.
        if (!TextUtils.isEmpty(iotId)) {
            // The iotId is first mapped through GlobalVariable.sDeviceIotIdMap, and the mapped
            // value is handed to VideoThumbCache.getThumbFile; a null or absent file falls back to
            // the empty image.
            File mShotScreenFile = VideoThumbCache.getThumbFile(GlobalVariable.sDeviceIotIdMap.get(iotId));
            if (null != mShotScreenFile && mShotScreenFile.exists()) {
                Uri uri = Uri.parse("file://" + mShotScreenFile.getAbsolutePath());
                holder.draweeViewShotScreenShow.setImageURI(uri);
            } else {
                // Every miss path sets the fallback explicitly because holders are recycled;
                // without this, a reused row would keep the previous device's thumbnail.
                holder.draweeViewShotScreenShow.setImageURI(mEmptyDrawableUri);
            }
        } else {
            holder.draweeViewShotScreenShow.setImageURI(mEmptyDrawableUri);
        }


        holder.tvGroupDevType.setText(deviceGroupInfo.getGroupDevType());

        // Both branches set visibility for the same recycling reason; a null or empty group name
        // hides the line.
        if (TextUtils.isEmpty(deviceGroupInfo.getGroupName())) {
            holder.tvGroupName.setVisibility(View.GONE);
        } else {
            holder.tvGroupName.setVisibility(View.VISIBLE);
            holder.tvGroupName.setText(deviceGroupInfo.getGroupName());
        }

        holder.iv_intelligent_double_light.setImageResource(
                deviceGroupInfo.isSelect() ? R.drawable.lamplight_select
                        : R.drawable.lamplight_not_select
        );

        // The flag is flipped before the listener runs, so a callback that calls getSelectDevices
        // already sees the new state, while notifyItemChanged rebinds the row to swap the icon.
        holder.itemView.setOnClickListener(
                v -> {
                    // 切换选中状态并判断回调
                    deviceGroupInfo.setSelect(!deviceGroupInfo.isSelect());
                    notifyItemChanged(position);
                    // 回调
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    }
                });
    }

    @Override
    public int getItemCount() {
        //范围检查
        return devGroups == null || devGroups.isEmpty() ? 0 : devGroups.size();
    }

    /**
     * Walks devGroups in order and returns a new list of the flagged beans, e.g. flags [true,
     * false, true] yield items 0 and 2; setData must have been called first.
     */
    public List<SelectDevice> getSelectDevices() {
        List<SelectDevice> selectedDevices = new ArrayList<>();
        for (SelectDevice deviceGroupInfo : devGroups) {
            if (deviceGroupInfo.isSelect()) {
                selectedDevices.add(deviceGroupInfo);
            }
        }
        return selectedDevices;
    }

    public void setData(ArrayList<SelectDevice> deviceList) {
        this.devGroups = deviceList;
        // A full refresh is used because the whole list is replaced, not edited.
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row so that binds reuse the references.
     */
    public static class GroupAddDeviceViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupDevType, tvGroupAddDevTitle, tvGroupName;
        SimpleDraweeView draweeViewShotScreenShow;
        ImageView iv_intelligent_double_light;

        public GroupAddDeviceViewHolder(View itemView) {
            super(itemView);
            iv_intelligent_double_light = itemView.findViewById(R.id.iv_intelligent_double_light);
            tvGroupDevType = itemView.findViewById(R.id.tvGroupDevType);
            tvGroupAddDevTitle = itemView.findViewById(R.id.tvGroupAddDevTitle);
            tvGroupName = itemView.findViewById(R.id.tvGroupName);
            draweeViewShotScreenShow = itemView.findViewById(R.id.draweeView_shotScreenShow);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 回调接口
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
