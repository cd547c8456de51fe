/*
 * Drives a two-channel playback screen for one parent device, with its first channel in one player
 * view and its second in another, both moved together. A chosen day, from the intent, the date
 * dialog, the day arrows or an alarm tap, becomes device-zone midnight bounds. The record search
 * for that day fills the timeline and starts both players, then feeds the alarm query that adds
 * alarm blocks and the alarm list. A one-second timer copies the first player's position back to
 * the ruler, both players and the clock label. Rotation rebuilds the root layout by hand: a
 * stacked portrait form, or a full-screen form with a draggable small window and an op bar that
 * hides itself.
 */
package com.bravavio.ac18pro.module.gun_ball_playback;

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
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityPlaybackGunBallBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.gun_ball_playback.adapter.AlarmMsgGunBallAdapter;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackViewModel;
import com.bravavio.ac18pro.module.playback_player.tool.AlarmMsgUtil;
import com.bravavio.ac18pro.util.bitmap.BitmapUtil;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.BaseDialog;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.bravavio.ac18pro.view.playback_gun_ball_view.GunBallPlayBackPlayerView;
import com.bravavio.ac18pro.view.playback_gun_ball_view.OnZoomableTextureListenerAdapter;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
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
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.v3.MessageDialog;

import io.reactivex.rxjava3.functions.Consumer;

import ipc.android.sdk.com.NetSDK_RecordList;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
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
 * 球机回放主页面。
 *
 * 持有球机/枪机两个设备和两路独立播放器，
 * 协调时间轴、录像列表、报警消息三类异步查询，
 * 并把播放状态同步回底部控制条和报警列表。
 */
public class PlayBackGunBallActivity extends BaseActivity<ActivityPlaybackGunBallBinding, PlayBackGunBallViewModel> {
    public static final String TAG = "PlayBackGunBallActivity";

    /**
     * Extra names shared by both startActivity overloads and initData; when startTime is absent,
     * initData reads it as 0, meaning no start time was requested.
     */
    private static final String titleIntentKey = "title";
    private static final String deviceIntentKey = "device";
    private static final String startTimeIntentKey = "startTime";

    /**
     * Holds the pending auto-hide of the full-screen op bar; switchOpBar and showTitleBar clear it
     * before doing anything else, so only one hide is ever queued.
     */
    private Handler showOpBarHandler = new Handler();
    /**
     * The parent device from the intent, used for online status, nickname, abilities and channel
     * number; the two children below come from its channel list.
     */
    private CommonDevice mCommonDevice;
    /**
     * Child at index 0 of the channel list, bound to gunBallPlayerView1 and used as the device for
     * every record search.
     */
    private CommonDevice device1;
    /**
     * Child at index 1 of the channel list, bound to gunBallPlayerView2; the list must hold at
     * least two entries or initData throws.
     */
    private CommonDevice device2;
    /**
     * True only while the screen is landscape; it switches taps, back presses and the drag
     * handling in dispatchTouchEvent to their full-screen behaviour.
     */
    private boolean isFullScreen;
    private AlarmMsgGunBallAdapter alarmMsgAdapter;
    private CardPlaybackViewModel cardPlaybackViewModel;
    /**
     * Private-protocol channel to the parent device, used by loadRecordDate; it is created and
     * initialised in initData and released in onDestroy.
     */
    private PanelDevice panelDevice;

    /**
     * Painted segments for the timeline, as second offsets from the play day's midnight; record
     * segments are added first and alarm blocks are appended when the alarm query returns.
     */
    List<ACTimelineView.TimelineItem> timelineItems = new ArrayList<>();

    /**
     * Replaced in initData by resolveDeviceTimeZone; every day boundary, date split and time label
     * on this screen is computed in this zone, not the phone's.
     */
    private TimeZone mDeviceTimeZone = DeviceTimeZoneUtil.getTimeZone(8); // 设备时区，用于录像时间显示
    /**
     * Start position requested through the intent, in epoch milliseconds; 0 means none, and
     * playRecord then picks its own start.
     */
    private long mPlayStartTime;
    /**
     * Year, 1-based month and day of the day being played, in the device zone; they feed
     * getTimesMorning and every offset conversion.
     */
    private int mPlayYear;
    private int mPlayMonth;
    private int mPlayDay;
    /**
     * Set while both players are paused by the user or by the end-of-day stop; while true the
     * timer does no work and only reschedules itself.
     */
    private boolean isPause;
    private int scaleValue = 100;
    private boolean supportFallLocateRec;
    /**
     * Days that have recordings, stored as phone-zone noon timestamps so the calendar widget can
     * mark them; it stays null until the first date reply arrives.
     */
    private ConnectedDays mConnectedDays;

    /**
     * Speed steps cycled by the speed button; mPlaySpeedIndex points into it and wraps back to 0
     * after the last step.
     */
    private int[] mSpeedArray = {1, 2, 4, 8, 16};

    private int mPlaySpeedIndex = 0;
    private final static int TIMER_RATE = 1000;// 1000毫秒，每秒触发一次
    private final static long TIME_BAR_SEEK_DEBOUNCE_MS = 1000L;// 时间轴拖动防抖
    private static final long ALLOW_ROTATION_DELAY_MS = 500L; // 500ms = 0.5秒

    private boolean isTimeBarPause; // 时间轴暂停
    /**
     * True between touch-down and touch-up on the timeline; while set, the timer stops moving the
     * ruler and a debounced seek is dropped.
     */
    private boolean isPressTimeBar = false; // 触摸时间轴
    /**
     * Main-looper handler that holds at most one delayed seek, since each new scroll clears it
     * before posting again.
     */
    private final Handler timeBarSeekDebounceHandler = new Handler(Looper.getMainLooper());
    /**
     * Target of the latest timeline scroll in epoch milliseconds, read when the debounce delay
     * ends.
     */
    private long mPendingSeekTimeMs = 0L;
    /**
     * True from a timeline scroll until its delayed seek runs or is cancelled; the timer leaves
     * the ruler alone while it is set so the ruler does not jump back.
     */
    private boolean isTimeBarSeekPending = false;

    /**
     * Drives timerRun every TIMER_RATE ms; initRecordTime swaps it for a new Handler after
     * clearing the old one's queue.
     */
    private Handler timerHandler; // 播放时间轴标尺 Handler
    /**
     * Carries the posted alarm query; clearing it first keeps only the newest request waiting.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()); // 报警列表请求
    /**
     * Device-zone midnight of the play day and the end bound from DateTimeUtil, both in epoch ms;
     * the end bound is where the timer stops playback.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Shared recording flag for both players; it is set after a start even if only one player
     * started, and onStop reads it to stop and save before leaving.
     */
    private boolean isRecording; // 录像状态
    /**
     * File paths handed to each player's recorder; stopRecord saves a file to the album only when
     * its path is non-empty and that player's stop succeeded.
     */
    private String recordVideoPath1;
    private String recordVideoPath2;

    // 报警事件类型 -> 时间轴录像类型字符
    private static final ArrayMap<Integer, Character> eventType2RecordTypeCharMap = new ArrayMap<>();

