/*
 * Binds a list of LanDevice entries to list rows. Each row shows the device's ipaddr as the title
 * and its sn_str as the subtitle. getView reuses a recycled row when its tag holds a ViewHolder.
 * Otherwise it inflates a new row and stores a holder of the looked-up child views in its tag.
 * setData swaps in a new list and asks the list to redraw.
 */
package com.bravavio.ac18pro.module.cloud_authorization.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.lan_device.bean.LanDevice;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CloudIdAuthorizationDeviceListAdapter extends BaseAdapter {

    private static final String TAG = "RecordFileListAdapter";
    public static int isLine = -1;
    /**
     * Holds the entry of the row currently being bound. Each getView call overwrites it.
     */
    LanDevice itemListEntity;
    private Context mContext;
    private List<LanDevice> mItemList;
    /**
     * Holds the holder of the row currently being bound. Each getView call reassigns it.
     */
    private ViewHolder mHolder;

    public CloudIdAuthorizationDeviceListAdapter(Context context, List<LanDevice> list) {
        this.mContext = context;
        this.mItemList = list;
    }

    @Override
    public int getCount() {
        // mItemList must not be null, since the constructor and setData store whatever list they
        // are given.
        return mItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return mItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final int i = position;
        itemListEntity = mItemList.get(i);
        // A fresh holder is created on every call, but it is dropped when a recycled row already
        // carries one in its tag.
        mHolder = new ViewHolder();
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_of_cloud_id_authorization, parent, false);
            mHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            mHolder.tv_sub_title = (TextView) convertView.findViewById(R.id.tv_sub_title);
            mHolder.id_right_icon = (SimpleDraweeView) convertView.findViewById(R.id.id_right_icon);
            convertView.setTag(mHolder);
        } else {
            if (convertView.getTag() instanceof ViewHolder) {
                mHolder = (ViewHolder) convertView.getTag();
            } else {
                // A recycled view with some other tag gets a different layout,
                // item_of_record_file_list. That layout must define the same ids, or findViewById
                // returns null and the setText calls below fail.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_of_record_file_list, parent, false);
                mHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                mHolder.tv_sub_title = (TextView) convertView.findViewById(R.id.tv_sub_title);
                mHolder.id_right_icon = (SimpleDraweeView) convertView.findViewById(R.id.id_right_icon);
                convertView.setTag(mHolder);
            }
        }

        String str_title_suffix;
        if (TextUtils.isEmpty(itemListEntity.uid)) {
            str_title_suffix = mContext.getString(R.string.no_gid);
        } else {
            str_title_suffix = itemListEntity.uid;
        }

        String str_title_prefix;
        if (TextUtils.isEmpty(itemListEntity.osd)) {
            str_title_prefix = mContext.getString(R.string.unnamed);
        } else {
            str_title_prefix = itemListEntity.osd;
        }

        mHolder.tv_title.setText(itemListEntity.ipaddr);
        // Only the two text views are set here, so anything else in the row keeps whatever a
        // recycled view last showed.
        mHolder.tv_sub_title.setTextColor(mContext.getResources().getColor(R.color.black_2));
        mHolder.tv_sub_title.setText(itemListEntity.sn_str);

        return convertView;
    }

    public void setData(List<LanDevice> list) {
        // Keeps the caller's list reference rather than a copy, then refreshes the rows.
        this.mItemList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        TextView tv_title;
        TextView tv_sub_title;
        TextView tv_sub_title1;
        SimpleDraweeView id_right_icon;
    }
}
