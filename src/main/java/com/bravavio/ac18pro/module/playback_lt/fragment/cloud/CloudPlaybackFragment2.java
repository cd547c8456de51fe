/*
 * Plays back one device's cloud recordings for a single day in the device's time zone, and draws
 * recorded segments and alarm events on one timeline counted in seconds from that day's midnight.
 * initData reads the arguments, fixes the day window from mStartTime to mEndTime, prepares the
 * player and asks the view model for the day's record list and alarms. The observers registered in
 * registerViewModelObserver then draw the timeline and pick the first play time. Timeline drags,
 * the time dialog, alarm clicks and end-of-segment callbacks all pass through timeBarMoveByUser or
 * seekToDeviceTime. seekToDeviceTime holds a target in mPendingInitialSeekMs until the player
 * reports ready. A one-second timer copies the player position onto the timeline, and the seek
 * markers stop it from showing stale positions while a seek takes effect.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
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

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.FragmentLtCloudPlaybackBinding;
import com.bravavio.ac18pro.module.alarm_msg.util.LTPushAlarmMsgCode;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.module.playback_lt.view.LtPlaybackCloudPlayerView;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.applikeysolutions.cosmocalendar.listeners.OnMonthChangeListener;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.model.Month;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smart.refresh.header.MaterialHeader;

import io.reactivex.rxjava3.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * @desc: 云存储公共录像回放界面
 */
public class CloudPlaybackFragment2 extends BaseFragment<FragmentLtCloudPlaybackBinding, CloudPlaybackViewModel2> {
    public static final String TAG = CloudPlaybackFragment2.class.getSimpleName();
    /**
     * Bundle keys that newInstance writes and initData reads back, so both sides must use the same
     * strings.
     */
    private static final String args_key_title = "title";
    private static final String args_key_device = "device";
    private static final String args_key_play_time = "play_time";
    //定时器的间隔
    private static final int TIMER_RATE = 1000;

    /**
     * Width in seconds of an alarm block when the event reports a duration of zero or less; for
     * example, an alarm at 10:00:00 with no duration is drawn from 10:00:00 to 10:01:00.
     */
    private static final int DEFAULT_ALARM_BLOCK_SEC = 60;

    /**
     * 当天无云录像时，延迟提示「该时间点没有云录像」的时间
     */
    private static final long EMPTY_RECORD_TIP_DELAY_MS = 1500L;

    /**
     * 跳转生效前，与跳转目标差距超过该值的进度视为旧进度并忽略
     */
    private static final long SEEK_MATCH_TOLERANCE_MS = 3000L;

    /**
     * 跳转 seek 后当前进度与目标差距 ≤ 本阈值时视为已对齐
     */
    private static final long SEEK_NEAR_TOLERANCE_MS = 2000L;

    /**
     * 时间轴触摸回调频繁，延迟合并后再执行跳转播放，避免重复 seek
     */
    private static final long TIME_BAR_SEEK_DEBOUNCE_MS = 1000L;

    /**
     * 拖动进度条后忽略定时器 UI 更新的最长时间
     */
    private static final long SEEK_SETTLE_TIMEOUT_MS = 8000L;

    /**
     * 录像日期相关日志标签
     */
    public static final String TAG_DAY = "tagDay";

    /**
     * Maps an alarm event type code to the character that ACTimelineView.getRecordType turns into
     * a timeline style. Two codes share 'M', and codes not listed fall back to the blank character
     * in getAlarmTimelineType.
     */
    private static final ArrayMap<Integer, Character> eventType2RecordTypeCharMap = new ArrayMap<>();

    static {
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

    /** videoPlayState value the player view posts once video frames arrive. */
    private static final int STATE_READY = 1;

    /**
     * Main-looper handler for the delayed auto-advance, the empty-record tip, the timer restart
     * after a seek and the resume seek after background. Day changes and onDestroyView remove
     * these runnables by identity.
     */
    final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Stops the auto-advance from being queued twice. onCloudPlayEnd sets it; it is cleared when
     * the runnable runs, on any jump, on a day change and in onDestroyView.
     */
    private boolean mAutoAdvanceScheduled = false;

    /**
     * 自动跳段延迟执行
     */
    private final Runnable mAutoAdvanceRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared first so that a later end-of-play callback can schedule again, even when
            // this run returns early.
            mAutoAdvanceScheduled = false;
            if (!isAdded() || isHidden) {
                return;
            }
            // Zero or less means neither the record list nor the player knows a later segment
            // before the day ends.
            long nextTime = findNextPlayTime();
            if (nextTime <= 0) {
                LogUtils.dTag(TAG, "云录像播放结束，当天已无下一段");
                return;
            }
            // A next start that is no more than one second past the last jump target counts as
            // already handled; for example, with a last target of 10:05:00.000, a next start of
            // 10:05:00.800 is skipped.
            if (nextTime <= mLastJumpTargetMs + 1000) {
                LogUtils.dTag(TAG, "云录像播放结束，下一段已处理过：" + nextTime);
                return;
            }
            LogUtils.dTag(TAG, "云录像播放结束，自动跳到下一段：" + DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", mDeviceTimeZone).format(new Date(nextTime)));
            jumpToTimeAndPlay(nextTime);
        }
    };

    /**
     * 计算下一段待播放的时间戳
     *
     * @return 0表示没有下一段，大于0表示有下一段
     */
    private long findNextPlayTime() {
        // Takes the last position the timer reported and falls back to the last seek target; both
        // hold epoch milliseconds. When both are zero nothing has played yet, so there is no next
        // segment.
        long currentSec = mLastPlayPositionMs > 0 ? mLastPlayPositionMs : mLastJumpTargetMs;
        if (currentSec <= 0) {
            return 0;
        }

        long nextSegmentStart = Long.MAX_VALUE;
        // Defaults to the current position, so if no record contains it, any record starting at or
        // after the current position qualifies.
        long currentSegmentEnd = currentSec;

        if (recordDataList != null) {
            // Finds the record that contains the current position, scaling its epoch-second bounds
            // to ms. For example, a current position of 10:05 inside 10:00–10:30 sets the end to
            // 10:30, so only records starting at 10:30 or later are candidates.
            for (PlayBackRecord.DataDTO.RecordListDTO record : recordDataList) {
                long startSec = record.getBeginTime().intValue() * 1000L;
                long endSec = record.getEndTime().intValue() * 1000L;
                if (currentSec >= startSec && currentSec <= endSec) {
                    currentSegmentEnd = endSec;
                    break;
                }
            }
            // Keeps the earliest record start that is at or after the current segment's end and
            // before the day's end.
            for (PlayBackRecord.DataDTO.RecordListDTO record : recordDataList) {
                long startSec = record.getBeginTime().intValue() * 1000L;
                if (startSec >= currentSegmentEnd && startSec < mEndTime) {
                    nextSegmentStart = Math.min(nextSegmentStart, startSec);
                }
            }
        }
        // The player's answer is read as seconds since mStartTime, and a negative value means it
        // knows no further period. For example, a position of 10:05:00 gives 36300, and a reply of
        // 37800 maps back to 10:30:00.
        int positionSec = (int) ((currentSec - mStartTime) / 1000);

        int soapNextStartSec = mViewBinding.textureViewPlayer.getNextCloudPeriodStartSec(positionSec);
        if (soapNextStartSec >= 0) {
            long soapNextStart = mStartTime + soapNextStartSec * 1000L;
            if (soapNextStart >= currentSegmentEnd && soapNextStart < mEndTime) {
                nextSegmentStart = Math.min(nextSegmentStart, soapNextStart);
            }
        }

        // Neither source gave a candidate, so playback ends for the day.
        if (nextSegmentStart == Long.MAX_VALUE) {
            return 0;
        }

        // A candidate at or before the current position would replay it, so it is moved one second
        // past; the result is dropped if that reaches the day's end.
        if (nextSegmentStart <= currentSec) {
            nextSegmentStart = currentSec + 1000L;
        }
        return nextSegmentStart < mEndTime ? nextSegmentStart : 0;
    }

    /**
     * 告警事件类型转时间轴类型
     */
    private int getAlarmTimelineType(Integer eventType) {
        // A null event type and an unmapped one both get the blank record type.
        if (eventType == null) {
            return ACTimelineView.getRecordType(' ');
        }
        Character recordType = eventType2RecordTypeCharMap.get(eventType);
        if (recordType == null) {
            return ACTimelineView.getRecordType(' ');
        }
        return ACTimelineView.getRecordType(recordType);
    }

    /**
     * 有云录像的日期（日历标记用）
     */
    private ConnectedDays mConnectedDays;

