/*
 * Tells RecyclerView's DiffUtil how to match alarm message entries: entries are the same item when
 * their key ids are equal, and unchanged when the entries themselves are equal.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;

public class EntityDiffCallback extends DiffUtil.ItemCallback<AlarmRspData.DataDTO> {

    // ItemCalback用来判断当前列表的数据集和新的数据集有哪些不同之处
    @Override
    public boolean areItemsTheSame(@NonNull AlarmRspData.DataDTO oldItem, @NonNull AlarmRspData.DataDTO newItem) {
        // A null key id on the old item makes equals throw, which the catch turns into false.
        try {
            return oldItem.getKeyId().equals(newItem.getKeyId());
        } catch (Exception e) {
            // 主键缺失时视为不同条目
        }
        return false;
    }

    /**
     * DiffUtil asks this only for pairs already judged the same item; false makes that row rebind.
     */
    @Override
    public boolean areContentsTheSame(@NonNull AlarmRspData.DataDTO oldItem, @NonNull AlarmRspData.DataDTO newItem) {
        //判断数据是否相同
        return oldItem.equals(newItem);
    }

}
