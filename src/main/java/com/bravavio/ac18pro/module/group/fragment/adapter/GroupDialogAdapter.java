/*
 * Shows the groups in a dialog list: one row per GroupSelectBean, then a single trailing "new
 * group" row. Row type depends only on position. Group rows show name, device count, and either a
 * current-group marker or a checkbox. Checkbox changes go to ItemChildClickListener with the row
 * position and new state. A tap on the add icon goes to OnItemNewGroupListener. setData replaces
 * the list and redraws every row.
 */
package com.bravavio.ac18pro.module.group.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ItemChangeGroupNameBinding;
import com.bravavio.ac18pro.module.group.fragment.bean.GroupSelectBean;

import java.util.ArrayList;
import java.util.List;

public class GroupDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_NEW_GROUP = 1;

    private List<GroupSelectBean> groupList = new ArrayList<>();
    private OnItemNewGroupListener onItemNewGroupListener;
    /**
     * Package-private so the inner view holder can read it when a checkbox changes.
     */
    ItemChildClickListener itemChildClickListener;

    @Override
    public int getItemCount() {
        // With 3 groups this returns 4: positions 0–2 are groups and 3 is the new-group row. An
        // empty list still shows that row.
        return groupList.size() + 1; // +1 for the "New Group" button
    }

    @Override
    public int getItemViewType(int position) {
        if (position == groupList.size()) {
            return TYPE_NEW_GROUP;
        }
        return TYPE_GROUP;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChangeGroupNameDialogViewHolder) {
            ChangeGroupNameDialogViewHolder groupViewHolder = (ChangeGroupNameDialogViewHolder) holder;
            // The position is always below groupList.size() here, because that index is mapped to
            // the new-group type.
            GroupSelectBean groupSelectBean = groupList.get(position);
            groupViewHolder.bind(groupSelectBean);
        } else if (holder instanceof NewGroupViewHolder) {
            NewGroupViewHolder newGroupViewHolder = (NewGroupViewHolder) holder;
            // A click does nothing if no OnItemNewGroupListener has been set.
            newGroupViewHolder.ivAddGroup.setOnClickListener(v -> onNewGroupClicked(v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_NEW_GROUP) {
            View view = inflater.inflate(R.layout.item_change_group_new, parent, false);
            return new NewGroupViewHolder(view);
        } else {
            // Group rows use data binding; the new-group row is plain inflation with findViewById.
            ItemChangeGroupNameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_change_group_name, parent, false);
            return new ChangeGroupNameDialogViewHolder(binding);
        }
    }

    private void onNewGroupClicked(View view) {
        if (onItemNewGroupListener != null) {
            onItemNewGroupListener.onNewGroup();
        }
    }

    public void setData(List<GroupSelectBean> data) {
        // Keeps the caller's list itself, so data must not be null, or getItemCount fails on
        // size().
        groupList = data;
        notifyDataSetChanged();
    }

    public class ChangeGroupNameDialogViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final ItemChangeGroupNameBinding binding;

        public ChangeGroupNameDialogViewHolder(ItemChangeGroupNameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(GroupSelectBean groupSelectBean) {
            binding.tvGroupName.setText(groupSelectBean.getGroupName());
            binding.tvGroupDeviceSize.setText("设备数：" + groupSelectBean.getDevCount());
            // The old listener is cleared first so that restoring a recycled row's checked state
            // doesn't fire it as a user change.
            binding.cbSelectGroup.setOnCheckedChangeListener(null);
            binding.cbSelectGroup.setChecked(groupSelectBean.isSelect());

            // 根据 isCurrentGroup 设置当前组标记和 CheckBox 的显示
            if (groupSelectBean.isCurrentGroup()) {
                binding.tvCurrentGroup.setVisibility(View.VISIBLE);
                // The current group shows a label in place of the checkbox, so it can't be
                // toggled.
                binding.cbSelectGroup.setVisibility(View.GONE);
            } else {
                binding.tvCurrentGroup.setVisibility(View.GONE);
                binding.cbSelectGroup.setVisibility(View.VISIBLE);
            }

            // 监听 CheckBox 选中状态变化并回调
            binding.cbSelectGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int position = getBindingAdapterPosition();
                    // NO_POSITION means the row is being removed or isn't laid out yet, so the
                    // change is dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // 调用item子控件点击
                    if (itemChildClickListener != null) {
                        // The bean's isSelect is not updated here; the listener gets the new state
                        // and must apply it itself.
                        itemChildClickListener.onItemChildClick(buttonView, getBindingAdapterPosition(), isChecked);
                    }

                }
            });
        }
    }

    public class NewGroupViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAddGroup;

        public NewGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAddGroup = itemView.findViewById(R.id.ivAddGroup);
        }
    }

    public void setItemChildClickListener(ItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public interface ItemChildClickListener {
        void onItemChildClick(View view, int position, boolean ischecked);
    }

    public void setOnItemNewGroupListener(OnItemNewGroupListener onItemNewGroupListener) {
        this.onItemNewGroupListener = onItemNewGroupListener;
    }

    public interface OnItemNewGroupListener {
        void onNewGroup();
    }

}
