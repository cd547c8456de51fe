/*
 * Shows the device groups in a list and lets the user open a group, create one, reorder groups by
 * dragging or delete one from a swipe menu. The list is built from copies of GroupDataUtil's group
 * names, device-group records and device map taken in initData. Tapping the edit button switches
 * the RecyclerView between plain browsing and drag plus swipe-delete. Each reorder or delete sends
 * the full ordered list of names, with the device-group records, through
 * GroupAddViewModel.updateGroupInfo. Returning with RESULT_OK from the set or add screens
 * re-queries groups through MonitorViewModel and rebuilds the list.
 */
package com.bravavio.ac18pro.module.group.module.group_manage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.databinding.ActivityGroupManagerBinding;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddActivity;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddViewModel;
import com.bravavio.ac18pro.module.group.module.group_manage.adapter.GroupManagerAdapter;
import com.bravavio.ac18pro.module.group.module.group_manage.bean.Group;
import com.bravavio.ac18pro.module.group.module.group_set.GroupSetActivity;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.ScreenUtils;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupManagerActivity extends BaseActivity<ActivityGroupManagerBinding, GroupManagerViewModel> {
    public static final String TAG = GroupManagerActivity.class.getSimpleName();
    /**
     * Starts false, so the first tap on tvEdit turns on drag and the swipe menu.
     */
    private boolean isEdit = false;
    // 分组创建viewModel
    private GroupAddViewModel groupAddViewModel;
    private MonitorViewModel monitorViewModel;
    /**
     * These three are new collections, but the copy constructors are shallow: the DeviceGroupInfo
     * elements are the same objects held by GroupDataUtil.
     */
    private List<String> copyGroupNames;
    private List<DeviceGroupInfo> copyDeviceGroupInfos;
    private Map<String, CommonDevice> deviceMap;
    /**
     * Backing list of the adapter; drag swaps and deletions change it in place, and its order is
     * the order uploaded.
     */
    private ArrayList<Group> devGroups;
    /**
     * Snapshot of devGroups taken when a drag starts, compared with devGroups when the drag ends.
     */
    private ArrayList<Group> originalGroupNames;
    private GroupManagerAdapter groupManagerAdapter;

    /**
     * Any RESULT_OK from the group settings screen triggers a full reload of the groups.
     */
    private ActivityResultLauncher<Intent> groupSetLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    queryGroupInfo();
                }
            });

    /**
     * Reloads only when the add screen returns a non-empty "new_group_name" extra.
     */
    private ActivityResultLauncher<Intent> groupAddLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getStringExtra("new_group_name"))) {
                            queryGroupInfo();
                        }
                    }
                }
            });


    @Override
    public int getViewLayoutId() {
        return R.layout.activity_group_manager;
    }

    /**
     * Also creates the two helper view models, scoped to this activity, that the delete, upload
     * and query paths call.
     */
    @Override
    public Class<GroupManagerViewModel> getViewModel() {
        this.groupAddViewModel = new ViewModelProvider(this).get(GroupAddViewModel.class);
        this.monitorViewModel = new ViewModelProvider(this).get(MonitorViewModel.class);
        return GroupManagerViewModel.class;
    }

    @Override
    public void initData() {
        copyGroupNames = new ArrayList<>(GroupDataUtil.groupNames);
        copyDeviceGroupInfos = new ArrayList<>(GroupDataUtil.deviceGroupInfos);
        deviceMap = new LinkedHashMap<>(GroupDataUtil.deviceMapByCloudId);

        groupManagerAdapter = new GroupManagerAdapter(this);
        mViewBinding.recyclerGroupManager.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerGroupManager.setAdapter(groupManagerAdapter);

        // Builds the Group rows from the copied device map, names and device-group records.
        devGroups = GroupDataUtil.makeGroupsData(deviceMap, copyGroupNames, copyDeviceGroupInfos);
        groupManagerAdapter.setData(devGroups);
    }

    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> finish());
        groupManagerAdapter.setOnItemClickListener(index -> {
            // An index outside devGroups closes the screen instead of opening the settings screen.
            if (index < 0 || index >= devGroups.size()) {
                finish();
                return;
            }
            Group group = devGroups.get(index);
            Intent intent = GroupSetActivity.newIntent(getApplication(), group.getTitle());
            groupSetLauncher.launch(intent);
        });
        mViewBinding.tvEdit.setOnClickListener(v -> {
            isEdit = !isEdit;
            if (!isEdit) {
                mViewBinding.rlGroupManagerRemind.setVisibility(View.GONE);
                mViewBinding.btnCreateGroup.setVisibility(View.VISIBLE);
                mViewBinding.tvEdit.setText("编辑");

                // The adapter is detached while the drag and swipe settings change and reattached
                // at the end, so the rows are bound again with the new settings.
                mViewBinding.recyclerGroupManager.setAdapter(null);
                mViewBinding.recyclerGroupManager.setLongPressDragEnabled(false);
                mViewBinding.recyclerGroupManager.setItemViewSwipeEnabled(false);
                // An empty creator means no swipe menu items exist outside edit mode.
                mViewBinding.recyclerGroupManager.setSwipeMenuCreator(new SwipeMenuCreator() {
                    @Override
                    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

                    }
                });
                mViewBinding.recyclerGroupManager.setOnItemMoveListener(null);
                mViewBinding.recyclerGroupManager.setAdapter(groupManagerAdapter);
            } else {
                mViewBinding.rlGroupManagerRemind.setVisibility(View.VISIBLE);
                mViewBinding.btnCreateGroup.setVisibility(View.GONE);
                mViewBinding.tvEdit.setText("完成");


                mViewBinding.recyclerGroupManager.setLongPressDragEnabled(true);
                mViewBinding.recyclerGroupManager.setAdapter(null);
                mViewBinding.recyclerGroupManager.setSwipeMenuCreator(mSwipeMenuCreator);
                // A reorder is uploaded only if the order differs when the drag returns to idle,
                // so a drag that ends where it began sends nothing.
                mViewBinding.recyclerGroupManager.setOnItemStateChangedListener((viewHolder, actionState) -> {
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                        originalGroupNames = new ArrayList<>(devGroups);
                    } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                        if (!originalGroupNames.equals(devGroups)) {
                            uploadGroupInfo();
                        }
                    }
                });
                mViewBinding.recyclerGroupManager.setOnItemMoveListener(mItemMoveListener);
                // getPosition is the menu item index, not the row; index 0 is the delete item, the
                // only item mSwipeMenuCreator adds.
                mViewBinding.recyclerGroupManager.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
                    menuBridge.closeMenu();
                    int position = menuBridge.getPosition();
                    if (position == 0) {
                        deleteGroup(devGroups.get(adapterPosition), adapterPosition);
                    }
                });
                mViewBinding.recyclerGroupManager.setAdapter(groupManagerAdapter);
            }
        });

        mViewBinding.btnCreateGroup.setOnClickListener(view -> {
            Intent intent = GroupAddActivity.newIntent(GroupManagerActivity.this);
            groupAddLauncher.launch(intent);
        });
    }

    /**
     * Adds one delete item to the right-hand menu; height 0 with weight 1 lets it fill the menu's
     * height in the vertical layout.
     */
    private final SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // 这里操作的是右滑菜单。
        int width = ScreenUtils.dpToPx(GroupManagerActivity.this, 70.0F);
        leftMenu.setOrientation(SwipeMenu.VERTICAL);
        rightMenu.setOrientation(SwipeMenu.VERTICAL);

        SwipeMenuItem delItem = new SwipeMenuItem(GroupManagerActivity.this)
                .setBackground(R.color.rec_date_color)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(0)
                .setWeight(1);
        rightMenu.addMenuItem(delItem);

    };

    /**
     * RecyclerView条目拖动监听器
     */
    private final OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
        }

        // Called for each row the dragged item passes, so one drag becomes a chain of swaps:
        // dragging A down two rows in [A,B,C] swaps (0,1), then (1,2), giving [B,C,A]. Returning
        // true accepts each move.
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            int fromPosition = srcHolder.getBindingAdapterPosition();
            int targetPosition = targetHolder.getBindingAdapterPosition();
            Collections.swap(devGroups, fromPosition, targetPosition);
            groupManagerAdapter.notifyItemMoved(fromPosition, targetPosition);
            return true;
        }
    };

    /**
     * Sends every name except the deleted group, matched by object identity. Every record in that
     * group has its group cleared to "" before sending. Example: for [Home, Office] with two
     * devices in Office, it sends [Home] plus all records, with those two emptied.
     */
    private void deleteGroup(Group group, int position) {
        ArrayList<String> newGroupNames = new ArrayList<>();
        for (int i = 0; i < devGroups.size(); i++) {
            if (devGroups.get(i) != group) {
                newGroupNames.add(devGroups.get(i).getTitle());
            }
        }
        List<DeviceGroupInfo> clearedInfos = new ArrayList<>();
        for (int i = 0; i < copyDeviceGroupInfos.size(); i++) {
            DeviceGroupInfo deviceGroupInfo = copyDeviceGroupInfos.get(i);
            if (group.getTitle().equals(deviceGroupInfo.getGroup())) {
                deviceGroupInfo.setGroup("");
                clearedInfos.add(deviceGroupInfo);
            }
        }
        // On failure the cleared records get their old group title back, so the local copies match
        // what the server still holds.
        groupAddViewModel.updateGroupInfo(newGroupNames, copyDeviceGroupInfos, respResult -> {
            if (respResult.isSuccess()) {
                copyGroupNames.remove(group.getTitle());
            } else {
                for (DeviceGroupInfo info : clearedInfos) {
                    info.setGroup(group.getTitle());
                }
            }
            onGroupDeleted(devGroups.indexOf(group), respResult);
        });
    }

    /**
     * On success removes the group's row and notifies listeners; a position of -1, when the group
     * is no longer in devGroups, skips the row removal.
     */
    private void onGroupDeleted(int position, CommonLiveDataRsp respResult) {
        if (respResult.isSuccess()) {
            // The position is looked up when the response arrives.
            if (position >= 0) {
                devGroups.remove(position);
                groupManagerAdapter.notifyItemRemoved(position);
            }
            // Posts the same value, 63, that a successful reorder upload posts.
            EventBusManager.devListFreshLiveData.postValue(63);
        } else {
            ToastUtil.showShort(respResult.getMsg());
        }
    }

    /**
     * Sends the titles in the current devGroups order, with the device-group records unchanged.
     */
    private void uploadGroupInfo() {
        ArrayList<String> newGroupName = new ArrayList<>();
        for (int i = 0; i < devGroups.size(); i++) {
            Group group = devGroups.get(i);
            newGroupName.add(group.getTitle());
        }
        groupAddViewModel.updateGroupInfo(newGroupName, copyDeviceGroupInfos, respResult -> onGroupInfoUploaded(respResult));
    }

    /**
     * Static because it uses only the response and shared utilities, not the activity's fields.
     */
    private static void onGroupInfoUploaded(CommonLiveDataRsp respResult) {
        if (respResult.isSuccess()) {
            EventBusManager.devListFreshLiveData.postValue(63);
        } else {
            ToastUtil.showShort(respResult.getMsg());
        }
    }

    /**
     * On success replaces the copied names and records with the query results and builds a new
     * devGroups list. deviceMap keeps the copy made in initData.
     */
    private void queryGroupInfo() {
        monitorViewModel.queryGroupInfo(new MonitorViewModel.IGroupInfoCallback() {
            @Override
            public void onError(String msg) {
                ToastUtil.showShort("数据异常：" + msg);
            }

            @Override
            public void onSuccess(List<String> groupNames, List<DeviceGroupInfo> deviceGroupInfos) {
                copyGroupNames = groupNames;
                copyDeviceGroupInfos = deviceGroupInfos;
                devGroups = GroupDataUtil.makeGroupsData(deviceMap, copyGroupNames, copyDeviceGroupInfos);

                groupManagerAdapter.setData(devGroups);
            }
        });
    }
}
