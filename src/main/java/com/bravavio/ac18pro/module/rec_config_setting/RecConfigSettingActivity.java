/*
 * Settings screen for a device's recording options: it links to the storage-card and
 * recording-mode screens and, for non-LAN DEV_TYPE_ALI devices, shows and toggles a cloud storage
 * switch. startActivity checks support and attaches extra capabilities before launch. initData
 * reads the device back from the intent, closes the screen for offline cloud devices and starts
 * the switch query. registerViewModelObserver then binds the query result to the switch, using
 * VideoCameraSetViewModel rather than the screen's own view model.
 */
package com.bravavio.ac18pro.module.rec_config_setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityRecConfigSettingBinding;
import com.bravavio.ac18pro.module.rec_mode_set.RecModeSetActivity;
import com.bravavio.ac18pro.module.sdcard_set.SdcardSetActivity;
import com.bravavio.ac18pro.module.video_camera_set.VideoCameraSetViewModel;
import com.framework.common_lib.base.BaseActivity;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.suke.widget.SwitchButton;

public class RecConfigSettingActivity extends BaseActivity<ActivityRecConfigSettingBinding, RecConfigSettingViewModel> {

    /**
     * Created in initData only for non-LAN devices on DEV_TYPE_ALI, and null otherwise.
     */
    private VideoCameraSetViewModel cameraSetViewModel;
    private static final String intent_key_device= "device";
    private CommonDevice mCommonDevice;

    @Override
    public Class<RecConfigSettingViewModel> getViewModel() {
        return RecConfigSettingViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_rec_config_setting;
    }

    /**
     * An unsupported NVR device gets a toast and no launch. For any other device that is not on
     * the LAN, extra capabilities are looked up by IoT ID in AbilityCache before the screen
     * starts.
     */
    public static void startActivity(Context context, CommonDevice mCommonDevice){
        if (mCommonDevice.isNVR() && !mCommonDevice.isSupport) {
            Toast.makeText(context, context.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, RecConfigSettingActivity.class);
            intent.putExtra(intent_key_device, mCommonDevice);
            if (!mCommonDevice.isLanDevice()) {
                mCommonDevice.setExtraCapabilities(AbilityCache.getExtraCapabilities(mCommonDevice.getIotId()));
            }
            context.startActivity(intent);
        }
    }


    @Override
    public void initData() {
        // Must come first, because checkDeviceState and every later step read mCommonDevice.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.set_chanel_title));

        // Runs before the platform check below because it resets the cloud row to visible. The
        // reverse order would undo the hide for DEV_TYPE_LANG_TAO.
        checkDeviceState();

        if (!mCommonDevice.isLanDevice() && mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            cameraSetViewModel = new ViewModelProvider(this).get(VideoCameraSetViewModel.class);
            cameraSetViewModel.queryCloudStorageSwitch(mCommonDevice.getIotId());
        }
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
            mViewBinding.llCloudItem.setVisibility(View.GONE);
            mViewBinding.llRecordModeSet.setDividerDrawable(null);
        }
    }

    private void checkDeviceState() {
        // Visible is the default. LAN devices hide the cloud row, and a cloud device whose status
        // is anything other than 1 gets the offline tip, after which the screen closes 1.5 s
        // later.
        mViewBinding.llCloudItem.setVisibility(View.VISIBLE);
        if (mCommonDevice.isLanDevice()) {
            mViewBinding.llCloudItem.setVisibility(View.GONE);
        } else if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, getString(R.string.device_offline_tips));
            // After 1500 ms the task runs on the main thread, calls TipDialog.dismiss() and
            // finishes the activity.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500L);
        }
    }


    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // 存储卡管理
        mViewBinding.llSDCardSet.setOnClickListener(v -> SdcardSetActivity.startActivity(this, mCommonDevice, false));
        // 录制模式
        mViewBinding.llRecordModeSet.setOnClickListener(v -> RecModeSetActivity.startActivity(this, mCommonDevice));
        // 云空间存储
        mViewBinding.switchButton.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void onSwitchChanged(SwitchButton view, boolean isChecked) {
        // Only a user press sends a set request. The query observer's setChecked also fires this
        // listener, but the view is not pressed then, so the device's own state is not sent back
        // to it.
        if (view.isPressed()) {
            cameraSetViewModel.setCloudStorageSwitch(mCommonDevice.getIotId(), isChecked, null);
        }
    }

    private static void onSetCloudStorageSwitchState(Boolean state) {

    }


    @Override
    public void registerViewModelObserver() {
        // Same condition as initData's query, so observers are attached only when
        // cameraSetViewModel exists. Relies on mCommonDevice already being set.
        if (mCommonDevice.isLanDevice() || mCommonDevice.getPlatform() != CommonDevice.DEV_TYPE_ALI) {
            return;
        }
        cameraSetViewModel.queryCloudStorageSwitchSuccess.observe(this, response -> {
            boolean isSwitchOpen = response.getSwitchOn();

            mViewBinding.switchButton.setChecked(isSwitchOpen);
        });
        cameraSetViewModel.queryCloudStorageSwitchFailed.observe(this, errMsg -> {
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of failing.
            Toast.makeText(this, errMsg + "", Toast.LENGTH_SHORT).show();
        });

        cameraSetViewModel.setCloudStorageSwitchState.observe(this, RecConfigSettingActivity::onSetCloudStorageSwitchState);
    }
}
