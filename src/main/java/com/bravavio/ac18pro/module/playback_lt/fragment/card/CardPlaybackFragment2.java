/*
 * Plays recorded video for one device and one day in the device's own time zone, with a scrollable
 * timeline, a list of alarms and playback tools (speed, snapshot, local recording, mute, day and
 * channel switching). Starting is a chain: setUpData builds the player and time window, the
 * ViewModel's state 1 triggers a record-list request, onRecordListLoaded fills the timeline and
 * starts playback, and then the alarm query's result in onAlarmListLoaded overlays alarm blocks.
 * Positions move between absolute milliseconds and seconds after device-zone midnight of
 * mPlayYear/mPlayMonth/mPlayDay through toDayOffsetSeconds and offsetSecondsToTimestamp. A
 * one-second timer syncs the timeline and clock label from the player, and debounced timeline
 * drags seek back into the player.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.card;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.FragmentCardPlaybackBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.alarm_msg.AlarmMsgViewModel;
import com.bravavio.ac18pro.module.alarm_msg.util.LTPushAlarmMsgCode;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.module.playback_lt.PlaybackPlayerLtViewModel;
import com.bravavio.ac18pro.module.playback_lt.util.AlarmMsgUtil;
import com.bravavio.ac18pro.module.playback_lt.view.LtPlaybackPlayerView;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.log.LogUtil;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.bravavio.ac18pro.view.dialog.BaseDialog;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.applikeysolutions.cosmocalendar.listeners.OnMonthChangeListener;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.model.Month;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.v3.MessageDialog;

import io.reactivex.rxjava3.functions.Consumer;

import ipc.android.sdk.com.NetSDK_RecordList;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CardPlaybackFragment2 extends BaseFragment<FragmentCardPlaybackBinding, PlaybackPlayerLtViewModel> {
    public static final String TAG = "CardPlaybackFragment2";

    public static final String TAB_TIME_BAR = "timeBar";
    private static final int DEFAULT_ALARM_BLOCK_SEC = 60;
    private static final int TIMER_RATE = 1000;
    private static final int TIME_OUT = 1000 * 10;
    private static final String args_key_title = "title";
    private static final String args_key_device = "device";
    private static final String args_key_play_time = "play_time";
    public static boolean isHidden = false;
    /**
     * Maps alarm event type codes to the record-type characters that ACTimelineView.getRecordType
     * turns into timeline colours; filled once in the static block below.
     */
    private static final ArrayMap<Integer, Character> eventType2RecordTypeCharMap = new ArrayMap<>();
    private static final int TITLE_BAR_SIZE = 48;
    private static final long TIME_BAR_SEEK_DEBOUNCE_MS = 1000;

    static {
        // 告警事件类型 -> 时间轴录像类型字符
        eventType2RecordTypeCharMap.put(1, 'D');
        eventType2RecordTypeCharMap.put(3, 'F');
        eventType2RecordTypeCharMap.put(5, 'N');
        eventType2RecordTypeCharMap.put(6, 'P');
        eventType2RecordTypeCharMap.put(8, 'H');
        eventType2RecordTypeCharMap.put(11002, 'E');
        eventType2RecordTypeCharMap.put(11003, 'G');
        eventType2RecordTypeCharMap.put(10003, 'M');
        eventType2RecordTypeCharMap.put(11004, 'M');
        eventType2RecordTypeCharMap.put(11023, 'L');
        eventType2RecordTypeCharMap.put(10005, 'J');
        eventType2RecordTypeCharMap.put(10010, 'I');
        eventType2RecordTypeCharMap.put(11027, 'S');
        eventType2RecordTypeCharMap.put(13001, 'O');
    }

    /**
     * Playback rates cycled by the speed button; mPlaySpeedIndex indexes this array and index 0
     * (rate 1) is normal speed.
     */
    private int[] mSpeedArray = {1, 2, 4, 8, 16};

    private CommonDevice mDevice;
    private long mPlayStartTime;
    private String mTitle;

    private AlarmMsgAdapter alarmMsgAdapter;
    private boolean isFullScreen = false;
    // control
    private final Handler hideActionBarHandler = new Handler();
    private boolean isShowOperationActionBar = true;
    /**
     * True while a finger is down on the timeline; timerRun then stops writing the position so the
     * user's drag is not overwritten, and a debounced seek is dropped.
     */
    private boolean isPressTimeBar = false;
    private AlarmMsgViewModel mAlarmMsgViewModel;

    // record
    LtPlaybackPlayerView cardPlayerView;
    private boolean isRecording;
    private String recordVideoPath;

    // time
    private TimeZone mDeviceTimeZone = DeviceTimeZoneUtil.getTimeZone(8);
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");//设备备读录像时使用的时区的时间
    private SimpleDateFormat simpleDateFormatChoiceDate = new SimpleDateFormat("yyyy/MM/dd");//用户选择备读录像日期的时候使用的时区的显示的时间
    /**
     * Created in initRecordTime, so startTimerTask and onDestroyView need initRecordTime to have
     * run first.
     */
    private Handler timerHandler;
    private final Handler timeBarSeekDebounceHandler = new Handler(Looper.getMainLooper());
    /**
     * Target of the latest timeline scroll, in absolute milliseconds; read only when the debounce
     * delay fires.
     */
    private long mPendingSeekTimeMs = 0L;
    /**
     * Set while a timeline seek is waiting out the debounce delay; timerRun skips its timeline
     * update meanwhile so the bar does not jump back to the old play position.
     */
    private boolean isTimeBarSeekPending = false;
    /**
     * Bounds of the selected day in the device zone, set by initRecordTime and
     * showSelectDayRecord.
     */
    private long mStartTime, mEndTime;
    private int mPlaySpeedIndex = 0;
    /**
     * The day being played (month is 1-based); every seconds-from-midnight conversion uses these
     * three values.
     */
    private int mPlayYear, mPlayMonth, mPlayDay;
    long mSeekMaxTimestamp = 0;
    /**
     * Timeline content: record segments from onRecordListLoaded first, then alarm blocks appended
     * by onAlarmListLoaded; cleared when a new record list or day arrives.
     */
    List<ACTimelineView.TimelineItem> timelineItems = new ArrayList<>();
    List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList = new ArrayList<>();
    /**
     * The selected day as a device-zone Calendar; passed to the record and alarm queries and used
     * for the "is today" check.
     */
    private Calendar mCalenderSelect;
    private CalendarView calenderView;

    // speed
    private Handler speedHandler = new Handler();

    //加载中提示框
    private IosLoadingDialog iosLoadingDialog;
    private final Handler timeOutHandler = new Handler(Looper.getMainLooper());

    boolean isPlayerLoadingFinished = false;//当前视频播放器是否已经下载完数据
    private boolean isPauseByUser = false;//用户是否暂停视频回放
    private boolean isShowTitleBar = true;
    /**
     * Days that have recordings, kept between calendar dialogs so a reopened dialog shows them
     * before the device answers again.
     */
    private ConnectedDays mConnectedDays;
    /**
     * Capability flags read from AbilityConfig in setUpData; supportFallLocateRec picks the
     * date-request format and enables per-month reloads, supportAlarmPushCloud picks the cloud
     * alarm query.
     */
    private boolean isSupportPreConnectPb;
    private boolean supportFallLocateRec;
    private boolean supportAlarmPushCloud;

    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * End of the day's last record segment; timerRun pauses playback once the player reaches it.
     */
    private long mCurrentMaxEndTime;

    /**
     * Record segments of the current day; onAlarmListLoaded keeps only alarms that fall inside one
     * of them.
     */
    private ArrayList<AlarmMsgUtil.AlarmTimeBean> mRecordBeans;
    /**
     * Kept so initPlayer can attach the same toolbar listener to a rebuilt player view after a
     * channel switch.
     */
    private LtPlaybackPlayerView.IShowToolBar showToolBarListener;

    /**
     * Arguments are the only way state reaches the fragment; the device must be Serializable and a
     * playTime of 0 lets onRecordListLoaded choose the start point itself.
     */
    public static CardPlaybackFragment2 newInstance(String title, CommonDevice device, long playTime) {
        Bundle args = new Bundle();
        args.putString(args_key_title, title);
        args.putSerializable(args_key_device, device);
        args.putLong(args_key_play_time, playTime);
        CardPlaybackFragment2 instance = new CardPlaybackFragment2();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_card_playback;
    }

    @Override
    public Class<PlaybackPlayerLtViewModel> getViewModel() {
        // Creating the alarm ViewModel here, scoped to this fragment, means mAlarmMsgViewModel
        // exists as soon as the ViewModel class is asked for, before any observer is registered.
        mAlarmMsgViewModel = new ViewModelProvider(this).get(AlarmMsgViewModel.class);
        return PlaybackPlayerLtViewModel.class;
    }

    @Override
    public void initData() {
        // Requires the Bundle written by newInstance; without arguments or a device the calls
        // below throw.
        Bundle arguments = getArguments();
        mTitle = arguments.getString(args_key_title);
        mDevice = (CommonDevice) arguments.getSerializable(args_key_device);
        // The zone is set on both formatters before any text is produced so labels show device
        // time, not phone time.
        mDeviceTimeZone = DeviceTimeZoneUtil.getTimeZone(mDevice);
        simpleDateFormat.setTimeZone(mDeviceTimeZone);
        simpleDateFormatChoiceDate.setTimeZone(mDeviceTimeZone);
        mDevice.getOwnerid();
        LogUtils.dTag(TAG, "initData 手机时区=" + TimeZone.getDefault().getID() + "," + "设备时区=" + mDeviceTimeZone.getID() + "(偏移" + DeviceTimeZoneUtil.getOffsetHours(mDevice) + "小时)");
        // Read before setUpData because setUpData uses it to pick the initial day.
        mPlayStartTime = arguments.getLong(args_key_play_time);
        LogUtils.dTag(TAG, "---------------initData-------------");
        setUpData();
    }

    /**
     * Always tears down an existing player view before creating a new one, so a channel switch
     * does not leave two streams open; the toolbar listener is reattached only if initListener has
     * stored it.
     */
    private void initPlayer() {
        initPortLayoutView();
        if (cardPlayerView != null) {
            cardPlayerView.release();
        }
        cardPlayerView = new LtPlaybackPlayerView(getActivity());
        mViewBinding.textureViewPlayer.removeAllViews();
        mViewBinding.textureViewPlayer.addView(cardPlayerView);
        cardPlayerView.setViewModel(mViewModel);
        cardPlayerView.prepare(mDevice, mViewModel);
        if (showToolBarListener != null) {
            cardPlayerView.setShowToolBar(showToolBarListener);
        }
        cardPlayerView.setGestureDetectListener(new IGestureDetectListener() {
            @Override
            public void click(CommonDevice device) {
                // A single tap only re-shows the control panel in landscape; in portrait the panel
                // is already visible.
                if (CardPlaybackFragment2.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    showPtzView();
                }
            }

            @Override
            public void doubleClick(CommonDevice device, float x) {

            }
        });
    }

    private void initLandLayoutView() {
        // Landscape: controls start hidden, the window goes fullscreen and the player fills the
        // parent with no top margin.
        isShowOperationActionBar = false;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = 0;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);
        showPtzView();
    }

    /**
     * Portrait: cancels any pending auto-hide, leaves fullscreen and sizes the player to screen
     * width at 16:9, e.g. a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels after integer
     * division.
     */
    private void initPortLayoutView() {
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams layoutParams = mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        layoutParams.height = ScreenUtils.getScreenWidth(getActivity()) * 9 / 16;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);
        showPtzView();
    }


    /**
     * Takes the date fields from the Calendar in whatever zone it carries, then computes the day
     * bounds in the device zone; Calendar.MONTH is 0-based, hence the +1.
     */
    private void initRecordTime(Calendar calender) {
        mPlayYear = calender.get(Calendar.YEAR);
        mPlayMonth = calender.get(Calendar.MONTH) + 1;
        mPlayDay = calender.get(Calendar.DATE);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        timerHandler = new Handler();
    }

    /**
     * Removing every callback before posting keeps exactly one pending timer tick, no matter how
     * often playback or a seek restarts it.
     */
    final void startTimerTask() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRun, TIMER_RATE);
    }

    /**
     * Runs every TIMER_RATE ms and always reposts itself; it does work only when the page is
     * visible, not paused by the user, the player is ready and a position is known.
     */
    private final Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            if (!isHidden && !isPauseByUser && cardPlayerView.isReady() && !isTimeBarPause) {
                Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
                long devicePlayTime = cardPlayerView.getCurrentPositionMs();
                // A position of 0 means the player has not reported yet, so the label and timeline
                // are left as they are.
                if (devicePlayTime != 0) {
                    calendar.setTimeInMillis(devicePlayTime);
                    // 播放到当天最后一段录像的结束时间后暂停
                    if (devicePlayTime >= mCurrentMaxEndTime) {
                        cardPlayerView.pbPause();
                        cardPlayerView.setMbIsPlayEnd(true);
                        isPauseByUser = true;
                    }
                    // Skipped while the user drags, while a debounced seek waits, or while the
                    // player is seeking, so the bar shows the requested time rather than the stale
                    // one.
                    if (!isPressTimeBar && !isTimeBarSeekPending && !cardPlayerView.isMbIsSeekToIng()) {
                        // Seconds since device-zone midnight, e.g. a position of 01:30:05 on the
                        // played day gives 5405.
                        long diffTime = toDayOffsetSeconds(devicePlayTime);
                        mViewBinding.idTimebar.setCurrentSec((int) diffTime);
                        mViewBinding.tvPlaybackTime.setText(simpleDateFormat.format(calendar.getTime()) + "");
                    }
                }
            }
            timerHandler.postDelayed(this, TIMER_RATE);
        }
    };

    private boolean isTimeBarPause;


    private void initSomeView() {
        // Shows the selected date in the device zone; the loading dialog and its ten-second
        // timeout are set up only when the device status is 1.
        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        if (mDevice.getStatus() == 1) {
            if (iosLoadingDialog == null) {
                iosLoadingDialog = new IosLoadingDialog(getActivity());
            }
            if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
                timeOutHandler.removeCallbacksAndMessages(null);
                // If nothing closes the dialog within TIME_OUT, onRequestTimeout dismisses it and
                // shows a timeout toast.
                timeOutHandler.postDelayed(() -> {
                    onRequestTimeout();
                }, TIME_OUT);
                iosLoadingDialog.show();
            }
        }
    }

    /**
     * Switches to another channel of the same parent device: hides the list, rebuilds the title,
     * stops the old stream and reruns setUpData with mPlayStartTime 0 so the new channel starts
     * from its own default position.
     */
    private void onNvrChannelClick(List items, BaseQuickAdapter adapter, View view, int position) {
        mViewBinding.rvNvrChannelList.setVisibility(View.GONE);
        if (position < items.size()) {
            mDevice = (CommonDevice) items.get(position);
            mTitle = mDevice.getNickName() + "-CH" + mDevice.getChannelNumber();
            // 同步 Activity 标题栏显示频道变化
            FragmentActivity activity = getActivity();
            if (activity instanceof PlaybackPlayerActivity2) {
                ((PlaybackPlayerActivity2) activity).refreshTitle(mTitle);
            }
            cardPlayerView.stopStream();
            mPlayStartTime = 0L;
            setUpData();
        }
    }

    private void onSpeedResetClick(View view) {
        // Returns to rate 1 (index 0); the play-state icon is hidden so it does not stay over the
        // video.
        mPlaySpeedIndex = 0;
        cardPlayerView.getIvPlayState().setVisibility(View.GONE);
        setPlayerSpeed(mSpeedArray[mPlaySpeedIndex]);
    }

    private void onTimePicked(BaseDialog dialog, int hour, int minute, int second) {
        // Builds the picked time on the currently played day in the device zone, with milliseconds
        // zeroed, so the seek target matches what the label showed.
        Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
        calendar.clear();
        calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, 0);
        long seekDeviceTime = calendar.getTimeInMillis();
        LogUtils.dTag("xtm", "seek by time(设备时间):" + DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", mDeviceTimeZone).format(calendar.getTime()));
        timeBarMoveByUser(seekDeviceTime);
        dialog.dismiss();
    }

    private void onTimeTextClick(View view) {
        // Expects the label to hold the HH:mm:ss text written by timerRun; the three parts prefill
        // the picker.
        String text = mViewBinding.tvPlaybackTime.getText().toString();
        String[] split = text.split(":");
        int hour = Integer.parseInt(split[0]);
        int min = Integer.parseInt(split[1]);
        int sec = Integer.parseInt(split[2]);
        new TimeDialog.Builder(getActivity())
                .setHour(hour)
                .setMinute(min)
                .setSecond(sec)
                .setListener(this::onTimePicked)
                .setTitle(getString(R.string.time_title))
                // 确定按钮文本
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .show();
    }

    private void onLastDayClick(View view) {
        showSelectDayRecord(getDeviceDayOffset(-1));
    }

    private void onNextDayClick(View view) {
        showSelectDayRecord(getDeviceDayOffset(1));
    }

    /**
     * Returns device-zone midnight of the played day moved by i days; Calendar.add rolls over
     * months and years, so the 1st of a month minus one day gives the last day of the previous
     * month.
     */
    private Calendar getDeviceDayOffset(int i) {
        Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
        calendar.clear();
        calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, i);
        return calendar;
    }

    /**
     * Shared by the alarm prompt: closes the dialog, then loads the alarm's day, which restarts
     * record and alarm loading for that day.
     */
    private boolean onDateSelectedConfirm(Calendar date, com.kongzue.dialog.util.BaseDialog dialog, View v) {
        dialog.doDismiss();
        showSelectDayRecord(date);
        return false;
    }

    private static boolean onDateSelectedCancel(com.kongzue.dialog.util.BaseDialog dialog, View v) {
        dialog.doDismiss();
        return false;
    }

    /**
     * Alarm times are read in the device zone so the day comparison matches the played day fields.
     */
    private void onAlarmItemClick(View view, int position, AlarmRspData.DataDTO item) {
        Calendar calendarAlarm = Calendar.getInstance(mDeviceTimeZone);
        calendarAlarm.setTimeInMillis(item.getGmtCreate());
        int year = calendarAlarm.get(Calendar.YEAR);
        int month = calendarAlarm.get(Calendar.MONTH) + 1;
        int day = calendarAlarm.get(Calendar.DAY_OF_MONTH);

        LogUtils.dTag("alarm", "-playYear:" + mPlayYear + ",-playMonth:" + mPlayMonth + ",-playDay:" + mPlayDay);
        LogUtils.dTag("alarm", "playYear:" + year + ",playMonth:" + month + ",playDay:" + day);
        if (mPlayYear == year && mPlayMonth == month && mPlayDay == day) {//如果是当前回播界面展示的天数，则直接定位到fiveSecondsAgo进行播放
            long alarmTime = calendarAlarm.getTimeInMillis();
            // Starts five seconds before the alarm so its lead-up is visible.
            long calcAlarmTime = alarmTime - 5 * 1000;
            Calendar calenderAlarmCalculate = Calendar.getInstance(mDeviceTimeZone);
            calenderAlarmCalculate.setTimeInMillis(calcAlarmTime);
            // If stepping back crosses midnight, the target is clamped to the start of the alarm's
            // day, e.g. an alarm at 00:00:03 would give 23:59:58 of the day before and becomes
            // 00:00:00 instead.
            if (calenderAlarmCalculate.get(Calendar.YEAR) != year || (calenderAlarmCalculate.get(Calendar.MONTH) + 1) != month || calenderAlarmCalculate.get(Calendar.DAY_OF_MONTH) != day) {
                calenderAlarmCalculate.set(year, month - 1, day, 0, 0, 0);
                calenderAlarmCalculate.set(Calendar.MILLISECOND, 0);
                calcAlarmTime = calenderAlarmCalculate.getTimeInMillis();
            }
            LogUtils.dTag(TAG, "onItemClick alarmTime:" + alarmTime + ",playTime:" + calcAlarmTime);
            isPauseByUser = false;
            timeBarMoveByUser(calcAlarmTime);
        } else {//如果不是当前回播界面展示的天数，则需要进行提示，进行日期回播跳转，然后再直接定位到fiveSecondsAgo进行播放
            MessageDialog.show((AppCompatActivity) getActivity(),
                            getString(R.string.friendly_tips),
                            getString(R.string.go_this_day_show_alarm_msg, year + "", month + "", day + ""),
                            getString(R.string.ok),
                            getString(R.string.cancel))
                    .setOnOkButtonClickListener((baseDialog, v) -> onDateSelectedConfirm(calendarAlarm, baseDialog, v))
                    .setOnCancelButtonClickListener(CardPlaybackFragment2::onDateSelectedCancel);
        }
    }

    private void onZoomOutClick(View view_) {
        mViewBinding.idTimebar.zoomOut();
    }

    private void onZoomInClick(View view) {
        mViewBinding.idTimebar.zoomIn();
    }

    /**
     * Snapshots need an online device (status 1) and a ready player; otherwise the tap is ignored
     * or a toast is shown.
     */
    private void onShotClick(View view) {
        if (mDevice.getStatus() != 1) {
            Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cardPlayerView.isReady()) {
            return;
        }
        // The permission explanation is shown before the request and closed in both callbacks when
        // all permissions were granted or the request was denied.
        Dialog dialog_Per = PermissionMaskUtils.showTips(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getResources().getString(R.string.storage_premisson));
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List permissions, boolean all) {
                        if (all) {
                            PermissionMaskUtils.cancel(dialog_Per);
                            Bitmap bitmap = cardPlayerView.getScreenShot();
                            // File name is the current time from DCIM_Util plus a .jpg suffix.
                            String name = String.format(DCIM_Util.getNowStyleTime() + ".jpg");
                            Handler handler = new Handler(Looper.getMainLooper());
                            if (bitmap != null) {
                                // Saving runs through SaveUtils with a main-looper handler;
                                // success shows the path and posts it on the event bus, failure
                                // shows a toast.
                                SaveUtils.saveBitmap2Album(handler, getActivity(), bitmap, name, new SaveUtils.OnSaveFinished() {
                                    @Override
                                    public void onSucceed(String path) {
                                        SaveUtils.showSaveSuccessTips(path);
                                        EventBusManager.postScreenshot(path);
                                    }

                                    @Override
                                    public void onFailed() {
                                        ToastUtil.showShort(getString(R.string.save_failed));
                                    }
                                });
                            } else {
                                ToastUtil.showShort(getString(R.string.screen_shot) + getString(R.string.fail));
                            }
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List permissions, boolean never) {
                        PermissionMaskUtils.cancel(dialog_Per);
                    }
                });
    }

    private void onRecordClick(View view) {
        if (mDevice.getStatus() != 1) {
            Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cardPlayerView.isReady()) {
            return;
        }
        // Acts as a toggle: start asks for storage permission first, stop needs none.
        if (!isRecording) {
            Dialog dialog_Per = PermissionMaskUtils.showTips(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getResources().getString(R.string.storage_premisson));
            XXPermissions.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List permissions, boolean all) {
                            if (all) {
                                PermissionMaskUtils.cancel(dialog_Per);
                                startRecord();
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List permissions, boolean never) {
                            PermissionMaskUtils.cancel(dialog_Per);
                        }
                    });
        } else {
            stopRecord();
        }
    }

    /**
     * Recording starts only if the video directory exists or can be created; the button icon and
     * isRecording change only on that path.
     */
    final void startRecord() {
        if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir())) {
            mViewBinding.btnPortraitRecord.setImageResource(R.drawable.btn_rec_ing_white);
            recordVideoPath = DCIM_Util.getNowVideoFilePath();
            cardPlayerView.startRecordingContent(recordVideoPath);
            isRecording = true;
        } else {
            ToastUtil.showShort(getString(R.string.record_failed));
            isRecording = false;
        }
    }

    /**
     * Also called from onDestroyView; the album save runs only when a path was recorded.
     */
    private void stopRecord() {
        cardPlayerView.stopRecordingContent();
        isRecording = false;
        mViewBinding.btnPortraitRecord.setImageResource(R.drawable.btn_rec_white);
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        EventBusManager.postScreenshot("");
        if (!TextUtils.isEmpty(recordVideoPath)) {
            SaveUtils.saveVideoToAlbum(getContext(), recordVideoPath);
        }
    }

    private void onMuteClick(View view) {
        if (mDevice.getStatus() != 1) {
            Toast.makeText(getActivity(), "设备离线！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The icon is set before toggling so it reflects the new state: muted shows the off icon.
        if (cardPlayerView.isMute()) {
            mViewBinding.btnPortraitMute.setImageResource(R.mipmap.ic_live_voice_on);
            cardPlayerView.mute(false);
        } else {
            mViewBinding.btnPortraitMute.setImageResource(R.mipmap.ic_live_voice_off);
            cardPlayerView.mute(true);
        }
    }

    private void onDateChoiceClick(View view) {
        showRecordDateChoiceDialog();
    }

    /**
     * Runs after a delay, so the fragment may be detached or its activity finishing; every such
     * case returns before touching the dialog.
     */
    private void onRequestTimeout() {
        if (!isAdded()) {
            return;
        }

        // 防止页面销毁
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
            ToastUtil.showShort("请求超时！");
        }
    }

    /**
     * Record dates come in seconds and are turned into noon of the same device-zone day in the
     * phone's zone; the TreeSet drops duplicates, so two records on one day give one marked day.
     */
    private void onRecordDateChanged(ArrayList<RecordDateResponse.RecordDate> recordDateList) {
        if (recordDateList != null && !recordDateList.isEmpty()) {
            TreeSet<Long> recordUtcTimeSet = new TreeSet<>();
            for (int i = 0; i < recordDateList.size(); i++) {
                recordUtcTimeSet.add(toUiDayTimestamp(recordDateList.get(i).utcTime * 1000L));
            }
            // The ConnectedDays object is created once and then refilled, so an already open
            // calendar keeps the same instance; a null or empty list leaves the previous days in
            // place.
            if (mConnectedDays == null) {
                final int recordDateColor = getResources().getColor(R.color.rec_date_color);
                mConnectedDays = new ConnectedDays(recordUtcTimeSet, recordDateColor, recordDateColor, recordDateColor);
            } else {
                mConnectedDays.getDays().clear();
                mConnectedDays.getDays().addAll(recordUtcTimeSet);
            }
        }
        // Only refreshes a calendar that has been opened; clearing first keeps days from being
        // added twice.
        if (calenderView != null) {
            if (mConnectedDays != null) {
                calenderView.clearConnectedDays();
                calenderView.addConnectedDays(mConnectedDays);
            }
            calenderView.invalidate();
            calenderView.requestLayout();
        }
    }

    private void onPlayStateChanged(Integer integer) {
        // State 1 starts the record-list request for the selected day; state 5 only closes the
        // loading dialog and cancels its timeout.
        if (integer == 1) {
            mViewModel.sendGetRecord((AppCompatActivity) getActivity(), mDevice, mCalenderSelect);
        } else if (integer == 5) {
            if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                if (timeOutHandler != null) {
                    timeOutHandler.removeCallbacksAndMessages(null);
                }
                // 关闭Loading对话框
                iosLoadingDialog.dismiss();
            }
        }
    }

    /**
     * A null list changes nothing but the loading dialog; an empty list shows a toast and stops
     * the stream, and a non-empty one fills the timeline and starts playback.
     */
    private void onRecordListLoaded(ArrayList<AlarmMsgUtil.AlarmTimeBean> recordBeans) {
        mRecordBeans = recordBeans;
        Objects.toString(recordBeans);
        if (recordBeans != null) {
            initScaleTimeBar();
            timelineItems.clear();
            ArrayList<ACTimelineView.TimelineItem> timelineItemList = getTimelineItems(recordBeans);
            timelineItems.addAll(timelineItemList);
            // The timeline is first drawn with record segments alone; alarm blocks are added later
            // by onAlarmListLoaded.
            mViewBinding.idTimebar.setTimePaintingArray(timelineItems);
            if (!recordBeans.isEmpty()) {
                AlarmMsgUtil.AlarmTimeBean alarmTimeBean = recordBeans.get(0);
                Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
                // With no requested start time, today's playback begins near the latest recording
                // and other days begin at the first segment; a non-zero mPlayStartTime always
                // wins.
                if (mPlayStartTime == 0) {
                    if (DeviceTimeZoneUtil.isToday(mDeviceTimeZone, mCalenderSelect)) {
                        long startInMs = DateTimeUtil.getSecondsAtStartOfDay(mCalenderSelect);
                        // 今天：从最后一段录像结束前30分钟开始播放，但不早于当天零点
                        calendar.setTimeInMillis(Math.max(recordBeans.get(recordBeans.size() - 1).endMinute - 1800000L, startInMs));
                    } else {
                        calendar.setTimeInMillis(alarmTimeBean.startMinute);
                    }
                } else {
                    calendar.setTimeInMillis(mPlayStartTime);
                }
                // Taken from the last element, so segments are expected in time order.
                mCurrentMaxEndTime = recordBeans.get(recordBeans.size() - 1).endMinute;
                playRecord(calendar);
                // Alarm loading is tied to a successful record load, because onAlarmListLoaded
                // needs mRecordBeans to filter alarms.
                if (supportAlarmPushCloud) {
                    mAlarmMsgViewModel.getCloudMessage(mDevice, mCalenderSelect);
                } else {
                    mAlarmMsgViewModel.loadWarningMsgByDate((AppCompatActivity) getActivity(), mDevice, mCalenderSelect);
                }
            } else {
                ToastUtil.showShort("无录像！");
                cardPlayerView.setMbIsPlayEnd(true);
                cardPlayerView.stopStream();
                cardPlayerView.showLoadingPlayer(false);
            }
        }
        if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
            if (timeOutHandler != null) {
                timeOutHandler.removeCallbacksAndMessages(null);
            }
            // 关闭Loading对话框
            iosLoadingDialog.dismiss();
        }
    }

    @NonNull
    private ArrayList<ACTimelineView.TimelineItem> getTimelineItems(ArrayList<AlarmMsgUtil.AlarmTimeBean> recordBeans) {
        ArrayList<ACTimelineView.TimelineItem> timelineItemList = new ArrayList<>();
        for (int i = 0; i < recordBeans.size(); i++) {
            AlarmMsgUtil.AlarmTimeBean alarmTimeBean = recordBeans.get(i);
            ACTimelineView.TimelineItem timelineItem = new ACTimelineView.TimelineItem();
            long startTime = alarmTimeBean.startMinute;
            long endTime = alarmTimeBean.endMinute;
            timelineItem.startTime = toDayOffsetSeconds(startTime);
            timelineItem.endTime = toDayOffsetSeconds(endTime);
            timelineItem.timeType = ACTimelineView.getRecordType(alarmTimeBean.alarmType);
            timelineItemList.add(timelineItem);
        }
        return timelineItemList;
    }

    private int getAlarmTimelineType(Integer eventType) {
        if (eventType == null) {
            return ACTimelineView.getRecordType(' ');
        }

        Character timelineType = eventType2RecordTypeCharMap.get(eventType);
        if (timelineType == null) {
            // 未映射事件默认按常规录像渲染。
            return ACTimelineView.getRecordType(' ');
        }
        return ACTimelineView.getRecordType(timelineType);
    }

    /**
     * Any empty input, whether alarms or record segments, clears the list and shows the empty view
     * without touching the timeline.
     */
    private void onAlarmListLoaded(AlarmRspData alarms) {
        LogUtil.d(TAG, "registerViewModelObserver getAlarmEventListSuccess: alarmItems=" + alarms);
        if (alarms == null || alarms.getData() == null || alarms.getData().isEmpty()) {
            alarmMsgAdapter.setData(new ArrayList<>());
            showEmptyView(true);
            return;
        }
        if (mRecordBeans == null || mRecordBeans.isEmpty()) {
            alarmMsgAdapter.setData(new ArrayList<>());
            showEmptyView(true);
            return;
        }

        ArrayList<AlarmRspData.DataDTO> items = new ArrayList<>();
        List<AlarmRspData.DataDTO> getDataDTOList = alarms.getData();
        for (int i = 0; i < getDataDTOList.size(); i++) {
            AlarmRspData.DataDTO item = getDataDTOList.get(i);
            Long alarmTime = item.getGmtCreate();
            // An alarm is kept when its time lies inside a non-'C' segment, bounds included; the
            // break keeps an alarm from being added twice when segments overlap.
            for (int j = 0; j < mRecordBeans.size(); j++) {
                AlarmMsgUtil.AlarmTimeBean alarmTimeBean = mRecordBeans.get(j);
                if (alarmTimeBean.alarmType != 'C') {
                    // 正常录像没有报警信息，所以这里需要过滤掉，（一般正常录像的报警类型是C）
                    long startTime = alarmTimeBean.startMinute;
                    long endTime = alarmTimeBean.endMinute;
                    if (alarmTime >= startTime && alarmTime <= endTime) {
                        items.add(item);
                        break;
                    }
                }
            }
        }
        // Zone is set before the data so item times are formatted in device time.
        alarmMsgAdapter.setTimeZone(mDeviceTimeZone);
        alarmMsgAdapter.setData(items);
        showEmptyView(false);
        // Each kept alarm becomes a timeline block appended after the record segments, e.g. an
        // alarm at 08:00:00 with duration 0 uses DEFAULT_ALARM_BLOCK_SEC and spans offsets 28800
        // to 28860.
        for (int i = 0; i < items.size(); i++) {
            AlarmRspData.DataDTO item = items.get(i);
            long startTime = item.getGmtCreate();
            int duration = item.getDuration();
            if (duration <= 0) {
                duration = DEFAULT_ALARM_BLOCK_SEC;
            }
            long endTime = startTime + (long) duration * 1000L;
            ACTimelineView.TimelineItem timelineItem = new ACTimelineView.TimelineItem();
            timelineItem.startTime = toDayOffsetSeconds(startTime);
            timelineItem.endTime = toDayOffsetSeconds(endTime);
            Integer alarmType = item.getEventType();
            if (alarmType != null) {
                timelineItem.timeType = LTPushAlarmMsgCode.getAlarmTimelineType(alarmType);
            } else {
                timelineItem.timeType = LTPushAlarmMsgCode.getAlarmTimelineType(item.getEventType());
            }
            timelineItems.add(timelineItem);
        }
        mViewBinding.idTimebar.setTimePaintingArray(timelineItems);
    }

    /**
     * Delayed callback from showSelectDayRecord; it acts only if the loading dialog is still up.
     */
    private void onSelectDayTimeout() {
        if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
            // 关闭Loading对话框
            iosLoadingDialog.dismiss();
            ToastUtil.showShort("请求超时！");
        }
    }

    /**
     * The request body depends on capability: devices with sd_fallocate_rec get a dated request
     * built here, others the NetSDK default; both are wrapped into a private-protocol config
     * string and sent through the ViewModel, whose answer arrives in recordDateState.
     */
    private void loadRecordDate(int year, int month) {
        String reqString;
        LogUtils.dTag("xtm", "panelDevice is init..." + "");
        if (supportFallLocateRec) {
            reqString = makeDateReqXml(year, month);
        } else {
            reqString = new NetSDK_RecordList().makeDateReqXml();
        }
        LogUtils.dTag("xtm", "reqXml:" + reqString);
        String paramContent = PrivateProtocolUtil.generateAJNormalConfigString(mDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021, reqString);
        mViewModel.getRecordDate(mDevice, paramContent);
    }

    /**
     * Builds a single REQUEST_PARAM element whose attributes carry the query; the output declares
     * gb2312 encoding but omits the XML declaration, and any exception yields "".
     */
    public String makeDateReqXml(int year, int month) {
        String startTime = "", endTime = "";
        // 根据年份和月份设置开始时间和结束时间
        startTime = String.format("%04d%02d%02d 00:00:00", year, month, 15);
        endTime = String.format("%04d%02d%02d 23:59:59", year, month, 15);

        try {
            // 创建 DocumentBuilderFactory 和 DocumentBuilder 对象
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.newDocument();

            // 创建根节点 REQUEST_PARAM
            Element root = document.createElement("REQUEST_PARAM");
            document.appendChild(root);

            // 添加属性
            root.setAttribute("SearchMode", "10");
            root.setAttribute("StartTime", startTime);
            root.setAttribute("EndTime", endTime);
            root.setAttribute("Page", "0");

            // 创建 Transformer 工厂和 Transformer 对象
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // 设置输出编码为 GB2312
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            // 移除 <?xml ... ?> 头
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            // 创建输出流，并将 XML 文档转换为字符串
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            transformer.transform(new DOMSource(document), new StreamResult(printWriter));
            return writer.toString();
        } catch (
                Exception e) {
            e.printStackTrace();
        }

        // 返回空字符串，如果出现异常
        return "";
    }

    /**
     * The calendar marks days from mConnectedDays and preselects the current day; opening it also
     * starts a fresh record-date query for the selected month.
     */
    private void showRecordDateChoiceDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_date_layout, null, false);
        calenderView = view.findViewById(R.id.calendar_view);
        calenderView.setCalendarOrientation(RecyclerView.HORIZONTAL);
        calenderView.clearConnectedDays();
        if (mConnectedDays != null) {
            calenderView.addConnectedDays(mConnectedDays);
        }
        // The selected day is passed as noon in the phone's zone, matching the form used for
        // mConnectedDays.
        Day day = new Day(toUiCalendar(mCalenderSelect));
        calenderView.getSelectionManager().toggleDay(day);
        MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.date_select), null, getString(R.string.ok), getString(R.string.cancel))
                .setCustomView(view)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(com.kongzue.dialog.util.BaseDialog baseDialog, View v) {
                        List<Calendar> selectedDates = calenderView.getSelectedDates();
                        // Nothing happens on OK when no day is selected.
                        if (selectedDates.size() > 0) {
                            boolean hasRecordDateSelection = false;
                            if (mConnectedDays != null) {
                                final Calendar calendar = selectedDates.get(0);
                                final int selectedYear = calendar.get(Calendar.YEAR);
                                final int selectedMonth = calendar.get(Calendar.MONTH);
                                final int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                                Calendar connectedDaysCalendar;
                                long timeInMillis;
                                // The marked days are read back with a default-zone Calendar, the
                                // same zone toUiDayTimestamp wrote them in, so year, month and day
                                // compare directly.
                                Iterator<Long> iterator = mConnectedDays.getDays().iterator();
                                while (iterator.hasNext()) {
                                    timeInMillis = iterator.next();
                                    connectedDaysCalendar = Calendar.getInstance();
                                    connectedDaysCalendar.setTimeInMillis(timeInMillis);
                                    int days_connect_year = connectedDaysCalendar.get(Calendar.YEAR);
                                    int days_connect_month = connectedDaysCalendar.get(Calendar.MONTH);
                                    int days_connect_day = connectedDaysCalendar.get(Calendar.DAY_OF_MONTH);
                                    if (days_connect_year == selectedYear && days_connect_month == selectedMonth && days_connect_day == selectedDay) {
                                        hasRecordDateSelection = true;
                                    }
                                }
                            }
                            Calendar calendar = selectedDates.get(0);
                            // The chosen day is loaded even without recordings; the toast only
                            // warns that nothing will play.
                            showSelectDayRecord(calendar);
                            if (!hasRecordDateSelection) {
                                ToastUtil.showShort(getResources().getString(R.string.no_video_stream));
                            }
                        }
                        return false;
                    }
                });
        calenderView.setOnMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void onMonthChanged(Month month) {
                // Only devices with sd_fallocate_rec are queried per month; others keep the dates
                // from the first query.
                if (supportFallLocateRec) {
                    String monthName = month.getMonthName();
                    // The month name is split on '-' and its first two parts are parsed as year
                    // and month for loadRecordDate.
                    String[] yearAndMonth = monthName.split("-");
                    loadRecordDate(Integer.parseInt(yearAndMonth[0]), Integer.parseInt(yearAndMonth[1]));
                }
            }
        });

        registerSelectDayObserver();
        loadRecordDate(mCalenderSelect.get(Calendar.YEAR), mCalenderSelect.get(Calendar.MONTH) + 1);
    }

    private void registerSelectDayObserver() {
        /**
         * 对选择日期的监听
         */
        mViewModel.recordDateState.observe(this, (recordDateList) -> {
            onRecordDateChanged(recordDateList);
        });
    }

    /**
     * Copies the date fields into noon of the phone's default zone; noon keeps the day the same
     * when the calendar reads it in that zone.
     */
    private Calendar toUiCalendar(Calendar day) {
        final Calendar uiDay = Calendar.getInstance();
        uiDay.clear();
        uiDay.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        uiDay.set(Calendar.MILLISECOND, 0);
        return uiDay;
    }

    /**
     * Reads the calendar day in the device zone and returns noon of that day in the phone zone,
     * e.g. a timestamp late on the 5th in the device zone gives noon on the 5th even if the phone
     * zone is already on the 6th.
     */
    private long toUiDayTimestamp(long timestampMs) {
        Calendar deviceDay = Calendar.getInstance(mDeviceTimeZone);
        deviceDay.setTimeInMillis(timestampMs);

        Calendar uiDay = Calendar.getInstance();
        uiDay.clear();
        uiDay.set(deviceDay.get(Calendar.YEAR), deviceDay.get(Calendar.MONTH), deviceDay.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        uiDay.set(Calendar.MILLISECOND, 0);
        return uiDay.getTimeInMillis();
    }

    /**
     * Switching days rebuilds all day-dependent state in the device zone before clearing the old
     * alarms and timeline; playback restarts only when the record list for the new day arrives.
     */
    private void showSelectDayRecord(Calendar day) {
        LogUtils.dTag(TAG, "用户选择了日期：" + day);
        mPlayYear = day.get(Calendar.YEAR);
        mPlayMonth = day.get(Calendar.MONTH) + 1;
        mPlayDay = day.get(Calendar.DATE);
        Calendar deviceSelectedDay = Calendar.getInstance(mDeviceTimeZone);
        deviceSelectedDay.clear();
        deviceSelectedDay.set(mPlayYear, mPlayMonth - 1, mPlayDay, 0, 0, 0);
        deviceSelectedDay.set(Calendar.MILLISECOND, 0);
        mCalenderSelect = deviceSelectedDay;
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        // 设置日期文本时，我们规定：以设备时区为准。
        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)) + "");

        if (mDevice.getStatus() == 1) {
            // The dialog is reused only if initSomeView has created it; its timeout uses
            // onSelectDayTimeout.
            if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
                // 显示加载对话框
                timeOutHandler.removeCallbacksAndMessages(null);
                timeOutHandler.postDelayed(this::onSelectDayTimeout, TIME_OUT);
                iosLoadingDialog.show();
            }
            // Zeroing the start time makes onRecordListLoaded choose the default start for the new
            // day.
            mPlayStartTime = 0;
            alarmMsgAdapter.getData().clear();
            alarmMsgAdapter.notifyDataSetChanged();
            timelineItems.clear();
            mViewBinding.idTimebar.setTimePaintingArray(timelineItems);
            mViewBinding.idTimebar.setCurrentSec(0);
            mViewModel.sendGetRecord((AppCompatActivity) getActivity(), mDevice, mCalenderSelect);
        }
    }

    /**
     * Wires controls that use alarmMsgAdapter and cardPlayerView, which setUpData creates, so it
     * needs setUpData to have run.
     */
    @Override
    public void initListener() {
        //时间轴滑动监听
        mViewBinding.idTimebar.setOnTimelineListener(new ACTimelineView.OnTimelineListener() {
            @Override
            public void onScrollToTime(String date, int num) {
                // Timeline scrolls arrive often; only the last one within the debounce window
                // leads to a seek.
                long timestampMs = offsetSecondsToTimestamp(num);
                debounceTimeBarSeek(timestampMs);
            }
        });
        mViewBinding.idTimebar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Prevent stale pending seeks from firing while user is touching timeline.
                        isPressTimeBar = true;
                        cancelPendingTimeBarSeek();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isPressTimeBar = false;
                        break;
                }
                // Returning false lets the timeline handle the touch itself for scrolling and
                // zooming.
                return false;
            }
        });
        mViewBinding.btnZoomOut.setOnClickListener(this::onZoomOutClick);
        mViewBinding.btnZoomIn.setOnClickListener(this::onZoomInClick);
        mViewBinding.btnPortraitShot.setOnClickListener(this::onShotClick);
        mViewBinding.btnPortraitRecord.setOnClickListener(this::onRecordClick);
        mViewBinding.btnPortraitMute.setOnClickListener(this::onMuteClick);
        mViewBinding.tvRecordDateChoice.setOnClickListener(this::onDateChoiceClick);
        // throttleFirst keeps only the first tap in each 500 ms window, so a fast double tap steps
        // the speed once.
        RxView.clicks(mViewBinding.btnChangeVideoSpeed)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mDevice.getStatus() != 1) {
                                    Toast.makeText(getActivity(), getString(R.string.offline), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (cardPlayerView.isReady()) {
                                    // Steps through mSpeedArray and wraps after the last entry,
                                    // e.g. 16x is followed by 1x.
                                    mPlaySpeedIndex++;
                                    if (mPlaySpeedIndex == mSpeedArray.length) {
                                        mPlaySpeedIndex = 0;
                                    }
                                    int speed = mSpeedArray[mPlaySpeedIndex];
                                    setPlayerSpeed(speed);
                                } else {
                                    Toast.makeText(getActivity(), "视频准备中，请稍等...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
        mViewBinding.btnStopSpeed.setOnClickListener(this::onSpeedResetClick);
        mViewBinding.tvPlaybackTime.setOnClickListener(this::onTimeTextClick);
        mViewBinding.ivLastDay.setOnClickListener(this::onLastDayClick);
        mViewBinding.ivNextDay.setOnClickListener(this::onNextDayClick);
        alarmMsgAdapter.setOnItemClick(this::onAlarmItemClick);
        // The listener is kept in showToolBarListener so initPlayer can reattach it after a
        // channel switch; it changes the control panel only in fullscreen.
        cardPlayerView.setShowToolBar(showToolBarListener = new LtPlaybackPlayerView.IShowToolBar() {
            @Override
            public void showToolBar(boolean show) {
                if (isFullScreen) {
                    mViewBinding.llPtzRootView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void clickPlayButton(boolean isVideoPlaying) {

            }
        });
    }

    private void showEmptyView(boolean isShow) {
        mViewBinding.emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void showToolbarView(boolean show) {

    }

    /**
     * Fullscreen hides the date row and alarm list, uses a half-transparent background and removes
     * the BELOW rule so controls lie over the video; otherwise they sit under the player.
     */
    private void showPtzView() {
        mViewBinding.idTimebar.invalidate();
        int dateSelectVis = isFullScreen ? View.GONE : View.VISIBLE;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.llControlRootView.getLayoutParams();
        LogUtils.dTag("ptz", "当前模式全屏：" + isFullScreen);
        mViewBinding.llPtzRootView.setVisibility(View.VISIBLE);
        mViewBinding.llDateSelect.setVisibility(dateSelectVis);
        if (isFullScreen) {
            mViewBinding.llAlarmRootView.setVisibility(View.GONE);
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal_alpha_half));
            layoutParams.addRule(RelativeLayout.BELOW, 0);
        } else {
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal));
            mViewBinding.llAlarmRootView.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.BELOW, mViewBinding.textureViewPlayer.getId());
        }
        mViewBinding.llControlRootView.setLayoutParams(layoutParams);
    }

    /**
     * Toggles the channel list; the adapter is rebuilt from the parent device's channels each
     * time.
     */
    public void clickNvrChannelTitle(View view) {
        if (mViewBinding.rvNvrChannelList.getVisibility() == View.VISIBLE) {
            mViewBinding.rvNvrChannelList.setVisibility(View.GONE);
        } else {
            mViewBinding.rvNvrChannelList.setVisibility(View.VISIBLE);
            bindData2RvList(mViewBinding.rvNvrChannelList);
        }
        bindData2RvList(mViewBinding.rvNvrChannelList);
    }

    /**
     * Each item shows name, channel number and channel state with a cached thumbnail, falling back
     * to the default live thumbnail when none is cached.
     */
    private void bindData2RvList(RecyclerView rvNvrChannelList) {
        BaseQuickAdapter<CommonDevice, QuickViewHolder> QuickViewHolderBaseQuickAdapter = new BaseQuickAdapter<CommonDevice, QuickViewHolder>() {
            @Override
            public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, CommonDevice item) {
                if (item == null) {
                    return;
                }
                // 加载图片与名字
                holder.setText(R.id.tvDeviceState, item.getNickName() + "-" + "CH" + item.getChannelNumber() + " " +
                        getStatusString(item.getChannelState()));
                Bitmap bitmap = VideoThumbCache.getDrawableFromMemCache(item);
                LogUtils.dTag(TAG, "子设备：" + item.getIotId());
                if (bitmap != null) {
                    LogUtils.dTag(TAG, "显示：" + bitmap);
                    holder.setImageBitmap(R.id.ivShotScreen, bitmap);
                } else {
                    holder.setImageBitmap(R.id.ivShotScreen,
                            VideoThumbCache.getDefaultDrawableFromMemCache("DEFAULT_LIVE_THUMB_TYPE"));
                }
            }

            @Override
            public QuickViewHolder onCreateViewHolder(@NonNull Context context, ViewGroup parent, int viewType) {
                return new QuickViewHolder(R.layout.item_pb_nvr_channel_select, parent);
            }


        };
        rvNvrChannelList.setAdapter(QuickViewHolderBaseQuickAdapter);
        CommonDevice parentDevice = mDevice.getParentDevice();
        // Without a parent device or channel list the list stays empty and has no click handler.
        if (parentDevice != null && parentDevice.getChannelList() != null) {
            List<CommonDevice> deviceList = covert(parentDevice.getChannelList());
            QuickViewHolderBaseQuickAdapter.submitList(deviceList);
            QuickViewHolderBaseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                onNvrChannelClick(deviceList, adapter, view, position);
            });
        }
    }

    /**
     * State 0 and 1 have their own texts; every other value shows the offline text.
     */
    public String getStatusString(int s) {
        if (s == 0) {
            return AppUtils.getApp().getString(R.string.no_device_add);
        } else if (s == 1) {
            return AppUtils.getApp().getString(R.string.lan_dev_online);
        }
        return AppUtils.getApp().getString(R.string.lan_dev_offline);
    }

    /**
     * Drops channels whose status is 0 and keeps every other one in the original order.
     */
    private List<CommonDevice> covert(ArrayList<CommonDevice> channelList) {
        ArrayList<CommonDevice> result = new ArrayList<>();
        for (int i = 0; i < channelList.size(); i++) {
            CommonDevice device = channelList.get(i);
            if (device.getStatus() == 0) {
                continue;
            } else {
                result.add(device);
                continue;
            }
        }
        return result;
    }

    /**
     * Hides the old scalable bar and moves the timeline to the offset of mStartTime, which is the
     * start of the played day.
     */
    private void initScaleTimeBar() {
        mViewBinding.scalableTimeBar.setVisibility(View.GONE);
        mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(mStartTime));
    }

    /**
     * Order matters: zone and capabilities first, then the day window from mCalenderSelect, then
     * the player, timeline and loading dialog that depend on them.
     */
    private void setUpData() {
        mDeviceTimeZone = DeviceTimeZoneUtil.getTimeZone(mDevice);

        simpleDateFormat.setTimeZone(mDeviceTimeZone);
        simpleDateFormatChoiceDate.setTimeZone(mDeviceTimeZone);

        isSupportPreConnectPb = AbilityConfig.isSupport(mDevice, "connpre");
        supportFallLocateRec = AbilityConfig.isSupport(mDevice, "sd_fallocate_rec");
        supportAlarmPushCloud = AbilityConfig.isSupport(mDevice, "alarm_push_cloud");
        initPortLayoutView();

        // Uses the current device-zone time unless a start time was passed, so the day shown is
        // the day of the requested playback.
        mCalenderSelect = Calendar.getInstance(mDeviceTimeZone);
        if (mPlayStartTime != 0) {
            mCalenderSelect.setTimeInMillis(mPlayStartTime);
        }

        alarmMsgAdapter = new AlarmMsgAdapter();
        alarmMsgAdapter.setTimeZone(mDeviceTimeZone);
        mViewBinding.lvAlarmList.setAdapter(alarmMsgAdapter);
        alarmMsgAdapter.setOnItemClick(this::onAlarmItemClick);
        initRecordTime(mCalenderSelect);
        AppUtils.keepScreenOn(getActivity(), true);
        initPlayer();
        initScaleTimeBar();
        initSomeView();
    }

    /**
     * Moves the timeline to the start point before playing so the bar does not first show the
     * previous position.
     */
    private void playRecord(Calendar calendar) {
        isPlayerLoadingFinished = false;
        mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(calendar.getTimeInMillis()));
        cardPlayerView.startPBPlay(calendar);
        startTimerTask();
    }

    /**
     * A user seek clears the user pause, resets speed display, restarts the timer and scrolls the
     * alarm list to the nearest alarm.
     */
    private void timeBarMoveByUser(long time) {
        isPauseByUser = false;
        resumePlayerByMoveTimeBar();
        Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
        calendar.setTimeInMillis(time);
        isPlayerLoadingFinished = false;
        startTimerTask();
        cardPlayerView.seekTo(calendar);
        showCurrentAlarmMsgPosition(time);
    }

    private void resumePlayerByMoveTimeBar() {
        cardPlayerView.getIvPlayState().setVisibility(View.GONE);
        cardPlayerView.resumePlayerView(false);
        //restore the play speed when move the timebar
        mPlaySpeedIndex = 0;
        mViewBinding.tvSpeedTips.setVisibility(View.GONE);
        mViewBinding.btnStopSpeed.setVisibility(View.GONE);
    }

    /**
     * Picks the alarm whose time is closest to the target; ties keep the earlier entry, e.g.
     * alarms at 10:00 and 10:05 with a target of 10:03 select the second.
     */
    private void showCurrentAlarmMsgPosition(long time) {
        if (alarmMsgAdapter != null) {
            List<AlarmRspData.DataDTO> dates = alarmMsgAdapter.getData();
            int index = -1;
            if (dates != null && dates.size() > 0) {
                index = 0;
                long minDiff = Math.abs(dates.get(0).getGmtCreate() - time);
                for (int i = 1; i < dates.size(); i++) {
                    long currentDiff = Math.abs(dates.get(i).getGmtCreate() - time);
                    if (currentDiff < minDiff) {
                        minDiff = currentDiff;
                        index = i;
                    }
                }
            }
            if (index != -1) {
                mViewBinding.lvAlarmList.scrollToPosition(index);
            }
        }
    }

    /**
     * Returns seconds after device-zone midnight of the played day; times before that midnight
     * give negative values.
     */
    private long toDayOffsetSeconds(long timestampMs) {
        return (timestampMs - getTimesMorning(mPlayYear, mPlayMonth, mPlayDay)) / 1000;
    }

    /**
     * Inverse of toDayOffsetSeconds, e.g. 5405 becomes midnight of the played day plus 5405000 ms.
     */
    private long offsetSecondsToTimestamp(long offsetSeconds) {
        return offsetSeconds * 1000 + getTimesMorning(mPlayYear, mPlayMonth, mPlayDay);
    }

    /**
     * Each call replaces the pending target and restarts the one-second wait.
     */
    private void debounceTimeBarSeek(long targetTimeMs) {
        mPendingSeekTimeMs = targetTimeMs;
        isTimeBarSeekPending = true;
        timeBarSeekDebounceHandler.removeCallbacksAndMessages(null);
        timeBarSeekDebounceHandler.postDelayed(this::applyDebouncedTimeBarSeek, TIME_BAR_SEEK_DEBOUNCE_MS);
    }

    /**
     * Clears the pending flag first so timerRun resumes updates even when the seek is dropped
     * because the bar is pressed or the fragment is detached.
     */
    private void applyDebouncedTimeBarSeek() {
        isTimeBarSeekPending = false;
        if (isPressTimeBar || !isAdded()) {
            return;
        }
        timeBarMoveByUser(mPendingSeekTimeMs);
    }

    private void cancelPendingTimeBarSeek() {
        timeBarSeekDebounceHandler.removeCallbacksAndMessages(null);
        isTimeBarSeekPending = false;
    }

    private void setPlayerSpeed(int speed) {
        cardPlayerView.pbSpeed(speed);
        // The tip shows e.g. ">> 4X"; at rate 1 both the tip and the reset button are hidden.
        cardPlayerView.tvSpeedTips.setText(String.format(">> %dX", speed));
        cardPlayerView.tvSpeedTips.setVisibility(View.VISIBLE);
        if (speed == 1) {
            cardPlayerView.tvSpeedTips.setVisibility(View.GONE);
            mViewBinding.btnStopSpeed.setVisibility(View.GONE);
        } else {
            cardPlayerView.tvSpeedTips.setVisibility(View.VISIBLE);
            mViewBinding.btnStopSpeed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Midnight of the given day in the device zone; monthOfYear is 1-based like mPlayMonth.
     */
    public long getTimesMorning(int year, int monthOfYear, int dayOfMonth) {
        return DateTimeUtil.getDateTimeMillisAt0Hour(year, monthOfYear, dayOfMonth, mDeviceTimeZone);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.dTag(TAG, "---------------onDestroyView-------------");
        // The stream is stopped and any recording finished before the player is released, then
        // every handler is cleared so no delayed callback touches the destroyed view.
        cardPlayerView.stopStream();
        if (isRecording) {
            stopRecord();
        }
        cardPlayerView.release();
        timerHandler.removeCallbacksAndMessages(null);
        cancelPendingTimeBarSeek();
        if (hideActionBarHandler != null) {
            hideActionBarHandler.removeCallbacksAndMessages(null);
        }
        if (speedHandler != null) {
            speedHandler.removeCallbacksAndMessages(null);
        }
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isHidden is static, so the flag is shared by all instances of this fragment and read by
        // timerRun.
        isHidden = hidden;
        if (hidden) {
            cardPlayerView.pbPause();
        } else {
            // Showing again resumes only if the user had not paused, which includes a pause at the
            // end of the last segment.
            if (!isPauseByUser) {
                cardPlayerView.getIvPlayState().setVisibility(View.GONE);
                cardPlayerView.pbResume();
            }
        }
    }

    @Override
    public void registerViewModelObserver() {
        LogUtils.dTag(TAG, "---------------registerViewModelObserver-------------");
        /*视频授权状态*/
        mViewModel.videoAuthorState.observe(this, (state) -> {
            onPlayStateChanged(state);
        });
        /*获取到录像文件列表的*/
        mViewModel.getPlaybackRecordListSuccess.observe(this, (recordBeans) -> {
            onRecordListLoaded(recordBeans);
        });
        /*seek结果*/
        mViewModel.videoSeekToState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer seekToSuccess) {
                LogUtils.dTag(TAG, "-------------seek到实际时间----播放状态：" + seekToSuccess);
            }
        });
        /*回播状态的*/
        mViewModel.videoPlayState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // State 1 restarts the timer so the position display resumes once data is flowing.
                if (state == 1) {
                    isPlayerLoadingFinished = true;
                    startTimerTask();
                }
            }
        });
        // 查询告警信息的结果
        mAlarmMsgViewModel.getAlarmEventListSuccess.observe(this, alarms -> {
            onAlarmListLoaded(alarms);
        });
        // 查询告警信息的失败
        mAlarmMsgViewModel.getAlarmEventListFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        cardPlayerView.isReady();
        if (!isHidden && !cardPlayerView.isReady()) {
            cardPlayerView.getIvPlayState().setVisibility(View.GONE);
            cardPlayerView.pbResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cardPlayerView.isReady();
        // A ready player is paused and marked as paused by the user.
        if (cardPlayerView.isReady()) {
            cardPlayerView.pbPause();
            cardPlayerView.setPauseByUser(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the shared static flag so a newly created view counts as visible.
        isHidden = false;
    }

    /**
     * Called by the host on fullscreen changes: portrait layout or landscape layout is applied,
     * the player is told the new mode, and the spacer is shown only in fullscreen.
     */
    public void onMyConfigurationChanged(@NonNull final boolean isFullScreen) {
        LogUtils.dTag("config", "onConfigurationChanged---------" + TAG);
        this.isFullScreen = isFullScreen;
        if (!this.isFullScreen) {
            initPortLayoutView();
            cardPlayerView.onPlayerOnSizeChange(getActivity(), this.isFullScreen);
            mViewBinding.viewSpace.setVisibility(View.GONE);
        } else if (this.isFullScreen) {
            initLandLayoutView();
            cardPlayerView.onPlayerOnSizeChange(getActivity(), this.isFullScreen);
            mViewBinding.viewSpace.setVisibility(View.VISIBLE);
        }
    }
}
