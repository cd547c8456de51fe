/*
 * Shows the settings screen for one device passed in the launch intent, and sends each settings
 * row to its own screen. On start it reads the device, hides rows that the device's ownership or
 * support flags rule out, builds the delete-code dialog, then asks the device for system info.
 * DEV_TYPE_ALI devices are asked through a PanelDevice, and all others through a shared LiveData
 * reply stream. A good reply fills in the model and version; for owned, non-sub devices it then
 * runs a firmware check that can show a red dot. Renaming and unbinding go through view models
 * whose LiveData results are observed here.
 */
package com.bravavio.ac18pro.module.nvr_setting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityNvrSettingBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.device_service.DeviceServiceActivity;
import com.bravavio.ac18pro.module.firmware_update.FirmWareUpdateViewModel;
import com.bravavio.ac18pro.module.firmware_update.bean.CheckFirmwareRsp;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.nvr_channel_setting.NvrChannelSettingActivity;
import com.bravavio.ac18pro.module.nvr_safe_set.NvrSafeSetActivity;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.nvr_alarm_push_setting.NvrAlarmPushSettingActivity;
import com.bravavio.ac18pro.module.share_tran_setting.ShareTranSettingActivity;
import com.bravavio.ac18pro.module.video_recorder_set.VideoRecorderSetViewModel;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.xnumberkeyboard.android.OnNumberKeyboardListener;
import com.xnumberkeyboard.android.XNumberKeyboardView;

import java.util.ArrayList;

/**
 * registerViewModelObserver reads bindDeviceViewModel, which initData creates, and the two view
 * models that getViewModel creates, so both of those must run before it.
 */
