/*
 * Runs the flow that hands a device over to another account. initData reads the device from the
 * intent, creates the loading dialog and calls showMyView, which shows the tips panel and, for new
 * Ali-platform devices, prepares a PanelDevice. The user steps through three panels, groupTips,
 * groupStart and groupStartV2, with "next", the account check and the back button. The last button
 * starts one of three view-model migrations, and the LiveData observers finish it. For new
 * devices, a successful migration first stops p2p and unbinds through VideoRecorderSetViewModel,
 * then returns to the home screen. A QR scan can fill in the account name through an activity
 * result.
 */
package com.bravavio.ac18pro.module.device_migrate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.tsl.CwInvokeServiceParams;
import com.bravavio.ac18pro.databinding.ActivityDeviceMigrateBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.live_player.tool.LivePanelUtil;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.migrate_qr.QRMigrateActivity;
import com.bravavio.ac18pro.module.video_recorder_set.VideoRecorderSetViewModel;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 *
 * 商品交接
 *
 */
public class DeviceMigrateActivity extends BaseActivity<ActivityDeviceMigrateBinding, DeviceMigrateViewModel> {
    /**
     * Request code for the QR scanner, checked in onActivityResult so only that result fills the
     * account field.
     */
    private final int mRequestCode = 0x50;

    public static final String TAG = "DeviceMigrateActivity";
    /**
     * Device being handed over. It is set once in initData from the intent extra and used by every
     * later step, including platform dispatch, migration calls and unbinding.
     */
    private CommonDevice mCommonDevice;
    /**
     * Set in showMyView, and only for Ali-platform devices that GlobalVariable.isNewDevice
     * accepts; for other platforms it stays false. When true, the start button calls
     * migrateDeviceV2 and success goes through killP2p and unbind instead of finishing directly.
     */
    private boolean mIsNewDevice;
    /**
     * Extra key shared by startActivity, which writes the device, and initData, which reads it
     * back.
     */
    private static final String intent_key_device = "device";
    /**
     * Created in initData, shown when migration starts and dismissed by each success or failure
     * observer.
     */
    private IosLoadingDialog iosLoadingDialog;
    /**
     * Assigned in getViewModel; it must be set before registerViewModelObserver runs, because that
     * method observes its unbind LiveData.
     */
    private VideoRecorderSetViewModel videoRecorderSetViewModel;
    /**
     * Panel for a new Ali device, taken from the global map or created in showMyView; migrate
     * success uses it to build the LivePanelUtil for killP2p.
     */
    private PanelDevice panelDevice;
    /**
     * Open id returned by the account check; the non-Ali migration path needs it non-empty.
     */
    private String friendOpenId;

