/*
 * Shows alarm messages in a list: each row gets a formatted time, a status text, a picture and a
 * duration, and a tap is forwarded to the registered IOnItemClick. The adapter owns its backing
 * list. setData replaces the list, loadMoreData appends to it and loadOneData inserts at the
 * front, and each change redraws every row. setTimeZone changes how the stored times are formatted
 * and also redraws all rows.
 */
package com.bravavio.ac18pro.module.playback_player.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ItemOfPlaybackAlarmListBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.util.glide.ImageGlideUrl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.view.SimpleDraweeView;
import com.framework.common_lib.adapter.BaseVDBAdapter;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class AlarmMsgAdapter extends BaseVDBAdapter<ItemOfPlaybackAlarmListBinding> {
    public static final String TAG = "AlarmMsgAdapter";

    private List<AlarmRspData.DataDTO> mDataSet;
    private IOnItemClick iOnItemClick;
    /**
     * A single formatter is shared by all rows, so a time zone set through setTimeZone applies to
     * every row the next time it is bound.
     */
    private SimpleDateFormat dateFormat;

    public AlarmMsgAdapter() {
        this.mDataSet = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public int getItemContentViewId() {
        return R.layout.item_of_playback_alarm_list;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public void onBindView2Holder( ItemOfPlaybackAlarmListBinding viewDataBinding, int position) {
        AlarmRspData.DataDTO dataDTO = mDataSet.get(position);
        viewDataBinding.tvTime.setText(dateFormat.format(dataDTO.getGmtCreate()) + "");

        // The listener captures the position and item as they were at bind time.
        viewDataBinding.llMsgWarningItem.setOnClickListener(view -> {
            if (iOnItemClick != null) {
                iOnItemClick.onItemClick(view, position, dataDTO);
            }
        });
        // A known event type is turned into its alarm text through GlobalVariable; otherwise the
        // message's own title is shown.
        if (dataDTO.getEventType() != null) {
            String alarmTxt = GlobalVariable.getIpcAlarmMsgTypeByEventType(dataDTO.getEventType());
            viewDataBinding.tvStatus.setText(alarmTxt);
        } else {
            viewDataBinding.tvStatus.setText(dataDTO.getTitle());
        }
        if (TextUtils.isEmpty(dataDTO.getPicUrl())){
            Glide.with(AppUtils.getApp()).load(R.drawable.empty_list).into(viewDataBinding.ivCatchPic);
        }else {
            bindPic2View(viewDataBinding.ivCatchPic, dataDTO.getPicUrl());
        }

        // The duration is shown in seconds, for example 15 becomes "15s"; a duration of 0 leaves
        // the field blank.
        if (dataDTO.getDuration()!=0){
            viewDataBinding.tvDuration.setText(dataDTO.getDuration()+"s");
        }else {
            viewDataBinding.tvDuration.setText("");
        }

    }

    /**
     * Picks one of three loads: the empty-list drawable when there is no URL, a cached
     * ImageGlideUrl when the URL has a query string, or a plain load otherwise. Both URL loads
     * keep the image at its original size and show the empty-list drawable while loading and on
     * error.
     */
    private void bindPic2View(SimpleDraweeView mSimpleDraweeView, String mPicUrl) {
        if (TextUtils.isEmpty(mPicUrl)) {
            Glide.with(AppUtils.getApp()).load(R.drawable.empty_list).into(mSimpleDraweeView);
        } else if (mPicUrl.contains("?")) {
            // Signed URLs change per request; cache by image id instead of the full URL
            String extractedImageId = ImageGlideUrl.extractImageId(mPicUrl);
            ImageGlideUrl imageGlideUrl = new ImageGlideUrl(mPicUrl, extractedImageId);
            // DiskCacheStrategy.ALL keeps both the downloaded and the decoded image on disk, keyed
            // by the extracted id.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.empty_list)
                    .error(R.drawable.empty_list);
            Glide.with(AppUtils.getApp()).load(imageGlideUrl).apply(requestOptions).into(mSimpleDraweeView);
        } else {
            Glide.with(AppUtils.getApp()).load(mPicUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL).placeholder(R.drawable.empty_list).error(R.drawable.empty_list)).into(mSimpleDraweeView);
        }
    }


    /**
     * Returns the live backing list, not a copy; changes made through it are not reported to the
     * view until one of this adapter's update methods runs.
     */
    public List<AlarmRspData.DataDTO> getData() {
        return this.mDataSet;
    }

    /**
     * Null empties the list; the view is told either way.
     */
    public void setData(List<AlarmRspData.DataDTO> data) {
        mDataSet.clear();
        if (data != null) {
            mDataSet.addAll(data);
            LogUtils.dTag("alarm","data set:"+mDataSet);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end; a null list changes nothing and triggers no redraw.
     */
    public void loadMoreData(List<AlarmRspData.DataDTO> dataMore) {
        if (dataMore != null) {
            mDataSet.addAll(dataMore);
            notifyDataSetChanged();
        }
    }
    /**
     * The new message goes to index 0, so it appears at the top of the list.
     */
    public void loadOneData(  AlarmRspData.DataDTO dataMore) {
        if (dataMore != null) {
            mDataSet.add(0,dataMore);
            notifyDataSetChanged();
        }
    }

    /**
     * A null time zone is ignored; otherwise every row is redrawn so the shown times use the new
     * zone.
     */
    public void setTimeZone(TimeZone timeZone) {
        if (timeZone != null) {
            if (dateFormat != null) {
                dateFormat.setTimeZone(timeZone);
                notifyDataSetChanged();
            }
        }
    }

    public void setOnItemClick(IOnItemClick onItemClickListener) {
        this.iOnItemClick = onItemClickListener;
    }

    public interface IOnItemClick {
        public void onItemClick(View view, int position, AlarmRspData.DataDTO dataDTO);
    }
}
