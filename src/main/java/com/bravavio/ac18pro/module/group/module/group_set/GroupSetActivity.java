/*
 * Lets the user view and edit the devices of one named group. The list is built by passing the
 * group title and a copy of the shared GroupDataUtil data to covertSelectDevices. Rename and
 * add-device screens are opened through activity-result launchers, while remove and move actions
 * rewrite device groups and send the whole set to groupAddViewModel. The copied lists hold the
 * same DeviceGroupInfo objects as the shared data, so edits happen in place and are undone with
 * restoreGroups if the update fails; devGroupInfoChange records any change so the back key can
 * report RESULT_OK.
 */
package com.bravavio.ac18pro.module.group.module.group_set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityGroupSettingBinding;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.module.dev_select.DevSelectActivity;
import com.bravavio.ac18pro.module.group.module.dev_select.bean.SelectDevice;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddActivity;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddViewModel;
import com.bravavio.ac18pro.module.group.module.group_set.adapter.GroupSettingAdapter;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：设置当前分组的设备；
 */
public class GroupSetActivity extends BaseActivity<ActivityGroupSettingBinding, GroupSetViewModel> {

    public static final  String TAG                = GroupSetActivity.class.getSimpleName();
    /**
     * Extra key shared by newIntent and initData for the group title.
     */
    private static final String INTENT_KEY_GROUP_NAME = "groupName";

    /**
     * Snapshot of GroupDataUtil.groupNames taken in initData and again after devices are added;
     * the move action uses its own local copy instead.
     */
    private ArrayList<String>      copyGroupNames;
    private String                 groupTitle;
    private GroupAddViewModel      groupAddViewModel;
    private GroupSettingAdapter    groupSettingAdapter;
    private ArrayList<SelectDevice> groups;
    /**
     * Set once anything is renamed, added, removed or moved; onBackPressed returns RESULT_OK only
     * when it is true.
     */
    private boolean                                     devGroupInfoChange;
    private ArrayList<DeviceGroupInfo>                  copyDeviceGroupInfos;

