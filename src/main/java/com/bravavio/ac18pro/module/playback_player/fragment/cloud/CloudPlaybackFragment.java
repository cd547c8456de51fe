/*
 * Plays one device's cloud recordings for a single day, using the device's own time zone. The
 * screen also shows a seekable timeline in seconds, the day's alarm events and a calendar that
 * marks days with recordings. initData resolves the time zone and the day bounds, then asks the
 * view model for the day's record list and the second view model for alarm events. The record
 * observer draws the timeline, starts the player and starts a one-second timer that copies the
 * player position onto the timeline and clock label. Timeline scrolls, the time dialog and alarm
 * items all seek through timeBarMoveByUser, while day changes go through showSelectDayRecord,
 * which clears day state and repeats both queries. The timer, seeks and second-offset conversions
 * all read the shared played date, the day bounds and mSeekMaxTimestamp.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.cloud;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.FragmentCloudPlaybackBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackViewModel;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean.CloudRecDateResponse;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.view.card_player.CardPlayerView;
import com.bravavio.ac18pro.view.dialog.BaseDialog;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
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
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * Fragment whose view binding and view model come from the BaseFragment generics. It overrides
 * initData, initListener and registerViewModelObserver, and initData creates a
 * CardPlaybackViewModel that is used only for alarm events.
 */
public class CloudPlaybackFragment extends BaseFragment<FragmentCloudPlaybackBinding, CloudPlaybackViewModel> {

    public static final String TAG = CloudPlaybackFragment.class.getSimpleName();                                  // 结果: CloudPlaybackFragment
    /**
     * Bundle keys written by newInstance and read back in initData; both sides must use the same
     * constants.
     */
    private static final String args_key_title = "title";
    private static final String args_key_device = "device";
    private static final String args_key_play_time = "play_time";

    private String mTitle;
    private CommonDevice mDevice;
    private int scaleValue = 100;
    /**
     * Set by onMyConfigurationChanged; showPtzView, the player click handler and the showToolBar
     * callback all branch on it.
     */
    private boolean isFullScreen = false;
    private Handler hideActionBarHandler = new Handler();
    private boolean isShowOperationActionBar = true;                            // 状态变量，表示操作栏是否可见

    /*********************时间轴相关********************/
    private Handler timerHandler;//定时器

    /**
     * Period of timerRun in milliseconds, so the timeline and clock label can trail the player by
     * up to one second.
     */
    private static final int TIMER_RATE = 1000; //定时器频率 1秒
    /**
     * Latest clipped record end in ms drawn on the timeline; timeBarMoveByUser ignores any target
     * at or past it. It is reset to 0 whenever a new record list arrives, so seeks are refused
     * until drawTimeBarSegment raises it again.
     */
    long mSeekMaxTimestamp = 0;              //时间轴滚动时最大支持的时间戳
    /**
     * Date being played in the device zone, with a 1-based month (January = 1). initRecordTime and
     * showSelectDayRecord set all three together, and the second-offset conversions use them as
     * the day origin.
     */
    private int mPlayYear;                                   //当前播放日期
    private int mPlayMonth;
    private int mPlayDay;
    /**
     * Day bounds in ms for the played date in the device zone. drawTimeBarSegment clips segments
     * to them, and playThisDayVideo clamps its first position to mStartTime.
     */
    private long mStartTime;                                 //录像回放时间轴开始时间
    private long mEndTime;                                   //录像回放时间轴结束时间
    private long mMostBeginTime = 0;                               //一段连续的录像起始时间
    private long mMostEndTime = 0;                                 //一段连续的录像结束时间

    /**
     * Timeline segments, with start and end as second offsets from the played day's start.
     * drawTimeBarSegment only appends, so the list is cleared on every day change and on every new
     * record list.
     */
    List<ACTimelineView.TimelineItem> timelineItems = new ArrayList<>();//时间轴的画图矩形
    /**
     * The played day's records as returned by the view model, with begin and end in seconds.
     * timeBarMoveByUser hands this list to the player, so it must belong to the same day as
     * mPlayYear, mPlayMonth and mPlayDay.
     */
    List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList = new ArrayList<>();//录像片段

    /**
     * Start time in ms taken from the arguments, 0 when none was given. initData uses it to pick
     * the first day, and playThisDayVideo uses it as the first seek target.
     */
    private long mPlayStartTime; // 上个页面传过来的，播放开始时间
    private IosLoadingDialog iosLoadingDialog;

    /**
     * initData overwrites this before any date format or calendar is built, so every displayed
     * time and day boundary uses the resolved device zone.
     */
    private TimeZone mDeviceTimeZone = DeviceTimeZoneUtil.getTimeZone(8);

    /**
     * Both formats are created in initData with mDeviceTimeZone. simpleDateFormat produces the
     * HH:mm:ss text that the clock-label click handler later splits back into numbers.
     */
    private SimpleDateFormat simpleDateFormat;                          //定义时间显示格式
    private SimpleDateFormat simpleDateFormatChoiceDate;        // 时间显示格式--年月日

    /*********************录制相关********************/
    private boolean isRecording; //是否正在录制
    /**
     * Output path of the current recording; it is kept after stopRecord so that stopRecord can
     * copy the file into the album.
     */
    private String recordVideoPath; //录像文件

    /*********************移动时间轴相关********************/
    private boolean isPressTimeBar = false;                    //按下时间轴
    private long mDownCursorTimeValue;                          //按下的时间

    /**
     * Quiet period for timeline scrolling: a seek runs only after 1000 ms with no further
     * onScrollToTime call.
     */
    private static final long TIME_BAR_SEEK_DEBOUNCE_MS = 1000L;
    /**
     * Bound to the main looper, so the debounced seek runs on the UI thread;
     * removeCallbacksAndMessages(null) on this handler cancels the waiting seek.
     */
    private final Handler timeBarSeekDebounceHandler = new Handler(Looper.getMainLooper());
    /**
     * Target of the waiting debounced seek. While isTimeBarSeekPending is true, timerRun also
     * leaves the timeline alone so it does not jump back before the seek runs.
     */
    private long mPendingSeekTimeMs = 0L;
    private boolean isTimeBarSeekPending = false;

    /*********************倍速相关********************/
    private Handler speedHandler = new Handler();              //定时器，隐藏倍速图标
    /**
     * Index into mSpeedArray, where 0 means 1x; the speed button advances it in a cycle, and the
     * stop-speed button and seeks reset it to 0.
     */
    private int mPlaySpeedIndex = 0;                                     //当前倍速的index
    private int[] mSpeedArray = new int[]{1, 2, 4, 8, 16};         //播放倍速

    /*********************日历控件********************/
    private CalendarView calenderView;
    /**
     * Days with recordings for every month queried so far. It is created from the first month's
     * result, extended with later months, and reattached to each new calendar dialog.
     */
    private ConnectedDays mConnectedDays;