    /**
     * 跳转到主页
     * @param context
     */
    private void goHome(Context context) {
        Intent i = new Intent(context, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing HomeActivity and
        // reuses that instance instead of stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Passes the refresh-type extra so the home screen gets a value with this intent.
        i.putExtra("data_refresh_intent_type_key", 61);
        context.startActivity(i);
    }

    /**
     * 处理返回按钮事件
     */
    private void handleKeyBack(){
        // Back steps one panel at a time: tips finishes the activity, V2 returns to the start
        // panel, and the start panel returns to tips.
        if (mViewBinding.groupTips.getVisibility() == View.VISIBLE){
            finish();
        }else if(mViewBinding.groupStartV2.getVisibility() == View.VISIBLE){
            mViewBinding.groupTips.setVisibility(View.GONE);
            mViewBinding.groupStart.setVisibility(View.VISIBLE);
            mViewBinding.groupStartV2.setVisibility(View.GONE);
        }else{
            mViewBinding.groupTips.setVisibility(View.VISIBLE);
            mViewBinding.groupStart.setVisibility(View.GONE);
            mViewBinding.groupStartV2.setVisibility(View.GONE);
        }
    }

    /**
     * 展示我自己定义的View
     */
    private void showMyView(){
        mViewBinding.groupTips.setVisibility(View.VISIBLE);
        mViewBinding.groupStart.setVisibility(View.GONE);
        mViewBinding.groupStartV2.setVisibility(View.GONE);

        // Only Ali-platform devices are checked for the new-device path; other platforms keep
        // mIsNewDevice false.
        if(mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI){
            mIsNewDevice = GlobalVariable.isNewDevice(mCommonDevice);

            if(mIsNewDevice){
                // Reuses a panel cached in the global map by iotId; a freshly created one is not
                // put back into the map here.
                panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
                if (null == panelDevice){
                    panelDevice = new PanelDevice(mCommonDevice.getIotId());
                }
                // Init runs only once per panel; on failure a warning is shown and the activity
                // closes, since the new-device unbind path needs this panel.
                if (!panelDevice.isInit()) {
                    panelDevice.init(getApplication(), new IPanelCallback() {
                        @Override
                        public void onComplete(boolean status, Object obj) {
                            if (!status) {
                                ToastTools.showWarningTips(DeviceMigrateActivity.this, getResources().getString(R.string.get_device_info_ecception), 0);
                                finish();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 封装跳转到   商品交接     界面  逻辑
     * @param context     上下文
     * @param commonDevice    要交接的设备对象
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, DeviceMigrateActivity.class);
        // The device travels as an extra that initData reads with getSerializableExtra, so
        // CommonDevice must be Serializable.
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    /**
     * 打开扫二维码
     */
    private void startScanQr(){
        // Explanatory dialog shown while the system camera permission request is pending; each
        // callback branch dismisses it.
        Dialog dialogPermission = PermissionMaskUtils.showTips(DeviceMigrateActivity.this, Manifest.permission.CAMERA, getResources().getString(R.string.camera_premisson));
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        dialogPermission.dismiss();
                        // all is false when only part of the requested permissions was granted, so
                        // the user is offered the app's settings page instead.
                        if (all) {
                            //扫码界面
                            Intent scanIntent = new Intent(DeviceMigrateActivity.this, QRMigrateActivity.class);
                            // The scanner's result comes back to onActivityResult under
                            // mRequestCode.
                            startActivityForResult(scanIntent, mRequestCode);
                        } else {
                            TipDialogs.showQuestionDialog(DeviceMigrateActivity.this, getString(R.string.friendly_tips), getString(R.string.promission_camera), getString(R.string.go_open),
                                    (dialog, which) -> {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }, getString(R.string.cancel), (dialog, which) -> {
                                        dialog.dismiss();
                                        ToastUtil.showShort(getString(R.string.promission_camera));
                                    });
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // never is true when the permission is permanently denied, so only the
                        // settings screen opened by XXPermissions can grant it.
                        if (never) {
                            TipDialogs.showQuestionDialog(DeviceMigrateActivity.this, getString(R.string.permission_remind), getString(R.string.permission_need_camera), getString(R.string.go_open),
                                    (dialog, which) -> {
                                        XXPermissions.startPermissionActivity(DeviceMigrateActivity.this, permissions);
                                        dialogPermission.dismiss();
                                    }, getString(R.string.cancel), (dialog, which) -> {
                                        dialog.dismiss();
                                        dialogPermission.dismiss();
                                        ToastTools.showWarningTips(DeviceMigrateActivity.this , getString(R.string.promission_camera), 0);
                                    });
                        } else {
                            if (null !=dialogPermission && dialogPermission.isShowing()) {
                                dialogPermission.dismiss();
                            }
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so system back follows the same panel steps and only closes the
        // activity from the tips panel.
        handleKeyBack();
    }

    @Override
    public void registerViewModelObserver() {
        mViewModel.migrateSuccess.observe(this, result -> {
            // For old devices, migration success completes the flow. For new devices, the loading
            // dialog stays up while p2p is stopped and the device is unbound; the unbind observers
            // below end the flow.
            if (!mIsNewDevice){
                if (iosLoadingDialog.isShowing()) {
                    iosLoadingDialog.dismiss();
                }
                ToastTools.showSuccessTips( DeviceMigrateActivity.this, getString(R.string.device_migrate_success), 0);
                DeviceMigrateActivity.this.goHome(DeviceMigrateActivity.this);
                DeviceMigrateActivity.this.finish();
            }else{
                //解绑逻辑
                LivePanelUtil livePanelUtil = new LivePanelUtil(AppUtils.getApp(), panelDevice.getIotId(), panelDevice);
                killP2p(mCommonDevice.getIotId(), livePanelUtil);
            }
        });

        mViewModel.migrateFailed.observe(this, errorMsg -> {
            ToastTools.showWarningTips(DeviceMigrateActivity.this, getString(R.string.device_migrate_failed)+errorMsg, 0);
            if (iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }
        });

        // Final success of the new-device path, reached from killP2p through unBindDevice.
        videoRecorderSetViewModel.unBindDeviceSuccess.observe(this,s -> {
            if (iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }
            ToastTools.showSuccessTips( DeviceMigrateActivity.this, getString(R.string.device_migrate_success), 0);
            DeviceMigrateActivity.this.goHome(DeviceMigrateActivity.this);
            DeviceMigrateActivity.this.finish();
        });

        videoRecorderSetViewModel.unBindDeviceFailed.observe(this,new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastTools.showWarningTips(DeviceMigrateActivity.this, getString(R.string.device_migrate_failed)+s, 0);
                if (iosLoadingDialog.isShowing()) {
                    iosLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public Class<DeviceMigrateViewModel> getViewModel() {
        // Besides returning the main view-model class, this creates the activity-scoped
        // VideoRecorderSetViewModel used for unbinding.
        videoRecorderSetViewModel = new ViewModelProvider(this).get(VideoRecorderSetViewModel.class);
        return DeviceMigrateViewModel.class;
    }

    @Override
    public void initData() {
        mCommonDevice = ((CommonDevice)getIntent().getSerializableExtra(intent_key_device));
        mViewBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.device_migrate_title));
        iosLoadingDialog = new IosLoadingDialog(this);
        showMyView();
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_device_migrate;
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener((View view) -> {
            handleKeyBack();
        });

        mViewBinding.tvNextStep.setOnClickListener((View view) -> {
            mViewBinding.groupTips.setVisibility(View.GONE);
            mViewBinding.groupStart.setVisibility(View.VISIBLE);
            mViewBinding.groupStartV2.setVisibility(View.GONE);
        });

        mViewBinding.tvStartMigrate.setOnClickListener((View view) -> {
            // An empty account is rejected before any network check.
            if (TextUtils.isEmpty(mViewBinding.etAccountName.getText().toString())){
                ToastTools.showWarningTips(DeviceMigrateActivity.this, getString(R.string.account_is_empty), 0);
                return;
            }
            // The name is compared with the cached logged-in user, so a device cannot be migrated
            // to its own account.
            UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
            if(mViewBinding.etAccountName.getText().toString().equals(userLoginInfo.getUserName())){
                ToastTools.showWarningTips(DeviceMigrateActivity.this, getString(R.string.cant_migrate_to_self), 0);
                return;
            }

            // The callback's status tells whether the account exists: when true, the second value
            // is the open id; when false, it is shown as the message.
            mViewModel.isExistAccount(mViewBinding.etAccountName.getText().toString(), (status,openId) -> {
                if (status) {
                    friendOpenId = openId;
                    mViewBinding.groupTips.setVisibility(View.GONE);
                    mViewBinding.groupStart.setVisibility(View.GONE);
                    mViewBinding.groupStartV2.setVisibility(View.VISIBLE);
                } else {
                    ToastTools.showWarningTips(DeviceMigrateActivity.this, ""+openId, 0);
                }
            });
        });

        mViewBinding.tvStartMigrateV2.setOnClickListener((View view) -> {
            // Checked again because this button acts on the field's current text, which may differ
            // from the text that was verified.
            if (TextUtils.isEmpty(mViewBinding.etAccountName.getText().toString())){
                ToastTools.showWarningTips(DeviceMigrateActivity.this, getString(R.string.account_is_empty), 0);
                return;
            }
            iosLoadingDialog.setTitle(getString(R.string.device_migrate_waiting));
            if(!iosLoadingDialog.isShowing()) {
                iosLoadingDialog.show();
            }

            // Ali devices migrate by account name, using V2 for new devices; other platforms
            // migrate by the open id saved from the account check.
            if(mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI){
                if (!mIsNewDevice) {
                    mViewModel.migrateDevice(mViewBinding.etAccountName.getText().toString(),mCommonDevice);
                }else{
                    mViewModel.migrateDeviceV2(mViewBinding.etAccountName.getText().toString(),mCommonDevice);
                }
            }else{
                if(!TextUtils.isEmpty(friendOpenId)){
                    mViewModel.migrateLtDevice(friendOpenId,mCommonDevice);
                }else{
                    ToastUtil.showShort("好友不存在！");
                }
            }
        });

        mViewBinding.ivScanQr.setOnClickListener((View view) -> {
            startScanQr();
        });
    }

    /**
     * 停止p2p并解绑设备
     * @param iotId
     * @param livePanelUtil
     */
    public void killP2p(String iotId,LivePanelUtil livePanelUtil){
        // Builds a "debugcmd" service call whose cmd argument stops the device's p2p server before
        // unbinding.
        CwInvokeServiceParams params = new CwInvokeServiceParams();
        params.setIdentifier("debugcmd");
        params.setIotId(iotId);
        params.addArg("cmd", "killall p2p_server");
        livePanelUtil.invokeService(params.toJsonString(), new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object result) {
                // A failed call is only logged; unbinding runs whatever the outcome, so the
                // migration still completes.
                if (!success) {
                    if(result != null && result instanceof AError){
                        LogUtils.dTag(TAG, "" + ("code:"+((AError)result).getCode() +",msg:"+((AError)result).getMsg()));
                    }
                }
                videoRecorderSetViewModel.unBindDevice(DeviceMigrateActivity.this,mCommonDevice);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request with RESULT_OK is handled; a cancelled scan leaves the field
        // as it was.
        if (mRequestCode == requestCode && Activity.RESULT_OK  == resultCode) {
            final String result = data.getStringExtra("result");
            if (TextUtils.isEmpty(result)){
                return;
            }
            // The scanned text only fills the field; the user still presses start, which runs the
            // same empty, self-account and existence checks as typed input.
            mViewBinding.etAccountName.setText(""+result);
        }
    }
}
