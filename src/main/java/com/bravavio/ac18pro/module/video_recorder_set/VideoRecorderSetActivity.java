/*
 * Settings screen for one device, with rows for the device name (opening OSDSettingsActivity),
 * device info, an update check, reboot and delete. It receives the device as a Serializable extra
 * and opens a PanelDevice for its iotId, which onDestroy releases. Deleting goes from a confirm
 * dialog to a loading dialog and VideoRecorderSetViewModel.unBindDevice, whose LiveData results
 * close the loading dialog and, on success, return to HomeActivity. Rebooting re-initialises the
 * panel and sends a private-protocol XML command over P2P.
 */
package com.bravavio.ac18pro.module.video_recorder_set;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityVideoRecorderSetBinding;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

public class VideoRecorderSetActivity extends BaseActivity<ActivityVideoRecorderSetBinding, VideoRecorderSetViewModel> {

    private static final String intent_key_device = "device";
    public static final String TAG = VideoRecorderSetActivity.class.getSimpleName();
    private CommonDevice mCommonDevice;
    private Dialog loadingDialog;
    private PanelDevice panelDevice;

    /**
     * Starts the screen only when AbilityCache has extra capabilities for the device's iotId;
     * otherwise a toast is shown and nothing is launched. The capabilities string is stored on the
     * device object before launch.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, VideoRecorderSetActivity.class);

        intent.putExtra(intent_key_device, device);
        String ability = AbilityCache.getExtraCapabilities(device.getIotId());
        if (TextUtils.isEmpty(ability)) {
            Toast.makeText(context, R.string.device_no_support, Toast.LENGTH_SHORT).show();
            return;
        }
        device.setExtraCapabilities(ability);
        context.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_video_recorder_set;
    }

    @Override
    public Class<VideoRecorderSetViewModel> getViewModel() {
        return VideoRecorderSetViewModel.class;
    }

    @Override
    public void initData() {
        // Reads the device placed by startActivity; no null check follows, so the screen expects
        // to be opened through that method.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        LogUtils.dTag("overlay", "VideoRecorderSet mCommonDevice:" + mCommonDevice);

        mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-" + getString(R.string.camera_set_title2));

        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        // The init result goes to a no-op callback, so the outcome of this first init is ignored;
        // rebootDevice initialises again and checks success there.
        panelDevice.init(this, VideoRecorderSetActivity::onPanelInitComplete);
    }

    private static void onPanelInitComplete(boolean success, @Nullable Object data) {
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(this::onBackClick);
        mViewBinding.btnDeleteDevice.setOnClickListener(this::onDeleteDeviceClick);
        mViewBinding.llDeviceName.setOnClickListener(this::onDeviceNameClick);
        mViewBinding.llAboutDevice.setOnClickListener(this::onAboutDeviceClick);
        mViewBinding.llDeviceUpdate.setOnClickListener(this::onDeviceUpdateClick);
        mViewBinding.llDeviceReboot.setOnClickListener(this::onDeviceRebootClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // uninit is skipped when initData never created the panel.
        if (panelDevice != null) {
            panelDevice.uninit();
        }
    }

    @Override
    public void registerViewModelObserver() {
        // Both LiveData results end the loading state started by onDeleteDeviceClick.
        mViewModel.unBindDeviceSuccess.observe(this, this::onUnBindDeviceSuccess);
        mViewModel.unBindDeviceFailed.observe(this, this::onUnBindDeviceFailed);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onDeleteDeviceClick(View v) {
        // Two-button confirm: OK shows the loading dialog, starts the unbind and dismisses; Cancel
        // only dismisses. The outcome arrives later through the observers set in
        // registerViewModelObserver.
        MessageDialog.show(this,
                        getString(R.string.tip),
                        getString(R.string.do_you_delete_this_device, mCommonDevice.getNickName()),
                        getString(R.string.ok),
                        getString(R.string.cancel)
                ).
                setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        showLoading();
                        mViewModel.unBindDevice(VideoRecorderSetActivity.this, mCommonDevice);
                        baseDialog.doDismiss();
                        return false;
                    }
                })
                .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        return false;
                    }
                });
    }

    private void onDeviceNameClick(View v) {
        OSDSettingsActivity.startActivity(this, mCommonDevice);
    }

    private void onAboutDeviceClick(View v) {
        DeviceInfoSetActivity.startActivity(this, mCommonDevice);
    }

    private void onDeviceUpdateClick(View v) {
        // No version check is made; this row only ever shows the no-new-version toast.
        Toast.makeText(this, getString(R.string.no_new_version), Toast.LENGTH_SHORT).show();
    }

    private void onDeviceRebootClick(View v) {
        rebootDevice();
    }

    /**
     * On success the loading dialog is hidden, the view model's message is shown, the app returns
     * home and this screen closes.
     */
    private void onUnBindDeviceSuccess(String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        goHome(this);
        finish();
    }

