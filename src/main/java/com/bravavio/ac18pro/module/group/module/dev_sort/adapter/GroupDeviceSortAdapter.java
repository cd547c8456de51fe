/*
 * Binds a list of DeviceGroupInfo to rows showing a device's nickname, group, type, online or
 * offline status and a cached video thumbnail. setData swaps in a new list and redraws every row,
 * and getItemCount treats a null list as empty. Tapping the thumbnail decodes the same file with
 * Glide and shows it in a photo dialog. Tapping the row reports the row's current position to the
 * ItemClickListener. Both listeners read their state at tap time, so setOnItemClickListener may be
 * called before or after setData.
 */
package com.bravavio.ac18pro.module.group.module.dev_sort.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class GroupDeviceSortAdapter extends RecyclerView.Adapter<GroupDeviceSortAdapter.GroupDeviceSortViewHolder> implements View.OnClickListener {
    private static final String TAG = "GroupDeviceSortAdapter";
    /**
     * The list is kept by reference and is not copied; it is null until the first setData call.
     */
    private List<DeviceGroupInfo> devGroups;
    private Context context;
    // placeholder image shown when no video thumbnail is cached
    private Uri mEmptyDrawableUri = Uri.parse("res:///2131231144");

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private ItemClickListener mItemClickListener;

    public GroupDeviceSortAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return devGroups == null ? 0 : devGroups.size();
    }

    /**
     * Replaces the whole list and rebinds every visible row; passing null makes the adapter empty.
     */
    public void setData(List<DeviceGroupInfo> devGroups) {
        this.devGroups = devGroups;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Receives the row's adapter position as read at tap time, not the position it had when it was
     * bound.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the row's child views once in the constructor, so binding does not search the
     * layout again for each row.
     */
    public static class GroupDeviceSortViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView draweeViewShotScreenShow;
        TextView tvGroupDevType;
        TextView tvGroupDevStatus;
        TextView tvGroupAddDevTitle;
        TextView tvGroupName;
        ImageView iv_intelligent_double_light;

        public GroupDeviceSortViewHolder(View itemView) {
            super(itemView);

            iv_intelligent_double_light = itemView.findViewById(R.id.iv_intelligent_double_light);
            tvGroupDevType = itemView.findViewById(R.id.tvGroupDevType);
            tvGroupDevStatus = itemView.findViewById(R.id.tvGroupDevStatus);
            tvGroupAddDevTitle = itemView.findViewById(R.id.tvGroupAddDevTitle);
            tvGroupName = itemView.findViewById(R.id.tvGroupName);
            draweeViewShotScreenShow = itemView.findViewById(R.id.draweeView_shotScreenShow);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GroupDeviceSortViewHolder holder, int position) {

        DeviceGroupInfo deviceGroupInfo = devGroups.get(position);

        holder.tvGroupAddDevTitle.setText(deviceGroupInfo.getNickName());
        // A null or empty group clears the text explicitly, because a recycled holder would
        // otherwise keep the previous row's group name.
        if (!TextUtils.isEmpty(deviceGroupInfo.getGroup())) {
            holder.tvGroupName.setText(deviceGroupInfo.getGroup());
        } else {
            holder.tvGroupName.setText("");
        }
        if (!TextUtils.isEmpty(deviceGroupInfo.getIotId())) {

            // The iotId is first mapped through GlobalVariable.sDeviceIotIdMap, and the mapped
            // value is the key for the thumbnail cache; the result may be null or may not exist on
            // disk.
            File videoShotPicFile = VideoThumbCache.getThumbFile(GlobalVariable.sDeviceIotIdMap.get(deviceGroupInfo.getIotId()));

            if (videoShotPicFile != null && videoShotPicFile.exists()) {
                Uri uri = Uri.parse("file://" + videoShotPicFile.getAbsolutePath());
                holder.draweeViewShotScreenShow.setImageURI(uri);

                holder.draweeViewShotScreenShow.setOnClickListener(v -> {
                    // -1 is RecyclerView.NO_POSITION, which means the holder is no longer bound,
                    // so the tap is ignored.
                    if (holder.getBindingAdapterPosition() != -1) {
                        RequestOptions options = new RequestOptions()
                                .fitCenter();
                        // The dialog opens only once the bitmap is ready; if decoding fails,
                        // onResourceReady is never called and nothing is shown.
                        Glide.with(v.getContext())
                                .asBitmap()
                                .apply(options)
                                .load(uri)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (holder.itemView.getContext() != null) {
                                            Dialog photoViewDialog = DialogUtils.createPhotoViewDialog(holder.itemView.getContext(), resource);
                                            photoViewDialog.show();
                                        }
                                    }
                                });
                    }
                });
            } else {
                // Both the placeholder and the null listener are needed because holders are
                // reused; without the reset, a tap could open another row's thumbnail.
                holder.draweeViewShotScreenShow.setImageURI(mEmptyDrawableUri);
                holder.draweeViewShotScreenShow.setOnClickListener(null);
            }

        } else {
            // The same reset applies when the item has no iotId at all.
            holder.draweeViewShotScreenShow.setImageURI(mEmptyDrawableUri);
            holder.draweeViewShotScreenShow.setOnClickListener(null);
        }

        holder.tvGroupDevType.setText(deviceGroupInfo.getGroupDevType());
        int status = deviceGroupInfo.getStatus();
        // Only status 1 counts as online; any other value, including 0, shows as offline in the
        // gray color.
        if (status == 1) {
            holder.tvGroupDevStatus.setTextColor(context.getColor(R.color.rec_date_color));
            holder.tvGroupDevStatus.setText("(" + context.getResources().getString(R.string.lan_dev_online) + ")");
        } else {
            holder.tvGroupDevStatus.setTextColor(context.getColor(R.color.gray_13));
            holder.tvGroupDevStatus.setText("(" + context.getResources().getString(R.string.lan_dev_offline) + ")");
        }

        // Reads the position when the tap happens, so rows that moved after binding still report
        // their correct index.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                int position1 = holder.getBindingAdapterPosition();
                if (position1 != -1) {
                    mItemClickListener.onItemClick(position1);
                }
            }
        });
    }

    @NonNull
    @Override
    public GroupDeviceSortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies the layout params.
        View inflate = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_group_dev_sort, parent, false);
        return new GroupDeviceSortViewHolder(inflate);
    }

}
