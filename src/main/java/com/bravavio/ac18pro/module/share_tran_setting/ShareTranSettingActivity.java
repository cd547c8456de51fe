/*
 * Screen that offers device sharing and device migration for one camera or NVR. Callers enter
 * through the static startActivity, which may refuse with a toast, attaches cached extra
 * capabilities and passes the device as a Serializable extra. initData reads the device back to
 * build the title and decide whether the migration row shows, and initListener forwards the same
 * device object to the share or migrate screen.
 */
package com.bravavio.ac18pro.module.share_tran_setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityShareTranSettingBinding;
import com.bravavio.ac18pro.module.device_migrate.DeviceMigrateActivity;
import com.bravavio.ac18pro.module.share_device.DeviceShareActivity;
import com.framework.common_lib.base.BaseActivity;

public class ShareTranSettingActivity extends BaseActivity<ActivityShareTranSettingBinding, ShareTranSettingViewModel> {
    private static final String intent_key_device = "device";

    private CommonDevice mCommonDevice;

    public static void startActivity(Context context, CommonDevice device) {
        // An NVR whose isSupport flag is false gets a toast and no navigation; every other device
        // goes on to the settings screen.
        if (device.isNVR() && !device.isSupport) {
            Toast.makeText(context, R.string.device_no_support, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, ShareTranSettingActivity.class);
        intent.putExtra(intent_key_device, device);
        // The capabilities are set on the object already placed in the extras; they still reach
        // the new screen because the extras are written out only when startActivity runs.
        device.setExtraCapabilities(AbilityCache.getExtraCapabilities(device.getIotId()));
        context.startActivity(intent);
    }

    @Override
    public Class<ShareTranSettingViewModel> getViewModel() {
        return ShareTranSettingViewModel.class;
    }

    @Override
    public void initData() {
        // Precondition: the screen is opened through startActivity, which always puts this extra.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);

        mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-" + getString(R.string.set_chanel_title));

        // Hidden first, then shown case by case. Net result: visible for any non-NVR device and
        // for any device on the LANG_TAO platform, hidden only for an NVR on another platform.
        mViewBinding.llDeviceMigrate.setVisibility(View.GONE);
        if (!mCommonDevice.isNVR()) {//摄像机
            mViewBinding.llDeviceMigrate.setVisibility(View.VISIBLE);
        } else {//nvr
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                mViewBinding.llDeviceMigrate.setVisibility(View.VISIBLE);
            }
        }
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO && mCommonDevice.isGunBall()){
            mViewBinding.llDeviceMigrate.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());
        mViewBinding.llDeviceShare.setOnClickListener(v -> DeviceShareActivity.startActivity(this, mCommonDevice));
        mViewBinding.llDeviceMigrate.setOnClickListener(v -> DeviceMigrateActivity.startActivity(this, mCommonDevice));
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_share_tran_setting;
    }
}
