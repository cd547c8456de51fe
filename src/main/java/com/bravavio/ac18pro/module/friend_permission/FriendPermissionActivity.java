/*
 * Shows and edits what a friend may do with one shared device: playback, device control, PTZ
 * control and talk, plus which NVR channels are shared. A null share extra means a new share, so
 * every permission starts enabled and the account or QR-scan buttons start the sharing. A non-null
 * share means editing, so the stored privilege JSON sets the switches and saving sends the updated
 * request through DeviceShareViewModel. The QR path asks for camera permission, scans a friend id
 * and adds that friend through FriendPermissionViewModel. It then applies the same permissions
 * with the new friend's open id.
 */
package com.bravavio.ac18pro.module.friend_permission;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityFriendPermissionBinding;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.share_device.DeviceShareViewModel;
import com.bravavio.ac18pro.module.share_device.bean.AddFriendResponse;
import com.bravavio.ac18pro.module.share_device.bean.DevicePermissionRequest;
import com.bravavio.ac18pro.module.share_device.bean.ShareDeviceBeanResponse;
import com.bravavio.ac18pro.module.share_device.bean.ShareInfoResponse;
import com.bravavio.ac18pro.module.share_device.qr.QRShareActivity;
import com.bravavio.ac18pro.module.share_device_by_account.ShareDeviceByAccountActivity;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.bravavio.ac18pro.view.view_group.WrapLinearLayout;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.suke.widget.SwitchButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity receives the binding and view model types, and the code below uses the mViewBinding
 * and mViewModel it provides.
 */
public class FriendPermissionActivity extends BaseActivity<ActivityFriendPermissionBinding, FriendPermissionViewModel> {
    /**
     * Intent extra keys shared by startActivity, which writes them, and initData, which reads them
     * back with getSerializableExtra.
     */
    public static final String INTENT_KEY_DEVICE = "device";
    public static final String INTENT_KEY_FRIENDS = "friends";
    public static final String INTENT_KEY_SHARE = "share";
    /**
     * log标签
     */
    public static final String TAG = FriendPermissionActivity.class.getSimpleName();
    /**
     * Privilege status values written for a switch that is off and on; showFriendPermission treats
     * any status other than "enable" as off when reading stored privileges.
     */
    private static final String close = "false";
    private static final String open = "enable";
    /**
     * Request code that ties the QRShareActivity launch to the check in onActivityResult.
     */
    private final int mRequestCode = 88;
    private CommonDevice mCommonDevice;
    /**
     * Friends already sharing this device; onActivityResult compares a scanned id against their
     * identity aliases, and the list is passed on to account sharing.
     */
    private ArrayList<ShareDeviceBeanResponse.DataDTO> mFriendShareDevices;
    /**
     * Null when adding a new share and non-null when editing one; saveData reads its friend open
     * id, so saving needs it set.
     */
    private ShareDeviceBeanResponse.DataDTO mShareData;
    private String mIotId;
    private IosLoadingDialog iosLoadingDialog;

    /**
     * Second view model, separate from mViewModel; saveData sends through it, and
     * registerViewModelObserver watches its own success and failure data.
     */
    private DeviceShareViewModel deviceShareViewModel;

    /**
     * @param context           上下文
     * @param device            设备
     * @param friendShareDevice 好友共享设备列表
     * @param share             share
     */
    public static void startActivity(Context context, CommonDevice device, ArrayList<ShareDeviceBeanResponse.DataDTO> friendShareDevice, ShareDeviceBeanResponse.DataDTO share) {
        // Each extra must be Serializable, because initData casts the result of
        // getSerializableExtra; passing a null share opens the screen in add mode.
        Intent intent = new Intent(context, FriendPermissionActivity.class);
        intent.putExtra(INTENT_KEY_DEVICE, device);
        intent.putExtra(INTENT_KEY_FRIENDS, friendShareDevice);
        intent.putExtra(INTENT_KEY_SHARE, share);

        context.startActivity(intent);
    }

