/*
 * Pages device groups in a ViewPager2, creating one QuickPreviewFragment per group name. The
 * fragment gets its position, the name and that group's device list. The page count is the size of
 * the name list, and null constructor arguments are replaced with empty collections, so lookups
 * never meet null.
 */
package com.bravavio.ac18pro.module.quick_preview.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.quick_preview.fragment.QuickPreviewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceQuickPreviewPagerAdapter extends FragmentStateAdapter {

    private List<String> groupNames;
    private Map<String, List<CommonDevice>> devicesByGroup;

    public DeviceQuickPreviewPagerAdapter(@NonNull AppCompatActivity activity,
                                          List<String> groupNames,
                                          Map<String, List<CommonDevice>> devicesByGroup) {
        super(activity);
        this.groupNames = groupNames != null ? groupNames : new ArrayList<>();
        this.devicesByGroup = devicesByGroup != null ? devicesByGroup : new HashMap<>();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String groupName = getGroupName(position);
        // A name with no entry in the map produces an empty device list; for example, an
        // out-of-range position becomes "Unknown Group", which maps to an empty list unless the
        // map holds that key.
        return QuickPreviewFragment.newInstance(position, groupName, devicesByGroup.getOrDefault(groupName, new ArrayList<>()));
    }

    /**
     * Gives the group name at a page position; the activity uses this for tab titles and
     * createFragment uses it to find the devices.
     */
    public String getGroupName(int position) {
        if (position >= 0 && position < groupNames.size()) {
            return groupNames.get(position);
        }
        return "Unknown Group"; // Fallback
    }

    @Override
    public int getItemCount() {
        return groupNames.size();
    }
}
