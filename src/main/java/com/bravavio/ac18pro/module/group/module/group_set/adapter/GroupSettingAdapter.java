/*
 * Binds a list of SelectDevice rows to a RecyclerView. Each row shows a nickname, a group device
 * type, a cached video thumbnail or a placeholder, and a selected or unselected lamp icon. Tapping
 * a row flips that device's select flag, rebinds the row, then reports the position to the
 * optional ItemClickListener. The adapter keeps the list handed to setData itself, so
 * getSelectDevices reads the flags set by taps and removeData shrinks that same caller-owned list.
 */
package com.bravavio.ac18pro.module.group.module.group_set.adapter;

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

public class GroupSettingAdapter extends RecyclerView.Adapter<GroupSettingAdapter.GroupSettingViewHolder>
        implements View.OnClickListener {

    private static final String TAG = GroupSettingAdapter.class.getSimpleName();
    /**
     * Stays null until setData is called. getItemCount copes with null, but getSelectDevices and
     * removeData iterate it directly, so setData must come first.
     */
    private ArrayList<SelectDevice> devGroups;
    private Context context;
    private ItemClickListener mItemClickListener;
    // 默认占位图 Uri
    private Uri mEmptyDrawableUri = Uri.parse("res:///2131231144");

    public GroupSettingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupSettingViewHolder holder, int position) {
        SelectDevice item = devGroups.get(position);
        holder.tvGroupAddDevTitle.setText(item.getNickName());
        // Rows with an empty iotId show the placeholder, so a recycled view does not keep the
        // image it last showed.
        if (!TextUtils.isEmpty(item.getIotId())) {
            // The row's iotId is first mapped through GlobalVariable.sDeviceIotIdMap to the key
            // VideoThumbCache expects. The result may be null, or name a file not yet written, and
            // both cases fall back to the placeholder.
            File file = VideoThumbCache.getThumbFile(GlobalVariable.sDeviceIotIdMap.get(item.getIotId()));
            if (file != null && file.exists()) {
                // 创建 Uri
                Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                // 设置图片
                holder.draweeViewShotScreenShow.setImageURI(uri);
            } else {
                holder.draweeViewShotScreenShow.setImageURI(mEmptyDrawableUri);
            }
        } else {
            holder.draweeViewShotScreenShow.setImageURI(mEmptyDrawableUri);
        }

        holder.tvGroupDevType.setText(item.getGroupDevType());

        if (item.isSelect()) {
            holder.iv_intelligent_double_light.setImageResource(R.drawable.lamplight_select);
        } else {
            holder.iv_intelligent_double_light.setImageResource(R.drawable.lamplight_not_select);
        }

        // The lambda captures this bind's position and item, so the click acts on the row as it
        // was when last bound.
        holder.itemView.setOnClickListener(v -> lambdaOnBindViewHolder(position, item, v));
    }

    /**
     * The flag is flipped before notifyItemChanged, so the rebind shows the new lamp icon. The
     * listener is called last, so a getSelectDevices call inside it already sees the change.
     */
    private void lambdaOnBindViewHolder(int position, SelectDevice item, View v) {
        item.setSelect(!item.isSelect());
        notifyItemChanged(position);
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        if (devGroups == null) {
            return 0;
        }
        // An empty list yields 0, the same as its size, so only the null check changes the result.
        return devGroups.isEmpty() ? 0 : devGroups.size();
    }

    @NonNull
    @Override
    public GroupSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_setting, parent, false);
        return new GroupSettingViewHolder(view);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Builds a new list of the flagged devices in adapter order. Removing from the result does not
     * touch the adapter's list.
     */
    public List<SelectDevice> getSelectDevices() {
        List<SelectDevice> devices = new ArrayList<>();
        for (SelectDevice device : devGroups) {
            if (device.isSelect()) {
                devices.add(device);
            }
        }
        return devices;
    }

    /**
     * Each remove drops the first element equal to the given device. Because positions shift, the
     * whole list is refreshed rather than single items.
     */
    public void removeData(List<SelectDevice> devices) {
        for (int i = 0; i < devices.size(); i++) {
            devGroups.remove(devices.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the reference, not a copy. Later toggles and removals change the caller's list too.
     */
    public void setData(ArrayList<SelectDevice> devGroups) {
        this.devGroups = devGroups;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding never repeats
     * findViewById.
     */
    public static class GroupSettingViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_intelligent_double_light;
        TextView tvGroupAddDevTitle;
        TextView tvGroupDevType;
        SimpleDraweeView draweeViewShotScreenShow;

        public GroupSettingViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_intelligent_double_light = itemView.findViewById(R.id.iv_intelligent_double_light);
            tvGroupDevType = itemView.findViewById(R.id.tvGroupDevType);
            tvGroupAddDevTitle = itemView.findViewById(R.id.tvGroupAddDevTitle);
            draweeViewShotScreenShow = itemView.findViewById(R.id.draweeView_shotScreenShow);
        }
    }
}
