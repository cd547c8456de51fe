/*
 * Shows one device group's cameras as a page inside a parent MonitorFragment. It filters them by a
 * search keyword, switches empty-state views, and offers per-device actions: settings, moving to
 * another group, renaming, arming or disarming, and deleting. newInstance puts the group name,
 * index and device list into the arguments, and onCreate reads them back. The list then reaches
 * MonitorAdapter through filterDevicesByKeyword and getIpc. The parent's MonitorViewModel is
 * shared: this page observes its refresh and device LiveData, and posts its search keyword back
 * only while it is the visible page. The view models made in getViewModel must exist before
 * onViewCreated and registerViewModelObserver use them, and the adapter made in initData must
 * exist before initListener registers callbacks on it.
 */
package com.bravavio.ac18pro.module.group.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.databinding.FragmentDeviceListBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.add_device.AddDeviceActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.fragment.view.dialog.ChangeGroupDialog;
import com.bravavio.ac18pro.module.group.module.dev_select.DevSelectActivity;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddActivity;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddViewModel;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorFragment;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.home.fragment.monitor.adapter.MonitorAdapter;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.nvr_setting.NvrSettingActivity;
import com.bravavio.ac18pro.module.video_recorder_set.VideoRecorderSetViewModel;
import com.bravavio.ac18pro.util.jaldezo.LtSdkUtil;
import com.bravavio.ac18pro.util.jaldezo.bean.PrePlayerState;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.bravavio.ac18pro.util.string.MyStringUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.popu_menu.CustomRecyclerPopupWindow;
import com.bravavio.ac18pro.view.popu_menu.adapter.CustomPopupMenuAdapter;
import com.bravavio.ac18pro.view.popu_menu.bean.CustomPopupMenuItem;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type arguments give BaseFragment the binding for fragment_device_list and the view model
 * class that getViewModel returns.
 */
public class DeviceListFragment extends BaseFragment<FragmentDeviceListBinding, DeviceListViewModel> {

    public static final String TAG = "DeviceListFragment";

    /**
     * These argument keys are written by newInstance and read by onCreate, so each pair must use
     * the same constant.
     */
    private static final String ARG_GROUP_NAME = "group_name";
    private static final String ARG_GROUP_INDEX = "group_index";
    private static final String ARG_DEVICES_IN_GROUP = "devices_in_group_serializable";
    /**
     * These labels are resolved once, when the class loads, from the application context that
     * AppUtils.getApp() returns.
     */
    private static final String STR_MENU_ITEM_RENAME = AppUtils.getApp().getString(R.string.rename);
    private static final String STR_MENU_ITEM_CLOUD = AppUtils.getApp().getString(R.string.cloudstorage);
    private static final String STR_MENU_ITEM_SAFE = AppUtils.getApp().getString(R.string.deploy_removal);
    private static final String STR_MENU_ITEM_DELETE = AppUtils.getApp().getString(R.string.delete);
    /**
     * Created in getViewModel and scoped to this fragment; it drives device renaming.
     */
    private BindDeviceViewModel bindDeviceViewModel;
    /**
     * Shown before a rename or unbind request, and dismissed by the matching result callback or
     * observer.
     */
    private ProgressDialog waitDialog;

    /**
     * Starts empty, so filtering and getIpc still work when there are no arguments or the stored
     * value is not an ArrayList.
     */
    private ArrayList<CommonDevice> devicesInGroup = new ArrayList<>();
    private RecyclerView recyclerViewDevices;
    private MonitorAdapter mMonitorAdapter;
    /**
     * The parent page holder; its swipe refresh layout and view pager are driven from here. It is
     * set only when the parent really is a MonitorFragment.
     */
    private MonitorFragment monitorFragment;
    private MonitorViewModel monitorViewModel;
    private VideoRecorderSetViewModel videoRecorderSetViewModel;
    /**
     * Replaced on each arm/disarm request, so it always belongs to the device that was acted on
     * last.
     */
    private CwPanelDeviceHelper ltDeviceHelper;
    /**
     * Holds at most one entry, group name to keyword, and is rebuilt on every text change before
     * it is posted to the shared view model.
     */
    private final HashMap<String, String> searchKeyWordMap = new HashMap<>();
    /**
     * This page's position in the parent's pager. Index 0 is treated as the all-devices group in
     * showEmptyView.
     */
    private int groupIndex;
    String groupName;

