/*
 * Shows the settings menu for one camera or NVR channel passed in the intent, and fills in its
 * model and firmware version by querying the device. There are three query paths. LAN devices ask
 * through FunclibAgent and reply on LanDeviceManager live data. Ali-platform devices first init a
 * PanelDevice, then send XML through PrivateProtocolUtil2. Other cloud devices send XML through
 * LtProtocolUtil and get the reply on EventBusManager live data. The helper callback, observer and
 * click-listener classes each carry an integer id that routes back to one package-private method
 * here. Cloud devices can also be unbound after retyping a random four-digit code, and a red dot
 * appears when a firmware check reports an update.
 */
package com.bravavio.ac18pro.module.ipc_setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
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
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.databinding.ActivityIpcSettingBinding;
import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSettingActivity;
import com.bravavio.ac18pro.module.basic_setting.BasicSettingActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetViewModel;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanReq;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanRsp;
import com.bravavio.ac18pro.module.device_service.DeviceServiceActivity;
import com.bravavio.ac18pro.module.firmware_update.FirmWareUpdateViewModel;
import com.bravavio.ac18pro.module.firmware_update.bean.CheckFirmwareRsp;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.ptz_config.PtzConfigActivity;
import com.bravavio.ac18pro.module.rec_config_setting.RecConfigSettingActivity;
import com.bravavio.ac18pro.module.share_tran_setting.ShareTranSettingActivity;
import com.bravavio.ac18pro.module.video_recorder_set.VideoRecorderSetViewModel;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.xnumberkeyboard.android.OnNumberKeyboardListener;
import com.xnumberkeyboard.android.XNumberKeyboardView;

import ipc.android.sdk.com.NetSDK_SystemVersionInfo;
import ipc.android.sdk.impl.FunclibAgent;

public class IpcSettingActivity extends BaseActivity<ActivityIpcSettingBinding, IpcSettingViewModel> {
    public static final String TAG = "IpcSettingActivity";
    /**
     * Device being configured, read from the intent in initData; nearly every method reads it, so
     * it must be set before initDefaultView and loadData run.
     */
    private CommonDevice mCommonDevice;
    /**
     * Last update-available result. It is set by applyFirmwareCheckResult, or built empty for Lt
     * devices by onFirmwareLiveDataChanged; when non-null it is handed to the advanced settings
     * screen.
     */
    private CheckFirmwareRsp mCheckFirmwareRsp;
    /**
     * Observer on the shared XML reply live data, kept so realLoadData registers it only once even
     * if called again.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;
    /**
     * Created only for Ali-platform devices in loadData and released in onDestroy.
     */
    private PanelDevice panelDevice;
    private LTOtaBeanReq mLtOtaBeanReq;
    /**
     * Trimmed firmware version such as "V1.2.3", parsed from the device's file-system version
     * string.
     */
    private String mMyVersion;
    /**
     * Delete-device code dialog, built only in initDefaultView for non-LAN devices, so it stays
     * null for LAN devices.
     */
    private AlertDialog alertDialog;

    //删除设备  输入验证码 对话框 UI视图
    private XNumberKeyboardView numberKeyboardView;
    private TextView tvDelVerification;
    private LinearLayout llVerificationCodeError;
    private TextView tvNumber1;
    private TextView tvNumber2;
    private TextView tvNumber3;
    private TextView tvNumber4;
    private TextView tvCancel;


    /**
     * Number of digits typed into the four code boxes, kept between 0 and 4 by the keyboard
     * listener.
     */
    private int inputCount = 0;
    private boolean isLanDevice;
    private Dialog loadingDialog;


    private DeviceInfoSetViewModel deviceInfoSetViewModel;
    private BindDeviceViewModel bindDeviceViewModel;
    //解绑设备 ViewModel
    private VideoRecorderSetViewModel videoRecorderSetViewModel;


    /**
     * Intent extra key under which the Serializable CommonDevice travels from startActivity to
     * initData.
     */
    private static final String intent_key_device = "device";

