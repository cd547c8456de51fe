/*
 * Shows merged gun and ball alarm items as a list, one row each with time, event status, thumbnail
 * and source device name. The public setters replace the list, extend it at the end or add a new
 * first item, and each one redraws all rows. Times are formatted in the zone given to setTimeZone,
 * and taps go to the listener set with setOnItemClick.
 */
package com.bravavio.ac18pro.module.gun_ball_playback.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ItemOfPlaybackGunBallAlarmListBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.framework.common_lib.adapter.BaseVDBAdapter;
import com.framework.common_lib.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class AlarmMsgGunBallAdapter extends BaseVDBAdapter<ItemOfPlaybackGunBallAlarmListBinding> {
    private List<AlarmRspData.DataDTO> mDataSet =new ArrayList();
    private IOnItemClick iOnItemClick;
    /**
     * Uses the device's default time zone until setTimeZone changes it, and is shared by all rows.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Copies the given items into the adapter's own list; null just clears it.
     */
    public void setData(List<AlarmRspData.DataDTO> data) {
        mDataSet.clear();
        if(data!=null){
            mDataSet.addAll(data);
            LogUtils.dTag("alarm","data set:"+mDataSet);
        }
        notifyDataSetChanged();
    }

    public void loadMoreData(List<AlarmRspData.DataDTO> data) {
        if(data!=null){
            mDataSet.addAll(data);
            notifyDataSetChanged();
        }
    }
    /**
     * Puts the item at the top, ahead of the older items.
     */
    public void loadOneData(AlarmRspData.DataDTO data) {
        if(data!=null){
            mDataSet.add(0,data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindView2Holder(ItemOfPlaybackGunBallAlarmListBinding viewBinding, int position) {
        AlarmRspData.DataDTO dataDTO = mDataSet.get(position);
        // gmtCreate is epoch milliseconds, so a value of 0 shows as the epoch instant in the
        // chosen zone.
        viewBinding.tvTime.setText(""+dateFormat.format(dataDTO.getGmtCreate()));

        // position is captured at bind time and handed to the listener as is.
        viewBinding.llMsgWarningItem.setOnClickListener(v -> {
            handleItemClick(position,dataDTO,v);
        });

        // A known event type maps to its status text through GlobalVariable; items without a type
        // show their title.
        if(dataDTO.getEventType()!=null){
            String ipcAlarmMsgTypeByEventType = GlobalVariable.getIpcAlarmMsgTypeByEventType(dataDTO.getEventType());
            viewBinding.tvStatus.setText(ipcAlarmMsgTypeByEventType);
        }else{
            viewBinding.tvStatus.setText(dataDTO.getTitle());
        }
        if(!TextUtils.isEmpty(dataDTO.getNickName())){
            viewBinding.tvFrom.setText(dataDTO.getNickName());
        }

        if(TextUtils.isEmpty(dataDTO.getPicUrl())){
            // Without a picture URL the row shows the load-failed drawable, addressed as a
            // resource URI built from its id.
            viewBinding.ivCatchPic.setImageURI("res:///"+R.drawable.icon_alarm_photo_load_failed);
        }else{
            viewBinding.ivCatchPic.setImageURI(Uri.parse(dataDTO.getPicUrl()));

        }

        String from = dataDTO.getNickName();
        if(!TextUtils.isEmpty(from)){
            viewBinding.tvFrom.setVisibility(View.VISIBLE);
            // Replaces the text set above, so a shown name always carries the come_from prefix.
            viewBinding.tvFrom.setText(viewBinding.tvFrom.getResources().getString(R.string.come_from)+" "+from);
        }else{
            viewBinding.tvFrom.setVisibility(View.GONE);
        }
    }

    private void handleItemClick(int position,AlarmRspData.DataDTO item,View itemView) {
        if (iOnItemClick != null) {
            iOnItemClick.onItemClick(itemView, position,item);
        }
    }

    public void setOnItemClick(IOnItemClick clickListener){
        iOnItemClick = clickListener;
    }



    @Override
    public int getItemContentViewId() {
        return R.layout.item_of_playback_gun_ball_alarm_list;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it affect the rows after
     * the next redraw.
     */
    public List<AlarmRspData.DataDTO> getData() {
        return mDataSet;
    }

    /**
     * A null zone is ignored; otherwise every row is redrawn with times in the new zone.
     */
    public void setTimeZone(TimeZone timeZone) {
        if(timeZone!=null&&dateFormat!=null){
            dateFormat.setTimeZone(timeZone);
            notifyDataSetChanged();
        }
    }

    public interface IOnItemClick {
        void onItemClick(View view, int position, AlarmRspData.DataDTO item);
    }
}
