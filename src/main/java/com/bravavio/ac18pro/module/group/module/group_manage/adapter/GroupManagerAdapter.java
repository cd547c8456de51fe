/*
 * Shows each Group as a list row with its title and the number of devices it holds, and forwards
 * row taps to an optional ItemClickListener by position. setData swaps the backing list and
 * redraws every row. onCreateViewHolder inflates a row whose views the holder looks up once, and
 * onBindViewHolder fills them and attaches the tap handler.
 */
package com.bravavio.ac18pro.module.group.module.group_manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.group.module.group_manage.bean.Group;

import java.util.ArrayList;

public class GroupManagerAdapter extends RecyclerView.Adapter<GroupManagerAdapter.GroupMAddDeviceViewHolder>
        implements View.OnClickListener {

    private static final String TAG = GroupManagerAdapter.class.getSimpleName();
    private ItemClickListener mItemClickListener;
    /**
     * Kept as the caller's own list, not a copy; null is allowed and counts as zero rows.
     */
    private ArrayList<Group> devGroups;
    private Context context;

    public GroupManagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return devGroups == null || devGroups.isEmpty() ? 0 : devGroups.size();
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound;
     * passing null clears the list.
     */
    public void setData(ArrayList<Group> sceneInfoList) {
        this.devGroups = sceneInfoList;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onClick(View view) {
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    /**
     * 绑定数据holder
     *
     * @param holder 绑定的holder
     */
    @Override
    public void onBindViewHolder(@NonNull GroupMAddDeviceViewHolder holder, int position) {
        String deviceTitle = devGroups.get(position).getTitle();
        // Each group's items must be non-null because the count is read with size(); a group
        // holding three devices shows "3".
        int deviceSize = devGroups.get(position).getItems().size();
        holder.itemTvGroupManager.setText(deviceTitle);
        holder.itemTvDevCount.setText(deviceSize + "");
        // The handler captures the position given to this bind and reports it on tap; nothing
        // happens while no ItemClickListener is set.
        holder.itemView.setOnClickListener(view -> {
            handleItemClick(position, view);
        });
    }

    private void handleItemClick(int position, View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(position);
        }
    }

    /**
     * 创建viewHolder
     *
     * @param parent   父布局
     * @param viewType 区别不同布局的标识
     * @return 布局holder
     */
    @NonNull
    @Override
    public GroupMAddDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_manager,
                parent, false);
        return new GroupManagerAdapter.GroupMAddDeviceViewHolder(view);
    }


    public static class GroupMAddDeviceViewHolder extends RecyclerView.ViewHolder {

        TextView itemTvGroupManager;
        TextView itemTvDevCount;
        ImageView ivGroupManager;

        public GroupMAddDeviceViewHolder(View itemView) {
            super(itemView);
            itemTvGroupManager = itemView.findViewById(R.id.itemTvGroupManager);
            itemTvDevCount = itemView.findViewById(R.id.itemTvDevCount);
            ivGroupManager = itemView.findViewById(R.id.ivGroupManager);
        }

    }

}
