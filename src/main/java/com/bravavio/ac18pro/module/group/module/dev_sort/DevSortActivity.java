/*
 * Shows the current group's devices as a drag-to-reorder list and saves the new order. initData
 * copies GroupDataUtil.deviceGroupInfos twice, keeping one copy as the baseline and giving the
 * other to the adapter, then fills display fields from GroupDataUtil.allDevices. Each drag swaps
 * entries in the working copy. On save, the working list is compared with the baseline, and
 * GroupAddViewModel.updateGroupInfo is called only when they differ; success posts a device-list
 * refresh and closes the screen, while an unchanged list simply closes.
 */
package com.bravavio.ac18pro.module.group.module.dev_sort;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.databinding.ActivityDevSortBinding;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.module.dev_sort.adapter.GroupDeviceSortAdapter;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddActivity;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddViewModel;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DevSortActivity extends BaseActivity<ActivityDevSortBinding, DevSortViewModel> {

    public static final String TAG = "DevSortActivity";

    private GroupDeviceSortAdapter groupDeviceSortAdapter;
    /**
     * Performs the save; it is assigned in getViewModel, and the save handler depends on that
     * assignment.
     */
    private GroupAddViewModel groupAddViewModel;
    // 分组设备数据
    private ArrayList<DeviceGroupInfo> originalGroupDevices;
    /**
     * Working list shown by the adapter and reordered by drags. Both lists are shallow copies
     * holding the same element objects, so the fields set by addExtraData reach both, and the save
     * comparison comes down to order.
     */
    private ArrayList<DeviceGroupInfo> mCopyDevices;
    // 分组名
    private ArrayList<String> copyGroupNames;

    private final OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // The data is swapped before notifyItemMoved so the list stays in step with the
            // animated rows; e.g. dragging row 0 onto row 1 swaps entries 0 and 1 and reports a
            // move from 0 to 1.
            int fromPosition = srcHolder.getBindingAdapterPosition();
            int toPosition = targetHolder.getBindingAdapterPosition();
            Collections.swap(mCopyDevices, fromPosition, toPosition);
            groupDeviceSortAdapter.notifyItemMoved(fromPosition, toPosition);
            // Returning true reports the move as handled.
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {

        }
    };

    /**
     * For each group entry, scans allDevices for a device whose deviceId equals the entry's cloud
     * ID and copies its nickname, iotId and status. It then picks a type label: gun-ball first,
     * then NVR, then camera. If several devices match, the last match wins; entries with no match
     * are left untouched.
     */
    private void addExtraData(ArrayList<DeviceGroupInfo> deviceGroupInfos) {
        int listSize = deviceGroupInfos.size();
        for (int i = 0; i < listSize; i++) {
            DeviceGroupInfo deviceGroupInfo = deviceGroupInfos.get(i);
            for (int j = 0; j < GroupDataUtil.allDevices.size(); j++) {
                CommonDevice commonDevice = GroupDataUtil.allDevices.get(j);
                if (commonDevice.getDeviceId().equals(deviceGroupInfo.getCloudID())) {
                    deviceGroupInfo.setNickName(commonDevice.getNickName());
                    deviceGroupInfo.setIotId(commonDevice.getIotId());
                    deviceGroupInfo.setStatus(commonDevice.getStatus());

                    if (commonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                        if (commonDevice.isGunBall()) {
                            deviceGroupInfo.setGroupDevType("网络枪球设备");
                        } else {
                            if (commonDevice.isNVR()) {
                                deviceGroupInfo.setGroupDevType("网络录像机");
                            } else {
                                deviceGroupInfo.setGroupDevType("网络摄像机");
                            }
                        }
                    } else {
                        if (commonDevice.isGunBall()) {
                            deviceGroupInfo.setGroupDevType("网络枪球设备");
                        } else {
                            if (commonDevice.isNVR()) {
                                deviceGroupInfo.setGroupDevType("网络录像机");
                            } else {
                                deviceGroupInfo.setGroupDevType("网络摄像机");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Class<DevSortViewModel> getViewModel() {
        // Obtained alongside the activity's own ViewModel because the save logic lives in
        // GroupAddViewModel.
        groupAddViewModel = new ViewModelProvider(this).get(GroupAddViewModel.class);
        return DevSortViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_dev_sort;
    }

    @Override
    public void initData() {
        groupDeviceSortAdapter = new GroupDeviceSortAdapter(this);

        mViewBinding.recyclerGroupManager.setLayoutManager(new LinearLayoutManager(this));
        // Long-press starts a drag, and each step of the drag is delivered to mItemMoveListener.
        mViewBinding.recyclerGroupManager.setLongPressDragEnabled(true); // 长按启用拖拽。
        mViewBinding.recyclerGroupManager.setOnItemMoveListener(mItemMoveListener); // 监听拖拽，更新UI。
        mViewBinding.recyclerGroupManager.setAdapter(groupDeviceSortAdapter);
        // When no devices are known, nothing is copied and mCopyDevices stays null, so the save
        // button just finishes.
        if (!GroupDataUtil.allDevices.isEmpty()) {
            originalGroupDevices =
                    new ArrayList<>(GroupDataUtil.deviceGroupInfos);
            mCopyDevices =
                    new ArrayList<>(GroupDataUtil.deviceGroupInfos);
            copyGroupNames = new ArrayList<>(GroupDataUtil.groupNames);

            // Enriched before setData so that the first bind already shows nicknames and types.
            addExtraData(mCopyDevices);
            groupDeviceSortAdapter.setData(mCopyDevices); // 数据。
        }
    }

    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(
                v -> finish()
        );
        mViewBinding.btnCreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GroupAddActivity.newIntent(DevSortActivity.this));
            }
        });
        mViewBinding.tvSaveData.setOnClickListener(v -> {
            List<DeviceGroupInfo> copyDeviceGroups = mCopyDevices;
            // 与原始数据作比较
            if (copyDeviceGroups != null && !copyDeviceGroups.equals(originalGroupDevices)) {
                // 更新设备分组
                groupAddViewModel.updateGroupInfo(copyGroupNames, copyDeviceGroups, new ICommonLiveData<String>() {
                    @Override
                    public void callback(CommonLiveDataRsp<String> result) {
                        // On success, devListFreshLiveData is posted before finishing so the
                        // device list can refresh. On failure the screen stays open and shows the
                        // result message, so the user can retry.
                        if (result.isSuccess()) {
                            ToastUtil.showShort("保存成功！");
                            EventBusManager.devListFreshLiveData.postValue(63);
                            finish();
                        } else {
                            ToastUtils.showShort("保存失败：" + result.getMsg());
                        }
                    }
                });
            } else {
                // The order is unchanged or no data was loaded, so the screen closes without a
                // save request.
                finish();
            }
        });
    }
}