    private void goHome(Context context) {
        Intent homeIntent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the task: activities above
        // it, this one included, are finished and the intent goes to its onNewIntent instead of
        // creating a new instance.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        homeIntent.putExtra("data_refresh_intent_type_key", 61);
        context.startActivity(homeIntent);
    }

    /**
     * On failure the screen stays open, so the user can try the delete again.
     */
    private void onUnBindDeviceFailed(String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void rebootDevice() {
        // Nothing is sent unless the user confirms with OK; Cancel just closes the dialog.
        TipDialogs.showQuestionDialog(this,
                getString(R.string.tip),
                getString(R.string.tip_reboot_qestion),
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        try {
                            // The panel exists once initData has run; if it is missing, the
                            // timeout message is shown and no command is sent.
                            if (panelDevice == null) {
                                Toast.makeText(VideoRecorderSetActivity.this, getString(R.string.set_device_config_timeout), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The panel is initialised again before each reboot, and the request
                            // is built only in the success branch; a failed init shows the
                            // device-info timeout toast instead.
                            panelDevice.init(VideoRecorderSetActivity.this , new IPanelCallback() {
                                @Override
                                public void onComplete(boolean success, @Nullable Object data) {
                                    if (success) {
                                        LogUtils.dTag(TAG, "reqXml:");
                                        // The request targets the device's channel with message
                                        // name SYSTEM_CONTROL_MESSAGE, code 1007 and an empty
                                        // body; the same code is passed to p2PSendXml below.
                                        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(
                                                mCommonDevice.getChannelNumber(),
                                                "SYSTEM_CONTROL_MESSAGE",
                                                1007, "");
                                        LogUtils.dTag(TAG, "messages:" + reqXml);

                                        // getBytes uses the platform default charset, which is
                                        // UTF-8 on Android.
                                        PrivateProtocolUtil.p2PSendXml(
                                                panelDevice,
                                                reqXml.getBytes(),
                                                1007,
                                                (sent, result) -> {
                                                    // Only a successful send is reported; a failed send
                                                    // and the result object are ignored.
                                                    if (sent) {
                                                        Toast.makeText(VideoRecorderSetActivity.this, getString(R.string.send_reboot_cmd_success), Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    } else {
                                        ToastUtil.showShort(getString(R.string.get_device_info_timeout));
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Exceptions thrown while starting init are caught and only printed;
                            // the user sees no message.
                            try {
                                e.printStackTrace();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                },
                getString(R.string.cancel)
        );
    }

    private void showLoading() {
        // A new dialog is made on every call and replaces the field, so hideLoading closes only
        // the latest one.
        loadingDialog = createLoadingDialog(this, getString(R.string.unbind_device_waiting));
        loadingDialog.show();
    }

    private void hideLoading() {
        // The check makes hideLoading do nothing when no dialog exists or the user already
        // dismissed it with back.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root view's layout params are dropped; the window size
        // is set to wrap content below instead.
        View v = inflater.inflate(R.layout.dialog_loading, null);
        TextView tv = (TextView) v.findViewById(R.id.tipTextView);
        // An empty or null message keeps the text from the layout.
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }
        // Also stored in loadingDialog, so the field and the return value are the same object.
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        // Back can dismiss the dialog but a touch outside cannot; dismissing it does not stop an
        // unbind call already started.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v);
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return loadingDialog;
    }
}
