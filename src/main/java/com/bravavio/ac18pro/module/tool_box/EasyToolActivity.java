/*
 * Tools menu screen that sends each tapped row to a feature screen: LAN search, disk calculator
 * and cloud-ID authorization open directly. The temporary NVR password row first asks for camera
 * permission, then starts a QR scan and passes the scanned serial number to the password
 * generator. While the system request is pending, an explanatory mask dialog is shown. The
 * callback closures share that dialog, and each permission outcome dismisses it.
 */
package com.bravavio.ac18pro.module.tool_box;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityEasyToolsBinding;
import com.bravavio.ac18pro.module.cloud_authorization.CloudIdAuthorizationDeviceListActivity;
import com.bravavio.ac18pro.module.lan_device.LanDeviceListActivity;
import com.bravavio.ac18pro.module.nvr_tmp_login_pwd.NvrTmpLoginPwdGenActivity;
import com.bravavio.ac18pro.module.tool_disk_calculator.ToolDiskCalculatorActivity;
import com.bravavio.ac18pro.util.ExtraFunction;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.blankj.utilcode.util.ActivityUtils;
import com.framework.common_lib.base.BaseActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.lang.ref.WeakReference;
import java.util.List;

public class EasyToolActivity extends BaseActivity<ActivityEasyToolsBinding, EasyToolVewModel> {
    @Override
    public Class<EasyToolVewModel> getViewModel() {
        return EasyToolVewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.tools));
    }

    @Override
    public void initListener() {
        // The left toolbar icon closes only this screen and returns to the previous one.
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());
        mViewBinding.llLanSearch.setOnClickListener(view -> {
            LanDeviceListActivity.startActivity(EasyToolActivity.this);
        });
        mViewBinding.llMakeTempPsw.setOnClickListener(view -> {
            makeNvrTempPsw();
        });
        mViewBinding.llCalc.setOnClickListener(view -> {
            ActivityUtils.startActivity(new Intent(EasyToolActivity.this, ToolDiskCalculatorActivity.class));
        });
        mViewBinding.llMakeCodeByCloud.setOnClickListener(view -> {
            ActivityUtils.startActivity(new Intent(EasyToolActivity.this, CloudIdAuthorizationDeviceListActivity.class));
        });

    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_easy_tools;
    }


    /**
     * 请求相机权限，授权后扫描二维码
     */
    private void makeNvrTempPsw() {
        // Shown before the request so the user sees why the camera is needed. The local is
        // captured by every callback below, which is why it stays effectively final.
        Dialog dialogPermission = PermissionMaskUtils.showTips(EasyToolActivity.this, Permission.CAMERA,
                getResources().getString(R.string.promission_camera) +
                        " " + getResources().getString(R.string.nvr_tmp_pwd_qr));
        XXPermissions.with(EasyToolActivity.this).permission(Permission.CAMERA).request(new OnPermissionCallback() {

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                // The dialog may already be gone, so it is dismissed only if it exists and is
                // still visible.
                if (dialogPermission != null && dialogPermission.isShowing()) {
                    dialogPermission.dismiss();
                }
                // The scan starts only when every requested permission was granted. A partial
                // grant instead offers a shortcut to the app's system settings page.
                if (all) {
                    // The scan callback holds the activity only weakly, so a scan still running
                    // after the screen closes does not keep it in memory.
                    QrManager.getInstance().init(ExtraFunction.buildQrScanConfig("", getString(R.string.nvr_tmp_pwd_qr), getString(R.string.tip_select_qr_image), false, false)).startScan(EasyToolActivity.this, new SafeScanCallback(EasyToolActivity.this));
                } else {


                    TipDialogs.showQuestionDialog(EasyToolActivity.this, getString(R.string.permission_remind), getString(R.string.permission_need_sd_card), getString(R.string.go_open), (dialog, which) -> {
                        // Opens the system details page for this app, addressed by a "package:"
                        // URI built from the package name, where the user can grant the permission
                        // manually.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialogPermission.dismiss();
                    }, getString(R.string.cancel), (dialog, which) -> {
                        // Cancelling closes both dialogs and leaves a warning toast, so the user
                        // still learns why the feature did not start.
                        dialog.dismiss();
                        dialogPermission.dismiss();
                        ToastTools.showWarningTips(EasyToolActivity.this, getString(R.string.permission_need_sd_card), 0);
                    });
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                // When "never" is true, the system will not show its permission prompt again, so
                // only the settings page can grant the camera.
                if (never) {

                    TipDialogs.showQuestionDialog(EasyToolActivity.this, getString(R.string.permission_remind), getString(R.string.permission_need_sd_card), getString(R.string.go_open), (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialogPermission.dismiss();
                    }, getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        dialogPermission.dismiss();
                        ToastTools.showWarningTips(EasyToolActivity.this, getString(R.string.permission_need_sd_card), 0);
                    });

                } else {

                    // After an ordinary denial only the mask is removed. Tapping the row again
                    // repeats the whole request.
                    if (dialogPermission != null && dialogPermission.isShowing()) {
                        dialogPermission.dismiss();
                    }
                }
            }
        });

    }


    /**
     * Static, so it carries no hidden reference to the activity. The weak reference below is its
     * only link back.
     */
    public static class SafeScanCallback implements QrManager.OnScanResultCallback {
        private final WeakReference<EasyToolActivity> activityRef;

        public SafeScanCallback(EasyToolActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScanSuccess(ScanResult result) {

            EasyToolActivity activity = activityRef.get();
            // If the activity has already been collected, the result is dropped silently.
            if (activity == null) return;

            result.getContent();
            // Content longer than 20 characters is rejected as an invalid serial. For example, 20
            // characters are accepted and 21 show the info dialog.
            if (result.getContent().length() > 20) {
                TipDialogs.showNormalInfoDialog(activity, activity.getString(R.string.tip), activity.getString(R.string.invalid_serial_num));

            } else {
                Intent intent = new Intent(activity, NvrTmpLoginPwdGenActivity.class);
                // The generator screen must read the serial under this exact key,
                // "ARG_SERIAL_NUM".
                intent.putExtra("ARG_SERIAL_NUM", result.getContent());
                ActivityUtils.startActivity(intent);
            }


        }


        /**
         * The scanner's manual-input hook performs no action for this screen.
         */
        @Override
        public void onOpenInputDialog(AppCompatActivity mActivity) {

        }


    }
}