    /*********************设备面板********************/
    private PanelDevice panelDevice;
    /**
     * Log tag used only by drawTimeBarSegment.
     */
    public static final String TAG_DAY = "tagDay";
    /**
     * Mirrors the player's own play/pause button through clickPlayButton; while it is true,
     * timerRun leaves the timeline and label untouched.
     */
    private boolean isTimeBarPause;             // 时间条的暂停

    /**
     * Selected day in the device zone. The alarm refresh listener, the record query and the first
     * month query read it, so it must be updated before those calls.
     */
    private Calendar mCalenderSelect;           // 选择的日历

    private CardPlaybackViewModel cardPlaybackViewModel;

    private AlarmMsgAdapter alarmMsgAdapter;

    /**
     * Static, so one value is shared by all instances of this fragment. onViewCreated and
     * onHiddenChanged set it, and timerRun reads it.
     */
    public static boolean isHidden;

    /**
     * Runs every TIMER_RATE and always reposts itself at the end, so after startTimerTask it keeps
     * ticking until its callbacks are removed. Each guard below only skips the update for that one
     * tick.
     */
    private final Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            if (!isHidden) { //不是隐藏
                if (!mViewBinding.textureViewPlayer.isPauseByUser()) {//不是暂停状态
                    if (mViewBinding.textureViewPlayer.isVideoReady()) {//正在回放
                        if (mViewBinding.textureViewPlayer.getCurrentCloudVideo() != null) {//有录像回放数据
                            if (!isTimeBarPause) {//不是点击了暂停，才需要更新时间条播放的时间
                                //获取当前播放时间
                                long currentPlayTimeMillis;
                                Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
                                // Position in ms inside the current cloud video, not an absolute
                                // time, so it is added to the video's begin time below. A position
                                // of 0 is treated as not yet playing, and the tick is skipped.
                                currentPlayTimeMillis = mViewBinding.textureViewPlayer.getPlayer().getCurrentPositionMs();

                                //单位：毫秒
                                if (currentPlayTimeMillis != 0) {
                                    LogUtils.dTag("timeBar", "---playRecord----timerRun:getCurrentPositionMs:" + currentPlayTimeMillis);

                                    //录像文件
                                    long beginTime = mViewBinding.textureViewPlayer.getCurrentCloudVideo().getBeginTime()*1000L;

                                    //当天结束时间
                                    long thisDayEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);


                                    // Absolute play time = begin seconds × 1000 + position.
                                    // Example: a video beginning at 1,700,000,000 s and played
                                    // 65,000 ms in gives 1,700,000,065,000 ms.
                                    calendar.setTimeInMillis(beginTime+ currentPlayTimeMillis);
                                    // Reaching the day's end stops playback and marks it as a user
                                    // pause. Later ticks then fail the isPauseByUser guard, so the
                                    // timeline stays where it stopped.
                                    if (calendar.getTimeInMillis() >= thisDayEndTime) {//超过了当天结束,停止播放
                                        mViewBinding.textureViewPlayer.pause();
                                        mViewBinding.textureViewPlayer.stop();
                                        mViewBinding.textureViewPlayer.setPauseByUser(true);
                                    }

                                    //用户按住时间条或有待执行的seek时，当前播放时间可能已过时，不更新时间条UI
                                    if (!isPressTimeBar && !isTimeBarSeekPending) {
                                        //更新时间条UI
                                        mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(calendar.getTimeInMillis()));
                                        //该时间已经是播放的时间，因此不需要seek
                                        mViewBinding.textureViewPlayer.setCurrentTime(calendar.getTimeInMillis());
                                        // Writes HH:mm:ss in the device zone; the clock-label
                                        // click handler splits this exact text on ':'.
                                        mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(calendar.getTime()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //每1s执行一次定时器
            timerHandler.postDelayed(this, TIMER_RATE);
        }
    };

    /**
     * Drops any queued debounced seek. It runs on touch down, so a new press discards a seek left
     * from earlier scrolling, and in onDestroyView, so the runnable cannot fire after the view is
     * gone.
     */
    private void cancelPendingTimeBarSeek() {
        timeBarSeekDebounceHandler.removeCallbacksAndMessages(null);
        isTimeBarSeekPending = false;
    }

    /**
     * Each call replaces the target and restarts the 1000 ms wait, so a burst of scroll callbacks
     * produces one seek to the last position. Example: calls at t = 0, 300 and 700 ms lead to one
     * seek at t = 1700 ms, using the target from the 700 ms call.
     */
    private void debounceTimeBarSeek(long timestampMs) {
        mPendingSeekTimeMs = timestampMs;
        isTimeBarSeekPending = true;
        timeBarSeekDebounceHandler.removeCallbacksAndMessages(null);
        timeBarSeekDebounceHandler.postDelayed(() -> {
            isTimeBarSeekPending = false;
            // Skipped if a finger is on the timeline again or the fragment is no longer added. The
            // pending flag is already cleared by then, so timerRun resumes updating the timeline.
            if (isPressTimeBar || !isAdded()) {
                return;
            }
            timeBarMoveByUser(mPendingSeekTimeMs);
        }, TIME_BAR_SEEK_DEBOUNCE_MS);
    }

    /**
     * Packs the title, the device (as Serializable) and the start time into the arguments Bundle,
     * so the values are still there when the fragment is recreated. A start time of 0 means none
     * was given.
     */
    public static CloudPlaybackFragment newInstance( String title, CommonDevice device, long mPlayStartTime) {
        Bundle args = new Bundle();
        args.putString(args_key_title, title);
        args.putSerializable(args_key_device, device);
        args.putLong(args_key_play_time, mPlayStartTime);
        CloudPlaybackFragment fragment = new CloudPlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_cloud_playback;
    }

    @Override
    public Class<CloudPlaybackViewModel> getViewModel() {
        return CloudPlaybackViewModel.class;
    }

    @Override
    public void initData() {
        // Requires arguments set through newInstance; with no arguments, getArguments() returns
        // null and the next line throws.
        Bundle bundle = getArguments();
        mTitle = bundle.getString(args_key_title);
        mDevice = (CommonDevice) bundle.getSerializable(args_key_device);
        mPlayStartTime = bundle.getLong(args_key_play_time);
        // Resolved before anything else here, because the date formats, the adapter,
        // mCalenderSelect and the day bounds below all take mDeviceTimeZone.
        mDeviceTimeZone = resolveDeviceTimeZone(mDevice);


        LogUtils.dTag(TAG, "-------initData---------");
        LogUtils.dTag(TAG, "initData 手机时区=" + TimeZone.getDefault().getID()
                + ",设备时区=" + mDeviceTimeZone.getID());
        // Pull-to-refresh reloads the alarm events of mCalenderSelect, through the listener
        // attached further down; load-more is turned off.
        mViewBinding.refreshLayout.setEnableRefresh(true);
        mViewBinding.refreshLayout.setEnableLoadMore(false);
        MaterialHeader ballPulseFooter = new MaterialHeader(getActivity());
        ballPulseFooter.setColorSchemeColors(getResources().getColor(R.color.purple_500));
        mViewBinding.refreshLayout.setRefreshHeader(ballPulseFooter);

        simpleDateFormat = DeviceTimeZoneUtil.getDateFormat("HH:mm:ss", mDeviceTimeZone);
        simpleDateFormatChoiceDate = DeviceTimeZoneUtil.getDateFormat("yyyy/MM/dd", mDeviceTimeZone);

        alarmMsgAdapter = new AlarmMsgAdapter();
        alarmMsgAdapter.setTimeZone(mDeviceTimeZone);
        mViewBinding.lvAlarmList.setAdapter(alarmMsgAdapter);

        // Scoped to this fragment through ViewModelProvider(this), so it lives and is cleared with
        // this fragment.
        cardPlaybackViewModel = new ViewModelProvider(this).get(CardPlaybackViewModel.class);

        // Today in the device zone, unless a start time was passed; in that case the instant it
        // names decides the first day.
        mCalenderSelect = Calendar.getInstance(mDeviceTimeZone);
        if (mPlayStartTime != 0) {
            mCalenderSelect.setTimeInMillis(mPlayStartTime);
        }


        // Sets mCalenderSelect and triggers a refresh, whose listener loads the alarm events for
        // that day.
        queryTodayAlarmMsg(mCalenderSelect);
        // Must run before the date label is set and before any record result arrives, since it
        // sets the played date and day bounds and creates timerHandler.
        initRecordTime(mCalenderSelect);

        AppUtils.keepScreenOn(getActivity(), true);

        initPanelDevice();
        // Applies the portrait layout, then hands the device to the player view.
        initPlayer();

        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));

        if (iosLoadingDialog == null) {
            iosLoadingDialog = new IosLoadingDialog(getActivity());
        }
        // Shown until one of the two record-list observers, success or failure, dismisses it.
        iosLoadingDialog.show();

        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            cardPlaybackViewModel.loadIpcEventMsg(mDevice.getIotId(), mCalenderSelect);
        });

        // The result comes back through the getRecordListSuccess or getRecordListFailed observer.
        mViewModel.searchCloudRecordListByTime(mDevice.getIotId(), mCalenderSelect);

    }

