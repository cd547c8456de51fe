/*
 * Lets the user edit what a friend may do with a shared device, or grant the same settings to a
 * newly added friend. initData reads the device, the existing share list and one share record from
 * the launching intent, and showFriendPermission turns that record's privilege JSON into switch
 * states and per-channel checkboxes. On OK, saveData turns the screen state back into a privilege
 * list and sends it through DeviceShareViewModel. A second path starts when a result arrives
 * carrying an account: FriendPermissionViewModel adds the friend, then the same screen state is
 * applied to that friend. Either path ends, on success, by opening HomeActivity and finishing.
 */
package com.bravavio.ac18pro.module.friend_permission;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityModifyFriendPermissionBinding;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.share_device.DeviceShareViewModel;
import com.bravavio.ac18pro.module.share_device.bean.AddFriendResponse;
import com.bravavio.ac18pro.module.share_device.bean.DevicePermissionRequest;
import com.bravavio.ac18pro.module.share_device.bean.ShareDeviceBeanResponse;
import com.bravavio.ac18pro.module.share_device.bean.ShareInfoResponse;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.v3.InputDialog;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity is parameterised with the view binding and FriendPermissionViewModel; they are used
 * here as mViewBinding and mViewModel.
 */
public class ModifyFriendPermissionActivity extends BaseActivity<ActivityModifyFriendPermissionBinding, FriendPermissionViewModel> {
    public static final String TAG = ModifyFriendPermissionActivity.class.getSimpleName();

    /**
     * Each key pairs with a field below: startActivity writes the extra and initData reads it
     * back.
     */
    public final static String INTENT_KEY_DEVICE = "device";
    private CommonDevice mCommonDevice;
    public final static String INTENT_KEY_FRIENDS = "friends";
    private ArrayList<ShareDeviceBeanResponse.DataDTO> mFriendShareDevices;
    public final static String INTENT_KEY_SHARE = "share";
    private ShareDeviceBeanResponse.DataDTO mShareData;
    private String mIotId;
    /**
     * Only results that carry this request code are handled in onActivityResult.
     */
    private final int mRequestCode = 88;
    private DeviceShareViewModel deviceShareViewModel;
    /**
     * Seeded from the share record in showFriendPermission and replaced only by non-empty dialog
     * input; it is sent as the "nickName" privilege entry.
     */
    private String myFriendNick = "";
    /**
     * Status values written for each switch privilege; "video_preview" is always sent with the
     * enabled value.
     */
    private static final String open = "enable";
    private static final String close = "false";
    private IosLoadingDialog iosLoadingDialog;

    /**
     * The extras are read back with getSerializableExtra, so they must be Serializable, and device
     * must not be null because initData calls getIotId on it at once.
     */
    public static void startActivity(Context context, CommonDevice device, ArrayList<ShareDeviceBeanResponse.DataDTO> friendShareDevices, ShareDeviceBeanResponse.DataDTO shareData) {
        Intent intent = new Intent(context, ModifyFriendPermissionActivity.class);
        intent.putExtra(INTENT_KEY_DEVICE, device);
        intent.putExtra(INTENT_KEY_FRIENDS, friendShareDevices);
        intent.putExtra(INTENT_KEY_SHARE, shareData);
        context.startActivity(intent);
    }

