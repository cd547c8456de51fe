/*
 * Renders LAN-discovered devices as rows of item_lan_device, one per LanDevice in mDataSet.
 * bindDataView attaches a checkbox listener that writes selection back into the LanDevice, and it
 * routes taps on the bind area to IItemViewClick. It then resets the recycled row and applies the
 * device's addState. Selection lives in the LanDevice objects, so it outlasts row recycling.
 */
package com.bravavio.ac18pro.module.add_device.search_device_by_lan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.bean.LanDevice;
import com.framework.common_lib.adapter.SimpleBaseAdapter;
import com.google.android.material.imageview.ShapeableImageView;

public class LanDeviceListAdapter extends SimpleBaseAdapter<LanDevice> {



    /**
     * Reports which device's bind area was tapped.
     */
    public interface  IItemViewClick{
       public void  onItemClick(LanDevice lanDevice);

    }
    private IItemViewClick iItemViewClick;



    /**
     * Passing null is allowed; taps are then ignored by notifyItemClick.
     */
    public void setItemViewClick(IItemViewClick iItemViewClick) {
        this.iItemViewClick = iItemViewClick;
    }



    public LanDeviceListAdapter(Context context){
        super(context);
    }
    @Override
    public int getResId() {
        return R.layout.item_lan_device;
    }

    @Override
    public void bindDataView(ViewHolder holder, int position) {
        final LanDevice lanDevice = mDataSet.get(position);
        ShapeableImageView mIvDeviceIcon = (ShapeableImageView) holder.findViewById(R.id.ivDeviceIcon);
        CheckBox mCbLanCheck  =(CheckBox)holder.findViewById(R.id.cbLanCheck);
        TextView mTvDeviceAddState=(TextView)holder.findViewById(R.id.tvDeviceAddState);
        LinearLayout mLLGoToBindDevice=(LinearLayout) holder.findViewById(R.id.llGoToBindDevice);
        TextView mTvTitle=(TextView)holder.findViewById(R.id.tvTitle);
        TextView mTvDeviceIp=(TextView)holder.findViewById(R.id.tvDeviceIp);
        TextView mTvDeviceGID=(TextView)holder.findViewById(R.id.tvDeviceGID);
        // The listener is attached before setChecked below, so every programmatic setChecked in
        // this method also writes its value into lanDevice.
        mCbLanCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCheckChanged(lanDevice,buttonView,isChecked);
            }

        });

        mLLGoToBindDevice.setOnClickListener(v -> notifyItemClick(lanDevice, v));
        // Restores the box from the model; the listener just attached writes the same value back,
        // leaving isCheck unchanged.
        mCbLanCheck.setChecked(lanDevice.isCheck());
        //复用的item先恢复为可点击状态
        mCbLanCheck.setEnabled(true);
        mLLGoToBindDevice.setEnabled(true);
        // Clearing here stops a recycled row from showing the previous device's state text;
        // DEVICE_STATE_NO_ADD then leaves it blank.
        mTvDeviceAddState.setText("");
        // Any value outside the five constants matches no case, leaving blank text and enabled
        // controls.
        switch (lanDevice.getAddState()){
            case LanDevice.DEVICE_STATE_NO_ADD:
                break;
            case LanDevice.DEVICE_STATE_HAS_ADD:
                //已经添加过
                mTvDeviceAddState.setText(mContext.getResources().getString(R.string.lan_bind_device_finish));
                // Through the listener this also clears lanDevice.isCheck, so an already-added
                // device drops out of any selection when shown.
                mCbLanCheck.setChecked(false);
                mCbLanCheck.setEnabled(false);
                mLLGoToBindDevice.setEnabled(false);
                break;
            case LanDevice.DEVICE_STATE_FAILED_ADD:
                //绑定失败可尝试再次绑定
                mTvDeviceAddState.setText(mContext.getResources().getString(R.string.lan_bind_device_failed));
                break;
            case LanDevice.DEVICE_STATE_ING_ADD:
                //正在绑定中
                mTvDeviceAddState.setText("正在添加中");
                break;
            case LanDevice.DEVICE_STATE_SUC_ADD:
                //绑定成功
                mTvDeviceAddState.setText("添加成功");
                break;
        }

        mTvTitle.setText(lanDevice.getmDevName());
        mTvDeviceIp.setText(lanDevice.getIpAddress());
        mTvDeviceGID.setText(lanDevice.getDeviceName());
        // A devTypeName containing "NVS-NVR", such as "X NVS-NVR", picks the state-check icon; a
        // null, empty or other type name picks the channel icon.
        if(!TextUtils.isEmpty(lanDevice.getDevTypeName()) && lanDevice.getDevTypeName().contains("NVS-NVR")){
            mIvDeviceIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_nvr_state_check));
        }else{
            mIvDeviceIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_nvr_channel));
        }
    }

    /**
     * Only the device's flag changes; buttonView is not used.
     */
    private static void onCheckChanged(LanDevice lanDevice,CompoundButton buttonView,boolean isChecked){
        lanDevice.setCheck(isChecked);
    }
    private void notifyItemClick(LanDevice lanDevice,View v){
        if(iItemViewClick!=null){
            iItemViewClick.onItemClick(lanDevice);
        }

    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }


}
