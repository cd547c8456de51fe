/*
 * Shows the cameras found by LanDeviceManager's LAN search and keeps the list in step with it.
 * search empties the manager's shared list under lanDevLocker, redraws, and starts a search. Each
 * change the manager reports is moved to the UI thread and triggers reload, which copies every
 * found device into a LanDevice row. The search runs between onStart and onStop, and the change
 * listener is dropped in onDestroy.
 */
package com.bravavio.ac18pro.module.cloud_authorization;

import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityCloudAuthorizationBinding;
import com.bravavio.ac18pro.module.cloud_authorization.adapter.CloudIdAuthorizationDeviceListAdapter;
import com.bravavio.ac18pro.module.lan_device.LanDeviceListViewModel;
import com.bravavio.ac18pro.module.lan_device.bean.Device;
import com.bravavio.ac18pro.module.lan_device.bean.LanDevice;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.framework.common_lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras found on the LAN with their IP address and serial number, for cloud-ID
 * authorization; pulling the list down searches again.
 */
public class CloudIdAuthorizationDeviceListActivity extends BaseActivity<ActivityCloudAuthorizationBinding, LanDeviceListViewModel> {
    private CloudIdAuthorizationDeviceListAdapter mAdapter;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_cloud_authorization;
    }

    @Override
    protected Class<LanDeviceListViewModel> getViewModel() {
        return LanDeviceListViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbarTitle.setText(R.string.cloud_authorization);
        mViewBinding.mainToolbarIvLeft.setText(R.string.icon_back);
        // The bottom bar of the layout is hidden on this screen.
        mViewBinding.bottomCont.setVisibility(View.GONE);
        mAdapter = new CloudIdAuthorizationDeviceListAdapter(this, new ArrayList<>());
        mViewBinding.lvDeviceList.setEmptyView(mViewBinding.tipEmptyList);
        mViewBinding.lvDeviceList.setAdapter(mAdapter);
        // reload goes through runOnUiThread so the adapter is only touched on the UI thread,
        // whichever thread the manager reports from.
        LanDeviceManager.getInstance().setLanDeviceChangeListener(device -> runOnUiThread(this::reload));
    }

    @Override
    protected void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.ptrFrameLayout.setOnRefreshListener(() -> {
            search();
            // The spinner stops right away; devices then arrive through the change listener, not
            // by the end of this call.
            mViewBinding.ptrFrameLayout.setRefreshing(false);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        search();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here and searching again in onStart means returning to the screen always starts
        // from an empty list.
        LanDeviceManager.getInstance().stopSearch();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the manager no longer calls reload on a finished
        // activity.
        LanDeviceManager.getInstance().setLanDeviceChangeListener(null);
        super.onDestroy();
    }

    private void search() {
        // Clearing under the same lock that reload reads with keeps the two from working on the
        // list at once.
        synchronized (LanDeviceManager.getInstance().lanDevLocker) {
            LanDeviceManager.getInstance().lanDeviceList.clear();
        }
        reload();
        LanDeviceManager.getInstance().startSearch();
    }

    private void reload() {
        // A fresh copy per reload, so the adapter never holds the manager's own list.
        List<LanDevice> list = new ArrayList<>();
        synchronized (LanDeviceManager.getInstance().lanDevLocker) {
            for (Device device : LanDeviceManager.getInstance().lanDeviceList) {
                LanDevice lanDevice = new LanDevice();
                lanDevice.sn_str = device.SerialID;
                lanDevice.osd = device.osdTitleName;
                lanDevice.ipaddr = device.titleName;
                lanDevice.uid = device.uid;
                list.add(lanDevice);
            }
        }
        mAdapter.setData(list);
    }
}