    private String mTitle;
    private CommonDevice mDevice;
    /**
     * mStartTime and mEndTime are the device-zone start of the played day and the end of its 24
     * hours, in epoch ms. Jumps, next-segment searches and the requested start time are all
     * checked against this window.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Requested start time, from the arguments or from an alarm on another day. It is used only
     * when it falls inside the current day's window, and playThisDayVideo and
     * resolveInitialPlayTime read it again after each record list arrives.
     */
    private long mPlayStartTime;
    /**
     * The played date in the device zone, with a 1-based month. toDayOffsetSeconds,
     * getDeviceDayOffset and the time dialog rebuild midnight from these three fields.
     */
    private int mPlayYear;
    private int mPlayMonth;
    private int mPlayDay;
    private long mDownCursorTimeValue;

    /**
     * The day being shown, passed to the player and the view model. queryTodayAlarmMsg and
     * showSelectDayRecord reassign it, and getCurrentPositionMs uses it to turn player time into a
     * timestamp.
     */
    private Calendar mCalenderSelect;

    /**
     * The list handed to the timeline, with record items first and then alarm items.
     * refreshTimeline rebuilds it from recordTimelineItems and alarmTimelineItems whenever either
     * one changes.
     */
    List<ACTimelineView.TimelineItem> timelineItems = new ArrayList<>();

    private final List<ACTimelineView.TimelineItem> recordTimelineItems = new ArrayList<>();

    private final List<ACTimelineView.TimelineItem> alarmTimelineItems = new ArrayList<>();

    private AlarmMsgAdapter alarmMsgAdapter;
    IosLoadingDialog iosLoadingDialog;

    /**
     * The last record list from the view model. findNextPlayTime and the delayed empty-record tip
     * both read it.
     */
    List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList = new ArrayList<>();
    private CalendarView calenderView;
    private boolean isRecording;
    private String recordVideoPath;

    /**
     * initData replaces this with the zone derived from the device. Every Calendar and formatter
     * here must use it so that day boundaries match the device's days.
     */
    private TimeZone mDeviceTimeZone = DeviceTimeZoneUtil.getTimeZone(8);

    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat simpleDateFormatChoiceDate;
    private int scaleValue = 100;

    /**
     * Builds the fragment with its arguments. A playTime of 0 means no requested start, so the
     * current day is shown from the first record in its list.
     */
    public static CloudPlaybackFragment2 newInstance(String title, CommonDevice device, long playTime) {
        Bundle args = new Bundle();
        args.putString(args_key_title, title);
        args.putSerializable(args_key_device, device);
        args.putLong(args_key_play_time, playTime);
        CloudPlaybackFragment2 fragment = new CloudPlaybackFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Class<CloudPlaybackViewModel2> getViewModel() {
        return CloudPlaybackViewModel2.class;
    }


    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_lt_cloud_playback;
    }

    private boolean isFullScreen = false;

    /**
     * Stores the full-screen flag before the layout helpers run, because showPtzView reads
     * isFullScreen to decide where the control bar goes and which panels are visible.
     */
    public void onMyConfigurationChanged(@NonNull boolean isFullScreen) {
        LogUtils.dTag("config", "onConfigurationChanged---------" + TAG);
        this.isFullScreen = isFullScreen;
        if (!isFullScreen) {
            //当前为竖屏，进行竖屏界面初始化
            initPortLayoutView();
            mViewBinding.textureViewPlayer.onScreenChangeFullScreen(getActivity(), false);
        } else {
            //当前为横屏，进行横屏界面初始化
            initLandLayoutView();
            mViewBinding.textureViewPlayer.onScreenChangeFullScreen(getActivity(), true);
        }
    }

    /**
     * Landscape: hides the status bar and stretches the player to fill its parent, with no top
     * margin.
     */
    private void initLandLayoutView() {
        isShowOperationActionBar = false;
        FragmentActivity activity = getActivity();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams layoutParams = mViewBinding.textureViewPlayer.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
        ((RelativeLayout.LayoutParams) layoutParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);
        showPtzView();
    }


    private boolean isShowOperationActionBar = true;