public class NvrSettingActivity extends BaseActivity<ActivityNvrSettingBinding, NvrSettingViewModel> {
    public static final String TAG = NvrSettingActivity.class.getSimpleName();
    /**
     * Shown while a rename request is pending and dismissed by either rename observer.
     */
    private ProgressDialog waitDialog;
    /**
     * Holds the last name sent for renaming, so the success observer can apply it once the rename
     * completes.
     */
    private String newDevName;
    private BindDeviceViewModel bindDeviceViewModel;
    /**
     * Extra key shared by startActivity, which writes the device, and initData, which reads it
     * back.
     */
    private static final String intent_key_device = "device";
    private CommonDevice mCommonDevice;
    /**
     * Set only on the DEV_TYPE_ALI path of loadData; realLoadData reads it only on that same path.
     */
    private PanelDevice panelDevice;
    /**
     * Kept so realLoadData registers its LiveData observer once, even if it is called again.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;
    private TextView tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvDelVerification, tvCancel;
    private XNumberKeyboardView numberKeyboardView;
    private LinearLayout llVerificationCodeError;
    /**
     * Count of keypad digits placed in the four code boxes; the keypad listener keeps it between 0
     * and 4.
     */
    private int inputCount;
    /**
     * Built once in initDeleteDialogView and reused for every delete attempt; onStop relies on it
     * being non-null.
     */
    private AlertDialog alertDialog;
    /**
     * Replaced on each showLoading call; hideLoading dismisses whichever dialog was stored last.
     */
    private Dialog loadingDialog;
    private VideoRecorderSetViewModel videoRecorderSetViewModel;
    private FirmWareUpdateViewModel firmWareUpdateViewModel;
    /**
     * Stays null unless the firmware check reports TO_BE_UPGRADED; the advanced-settings row
     * chooses its launch variant from this field.
     */
    private CheckFirmwareRsp mCheckFirmwareRsp;

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_nvr_setting;
    }

    @Override
    public Class<NvrSettingViewModel> getViewModel() {
        // Creates the two extra view models as a side effect of returning the class; the unbind
        // observers and the firmware check read these fields.
        videoRecorderSetViewModel = new ViewModelProvider(this).get(VideoRecorderSetViewModel.class);
        firmWareUpdateViewModel = new ViewModelProvider(this).get(FirmWareUpdateViewModel.class);
        return NvrSettingViewModel.class;
    }

    @Override
    public void initData() {
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage(getString(R.string.tip_waitting));

        // The device extra is required, because the lines that follow use it without a null check.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.set_chanel_title));
        mViewBinding.tvDeviceNickName.setText("" + mCommonDevice.getNickName());

        bindDeviceViewModel = new ViewModelProvider(this).get(BindDeviceViewModel.class);
        // Must run before loadData, and before any onStop, because it builds the alertDialog that
        // onStop dismisses.
        showDefaultView();
        loadData();
    }

    private void checkFirmwareUpdate() {
        // Only devices the user owns (getOwned() == 1) that are not sub-devices get checked; in
        // every other case the red dot stays hidden and mCheckFirmwareRsp stays null.
        if (mCommonDevice.getOwned() != 1 || mCommonDevice.getSubDevice()) {
            return;
        }
        // The result is passed through runOnUiThread, so the red-dot view is changed on the main
        // thread whichever thread the callback uses.
        firmWareUpdateViewModel.checkFirmwareUpdate(mCommonDevice, (success, checkFirmwareRsp, msg) -> runOnUiThread(() -> setRedPointIfUpgradable(success, checkFirmwareRsp)));
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.llDeviceRename.setOnClickListener(v -> {
            reNameDeviceName(mCommonDevice);
        });
        mViewBinding.llChannelSet.setOnClickListener(v -> {
            NvrChannelSettingActivity.startActivity(NvrSettingActivity.this, mCommonDevice);
        });
        mViewBinding.llSafeSet.setOnClickListener(v -> {
            NvrSafeSetActivity.startActivity(NvrSettingActivity.this, mCommonDevice);
        });
        mViewBinding.llPushSet.setOnClickListener(v -> {
            NvrAlarmPushSettingActivity.startActivity(NvrSettingActivity.this, mCommonDevice);
        });
        mViewBinding.llShareTranSet.setOnClickListener(v -> {
            ShareTranSettingActivity.startActivity(NvrSettingActivity.this, mCommonDevice);
        });
        // The firmware response is passed on only when the check found an upgrade; otherwise the
        // variant without it is started.
        mViewBinding.llAdvanceSet.setOnClickListener(v -> {
            if (mCheckFirmwareRsp != null) {
                AdvanceSettingActivity.startActivity(NvrSettingActivity.this, mCommonDevice, mCheckFirmwareRsp);
            } else {
                AdvanceSettingActivity.startActivity(NvrSettingActivity.this, mCommonDevice);
            }
        });
        mViewBinding.llDeviceService.setOnClickListener(v -> {
            DeviceServiceActivity.startActivity(NvrSettingActivity.this, mCommonDevice);
        });
        // Deletion takes two steps: a yes/no dialog, then the four-digit code dialog.
        mViewBinding.btnDeleteDevice.setOnClickListener(v -> {
            deleteDevice();
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the code dialog when the screen leaves the foreground, so it is not left open
        // behind other screens.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void registerViewModelObserver() {
        // On success the new name goes into the local device copy, the global device entry found
        // by iotId, and the label.
        bindDeviceViewModel.renameDeviceSuccess.observe(this, aString -> {
            waitDialog.dismiss();
            Toast.makeText(NvrSettingActivity.this, getString(R.string.operation_success), Toast.LENGTH_SHORT).show();
            mCommonDevice.setNickName("" + newDevName);
            GlobalVariable.getDeviceByIotId(mCommonDevice.getIotId()).setNickName("" + newDevName);
            mViewBinding.tvDeviceNickName.setText("" + mCommonDevice.getNickName());

            //通知其他界面更新昵称
            EventBusManager.devListFreshLiveData.postValue(60);

            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        });

        // The failure text from the view model is not shown; a fixed string resource is shown in
        // its place.
        bindDeviceViewModel.renameDeviceFailedMsg.observe(this, aString -> {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Toast.makeText(NvrSettingActivity.this, getString(R.string.tip_another_name), Toast.LENGTH_LONG).show();
        });

        // For devices not owned by the user, each channel is also unbound, and then the user goes
        // back to HomeActivity. goHome is called right after the channel loop, without waiting for
        // those unbind results.
        videoRecorderSetViewModel.unBindDeviceSuccess.observe(this, s -> {
            hideLoading();
            Toast.makeText(NvrSettingActivity.this, s, Toast.LENGTH_SHORT).show();
            if (mCommonDevice.getOwned() != 1) {
                deleteSubDevice(mCommonDevice);
            }
            goHome(this);
            finish();
        });

        // Only the loading dialog is closed; the code dialog and its four entered digits stay as
        // they were.
        videoRecorderSetViewModel.unBindDeviceFailed.observe(this, s -> {
            hideLoading();
            Toast.makeText(NvrSettingActivity.this, s, Toast.LENGTH_SHORT).show();
        });
    }

    private void deleteDevice() {
        // The yes/no prompt includes the device nickname; OK opens the code dialog before this
        // prompt is dismissed.
        MessageDialog.show(this, getString(R.string.tip), getString(R.string.do_you_delete_this_device, mCommonDevice.getNickName()),
                getString(R.string.ok), getString(R.string.cancel))
                .setOnCancelButtonClickListener(NvrSettingActivity::dismissDeleteDialog)
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    realDeleteDeviceDialog();
                    baseDialog.doDismiss();
                    return false;
                });

    }


    /**
     * 关闭nvr 解绑时把通道也给解绑
     */
    private void deleteSubDevice(CommonDevice commonDevice) {
        // A null device or a missing channel list unbinds nothing.
        if (commonDevice == null || commonDevice.getChannelList() == null)
            return;
        ArrayList<CommonDevice> subDevices = commonDevice.getChannelList();
        for (int i = 0; i < subDevices.size(); i++) {
            CommonDevice subDevice = subDevices.get(i);
            // Null channel entries and channels with an empty iotId are skipped, not sent.
            if (subDevice == null || TextUtils.isEmpty(subDevice.getIotId()))
                continue;
            videoRecorderSetViewModel.unBindDeviceNoState(subDevice.getIotId());
        }

    }

    private void goHome(Context ctx) {
        Intent intent = new Intent(ctx, HomeActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity in the task is brought forward,
        // the activities above it are cleared, and it receives this intent instead of being
        // recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data_refresh_intent_type_key", 61);
        ctx.startActivity(intent);
    }

    private void showDefaultView() {

        // The red dot stays hidden until setRedPointIfUpgradable finds an upgrade.
        mViewBinding.viewRedPoint.setVisibility(View.GONE);

        initDeleteDialogView();
        mViewBinding.llDeviceRename.setVisibility(View.VISIBLE);

        // Owned devices show the share row. For other devices the share row is hidden, and when
        // either support flag is false the channel, safe, push, share and advanced rows are hidden
        // too. Rename, device service and delete always stay visible.
        if (mCommonDevice.getOwned() == 1) {
            mViewBinding.llShareTranSet.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llShareTranSet.setVisibility(View.GONE);

            if (!mCommonDevice.isSettingsSupport() || !mCommonDevice.isSupport) {
                mViewBinding.llChannelSet.setVisibility(View.GONE);
                mViewBinding.llSafeSet.setVisibility(View.GONE);
                mViewBinding.llPushSet.setVisibility(View.GONE);
                mViewBinding.llShareTranSet.setVisibility(View.GONE);
                mViewBinding.llAdvanceSet.setVisibility(View.GONE);
            }
        }
    }

    private void reNameDeviceName(CommonDevice commonDevice) {
        InputDialog inputDialog = InputDialog.show(this, "", getString(R.string.tip_input_device_name), getString(R.string.ok), getString(R.string.cancel));
        // The input is pre-filled with the current nickname, or left empty when it is null.
        inputDialog.setInputText(commonDevice.getNickName() == null ? "" : commonDevice.getNickName());
        inputDialog.setOnOkButtonClickListener((dialog, v, inputStr) -> {
            return onRenameInputConfirmed(commonDevice, dialog, v, inputStr);
        });
    }

    /**
     * Checks the typed name before sending it. Empty input shows a tip and returns false. A name
     * with a space (for example "my cam") or longer than 40 characters (41 fails, 40 passes) shows
     * a toast and returns true. Any name that passes the checks starts the rename and returns
     * false. The do/while(false) runs once and only gives the early returns a block.
     */
    private boolean onRenameInputConfirmed(CommonDevice commonDevice, BaseDialog dialog, View emitView, String inputStr) {
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtil.showShort(getString(R.string.tip_input_device_name));
        } else {
            do {
                newDevName = inputStr;
                if (newDevName.contains(" ")) {
                    Toast.makeText(this, getString(R.string.tip_empty_space), Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (newDevName.length() > 40) {
                    Toast.makeText(this, getString(R.string.tip_device_name_too_long), Toast.LENGTH_LONG).show();
                    return true;
                }

                try {
                    if (waitDialog != null && !waitDialog.isShowing()) {
                        waitDialog.show();
                    }
                    // The first argument is true only for DEV_TYPE_LANG_TAO. The platform comes
                    // from mCommonDevice and the iotId from the parameter; in the one call shown
                    // they are the same object.
                    bindDeviceViewModel.renameDeviceNickName(mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO, commonDevice.getIotId(), newDevName);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.eTag(BindDeviceViewModel.TAG, "重命名失败：" + e.getLocalizedMessage());
                    Toast.makeText(this, getString(R.string.pre_point_rename_failed), Toast.LENGTH_SHORT).show();
                    waitDialog.dismiss();
                }
            } while (false);
        }
        return false;
    }

    private void loadData() {
        // The spinner is shown only when getStatus() is 1; the later hide calls run either way.
        if (mCommonDevice.getStatus() == 1) {
            mViewBinding.waitSpinView.show();
        }
        // A DEV_TYPE_ALI device needs its PanelDevice from the global map keyed by iotId. If it is
        // missing, a toast is shown and nothing is requested. If it is not yet initialized, it is
        // initialized first; a failed init closes the screen, and a good one goes on to
        // realLoadData.
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
            if (panelDevice == null) {
                Toast.makeText(this, getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!panelDevice.isInit()) {
                panelDevice.init(this, (c, data) -> {
                    if (!c) {
                        ToastUtil.showShort(getString(R.string.get_device_info_timeout));
                        finish();
                    } else {
                        realLoadData();
                    }
                });
            } else {
                realLoadData();
            }
        } else {
            realLoadData();
        }
    }

    private void realLoadData() {
        LogUtils.dTag("xtm", "reqXml:");
        // Builds the system-info request with command 1012; the same number identifies the reply
        // on both transport paths.
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(
                -1,
                "SYSTEM_CONTROL_MESSAGE",
                1012,
                "");

        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            LogUtils.dTag("xtm", "messages:" + reqXml + ",device iotId:" + mCommonDevice.getIotId() + ",panelDevice iotId:" + panelDevice.getIotId());
            // The DEV_TYPE_ALI path gets a direct callback with a parsed SystemInfoResponse. On
            // failure it shows the failure text and the model from the device, and hides the
            // spinner.
            PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 1012,
                    (isSuccess, bean) -> {
                        if (isSuccess) {
                            loadConfigToUI((SystemInfoResponse) bean);
                            checkFirmwareUpdate();
                        } else {
                            LogUtils.dTag(TAG, "nvr版本信息获取失败");
                            mViewBinding.tvDeviceVersion.setText(getString(R.string.nvr_info_get_failed));
                            mViewBinding.tvDeviceType.setText(mCommonDevice.getDeviceModel());
                            mViewBinding.waitSpinView.hide();
                        }
                    });
        } else {
            if (currentActiveObserver == null) {
                // Replies for many commands share the LiveData stream, so only those with cmd 1012
                // are used; a null value is treated as a failed request.
                currentActiveObserver = lanSettingExchangeResult -> {
                    if (lanSettingExchangeResult != null) {
                        if (lanSettingExchangeResult.cmd == 1012) {
                            mViewBinding.waitSpinView.hide();
                            loadConfigToUI(SystemInfoResponse.parseSystemVersionInfoData(lanSettingExchangeResult.response));
                            checkFirmwareUpdate();
                        }
                    } else {
                        LogUtils.dTag(TAG, "nvr版本信息获取失败");
                        mViewBinding.tvDeviceVersion.setText(getString(R.string.nvr_info_get_failed));
                        mViewBinding.tvDeviceType.setText(mCommonDevice.getDeviceModel());
                    }
                };
                // Written out in full because another class of the same simple name,
                // EventBusManager, is imported. The observer is bound to this activity's lifecycle
                // and is registered before the request is sent.
                com.bravavio.ac18pro.util.protocol.livedata.EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
            }
            // Sends the same request over the shared channel; the reply comes back through the
            // observer above.
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), reqXml, 0);
        }
    }

    public void setRedPointIfUpgradable(boolean isSuccess, CheckFirmwareRsp checkFirmwareRsp) {
        // Only the TO_BE_UPGRADED status stores the response and shows the red dot; any other
        // status leaves both as they were.
        if ("TO_BE_UPGRADED".equals(checkFirmwareRsp.getStatus())) {
            mCheckFirmwareRsp = checkFirmwareRsp;
            mViewBinding.viewRedPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides a missing marker, a null anywhere along the getXmlTopsee chain also ends up in the
     * catch.
     */
    private void loadConfigToUI(SystemInfoResponse systemInfoResponse) {
        try {
            // Example: "M1 V2.0.1 build 7" gives " V" at 2 and " build" at 9, so the model is "M1"
            // and the version is "V2.0.1" after trim. If either marker is missing, indexOf returns
            // -1 and substring throws. The catch then shows the failure text and hides the
            // spinner.
            String fileSystemVersion = systemInfoResponse.getXmlTopsee().getMessageBody().getResponseParam().getFileSystemVersion();
            int nStartIndex = fileSystemVersion.indexOf(" V");
            int nEndIndex = fileSystemVersion.indexOf(" build");
            String ajCameraModel = fileSystemVersion.substring(0, nStartIndex);
            String nvrFirmwareVersion = fileSystemVersion.substring(nStartIndex, nEndIndex).trim();

            // Each label is a string-resource prefix followed by the parsed value.
            mViewBinding.tvDeviceVersion.setText(getResources().getString(R.string.dev_version) + nvrFirmwareVersion);
            mViewBinding.tvDeviceType.setText(getResources().getString(R.string.mbnet_model) + ajCameraModel);

            mViewBinding.waitSpinView.hide();
        } catch (Exception e) {
            e.printStackTrace();
            mViewBinding.tvDeviceVersion.setText(getString(R.string.nvr_info_get_failed));
            mViewBinding.tvDeviceType.setText(mCommonDevice.getDeviceModel());
            mViewBinding.waitSpinView.hide();
        }
    }

    /**
     * Static so it can serve as a method reference for the cancel button; it only dismisses the
     * dialog.
     */
    private static boolean dismissDeleteDialog(BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        return false;
    }


    private void initDeleteDialogView() {
        // Inflated once with no parent; the looked-up views are kept in fields so the keypad
        // listener can update them later.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_del_dev_custom, null);
        numberKeyboardView = dialogView.findViewById(R.id.view_keyboard);
        tvDelVerification = dialogView.findViewById(R.id.tv_del_verification);
        llVerificationCodeError = dialogView.findViewById(R.id.ll_verification_code_error);
        tvNumber1 = dialogView.findViewById(R.id.tvNumber1);
        tvNumber2 = dialogView.findViewById(R.id.tvNumber2);
        tvNumber3 = dialogView.findViewById(R.id.tvNumber3);
        tvNumber4 = dialogView.findViewById(R.id.tvNumber4);
        tvCancel = dialogView.findViewById(R.id.tv_cancel_dev);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(dialogView);
        alertDialog = alertBuilder.create();
        // A transparent window background lets the custom layout's own shape show through the
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }

    /**
     * Builds four decimal digits, each from Math.random()*10 truncated to 0..9, kept as text so
     * leading zeros stay. For example, random values 0.07, 0.51, 0.99 and 0.3 give "0593".
     */
    private String randomCode() {
        String code = "";
        for (int i = 0; i < 4; i++) {
            code += (int) (Math.random() * 10) + "";
        }
        return code;
    }


    /**
     * Creates a new dialog on each call and also stores it in loadingDialog; an empty msg keeps
     * the layout's own text.
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字

        if (!TextUtils.isEmpty(msg)) {
            tipTextView.setText(msg);// 设置加载信息
        }
        loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(true);// 是否可以按“返回键”消失
        loadingDialog.setCanceledOnTouchOutside(false);// 点击加载框以外的区域
        loadingDialog.setContentView(v);// 设置布局
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return loadingDialog;
    }

    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, NvrSettingActivity.class);
        intent.putExtra(intent_key_device, device);
        // The device must be non-null: its extra capabilities are looked up in AbilityCache by
        // iotId and set on it before launch.
        device.setExtraCapabilities(AbilityCache.getExtraCapabilities(device.getIotId()));
        context.startActivity(intent);
    }

    //删除设备的动画
    private void showLoading() {
        String unbindDeviceWaiting = getString(R.string.unbind_device_waiting);
        // Each delete attempt builds a fresh loading dialog, which replaces the one stored
        // earlier.
        loadingDialog = createLoadingDialog(this, unbindDeviceWaiting);
        loadingDialog.show();// 显示
    }

    //隐藏删除设备的动画
    private void hideLoading() {
        // loadingDialog is null until the first delete attempt, so the check prevents a crash when
        // unbind results arrive without it.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Shows a new code each time OK is tapped. The boxes and the count are reset only when the
     * dialog is not already showing. The keypad listener is replaced on each call.
     */
    private void realDeleteDeviceDialog() {
        String code = randomCode();
        tvDelVerification.setText(code);
        if (!alertDialog.isShowing()) {
            inputCount = 0;
            tvNumber1.setText("");
            tvNumber2.setText("");
            tvNumber3.setText("");
            tvNumber4.setText("");
            alertDialog.show();
        }
        numberKeyboardView.setOnNumberKeyboardListener(new OnNumberKeyboardListener() {
            @Override
            public void onNumberKey(int keycode, String insert) {
                if (keycode == -12) {//回退
                    llVerificationCodeError.setVisibility(View.INVISIBLE);
                    // Backspace clears the highest filled box and lowers the count by one; at zero
                    // the count just stays 0. It also hides the error row.
                    if (inputCount == 4) {
                        tvNumber4.setText("");
                        inputCount -= 1;
                    } else if (inputCount == 3) {
                        tvNumber3.setText("");
                        inputCount -= 1;
                    } else if (inputCount == 2) {
                        tvNumber2.setText("");
                        inputCount -= 1;
                    } else if (inputCount == 1) {
                        tvNumber1.setText("");
                        inputCount -= 1;
                    } else {
                        inputCount = 0;
                    }
                } else if (keycode >= (int) '0' && keycode <= (int) '9') {// 48-》0，57-》9
                    // A digit fills the next box. A fifth digit makes the count 5, which the final
                    // else sets back to 4, so the digit is ignored.
                    inputCount += 1;
                    if (inputCount == 1) {
                        tvNumber1.setText(insert);
                    } else if (inputCount == 2) {
                        tvNumber2.setText(insert);
                    } else if (inputCount == 3) {
                        tvNumber3.setText(insert);
                    } else if (inputCount == 4) {
                        tvNumber4.setText(insert);
                        // Compares each box with the matching character of the code shown on
                        // screen. For code "0593", typing 0,5,9,3 starts unbinding; typing 0,5,9,4
                        // shows the error row until backspace clears box 4.
                        String verification = tvDelVerification.getText().toString();
                        if (("" + verification.charAt(0)).equals(tvNumber1.getText().toString()) &&
                                ("" + verification.charAt(1)).equals(tvNumber2.getText().toString()) &&
                                ("" + verification.charAt(2)).equals(tvNumber3.getText().toString()) &&
                                ("" + verification.charAt(3)).equals(tvNumber4.getText().toString())) {
                            showLoading();
                            videoRecorderSetViewModel.unBindDevice(NvrSettingActivity.this, mCommonDevice);
                        } else {
                            llVerificationCodeError.setVisibility(View.VISIBLE);
                        }

                    } else {
                        inputCount = 4;
                    }
                }
                LogUtils.d("xtm", "keycode:" + keycode + ",insert:" + insert);
            }
        });

        // Cancel only hides the dialog; the digits stay until realDeleteDeviceDialog reopens it
        // and resets them.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
