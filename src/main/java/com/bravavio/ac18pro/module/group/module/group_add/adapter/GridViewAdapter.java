/*
 * Shows a fixed string array in an adapter view, one TextView per entry. Entries that also appear
 * in grayedItems are drawn in gray and the rest in black. getView reuses a recycled view when one
 * is given and otherwise inflates the layout resource.
 */
package com.bravavio.ac18pro.module.group.module.group_add.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public class GridViewAdapter extends BaseAdapter {
    private final int resource;
    /**
     * Positions map straight to indexes in this array, and getItemId returns the position itself.
     */
    @NonNull private final String[] items;

    @NonNull private final Context context;
    // Items shown in gray
    private final String[] grayedItems;

    public GridViewAdapter(@NonNull final Context context,
                           final int resource,
                           @NonNull String[] items,
                           String[] grayedItems) {
        this.context = context;
        this.resource = resource;
        this.items = items;
        this.grayedItems = grayedItems;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(final int position) {
        return items[position];
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @NonNull public
    @Override
    View getView(final int position,
                        @Nullable final View convertView,
                        @NonNull final ViewGroup parent) {
        TextView view;
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            // The inflated resource must have a TextView as its root, because the result is cast.
            view = (TextView) inflater.inflate(resource, parent, false);
        } else {
            view = (TextView) convertView;
        }
        String item = items[position];
        // Matching uses string equality, so items {"A","B","A"} with grayedItems {"A"} gray both
        // "A" rows. The color is set on both branches because a recycled view may still carry the
        // previous row's color.
        if (Arrays.asList(grayedItems).contains(item)) {
            view.setTextColor(Color.GRAY);
            view.setText(items[position]);
        } else {
            view.setTextColor(Color.BLACK);
            view.setText(items[position]);
        }

        return view;

    }
}
