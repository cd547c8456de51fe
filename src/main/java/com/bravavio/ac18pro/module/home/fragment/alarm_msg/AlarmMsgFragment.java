/*
 * Shows a paged list of alarm messages for one selected device, queried by day and filtered on
 * screen by detection type. Popup menus and a calendar dialog change the device, date or detection
 * type. Most changes reset paging and call loadAlarmMsg, which picks one of two view models
 * depending on whether the single selected device has platform DEV_TYPE_LANG_TAO. LiveData
 * observers replace or append to mAlarmRspDataList according to isLoadMore, then filterMsgType
 * hands a filtered copy to the adapter. The shared fields mCalendar, mDeviceType, currentDevices
 * and pageNo must be set before loadAlarmMsg reads them.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.FragmentAlarmMsgBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.alarm_msg.AlarmMsgViewModel;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.adapter.WarningMsgAdapter;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.thread.ThreadUtils;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.fenveto.xtmcalendarpickerlib.calender.bean.DayData;
import com.fenveto.xtmcalendarpickerlib.calender.widget.CalendarPickerDialogFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 消息预警
 */
public class AlarmMsgFragment extends BaseFragment<FragmentAlarmMsgBinding, AlarmMsgFragmentViewModel> {

    /**
     * Second view model, created in getViewModel, that serves requests for a device where
     * isLtDevice is true; its results go through the same merge rules as mViewModel's.
     */
    private AlarmMsgViewModel alarmMsgViewModel;
    /**
     * 预览消息后台分页查询，每次请求 pageSize 条数据
     */
    private int pageNo = 0;
    /**
     * pageNo above works as a row offset, not a page index: each load-more adds pageSize, so
     * requests go out with 0, 20, 40 and so on, and resetPageState puts it back to 0.
     */
    private int pageSize = 20;
    public static final String TAG = "AlarmMsgFragment";

    private WarningMsgAdapter warningMsgAdapter;

    /**
     * Source-only int constants used both as mMsgType and as menu item ids in showDetectPop;
     * TYPE_CALL_DETECT is never added to that menu, and getDetectionStr maps it to the
     * all-detection label.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DetectType {
        int TYPE_ALL_DETECT = 0;
        int TYPE_MOVE_DETECT = 1;
        int TYPE_HUMAN_DETECT = 2;
        int TYPE_CALL_DETECT = 3;
    }

    /**
     * 侦测类型
     */
    private int mMsgType = DetectType.TYPE_ALL_DETECT;
    /**
     * These labels stay null until updateWidgetView fills them from app resources during initData,
     * so the popups and getDetectionStr rely on initData having run.
     */
    private String customDateStr;
    private String detectAllStr;
    private String deviceAllStr;
    private String dateAllStr;

    private String moveDetectStr;
    private String humanDetectStr;
    private String callDetectStr;

    /**
     * TYPE_BY_USER_DEVICE means currentDevices holds the chosen device; defaultSelectFirstDevice
     * and the device popup both switch to it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceType {
        int TYPE_ALL_DEVICE = 0;
        int TYPE_BY_USER_DEVICE = 1;
    }

    int mDeviceType = DeviceType.TYPE_ALL_DEVICE;

    /**
     * Every writer clears it before adding one device, so it holds at most one; empty means
     * nothing is selected, which blocks load-more and the detection popup.
     */
    final ArrayList<CommonDevice> currentDevices = new ArrayList<>();

    @Retention(RetentionPolicy.SOURCE)
    public @interface DateType {
        int TYPE_ALL_DATE = 0;
        int TYPE_BY_USER_DATE = 1;
    }

    /**
     * Selected day, or null for the whole date range; for a DEV_TYPE_LANG_TAO device it is set to
     * today instead of null, because that branch of loadAlarmMsg always queries a single day.
     */
    Calendar mCalendar;
    /**
     * isLoadMore decides whether the success observers append to or replace mAlarmRspDataList;
     * hasLoadData makes onResume trigger the first refresh only once per view.
     */
    private boolean isLoadMore = false;
    private boolean hasLoadData = false;

