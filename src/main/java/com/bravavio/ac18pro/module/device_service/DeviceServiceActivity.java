/*
 * Shows the service entries for one device passed in the starting intent, hides the entries that
 * do not apply to that device, and sends each tap to the page or purchase flow that handles it.
 * startActivity packs the device as a serializable extra, initData reads it back, and the click
 * handlers set in initListener read the same field later.
 */
package com.bravavio.ac18pro.module.device_service;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityDeviceServiceLayoutBinding;
import com.bravavio.ac18pro.module.after_sales.AfterSalesActivity;
import com.bravavio.ac18pro.module.device_4g_config.DeviceMobileNetConfigActivity;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.base.BaseViewModel;

/**
 * The device's services, opened from the camera and NVR settings hubs: cloud storage (purchase
 * page), the 4G data plan of a 4G camera and the after-sales engineer binding.
 */
public class DeviceServiceActivity extends BaseActivity<ActivityDeviceServiceLayoutBinding, BaseViewModel> {
    private static final String intent_key_device = "device";
    private CommonDevice mCommonDevice;

    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, DeviceServiceActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_device_service_layout;
    }

    @Override
    protected Class<BaseViewModel> getViewModel() {
        return BaseViewModel.class;
    }

    @Override
    protected void initData() {
        // This must run first, because the visibility lines below and every click handler
        // dereference mCommonDevice; a start without the extra leaves it null.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.device_service));
        // LAN devices get no cloud storage entry, and GONE also removes the entry's space from the
        // list.
        mViewBinding.llCloudStorage.setVisibility(mCommonDevice.isLanDevice() ? View.GONE : View.VISIBLE);
        // The data-plan entry appears only for 4G devices.
        mViewBinding.llFlowInfo.setVisibility(mCommonDevice.isIs4GDevice() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.llCloudStorage.setOnClickListener(v -> AppNetUtil.startBuyCloud(this, mCommonDevice));
        mViewBinding.llFlowInfo.setOnClickListener(v -> DeviceMobileNetConfigActivity.startActivity(this, mCommonDevice));
        mViewBinding.llAfterSales.setOnClickListener(v -> AfterSalesActivity.startActivity(this, mCommonDevice));
    }
}
