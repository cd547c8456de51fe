/*
 * Shows the fetched device groups as tabs over a pager, with one preview page per group, and keeps
 * this screen's text at its default size whatever the system font scale is. initData copies the
 * group-to-devices map from MonitorFragment.sGlobalGroupListMap and closes the screen if that map
 * is empty. It then builds the tab titles, sets the pager adapter and attaches the tab mediator,
 * in that order. setTabText reads its titles back from the same adapter, and onDestroy detaches
 * the mediator.
 */
package com.bravavio.ac18pro.module.quick_preview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityQuickPreviewBinding;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorFragment;
import com.bravavio.ac18pro.module.quick_preview.adapter.DeviceQuickPreviewPagerAdapter;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.framework.common_lib.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuickPreviewActivity extends BaseActivity<ActivityQuickPreviewBinding, QuickPreviewViewModel> {

    /**
     * Position of the page to open first; initData overwrites it from the launch intent, and a
     * missing extra yields 0, the first tab.
     */
    private int groupIndex = -1;
    private DeviceQuickPreviewPagerAdapter pagerAdapter;
    private TabLayoutMediator tabLayoutMediator;
    private static final String GROUP_INDEX_INTENT_KEY = "groupIndex";

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(fixFontScale(newBase));
    }

    /**
     * Returns a context whose configuration has fontScale 1.0, so the system font size setting
     * does not enlarge text here; the context comes back unchanged when it is null, has no
     * configuration or is already at 1.0.
     */
    private Context fixFontScale(Context context) {
        if (context == null) {
            return null;
        }
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null || configuration.fontScale == 1.0f) {
            return context;
        }
        // Copies the configuration before changing fontScale so that the base context's own
        // configuration object is not altered.
        configuration = new Configuration(configuration);
        configuration.fontScale = 1.0f;
        return context.createConfigurationContext(configuration);
    }

    /**
     * The index is stored under the same key that initData reads, and it is taken as a position in
     * the filtered tab list.
     */
    public static void startActivity(Context context, int groupIndex) {
        Intent intent = new Intent(context, QuickPreviewActivity.class);
        intent.putExtra(GROUP_INDEX_INTENT_KEY, groupIndex);
        context.startActivity(intent);
    }

    @Override
    public Class<QuickPreviewViewModel> getViewModel() {
        return QuickPreviewViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.toolbarTitle.setText("快速预览");
        // Swiping is disabled, so pages change only through the tab listener or setCurrentItem.
        mViewBinding.viewPager.setUserInputEnabled(false);

        groupIndex = getIntent().getIntExtra(GROUP_INDEX_INTENT_KEY, 0);

        // 从全局变量获取分组和设备列表
        Map<String, List<CommonDevice>> localGroupMap = new LinkedHashMap<>(MonitorFragment.sGlobalGroupListMap); // 创建副本
        // With no groups there is nothing to page through; the return stops the rest of the setup
        // from running on a finishing activity.
        if (localGroupMap.isEmpty()) {
            ToastTools.showWarningTips(this, "请先获取设备列表!", 0);
            finish();
            return;
        }

        // Names follow the iteration order of the copied map, and null or empty group names are
        // dropped, so those devices get no tab and later positions shift down by one.
        List<String> groupNames = new ArrayList<>();
        localGroupMap.forEach((groupName, deviceList) -> {
            if (!TextUtils.isEmpty(groupName)) {
                groupNames.add(groupName);
            }
        });

        // The adapter must be on the pager before attach(), because TabLayoutMediator needs an
        // adapter in order to create the tabs.
        pagerAdapter = new DeviceQuickPreviewPagerAdapter(this, groupNames, localGroupMap);
        mViewBinding.viewPager.setAdapter(pagerAdapter);
        tabLayoutMediator = new TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager, this::setTabText);
        tabLayoutMediator.attach();
        if (groupIndex != -1) {
            // Passing false jumps straight to the page with no scroll animation.
            mViewBinding.viewPager.setCurrentItem(groupIndex, false);
        }
        mViewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips the call when the pager is already on the tapped page, for example after
                // the mediator has synced it.
                if (tab != null && mViewBinding.viewPager.getCurrentItem() != tab.getPosition()) {
                    mViewBinding.viewPager.setCurrentItem(tab.getPosition(), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The mediator calls this for each position; titles come from the adapter's getGroupName,
     * which also covers out-of-range positions.
     */
    private void setTabText(TabLayout.Tab tab, int position) {
        if (pagerAdapter != null) {
            // 设置标签文本
            String groupName = pagerAdapter.getGroupName(position);
            tab.setText(groupName);
        }
    }

    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching removes the callbacks the mediator registered on the pager and the tab layout.
        if (tabLayoutMediator != null && tabLayoutMediator.isAttached()) {
            tabLayoutMediator.detach();
        }
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_quick_preview;
    }
}
