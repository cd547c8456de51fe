/*
 * Binds MediaData records to list rows that show a thumbnail, a date and, for videos, a duration,
 * and runs a selection mode on top of them. In edit mode each row shows a checkbox instead of the
 * right icon, and a row click or a checkbox press toggles the record's check flag.
 * checkSelectState then tells the fragment whether any row and whether every row is selected.
 * Outside edit mode a click opens the photo or video player. Selection lives on the MediaData
 * objects themselves, and send and delete act on those flags.
 */
package com.bravavio.ac18pro.module.home.fragment.local_storage.adapter;

import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ItemLocalStorageBinding;
import com.bravavio.ac18pro.module.home.fragment.local_storage.LocalStorageFragment;
import com.bravavio.ac18pro.module.photo_player.PhotoPlayerActivity;
import com.bravavio.ac18pro.module.video_player.VideoPlayerActivity;
import com.bravavio.ac18pro.util.share.ShareFileUtils;
import com.bravavio.ac18pro.util.share.bean.MediaData;
import com.bravavio.ac18pro.util.video.VideoUtil;
import com.bumptech.glide.Glide;
import com.framework.common_lib.adapter.BaseVDBAdapter;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocalStorageAdapter extends BaseVDBAdapter<ItemLocalStorageBinding> {
    /**
     * Created once and never replaced; getData hands out this live list, so changes made by
     * callers show in the rows after a notify.
     */
    private List<MediaData> mDataSet;
    private final SimpleDateFormat simpleDateFormat;
    /**
     * Decides on every bind whether a row shows the checkbox or the right icon.
     */
    private boolean isEditeMode;
    private LocalStorageFragment localStorageFragment;

    public LocalStorageAdapter(LocalStorageFragment localStorageFragment) {
        this.mDataSet = new ArrayList<>();
        this.localStorageFragment = localStorageFragment;
        simpleDateFormat = new SimpleDateFormat(AppUtils.getApp().getString(R.string.yyyy_mm_dd_hh_mm_ss));
    }

    @Override
    public int getItemContentViewId() {
        return R.layout.item_local_storage;
    }


    /**
     * 检查是否有选中项
     */
    private void checkSelectState() {
        // Worked cases: 3 rows with 2 checked gives some=true and all=false; 3 checked gives both
        // true. An empty list gives some=false but all=true, because 0 equals the size 0.
        boolean isChoiceSomeHome = false;
        boolean isSelectAll = false;
        int checkedCount = 0;
        List<MediaData> mediaData = getData();
        for (int i = 0; i < mediaData.size(); i++) {
            MediaData data = mediaData.get(i);
            if (data.isCheck()) {
                isChoiceSomeHome = true;
                checkedCount++;
            }
        }
        localStorageFragment.haveSomeItemChoice(isChoiceSomeHome);
        if (checkedCount == mediaData.size()) {
            isSelectAll = true;
        }
        //通知选择全部
        localStorageFragment.isSelectAllState(isSelectAll);
    }

    /**
     * Collects the checked records in list order. With an empty list nothing is sent; with rows
     * but none checked, an empty list is still passed on.
     */
    public void sendChoiceItem() {
        List<MediaData> mediaData = getData();
        if (mediaData != null && !mediaData.isEmpty()) {
            ArrayList<MediaData> sendItem = new ArrayList<>();
            for (int i = 0; i < mediaData.size(); i++) {
                MediaData data = mediaData.get(i);
                if (data.isCheck()) {
                    sendItem.add(data);
                }
            }
            ShareFileUtils.sendSelectItem(localStorageFragment.getActivity(), sendItem);
        }
    }

    public void deleteChoiceItem() {
        // The fragment does the removal; this adapter removes no rows itself.
        localStorageFragment.deleteSelectItem();
    }


    //全选
    public void checkAll() {
        List<MediaData> mediaData = getData();
        for (int i = 0; i < mediaData.size(); i++) {
            MediaData data = mediaData.get(i);
            data.setCheck(true);
        }
        // Rebinding first makes the checkboxes match the flags before the fragment is told the new
        // state.
        notifyDataSetChanged();
        checkSelectState();
    }

    //取消全选
    public void cancelCheckAll() {
        List<MediaData> mediaData = getData();
        for (int i = 0; i < mediaData.size(); i++) {
            MediaData data = mediaData.get(i);
            data.setCheck(false);
        }
        notifyDataSetChanged();
        checkSelectState();
    }

    /**
     * Clears every flag both when entering and when leaving, so an old selection never carries
     * over. It does not call checkSelectState, so the fragment is not told about the cleared
     * state.
     */
    public void enterEditMode(boolean isEditeMode) {
        List<MediaData> mediaData = getData();
        for (int i = 0; i < mediaData.size(); i++) {
            MediaData data = mediaData.get(i);
            data.setCheck(false);
        }
        this.isEditeMode = isEditeMode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindView2Holder(ItemLocalStorageBinding binding, final int position) {
        // Rows are recycled, so visibility, text and listeners are all reset on each bind.
        final MediaData data = mDataSet.get(position);
        if (isEditeMode) {
            binding.idRightIcon.setVisibility(View.GONE);
            binding.cbEditeChoice.setVisibility(View.VISIBLE);
        } else {
            binding.idRightIcon.setVisibility(View.VISIBLE);
            binding.cbEditeChoice.setVisibility(View.GONE);
        }
        if (data.getMediaType() == 0) {
            binding.tvTitle.setText("");
            binding.idIsVideoMask.setVisibility(View.GONE);
            Glide.with(binding.getRoot().getContext()).load(new File(data.getSrcPath())).into(binding.idThumbnail);
        } else if (data.getMediaType() == 1) {
            binding.tvTitle.setText(VideoUtil.long2Time(data.getDuration()));
            binding.idIsVideoMask.setVisibility(View.VISIBLE);
            Glide.with(binding.getRoot().getContext()).load(data.getSrcPath()).into(binding.idThumbnail);
        }
        // The old listener may still be attached here, but its isPressed guard ignores this
        // programmatic change.
        binding.cbEditeChoice.setChecked(data.isCheck());
        binding.tvSubTitle.setText(simpleDateFormat.format(new Date(data.getDateCreate())));
        // Returning false leaves the long press unconsumed.
        binding.getRoot().setOnLongClickListener(v -> false);
        binding.getRoot().setOnClickListener(v -> {
            onItemClick(data, binding, v);
        });
        binding.cbEditeChoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a real touch updates the record. This filters out setChecked calls from binding
            // and from onItemClick, which would otherwise flip the flag twice.
            if (buttonView.isPressed()) {
                binding.cbEditeChoice.setChecked(isChecked);
                data.setCheck(isChecked);
                checkSelectState();
            }
        });
    }

    private void onItemClick(MediaData data, final ItemLocalStorageBinding binding, View view) {
        if (data.getMediaType() == 0) {
            if (isEditeMode) {
                // Toggles from the checkbox's shown state and keeps the record flag in step with
                // it.
                boolean isChecked = !binding.cbEditeChoice.isChecked();
                binding.cbEditeChoice.setChecked(isChecked);
                data.setCheck(isChecked);
                checkSelectState();
            } else {
                PhotoPlayerActivity.startActivity(binding.getRoot().getContext(), data.getSrcPath(), data.getFileName());
            }
        } else {
            if (isEditeMode) {
                boolean isChecked = !binding.cbEditeChoice.isChecked();
                binding.cbEditeChoice.setChecked(isChecked);
                data.setCheck(isChecked);
                checkSelectState();
            } else {
                VideoPlayerActivity.startActivity(binding.getRoot().getContext(), data.getSrcPath(), data.getFileName());
            }
        }
    }

    public List<MediaData> getData() {
        return mDataSet;
    }

    public void loadMoreData(List<MediaData> list) {
        if (list != null) {
            mDataSet.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts at the top, which fits the newest-first order the list is loaded in.
     */
    public void loadOneData(MediaData data) {
        if (data != null) {
            mDataSet.add(0, data);
            notifyDataSetChanged();
        }
    }


    public void setData(List<MediaData> list) {
        // list must be non-null, because its size is logged before the contents are copied into
        // mDataSet.
        LogUtils.dTag("xtm", "刷新数据：" + list.size());
        mDataSet.clear();
        mDataSet.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