    @Override
    public Class<FriendPermissionViewModel> getViewModel() {
        // This also creates the second ViewModel, scoped to this activity, so deviceShareViewModel
        // can only be used after this method has run.
        deviceShareViewModel = new ViewModelProvider(this).get(DeviceShareViewModel.class);
        return FriendPermissionViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_modify_friend_permission;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.friend_share_permission_title));
        // mCommonDevice and mShareData must be set before showFriendPermission runs, because it
        // reads both of them.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(INTENT_KEY_DEVICE);
        mFriendShareDevices = (ArrayList<ShareDeviceBeanResponse.DataDTO>) getIntent().getSerializableExtra(INTENT_KEY_FRIENDS);
        mShareData = (ShareDeviceBeanResponse.DataDTO) getIntent().getSerializableExtra(INTENT_KEY_SHARE);
        mIotId = mCommonDevice.getIotId();
        iosLoadingDialog = new IosLoadingDialog(this);
        showFriendPermission(mShareData);
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());

        mViewBinding.btnOk.setOnClickListener(view -> {
            saveData();
        });

        mViewBinding.ivEditFriendNick.setOnClickListener(view -> {
            InputDialog dialog = InputDialog.show(ModifyFriendPermissionActivity.this, getString(R.string.static_share_friend_dialog_title), getString(R.string.static_share_friend_dialog_hint),
                    getString(R.string.ok), getString(R.string.cancel));
            dialog.setInputText(myFriendNick);
            // Empty input is ignored, so confirming an empty dialog keeps the current nickname on
            // screen and in myFriendNick.
            dialog.setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
                if (!TextUtils.isEmpty(inputStr)) {
                    mViewBinding.etShareFriendNick.setText(inputStr);
                    myFriendNick = inputStr;
                }
                return false;
            });
        });

        mViewBinding.btnCancel.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * The isShowing checks make repeated show or hide calls harmless when several callbacks fire.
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
        // These are the results of saveData; that path never shows the loading dialog, so there is
        // nothing to hide here.
        deviceShareViewModel.setFriendPermissionSuccess.observe(this, s -> {
            ToastUtil.showShort(getString(R.string.set_friend_permission_success));
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });
        deviceShareViewModel.setFriendPermissionFailed.observe(this, s -> ToastUtils.showShort(getString(R.string.set_friend_permission_failed) + "[" + s + "]"));

        // Second step of the add-friend chain started in onActivityResult: the new friend's id is
        // used to apply the current screen permissions.
        mViewModel.addFriendSuccess.observe(this, friendBean -> {
            setFriendPermission(friendBean);
        });
        // The loading dialog shown in onActivityResult is hidden on each outcome of that chain,
        // whether it fails here or ends in a permission result below.
        mViewModel.addFriendFailed.observe(this, s -> {
            hideProgressDialog();
            ToastUtil.showShort(getString(R.string.add_friend_failed) + "[" + s + "]");
        });

        mViewModel.setFriendPermissionSuccess.observe(this, s -> {
            hideProgressDialog();
            ToastUtil.showShort(getString(R.string.set_friend_permission_success));
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });

        mViewModel.setFriendPermissionFailed.observe(this, s -> {
            hideProgressDialog();
            ToastUtil.showShort(getString(R.string.set_friend_permission_failed) + "[" + s + "]");
        });

        // The raw value is shown as the toast text in both the success and failure cases.
        mViewModel.shareDeviceSuccess.observe(this, s -> {
            Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });
        mViewModel.shareDeviceFailed.observe(this, s -> Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show());
    }


    /**
     * getShareInfoBean leaves the friend id null, so it is filled in here from the add-friend
     * response before the request is sent.
     */
    private void setFriendPermission(AddFriendResponse.FriendBean friendBean) {
        DevicePermissionRequest request = getShareInfoBean();
        request.setFriendOpenId(friendBean.getFriendOpenId());
        mViewModel.setDeviceSharePermission(request, mCommonDevice, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "result" extra holds the account to share with; an empty value ends handling without
        // any message.
        if (mRequestCode == requestCode && resultCode == RESULT_OK) {
            //正常成功回调
            String userAccount = data.getStringExtra("result");
            if (TextUtils.isEmpty(userAccount)) {
                return;
            }
            // An account counts as a duplicate when it equals the identity alias of any existing
            // share. The loop keeps scanning after a match, but the outcome is the same.
            boolean isRepeat = false;
            if (mFriendShareDevices != null && mFriendShareDevices.size() > 0) {
                for (int i = 0; i < mFriendShareDevices.size(); i++) {
                    if (userAccount.equals(mFriendShareDevices.get(i).getIdentityAlias())) {
                        isRepeat = true;
                    }
                }
            }
            if (isRepeat) {
                ToastUtil.showShort(getString(R.string.repeat_share_warning_tips));
            } else {
                showProgressDialog();
                mViewModel.addFriend(userAccount);
            }
        }
    }

    private void saveData() {
        String channel = "";
        // Builds one character per channel row, in the order the rows were added: '1' if checked,
        // '0' if not. For example, rows checked, unchecked, checked give "101"; with no rows the
        // string stays empty.
        for (int i = 0; i < mViewBinding.chnShareListContainer.getChildCount(); i++) {
            View view = mViewBinding.chnShareListContainer.getChildAt(i);
            CheckBox chBox = view.findViewById(R.id.chbox);
            if (chBox.isChecked()) {
                channel += "1";
            } else {
                channel += "0";
            }
        }
        DevicePermissionRequest request = new DevicePermissionRequest();
        // Unlike getShareInfoBean, the friend id comes from the existing share record, since this
        // path edits a friend who already exists.
        request.setFriendOpenId(mShareData.getFriendOpenId());
        request.setIotId(mIotId);
        String privilegeDTOJsonFragment = "";
        Gson gson = new Gson();
        // The channel mask is sent only for NVR devices that are not gun-ball; it is kept as a
        // separate fragment with its own leading comma so it can be appended at the end.
        if (mCommonDevice.isNVR() && !mCommonDevice.isGunBall()) {
            DevicePermissionRequest.PrivilegeDTO privilegeDTOCamera = new DevicePermissionRequest.PrivilegeDTO("share_channels", channel);
            privilegeDTOJsonFragment = "," + gson.toJson(privilegeDTOCamera);
        }
        DevicePermissionRequest.PrivilegeDTO privilegeDTO1 = new DevicePermissionRequest.PrivilegeDTO("video_preview", open);
        DevicePermissionRequest.PrivilegeDTO privilegeDTO2 = new DevicePermissionRequest.PrivilegeDTO("video_look_back", mViewBinding.switchButtonPlayBack.isChecked() ? open : close);
        DevicePermissionRequest.PrivilegeDTO privilegeDTO3 = new DevicePermissionRequest.PrivilegeDTO("device_control", mViewBinding.switchButtonConfig.isChecked() ? open : close);
        DevicePermissionRequest.PrivilegeDTO privilegeDTO4 = new DevicePermissionRequest.PrivilegeDTO("ptz_control", mViewBinding.switchButtonPtz.isChecked() ? open : close);
        DevicePermissionRequest.PrivilegeDTO privilegeDTO5 = new DevicePermissionRequest.PrivilegeDTO("talk", mViewBinding.switchButtonTalk.isChecked() ? open : close);
        DevicePermissionRequest.PrivilegeDTO privilegeDTO6 = new DevicePermissionRequest.PrivilegeDTO("nickName", myFriendNick);
        // The entries are written out as JSON text, and fastjson then parses that text into the
        // typed list the request carries.
        String privilegeDTOJson = "[" + gson.toJson(privilegeDTO1) + "," + gson.toJson(privilegeDTO2) + "," + gson.toJson(privilegeDTO3) + "," + gson.toJson(privilegeDTO4) + "," + gson.toJson(privilegeDTO5)
                + gson.toJson(privilegeDTO6) + privilegeDTOJsonFragment + "]";
        LogUtils.dTag(TAG, "privilegeDTOJson:" + privilegeDTOJson);
        ArrayList<DevicePermissionRequest.PrivilegeDTO> privilegeList = JSON.parseObject(privilegeDTOJson, new TypeReference<ArrayList<DevicePermissionRequest.PrivilegeDTO>>() {
        });
        request.setPrivilege(privilegeList);
        // Success or failure is reported through the deviceShareViewModel observers registered in
        // registerViewModelObserver.
        deviceShareViewModel.setDeviceSharePermission(request, mCommonDevice, true);
    }

    private void showFriendPermission(ShareDeviceBeanResponse.DataDTO shareData) {
        mViewBinding.tvShareDeviceName.setText(mCommonDevice.getNickName());
        // The shown id gets the "@001" suffix once: "ABC" becomes "ABC@001", and "ABC@001" stays
        // as it is.
        String iotId = mCommonDevice.getDeviceId();
        if (!iotId.contains("@001")) {
            iotId += "@001";
        }
        mViewBinding.tvShareDeviceId.setText(iotId);
        mViewBinding.llShareAccountLayout.setVisibility(View.VISIBLE);
        mViewBinding.llShareTimeLayout.setVisibility(View.VISIBLE);
        mViewBinding.llFriendNikeNameLayout.setVisibility(View.VISIBLE);
        mViewBinding.tvShareDeviceAccount.setText(shareData.getIdentityAlias());
        mViewBinding.tvShareDeviceTime.setText(shareData.getCreatedDatetime());
        // Seeding myFriendNick here means that saving without opening the edit dialog sends the
        // existing nickname back.
        myFriendNick = shareData.getFriendNick();
        mViewBinding.etShareFriendNick.setText(myFriendNick);

        SwitchButton switchButtonPlayBack = mViewBinding.switchButtonPlayBack;
        SwitchButton switchButtonConfig = mViewBinding.switchButtonConfig;
        SwitchButton switchButtonPtz = mViewBinding.switchButtonPtz;
        SwitchButton switchButtonTalk = mViewBinding.switchButtonTalk;
        View chnShareContainer = mViewBinding.chnShareContainer;
        ViewGroup chnShareListContainer = mViewBinding.chnShareListContainer;

        String privilege = shareData.getPrivilege();
        // The stored privilege text may hold objects placed back to back; adding a comma between
        // them, so "{a}{b}" becomes "{a},{b}", lets Gson read the text as an array. The privilege
        // value must not be null.
        privilege = privilege.replaceAll("\\}\\{", "},{");
        Gson gson = new Gson();
        List<ShareInfoResponse.FriendInfo.PrivilegeDTO> privilegeList = gson.fromJson(privilege, new TypeToken<ArrayList<ShareInfoResponse.FriendInfo.PrivilegeDTO>>() {
        }.getType());
        // Each known key sets its switch to checked only when its status is "enable". Unknown keys
        // are skipped, and a key that is missing leaves its switch as the layout set it.
        for (int i = 0; i < privilegeList.size(); i++) {
            ShareInfoResponse.FriendInfo.PrivilegeDTO dto = privilegeList.get(i);
            if (dto.getKey().equals("video_preview")) {
                boolean isPreviewEnabled = dto.getStatus().equals("enable");
            } else if (dto.getKey().equals("video_look_back")) {
                boolean isPlaybackEnabled = dto.getStatus().equals("enable");
                if (isPlaybackEnabled) {
                    switchButtonPlayBack.setChecked(true);
                } else {
                    switchButtonPlayBack.setChecked(false);
                }
            } else if (dto.getKey().equals("device_control")) {
                boolean isConfigEnabled = dto.getStatus().equals("enable");
                if (isConfigEnabled) {
                    switchButtonConfig.setChecked(true);
                } else {
                    switchButtonConfig.setChecked(false);
                }
            } else if (dto.getKey().equals("ptz_control")) {
                boolean isPtzEnabled = dto.getStatus().equals("enable");
                if (isPtzEnabled) {
                    switchButtonPtz.setChecked(true);
                } else {
                    switchButtonPtz.setChecked(false);
                }
            } else if (dto.getKey().equals("talk")) {
                boolean isTalkEnabled = dto.getStatus().equals("enable");
                if (isTalkEnabled) {
                    switchButtonTalk.setChecked(true);
                } else {
                    switchButtonTalk.setChecked(false);
                }
            } else if (dto.getKey().equals("share_channels")) {
                // Each character of the status is one channel: position j stands for channel
                // number j+1.
                String channels = dto.getStatus();
                if (!TextUtils.isEmpty(channels)) {
                    chnShareContainer.setVisibility(View.VISIBLE);
                    // For gun-ball devices the section stays hidden, but the rows below are still
                    // added to the list.
                    if (mCommonDevice.isGunBall()) {
                        chnShareContainer.setVisibility(View.GONE);
                    }
                    LayoutInflater inflater = LayoutInflater.from(this);
                    ArrayList<CommonDevice> mCameraChannelList = mCommonDevice.getChannelList();
                    if (mCameraChannelList != null && mCameraChannelList.size() > 0 && !TextUtils.isEmpty(channels)) {
                        int num = 0;
                        // A row is added only when the device has a channel whose number matches.
                        // For example, "101" with channels 1 and 3 gives row 1 checked and row 3
                        // checked, while channel 2 gets no row. '1' checks the box, '0' unchecks
                        // it, and any other character leaves it as inflated.
                        for (int j = 0; j < channels.length(); j++) {
                            char c = channels.charAt(j);
                            num += 1;
                            for (int k = 0; k < mCameraChannelList.size(); k++) {
                                if (mCameraChannelList.get(k).getChannelNumber() == num) {
                                    View root = inflater.inflate(R.layout.item_of_nvr_channel, chnShareListContainer, false);
                                    CheckBox chBox = root.findViewById(R.id.chbox);
                                    chBox.setText(String.valueOf(num));
                                    chnShareListContainer.addView(root);
                                    if ('0' == c) {
                                        chBox.setChecked(false);
                                    } else if ('1' == c) {
                                        chBox.setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This uses the device's own share-channel string, not the share record's. The condition
        // compares its length with the raw channel count, but the loop stops at the size of the
        // channel list.
        if (mCommonDevice.isNVR() && !mCommonDevice.isGunBall()) {
            //共享通道串短于原始通道数时，追加其余通道并默认勾选
            if (mCommonDevice.getChannelList() != null && !TextUtils.isEmpty(mCommonDevice.getShareChannels())
                    && mCommonDevice.getShareChannels().length() < mCommonDevice.getRawChannelCount()) {
                int index = mCommonDevice.getShareChannels().length();
                LayoutInflater inflater = LayoutInflater.from(this);
                ArrayList<CommonDevice> mCameraChannelList = mCommonDevice.getChannelList();
                // Each new row is labelled with index+1. For example, a share string "11" and a
                // channel list of four entries add rows 3 and 4, both checked, after the rows
                // already built.
                while (index < mCameraChannelList.size()) {
                    View root = inflater.inflate(R.layout.item_of_nvr_channel, chnShareListContainer, false);
                    CheckBox chBox = root.findViewById(R.id.chbox);
                    index += 1;
                    chBox.setText(String.valueOf(index));
                    chBox.setChecked(true);
                    chnShareListContainer.addView(root);
                }
            }
        }
    }

    /**
     * Builds a request from the current screen state in the same way as saveData, but without a
     * friend id; setFriendPermission sets that id afterwards.
     */
    private DevicePermissionRequest getShareInfoBean() {
        // The same checked-to-'1', unchecked-to-'0' mask as in saveData; it stays empty when no
        // channel rows were created.
        String channel = "";
        for (int i = 0; i < mViewBinding.chnShareListContainer.getChildCount(); i++) {
            View view = mViewBinding.chnShareListContainer.getChildAt(i);
            CheckBox chBox = view.findViewById(R.id.chbox);
            if (chBox.isChecked()) {
                channel += "1";
            } else {
                channel += "0";
            }
        }

        DevicePermissionRequest request = new DevicePermissionRequest();
        request.setFriendOpenId(null);
        request.setIotId(mIotId);
        Gson gson = new Gson();
        DevicePermissionRequest.PrivilegeDTO privilegeDTO1 = new DevicePermissionRequest.PrivilegeDTO("video_preview", open);
        DevicePermissionRequest.PrivilegeDTO privilegeDTO2 = new DevicePermissionRequest.PrivilegeDTO("video_look_back", mViewBinding.switchButtonPlayBack.isChecked() ? open : close);
        DevicePermissionRequest.PrivilegeDTO privilegeDTO3 = new DevicePermissionRequest.PrivilegeDTO("device_control", mViewBinding.switchButtonConfig.isChecked() ? open : close);
        DevicePermissionRequest.PrivilegeDTO privilegeDTO4 = new DevicePermissionRequest.PrivilegeDTO("ptz_control", mViewBinding.switchButtonPtz.isChecked() ? open : close);
        DevicePermissionRequest.PrivilegeDTO privilegeDTO5 = new DevicePermissionRequest.PrivilegeDTO("talk", mViewBinding.switchButtonTalk.isChecked() ? open : close);
        // Unlike saveData, the channel mask entry is included for every device type, even when it
        // is empty.
        DevicePermissionRequest.PrivilegeDTO privilegeDTO7 = new DevicePermissionRequest.PrivilegeDTO("share_channels", channel);
        DevicePermissionRequest.PrivilegeDTO privilegeDTO6 = new DevicePermissionRequest.PrivilegeDTO("nickName", myFriendNick);
        String privilegeDTOJson = "[" + gson.toJson(privilegeDTO1) + "," + gson.toJson(privilegeDTO2) + "," + gson.toJson(privilegeDTO3) + "," + gson.toJson(privilegeDTO4) + ","
                + gson.toJson(privilegeDTO5) + "," + gson.toJson(privilegeDTO7) + gson.toJson(privilegeDTO6) + "]";
        LogUtils.dTag(TAG, "privilegeDTOJson:" + privilegeDTOJson);
        ArrayList<DevicePermissionRequest.PrivilegeDTO> privilegeList = JSON.parseObject(privilegeDTOJson, new TypeReference<ArrayList<DevicePermissionRequest.PrivilegeDTO>>() {
        });
        request.setPrivilege(privilegeList);
        return request;
    }
}
