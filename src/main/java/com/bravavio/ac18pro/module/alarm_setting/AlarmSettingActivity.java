/*
 * Shows the alarm-setting menu for one device and opens the region, line-crossing and push
 * sub-screens. Callers go through startActivity, which refuses unsupported NVRs, copies cached
 * extra capabilities onto cloud devices and passes the device as a Serializable extra. initData
 * reads the device back and uses its capability flags to pick the region label and decide whether
 * the line-crossing row shows. checkDeviceState then hides or shows rows by LAN and product type
 * and closes the page for offline devices.
 */
package com.bravavio.ac18pro.module.alarm_setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityAlarmSettingBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.message_push_set.MessagePushSetActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.framework.common_lib.base.BaseActivity;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

public class AlarmSettingActivity extends BaseActivity<ActivityAlarmSettingBinding, AlarmSettingViewModel> {
    private static final String intent_key_device = "device";

    private CommonDevice mCommonDevice;

    /**
     * Both flags stay false when the device has no extra capabilities, which hides the
     * line-crossing row.
     */
    private boolean isSupportVideoGate;//是否支持虚拟围栏
    private boolean isSupportVideoGateByPd;//是否支持人形检测联动虚拟围栏

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_alarm_setting;
    }

    @Override
    public Class<AlarmSettingViewModel> getViewModel() {
        return AlarmSettingViewModel.class;
    }

    @Override
    public void initData() {
        // Only present when launched through startActivity; the lines below dereference it without
        // a null check.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);

        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.human_detect));

        if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            isSupportVideoGate = AbilityConfig.isSupport(mCommonDevice, "AlarmVG");
            isSupportVideoGateByPd = AbilityConfig.isSupport(mCommonDevice, "AlarmPdVG");

            if (AbilityConfig.isSupport(mCommonDevice, "VehicleElectricbicycle")) {// 区域侦测
                mViewBinding.tvRegionDetect.setText(getString(R.string.electric_vehicle_testing));
            } else {
                mViewBinding.tvRegionDetect.setText(getString(R.string.area_invasion));
            }
        }

        if (isSupportVideoGate || isSupportVideoGateByPd) {
            mViewBinding.llBondLineSet.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llBondLineSet.setVisibility(View.GONE);
        }

        checkDeviceState();
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());

        mViewBinding.llDeviceHuman.setOnClickListener(v -> {
            // Read from the cache at click time by iotId, not from the copy on mCommonDevice, so
            // capabilities cached after launch still count.
            String extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());

            // LAN devices always proceed; cloud devices are stopped with a toast when the cache
            // holds no capabilities.
            if (!mCommonDevice.isLanDevice() && TextUtils.isEmpty(extraCapabilities)) {
                Toast.makeText(AlarmSettingActivity.this, getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
                return;
            }

            RegionInvadeSetActivity3.startActivity(this, mCommonDevice);
        });

        mViewBinding.llBondLineSet.setOnClickListener(v -> {
            OverStepSetActivity2.startActivity(this, mCommonDevice);
        });

        mViewBinding.llMsgPush.setOnClickListener(v -> {
            MessagePushSetActivity.startActivity(this, mCommonDevice);
        });
    }

    public static void startActivity(Context ctx, CommonDevice mCommonDevice) {
        // Unsupported NVRs never reach the page: a toast is shown and no Intent is built.
        if (mCommonDevice.isNVR() && !mCommonDevice.isSupport) {
            Toast.makeText(ctx, ctx.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(ctx, AlarmSettingActivity.class);
        intent.putExtra(intent_key_device, mCommonDevice);
        // Only cloud devices take capabilities from the cache; LAN devices keep whatever the
        // object already carries.
        if (!mCommonDevice.isLanDevice()) {
            mCommonDevice.setExtraCapabilities(AbilityCache.getExtraCapabilities(mCommonDevice.getIotId()));
        }
        ctx.startActivity(intent);
    }

    private void checkDeviceState() {
        // offline device: show a hint, then leave the page
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, getString(R.string.device_offline_tips));
            new Handler(Looper.getMainLooper()).postDelayed(this::dismissTipAndFinish, 1500);
        }

        if (mCommonDevice.isLanDevice()) {
            mViewBinding.llDeviceHuman.setVisibility(View.VISIBLE);
            mViewBinding.llMsgPush.setVisibility(View.GONE);
        } else {
            // For cloud devices only the push row's visibility is set; llDeviceHuman keeps its
            // layout default.
            if (GlobalVariable.isOldDevice(mCommonDevice.getProductKey())) {
                mViewBinding.llMsgPush.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llMsgPush.setVisibility(View.GONE);
            }
        }
    }

    private void dismissTipAndFinish() {
        TipDialog.dismiss();
        finish();
    }

}
