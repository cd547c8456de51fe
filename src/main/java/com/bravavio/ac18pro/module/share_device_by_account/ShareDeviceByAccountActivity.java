/*
 * Lets the user share a device with another account, typed in or scanned from a QR code. Tapping
 * share checks the name against the accounts already holding the device, shows a loading dialog
 * and asks FriendPermissionViewModel to add the friend. The add-friend success observer then fills
 * the friend's open id and nickname into the DevicePermissionRequest passed in the launch intent
 * and submits it. The permission-set observers hide the dialog, and success there or from the
 * share call opens HomeActivity and finishes this screen. Scanning first asks for camera
 * permission, and the scanned account is read back in onActivityResult.
 */
package com.bravavio.ac18pro.module.share_device_by_account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityShareDeviceByAccountBinding;
import com.bravavio.ac18pro.module.friend_permission.FriendPermissionViewModel;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.share_device.bean.AddFriendResponse;
import com.bravavio.ac18pro.module.share_device.bean.DevicePermissionRequest;
import com.bravavio.ac18pro.module.share_device.bean.ShareDeviceBeanResponse;
import com.bravavio.ac18pro.module.share_device.qr.QRShareActivity;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceByAccountActivity extends BaseActivity<ActivityShareDeviceByAccountBinding, ShareDeviceByAccountViewModel> {

    public static final String INTENT_KEY_FRIENDS = "friends";
    private static final String INTENT_KEY_DEVICE = "intent_key_device";
    private static final String INTENT_KEY_SHARE_INFO = "intent_key_share_info";
    private CommonDevice mCommonDevice;
    private IosLoadingDialog iosLoadingDialog;
    private FriendPermissionViewModel friendPermissionViewModel;

    private ArrayList<ShareDeviceBeanResponse.DataDTO> mFriendShareDevices;
    private DevicePermissionRequest mDevicePermissionRequest;
    /**
     * Sent with the QR screen launch and matched in onActivityResult, so only that screen's result
     * fills the account field.
     */
    private final int mRequestCode = 0x58;

    /**
     * All three values travel as extras and initData reads them back with getSerializableExtra
     * under the same keys, so a key change must be made in both places.
     */
    public static void startActivity(Context context, CommonDevice commonDevice, ArrayList<ShareDeviceBeanResponse.DataDTO> friends, DevicePermissionRequest devicePermissionRequest) {
        Intent intent = new Intent(context, ShareDeviceByAccountActivity.class);
        intent.putExtra(INTENT_KEY_DEVICE, commonDevice);
        intent.putExtra(INTENT_KEY_FRIENDS, friends);
        intent.putExtra(INTENT_KEY_SHARE_INFO, devicePermissionRequest);
        context.startActivity(intent);
    }

    @Override
    public Class<ShareDeviceByAccountViewModel> getViewModel() {
        // Every add-friend and permission call in this screen goes through this second ViewModel,
        // not through the one whose class is returned.
        friendPermissionViewModel = new ViewModelProvider(this).get(FriendPermissionViewModel.class);
        return ShareDeviceByAccountViewModel.class;
    }

    @Override
    public void initData() {
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(INTENT_KEY_DEVICE);
        // Unchecked cast, and the value is null if the extra was left out; both duplicate checks
        // test for null before looping.
        mFriendShareDevices = (ArrayList<ShareDeviceBeanResponse.DataDTO>) getIntent().getSerializableExtra(INTENT_KEY_FRIENDS);
        mDevicePermissionRequest = (DevicePermissionRequest) getIntent().getSerializableExtra(INTENT_KEY_SHARE_INFO);
        mViewBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.device_share));
        iosLoadingDialog = new IosLoadingDialog(this);

    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.btnShare.setOnClickListener(view -> {
            String accountName = mViewBinding.etAccountName.getText().toString();
            if (TextUtils.isEmpty(accountName)) {
                ToastUtil.showShort(getResources().getString(R.string.tip_input_user_id_first));
                return;
            }
            // the device is already shared with this account
            boolean isExist = false;
            // Exact, case-sensitive match on the identity alias, and the loop keeps going after a
            // hit. With alias "bob" already listed, typing "bob" shows the repeat warning, but
            // "Bob" goes on to add a friend.
            if (mFriendShareDevices != null && mFriendShareDevices.size() > 0) {
                for (int i = 0; i < mFriendShareDevices.size(); i++) {
                    if (accountName.equals(mFriendShareDevices.get(i).getIdentityAlias())) {
                        isExist = true;
                    }
                }
            }
            if (isExist) {
                ToastUtil.showShort(getString(R.string.repeat_share_warning_tips));
            } else {
                // The dialog stays up through add-friend success and the permission call that
                // follows. It is hidden only by the add-friend failure or the permission-set
                // observers.
                showProgressDialog();
                friendPermissionViewModel.addFriend(accountName);
            }
        });
        mViewBinding.ivScanQr.setOnClickListener(v -> {
            openQrGetAccount();
        });
    }

    private void openQrGetAccount() {
        // The camera tips dialog stays on screen while the system prompt is up, and each callback
        // branch dismisses it.
        Dialog dialogPermission = PermissionMaskUtils.showTips(this, Manifest.permission.CAMERA, getResources().getString(R.string.camera_premisson));
        XXPermissions.with(this).permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        dialogPermission.dismiss();
                        // Without a full grant, the question dialog offers the app's system
                        // settings page instead of opening the scanner.
                        if (allGranted) {
                            Intent intent = new Intent(ShareDeviceByAccountActivity.this, QRShareActivity.class);
                            startActivityForResult(intent, mRequestCode);
                        } else {
                            TipDialogs.showQuestionDialog(ShareDeviceByAccountActivity.this, getString(R.string.friendly_tips), getString(R.string.promission_camera), getString(R.string.go_open), (dialog, which) -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }, getString(R.string.cancel), (dialog, which) -> {
                                dialog.dismiss();
                                ToastUtil.showShort(getString(R.string.promission_camera));
                            });
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean anyDenied) {
                        // When the flag is set, the user can open the permission page through
                        // XXPermissions. Otherwise the tips dialog is only dismissed, and only if
                        // it is still showing.
                        if (anyDenied) {
                            TipDialogs.showQuestionDialog(ShareDeviceByAccountActivity.this, getString(R.string.permission_remind), getString(R.string.permission_need_camera), getString(R.string.go_open), (dialog, which) -> {
                                XXPermissions.startPermissionActivity(ShareDeviceByAccountActivity.this, permissions);
                                dialogPermission.dismiss();
                            }, getString(R.string.cancel), (dialog, which) -> {
                                dialog.dismiss();
                                dialogPermission.dismiss();
                                ToastTools.showWarningTips(ShareDeviceByAccountActivity.this, getString(R.string.promission_camera), 0);
                            });
                        } else {
                            if (dialogPermission != null && dialogPermission.isShowing()) {
                                dialogPermission.dismiss();
                            }
                        }
                    }
                });
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_share_device_by_account;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned account name must come back in the "result" extra. A cancelled or empty scan
        // does nothing.
        if (mRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // Same duplicate test as the share button. A new account is only put into the input
            // field, and the user still has to tap share.
            boolean isExist = false;
            if (mFriendShareDevices != null && mFriendShareDevices.size() > 0) {
                for (int i = 0; i < mFriendShareDevices.size(); i++) {
                    if (result.equals(mFriendShareDevices.get(i).getIdentityAlias())) {
                        isExist = true;
                    }
                }
            }
            if (isExist) {
                ToastUtil.showShort(getString(R.string.repeat_share_warning_tips));
            } else {
                mViewBinding.etAccountName.setText(result);
            }
        }
    }

    /**
     * Runs after the friend is added. It changes the intent-supplied request in place: it sets the
     * friend's open id and puts the nickname field text, empty if nothing was typed, into the
     * status of each privilege keyed "nickName". Then it submits the request with the device.
     */
    private void setFriendPermission(AddFriendResponse.FriendBean friendBean) {
        mDevicePermissionRequest.setFriendOpenId(friendBean.getFriendOpenId());
        ArrayList<DevicePermissionRequest.PrivilegeDTO> privilege = mDevicePermissionRequest.getPrivilege();
        if (privilege != null) {
            String nickName = mViewBinding.etFriendNick.getText().toString();
            for (int i = 0; i < privilege.size(); i++) {
                DevicePermissionRequest.PrivilegeDTO privilegeDTO = privilege.get(i);
                if (privilegeDTO != null && "nickName".equals(privilegeDTO.getKey())) {
                    privilegeDTO.setStatus(nickName);
                }
            }
        }
        friendPermissionViewModel.setDeviceSharePermission(mDevicePermissionRequest, mCommonDevice, false);
    }

    /**
     * The isShowing checks make show and hide safe to call repeatedly.
     */
    private void showProgressDialog() {
        if (!iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
        }
    }

    @Override
    public void registerViewModelObserver() {
        // Success leads straight into setting permissions, with the loading dialog still showing.
        friendPermissionViewModel.addFriendSuccess.observe(this, friend -> {
            setFriendPermission(friend);
        });
        friendPermissionViewModel.addFriendFailed.observe(this, msg -> {
            hideProgressDialog();
            // The server message is added in brackets, so a failure message "timeout" shows as the
            // failure text followed by "[timeout]".
            ToastUtil.showShort(getString(R.string.add_friend_failed)+ "["+msg+"]");
        });
        // Goes to HomeActivity and closes this screen so that back does not return to the finished
        // form.
        friendPermissionViewModel.setFriendPermissionSuccess.observe(this, msg -> {
            hideProgressDialog();
            ToastUtil.showShort(getString(R.string.set_friend_permission_success));
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        });
        friendPermissionViewModel.setFriendPermissionFailed.observe(this, msg -> {
            hideProgressDialog();
            ToastUtil.showShort(getString(R.string.set_friend_permission_failed)+ "["+msg+"]");
        });
        // The share outcomes do not hide the loading dialog. The "" + prefix turns a null message
        // into the text "null" instead of passing null to the toast.
        friendPermissionViewModel.shareDeviceSuccess.observe(this, msg -> {
            Toast.makeText(ShareDeviceByAccountActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(ShareDeviceByAccountActivity.this, HomeActivity.class));
            finish();
        });
        friendPermissionViewModel.shareDeviceFailed.observe(this, str -> {
            Toast.makeText(ShareDeviceByAccountActivity.this, "" + str, Toast.LENGTH_SHORT).show();
        });
    }
}
