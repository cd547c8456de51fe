/*
 * Shows one device's alarm messages for a single day in a pull-to-refresh list, with a popup
 * filter by event type. startActivity puts the device into the intent, and initData reads it back.
 * initData then sets up the list and refresh layout and triggers the first refresh, which runs
 * refreshData, then loadAlarmMsg, then the view model's date request. Results come back through
 * the three LiveData observers. The success observer keeps the whole response in mAllMsgList, and
 * filterMsgType narrows it by mMsgType before submitting it to the adapter. initToolbar
 * dereferences mCommonDevice, so initData must run before it.
 */
package com.bravavio.ac18pro.module.alarm_msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityAlarmMsgBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.adapter.WarningMsgAdapter;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 报警消息
 * 包括：动检，人形，呼叫
 */
public class AlarmMsgActivity extends BaseActivity<ActivityAlarmMsgBinding, AlarmMsgViewModel> {
    /**
     * tag
     */
    public static final String TAG = "AlarmMsgActivity";
    /**
     * 全部报警事件
     */
    public static final String TYPE_ALL_DETECT = "全部类型";
    /**
     * 移动侦测
     */
    public static final String TYPE_MOVE_DETECT = "移动侦测";
    /**
     * 人形侦测
     */
    public static final String TYPE_HUMAN_DETECT = "人形侦测";
    /**
     * 呼叫
     */
    public static final String TYPE_CALL_DETECT = "主动呼叫";
    /**
     * 当天的消息
     * 不需要跟日期搞混了，这个当天UI显示就是个"今日"
     */
    public static final String TYPE_ALL_DATE = "今日";
    /**
     * 指定日期报警消息
     */
    public static final String TYPE_BY_USER_DATE = "日期选择";
    /**
     * Device whose messages are shown; it comes only from the intent extra that startActivity
     * writes.
     */
    private CommonDevice mCommonDevice;
    /**
     * Day being viewed, where null means today; the today menu item and the dialog's cancel button
     * both set it back to null.
     */
    private Calendar mCalendar;
    /**
     * Last unfiltered response list, or null when the response or its data was null; type changes
     * refilter this without a new request.
     */
    private List<AlarmRspData.DataDTO> mAllMsgList;
    /**
     * Current type filter, always one of the TYPE_*_DETECT titles; TYPE_ALL_DETECT keeps every
     * item and any other value must equal an item's title.
     */
    private String mMsgType;
    private static final String intent_key_device = "device";

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_alarm_msg;
    }

    @Override
    public Class<AlarmMsgViewModel> getViewModel() {
        return AlarmMsgViewModel.class;
    }

    @Override
    public void initData() {
        // Null if the extra is absent; initToolbar and loadAlarmMsg call methods on it.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        LogUtils.dTag("xtm", "AlarmMsgFragment initData");
        warningMsgAdapter = new WarningMsgAdapter(this);
        mViewBinding.rvAlarmMsg.setAdapter(warningMsgAdapter);
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getColor(R.color.purple_500));
        mViewBinding.refreshLayout.setRefreshHeader(header);
        mViewBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //执行下拉刷新功能。
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        // Start state is today and all types, matching the two labels set below.
        mCalendar = null;
        mViewBinding.tvAlarmDate.setText(TYPE_ALL_DATE);
        mViewBinding.tvAlarmType.setText(TYPE_ALL_DETECT);
        mMsgType = TYPE_ALL_DETECT;
        // Starts a refresh programmatically, which invokes the listener above and so performs the
        // initial load.
        mViewBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener((v) -> finish());
        mViewBinding.tvAlarmDate.setOnClickListener(v -> {
            // Both pickers open only when the global device list is non-empty; otherwise a warning
            // tip is shown instead.
            if (GlobalVariable.sAllDevices.size() > 0) {
                showDatePop(v);
            } else {
                ToastTools.showWarningTips(getActivity(), "当前暂无可用设备", 0);
            }
        });
        mViewBinding.tvAlarmType.setOnClickListener(v -> {
            if (GlobalVariable.sAllDevices.size() > 0) {
                showDetectPop(v);
            } else {
                ToastTools.showWarningTips(getActivity(), "当前暂无可用设备", 0);
            }
        });
    }

    @Override
    public void initToolbar() {
        mViewBinding.toolbar.toolbarTitle.setText(mCommonDevice.getNickName() + "-报警消息");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void registerViewModelObserver() {
        // The full list is stored before filtering so a later type change can refilter it. A null
        // response, null data or an empty list all clear the adapter and show the empty view.
        // finishRefresh runs in every case.
        mViewModel.getAlarmEventListSuccess.observe(this, dataDTOList -> {
            mAllMsgList = dataDTOList != null ? dataDTOList.getData() : null;
            if (dataDTOList != null && dataDTOList.getData() != null) {
                if (dataDTOList.getData().size() > 0) {
                    filterMsgType(dataDTOList.getData());
                } else {
                    warningMsgAdapter.submitList(new ArrayList<>());
                    showEmptyView(true);
                }
            } else {
                warningMsgAdapter.submitList(new ArrayList<>());
                showEmptyView(true);
            }
            mViewBinding.refreshLayout.finishRefresh();
        });
        // Patches a picture URL into an item already displayed. An item matches when both
        // gmtCreate and iotId are equal. Only the adapter's current (filtered) items are scanned,
        // and an update with no match changes nothing.
        mViewModel.getAlarmEventListUpdateSuccess.observe(this, new Observer<AlarmRspData.DataDTO>() {
            @Override
            public void onChanged(AlarmRspData.DataDTO dataDTO) {
                if (dataDTO != null) {
                    List<AlarmRspData.DataDTO> beans = warningMsgAdapter.getItems();
                    if (beans != null) {
                        for (int i = 0; i < beans.size(); i++) {
                            AlarmRspData.DataDTO bean = beans.get(i);
                            long beanTime = bean.getGmtCreate();
                            long updateTime = dataDTO.getGmtCreate();
                            if (beanTime == updateTime) {//时间对应上
                                if (dataDTO.getIotId().equals(bean.getIotId())) {//已经对应上
                                    bean.setPicUrl(dataDTO.getPicUrl());
                                    // Runs once per matching item, refreshing the whole list
                                    // rather than one row.
                                    warningMsgAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        });
        // finishRefresh(false) ends the refresh as failed. The empty view appears only when the
        // adapter holds no items, so results from an earlier load stay visible.
        mViewModel.getAlarmEventListFailed.observe(this, s -> {
            ToastUtil.showShort("获取报警消息失败[" + s + "]");
            mViewBinding.refreshLayout.finishRefresh(false);
            mViewBinding.refreshLayout.finishLoadMore();
            if (warningMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
        });
    }

    private WarningMsgAdapter warningMsgAdapter;

    /**
     * 刷新报警消息
     */
    private void refreshData() {
        //根据刷新的内容进行刷新。
        loadAlarmMsg(mCalendar, mMsgType);
    }

    /**
     * 获取指定日期的报警信息
     *
     * @param day
     */
    private void loadAlarmMsg(Calendar day, String type) {
        // Sets the date label first, then restores the type label, because loads can start from
        // the date menu, the dialog or a pull.
        showSelectDayRecord(day);
        mViewBinding.tvAlarmType.setText(type);
        // Both branches pass Calendar.getInstance() when day is null, so the view model always
        // receives a non-null date.
        if (mCommonDevice.isGunBall()) {//枪球
            Calendar calendar;
            if (day == null) {
                calendar = Calendar.getInstance();
            } else {
                calendar = day;
            }
            mViewModel.loadWarningMsgByDate(this, mCommonDevice, calendar);
        } else {
            Calendar calendar;
            if (day == null) {
                calendar = Calendar.getInstance();
                mViewBinding.tvAlarmDate.setText(TYPE_ALL_DATE);
                mViewModel.loadWarningMsgByDate(this, mCommonDevice, calendar);
            } else {
                mViewModel.loadWarningMsgByDate(this, mCommonDevice, day);
            }
        }

    }

    private void showDatePop(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        Menu menu = popupMenu.getMenu();
        menu.add(TYPE_ALL_DATE);
        menu.add(TYPE_BY_USER_DATE);
        popupMenu.show();
        // The title is switched on as a String against the same constants added above. Today
        // clears mCalendar and reloads at once. The date option only opens the dialog, and loading
        // waits for its OK button.
        popupMenu.setOnMenuItemClickListener(item -> {
            switch ((String) item.getTitle()) {
                case TYPE_ALL_DATE:
                    //今日
                    mCalendar = null;
                    loadAlarmMsg(null, mMsgType);
                    break;
                case TYPE_BY_USER_DATE:
                    //这个就需要日期选择控件了。
                    showRecordDateChoiceDialog();
                    break;
            }
            return false;
        });
    }

    /**
     * Changing type sends no request; it only refilters the stored list and updates the label.
     */
    private void showDetectPop(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        Menu menu = popupMenu.getMenu();
        menu.add(TYPE_ALL_DETECT);
        menu.add(TYPE_MOVE_DETECT);
        menu.add(TYPE_HUMAN_DETECT);
        menu.add(TYPE_CALL_DETECT);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(item -> {
            mMsgType = (String) item.getTitle();
            mViewBinding.tvAlarmType.setText(mMsgType);
            // This filters the last full response. A pull-to-refresh fetches the full set again.
            filterMsgType(mAllMsgList);
            return false;
        });
    }

    /**
     * Builds a new list so the adapter receives a fresh instance. For example, with mMsgType set
     * to TYPE_HUMAN_DETECT, only items whose title equals that string are kept.
     */
    private void filterMsgType(List<AlarmRspData.DataDTO> dataDTOList) {
        //重新对arrayList进行过滤。
        List<AlarmRspData.DataDTO> arrayList = new ArrayList<>();
        if (dataDTOList != null) {
            for (int i = 0; i < dataDTOList.size(); i++) {
                AlarmRspData.DataDTO dataDTO = dataDTOList.get(i);
                //按类型筛选。
                if (TYPE_ALL_DETECT.equals(mMsgType)) {
                    arrayList.add(dataDTO);
                } else if (dataDTO.getTitle().equals(mMsgType)) {
                    arrayList.add(dataDTO);
                }
            }
            // When nothing matches, the adapter is cleared and the empty view is shown.
            if (arrayList.size() == 0) {
                warningMsgAdapter.submitList(arrayList);
                showEmptyView(true);
            } else {
                showEmptyView(false);
                warningMsgAdapter.submitList(arrayList);
            }
        } else {
            showEmptyView(true);
        }
    }

    /**
     * The list becomes INVISIBLE and keeps its layout space, while the empty view is fully GONE
     * when hidden.
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            mViewBinding.rvAlarmMsg.setVisibility(View.INVISIBLE);
            mViewBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.emptyView.setVisibility(View.GONE);
            mViewBinding.rvAlarmMsg.setVisibility(View.VISIBLE);
        }
    }

    private void showRecordDateChoiceDialog() {
        // The inflated root is cast directly to CalendarView, so this layout's root element must
        // be that view.
        View recordCalenderView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mut_select_date_layout, null, false);
        CalendarView calendarView = (CalendarView) recordCalenderView;
        //月日历显示
        calendarView.setCalendarOrientation(0);
        //只能选择一天
        calendarView.setSelectionType(0);
        calendarView.clearConnectedDays();

        // OK goes to onDateSelected; the other button dismisses the dialog explicitly before
        // reloading.
        MessageDialog.show((AppCompatActivity) getActivity(), "日期选择", "", "确定", "取消")
                .setCustomView(recordCalenderView)
                .setOnOkButtonClickListener((baseDialog, v) -> onDateSelected(calendarView, baseDialog, v))
                .setOnOtherButtonClickListener((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    // Cancel loads today's messages and resets mCalendar to today.
                    mCalendar = null;
                    loadAlarmMsg(null, mMsgType);
                    return false;
                });
    }

    /**
     * Uses only the first selected date. If nothing was selected, no load happens and mCalendar
     * keeps its previous value.
     */
    private boolean onDateSelected(CalendarView calendarView, BaseDialog baseDialog, View v) {
        List<Calendar> list = calendarView.getSelectedDates();
        if (list.size() > 0) {
            mCalendar = list.get(0);
            loadAlarmMsg(mCalendar, mMsgType);
        }
        return false;
    }

    /**
     * A null calendar or a date equal to today in year, month and day shows the today label. Any
     * other date is shown unpadded, for example MONTH 2 (zero-based) and DATE 5 give year-3-5.
     */
    private void showSelectDayRecord(Calendar calendar) {
        // 跟选中的年月日跟当前日期做比较。
        if (calendar == null) {
            mViewBinding.tvAlarmDate.setText(TYPE_ALL_DATE);
        } else {
            int yearSelect = calendar.get(Calendar.YEAR);
            //月份为0-11，+1
            int monthSelect = calendar.get(Calendar.MONTH) + 1;
            //日期
            int daySelect = calendar.get(Calendar.DATE);

            Calendar calendarNow = Calendar.getInstance();//当前日期

            int yearNow = calendarNow.get(Calendar.YEAR);

            int monthNow = calendarNow.get(Calendar.MONTH) + 1;
            //日期
            int dayNow = calendarNow.get(Calendar.DATE);

            if (yearSelect == yearNow && monthSelect == monthNow && daySelect == dayNow) {
                mViewBinding.tvAlarmDate.setText(TYPE_ALL_DATE);
            } else {
                mViewBinding.tvAlarmDate.setText(yearSelect + "-" + monthSelect + "-" + daySelect);
            }
        }

    }

    /**
     * Returns the activity itself for calls below that need an Activity or Context.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * 打开设备的报警消息页面。
     */
    public static void startActivity(Context context, CommonDevice device) {
        // NVR devices whose isSupport flag is false get a toast and no navigation. Every other
        // device is passed as a serializable extra under intent_key_device.
        if (device.isNVR() && !device.isSupport) {
            Toast.makeText(context, "设备不支持！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, AlarmMsgActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }
}
