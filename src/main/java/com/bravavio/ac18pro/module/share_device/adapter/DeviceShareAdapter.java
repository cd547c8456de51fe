/*
 * Binds a list of shared-device entries to rows of the item_share_device layout and puts one
 * account label into each row's tvAccount view.
 */
package com.bravavio.ac18pro.module.share_device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.share_device.bean.ShareDeviceBeanResponse;
import com.framework.common_lib.adapter.SimpleBaseAdapter;

public class DeviceShareAdapter extends SimpleBaseAdapter<ShareDeviceBeanResponse.DataDTO> {

    public DeviceShareAdapter(Context context) {
        super(context);
    }

    @Override
    public int getResId() {
        return R.layout.item_share_device;
    }

    @Override
    public void bindDataView(ViewHolder holder, int position) {
        ShareDeviceBeanResponse.DataDTO data = mDataSet.get(position);
        TextView tvAccount = (TextView) holder.findViewById(R.id.tvAccount);
        // A non-empty friend nickname is shown first; when it is null or empty, the identity alias
        // is shown instead, even if that is empty too.
        if(!TextUtils.isEmpty(data.getFriendNick())){
            tvAccount.setText(data.getFriendNick());
        }else {
            tvAccount.setText(data.getIdentityAlias());
        }
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }
}