    /**
     * Prefers the device with the same iotId from GlobalVariable when that entry has a time zone
     * set; otherwise it uses the device passed in the arguments, including when that device is
     * null. The log tells which source was used by comparing references.
     */
    private TimeZone resolveDeviceTimeZone(CommonDevice requestedDevice) {
        CommonDevice effectiveDevice = requestedDevice;
        if (requestedDevice != null) {
            CommonDevice latestDevice = GlobalVariable.getDeviceByIotId(requestedDevice.getIotId());
            if (latestDevice != null && latestDevice.getTimeZone() != null) {
                effectiveDevice = latestDevice;
            }
        }
        TimeZone timeZone = DeviceTimeZoneUtil.getTimeZone(effectiveDevice);
        LogUtils.dTag(TAG, "设备时区=" + timeZone.getID()
                + ",偏移=" + DeviceTimeZoneUtil.getOffsetHours(effectiveDevice)
                + "小时,来源=" + (effectiveDevice != requestedDevice ? "全局设备列表" : "页面传入副本"));
        return timeZone;
    }

    /**
     * The calendar is stored first because the refresh listener reads mCalenderSelect when it
     * loads alarm events.
     */
    private void queryTodayAlarmMsg(Calendar calendar) {
        mCalenderSelect = calendar;
        mViewBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // sec is the offset in seconds from the played day's start. It is turned into an absolute
        // time and seeked only after the debounce period.
        mViewBinding.idTimebar.setOnTimelineListener(new ACTimelineView.OnTimelineListener() {
            @Override
            public void onScrollToTime(String formartTime, int sec) {
                // Example: sec 3600 becomes the played day's start plus 3,600,000 ms, that is
                // 01:00 in the device zone.
                long timestampMs = offsetSecondsToTimestamp(sec);
                debounceTimeBarSeek(timestampMs);
            }
        });

        mViewBinding.idTimebar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch state is tracked only to hold back timer updates and debounced seeks while
                // a finger is down.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isPressTimeBar = true;
                        // A new press discards any seek still waiting from earlier scrolling.
                        cancelPendingTimeBarSeek();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        isPressTimeBar = false;

                }
                // Returning false leaves the event unconsumed, so the timeline still handles its
                // own dragging.
                return false;
            }
        });
        // 放大
        mViewBinding.btnZoomOut.setOnClickListener(v -> {
            mViewBinding.idTimebar.zoomIn();
        });
        // 缩小
        mViewBinding.btnZoomIn.setOnClickListener(v -> {
            mViewBinding.idTimebar.zoomOut();
        });

        // 横屏截屏
        mViewBinding.btnPortraitShot.setOnClickListener(v -> {
            // A snapshot needs a decoded frame, so the button does nothing until the player
            // reports the video as ready.
            if (!mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
            XXPermissions.with(getActivity())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request((permissions, allGranted) -> {
                        if (allGranted) {
                            // The picture directory must exist before snapShotToFile writes a path
                            // inside it; if it cannot be created, only a failure toast is shown.
                            if (!FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                                Toast.makeText(getActivity(), getString(R.string.screenshot_failed), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String picFileName = DCIM_Util.getNowPicFilePath();
                            // The same path is then copied into the album and posted through
                            // EventBusManager.
                            mViewBinding.textureViewPlayer.getPlayer().snapShotToFile(picFileName);
                            Toast.makeText(getActivity(), getString(R.string.screenshot_success), Toast.LENGTH_SHORT).show();
                            SaveUtils.saveImgFileToAlbum(this.getContext(), picFileName);

                            EventBusManager.postScreenshot(picFileName);
                        } else {
                            // On denial, a dialog offers to open this app's details page in system
                            // settings; cancelling the dialog repeats the hint as a toast.
                            TipDialogs.showQuestionDialog((AppCompatActivity) getActivity(),
                                    getString(R.string.friendly_tips),
                                    getString(R.string.need_open_file_permission),
                                    getString(R.string.go_open),
                                    (dialog, which) -> {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                        startActivity(intent);
                                    },
                                    getString(R.string.cancel),
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        ToastUtil.showShort(getString(R.string.need_open_file_permission));
                                    });
                        }
                    });
        });
        // 横屏录像
        mViewBinding.btnPortraitRecord.setOnClickListener(v -> {
            // Uses the same readiness rule as the snapshot button. The button toggles, and
            // stopping an active recording skips the permission check.
            if (!mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
            // 如果正在录像，则停止录像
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
                                        getString(R.string.go_open),
                                        (dialog, which) -> {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                            startActivity(intent);
                                        },
                                        getString(R.string.cancel),
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                            ToastUtil.showShort(getString(R.string.need_open_file_permission));
                                        });
                            }
                        });
            }
        });

        // 横屏静音
        mViewBinding.btnPortraitMute.setOnClickListener(v -> {
            if (!mViewBinding.textureViewPlayer.isVideoReady()) {
                return;
            }
            // The icon is set to match the state being switched to: a muted player is unmuted and
            // shows the sound-on icon, and the other way round.
            if (mViewBinding.textureViewPlayer.getPlayer().isMute()) {
                mViewBinding.btnPortraitMute.setImageResource(R.drawable.btn_sound_enable_icon);
                mViewBinding.textureViewPlayer.getPlayer().mute(false);
            } else {
                mViewBinding.btnPortraitMute.setImageResource(R.drawable.btn_sound_disable_icon);
                mViewBinding.textureViewPlayer.getPlayer().mute(true);
            }
        });

        // 全屏时点击播放器，刷新控制栏
        mViewBinding.textureViewPlayer.setOnClickListener(v -> {
            // Only in full screen, where showPtzView brings the control bar back into view.
            if (isFullScreen) {
                showPtzView();
            }
        });

        // 连续播放、选择日期
        mViewBinding.tvRecordDateChoice.setOnClickListener(v -> showRecordDateChoiceDialog());

        // 倍速播放
        RxView.clicks(mViewBinding.btnPortraitDateChoice)            //使用RxBinding在指定时间内防止多次点击
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Speed changes are allowed while the player is buffering or
                                // ready. The index wraps around: from 16x (index 4) the next click
                                // reaches 5, which equals the array length, so playback returns to
                                // 1x.
                                if (mViewBinding.textureViewPlayer.getPlayer().getPlayerState() == LVPlayerState.STATE_BUFFERING ||
                                        mViewBinding.textureViewPlayer.isVideoReady()) {

                                    mPlaySpeedIndex++;//改变倍数索引
                                    if (mPlaySpeedIndex == mSpeedArray.length) {//如果是数组中的最后一位，循环到第一位
                                        mPlaySpeedIndex = 0;
                                    }
                                    int mPlaySpeed = mSpeedArray[mPlaySpeedIndex];
                                    setPlayerSpeed(mPlaySpeed);
                                }
                            }
                        });
                    }
                });

        // 停止播放加速
        mViewBinding.btnStopSpeed.setOnClickListener(v -> {
            // Returns to 1x directly instead of cycling, and hides the player's play-state icon.
            mPlaySpeedIndex = 0;
            mViewBinding.textureViewPlayer.getIvPlayState().setVisibility(View.GONE);
            setPlayerSpeed(mSpeedArray[mPlaySpeedIndex]);
        });

        // 点击时分秒时间
        mViewBinding.tvPlaybackTime.setOnClickListener(v -> {
            // Requires the label to hold HH:mm:ss as written by timerRun; the three parts prefill
            // the time dialog.
            String s = mViewBinding.tvPlaybackTime.getText().toString();
            //解析:HH:mm:ss
            String[] split = s.split(":");
            int hour = Integer.parseInt(split[0]);
            int minute = Integer.parseInt(split[1]);
            int second = Integer.parseInt(split[2]);

            new TimeDialog.Builder(getActivity())
                    .setHour(hour)
                    .setMinute(minute)
                    .setSecond(second)
                    .setListener(new TimeDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                            // Places the chosen clock time on the played day in the device zone.
                            // clear() zeroes the milliseconds, and the month goes back to
                            // Calendar's 0-based form.
                            Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
                            calendar.clear();
                            calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay, hour, minute, second);
                            LogUtils.dTag("xtm", "seek by time:" + DateTimeUtil.formatDateTime(calendar.getTimeInMillis()));
                            // Seeks directly, without the debounce used by timeline scrolling.
                            timeBarMoveByUser(calendar.getTimeInMillis());
                            dialog.dismiss();
                        }
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel( getString(R.string.cancel))
                    .show();

        });

        // 上一天
        mViewBinding.ivLastDay.setOnClickListener(v -> {
            // Rebuilds the played date in the device zone and lets Calendar roll across months and
            // years; for example, 1 March minus one day gives the last day of February.
            Calendar currentSelect = Calendar.getInstance(mDeviceTimeZone);
            currentSelect.clear();
            currentSelect.set(mPlayYear, mPlayMonth - 1, mPlayDay);
            currentSelect.add(Calendar.DAY_OF_MONTH, -1);
            showSelectDayRecord(currentSelect);
        });

        //  下一天
        mViewBinding.ivNextDay.setOnClickListener(v -> {
            // Same as the previous-day button, but one day forward; 31 December plus one day gives
            // 1 January of the next year.
            Calendar currentSelect = Calendar.getInstance(mDeviceTimeZone);
            currentSelect.clear();
            currentSelect.set(mPlayYear, mPlayMonth - 1, mPlayDay);
            currentSelect.add(Calendar.DAY_OF_MONTH, 1);
            showSelectDayRecord(currentSelect);
        });

        alarmMsgAdapter.setOnItemClick((view, position, data) -> {
            // gmtCreate is treated as epoch ms and split into date fields in the device zone, so
            // the comparison below uses the same day boundaries as the timeline.
            Calendar calendar = Calendar.getInstance(mDeviceTimeZone);//将查询的时间转成当前时区的时间
            calendar.setTimeInMillis(data.getGmtCreate());
            int year = calendar.get(Calendar.YEAR);
            //月份是从0开始，所以必须要加1
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            LogUtils.dTag("alarm", "-playYear:" + mPlayYear + ",-playMonth:" + mPlayMonth + ",-playDay:" + mPlayDay);
            LogUtils.dTag("alarm", "playYear:" + year + ",playMonth:" + month + ",playDay:" + day);

            // If the alarm is on the played day, playback seeks to the alarm time. Otherwise the
            // user confirms first, and the whole day is switched, with playback then starting from
            // that day's records rather than from the alarm time.
            if (mPlayYear == year &&
                    mPlayMonth == month &&
                    mPlayDay == day) {//说明在一天,直接拖动
                //seek to calendar time,calendar的月份是从0开始
                LogUtils.dTag(TAG, "onItemClick:" + DateTimeUtil.formatDateTime(calendar.getTimeInMillis()));
                timeBarMoveByUser(calendar.getTimeInMillis());

            } else {
                MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.friendly_tips),
                        getString(R.string.go_this_day_show_alarm_msg,
                                "" + year, "" + month, "" + day),
                        getString(R.string.ok),
                        getString(R.string.cancel))
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            baseDialog.doDismiss();
                            showSelectDayRecord(calendar);
                            return false;
                        }).setOnCancelButtonClickListener((baseDialog1, v) -> {
                            baseDialog1.doDismiss();
                            return false;
                        });
            }

        });


        mViewBinding.textureViewPlayer.setShowToolBar(new CardPlayerView.IShowToolBar() {
            @Override
            public void clickPlayButton(boolean isPause) {
                // 当播放按钮被点击时，设置时间条暂停
                isTimeBarPause = isPause;

                // Resuming from the player's own button also clears the user-pause flag, which
                // timerRun, onHiddenChanged and onStart all check.
                if (!isPause) {
                    mViewBinding.textureViewPlayer.setPauseByUser(false);

                }
            }

            @Override
            public void showToolBar(boolean bol) {
                // In portrait the control area stays visible; only in full screen does it follow
                // the player's toolbar toggling.
                if (isFullScreen) {
                    // 当显示工具栏时，设置根布局的可见性
                    if (bol) {
                        mViewBinding.llPtzRootView.setVisibility(View.VISIBLE);
                    } else {
                        mViewBinding.llPtzRootView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds a new calendar view each time. calenderView is kept in a field so that month results
     * arriving later can add their days to the open dialog.
     */
    private void showRecordDateChoiceDialog() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_date_layout, null, false);
        calenderView = contentView.findViewById(R.id.calendar_view);
        calenderView.setCalendarOrientation(0); // 水平方向

        calenderView.clearConnectedDays();

        // toUiCalendar copies the device-zone date into a default-zone calendar, so the
        // preselected day keeps the same year, month and day as the played date.
        Day currentDay = new Day(toUiCalendar(mCalenderSelect));
        calenderView.getSelectionManager().toggleDay(currentDay);

        calenderView.setOnMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void onMonthChanged(Month month) {
                Calendar calendar = month.getFirstDay().getCalendar();
                int mCurrentYear = calendar.get(Calendar.YEAR);
                int mCurrentMonth = calendar.get(Calendar.MONTH);
                // Zero-padded year-month key with a 1-based month; for example, March 2024 gives
                // "202403".
                String yearMonth = String.format(Locale.US, "%04d%02d", calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1);
                // The result arrives in the getAlarmDateListSuccess observer, which adds its days
                // to mConnectedDays and to this view.
                mViewModel.loadCloudRecDate(mDevice.getIotId(),yearMonth, calendar, mDeviceTimeZone);
            }
        });

        // Days already fetched show at once; months fetched later are added when their results
        // arrive.
        if (mConnectedDays != null) {
            calenderView.addConnectedDays(mConnectedDays);
        }
        MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.date_select), null,
                getString(R.string.ok),
                getString(R.string.cancel))
                .setCustomView(contentView)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(com.kongzue.dialog.util.BaseDialog baseDialog, View v) {
                        // Only the first selected date is used.
                        List<Calendar> selectedDates = calenderView.getSelectedDates();
                        if (selectedDates.size() > 0) {
                            Calendar day = selectedDates.get(0);
                            boolean haRecord = false;
                            if (mConnectedDays != null) {
                                // Each stored day start is split with Calendar.getInstance(), the
                                // default zone, and matched against the selection by year, month
                                // and day.
                                for (Long next : mConnectedDays.getDays()) {
                                    Calendar createDay = Calendar.getInstance();
                                    createDay.setTimeInMillis(next);

                                    int dayYear = createDay.get(Calendar.YEAR);
                                    int dayMonth = createDay.get(Calendar.MONTH);
                                    int dayOfMonth = createDay.get(Calendar.DAY_OF_MONTH);

                                    int selectYear = day.get(Calendar.YEAR);
                                    int selectMonth = day.get(Calendar.MONTH);
                                    int selectDay = day.get(Calendar.DAY_OF_MONTH);

                                    if (dayYear == selectYear &&
                                            dayMonth == selectMonth &&
                                            dayOfMonth == selectDay) {
                                        haRecord = true;

                                    }
                                }
                            }
                            // Both outcomes load the chosen day; the only difference is the
                            // no-recording toast.
                            if (haRecord) {//有录像
                                showSelectDayRecord(day);

                            } else {//无录像
                                showSelectDayRecord(day);
                                ToastUtil.showShort(getResources().getString(R.string.no_video_stream));
                            }
                        }


                        return false;
                    }
                });
    }

    /**
     * Copies only the date fields, so the result names the same calendar day, not the same
     * instant. Example: 2024-03-05 23:30 in the device zone becomes 2024-03-05 12:00:00.000 in the
     * default zone.
     */
    private Calendar toUiCalendar(Calendar deviceCalendar) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(deviceCalendar.get(Calendar.YEAR), deviceCalendar.get(Calendar.MONTH), deviceCalendar.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Switches playback to another day. It takes the year, month and day fields of the given
     * calendar, sets them at 00:00:00 in the device zone, and updates every day-dependent field.
     * It then stops the player, empties the timeline and queries the records and alarm events for
     * that day.
     */
    private void showSelectDayRecord(Calendar calendar) {
        // 在这里处理用户选择的日期
        Calendar selectDayZero = Calendar.getInstance(mDeviceTimeZone);//将选择的时间转成当前时区的时间
        selectDayZero.clear();
        selectDayZero.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        LogUtils.dTag(TAG, "用户选择了日期：" + selectDayZero.get(Calendar.YEAR) + "-" + (selectDayZero.get(Calendar.MONTH) + 1) + "-" + selectDayZero.get(Calendar.DAY_OF_MONTH));
        // Updated before the queries at the end of this method, which read mCalenderSelect.
        mCalenderSelect = selectDayZero;
        mPlayYear = selectDayZero.get(Calendar.YEAR);
        mPlayMonth = selectDayZero.get(Calendar.MONTH) + 1;
        mPlayDay = selectDayZero.get(Calendar.DAY_OF_MONTH);
        // 根据用户选择的日期，生成时间轴
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mViewBinding.tvRecordDateChoice.setText("" + simpleDateFormatChoiceDate.format(new Date(mEndTime)));

        // Stops the old day's stream before the new record list arrives.
        mViewBinding.textureViewPlayer.getPlayer().stop();
        if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }

        if (mViewBinding.textureViewPlayer.getPlayer() != null) {
            // The player's stopped drawing mode is set to LV_ALWAYS_BLACK for the gap until the
            // new day starts.
            mViewBinding.textureViewPlayer.getPlayer().setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK);
        }

        // The timeline is emptied and moved to 0 s, so nothing from the previous day stays visible
        // while the new day loads.
        timelineItems.clear();
        mViewBinding.idTimebar.setTimePaintingArray(timelineItems);
        mViewBinding.idTimebar.setCurrentSec(0);
        mViewModel.searchCloudRecordListByTime(mDevice.getIotId(), mCalenderSelect);
        queryTodayAlarmMsg(selectDayZero);
    }

    /**
     * Clears a pause and any speed display when the user seeks. Only the index is reset here, so
     * the next speed click gives 2x (index 1).
     */
    private void resumePlayerByMoveTimeBar() {
        mViewBinding.textureViewPlayer.getIvPlayState().setVisibility(View.GONE);
        mViewBinding.textureViewPlayer.resumePlayerView();
        mPlaySpeedIndex = 0;
        mViewBinding.tvSpeedTips.setVisibility(View.GONE);
        mViewBinding.btnStopSpeed.setVisibility(View.GONE);
    }

    /**
     * Shared seek path for debounced timeline scrolls, the time dialog and alarm items. Targets at
     * or past mSeekMaxTimestamp are ignored; while that value is still 0, this covers every
     * non-negative target. Otherwise the player restarts from recordDataList at the given ms
     * timestamp, and the alarm list scrolls to the nearest event.
     */
    private void timeBarMoveByUser(long timeStamp) {
        LogUtils.dTag(TAG,"timeBarMoveByUser:" + timeStamp);

        if (timeStamp >= mSeekMaxTimestamp) {
            return;
        }


        resumePlayerByMoveTimeBar();


        // With an empty list the player is left as it is, although the pause and speed state were
        // already reset above.
        if (recordDataList != null && recordDataList.size() > 0) {

            mViewBinding.textureViewPlayer.start(recordDataList, timeStamp, false);
            showCurrentAlarmMsgPosition(timeStamp);
        }
    }

    /**
     * Inverse of toDayOffsetSeconds: turns seconds from the played day's start into epoch ms.
     * Example: 45,296 s is 12:34:56 on that day.
     */
    private long offsetSecondsToTimestamp(long daySeconds) {
        return daySeconds * 1000L + getTimesMorning(mPlayYear, mPlayMonth, mPlayDay);
    }

    /**
     * Integer division truncates toward zero, so fractions of a second are dropped, and times
     * before the day's start give negative offsets; 30 s before midnight gives -30.
     */
    private long toDayOffsetSeconds(long timestampMs) {
        return (timestampMs - getTimesMorning(mPlayYear, mPlayMonth, mPlayDay)) / 1000L;
    }
    /**
     * 获取指定日期在设备时区的零点时间戳
     */
    public long getTimesMorning(int year, int month, int day) {
        return DateTimeUtil.getDateTimeMillisAt0Hour(year, month, day, mDeviceTimeZone);
    }


    /**
     * Sets the played date (with a 1-based month) and the day bounds from the given calendar, and
     * creates timerHandler. Only initData calls it, so startTimerTask and onDestroyView depend on
     * initData having run.
     */
    private void initRecordTime(Calendar cal) {

        mPlayYear = cal.get(Calendar.YEAR);
        mPlayMonth = cal.get(Calendar.MONTH) + 1;
        mPlayDay = cal.get(Calendar.DAY_OF_MONTH);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        // The no-argument Handler binds to the Looper of the calling thread, here the thread
        // initData runs on.
        timerHandler = new Handler();
    }

    private void initPanelDevice() {
        // Initialised with the application context. A failed init only shows a timeout toast, and
        // playback continues; onDestroyView uninits the device.
        panelDevice = new PanelDevice(mDevice.getIotId());
        // 初始化属性信息，获取服务列表
        panelDevice.init(getActivity().getApplicationContext(), new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object propertyValue) {
                if (!success) {
                    ToastUtil.showShort(getString(R.string.get_device_info_timeout));
                }
            }
        });
    }

    /**
     * Recording starts only if the video directory exists or can be created; otherwise the flag
     * and timer view are forced back to the idle state.
     */
    private void startRecord() {
        if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir())) {
            mViewBinding.btnPortraitRecord.setImageResource(R.drawable.btn_rec_ing_white);
            recordVideoPath = DCIM_Util.getNowVideoFilePath();
            mViewBinding.textureViewPlayer.getPlayer().startRecordingContent(recordVideoPath);
            mViewBinding.recordTimerView.setVisibility(View.VISIBLE);
            mViewBinding.recordTimerView.start();
            isRecording = true;
        } else {
            ToastUtil.showShort(getString(R.string.record_failed));
            isRecording = false;

            mViewBinding.recordTimerView.setVisibility(View.GONE);
            mViewBinding.recordTimerView.stop();
        }
    }

    private void stopRecord() {
        // Stops the player's recording and resets the indicator, then copies the file into the
        // album when a path is set. postScreenshot is sent with an empty string here, whereas the
        // snapshot button sends the picture path.
        mViewBinding.textureViewPlayer.getPlayer().stopRecordingContent();
        isRecording = false;

        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();

        mViewBinding.btnPortraitRecord.setImageResource(R.drawable.btn_rec_white);
        ToastUtil.showShort(getString(R.string.tip_record_finished));

        EventBusManager.postScreenshot("");

        if (!TextUtils.isEmpty(recordVideoPath)) {
            SaveUtils.saveVideoToAlbum(this.getContext(), recordVideoPath);
        }
    }

    private void showEmptyView(boolean isShow) {
        mViewBinding.emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 回放当天的录像列表
     */
    private void playThisDayVideo(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {
        // An empty list only shows a toast, and the timer is not started.
        if (recordList != null && recordList.size() > 0) {
            drawTimeBarSegment(recordList);
            LogUtils.dTag(TAG, "playRecord mPlayStartTime==" + mPlayStartTime);

            // When no start time was passed, or it lies after the selected day, playback starts at
            // the first record's begin time, converted from seconds to milliseconds.
            long playStartTime = mPlayStartTime != 0 && mPlayStartTime < mEndTime ? mPlayStartTime : recordList.get(0).getBeginTime() * 1000L;
            //考虑传入播放时间早于当天起点的情况，让播放时间处于时间条的起点
            if (playStartTime < mStartTime) {
                // Example: with the day starting at 1,700,000,000,000 ms, a passed start of
                // 1,699,999,400,000 ms (ten minutes earlier) becomes 1,700,000,000,000.
                playStartTime = mStartTime;
            }
            // The timeline is positioned before playback starts; timerRun then keeps it in step
            // with the player.
            mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(playStartTime));
            //seek play
            mViewBinding.textureViewPlayer.start(recordList, playStartTime, false);
            //开启定时器
            startTimerTask();
        } else {
            ToastUtil.showShort(getString(R.string.playback_is_empty));
        }

        mViewBinding.idTimebar.invalidate();
    }

    /**
     * 绘制时间轴
     */
    private void drawTimeBarSegment(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {
        // Appends one timeline item for each record that overlaps the played day, clipping its
        // times to the day bounds and converting them to second offsets. It also raises
        // mSeekMaxTimestamp to the latest clipped end. Record times are in seconds and the bounds
        // in ms, so each comparison converts one side.
        long timeBegin = mStartTime;
        long timeEnd = mEndTime;
        //已遍历录像的最大结束时间（秒）
        long maxRecordEndTime = (mStartTime / 1000L);

        PlayBackRecord.DataDTO.RecordListDTO firstRecord = recordList.get(0);
        PlayBackRecord.DataDTO.RecordListDTO lastRecord = recordList.get(recordList.size() - 1);
        long firstRecordBeginTime = firstRecord.getBeginTime() * 1000L;
        long lastRecordEndTime = lastRecord.getEndTime() * 1000L;

        LogUtils.dTag(TAG_DAY, "drawTimeBarSegment: beginTimeAt0:" + timeBegin
                + ",endTimeAt24:" + timeEnd
                + ",firstBeginTime:" + firstRecordBeginTime
                + ",lastEndTime:" + lastRecordEndTime);
        for (int i = 0; i < recordList.size(); i++) {
            PlayBackRecord.DataDTO.RecordListDTO record = recordList.get(i);
            //跳过在当天开始之前就已结束的录像
            if (record.getEndTime() < mStartTime / 1000L) {
                continue;
            }
            if (record.getEndTime() > maxRecordEndTime) {
                maxRecordEndTime = record.getEndTime();
            }
            long recordStartTime = record.getBeginTime() * 1000L;
            long recordEndTime = record.getEndTime() * 1000L;
            // Clipping example: a record from 23:00 on the previous day to 00:20 draws from 0 s to
            // 1,200 s.
            if (recordStartTime < timeBegin) {
                recordStartTime = timeBegin;
            }
            if (recordEndTime > timeEnd) {
                recordEndTime = timeEnd;
            }

            //画录像
            ACTimelineView.TimelineItem timelineItem = new ACTimelineView.TimelineItem();

            //type
            int recordType = record.getType();
            // Record types 1 and 2 are drawn as 'F', and every other type as 'A';
            // ACTimelineView.getRecordType turns the letter into the item's timeType.
            char type = 'A';
            if (recordType == 1) {
                type = 'F';
            } else if (recordType == 2) {
                type = 'F';
            }

            timelineItem.timeType = ACTimelineView.getRecordType(type);

            //start time
            long startSec = toDayOffsetSeconds(recordStartTime);
            timelineItem.startTime = startSec;

            //end time
            long endSec = toDayOffsetSeconds(recordEndTime);
            timelineItem.endTime = endSec;

            // The clipped end is used, so seeks are never allowed past the played day's end bound.
            if (recordEndTime > mSeekMaxTimestamp) {
                mSeekMaxTimestamp = recordEndTime;
            }
            timelineItems.add(timelineItem);
        }
        mViewBinding.idTimebar.setTimePaintingArray(timelineItems);
    }

    /**
     * 设置播放速度
     */
    private void setPlayerSpeed(int speedValue) {
        // The returned code is checked last: a non-zero value is shown in a toast, while the label
        // already shows the requested speed. Pending speedHandler callbacks are removed first so
        // nothing scheduled earlier can change the label.
        LVPlayerCode code = mViewBinding.textureViewPlayer.getPlayer().setPlaybackSpeed(speedValue);
        mViewBinding.tvSpeedTips.setText(String.format(">> %dX", speedValue));
        speedHandler.removeCallbacksAndMessages(null);
        mViewBinding.tvSpeedTips.setVisibility(View.VISIBLE);
        // 1x hides the label; any other speed shows it, for example as ">> 4X".
        if (speedValue == 1) {
            mViewBinding.tvSpeedTips.setVisibility(View.GONE);

        } else {
            mViewBinding.tvSpeedTips.setVisibility(View.VISIBLE);
        }
        if (code.getValue() != 0)
            Toast.makeText(getActivity(), getString(R.string.speed_up_failed, code.getValue() + ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * 启动定时器，每秒刷新播放时间
     */
    private void startTimerTask() {
        // Callbacks are removed first so only one timerRun chain exists, because each run reposts
        // itself; without this, every new day would add another once-a-second chain.
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRun, TIMER_RATE);
    }

    /**
     * 请求当月有录像的日期
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Requests the recording flags for the selected month once the view exists, using a key
        // formatted in the device zone, such as "202403" for a day in March 2024. Later months are
        // requested by the calendar's month-change listener.
        super.onViewCreated(view, savedInstanceState);
        String yearMonth = DeviceTimeZoneUtil.getDateFormat("yyyyMM", mDeviceTimeZone).format(mCalenderSelect.getTime());
        mViewModel.loadCloudRecDate(mDevice.getIotId(),yearMonth, mCalenderSelect, mDeviceTimeZone);
        isHidden = false;
    }

    @Override
    public void registerViewModelObserver() {
        // For a new list, the seek limit and the timeline items are reset before drawing, so no
        // segment from the old day can remain.
        mViewModel.getRecordListSuccess.observe(this, playBackRecord -> {
            mSeekMaxTimestamp = 0;
            recordDataList = playBackRecord.getData().getRecordList();
            timelineItems.clear();
            LogUtils.dTag(TAG, "时间轴：" + mStartTime + " to " + mEndTime);

            //保证拖动时间轴刷新界面
            mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(mStartTime));
            if (recordDataList != null && recordDataList.size() > 0) {
                playThisDayVideo(recordDataList);
            } else {
                ToastUtil.showShort(getString(R.string.palyback_video_empty));
            }

            if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }

        });

        mViewModel.getRecordListFailed.observe(this, s -> {
            ToastUtil.showShort(getString(R.string.get_playback_list_failed, s));
            if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }

        });

        // Events go to the adapter, whose order decides the index that showCurrentAlarmMsgPosition
        // scrolls to. An empty or missing list shows the empty view, and the refresh spinner is
        // stopped in both cases.
        cardPlaybackViewModel.getAlarmEventListSuccess.observe(this, packEventDto -> {
            if (packEventDto != null &&
                    packEventDto.getData() != null &&
                    packEventDto.getData().size() > 0) {
                alarmMsgAdapter.setData(packEventDto.getData());
                showEmptyView(false);

            } else {
                alarmMsgAdapter.setData(new ArrayList<>());
                showEmptyView(true);

            }
            mViewBinding.refreshLayout.finishRefresh();
        });

        // On failure the current list stays; the empty view appears only if the adapter holds
        // nothing.
        cardPlaybackViewModel.getAlarmEventListFailed.observe(this, errorMessage -> {
            ToastUtil.showShort(getString(R.string.alarm_msg_get_failed, errorMessage));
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

        mViewModel.getAlarmDateListSuccess.observe(this, new Observer<CloudRecDateResponse>() {
            @Override
            public void onChanged(CloudRecDateResponse cloudRecDateResponse) {
                if (cloudRecDateResponse != null) {
                    String recordFlags = cloudRecDateResponse.getRecordFlags();
                    // A TreeSet keeps the day starts sorted and drops duplicates.
                    TreeSet<Long> currentTimes = new TreeSet<>();
                    int i = 0;
                    // recordFlags holds one character per day of the queried month, starting with
                    // day 1, and '1' marks a day with recordings. After the increment, i is the
                    // 1-based day number, so the 5th character sets day 5.
                    while (i < recordFlags.length()) {
                        char dayFlag = recordFlags.charAt(i);
                        i = i + 1;
                        int currentYear = cloudRecDateResponse.getQueryCalendar().get(Calendar.YEAR);
                        int currentMonth = cloudRecDateResponse.getQueryCalendar().get(Calendar.MONTH) + 1;
                        if (dayFlag == '1') {
                            LogUtils.dTag(TAG, "有录像日期：y:" + currentYear + ",m:" + currentMonth + ",d:" + i);
                            // Uses the DateTimeUtil overload without a time zone, unlike the calls
                            // that pass mDeviceTimeZone; the dialog's OK handler reads these
                            // values back with a default-zone Calendar.
                            long currentDayStartMills = DateTimeUtil.getDateTimeMillisAt0Hour(currentYear, currentMonth, i);
                            currentTimes.add(currentDayStartMills);
                        }
                    }


                    // The first month creates the shared ConnectedDays in the rec_date_color
                    // colour. Later months are merged into the same set, so days accumulate as the
                    // user browses.
                    if (mConnectedDays == null) {
                        int color = getResources().getColor(R.color.rec_date_color);
                        mConnectedDays = new ConnectedDays(currentTimes, color, color, color);
                    } else {
                        mConnectedDays.getDays().addAll(currentTimes);
                    }
                    // Only a dialog that has already been built gets the update; requestLayout
                    // redraws it with the new marks.
                    if (calenderView != null) {
                        calenderView.addConnectedDays(mConnectedDays);
                        calenderView.requestLayout();
                    }

                }
            }
        });
    }

    private void showToolbarView(boolean isShowToolbar) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the player, finishes and saves an active recording, and releases the player. It
        // then clears every handler queue so no timer tick or debounced seek can touch the
        // destroyed view.
        mViewBinding.textureViewPlayer.stop();
        if (isRecording) {
            stopRecord();
        }
        mViewBinding.textureViewPlayer.release();
        timerHandler.removeCallbacksAndMessages(null);
        cancelPendingTimeBarSeek();
        if (null != hideActionBarHandler) {
            hideActionBarHandler.removeCallbacksAndMessages(null);
        }
        if (null != speedHandler) {
            speedHandler.removeCallbacksAndMessages(null);
        }

        if (panelDevice != null) {
            panelDevice.uninit();
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.dTag(TAG,"---------onHiddenChanged:" + hidden);
        // isHidden is set first so that timerRun stops updating while the fragment is hidden.
        isHidden = hidden;
        if (hidden) {
            mViewBinding.textureViewPlayer.pause();

        } else {

            // When shown again, playback resumes only if the user had not paused it, and audio
            // focus is requested again if the player does not hold it.
            if (!mViewBinding.textureViewPlayer.isPauseByUser()) {
                mViewBinding.textureViewPlayer.getIvPlayState().setVisibility(View.GONE);
                mViewBinding.textureViewPlayer.resume();

                if (!mViewBinding.textureViewPlayer.getPlayer().isAudioFocus()) {
                    mViewBinding.textureViewPlayer.getPlayer().audioFocus();

                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A hidden fragment stays paused. Otherwise playback resumes only when the user has not
        // paused it and the video is ready, matching onStop, which pauses only a ready video.
        if (isHidden) { // 在隐藏状态下不需要恢复

        } else {
            if (!mViewBinding.textureViewPlayer.isPauseByUser() && mViewBinding.textureViewPlayer.isVideoReady()) { //未隐藏时，在非暂停才需要恢复

                mViewBinding.textureViewPlayer.getIvPlayState().setVisibility(View.GONE);
                mViewBinding.textureViewPlayer.resume();

                if (!mViewBinding.textureViewPlayer.getPlayer().isAudioFocus()) {
                    mViewBinding.textureViewPlayer.getPlayer().audioFocus();
                }
            }
        }
    }

    public void onMyConfigurationChanged(@NonNull boolean isFullScreen) {
        LogUtils.dTag("config", "onConfigurationChanged---------" + TAG);
        // The flag is stored before the layout methods run, because showPtzView reads
        // isFullScreen.
        this.isFullScreen = isFullScreen;
        if (!isFullScreen) {
            initPortLayoutView();
            mViewBinding.textureViewPlayer.onScreenChangeFullScreen(false);
        } else {
            initLandLayoutView();
            mViewBinding.textureViewPlayer.onScreenChangeFullScreen(true);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        if (mViewBinding.textureViewPlayer.isVideoReady()) {
            mViewBinding.textureViewPlayer.pause();
        }
    }

    /**
     * 横屏切换视图
     */
    private void initLandLayoutView() {
        isShowOperationActionBar = false;
        // Full screen hides the status bar and lets the player fill its RelativeLayout parent with
        // no top margin.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 调整播放器的位置和大小
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = 0;

        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);

        // 隐藏控制栏
        showPtzView();
    }

    /**
     * 竖屏切换视图
     */
    private void initPortLayoutView() {
        // Drops any pending callbacks on hideActionBarHandler before switching back to portrait.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 调整播放器的布局参数
        ViewGroup.LayoutParams layoutParams = mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        // The portrait height is width × 9 / 16 with integer division; for example, a 1080 px wide
        // screen gives 607 px.
        layoutParams.height = ScreenUtils.getScreenWidth(getActivity()) * 9 / 16;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);

        // 恢复控制栏可见性
        showPtzView();
    }

    private void initPlayer() {
        initPortLayoutView();

        // 设置要播放的设备

        mViewBinding.textureViewPlayer.setCurrentDevice(getContext(), mDevice);
    }

    /**
     * 根据是否全屏调整控制栏的显示和布局
     */
    private void showPtzView() {
        // Always shows the control root. Full screen hides the date row and alarm list and pins
        // the controls to the bottom on the gray_normal_alpha_half background, while portrait
        // restores them below the player. addRule with 0 clears the opposite rule so the two
        // placements never combine.
        mViewBinding.idTimebar.invalidate();
        int dateVisibility = isFullScreen ? View.GONE : View.VISIBLE;
        LogUtils.dTag("ptz", "当前模式全屏：" + isFullScreen);
        mViewBinding.llPtzRootView.setVisibility(View.VISIBLE);
        mViewBinding.llDateSelect.setVisibility(dateVisibility);

        RelativeLayout.LayoutParams ptzLayoutParams = (RelativeLayout.LayoutParams) mViewBinding.llControlRootView.getLayoutParams();
        if (isFullScreen) {
            mViewBinding.llAlarmRootView.setVisibility(View.GONE);
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal_alpha_half));
            ptzLayoutParams.addRule(RelativeLayout.BELOW, 0);
            ptzLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        } else {
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal));
            mViewBinding.llAlarmRootView.setVisibility(View.VISIBLE);
            ptzLayoutParams.addRule(RelativeLayout.BELOW, mViewBinding.textureViewPlayer.getId());
            ptzLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }
        mViewBinding.llControlRootView.setLayoutParams(ptzLayoutParams);
    }

    /**
     * Scans the adapter's events for the gmtCreate closest to the target. Only a strictly smaller
     * difference replaces the current best, so a tie keeps the earlier index; events at 10:00 and
     * 10:10 with a seek to 10:05 scroll to the first. An empty adapter leaves the list where it
     * is.
     */
    private void showCurrentAlarmMsgPosition(long timestamp) {
        if (alarmMsgAdapter == null) {
            return;
        }
        //查找绝对值最小的时间戳
        List<AlarmRspData.DataDTO> dataList = alarmMsgAdapter.getData();
        int minIndex = -1;

        if (dataList != null && dataList.size() > 0) {
            long minDiff = Math.abs(dataList.get(0).getGmtCreate() - timestamp);
            minIndex = 0;
            for (int i = 1; i < dataList.size(); i++) {
                long diff = Math.abs(dataList.get(i).getGmtCreate() - timestamp);
                if (diff < minDiff) {
                    minDiff = diff;
                    minIndex = i;
                }
            }
        }

        if (minIndex != -1) {
            mViewBinding.lvAlarmList.scrollToPosition(minIndex);
        }
    }

}
