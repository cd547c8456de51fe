/*
 * Feeds a ViewPager2 with one DeviceListFragment page per device group, using an ordered list of
 * group names and a map from group name to its devices. The page count comes from the map's size,
 * while page titles come from the list by index, so the two must stay in step. updateData swaps
 * both sources, bumps a version counter and notifies the pager. getItemId packs that version into
 * each id, so containsItem rejects ids from before the last update and the pager drops the old
 * fragments.
 */
package com.bravavio.ac18pro.module.group.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.group.fragment.DeviceListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceGroupPagerAdapter extends FragmentStateAdapter {
    public static final String TAG = "DeviceGroupPagerAdapter";

    private List<String> groupNames; // 初始化为非 null
    private Map<String, List<CommonDevice>> devicesByGroup; // 初始化为非 null
    private long dataVersion = 0; // 每次 updateData 递增，使旧片段的 itemId 失效

    public DeviceGroupPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
        // 初始化为空列表/空映射，以防构造函数后立即调用 getItemCount
        this.groupNames = new ArrayList<>();
        this.devicesByGroup = new LinkedHashMap<>(); // 保持顺序
    }

    private void printDevicesByGroup(Map<String, List<CommonDevice>> devicesByGroup) {
        for (Map.Entry<String, List<CommonDevice>> entry : devicesByGroup.entrySet()) {
            String groupName = entry.getKey();
            List<CommonDevice> devices = entry.getValue();
            for (CommonDevice device : devices) {
                device.getNickName();
            }
        }
    }
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // 基于位置获取组名
        String groupName = getGroupName(position);
        // 从映射中获取该组的设备列表，如果组名不存在则使用空列表
        List<CommonDevice> devicesForGroup = devicesByGroup.getOrDefault(groupName, new ArrayList<>());

        // 创建一个新的 DeviceListFragment 实例
        return DeviceListFragment.newInstance(position, groupName, devicesForGroup);
    }

    @Override
    public int getItemCount() {
        // 项目的数量就是组的数量
        return devicesByGroup.size();
    }

    @Override
    public long getItemId(int position) {
        // The version goes in the high 32 bits and the position in the low 32; for example,
        // version 2 and position 3 give 2·2^32 + 3 = 8589934595.
        return (dataVersion << 32) | (position & 0xFFFFFFFFL);
    }

    @Override
    public boolean containsItem(long itemId) {
        // An id made under version 1 fails once dataVersion is 2, as does any position at or past
        // the current count.
        return (itemId >>> 32) == dataVersion && (itemId & 0xFFFFFFFFL) < getItemCount();
    }

    /**
     * 获取给定位置的组名。
     * Fragment 可能需要这个来显示标题。
     */
    public String getGroupName(int position) {
        // 依赖于 devicesByGroup 中键的顺序与 groupNames 列表的顺序相匹配
        // 并且在 updateData 中正确填充。
        if (position >= 0 && position < devicesByGroup.size()) {
            return groupNames.get(position);
        }
        return "Unknown Group";
    }

    /**
     * 更新适配器的数据源。
     * 调用此方法时，ViewPager2 将重新创建片段。
     * @param newGroupNames 设备组名的有序列表。
     * @param newDevicesByGroup 设备组名到其对应设备列表的Map。应该是有序的 (例如 LinkedHashMap)。
     */
    public void updateData(List<String> newGroupNames, Map<String, List<CommonDevice>> newDevicesByGroup) {
        // Null inputs become empty collections, so getItemCount returns 0 instead of throwing.
        this.groupNames = (newGroupNames != null) ? newGroupNames : new ArrayList<>();
        this.devicesByGroup = (newDevicesByGroup != null) ? newDevicesByGroup : new HashMap<>();
        // The version is bumped before notifying, so the ids the pager asks for next already carry
        // the new version.
        dataVersion++;

        // 通知 RecyclerView 数据已完全改变，这将触发片段重新创建
        notifyDataSetChanged();
    }
}
