/*
 * Shows and edits one device switch, WeakLightSwitch, through a CwPanelDeviceHelper. startActivity
 * passes the device in the intent, and initData reads it back. If the device is not online the
 * screen closes; otherwise the device properties are fetched behind a loading dialog. The value
 * found is applied to the switch, and only after that is the change listener attached, so later
 * toggles are sent back to the device by saveData, with a toast showing the result.
 */
package com.bravavio.ac18pro.module.power_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityPowerManagerBinding;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.alibaba.fastjson.JSONPath;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.suke.widget.SwitchButton;

import java.util.Objects;

public class PowerSetActivity extends BaseActivity<ActivityPowerManagerBinding, PowerSetViewModel> {
    private static final String TAG = "PowerSetActivity";

    /**
     * Intent extra key for the device, shared by startActivity and initData.
     */
    private final static String intent_key_device = "device";
    private CommonDevice mCommonDevice;

    private IosLoadingDialog iosLoadingDialog;

    /**
     * Status 1 is treated as online; any other status shows the offline tip and closes the screen
     * after 1500 ms.
     */
    private void checkDeviceState() {
        int deviceStatus = mCommonDevice.getStatus();
        if (deviceStatus != 1) { //设备不在线，不允许进入设置
            WaitDialog.show(this, getResources().getString(R.string.device_offline_tips));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    TipDialog.dismiss();
                    finish();
                }
            }, 1500);
        }
    }

    /**
     * The helper must exist before realLoadData and saveData use it.
     */
    private void getPowerData() {
        deviceHelper = new CwPanelDeviceHelper(this, this.mCommonDevice);
        // 获取数据
        this.realLoadData();
    }

    /**
     * Does nothing when the dialog was never created or is no longer showing.
     */
    private void hideProgressDialog() {
        if (iosLoadingDialog != null) {
            if (iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Created in getPowerData and used for both the read and the write.
     */
    private CwPanelDeviceHelper deviceHelper;

    /**
     * Checked here as well: an offline device gets a toast and the activity finishes without
     * sending any request.
     */
    private void realLoadData() {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getResources().getString(R.string.offline));
            finish();
            return;
        }
        if (iosLoadingDialog == null) {
            iosLoadingDialog = new IosLoadingDialog(this);
        }

        showProgressDialog();
        deviceHelper.getProperties(new EasyResponse() {
            @Override
            public void onResp(CommonDevice device, boolean isFetchSuccess, Object userBody) {
                if (isFetchSuccess) {
                    // 不同平台的属性路径不同
                    int platform = device.getPlatform();
                    String perSuffix = "";
                    String sufSuffix = "";
                    // Platform 1 reads $.WeakLightSwitch; any other platform reads
                    // $.data.WeakLightSwitch.value.
                    if (platform == 1) {
                        perSuffix = "$";
                        sufSuffix = "";
                    } else {
                        perSuffix = "$.data";
                        sufSuffix = ".value";
                    }
                    Object weakLightSwitch = JSONPath.eval(userBody, perSuffix + ".WeakLightSwitch" + sufSuffix);
                    Objects.toString(weakLightSwitch);
                    // Only an Integer value updates the switch, with 1 meaning checked and any
                    // other number unchecked. If the value is missing or of another type, the
                    // switch is left as it is and no listener is registered, so toggling it sends
                    // nothing.
                    if (weakLightSwitch != null && weakLightSwitch instanceof Integer) {
                        int vWeakLightSwitch = (int) weakLightSwitch;
                        boolean checked = vWeakLightSwitch == 1;
                        mViewBinding.sbEnableSuperPower.setChecked(checked);
                        // 延时注册开关监听
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                registerSwitchListener();
                            }
                        }, 800);
                    }
                } else {
                    // A failed read closes the screen; the dialog is hidden on both paths just
                    // below.
                    ToastUtil.showShort(getResources().getString(R.string.get_device_info_timeout));
                    finish();
                }
                hideProgressDialog();
            }
        });
    }

    public static void startActivity(Context context, CommonDevice device) {
        // NVR devices without isSupport get a toast, and the screen is not opened.
        if (device.isNVR() && !device.isSupport) {
            Toast.makeText(context, context.getResources().getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, PowerSetActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    private void registerSwitchListener() {
        mViewBinding.sbEnableSuperPower.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                saveData();
            }
        });
    }

    private void saveData() {
        // Sends 1 or 0 from the switch's current state; on failure only a toast is shown and the
        // switch keeps its new position.
        deviceHelper.setWeakLightSwitch(mViewBinding.sbEnableSuperPower.isChecked() ? 1 : 0, new EasyResponse() {
            @Override
            public void onResp(CommonDevice device, boolean isFetchSuccess, Object userBody) {
                if (isFetchSuccess) {
                    ToastUtil.showShort(getString(R.string.save_device_config_success));
                } else {
                    ToastUtil.showShort(getString(R.string.save_device_config_error));
                }
            }
        });
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_power_manager;
    }

    @Override
    public Class<PowerSetViewModel> getViewModel() {
        return PowerSetViewModel.class;
    }

    @Override
    public void initData() {
        // The device is read here before checkDeviceState and getPowerData, which both dereference
        // it.
        mViewBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.static_power_manager));
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        checkDeviceState();
        getPowerData();
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(this::onBackClick);
    }

    private void showProgressDialog() {
        // The null and isShowing checks make repeated show calls no-ops.
        if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
    }
}
