/*
 * Shows the settings menu for one camera device passed in the launching intent and opens a
 * sub-settings screen for the chosen entry. initData reads the device and decides which menu rows
 * are visible. It then closes the screen after 1500 ms if the device status is not 1. Renaming
 * goes from an input dialog to BindDeviceViewModel, whose success and failure LiveData are handled
 * in registerViewModelObserver. That method needs bindDeviceViewModel, which is only created in
 * initData. newDevName carries the typed name from the dialog callback to the success observer.
 */
package com.bravavio.ac18pro.module.basic_setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityBasicSettingBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.power_manage.PowerSetActivity;
import com.bravavio.ac18pro.module.video_image_settings.VideoImgSettingsActivity;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

public class BasicSettingActivity extends BaseActivity<ActivityBasicSettingBinding, BasicSettingViewModel> {


    /**
     * The same key is written in startActivity and read in initData, so both sides must keep using
     * this constant.
     */
    private static final String intent_key_device = "device";
    private CommonDevice mCommonDevice; //摄像机设备

    private ProgressDialog waitDialog;
    private BindDeviceViewModel bindDeviceViewModel;
    /**
     * Assigned as soon as the input is non-empty, before the space and length checks, so a
     * rejected entry still replaces it; the success observer reads whatever value was stored last.
     */
    private String newDevName; //新的设备名称


    @Override
    public int getViewLayoutId() {
        return R.layout.activity_basic_setting;
    }

    @Override
    public Class<BasicSettingViewModel> getViewModel() {
        return BasicSettingViewModel.class;
    }


    @Override
    public void initData() {
        // Every other method dereferences mCommonDevice without a null check, so the screen must
        // be launched with this extra set, as startActivity does.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.set_chanel_title));

        showDefaultView();
        checkDeviceState();

        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage(getString(R.string.tip_waitting));

        // Scoped to this activity, so the rename LiveData observed later belongs to this screen's
        // instance.
        bindDeviceViewModel = new ViewModelProvider(this).get(BindDeviceViewModel.class);
    }

