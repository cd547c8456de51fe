/*
 * Shows a caller-supplied list of ready-made views as RecyclerView items, placing each one inside
 * a full-size FrameLayout created for each holder. Binding moves the view at the position out of
 * wherever it was and into the holder's frame, so one view sits in at most one frame at a time.
 */
package com.bravavio.ac18pro.module.live_player_lt.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BannerViewAdapter extends RecyclerView.Adapter<BannerViewAdapter.VH> {
    private List<View> views;

    public BannerViewAdapter(List<View> views) {
        this.views = views;
    }


    @Override
    public int getItemCount() {
        return views.size();
    }

    public void setViews(List<View> views) {
        this.views = views;
        // Replaces the list and redraws every item, since no finer change information is
        // available.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // With the item count equal to views.size() the modulo leaves position unchanged, e.g.
        // position 2 of 3 views gives index 2; an empty list yields zero items, so binding never
        // runs.
        View itemView = views.get(position % views.size());
        // A View can have only one parent and addView throws if it still has one, so it is
        // detached from any earlier frame first.
        if (itemView.getParent() != null) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
        holder.container.removeAllViews();
        holder.container.addView(itemView);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout view = new FrameLayout(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new VH(view);
    }

    public static class VH extends RecyclerView.ViewHolder {
        FrameLayout container;

        public VH(@NonNull View itemView) {
            super(itemView);
            container = (FrameLayout) itemView;
        }
    }
}