    @Override
    protected Class<FriendPermissionViewModel> getViewModel() {
        // deviceShareViewModel is created here as a side effect, so registerViewModelObserver and
        // saveData depend on getViewModel having run before them.
        deviceShareViewModel = new ViewModelProvider(this).get(DeviceShareViewModel.class);
        return FriendPermissionViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.friend_share_permission_title));
        // The device extra must be present, because the next lines read its id and nickname
        // without a null check.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(INTENT_KEY_DEVICE);
        mFriendShareDevices = (ArrayList<ShareDeviceBeanResponse.DataDTO>) getIntent().getSerializableExtra(INTENT_KEY_FRIENDS);
        mShareData = (ShareDeviceBeanResponse.DataDTO) getIntent().getSerializableExtra(INTENT_KEY_SHARE);

        mIotId = mCommonDevice.getIotId();
        mViewBinding.tvShareDeviceName.setText(getResources().getString(R.string.share_device_nickname, mCommonDevice.getNickName()));

        // The dialog cannot be cancelled; onActivityResult shows it before adding a friend, and
        // the add-friend failure or set-permission result observers hide it.
        iosLoadingDialog = new IosLoadingDialog(this);
        iosLoadingDialog.setCancelable(false);

        // Both calls branch on whether mShareData is null: showView sets the buttons and
        // showFriendPermission sets the switches and channel rows for the same mode.
        showView(mShareData);
        showFriendPermission(mShareData);
    }

    /**
     * A null share shows the account and QR buttons for a new share; otherwise only ok, cancel and
     * save are shown for editing.
     */
    private void showView(ShareDeviceBeanResponse.DataDTO shareData) {
        if (shareData == null) {
            //添加分享过来
            mViewBinding.btnShareDeviceByAccount.setVisibility(View.VISIBLE);
            mViewBinding.btnShareByUserQr.setVisibility(View.VISIBLE);
            mViewBinding.btnOk.setVisibility(View.GONE);
            mViewBinding.btnCancel.setVisibility(View.GONE);
            mViewBinding.btnSave.setVisibility(View.GONE);
        } else {
            //已分享过来，重新编辑
            mViewBinding.btnShareDeviceByAccount.setVisibility(View.GONE);
            mViewBinding.btnShareByUserQr.setVisibility(View.GONE);
            mViewBinding.btnOk.setVisibility(View.VISIBLE);
            mViewBinding.btnCancel.setVisibility(View.VISIBLE);
            mViewBinding.btnSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化界面内所有控件的监听
     **/
    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        // Save and ok both call saveData, which reads mShareData's friend open id; showView makes
        // these buttons visible only when mShareData is not null.
        mViewBinding.btnSave.setOnClickListener(v -> saveData());

        mViewBinding.btnOk.setOnClickListener(v -> saveData());

        mViewBinding.btnCancel.setOnClickListener(v -> finish());

        mViewBinding.btnShareDeviceByAccount.setOnClickListener(v -> {
            // Account sharing receives a request built from the current switches and channel
            // boxes, with no friend open id set.
            ShareDeviceByAccountActivity.startActivity(this, mCommonDevice, mFriendShareDevices, getShareInfoBean());
        });

        mViewBinding.btnShareByUserQr.setOnClickListener(v -> {
            // The explanation dialog is shown before the request. Grant and ordinary denial
            // dismiss it at once, and permanent denial dismisses it after the user answers the
            // follow-up dialog.
            Dialog dialogPermission = PermissionMaskUtils.showTips(this, Manifest.permission.CAMERA, this.getResources().getString(R.string.camera_premisson));
            //权限请求
            XXPermissions.with(this)
                    // 申请单个权限
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never is true when the camera permission was permanently denied, so
                            // the only way back is the permission screen opened by XXPermissions.
                            if (never) {
                                TipDialogs.showQuestionDialog(FriendPermissionActivity.this,
                                        "" + FriendPermissionActivity.this.getString(R.string.permission_remind),
                                        "" + FriendPermissionActivity.this.getString(R.string.permission_need_camera),
                                        FriendPermissionActivity.this.getString(R.string.go_open), (dialog, which) -> {
                                            XXPermissions.startPermissionActivity(FriendPermissionActivity.this, permissions);
                                            dialogPermission.dismiss();
                                        }, FriendPermissionActivity.this.getString(R.string.cancel), (dialog, which) -> {
                                            dialog.dismiss();
                                            dialogPermission.dismiss();
                                            ToastTools.showWarningTips(FriendPermissionActivity.this, FriendPermissionActivity.this.getString(R.string.promission_camera), 0);
                                        });
                            } else {
                                if (null != dialogPermission && dialogPermission.isShowing()) {
                                    dialogPermission.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            dialogPermission.dismiss();
                            // With the camera granted, QRShareActivity scans the friend code and
                            // returns it to onActivityResult under mRequestCode.
                            if (all) {
                                Intent intent = new Intent(FriendPermissionActivity.this, QRShareActivity.class);
                                startActivityForResult(intent, mRequestCode);
                            } else {
                                // A partial grant offers the system app details page, where the
                                // user can enable the camera by hand.
                                TipDialogs.showQuestionDialog(FriendPermissionActivity.this, "" + FriendPermissionActivity.this.getString(R.string.friendly_tips), FriendPermissionActivity.this.getString(R.string.promission_camera),
                                        FriendPermissionActivity.this.getString(R.string.go_open), (dialog, which) -> {
                                            // 跳转到应用设置界面
                                            Intent intentSetting = new Intent();
                                            // The package URI built from getPackageName makes the
                                            // settings page open for this app.
                                            intentSetting.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intentSetting.setData(Uri.fromParts("package", FriendPermissionActivity.this.getPackageName(), null));
                                            FriendPermissionActivity.this.startActivity(intentSetting);
                                        }, FriendPermissionActivity.this.getString(R.string.cancel), (dialog, which) -> {
                                            dialog.dismiss();

                                            ToastUtil.showShort(FriendPermissionActivity.this.getString(R.string.promission_camera));
                                        });
                            }
                        }
                    });

        });
    }

    /**
     * Builds the permission request from the current UI with a null friend open id, for callers to
     * fill in. Each privilege is serialized as JSON, the parts are joined into one JSON array
     * string and Gson parses it back into a list. Unlike saveData, it always adds a share_channels
     * entry, which holds an empty string when no channel rows exist.
     */
    private DevicePermissionRequest getShareInfoBean() {
        String chan = "";
        // One character per row in chnShareListContainer, in child order: "1" if checked, "0" if
        // not. For example, three rows with only the second unchecked give "101".
        for (int i = 0; i < mViewBinding.chnShareListContainer.getChildCount(); i++) {
            View view = mViewBinding.chnShareListContainer.getChildAt(i);
            CheckBox checkBox = view.findViewById(R.id.chbox);
            boolean isChecked = checkBox.isChecked();
            if (isChecked) {
                chan += "1";
            } else {
                chan += "0";
            }
        }
        String playback = mViewBinding.switchButtonPlayBack.isChecked() ? open : close;
        String config = mViewBinding.switchButtonConfig.isChecked() ? open : close;
        String ptzSwitch = mViewBinding.switchButtonPtz.isChecked() ? open : close;
        String talkSwitch = mViewBinding.switchButtonTalk.isChecked() ? open : close;

        DevicePermissionRequest devicePermissionRequest = new DevicePermissionRequest();
        devicePermissionRequest.setFriendOpenId(null);
        devicePermissionRequest.setIotId(mIotId);
        Gson gson = new Gson();

        // Preview has no switch and is always sent as "enable".
        DevicePermissionRequest.PrivilegeDTO previewDTO = new DevicePermissionRequest.PrivilegeDTO("video_preview", "enable");
        String previewDTOJson;

        DevicePermissionRequest.PrivilegeDTO playbackDTO = new DevicePermissionRequest.PrivilegeDTO("video_look_back", playback);
        String playbackJson = gson.toJson(playbackDTO);

        DevicePermissionRequest.PrivilegeDTO configDTO = new DevicePermissionRequest.PrivilegeDTO("device_control", config);
        String configJson = gson.toJson(configDTO);

        DevicePermissionRequest.PrivilegeDTO ptzSwitchDTO = new DevicePermissionRequest.PrivilegeDTO("ptz_control", ptzSwitch);
        String ptsSwitchJson = gson.toJson(ptzSwitchDTO);

        DevicePermissionRequest.PrivilegeDTO talkSwitchDTO = new DevicePermissionRequest.PrivilegeDTO("talk", talkSwitch);
        String talkSwitchJson = gson.toJson(talkSwitchDTO);

        DevicePermissionRequest.PrivilegeDTO chnDTO = new DevicePermissionRequest.PrivilegeDTO("share_channels", chan);
        previewDTOJson = gson.toJson(previewDTO);
        // Entry order is preview, playback, device control, PTZ, talk and channels, separated by
        // commas inside the brackets.
        String privilegeDTOJson = "[" + previewDTOJson + "," + playbackJson + "," + configJson + "," + ptsSwitchJson + "," + talkSwitchJson + "," + gson.toJson(chnDTO) + "]";

        LogUtils.dTag(TAG, "privilegeDTOJson:" + privilegeDTOJson);

        // The anonymous TypeToken subclass keeps the generic list type that Gson needs to build
        // PrivilegeDTO elements.
        devicePermissionRequest.setPrivilege(gson.fromJson(privilegeDTOJson, new TypeToken<ArrayList<DevicePermissionRequest.PrivilegeDTO>>() {
        }.getType()));

        return devicePermissionRequest;
    }

    @Override
    protected void registerViewModelObserver() {
        /** 设置权限监听，成功
         *  */
        deviceShareViewModel.setFriendPermissionSuccess.observe(this, s -> {
            ToastUtil.showShort(getString(R.string.set_friend_permission_success));
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });

        /** 设置权限监听，失败
         *  */
        deviceShareViewModel.setFriendPermissionFailed.observe(this, s -> ToastUtil.showShort(getString(R.string.set_friend_permission_failed) + "[" + s + "]"));

        /** 扫码添加好友，成功，跳新设置权限
         * */
        mViewModel.addFriendSuccess.observe(this, addFriendResponse -> {
            // The added friend's bean is passed straight on, and the loading dialog stays open
            // until the set-permission observers below respond.
            setFriendPermission(addFriendResponse);
        });

        /** 扫码添加好友，失败
         * */
        mViewModel.addFriendFailed.observe(this, s -> {
            hideProgressDialog();
            ToastUtil.showShort(getString(R.string.add_friend_failed) + "[" + s + "]");
        });

        /** 设置好友权限，成功
         * */
        mViewModel.setFriendPermissionSuccess.observe(this, s -> {
            // Hides the loading dialog that onActivityResult showed before adding the friend, then
            // returns to HomeActivity.
            hideProgressDialog();
            ToastUtil.showShort(getString(R.string.set_friend_permission_success));
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });

        /** 设置好友权限，失败
         * */
        mViewModel.setFriendPermissionFailed.observe(this, s -> {
            hideProgressDialog();
            ToastUtil.showShort(getString(R.string.set_friend_permission_failed) + "[" + s + "]");
        });

        /** 分享设备，成功
         * 跳转
         * */
        mViewModel.shareDeviceSuccess.observe(this, s -> {
            // The message s is shown as it arrives; concatenating with an empty string shows a
            // null message as the text "null".
            Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });

        /** 分享设备，失败
         * */
        mViewModel.shareDeviceFailed.observe(this, s -> Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show());
    }

    /**
     * Reuses the UI-built request and fills in the scanned friend's open id. It sends through
     * mViewModel with false as the third argument, while saveData passes true to
     * deviceShareViewModel.
     */
    private void setFriendPermission(AddFriendResponse.FriendBean bean) {
        DevicePermissionRequest devicePermissionRequest = getShareInfoBean();
        devicePermissionRequest.setFriendOpenId(bean.getFriendOpenId());
        mViewModel.setDeviceSharePermission(devicePermissionRequest, mCommonDevice, false);
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // The channel string is built as in getShareInfoBean: one "1" or "0" per channel row, in
        // row order.
        String chan = "";
        for (int i = 0; i < mViewBinding.chnShareListContainer.getChildCount(); i++) {
            View view = mViewBinding.chnShareListContainer.getChildAt(i);
            CheckBox checkBox = view.findViewById(R.id.chbox);
            boolean isChecked = checkBox.isChecked();
            if (isChecked) {
                chan += "1";
            } else {
                chan += "0";
            }
        }
        String playback = mViewBinding.switchButtonPlayBack.isChecked() ? open : close;
        String config = mViewBinding.switchButtonConfig.isChecked() ? open : close;
        String ptzSwitch = mViewBinding.switchButtonPtz.isChecked() ? open : close;
        String talkSwitch = mViewBinding.switchButtonTalk.isChecked() ? open : close;

        DevicePermissionRequest devicePermissionRequest = new DevicePermissionRequest();
        // Needs mShareData to be non-null; this holds because the buttons that call saveData are
        // shown only in edit mode.
        devicePermissionRequest.setFriendOpenId(mShareData.getFriendOpenId());
        devicePermissionRequest.setIotId(mIotId);
        Gson gson = new Gson();

        DevicePermissionRequest.PrivilegeDTO previewDTO = new DevicePermissionRequest.PrivilegeDTO("video_preview", "enable");
        String previewDTOJson;

        DevicePermissionRequest.PrivilegeDTO playbackDTO = new DevicePermissionRequest.PrivilegeDTO("video_look_back", playback);
        String playbackJson = gson.toJson(playbackDTO);

        DevicePermissionRequest.PrivilegeDTO configDTO = new DevicePermissionRequest.PrivilegeDTO("device_control", config);
        String configJson = gson.toJson(configDTO);

        DevicePermissionRequest.PrivilegeDTO ptzSwitchDTO = new DevicePermissionRequest.PrivilegeDTO("ptz_control", ptzSwitch);
        String ptsSwitchJson = gson.toJson(ptzSwitchDTO);

        DevicePermissionRequest.PrivilegeDTO talkSwitchDTO = new DevicePermissionRequest.PrivilegeDTO("talk", talkSwitch);
        String talkSwitchJson = gson.toJson(talkSwitchDTO);

        String chnJson = "";
        // share_channels is added only for an NVR that is not gun-ball. chnJson carries its own
        // leading comma, so the array stays valid when it is left out; for a non-NVR device the
        // array has five entries.
        if (mCommonDevice.isNVR() && !mCommonDevice.isGunBall()) {
            DevicePermissionRequest.PrivilegeDTO chnDTO = new DevicePermissionRequest.PrivilegeDTO("share_channels", chan);
            chnJson = "," + gson.toJson(chnDTO);
        }
        previewDTOJson = gson.toJson(previewDTO);
        String privilegeDTOJson = "[" + previewDTOJson + "," + playbackJson + "," + configJson + "," + ptsSwitchJson + "," + talkSwitchJson + chnJson + "]";

        LogUtils.dTag(TAG, "privilegeDTOJson:" + privilegeDTOJson);

        devicePermissionRequest.setPrivilege(gson.fromJson(privilegeDTOJson, new TypeToken<ArrayList<DevicePermissionRequest.PrivilegeDTO>>() {
        }.getType()));

        // Success and failure come back through the deviceShareViewModel observers in
        // registerViewModelObserver.
        deviceShareViewModel.setDeviceSharePermission(devicePermissionRequest, mCommonDevice, true);
    }

    /**
     * 展示好友权限和通道
     *
     * @param data data
     */
    private void showFriendPermission(ShareDeviceBeanResponse.DataDTO data) {
        // Add mode: every switch starts enabled, and each channel of a non-gun-ball NVR gets a
        // checked row labelled with its channel number.
        if (data == null) {
            //添加分享
            mViewBinding.switchButtonPlayBack.setChecked(true);
            mViewBinding.switchButtonConfig.setChecked(true);
            mViewBinding.switchButtonPtz.setChecked(true);
            mViewBinding.switchButtonTalk.setChecked(true);
            if (mCommonDevice.isNVR() && !mCommonDevice.isGunBall()) {
                mViewBinding.chnShareContainer.setVisibility(View.VISIBLE);
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                ArrayList<CommonDevice> channelList = mCommonDevice.getChannelList();
                if ((channelList != null) && (channelList.size() > 0)) {
                    for (int i = 0; i < channelList.size(); i++) {
                        CommonDevice bean = channelList.get(i);
                        // Inflated with attachToRoot false so the parent can supply layout params,
                        // then added explicitly; child order then matches channel list order,
                        // which the channel string relies on.
                        View view = layoutInflater.inflate(R.layout.item_of_nvr_channel, mViewBinding.chnShareListContainer, false);
                        CheckBox checkBox = view.findViewById(R.id.chbox);
                        checkBox.setText(String.valueOf(bean.getChannelNumber()));
                        mViewBinding.chnShareListContainer.addView(view);

                        checkBox.setChecked(true);
                    }
                }
            } else {
                mViewBinding.chnShareContainer.setVisibility(View.GONE);
            }
        } else {
            //重新编辑
            SwitchButton switchButtonPlayBack = mViewBinding.switchButtonPlayBack;
            SwitchButton switchButtonConfig = mViewBinding.switchButtonConfig;
            SwitchButton switchButtonPtz = mViewBinding.switchButtonPtz;
            SwitchButton switchButtonTalk = mViewBinding.switchButtonTalk;
            LinearLayout chnShareContainer = mViewBinding.chnShareContainer;
            WrapLinearLayout chnShareListContainer = mViewBinding.chnShareListContainer;
            // Privilege string stored by the server for this friend; it is parsed as a JSON array
            // of key and status objects.
            String privilegeDTOSStr = data.getPrivilege();
            Log.d(TAG, "webSever privilegeDTOSStr data:" + privilegeDTOSStr);

            // Inserts a comma between objects written back to back, so "[{a}{b}]" becomes
            // "[{a},{b}]" and parses as a JSON array.
            String newPrivilegeDTOSStr = privilegeDTOSStr.replaceAll("\\}\\{", "},{");

            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ShareInfoResponse.FriendInfo.PrivilegeDTO>>() {
            }.getType();
            List<ShareInfoResponse.FriendInfo.PrivilegeDTO> privilegeDTOS = gson.fromJson(newPrivilegeDTOSStr, type);
            // Each entry is matched by key. Unknown keys are ignored, and a switch whose key is
            // absent keeps its default state.
            for (int i = 0; i < privilegeDTOS.size(); i++) {
                ShareInfoResponse.FriendInfo.PrivilegeDTO privilegeDTO = privilegeDTOS.get(i);
                if (privilegeDTO.getKey().equals("video_preview")) {
                    privilegeDTO.getStatus().equals("enable");
                } else if (privilegeDTO.getKey().equals("video_look_back")) {
                    if (privilegeDTO.getStatus().equals("enable")) {
                        switchButtonPlayBack.setChecked(true);
                    } else {
                        switchButtonPlayBack.setChecked(false);
                    }
                } else if (privilegeDTO.getKey().equals("device_control")) {
                    if (privilegeDTO.getStatus().equals("enable")) {
                        switchButtonConfig.setChecked(true);
                    } else {
                        switchButtonConfig.setChecked(false);
                    }
                } else if (privilegeDTO.getKey().equals("ptz_control")) {
                    if (privilegeDTO.getStatus().equals("enable")) {
                        switchButtonPtz.setChecked(true);
                    } else {
                        switchButtonPtz.setChecked(false);
                    }
                } else if (privilegeDTO.getKey().equals("talk")) {
                    if (privilegeDTO.getStatus().equals("enable")) {
                        switchButtonTalk.setChecked(true);
                    } else {
                        switchButtonTalk.setChecked(false);
                    }
                } else if (privilegeDTO.getKey().equals("share_channels")) {
                    String status = privilegeDTO.getStatus();

                    // An empty channel status leaves the container as it was and adds no rows.
                    if (!TextUtils.isEmpty(status)) {
                        chnShareContainer.setVisibility(View.VISIBLE);
                        // A gun-ball device hides the channel container even though the rows below
                        // are still built into it.
                        if (mCommonDevice.isGunBall()) {
                            chnShareContainer.setVisibility(View.GONE);
                        }
                        LayoutInflater layoutInflater = LayoutInflater.from(this);
                        ArrayList<CommonDevice> channelList = mCommonDevice.getChannelList();
                        if ((channelList != null) && (channelList.size() > 0)) {
                            if (!TextUtils.isEmpty(status)) {
                                // sunChanNum is the 1-based position in the status string, and
                                // position n describes channel number n. A row is added only when
                                // the device's channel list holds that number. For example, status
                                // "10" with channels 1 and 2 gives channel 1 checked and channel 2
                                // unchecked. A position with no matching channel adds no row.
                                int sunChanNum = 0;
                                for (char c : status.toCharArray()) {
                                    sunChanNum++;
                                    //1 表示已分享 0 表示取消分享
                                    for (int j = 0; j < channelList.size(); j++) {
                                        if (channelList.get(j).getChannelNumber() == sunChanNum) {

                                            View view = layoutInflater.inflate(R.layout.item_of_nvr_channel, chnShareListContainer, false);
                                            CheckBox checkBox = view.findViewById(R.id.chbox);
                                            checkBox.setText(String.valueOf(sunChanNum));
                                            chnShareListContainer.addView(view);
                                            // Characters other than "0" and "1" leave the checkbox
                                            // at its inflated default state.
                                            if ('0' == c) {
                                                checkBox.setChecked(false);
                                            } else if ('1' == c) {
                                                checkBox.setChecked(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //用户没有配好友通道权限的，但是却设备通道，则要配一遍给他
            int friendSize = privilegeDTOS.size();
            if (mCommonDevice.isNVR() && !mCommonDevice.isGunBall() && friendSize == 1) {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                ArrayList<CommonDevice> channelList = mCommonDevice.getChannelList();
                for (int i = 0; i < channelList.size(); i++) {
                    View view = layoutInflater.inflate(R.layout.item_of_nvr_channel, chnShareListContainer, false);
                    CheckBox checkBox = view.findViewById(R.id.chbox);
                    checkBox.setText(String.valueOf(i + 1));
                    checkBox.setChecked(true);
                    chnShareListContainer.addView(view);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful QRShareActivity result is handled, and its "result" string extra holds
        // the scanned friend identity; an empty result does nothing.
        if (mRequestCode == requestCode && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (TextUtils.isEmpty(result)) return;

            boolean hasAddFriend = false;
            // The scan counts as a repeat when it equals the identity alias of any friend the
            // device is already shared with.
            if (mFriendShareDevices != null && mFriendShareDevices.size() > 0) {
                for (int i = 0; i < mFriendShareDevices.size(); i++) {
                    if (result.equals(mFriendShareDevices.get(i).getIdentityAlias())) {
                        hasAddFriend = true;
                    }
                }
            }

            if (hasAddFriend) {
                ToastUtil.showShort(getString(R.string.repeat_share_warning_tips));
            } else {
                // The loading dialog stays up until the add-friend failure observer or a
                // set-permission observer hides it.
                showProgressDialog();
                mViewModel.addFriend(result);
            }
        }
    }

    /**
     * The isShowing checks make hideProgressDialog and showProgressDialog harmless when called
     * twice in a row.
     */
    private void hideProgressDialog() {
        if (iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        if (!iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_friend_permission;
    }
}