    /**
     * 重命名分组的
     */
    private ActivityResultLauncher<Intent> renameLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
        // Any RESULT_OK marks a change, even when no data or an empty name comes back. A non-empty
        // name becomes the new groupTitle, which later add and move actions use.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String newGroName = data.getStringExtra("new_group_name");
                if (TextUtils.isEmpty(newGroName)) {
                    //啥也不干
                } else {
                    //修改分组
                    groupTitle = newGroName;
                    // The new name is written to tvGroupDevCountRemind, the same view initData
                    // fills with the title.
                    mViewBinding.tvGroupDevCountRemind.setText(newGroName);
                }
            }
            devGroupInfoChange = true;
        }
    });

    /**
     * 选择分组以及设备的
     */
    private ActivityResultLauncher<Intent> addDeviceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Once the device picker returns OK, the shared data is copied again, and the
            // adapter's list and the count are rebuilt from it.
            copyGroupNames = new ArrayList<>(GroupDataUtil.groupNames);
            copyDeviceGroupInfos = new ArrayList<>(GroupDataUtil.deviceGroupInfos);
            groups = DevSelectActivity.covertSelectDevices(groupTitle, copyDeviceGroupInfos);
            groupSettingAdapter.setData(groups);
            mViewBinding.tvGroupDevCount.setText("" + groups.size());
            //设备和设备组发生变化
            devGroupInfoChange = true;
        }
    });

    public static Intent newIntent(Context context, String groupTitle) {
        Intent intent = new Intent(context, GroupSetActivity.class);
        intent.putExtra(INTENT_KEY_GROUP_NAME, groupTitle);
        return intent;
    }

    @Override
    public Class<GroupSetViewModel> getViewModel() {
        // groupAddViewModel is only assigned here, so the update calls in the listeners rely on
        // this method having run before them.
        groupAddViewModel = new ViewModelProvider(this).get(GroupAddViewModel.class);
        return GroupSetViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_group_setting;
    }

    @Override
    public void initData() {
        // A missing extra leaves groupTitle null, and the title view then keeps its layout text.
        groupTitle = getIntent().getStringExtra(INTENT_KEY_GROUP_NAME);
        // initData must run before initListener, because the adapter created here is used there to
        // register the item click listener.
        groupSettingAdapter = new GroupSettingAdapter(this);
        mViewBinding.recyclerGroupManager.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerGroupManager.setAdapter(groupSettingAdapter);
        if (!TextUtils.isEmpty(groupTitle)) {
            mViewBinding.tvGroupDevCountRemind.setText(groupTitle);
        }
        copyGroupNames = new ArrayList<>(GroupDataUtil.groupNames);
        copyDeviceGroupInfos = new ArrayList<>(GroupDataUtil.deviceGroupInfos);
        groups = DevSelectActivity.covertSelectDevices(groupTitle, copyDeviceGroupInfos);
        groupSettingAdapter.setData(groups);
        mViewBinding.tvGroupDevCount.setText("" + groups.size());
    }

    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            // The toolbar back arrow always returns RESULT_OK, unlike onBackPressed, which does so
            // only after a change.
            setResult(Activity.RESULT_OK);
            finish();
        });

        /*
         * @describe: 添加当前分组的设备
         */
        mViewBinding.llAddDevice.setOnClickListener(v -> {
            Intent intent = DevSelectActivity.newIntent(this, groupTitle);
            addDeviceLauncher.launch(intent);
        });

        /*
         * @describe: 重命名当前分组
         */
        mViewBinding.rlRenameGroup.setOnClickListener(v -> {
            //修改分配的组名
            Intent intent = GroupAddActivity.newIntent(this, groupTitle);
            renameLauncher.launch(intent);
        });

        /*
         * @describe: 删除当前分组
         */
        mViewBinding.llDelCurrentGroup.setOnClickListener(v -> {

        });

        /*
         * @describe: 条目单击事件
         */
        groupSettingAdapter.setOnItemClickListener(position -> {
            // Both remove buttons are enabled only while at least one device is selected, and this
            // is rechecked on every item tap.
            List<SelectDevice> selectDevices = groupSettingAdapter.getSelectDevices();
            if (selectDevices == null || selectDevices.isEmpty()) {
                mViewBinding.btnRemoveCurrentGroup.setEnabled(false);
                mViewBinding.btnRemoveOtherGroup.setEnabled(false);
            } else {
                mViewBinding.btnRemoveCurrentGroup.setEnabled(true);
                mViewBinding.btnRemoveOtherGroup.setEnabled(true);
            }
        });

        /*
         * @describe: 从当前分组移除
         */
        mViewBinding.btnRemoveCurrentGroup.setOnClickListener(v -> {
            List<SelectDevice> selectDevices = groupSettingAdapter.getSelectDevices();
            if (selectDevices == null || selectDevices.isEmpty()) {
                ToastUtils.showShort("请选择要移除的设备");
                return;
            }
            // This copy holds the same DeviceGroupInfo objects as GroupDataUtil.deviceGroupInfos,
            // so setGroup below changes the shared data at once. changedInfos and oldGroups record
            // each edit so that a failed update can be undone.
            ArrayList<DeviceGroupInfo> deviceGroupInfos = new ArrayList<>(GroupDataUtil.deviceGroupInfos);
            ArrayList<DeviceGroupInfo> changedInfos = new ArrayList<>();
            ArrayList<String> oldGroups = new ArrayList<>();
            for (int i = 0; i < selectDevices.size(); i++) {
                SelectDevice selectDevice = selectDevices.get(i);
                for (int j = 0; j < deviceGroupInfos.size(); j++) {
                    DeviceGroupInfo deviceGroupInfo = deviceGroupInfos.get(j);
                    // Every info whose cloud ID equals a selected device ID is cleared to an empty
                    // group, and its previous group is saved at the same index in oldGroups.
                    if (selectDevice.getDeviceId().equals(deviceGroupInfo.getCloudID())) {
                        //获取到该设备
                        changedInfos.add(deviceGroupInfo);
                        oldGroups.add(deviceGroupInfo.getGroup());
                        deviceGroupInfo.setGroup("");
                    }
                }
            }
            ArrayList<String> groupNames = new ArrayList<>(GroupDataUtil.groupNames);
            groupNames.toString();

            //修改服务
            groupAddViewModel.updateGroupInfo(groupNames, deviceGroupInfos, resultInfo -> {
                if (resultInfo.isSuccess()) {
                    groupSettingAdapter.removeData(selectDevices);
                    ToastUtils.showShort("移除成功！");
                    mViewBinding.tvGroupDevCount.setText(groupSettingAdapter.getItemCount() + "");
                    //发送更新数据
                    EventBusManager.devListFreshLiveData.postValue(63);
                    devGroupInfoChange = true;
                } else {
                    restoreGroups(changedInfos, oldGroups);
                    ToastUtils.showShort("移除失败：" + resultInfo.getMsg());
                }
            });
        });

        /*
         * @describe: 移动到其他分组
         */
        mViewBinding.btnRemoveOtherGroup.setOnClickListener(v -> {
            List<SelectDevice> selectDevices = groupSettingAdapter.getSelectDevices();
            if (selectDevices == null || selectDevices.isEmpty()) {
                ToastUtils.showShort("请选择要移动的设备");
                return;
            }
            // Local copy that shadows the field of the same name; menu item IDs index into it.
            ArrayList<String> copyGroupNames = new ArrayList<>(GroupDataUtil.groupNames);

            PopupMenu popupMenu = new PopupMenu(GroupSetActivity.this, v);
            //创建菜单
            Menu menu = popupMenu.getMenu();
            // Each menu item's ID is its index in copyGroupNames, and the current group is
            // skipped. With names [A, B, C] and groupTitle B, the menu holds A with ID 0 and C
            // with ID 2, and picking C reads index 2.
            for (int i = 0; i < copyGroupNames.size(); i++) {
                String groName = copyGroupNames.get(i);
                //除了当前分组，其他都显示
                if (!groName.equals(groupTitle)) {
                    menu.add(Menu.NONE, i, Menu.NONE, copyGroupNames.get(i));
                }
            }
            //显示
            popupMenu.show();
            //绑定事件
            popupMenu.setOnMenuItemClickListener(item -> {
                //当前是要选择的，遍历组
                String mGroupTitle = copyGroupNames.get(item.getItemId());
                // As in the remove action, these objects are shared with GroupDataUtil, so each
                // matching info is moved to the chosen group in place and its old group is
                // recorded for rollback.
                ArrayList<DeviceGroupInfo> deviceGroupInfos = new ArrayList<>(GroupDataUtil.deviceGroupInfos);
                ArrayList<DeviceGroupInfo> changedInfos = new ArrayList<>();
                ArrayList<String> oldGroups = new ArrayList<>();
                //把设备移动到新的分组
                //遍历设备
                for (int i = 0; i < selectDevices.size(); i++) {
                    SelectDevice selectDevice = selectDevices.get(i);
                    for (int j = 0; j < deviceGroupInfos.size(); j++) {
                        DeviceGroupInfo deviceGroupInfo = deviceGroupInfos.get(j);
                        if (selectDevice.getDeviceId().equals(deviceGroupInfo.getCloudID())) {
                            //获取到该设备
                            changedInfos.add(deviceGroupInfo);
                            oldGroups.add(deviceGroupInfo.getGroup());
                            deviceGroupInfo.setGroup(mGroupTitle);
                        }
                    }
                }
                copyGroupNames.toString();
                //修改服务
                groupAddViewModel.updateGroupInfo(copyGroupNames, deviceGroupInfos, resultInfo -> {
                    if (resultInfo.isSuccess()) {
                        groupSettingAdapter.removeData(selectDevices);
                        ToastUtils.showShort("修改成功！");
                        mViewBinding.tvGroupDevCount.setText(groupSettingAdapter.getItemCount() + "");
                        //发送更新数据
                        EventBusManager.devListFreshLiveData.postValue(63);
                        devGroupInfoChange = true;
                    } else {
                        restoreGroups(changedInfos, oldGroups);
                        ToastUtils.showShort("修改失败：" + resultInfo.getMsg());
                    }
                });
                return false;
            });
        });
    }

    /**
     * infos and oldGroups pair up by index. The walk runs backwards so that if one info was
     * recorded more than once, its first and original group is written last. For example, a device
     * matched twice while moving from A to C records "A" then "C", and the reverse pass sets "C"
     * and then "A".
     */
    private static void restoreGroups(List<DeviceGroupInfo> infos, List<String> oldGroups) {
        for (int i = infos.size() - 1; i >= 0; i--) {
            infos.get(i).setGroup(oldGroups.get(i));
        }
    }

    @Override
    public void onBackPressed() {
        // Only a recorded change sets RESULT_OK; otherwise no result is set before finishing.
        if (devGroupInfoChange) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }
}