    /**
     * Unfiltered rows received so far across pages; filterMsgType derives the adapter list from it
     * without changing it, so switching detection type needs no new request.
     */
    ArrayList<AlarmRspData.DataDTO> mAlarmRspDataList = new ArrayList<>();

    public static AlarmMsgFragment newInstance() {
        return new AlarmMsgFragment();
    }


    /**
     * Besides returning the class used for mViewModel, this creates alarmMsgViewModel scoped to
     * the fragment; registerViewModelObserver dereferences that field, so it relies on this having
     * been called earlier.
     */
    @Override
    public Class<AlarmMsgFragmentViewModel> getViewModel() {
        alarmMsgViewModel = new ViewModelProvider(this).get(AlarmMsgViewModel.class);
        return AlarmMsgFragmentViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_alarm_msg;
    }

    @Override
    public void initData() {
        LogUtils.dTag("xtm", "AlarmMsgFragment initData");
        warningMsgAdapter = new WarningMsgAdapter(getActivity());
        mViewBinding.rvAlarmMsg.setHasFixedSize(true);
        mViewBinding.rvAlarmMsg.setAdapter(warningMsgAdapter);
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.purple_500));
        mViewBinding.refreshLayout.setRefreshHeader(header);
        mViewBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // With no devices at all and none selected, a pull only stops the spinner and shows the
        // empty view; otherwise paging is rewound to the first page and reloaded.
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (GlobalVariable.sAllDevices.isEmpty() && currentDevices.isEmpty()) {
                mViewBinding.refreshLayout.finishRefresh();
                showEmptyView(true);
                return;
            }
            resetPageState();
            refreshData();
        });
        // Load-more is refused without a selection, and for a DEV_TYPE_LANG_TAO device, whose
        // branch in loadAlarmMsg ignores paging; otherwise pageNo advances by pageSize and
        // isLoadMore is set so the observer appends the next page.
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (currentDevices.isEmpty()) {
                ToastTools.showWarningTips(getActivity(), getString(R.string.no_device), Toast.LENGTH_SHORT);
                mViewBinding.refreshLayout.finishLoadMore();
                return;
            }
            if (isLtDevice()) {
                ToastTools.showWarningTips(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT);
                mViewBinding.refreshLayout.finishLoadMore();
                return;
            }
            isLoadMore = true;
            pageNo += pageSize;
            loadAlarmMsg(mCalendar, mMsgType, mDeviceType, currentDevices, pageNo, pageSize);
        });

        // Loads the label strings before any popup or loadAlarmMsg needs them, then paints the
        // three filter buttons.
        updateWidgetView();
    }

    @Override
    public void initListener() {

        // Each filter button opens its popup only when the global device list is non-empty;
        // otherwise it shows a warning toast.
        mViewBinding.tvAlarmDate.setOnClickListener(view -> {
            if (GlobalVariable.sAllDevices.size() > 0) {
                showDatePop(view);
            } else {
                ToastTools.showWarningTips(getActivity(), getString(R.string.no_device), Toast.LENGTH_SHORT);
            }

        });

        mViewBinding.tvAlarmType.setOnClickListener(view -> {
            if (GlobalVariable.sAllDevices.size() > 0) {
                showDetectPop(view);
            } else {
                ToastTools.showWarningTips(getActivity(), getString(R.string.no_device), Toast.LENGTH_SHORT);
            }
        });
        mViewBinding.tvAlarmDevice.setOnClickListener(view -> {
            if (GlobalVariable.sAllDevices.size() > 0) {
                showDeviceChoicePop(view);
            } else {
                ToastTools.showWarningTips(getActivity(), getString(R.string.no_device), Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clearing both flags makes the next onResume pick a default device and auto refresh again
        // for the recreated view, and makes the first response replace rather than append.
        super.onDestroyView();
        isLoadMore = false;
        hasLoadData = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.dTag("fragment", TAG + "---->" + "loadData");
        // Only the first resume after the view is created selects a default device and calls
        // autoRefresh, which runs the refresh listener set in initData.
        if (!hasLoadData) {
            LogUtils.dTag("fragment", TAG + "---->" + "loadData");
            defaultSelectFirstDevice();
            mViewBinding.refreshLayout.autoRefresh();
            hasLoadData = true;
        }
    }

    /**
     * Makes the first entry of GlobalVariable.sAllDevices the sole current device and sets
     * mCalendar to today for DEV_TYPE_LANG_TAO or to null otherwise; with no devices it changes
     * nothing.
     */
    private void defaultSelectFirstDevice() {
        List<CommonDevice> allDevices = GlobalVariable.sAllDevices;
        if (allDevices.isEmpty()) {
            return;
        }
        CommonDevice commonDevice = allDevices.get(0);
        mDeviceType = DeviceType.TYPE_BY_USER_DEVICE;
        currentDevices.clear();
        currentDevices.add(commonDevice);
        selectDeviceNickName = commonDevice.getNickName();
        if (commonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
            mCalendar = Calendar.getInstance();
        } else {
            mCalendar = null;
        }
        mViewBinding.tvAlarmDevice.setText(selectDeviceNickName);
    }

    @Override
    public void registerViewModelObserver() {
        // A non-empty page is appended on load-more or replaces the list on refresh, then
        // refiltered; an empty page gives a no-more toast on load-more, or clears the list and
        // shows the empty view. finishRefresh runs in every case.
        mViewModel.getAlarmEventListSuccess.observe(this, alarmRspData -> {
            if (alarmRspData != null && alarmRspData.getData() != null && alarmRspData.getData().size() > 0) {
                if (isLoadMore) {
                    mAlarmRspDataList.addAll(alarmRspData.getData());
                    mViewBinding.refreshLayout.finishLoadMore();
                } else {
                    mAlarmRspDataList.clear();
                    mAlarmRspDataList.addAll(alarmRspData.getData());
                }
                filterMsgType();
            } else {
                if (isLoadMore) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.alarm_msg_no_more), Toast.LENGTH_SHORT).show();
                    mViewBinding.refreshLayout.finishLoadMore();
                } else {
                    mAlarmRspDataList.clear();
                    warningMsgAdapter.submitList(new ArrayList<AlarmRspData.DataDTO>());
                    showEmptyView(true);
                }
            }
            mViewBinding.refreshLayout.finishRefresh();
        });

        // Patches the picture url of rows already shown: a row matches when both its create time
        // and iot id equal the update's, every match is changed in place, and the whole adapter is
        // redrawn.
        mViewModel.getAlarmEventListUpdateSuccess.observe(this, new Observer<AlarmRspData.DataDTO>() {
            @Override
            public void onChanged(AlarmRspData.DataDTO dataDTO) {
                if (dataDTO == null) {
                    return;
                }
                List<AlarmRspData.DataDTO> items = warningMsgAdapter.getItems();
                if (items == null) {
                    return;
                }
                for (int i = 0; i < items.size(); i++) {
                    AlarmRspData.DataDTO dataDTO1 = items.get(i);
                    long time = dataDTO1.getGmtCreate();
                    String thingId = dataDTO1.getIotId();

                    long time1 = dataDTO.getGmtCreate();
                    String thingId1 = dataDTO.getIotId();

                    if (time == time1 && thingId1.equals(thingId)) {
                        dataDTO1.setPicUrl(dataDTO.getPicUrl());
                        warningMsgAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Shows the error, marks the refresh as failed and stops the load-more spinner; the empty
        // view appears only if nothing is displayed, so a failed load-more keeps the current rows.
        mViewModel.getAlarmEventListFailed.observe(this, error -> {
            ToastUtil.showShort(getString(R.string.alarm_msg_get_failed, error));
            mViewBinding.refreshLayout.finishRefresh(false);
            mViewBinding.refreshLayout.finishLoadMore();
            if (warningMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
        });

        // Same merge rules as mViewModel's success observer, for requests sent through
        // alarmMsgViewModel when isLtDevice is true.
        alarmMsgViewModel.getAlarmEventListSuccess.observe(this, alarmRspData -> {
            if (alarmRspData != null && alarmRspData.getData() != null && (!alarmRspData.getData().isEmpty())) {
                if (isLoadMore) {
                    mAlarmRspDataList.addAll(alarmRspData.getData());
                    mViewBinding.refreshLayout.finishLoadMore();
                } else {
                    mAlarmRspDataList.clear();
                    mAlarmRspDataList.addAll(alarmRspData.getData());
                }
                filterMsgType();
            } else {
                if (isLoadMore) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.alarm_msg_no_more), Toast.LENGTH_SHORT).show();
                    mViewBinding.refreshLayout.finishLoadMore();
                } else {
                    mAlarmRspDataList.clear();
                    warningMsgAdapter.submitList(new ArrayList<AlarmRspData.DataDTO>());
                    showEmptyView(true);
                }
            }
            mViewBinding.refreshLayout.finishRefresh();
        });

        // Failure counterpart for alarmMsgViewModel, with the same rule of showing the empty view
        // only when the adapter has no items.
        alarmMsgViewModel.getAlarmEventListFailed.observe(this, error -> {
            ToastUtil.showShort(getString(R.string.alarm_msg_get_failed, error));
            mViewBinding.refreshLayout.finishRefresh(false);
            mViewBinding.refreshLayout.finishLoadMore();
            if (warningMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
        });
    }

    /**
     * Falls back to the first device when none is selected, then requests with the current
     * filters; pageNo is 0 here because the refresh listener calls resetPageState first.
     */
    private void refreshData() {
        if (currentDevices.isEmpty()) {
            defaultSelectFirstDevice();
        }
        loadAlarmMsg(mCalendar, mMsgType, mDeviceType, currentDevices, pageNo, pageSize);
    }

    /**
     * Device button label; loadAlarmMsg overwrites it with the first device's nickname, or the
     * all-devices label when the device list is empty.
     */
    String selectDeviceNickName = "";

    /**
     * Must run before a new first-page request so its response replaces the list instead of
     * appending; it also ends any pending load-more animation.
     */
    final void resetPageState() {
        isLoadMore = false;
        pageNo = 0;
        mViewBinding.refreshLayout.finishLoadMore();
    }

    /**
     * Custom date opens the calendar dialog; all dates resets mCalendar (today for a
     * DEV_TYPE_LANG_TAO device, else null) and reloads the first page.
     */
    private void showDatePop(View dateTypeView) {

        PopupMenu popupMenu = new PopupMenu(getActivity(), dateTypeView);
        Menu menu = popupMenu.getMenu();

        menu.add(0, DateType.TYPE_ALL_DATE, 0, dateAllStr);
        menu.add(0, DateType.TYPE_BY_USER_DATE, 0, customDateStr);
        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            final int itemId = menuItem.getItemId();

            if (DateType.TYPE_BY_USER_DATE == itemId) {
                showRecordDateChoiceDialog();
            } else if (itemId == DateType.TYPE_ALL_DATE) {
                if (isLtDevice()) {
                    mCalendar = Calendar.getInstance();
                } else {
                    mCalendar = null;
                }
                resetPageState();
                // A null calendar is passed here; for a DEV_TYPE_LANG_TAO device loadAlarmMsg
                // replaces it with today.
                loadAlarmMsg(null, mMsgType, mDeviceType, currentDevices, pageNo, pageSize);
            }

            return false;
        });
    }

    /**
     * Changing the detection type only refilters rows already in mAlarmRspDataList; no request is
     * sent and pageNo stays as it is.
     */
    private void showDetectPop(View detectTypeView) {
        if (currentDevices.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.no_device), Toast.LENGTH_SHORT).show();
            return;
        }

        PopupMenu popupMenu = new PopupMenu(getActivity(), detectTypeView);
        Menu menu = popupMenu.getMenu();
        menu.add(0, DetectType.TYPE_ALL_DETECT, 0, detectAllStr);
        menu.add(0, DetectType.TYPE_MOVE_DETECT, 0, moveDetectStr);
        menu.add(0, DetectType.TYPE_HUMAN_DETECT, 0, humanDetectStr);
        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // Item ids are DetectType constants, so the id is stored directly as mMsgType.
            mMsgType = menuItem.getItemId();
            showDetectTypeView();
            filterMsgType();
            return false;
        });
    }

    /**
     * Reads app-level string resources, then updates the date, detection and device buttons from
     * mCalendar, mMsgType and mDeviceType.
     */
    private void updateWidgetView() {
        detectAllStr = AppUtils.getApp().getString(R.string.alarm_msg_type_all);
        moveDetectStr = AppUtils.getApp().getString(R.string.alarm_msg_type_move_detect);
        humanDetectStr = AppUtils.getApp().getString(R.string.alarm_msg_type_human_detect);
        callDetectStr = AppUtils.getApp().getString(R.string.alarm_msg_type_call_detect);

        deviceAllStr = AppUtils.getApp().getString(R.string.alarm_msg_select_all_device);
        dateAllStr = AppUtils.getApp().getString(R.string.alarm_msg_select_all_date);
        customDateStr = AppUtils.getApp().getString(R.string.alarm_msg_select_custom_date);

        showSelectDayRecord(mCalendar);
        showDetectTypeView();
        showDeviceTypeView();
    }

    /**
     * Unknown types fall back to the all-devices label.
     */
    private String getDeviceTypeStr(final int deviceType) {
        switch (deviceType) {
            case DeviceType.TYPE_ALL_DEVICE:
                return deviceAllStr;
            case DeviceType.TYPE_BY_USER_DEVICE:
                return selectDeviceNickName;
            default:
                return deviceAllStr;
        }
    }

    /**
     * The returned label is also what filterMsgType compares with each message title, so filtering
     * works only when titles equal these localized strings.
     */
    private String getDetectionStr(final int detectType) {
        switch (detectType) {
            case DetectType.TYPE_ALL_DETECT:
                return detectAllStr;
            case DetectType.TYPE_MOVE_DETECT:
                return moveDetectStr;
            case DetectType.TYPE_HUMAN_DETECT:
                return humanDetectStr;
            default:
                return detectAllStr;
        }
    }

    /**
     * Item id i in the device popup is the index into this list, so a click maps back to the
     * device at that position.
     */
    ArrayList<CommonDevice> menuDevices = new ArrayList<>();

    /**
     * The background task does no work; its onSuccess builds and shows the menu from
     * GlobalVariable.sAllDevices. Picking a device resets paging, makes it the sole current
     * device, sets mCalendar (today for DEV_TYPE_LANG_TAO, else null) and calls autoRefresh, which
     * reloads through the refresh listener.
     */
    private void showDeviceChoicePop(View deviceChoiceView) {
        menuDevices.clear();
        PopupMenu popupMenu = new PopupMenu(getActivity(), deviceChoiceView);
        final Menu menu = popupMenu.getMenu();

        ThreadUtils.executeByCpu(new ThreadUtils.Task<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                menuDevices.clear();
                for (int i = 0; i < GlobalVariable.sAllDevices.size(); i++) {
                    CommonDevice tuyaDevice = GlobalVariable.sAllDevices.get(i);
                    String nickName = tuyaDevice.getNickName();
                    menu.add(0, i, i, nickName);
                    menuDevices.add(tuyaDevice);
                }
                if (menuDevices.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.no_device), Toast.LENGTH_SHORT).show();
                    return;
                }
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    int itemId = menuItem.getItemId();
                    final CommonDevice tuyaDevice = menuDevices.get(itemId);
                    resetPageState();
                    mDeviceType = DeviceType.TYPE_BY_USER_DEVICE;

                    if (tuyaDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                        mCalendar = Calendar.getInstance();
                    } else {
                        mCalendar = null;
                    }
                    currentDevices.clear();
                    currentDevices.add(tuyaDevice);
                    selectDeviceNickName = tuyaDevice.getNickName();
                    mViewBinding.tvAlarmDevice.setText(selectDeviceNickName);
                    mViewBinding.refreshLayout.autoRefresh();
                    return false;
                });
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    private void showDetectTypeView() {
        mViewBinding.tvAlarmType.setText(getDetectionStr(mMsgType));
    }

    private void showDeviceTypeView() {
        mViewBinding.tvAlarmDevice.setText(getDeviceTypeStr(mDeviceType));
    }

    /**
     * Showing the empty view makes the list INVISIBLE, keeping its layout space; hiding it sets
     * the empty view to GONE.
     */
    private void showEmptyView(boolean isVisible) {
        if (isVisible) {
            mViewBinding.rvAlarmMsg.setVisibility(View.INVISIBLE);
            mViewBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.emptyView.setVisibility(View.GONE);
            mViewBinding.rvAlarmMsg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 从指定天数中过滤出指定预览消息类型的消息集合
     * 如果没有就是说这一天没有这种类型的消息
     */
    private void filterMsgType() {
        // Builds a new list on each call; with TYPE_ALL_DETECT every row passes, otherwise only
        // rows whose title equals the selected type's label.
        ArrayList<AlarmRspData.DataDTO> msgList = new ArrayList<>();
        if (mAlarmRspDataList != null) {

            for (int i = 0; i < mAlarmRspDataList.size(); i++) {
                AlarmRspData.DataDTO warningMsg = mAlarmRspDataList.get(i);
                if (mMsgType == DetectType.TYPE_ALL_DETECT) {
                    msgList.add(warningMsg);
                } else {
                    String title = warningMsg.getTitle();
                    String detectionStr = getDetectionStr(mMsgType);
                    if (title.equals(detectionStr)) {
                        msgList.add(warningMsg);
                    }
                }
            }
            // When nothing matches, only the empty view is shown and the adapter keeps its
            // previous list.
            if (msgList.size() == 0) {
                showEmptyView(true);
            } else {
                showEmptyView(false);
                warningMsgAdapter.submitList(msgList);
            }
        } else {
            showEmptyView(true);
        }
    }


    /**
     * True only when exactly one device is selected and its platform is DEV_TYPE_LANG_TAO; this
     * decides which view model loads data and whether load-more is allowed.
     */
    private boolean isLtDevice() {
        return currentDevices.size() == 1 && currentDevices.get(0).getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO;
    }

    /**
     * @param calendar   没有选中时间就是 null
     */
    private void loadAlarmMsg(Calendar calendar, int detectType, int deviceType, ArrayList<CommonDevice> devices, int pageNumber, int size) {

        // Updates the three filter labels, then dispatches the request. A DEV_TYPE_LANG_TAO device
        // goes to alarmMsgViewModel with a single day and no paging; other selections go to
        // mViewModel with a start and end time in millis plus offset and size.
        showSelectDayRecord(calendar);
        mViewBinding.tvAlarmType.setText(getDetectionStr(detectType));

        if (deviceType == DeviceType.TYPE_ALL_DEVICE) {
            mViewBinding.tvAlarmDevice.setText(deviceAllStr);
        } else {
            // In the per-device branch the label falls back to the all-devices string if the list
            // is empty.
            selectDeviceNickName = deviceAllStr;
            if (!devices.isEmpty()) {
                selectDeviceNickName = devices.get(0).getNickName();
            }
            LogUtils.dTag(TAG, "nickName:" + selectDeviceNickName);
            mViewBinding.tvAlarmDevice.setText(selectDeviceNickName);
        }
        if (isLtDevice()) {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            CommonDevice commonDevice = currentDevices.get(0);
            // Devices with the alarm_push_cloud ability load from the cloud; others load by date
            // through the activity.
            if (AbilityConfig.isSupport(commonDevice, "alarm_push_cloud")) {
                alarmMsgViewModel.getCloudMessage(commonDevice, calendar);
            } else {
                alarmMsgViewModel.loadWarningMsgByDate((AppCompatActivity) getActivity(), commonDevice, calendar);
            }
        } else {
            // No date chosen: the range starts at 0 h of the same month and day five years earlier
            // and ends at the next 24 hours of today, so if the current year is Y the start year
            // is Y-5. Calendar.MONTH is zero-based, so 2 becomes 3 before it is passed on.
            if (calendar == null) {
                mViewBinding.tvAlarmDate.setText(dateAllStr);
                Calendar instance = Calendar.getInstance();
                int day = instance.get(Calendar.DATE);
                int nowYear = instance.get(Calendar.YEAR);
                int month = instance.get(Calendar.MONTH) + 1;
                mViewModel.loadWarningMsg(devices, DateTimeUtil.getDateTimeMillisAt0Hour(nowYear - 5, month, day), DateTimeUtil.getDateTimeMillisNext24Hour(nowYear, month, day), pageNumber, size);
            } else {
                // A chosen day limits the query to that day, from its 0 h to the next 24 hours,
                // with the month made one-based the same way.
                int selectYear = calendar.get(Calendar.YEAR);
                int selectMonth = calendar.get(Calendar.MONTH) + 1;
                int selectDay = calendar.get(Calendar.DATE);
                mViewModel.loadWarningMsg(devices, DateTimeUtil.getDateTimeMillisAt0Hour(selectYear, selectMonth, selectDay), DateTimeUtil.getDateTimeMillisNext24Hour(selectYear, selectMonth, selectDay), pageNumber, size);
            }
        }
    }

    /**
     * A null calendar shows the all-dates label, the current day shows the today string, and other
     * days show unpadded year-month-day, so month index 0 and day 5 give year-1-5.
     */
    private void showSelectDayRecord(Calendar calendar) {
        if (calendar == null) {
            mViewBinding.tvAlarmDate.setText(dateAllStr);
        } else {
            int selectYear = calendar.get(Calendar.YEAR);
            int selectMonth = calendar.get(Calendar.MONTH) + 1;
            int selectDay = calendar.get(Calendar.DATE);

            Calendar instance = Calendar.getInstance();
            int year = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH) + 1;
            int day = instance.get(Calendar.DATE);

            if (selectYear == year && selectMonth == month && selectDay == day) {
                mViewBinding.tvAlarmDate.setText(getString(R.string.today));
            } else {
                mViewBinding.tvAlarmDate.setText(selectYear + "-" + selectMonth + "-" + selectDay);
            }
        }
    }

    /**
     * The picker callback acts only on the first day in the returned set, because of the break; an
     * empty set changes nothing, and with no selected device it shows a toast and loads nothing.
     */
    private void showRecordDateChoiceDialog() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // 自定义确定和取消按钮
        CalendarPickerDialogFragment pickerDialogFragment = new CalendarPickerDialogFragment(set -> {
            for (DayData day : set) {
                if (currentDevices.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.no_device), Toast.LENGTH_SHORT).show();
                    return;
                }
                mCalendar = day.getCalendar();
                resetPageState();
                loadAlarmMsg(mCalendar, mMsgType, mDeviceType, currentDevices, pageNo, pageSize);
                break;

            }
        }, false, false, 60);
        // Sets the dialog's cancel and confirm button text from the app's own string resources.
        pickerDialogFragment.setDialogConfigurator(rootView -> {
            TextView btnCancel = (TextView) rootView.findViewById(R.id.btnCancel);
            btnCancel.setText(getResources().getString(R.string.cancel));
            TextView btnConfirm = (TextView) rootView.findViewById(R.id.btnConfirm);
            btnConfirm.setText(getResources().getString(R.string.ok));
        });
        pickerDialogFragment.show(fragmentManager, "custom_dialog");
    }
}
