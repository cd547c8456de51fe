/*
 * RecyclerView adapter where every row uses one data binding layout: onCreateViewHolder inflates
 * it into a BindingHolder, and onBindViewHolder hands that holder's binding and the position to
 * the subclass, then flushes the binding.
 */
package com.framework.common_lib.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose rows are data binding layouts: each row inflates
 * getItemContentViewId() once, and onBindView2Holder fills its binding for a position.
 */
public abstract class BaseVDBAdapter<VDB extends ViewDataBinding> extends RecyclerView.Adapter<BaseVDBAdapter.BindingHolder<VDB>> {

    public abstract int getItemContentViewId();

    public abstract void onBindView2Holder(VDB binding, int position);

    @NonNull
    @Override
    public BindingHolder<VDB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, since RecyclerView adds the row view itself;
        // viewType is ignored, so all rows share one layout.
        VDB binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemContentViewId(), parent, false);
        return new BindingHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<VDB> holder, int position) {
        onBindView2Holder(holder.binding, position);
        // Applies the values just set right away instead of on the next frame, so the row is
        // measured with its new content.
        holder.binding.executePendingBindings();
    }

    public static class BindingHolder<VDB extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final VDB binding;

        public BindingHolder(VDB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
