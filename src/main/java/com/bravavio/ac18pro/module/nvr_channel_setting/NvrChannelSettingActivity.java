/*
 * Shows a channel setting screen for the device passed in the launching intent, and titles it with
 * the device's nickname. The static startActivity entry point rejects an NVR whose isSupport flag
 * is false with a toast. Any other device gets its cached extra capabilities attached before it is
 * launched. On open, a device whose status isn't 1 shows an offline notice, and the screen closes
 * 1.5 seconds later. The channel upgrade row opens NvrSubIpcInfoActivity with the same device.
 */
package com.bravavio.ac18pro.module.nvr_channel_setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityNvrChannelSettingBinding;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.NvrSubIpcInfoActivity;
import com.framework.common_lib.base.BaseActivity;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

public class NvrChannelSettingActivity extends BaseActivity<ActivityNvrChannelSettingBinding, NvrChannelSettingViewModel> {


    /**
     * Extra key shared by startActivity, which writes the device, and initData, which reads it
     * back.
     */
    private static final String intent_key_device = "device";
    private CommonDevice mCommonDevice;

    @Override
    public Class<NvrChannelSettingViewModel> getViewModel() {
        return NvrChannelSettingViewModel.class;
    }

    @Override
    public void initData() {
        // Requires the extra written by startActivity; without it mCommonDevice is null and the
        // title line throws a NullPointerException.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-" + getString(R.string.set_chanel_title));
        // Runs after the title is set, so the toolbar shows the device name while the offline
        // notice is up.
        checkDeviceState();
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.llChannelUpgrade.setOnClickListener(v -> {
            NvrSubIpcInfoActivity.startActivity(this, mCommonDevice);
        });

    }

    private void checkDeviceState() {
        // Any status other than 1 counts as offline, so 0 and 2 both trigger the timed close.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, getString(R.string.device_offline_tips));
            // Posting on the main looper keeps the dismissal and finish on the UI thread, 1500 ms
            // after the notice appears.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
        }
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_nvr_channel_setting;
    }

    public static void startActivity(Context context, CommonDevice mCommonDevice) {
        // Only NVRs are checked against isSupport; a non-NVR device is launched whatever that flag
        // holds.
        if (mCommonDevice.isNVR() && !mCommonDevice.isSupport) {
            Toast.makeText(context, context.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, NvrChannelSettingActivity.class);
            intent.putExtra(intent_key_device, mCommonDevice);
            //查询能力集
            mCommonDevice.setExtraCapabilities(AbilityCache.getExtraCapabilities(mCommonDevice.getIotId()));
            context.startActivity(intent);
        }
    }

}
