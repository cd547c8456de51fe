/*
 * Tells RecyclerView's DiffUtil how two device lists differ: items match by iotId, and matched
 * items are checked field by field through ItemDiffUtil. Both lists are held by reference, not
 * copied.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.tool;

import androidx.recyclerview.widget.DiffUtil;

import com.bravavio.ac18pro.bean.device.CommonDevice;

import java.util.List;
import java.util.Objects;

public class DeviceDiffCallback extends DiffUtil.Callback {
    private final List<CommonDevice> oldList;
    private final List<CommonDevice> newList;

    public DeviceDiffCallback(List<CommonDevice> oldList, List<CommonDevice> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so a null old or new list reads as all inserts or all
        // removals.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CommonDevice oldDevice = oldList.get(oldItemPosition);
        CommonDevice newDevice = newList.get(newItemPosition);
        // 基于唯一标识判断（IoT 设备一般用 iotId）
        return Objects.equals(oldDevice.getIotId(), newDevice.getIotId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CommonDevice oldItem = oldList.get(oldItemPosition);
        CommonDevice newItem = newList.get(newItemPosition);
        // DiffUtil calls this only for pairs that areItemsTheSame matched, and a false result
        // reports that row as changed.
        return ItemDiffUtil.areContentsTheSame(oldItem, newItem);
    }
}
