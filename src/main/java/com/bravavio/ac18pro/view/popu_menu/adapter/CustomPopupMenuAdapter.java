/*
 * Builds each row as a plain TextView in code and fills it with the title, a left icon and a click
 * handler from the item at that position. The list is kept by reference, so its current size sets
 * the row count.
 */
package com.bravavio.ac18pro.view.popu_menu.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.view.popu_menu.bean.CustomPopupMenuItem;

import java.util.List;

/**
 * Rows of a popup menu: icon and title; a tap hands the item to the listener.
 */
public class CustomPopupMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(CustomPopupMenuItem item);
    }

    private final List<CustomPopupMenuItem> items;
    private final OnItemClickListener listener;

    public CustomPopupMenuAdapter(List<CustomPopupMenuItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        // 12 dp on each side, doubled on the right to leave space after the title.
        tv.setPadding(pad, pad, pad * 2, pad);
        tv.setCompoundDrawablePadding(pad);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomPopupMenuItem item = items.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setText(item.getTitle());
        // An icon id of 0 leaves the row without an icon.
        tv.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
        // Set again on every bind because rows are reused; each bind must capture the item it now
        // shows.
        tv.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