    /**
     * Refuses to open for an NVR flagged as unsupported and shows a toast instead; for cloud
     * devices it attaches the cached extra capabilities, keyed by iotId, before launching.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {

        if (commonDevice.isNVR()) {
            if (!commonDevice.isSupport) {
                Toast.makeText(context, context.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Intent intent = new Intent(context, IpcSettingActivity.class);
        intent.putExtra(intent_key_device, commonDevice);

        if (!commonDevice.isLanDevice()) {
            commonDevice.setExtraCapabilities(AbilityCache.getExtraCapabilities(commonDevice.getIotId()));
        }

        context.startActivity(intent);
    }

    /**
     * 创建等待框
     *
     * @param context
     * @return
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        // Builds the dialog and also stores it in loadingDialog, so hideLoading dismisses
        // whichever dialog was built last; an empty msg keeps the layout's own text.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view

        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
        if (!TextUtils.isEmpty(msg)) {
            //如果设置了提示语
            tipTextView.setText(msg);// 设置加载信息
        }

        loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(true); //设置是否可以通过点击Back键取消
        loadingDialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        loadingDialog.setContentView(v);// 设置布局
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return loadingDialog;
    }

    /**
     * 关闭等待框
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 创建并显示等待框
     */
    private void showLoading() {
        // Each call builds a new dialog and replaces the earlier reference.
        loadingDialog = createLoadingDialog(this, getString(R.string.unbind_device_waiting));
        loadingDialog.show();
    }

    @Override
    public void registerViewModelObserver() {
        // Relies on initData having already set isLanDevice and created videoRecorderSetViewModel.
        // Unbind results are observed only for cloud devices, the only ones given the delete
        // dialog; ids 1 and 2 route to onUnbindSuccess and onUnbindFailed.
        if (!isLanDevice) {
            videoRecorderSetViewModel.unBindDeviceSuccess.observe(this, new IpcSettingObserver(this,1));
            videoRecorderSetViewModel.unBindDeviceFailed.observe(this, new IpcSettingObserver(this,2));
        }

        // Id 3 routes Lt firmware-check replies to onFirmwareLiveDataChanged.
        deviceInfoSetViewModel.ltOtaBeanRspMutableLiveData.observe(this, new IpcSettingObserver(this,3));
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_ipc_setting;
    }

    @Override
    public Class<IpcSettingViewModel> getViewModel() {
        // Side effect: creates the firmware and device-info view models that checkFirmwareUpdate,
        // realLoadData and registerViewModelObserver later use.
        firmWareUpdateViewModel = new ViewModelProvider(this).get(FirmWareUpdateViewModel.class);
        deviceInfoSetViewModel = new ViewModelProvider(this).get(DeviceInfoSetViewModel.class);
        return IpcSettingViewModel.class;
    }

    @Override
    public void initData() {
        // Everything below reads mCommonDevice, so this assignment must come first.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.set_chanel_title));
        bindDeviceViewModel = new ViewModelProvider(this).get(BindDeviceViewModel.class);
        videoRecorderSetViewModel = new ViewModelProvider(this).get(VideoRecorderSetViewModel.class);

        isLanDevice = mCommonDevice.isLanDevice();

        // initDefaultView depends on isLanDevice being set just above.
        initDefaultView();

        loadData();
    }

