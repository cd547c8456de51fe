/*
 * Creates a device group, renames one, or creates one and assigns a device to it, with the mode
 * chosen in initData from the launching intent's extras. onCreateGroupClick validates the typed
 * name, then edits copies of GroupDataUtil's group names and device-group entries for that mode.
 * It sends the copies through the view model's updateGroupInfo, and each mode's callback posts a
 * device-list refresh. A plain create then opens device selection and finishes when that screen
 * returns; the other modes finish straight away on success. The mode, the typed groupName and
 * isNewGroupCreated are shared between the click handler, the callbacks and every exit path.
 */
package com.bravavio.ac18pro.module.group.module.group_add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.databinding.ActivityGroupAddBinding;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.module.dev_select.DevSelectActivity;
import com.bravavio.ac18pro.module.group.module.group_add.adapter.GridViewAdapter;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;

import java.util.ArrayList;

// 设备分组
public class GroupAddActivity extends BaseActivity<ActivityGroupAddBinding, GroupAddViewModel> {

    public static final String INTENT_KEY_GROUP_NAME = "groupName";
    public static final String INTENT_KEY_GROUP_DEV_ID = "device_id";

    public static final String RESULT_KEY_NEW_GROUP_NAME = "new_group_name";

    private String intentGroupName;
    /**
     * Set from the text field on every create click, before validation, and read later by the
     * callbacks and the exit paths.
     */
    private String groupName;
    /**
     * Becomes true only after a successful create in mode 0; from then on, every exit path puts
     * groupName into the result.
     */
    private boolean isNewGroupCreated;
    // 0 创建分组 1 修改分组 2 分组添加设备(新建分组并选择设备进行分组)
    private int isEditGroupName = 0;
    /**
     * The cloud ID of the device to place in the new group; its presence selects mode 2.
     */
    private String deviceId;

    public static Intent newIntent(Context context) {
        return new Intent(context, GroupAddActivity.class);
    }

    @Override
    public Class<GroupAddViewModel> getViewModel() {
        return GroupAddViewModel.class;
    }

    @Override
    public void initData() {
        // The preset names; onGridItemClick indexes this same array, so grid positions must match
        // the array's order.
        allGroup = getResources().getStringArray(R.array.dev_group_name_default_list);

        String[] strings = new String[0];
        GridViewAdapter adapter = new GridViewAdapter(this, R.layout.item_group_grid, allGroup, strings);
        mViewBinding.gridView.setAdapter(adapter);

        intentGroupName = getIntent().getStringExtra(INTENT_KEY_GROUP_NAME);
        deviceId = getIntent().getStringExtra(INTENT_KEY_GROUP_DEV_ID);
        // A device ID outranks a group name: with both extras present the mode is 2, with only a
        // name it is 1 (rename, field prefilled), and with neither it is 0.
        if (TextUtils.isEmpty(deviceId)) {
            if (TextUtils.isEmpty(intentGroupName)) {
                mViewBinding.toolbarTitle.setText("新建分组");
                isEditGroupName = 0;
            } else {
                mViewBinding.toolbarTitle.setText("修改分组");
                mViewBinding.editGroupTitle.setText(intentGroupName);
                isEditGroupName = 1;
            }
        } else {
            mViewBinding.toolbarTitle.setText("新建分组");
            isEditGroupName = 2;
        }
    }

