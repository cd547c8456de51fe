/*
 * Lets the user pick devices to put into the group whose name comes in the launching Intent, then
 * submits the new assignment. initData sorts every device-group entry that has a known device into
 * an ungrouped list or an already-grouped list. The tab index mIndex chooses which list the
 * adapter shows, and filterMyList narrows that list by nickname. The confirm button rewrites the
 * group of each selected device and sends the full group data through GroupAddViewModel; on
 * failure it puts the old group values back. covertSelectDevices is a static helper that lists a
 * group's devices from the shared GroupDataUtil data.
 */
package com.bravavio.ac18pro.module.group.module.dev_select;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityGroupSelectDevBindingImpl;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.module.dev_select.adapter.GroupAddDeviceAdapter;
import com.bravavio.ac18pro.module.group.module.dev_select.bean.SelectDevice;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddViewModel;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DevSelectActivity extends BaseActivity<ActivityGroupSelectDevBindingImpl, DevSelectViewModel> {
    public static final String TAG = "DevSelectActivity";
    private static final String INTENT_DEV_GROUP_NAME = "intent_dev_group_name";
    /**
     * Assigned only inside getViewModel, so the confirm handler relies on that method having run
     * before any click.
     */
    private GroupAddViewModel groupAddViewModel;
    private GroupAddDeviceAdapter groupAddDeviceAdapter;
    /**
     * Devices that already belong to some group; shown when mIndex is not 0.
     */
    private final ArrayList<SelectDevice> existGroup = new ArrayList<>();
    /**
     * Devices whose group string is empty; shown on tab 0.
     */
    private final ArrayList<SelectDevice> unExistGroup = new ArrayList<>();
    private String groupName;
    /**
     * Current tab: 0 means the ungrouped list, and any other value means the grouped list.
     */
    private int mIndex = 0;
    /**
     * Set only after a successful submit; onBackPressed reads it to decide whether to report
     * RESULT_OK.
     */
    private boolean devSelectSuccess = false;

    public static Intent newIntent(Context context, String groupName) {
        Intent intent = new Intent(context, DevSelectActivity.class);
        intent.putExtra(INTENT_DEV_GROUP_NAME, groupName);
        return intent;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_group_select_dev;
    }

    @Override
    public Class<DevSelectViewModel> getViewModel() {
        // Side effect: creates the second view model that does the group update, tied to this
        // activity's lifecycle.
        groupAddViewModel = new ViewModelProvider(this).get(GroupAddViewModel.class);
        return DevSelectViewModel.class;
    }

    @Override
    public void initData() {
        groupName = getIntent().getStringExtra(INTENT_DEV_GROUP_NAME);
        // With a null or empty extra, the label keeps its layout text. groupName stays null and is
        // then written as the group of the selected devices on confirm.
        if (!TextUtils.isEmpty(groupName)) {
            mViewBinding.tvGroupName.setText(groupName);
        }
        // 把所有设备取出来进行关联
        Map<String, CommonDevice> deviceCommonDeviceMap = new LinkedHashMap<>(GroupDataUtil.deviceMapByCloudId);
        final List<DeviceGroupInfo> deviceGroupInfos = new ArrayList<>(GroupDataUtil.deviceGroupInfos);
        for (int i = 0; i < deviceGroupInfos.size(); i++) {
            DeviceGroupInfo deviceGroupInfo = deviceGroupInfos.get(i);
            String cloudID = deviceGroupInfo.getCloudID();
            String group = deviceGroupInfo.getGroup();
            // Entries whose cloud id has no matching device are left out of both lists.
            CommonDevice device = deviceCommonDeviceMap.get(cloudID);
            if (TextUtils.isEmpty(group)) {
                if (device != null) {
                    SelectDevice selectDevice = new SelectDevice();
                    selectDevice.setIotId(device.getIotId());
                    selectDevice.setDeviceId(device.getDeviceId());
                    selectDevice.setNickName(device.getNickName());
                    selectDevice.setGroupName("");
                    String groupDevType = getGroupDevType(device);
                    selectDevice.setGroupDevType(groupDevType);
                    unExistGroup.add(selectDevice);
                }
            } else {
                if (device != null) {
                    SelectDevice selectDevice = new SelectDevice();
                    selectDevice.setIotId(device.getIotId());
                    selectDevice.setDeviceId(device.getDeviceId());
                    selectDevice.setNickName(device.getNickName());
                    selectDevice.setGroupName(group);
                    String groupDevType = getGroupDevType(device);
                    selectDevice.setGroupDevType(groupDevType);
                    existGroup.add(selectDevice);
                }
            }
        }

        // 配置UI
        groupAddDeviceAdapter = new GroupAddDeviceAdapter(this);
        mViewBinding.recyclerGroupManager.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerGroupManager.setAdapter(groupAddDeviceAdapter);

        final ArrayList<String> tabNames = new ArrayList<>();
        tabNames.add("未分组");
        tabNames.add("已分组");
        mViewBinding.customCardTabLayout.setTabData(tabNames);
        mViewBinding.customCardTabLayout.setCurrentIndex(0);
        // Starts on tab 0 with the ungrouped devices, matching setCurrentIndex(0).
        groupAddDeviceAdapter.setData(unExistGroup);
    }

    @Override
    public void initListener() {
        // 点击左上角返回
        mViewBinding.mainToolbarIvLeft.setOnClickListener(view -> {
            // The toolbar back arrow always reports RESULT_OK, unlike the system back key below.
            setResult(RESULT_OK);
            finish();
        });

        // 分类栏点击回调
        mViewBinding.customCardTabLayout.setTabSelect(index -> {
            mIndex = index;
            // Switching tabs re-applies the current search text, so the new tab's list is filtered
            // the same way.
            String query = mViewBinding.searchView.getQuery().toString();
            filterMyList(query);
        });

        // 点击底部确定添加按钮
        mViewBinding.btnConfirmAdd.setOnClickListener(view -> {
            List<SelectDevice> selectDevices = groupAddDeviceAdapter.getSelectDevices();
            if (selectDevices != null && !selectDevices.isEmpty()) {
                // 重新填充deviceGroupInfos
                final ArrayList<DeviceGroupInfo> deviceGroupInfos = new ArrayList<>(GroupDataUtil.deviceGroupInfos);
                // Index-aligned snapshot of each entry's group, used to undo the changes if the
                // update fails.
                final ArrayList<String> previousGroups = new ArrayList<>();
                for (int k = 0; k < deviceGroupInfos.size(); k++) {
                    previousGroups.add(deviceGroupInfos.get(k).getGroup());
                }
                for (int i = 0; i < selectDevices.size(); i++) {
                    SelectDevice selectDevice = selectDevices.get(i);
                    for (int j = 0; j < deviceGroupInfos.size(); j++) {
                        DeviceGroupInfo deviceGroupInfo = deviceGroupInfos.get(j);
                        String deviceId = selectDevice.getDeviceId();
                        // Every entry with a matching cloud id gets the new group, whichever tab
                        // the device was picked from, so an already-grouped device is moved.
                        if (deviceId.equals(deviceGroupInfo.getCloudID())) {
                            deviceGroupInfo.setGroup(groupName);
                        }
                    }
                }

                // 提交分组信息
                final ArrayList<String> groupNames = new ArrayList<>(GroupDataUtil.groupNames);
                groupNames.toString();
                // The whole list of group names and all entries are sent, not just the changed
                // ones.
                groupAddViewModel.updateGroupInfo(groupNames, deviceGroupInfos, commonRsp -> {
                    if (commonRsp.isSuccess()) {
                        ToastUtils.showShort("添加成功！");
                        devSelectSuccess = true;
                        // Tells listeners to refresh the device list before returning to the
                        // caller.
                        EventBusManager.devListFreshLiveData.postValue(63);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        for (int k = 0; k < deviceGroupInfos.size(); k++) {
                            // Restores each shared entry to its saved group, so the in-memory data
                            // matches what it was before the attempt.
                            deviceGroupInfos.get(k).setGroup(previousGroups.get(k));
                        }
                        ToastUtils.showShort("添加失败：" + commonRsp.getMsg());
                    }
                });
            } else {
                ToastUtils.showShort("请选择要添加的设备");
            }
        });

        // 监听搜索栏改变监听器
        mViewBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is consumed with no extra work, because filtering already follows
                // each text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterMyList(newText);
                return true;
            }
        });
    }

    /**
     * An empty query shows the full list for the current tab. Otherwise the list holds, in their
     * original order, the devices whose nickname contains the query, ignoring case.
     */
    private void filterMyList(String newText) {
        if (TextUtils.isEmpty(newText)) {
            if (mIndex == 0) {
                groupAddDeviceAdapter.setData(unExistGroup);
            } else {
                groupAddDeviceAdapter.setData(existGroup);
            }
        } else {
            ArrayList<SelectDevice> filterData = new ArrayList<>();
            if (mIndex == 0) {
                for (int i = 0; i < unExistGroup.size(); i++) {
                    SelectDevice selectDevice = unExistGroup.get(i);
                    // Example: the query "CAM" matches the nickname "Front camera", because both
                    // sides are lowercased before the contains check.
                    if (selectDevice.getNickName().toLowerCase().contains(newText.toLowerCase())) {
                        filterData.add(selectDevice);
                    }
                }
            } else {
                for (int i = 0; i < existGroup.size(); i++) {
                    SelectDevice selectDevice = existGroup.get(i);
                    if (selectDevice.getNickName().toLowerCase().contains(newText.toLowerCase())) {
                        filterData.add(selectDevice);
                    }
                }
            }
            groupAddDeviceAdapter.setData(filterData);
        }
    }

    /**
     * Gun-ball is checked before NVR, so a device reporting both gets the gun-ball label; anything
     * else gets the camera label.
     */
    private static String getGroupDevType(CommonDevice device) {
        if (device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            if (device.isGunBall()) {
                return "网络枪球设备";
            } else if (device.isNVR()) {
                return "网络录像机";
            } else {
                return "网络摄像机";
            }
        } else {
            if (device.isGunBall()) {
                return "网络枪球设备";
            } else if (device.isNVR()) {
                return "网络录像机";
            } else {
                return "网络摄像机";
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key reports RESULT_OK only after a successful submit.
        if (devSelectSuccess) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @NonNull
    public static ArrayList<SelectDevice> covertSelectDevices(String groupName, List<DeviceGroupInfo> deviceGroupInfos) {
        ArrayList<SelectDevice> selectDevices = new ArrayList<>();
        for (int groupIndex = 0; groupIndex < deviceGroupInfos.size(); groupIndex++) {
            DeviceGroupInfo deviceGroupInfo = deviceGroupInfos.get(groupIndex);
            String group = deviceGroupInfo.getGroup();
            if (groupName.equals(group)) {
                String cloudID = deviceGroupInfo.getCloudID();
                List<CommonDevice> groupDevices = GroupDataUtil.allDevices;
                for (int deviceIndex = 0; deviceIndex < groupDevices.size(); deviceIndex++) {
                    CommonDevice device = groupDevices.get(deviceIndex);
                    // Every matching device is added, so duplicate ids in allDevices produce
                    // duplicate rows.
                    if (cloudID.equals(device.getDeviceId())) {
                        final SelectDevice selectDevice = new SelectDevice();
                        selectDevice.setIotId(device.getIotId());
                        selectDevice.setDeviceId(device.getDeviceId());
                        selectDevice.setNickName(device.getNickName());
                        if (device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                            if (device.isGunBall()) {
                                selectDevice.setGroupDevType("网络枪球设备");
                            } else if (device.isNVR()) {
                                selectDevice.setGroupDevType("网络录像机");
                            } else {
                                selectDevice.setGroupDevType("网络摄像机");
                            }
                        } else {
                            if (device.isGunBall()) {
                                selectDevice.setGroupDevType("网络枪球设备");
                            } else if (device.isNVR()) {
                                selectDevice.setGroupDevType("网络录像机");
                            } else {
                                selectDevice.setGroupDevType("网络摄像机");
                            }
                        }
                        selectDevices.add(selectDevice);
                    }
                }
            }
        }
        return selectDevices;
    }
}
