/*
 * Binds a list of LanDevice entries to list-view rows, one row per entry, showing name, IP
 * address, serial, login and online state, and a check icon. getView inflates a row only when none
 * is offered for reuse and caches its child views in a ViewHolder stored as the row's tag, so
 * recycled rows skip the lookups. setData swaps the backing list and asks the list view to redraw.
 */
package com.bravavio.ac18pro.module.lan_device.adapter;

import android.annotation.SuppressLint;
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

public class LanDevicePreviewAdapter extends BaseAdapter {
	private static final String TAG = "RecordFileListAdapter";

	private List<LanDevice> mItemList;
	LanDevice itemListEntity;
	private ViewHolder mHolder;
	private Context mContext;

	public static int isLine = -1;

	public LanDevicePreviewAdapter(Context context, List<LanDevice> ItemList) {
		super();

		mContext = context;
		mItemList = ItemList;
	}

	@Override
	public int getCount() {
		// mItemList must be non-null, since size() is called on it directly.
		return mItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and change after setData.
		return position;
	}

	@SuppressLint({"InflateParams", "SetTextI18n"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		itemListEntity = mItemList.get(position);

		mHolder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_of_upgrade_device_list, parent, false);
			mHolder.tvLanDeviceName = convertView.findViewById(R.id.tv_lan_device_name);
			mHolder.tvLanDeviceIp = convertView.findViewById(R.id.tv_lan_device_ip);
			mHolder.tvLanDeviceP2pId = convertView.findViewById(R.id.tv_lan_device_p2pid);
			mHolder.tvLanDeviceState = convertView.findViewById(R.id.tv_lan_device_state);
			mHolder.id_right_icon = convertView.findViewById(R.id.id_right_icon);
			convertView.setTag(mHolder);
		} else {
			// On a recycled row, the holder saved as its tag replaces the fresh one created above.
			mHolder = (ViewHolder) convertView.getTag();
		}
		// 设备序列号
		String srlNo;
		// A null or empty uid shows the no_gid string instead.
		if (TextUtils.isEmpty(itemListEntity.uid)) {
			srlNo = mContext.getString(com.bravavio.ac18pro.R.string.no_gid);
		} else {
			srlNo = itemListEntity.uid;
		}
		// 设备名称
		String devName;
		if (TextUtils.isEmpty(itemListEntity.osd)) {
			devName = mContext.getString(com.bravavio.ac18pro.R.string.unnamed);
		} else {
			devName = "" + itemListEntity.osd;
		}
		// Both colours are reset on every bind, because a recycled row may still carry the green
		// set for an online device.
		mHolder.tvLanDeviceIp.setTextColor(mContext.getResources().getColor(R.color.black_2));
		mHolder.tvLanDeviceState.setTextColor(mContext.getResources().getColor(R.color.black_2));
		mHolder.tvLanDeviceName.setText(devName);
		mHolder.tvLanDeviceIp.setText(itemListEntity.ipaddr);
		mHolder.tvLanDeviceP2pId.setText(srlNo);

		// A device that is not logged in shows notlogin whatever isOnline says; only a logged-in,
		// online device turns green.
		if (itemListEntity.isLogin) {
			if (itemListEntity.isOnline) {
				mHolder.tvLanDeviceState.setText(com.bravavio.ac18pro.R.string.lan_dev_online);
				mHolder.tvLanDeviceState.setTextColor(mContext.getResources().getColor(R.color.green_3));
			} else {
				mHolder.tvLanDeviceState.setText(com.bravavio.ac18pro.R.string.lan_dev_offline);
			}
		} else {
			mHolder.tvLanDeviceState.setText(com.bravavio.ac18pro.R.string.lan_dev_notlogin);
		}
		// A value of 0 shows the unchecked image and 1 the checked image; any other value, such as
		// -1, hides the icon.
		int checked = itemListEntity.checked;
		if (checked == 0) {
			mHolder.id_right_icon.setVisibility(View.VISIBLE);
			mHolder.id_right_icon.setActualImageResource(R.drawable.unchecked);
		} else if (checked == 1) {
			mHolder.id_right_icon.setVisibility(View.VISIBLE);
			mHolder.id_right_icon.setActualImageResource(R.drawable.checked);
		} else {
			mHolder.id_right_icon.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 刷新数据
	 */
	public void setData(List<LanDevice> dataList) {
		// The list is held by reference, so later changes to dataList appear on the next redraw.
		mItemList = dataList;
		this.notifyDataSetChanged();
	}

	public static class ViewHolder {
		TextView tvLanDeviceName;
		TextView tvLanDeviceIp;
		TextView tvLanDeviceP2pId;
		TextView tvLanDeviceState;
		SimpleDraweeView id_right_icon;
	}
}