    /**
     * The list is cast to Serializable, so callers must pass a serializable List. onCreate only
     * takes it back if it is an ArrayList.
     */
    public static DeviceListFragment newInstance(int groupIndex, String groupName, List<CommonDevice> devciesInGroup) {
        DeviceListFragment fragment = new DeviceListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_NAME, groupName);
        args.putInt(ARG_GROUP_INDEX, groupIndex);
        args.putSerializable(ARG_DEVICES_IN_GROUP, (Serializable) devciesInGroup);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupName = getArguments().getString(ARG_GROUP_NAME);
            groupIndex = getArguments().getInt(ARG_GROUP_INDEX);
            Serializable serializableDevices = getArguments().getSerializable(ARG_DEVICES_IN_GROUP);
            // Any other stored type leaves the empty default list in place.
            if (serializableDevices instanceof ArrayList) {
                try {
                    devicesInGroup = (ArrayList<CommonDevice>) serializableDevices;
                } catch (ClassCastException ignored) {
                }
            }
        }
    }

    @Override
    public void initData() {
        waitDialog = new ProgressDialog(getActivity());
        waitDialog.setMessage(getString(R.string.tip_waitting));

        // requireParentFragment throws if this fragment is not nested. The adapter is built only
        // when the parent is a MonitorFragment, and every later adapter call relies on it.
        Fragment parentFragment = requireParentFragment();
        if (parentFragment instanceof MonitorFragment) {
            monitorFragment = (MonitorFragment) parentFragment;
            mMonitorAdapter = new MonitorAdapter(getContext());
            mViewBinding.rvDeviceList.setAdapter(mMonitorAdapter);
            // Turning off the item animator makes the frequent notifyDataSetChanged and
            // notifyItemChanged calls redraw rows without change animations.
            mViewBinding.rvDeviceList.setItemAnimator(null);
        }
        // Applies whatever text the search box already holds, so a restored keyword filters the
        // very first display.
        List<CommonDevice> filterList = filterDevicesByKeyword(getSearchText());
        // The adapter gets two lists: all cameras in the group (via getIpc) and the
        // keyword-filtered group list, which is not passed through getIpc.
        mMonitorAdapter.setData(getIpc(devicesInGroup), filterList);
    }

    /**
     * Builds a new list and leaves the input untouched. It keeps only devices that are neither NVR
     * nor gun-ball, in their original order. Example: [NVR, cam A, gun-ball, cam B] gives [cam A,
     * cam B]. An empty input gives an empty list.
     */
    public static ArrayList<CommonDevice> getIpc(ArrayList<CommonDevice> originDeviceList) {
        ArrayList<CommonDevice> resultList = new ArrayList<>();
        for (int i = 0; i < originDeviceList.size(); i++) {
            CommonDevice device = originDeviceList.get(i);
            if (!device.isNVR() && !device.isGunBall()) {//ipc
                resultList.add(device);
            }
        }
        return resultList;
    }

    @Override
    public void initListener() {
        mViewBinding.btnInEmptyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddDeviceActivity.class));
            }
        });
        mViewBinding.btnInEmptyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddDeviceActivity.class));
            }
        });
        // Each row's arm/disarm button goes to setMonitoringMode with that row's device.
        mMonitorAdapter.setSafeSet(new MonitorAdapter.ISafeSet() {
            @Override
            public void onSafeSet(View view, final CommonDevice commonDevice) {
                setMonitoringMode(commonDevice);
            }
        });
        mMonitorAdapter.setDeviceToTop(new MonitorAdapter.IDeviceToTop() {

            @Override
            public void onDeviceMoreSetting(View view, CommonDevice device) {
                // The popup needs an attached activity, so clicks on a missing device or after
                // detach are ignored.
                if (device == null || getActivity() == null) {
                    return;
                }
                showMoreSettingMenu(view, device);
            }
        });

        // Deleting a group asks for confirmation, then saves the group-name list without this
        // group.
        mViewBinding.btnInEmptyGroupDevDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialogs.showQuestionDialog((AppCompatActivity) getActivity(), getString(R.string.tip), "是否删除[" + groupName + "]分组", getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both lists are copied, so the shared GroupDataUtil lists are only passed
                        // to updateGroupInfo as copies. The device-to-group entries are sent
                        // unchanged, including any that still name the removed group.
                        ArrayList<String> newGroupList = new ArrayList<>(GroupDataUtil.groupNames);
                        ArrayList<DeviceGroupInfo> newDeviceGroupInfos = new ArrayList<>(GroupDataUtil.deviceGroupInfos);
                        // remove(Object) drops the first equal name. If the name is missing, the
                        // list is sent as it was.
                        newGroupList.remove(groupName);
                        groupAddViewModel.updateGroupInfo(newGroupList, newDeviceGroupInfos, new ICommonLiveData() {
                            @Override
                            public void callback(CommonLiveDataRsp rsp) {
                                if (rsp.isSuccess()) {
                                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                    // Posts the value 63 on the shared device-list refresh
                                    // LiveData, just as a successful move in changeGroup does.
                                    EventBusManager.devListFreshLiveData.postValue(63);
                                } else {
                                    Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }, getString(R.string.cancel));
            }
        });
        mViewBinding.btnInEmptyGroupDevAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device picker opens with this group's name so the devices chosen there go
                // into this group.
                startActivity(DevSelectActivity.newIntent(getActivity(), groupName));
            }
        });
        mViewBinding.etSearchDevice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                List<CommonDevice> filterList = filterDevicesByKeyword(keyword);
                mMonitorAdapter.setData(getIpc(devicesInGroup), filterList);
                showEmptyView(keyword, filterList);
            }

            @Override
            public void afterTextChanged(Editable s) {

                String keyword = s.toString();
                // Clearing first means the posted map never keeps a keyword that was stored for
                // another group.
                searchKeyWordMap.clear();
                searchKeyWordMap.put(groupName, keyword);
                if (monitorFragment.getViewBinding().viewPager.getCurrentItem() == groupIndex) {
                    monitorViewModel.searchKeyWordState.postValue(searchKeyWordMap);
                }
            }
        });
    }

    /**
     * True between onResume and onPause. The arm/disarm callbacks still update the device and the
     * list when it is false, but they skip their toast.
     */
    private boolean isFragmentActive = false;

    @Override
    public void onPause() {
        super.onPause();
        isFragmentActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentActive = true;
    }

    /**
     * @param searchContent 根据输入的搜索内容过滤设备
     * @return 过滤之后的设备列表
     */
    private ArrayList<CommonDevice> filterDevicesByKeyword(String searchContent) {
        // An empty or whitespace-only keyword returns devicesInGroup itself, not a copy. Otherwise
        // the keyword is trimmed and matched as a case-insensitive substring of each nickname.
        // Example: "  cam " becomes "cam" and matches "Front Cam" but not "Door".
        List<CommonDevice> filterDevices;

        if (TextUtils.isEmpty(searchContent)) {
            filterDevices = devicesInGroup;
        } else {
            searchContent = searchContent.trim();
            if (MyStringUtils.isNotBlank(searchContent)) {
                ArrayList<CommonDevice> matchedDevices = new ArrayList<>();
                for (CommonDevice device : devicesInGroup) {
                    if (device.getNickName().toLowerCase().contains(searchContent.toLowerCase())) {
                        matchedDevices.add(device);
                    }
                }
                filterDevices = matchedDevices;
            } else {
                filterDevices = devicesInGroup;
            }
        }
        // The cast holds because both branches produce an ArrayList: either devicesInGroup or the
        // new list of matches.
        return (ArrayList<CommonDevice>) filterDevices;
    }

    /**
     * Chooses between three views. In group 0, emptyView appears only when there are no devices
     * and no keyword. In other groups, emptyGroupView plays that role. In either case
     * tvEmptySearch appears when a non-empty keyword matches nothing. Example: group 2, keyword
     * "x", no matches: emptyGroupView is hidden and tvEmptySearch shows the message.
     */
    private void showEmptyView(String searchContent, List<CommonDevice> filterList) {
        if (groupIndex == 0) {//“我的设备”分组为空，是指设备真的为空
            mViewBinding.emptyGroupView.setVisibility(View.GONE);
            if (filterList.isEmpty() && TextUtils.isEmpty(searchContent)) {//真的没有设备时，才显示添加设备按钮
                mViewBinding.emptyView.setVisibility(View.VISIBLE);
            } else {//未搜索到相关设备
                mViewBinding.emptyView.setVisibility(View.GONE);
                if (filterList.isEmpty()) {
                    // Puts the keyword into the format placeholder of static_no_device_by_search.
                    mViewBinding.tvEmptySearch.setText(String.format(getString(R.string.static_no_device_by_search), searchContent));
                    mViewBinding.tvEmptySearch.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.tvEmptySearch.setVisibility(View.GONE);
                }
            }
        } else {//除“我的设备”分组外，其他分组为空，是指分组下没有设备
            mViewBinding.emptyView.setVisibility(View.GONE);
            if (filterList.isEmpty() && TextUtils.isEmpty(searchContent)) {
                mViewBinding.emptyGroupView.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.emptyGroupView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(searchContent) && filterList.isEmpty()) {//如果分组下没有设备，则不显示无相关搜索条件设备的提示
                mViewBinding.tvEmptySearch.setText(String.format(getString(R.string.static_no_device_by_search), searchContent));
                mViewBinding.tvEmptySearch.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.tvEmptySearch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Class<DeviceListViewModel> getViewModel() {
        // The parent's view model is scoped to the parent fragment, so it is shared with
        // MonitorFragment and with every sibling page. The other view models are private to this
        // fragment. This method also assigns those fields, so it must run before anything reads
        // them.
        bindDeviceViewModel = new ViewModelProvider(this).get(BindDeviceViewModel.class);
        monitorViewModel = new ViewModelProvider(requireParentFragment()).get(MonitorViewModel.class);
        videoRecorderSetViewModel = new ViewModelProvider(this).get(VideoRecorderSetViewModel.class);
        groupAddViewModel = new ViewModelProvider(this).get(GroupAddViewModel.class);
        return DeviceListViewModel.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search bar is shown only for more than three devices. Example: with 4 it appears and
        // gets back the keyword this group posted last; with 3 it is hidden and cleared, so the
        // whole group is shown.
        if (devicesInGroup != null && devicesInGroup.size() > 3) {
            Map<String, String> searchMap = monitorViewModel.searchKeyWordState.getValue();
            if (searchMap != null) {
                // A group with no saved entry gets null, which TextView shows as empty text.
                mViewBinding.etSearchDevice.setText(searchMap.get(groupName));
            }
            mViewBinding.clSearchLayout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.etSearchDevice.setText("");
            mViewBinding.clSearchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    public void registerViewModelObserver() {
        // Reacts to four codes: 60 and 62 redraw the current rows, 59 redraws them directly, and
        // 61 starts the parent's pull-to-refresh. Any other value is ignored.
        monitorViewModel.broadcastState.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer freshMsg) {
                if (freshMsg == 60) {
                    updateLocalListData();
                } else if (freshMsg == 59) {
                    mMonitorAdapter.notifyDataSetChanged();
                } else if (freshMsg == 61) {
                    monitorFragment.getViewBinding().swipeRefreshLayout.autoRefresh();
                } else if (freshMsg == 62) {
                    updateLocalListData();
                }
            }
        });
        // Redraws only the changed device's row. A negative position means the device is not in
        // this page's adapter, so nothing happens.
        monitorViewModel.broadcastDeviceState.observe(getViewLifecycleOwner(), new Observer<CommonDevice>() {
            @Override
            public void onChanged(CommonDevice device) {
                int position = mMonitorAdapter.findPositionByDevice(device);
                if (position >= 0) {
                    mMonitorAdapter.notifyItemChanged(position);
                }
            }
        });
        // Only a full redraw is needed here; the adapter reads the display mode itself when it
        // binds rows.
        monitorViewModel.showMode.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isListMode) {
                mMonitorAdapter.notifyDataSetChanged();
            }
        });

        // Rebuilds the rows from devicesInGroup and the current search text, not from the list
        // that was emitted, then ends the parent's refresh with no delay.
        monitorViewModel.getBindDeviceListSuccess.observe(getViewLifecycleOwner(), new Observer<List>() {
            @Override
            public void onChanged(List list) {
                String searchContent = getSearchText();
                List<CommonDevice> filterList = filterDevicesByKeyword(searchContent);

                mMonitorAdapter.setData(getIpc(devicesInGroup), filterList);
                showEmptyView(searchContent, filterList);

                monitorFragment.getViewBinding().swipeRefreshLayout.finishRefresh(0);
            }
        });
        // On failure the parent's refresh is ended and the error text is shown.
        monitorViewModel.getBindDeviceListFailed.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                monitorFragment.getViewBinding().swipeRefreshLayout.finishRefresh();
                ToastUtil.showShort(s);
            }
        });
        // Handled the same way as a successful device-list load.
        monitorViewModel.updateDeviceListState.observe(getViewLifecycleOwner(), new Observer<List>() {
            @Override
            public void onChanged(List list) {
                String searchContent = getSearchText();
                List<CommonDevice> filterList = filterDevicesByKeyword(searchContent);

                mMonitorAdapter.setData(getIpc(devicesInGroup), filterList);
                showEmptyView(searchContent, filterList);
                monitorFragment.getViewBinding().swipeRefreshLayout.finishRefresh(0);
            }
        });

        monitorViewModel.updateDeviceAttr.observe(getViewLifecycleOwner(), new Observer<CommonDevice>() {
            @Override
            public void onChanged(CommonDevice device) {
                // A null device or an empty global device list is ignored.
                if (device == null || GlobalVariable.sAllDevices.size() <= 0) {
                    return;
                }
                // Copies the cloud-storage flag onto every global device with the same iotId, not
                // only the first, then redraws all rows.
                for (int j = 0; j < GlobalVariable.sAllDevices.size(); j++) {
                    final CommonDevice localDevice = GlobalVariable.sAllDevices.get(j);
                    if (localDevice.getIotId().equals(device.getIotId())) {
                        localDevice.setEnableCloud(device.isEnableCloud());
                    }
                }
                mMonitorAdapter.notifyDataSetChanged();
            }
        });
        // These observers use the fragment as owner, not the view lifecycle owner, so they stay
        // registered for the fragment's whole lifetime. A successful rename reloads the list
        // through the parent's refresh.
        bindDeviceViewModel.renameDeviceSuccess.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                waitDialog.dismiss();
                Toast.makeText(getActivity(), getString(R.string.operation_success), Toast.LENGTH_SHORT).show();
                monitorFragment.getViewBinding().swipeRefreshLayout.autoRefresh();
            }
        });
        // The failure message is ignored; the same tip_another_name text is always shown.
        bindDeviceViewModel.renameDeviceFailedMsg.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                waitDialog.dismiss();
                Toast.makeText(getActivity(), getString(R.string.tip_another_name), Toast.LENGTH_LONG).show();
            }
        });
        // Completes deleteDevice: on success the wait dialog closes and the parent reloads the
        // list.
        videoRecorderSetViewModel.unBindDeviceSuccess.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                waitDialog.dismiss();
                Toast.makeText(getActivity(), R.string.operation_success, Toast.LENGTH_SHORT).show();
                monitorFragment.getViewBinding().swipeRefreshLayout.autoRefresh();
            }
        });

        videoRecorderSetViewModel.unBindDeviceFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                waitDialog.dismiss();
                Toast.makeText(getActivity(), R.string.operation_fail, Toast.LENGTH_SHORT).show();
            }
        });
        // The failure text includes the message sent by the view model.
        monitorViewModel.deviceToTopFailed.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                waitDialog.dismiss();
                Toast.makeText(getActivity(), getString(R.string.operation_fail) + ":" + msg, Toast.LENGTH_SHORT).show();
            }
        });
        monitorViewModel.deviceToTopSuccess.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                waitDialog.dismiss();
                monitorFragment.getViewBinding().swipeRefreshLayout.autoRefresh();
            }
        });
        // The player-state LiveData lives on the LtSdkUtil singleton, and any non-null state
        // redraws every row.
        LtSdkUtil.getInstance().playerStateMutableLiveData.observe(this, new Observer<PrePlayerState>() {
            @Override
            public void onChanged(PrePlayerState ltPlayerState) {
                if (ltPlayerState != null) {
                    mMonitorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check is needed because the adapter exists only when the parent is a
        // MonitorFragment.
        if (mMonitorAdapter != null) {
            mMonitorAdapter.release();
        }
    }

    /**
     * Only redraws the current rows; it does not refilter or reload devicesInGroup.
     */
    private void updateLocalListData() {
        mMonitorAdapter.notifyDataSetChanged();
    }

    /**
     * Created in getViewModel; it saves group lists for both group deletion and device moves.
     */
    GroupAddViewModel groupAddViewModel;
    /**
     * Holds at most one dialog at a time; changeGroup closes an open one before replacing it.
     */
    private ChangeGroupDialog groupChangeDialog;

    /**
     * @param mCurDevice more里面的设备
     *
     * 更换分组
     */
    private void changeGroup(CommonDevice mCurDevice) {

        if (groupChangeDialog != null && groupChangeDialog.isShowing()) {
            groupChangeDialog.cancel();
            groupChangeDialog.dismiss();
        }
        groupChangeDialog = new ChangeGroupDialog(getActivity(), mCurDevice, new ChangeGroupDialog.OnActionListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onOk(CommonDevice selectedDevice, String groupName, List<String> groupList, List<DeviceGroupInfo> deviceGroupInfos) {
                boolean isFindDevice = false;
                List<DeviceGroupInfo> movedInfos = new ArrayList<>();
                List<String> oldGroups = new ArrayList<>();
                for (int i = 0; i < deviceGroupInfos.size(); i++) {
                    DeviceGroupInfo deviceGroupInfo = deviceGroupInfos.get(i);
                    // The match compares the device's id with each entry's cloud ID, so a device
                    // can match more than one entry.
                    if (selectedDevice.getDeviceId().equals(deviceGroupInfo.getCloudID())) {
                        movedInfos.add(deviceGroupInfo);
                        oldGroups.add(deviceGroupInfo.getGroup());
                        deviceGroupInfo.setGroup(groupName);
                        isFindDevice = true;
                    }
                }
                if (!isFindDevice) {
                    DeviceGroupInfo deviceGroupInfo = new DeviceGroupInfo();
                    deviceGroupInfo.setCloudID(selectedDevice.getDeviceId());
                    deviceGroupInfo.setGroup(groupName);
                    deviceGroupInfos.add(deviceGroupInfo);
                }
                groupAddViewModel.updateGroupInfo(groupList, deviceGroupInfos, new ICommonLiveData() {
                    @Override
                    public void callback(CommonLiveDataRsp rsp) {
                        if (rsp.isSuccess()) {
                            Toast.makeText(getActivity(), "移动成功", Toast.LENGTH_SHORT).show();
                            EventBusManager.devListFreshLiveData.postValue(63);
                        } else {
                            // The entries are shared with GroupDataUtil, so a failed move puts
                            // their old group back.
                            for (int i = movedInfos.size() - 1; i >= 0; i--) {
                                movedInfos.get(i).setGroup(oldGroups.get(i));
                            }
                        }
                    }
                });
            }

            @Override
            public void goAddGroup(CommonDevice selectedDevice) {
                // Opens group creation with an empty group name and this device's id.
                startActivity(GroupAddActivity.newIntent(getContext(), "", selectedDevice.getDeviceId()));
            }
        });
        groupChangeDialog.show();

    }

    /**
     * 删除设备
     */
    private void deleteDevice(CommonDevice mCurDevice) {
        // Asks for confirmation and names the device. On OK the wait dialog shows and the unbind
        // request starts; its result arrives through the unBindDevice observers in
        // registerViewModelObserver.
        MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.tip), getString(R.string.do_you_delete_this_device, mCurDevice.getNickName()), getString(R.string.ok), getString(R.string.cancel))
                .setOnCancelButtonClickListener(DeviceListFragment::dismissDialogOnCancel)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View view) {
                        waitDialog.show();
                        videoRecorderSetViewModel.unBindDevice((AppCompatActivity) getActivity(), mCurDevice);
                        baseDialog.doDismiss();
                        return false;
                    }
                });
    }

    /**
     * Static so it can serve as a method reference for the cancel button; it only dismisses the
     * dialog.
     */
    private static boolean dismissDialogOnCancel(BaseDialog baseDialog, View view) {
        baseDialog.doDismiss();
        return false;
    }

    /**
     * 重命名设备
     *
     * @param commonDevice
     */
    private void reNameDeviceName(CommonDevice commonDevice) {
        InputDialog inputDialog = InputDialog.show((AppCompatActivity) getActivity(), getString(R.string.friendly_tips), getString(R.string.tip_input_device_name), getString(R.string.ok), getString(R.string.cancel));
        // Prefills the box with the current nickname, or with an empty string when there is none.
        inputDialog.setInputText(commonDevice.getNickName() == null ? "" : commonDevice.getNickName());
        inputDialog.setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View view, String newNickName) {
                // Checks in order: empty, contains a space, longer than 40 characters. Example:
                // "Porch cam" fails on the space, and a 41-character name fails on length. The
                // space and length checks return true; every other path returns false.
                if (TextUtils.isEmpty(newNickName)) {
                    ToastUtil.showShort(getString(R.string.tip_input_device_name));
                } else {
                    if (newNickName.contains(" ")) {
                        Toast.makeText(getActivity(), getString(R.string.tip_empty_space), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if (newNickName.length() > 40) {
                        Toast.makeText(getActivity(), getString(R.string.tip_device_name_too_long), Toast.LENGTH_LONG).show();
                        return true;
                    }
                    try {
                        waitDialog.show();
                        // The result comes through this callback into onRenameDeviceResult. Any
                        // exception thrown while starting the request is only printed.
                        bindDeviceViewModel.renameDeviceNickName(commonDevice, newNickName, (rsp) -> {
                            onRenameDeviceResult(commonDevice, newNickName, rsp);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    /**
     * On success the local device gets the new nickname and all rows are redrawn, so the name
     * shows without reloading the list.
     */
    private void onRenameDeviceResult(CommonDevice commonDevice, String newNickName, CommonLiveDataRsp rsp) {
        waitDialog.dismiss();
        if (rsp.isSuccess()) {
            Toast.makeText(getActivity(), getString(R.string.operation_success), Toast.LENGTH_SHORT).show();
            commonDevice.setNickName(newNickName);
            mMonitorAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), getString(R.string.tip_another_name), Toast.LENGTH_LONG).show();
        }
    }

    //设置安防(撤防、布防)
    private void setMonitoringMode(final CommonDevice commonDevice) {
        // Devices that don't support settings are turned away before the mode is read.
        if (!commonDevice.isSettingsSupport()) {
            Toast.makeText(mActivity, getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            return;
        }
        // A mode of -1 means unsupported. A current mode of 0 asks to switch to 1, and any other
        // value asks to switch to 0. Example: mode 1 leads to a request for 0.
        final int mode = commonDevice.getMonitoringMode();
        if (mode == -1){
            Toast.makeText(getActivity(), getString(R.string.device_not_support), Toast.LENGTH_SHORT).show();
        }else {
            if (ltDeviceHelper != null) {
                // The previous helper is told to remove its observer before the field points at a
                // new helper for this device.
                ltDeviceHelper.removeObserver();
            }
            ltDeviceHelper = new CwPanelDeviceHelper((AppCompatActivity) getActivity(), commonDevice);
            if (mode == 0) {
                //0为布防
                TipDialogs.showQuestionDialog((AppCompatActivity) getActivity(), getString(R.string.tip), getString(R.string.send_removel_cmd), getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ltDeviceHelper.setMonitoringMode(1, new EasyResponse() {
                            @Override
                            public void onResp(CommonDevice device, boolean success, Object msg) {
                                // A response is used only when its text contains both
                                // "MonitoringMode" and "result"; any other response is ignored.
                                if (msg != null && msg.toString().contains("MonitoringMode") && msg.toString().contains("result")) {
                                    if (success) {
                                        // The local mode and list are updated even while paused;
                                        // only the toast depends on isFragmentActive.
                                        commonDevice.setMonitoringMode(1);
                                        mMonitorAdapter.notifyDataSetChanged();
                                        if (!isFragmentActive) {
                                            return;
                                        }
                                        Toast.makeText(getActivity(), getString(R.string.removal_success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (!isFragmentActive) {
                                            return;
                                        }
                                        Toast.makeText(getActivity(), getString(R.string.removal_failed), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }

                }, getString(R.string.cancel));

            } else {
                TipDialogs.showQuestionDialog((AppCompatActivity) getActivity(), getString(R.string.tip), getString(R.string.send_deploy_cmd), getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Mirrors the branch above, requesting mode 0 and recording 0 locally on
                        // success.
                        ltDeviceHelper.setMonitoringMode(0, new EasyResponse() {
                            @Override
                            public void onResp(CommonDevice device, boolean success,Object msg) {
                                if (msg != null && msg.toString().contains("MonitoringMode") && msg.toString().contains("result")) {
                                    if (success) {
                                        commonDevice.setMonitoringMode(0);
                                        mMonitorAdapter.notifyDataSetChanged();
                                        if (!isFragmentActive) {
                                            return;
                                        }
                                        Toast.makeText(getActivity(), getString(R.string.deploy_success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (!isFragmentActive) {
                                            return;
                                        }
                                        Toast.makeText(getActivity(), getString(R.string.deploy_failed), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                }, getString(R.string.cancel));
            }
        }
    }

    /**
     * 点击设备更多设置按钮
     *
     * @param view   更多设置按钮
     * @param device 对应的设备
     */
    private void showMoreSettingMenu(View view, CommonDevice device) {
        if (getActivity() == null) {
            return;
        }

        // The menu item ids are what onItemClick dispatches on: 0 settings, 1 change group, 2
        // rename.
        ArrayList<CustomPopupMenuItem> items = new ArrayList<>();
        items.add(new CustomPopupMenuItem(0, "设置", R.mipmap.ic_group_setting));
        items.add(new CustomPopupMenuItem(1, "更换分组", R.mipmap.ic_group_change));
        items.add(new CustomPopupMenuItem(2, "设备名称", R.mipmap.ic_dev_remane));

        CustomRecyclerPopupWindow.showPopupMenu(getActivity(), view, items, new CustomPopupMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CustomPopupMenuItem item) {
                // A menu click may arrive after the fragment detaches, so it is ignored then.
                if (getContext() == null) {
                    return;
                }
                int itemId = item.getId();
                if (itemId == 0) {
                    // Only a device that is an NVR and not gun-ball opens NVR settings. Example: a
                    // gun-ball NVR opens the IPC settings screen.
                    if (device.isNVR() && !device.isGunBall()) {
                        NvrSettingActivity.startActivity(getActivity(), device);
                    } else {
                        IpcSettingActivity.startActivity(getActivity(), device);
                    }

                } else if (itemId == 1) {
                    changeGroup(device);
                } else if (itemId == 2) {
                    reNameDeviceName(device);
                }
            }
        });
    }

    /**
     * Never returns null: a missing Editable gives "", which the filter treats as no keyword.
     */
    private String getSearchText() {
        Editable editable = mViewBinding.etSearchDevice.getText();
        if (editable == null) {
            return "";
        }
        return editable.toString();
    }
}