    static {
        // Maps alarm event types to the letter handed to ACTimelineView.getRecordType; two event
        // types share 'M', and any type missing here is drawn with ' '.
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
     * Length in seconds given to an alarm block whose reported duration is zero or negative, so
     * each alarm still shows on the timeline.
     */
    private static final int DEFAULT_ALARM_BLOCK_SEC = 60;
    @Override
    public int getViewLayoutId() {
        return R.layout.activity_playback_gun_ball;
    }

    /**
     * Opens the screen without a start time, so playback begins where playRecord's own rules put
     * it.
     */
    public static void startActivity(Context context, String title, CommonDevice device) {
        Intent intent = new Intent(context, PlayBackGunBallActivity.class);
        intent.putExtra(titleIntentKey, title);
        intent.putExtra(deviceIntentKey, device);
        context.startActivity(intent);
    }

    /**
     * Opens the screen at a given epoch-millisecond time; playRecord uses it unless it is 0 or at
     * or after the chosen day's end bound.
     */
    public static void startActivity(Context context, String title, CommonDevice device, long startTime) {
        Intent intent = new Intent(context, PlayBackGunBallActivity.class);
        intent.putExtra(titleIntentKey, title);
        intent.putExtra(deviceIntentKey, device);
        intent.putExtra(startTimeIntentKey, startTime);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The device extra must be present; every later step dereferences mCommonDevice without a
        // null check.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(deviceIntentKey);
        // Channel 0 and channel 1 become the two players' devices; the views are bound to them in
        // initPlayer.
        device1 = mCommonDevice.getChannelList().get(0);
        device2 = mCommonDevice.getChannelList().get(1);
        mViewBinding.toolbarTitle.setText(mCommonDevice.getNickName());

        // Built from the parent's IoT id; the record-date request in loadRecordDate goes out
        // through this object.
        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        // Read before initCurrentData, which moves mCalenderSelect to this time when it is
        // non-zero so that day is searched first.
        mPlayStartTime = getIntent().getLongExtra(startTimeIntentKey, 0);
        cardPlaybackViewModel = new ViewModelProvider(this).get(CardPlaybackViewModel.class);

        // When the ability is present, date queries are sent per month with a built XML and each
        // reply replaces the marked days; otherwise a fixed request is used and replies are
        // merged.
        supportFallLocateRec = AbilityConfig.isSupport(mCommonDevice, "sd_fallocate_rec");

        // Must run before the adapter, the calendar and the date formats are set up, since each of
        // them takes this zone.
        mDeviceTimeZone = resolveDeviceTimeZone(mCommonDevice);

        LogUtils.dTag(TAG, "initData " +
                "手机时区=" + TimeZone.getDefault().getID() + "," +
                "设备时区=" + mDeviceTimeZone.getID());

        // The adapter gets the same zone so its row times match the timeline and the clock label.
        alarmMsgAdapter = new AlarmMsgGunBallAdapter();
        alarmMsgAdapter.setTimeZone(mDeviceTimeZone);
        mViewBinding.lvAlarmList.setAdapter(alarmMsgAdapter);

        // Today in the device zone; initCurrentData may move it to the intent's start time before
        // the first search.
        mCalenderSelect = Calendar.getInstance(mDeviceTimeZone);

        // On failure the screen shows a warning and finishes; on success the current month's
        // recording days are requested only when the device status is 1, since any other status
        // counts as offline.
        panelDevice.init(getApplicationContext(), (isSuccess, data) -> {
            if (!isSuccess) {
                ToastTools.showWarningTips(this, getString(R.string.data_exception_tips), 0);
                finish();
            } else if (mCommonDevice.getStatus() == 1) {
                loadRecordDate(mCalenderSelect.get(Calendar.YEAR), mCalenderSelect.get(Calendar.MONTH) + 1);
            }
        });

        // Lays out the portrait form once here; initCurrentData, through initPlayer, builds it
        // again after binding the players.
        initPortLayoutView();

        // Sets the play day, binds the players and starts the first record search; the result
        // arrives through registerViewModelObserver.
        initCurrentData();
    }

    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(this::onBackClick);
        mViewBinding.tvFullScreen.setOnClickListener(this::onOrientationClick);

        // The timeline reports the ruler position as seconds since the play day's midnight; it is
        // turned into epoch ms and seeking waits for the debounce, so a fling issues one seek.
        mViewBinding.idTimebar.setOnTimelineListener(new ACTimelineView.OnTimelineListener() {
            @Override
            public void onScrollToTime(String currentTime, int currentSec) {
                long currentSeekTimeStamp = offsetSecondsToTimestamp(currentSec);

                LogUtils.dTag("timeBar", "---OnBarMoveFinish----" + currentSeekTimeStamp);
                debounceTimeBarSeek(currentSeekTimeStamp);
            }
        });
        // Tracks finger contact only, so the timeline still handles its own scrolling; touch-down
        // also throws away any seek still waiting from an earlier scroll.
        mViewBinding.idTimebar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isPressTimeBar = true;
                        cancelPendingTimeBarSeek();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isPressTimeBar = false;
                        break;
                }
                // Returning false lets the timeline view handle the same events for its own
                // scrolling.
                return false;
            }
        });

        // In full screen, a tap on the larger player toggles the op bar, and a tap on the smaller
        // one makes player 1 the big one; in portrait it toggles the video controls.
        mViewBinding.gunBallPlayerView1
                .getZoomableTextureView()
                .setOnZoomableTextureListener(new OnZoomableTextureListenerAdapter() {
                    @Override
                    public boolean onSingleTapConfirmed(ZoomableTextureView zoomableTextureView, MotionEvent event) {
                        if (isFullScreen) {
                            // Width decides which player is currently big, since
                            // switchPlayerBiggerLayout only swaps their sizes, not their ids.
                            if (mViewBinding.gunBallPlayerView1.getWidth() > mViewBinding.gunBallPlayerView2.getWidth()) {
                                boolean isShow = mViewBinding.toolbar.getVisibility() == View.VISIBLE;
                                isShow = !isShow;
                                switchOpBar(isShow);
                            } else {
                                switchPlayerBiggerLayout(true);
                            }
                        } else {
                            handlerPlayerViewClick();
                        }
                        return super.onSingleTapConfirmed(zoomableTextureView, event);
                    }
                });

        // Mirror of player 1's tap handling; a tap on player 2 while it is the small window passes
        // false so player 2 becomes the big one.
        mViewBinding.gunBallPlayerView2
                .getZoomableTextureView()
                .setOnZoomableTextureListener(new OnZoomableTextureListenerAdapter() {
                    @Override
                    public boolean onSingleTapConfirmed(ZoomableTextureView zoomableTextureView, MotionEvent event) {
                        if (isFullScreen) {
                            if (mViewBinding.gunBallPlayerView2.getWidth() > mViewBinding.gunBallPlayerView1.getWidth()) {
                                boolean isShow = mViewBinding.toolbar.getVisibility() == View.VISIBLE;
                                isShow = !isShow;
                                switchOpBar(isShow);
                            } else {
                                switchPlayerBiggerLayout(false);
                            }
                        } else {
                            handlerPlayerViewClick();
                        }
                        return super.onSingleTapConfirmed(zoomableTextureView, event);
                    }
                });
        mViewBinding.llScreenShot.setOnClickListener(this::onScreenshotClick);
        mViewBinding.llRecord.setOnClickListener(this::onRecordClick);

        mViewBinding.btnZoomOut.setOnClickListener(this::onZoomOutClick);
        mViewBinding.btnZoomIn.setOnClickListener(this::onZoomInClick);

        mViewBinding.llPause.setOnClickListener(this::onPauseClick);

        mViewBinding.llMute.setOnClickListener(this::onMuteClick);

        // Taps within 500 ms of a handled tap are dropped; each accepted tap moves both players to
        // the next speed step.
        RxView.clicks(mViewBinding.llSpeedUp).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Throwable {
               // The work is posted to the UI thread before touching views and players.
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       if (mCommonDevice.getStatus() != 1) {
                           Toast.makeText(PlayBackGunBallActivity.this, getString(R.string.offline_tip), Toast.LENGTH_SHORT).show();
                           return;
                       }
                       // Speed changes only when both players are buffering or report ready;
                       // otherwise the tap is ignored and the index does not move.
                       if ((mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() == LVPlayerState.STATE_BUFFERING ||
                               mViewBinding.gunBallPlayerView1.isVideoReady()) &&
                               (mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() == LVPlayerState.STATE_BUFFERING ||
                                       mViewBinding.gunBallPlayerView2.isVideoReady())
                       ) {
                           // The step wraps after the end of the array: from index 4 (16x) it goes
                           // to 5, equal to the length, and resets to 0, giving 1x.
                           mPlaySpeedIndex++;
                           if (mPlaySpeedIndex == mSpeedArray.length) {
                               mPlaySpeedIndex = 0;
                           }
                           int speed = mSpeedArray[mPlaySpeedIndex];
                           LVPlayerCode ret1 = mViewBinding.gunBallPlayerView1.getPlayer().setPlaybackSpeed(speed);
                           LVPlayerCode ret2 = mViewBinding.gunBallPlayerView2.getPlayer().setPlaybackSpeed(speed);

                           mViewBinding.gunBallPlayerView1.getTvSpeedTips().setText(String.format(">> %dX", speed));
                           mViewBinding.gunBallPlayerView1.getTvSpeedTips().setVisibility(View.VISIBLE);
                           mViewBinding.gunBallPlayerView2.getTvSpeedTips().setText(String.format(">> %dX", speed));
                           mViewBinding.gunBallPlayerView2.getTvSpeedTips().setVisibility(View.VISIBLE);
                           // The speed tip is shown on both players for any speed above 1x and
                           // hidden again once the cycle returns to 1x.
                           if (speed == 1) {
                               mViewBinding.gunBallPlayerView1.getTvSpeedTips().setVisibility(View.GONE);
                               mViewBinding.gunBallPlayerView2.getTvSpeedTips().setVisibility(View.GONE);
                           } else {
                               mViewBinding.gunBallPlayerView1.getTvSpeedTips().setVisibility(View.VISIBLE);
                               mViewBinding.gunBallPlayerView2.getTvSpeedTips().setVisibility(View.VISIBLE);
                           }

                           // A toast appears when either player returns a non-zero code; the other
                           // player keeps the speed it was given, and the index has already moved.
                           if (!(ret1.getValue() == 0 && ret2.getValue() == 0)) {
                               Toast.makeText(PlayBackGunBallActivity.this, getString(R.string.speed_up_failed, "" + ret1.getValue()), Toast.LENGTH_SHORT).show();
                           }
                       }
                   }
               });
            }
        });

        mViewBinding.tvPlaybackTime.setOnClickListener(this::onPlaybackTimeClick);
        mViewBinding.tvRecordDateChoice.setOnClickListener(this::onRecordDateClick);
        mViewBinding.ivLastDay.setOnClickListener(this::onLastDayClick);
        mViewBinding.ivNextDay.setOnClickListener(this::onNextDayClick);
        alarmMsgAdapter.setOnItemClick(this::onAlarmItemClick);
    }

    /**
     * Splits the alarm time into date fields in the device zone, so an alarm just after device
     * midnight belongs to that new day even if the phone's clock is in another zone.
     */
    private void onAlarmItemClick(View view, int position, AlarmRspData.DataDTO dataDTO) {
        Calendar c = Calendar.getInstance(mDeviceTimeZone);
        c.setTimeInMillis(dataDTO.getGmtCreate());
        int playYear = c.get(Calendar.YEAR);
        int playMonth = c.get(Calendar.MONTH) + 1; // 月份从0开始，0表示1月
        int playDay = c.get(Calendar.DAY_OF_MONTH);

        LogUtils.dTag("alarm", "-playYear:" + mPlayYear + ",-playMonth:" + mPlayMonth + ",-playDay:" + mPlayDay);
        LogUtils.dTag("alarm", "playYear:" + playYear + ",playMonth:" + playMonth + ",playDay:" + playDay);
        DateFormat dateFormat = DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", mDeviceTimeZone);
        LogUtils.dTag("alarm", "点击报警 gmtCreate=" + dateFormat.format(new Date(dataDTO.getGmtCreate()))
                + ",当天0点=" + dateFormat.format(new Date(mStartTime)) + ",秒偏移=" + toDayOffsetSeconds(dataDTO.getGmtCreate()));

        // 报警不在当前播放日，询问是否切换到该日
        if (mPlayYear != playYear || mPlayMonth != playMonth || mPlayDay != playDay) {
            // An alarm on another day needs that day's record list first; confirming calls
            // showSelectDayRecord, which starts a fresh search, and no seek to the alarm is made.
            MessageDialog.show(PlayBackGunBallActivity.this,
                            getString(R.string.friendly_tips), getString(R.string.go_this_day_show_alarm_msg, playYear + "", playMonth + "", playDay + ""),
                            getString(R.string.ok), getString(R.string.cancel))
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(com.kongzue.dialog.util.BaseDialog baseDialog, View v) {
                            baseDialog.doDismiss();
                            // The alarm's calendar is passed as is; showSelectDayRecord only takes
                            // its year, month and day, so the new day plays from playRecord's
                            // default start.
                            showSelectDayRecord(c);
                            return false;
                        }
                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(com.kongzue.dialog.util.BaseDialog baseDialog, View v) {
                            baseDialog.doDismiss();
                            return false;
                        }
                    });
        } else {
            // Same-day alarm: playback starts five seconds early so the moment just before the
            // alarm is visible.
            long alarmTime = c.getTimeInMillis();
            // 从报警前5秒开始播放
            long playTime = alarmTime - 5 * 1000;
            Calendar startC = Calendar.getInstance(mDeviceTimeZone);
            startC.setTimeInMillis(playTime);

            // 如果解析后的时间在不同的一天，则校正到当天的0点
            if (startC.get(Calendar.YEAR) != playYear || (startC.get(Calendar.MONTH) + 1) != playMonth || startC.get(Calendar.DAY_OF_MONTH) != playDay) {
                // Example: an alarm at 00:00:03 gives a start at 23:59:58 of the day before, so
                // the start is pulled to 00:00:00 of the alarm's own day.
                startC.set(playYear, playMonth - 1, playDay, 0, 0, 0);
                startC.set(Calendar.MILLISECOND, 0);
                playTime = startC.getTimeInMillis();
            }

            LogUtils.dTag(TAG, "onItemClick alarmTime:" + alarmTime + ",playTime:" + playTime);
            // Clearing isPause lets the timer drive the ruler again; the seek itself is dropped if
            // the time is past the last segment's end.
            isPause = false;
            timeBarMoveByUser(playTime);
        }
    }

    /**
     * In landscape the back arrow leaves full screen by forcing portrait; only in portrait does it
     * close the screen.
     */
    private void onBackClick(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Forces the other orientation; the layout is rebuilt in onConfigurationChanged, and onResume
     * later hands orientation back to the user setting.
     */
    private void onOrientationClick(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Pause and resume act only when both players report ready, so both stay in the same state;
     * isPause flips only after the players and the button have been updated.
     */
    private void onPauseClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, getString(R.string.offline_tip), Toast.LENGTH_SHORT).show();
            return;
        }

        // The timeline is redrawn before the state change; the ruler itself stops moving because
        // the timer skips its work while isPause is true.
        if (mViewBinding.gunBallPlayerView1.isVideoReady() && mViewBinding.gunBallPlayerView2.isVideoReady()) {
            mViewBinding.idTimebar.invalidate();
            if (!isPause) {
                mViewBinding.gunBallPlayerView1.pause();
                mViewBinding.gunBallPlayerView2.pause();
                mViewBinding.ivPause.setImageLevel(1);
                mViewBinding.tvPause.setText(R.string.btn_continue);
            } else {
                mViewBinding.gunBallPlayerView1.resume();
                mViewBinding.gunBallPlayerView2.resume();

                mViewBinding.ivPause.setImageLevel(0);
                mViewBinding.tvPause.setText(R.string.btn_pause);
            }
            isPause = !isPause;
        }
    }

    /**
     * Unmutes only when both players are muted; any other mix mutes both, so one tap brings a
     * split state back in step.
     */
    private void onMuteClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, getString(R.string.offline_tip), Toast.LENGTH_SHORT).show();
            return;
        }

        if (mViewBinding.gunBallPlayerView1.getPlayer().isMute() && mViewBinding.gunBallPlayerView2.getPlayer().isMute()) {
            mViewBinding.ivMute.setImageLevel(0);
            mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
            mViewBinding.gunBallPlayerView2.getPlayer().mute(false);
        } else {
            mViewBinding.ivMute.setImageLevel(1);
            mViewBinding.gunBallPlayerView1.getPlayer().mute(true);
            mViewBinding.gunBallPlayerView2.getPlayer().mute(true);
        }
    }

    private void onZoomInClick(View v) {
        mViewBinding.idTimebar.zoomIn();
    }

    private void onZoomOutClick(View v) {
        mViewBinding.idTimebar.zoomOut();
    }

    /**
     * Recording starts or stops only when both players are in the ready state; offline status ends
     * the tap with a toast.
     */
    private void onRecordClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, getString(R.string.offline_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        if ((mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() == LVPlayerState.STATE_READY &&
                mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() == LVPlayerState.STATE_READY)) {
            if (isRecording) {
                stopRecord();
            } else {
                startRecord();
            }
        }
    }

    /**
     * Needs the storage permission, then makes sure the video folder exists; if the folder cannot
     * be made, the recording state and both timers are reset.
     */
    private void startRecord() {
        XXPermissions.with(PlayBackGunBallActivity.this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request((permissions, allGranted) -> {
                    if (allGranted) {
                        // createOrExistsDir also returns true when the folder is already there, so
                        // the files can be written in the next step.
                        boolean isSuccess = FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir());
                        if (isSuccess) {
                            mViewBinding.ivRecord.setImageLevel(1);
                            recordVideoPath1 = DCIM_Util.getNowVideoFilePath();
                            recordVideoPath2 = DCIM_Util.getNowVideoFilePath("ch1"); // its own name: both are made in the same millisecond
                            // Each player records to its own file; one player's failure does not
                            // undo the other's start.
                            LVPlayerCode playerCode1 = mViewBinding.gunBallPlayerView1.getPlayer().startRecordingContent(recordVideoPath1);
                            LVPlayerCode playerCode2 = mViewBinding.gunBallPlayerView2.getPlayer().startRecordingContent(recordVideoPath2);

                            if (playerCode1 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mViewBinding.gunBallPlayerView1.getRecordTimerView().setVisibility(View.VISIBLE);
                                mViewBinding.gunBallPlayerView1.getRecordTimerView().start();
                            } else {
                                ToastUtil.showShort("球机录制失败：" + playerCode1);
                            }
                            if (playerCode2 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mViewBinding.gunBallPlayerView2.getRecordTimerView().setVisibility(View.VISIBLE);
                                mViewBinding.gunBallPlayerView2.getRecordTimerView().start();
                            } else {
                                ToastUtil.showShort("枪机录制失败：" + playerCode2);
                            }
                            // Set even when only one player started, so the next tap calls
                            // stopRecord for both.
                            isRecording = true;
                        } else {
                            ToastUtil.showShort(getString(R.string.record_failed));
                            isRecording = false;
                            mViewBinding.gunBallPlayerView1.getRecordTimerView().setVisibility(View.GONE);
                            mViewBinding.gunBallPlayerView1.getRecordTimerView().stop();
                            mViewBinding.gunBallPlayerView2.getRecordTimerView().setVisibility(View.GONE);
                            mViewBinding.gunBallPlayerView2.getRecordTimerView().stop();
                        }
                    } else {
                        // Denied permission shows a dialog that can open this app's settings page
                        // or dismiss with a toast.
                        TipDialogs.showQuestionDialog(this, getString(R.string.friendly_tips), getString(R.string.need_open_file_permission),
                                getString(R.string.go_open), (dialog, which) -> onPermissionSettings(dialog, which),
                                getString(R.string.cancel), (dialog, which) -> onPermissionDenied(dialog, which));
                    }
                });
    }

    /**
     * Stops both recorders, then saves to the album only the files whose stop returned success;
     * the button icon and flag are reset whatever the results were.
     */
    private void stopRecord() {
        LVPlayerCode playerCode1 = mViewBinding.gunBallPlayerView1.getPlayer().stopRecordingContent();
        LVPlayerCode playerCode2 = mViewBinding.gunBallPlayerView2.getPlayer().stopRecordingContent();

        mViewBinding.ivRecord.setImageLevel(0);
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        isRecording = false;
        // A player whose stop failed keeps its timer visible, since only the success branch hides
        // and stops it.
        if (playerCode1 == LVPlayerCode.LV_PLAYER_SUCCESS && !TextUtils.isEmpty(recordVideoPath1)) {
            SaveUtils.saveVideoToAlbum(this, recordVideoPath1);
            mViewBinding.gunBallPlayerView1.getRecordTimerView().setVisibility(View.GONE);
            mViewBinding.gunBallPlayerView1.getRecordTimerView().stop();
        }

        if (playerCode2 == LVPlayerCode.LV_PLAYER_SUCCESS && !TextUtils.isEmpty(recordVideoPath2)) {
            SaveUtils.saveVideoToAlbum(this, recordVideoPath2);
            mViewBinding.gunBallPlayerView2.getRecordTimerView().setVisibility(View.GONE);
            mViewBinding.gunBallPlayerView2.getRecordTimerView().stop();
        }

        // Posted after both saves, on every stop, including the one made from onStop.
        EventBusManager.postScreenshot("");
    }


    /**
     * Opens the time picker at the clock label's time, so the label must hold H:M:S as the timer
     * writes it; any other text makes parseInt throw.
     */
    private void onPlaybackTimeClick(View view) {
        String timeStr = mViewBinding.tvPlaybackTime.getText().toString();
        // Splitting on ':' gives three fields, for example "09:30:15" gives hour 9, minute 30 and
        // second 15.
        String[] timeArr = timeStr.split(":");//拆分时分秒
        int hour = Integer.parseInt(timeArr[0]);
        int minute = Integer.parseInt(timeArr[1]);
        int second = Integer.parseInt(timeArr[2]);

        new TimeDialog.Builder(PlayBackGunBallActivity.this)
                .setHour(hour).setMinute(minute).setSecond(second)
                .setListener((dialog1, hourOfDay, minute1, second1) -> {
                    onTimeSelected(dialog1, hourOfDay, minute1, second1);
                })
                .setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .show();
    }

    /**
     * Turns the picked time into epoch ms on the current play day in the device zone, then seeks
     * through the same path as a timeline drag.
     */
    private void onTimeSelected(BaseDialog dialog, int hourOfDay, int minute, int second) {
        Calendar c = Calendar.getInstance(mDeviceTimeZone);
        // clear() zeroes every field first, so no leftover value from getInstance leaks into the
        // built time.
        c.clear();
        c.set(mPlayYear, mPlayMonth - 1, mPlayDay, hourOfDay, minute, second);
        c.set(Calendar.MILLISECOND, 0);
        LogUtils.dTag("xtm", "seek by time(设备时间):"
                + DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", mDeviceTimeZone).format(c.getTime()));
        timeBarMoveByUser(c.getTimeInMillis());
        dialog.dismiss();
    }

    /**
     * The day being played, held at device-zone midnight after a day change; both the record
     * search and the alarm query take it.
     */
    private Calendar mCalenderSelect;

    private void onRecordDateClick(View view) {
        showRecordDateChoiceDialog();
    }

    /**
     * Builds a fresh calendar dialog each time; days with recordings are marked from
     * mConnectedDays, and the current play day starts selected.
     */
    private void showRecordDateChoiceDialog() {
        View dayInfoView = LayoutInflater.from(PlayBackGunBallActivity.this).inflate(R.layout.dialog_select_date_layout, null, false);

        calenderView = dayInfoView.findViewById(R.id.calendar_view);
        calenderView.setCalendarOrientation(0);
        // The new widget begins with no marked days; the cached set is added next, if there is
        // one.
        calenderView.clearConnectedDays();

        if (mConnectedDays != null) {
            calenderView.addConnectedDays(mConnectedDays);
        }
        // The device-zone date is rebuilt in the phone's zone before the widget selects it, so the
        // highlighted day matches the device's day.
        Day selectedDay = new Day(toUiCalendar(mCalenderSelect));
        calenderView.getSelectionManager().toggleDay(selectedDay);

        MessageDialog.show(PlayBackGunBallActivity.this,
                        getString(R.string.date_select),
                        null,
                        getString(R.string.ok),
                        getString(R.string.cancel))
                .setCustomView(dayInfoView)
                .setOnOkButtonClickListener((dialog, v) -> {
                    // Only the first selected date is used; with nothing selected the dialog
                    // closes and nothing changes.
                    List<Calendar> calendars = calenderView.getSelectedDates();
                    if (calendars.size() > 0) {
                        Calendar selectedCalendar = calendars.get(0);
                        boolean isHasSelectedRecord = false;
                        if (mConnectedDays != null) {
                            // Marked days are phone-zone noon timestamps, so reading them back in
                            // the default zone gives the same date fields as the widget's
                            // selection.
                            Iterator<Long> iterator = mConnectedDays.getDays().iterator();
                            int targetYear = selectedCalendar.get(Calendar.YEAR);
                            int targetMonth = selectedCalendar.get(Calendar.MONTH);
                            int targetDayOfMonth = selectedCalendar.get(Calendar.DAY_OF_MONTH);
                            while (iterator.hasNext()) {
                                long time = iterator.next();
                                Calendar c = Calendar.getInstance();
                                c.setTimeInMillis(time);
                                int year = c.get(Calendar.YEAR);
                                int month = c.get(Calendar.MONTH);
                                int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

                                if (targetYear == year && targetMonth == month && targetDayOfMonth == dayOfMonth) {
                                    isHasSelectedRecord = true;
                                }
                            }
                        }

                        // Both branches open the chosen day; a day with no marked recording just
                        // adds a toast.
                        if (isHasSelectedRecord) {
                            showSelectDayRecord(selectedCalendar);
                        } else {
                            showSelectDayRecord(selectedCalendar);
                            ToastUtil.showShort(getResources().getString(R.string.no_video_stream));
                        }
                    }

                    return false;
                })
        ;

        // With per-month queries, paging the calendar asks for that month's days; the reply
        // redraws this dialog's widget through calenderView.
        calenderView.setOnMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void onMonthChanged(Month month) {
                if (supportFallLocateRec) {
                    // The month name is split on '-' and read as year then month, for example
                    // "2024-05" gives 2024 and 5.
                    String[] monthNameArray = month.getMonthName().split("-");
                    int year = Integer.parseInt(monthNameArray[0]);
                    int targetMonth = Integer.parseInt(monthNameArray[1]);
                    loadRecordDate(year, targetMonth);
                }
            }
        });
    }

    /**
     * The widget of the open date dialog, kept so onRecordDateLoaded can redraw it; it still
     * points at the last dialog's widget after that dialog closes.
     */
    private CalendarView calenderView;

    /**
     * Sends the date query through the panel device on command 1021 for the parent's channel; the
     * reply comes back on a callback into onRecordDateLoaded.
     */
    private void loadRecordDate(int year, int month) {
        LogUtils.dTag("xtm", "panelDevice is init...");

        String reqXml;
        // With the per-month ability the XML names the given month; without it a fixed request
        // from NetSDK_RecordList is sent and year and month are not used.
        if (supportFallLocateRec) {
            reqXml = makeDateReqXml(year, month);
        } else {
            NetSDK_RecordList recordList = new NetSDK_RecordList();
            reqXml = recordList.makeDateReqXml();
        }

        LogUtils.dTag("xtm", "reqXml:" + reqXml);
        // Wraps the XML into a SYSTEM_CONTROL_MESSAGE frame for the parent device's channel
        // number; the same command id goes to p2PSendXml below.
        String req = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021,
                reqXml);

        PrivateProtocolUtil.p2PSendXml(panelDevice, req.getBytes(), 1021, (isSuccess, data) -> onRecordDateLoaded(isSuccess, data));
    }

    /**
     * Turns the date reply into marked calendar days; a failed call or a screen that is finishing
     * or destroyed returns with no change and no message.
     */
    private void onRecordDateLoaded(boolean isSuccess, Object data) {
        if (isFinishing() || isDestroyed() || !isSuccess) {
            return;
        }
        // A null reply after a successful call shows the empty-dates toast and keeps any days
        // already marked.
        RecordDateResponse response = (RecordDateResponse) data;
        if (response == null) {
            Toast.makeText(this, getString(R.string.record_date_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<RecordDateResponse.RecordDate> dateList = response.dateList;
        if (dateList != null && dateList.size() != 0) {
            // A TreeSet keeps the days sorted and drops duplicates, so two recordings on one day
            // mark it once.
            TreeSet<Long> recDays = new TreeSet<>();
            for (int i = 0; i < dateList.size(); i++) {
                // utcTime is in seconds, hence the factor 1000; each day is moved to phone-zone
                // noon by toUiDayTimestamp.
                recDays.add(toUiDayTimestamp(dateList.get(i).utcTime * 1000L));
            }
            // The first reply creates the day set with one color for every mark; later replies
            // change the set that the open widget already holds.
            if (mConnectedDays == null) {
                int color = getResources().getColor(R.color.rec_date_color);
                mConnectedDays = new ConnectedDays(recDays, color, color, color);
            } else {
                // Per-month replies replace the set, so only the shown month's days stay marked;
                // without the ability each reply is merged into the days kept so far.
                if (supportFallLocateRec) {
                    mConnectedDays.getDays().clear();
                }
                mConnectedDays.getDays().addAll(recDays);
            }
        }
        // Only per-month replies redraw an open dialog; the widget's marks are cleared and added
        // again from the updated set.
        if (supportFallLocateRec && calenderView != null) {
            if (mConnectedDays != null) {
                calenderView.clearConnectedDays();
                calenderView.addConnectedDays(mConnectedDays);
            }
            calenderView.invalidate();
            calenderView.requestLayout();
        }
    }

    /**
     * Switches playback to another day: resets the day fields and bounds, stops both players,
     * clears alarms and the timeline, and starts a new record search whose result replays the day.
     */
    private void showSelectDayRecord(Calendar selectedDate) {
        LogUtils.dTag("xtm", "用户选择了日期：" + selectedDate);

        mPlayYear = selectedDate.get(Calendar.YEAR);
        mPlayMonth = selectedDate.get(Calendar.MONTH) + 1; // 月份从0开始，0表示1月
        mPlayDay = selectedDate.get(Calendar.DAY_OF_MONTH);

        isPause = false;
        // The selected calendar may be in another zone or at noon; only its date fields are copied
        // into a device-zone midnight.
        Calendar localCalendar = Calendar.getInstance(mDeviceTimeZone);
        localCalendar.clear();
        localCalendar.set(mPlayYear, (mPlayMonth - 1), mPlayDay, 0, 0, 0);
        localCalendar.set(Calendar.MILLISECOND, 0);
        mCalenderSelect = localCalendar;

        // These bounds set where the timer ends playback and how the day's segments are clipped,
        // so they must be in place before the search result arrives.
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mViewBinding.tvRecordDateChoice.setText("" + simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        // Both players stop before the new search, so a late frame of the old day is not shown
        // while loading.
        mViewBinding.gunBallPlayerView1.getPlayer().stop();
        mViewBinding.gunBallPlayerView2.getPlayer().stop();

        if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }

        // A stopped player draws black instead of its last frame until the new day starts playing.
        if (mViewBinding.gunBallPlayerView1.getPlayer() != null)
            mViewBinding.gunBallPlayerView1.getPlayer().setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK);
        if (mViewBinding.gunBallPlayerView2.getPlayer() != null)
            mViewBinding.gunBallPlayerView2.getPlayer().setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK);

        // Only the first channel's records are searched; both players later start from this one
        // list.
        cardPlaybackViewModel.searchRecord(getApplicationContext(), device1, mCalenderSelect, panelDevice);

        // Old alarms are cleared now; the new list comes from the alarm query that follows a
        // non-empty record result.
        alarmMsgAdapter.setData(new ArrayList<>());

        // The ruler goes back to offset 0 and paints nothing until the search result arrives.
        timelineItems.clear();
        mViewBinding.idTimebar.setTimePaintingArray(timelineItems);
        mViewBinding.idTimebar.setCurrentSec(0);
    }

    private IosLoadingDialog iosLoadingDialog;
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat simpleDateFormatChoiceDate;

    /**
     * First-load path: sets the play day, binds both players, creates the loading dialog and
     * starts the first record search.
     */
    private void initCurrentData() {
        // A non-zero intent time moves the search day to the day that contains it, in the device
        // zone.
        if (mPlayStartTime != 0) {
            mCalenderSelect.setTimeInMillis(mPlayStartTime);
        }

        // Pull-to-refresh is turned off on this screen.
        mViewBinding.refreshLayout.setEnableRefresh(false);

        // Must run before the date label below, since it builds simpleDateFormatChoiceDate and
        // sets mEndTime.
        initRecordTime(mCalenderSelect);
        AppUtils.keepScreenOn(this, true);
        initPlayer();

        if (iosLoadingDialog == null) {
            iosLoadingDialog = new IosLoadingDialog(this);
        }

        // The label takes the same format as in showSelectDayRecord, so both paths show the day
        // the same way.
        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));

        if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }

        // 开始查询录像
        cardPlaybackViewModel.searchRecord(getApplicationContext(), device1, mCalenderSelect, panelDevice);
    }

    /**
     * Sets the day fields and bounds, and builds the formatters in the device zone; a new timer
     * handler replaces the old one after its queue is cleared.
     */
    private void initRecordTime(Calendar selectedDate) {
        mPlayYear = selectedDate.get(Calendar.YEAR);
        mPlayMonth = selectedDate.get(Calendar.MONTH) + 1; // 月份从0开始，0表示1月
        mPlayDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);

        // Clearing first means no tick from an earlier handler keeps running next to the new one.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        timerHandler = new Handler();
        // 时间显示使用设备时区
        simpleDateFormat = DeviceTimeZoneUtil.getDateFormat("HH:mm:ss", mDeviceTimeZone);
        simpleDateFormatChoiceDate = DeviceTimeZoneUtil.getDateFormat("yyyy/MM/dd", mDeviceTimeZone);
    }

    /**
     * Gives each player view its channel device and the device zone, then rebuilds the portrait
     * layout.
     */
    private void initPlayer() {
        mViewBinding.gunBallPlayerView1.setCurrentDevice(this, device1);
        mViewBinding.gunBallPlayerView2.setCurrentDevice(this, device2);
        // 播放器使用设备时区显示时间
        mViewBinding.gunBallPlayerView1.setDeviceTimeZone(mDeviceTimeZone);
        mViewBinding.gunBallPlayerView2.setDeviceTimeZone(mDeviceTimeZone);

        initPortLayoutView();
    }

    /**
     * Rebuilds the portrait form from scratch: toolbar, the two players stacked at 16:9, controls
     * over the bottom of player 2, then the timeline, the alarm list and the empty view.
     */
    private void initPortLayoutView() {
        ConstraintLayout clRoot = mViewBinding.clRootView;
        // The same binding views are removed and added again each time, so each one must be
        // detached before addView.
        clRoot.removeAllViews();

        showTitleBar();

        //op bar
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topToTop = clRoot.getId();
        params.leftToLeft = clRoot.getId();
        params.rightToRight = clRoot.getId();
        mViewBinding.toolbar.setLayoutParams(params);
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
        clRoot.addView(mViewBinding.toolbar);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Height for a 16:9 frame at full screen width; a 1080-pixel-wide screen gives 1080 * 9 /
        // 16 = 607.5, truncated to 607.
        int height = (int) (screenWidth * 9 / 16f);

        //gunBall1 player view
        ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(screenWidth, height);
        params1.topToBottom = mViewBinding.toolbar.getId();
        params1.leftToLeft = clRoot.getId();
        params1.rightToRight = clRoot.getId();
        mViewBinding.gunBallPlayerView1.setLayoutParams(params1);
        clRoot.addView(mViewBinding.gunBallPlayerView1);

        //gunBall2 player view
        ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(screenWidth, height);
        // Player 2 is placed below player 1, so player 1 must already be added for its id to
        // anchor the constraint.
        params2.topToBottom = mViewBinding.gunBallPlayerView1.getId();
        params2.leftToLeft = clRoot.getId();
        params2.rightToRight = clRoot.getId();
        mViewBinding.gunBallPlayerView2.setLayoutParams(params2);
        clRoot.addView(mViewBinding.gunBallPlayerView2);

        ConstraintLayout.LayoutParams params3 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The control bar is pinned to player 2's bottom edge, so it sits over the lower part of
        // that video.
        params3.bottomToBottom = mViewBinding.gunBallPlayerView2.getId();
        params3.leftToLeft = clRoot.getId();
        params3.rightToRight = clRoot.getId();
        mViewBinding.llVideoControl.setLayoutParams(params3);
        mViewBinding.llVideoControl.setAlpha(0.7f);
        clRoot.addView(mViewBinding.llVideoControl);
        // The controls hide on their own after 3 seconds.
        videoControlHandler.postDelayed(this::hideVideoControl, 3000);

        mViewBinding.llDateSelect.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params4 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params4.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        params4.leftToLeft = clRoot.getId();
        params4.rightToRight = clRoot.getId();
        mViewBinding.llTimeBarLayout.setLayoutParams(params4);
        clRoot.addView(mViewBinding.llTimeBarLayout);

        // Zero height with top and bottom constraints lets the alarm list take all space left
        // under the timeline.
        ConstraintLayout.LayoutParams params5 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params5.topToBottom = mViewBinding.llTimeBarLayout.getId();
        params5.leftToLeft = clRoot.getId();
        params5.rightToRight = clRoot.getId();
        params5.bottomToBottom = clRoot.getId();
        mViewBinding.llAlarmRootView.setLayoutParams(params5);
        clRoot.addView(mViewBinding.llAlarmRootView);

        // The empty view sits centred in the same space as the alarm list and shows only when
        // showEmptyView(true) is called.
        ConstraintLayout.LayoutParams params6 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params6.topToBottom = mViewBinding.llTimeBarLayout.getId();
        params6.leftToLeft = clRoot.getId();
        params6.rightToRight = clRoot.getId();
        params6.bottomToBottom = clRoot.getId();
        mViewBinding.emptyView.setLayoutParams(params6);
        clRoot.addView(mViewBinding.emptyView);
    }

    /**
     * Cancels any pending op-bar hide from full screen, then shows the toolbar for portrait.
     */
    private void showTitleBar() {
        showOpBarHandler.removeCallbacksAndMessages(null);
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Full-screen form: player 1 fills the screen and player 2 is a quarter-width, quarter-height
     * window in the top-left, under the toolbar.
     */
    private void initLandLayoutView() {
        ConstraintLayout clRoot = mViewBinding.clRootView;
        clRoot.removeAllViews();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        //gunBall1 player view
        ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params1.topToTop = clRoot.getId();
        params1.leftToLeft = clRoot.getId();
        params1.rightToRight = clRoot.getId();
        params1.bottomToBottom = clRoot.getId();
        mViewBinding.gunBallPlayerView1.setLayoutParams(params1);
        clRoot.addView(mViewBinding.gunBallPlayerView1);

        //gunBall2 player view
        int bottomMargin = 10;
        // Example: on a 2400 by 1080 screen the small window is 600 by 270.
        ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(screenWidth / 4, screenHeight / 4);
        params2.topToTop = mViewBinding.gunBallPlayerView1.getId();
        params2.leftToLeft = clRoot.getId();
        // The toolbar's current height plus a 10-pixel gap keeps the small window below the op bar
        // when the bar is shown.
        params2.topMargin = mViewBinding.toolbar.getHeight() + bottomMargin;
        mViewBinding.gunBallPlayerView2.setLayoutParams(params2);
        clRoot.addView(mViewBinding.gunBallPlayerView2);

        addOpLayoutView(clRoot);

        // Shows the op bar right away, and it hides itself after five seconds.
        switchOpBar(true);
    }

    /**
     * Rebuilds full screen with the chosen player filling the root and the other in a quarter-size
     * window at a fixed 160-pixel top margin, then re-adds the toolbar on top.
     */
    private void switchPlayerBiggerLayout(boolean isPlayer1Bigger) {
        LogUtils.dTag(TAG, "----switchPlayerBiggerLayout-------" + isPlayer1Bigger);
        ConstraintLayout clRoot = mViewBinding.clRootView;
        clRoot.removeAllViews();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        GunBallPlayBackPlayerView bigPlayer = isPlayer1Bigger ? mViewBinding.gunBallPlayerView1 : mViewBinding.gunBallPlayerView2;
        GunBallPlayBackPlayerView smallPlayer = isPlayer1Bigger ? mViewBinding.gunBallPlayerView2 : mViewBinding.gunBallPlayerView1;

        ConstraintLayout.LayoutParams bigParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bigParams.topToTop = clRoot.getId();
        bigParams.leftToLeft = clRoot.getId();
        bigParams.rightToRight = clRoot.getId();
        bigParams.bottomToBottom = clRoot.getId();
        bigPlayer.setLayoutParams(bigParams);
        clRoot.addView(bigPlayer);

        ConstraintLayout.LayoutParams smallParams = new ConstraintLayout.LayoutParams(screenWidth / 4, screenHeight / 4);
        smallParams.topToTop = clRoot.getId();
        smallParams.leftToLeft = clRoot.getId();
        // The drag offset is reset here, since new layout params replace any margins set by
        // dragging.
        smallParams.topMargin = 160;
        smallPlayer.setLayoutParams(smallParams);
        clRoot.addView(smallPlayer);

        addOpLayoutView(clRoot);
        // 布局完成后再确定可拖动的小窗播放器
        mViewBinding.gunBallPlayerView1.post(this::updateCanDragPlayer);
    }

    /**
     * Re-adds the toolbar last, with full-screen colors, so it is drawn over both players.
     */
    private void addOpLayoutView(ConstraintLayout constraintLayout) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topToTop = constraintLayout.getId();
        params.leftToLeft = constraintLayout.getId();
        params.rightToRight = constraintLayout.getId();

        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        mViewBinding.toolbar.setLayoutParams(params);
        constraintLayout.addView(mViewBinding.toolbar);
    }

    /**
     * Portrait tap: hides visible controls at once, or shows them and schedules a hide after 3
     * seconds; pending hides are cleared first so taps do not stack timers.
     */
    private void handlerPlayerViewClick() {
        videoControlHandler.removeCallbacksAndMessages(null);
        if (mViewBinding.llVideoControl.getVisibility() == View.VISIBLE) {
            mViewBinding.llVideoControl.setVisibility(View.GONE);
        } else {
            mViewBinding.llVideoControl.setVisibility(View.VISIBLE);
            videoControlHandler.postDelayed(this::hideVideoControlLater, 3000);
        }
    }

    /**
     * Holds the scheduled hide of the control bar, used by initPortLayoutView and
     * handlerPlayerViewClick.
     */
    Handler videoControlHandler = new Handler();

    private void hideVideoControlLater() {
        mViewBinding.llVideoControl.setVisibility(View.GONE);
    }

    private void hideVideoControl() {
        mViewBinding.llVideoControl.setVisibility(View.GONE);
    }

    /**
     * Common seek path for drags, alarm taps and the time picker: moves both players to the same
     * time and scrolls the alarm list to the nearest alarm.
     */
    private void timeBarMoveByUser(long currentTime) {
        // Times at or after the end of the day's latest segment are dropped; since a new record
        // list resets the limit to 0, every seek is dropped until playThisDayVideo has run.
        if (currentTime >= mSeekMaxTimestamp) {
            return;
        }

        // With no record list yet, or an empty one, the seek is dropped and currentTime keeps its
        // old value.
        if (null != recordDataList && recordDataList.size() > 0) {
            mViewBinding.gunBallPlayerView1.seekTo(recordDataList, currentTime);
            mViewBinding.gunBallPlayerView2.seekTo(recordDataList, currentTime);
            // Saved so onStart can restart both players at the same place after the screen returns
            // from the background.
            this.currentTime = currentTime;

            showCurrentAlarmMsgPosition(currentTime);
        }
    }

    /**
     * Each scroll restarts a 1000 ms wait, so only the position after scrolling ends is sought;
     * for example, scrolls at 0, 300 and 600 ms give one seek at 1600 ms.
     */
    private void debounceTimeBarSeek(long currentSeekTimeStamp) {
        mPendingSeekTimeMs = currentSeekTimeStamp;
        isTimeBarSeekPending = true;
        // Removing all callbacks keeps at most one delayed seek queued.
        timeBarSeekDebounceHandler.removeCallbacksAndMessages(null);
        timeBarSeekDebounceHandler.postDelayed(this::onDebounceTimeBarSeek, TIME_BAR_SEEK_DEBOUNCE_MS);
    }

    /**
     * Used on touch-down and in onDestroy; the stored target stays but is no longer acted on.
     */
    private void cancelPendingTimeBarSeek() {
        timeBarSeekDebounceHandler.removeCallbacksAndMessages(null);
        isTimeBarSeekPending = false;
    }

    /**
     * Runs when the wait ends; the seek is dropped if the finger is back on the timeline or the
     * screen is closing.
     */
    private void onDebounceTimeBarSeek() {
        isTimeBarSeekPending = false;
        if (isPressTimeBar || isFinishing()) {
            return;
        }
        timeBarMoveByUser(mPendingSeekTimeMs);
    }

    /**
     * Device-zone midnight of the play day moved by whole days; Calendar rolls over months and
     * years, so day 1 of March with -1 gives the last day of February.
     */
    private Calendar getDeviceDayOffset(int dayOffset) {
        Calendar playDate = Calendar.getInstance(mDeviceTimeZone);
        playDate.clear();
        playDate.set(mPlayYear, mPlayMonth - 1, mPlayDay, 0, 0, 0);
        playDate.set(Calendar.MILLISECOND, 0);
        playDate.add(Calendar.DAY_OF_MONTH, dayOffset);
        return playDate;
    }

    /**
     * Epoch ms to seconds since the play day's midnight; with midnight at T, a time T + 34,215,000
     * ms gives 34215, that is 09:30:15.
     */
    private long toDayOffsetSeconds(long targetTime) {
        return (targetTime - getTimesMorning(mPlayYear, mPlayMonth, mPlayDay)) / 1000;
    }

    /**
     * The narrower player is the small window and becomes the one dispatchTouchEvent drags; with
     * equal widths player 2 is picked.
     */
    private void updateCanDragPlayer() {
        canDragGunBallPlayerView = mViewBinding.gunBallPlayerView1.getWidth() < mViewBinding.gunBallPlayerView2.getWidth() ? mViewBinding.gunBallPlayerView1 : mViewBinding.gunBallPlayerView2;
    }

    private void onLastDayClick(View view) {
        showSelectDayRecord(getDeviceDayOffset(-1));
    }

    private void onNextDayClick(View view) {
        showSelectDayRecord(getDeviceDayOffset(1));
    }

    /**
     * Restarts both players at the last known position after the screen comes back, unless neither
     * a record list nor a position exists yet.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (recordDataList != null && currentTime > 0) {
            // The restart runs only when neither player reports ready.
            if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY &&
                    mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
                mViewBinding.gunBallPlayerView1.start(recordDataList, currentTime);
                mViewBinding.gunBallPlayerView2.start(recordDataList, currentTime);
            }
        }
    }

    /**
     * Stops any recording first so its files are saved, then stops both players if playback had
     * started; currentTime keeps the position for onStart.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (isRecording) {
            stopRecord();
        }

        if (recordDataList != null && currentTime > 0) {
            mViewBinding.gunBallPlayerView1.stop();
            mViewBinding.gunBallPlayerView2.stop();
        }
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // 强制使用默认字体大小（1.0f即100%）
        super.attachBaseContext(fixFontScale(newBase));
    }

    /**
     * Returns a context whose configuration has fontScale 1.0, so text size on this screen ignores
     * the system font-size setting; a null context comes back as null.
     */
    private Context fixFontScale(Context context) {
        if (context == null) {
            return null;
        }

        Configuration configuration = context.getResources().getConfiguration();
        if (configuration != null && configuration.fontScale != 1.0f) {
            // The configuration is copied before changing it, so the original context's
            // configuration is left as it was.
            configuration = new Configuration(configuration);
            configuration.fontScale = 1.0f; // 强制设置为系统默认大小
            context = context.createConfigurationContext(configuration);
        }
        return context;
    }

    /**
     * Moves the small window by a delta in pixels by adding it to its top and left margins; for
     * example, margins 160 and 0 with a move of (12, -5) become 155 and 12.
     */
    private void updateSmallPlayerPosition(int mx, int my) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) canDragGunBallPlayerView.getLayoutParams();
        int topMargin = params.topMargin;
        int leftMargin = params.leftMargin;
        params.topMargin = topMargin + my;
        params.leftMargin = leftMargin + mx;
        LogUtils.dTag("drag", "mx=" + mx + ",my=" + my + ",topMargin=" + params.topMargin + ",leftMargin=" + params.leftMargin);
        canDragGunBallPlayerView.setLayoutParams(params);
    }

    /**
     * Inverse of toDayOffsetSeconds: offset 3600 gives midnight plus 3,600,000 ms, that is 01:00
     * device time.
     */
    private long offsetSecondsToTimestamp(long offsetSeconds) {
        return getTimesMorning(mPlayYear, mPlayMonth, mPlayDay) + offsetSeconds * 1000;
    }

    /**
     * Showing the op bar also schedules a hide after five seconds; each call first cancels the
     * previous schedule, so a new tap restarts the countdown.
     */
    private void switchOpBar(boolean isShowOpBar) {
        LogUtils.dTag(TAG, "----switchOpBar-------");
        showOpBarHandler.removeCallbacksAndMessages(null);
        if (isShowOpBar) {
            showOpBar();
            showOpBarHandler.postDelayed(() -> {
                hideOpBar();
            }, 5 * 1000);
        } else {
            hideOpBar();
        }
    }

    /**
     * Identity check over direct children only, used to avoid adding a view to the root twice.
     */
    private boolean rootHasChildView(ViewGroup root, View v) {
        int childNum = root.getChildCount();
        for (int i = 0; i < childNum; i++) {
            View childView = root.getChildAt(i);
            if (childView == v) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the toolbar and controls in full screen, and adds the timeline at the bottom and the
     * controls just above it when hideOpBar had removed them; the date row stays hidden.
     */
    private void showOpBar() {
        LogUtils.dTag(TAG, "==showOpBar");
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
        mViewBinding.llVideoControl.setVisibility(View.VISIBLE);
        mViewBinding.llDateSelect.setVisibility(View.GONE);
        ConstraintLayout clRoot = mViewBinding.clRootView;

        // The timeline must be in the root before the control bar, since the bar is constrained to
        // the timeline's top.
        if (!rootHasChildView(clRoot, mViewBinding.llTimeBarLayout)) {
            // timeBar view
            ConstraintLayout.LayoutParams params4 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params4.bottomToBottom = clRoot.getId();
            params4.leftToLeft = clRoot.getId();
            params4.rightToRight = clRoot.getId();
            mViewBinding.llTimeBarLayout.setLayoutParams(params4);
            clRoot.addView(mViewBinding.llTimeBarLayout);
        }

        if (!rootHasChildView(clRoot, mViewBinding.llVideoControl)) {
            // video control view
            ConstraintLayout.LayoutParams params3 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params3.bottomToTop = mViewBinding.llTimeBarLayout.getId();
            params3.leftToLeft = clRoot.getId();
            params3.rightToRight = clRoot.getId();
            mViewBinding.llVideoControl.setLayoutParams(params3);
            clRoot.addView(mViewBinding.llVideoControl);
        }
    }

    /**
     * Hides the toolbar and controls and takes the timeline and control bar out of the root;
     * showOpBar adds them back.
     */
    private void hideOpBar() {
        LogUtils.dTag(TAG, "==hideOpBar");
        mViewBinding.toolbar.setVisibility(View.GONE);
        mViewBinding.llVideoControl.setVisibility(View.GONE);
        mViewBinding.llDateSelect.setVisibility(View.GONE);
        ConstraintLayout clRoot = mViewBinding.clRootView;
        // removeView does nothing for a view that is not a child, and any exception here is
        // swallowed.
        try {
            clRoot.removeView(mViewBinding.llTimeBarLayout);
        } catch (Exception e) {

        }

        try {
            clRoot.removeView(mViewBinding.llVideoControl);
        } catch (Exception e) {

        }
    }

    /**
     * Holds the delayed orientation unlock posted in onResume and cleared in onDestroy.
     */
    private final Handler rotationHandler = new Handler(Looper.getMainLooper());

    /**
     * Picks the layout from the new orientation; portrait clears the drag target and shows system
     * bars, landscape hides them and picks the small window to drag.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            StatusBarUtil.showSystemUI(this);
            initPortLayoutView();
            // Cleared so the drag code has no target while in portrait.
            canDragGunBallPlayerView = null;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(this);
            initLandLayoutView();
            // Runs right after initLandLayoutView, so it compares the widths the views report at
            // this moment.
            updateCanDragPlayer();
        }
    }

    /**
     * Half a second after each resume, orientation is handed back to the user's setting, undoing a
     * lock made by the full-screen button or back handling.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 延迟恢复为跟随用户的屏幕方向
        rotationHandler.postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }, ALLOW_ROTATION_DELAY_MS);
    }

    /**
     * Back in full screen returns to portrait instead of closing; in portrait it finishes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    /**
     * The framework writes into a new, throwaway Bundle, so outState gets none of this activity's
     * or its views' saved state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(new Bundle());
    }

    /**
     * Releases both players, clears the timer, seek, op-bar and rotation callbacks, then shuts
     * down the panel device channel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewBinding.gunBallPlayerView1.release();
        mViewBinding.gunBallPlayerView2.release();
        if (null != timerHandler) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        cancelPendingTimeBarSeek();
        if (null != showOpBarHandler) {
            showOpBarHandler.removeCallbacksAndMessages(null);
        }
        if(rotationHandler != null){
            rotationHandler.removeCallbacksAndMessages(null);
        }

        // Released last, after the players and callbacks that might still use it.
        if (null != panelDevice) {
            panelDevice.uninit();
        }

    }

    /**
     * 全屏时可拖动的小窗播放器
     */
    private GunBallPlayBackPlayerView canDragGunBallPlayerView;
    /**
     * Drag state for the small window: whether the current gesture began on it, the last raw touch
     * point, and the last delta.
     */
    boolean isPressSmallPlayer = false;
    float downX;
    float downY;
    int moveX;
    int moveY;

    /**
     * In full screen, a gesture that starts inside the small window moves it with the finger; all
     * events still reach the normal dispatch, so taps on the players keep working.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isFullScreen) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    moveX = 0;
                    moveY = 0;

                    int[] xy = new int[2];
                    // Window coordinates are compared with raw screen coordinates; the press
                    // counts only when it lies strictly inside the window's bounds.
                    canDragGunBallPlayerView.getLocationInWindow(xy);
                    if ((downX > xy[0] && downX < xy[0] + canDragGunBallPlayerView.getWidth()) &&
                            (downY > xy[1] && downY < xy[1] + canDragGunBallPlayerView.getHeight())) {
                        isPressSmallPlayer = true;
                    } else {
                        isPressSmallPlayer = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveEndX = event.getRawX();
                    float moveEndY = event.getRawY();

                    // Delta from the last handled point; for example, raw x going from 100 to 112
                    // moves the window 12 pixels right.
                    moveX = (int) (moveEndX - downX);
                    moveY = (int) (moveEndY - downY);

                    if (isPressSmallPlayer) {
                        updateSmallPlayerPosition(moveX, moveY);
                        // The anchor moves to this point, so each later delta is incremental and
                        // margins are not counted twice.
                        downX = moveEndX;
                        downY = moveEndY;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isPressSmallPlayer = false;
                    break;
            }
        }

        // Passing every event on keeps the players' tap listeners and the timeline's own touch
        // handling active during a drag.
        return super.dispatchTouchEvent(event);
    }

    //当前播放日期的录像列表
    private List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList;

    @Override
    public Class<PlayBackGunBallViewModel> getViewModel() {
        return PlayBackGunBallViewModel.class;
    }

    /**
     * Wires the two async results: the record list starts playback and fires the alarm query, and
     * the alarm result adds its blocks to the timeline and fills the list.
     */
    @Override
    public void registerViewModelObserver() {
        cardPlaybackViewModel.getRecordListSuccess.observe(PlayBackGunBallActivity.this, records -> {
            mSeekMaxTimestamp = 0; // 获取新的录像列表之后需要重置最大时间戳
            // The new list replaces the old one for seeks, for the onStart restart and for the
            // alarm filter below.
            recordDataList = records.getData().getRecordList();
            timelineItems.clear();

            LogUtils.dTag(TAG, "时间轴：" + mStartTime + " to " + mEndTime);
            // mStartTime is the play day's midnight, so this puts the ruler back at offset 0 until
            // playRecord sets the real start.
            mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(mStartTime));
            // The alarm query is only posted here, so its result comes after playThisDayVideo has
            // drawn the record segments; an empty list gets a toast and no query.
            if (recordDataList != null && !recordDataList.isEmpty()) {
                queryTodayAlarmMsg(mCommonDevice, mCalenderSelect);
                playThisDayVideo(recordDataList);
            } else {
                ToastUtil.showShort(getString(R.string.palyback_video_empty));
            }

            if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }
        });

        // A failed search shows the error and closes the loading dialog; the timeline and players
        // stay as they were.
        cardPlaybackViewModel.getRecordListFailed.observe(PlayBackGunBallActivity.this, errMsg -> {
            ToastUtil.showShort(getString(R.string.get_playback_list_failed, errMsg));

            if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                iosLoadingDialog.dismiss();
            }
        });

