/*
 * Shows the user's devices split into groups, with one ViewPager2 page and one tab per group.
 * Pull-to-refresh, and every autoRefresh call, goes through reFreshData: it checks the network,
 * starts a 30-second timeout and asks the view model for bindings and share notices. When
 * deviceGroupsState emits, the observer rebuilds the adapter and tab mediator and publishes the
 * map in sGlobalGroupListMap. It then handles a pending notification body, starts the event
 * service and cancels the timeout. Event-bus codes and the list/grid toggle are sent on to the
 * view model's LiveData fields.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.FragmentMonitorBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.add_device.AddDeviceActivity;
import com.bravavio.ac18pro.module.group.adapter.DeviceGroupPagerAdapter;
import com.bravavio.ac18pro.module.group.module.dev_sort.DevSortActivity;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddActivity;
import com.bravavio.ac18pro.module.group.module.group_manage.GroupManagerActivity;
import com.bravavio.ac18pro.module.quick_preview.QuickPreviewActivity;
import com.bravavio.ac18pro.service.SubAllEventsService;
import com.bravavio.ac18pro.util.LittleScaleAnimationUtil;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.net.NetworkUtils;
import com.bravavio.ac18pro.util.video_thumb.MemoryCacheUtils;
import com.bravavio.ac18pro.view.WindowManager.FloatWindowManager;
import com.bravavio.ac18pro.view.popu_menu.CustomRecyclerPopupWindow;
import com.bravavio.ac18pro.view.popu_menu.adapter.CustomPopupMenuAdapter;
import com.bravavio.ac18pro.view.popu_menu.bean.CustomPopupMenuItem;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MonitorFragment extends BaseFragment<FragmentMonitorBinding, MonitorViewModel> {
    public static final String TAG = "MonitorFragment";
    private DeviceGroupPagerAdapter pagerAdapter;
    // 用于控制刷新超时的 Handler 和任务
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the pending timeout task so cancelRefreshTimeout can remove that exact Runnable; it is
     * null when no timeout is armed.
     */
    private Runnable refreshTimeoutRunnable;
    // 设置刷新超时时间（例如 30 秒）
    private static final int REFRESH_TIMEOUT_MS = 30000;
    public FragmentMonitorBinding getViewBinding() {
        return mViewBinding;
    }
    public static MonitorFragment newInstance() {
        return new MonitorFragment();
    }
    //设备分组列表
    public static Map<String, List<CommonDevice>> sGlobalGroupListMap;
    /**
     * Page 1 with size 500 is used for the share-notice request in reFreshData; event code 64 asks
     * for page 1 with size 100 instead.
     */
    private static final int BIND_PAGE_NO = 1;
    private static final int BIND_PAGE_SIZE = 500;
    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_monitor;
    }

    @Override
    public Class<MonitorViewModel> getViewModel() {
        return MonitorViewModel.class;
    }

    @Override
    public void initData() {
        LogUtils.dTag("xtm","MonitorFragment initData");
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.purple_500));  // 设置刷新指示器颜色
        mViewBinding.swipeRefreshLayout.setRefreshHeader(header);
        // Every autoRefresh() call elsewhere in the class ends up here, so reFreshData is the
        // single refresh path.
        mViewBinding.swipeRefreshLayout.setOnRefreshListener(refreshLayout -> reFreshData());
        // 读取缓存数据
        boolean isSmallModel = CacheUtils.getBoolean("sp_key_is_small_type", false);
        GlobalVariable.isSmallModeView = isSmallModel;
        // Same flag-to-icon mapping as the toggle in initListener: a true flag shows
        // menu_list_mode.
        mViewBinding.tvShowMode.setImageResource(isSmallModel ? R.drawable.menu_list_mode : R.drawable.menu_grid_mode);
        LogUtils.dTag("fragment",TAG+"---->loadData");
    }

    @Override
    public void initListener() {
        // 添加设备
        mViewBinding.tvAddDevice.setOnClickListener(v -> LittleScaleAnimationUtil.animate(v, 300, 1.14f, view ->
                startActivity(new Intent(getActivity(), AddDeviceActivity.class))));
        //列表配置
        mViewBinding.menuConfig.setOnClickListener(v -> {
            // 创建菜单数据列表
            ArrayList<CustomPopupMenuItem> menuItems = new ArrayList<>();
            menuItems.add(new CustomPopupMenuItem(3, "快速预览", R.mipmap.ic_group_fast_view));
            menuItems.add(new CustomPopupMenuItem(0, "分组管理",R.mipmap.ic_group_manager));
            menuItems.add(new CustomPopupMenuItem(1, "新建分组",R.mipmap.ic_group_create));
            menuItems.add(new CustomPopupMenuItem(2, "设备排序",R.mipmap.ic_group_dev_sort));
            // 显示自定义弹窗菜单
            CustomRecyclerPopupWindow.showPopupMenu(getActivity(), v, menuItems, new CustomPopupMenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CustomPopupMenuItem item) {
                    // Ids, not list positions, choose the action: quick preview is listed first
                    // but has id 3.
                    int menuId = item.getId();
                    if (menuId == 0) {//分组管理
                        MonitorFragment.this.startActivity(new Intent(MonitorFragment.this.getActivity(), GroupManagerActivity.class));
                    } else if (menuId == 1) {//新建分组
                        MonitorFragment.this.startActivity(new Intent(MonitorFragment.this.getActivity(), GroupAddActivity.class));

                    } else if (menuId == 2) {//设备排序
                        MonitorFragment.this.startActivity(new Intent(MonitorFragment.this.getActivity(), DevSortActivity.class));

                    } else if (menuId == 3) {
                        // Quick preview needs loaded groups; it opens at the pager's current
                        // index, so it starts on the group now on screen.
                        if (sGlobalGroupListMap == null || sGlobalGroupListMap.isEmpty()) {
                            ToastUtil.showShort("请先获取设备列表");
                        } else {
                            int startPos = mViewBinding.viewPager.getCurrentItem();
                            QuickPreviewActivity.startActivity(getActivity(), startPos);
                        }
                    }

                }
            });
        });
        // 显示模式：列表和网格两种模式
        mViewBinding.tvShowMode.setOnClickListener(v -> {
            // Flips the shared flag and saves it under the key initData reads, so the mode
            // survives restarts. postValue then tells the observers of showMode to redraw.
            GlobalVariable.isSmallModeView = !GlobalVariable.isSmallModeView;
            CacheUtils.cache("sp_key_is_small_type", GlobalVariable.isSmallModeView);
            mViewBinding.tvShowMode.setImageResource(GlobalVariable.isSmallModeView ? R.drawable.menu_list_mode : R.drawable.menu_grid_mode);
            mViewModel.showMode.postValue(GlobalVariable.isSmallModeView);
        });
        // 提示没网布局
        mViewBinding.llNoNetTipsLayout.setOnClickListener(v -> {
            AppNetUtil.openNetworkSettings(getActivity());
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the in-memory thumbnail cache whenever the view is torn down.
        MemoryCacheUtils.clearCache();
        LogUtils.dTag("tianming", "==>onDestroyView");
        // The adapter and mediator are rebuilt on every group emission, so both are released here
        // along with the view.
        if (mViewBinding != null && mViewBinding.viewPager.getAdapter() != null) {
            mViewBinding.viewPager.setAdapter(null);
        }
        if (tabLayoutMediator != null && tabLayoutMediator.isAttached()) {
            tabLayoutMediator.detach();
        }
        // Stops a pending timeout from showing its toast after the view is gone.
        cancelRefreshTimeout(); // 取消超时任务
    }

    public void onNetStateChanged(boolean isConnected) {
        // Ignored while the fragment is detached or has no view.
        if (!isAdded() || getActivity() == null || mViewBinding == null) return;
        updateNetWorkChangeView(isConnected);
        // Auto-refreshes only if no group data has arrived yet. For example, reconnecting after
        // groups have loaded just hides the no-network tip.
        if (isConnected && mViewModel.deviceGroupsState.getValue() == null) {
            mViewBinding.swipeRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the network again on every resume, because changes that happened in the
        // background were not shown.
        boolean isConnected = NetworkUtils.isNetworkAvailable(getContext().getApplicationContext());
        updateNetWorkChangeView(isConnected);
        if (isConnected) {
            // 尚未获取到分组数据时自动刷新一次
            if (mViewModel.deviceGroupsState.getValue() == null) {
                mViewBinding.swipeRefreshLayout.autoRefresh();
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle owner, so the observer goes away with the view. Codes:
        // 63 rebuilds groups from GlobalVariable.sAllDevices without a full refresh, 64 reloads
        // share notices, 65/66 force a full refresh, 67/68 report network state, and any other
        // code is passed to broadcastState.
        EventBusManager.devListFreshLiveData.observe(getViewLifecycleOwner(), what -> {
            if (!isAdded() || getActivity() == null || getView() == null) return; //提前判断状态
            if (what == null) return;

            if (what == 63) {// 设备列表重新获取
                // 设备列表改变，会重新根据分组获取
                mViewModel.queryDeviceGroups((AppCompatActivity) getActivity(),
                        GlobalVariable.sAllDevices);
            } else if (what == 64) {//设备分享列表改变
                mViewModel.getShareNoticeList((AppCompatActivity) getActivity(), BIND_PAGE_NO, 100);

            } else if (what == 65 || what == 66) {// 退出登录， 切换账号
                // 主动进行一次设备刷新
                mViewBinding.swipeRefreshLayout.autoRefresh();
            } else if (what == 67) { //网络可用
                onNetStateChanged(true);
            } else if (what == 68) { //网络不可用
                onNetStateChanged(false);
            } else {
                // 其他事件转发给列表刷新
                mViewModel.broadcastState.postValue(what);
            }
        });
        // 观察单个设备的刷新通知
        EventBusManager.devFreshLiveData.observe(getViewLifecycleOwner(), new Observer<CommonDevice>() {
            @Override
            public void onChanged(CommonDevice dev) {
                mViewModel.broadcastDeviceState.postValue(dev);
            }
        });
        LogUtils.dTag("tianming", "==>onViewCreated");
    }

    @Override
    public void registerViewModelObserver() {
        // Observed with the fragment itself as owner rather than the view lifecycle, so it can
        // fire when no view exists; the binding and activity guard below covers that case.
        mViewModel.deviceGroupsState.observe(this, groups -> {
            sGlobalGroupListMap = groups;
            //防御逻辑，防止 getViewBinding() 为空导致的空指针
            if (mViewBinding == null || getActivity() == null) {
                return;
            }
            // Read before the new adapter replaces the old one, so the same page can be selected
            // again once the data is set.
            int currentPagePos = mViewBinding.viewPager.getCurrentItem();

            // 1. 配置 ViewPager 适配器
            pagerAdapter = new DeviceGroupPagerAdapter(this);
            mViewBinding.viewPager.setAdapter(pagerAdapter);

            // 2. 配置 TabLayout 与 ViewPager 的联动
            if (tabLayoutMediator != null && tabLayoutMediator.isAttached()) {
                tabLayoutMediator.detach(); // 先移除旧的联动
            }

            // Tab titles come from the adapter's group names, indexed by page position.
            tabLayoutMediator = new TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager, (tab, position) -> {
                if (pagerAdapter != null) {
                    tab.setText(pagerAdapter.getGroupName(position));
                }
            });
            tabLayoutMediator.attach();
            // 3. 准备数据并更新适配器
            // 过滤掉 key 为空的分组
            LinkedHashMap<String, List<CommonDevice>> newDeviceGroupMaps = new LinkedHashMap<>();
            ArrayList<String> newGroupNames = new ArrayList<>();
            groups.forEach((key, value) -> {
                if (!TextUtils.isEmpty(key)) {
                    newGroupNames.add(key);
                    newDeviceGroupMaps.put(key, value);
                }
            });
            // 在数据设置完成后，设置 ViewPager 的预加载数量
            mViewBinding.viewPager.setOffscreenPageLimit(Math.max(1, newDeviceGroupMaps.size()));
            // 在适配器所有数据准备好后，再调用 updateData
            pagerAdapter.updateData(newGroupNames,newDeviceGroupMaps);
            // 恢复选中项
            if (currentPagePos != -1) {
                // Restored without animation so the rebuild is not shown as a page swipe.
                mViewBinding.viewPager.setCurrentItem(currentPagePos, false);
            }


            // Runs after the pages are filled, so a window opened from a notification appears over
            // loaded data. The timeout is cancelled last, once the data has arrived.
            getDeviceFinish();
            // 启动事件服务
            this.startEventService();
            cancelRefreshTimeout();

        });

    }

    /**
     * Reads the host activity's "body" extra. If it is set, a floating window opens with that text
     * and the extra is blanked, so later group emissions do not open the window again. The
     * observer's guard ensures getActivity() is not null here.
     */
    private void getDeviceFinish() {
        //判断是否是点击通知过来的
        Intent intent = getActivity().getIntent();
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("body")))
            return;
        String data = intent.getStringExtra("body");
        FloatWindowManager.createWindow(getActivity(), data, 0);
        //刷新完数据触发通知，将通知的body置空，避免重复刷新
        intent.putExtra("body", "");
    }

    /*
    *
    * 刷新数据
    * */
    private void reFreshData() {
        // Offline, the tip and a toast are shown and the refresh ends at once, with no timeout
        // armed. Online, the timeout starts before the two requests.
        if (!isAdded() || getContext() == null || mViewBinding == null) return;
        LogUtils.dTag("tianming", "reFreshData");

        if (!NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())) {
            mViewBinding.llNoNetTipsLayout.setVisibility(View.VISIBLE);
            ToastUtil.showShort(AppUtils.getApp().getString(R.string.net_unreachable));
            mViewBinding.swipeRefreshLayout.finishRefresh();
            return;
        }
        startRefreshTimeout();
        mViewModel.listBindingByAccount((AppCompatActivity) getActivity());
        mViewModel.getShareNoticeList((AppCompatActivity) getActivity(), BIND_PAGE_NO, BIND_PAGE_SIZE);
    }

    private void startEventService() {
        if (getActivity() != null) {
            // Passes the application context to the service's singleton, so the activity is not
            // held.
            SubAllEventsService.getInstance().onStartCommand(getActivity().getApplicationContext());
        }
    }


    /**
     * 手动刷新
     */
    public void reFreshDevice() {
        // Public entry point for a manual refresh: autoRefresh animates the header and fires the
        // refresh listener, which calls reFreshData.
        if (!isAdded() || getContext() == null || mViewBinding == null) return;
        mViewBinding.swipeRefreshLayout.autoRefresh();
    }

    /**
     * 开始刷新超时计时
     */
    private void startRefreshTimeout() {
        // After REFRESH_TIMEOUT_MS (30000 ms), the refresh ends as failed with a toast, but only
        // if the header is still spinning.
        refreshTimeoutRunnable = () -> {
            if (mViewBinding != null && mViewBinding.swipeRefreshLayout.isRefreshing()) {
                mViewBinding.swipeRefreshLayout.finishRefresh(false); // false 表示刷新失败/超时
                ToastUtil.showTop("刷新超时，请稍后重试");
            }
        };
        timeoutHandler.postDelayed(refreshTimeoutRunnable, REFRESH_TIMEOUT_MS);
    }

    /**
     * 取消刷新超时计时
     */
    private void cancelRefreshTimeout() {
        // Does nothing when no timeout is armed, so onDestroyView and the group observer can both
        // call it.
        if (refreshTimeoutRunnable != null) {
            timeoutHandler.removeCallbacks(refreshTimeoutRunnable);
            refreshTimeoutRunnable = null;
        }
    }

    /**
     * Recreated on each group emission; the old one is detached before it is replaced, and again
     * in onDestroyView.
     */
    private TabLayoutMediator tabLayoutMediator;

    /**
     * 更新网络状态变化视图
     */
    private void updateNetWorkChangeView(boolean isConnected) {
        // The no-network tip is shown only while offline; tapping it opens the system network
        // settings.
        mViewBinding.llNoNetTipsLayout.setVisibility(isConnected ? View.GONE : View.VISIBLE);
    }
}
