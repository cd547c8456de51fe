/*
 * Plays back one day of recorded video from two channels of one device side by side, keeping both
 * players on the same time and driving them from one shared timeline in the device's time zone.
 * Startup runs initData, then initSomeView, then initPlayer, which prepares both players and
 * builds the portrait layout. When videoAuthorState reaches 1, the record list is requested;
 * onRecordListChanged paints the timeline, starts both players through playRecord and fetches
 * cloud alarms, which onAlarmListChanged filters into the list and timeline. A one-second timerRun
 * loop moves the time bar from the first player's position, while user scrolls are debounced
 * before both players seek. Orientation changes rebuild the root ConstraintLayout by hand, with a
 * draggable small window in landscape.
 */
package com.bravavio.ac18pro.module.gun_ball_playback_lt;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLtPlaybackGunBallBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.alarm_msg.AlarmMsgViewModel;
import com.bravavio.ac18pro.module.gun_ball_playback.adapter.AlarmMsgGunBallAdapter;
import com.bravavio.ac18pro.module.gun_ball_playback_lt.view.LtGunBallPlaybackPlayerView;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.module.playback_lt.PlaybackPlayerLtViewModel;
import com.bravavio.ac18pro.module.playback_lt.util.AlarmMsgUtil;
import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.util.bitmap.BitmapUtil;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.applikeysolutions.cosmocalendar.listeners.OnMonthChangeListener;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.model.Month;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import io.reactivex.rxjava3.functions.Consumer;

import ipc.android.sdk.com.NetSDK_RecordList;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Screen holding two playback player views that always receive the same start, seek, pause, resume
 * and speed commands. The first player's position is the single source for the time bar and the
 * time label.
 */
public class LtPlayBackGunBallActivity extends BaseActivity<ActivityLtPlaybackGunBallBinding, PlaybackPlayerLtViewModel> {
    public static final String TAG = LtPlayBackGunBallActivity.class.getSimpleName();

    /**
     * Intent extra keys shared by both startActivity overloads and read back in initData;
     * startTimeIntentKey is optional, and a missing value reads back as 0, which means no start
     * time.
     */
    private static final String titleIntentKey = "title";
    private static final String deviceIntentKey = "device";
    private static final String startTimeIntentKey = "startTime";
    /**
     * True only when the device model DTO exists and its storage id is non-null and non-zero;
     * computed once in initData.
     */
    private boolean storageIdIsRight;
    private TimeZone mDeviceTimeZone = DeviceTimeZoneUtil.getTimeZone(8); // 默认使用东八时区兜底
    /**
     * Days that have recordings, stored as noon timestamps in the phone's default zone (see
     * toUiDayTimestamp); null until the first record-date response arrives, then reused by every
     * calendar dialog.
     */
    private ConnectedDays mConnectedDays;

    /**
     * Opens the screen without a start time, so onRecordListChanged chooses where playback begins.
     */
    public static void startActivity(Context context, String title, CommonDevice device) {
        Intent intent = new Intent(context, LtPlayBackGunBallActivity.class);
        intent.putExtra(titleIntentKey, title);
        intent.putExtra(deviceIntentKey, (Serializable) device);
        context.startActivity(intent);
    }

    /**
     * Opens the screen at a given millisecond timestamp; initData uses it to pick the day, and
     * onRecordListChanged starts playback there on the first load only.
     */
    public static void startActivity(Context context, String title, CommonDevice device, long startTime) {
        Intent intent = new Intent(context, LtPlayBackGunBallActivity.class);
        intent.putExtra(titleIntentKey, title);
        intent.putExtra(deviceIntentKey, (Serializable) device);
        intent.putExtra(startTimeIntentKey, startTime);
        context.startActivity(intent);
    }

    /**
     * Posts the delayed auto-hide of the full-screen operation bar; switchOpBar and showTitleBar
     * clear it so only one hide is ever pending.
     */
    private Handler showOpBarHandler = new Handler();
    private CalendarView calenderView;
    private CommonDevice mCommonDevice;
    /**
     * Segments drawn on the time bar: record segments from the record list first, then alarm
     * blocks appended by onAlarmListChanged. It is cleared only in onRecordListChanged and
     * showSelectDayRecord.
     */
    List<ACTimelineView.TimelineItem> timelineItems = new ArrayList<>();

    /**
     * Selected day at 00:00 in the device zone; used as the date for record-list, alarm and
     * record-date requests.
     */
    private Calendar mCalenderSelect;
    private long mStartTime;
    /**
     * Play-day bounds from DateTimeUtil; timerRun stops both players once playback reaches
     * mEndTime.
     */
    private long mEndTime;
    /**
     * Selected day as year, one-based month and day of month; every day-offset conversion
     * (toDayOffsetSeconds, offsetSecondsToTimestamp) is based on these three fields.
     */
    private int mPlayYear;
    private int mPlayMonth;
    private int mPlayDay;
    /**
     * Requested start timestamp from the intent, or 0. showSelectDayRecord resets it to 0 so that
     * later days use the default start point.
     */
    private long mPlayStartTime;
    /**
     * Both formatters get the device time zone in initData, so labels show device-local clock
     * time, not phone-local time.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    private SimpleDateFormat simpleDateFormatChoiceDate = new SimpleDateFormat("yyyy/MM/dd");
    private int scaleValue = 100;
    /**
     * Speed steps cycled by the speed button; mPlaySpeedIndex points into this array and wraps
     * from the last entry back to 0, so the steps run 1, 2, 4, 8, 16, 1.
     */
    private int[] mSpeedArray = {1, 2, 4, 8, 16};

    private int mPlaySpeedIndex = 0;

