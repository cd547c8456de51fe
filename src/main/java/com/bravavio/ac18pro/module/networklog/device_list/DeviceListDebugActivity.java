/*
 * Shows a debug page listing the device-list APIs as cards, where tapping a card hands its ApiInfo
 * to the view model. The view model reports back through ApiCallback, and each result updates that
 * card's loading flag and response. initData builds the list once and stores the adapter in
 * mAdapter, which onApiExecute relies on, so taps are handled only after initData has run.
 */
package com.bravavio.ac18pro.module.networklog.device_list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityDeviceListDebugBinding;
import com.bravavio.ac18pro.module.networklog.ApiInfo;
import com.bravavio.ac18pro.module.networklog.ApiListAdapter;
import com.framework.common_lib.base.BaseActivity;

import java.util.List;

/**
 * 设备列表接口联调页（复用 API 日志的卡片列表，点击「请求」执行接口）。
 */
public class DeviceListDebugActivity extends BaseActivity<ActivityDeviceListDebugBinding, DeviceListDebugViewModel> {

    /**
     * Created in initData and used by onApiExecute to set the tapped card's loading state and
     * attach its response, both keyed by api.id.
     */
    private ApiListAdapter mAdapter;

    @Override
    public Class<DeviceListDebugViewModel> getViewModel() {
        return DeviceListDebugViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.device_list_debug_title));
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(this::onBackClick);

        mViewBinding.rvApiList.setLayoutManager(new LinearLayoutManager(this));
        List<ApiInfo> apis = ApiInfo.buildDeviceListApis();
        // The API definitions become list items, and the adapter gets the execute callback before
        // it is attached to the RecyclerView and filled.
        List<ApiListAdapter.Item> items = ApiListAdapter.buildListNoDevice(apis);
        mAdapter = new ApiListAdapter(this::onApiExecute);
        mViewBinding.rvApiList.setAdapter(mAdapter);
        mAdapter.submitList(items);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_device_list_debug;
    }

    @Override
    public void initListener() {
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Loading is turned on before the call because the view model may answer synchronously, for an
     * unknown id or missing login data; onResponse then clears the card flag and the single
     * page-wide progress bar straight away.
     */
    private void onApiExecute(@NonNull ApiInfo api) {
        mAdapter.setLoading(api.id, true);
        mViewBinding.pbLoading.setVisibility(View.VISIBLE);
        mViewModel.executeApi(api, new DeviceListDebugViewModel.ApiCallback() {
            @Override
            public void onRequestStart(@NonNull ApiInfo api) {
                // 已在 onApiExecute 中设置 loading
            }

            @Override
            public void onResponse(@NonNull ApiInfo api, @NonNull ApiListAdapter.ResponseInfo resp) {
                mAdapter.setLoading(api.id, false);
                mAdapter.setResponse(api.id, resp);
                mViewBinding.pbLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens this page with a plain explicit Intent that carries no extras, since the list comes
     * from ApiInfo.buildDeviceListApis.
     */
    public static void startActivity(@NonNull Context context) {
        Intent intent = new Intent(context, DeviceListDebugActivity.class);
        context.startActivity(intent);
    }
}
