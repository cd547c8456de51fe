/*
 * Shows the steps for reaching a camera over the local network. The toolbar back icon closes the
 * screen, one link opens the system Wi-Fi settings, and the OK button moves on to
 * LanDeviceListActivity.
 */
package com.bravavio.ac18pro.module.lan_tips;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityLocalCamConnectionTipBinding;
import com.bravavio.ac18pro.module.lan_device.LanDeviceListActivity;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.base.BaseViewModel;

/**
 * Tips of the local (LAN) sign-in: join the camera's network in the Wi-Fi settings, then go on to
 * the list of cameras on the LAN.
 */
public class LocalCamConnectionTipActivity extends BaseActivity<ActivityLocalCamConnectionTipBinding, BaseViewModel> {

    /**
     * Passes no extras, so the screen needs no input.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LocalCamConnectionTipActivity.class));
    }

    @Override
    public Class<BaseViewModel> getViewModel() {
        return BaseViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_local_cam_connection_tip;
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // The tips stay underneath, so coming back from the Wi-Fi settings lands here, ready for
        // OK.
        mViewBinding.tvGoToWifiSetting.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        // This screen is not finished, so pressing back in the device list returns to the tips.
        mViewBinding.btnOk.setOnClickListener(v -> LanDeviceListActivity.startActivity(this));
    }
}
