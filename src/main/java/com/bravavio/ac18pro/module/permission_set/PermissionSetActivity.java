/*
 * Shows whether the app holds each of six permission groups (storage, camera, microphone,
 * location, drawing over other apps, and notifications) and sends the user to the matching system
 * settings page to change them. initData caches the PackageManager and sets the toolbar title.
 * initListener wires each row to a settings page. onStart calls initDefaultView, so every state
 * label is re-read each time the screen becomes visible again. checkAppPermission reads the
 * packageManager field set in initData, so initData has to run before the first onStart, or the
 * check throws a NullPointerException.
 */
package com.bravavio.ac18pro.module.permission_set;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityPermissionSetBinding;
import com.bravavio.ac18pro.util.NotifyManagerUtils;
import com.framework.common_lib.base.BaseActivity;
import com.hjq.permissions.XXPermissions;

public class PermissionSetActivity extends BaseActivity<ActivityPermissionSetBinding, PermissionSetViewModel> {
    public static final String TAG = "PermissionSetActivity";
    private static final String READ_STORAGE_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String CAMERA_PERMISSION = "android.permission.CAMERA";
    private static final String MIC_PERMISSION = "android.permission.RECORD_AUDIO";
    private static final String LOCATION_PERMISSION = "android.permission.ACCESS_COARSE_LOCATION";

    private PackageManager packageManager;


    /**
     * Returns true only when the PackageManager reports PERMISSION_GRANTED for the given package;
     * any other result leaves the default false.
     */
    private boolean checkAppPermission(String permission,String packagename){
        boolean permit = false;
        if(packageManager.checkPermission(permission,packagename) == PackageManager.PERMISSION_GRANTED){
            permit = true;
        }
        return permit;
    }
    /**
     * 检测悬浮窗权限是否打开
     */
    public static boolean getAppOps(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Every row follows the same pattern. A granted permission gets the promission_open text in
     * black, and a missing one gets the promission_set text in rec_date_color.
     */
    private void initDefaultView(){

        // From Android Q upward, storage is shown as open without any check. Below Q, both read
        // and write must be granted. For example, read granted with write denied still shows the
        // set text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android Q 及以上不检查存储权限，直接显示已开启
            mViewBinding.tvStoragePermissions.setText(getString(R.string.promission_open));
            mViewBinding.tvStoragePermissions.setTextColor(getResources().getColor(R.color.black));

        } else {
            boolean readPromission = checkAppPermission(READ_STORAGE_PERMISSION, getPackageName());
            boolean writePromission = checkAppPermission(WRITE_STORAGE_PERMISSION, getPackageName());
            if (readPromission && writePromission) {
                mViewBinding.tvStoragePermissions.setText(getString(R.string.promission_open));
                mViewBinding.tvStoragePermissions.setTextColor(getResources().getColor(R.color.black));
            } else {
                mViewBinding.tvStoragePermissions.setText(getString(R.string.promission_set));
                mViewBinding.tvStoragePermissions.setTextColor(getResources().getColor(R.color.rec_date_color));
            }
        }

        // Camera, microphone and location each depend on a single permission check against this
        // app's own package name.
        boolean cameraPromission = checkAppPermission(CAMERA_PERMISSION, getPackageName());
        if(cameraPromission){
            mViewBinding.tvCameraPermissions.setText(getString(R.string.promission_open));
            mViewBinding.tvCameraPermissions.setTextColor(getResources().getColor(R.color.black));
        }else{
            mViewBinding.tvCameraPermissions.setText(getString(R.string.promission_set));
            mViewBinding.tvCameraPermissions.setTextColor(getResources().getColor(R.color.rec_date_color));
        }




        boolean micPromission = checkAppPermission(MIC_PERMISSION, getPackageName());
        if(micPromission){
            mViewBinding.tvMicPermissions.setText(getString(R.string.promission_open));
            mViewBinding.tvMicPermissions.setTextColor(getResources().getColor(R.color.black));
        }else{
            mViewBinding.tvMicPermissions.setText(getString(R.string.promission_set));
            mViewBinding.tvMicPermissions.setTextColor(getResources().getColor(R.color.rec_date_color));
        }

        boolean locationPromission = checkAppPermission( LOCATION_PERMISSION, getPackageName());
        if(locationPromission){
            mViewBinding.tvLocationPermissions.setText(getString(R.string.promission_open));
            mViewBinding.tvLocationPermissions.setTextColor(getResources().getColor(R.color.black));
        }else{
            mViewBinding.tvLocationPermissions.setText(getString(R.string.promission_set));
            mViewBinding.tvLocationPermissions.setTextColor(getResources().getColor(R.color.rec_date_color));
        }
        // Overlay and notification states come from their own system queries instead of
        // checkAppPermission.
        if(getAppOps(this)){
            mViewBinding.tvOverlayPermissions.setText(getString(R.string.promission_open));
            mViewBinding.tvOverlayPermissions.setTextColor(getResources().getColor(R.color.black));
        }else{
            mViewBinding.tvOverlayPermissions.setText(getString(R.string.promission_set));
            mViewBinding.tvOverlayPermissions.setTextColor(getResources().getColor(R.color.rec_date_color));
        }
        // The state here comes from areNotificationsEnabled on the app's notification manager, not
        // from a permission check.
        if(NotificationManagerCompat.from(this).areNotificationsEnabled()){
            mViewBinding.tvPushPermissions.setText(getString(R.string.promission_open));
            mViewBinding.tvPushPermissions.setTextColor(getResources().getColor(R.color.black));
        }else{
            mViewBinding.tvPushPermissions.setText(getString(R.string.promission_set));
            mViewBinding.tvPushPermissions.setTextColor(getResources().getColor(R.color.rec_date_color));
        }
    }

    /**
     * Hands the overlay permission to XXPermissions, which opens the settings screen for that one
     * permission instead of the general app details page.
     */
    private void intentSetOverlayPermission(){
        XXPermissions.startPermissionActivity(PermissionSetActivity.this,new String[]{"android.permission.SYSTEM_ALERT_WINDOW"});
    }
    /**
     * Builds a package URI from this app's own package name, so the system opens this app's
     * details page. From there the user can toggle its runtime permissions.
     */
    private void intentSetPermission(){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public Class<PermissionSetViewModel> getViewModel() {
        return PermissionSetViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.promission_title));
        // Must be assigned before initDefaultView runs, because every checkAppPermission call goes
        // through this field.
        packageManager = getPackageManager();
    }



    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());
        // Storage, camera, microphone and location rows all open the same app details page. Only
        // overlay and notifications get dedicated screens.
        mViewBinding.llSdcardSet.setOnClickListener(view->intentSetPermission());
        mViewBinding.llCameraSet.setOnClickListener(view->intentSetPermission());
        mViewBinding.llMicSet.setOnClickListener(view->intentSetPermission());
        mViewBinding.llLocationSet.setOnClickListener(view->intentSetPermission());
        mViewBinding.llOverlaySet.setOnClickListener(view->intentSetOverlayPermission());

        // Notification settings are opened through NotifyManagerUtils with this activity as the
        // context.
        mViewBinding.llNotifySet.setOnClickListener(view->NotifyManagerUtils.openNotificationSettingsForApp(PermissionSetActivity.this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing here instead of only once at creation means that when the user comes back
        // from a settings page, the labels show any change they just made.
        initDefaultView();
    }



    @Override
    public int getViewLayoutId() {
        return R.layout.activity_permission_set;
    }
}