    /**
     * 检查设备状态
     */
    private void checkDeviceState() {
        //1.只允许可用设备能配置
        if (mCommonDevice.getStatus() != 1) {
            // For any status other than 1 the offline message is shown, and 1500 ms later the
            // screen closes, so no setting can be changed.
            WaitDialog.show(BasicSettingActivity.this, getString(R.string.device_offline_tips));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                BasicSettingActivity.this.finish();
            }, 1500);
        }
    }


    @Override
    public void initListener() {
        //返回事件
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());

        //1.重命名设备
        mViewBinding.llDeviceRename.setOnClickListener(v -> reNameDeviceName(mCommonDevice));

        //2.设备OSD标题
        mViewBinding.llDeviceTitle.setOnClickListener(v -> {
            OSDSettingsActivity.startActivity(this, mCommonDevice);
        });

        //  3.灯光设置
        mViewBinding.llLightControl.setOnClickListener(v -> {
            LightSetActivity.startActivity(this, mCommonDevice);
        });


        // 4.画面设置
        mViewBinding.llVideoImgSettings.setOnClickListener(v -> {
            VideoImgSettingsActivity.startActivity(this, mCommonDevice);
        });

        //设备音频设置
        mViewBinding.llDeviceAudio.setOnClickListener(v -> {
            AudioSetActivity.startActivity(this, mCommonDevice);
        });

        //电池管理
        mViewBinding.llDevicePowerManage.setOnClickListener(v -> {
            PowerSetActivity.startActivity(this, mCommonDevice);
        });

    }


    /**
     * 修改设备名称
     */
    private void reNameDeviceName(CommonDevice device) {
        InputDialog inputDialog = InputDialog.show(BasicSettingActivity.this,
                "",
                getString(R.string.tip_input_device_name),
                getString(R.string.ok),
                getString(R.string.cancel));
        // A null nickname is shown as an empty input.
        inputDialog.setInputText(device.getNickName() == null ? "" : device.getNickName());
        // Empty input shows a hint and returns false. Input containing a space, such as "front
        // cam", or longer than 40 characters shows a toast and returns true; a 41-character name
        // is rejected and a 40-character one passes. Only valid input sends the rename request and
        // then returns false.
        inputDialog.setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
            if (TextUtils.isEmpty(inputStr)) {
                ToastUtil.showShort(getString(R.string.tip_input_device_name));
                return false;
            } else {
                newDevName = inputStr;
                if (inputStr.contains(" ")) {
                    Toast.makeText(BasicSettingActivity.this, BasicSettingActivity.this.getString(R.string.tip_empty_space), Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (newDevName.length() > 40) {
                    Toast.makeText(BasicSettingActivity.this, BasicSettingActivity.this.getString(R.string.tip_device_name_too_long), Toast.LENGTH_LONG).show();
                    return true;
                }

                //开始 修改名称
                try {
                    if (waitDialog != null && !waitDialog.isShowing()) {
                        waitDialog.show();
                    }
                    // The flag is true only for devices whose platform equals DEV_TYPE_LANG_TAO;
                    // every other platform is sent as false.
                    boolean isPlatformOne = mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO;
                    bindDeviceViewModel.renameDeviceNickName(isPlatformOne,
                            device.getIotId(), newDevName);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.eTag(BindDeviceViewModel.TAG, "重命名失败：" + e.getLocalizedMessage());
                    Toast.makeText(BasicSettingActivity.this, BasicSettingActivity.this.getString(R.string.pre_point_rename_failed), Toast.LENGTH_SHORT).show();
                    waitDialog.dismiss();
                }
            }
            return false;
        });

    }

    @Override
    public void registerViewModelObserver() {
        // On success the new name is written to this screen's device copy and to the global device
        // entry with the same iotId, so other screens that read the global list see it.
        bindDeviceViewModel.renameDeviceSuccess.observe(this, result -> {
            waitDialog.dismiss();
            Toast.makeText(this, getString(R.string.operation_success), Toast.LENGTH_SHORT).show();
            mCommonDevice.setNickName("" + newDevName);

            GlobalVariable.getDeviceByIotId(mCommonDevice.getIotId()).setNickName("" + newDevName);
            //更新标题栏上的名称
            mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-" + getString(R.string.camera_set_title));

            //更新设备列表
            EventBusManager.devListFreshLiveData.postValue(60);

            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        });

        // The error message itself is not shown; a fixed prompt asking for another name is
        // displayed instead.
        bindDeviceViewModel.renameDeviceFailedMsg.observe(this, errorMsg -> {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }

            Toast.makeText(this, getString(R.string.tip_another_name), Toast.LENGTH_LONG).show();
        });

    }

    /**
     * 根据设备显示默认界面
     */
    private void showDefaultView() {

        //1. lan 设备就过滤掉 云设备的选项
        if (mCommonDevice.isLanDevice()) {
            // LAN devices get OSD title, light, picture and audio rows; rename and power stay
            // hidden here, and power can only be turned on by the battery check at the end.
            mViewBinding.llDeviceRename.setVisibility(View.GONE);
            mViewBinding.llDeviceTitle.setVisibility(View.VISIBLE);
            mViewBinding.llLightControl.setVisibility(View.VISIBLE);
            mViewBinding.llVideoImgSettings.setVisibility(View.VISIBLE);
            mViewBinding.llDeviceAudio.setVisibility(View.VISIBLE);
            mViewBinding.llDevicePowerManage.setVisibility(View.GONE);
        } else {
            // All rows are hidden first, so each branch below only has to turn on the rows it
            // supports.
            mViewBinding.llDeviceRename.setVisibility(View.GONE);
            mViewBinding.llDeviceTitle.setVisibility(View.GONE);
            mViewBinding.llLightControl.setVisibility(View.GONE);
            mViewBinding.llVideoImgSettings.setVisibility(View.GONE);
            mViewBinding.llDeviceAudio.setVisibility(View.GONE);
            mViewBinding.llDevicePowerManage.setVisibility(View.GONE);



            if (mCommonDevice.isNVR()) {
                //如果是nvr 要根据通道设置，那就只隐藏一些数据


                //2. 枪球
                if (mCommonDevice.isGunBall()) {
                    // Gun-ball NVR devices get all rows except power. A non-gun-ball NVR device
                    // that is not a sub-device gets rename only. A sub-device gets every row
                    // except rename and power.
                    mViewBinding.llDeviceRename.setVisibility(View.VISIBLE);
                    mViewBinding.llDeviceTitle.setVisibility(View.VISIBLE);
                    mViewBinding.llLightControl.setVisibility(View.VISIBLE);
                    mViewBinding.llVideoImgSettings.setVisibility(View.VISIBLE);
                    mViewBinding.llDeviceAudio.setVisibility(View.VISIBLE);
                }
                //3.支持重命名
                else if (!mCommonDevice.getSubDevice()){
                    mViewBinding.llDeviceRename.setVisibility(View.VISIBLE);
                }
                else {
                    mViewBinding.llDeviceTitle.setVisibility(View.VISIBLE);
                    mViewBinding.llLightControl.setVisibility(View.VISIBLE);
                    mViewBinding.llVideoImgSettings.setVisibility(View.VISIBLE);
                    mViewBinding.llDeviceAudio.setVisibility(View.VISIBLE);
                }
            } else {
                //1. 设备支持重命名
                mViewBinding.llDeviceRename.setVisibility(View.VISIBLE);
                // Non-NVR cloud devices get rename, OSD title, light, picture and audio.
                mViewBinding.llDeviceTitle.setVisibility(View.VISIBLE);
                mViewBinding.llLightControl.setVisibility(View.VISIBLE);
                mViewBinding.llVideoImgSettings.setVisibility(View.VISIBLE);
                mViewBinding.llDeviceAudio.setVisibility(View.VISIBLE);
            }


            if (!mCommonDevice.isSettingsSupport()){
                // This overrides the branches above. For example, an NVR sub-device without
                // settings support ends up with only the rename row, even though its branch hid
                // rename.
                mViewBinding.llDeviceRename.setVisibility(View.VISIBLE);
                mViewBinding.llDeviceTitle.setVisibility(View.GONE);
                mViewBinding.llLightControl.setVisibility(View.GONE);
                mViewBinding.llVideoImgSettings.setVisibility(View.GONE);
                mViewBinding.llDeviceAudio.setVisibility(View.GONE);
            }



        }

        //电池模式
        if (mCommonDevice.isSettingsSupport() && AbilityConfig.isSupport(mCommonDevice, "battery_mode")) {
            // This check also runs for LAN devices. The power row appears only when settings are
            // supported and the "battery_mode" ability is present.
            mViewBinding.llDevicePowerManage.setVisibility(View.VISIBLE);
        } else {
            // Without the power row, the audio row is last, so its divider is removed.
            mViewBinding.llDeviceAudio.setDividerDrawable(null);
        }



    }


    public static void startActivity(Context context, CommonDevice commonDevice) {
        // Only NVR devices are checked against isSupport; non-NVR devices always open the screen.
        if (commonDevice.isNVR() && !commonDevice.isSupport){
            Toast.makeText(context, context.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, BasicSettingActivity.class);
        // The device is put into the intent as a Serializable and read back in initData under the
        // same key.
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }
}