    /**
     * True while a finger is on the time bar; it stops timerRun from moving the bar and stops a
     * debounced seek from firing mid-gesture.
     */
    private boolean isPressTimeBar = false;
    /**
     * A seek runs only after the time bar has been quiet for this long; for example, scroll events
     * at 0, 300 and 700 ms give one seek at 1700 ms to the last position.
     */
    private static final long TIME_BAR_SEEK_DEBOUNCE_MS = 1000L;
    private static final long ALLOW_ROTATION_DELAY_MS = 500L;
    private final Handler timeBarSeekDebounceHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest time bar target in milliseconds. While isTimeBarSeekPending is true, timerRun leaves
     * the bar where the user put it.
     */
    private long mPendingSeekTimeMs = 0L;
    private boolean isTimeBarSeekPending = false;
    private boolean isRecording;
    /**
     * Output files for the current clip, one per channel. stopRecord hands both paths to the
     * album, so they must be set by onRecordPermissionResult before recording starts.
     */
    private String recordVideoPath1;
    private String recordVideoPath2;
    private boolean isPause;
    long currentTime;
    private CommonDevice device1;
    private CommonDevice device2;
    /**
     * Timer overlay for the second player. It is created lazily in addRecordTimerViews and reused
     * across every layout rebuild.
     */
    private CustomRecordTimerView recordTimerView2;
    /**
     * Smaller player in landscape, which dispatchTouchEvent lets the user drag; null in portrait.
     */
    private LtGunBallPlaybackPlayerView canDragGunBallPlayerView;
    private boolean isFullScreen;
    /**
     * Carries the 10-second loading-dialog timeout; record-list and auth callbacks clear it when
     * they dismiss the dialog first.
     */
    private Handler timeOutHandler = new Handler(Looper.getMainLooper());
    private ArrayList<AlarmMsgUtil.AlarmTimeBean> mRecordBeans;
    /**
     * End of the last record segment of the day; timeBarMoveByUser ignores picks at or after it.
     * While it is still 0, before any record list arrives, every pick is ignored.
     */
    private long mCurrentMaxEndTime;
    private AlarmMsgViewModel mAlarmMsgViewModel;
    private AlarmMsgGunBallAdapter alarmMsgAdapter;
    private IosLoadingDialog iosLoadingDialog;
    private boolean supportFallLocateRec;
    boolean isPlayerLoadingFinished = false;
    private boolean isTimeBarPause;
    final Handler handler = new Handler(Looper.getMainLooper());
    Handler videoControlHandler = new Handler();
    private boolean supportAlarmPushCloud;
    /**
     * Created in initRecordTime on the calling thread's looper, so initRecordTime must run before
     * startTimerTask.
     */
    private Handler timerHandler;
    private static final int TIMER_RATE = 1000;
    /**
     * Once-per-second poll of the first player. While not paused and the player is ready, a
     * non-zero position below mEndTime updates the pause button, time bar and label. Reaching
     * mEndTime pauses and stops both streams and shows the continue label.
     */
    private final Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            if (!isPause ) {
                if (mViewBinding.gunBallPlayerView1.isReady()&&!isTimeBarPause) {

                    Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
                    long positionMs = mViewBinding.gunBallPlayerView1.getCurrentPositionMs();
                    // A position of 0 is treated as no position yet, so nothing is updated until
                    // the player reports a real time.
                    if (positionMs != 0) {
                        calendar.setTimeInMillis(positionMs);
                        if (calendar.getTimeInMillis() >= mEndTime) {
                            isPause = true;
                            mViewBinding.gunBallPlayerView1.pbPause();
                            mViewBinding.gunBallPlayerView2.pbPause();
                            mViewBinding.gunBallPlayerView1.stopStream();
                            mViewBinding.gunBallPlayerView2.stopStream();
                            mViewBinding.ivPause.setImageLevel(1);
                            mViewBinding.tvPause.setText(R.string.btn_continue);
                        } else {
                            mViewBinding.ivPause.setImageLevel(0);
                            mViewBinding.tvPause.setText(R.string.btn_pause);
                        }

                        // Only repaint the bar when the user is not dragging it, no debounced seek
                        // is waiting and the player is not mid-seek; otherwise the bar would snap
                        // back to the old position under the finger.
                        if (!isPressTimeBar && !isTimeBarSeekPending) {
                            if (!mViewBinding.gunBallPlayerView1.isMbIsSeekToIng()) {
                                mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(calendar.getTimeInMillis()));
                                mViewBinding.tvPlaybackTime.setText(simpleDateFormat.format(calendar.getTime()) + "");
                            }
                        }
                    }

                }
            }
            // Reposts unconditionally, so the loop runs until its handler is cleared by
            // startTimerTask, initRecordTime or onDestroy.
            timerHandler.postDelayed(this, TIMER_RATE);
        }
    };
    boolean isPressSmallPlayer = false;


    @Override
    public void initData() {
        // Needs a device whose channel list has at least two entries: index 0 feeds the first
        // player and index 1 feeds the second.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(deviceIntentKey);
        device1 = mCommonDevice.getChannelList().get(0);
        device2 = mCommonDevice.getChannelList().get(1);

        mViewBinding.toolbarTitle.setText(mCommonDevice.getNickName());

        mPlayStartTime = getIntent().getLongExtra(startTimeIntentKey, 0);

        supportFallLocateRec = AbilityConfig.isSupport(mCommonDevice, "sd_fallocate_rec");
        supportFallLocateRec = AbilityConfig.isSupport(mCommonDevice, "sd_fallocate_rec");
        supportAlarmPushCloud = AbilityConfig.isSupport(mCommonDevice, "alarm_push_cloud");
        // Short-circuit order keeps getStoragerid from being called on a null DTO.
        storageIdIsRight = mCommonDevice.getDeviceModelDTO() != null
                && mCommonDevice.getDeviceModelDTO().getStoragerid() != null
                && mCommonDevice.getDeviceModelDTO().getStoragerid() != 0;

        // Everything date-related after this point uses the device zone, replacing the fixed
        // fallback zone set in the field initialiser.
        mDeviceTimeZone = DeviceTimeZoneUtil.getTimeZone(mCommonDevice);
        simpleDateFormat.setTimeZone(mDeviceTimeZone);
        simpleDateFormatChoiceDate.setTimeZone(mDeviceTimeZone);
        LogUtils.dTag(TAG, "initData 手机时区=" + TimeZone.getDefault().getID()
                + ",设备时区=" + mDeviceTimeZone.getID()
                + "(偏移" + DeviceTimeZoneUtil.getOffsetHours(mCommonDevice) + "小时)");

        alarmMsgAdapter = new AlarmMsgGunBallAdapter();
        // The adapter formats alarm times in the same device zone as the timeline.
        alarmMsgAdapter.setTimeZone(mDeviceTimeZone);
        mViewBinding.lvAlarmList.setAdapter(alarmMsgAdapter);

        // Today in the device zone, or the day containing the requested start time; initSomeView
        // derives the play day from it.
        mCalenderSelect = Calendar.getInstance(mDeviceTimeZone);
        if (mPlayStartTime != 0) {
            mCalenderSelect.setTimeInMillis(mPlayStartTime);
        }

        AppUtils.keepScreenOn(this, true);
        // Must follow the time zone and mCalenderSelect setup above, because initSomeView reads
        // both to build the play-day range and the timer handler.
        initSomeView();
    }

    /**
     * Debounces time bar scrolls. Every call replaces the pending target and restarts the
     * one-second wait. The seek runs only if the finger is up and the activity is not finishing
     * when the wait ends.
     */
    private void debounceTimeBarSeek(long seekTimeMs) {
        mPendingSeekTimeMs = seekTimeMs;
        isTimeBarSeekPending = true;
        // Removing everything on this handler is allowed because it carries nothing but the
        // pending seek.
        timeBarSeekDebounceHandler.removeCallbacksAndMessages(null);
        timeBarSeekDebounceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isTimeBarSeekPending = false;
                if (!isPressTimeBar && !isFinishing()) {
                    timeBarMoveByUser(mPendingSeekTimeMs);
                }
            }
        }, TIME_BAR_SEEK_DEBOUNCE_MS);
    }

    /**
     * Drops any waiting seek, for example when a new touch starts on the time bar, so an older
     * target cannot fire after the user grabs the bar again.
     */
    private void cancelPendingTimeBarSeek() {
        timeBarSeekDebounceHandler.removeCallbacksAndMessages(null);
        isTimeBarSeekPending = false;
    }

    /**
     * Alarm event types are looked up here in getAlarmTimelineType; two event types share 'M', and
     * types with no entry fall back to a blank type.
     */
    private static final ArrayMap<Integer, Character> eventType2RecordTypeCharMap = new ArrayMap<>();
    private static final long ONE_SECOND = 1000L;

    // 报警事件类型 -> 时间轴录像类型字符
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

    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(this::onBackClick);
        mViewBinding.tvFullScreen.setOnClickListener(this::onOrientationClick);
        mViewBinding.idTimebar.setOnTimelineListener(new ACTimelineView.OnTimelineListener() {
            @Override
            public void onScrollToTime(String s, int progress) {
                // progress is seconds from the play day's start; for example, 3600 becomes day
                // start plus 3,600,000 ms.
                long time = offsetSecondsToTimestamp(progress);
                debounceTimeBarSeek(time);
            }
        });
        mViewBinding.idTimebar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Returning false below lets the timeline view still handle the gesture itself;
                // this listener only tracks whether a finger is down.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN://ACTION_DOWN用户按下触摸屏
                        isPressTimeBar = true;
                        cancelPendingTimeBarSeek();
                        break;
                    case MotionEvent.ACTION_UP://由于按下 时间后没松开就没有这个回调
                    case MotionEvent.ACTION_CANCEL:
                        isPressTimeBar = false;
                        break;
                }
                return false;
            }
        });

        mViewBinding.llScreenShot.setOnClickListener(this::onScreenshotClick);

        mViewBinding.llRecord.setOnClickListener(this::onRecordClick);

        mViewBinding.btnZoomOut.setOnClickListener(this::onZoomOutClick);

        mViewBinding.btnZoomIn.setOnClickListener(this::onZoomInClick);

        mViewBinding.llPause.setOnClickListener(this::onPauseClick);

        mViewBinding.llMute.setOnClickListener(this::onMuteClick);

        // throttleFirst drops clicks within 500 ms of an accepted one, and the work is posted back
        // to the UI thread before touching views.
        RxView.clicks(mViewBinding.llSpeedUp)
                .throttleFirst(500, TimeUnit.MILLISECONDS) //在500毫秒内只响应第一次点击事件
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Throwable {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A device status other than 1 only shows the offline toast and
                                // changes nothing.
                                if (mCommonDevice.getStatus() != 1) {
                                    Toast.makeText(LtPlayBackGunBallActivity.this, getString(R.string.offline_tip), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Speed changes only when both players are ready; otherwise the
                                // index stays put so both players keep the same speed.
                                if (mViewBinding.gunBallPlayerView1.isReady() && mViewBinding.gunBallPlayerView2.isReady()) {
                                    mPlaySpeedIndex++;
                                    if (mPlaySpeedIndex == mSpeedArray.length) mPlaySpeedIndex = 0;
                                    int speed = mSpeedArray[mPlaySpeedIndex];
                                    mViewBinding.gunBallPlayerView1.pbSpeed(speed);
                                    mViewBinding.gunBallPlayerView2.pbSpeed(speed);
                                    mViewBinding.gunBallPlayerView1.tvSpeedTips.setText(String.format(">> %dX", speed));
                                    mViewBinding.gunBallPlayerView1.tvSpeedTips.setVisibility(View.VISIBLE);
                                    mViewBinding.gunBallPlayerView2.tvSpeedTips.setText(String.format(">> %dX", speed));
                                    mViewBinding.gunBallPlayerView2.tvSpeedTips.setVisibility(View.VISIBLE);
                                    // The speed badge is hidden at 1x and shown for every other
                                    // step.
                                    if (speed == 1) {
                                        mViewBinding.gunBallPlayerView1.tvSpeedTips.setVisibility(View.GONE);
                                        mViewBinding.gunBallPlayerView2.tvSpeedTips.setVisibility(View.GONE);
                                    } else {
                                        mViewBinding.gunBallPlayerView1.tvSpeedTips.setVisibility(View.VISIBLE);
                                        mViewBinding.gunBallPlayerView2.tvSpeedTips.setVisibility(View.VISIBLE);

                                    }
                                }
                            }
                        });
                    }
                });

        mViewBinding.tvPlaybackTime.setOnClickListener(this::onPlaybackTimeClick);

        mViewBinding.tvRecordDateChoice.setOnClickListener(this::onRecordDateClick);

        mViewBinding.ivLastDay.setOnClickListener(this::onPrevDayClick);
        mViewBinding.ivNextDay.setOnClickListener(this::onNextDayClick);
        alarmMsgAdapter.setOnItemClick(this::onAlarmItemClick);
    }

    /**
     * Prefills the time dialog from the current label. It relies on tvPlaybackTime holding three
     * colon-separated numbers in the HH:mm:ss form written by timerRun.
     */
    private void onPlaybackTimeClick(View view) {
        String playbackTime = mViewBinding.tvPlaybackTime.getText().toString();
        String[] timeArray = playbackTime.split(":");
        int hour = Integer.parseInt(timeArray[0]);
        int minute = Integer.parseInt(timeArray[1]);
        int second = Integer.parseInt(timeArray[2]);
        new TimeDialog.Builder(this)
                .setHour(hour)
                .setMinute(minute)
                .setSecond(second)
                .setListener((dialog, h, m, s) -> onTimePicked(dialog, h, m, s))
                .setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .show();
    }

    /**
     * Builds the picked clock time on the play day in the device zone; month is stored one-based,
     * hence the minus one. Clearing first leaves no fields from the current time, so only the
     * picked values count.
     */
    private void onTimePicked(com.bravavio.ac18pro.view.dialog.BaseDialog dialog, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
        calendar.clear();
        calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, 0);
        // 滚动播放进度条
        long time = calendar.getTimeInMillis();
        timeBarMoveByUser(time);
        dialog.dismiss();
    }

    private void onRecordDateClick(View view) {
        showRecordDateChoiceDialog();
    }

    /**
     * Steps a whole day back, letting Calendar roll over month and year boundaries; for example,
     * day 1 of a month becomes the last day of the previous month.
     */
    private void onPrevDayClick(View view) {
        Calendar calendar = getDeviceDayOffset(-1);
        showSelectDayRecord(calendar);
    }

    private void onNextDayClick(View view) {
        Calendar calendar = getDeviceDayOffset(1);
        showSelectDayRecord(calendar);
    }

    /**
     * An alarm on the current play day seeks to five seconds before it. An alarm on another day
     * asks whether to switch to that day, and onCalendarOkClick loads it.
     */
    private void onAlarmItemClick(View view, int position, AlarmRspData.DataDTO data) {
        Calendar alarmCalendar = Calendar.getInstance(mDeviceTimeZone);
        alarmCalendar.setTimeInMillis(data.getGmtCreate());
        int alarmYear = alarmCalendar.get(Calendar.YEAR);
        int alarmMonth = alarmCalendar.get(Calendar.MONTH) + 1;
        int alarmDay = alarmCalendar.get(Calendar.DAY_OF_MONTH);

        LogUtils.dTag("alarm", "-playYear:" + mPlayYear + ",-playMonth:" + mPlayMonth + ",-playDay:" + mPlayDay);
        LogUtils.dTag("alarm", "playYear:" + alarmYear + ",playMonth:" + alarmMonth + ",playDay:" + alarmDay);
        if (mPlayYear == alarmYear && mPlayMonth == alarmMonth && mPlayDay == alarmDay) {
            long alarmTime = alarmCalendar.getTimeInMillis();
            long playTime = alarmTime - ONE_SECOND * 5;
            Calendar playCalendar = Calendar.getInstance(mDeviceTimeZone);
            playCalendar.setTimeInMillis(playTime);
            // If the five-second lead-in crosses midnight into the day before (for example an
            // alarm at 00:00:03 gives 23:59:58 the day before), the target is clamped to 00:00:00
            // of the alarm day so the seek stays inside the loaded day.
            if (playCalendar.get(Calendar.YEAR) != alarmYear || playCalendar.get(Calendar.MONTH) + 1 != alarmMonth || playCalendar.get(Calendar.DAY_OF_MONTH) != alarmDay) {
                // 矫正到当天0点
                playCalendar.set(alarmYear, alarmMonth - 1, alarmDay, 0, 0, 0);
                playCalendar.set(Calendar.MILLISECOND, 0);
                playTime = playCalendar.getTimeInMillis();
            }
            LogUtils.dTag(TAG, "onItemClick alarmTime:" + alarmTime + ",playTime:" + playTime);
            isPause = false;
            timeBarMoveByUser(playTime);
        } else {
            MessageDialog.show(this, getString(R.string.friendly_tips),
                            getString(R.string.go_this_day_show_alarm_msg,
                                    alarmYear + "", alarmMonth + "", alarmDay + ""),
                            getString(R.string.ok), getString(R.string.cancel))
                    .setOnOkButtonClickListener(
                            (baseDialog, v) -> onCalendarOkClick(alarmCalendar, baseDialog, v))
                    .setOnCancelButtonClickListener(
                            (baseDialog, v) -> onCalendarCancelClick(baseDialog, v));
        }

    }

    /**
     * Returns 00:00 of the play day shifted by offsetDays in the device zone, used by the
     * previous-day and next-day buttons.
     */
    private Calendar getDeviceDayOffset(int offsetDays) {
        Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
        calendar.clear();
        calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, offsetDays);
        return calendar;
    }

    /**
     * Loads the alarm's day through the same path as picking a date; returning false lets the
     * dialog library carry on with its own click handling after the explicit dismiss.
     */
    private boolean onCalendarOkClick(Calendar alarmCalendar, BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        showSelectDayRecord(alarmCalendar);
        return false;
    }

    private static boolean onCalendarCancelClick(BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        return false;
    }

    /**
     * In landscape, back first returns to portrait; only a second back in portrait closes the
     * screen.
     */
    private void onBackClick(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void onOrientationClick(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Opens this app's system details page so the user can grant the storage permission by hand.
     */
    private void onOpenSettingsClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void onStoragePermissionDenied(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtil.showShort(getString(R.string.need_open_file_permission));
    }

    /**
     * With permission, grabs one frame from each player and stacks them top and bottom into one
     * JPEG, then adds it to the album and posts the path on the event bus. If either frame is null
     * nothing is saved and no toast is shown; the failure toast appears only when the folder
     * cannot be created.
     */
    private void onScreenshotPermissionResult(List<String> permissions, boolean all) {
        if (all) {
            String dirPath = DCIM_Util.getPicPathDir();
            if (FileUtils.createOrExistsDir(dirPath)) {
                String filePath = DCIM_Util.getNowPicFilePath();
                Bitmap bitmap1 = mViewBinding.gunBallPlayerView1.getPlayer().getFrame();
                Bitmap bitmap2 = mViewBinding.gunBallPlayerView2.getPlayer().getFrame();
                if (bitmap1 != null && bitmap2 != null) {
                    Bitmap bitmap = BitmapUtil.mergeBitmap_TB(bitmap1, bitmap2, true);
                    if (ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG)) {
                        Toast.makeText(LtPlayBackGunBallActivity.this, getString(R.string.screenshot_success), Toast.LENGTH_SHORT).show();
                        SaveUtils.saveImgFileToAlbum(LtPlayBackGunBallActivity.this, filePath);
                        EventBusManager.postScreenshot(filePath);
                    }
                }
            } else {
                Toast.makeText(LtPlayBackGunBallActivity.this, getString(R.string.screenshot_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            TipDialogs.showQuestionDialog(this,
                    getString(R.string.friendly_tips),
                    getString(R.string.need_open_file_permission),
                    getString(R.string.go_open), this::onOpenSettingsClick,
                    getString(R.string.cancel), this::onStoragePermissionDenied);
        }
    }

    private void onScreenshotClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(LtPlayBackGunBallActivity.this, getString(R.string.offline_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        // Both players must be ready because the screenshot needs a frame from each.
        if (!mViewBinding.gunBallPlayerView1.isReady() || !mViewBinding.gunBallPlayerView2.isReady()) {
            return;
        }
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(this::onScreenshotPermissionResult);
    }

    private void onRecordClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(LtPlayBackGunBallActivity.this, getString(R.string.offline_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mViewBinding.gunBallPlayerView1.isReady() || !mViewBinding.gunBallPlayerView2.isReady()) {
            return;
        }
        // The same button toggles recording, keyed on isRecording.
        if (isRecording) {
            stopRecord();
        } else {
            startRecord();
        }
    }

    private void onZoomOutClick(View view) {
        mViewBinding.idTimebar.zoomOut();
    }

    private void onZoomInClick(View view) {
        mViewBinding.idTimebar.zoomIn();
    }

    /**
     * Pauses or resumes both players together and flips the button icon level and label; isPause
     * is toggled last so the branch above sees the old state.
     */
    private void onPauseClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(LtPlayBackGunBallActivity.this, getString(R.string.offline_tip), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!mViewBinding.gunBallPlayerView1.isReady() || !mViewBinding.gunBallPlayerView2.isReady()) {
            return;
        }
        mViewBinding.idTimebar.invalidate();
        if (!isPause) {
            mViewBinding.gunBallPlayerView1.pbPause();
            mViewBinding.gunBallPlayerView2.pbPause();
            mViewBinding.ivPause.setImageLevel(1);
            mViewBinding.tvPause.setText(R.string.btn_continue);
        } else {
            mViewBinding.gunBallPlayerView1.pbResume();
            mViewBinding.gunBallPlayerView2.pbResume();
            mViewBinding.ivPause.setImageLevel(0);
            mViewBinding.tvPause.setText(R.string.btn_pause);
        }
        isPause = !isPause;
    }

    /**
     * Audio is toggled on the first player only; the second is muted in initPlayer and stays
     * muted. When both report muted, the first is unmuted; in every other case the first is muted.
     */
    private void onMuteClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(LtPlayBackGunBallActivity.this, getString(R.string.offline_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mViewBinding.gunBallPlayerView1.isMute() && mViewBinding.gunBallPlayerView2.isMute()) {
            mViewBinding.ivMute.setImageLevel(0);
            mViewBinding.gunBallPlayerView1.mute(false);
        } else {
            mViewBinding.ivMute.setImageLevel(1);
            mViewBinding.gunBallPlayerView1.mute(true);
        }
    }

    /**
     * Starts both channels at the same timestamp after resetting pause state and the loading flag,
     * moves the bar there first, then restarts the one-second poll.
     */
    private void playRecord(Calendar playCalendar) {
        isPause = false;
        mViewBinding.ivPause.setImageLevel(0);
        mViewBinding.tvPause.setText(R.string.btn_pause);
        isPlayerLoadingFinished = false;

        mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(playCalendar.getTimeInMillis()));
        mViewBinding.gunBallPlayerView1.startPBPlay(playCalendar);
        mViewBinding.gunBallPlayerView2.startPBPlay(playCalendar);
        startTimerTask();
    }


    private void startRecord() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(this::onRecordPermissionResult);
    }

    private void openAppSettingsForRecord(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void onRecordPermissionDenied(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtil.showShort(getString(R.string.need_open_file_permission));
    }

    /**
     * On success, names two files from the device iotId with a per-channel suffix, starts both
     * recordings and their timers, then sets isRecording. If the video folder cannot be made,
     * recording state and timers are reset instead.
     */
    private void onRecordPermissionResult(List<String> permissions, boolean all) {
        if (all) {
            String dirPath = DCIM_Util.getVideoPathDir();
            if (FileUtils.createOrExistsDir(dirPath)) {
                mViewBinding.ivRecord.setImageLevel(1);
                recordVideoPath1 = DCIM_Util.getNowVideoFilePath(mCommonDevice.getIotId() + "_ch0");
                recordVideoPath2 = DCIM_Util.getNowVideoFilePath(mCommonDevice.getIotId() + "_ch1");
                String recordVideoPath = recordVideoPath1;
                mViewBinding.gunBallPlayerView1.startRecordingContent(recordVideoPath);
                mViewBinding.gunBallPlayerView2.startRecordingContent(recordVideoPath2);
                Toast.makeText(LtPlayBackGunBallActivity.this, "开始录像", Toast.LENGTH_SHORT).show();
                startRecordTimers();
                isRecording = true;
            } else {
                ToastUtil.showShort(getString(R.string.record_failed));
                isRecording = false;
                stopRecordTimers();
                mViewBinding.gunBallPlayerView1.stopRecordingContent();
                mViewBinding.gunBallPlayerView2.stopRecordingContent();
            }
        } else {
            TipDialogs.showQuestionDialog(this,
                    getString(R.string.friendly_tips),
                    getString(R.string.need_open_file_permission),
                    getString(R.string.go_open), this::openAppSettingsForRecord,
                    getString(R.string.cancel), this::onRecordPermissionDenied);
        }
    }


    /**
     * Clearing first keeps repeated calls from playRecord and both player-state observers from
     * stacking several poll loops on the same handler.
     */
    final void startTimerTask() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRun, TIMER_RATE);
    }

    /**
     * TIME_OUT is 10 s in milliseconds, for the loading dialog; DEFAULT_ALARM_BLOCK_SEC is the
     * width in seconds drawn for an alarm without a positive duration.
     */
    private static final int TIME_OUT = 1000 * 10;
    private static final int DEFAULT_ALARM_BLOCK_SEC = 60;

    @Override
    public void registerViewModelObserver() {
        mViewModel.videoAuthorState.observe(this, this::onVideoAuthorStateChanged);
        mViewModel.getPlaybackRecordListSuccess.observe(this, this::onRecordListChanged);
        // Seek state 1 and play state 1 both mark loading as finished and restart the poll, so the
        // bar resumes tracking after a seek or a fresh start.
        mViewModel.videoSeekToState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer videoSeekToState) {
                if(videoSeekToState==1){
                    isPlayerLoadingFinished = true;
                    startTimerTask();
                }
            }
        });
        mViewModel.videoPlayState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if(integer==1){
                    isPlayerLoadingFinished = true;
                    startTimerTask();

                }
            }
        });
        mAlarmMsgViewModel.getAlarmEventListSuccess.observe(this, this::onAlarmListChanged);
        // On failure the empty view is shown only when the list has nothing from an earlier load.
        mAlarmMsgViewModel.getAlarmEventListFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                ToastUtil.showShort(getString(R.string.alarm_msg_get_failed, errorMessage));
                if (alarmMsgAdapter.getItemCount() == 0) {
                    showEmptyView(true);
                }
            }
        });
    }

    /**
     * State 1 requests the record list for the first channel's device on the selected day. State 5
     * only closes the loading dialog and its timeout; other states are ignored.
     */
    private void onVideoAuthorStateChanged(Integer state) {
        if (state == 1) {
            mViewModel.sendGetRecord(LtPlayBackGunBallActivity.this, device1, mCalenderSelect);
        } else if (state == 5) {
            if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                if (timeOutHandler != null) {
                    timeOutHandler.removeCallbacksAndMessages(null);
                }
                iosLoadingDialog.dismiss();
            }
        }
    }


    /**
     * Applies a record list. A null list changes nothing but closing the loading dialog. An empty
     * list marks both players ended with the no-record view. Otherwise the timeline is rebuilt
     * from the segments, playback starts and cloud alarms for the day are requested.
     */
    private void onRecordListChanged(ArrayList<AlarmMsgUtil.AlarmTimeBean> beanArrayList) {
        mRecordBeans = beanArrayList;
        if (beanArrayList != null) {
            // Resets the bar to the start of the play day before the segments are painted.
            initScaleTimeBar();
            timelineItems.clear();
            timelineItems.addAll(getTimelineItems(beanArrayList));
            mViewBinding.idTimebar.setTimePaintingArray(timelineItems);

            if (!beanArrayList.isEmpty()) {
                AlarmMsgUtil.AlarmTimeBean timeBean = beanArrayList.get(0);
                Calendar playCalendar = Calendar.getInstance(mDeviceTimeZone);
                // Start point: the requested intent time if any. For today, 30 minutes (1,800,000
                // ms) before the end of the last segment, or the value from getSecondsAtStartOfDay
                // if that is larger. For other days, the start of the first segment.
                if (mPlayStartTime != 0) {
                    playCalendar.setTimeInMillis(mPlayStartTime);
                } else {
                    if (DeviceTimeZoneUtil.isToday(mDeviceTimeZone, mCalenderSelect)) {
                        long todayStartSeconds = DateTimeUtil.getSecondsAtStartOfDay(mCalenderSelect);
                        AlarmMsgUtil.AlarmTimeBean lastTimeBean = beanArrayList.get(beanArrayList.size() - 1);
                        long playStartTime = lastTimeBean.endMinute - 30 * 60 * 1000;
                        playCalendar.setTimeInMillis(playStartTime >= todayStartSeconds ? playStartTime : todayStartSeconds);
                    } else {
                        playCalendar.setTimeInMillis(timeBean.startMinute);
                    }
                }
                // startMinute and endMinute are used as millisecond timestamps throughout this
                // class; the last entry's end bounds timeBarMoveByUser.
                mCurrentMaxEndTime = beanArrayList.get(beanArrayList.size() - 1).endMinute;
                playRecord(playCalendar);
                mAlarmMsgViewModel.getCloudMessage(mCommonDevice, mCalenderSelect);
            } else {
                ToastUtil.showShort("无录像！");
                mViewBinding.gunBallPlayerView1.setMbIsPlayEnd(true);
                mViewBinding.gunBallPlayerView1.stopStream();
                mViewBinding.gunBallPlayerView1.showNoRecord();
                mViewBinding.gunBallPlayerView1.showLoadingPlayer(false);

                mViewBinding.gunBallPlayerView2.setMbIsPlayEnd(true);
                mViewBinding.gunBallPlayerView2.stopStream();
                mViewBinding.gunBallPlayerView2.showNoRecord();
                mViewBinding.gunBallPlayerView2.showLoadingPlayer(false);
            }
        }
        // Closes the loading dialog whatever the list held, and cancels its timeout so the timeout
        // toast cannot follow.
        if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
            if (timeOutHandler != null) {
                timeOutHandler.removeCallbacksAndMessages(null);
            }
            iosLoadingDialog.dismiss();
        }
    }

    /**
     * Keeps only alarms whose gmtCreate falls inside a record segment of a type other than 'C',
     * shows them, and appends one timeline block per kept alarm. Without alarms or without record
     * segments, the list is emptied and the empty view shown.
     */
    private void onAlarmListChanged(AlarmRspData data) {
        if (data == null || data.getData() == null || data.getData().isEmpty()) {
            alarmMsgAdapter.setData(new ArrayList<>());
            showEmptyView(true);
            return;
        }
        if (mRecordBeans == null || mRecordBeans.isEmpty()) {
            alarmMsgAdapter.setData(new ArrayList<>());
            showEmptyView(true);
            return;
        }
        ArrayList<AlarmRspData.DataDTO> goodList = new ArrayList<>();
        List<AlarmRspData.DataDTO> alarmList = data.getData();
        for (int i = 0; i < alarmList.size(); i++) {
            AlarmRspData.DataDTO dataDTO = alarmList.get(i);
            Long gmtCreate = dataDTO.getGmtCreate();
            for (int j = 0; j < mRecordBeans.size(); j++) {
                AlarmMsgUtil.AlarmTimeBean bean = mRecordBeans.get(j);
                // 只保留落在非'C'类型录像段内的报警
                if (bean.alarmType != 'C') {
                    long startMinute = bean.startMinute;
                    long endMinute = bean.endMinute;
                    // Bounds are inclusive, and break stops at the first matching segment so an
                    // alarm is added once even when segments overlap.
                    if (gmtCreate >= startMinute && gmtCreate <= endMinute) {
                        goodList.add(dataDTO);
                        break;
                    }
                }
            }
        }
        alarmMsgAdapter.setTimeZone(mDeviceTimeZone);
        alarmMsgAdapter.setData(goodList);
        showEmptyView(false);


        // Each block runs from the alarm time for its duration in seconds; for example, an alarm
        // at 10:00:00 with duration 0 uses 60 s and covers day offsets 36000 to 36060.
        for (int i = 0; i < goodList.size(); i++) {
            AlarmRspData.DataDTO dataDTO = goodList.get(i);
            long alarmTime = dataDTO.getGmtCreate();
            int duration = dataDTO.getDuration();
            if (duration <= 0) {
                duration = DEFAULT_ALARM_BLOCK_SEC;
            }
            long endTime = alarmTime + duration * 1000L;
            ACTimelineView.TimelineItem item = new ACTimelineView.TimelineItem();
            item.startTime = toDayOffsetSeconds(alarmTime);
            item.endTime = toDayOffsetSeconds(endTime);
            item.timeType = getAlarmTimelineType(dataDTO.getEventType());
            timelineItems.add(item);
        }
        mViewBinding.idTimebar.setTimePaintingArray(timelineItems);
    }

    /**
     * Turns an alarm event type into a timeline type through the static map; a null or unmapped
     * type uses the blank character ' '.
     */
    private int getAlarmTimelineType(Integer eventType) {
        if (eventType == null) {
            return ACTimelineView.getRecordType(' ');
        }
        Character recordTypeChar = eventType2RecordTypeCharMap.get(eventType);
        if (recordTypeChar == null) {
            return ACTimelineView.getRecordType(' ');
        }
        return ACTimelineView.getRecordType(recordTypeChar);
    }


    /**
     * Fires 10 s after a dialog was shown for a day change; it only toasts if the dialog is still
     * up, meaning no response closed it.
     */
    private void onSelectDayLoadingTimeout() {
        if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
            ToastUtil.showShort("请求超时！");
        }
    }

    /**
     * Moves the toolbar into the full-screen root, pinned across the top with a dark bar colour
     * and white back icon. The caller must have removed it from its previous parent first.
     */
    private void addOpLayoutView(ConstraintLayout clRootView) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = clRootView.getId();
        layoutParams.leftToLeft = clRootView.getId();
        layoutParams.rightToRight = clRootView.getId();
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        mViewBinding.toolbar.setLayoutParams(layoutParams);
        clRootView.addView(mViewBinding.toolbar);
    }

    /**
     * Pins a record timer to the top-right corner of each player; visibility mirrors isRecording
     * so a rebuild mid-recording keeps the timers on screen. The root must have been cleared
     * first, since addView rejects a view that still has a parent.
     */
    private void addRecordTimerViews(ConstraintLayout clRootView) {
        ConstraintLayout.LayoutParams recordTimerParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recordTimerParams.topToTop = mViewBinding.gunBallPlayerView1.getId();
        recordTimerParams.rightToRight = mViewBinding.gunBallPlayerView1.getId();
        mViewBinding.recordTimerView.setLayoutParams(recordTimerParams);
        clRootView.addView(mViewBinding.recordTimerView);
        mViewBinding.recordTimerView.setVisibility(isRecording ? View.VISIBLE : View.GONE);

        if (recordTimerView2 == null) {
            recordTimerView2 = new CustomRecordTimerView(LtPlayBackGunBallActivity.this);
        }
        ConstraintLayout.LayoutParams recordPTimerLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recordPTimerLayoutParams.topToTop = mViewBinding.gunBallPlayerView2.getId();
        recordPTimerLayoutParams.rightToRight = mViewBinding.gunBallPlayerView2.getId();
        recordTimerView2.setLayoutParams(recordPTimerLayoutParams);
        clRootView.addView(recordTimerView2);
        recordTimerView2.setVisibility(isRecording ? View.VISIBLE : View.GONE);
    }

    /**
     * Landscape layout: the first player fills the root, and the second is a quarter of screen
     * width and height in the top-left, just below the toolbar plus 10 px. Then the toolbar,
     * timers and operation bar are added back.
     */
    private void initLandLayoutView() {
        ConstraintLayout clRootView = mViewBinding.clRootView;
        clRootView.removeAllViews();

        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        ConstraintLayout.LayoutParams p = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        p.topToTop = clRootView.getId();
        p.leftToLeft = clRootView.getId();
        p.rightToRight = clRootView.getId();
        p.bottomToBottom = clRootView.getId();
        mViewBinding.gunBallPlayerView1.setLayoutParams(p);
        clRootView.addView(mViewBinding.gunBallPlayerView1);


        ConstraintLayout.LayoutParams lPlayer2Params = new ConstraintLayout.LayoutParams(screenWidth / 4, screenHeight / 4);
        lPlayer2Params.topToTop = mViewBinding.gunBallPlayerView1.getId();
        lPlayer2Params.leftToLeft = clRootView.getId();
        // Reads the toolbar height from its last layout pass; it was laid out before
        // removeAllViews, so the value still reflects the bar.
        lPlayer2Params.topMargin = mViewBinding.toolbar.getHeight() + 10;
        mViewBinding.gunBallPlayerView2.setLayoutParams(lPlayer2Params);
        clRootView.addView(mViewBinding.gunBallPlayerView2);

        addOpLayoutView(clRootView);
        addRecordTimerViews(clRootView);
        switchOpBar(true);
    }


    /**
     * Also creates the alarm view model here, so it is ready before registerViewModelObserver
     * subscribes to it.
     */
    @Override
    public Class<PlaybackPlayerLtViewModel> getViewModel() {
        mAlarmMsgViewModel = new ViewModelProvider(this).get(AlarmMsgViewModel.class);
        return PlaybackPlayerLtViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_lt_playback_gun_ball;
    }

    @Override
    public void onStart() {
        super.onStart();
        mViewBinding.gunBallPlayerView1.pbResume();
        mViewBinding.gunBallPlayerView2.pbResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mViewBinding.gunBallPlayerView1.pbPause();
        mViewBinding.gunBallPlayerView2.pbPause();
    }

    /**
     * Stops any recording so both files are closed and handed to the album before the screen
     * leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isRecording) {
            stopRecord();
        }
        if (mRecordBeans != null && currentTime > 0) {
            mViewBinding.gunBallPlayerView1.pbPause();
            mViewBinding.gunBallPlayerView2.pbPause();
        }
    }

    /**
     * Allows user-driven rotation again 500 ms after resuming; restoreOrientation skips this if
     * the activity is finishing or destroyed by then.
     */
    @Override
    public void onResume() {
        super.onResume();
        rotationHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            restoreOrientation();
                        }
                    }, ALLOW_ROTATION_DELAY_MS
        );
        if (mRecordBeans != null && currentTime > 0) {
            // Resumes only when neither player reports ready.
            if (!mViewBinding.gunBallPlayerView1.isReady() && !mViewBinding.gunBallPlayerView2.isReady()) {
                mViewBinding.gunBallPlayerView1.pbResume();
                mViewBinding.gunBallPlayerView2.pbResume();
            }
        }
    }

    /**
     * Ends both recordings, stops the timers and hands both files to the album. The empty-path
     * event tells listeners that a recording, not a screenshot, finished.
     */
    private void stopRecord() {
        mViewBinding.gunBallPlayerView1.stopRecordingContent();
        mViewBinding.gunBallPlayerView2.stopRecordingContent();
        mViewBinding.ivRecord.setImageLevel(0);
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        isRecording = false;
        stopRecordTimers();
        SaveUtils.saveVideoToAlbum(LtPlayBackGunBallActivity.this, recordVideoPath1);
        SaveUtils.saveVideoToAlbum(LtPlayBackGunBallActivity.this, recordVideoPath2);
        EventBusManager.postScreenshot("");
    }


    /**
     * Switches the screen to another day. Play-date fields, day bounds and the date label always
     * change. Only for an online device are alarms and timeline cleared, the loading dialog
     * started and the record list requested; onRecordListChanged then continues.
     */
    private void showSelectDayRecord(Calendar calendar) {
        LogUtils.dTag(TAG, "用户选择了日期：" + calendar);
        mPlayYear = calendar.get(Calendar.YEAR);
        mPlayMonth = calendar.get(Calendar.MONTH) + 1;
        mPlayDay = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar newCalendar = Calendar.getInstance(mDeviceTimeZone);
        newCalendar.clear();
        // Rebuilds midnight in the device zone from the picked fields, so a Calendar picked in
        // another zone still selects the same calendar day.
        newCalendar.set(mPlayYear, mPlayMonth - 1, mPlayDay, 0, 0, 0);
        newCalendar.set(Calendar.MILLISECOND, 0);
        mCalenderSelect = newCalendar;


        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));

        if (mCommonDevice.getStatus() == 1) {
            // The dialog is created in initSomeView only for an online device; the null check
            // covers a device that came online later.
            if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
                timeOutHandler.removeCallbacksAndMessages(null);
                timeOutHandler.postDelayed(this::onSelectDayLoadingTimeout, TIME_OUT);
                iosLoadingDialog.show();
            }
            // Clears the launch start time, so this day starts at the default point chosen in
            // onRecordListChanged.
            mPlayStartTime = 0;

            alarmMsgAdapter.getData().clear();
            alarmMsgAdapter.notifyDataSetChanged();
            timelineItems.clear();
            mViewBinding.idTimebar.setTimePaintingArray(timelineItems);

            mViewBinding.idTimebar.setCurrentSec(0);
            mViewModel.sendGetRecord(this, mCommonDevice, mCalenderSelect);
        }
    }

    private void hideOpBarDelayed() {
        hideOpBar();
    }

    private void handlerPlayerViewSizeChange() {
        mViewBinding.gunBallPlayerView1.onPlayerOnSizeChange(this, isFullScreen);
        mViewBinding.gunBallPlayerView2.onPlayerOnSizeChange(this, isFullScreen);
    }

    /**
     * Rebuilds the whole layout on each rotation. Portrait shows system bars and drops the drag
     * target; landscape hides them, builds the full-screen layout and picks the smaller player as
     * the drag target. Both players are then told the new full-screen flag.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            StatusBarUtil.showSystemUI(this);
            initPortLayoutView();
            canDragGunBallPlayerView = null;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(this);
            initLandLayoutView();
            setCanDragPlayerView();
        }

        handlerPlayerViewSizeChange();
    }

    /**
     * Portrait layout top to bottom: toolbar, first player, second player, time bar, then alarm
     * list and empty view. Video controls overlay the bottom of the second player at 70% opacity
     * and hide after 3 s.
     */
    private void initPortLayoutView() {
        ConstraintLayout clRootView = mViewBinding.clRootView;
        clRootView.removeAllViews();
        showTitleBar();
        ConstraintLayout.LayoutParams toolbarLparams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbarLparams.topToTop = clRootView.getId();
        toolbarLparams.leftToLeft = clRootView.getId();
        toolbarLparams.rightToRight = clRootView.getId();
        mViewBinding.toolbar.setLayoutParams(toolbarLparams);
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
        clRootView.addView(mViewBinding.toolbar);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        // 16:9 height from the screen width; for example, 1080 px wide gives (int) 607.5 = 607 px
        // per player.
        int playerHeight = (int) (screenWidth * 9 / 16f);

        ConstraintLayout.LayoutParams lPlayer1Params = new ConstraintLayout.LayoutParams(screenWidth, playerHeight);
        lPlayer1Params.topToBottom = mViewBinding.toolbar.getId();
        lPlayer1Params.leftToLeft = clRootView.getId();
        lPlayer1Params.rightToRight = clRootView.getId();
        mViewBinding.gunBallPlayerView1.setLayoutParams(lPlayer1Params);
        clRootView.addView(mViewBinding.gunBallPlayerView1);

        ConstraintLayout.LayoutParams lPlayer2Params = new ConstraintLayout.LayoutParams(screenWidth, playerHeight);
        lPlayer2Params.topToBottom = mViewBinding.gunBallPlayerView1.getId();
        lPlayer2Params.leftToLeft = clRootView.getId();
        lPlayer2Params.rightToRight = clRootView.getId();
        mViewBinding.gunBallPlayerView2.setLayoutParams(lPlayer2Params);
        clRootView.addView(mViewBinding.gunBallPlayerView2);

        ConstraintLayout.LayoutParams lLlOpMenuParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lLlOpMenuParams.bottomToBottom = mViewBinding.gunBallPlayerView2.getId();
        lLlOpMenuParams.leftToLeft = clRootView.getId();
        lLlOpMenuParams.rightToRight = clRootView.getId();
        mViewBinding.llVideoControl.setLayoutParams(lLlOpMenuParams);
        mViewBinding.llVideoControl.setAlpha(0.7f);
        clRootView.addView(mViewBinding.llVideoControl);
        videoControlHandler.postDelayed(this::hideVideoControlLayout,ONE_SECOND*3);
        mViewBinding.llDateSelect.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams lLlTimeBarLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lLlTimeBarLayoutParams.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        lLlTimeBarLayoutParams.leftToLeft = clRootView.getId();
        lLlTimeBarLayoutParams.rightToRight = clRootView.getId();
        mViewBinding.llTimeBarLayout.setLayoutParams(lLlTimeBarLayoutParams);
        clRootView.addView(mViewBinding.llTimeBarLayout);

        // Height 0 with both top and bottom constraints lets the alarm list fill the space between
        // the time bar and the bottom of the root.
        ConstraintLayout.LayoutParams lLvAlarmListParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lLvAlarmListParams.topToBottom = mViewBinding.llTimeBarLayout.getId();
        lLvAlarmListParams.leftToLeft = clRootView.getId();
        lLvAlarmListParams.rightToRight = clRootView.getId();
        lLvAlarmListParams.bottomToBottom = clRootView.getId();
        mViewBinding.llAlarmRootView.setLayoutParams(lLvAlarmListParams);
        clRootView.addView(mViewBinding.llAlarmRootView);


        ConstraintLayout.LayoutParams lEmptyViewLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lEmptyViewLayoutParams.topToBottom = mViewBinding.llTimeBarLayout.getId();
        lEmptyViewLayoutParams.leftToLeft = clRootView.getId();
        lEmptyViewLayoutParams.rightToRight = clRootView.getId();
        lEmptyViewLayoutParams.bottomToBottom = clRootView.getId();
        mViewBinding.emptyView.setLayoutParams(lEmptyViewLayoutParams);
        clRootView.addView(mViewBinding.emptyView);

        addRecordTimerViews(clRootView);
    }

    /**
     * Shows a month calendar with known record days marked and the current day selected. OK loads
     * the picked day either way, adding a no-video toast when the day is not a known record day.
     * Record days for the current month are then requested.
     */
    private void showRecordDateChoiceDialog() {
        View dialogRecordDateChoiceView = LayoutInflater.from(LtPlayBackGunBallActivity.this)
                .inflate(R.layout.dialog_select_date_layout, null, false);
        calenderView = dialogRecordDateChoiceView.findViewById(R.id.calendar_view);
        calenderView.setCalendarOrientation(LinearLayoutManager.HORIZONTAL);
        calenderView.clearConnectedDays();
        if (mConnectedDays != null) {
            calenderView.addConnectedDays(mConnectedDays);
        }
        // Converts to a default-zone noon Calendar so the calendar view selects the same day
        // number the device zone shows.
        Day day = new Day(toUiCalendar(mCalenderSelect));
        calenderView.getSelectionManager().toggleDay(day);
        MessageDialog.show(this, getString(R.string.date_select), null, getString(R.string.ok), getString(R.string.cancel))
                .setCustomView(dialogRecordDateChoiceView)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        boolean hasRecord = false;

                        List<Calendar> dayList = calenderView.getSelectedDates();
                        if (dayList.size() > 0) {
                            Calendar calendar = dayList.get(0);

                            if (mConnectedDays != null) {

                                Set<Long> set = mConnectedDays.getDays();
                                Iterator<Long> interator = set.iterator();

                                int selectYear = calendar.get(Calendar.YEAR);
                                int selectMonth = calendar.get(Calendar.MONTH);
                                int selectDay = calendar.get(Calendar.DAY_OF_MONTH);

                                // Record days are stored as default-zone noon stamps, so they are
                                // read back with a default-zone Calendar for the field comparison.
                                while (interator.hasNext()) {
                                    long next = interator.next();
                                    Calendar recCalendar = Calendar.getInstance();
                                    recCalendar.setTimeInMillis(next);

                                    int recYear = recCalendar.get(Calendar.YEAR);
                                    int recMonth = recCalendar.get(Calendar.MONTH);
                                    int recDay = recCalendar.get(Calendar.DAY_OF_MONTH);
                                    if (recYear == selectYear && recMonth == selectMonth && recDay == selectDay) {
                                        hasRecord = true;
                                    }
                                }
                            }

                            if (hasRecord) {
                                showSelectDayRecord(calendar);
                            } else {
                                showSelectDayRecord(calendar);
                                ToastUtil.showShort(getResources().getString(R.string.no_video_stream));
                            }

                        }
                        return false;
                    }
                });
        // Month changes trigger a request only with per-month record search; getMonthName must
        // start with year and month separated by '-'.
        calenderView.setOnMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void onMonthChanged(Month month) {
                if (supportFallLocateRec) {
                    String monthStr = month.getMonthName();
                    String[] split = monthStr.split("-");
                    int year = Integer.parseInt(split[0]);
                    int monthNum = Integer.parseInt(split[1]);
                    loadRecordDate(year, monthNum);
                }
            }
        });
        registerSelectDayObserver();
        loadRecordDate(mCalenderSelect.get(Calendar.YEAR), mCalenderSelect.get(Calendar.MONTH) + 1);
    }

    /**
     * Builds the record-date request: a month-specific XML with per-month search, otherwise the
     * SDK's default request. It is wrapped in the private protocol for the device's channel number
     * and sent through the view model.
     */
    private void loadRecordDate(int year, int month) {
        LogUtils.dTag("xtm", "panelDevice is init...");
        String reqXml = "";
        if (supportFallLocateRec) {
            reqXml = makeDateReqXml(year, month);
        } else {
            NetSDK_RecordList recordList = new NetSDK_RecordList();
            reqXml = recordList.makeDateReqXml();
        }

        LogUtils.dTag("xtm", "reqXml:" + reqXml);
        String ajDateXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021, reqXml);
        mViewModel.getRecordDate(mCommonDevice, ajDateXml);
    }

    /**
     * Turns the record-date response into marked days. utcTime is in seconds, so it is multiplied
     * by 1000, then reduced to one noon stamp per day; the TreeSet drops repeats. With per-month
     * search, each response replaces the stored days; otherwise days accumulate.
     */
    private void registerSelectDayObserver() {
        mViewModel.recordDateState.observe(this, new Observer<ArrayList<RecordDateResponse.RecordDate>>() {
            @Override
            public void onChanged(ArrayList<RecordDateResponse.RecordDate> list) {
                if (list != null && !list.isEmpty()) {
                    TreeSet<Long> dateSet = new TreeSet<>();
                    for (int i = 0; i < list.size(); i++) {
                        long utcTime = list.get(i).utcTime;
                        long millis = utcTime * 1000;
                        dateSet.add(toUiDayTimestamp(millis));
                    }

                    if (mConnectedDays == null) {
                        // The same colour is passed for all three ConnectedDays colours.
                        int dateColor = LtPlayBackGunBallActivity.this.getResources().getColor(R.color.rec_date_color);
                        mConnectedDays = new ConnectedDays(dateSet, dateColor, dateColor, dateColor);
                    } else {
                        if (supportFallLocateRec) {
                            mConnectedDays.getDays().clear();
                        }
                        mConnectedDays.getDays().addAll(dateSet);
                    }
                }
                // The calendar view may be null if no dialog has opened yet; the days are still
                // kept for the next dialog.
                if (calenderView != null) {
                    if (mConnectedDays != null) {
                        calenderView.clearConnectedDays();
                        calenderView.addConnectedDays(mConnectedDays);
                    }
                    calenderView.invalidate();
                    calenderView.requestLayout();
                }
            }
        });
    }

    /**
     * Keeps only year, month and day and sets them at 12:00 in the phone's default zone; noon sits
     * half a day from either day boundary.
     */
    private Calendar toUiCalendar(Calendar calendar) {
        Calendar newDate = Calendar.getInstance();
        newDate.clear();
        newDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        newDate.set(Calendar.MILLISECOND, 0);
        return newDate;
    }

    private void showEmptyView(boolean show) {
        mViewBinding.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps each record segment to timeline seconds from the play day's start, with the segment
     * type character giving the drawn type.
     */
    @NonNull
    private ArrayList<ACTimelineView.TimelineItem> getTimelineItems(ArrayList<AlarmMsgUtil.AlarmTimeBean> beanArrayList) {
        ArrayList<ACTimelineView.TimelineItem> data = new ArrayList<>();
        for (int i = 0; i < beanArrayList.size(); i++) {
            AlarmMsgUtil.AlarmTimeBean timeBean = beanArrayList.get(i);
            ACTimelineView.TimelineItem item = new ACTimelineView.TimelineItem();
            item.startTime = toDayOffsetSeconds(timeBean.startMinute);
            item.endTime = toDayOffsetSeconds(timeBean.endMinute);
            item.timeType = ACTimelineView.getRecordType(timeBean.alarmType);
            data.add(item);
        }
        return data;
    }

    /**
     * Portrait tap handling: toggles the control bar and, when showing it, schedules a hide after
     * 3 s; pending hides are always cancelled first.
     */
    private void handlerPlayerViewClick() {
        videoControlHandler.removeCallbacksAndMessages(null);
        if (mViewBinding.llVideoControl.getVisibility() == View.VISIBLE) {
            mViewBinding.llVideoControl.setVisibility(View.GONE);
        } else {
            mViewBinding.llVideoControl.setVisibility(View.VISIBLE);
            videoControlHandler.postDelayed(this::hideVideoControlLayout, ONE_SECOND * 3);
        }
    }

    /**
     * Identity check over direct children only, used before re-adding a view that addView would
     * reject while it already has a parent.
     */
    private boolean rootHasChildView(ViewGroup rootView, View childView) {
        int childCount = rootView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (rootView.getChildAt(i) == childView) {
                return true;
            }
        }
        return false;
    }

    /**
     * Milliseconds to whole seconds since 00:00 of the play day in the device zone; for example,
     * 01:30:00 gives 5,400,000 ms / 1000 = 5400. Times on other days come out negative or above
     * 86400.
     */
    private long toDayOffsetSeconds(long timestampMs) {
        long dayStartMs = getTimesMorning(mPlayYear, mPlayMonth, mPlayDay);
        return (timestampMs - dayStartMs) / ONE_SECOND;
    }

    /**
     * Seeks both players to a timestamp and scrolls the alarm list to the nearest alarm. Picks at
     * or after the last segment's end are dropped before anything changes. Pause state is reset
     * before the record check, so with no segments the button still shows pause.
     */
    private void timeBarMoveByUser(long userPickTime) {
        if (userPickTime >= mCurrentMaxEndTime) return;
        isPause = false;
        mViewBinding.ivPause.setImageLevel(0);
        mViewBinding.tvPause.setText(R.string.btn_pause);
        if (mRecordBeans == null || mRecordBeans.isEmpty()) return;
        Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
        calendar.setTimeInMillis(userPickTime);
        mViewBinding.gunBallPlayerView1.seekTo(calendar);
        mViewBinding.gunBallPlayerView2.seekTo(calendar);
        showCurrentAlarmMsgPosition(userPickTime);
    }

    /**
     * mStartTime is 00:00 of the play day, so this moves the bar to offset 0.
     */
    private void initScaleTimeBar() {
        mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(mStartTime));
    }

    /**
     * Cancels any pending auto-hide so the toolbar stays visible after it is shown.
     */
    private void showTitleBar() {
        showOpBarHandler.removeCallbacksAndMessages(null);
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
    }

    public long getTimesMorning(int mYear, int mMonth, int mDay) {
        return DateTimeUtil.getDateTimeMillisAt0Hour(mYear, mMonth, mDay, mDeviceTimeZone);
    }

    /**
     * Finds the alarm whose time is closest to the play time by absolute difference; ties keep the
     * earlier index. For example, alarms at 10:00 and 10:05 with play at 10:03 give diffs of 3 and
     * 2 minutes, so index 1.
     */
    private void showCurrentAlarmMsgPosition(long mCurPlayTime) {
        int smallIndex = -1;
        if (alarmMsgAdapter != null) {
            List<AlarmRspData.DataDTO> data = alarmMsgAdapter.getData();
            if (data != null && data.size() > 0) {
                long minValue = Math.abs(data.get(0).getGmtCreate() - mCurPlayTime);
                smallIndex = 0;
                long nextValue;
                for (int i = 1; i < data.size(); i++) {
                    nextValue = Math.abs(data.get(i).getGmtCreate() - mCurPlayTime);
                    if (nextValue < minValue) {
                        minValue = nextValue;
                        smallIndex = i;
                    }
                }
            }

            if (smallIndex != -1) {
                mViewBinding.lvAlarmList.scrollToPosition(smallIndex);
            }
        }
    }

    /**
     * Used only for the delayed restoreOrientation posted in onResume.
     */
    private final Handler rotationHandler = new Handler(Looper.getMainLooper());
    /**
     * Last touch point in raw screen coordinates; updated after every drag step so each move
     * applies only the distance since the previous event.
     */
    float downX;
    float downY;
    int moveX;
    int moveY;

    /**
     * In full screen, a touch that starts inside the small player drags it. For example, down at
     * (100,100) then a move to (110,95) adds 10 to its left margin and -5 to its top margin. The
     * event always goes on to super, so taps still reach the players.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isFullScreen) {
            float rawX;
            float rawY;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    moveX = 0;
                    moveY = 0;
                    int[] xy = new int[2];
                    // Relies on canDragGunBallPlayerView being set whenever isFullScreen is true,
                    // which the landscape branch of onConfigurationChanged and
                    // switchPlayerBiggerLayout ensure.
                    canDragGunBallPlayerView.getLocationInWindow(xy);
                    if (downX > xy[0] && downX < xy[0] + canDragGunBallPlayerView.getWidth()) {
                        if (downY > xy[1] && downY < xy[1] + canDragGunBallPlayerView.getHeight()) {
                            isPressSmallPlayer = true;
                        }else {
                            isPressSmallPlayer = false;
                        }
                    }else {
                        isPressSmallPlayer = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isPressSmallPlayer = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = ev.getRawX();
                    rawY = ev.getRawY();
                    moveX = (int) (rawX - downX);
                    moveY = (int) (rawY - downY);
                    if (isPressSmallPlayer) {
                        updateSmallPlayerPosition(moveX, moveY);
                        downX = rawX;
                        downY = rawY;
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shifts the small player by the drag delta through its margins; its constraints are top and
     * left of the root, so the margins place it directly.
     */
    private void updateSmallPlayerPosition(int mx, int my) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) canDragGunBallPlayerView.getLayoutParams();
        int lastTopMarin = layoutParams.topMargin;
        int lastLeftMarin = layoutParams.leftMargin;
        layoutParams.topMargin = lastTopMarin + my;
        layoutParams.leftMargin = lastLeftMarin + mx;
        LogUtils.dTag("drag" ,"mx="+mx + ",my=" +my + ",topMargin=" + layoutParams.topMargin + ",leftMargin=" + layoutParams.leftMargin);
        canDragGunBallPlayerView.setLayoutParams(layoutParams);
    }

    /**
     * SCREEN_ORIENTATION_USER hands rotation back to the sensor under the user's rotation setting.
     */
    private void restoreOrientation() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    // 取宽度较小的播放器作为可拖动的小窗
    private void setCanDragPlayerView() {
        // With equal widths the second player is chosen.
        canDragGunBallPlayerView = mViewBinding.gunBallPlayerView1.getWidth() < mViewBinding.gunBallPlayerView2.getWidth() ? mViewBinding.gunBallPlayerView1 : mViewBinding.gunBallPlayerView2;
    }

    /**
     * Reads the calendar day in the device zone and returns noon of that same day number in the
     * default zone, so calendar marks match device-local dates.
     */
    private long toUiDayTimestamp(long timestampMs) {
        Calendar dayCalendar = Calendar.getInstance(mDeviceTimeZone);
        dayCalendar.setTimeInMillis(timestampMs);
        Calendar uiDay = Calendar.getInstance();
        uiDay.clear();
        uiDay.set(dayCalendar.get(Calendar.YEAR), dayCalendar.get(Calendar.MONTH),
                dayCalendar.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        uiDay.set(Calendar.MILLISECOND, 0);
        return uiDay.getTimeInMillis();
    }

    private long offsetSecondsToTimestamp(long offsetSeconds) {
        return offsetSeconds * ONE_SECOND + getTimesMorning(mPlayYear, mPlayMonth, mPlayDay);
    }

    /**
     * Runs after initData's setup. initRecordTime must come first because it sets the play day and
     * creates timerHandler. For an online device a loading dialog starts with a 10 s timeout, and
     * initPlayer finally prepares both players and builds the portrait layout.
     */
    private void initSomeView() {
        initRecordTime(mCalenderSelect);
        initScaleTimeBar();
        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        mViewBinding.toolbarTitle.setText(mCommonDevice.getNickName());

        if (mCommonDevice.getStatus() == 1) {
            if (iosLoadingDialog == null) {
                iosLoadingDialog = new IosLoadingDialog(this);
            }
            if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
                timeOutHandler.removeCallbacksAndMessages(null);
                timeOutHandler.postDelayed(this::onLoadingTimeout, TIME_OUT);
                iosLoadingDialog.show();
            }
        }

        mViewBinding.refreshLayout.setEnableRefresh(false);
        AppUtils.keepScreenOn(this, true);
        initPlayer();
    }

    /**
     * Timeout for the first load; it only toasts when no response has closed the dialog.
     */
    private void onLoadingTimeout() {
        if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
            ToastUtil.showShort("请求超时！");
        }
    }

    /**
     * recordTimerView2 exists only after the first addRecordTimerViews call, hence the null checks
     * here and in stopRecordTimers.
     */
    private void startRecordTimers() {
        mViewBinding.recordTimerView.setVisibility(View.VISIBLE);
        mViewBinding.recordTimerView.start();
        if (recordTimerView2 != null) {
            recordTimerView2.setVisibility(View.VISIBLE);
            recordTimerView2.start();
        }
    }

    private void stopRecordTimers() {
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        if (recordTimerView2 != null) {
            recordTimerView2.setVisibility(View.GONE);
            recordTimerView2.stop();
        }
    }

    /**
     * Gives both players the device zone and view model, prepares each with its channel device,
     * and starts the second one muted. Full-screen taps on the big player toggle the operation
     * bar; taps on the small one swap which player is big. Portrait taps toggle the controls.
     */
    private void initPlayer() {
        mViewBinding.gunBallPlayerView1.setDeviceTimeZone(mDeviceTimeZone);
        mViewBinding.gunBallPlayerView2.setDeviceTimeZone(mDeviceTimeZone);

        mViewBinding.gunBallPlayerView1.setViewModel(mViewModel);
        mViewBinding.gunBallPlayerView1.prepare(device1,mViewModel);
        mViewBinding.gunBallPlayerView1.setGestureDetectListener(new IGestureDetectListener() {
            @Override
            public void click(CommonDevice device) {
                if (isFullScreen) {
                    int widthPlayer1 = mViewBinding.gunBallPlayerView1.getWidth();
                    int widthPlayer2 = mViewBinding.gunBallPlayerView2.getWidth();
                    // The player that is wider is the full-screen one, so tapping it toggles the
                    // bars and tapping the small one enlarges it.
                    if (widthPlayer1 > widthPlayer2) {
                        boolean isShowView = mViewBinding.toolbar.getVisibility() == View.VISIBLE;
                        switchOpBar(!isShowView);
                    }else {
                        switchPlayerBiggerLayout(true);
                    }

                } else {
                    handlerPlayerViewClick();
                }
            }

            @Override
            public void doubleClick(CommonDevice device, float scale) {

            }
        });

        mViewBinding.gunBallPlayerView2.setViewModel(mViewModel);
        mViewBinding.gunBallPlayerView2.prepare(device2,mViewModel);
        mViewBinding.gunBallPlayerView2.setMuteState(true);
        mViewBinding.gunBallPlayerView2.setGestureDetectListener(new IGestureDetectListener() {
            @Override
            public void click(CommonDevice device) {
                if (isFullScreen) {
                    int widthPlayer2 = mViewBinding.gunBallPlayerView2.getWidth();
                    int widthPlayer1 = mViewBinding.gunBallPlayerView1.getWidth();
                    if (widthPlayer2 > widthPlayer1) {
                        boolean isShowView = mViewBinding.toolbar.getVisibility() == View.VISIBLE;
                        switchOpBar(!isShowView);
                    }else {
                        switchPlayerBiggerLayout(false);
                    }

                } else {
                    handlerPlayerViewClick();
                }
            }

            @Override
            public void doubleClick(CommonDevice device, float scale) {

            }
        });
        initPortLayoutView();
    }

    /**
     * Rebuilds the landscape layout with the chosen player full screen and the other as a
     * quarter-size window 160 px from the top. Then the toolbar and timers are re-added and the
     * players are told their sizes.
     */
    private void switchPlayerBiggerLayout(boolean isPlayer1Bigger) {
        LogUtils.dTag(TAG, "----switchPlayerBiggerLayout-------" + isPlayer1Bigger);
        ConstraintLayout clRootView = mViewBinding.clRootView;
        clRootView.removeAllViews();

        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        if (isPlayer1Bigger) {
            ConstraintLayout.LayoutParams p = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            p.topToTop = clRootView.getId();
            p.leftToLeft = clRootView.getId();
            p.rightToRight = clRootView.getId();
            p.bottomToBottom = clRootView.getId();
            mViewBinding.gunBallPlayerView1.setLayoutParams(p);
            clRootView.addView(mViewBinding.gunBallPlayerView1);


            ConstraintLayout.LayoutParams lPlayer2Params = new ConstraintLayout.LayoutParams(screenWidth / 4, screenHeight / 4);
            lPlayer2Params.topToTop = clRootView.getId();
            lPlayer2Params.leftToLeft = clRootView.getId();
            lPlayer2Params.topMargin = 160;
            mViewBinding.gunBallPlayerView2.setLayoutParams(lPlayer2Params);
            clRootView.addView(mViewBinding.gunBallPlayerView2);

        } else {
            ConstraintLayout.LayoutParams p = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            p.topToTop = clRootView.getId();
            p.leftToLeft = clRootView.getId();
            p.rightToRight = clRootView.getId();
            p.bottomToBottom = clRootView.getId();
            mViewBinding.gunBallPlayerView2.setLayoutParams(p);
            clRootView.addView(mViewBinding.gunBallPlayerView2);


            ConstraintLayout.LayoutParams lPlayer2Params = new ConstraintLayout.LayoutParams(screenWidth / 4, screenHeight / 4);
            lPlayer2Params.topToTop = clRootView.getId();
            lPlayer2Params.leftToLeft = clRootView.getId();
            lPlayer2Params.topMargin = 160;
            mViewBinding.gunBallPlayerView1.setLayoutParams(lPlayer2Params);
            clRootView.addView(mViewBinding.gunBallPlayerView1);

        }
        addOpLayoutView(clRootView);
        addRecordTimerViews(clRootView);
        // Posted so the drag target is chosen from the widths after the new layout pass, not the
        // old ones.
        mViewBinding.gunBallPlayerView1.post(new Runnable() {
            @Override
            public void run() {
                setCanDragPlayerView();
            }
        });
        handlerPlayerViewSizeChange();
    }

    /**
     * Hides the toolbar, controls and date row, and removes the time bar and controls from the
     * root; exceptions from removeView are ignored. showOpBar adds them back.
     */
    private void hideOpBar() {
        LogUtils.dTag(TAG, "==hideOpBar");
        mViewBinding.toolbar.setVisibility(View.GONE);

        mViewBinding.llVideoControl.setVisibility(View.GONE);
        mViewBinding.llDateSelect.setVisibility(View.GONE);

        ConstraintLayout clRootView = mViewBinding.clRootView;
        try {
            clRootView.removeView(mViewBinding.llTimeBarLayout);
        } catch (Exception e) {

        }
        try {
            clRootView.removeView(mViewBinding.llVideoControl);
        } catch (Exception e) {

        }
    }

    private void hideVideoControlLayout() {
        mViewBinding.llVideoControl.setVisibility(View.GONE);
    }

    /**
     * Shows the toolbar and controls, keeps the date row hidden, and re-attaches the time bar at
     * the bottom with the controls above it, each only if it is not already a child.
     */
    private void showOpBar() {
        LogUtils.dTag(TAG, "==showOpBar");
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
        mViewBinding.llVideoControl.setVisibility(View.VISIBLE);
        mViewBinding.llDateSelect.setVisibility(View.GONE);

        ConstraintLayout clRootView = mViewBinding.clRootView;
        if (!rootHasChildView(clRootView, mViewBinding.llTimeBarLayout)) {
            ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.bottomToBottom = clRootView.getId();
            layoutParams1.leftToLeft = clRootView.getId();
            layoutParams1.rightToRight = clRootView.getId();
            mViewBinding.llTimeBarLayout.setLayoutParams(layoutParams1);
            clRootView.addView(mViewBinding.llTimeBarLayout);
        }

        if (!rootHasChildView(clRootView, mViewBinding.llVideoControl)) {
            ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.bottomToTop = mViewBinding.llTimeBarLayout.getId();
            layoutParams2.leftToLeft = clRootView.getId();
            layoutParams2.rightToRight = clRootView.getId();
            mViewBinding.llVideoControl.setLayoutParams(layoutParams2);
            clRootView.addView(mViewBinding.llVideoControl);
        }
    }

    /**
     * Showing starts a 5000 ms auto-hide; the handler is cleared first so only one hide is ever
     * scheduled.
     */
    private void switchOpBar(boolean isShowView) {
        LogUtils.dTag(TAG, "----switchOpBar-------");
        showOpBarHandler.removeCallbacksAndMessages(null);
        if (isShowView) {
            showOpBar();
            showOpBarHandler.postDelayed(this::hideOpBarDelayed, 5000);
        } else {
            hideOpBar();
        }
    }

    /**
     * Builds a REQUEST_PARAM element with search mode 10, page 0 and a start and end time on day
     * 15 of the given month, formatted as four-digit year, two-digit month and day. It serialises
     * to gb2312 text without an XML declaration, and any exception yields an empty string.
     */
    public String makeDateReqXml(int year, int month) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); // 创建DocumentBuilderFactory
            DocumentBuilder db = dbf.newDocumentBuilder(); // 创建DocumentBuilder
            Document doc = db.newDocument(); // 创建Document
            Element XMLroot = doc.createElement("REQUEST_PARAM");
            doc.appendChild(XMLroot);
            XMLroot.setAttribute("SearchMode", "10");
            String startTime = String.format("%04d%02d%02d 00:00:00", year, month, 15);
            String endTime = String.format("%04d%02d%02d 23:59:59", year, month, 15);
            XMLroot.setAttribute("StartTime", startTime);
            XMLroot.setAttribute("EndTime", endTime);
            XMLroot.setAttribute("Page", "0");
            TransformerFactory tf = TransformerFactory.newInstance(); //     创建TransformerFactory对象
            Transformer trans = tf.newTransformer();
            trans.setOutputProperty(OutputKeys.ENCODING, "gb2312");//设定输出编码为gb2312
            trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");// 省略XML声明
            StringWriter sw = new StringWriter();        // 用StringWriter整理格式
            PrintWriter pw = new PrintWriter(sw);

            trans.transform(new DOMSource(doc), new StreamResult(pw));
            String result = sw.toString();
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sets the play day and its bounds from the calendar in the device zone and replaces
     * timerHandler with a fresh one on the current thread's looper. The old handler's callbacks
     * are cleared first so its poll loop cannot keep running.
     */
    private void initRecordTime(Calendar calendar) {
        Calendar currentCalendar = calendar;
        mPlayYear = currentCalendar.get(Calendar.YEAR);
        mPlayMonth = currentCalendar.get(Calendar.MONTH) + 1;
        mPlayDay = currentCalendar.get(Calendar.DAY_OF_MONTH);

        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(
                mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(
                mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        timerHandler = new Handler();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(fixFontScale(newBase));
    }

    /**
     * Returns a context whose configuration forces font scale 1.0, so the system font-size setting
     * does not change this screen's text. A null base returns null, and a base already at 1.0 is
     * returned unchanged.
     */
    private Context fixFontScale(Context base) {
        if (base == null) {
            return null;
        }

        Configuration current = base.getResources().getConfiguration();
        if (current == null) {
            return base;
        }

        if (current.fontScale == 1.0f) {
            return base;
        }

        Configuration fixed = new Configuration(current);
        fixed.fontScale = 1.0f;
        return base.createConfigurationContext(fixed);
    }


    /**
     * Players are released unless the device reports the "connpre" ability, in which case only
     * their listeners are cleared. Then pending callbacks on the timer, seek, timeout, op-bar and
     * rotation handlers are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (!AbilityConfig.isSupport(mCommonDevice, "connpre")) {
            mViewBinding.gunBallPlayerView1.release();
            mViewBinding.gunBallPlayerView2.release();
        }else {
            mViewBinding.gunBallPlayerView1.clearListener();
            mViewBinding.gunBallPlayerView2.clearListener();
        }

        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        cancelPendingTimeBarSeek();
        if (timeOutHandler != null) {
            timeOutHandler.removeCallbacksAndMessages(null);
        }
        if (showOpBarHandler != null) {
            showOpBarHandler.removeCallbacksAndMessages(null);
        }
        if (rotationHandler != null) {
            rotationHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The superclass writes into a new empty Bundle rather than outState, so nothing it saves
     * reaches outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(new Bundle());
    }



}
