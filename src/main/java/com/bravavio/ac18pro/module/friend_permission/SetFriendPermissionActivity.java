/*
 * Lets the user choose what a friend may do with one shared device, then hands that choice to the
 * share-by-account screen. initData reads the device and friend list from the launching intent and
 * calls showFriendPermission. That method shows the device name and ID, turns every permission
 * switch on and, for a suitable NVR, adds one checked checkbox per channel. When the share button
 * is clicked, getShareInfoBean reads the switches and channel checkboxes into a
 * DevicePermissionRequest, which is passed on along with the same device and friend list.
 */
package com.bravavio.ac18pro.module.friend_permission;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityFriendPermissionBinding;
import com.bravavio.ac18pro.module.share_device.bean.DevicePermissionRequest;
import com.bravavio.ac18pro.module.share_device.bean.ShareDeviceBeanResponse;
import com.bravavio.ac18pro.module.share_device_by_account.ShareDeviceByAccountActivity;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SetFriendPermissionActivity extends BaseActivity<ActivityFriendPermissionBinding,
        FriendPermissionViewModel> {
    public static final String TAG = SetFriendPermissionActivity.class.getSimpleName();

    /**
     * Every switch privilege is sent as one of these two literal strings, "enable" when on and
     * "false" when off.
     */
    private static final String open = "enable";
    private static final String close = "false";

    public static final String INTENT_KEY_DEVICE = "device";
    public static final String INTENT_KEY_FRIENDS = "friends";

    private final int mRequestCode = 88;

    private CommonDevice mCommonDevice;
    private String myFriendNick = "";

    private ArrayList<ShareDeviceBeanResponse.DataDTO> mFriendShareDevices;
    private String mIotId;

    private IosLoadingDialog iosLoadingDialog;

    /**
     * Both extras must be Serializable, since initData reads them back with getSerializableExtra
     * under the same keys.
     */
    public static void startActivity(Context context, CommonDevice commonDevice, ArrayList<ShareDeviceBeanResponse.DataDTO> friendShareDevices) {
        Intent intent = new Intent(context, SetFriendPermissionActivity.class);
        intent.putExtra(INTENT_KEY_DEVICE, commonDevice);
        intent.putExtra(INTENT_KEY_FRIENDS, friendShareDevices);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.friend_share_permission_title));
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(INTENT_KEY_DEVICE);
        mFriendShareDevices = (ArrayList<ShareDeviceBeanResponse.DataDTO>) getIntent().getSerializableExtra(INTENT_KEY_FRIENDS);
        // The device extra is required, because getIotId is called on it without a null check.
        mIotId = mCommonDevice.getIotId();
        iosLoadingDialog = new IosLoadingDialog(SetFriendPermissionActivity.this);

        // This runs after mCommonDevice is assigned, because showFriendPermission reads it.
        showFriendPermission();
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());

        mViewBinding.btnShareByUserCancel.setOnClickListener(view -> finish());

        // getShareInfoBean runs at click time, so the request reflects the switches and checkboxes
        // as they are at that moment.
        mViewBinding.btnShareDeviceByAccount.setOnClickListener(view -> ShareDeviceByAccountActivity.startActivity(SetFriendPermissionActivity.this, mCommonDevice, mFriendShareDevices, getShareInfoBean()));
    }

    @Override
    public void registerViewModelObserver() {

    }

    /**
     * @return 分享权限
     */
    private DevicePermissionRequest getShareInfoBean() {
        // One character is added per row, in child order, so three channels with only the second
        // unchecked give "101". If no rows were added, the string stays empty.
        String channel = "";
        //遍历通道的方框
        for (int i = 0; i < mViewBinding.chnShareListContainer.getChildCount(); i++) {
            //获取一个item的复选框
            CheckBox checkBox = (CheckBox) mViewBinding.chnShareListContainer.getChildAt(i).findViewById(R.id.chbox);
            //获取复选框的状态
            if (checkBox.isChecked()) {
                channel += "1"; //选中 ，值为1
            } else {
                channel += "0"; //未选中，值为0
            }
        }


        DevicePermissionRequest devicePermissionRequest = new DevicePermissionRequest();
        // No friend is set here; this request only carries the device and its privilege list.
        devicePermissionRequest.setFriendOpenId(null);
        devicePermissionRequest.setIotId(mIotId);


        //权限
        Gson gson = new Gson();

        // Video preview has no switch and is always sent as enabled.
        String videoPreview = open;    //---视频预览呈现
        //设置录像回看等开关的权限状态
        String videoLookback = (mViewBinding.switchButtonPlayBack.isChecked()) ? open : close;
        String deviceControl = (mViewBinding.switchButtonConfig.isChecked()) ? open : close;
        String ptzControl = (mViewBinding.switchButtonPtz.isChecked()) ? open : close;
        String talk = (mViewBinding.switchButtonTalk.isChecked()) ? open : close;

        // Gson turns seven PrivilegeDTO objects into a JSON array in a fixed order, and fastjson
        // parses that array back, so the privilege list always has these seven entries in this
        // order.
        String privilegeDTOJson = "["+gson.toJson(new DevicePermissionRequest.PrivilegeDTO("video_preview", videoPreview))+","+
                gson.toJson(new DevicePermissionRequest.PrivilegeDTO("video_look_back", videoLookback))+","+
                gson.toJson(new DevicePermissionRequest.PrivilegeDTO("device_control", deviceControl))+","+
                gson.toJson(new DevicePermissionRequest.PrivilegeDTO("ptz_control", ptzControl))+","+
                gson.toJson(new DevicePermissionRequest.PrivilegeDTO("talk", talk))+","+
                gson.toJson(new DevicePermissionRequest.PrivilegeDTO("share_channels", channel))+","+
                gson.toJson(new DevicePermissionRequest.PrivilegeDTO("nickName", myFriendNick)) +"]";

        LogUtils.dTag(TAG, "privilegeDTOJson:"+privilegeDTOJson);
        //privilege的值由json解析成对象列表
        devicePermissionRequest.setPrivilege(JSON.parseObject(privilegeDTOJson, new TypeReference<ArrayList<DevicePermissionRequest.PrivilegeDTO>>() {
        }));


        return devicePermissionRequest;
    }

    /**
     * 展示分享给好友的权限
     */
    private void showFriendPermission(){
        mViewBinding.tvShareDeviceName.setText(mCommonDevice.getNickName());

        String id = mCommonDevice.getDeviceId();
        // Only the displayed text gets the "@001" suffix, so "ABC" shows as "ABC@001"; the device
        // object keeps its own ID.
        if (!id.contains("@001")) {
            id = id + "@001";
        }

        mViewBinding.tvShareDeviceId.setText(id);
        // All four switches start on, so sharing without touching the screen grants every
        // privilege.
        mViewBinding.switchButtonPlayBack.setChecked(true);
        mViewBinding.switchButtonConfig.setChecked(true);
        mViewBinding.switchButtonPtz.setChecked(true);
        mViewBinding.switchButtonTalk.setChecked(true);

        // Channel rows are added only for an NVR that is not a gun-ball device; otherwise the
        // section is hidden and no rows are added here.
        if (!mCommonDevice.isNVR() || mCommonDevice.isGunBall()) {
            mViewBinding.chnShareContainer.setVisibility(View.GONE);
        } else {
            mViewBinding.chnShareContainer.setVisibility(View.VISIBLE);
            //XML的方式显示Nvr的通道
            LayoutInflater layInf = LayoutInflater.from(this);

            ArrayList<CommonDevice> channelList = mCommonDevice.getRawChannelList();
            if (channelList != null && channelList.size()>0){
                for (int i = 0; i < channelList.size(); i++) {
                    CommonDevice subDevice = channelList.get(i);
                    // The row is inflated with attachToRoot false and then added explicitly, so
                    // rows are appended in channelList order. getShareInfoBean depends on that
                    // order to match each character to its channel.
                    View chlview = layInf.inflate(R.layout.item_of_nvr_channel, mViewBinding.chnShareListContainer, false);

                    CheckBox b=chlview.findViewById(R.id.chbox);
                    b.setText((subDevice.getChannelNumber()+""));
                    mViewBinding.chnShareListContainer.addView(chlview);

                    // Each channel checkbox starts checked, so by default every channel is shared.
                    b.setChecked(true);
                }
            }
        }
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_friend_permission;
    }

    @Override
    public Class<FriendPermissionViewModel> getViewModel() {
        return FriendPermissionViewModel.class;
    }
}