    private void initPortLayoutView() {
        // Drops any pending toolbar hide so it cannot act after the switch back to portrait.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        FragmentActivity activity = getActivity();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams layoutParams = mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        // Keeps the player at 16:9 of the screen width; for example, a 1080-pixel-wide screen
        // gives 1080 * 9 / 16 = 607 pixels after integer division.
        layoutParams.height = ScreenUtils.getScreenWidth(getActivity()) * 9 / 16;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);
        showPtzView();
    }


    /**
     * 是否隐藏
     */
    public static boolean isHidden = false;

    @Override
    public void initData() {
        // Reads the arguments that newInstance stored; mPlayStartTime keeps 0 when no start time
        // was given.
        Bundle arguments = getArguments();
        mTitle = arguments.getString(args_key_title);
        mDevice = (CommonDevice) arguments.getSerializable(args_key_device);
        mPlayStartTime = arguments.getLong(args_key_play_time);

        LogUtils.dTag(TAG, "-------initData---------");
        mViewBinding.refreshLayout.setEnableRefresh(true);
        mViewBinding.refreshLayout.setEnableLoadMore(false);
        MaterialHeader header = new MaterialHeader(getActivity());
        header.setColorSchemeColors(getResources().getColor(R.color.purple_500));
        mViewBinding.refreshLayout.setRefreshHeader(header);
        //设备时区
        mDeviceTimeZone = DeviceTimeZoneUtil.getTimeZone(mDevice);
        // Both formatters use the device zone, so the clock text and the date label show the
        // device's local time.
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(mDeviceTimeZone);
        simpleDateFormatChoiceDate = new SimpleDateFormat("yyyy/MM/dd");
        simpleDateFormatChoiceDate.setTimeZone(mDeviceTimeZone);

        LogUtils.dTag(TAG, "initData 手机时区=" + TimeZone.getDefault().getID() + ",设备时区=" + mDeviceTimeZone.getID() + "(偏移" + DeviceTimeZoneUtil.getOffsetHours(mDevice) + "小时)");

        alarmMsgAdapter = new AlarmMsgAdapter();
        alarmMsgAdapter.setTimeZone(mDeviceTimeZone);
        mViewBinding.lvAlarmList.setAdapter(alarmMsgAdapter);

        // Starts from today in the device zone, or from the day of the requested play time when
        // one was given.
        mCalenderSelect = Calendar.getInstance(mDeviceTimeZone);
        if (mPlayStartTime != 0) {
            mCalenderSelect.setTimeInMillis(mPlayStartTime);
        }
        // Sets mCalenderSelect and starts the refresh whose listener, registered below, requests
        // this day's alarm list.
        queryTodayAlarmMsg(mCalenderSelect);

        // Must run before initPlayer, which checks the requested time against mStartTime and
        // mEndTime, and it also creates timerHandler.
        initRecordTime(mCalenderSelect);


        AppUtils.keepScreenOn(getActivity(), true);

        initPlayer();

        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));

        if (iosLoadingDialog == null) {
            iosLoadingDialog = new IosLoadingDialog(getActivity());
        }
        // The loading dialog stays up until the record list arrives, the list request fails or the
        // player reports ready.
        iosLoadingDialog.show();

        //下拉刷新事件监听
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mViewModel.getCloudMessage(mDevice, mCalenderSelect);
        });


        //查询当天的云录像记录
        mViewModel.searchCloudRecordListByTime(mDevice, mCalenderSelect);
    }

    /**
     * Speeds the speed button cycles through. The index wraps back to 1x after the last entry, so
     * at 16x the next press returns to 1x.
     */
    private int[] mSpeedArray = new int[]{1, 2, 4, 8, 16};
    //控制播放倍速
    private Handler speedHandler = new Handler();
    //当前播放速度下标
    private int mPlaySpeedIndex = 0;

    /**
     * True while a finger is on the timeline. The timer then leaves the cursor alone, and a
     * debounced seek waits until the finger lifts.
     */
    private boolean isPressTimeBar = false;
    private Handler hideActionBarHandler = new Handler();

    /**
     * Follows the player's own pause button through clickPlayButton and the ready observer; while
     * it is true the timer skips its updates.
     */
    private boolean isTimeBarPause = false;
    /** 处于后台时停止播放，回到前台后自动恢复 */
    private boolean mPausedByBackground = false;
    /** 时间轴防抖 Handler，多次触摸仅执行最后一次 onScrollToTime */
    private final Handler timeBarSeekDebounceHandler = new Handler(Looper.getMainLooper());
    /** 时间轴拖动结束后待执行的跳转时间（ms） */
    private long mPendingSeekTimeMs = 0L;
    /** 是否已触发拖动但跳转尚未真正执行 */
    private boolean isTimeBarSeekPending = false;
    /** 视频未就绪时暂存的初始播放进度（ms），就绪后再 seek */
    long mPendingInitialSeekMs = 0L;
    /** 已调用 seekTo 后的目标进度（ms），开始播放前用于忽略旧进度的定时器更新 */
    private long mSeekTargetMs = 0L;
    /** 跳转后忽略旧进度的截止时间（SystemClock.uptimeMillis） */
    private long mSeekSettleDeadlineMs = 0L;
    /** 最后一次从播放器获取的 UI 进度（ms），供切后台重连后恢复播放位置 */
    private long mLastPlayPositionMs = 0L;
    /** 最后一次播放器 seek 的目标时间（ms），用于播放结束自动跳至下一段 */
    private long mLastJumpTargetMs = 0L;

    /**
     * Gives the player the day and a start position: the requested time if it lies inside the day,
     * otherwise 0. With 0, the start is chosen later by playThisDayVideo once the records arrive.
     */
    private void initPlayer() {
        initPortLayoutView();
        long first;
        if (mPlayStartTime > 0L && mPlayStartTime >= mStartTime && mPlayStartTime <= mEndTime) {
            first = mPlayStartTime;
        } else {
            first = 0;
        }
        mViewBinding.textureViewPlayer.prepare(mDevice, mCalenderSelect, mViewModel, first);

        // End of play leads into the auto-advance chain; resumePlaybackAndTimer sets this listener
        // again after it prepares the player again.
        mViewBinding.textureViewPlayer.setOnPlayEndListener(() -> onCloudPlayEnd());
        mViewBinding
                .textureViewPlayer
                .setGestureDetectListener(
                        new IGestureDetectListener() {
                            @Override
                            public void click(CommonDevice commonDevice) {
                                // A tap brings back the controls only in landscape.
                                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
                                    //竖屏，不处理
                                    return;
                                showPtzView();
                            }

                            @Override
                            public void doubleClick(CommonDevice commonDevice, float duration) {
                            }
                        });
    }

    /**
     * 将设备时区的日期转为本地时区当天 12:00:00.000 的日历，供日历控件使用。
     */
    private Calendar toUiCalendar(Calendar deviceDayStart) {
        // Built in the phone's default zone at noon, so the calendar widget, which works in local
        // days, shows the same date number. Noon leaves twelve hours of room, so the date fields
        // do not change when read in a local zone that differs from the device zone by a few
        // hours.
        Calendar uiDate = Calendar.getInstance();
        uiDate.clear();
        uiDate.set(
                deviceDayStart.get(Calendar.YEAR),
                deviceDayStart.get(Calendar.MONTH),
                deviceDayStart.get(Calendar.DAY_OF_MONTH),
                12, 0, 0);
        uiDate.set(Calendar.MILLISECOND, 0);
        return uiDate;
    }

    /**
     * Turns a device-zone instant into the calendar widget's noon timestamp for the same year,
     * month and day.
     */
    private long toUiDayTimestamp(long deviceDayMillis) {
        Calendar deviceDay = Calendar.getInstance(mDeviceTimeZone);
        deviceDay.setTimeInMillis(deviceDayMillis);
        return toUiCalendar(deviceDay).getTimeInMillis();
    }

    /**
     * Shows a month calendar with the played day selected and record days marked. When the user
     * swipes to another month, that month's record dates are requested, and the date-list observer
     * adds them to this open calendar.
     */
    private void showRecordDateChoiceDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_date_layout, null, false);
        calenderView = view.findViewById(R.id.calendar_view);
        //设置月传递方向（水平）
        calenderView.setCalendarOrientation(0);
        //清除上次绿色清空
        calenderView.clearConnectedDays();

        //设置当前日期为选中
        Day day = new Day(toUiCalendar(mCalenderSelect));
        int displayYear = mCalenderSelect.get(Calendar.YEAR);
        int displayMonth = mCalenderSelect.get(Calendar.MONTH);
        calenderView.getSelectionManager().toggleDay(day);

        calenderView.setOnMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void onMonthChanged(Month month) {
                Calendar day0 = month.getFirstDay().getCalendar();
                int year = day0.get(Calendar.YEAR);
                int mon = day0.get(Calendar.MONTH);
                mViewModel.loadCloudRecDate(mDevice, day0);
            }
        });

        // Marks the days already known from earlier date-list responses.
        if (mConnectedDays != null) {
            calenderView.addConnectedDays(mConnectedDays);
        }

        MessageDialog builder = MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.date_select), null, getString(R.string.ok), getString(R.string.cancel));
        builder.setCustomView(view);

        builder.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(com.kongzue.dialog.util.BaseDialog baseDialog, View v) {
                List<Calendar> selectedDates = calenderView.getSelectedDates();
                if (selectedDates.isEmpty()) {
                    return false;
                }
                Calendar selectDay = selectedDates.get(0);

                // Compares date fields in the local zone, the same zone the noon timestamps from
                // toUiDayTimestamp were built in.
                Iterator<Long> iterator = mConnectedDays != null ? mConnectedDays.getDays().iterator() : new TreeSet<Long>().iterator();
                //装配要比较的日期
                boolean isHasRecord = false;

                int yearParam = selectDay.get(Calendar.YEAR);
                int monthParam = selectDay.get(Calendar.MONTH);
                int dayParam = selectDay.get(Calendar.DAY_OF_MONTH);

                while (iterator.hasNext()) {
                    Long dayTs = iterator.next();
                    //装配TreeSet中的日期
                    Calendar tmpDate = Calendar.getInstance();
                    tmpDate.setTimeInMillis(dayTs);
                    int setYear = tmpDate.get(Calendar.YEAR);
                    int setMonth = tmpDate.get(Calendar.MONTH);
                    int setDay = tmpDate.get(Calendar.DAY_OF_MONTH);
                    if (setYear == yearParam && setMonth == monthParam && setDay == dayParam) {
                        isHasRecord = true;
                    }
                }

                // Both branches load the chosen day; a day without records only adds the toast. An
                // empty selection leaves the dialog without loading anything.
                if (isHasRecord) {
                    showSelectDayRecord(selectDay);
                } else {
                    showSelectDayRecord(selectDay);
                    ToastUtil.showShort(getResources().getString(R.string.no_video_stream));
                }
                return false;
            }
        });

    }

    /**
     * 初始化录像回放时间（仅作日历范围，不在此发起 seek）
     */
    private void initRecordTime(Calendar selectDate) {
        // The month is stored 1-based because DateTimeUtil and getTimesMorning take it that way;
        // showSelectDayRecord and getDeviceDayOffset subtract 1 before they call Calendar.set.
        mPlayYear = selectDate.get(Calendar.YEAR);
        mPlayMonth = selectDate.get(Calendar.MONTH) + 1;
        mPlayDay = selectDate.get(Calendar.DAY_OF_MONTH);

        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);


        // timerHandler is created here, so startTimerTask must not run before initData calls this
        // method.
        timerHandler = new Handler();
    }

    /**
     * 播放当天录像；无录像时延迟提示
     */
    private void playThisDayVideo(List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList) {
        // A non-empty list draws the segments, starts the timer and seeks, and cancels any pending
        // empty-record tip.
        if (recordDataList != null && !recordDataList.isEmpty()) {
            mUiHandler.removeCallbacks(mEmptyRecordTipRunnable);
            drawTimeBarSegment(recordDataList);
            startTimerTask();
            // A jump the user made while the list was loading takes priority over the computed
            // start, so only the timeline cursor is moved to it.
            if (mLastJumpTargetMs > 0) {
                LogUtils.dTag(TAG, "录像列表返回时用户已跳转过，跳过初始跳转：" + mLastJumpTargetMs);
                mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(mLastJumpTargetMs));
                mViewBinding.idTimebar.invalidate();
                return;
            }
            // Uses the requested time when a record covers it; see resolveInitialPlayTime for the
            // other cases.
            long currentTime = resolveInitialPlayTime(recordDataList);
            LogUtils.dTag(TAG, "playRecord mPlayStartTime=" + mPlayStartTime + ",currentTime=" + currentTime);
            mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(currentTime));
            seekToDeviceTime(currentTime);
        } else {
            // With no records, the whole day counts as seekable and the requested time is still
            // tried. The empty tip shows after 1.5 s only if nothing has started playing by then.
            mSeekMaxTimestamp = mEndTime;
            if (mPlayStartTime > 0 && mPlayStartTime >= mStartTime && mPlayStartTime <= mEndTime) {
                seekToDeviceTime(mPlayStartTime);
            }
            mUiHandler.removeCallbacks(mEmptyRecordTipRunnable);
            mUiHandler.postDelayed(mEmptyRecordTipRunnable, EMPTY_RECORD_TIP_DELAY_MS);
            refreshTimeline();
        }
        mViewBinding.idTimebar.invalidate();
    }

    /**
     * 初始播放时间：指定时间落在录像段内则用之，否则取其后最近一段的开始，默认第一段开始
     */
    private long resolveInitialPlayTime(List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList) {
        // Defaults to the list's first record. For example, with records 08:00–09:00 and
        // 10:00–11:00, a requested 08:30 plays at 08:30, a requested 09:30 plays at the next
        // start, 10:00, and a requested 11:30 falls back to 08:00.
        long playTime = recordDataList.get(0).getBeginTime().intValue() * 1000L;
        if (mPlayStartTime > 0L && mPlayStartTime >= mStartTime && mPlayStartTime <= mEndTime) {
            long nearestBegin = Long.MAX_VALUE;
            for (PlayBackRecord.DataDTO.RecordListDTO record : recordDataList) {
                long beginMs = record.getBeginTime().intValue() * 1000L;
                long endMs = record.getEndTime().intValue() * 1000L;
                if (mPlayStartTime >= beginMs && mPlayStartTime <= endMs) {
                    return mPlayStartTime;
                }
                if (beginMs > mPlayStartTime && beginMs < nearestBegin) {
                    nearestBegin = beginMs;
                }
            }
            if (nearestBegin != Long.MAX_VALUE) {
                playTime = nearestBegin;
            }
        }
        return playTime;
    }

    /**
     * 定时器的handler
     */
    private Handler timerHandler;
    /**
     * 定时刷新播放进度与时间轴
     */
    private final Runnable timerRun = new Runnable() {
        // Reposts itself every second; startTimerTask is the only entry point, and it keeps a
        // single chain running.
        @Override
        public void run() {
            // While the page is hidden, playback is paused by the user or the timeline button, or
            // the video is not ready, the timer keeps polling without touching the UI.
            if (isHidden || mViewBinding.textureViewPlayer.isPauseByUser() || !mViewBinding.textureViewPlayer.isVideoReady() || isTimeBarPause) {
                timerHandler.postDelayed(this, TIMER_RATE);
                return;
            }
            Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
            // Zero means the player has no position yet, so this tick is skipped.
            long currentTime = mViewBinding.textureViewPlayer.getCurrentPositionMs(mCalenderSelect);
            if (currentTime != 0) {
                LogUtils.dTag("timeBar", "---playRecord----timerRun:getCurrentPositionMs:" + currentTime);
                // End of the played day. Reaching it pauses playback and flags the pause as the
                // user's, so the following ticks stay idle.
                long endOfDayMs = DateTimeUtil.getDateTimeMillisNext24Hour(
                        mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
                calendar.setTimeInMillis(currentTime);
                long uiTime = calendar.getTimeInMillis();

                // During the settle window, any position more than 3 s from the seek target is
                // left over from before the seek and is dropped. For example, with a target of
                // 10:30:00, a reported 10:05:12 is ignored, while a reported 10:30:01 is accepted
                // and clears the target, which ends the window.
                if (isSeekSettling() && Math.abs(uiTime - mSeekTargetMs) > SEEK_MATCH_TOLERANCE_MS) {
                    LogUtils.dTag(TAG, "timerRun 忽略跳转生效前的旧进度：" + uiTime + "，跳转目标：" + mSeekTargetMs);
                } else {
                    mSeekTargetMs = 0;
                    mLastPlayPositionMs = uiTime;
                    if (uiTime >= endOfDayMs) {
                        mViewBinding.textureViewPlayer.pbPause();
                        mViewBinding.textureViewPlayer.setPauseByUser(true);
                    }
                    // The cursor and clock text follow playback only when the user is not
                    // dragging, no debounced seek is waiting and the player is not seeking, so the
                    // cursor does not jump back under the finger.
                    if (!isPressTimeBar && !isTimeBarSeekPending && !mViewBinding.textureViewPlayer.isSeekToIng()) {
                        mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(calendar.getTimeInMillis()));
                        mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(calendar.getTime()));
                    }
                }
            }
            timerHandler.postDelayed(this, TIMER_RATE);
        }
    };

    private long mMostBeginTime = 0;
    private long mMostEndTime = 0;

    /**
     * 画出24小时时间进度条每一段录像的片段
     * 关键判空：recordDataList为空就不能执行这个方法
     */
    private void drawTimeBarSegment(List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList) {
        // Rebuilds only the record part of the timeline; the alarm items are kept and merged back
        // in by refreshTimeline. The caller must pass a non-empty list, because the first and last
        // entries are read for the log.
        recordTimelineItems.clear();

        long dayStart = mStartTime;
        long dayEnd = mEndTime;

        PlayBackRecord.DataDTO.RecordListDTO first24 = recordDataList.get(0);
        PlayBackRecord.DataDTO.RecordListDTO last24 = recordDataList.get(recordDataList.size() - 1);
        long firstBegin = first24.getBeginTime().intValue() * 1000L;
        long lastEnd = last24.getEndTime().intValue() * 1000L;
        LogUtils.dTag(TAG_DAY, "drawTimeBarSegment: beginTimeAt0:" + dayStart + ",endTimeAt24:" + dayEnd
                + ",firstBeginTime:" + firstBegin + ",lastEndTime:" + lastEnd);

        long dayStartSec = mStartTime / 1000L;
        long lastEndSec = dayStartSec;
        for (int i = 0; i < recordDataList.size(); i++) {
            PlayBackRecord.DataDTO.RecordListDTO recordBean = recordDataList.get(i);
            // Records that end before this day's midnight are left out; both sides of the
            // comparison are epoch seconds.
            if (recordBean.getEndTime() < dayStartSec) {
                //对于出现时间比这一天还早的，忽略
                continue;
            }

            if (recordBean.getEndTime() > lastEndSec) {
                lastEndSec = recordBean.getEndTime();
            }
            long startMs = recordBean.getBeginTime().intValue() * 1000L;
            long endMs = recordBean.getEndTime().intValue() * 1000L;
            // Clips each record to the day, so a record that crosses midnight draws only its part
            // inside this day. For example, a record from 23:50 the day before to 00:20 is drawn
            // from 0 to 1200 seconds.
            if (startMs < dayStart) {
                startMs = dayStart;
            }
            if (endMs > dayEnd) {
                endMs = dayEnd;
            }

            ACTimelineView.TimelineItem timelineVideo = new ACTimelineView.TimelineItem();
            // Record type 1 or 2 is drawn with style 'F', and any other type with style 'A'.
            Character recordType = (recordBean.getType() == 1 || recordBean.getType() == 2) ? 'F' : 'A';
            timelineVideo.timeType = ACTimelineView.getRecordType(recordType);
            timelineVideo.startTime = toDayOffsetSeconds(startMs);
            timelineVideo.endTime = toDayOffsetSeconds(endMs);

            // Keeps the latest clipped end across all records as the seek limit.
            if (endMs > mSeekMaxTimestamp) {
                mSeekMaxTimestamp = endMs;
            }
            recordTimelineItems.add(timelineVideo);
        }

        refreshTimeline();
    }

    long mSeekMaxTimestamp = 0;

    /**
     * 时间戳转「当天 0 点起的秒数」，供 ACTimelineView 使用。
     */
    private long toDayOffsetSeconds(long timestampMs) {
        // For example, 10:05:00 device time on the played day returns 36300.
        return (timestampMs - getTimesMorning(mPlayYear, mPlayMonth, mPlayDay)) / 1000L;
    }

    /**
     * 时间轴秒数转绝对时间戳
     */
    private long offsetSecondsToTimestamp(long timelineSeconds) {
        // The inverse of toDayOffsetSeconds: timeline second 36300 maps back to 10:05:00 device
        // time on the played day.
        return timelineSeconds * 1000L + getTimesMorning(mPlayYear, mPlayMonth, mPlayDay);
    }

    /**
     * 录像绘制与告警数据共用同一秒轴。
     */
    private void refreshTimeline() {
        // Rebuilt from both parts each time, so an update to records or to alarms does not drop
        // the other's items.
        timelineItems.clear();
        timelineItems.addAll(recordTimelineItems);
        timelineItems.addAll(alarmTimelineItems);
        mViewBinding.idTimebar.setTimePaintingArray(timelineItems);
    }

    /**
     * 跳转到当天指定时间并播放（超出当天范围时取边界）
     */
    private void jumpToTimeAndPlay(long targetTs) {
        // Cancels any queued auto-advance so it cannot override this jump. The target is then
        // clamped: one before the day's start plays from midnight, and one after the end plays
        // from mEndTime.
        mUiHandler.removeCallbacks(mAutoAdvanceRunnable);
        mAutoAdvanceScheduled = false;
        if (targetTs < mStartTime) {
            targetTs = mStartTime;
        }
        if (targetTs > mEndTime) {
            targetTs = mEndTime;
        }
        mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(targetTs));
        timeBarMoveByUser(targetTs);
    }

    /**
     * 用户通过日历选择某一天云录像，跨天跳转
     */
    private void showSelectDayRecord(Calendar selectDate) {
        // The incoming Calendar may be in the local zone (from the date dialog) or in the device
        // zone; only its year, month and day fields are used to rebuild midnight in the device
        // zone.
        LogUtils.dTag(TAG, "用户选择了日期：" + selectDate.get(Calendar.YEAR) + "-" + selectDate.get(Calendar.MONTH));
        mPlayYear = selectDate.get(Calendar.YEAR);
        mPlayMonth = selectDate.get(Calendar.MONTH) + 1;
        mPlayDay = selectDate.get(Calendar.DAY_OF_MONTH);

        Calendar selectDay = Calendar.getInstance(mDeviceTimeZone);
        selectDay.clear();
        selectDay.set(mPlayYear, mPlayMonth - 1, mPlayDay, 0, 0, 0);
        selectDay.set(Calendar.MILLISECOND, 0);
        mCalenderSelect = selectDay;
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);

        mViewBinding.tvRecordDateChoice.setText("" + simpleDateFormatChoiceDate.format(new Date(mEndTime)));

        // Clears every position and seek marker of the old day, so none of them can drive a seek,
        // an auto-advance or a resume on the new day. mPlayStartTime is left as it is, so a time
        // set by an alarm click is picked up by resolveInitialPlayTime.
        mPendingInitialSeekMs = 0;
        mLastPlayPositionMs = 0;
        mLastJumpTargetMs = 0;
        mSeekTargetMs = 0;
        mAutoAdvanceScheduled = false;
        mUiHandler.removeCallbacks(mAutoAdvanceRunnable);
        mUiHandler.removeCallbacks(mEmptyRecordTipRunnable);
        mUiHandler.removeCallbacks(mResumeTimerAfterSeekRunnable);

        //切换日期重新打开播放窗口
        mViewBinding.textureViewPlayer.prepare(mDevice, mCalenderSelect, mViewModel);

        if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }

        // Empties the timeline and puts the cursor at midnight until the new records and alarms
        // arrive.
        recordTimelineItems.clear();
        alarmTimelineItems.clear();
        refreshTimeline();
        mViewBinding.idTimebar.setCurrentSec(0);
        mViewModel.searchCloudRecordListByTime(mDevice, mCalenderSelect);

        // Also sets mCalenderSelect again, to the same object, and refreshes the alarm list for
        // the new day.
        queryTodayAlarmMsg(selectDay);
    }

    private void setPlayerSpeed(int playSpeed) {
        mViewBinding.textureViewPlayer.pbSpeed(playSpeed);
    }


    @Override
    public void initListener() {
        // Scroll callbacks carry seconds since the played day's midnight; each one is turned into
        // a timestamp and passed through the debounce.
        mViewBinding.idTimebar.setOnTimelineListener(new ACTimelineView.OnTimelineListener() {
            @Override
            public void onScrollToTime(String time, int timeSeconds) {
                long timestampMs = offsetSecondsToTimestamp(timeSeconds);
                debounceTimeBarSeek(timestampMs);
            }
        });

        mViewBinding.idTimebar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch-down cancels any queued seek, so only the position reached after the last
                // release is used. Returning false lets the timeline's own scrolling still receive
                // the event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isPressTimeBar = true;
                        cancelPendingTimeBarSeek();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        isPressTimeBar = false;
                        break;
                }
                return false;
            }
        });

        mViewBinding.btnZoomOut.setOnClickListener(v -> mViewBinding.idTimebar.zoomOut());
        mViewBinding.btnZoomIn.setOnClickListener(v -> mViewBinding.idTimebar.zoomIn());

        mViewBinding.btnPortraitShot.setOnClickListener(v -> {
            if (!mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
            // The snapshot is taken only after storage permission is granted and the picture
            // folder exists. If permission is denied, a dialog offers to open the app's system
            // settings page.
            XXPermissions.with(getActivity())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request((permissions, allGranted) -> {
                        if (allGranted) {
                            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                                String shotPath = DCIM_Util.getNowPicFilePath();
                                mViewBinding.textureViewPlayer.snapShotToFile(shotPath);
                                Toast.makeText(getActivity(), getString(R.string.screenshot_success), Toast.LENGTH_SHORT).show();
                                SaveUtils.saveImgFileToAlbum(getContext(), shotPath);
                                // Tells other screens about the new picture file through the event
                                // bus.
                                EventBusManager.postScreenshot(shotPath);
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.screenshot_failed), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            TipDialogs.showQuestionDialog((AppCompatActivity) getActivity(),
                                    getString(R.string.friendly_tips),
                                    getString(R.string.need_open_file_permission),
                                    getString(R.string.go_open), (dialog, which) -> {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    },
                                    getString(R.string.cancel), (dialog, which) -> {
                                        dialog.dismiss();
                                        ToastUtil.showShort(getString(R.string.need_open_file_permission));
                                    });
                        }
                    });
        });

        mViewBinding.btnPortraitRecord.setOnClickListener(v -> {
            if (!mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
            // The button toggles: a second press stops the recording and saves it.
            if (isRecording) {
                stopRecord();
            } else {
                XXPermissions.with(getActivity())
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .request((permissions, allGranted) -> {
                            if (allGranted) {
                                startRecord();
                            } else {
                                TipDialogs.showQuestionDialog((AppCompatActivity) getActivity(),
                                        getString(R.string.friendly_tips),
                                        getString(R.string.need_open_file_permission),
                                        getString(R.string.go_open), (dialog, which) -> {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }, getString(R.string.cancel), (dialog, which) -> {
                                            dialog.dismiss();
                                            ToastUtil.showShort(getString(R.string.need_open_file_permission));
                                        });
                            }
                        });
            }
        });

        mViewBinding.btnPortraitMute.setOnClickListener(v -> {
            if (!mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
            // The icon is swapped before the mute state changes, so it always shows the state the
            // player is about to enter.
            if (mViewBinding.textureViewPlayer.isMute()) {
                mViewBinding.btnPortraitMute.setImageResource(R.drawable.btn_sound_enable_icon);
                mViewBinding.textureViewPlayer.mute(false);
            } else {
                mViewBinding.btnPortraitMute.setImageResource(R.drawable.btn_sound_disable_icon);
                mViewBinding.textureViewPlayer.mute(true);
            }
        });
        mViewBinding.textureViewPlayer.setOnClickListener(view -> {
            if (isFullScreen)
                showPtzView();
        });


        mViewBinding.tvRecordDateChoice.setOnClickListener(v -> {
            showRecordDateChoiceDialog();
        });


        // Clicks are throttled to one per 500 ms. Each accepted click moves to the next speed only
        // when the video is ready; for example, index 4 (16x) wraps to index 0 (1x).
        RxView.clicks(mViewBinding.btnPortraitDateChoice)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mViewBinding.textureViewPlayer.isVideoReady()) {
                                    mPlaySpeedIndex++;
                                    if (mPlaySpeedIndex == mSpeedArray.length) {
                                        mPlaySpeedIndex = 0;
                                    }
                                    int playSpeed = mSpeedArray[mPlaySpeedIndex];
                                    setPlayerSpeed(playSpeed);
                                }
                            }
                        });

                    }
                });
        // Resets the speed to 1x and hides the player's state icon.
        mViewBinding.btnStopSpeed.setOnClickListener(v -> {
            mPlaySpeedIndex = 0;
            mViewBinding.textureViewPlayer.getIvPlayState().setVisibility(View.GONE);
            int playSpeed = mSpeedArray[mPlaySpeedIndex];
            setPlayerSpeed(playSpeed);
        });


        // Opens the time picker filled in from the clock text, which simpleDateFormat writes as
        // HH:mm:ss. The chosen time is combined with the played day in the device zone and then
        // jumped to.
        mViewBinding.tvPlaybackTime.setOnClickListener(v -> {
            String timeText = mViewBinding.tvPlaybackTime.getText().toString();
            String[] hms = timeText.split(":");
            int mHour = Integer.parseInt(hms[0]);
            int mMinute = Integer.parseInt(hms[1]);
            int mSecond = Integer.parseInt(hms[2]);
            new TimeDialog.Builder(getActivity())
                    // 设置时
                    .setHour(mHour)
                    // 设置分
                    .setMinute(mMinute)
                    // 设置秒
                    .setSecond(mSecond)
                    // 设置监听
                    .setListener((dialog, hour, minute, second) -> {
                        Calendar selectDay = Calendar.getInstance(mDeviceTimeZone);
                        selectDay.clear();
                        selectDay.set(mPlayYear, mPlayMonth - 1, mPlayDay, hour, minute, second);
                        selectDay.set(Calendar.MILLISECOND, 0);
                        jumpToTimeAndPlay(selectDay.getTimeInMillis());
                        dialog.dismiss();
                    })
                    // 设置标题
                    .setTitle(getString(R.string.time_title))
                    // 确定按钮文本
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });
        // The previous and next day are computed in the device zone from the played date, then
        // loaded the same way as a calendar pick.
        mViewBinding.ivLastDay.setOnClickListener(v -> {
            Calendar lastDate = getDeviceDayOffset(-1);
            showSelectDayRecord(lastDate);
        });
        mViewBinding.ivNextDay.setOnClickListener(v -> {
            Calendar nextDate = getDeviceDayOffset(1);
            showSelectDayRecord(nextDate);
        });

        // The alarm's date is read in the device zone and compared with the played date.
        alarmMsgAdapter.setOnItemClick((view, position, bean) -> {
            Calendar alarmCalendar = Calendar.getInstance(mDeviceTimeZone);
            alarmCalendar.setTimeInMillis(bean.getGmtCreate());
            int alarmYear = alarmCalendar.get(Calendar.YEAR);
            int alarmMonth = alarmCalendar.get(Calendar.MONTH) + 1;
            int alarmDay = alarmCalendar.get(Calendar.DAY_OF_MONTH);

            LogUtils.dTag("alarm", "-playYear:" + mPlayYear + ",-playMonth:" + mPlayMonth + ",-playDay:" + mPlayDay);
            LogUtils.dTag("alarm", "playYear:" + alarmYear + ",playMonth:" + alarmMonth + ",playDay:" + alarmDay);


            if (mPlayYear == alarmYear && mPlayMonth == alarmMonth && mPlayDay == alarmDay) {
                long alarmTimeLong = alarmCalendar.getTimeInMillis();
                // Playback starts 5 s before an alarm on the played day. If that moves into the
                // previous day, it starts at this day's midnight instead; for example, an alarm at
                // 00:00:03 would give 23:59:58 of the day before, so 00:00:00 is used.
                long playTime = alarmTimeLong - 5000;
                Calendar playCalendar = Calendar.getInstance(mDeviceTimeZone);
                playCalendar.setTimeInMillis(playTime);
                if (playCalendar.get(Calendar.YEAR) != alarmYear
                        || playCalendar.get(Calendar.MONTH) + 1 != alarmMonth
                        || playCalendar.get(Calendar.DAY_OF_MONTH) != alarmDay) {
                    playCalendar.set(alarmYear, alarmMonth - 1, alarmDay, 0, 0, 0);
                    playCalendar.set(Calendar.MILLISECOND, 0);
                    playTime = playCalendar.getTimeInMillis();
                }
                LogUtils.dTag(TAG, "onItemClick alarmTime:" + alarmTimeLong + ",playTime:" + playTime);
                // Clears the user pause so that the jump starts playing.
                mViewBinding.textureViewPlayer.setPauseByUser(false);
                jumpToTimeAndPlay(playTime);
            } else {
                // For an alarm on another day, the user is asked first. On confirm, the alarm time
                // becomes the requested start, so once the new day's list arrives
                // resolveInitialPlayTime plays from it.
                MessageDialog.show((AppCompatActivity) getActivity(),
                        getString(R.string.friendly_tips),
                        getString(R.string.go_this_day_show_alarm_msg, alarmYear + "", alarmMonth + "", alarmDay + ""),
                        getString(R.string.ok),
                        getString(R.string.cancel))
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            baseDialog.doDismiss();
                            //保存，等加载完成后直接定位到这
                            mPlayStartTime = bean.getGmtCreate();
                            showSelectDayRecord(alarmCalendar);
                            return false;
                        })
                        .setOnCancelButtonClickListener((baseDialog, v) -> {
                            baseDialog.doDismiss();
                            return false;
                        });
            }
        });

        mViewBinding.textureViewPlayer.setShowToolBar(new LtPlaybackCloudPlayerView.IShowToolBar() {

            @Override
            public void showToolBar(boolean isShow) {
                // The player's show or hide request for the controls applies only in full screen.
                if (isFullScreen)
                    mViewBinding.llPtzRootView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }

            @Override
            public void clickPlayButton(boolean isClick) {
                // Player's play button: true pauses timeline updates, and false also clears the
                // user-pause flag, so the timer and the resume logic treat playback as running.
                isTimeBarPause = isClick;
                if (!isTimeBarPause) {
                    mViewBinding.textureViewPlayer.setPauseByUser(false);
                }
            }
        });
    }

    /**
     * 时间轴滑动后防抖执行跳转，避免触摸多次 onScrollToTime 重复 seek
     */
    private void debounceTimeBarSeek(long seekTimeMs) {
        // Each call replaces the pending target and restarts the 1 s delay, so only the last
        // scroll position seeks. For example, callbacks at 0, 300 and 700 ms lead to one seek at
        // 1700 ms. If the finger is still down when the delay ends, the target is dropped.
        mPendingSeekTimeMs = seekTimeMs;
        isTimeBarSeekPending = true;
        timeBarSeekDebounceHandler.removeCallbacksAndMessages(null);
        timeBarSeekDebounceHandler.postDelayed(() -> {
            isTimeBarSeekPending = false;
            if (!isPressTimeBar && isAdded()) {
                timeBarMoveByUser(mPendingSeekTimeMs);
            }
        }, TIME_BAR_SEEK_DEBOUNCE_MS);
    }

    /**
     * 取消尚未执行的时间轴跳转（用户重新开始触摸时间轴时）
     */
    private void cancelPendingTimeBarSeek() {
        // Removes every message on this handler, which carries only the debounced seek.
        timeBarSeekDebounceHandler.removeCallbacksAndMessages(null);
        isTimeBarSeekPending = false;
    }

    /**
     * 手动定位到指定时间播放
     */
    private void timeBarMoveByUser(long seekTimeMs) {
        // All manual jumps pass through here. It records the target for auto-advance and resume,
        // clears the pause flags, seeks, scrolls the alarm list to the nearest alarm and restarts
        // the timer.
        LogUtils.dTag(TAG, "timeBarMoveByUser:" + seekTimeMs);
        isTimeBarPause = false;
        // Set before the seek, so findNextPlayTime and resume have a position even when the seek
        // is only held until the player is ready.
        mLastJumpTargetMs = seekTimeMs;
        resumePlayerByMoveTimeBar();
        seekToDeviceTime(seekTimeMs);
        mViewBinding.textureViewPlayer.setPauseByUser(false);
        showCurrentAlarmMsgPosition(seekTimeMs);
        startTimerTask();
    }

    /**
     * 拖动时间轴后恢复播放器状态并重置倍速
     */
    private void resumePlayerByMoveTimeBar() {
        // Hides the state icon, the speed hint and the stop-speed button together with the speed
        // index reset.
        mViewBinding.textureViewPlayer.getIvPlayState().setVisibility(View.GONE);
        mViewBinding.textureViewPlayer.resumePlayerView(false);
        mPlaySpeedIndex = 0;
        mViewBinding.tvSpeedTips.setVisibility(View.GONE);
        mViewBinding.btnStopSpeed.setVisibility(View.GONE);
    }


    private void showEmptyView(boolean isShow) {
        mViewBinding.emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设备时区内某天 0 点对应的 timestamp
     */
    public long getTimesMorning(int year, int month, int day) {
        // month is 1-based here, as stored in mPlayMonth.
        return DateTimeUtil.getDateTimeMillisAt0Hour(year, month, day, mDeviceTimeZone);
    }

    /**
     * 查询所选日期的告警消息（触发下拉刷新）
     */
    private void queryTodayAlarmMsg(Calendar calendar) {
        // Stores the day so that the refresh listener's getCloudMessage call queries it, then
        // starts that refresh.
        mCalenderSelect = calendar;
        mViewBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void registerViewModelObserver() {
        // The seek limit is worked out again from the new list, and playThisDayVideo then draws
        // the segments and chooses the start.
        mViewModel.getRecordListSuccess.observe(this, data -> {
            mSeekMaxTimestamp = 0;
            recordDataList = data.getData().getRecordList();
            recordTimelineItems.clear();

            LogUtils.dTag(TAG, "时间轴：" + mStartTime + " to " + mEndTime);
            // Puts the cursor at midnight, since mStartTime is the day's own start.
            mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(mStartTime));

            playThisDayVideo(recordDataList);
            if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }
        });

        mViewModel.getRecordListFailed.observe(this, msg -> {
            ToastUtil.showShort(getString(R.string.get_playback_list_failed, msg));
            if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }
        });

        /**
         * 不论接口成功还是失败，都确保显示列表或者暂无信息
         */
        mViewModel.getAlarmEventListSuccess.observe(this, data -> {
            // Missing or empty data clears the list and the alarm part of the timeline. In both
            // branches the refresh indicator is finished at the end.
            if (null == data || null == data.getData() || data.getData().size() <= 0) {
                alarmMsgAdapter.setData(new ArrayList<>());
                alarmTimelineItems.clear();
                refreshTimeline();
                showEmptyView(true);
            } else {
                //拿到结果不为空，更新列表
                alarmMsgAdapter.setTimeZone(mDeviceTimeZone);
                alarmMsgAdapter.setData(data.getData());

                showEmptyView(false);
                List<AlarmRspData.DataDTO> alarmDataList = data.getData();
                alarmTimelineItems.clear();
                for (int i = 0; i < alarmDataList.size(); i++) {
                    AlarmRspData.DataDTO alarmData = alarmDataList.get(i);
                    long alarmTimeMs = alarmData.getGmtCreate();
                    // Duration is in seconds; for example, an alarm at 14:00:00 with duration 0
                    // gets 60 s and spans 50400 to 50460 on the timeline.
                    int duration = alarmData.getDuration();
                    if (duration <= 0) {
                        duration = DEFAULT_ALARM_BLOCK_SEC;
                    }
                    long endTimeMs = alarmTimeMs + duration * 1000L;
                    ACTimelineView.TimelineItem timelineItem = new ACTimelineView.TimelineItem();
                    timelineItem.startTime = toDayOffsetSeconds(alarmTimeMs);
                    timelineItem.endTime = toDayOffsetSeconds(endTimeMs);
                    // The timeline style comes from the shared alarm-code helper, not from the
                    // local map.
                    timelineItem.timeType = LTPushAlarmMsgCode.getAlarmTimelineType(alarmData.getEventType());
                    alarmTimelineItems.add(timelineItem);
                }
                refreshTimeline();
            }

            mViewBinding.refreshLayout.finishRefresh();
        });
        mViewModel.getAlarmEventListFailed.observe(this, data -> {
            //包括联网失败、后台失败
            ToastUtil.showShort(getString(R.string.alarm_msg_get_failed, data));
            // Alarms already shown are kept on failure; the empty view appears only when the list
            // holds nothing.
            if (alarmMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
            mViewBinding.refreshLayout.finishRefresh();
        });

        mViewModel.getAlarmDateListFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                LogUtils.dTag(TAG, "getAlarmDateListFailed:" + s);
            }
        });
        mViewModel.getAlarmDateListSuccess.observe(this, new Observer<Set<Long>>() {
            @Override
            public void onChanged(Set<Long> set) {
                // Each device-day timestamp becomes the local noon timestamp that the calendar
                // compares against. The result is merged into mConnectedDays, so days from earlier
                // months stay marked, and it is pushed to the calendar if the dialog has created
                // one.
                if (null == set) {
                    return;
                }
                TreeSet<Long> connectedDays = new TreeSet<>();
                //云录像是设备时区天日界；日历网格与 isDaySelected 均用本地日历日。
                for (Long deviceDay : set) {
                    if (deviceDay == null) {
                        continue;
                    }
                    connectedDays.add(toUiDayTimestamp(deviceDay));
                }
                if (mConnectedDays == null) {
                    // The same colour is used for all three connected-day colours.
                    int color = getResources().getColor(R.color.rec_date_color);
                    mConnectedDays = new ConnectedDays(connectedDays, color, color, color);
                } else {
                    mConnectedDays.getDays().addAll(connectedDays);
                }
                if (calenderView != null) {
                    calenderView.addConnectedDays(mConnectedDays);
                    calenderView.requestLayout();
                }
            }
        });

        mViewModel.videoPlayState.observe(this, state -> {
            // Only the ready state is handled, and only while the fragment is attached and
            // visible.
            if (state == null || isHidden || !isAdded()) {
                return;
            }
            switch (state) {
                case STATE_READY:
                    if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                        iosLoadingDialog.dismiss();
                    }
                    // It dismisses loading first. While the user is dragging or playback is paused
                    // for background, the held seek and the resume wait.
                    if (isPressTimeBar || mPausedByBackground) {
                        return;
                    }
                    // Applies a seek held while the player was not ready.
                    if (mPendingInitialSeekMs > 0) {
                        seekToDeviceTime(mPendingInitialSeekMs);
                    }
                    boolean r = mViewBinding.textureViewPlayer.isPauseByUser();
                    boolean p = mViewBinding.textureViewPlayer.isPause();
                    // Keeps the timeline-pause flag in line with the player, then resumes playback
                    // that is paused but not by the user.
                    isTimeBarPause = p;
                    if (!r && p && !mPausedByBackground) {
                        mViewBinding.textureViewPlayer.pbResume();
                        mViewBinding.idTimebar.invalidate();
                        startTimerTask();
                    }
                    break;
            }
        });

        mViewModel.videoSeekToState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer isSuccess) {
                // 1 means the seek took effect. The markers are cleared and the timer restarts 100
                // ms later through a runnable that can be removed. Any other value shows the empty
                // toast and moves the cursor back to the player's actual position.
                if (isSuccess == null) {
                    return;
                }
                if (isSuccess == 1) {
                    LogUtils.dTag(TAG, "跳转成功，稍后恢复时间轴刷新");
                    mSeekTargetMs = 0;
                    isTimeBarSeekPending = false;
                    mUiHandler.removeCallbacks(mResumeTimerAfterSeekRunnable);
                    mUiHandler.postDelayed(mResumeTimerAfterSeekRunnable, 100L);
                } else {
                    LogUtils.dTag(TAG, "跳转失败，该时间点可能没有云录像");
                    mSeekTargetMs = 0;
                    isTimeBarSeekPending = false;
                    ToastUtil.showShort(getString(R.string.palyback_video_empty));
                    long uiTime = mViewBinding.textureViewPlayer.getCurrentPositionMs(mCalenderSelect);
                    if (uiTime > 0) {
                        mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(uiTime));
                        mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(new Date(uiTime)));
                    }
                    startTimerTask();
                }
            }
        });
    }

    /**
     * seek 完成后延迟恢复定时器
     */
    private final Runnable mResumeTimerAfterSeekRunnable = new Runnable() {
        @Override
        public void run() {
            // The fragment may be gone when the delay ends.
            if (!isAdded() || mViewBinding == null) {
                return;
            }
            startTimerTask();
        }
    };

    /** 当天无录像且视频未就绪时延迟 Toast */
    final Runnable mEmptyRecordTipRunnable = new Runnable() {
        @Override
        public void run() {
            // Checks run at fire time, after the 1.5 s delay.
            if (!isAdded() || mViewBinding == null) {
                return;
            }
            // The tip is dropped if records arrived or playback started during the delay.
            if (recordDataList != null && !recordDataList.isEmpty()) {
                return;
            }
            if (mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
            ToastUtil.showShort(getString(R.string.palyback_video_empty));
        }
    };

    /** 是否处于跳转生效前的等待期 */
    private boolean isSeekSettling() {
        // Needs both a live target and an unexpired deadline; the 8 s deadline limits how long a
        // seek that never reports back can block the timer. For example, a seek at uptime 100000
        // settles until 108000.
        return mSeekTargetMs > 0 && SystemClock.uptimeMillis() < mSeekSettleDeadlineMs;
    }

    /**
     * 播放结束回调：延迟自动跳到下一段录像；跳转过程中的回调忽略。
     */
    private void onCloudPlayEnd() {
        // An end reported while a seek is settling or running belongs to the old position and is
        // ignored. Otherwise the advance runs once, after 300 ms.
        if (!isAdded() || isHidden || mAutoAdvanceScheduled) {
            return;
        }
        if (isSeekSettling() || mViewBinding.textureViewPlayer.isSeekToIng()) {
            LogUtils.dTag(TAG, "跳转过程中收到播放结束回调，忽略");
            return;
        }
        mAutoAdvanceScheduled = true;
        mUiHandler.postDelayed(mAutoAdvanceRunnable, 300L);
    }

    /**
     * Removing all messages first keeps a single timer chain alive, because timerRun reposts
     * itself every second.
     */
    final void startTimerTask() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRun, TIMER_RATE);
    }

    /**
     * @Description:开始录像
     */
    private void startRecord() {
        //判断目录是否存在，不存在先创建，保证不会因为目录不存在导致录像失败
        if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir())) {
            // The icon switches to recording, and the flag is set only once the output folder
            // exists.
            mViewBinding.btnPortraitRecord.setImageResource(R.drawable.btn_rec_ing_white);
            recordVideoPath = DCIM_Util.getNowVideoFilePath();
            mViewBinding.textureViewPlayer.startRecordingContent(recordVideoPath);
            isRecording = true;
        } else {
            ToastUtil.showShort(getString(R.string.record_failed));
            isRecording = false;
        }
    }

    /**
     * @Description:停止录像
     */
    private void stopRecord() {
        // Posts an empty path on the event bus, then saves the file to the album when a path was
        // recorded.
        mViewBinding.textureViewPlayer.stopRecordingContent();
        isRecording = false;
        mViewBinding.btnPortraitRecord.setImageResource(R.drawable.btn_rec_white);
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        EventBusManager.postScreenshot("");
        if (!TextUtils.isEmpty(recordVideoPath)) {
            SaveUtils.saveVideoToAlbum(getContext(), recordVideoPath);
        }
    }

    private void showToolbarView(boolean isShow) {
    }

    /**
     * In full screen the control bar overlays the bottom of the player with a half-transparent
     * background, and the alarm list and date row are hidden. In portrait the bar sits below the
     * player. Passing 0 to addRule removes the other rule.
     */
    private void showPtzView() {
        mViewBinding.idTimebar.invalidate();
        int bottomHeightSelectVisibility = isFullScreen ? View.GONE : View.VISIBLE;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBinding.llControlRootView.getLayoutParams();
        LogUtils.dTag("ptz", "当前模式全屏：" + isFullScreen);

        mViewBinding.llPtzRootView.setVisibility(View.VISIBLE);
        mViewBinding.llDateSelect.setVisibility(bottomHeightSelectVisibility);
        if (isFullScreen) {
            mViewBinding.llAlarmRootView.setVisibility(View.GONE);
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal_alpha_half));
            params.addRule(RelativeLayout.BELOW, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        } else {
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal));
            mViewBinding.llAlarmRootView.setVisibility(View.VISIBLE);
            params.addRule(RelativeLayout.BELOW, mViewBinding.textureViewPlayer.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }
        mViewBinding.llControlRootView.setLayoutParams(params);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.dTag(TAG, "---------onHiddenChanged:" + hidden);
        // isHidden is static, so one value is shared by every instance of this class; the timer,
        // the auto-advance and the ready observer read it to stay idle while hidden.
        isHidden = hidden;
        if (hidden) {
            // When hidden the player is paused for background; when shown again the same resume
            // path as onStart runs.
            mViewBinding.textureViewPlayer.pauseForBackground();
        } else {
            resumePlaybackAndTimer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mViewBinding.textureViewPlayer.isVideoReady();
        mViewBinding.textureViewPlayer.isPauseByUser();
        // Resumes only when the page is visible; onHiddenChanged handles the hidden case.
        if (!isHidden) {
            resumePlaybackAndTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mViewBinding.textureViewPlayer.isVideoReady();
        // Only playback that was running when the page left the foreground is flagged for
        // auto-resume. It is then marked as paused by the user, so the timer and ready observer
        // stay idle until resumePlaybackAndTimer clears the flag.
        if (mViewBinding.textureViewPlayer.isVideoReady()) {
            //仅在非用户暂停时标记为后台暂停，回到前台后自动恢复
            mPausedByBackground = !mViewBinding.textureViewPlayer.isPauseByUser();
            mViewBinding.textureViewPlayer.pauseForBackground();
            mViewBinding.textureViewPlayer.setPauseByUser(true);
        } else {
            mPausedByBackground = false;
        }
    }

    /**
     * 恢复录像播放与时间轴定时器（Tab 可见、页面回到前台时调用）。
     */
    private void resumePlaybackAndTimer() {
        if (!isAdded() || mViewBinding == null) {
            return;
        }
        // Read and cleared together, so one resume uses up the flag.
        boolean wasPausedByBackground = mPausedByBackground;
        mPausedByBackground = false;

        // A pause the user made before leaving the foreground is kept.
        if (mViewBinding.textureViewPlayer.isPauseByUser() && !wasPausedByBackground) {
            return;
        }
        isTimeBarPause = false;
        isPressTimeBar = false;
        cancelPendingTimeBarSeek();
        mViewBinding.textureViewPlayer.setPauseByUser(false);
        mViewBinding.textureViewPlayer.hidePlayStateIcon();

        // After background, the player is prepared again and the last known position, or else the
        // last jump target, is held for the ready observer. The delayed fallback seeks only if the
        // held value is still that same time. For example, a held 10:12:40 is used by the ready
        // observer, which resets it to 0, so the fallback does nothing.
        if (wasPausedByBackground) {
            long resumeAt = mLastPlayPositionMs > 0 ? mLastPlayPositionMs : mLastJumpTargetMs;
            mPendingInitialSeekMs = Math.max(resumeAt, 0);
            mViewBinding.textureViewPlayer.prepare(mDevice, mCalenderSelect, mViewModel);
            mViewBinding.textureViewPlayer.setOnPlayEndListener(() -> onCloudPlayEnd());
            startTimerTask();
            final long pendingSeek = mPendingInitialSeekMs;
            if (pendingSeek > 0) {
                mUiHandler.postDelayed(() -> {
                    if (isAdded() && mViewBinding != null && mPendingInitialSeekMs == pendingSeek) {
                        seekToDeviceTime(pendingSeek);
                    }
                }, EMPTY_RECORD_TIP_DELAY_MS);
            }
            return;
        }

        // A plain return to view resumes a player that is ready but paused.
        if (mViewBinding.textureViewPlayer.isVideoReady() && mViewBinding.textureViewPlayer.isPause()) {
            mViewBinding.textureViewPlayer.getIvPlayState().setVisibility(View.GONE);
            mViewBinding.textureViewPlayer.pbResume();
        }
        startTimerTask();
    }

    /**
     * 将请求定位的绝对时间戳转为设备时区时间后跳转播放；视频未就绪时暂存。
     */
    final void seekToDeviceTime(long targetTimestampMs) {
        // A target of zero or less is ignored.
        if (targetTimestampMs <= 0) {
            return;
        }
        // If the player is not ready, the target is held and the ready observer applies it.
        if (!mViewBinding.textureViewPlayer.isVideoReady()) {
            mPendingInitialSeekMs = targetTimestampMs;
            LogUtils.dTag(TAG, "seekToDeviceTime pending: " + targetTimestampMs);
            return;
        }
        long currentMs = mViewBinding.textureViewPlayer.getCurrentPositionMs(mCalenderSelect);
        // A target within 2 s of the current position is skipped; for example, playing 10:00:01
        // with a target of 10:00:02.5 does nothing.
        if (currentMs > 0 && Math.abs(currentMs - targetTimestampMs) <= SEEK_NEAR_TOLERANCE_MS) {
            mPendingInitialSeekMs = 0;
            return;
        }
        mPendingInitialSeekMs = 0;
        // Opens the settle window that timerRun uses to drop stale positions, and records the
        // target for auto-advance.
        mSeekTargetMs = targetTimestampMs;
        mSeekSettleDeadlineMs = SystemClock.uptimeMillis() + SEEK_SETTLE_TIMEOUT_MS;
        mLastJumpTargetMs = targetTimestampMs;
        Calendar jumpCal = Calendar.getInstance(mDeviceTimeZone);
        jumpCal.setTimeInMillis(targetTimestampMs);
        String deviceSeekTime = DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", mDeviceTimeZone)
                .format(jumpCal.getTime());
        LogUtils.dTag(TAG, "seekToDeviceTime: " + deviceSeekTime);
        mViewBinding.textureViewPlayer.seekTo(jumpCal);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player and stops any recording, then removes every queued runnable so that
        // none of them touches the destroyed views.
        mViewBinding.textureViewPlayer.release();
        if (isRecording) {
            stopRecord();
        }
        timerHandler.removeCallbacksAndMessages(null);
        cancelPendingTimeBarSeek();
        mUiHandler.removeCallbacks(mEmptyRecordTipRunnable);
        mUiHandler.removeCallbacks(mAutoAdvanceRunnable);
        mUiHandler.removeCallbacks(mResumeTimerAfterSeekRunnable);
        mAutoAdvanceScheduled = false;
        mPendingInitialSeekMs = 0;
        mSeekTargetMs = 0;
        if (hideActionBarHandler != null) {
            hideActionBarHandler.removeCallbacksAndMessages(null);
        }
        if (speedHandler != null) {
            speedHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the record days for the selected day's month, so the date dialog can mark them.
        // isHidden is also reset to false, since it is static.
        mViewModel.loadCloudRecDate(mDevice, mCalenderSelect);
        isHidden = false;
    }

    /**
     * 设备时区内当前播放日偏移若干天后的 0 点
     */
    private Calendar getDeviceDayOffset(int dayOffset) {
        // Calendar.add rolls over month and year ends; for example, the last day of a month plus
        // one gives the first day of the next month.
        Calendar offsetDay = Calendar.getInstance(mDeviceTimeZone);
        offsetDay.clear();
        offsetDay.set(mPlayYear, mPlayMonth - 1, mPlayDay, 0, 0, 0);
        offsetDay.set(Calendar.MILLISECOND, 0);
        offsetDay.add(Calendar.DAY_OF_MONTH, dayOffset);
        return offsetDay;
    }


    /**
     * Scans the alarms for the one whose time is closest to the point, and a tie keeps the earlier
     * index. For example, alarms at 10:00, 10:10 and 10:20 with a point of 10:12 select index 1.
     */
    private void showCurrentAlarmMsgPosition(long pointTimestamp) {
        if (alarmMsgAdapter != null) {
            List<AlarmRspData.DataDTO> alarmBeans = alarmMsgAdapter.getData();
            int position = -1;
            if (alarmBeans != null && alarmBeans.size() > 0) {
                long firstDiffTime = Math.abs(alarmBeans.get(0).getGmtCreate() - pointTimestamp);
                position = 0;
                for (int index = 1; index < alarmBeans.size(); index++) {
                    long tmpDiffTime = Math.abs(alarmBeans.get(index).getGmtCreate() - pointTimestamp);
                    if (tmpDiffTime < firstDiffTime) {
                        //更新最小时间差
                        firstDiffTime = tmpDiffTime;
                        //更新最小时间差对应的元素下标
                        position = index;
                    }
                }
            }
            if (position != -1) {
                //定位到最接近的那个告警消息
                mViewBinding.lvAlarmList.scrollToPosition(position);
            }
        }
    }

}