    private void initDefaultView() {
        // LAN devices show every settings entry except sharing and hide the delete button,
        // matching the absence of a delete dialog for them.
        if (isLanDevice) {
            mViewBinding.llBasicSet.setVisibility(View.VISIBLE);
            mViewBinding.llAlarmSet.setVisibility(View.VISIBLE);
            mViewBinding.llRecSet.setVisibility(View.VISIBLE);
            mViewBinding.llShareTranSet.setVisibility(View.GONE);
            mViewBinding.llPtzSet.setVisibility(View.VISIBLE);
            mViewBinding.llAdvanceSet.setVisibility(View.VISIBLE);
            mViewBinding.btnDeleteDevice.setVisibility(View.GONE);
        } else {
            initDeleteDialogView();
            // Only owned devices (owned == 1) get the sharing entry.
            if (mCommonDevice.getOwned() == 1) {
                mViewBinding.llShareTranSet.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llShareTranSet.setVisibility(View.GONE);
            }

            if (mCommonDevice.isNVR()) {
                // Example: a non-gun-ball NVR channel 3 named Garage shows "Garage-CH3", never
                // offers sharing, and hides the delete button if it is a sub-device. Other devices
                // leave the delete button as the layout sets it.
                if (mCommonDevice.isGunBall()) {
                    mViewBinding.tvDeviceNickName.setText(mCommonDevice.getNickName());
                } else {
                    mViewBinding.tvDeviceNickName.setText(mCommonDevice.getNickName() + "-CH" + mCommonDevice.getChannelNumber());
                    mViewBinding.llShareTranSet.setVisibility(View.GONE);

                    if (mCommonDevice.getSubDevice()) {
                        mViewBinding.btnDeleteDevice.setVisibility(View.GONE);
                    } else {
                        mViewBinding.btnDeleteDevice.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mViewBinding.tvDeviceNickName.setText(mCommonDevice.getNickName());
            }

            // Basic settings stay reachable either way.
            if (!mCommonDevice.isSettingsSupport()) {
                //不支持哪些设置功能
                mViewBinding.llAlarmSet.setVisibility(View.GONE);
                mViewBinding.llRecSet.setVisibility(View.GONE);
                mViewBinding.llPtzSet.setVisibility(View.GONE);
                mViewBinding.llAdvanceSet.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initListener() {
        // Each id selects one handler in IpcSettingClickListener; id 9 falls to its default
        // branch, which opens alarm settings.
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(new IpcSettingClickListener(this,6));
        mViewBinding.btnDeleteDevice.setOnClickListener(new IpcSettingClickListener(this,7));
        mViewBinding.llBasicSet.setOnClickListener(new IpcSettingClickListener(this,8));
        mViewBinding.llAlarmSet.setOnClickListener(new IpcSettingClickListener(this,9));
        mViewBinding.llRecSet.setOnClickListener(new IpcSettingClickListener(this,1));
        mViewBinding.llShareTranSet.setOnClickListener(new IpcSettingClickListener(this,2));
        mViewBinding.llPtzSet.setOnClickListener(new IpcSettingClickListener(this,3));
        mViewBinding.llAdvanceSet.setOnClickListener(new IpcSettingClickListener(this,4));
        mViewBinding.llDeviceService.setOnClickListener(new IpcSettingClickListener(this,5));



    }

    //初始化删除设备对话框的UI
    private void initDeleteDialogView() {
        // Inflated once here; realDeleteDeviceDialog reuses these views and only resets their
        // text.
        View inflate = LayoutInflater.from(this)
                .inflate(R.layout.dialog_del_dev_custom, null);
        numberKeyboardView = inflate.findViewById(R.id.view_keyboard);
        tvDelVerification = inflate.findViewById(R.id.tv_del_verification);
        llVerificationCodeError = inflate.findViewById(R.id.ll_verification_code_error);
        tvNumber1 = inflate.findViewById(R.id.tvNumber1);
        tvNumber2 = inflate.findViewById(R.id.tvNumber2);
        tvNumber3 = inflate.findViewById(R.id.tvNumber3);
        tvNumber4 = inflate.findViewById(R.id.tvNumber4);
        tvCancel = inflate.findViewById(R.id.tv_cancel_dev);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflate);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent))); //去掉边框
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // panelDevice is only set for Ali-platform devices.
        if (panelDevice != null) {
            panelDevice.uninit();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here means the next realDeleteDeviceDialog call finds it closed and clears
        // the typed digits.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    private FirmWareUpdateViewModel firmWareUpdateViewModel;


    /**
     * 检测设备是否有新固件
     */
    private void checkFirmwareUpdate() {
        // The dot is cleared first so no earlier result shows while the check runs. Only owned,
        // non-sub devices are checked, and the reply comes back through
        // IpcSettingCallbacks.onFirmwareCheck.
        mViewBinding.viewRedPoint.setVisibility(View.GONE);
        if (mCommonDevice.getOwned() == 1 && !mCommonDevice.getSubDevice()) {
            firmWareUpdateViewModel.checkFirmwareUpdate(mCommonDevice, new IpcSettingCallbacks(this));
        }
    }

    /**
     * 应用固件检查结果: 回到主线程
     */
    void postFirmwareCheckResult(boolean success, CheckFirmwareRsp checkFirmwareRsp, String errorMsg) {

        // The result is moved to the UI thread as IpcSettingRunnable id 0, which calls
        // applyFirmwareCheckResult; errorMsg is not passed on.
        runOnUiThread(new IpcSettingRunnable(this,success, checkFirmwareRsp,0));

    }

    /**
     * 应用固件检查结果
     *
     * @param success
     * @param checkFirmwareRsp
     */
    void applyFirmwareCheckResult(boolean success, CheckFirmwareRsp checkFirmwareRsp) {

        // Only the status string decides, not the success flag. A reply that is not upgradable
        // leaves any earlier mCheckFirmwareRsp and dot as they are.
        if ("TO_BE_UPGRADED".equals(checkFirmwareRsp.getStatus())) {
            mCheckFirmwareRsp = checkFirmwareRsp;
            mViewBinding.viewRedPoint.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 回到主界面
     *
     * @param context
     */
    private void goHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing HomeActivity and closes the screens
        // above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data_refresh_intent_type_key", 61);
        context.startActivity(intent);
    }

    private void realLoadData() {
        String messageType = "SYSTEM_CONTROL_MESSAGE";
        // 0x3f4 is 1012, the same system-version command sent to LAN devices and matched in
        // onLanSettingExchanged.
        int cmd = 0x3f4;
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), messageType, cmd, "");

        LogUtils.dTag(TAG,"reqXml:");
        LogUtils.dTag(TAG,"messages:" +reqXml);
        // Ali replies come back through IpcSettingCallbacks.callBack to onRealDataLoaded; other
        // platforms reply on the shared XML live data instead.
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            //阿里
            PrivateProtocolUtil2.p2PSendXml(this.getApplication(),
                    "", panelDevice, reqXml.getBytes(), cmd, new IpcSettingCallbacks(this));
        } else {

            // Registered only once, so repeated loads add no duplicate observers; id 0 routes each
            // reply to onLanSettingExchanged.
            if (currentActiveObserver == null) {
                currentActiveObserver = new IpcSettingObserver(this,0);
                //监听xml报文的返回
                EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
            }
            //Lt平台 SDK 发送xml数据
            LtProtocolUtil.getInstance().sendGlobalChanelData2(
                    mCommonDevice.getDeviceModelDTO(), reqXml, 0,
                    new LtProtocolUtil.OnCompleteListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                            // The send completes asynchronously, and the screen may already be
                            // closing by then.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            //没收到返回信息
                            if (!aBoolean) {
                                // On false, fallback labels are shown and the spinner is hidden.
                                // On true nothing happens here, because the reply arrives through
                                // the live data observer.
                                mViewBinding.tvDeviceVersion.setText(getResources().getString(R.string.dev_version) + getString(R.string.nvr_info_get_failed));
                                ToastUtil.showShort(getResources().getString(R.string.tip_get_config_timeout));
                                mViewBinding.tvDeviceNickName.setText(mCommonDevice.getNickName());
                                if (!TextUtils.isEmpty(mCommonDevice.getDeviceModel())) {
                                    mViewBinding.tvDeviceType.setText(getResources().getString(R.string.mbnet_model) + mCommonDevice.getDeviceModel());
                                } else {
                                    mViewBinding.tvDeviceType.setText(getResources().getString(R.string.mbnet_model) + getString(R.string.nvr_info_get_failed));
                                }
                                mViewBinding.waitSpinView.hide();
                                return;
                            }
                        }
                    });

            // The Lt firmware check runs alongside the version query, and only when the device
            // model carries an OTA request; its reply reaches onFirmwareLiveDataChanged through
            // observer id 3.
            if (mCommonDevice.getDeviceModelDTO() != null) {
                LTOtaBeanReq ltOtaBeanReq = mCommonDevice.getDeviceModelDTO().getLtOtaBeanReq();
                mLtOtaBeanReq = ltOtaBeanReq;

                if (mLtOtaBeanReq != null) {
                    deviceInfoSetViewModel.checkFirewareUpdate(mLtOtaBeanReq, mCommonDevice);
                }

            }

        }


    }

    /**
     * Each of the four digits is floor(Math.random()*10), so 0 to 9, and leading zeros are kept,
     * e.g. "0372".
     */
    private String randomCode() {
        String code = "";
        int random = 4;
        for (int i = 0; i < random; i++) {
            code += String.valueOf(((int) (Math.random() * 10)));
        }
        return code;
    }

    private void realDeleteDeviceDialog() {

        // A fresh code is drawn on every call, even while the dialog is already open.
        String code = randomCode();
        tvDelVerification.setText(code);
        // Typed digits are cleared only when the dialog is not already showing.
        if (!alertDialog.isShowing()) {
            inputCount = 0;
            tvNumber1.setText("");
            tvNumber2.setText("");
            tvNumber3.setText("");
            tvNumber4.setText("");
            alertDialog.show();
        }


        // The listener is set again on each call. It fills the boxes left to right and checks the
        // code once the fourth digit lands.
        numberKeyboardView.setOnNumberKeyboardListener(new OnNumberKeyboardListener() {
            @Override
            public void onNumberKey(int keycode, String insert) {
                if (keycode == -12) {
                    //-12 为点击了删除键
                    llVerificationCodeError.setVisibility(View.INVISIBLE);
                    // Delete clears the highest filled box; at zero the count stays at zero.
                    if (inputCount == 4) {
                        tvNumber4.setText("");
                        inputCount--;
                    } else if (inputCount == 3) {
                        tvNumber3.setText("");
                        inputCount--;
                    } else if (inputCount == 2) {
                        tvNumber2.setText("");
                        inputCount--;
                    } else if (inputCount == 1) {
                        tvNumber1.setText("");
                        inputCount--;
                    } else {
                        inputCount = 0;
                    }
                } else if (keycode >= 48 && keycode <= 57) {
                    //0-9
                    inputCount++;
                    if (inputCount == 1) {
                        tvNumber1.setText(insert);
                    } else if (inputCount == 2) {
                        tvNumber2.setText(insert);
                    } else if (inputCount == 3) {
                        tvNumber3.setText(insert);
                    } else if (inputCount == 4) {
                        tvNumber4.setText(insert);

                        //输入完成，判断验证码是否正确
                        String validateCode = tvDelVerification.getText().toString();

                        if ((validateCode.charAt(0) + "").equals(tvNumber1.getText().toString())
                                && (validateCode.charAt(1) + "").equals(tvNumber2.getText().toString())
                                && (validateCode.charAt(2) + "").equals(tvNumber3.getText().toString())
                                && (validateCode.charAt(3) + "").equals(tvNumber4.getText().toString())) {
                            //验证正确，发送网络请求
                            showLoading();
                            videoRecorderSetViewModel.unBindDevice(IpcSettingActivity.this, mCommonDevice);
                        } else {
                            llVerificationCodeError.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // A fifth digit is ignored: the count returns to 4 and no box changes, so
                        // after a mismatch the user must delete before retyping.
                        inputCount = 4;
                    }
                }

                LogUtils.d("xtm", "keycode:" + keycode + ",insert:" + insert);
            }
        });

        // Id 0 only dismisses this dialog.
        tvCancel.setOnClickListener(new IpcSettingClickListener(this,0));
    }

    private void loadConfigToUI(SystemInfoResponse systemInfoResponse) {
        // A null response leaves the labels and spinner as they are.
        if (systemInfoResponse == null)
            return;
        String fileSystemVersion = systemInfoResponse.getXmlTopsee().getMessageBody().getResponseParam().getFileSystemVersion();
        LogUtils.dTag(TAG, "fileSystemVersion:" + fileSystemVersion);

        try {
            // Example: "IPC-X V1.2.3 build 5" gives versionStart 5 and buildStart 12, so " V1.2.3"
            // trims to "V1.2.3" and the model is "IPC-X". If either marker is missing, indexOf
            // returns -1 and substring throws, so the catch clears the version label and closes
            // the screen.
            int versionStart = fileSystemVersion.indexOf(" V");
            //固件版本
            int buildStart = fileSystemVersion.indexOf(" build");
            String versionText = fileSystemVersion.substring(versionStart, buildStart);
            //机型
            String modelName = fileSystemVersion.substring(0, versionStart);
            mMyVersion = versionText.trim();

            mViewBinding.waitSpinView.hide();
            mViewBinding.tvDeviceType.setText(getResources().getString(R.string.mbnet_model) + modelName);
            mViewBinding.tvDeviceVersion.setText(getResources().getString(R.string.dev_version) + mMyVersion);

        } catch (Exception e) {
            mViewBinding.tvDeviceVersion.setText("");
            e.printStackTrace();
            mViewBinding.waitSpinView.hide();
            finish();
        }
    }


    /**
     * 加载设备固件版本, App版本
     */
    private void loadData() {
        // The LAN reply arrives on lanSettingExchangeLiveData; id 4 reaches the observer's default
        // branch, onLanSettingResult.
        if (isLanDevice) {
            LanDeviceManager.lanSettingExchangeLiveData.observe(this, new IpcSettingObserver(this,4));
            // 1012: 查询系统版本信息
            FunclibAgent.getInstance().SystemControl(mCommonDevice.getUserHandle(), 1012, "");
        } else {
            // Any status other than 1 counts as offline: a wait dialog shows, and after 1500 ms
            // fallback labels are filled. The early return also skips the device-service
            // visibility and the spinner below.
            if (mCommonDevice.getStatus() != 1) {
                WaitDialog.show(this, getString(R.string.device_offline_tips));
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showOfflineInfo();
                    }
                }, 1500L);
                return;
            }


            // Ali devices init the PanelDevice first; its onComplete leads to onNetworkChecked,
            // which calls realLoadData or closes the screen on failure.
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                panelDevice = new PanelDevice(mCommonDevice.getIotId());
                panelDevice.init(this, new IpcSettingCallbacks(this));
            } else {
                realLoadData();
            }
        }

        // Sub-devices get no device-service entry.
        if (mCommonDevice.getSubDevice()) {
            mViewBinding.llDeviceService.setVisibility(View.GONE);
        } else {
            mViewBinding.llDeviceService.setVisibility(View.VISIBLE);
        }

        // The spinner stays until a reply or failure handler hides it.
        mViewBinding.waitSpinView.show();
    }

    private void showOfflineInfo() {
        TipDialog.dismiss();
        // Labels fall back to the cached nickname and model, with the version marked as failed.
        mViewBinding.tvDeviceNickName.setText(mCommonDevice.getNickName());
        mViewBinding.tvDeviceVersion.setText(getResources().getString(R.string.dev_version) + getString(R.string.nvr_info_get_failed));
        if (!TextUtils.isEmpty(mCommonDevice.getDeviceModel())) {
            mViewBinding.tvDeviceType.setText(getResources().getString(R.string.mbnet_model) + mCommonDevice.getDeviceModel());
        } else {
            mViewBinding.tvDeviceType.setText(getResources().getString(R.string.mbnet_model) + getString(R.string.nvr_info_get_failed));
        }
        return;
    }

    /**
     * Same parse as loadConfigToUI, applied to the LAN SDK's version object. For example, "IPC-X
     * V1.2.3 build 5" shows model "IPC-X" and version "V1.2.3"; a parse failure likewise closes
     * the screen.
     */
    private void reFreshLanSettingUi(NetSDK_SystemVersionInfo netSDK_systemVersionInfo) {
        try {
            int versionStart = netSDK_systemVersionInfo.FileSystemVersion.indexOf(" V");
            int buildStart = netSDK_systemVersionInfo.FileSystemVersion.indexOf(" build");
            String versionText = netSDK_systemVersionInfo.FileSystemVersion.substring(versionStart, buildStart);
            String buildSuffix = netSDK_systemVersionInfo.FileSystemVersion.substring(buildStart);
            String modelName = netSDK_systemVersionInfo.FileSystemVersion.substring(0, versionStart);
            mMyVersion = versionText.trim();
            mMyVersion = versionText.trim();
            mViewBinding.waitSpinView.hide();
            mViewBinding.tvDeviceType.setText(getResources().getString(R.string.mbnet_model) + modelName);
            mViewBinding.tvDeviceVersion.setText(getResources().getString(R.string.dev_version) + mMyVersion);
            mViewBinding.tvDeviceNickName.setText(mCommonDevice.getNickName());
        } catch (Exception e) {
            mViewBinding.tvDeviceVersion.setText("");
            e.printStackTrace();
            mViewBinding.waitSpinView.hide();
            finish();
        }
    }

    void onBackClicked(View view){
        finish();
    }

    void showDeleteConfirm(View view){
        // OK opens the four-digit code dialog rather than deleting right away.
        MessageDialog.show(this, getString(R.string.tip), getString(R.string.do_you_delete_this_device, mCommonDevice.getNickName()), getString(R.string.ok), getString(R.string.cancel))
                .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        return false;
                    }
                })
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        realDeleteDeviceDialog();
                        baseDialog.doDismiss();
                        return false;
                    }
                });
    }

    void onBasicSettingClicked(View view){
        BasicSettingActivity.startActivity(this,mCommonDevice);
    }

    void onAlarmSettingClicked(View view){
        AlarmSettingActivity.startActivity(this,mCommonDevice);
    }

    void onRecSettingClicked(View view){
        RecConfigSettingActivity.startActivity(this,mCommonDevice);
    }

    void onShareTranSettingClicked(View view){
        ShareTranSettingActivity.startActivity(this,mCommonDevice);
    }

    void onPtzSettingClicked(View view){
        PtzConfigActivity.startActivity(this,mCommonDevice);
    }

    void onAdvanceSettingClicked(View view){
        // Passes the last update-available result when one is stored.
        if (mCheckFirmwareRsp != null) {
            AdvanceSettingActivity.startActivity(this,mCommonDevice, mCheckFirmwareRsp);
        } else {
            AdvanceSettingActivity.startActivity(this,mCommonDevice);
        }
    }

    void onDeviceServiceClicked(View view){
        DeviceServiceActivity.startActivity(this, mCommonDevice);
    }

    void dismissDeleteDialog(View view){
        // alertDialog is non-null here, since this listener is attached only from
        // realDeleteDeviceDialog.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Reply path for Ali devices, where sysInfo must be a SystemInfoResponse. Success fills the
     * labels and then starts the firmware check. Failure shows the cached nickname and model with
     * the version marked failed.
     */
    void onRealDataLoaded(boolean success, Object sysInfo){
        if (success) {
            loadConfigToUI((SystemInfoResponse) sysInfo);

            //检测固件更新
            checkFirmwareUpdate();
        } else {
            mViewBinding.waitSpinView.hide();
            mViewBinding.tvDeviceVersion.setText(getResources().getString(R.string.dev_version) + getString(R.string.nvr_info_get_failed));
            mViewBinding.tvDeviceNickName.setText(mCommonDevice.getNickName());
            if (!TextUtils.isEmpty(mCommonDevice.getDeviceModel())) {
                mViewBinding.tvDeviceType.setText(getResources().getString(R.string.mbnet_model) + mCommonDevice.getDeviceModel());
            } else {
                mViewBinding.tvDeviceType.setText(getResources().getString(R.string.mbnet_model) + getString(R.string.nvr_info_get_failed));
            }

            //没收到返回信息
            ToastUtil.showShort(getResources().getString(R.string.tip_get_config_timeout));
        }
    }

    /**
     * The device is gone after unbinding, so the screen returns home and closes itself.
     */
    void onUnbindSuccess(String msg){
        hideLoading();
        Toast.makeText(IpcSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
        goHome(IpcSettingActivity.this);
        finish();
    }

    void onUnbindFailed(String msg){
        hideLoading();
        Toast.makeText(IpcSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Outcome of PanelDevice init for Ali devices.
     */
    void onNetworkChecked(boolean success, Object response){
        if (!success) {
            ToastUtil.showShort(getString(R.string.network_error));
            finish();
        } else {
            realLoadData();
        }
    }

    void onLanSettingExchanged(EventMsg.LanSettingExchangeResult payload){
        // Lt reply path on the shared XML live data; replies to other commands are ignored.
        if (payload != null && payload.cmd == 1012) {
            SystemInfoResponse sysInfo = SystemInfoResponse.parseSystemVersionInfoData(payload.response);
            mViewBinding.waitSpinView.hide();
            loadConfigToUI(sysInfo);
        }
    }

    /**
     * An Lt firmware reply with re of 1 builds an empty CheckFirmwareRsp, so the advanced settings
     * entry gets a non-null result, and shows the red dot; other values change nothing.
     */
    void onFirmwareLiveDataChanged(CommonLiveDataRsp commonLiveDataRsp) {
        if (commonLiveDataRsp.isSuccess()) {
            LTOtaBeanRsp ltOtaBeanRsp = (LTOtaBeanRsp) commonLiveDataRsp.getData();
            if (ltOtaBeanRsp != null) {
                int re = Integer.parseInt(ltOtaBeanRsp.getRe());
                if (re == 1) {
                    mCheckFirmwareRsp = new CheckFirmwareRsp();
                    mCheckFirmwareRsp.setDetails("");
                    mViewBinding.viewRedPoint.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * LAN reply path. Only command 1012 is handled, parsing the XML into NetSDK_SystemVersionInfo.
     */
    void onLanSettingResult(EventMsg.LanSettingExchangeResult payload){
        if (payload == null)
            return;
        switch (payload.cmd) {
            case 1012:
                mViewBinding.waitSpinView.hide();
                reFreshLanSettingUi((NetSDK_SystemVersionInfo) new NetSDK_SystemVersionInfo().fromXML(payload.response));
                break;
        }
    }
}
