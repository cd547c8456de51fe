package com.framework.common_lib.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items: each row inflates getResId() once and keeps its views in
 * a ViewHolder, and bindDataView fills the row for a position.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final List<T> mDataSet = new ArrayList<>();

    public SimpleBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getResId();

    public abstract void bindDataView(ViewHolder holder, int position);

    public List<T> getData() {
        return mDataSet;
    }

    /**
     * Adds one item at the top of the list.
     */
    public void loadOneData(T data) {
        if (data != null) {
            mDataSet.add(0, data);
            notifyDataSetChanged();
        }
    }

    @Override
    public T getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getResId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindDataView(holder, position);
        return convertView;
    }

    public static class ViewHolder {
        private final View mItemView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            mItemView = itemView;
        }

        /**
         * Finds a view of the row, looking it up only the first time.
         */
        public View findViewById(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mItemView.findViewById(id);
                mViews.put(id, view);
            }
            return view;
        }
    }
}