// =========================================报警相关=======================================
        mViewModel.getAlarmEventListSuccess.observe(PlayBackGunBallActivity.this, alarmRspData -> {
            LogUtils.dTag(TAG, "registerViewModelObserver: =========>alarmItems=" + alarmRspData);
            // Alarms arrive for the whole day; the block below keeps only those that fall inside a
            // recording.
            if (alarmRspData != null && (alarmRspData.getData() != null && !alarmRspData.getData().isEmpty())) {
                // 只保留落在录像片段内的报警
                ArrayList<AlarmRspData.DataDTO> alarmListInfoArrayList = new ArrayList<>();
                List<AlarmRspData.DataDTO> alarmItems = alarmRspData.getData();
                for (int i = 0; i < alarmItems.size(); i++) {
                    AlarmRspData.DataDTO dataDTO = alarmItems.get(i);
                    Long gmtCreate = dataDTO.getGmtCreate();
                    // An alarm is kept when its time lies inside any segment, bounds included;
                    // break keeps each alarm at most once even if segments overlap.
                    for (int j = 0; j < recordDataList.size(); j++) {
                        PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordDataList.get(j);
                        long beginTimeMillis = recordListDTO.getBeginTime() * 1000L;
                        long endTimeMillis = recordListDTO.getEndTime() * 1000L;

                        // Segment bounds are in seconds and gmtCreate in ms, hence the factor 1000
                        // above.
                        if (gmtCreate >= beginTimeMillis && gmtCreate <= endTimeMillis) {
                            alarmListInfoArrayList.add(dataDTO);
                            break;
                        }
                    }
                }
                // The list shows only the filtered alarms; the empty view is hidden even when the
                // filter left none.
                alarmMsgAdapter.setData(alarmListInfoArrayList);
                showEmptyView(false);
                // Each kept alarm becomes a timeline block appended after the record segments, so
                // it is drawn with them.
                for (int i = 0; i < alarmListInfoArrayList.size(); i++) {
                    AlarmRspData.DataDTO dataDTO = alarmListInfoArrayList.get(i);
                    long startTimeMillis = dataDTO.getGmtCreate(); // 毫秒

                    long durationInSeconds = dataDTO.getDuration();
                    // Example: an alarm at 08:00:00 with duration 0 gets 60 seconds, a block from
                    // offset 28800 to 28860.
                    if (durationInSeconds <= 0) {
                        durationInSeconds = DEFAULT_ALARM_BLOCK_SEC;
                    }
                    long endTimeMillis = startTimeMillis + durationInSeconds * 1000;

                    ACTimelineView.TimelineItem timelineItem = new ACTimelineView.TimelineItem();
                    // Block edges are offsets from the play day's midnight, the same scale the
                    // record segments use.
                    timelineItem.startTime = toDayOffsetSeconds(startTimeMillis);
                    timelineItem.endTime = toDayOffsetSeconds(endTimeMillis);
                    int alarmTimelineType = getAlarmTimelineType(dataDTO.getEventType());
                    timelineItem.timeType = alarmTimelineType;

                    timelineItems.add(timelineItem);
                }
                // The whole list, record segments and alarm blocks, is handed over again so both
                // are painted.
                mViewBinding.idTimebar.setTimePaintingArray(timelineItems);
            } else {
                alarmMsgAdapter.setData(new ArrayList<>());
                showEmptyView(true);
            }
        });

        // A failed alarm query keeps any rows already listed and shows the empty view only when
        // the list is empty.
        mViewModel.getAlarmEventListFailed.observe(PlayBackGunBallActivity.this, errMsg -> {
            ToastUtil.showShort(getString(R.string.alarm_msg_get_failed, errMsg));
            if (alarmMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
        });
    }

    /**
     * Scrolls the alarm list to the alarm closest in time to the given epoch ms; with no alarms
     * the list is left where it is.
     */
    private void showCurrentAlarmMsgPosition(long againSystemMillis) {
        if (alarmMsgAdapter != null) {
            List<AlarmRspData.DataDTO> dataDTOList = alarmMsgAdapter.getData();
            int realPosition = -1;
            //找出与目标时间最接近的报警
            if (dataDTOList != null && dataDTOList.size() > 0) {
                long difValue = Math.abs(dataDTOList.get(0).getGmtCreate() - againSystemMillis);
                realPosition = 0;
                for (int i = 1; i < dataDTOList.size(); i++) {
                    AlarmRspData.DataDTO dataDTO = dataDTOList.get(i);
                    long newDif = Math.abs(dataDTO.getGmtCreate() - againSystemMillis);
                    // Strictly less keeps the earlier row on a tie; for example, alarms 10 s
                    // before and 10 s after the target keep the one before.
                    if (newDif < difValue) {
                        realPosition = i;
                        difValue = newDif;
                    }
                }
            }
            if (realPosition != -1) {
                mViewBinding.lvAlarmList.scrollToPosition(realPosition);
            }
        }
    }

    /**
     * Skipped while the device is offline; otherwise the query is posted with both channel ids,
     * second channel first, in the order the view model takes them.
     */
    private void queryTodayAlarmMsg(CommonDevice commonDevice, Calendar calendar) {
        if (mCommonDevice.getStatus() != 1) {
            return;
        }

        // A query still waiting from a fast day change is dropped, so only the latest day is asked
        // for.
        handler.removeCallbacksAndMessages(null);

        handler.post(() -> {
            mViewModel.queryGunBallAlarmList(mCommonDevice, device2.getIotId(), device1.getIotId(), calendar);
        });
    }

    /**
     * End of the day's latest record segment in epoch ms; timeBarMoveByUser drops seeks at or
     * after it, and a new record list resets it to 0.
     */
    long mSeekMaxTimestamp = 0; // seek 的最大时间戳，超过这个时间戳的 seek 被忽略

    /**
     * Turns the day's record list into timeline segments, sets the seek limit to the latest
     * segment end, and starts playback of both players.
     */
    private void playThisDayVideo(List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList) {
        long playerStartTime = mStartTime / 1000;
        long preAlarmTimestamp = 0;
        long previousRecordEndTime = playerStartTime;


        for (int i = 0; i < recordDataList.size(); i++) {
            PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordDataList.get(i);
            // Segments that end before the play day's midnight are skipped entirely.
            if (recordListDTO.getEndTime() < playerStartTime) {
                continue;
            }

            // Only the first record is clipped to midnight, and the record object itself is
            // changed, so the players see the clipped start as well.
            if (i == 0 && recordListDTO.getBeginTime() * 1000L < mStartTime) {
                recordListDTO.setBeginTime((int) (mStartTime / 1000));
            }

            if (recordListDTO.getEndTime() > previousRecordEndTime) {
                previousRecordEndTime = recordListDTO.getEndTime();
            }

            Integer ipcColor = AlarmMsgUtil.eventIpcColorArrayMap.get("" + recordListDTO.alarmType);
            long startUtcTimeMillis = recordListDTO.getBeginTime() * 1000L;
            long endUtcTimeMillis = recordListDTO.getEndTime() * 1000L;
            String startTime = DateTimeUtil.formatDateTime(startUtcTimeMillis);
            String endTime = DateTimeUtil.formatDateTime(endUtcTimeMillis);
            int alarmBeanType = recordListDTO.getType();
            long targetStartDateTime = startUtcTimeMillis;
            long currentRecordTimestamp = endUtcTimeMillis;

            // 与上一片段相隔不足5秒时，接续上一片段的结束时间
            boolean precededByOthers = Math.abs(startUtcTimeMillis - preAlarmTimestamp) < 5000;

            // Example: a segment ending at 10:00:00 followed by one starting at 10:00:03 differs
            // by 3000 ms, so the second is drawn from 10:00:00 and the gap disappears.
            if (precededByOthers) {
                targetStartDateTime = preAlarmTimestamp;
            }

            // Each segment's end, in ms, is the reference for the next one's gap check.
            preAlarmTimestamp = currentRecordTimestamp;

            ACTimelineView.TimelineItem timelineItem = new ACTimelineView.TimelineItem();
            timelineItem.startTime = toDayOffsetSeconds(targetStartDateTime);
            timelineItem.endTime = toDayOffsetSeconds(currentRecordTimestamp);
            // The record's alarm type picks the segment's drawing type, so segments of different
            // types can be painted differently.
            int recordType1 = ACTimelineView.getRecordType(recordListDTO.alarmType);
            timelineItem.timeType = recordType1;

            timelineItems.add(timelineItem);

            // Keeps the largest end seen, so the limit is correct even if records arrive out of
            // order.
            if (currentRecordTimestamp > mSeekMaxTimestamp) {
                mSeekMaxTimestamp = currentRecordTimestamp;
            }
        }

        for (int i = 0; i < timelineItems.size(); i++) {
            ACTimelineView.TimelineItem timelineItem = timelineItems.get(i);
            long startTimeMillis = offsetSecondsToTimestamp(timelineItem.startTime);
            long endTimeMillis = offsetSecondsToTimestamp(timelineItem.endTime);
            LogUtils.dTag("djw", "视频片段【" + startTimeMillis + "---" + endTimeMillis);
        }
        // The caller only passes a non-empty list, so painting and playback run; the toast is for
        // an empty one.
        if (recordDataList.size() > 0) {
            mViewBinding.idTimebar.setTimePaintingArray(timelineItems);
            playRecord(recordDataList);
        } else {
            ToastUtil.showShort(getString(R.string.playback_is_empty));
        }
    }

    /**
     * Last known play position in epoch ms, set by playRecord, by seeks and by the timer; onStart
     * and onStop use it to tell whether playback has started.
     */
    long currentTime;

    /**
     * Chooses the start position, places the ruler there, starts both players at that time from
     * the same list and starts the one-second timer.
     */
    private void playRecord(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {
        // The start time from the intent, when present and not after the selected day, takes
        // priority over both rules below.
        if (mPlayStartTime == 0 || mPlayStartTime >= mEndTime) {
            // For today the start is worked out from the last recording; for another day playback
            // begins at the first recording's start.
            if (DeviceTimeZoneUtil.isToday(mDeviceTimeZone, mCalenderSelect)) {
                long todayStartSeconds = DateTimeUtil.getSecondsAtStartOfDay(mCalenderSelect);

                // 今天：从最后一段录像结束前30分钟开始播放
                PlayBackRecord.DataDTO.RecordListDTO recordBean = recordList.get(recordList.size() - 1);
                // Example: a last recording ending at 14:00:00 gives a start at 13:30:00 on the
                // same day.
                long endTime = recordBean.getEndTime() * 1000L - 30 * 60 * 1000L;
                currentTime = endTime;

                if (currentTime < todayStartSeconds)
                    currentTime = todayStartSeconds;

            } else {
                // 获取第一条录像
                currentTime = recordList.get(0).getBeginTime().intValue() * 1000L;
            }
        } else {
            // The intent time is used as it is, even when it lies before the chosen day.
            currentTime = mPlayStartTime;
        }

        DateFormat dateFormat = DeviceTimeZoneUtil.getDateFormat("MM-dd HH:mm:ss", mDeviceTimeZone);
        LogUtils.dTag("timeBar", "时间轴定位 " +
                "设备时区=" + mDeviceTimeZone.getID() + "," +
                "当天0点=" + dateFormat.format(new Date(mStartTime)) + "," +
                "定位时刻=" + dateFormat.format(new Date(currentTime)) + "," +
                "秒偏移=" + toDayOffsetSeconds(currentTime));

        // The ruler is placed before the players start, so it shows the start time while they
        // buffer.
        mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(currentTime));

        // Both players start from the same list and time, so the two views play the same moment.
        mViewBinding.gunBallPlayerView1.start(recordDataList, currentTime);
        mViewBinding.gunBallPlayerView2.start(recordDataList, currentTime);

        // Clears any earlier tick before posting, so only one timer loop runs after each start.
        startTimerTask();
    }

    /**
     * Starts the tick loop after one TIMER_RATE delay; timerRun then posts itself again on every
     * run.
     */
    private void startTimerTask() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRun, TIMER_RATE);
    }

    /**
     * Once a second, copies the first player's position to the ruler, both players, the clock
     * label and currentTime, and stops playback at the day's end bound.
     */
    private final Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            // Nothing is updated while paused or while player 1 is not ready; only player 1's
            // clock is read and player 2 follows it.
            if (!isPause
                    && mViewBinding.gunBallPlayerView1.isVideoReady()
                    && !isTimeBarPause) {
                Calendar c = Calendar.getInstance(mDeviceTimeZone);
                // A zero or negative position means none is known yet; the tick just reschedules
                // itself.
                long timestamp = mViewBinding.gunBallPlayerView1.getCurrentPositionTimestamp();
                if (timestamp <= 0) {
                    timerHandler.postDelayed(this, TIMER_RATE);
                    return;
                }
                c.setTimeInMillis(timestamp);
                // Saved so a later onStart can restart both players at this point.
                currentTime = timestamp;

                // 未到当天结束时间，显示为播放中
                if (c.getTimeInMillis() < mEndTime) {
                    mViewBinding.ivPause.setImageLevel(0);
                    mViewBinding.tvPause.setText(R.string.btn_pause);
                }

                // On reaching the day's end, 23:59:59, both players are paused and then stopped,
                // and the button flips to "continue". isPause stays true, so later ticks do no
                // work until playback restarts.
                if (c.getTimeInMillis() >= mEndTime) {
                    isPause = true;
                    mViewBinding.gunBallPlayerView1.pause();
                    mViewBinding.gunBallPlayerView2.pause();
                    mViewBinding.gunBallPlayerView1.stop();
                    mViewBinding.gunBallPlayerView2.stop();

                    mViewBinding.ivPause.setImageLevel(1);
                    mViewBinding.tvPause.setText(R.string.btn_continue);
                }

                // While the finger is on the timeline or a seek is waiting, the display is left
                // alone so it does not fight the user's drag.
                if (!isPressTimeBar && !isTimeBarSeekPending) {
                    mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(c.getTimeInMillis()));
                    mViewBinding.gunBallPlayerView1.setCurrentTime(c.getTimeInMillis());
                    mViewBinding.gunBallPlayerView2.setCurrentTime(c.getTimeInMillis());
                    mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(c.getTime()));
                }
            }
            // Reposts itself on every path that gets here, so the loop runs until the handler is
            // cleared.
            timerHandler.postDelayed(this, TIMER_RATE);
        }
    };

    /**
     * Gives the timeline drawing type for an alarm event; a null or unmapped event type falls back
     * to ' '.
     */
    private int getAlarmTimelineType(Integer eventType) {
        if (eventType == null) {
            return ACTimelineView.getRecordType(' ');
        }
        Character character = eventType2RecordTypeCharMap.get(eventType);
        if (character == null) {
            return ACTimelineView.getRecordType(' ');
        }
        return ACTimelineView.getRecordType(character);
    }

    /**
     * Shows or hides the empty-list view in place of the alarm list.
     */
    private void showEmptyView(boolean show) {
        mViewBinding.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the global device entry with the same IoT id when it has a time zone, falling back to
     * the intent's copy; the log records which source won.
     */
    private TimeZone resolveDeviceTimeZone(CommonDevice fromIntent) {
        CommonDevice targetDevice = fromIntent;
        if (fromIntent != null) {
            CommonDevice cachedDevice = GlobalVariable.getDeviceByIotId(fromIntent.getIotId());
            // The global entry is used only when its time zone is set; otherwise the intent's copy
            // decides.
            if (cachedDevice != null && cachedDevice.getTimeZone() != null) {
                targetDevice = cachedDevice;
            }
        }

        TimeZone timeZone = DeviceTimeZoneUtil.getTimeZone(targetDevice);
        LogUtils.dTag(TAG, "设备时区=" + timeZone.getID()
                + ",偏移=" + DeviceTimeZoneUtil.getOffsetHours(targetDevice) + "小时"
                + ",来源=" + (targetDevice == fromIntent ? "页面传入副本" : "全局设备列表")
                + ",副本偏移=" + (fromIntent == null ? "null" : String.valueOf(fromIntent.getTimeZone())));
        return timeZone;
    }

    /**
     * Copies the date fields into the phone's default zone at 12:00:00, so the calendar widget,
     * which works in that zone, shows the same date as the device.
     */
    private Calendar toUiCalendar(Calendar source) {
        Calendar uiCalendar = Calendar.getInstance();
        uiCalendar.clear();
        uiCalendar.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        uiCalendar.set(Calendar.MILLISECOND, 0);
        return uiCalendar;
    }

    /**
     * Device-zone date of an epoch time, as a phone-zone noon timestamp; used for the
     * recording-day marks.
     */
    private long toUiDayTimestamp(long timestamp) {
        Calendar deviceCalendar = Calendar.getInstance(mDeviceTimeZone);
        deviceCalendar.setTimeInMillis(timestamp);
        return toUiCalendar(deviceCalendar).getTimeInMillis();
    }

    // ==================== 屏幕截图 ====================

    private void onScreenshotClick(View view) {
        // Screenshots need the device online and both players in the ready state; otherwise the
        // tap does nothing beyond the offline toast.
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, getString(R.string.offline_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        // After the storage permission, both frames are snapshot and merged into one image in the
        // picture folder.
        if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() == LVPlayerState.STATE_READY &&
                mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
            XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request((permissions, all) -> {
                        if (all) {
                            boolean isSuccess = FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir());
                            if (isSuccess) {
                                String picFilePath = DCIM_Util.getNowPicFilePath();

                                // 合并bitmap
                                Bitmap bitmap1 = mViewBinding.gunBallPlayerView1.getPlayer().snapShot();
                                Bitmap bitmap2 = mViewBinding.gunBallPlayerView2.getPlayer().snapShot();
                                // If either snapshot is null nothing is saved and no toast is
                                // shown.
                                if (bitmap1 != null && bitmap2 != null) {
                                    // The two frames are stacked top to bottom, player 1 above
                                    // player 2, as in the portrait layout.
                                    Bitmap bitmap = BitmapUtil.mergeBitmap_TB(bitmap1, bitmap2, true);
                                    boolean isSavedSuccess = ImageUtils.save(bitmap, picFilePath, Bitmap.CompressFormat.JPEG);

                                    if (isSavedSuccess) {
                                        Toast.makeText(this, getString(R.string.screenshot_success), Toast.LENGTH_SHORT).show();
                                        SaveUtils.saveImgFileToAlbum(this, picFilePath);

                                        // 通知截图完成
                                        EventBusManager.postScreenshot(picFilePath);
                                    }
                                }

                            } else {
                                // Shown when the picture folder cannot be created.
                                Toast.makeText(this, getString(R.string.screenshot_failed), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            TipDialogs.showQuestionDialog(this, getString(R.string.friendly_tips), getString(R.string.need_open_file_permission),
                                    getString(R.string.go_open), (dialog, which) -> onPermissionSettings(dialog, which),
                                    getString(R.string.cancel), (dialog, which) -> onPermissionDenied(dialog, which));
                        }
                    });
        }
    }

    // ==================== 权限相关 ====================

    private void onPermissionDenied(DialogInterface dialog, int which) {
        // Closes the dialog and repeats the permission need as a toast.
        dialog.dismiss();
        ToastUtil.showShort(getString(R.string.need_open_file_permission));
    }

    /**
     * Opens this app's system details page, where the storage permission can be granted; the
     * dialog is left as it is.
     */
    private void onPermissionSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Device-zone midnight of the given day in epoch ms, with a 1-based month; both offset
     * conversions use it.
     */
    public long getTimesMorning(int year, int month, int day) {
        return DateTimeUtil.getDateTimeMillisAt0Hour(year, month, day, mDeviceTimeZone);
    }

    /**
     * Builds the per-month date query as a single REQUEST_PARAM element with its attributes; if
     * building or serialising fails, an empty string is returned.
     */
    public String makeDateReqXml(int year, int month) {
        String TIME_PATTERN = "%04d%02d%02d 00:00:00";
        // Both times fall on the 15th of the month, for example 20240515 00:00:00 to 20240515
        // 23:59:59 for May 2024.
        String startTime = String.format(TIME_PATTERN, year, month, 15);
        String endTime = String.format(TIME_PATTERN.replaceFirst("00:00:00", "23:59:59"), year, month, 15);

        String xmlString = "";
        try {
            // 创建一个新的DOM文档
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();

            // 创建根元素
            Element rootElement = doc.createElement("REQUEST_PARAM");
            doc.appendChild(rootElement);

            rootElement.setAttribute("SearchMode", "10");
            rootElement.setAttribute("StartTime", startTime);
            rootElement.setAttribute("EndTime", endTime);
            rootElement.setAttribute("Page", "0");

            // 将Document转换为字符串
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer t = tf.newTransformer();
            // Serialised as gb2312 text without the XML declaration, so the string is the bare
            // element.
            t.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(pw);
            t.transform(source, result);
            xmlString = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The string is sent as-is by loadRecordDate, which turns it into bytes with the platform
        // default charset.
        return xmlString;
    }

}