    /**
     * Always finishes with RESULT_OK, even if nothing changed; the new name is added only after a
     * group was created.
     */
    private void onToolbarLeftClick(View v) {
        Intent resultIntent = new Intent();
        if (isNewGroupCreated && !TextUtils.isEmpty(groupName)) {
            resultIntent.putExtra(RESULT_KEY_NEW_GROUP_NAME, groupName);
        }
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v ->onToolbarLeftClick(v));
        mViewBinding.gridView.setOnItemClickListener(this::onGridItemClick);
        mViewBinding.btnCreateGroup.setOnClickListener(this::onCreateGroupClick);
    }

    private void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Fills the text field only; nothing is saved until the create button is pressed.
        String selectedValue = allGroup[position];

        mViewBinding.editGroupTitle.setText(selectedValue);
    }

    /**
     * On success this returns the new name and refreshes the device list. On failure it shows the
     * message and stays open, so the user can retry.
     */
    private void onEditGroupResult(CommonLiveDataRsp rsp) {
        if (rsp.isSuccess()) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(RESULT_KEY_NEW_GROUP_NAME, groupName);
            setResult(Activity.RESULT_OK, resultIntent);
            EventBusManager.devListFreshLiveData.postValue(63);
            finish();
        } else {
            ToastUtil.showShort(rsp.getMsg());
        }
    }

    /**
     * On success the screen stays open and starts device selection for the new group; the launcher
     * callback finishes the activity later.
     */
    private void onNewGroupCreated(CommonLiveDataRsp rsp) {
        if (rsp.isSuccess()) {
            EventBusManager.devListFreshLiveData.postValue(63);
            // 不直接关闭当前页面，跳转至设备选择页面
            isNewGroupCreated = true;
            Intent intent = DevSelectActivity.newIntent(GroupAddActivity.this, groupName);
            addDeviceLauncher.launch(intent);
        } else {
            ToastUtil.showShort(rsp.getMsg());
        }
    }

    /**
     * On success this finishes without setting a result of its own.
     */
    private void onDeviceGroupAddResult(CommonLiveDataRsp rsp) {
        if (rsp.isSuccess()) {
            EventBusManager.devListFreshLiveData.postValue(63);
            finish();
        } else {
            ToastUtil.showShort(rsp.getMsg());
        }
    }

    private void onCreateGroupClick(View v) {
        groupName = mViewBinding.editGroupTitle.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.showShort("请输入分组名称");
        } else if (GroupDataUtil.deviceAllGroup.containsKey(groupName)) {
            ToastUtil.showShort("分组名称已存在");
        } else {
            // The copies are shallow: new lists, but the DeviceGroupInfo objects are the ones held
            // in GroupDataUtil.deviceGroupInfos. So every setGroup call below changes shared state
            // at once, before the update answers.
            ArrayList<String> groupNames = new ArrayList<>(GroupDataUtil.groupNames);
            ArrayList<DeviceGroupInfo> deviceGroups = new ArrayList<>(GroupDataUtil.deviceGroupInfos);

            if (isEditGroupName == 1) {
                // Replaces the name in place so the group keeps its order; for example, [A, B, C]
                // with B renamed to D gives [A, D, C].
                groupNames.set(groupNames.indexOf(intentGroupName), groupName);
                // Records exactly which shared objects were renamed, so a failed update can
                // restore just those.
                ArrayList<DeviceGroupInfo> renamedInfos = new ArrayList<>();
                for (int i = 0; i < deviceGroups.size(); i++) {
                    DeviceGroupInfo deviceGroupInfo = deviceGroups.get(i);
                    if (intentGroupName.equals(deviceGroupInfo.getGroup())) {
                        deviceGroupInfo.setGroup(groupName);
                        renamedInfos.add(deviceGroupInfo);
                    }
                }
                mViewModel.updateGroupInfo(groupNames, deviceGroups, rsp -> {
                    if (!rsp.isSuccess()) {
                        // Undoes the rename on failure, because the objects are shared with
                        // GroupDataUtil; it runs before onEditGroupResult so the failure message
                        // appears over restored data.
                        for (DeviceGroupInfo info : renamedInfos) {
                            info.setGroup(intentGroupName);
                        }
                    }
                    onEditGroupResult(rsp);
                });
            } else if (isEditGroupName == 0) {
                // The new group is appended last, and no device assignment changes in this mode.
                groupNames.add(groupName);
                mViewModel.updateGroupInfo(groupNames, deviceGroups, this::onNewGroupCreated);
            } else if (isEditGroupName == 2) {
                groupNames.add(groupName);

                boolean isDeviceAdded = false;
                ArrayList<DeviceGroupInfo> movedInfos = new ArrayList<>();
                ArrayList<String> oldGroups = new ArrayList<>();
                for (int i = 0; i < deviceGroups.size(); i++) {
                    DeviceGroupInfo deviceGroupInfo = deviceGroups.get(i);
                    // Every entry with a matching cloud ID is moved, not just the first. Each
                    // entry's previous group is stored at the same index in oldGroups.
                    if (deviceId.equals(deviceGroupInfo.getCloudID())) {
                        movedInfos.add(deviceGroupInfo);
                        oldGroups.add(deviceGroupInfo.getGroup());
                        deviceGroupInfo.setGroup(groupName);
                        isDeviceAdded = true;
                    }
                }
                // When the device has no entry yet, a new one is inserted at the front of the
                // copy. It exists only in that copy, so a failure needs no undo for it.
                if (!isDeviceAdded) {
                    DeviceGroupInfo newDeviceAdd = new DeviceGroupInfo();
                    newDeviceAdd.setCloudID(deviceId);
                    newDeviceAdd.setGroup(groupName);
                    deviceGroups.add(0, newDeviceAdd);
                }
                mViewModel.updateGroupInfo(groupNames, deviceGroups, rsp -> {
                    if (!rsp.isSuccess()) {
                        // Pairs each moved entry with its previous group by index; for example,
                        // movedInfos[1] gets oldGroups[1] back.
                        for (int i = movedInfos.size() - 1; i >= 0; i--) {
                            movedInfos.get(i).setGroup(oldGroups.get(i));
                        }
                    }
                    onDeviceGroupAddResult(rsp);
                });
            }
        }
    }


    // 注册一个 launcher，处理启动的 Activity 的结果
    private ActivityResultLauncher<Intent> addDeviceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        // The launcher is created in a field initializer, so it is registered during construction,
        // before the activity starts, as registerForActivityResult requires.
        @Override
        public void onActivityResult(ActivityResult result) {
            // This launcher is started only after a successful create, so either branch finishes
            // with RESULT_OK and, when groupName is non-empty, the new name.
            if (result.getResultCode() == Activity.RESULT_OK) {
                // 在这里处理返回结果
                Intent resultIntent = new Intent();
                if (isNewGroupCreated && !TextUtils.isEmpty(groupName)) {
                    resultIntent.putExtra(RESULT_KEY_NEW_GROUP_NAME, groupName);
                }
                setResult(Activity.RESULT_OK, resultIntent);
            } else if (isNewGroupCreated) {
                Intent resultIntent = new Intent();
                if (!TextUtils.isEmpty(groupName)) {
                    resultIntent.putExtra(RESULT_KEY_NEW_GROUP_NAME, groupName);
                }
                setResult(Activity.RESULT_OK, resultIntent);
            }
            finish();
        }
    });

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_group_add;
    }

    /**
     * Filled in initData; it is null until then.
     */
    String[] allGroup;

    /**
     * Sets RESULT_OK only when a group was created here; otherwise the activity finishes with
     * whatever result is already set.
     */
    @Override
    public void onBackPressed() {
        if (isNewGroupCreated && !TextUtils.isEmpty(groupName)) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(RESULT_KEY_NEW_GROUP_NAME, groupName);
            setResult(Activity.RESULT_OK, resultIntent);
        }
        finish();
    }


    /**
     * A null or empty name adds no extra, so initData opens the screen in create mode 0.
     */
    public static Intent newIntent(Context context, String groupName) {
        Intent intent = new Intent(context, GroupAddActivity.class);
        if (groupName != null && !groupName.isEmpty()) {
            intent.putExtra(INTENT_KEY_GROUP_NAME, groupName);
        }
        return intent;
    }

    /**
     * deviceId is always put as an extra; if it is null or empty, initData falls back to mode 0 or
     * 1, depending on groupName.
     */
    public static Intent newIntent(Context context, String groupName, String deviceId) {
        Intent intent = new Intent(context, GroupAddActivity.class);
        if (groupName != null && !groupName.isEmpty()) {
            intent.putExtra(INTENT_KEY_GROUP_NAME, groupName);
        }
        intent.putExtra(INTENT_KEY_GROUP_DEV_ID, deviceId);
        return intent;
    }

}
