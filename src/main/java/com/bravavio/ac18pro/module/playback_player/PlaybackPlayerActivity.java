/*
 * Plays back one device's recorded video for a single day and keeps a scalable time bar, an alarm
 * list and a set of player controls in step with it. initData reads the device, title and optional
 * start time from the intent, fixes the day bounds mStartTime/mEndTime and asks the view model for
 * that day's records; the record result then flows through playThisDayVideo, which draws the
 * segments, and playRecord, which gives the LVVodPlayer the whole day plus an offset from
 * midnight. A one-second timer maps the player position back onto the bar, while drags, the time
 * dialog and alarm clicks all seek through timeBarMoveByUser with that same day-relative offset.
 * Day changes rewrite the shared mPlayYear/mPlayMonth/mPlayDay and the bounds before searching
 * again, and orientation changes swap between the portrait and full-screen layouts.
 */
package com.bravavio.ac18pro.module.playback_player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.bertsir.zbar.utils.PermissionUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityPlaybackPlayerBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.AlarmMsgViewModel;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.time_bar.RecordDataExistTimeSegment;
import com.bravavio.ac18pro.util.time_bar.ScalableTimebarView;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;

import io.reactivex.rxjava3.functions.Consumer;

import ipc.android.sdk.com.NetSDK_RecordList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * @描述: 回放播放器，播放设备录像
 */
public class PlaybackPlayerActivity extends BaseActivity<ActivityPlaybackPlayerBinding, PlaybackPlayerViewModel> {
    public static final String TAG = "PlaybackPlayerActivity";
    /**
     * Created once in initPlayer and released in onDestroy; between those it is stopped and given
     * a new day-wide source each time records are loaded, or when a seek arrives while it is not
     * ready.
     */
    private LVVodPlayer mPlayer;
    /**
     * Created for the first entry of mIotIdList and used for the record search and the record-date
     * request; onStart initialises it again if it is not yet initialised.
     */
    private PanelDevice panelDevice;
    /**
     * Holds the single iotId added in initData; every player source and panel device reads index
     * 0, and the non-NVR alarm query passes the whole list.
     */
    private List<String> mIotIdList = new ArrayList<>();
    /**
     * True only while the configuration is landscape, as set in onConfigurationChanged; it picks
     * the full-screen branch of showPtzView, enables tap-to-toggle on the video and makes back
     * rotate instead of finish.
     */
    private boolean isFullScreen = false;
    private Handler hideActionBarHandler = new Handler();
    /**
     * In full screen this flag is flipped by each call to showPtzView, so taps on the video
     * alternate between showing and hiding the toolbar; the 3.5 s delayed hide clears it again.
     */
    private boolean isShowOperationActionBar = true;
    /**
     * Latest segment end, in ms, from the last record list; seeks at or past it are ignored. It is
     * reset to 0 when a new list arrives, so with no records every seek is ignored.
     */
    long mSeekMaxTimestamp = 0;
    /**
     * 时间轴上显示的录像片段
     */
    List<RecordDataExistTimeSegment> recordDataViewList = new ArrayList<>();
    /**
     * 查询到的当天录像列表
     */
    List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList = new ArrayList<>();
    /**
     * 录播播放速度档位：1、2、4、8、16
     */
    private int[] mSpeedArray = {1, 2, 4, 8, 16};
    private Handler speedHandler = new Handler();
    /**
     * Index into mSpeedArray; 0 means 1x. It is not reset when a new day is loaded.
     */
    private int mPlaySpeedIndex = 0;// 当前播放速速的档位
    private static final String titleIntentKey = "title";
    private static final String startTimeIntentKey = "startTime";
    private static final String deviceIntentKey = "device";
    /**
     * 页面传入的开始播放时间戳，毫秒
     **/
    private long mPlayStartTime;
    /**
     * 当天开始时间，ms
     **/
    private long mStartTime;
    /**
     * 当天结束时间，ms
     **/
    private long mEndTime;
    // 当前播放日期的年月日，用于计算完整时间
    private int mPlayYear;
    private int mPlayMonth;
    private int mPlayDay;
    /**
     * Length of one day in ms (24 × 3600 × 1000), used by the previous-day and next-day buttons.
     */
    private long oneDay = 86400000;
    private Calendar mCalenderSelect;
    private CommonDevice mDevice;
    /**
     * Period of timerRun in ms.
     */
    private final static int TIMER_RATE = 1000;
    private Handler timerHandler;
    /**
     * Dates that have recordings, in ms, built by loadRecordDate and handed to the calendar in the
     * date dialog; null until the first successful response.
     */
    private ConnectedDays mConnectedDays;
    // 录像日期显示转换
    private SimpleDateFormat simpleDateFormatChoiceDate;
    // 进度条时间显示转换
    private SimpleDateFormat simpleDateFormat;
    private AlarmMsgViewModel mAlarmMsgViewModel;
    private AlarmMsgAdapter alarmMsgAdapter;
    /**
     * Counts NVR loading results: each record-list result and each NVR alarm result, success or
     * failure, adds one. checkLoadNvrState acts only when it equals exactly 2, so the overlay
     * needs both answers after the last reset; resetStaticData sets it back to 0.
     */
    private int loadNvrAlarmAndRecordFinish = 0;
    private String mTitle;
    private boolean isRecording;// 是否正在录制视频
    private String recordVideoPath;
    private static final int TITLE_BAR_SIZE = 48;//dp

    /**
     * Without a start time initData reads 0 for it, so the current day is shown and playback
     * begins at the first record's begin time.
     */
    public static void startActivity(Context context, String title, CommonDevice device) {
        Intent intent = new Intent(context, PlaybackPlayerActivity.class);
        intent.putExtra(titleIntentKey, title);
        intent.putExtra(deviceIntentKey, device);
        context.startActivity(intent);
    }

    /**
     * startTime is epoch milliseconds; initData uses it to choose the day to show, and playRecord
     * starts the player at that moment.
     */
    public static void startActivity(Context context, String title, CommonDevice device, long startTime) {
        Intent intent = new Intent(context, PlaybackPlayerActivity.class);
        intent.putExtra(titleIntentKey, title);
        intent.putExtra(deviceIntentKey, device);
        intent.putExtra(startTimeIntentKey, startTime);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_playback_player;
    }

    @Override
    protected Class<PlaybackPlayerViewModel> getViewModel() {
        return PlaybackPlayerViewModel.class;
    }


    /**
     * Order matters here: the device must be read before the refresh and toolbar setup, the
     * formats and adapter must exist before any observer result, and initRecordTime must run
     * before the time bar setup and the record search, since both use mStartTime and mEndTime.
     */
    @Override
    protected void initData() {
        mTitle = getIntent().getStringExtra(titleIntentKey);
        mPlayStartTime = getIntent().getLongExtra(startTimeIntentKey, 0);
        mDevice = (CommonDevice) getIntent().getSerializableExtra(deviceIntentKey);
        // NVR alarms arrive in one call through loadNvrWarningMsg, so pull-to-refresh and
        // load-more, which page through loadWarningMsg, are enabled only for other devices.
        if (mDevice.isNVR()) {
            mViewBinding.refreshLayout.setEnableRefresh(false);
            mViewBinding.refreshLayout.setEnableLoadMore(false);
        } else {
            mViewBinding.refreshLayout.setEnableRefresh(true);
            mViewBinding.refreshLayout.setEnableLoadMore(true);
            MaterialHeader materialHeader = new MaterialHeader(this);
            int primaryColor = getResources().getColor(R.color.purple_500);
            materialHeader.setColorSchemeColors(primaryColor);
            mViewBinding.refreshLayout.setRefreshHeader(materialHeader);
            mViewBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        }
        String iotId = mDevice.getIotId();
        mIotIdList.add(iotId);
        resetStaticData();

        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormatChoiceDate = new SimpleDateFormat("yyyy/MM/dd");
        alarmMsgAdapter = new AlarmMsgAdapter();
        mViewBinding.lvAlarmList.setAdapter(alarmMsgAdapter);
        mAlarmMsgViewModel = new ViewModelProvider(this).get(AlarmMsgViewModel.class);
        Calendar calendar = Calendar.getInstance();
        // 0 is the "no start time" value, so the current day is used then; otherwise the day
        // containing the given moment is shown.
        if (mPlayStartTime != 0) {
            calendar.setTimeInMillis(mPlayStartTime);
        }
        queryTodayAlarmMsg(calendar);

        initRecordTime(calendar);
        AppUtils.keepScreenOn(this, true);
        initPanelDevice();
        initPlayer();

        mViewBinding.scalableTimeBar.initTimebarLengthAndPosition(mStartTime, mEndTime, mStartTime);
        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        // Status 1 is the only state treated as online; otherwise a waiting dialog shows for 1.5 s
        // and no record search is made, so the time bar stays empty.
        if (mDevice.getStatus() != 1) {
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
            }, 1500);
            return;
        }
        mViewModel.searchRecord(iotId, panelDevice, mStartTime, mEndTime);
    }

    /**
     * These are static fields of AlarmMsgViewModel, so they are shared with any other user of that
     * class; clearing them before each NVR query keeps results from an earlier day out of the new
     * list.
     */
    private void resetStaticData() {
        loadNvrAlarmAndRecordFinish = 0;
        // 刷新时每次清空，确保正确性
        AlarmMsgViewModel.nvrAlarmDataSet.clear();
        AlarmMsgViewModel.requestTimes = 0;
        AlarmMsgViewModel.requestPageNo = 0;
    }

    /**
     * Reads year, month and day from the given calendar rather than from the fields, so it can be
     * called before initRecordTime has set them. Offline devices get no query at all.
     */
    private void queryTodayAlarmMsg(Calendar calendar) {
        if (mDevice.getStatus() != 1) {
            return;
        }
        int playYear = calendar.get(Calendar.YEAR);
        int playMonth = calendar.get(Calendar.MONTH) + 1;
        int playDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (mDevice.isNVR()) {
            // 刷新时每次清空，确保正确性
            resetStaticData();
            // NVR 查询预警消息
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mDevice.getIotId());
            // The NVR path uses the panel device cached in the global map for this iotId, not the
            // field, and initialises it again before the alarm request is made.
            if (panelDevice == null) {
                Toast.makeText(this, "报警信息查询失败！[获取配置超时，请重试]", Toast.LENGTH_SHORT).show();
                return;
            }
            panelDevice.init(this, new IPanelCallback() {
                @Override
                public void onComplete(boolean b, Object o) {
                    if (b) {
                        // 请求NVR当天的报警消息
                        mAlarmMsgViewModel.loadNvrWarningMsg(mDevice, panelDevice,
                                DateTimeUtil.getDateTimeMillisAt0Hour(playYear, playMonth, playDay),
                                DateTimeUtil.getDateTimeMillisNext24Hour(playYear, playMonth, playDay), 0, -1);
                    } else {
                        Toast.makeText(PlaybackPlayerActivity.this, "报警信息查询失败！[获取配置超时，请重试]", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // 非NVR设备 查询预警消息
            mViewBinding.refreshLayout.autoRefreshAnimationOnly();
            // Uses the current pageNo and pageSize; the header animation started just before is
            // stopped by finishRefresh in the alarm observers.
            mAlarmMsgViewModel.loadWarningMsg(mIotIdList,
                    DateTimeUtil.getDateTimeMillisAt0Hour(playYear, playMonth, playDay),
                    DateTimeUtil.getDateTimeMillisNext24Hour(playYear, playMonth, playDay), pageNo, pageSize);

        }
    }

    @Override
    protected void initToolbar() {
        if (mDevice.isNVR()) {
            mViewBinding.toolbarTitle.setText(mDevice.getNickName() + "-CH" + mDevice.getChannelNumber());
        } else {
            mViewBinding.toolbarTitle.setText(mDevice.getNickName());
        }
    }

    /**
     * mPlayMonth is 1-based (Calendar.MONTH + 1), so code that builds a Calendar from it subtracts
     * 1 again, as the time dialog and the day buttons do.
     */
    private void initRecordTime(Calendar calendar) {
        mPlayYear = calendar.get(Calendar.YEAR);
        mPlayMonth = calendar.get(Calendar.MONTH) + 1;
        mPlayDay = calendar.get(Calendar.DAY_OF_MONTH);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);
        // timerHandler is created here, so this must run before playRecord starts the timer and
        // before onDestroy clears it.
        timerHandler = new Handler();
    }

    @Override
    protected void registerViewModelObserver() {
        // Each record result replaces the day's list and clears the drawn segments and the seek
        // limit before redrawing, so nothing from the previous day remains on the bar.
        mViewModel.getRecordListSuccess.observe(this, recordData -> {
            mSeekMaxTimestamp = 0;
            recordDataList = recordData.getData().getRecordList();
            recordDataViewList.clear();
            LogUtils.dTag(TAG, "时间轴：" + DateTimeUtil.formatDateTime(mStartTime) + " to " + DateTimeUtil.formatDateTime(mEndTime));
            mViewBinding.scalableTimeBar.initTimebarLengthAndPosition(mStartTime, mEndTime, mStartTime);
            if (recordDataList == null || recordDataList.size() <= 0) {
                ToastUtil.showShort("当前没有可回放的视频！");
            } else {
                playThisDayVideo(recordDataList);
            }
            loadNvrAlarmAndRecordFinish++;
            checkLoadNvrState();
        });
        mViewModel.getRecordListFailed.observe(this, msg -> {
            ToastUtil.showShort("获取点播列表失败[" + msg + "]");
            loadNvrAlarmAndRecordFinish++;
            checkLoadNvrState();
        });
        // The NVR alarm list replaces the adapter data in one step; after it, as after a failure,
        // the counter moves toward the overlay in checkLoadNvrState.
        mAlarmMsgViewModel.getNvrAlarmEventListSuccess.observe(this, new Observer<AlarmRspData>() {
            @Override
            public void onChanged(AlarmRspData alarmRspData) {
                if (alarmRspData != null && alarmRspData.getData() != null && alarmRspData.getData().size() > 0) {
                    alarmMsgAdapter.setData(alarmRspData.getData());
                    showEmptyView(false);
                } else {
                    alarmMsgAdapter.setData(new ArrayList<>());
                    showEmptyView(true);
                }
                loadNvrAlarmAndRecordFinish++;
                checkLoadNvrState();
            }
        });
        mAlarmMsgViewModel.getNvrAlarmEventListFailed.observe(this, msg -> {
            ToastUtil.showShort("获取报警消息失败[" + msg + "]");
            if (alarmMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
            loadNvrAlarmAndRecordFinish++;
            checkLoadNvrState();
        });
        // isLoadMore, set by the refresh and load-more listeners, decides whether a page is
        // appended or replaces the list; an empty page on load-more only shows a toast and keeps
        // the current items.
        mAlarmMsgViewModel.getAlarmEventListSuccess.observe(this, new Observer<AlarmRspData>() {
            @Override
            public void onChanged(AlarmRspData alarmRspData) {
                if (alarmRspData != null && alarmRspData.getData() != null && alarmRspData.getData().size() > 0) {
                    if (isLoadMore) {
                        alarmMsgAdapter.loadMoreData(alarmRspData.getData());
                    } else {
                        alarmMsgAdapter.setData(alarmRspData.getData());
                        showEmptyView(false);
                    }
                } else {
                    if (isLoadMore) {
                        Toast.makeText(PlaybackPlayerActivity.this, "暂无更多报警信息", Toast.LENGTH_SHORT).show();
                    } else {
                        alarmMsgAdapter.setData(new ArrayList<>());
                        showEmptyView(true);
                    }
                }
                // Both refresh states are finished whatever triggered the request, so neither
                // spinner is left running.
                mViewBinding.refreshLayout.finishRefresh();
                mViewBinding.refreshLayout.finishLoadMore();
            }
        });
        mAlarmMsgViewModel.getAlarmEventListFailed.observe(this, msg -> {
            ToastUtil.showShort("获取报警消息失败[" + msg + "]");
            if (alarmMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
            mViewBinding.refreshLayout.finishRefresh();
            mViewBinding.refreshLayout.finishLoadMore();
        });
    }

    /**
     * Runs after each NVR result but acts only once both have arrived and the day has records; it
     * then draws every alarm in the adapter as a red segment on the bar. Non-NVR devices get no
     * alarm overlay.
     */
    private void checkLoadNvrState() {
        if (mDevice.isNVR() && loadNvrAlarmAndRecordFinish == 2 && recordDataList != null && recordDataList.size() > 0) {
            // 已加载完 NVR 录播 和 报警 记录
            List<RecordDataExistTimeSegment> alarmDataViewList = new ArrayList<>();
            List<AlarmRspData.DataDTO> dataList = alarmMsgAdapter.getData();
            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    AlarmRspData.DataDTO dataDTO = dataList.get(i);
                    long startTimeInMillisecond = dataDTO.getGmtCreate();
                    // Duration is in seconds; e.g. an alarm created at 10:00:00 with duration 30
                    // spans 10:00:00 to 10:00:30 on the bar.
                    long endTimeInMillisecond = dataDTO.getGmtCreate() + dataDTO.getDuration() * 1000;
                    RecordDataExistTimeSegment recordDataExistTimeClips =
                            new RecordDataExistTimeSegment(startTimeInMillisecond, endTimeInMillisecond);
                    recordDataExistTimeClips.setColor(getResources().getColor(R.color.colorRecordRed));
                    // Draw layer 1 is set only for these alarm segments; record segments keep the
                    // bar's default layer.
                    recordDataExistTimeClips.setDrawLayer(1);
                    alarmDataViewList.add(recordDataExistTimeClips);
                }
            }
            mViewBinding.scalableTimeBar.addRecordDataExistTimeClipsList(alarmDataViewList);
            mViewBinding.scalableTimeBar.requestLayout();
        }
    }

    private void showEmptyView(boolean visible) {
        mViewBinding.emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 将当天的录像片段显示到时间轴上，并开始播放
     */
    private void playThisDayVideo(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {
        // Record times arrive in seconds, so the day start is converted to seconds for the skip
        // test, while the drawn segments are built in milliseconds.
        long begin = mStartTime / 1000;
        long lastSegmentEnd = 0;
        long end = begin;
        for (int j = 0; j < recordList.size(); j++) {
            PlayBackRecord.DataDTO.RecordListDTO seg = recordList.get(j);
            // A segment ending before midnight of the chosen day is skipped, but one that starts
            // before midnight and ends after it is kept with its full span.
            long timeE = seg.getEndTime();
            // 跳过当天0点之前就已结束的片段
            if (timeE < begin) {
                continue;
            }
            if (timeE > end) {
                end = timeE;
            }
            RecordDataExistTimeSegment recordSegment = new RecordDataExistTimeSegment(
                    seg.getBeginTime() * 1000L, seg.getEndTime() * 1000L);
            Log.d(TAG, "time seg: " +
                    DateTimeUtil.formatDateTime(recordSegment.getStartTimeInMillisecond()) + "-->" +
                    DateTimeUtil.formatDateTime(recordSegment.getEndTimeInMillisecond()));
            // 与上一片段相差不足5秒时连接起来
            if (Math.abs(recordSegment.getStartTimeInMillisecond() - lastSegmentEnd) < 5000) {
                // Example: a segment ending at 10:00:00 followed by one starting at 10:00:03
                // becomes one continuous stretch, because the next start is moved back to
                // 10:00:00; a 6 s gap stays visible. The test uses the absolute difference, so a
                // start up to 5 s before the previous end is also moved to that end. As
                // lastSegmentEnd starts at 0, the first segment is not joined.
                recordSegment.setStartTimeInMillisecond(lastSegmentEnd);
            }
            lastSegmentEnd = recordSegment.getEndTimeInMillisecond();
            // Record types 1 and 2 are drawn red like alarms; every other type is green.
            if (seg.getType() == 1 || seg.getType() == 2) {
                recordSegment.setColor(getResources().getColor(R.color.colorRecordRed));
            } else {
                recordSegment.setColor(getResources().getColor(R.color.colorRecordGreen));
            }
            recordDataViewList.add(recordSegment);
            // The seek limit is taken before the last segment is shortened below, so it keeps the
            // full latest end.
            if (recordSegment.getEndTimeInMillisecond() > mSeekMaxTimestamp) {
                mSeekMaxTimestamp = recordSegment.getEndTimeInMillisecond();
            }
        }
        if (recordDataViewList != null && recordDataViewList.size() > 0) {
            RecordDataExistTimeSegment lastSeg = recordDataViewList.get(recordDataViewList.size() - 1);
            // Only the bar's last segment loses 1 s of its drawn end; mSeekMaxTimestamp is not
            // changed by this.
            lastSeg.setEndTimeInMillisecond(lastSeg.getEndTimeInMillisecond() - 1000);
        }
        for (int i = 0; i < recordDataViewList.size(); i++) {
            RecordDataExistTimeSegment recordDataExistTimeClips = recordDataViewList.get(i);
            LogUtils.dTag("djw", "视频片段【" + DateTimeUtil.formatDateTime(recordDataExistTimeClips.getStartTimeInMillisecond()) +
                    "---" + DateTimeUtil.formatDateTime(recordDataExistTimeClips.getEndTimeInMillisecond()));
        }
        // Tests the raw list, not the drawn one, so a day whose segments were all skipped still
        // sets an empty bar and starts playback.
        if (recordList != null && recordList.size() > 0) {
            mViewBinding.scalableTimeBar.setRecordDataExistTimeClipsList(recordDataViewList);
            playRecord(recordList);
        } else {
            ToastUtil.showShort("未查询到可回放的记录！");
        }
        mViewBinding.scalableTimeBar.invalidate();
    }

    /**
     * 开始播放回放视频 或 回放某个时间点视频
     *
     * @param recordList 当前选中当天的回放列表
     */
    private void playRecord(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {
        // Without an intent start time playback begins at the first record's begin time, converted
        // from seconds to ms; with one, the intent time is used.
        long mPlayTime = mPlayStartTime == 0 ? recordList.get(0).getBeginTime() * 1000L : mPlayStartTime;
        mViewBinding.scalableTimeBar.setCurrentTimeInMillisecond(mPlayTime);
        int beginTime = (int) (mStartTime / 1000);
        int endTime = (int) (mEndTime / 1000);
        // The player position is an offset from midnight of the chosen day; e.g. starting at
        // 08:30:00 gives 30600000 ms.
        long playImmediatelyTimeMs = mPlayTime - DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        // 停止当前播放，设置新的数据源后开始播放
        mPlayer.stop();
        // The source range is the whole day in epoch seconds; the start point within it is given
        // only by the offset.
        mPlayer.setDataSourceByLocalRecordTime(mIotIdList.get(0), beginTime, endTime, playImmediatelyTimeMs, 99);
        LogUtils.dTag(TAG, "播放回放视频：开始时间->" + DateTimeUtil.formatDateTime(beginTime * 1000L) +
                ",结束时间：" + DateTimeUtil.formatDateTime(endTime * 1000L) +
                ",当前进度条播放位置：" + DateTimeUtil.formatDateTime(mPlayTime));
        mPlayer.start();
        // The timer is restarted with each new source; its earlier callbacks are removed first, so
        // only one chain runs.
        startTimerTask();
    }

    /**
     * initPortLayoutView runs first, while isFullScreen is still false, so the portrait layout is
     * in place before the player is attached to the texture view.
     */
    private void initPlayer() {
        initPortLayoutView();
        mPlayer = new LVVodPlayer(getApplicationContext());
        mPlayer.setTextureView(mViewBinding.textureViewPlayer);
        /**
         * 设置播放器回调，其中包括 播放器状态变化、播放错误、首帧渲染、视频尺寸改变回调
         */
        mPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                LogUtils.dTag(TAG, "play state= " + lvPlayerState.name());
                // Only buffering shows the loading view; ready and ended hide it, and other states
                // leave it as it is.
                switch (lvPlayerState) {
                    case STATE_BUFFERING:
                        mViewBinding.videoLoadingView.setVisibility(View.VISIBLE);
                        break;
                    case STATE_READY:
                    case STATE_ENDED:
                        mViewBinding.videoLoadingView.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onError(LVPlayerError lvPlayerError) {
                LogUtils.dTag(TAG, "error:" + lvPlayerError.getLocalizedMessage() + ",code:" + lvPlayerError.getCode());
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void onRenderedFirstFrame(int elapseTime) {
                LogUtils.dTag(TAG, "onRenderedFirstFrame elapsedTimeInMs:" + "" + elapseTime / 1000.0 + "s");
            }

            @Override
            public void onVideoJitterBufferEmpty() {
            }

            @Override
            public void onSeiInfoUpdate(byte[] sei, int streamType, long pts) {
                LogUtils.dTag(TAG, "timeStamp:" + DateTimeUtil.formatDateTime(pts));
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

            }
        });
        mPlayer.setVodCompletionListener(() -> {
        });
        mPlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_FORCE_SOFT);
        //设置画面显示样式
        mPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT);
    }

    /**
     * Set by the pause button and read by timerRun; it is not reset when a new day starts playing.
     */
    private boolean isPause;
    /**
     * True from ACTION_DOWN to ACTION_UP on the time bar.
     */
    private boolean isDragging;

    /**
     * Removing all pending callbacks before posting keeps a single timer chain even when
     * playRecord runs several times.
     */
    private void startTimerTask() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRun, TIMER_RATE);
    }

    /**
     * Runs on the main thread through timerHandler and reposts itself every second in every state;
     * only startTimerTask and onDestroy remove it.
     */
    private final Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            // While paused by the button or while the time bar is being dragged, the bar is
            // not moved, so a drag is not pulled back to the playing time.
            if (!isPause && !isDragging) {
                LVPlayerState mStatePlayer = mPlayer.getPlayerState();
                if (mStatePlayer == LVPlayerState.STATE_READY) {
                    Calendar calendar = Calendar.getInstance();
                    long playTime = mPlayer.getCurrentPositionMs();
                    // Position is relative to midnight of the chosen day; e.g. 50710000 ms on that
                    // day shows 14:05:10 on the bar and the label.
                    calendar.setTimeInMillis(DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay) + playTime);
                    mViewBinding.scalableTimeBar.setCurrentTimeInMillisecond(calendar.getTimeInMillis());
                    mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(calendar.getTime()));
                }
            }
            timerHandler.postDelayed(this, TIMER_RATE);
        }
    };

    /**
     * 页面初始化时，每次进来都需要重新获取一次配置
     */
    private void initPanelDevice() {
        // Starts an asynchronous initialisation; failure only shows a toast, and onStart retries
        // while the device is still not initialised.
        panelDevice = new PanelDevice(mIotIdList.get(0));
        panelDevice.init(getApplicationContext(), (isSuccess, info) -> {
            if (!isSuccess) {
                ToastUtil.showShort("获取配置超时，请重试：" + info);
            }
        });
    }

    @Override
    protected void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(__ -> finish());
        // A refresh restarts paging at 1, recomputes the day bounds from the current date fields
        // and replaces the list through the success observer.
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mIotIdList.size() == 0) {
                mViewBinding.refreshLayout.finishRefresh();
                return;
            }
            isLoadMore = false;
            pageNo = 1;
            mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
            mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);
            mAlarmMsgViewModel.loadWarningMsg(mIotIdList, DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay),
                    DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay), pageNo, pageSize);
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mIotIdList.size() == 0) {
                mViewBinding.refreshLayout.finishLoadMore();
                return;
            }
            isLoadMore = true;
            // pageNo grows by pageSize for each load-more; e.g. 1, then 21, then 41.
            pageNo += pageSize;
            mAlarmMsgViewModel.loadWarningMsg(mIotIdList, DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay),
                    DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay), pageNo, pageSize);
        });
        // Only requests landscape; the layout switch itself happens in onConfigurationChanged.
        mViewBinding.tvFullScreen.setOnClickListener(view -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        // Replaces the listener set earlier on the same view: in portrait it closes the page, in
        // landscape it returns to portrait.
        mViewBinding.mainToolbarIvLeft.setOnClickListener(view -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        // 用户拖动时间轴期间暂停进度刷新
        mViewBinding.scalableTimeBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.dTag("xtm", "user seek timeBar:ACTION_DOWN");
                    // Dragging suspends the timer's bar updates.
                    isDragging = true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    LogUtils.dTag("xtm", "user seek timeBar:ACTION_UP");
                    isDragging = false;
                }
                // Returning false leaves the event to the time bar's own handling; this listener
                // only tracks drag state.
                return false;
            }
        });
        // 手动移动触发的移动事件监听
        mViewBinding.scalableTimeBar.setOnBarMoveListener(new ScalableTimebarView.OnBarMoveListener() {
            @Override
            public void onBarMove(long beginTime, long endTime, long currentSelectTime) {
                // While dragging only the label follows the bar; the player is not sought until
                // the move finishes.
                mViewBinding.tvPlaybackTime.setText(simpleDateFormat.format(currentSelectTime));
            }

            @Override
            public void OnBarMoveFinish(long beginTime, long endTime, long currentSelectTime) {
                LogUtils.dTag("xtm", "user seek timeBar:" + DateTimeUtil.formatDateTime(currentSelectTime));
                // Seeks once per finished move, through the same path as the time dialog and alarm
                // clicks.
                timeBarMoveByUser(currentSelectTime);
            }
        });
        mViewBinding.btnZoomIn.setOnClickListener(__ -> {
            mViewBinding.scalableTimeBar.scaleByPressingButton(true);
        });
        mViewBinding.btnZoomOut.setOnClickListener(__ -> {
            mViewBinding.scalableTimeBar.scaleByPressingButton(false);
        });
        mViewBinding.btnPortraitShot.setOnClickListener(view -> {
            if (mDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Storage permission is requested on every press; the rationale callback asks again.
            PermissionUtils.permission(this, "android.permission-group.STORAGE")
                    .rationale(shouldRequest -> shouldRequest.again(true)) // 再次申请权限
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                                String nowPicFilePath = DCIM_Util.getNowPicFilePath();
                                // The file is written by the player; the toast, album copy and
                                // media broadcast follow straight after the call.
                                mPlayer.snapShotToFile(nowPicFilePath);
                                Toast.makeText(PlaybackPlayerActivity.this, "截屏成功，可返回到主页‘存储’查看详情！", Toast.LENGTH_SHORT).show();
                                // 截屏保存至相册
                                SaveUtils.saveImgFileToAlbum(PlaybackPlayerActivity.this, nowPicFilePath);
                                // 通知媒体文件变化
                                Intent intentPhotoChange = new Intent("media_change_action");
                                sendBroadcast(intentPhotoChange);
                            } else {
                                Toast.makeText(PlaybackPlayerActivity.this, "截屏失败![文件夹创建失败]", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            ToastUtil.showShort("需要内存卡权限！");
                        }
                    }).request();
        });
        mViewBinding.btnPortraitRecord.setOnClickListener(view -> {
            if (mDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The same button starts and stops recording; stopping needs no permission.
            if (isRecording) {
                stopRecord();
            } else {
                PermissionUtils.permission(this, "android.permission-group.STORAGE")
                        .rationale(shouldRequest -> shouldRequest.again(true)) // 再次申请权限
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                startRecord();
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                TipDialogs.showQuestionDialog(PlaybackPlayerActivity.this, "温馨提示", "此次操作需要文件访问权限！",
                                        "去开启", (dialog, which) -> {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivity(intent);
                                        }, "取消", (dialog, which) -> {
                                            dialog.dismiss();
                                            ToastUtil.showShort("需要内存卡权限！");
                                        });
                            }
                        }).request();
            }
        });
        mViewBinding.btnPortraitPause.setOnClickListener(view -> {
            if (mDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Pause and resume act only on a ready player; in other states a press does nothing
            // and isPause stays unchanged.
            if (mPlayer.getPlayerState() != LVPlayerState.STATE_READY) {
                return;
            }
            mViewBinding.scalableTimeBar.invalidate();
            if (!isPause) {
                mPlayer.pause();
                mViewBinding.btnPortraitPause.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.btn_play), null, null);
                mViewBinding.btnPortraitPause.setText(R.string.btn_continue);
            } else {
                mPlayer.resume();
                mViewBinding.btnPortraitPause.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.btn_pause), null, null);
                mViewBinding.btnPortraitPause.setText(R.string.btn_pause);
            }
            // The flag is flipped after the call, so it describes the state just requested.
            isPause = !isPause;
        });
        mViewBinding.btnPortraitMute.setOnClickListener(view -> {
            if (mDevice.getStatus() != 1) {
                Toast.makeText(this, "设备离线！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mPlayer.isMute()) {
                mViewBinding.btnPortraitMute.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.sound_enable_icon), null, null);
                mPlayer.mute(false);//设置为非静音
            } else {
                mViewBinding.btnPortraitMute.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.sound_disable_icon), null, null);
                mPlayer.mute(true);//设置为静音
            }
        });

        mViewBinding.textureViewPlayer.setOnClickListener(view -> {
            if (isFullScreen) {
                showPtzView();
            }
        });
        // 显示有录播的日期，选择播放录播日期
        mViewBinding.tvRecordDateChoice.setOnClickListener(view -> showRecordDateChoiceDialog());
        // Only the first click in each 500 ms window passes; the work is moved to the UI thread
        // before it touches views and the player.
        RxView.clicks(mViewBinding.btnPortraitDateChoice).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Throwable {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDevice.getStatus() != 1) {
                            Toast.makeText(PlaybackPlayerActivity.this, "设备离线！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mPlayer.getPlayerState() != LVPlayerState.STATE_BUFFERING &&
                                mPlayer.getPlayerState() != LVPlayerState.STATE_READY) {
                            Toast.makeText(PlaybackPlayerActivity.this,
                                    "视频准备中，请稍等...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mPlaySpeedIndex++;
                        // Cycles through the five speeds: 1, 2, 4, 8, 16, then back to 1.
                        if (mPlaySpeedIndex == mSpeedArray.length) {
                            mPlaySpeedIndex = 0;
                        }
                        int playbackSpeed = mSpeedArray[mPlaySpeedIndex];
                        LVPlayerCode resault = mPlayer.setPlaybackSpeed(playbackSpeed);
                        mViewBinding.tvSpeedTips.setText(String.format(">> %dX", playbackSpeed));
                        speedHandler.removeCallbacksAndMessages(null);
                        mViewBinding.tvSpeedTips.setVisibility(View.VISIBLE);
                        // The tip is shown for every speed except 1x. The index advances even when
                        // the player returns a non-zero code, so the next press moves on from that
                        // speed.
                        if (playbackSpeed == 1) {
                            mViewBinding.tvSpeedTips.setVisibility(View.GONE);
                        } else {
                            mViewBinding.tvSpeedTips.setVisibility(View.VISIBLE);
                        }
                        if (resault.getValue() != 0) {
                            Toast.makeText(PlaybackPlayerActivity.this,
                                    "快进失败:[" + resault.getValue() + "]", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        mViewBinding.tvPlaybackTime.setOnClickListener((view) -> {
            String timeStr = mViewBinding.tvPlaybackTime.getText().toString();
            // Parses the label, which the timer and bar listener set in HH:mm:ss form; e.g.
            // "14:05:10" gives 14, 5 and 10. Text in any other form would make the indexing or
            // parseInt throw.
            String[] dateStr = timeStr.split(":");
            int hour = Integer.parseInt(dateStr[0]);
            int minute = Integer.parseInt(dateStr[1]);
            int second = Integer.parseInt(dateStr[2]);
            new TimeDialog.Builder(this)
                    // 当前选择的时
                    .setHour(hour)
                    // 当前选择的分
                    .setMinute(minute)
                    // 当前选择的秒
                    .setSecond(second)
                    .setTitle("请选择时间")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .setListener((dialog, selectedHour, selectedMinute, selectedSecond) -> {
                        Calendar calendar = Calendar.getInstance();
                        // Calendar.set takes a 0-based month, hence mPlayMonth - 1; the result is
                        // an absolute time on the chosen day.
                        calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay, selectedHour, selectedMinute, selectedSecond);
                        LogUtils.dTag("xtm", "seek by time:" + DateTimeUtil.formatDateTime(calendar.getTimeInMillis()));
                        timeBarMoveByUser(calendar.getTimeInMillis());
                        dialog.dismiss();
                    })
                    .show();
        });
        // Calendar.set keeps the current time of day, and 24 h is then subtracted; only the
        // resulting year, month and day are used by showSelectDayRecord.
        mViewBinding.ivLastDay.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay);
            long tempStartTime = calendar.getTimeInMillis() - oneDay;
            calendar.setTimeInMillis(tempStartTime);
            showSelectDayRecord(calendar);
        });
        mViewBinding.ivNextDay.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay);
            long tempStartTime = calendar.getTimeInMillis() + oneDay;
            calendar.setTimeInMillis(tempStartTime);
            showSelectDayRecord(calendar);
        });

        // An alarm on the day being shown seeks straight to its time; an alarm on another day
        // first asks, then loads that day, which plays from its usual start rather than the alarm
        // time.
        alarmMsgAdapter.setOnItemClick((itemView, position, dataDTO) -> {
            Calendar alarmCalender = Calendar.getInstance();
            alarmCalender.setTimeInMillis(dataDTO.getGmtCreate());
            int alarmYear, alarmDay, alarmMonth;
            alarmYear = alarmCalender.get(Calendar.YEAR);
            alarmMonth = alarmCalender.get(Calendar.MONTH) + 1;
            alarmDay = alarmCalender.get(Calendar.DAY_OF_MONTH);
            LogUtils.dTag("alarm", "-playYear:" + mPlayYear +
                    ",-playMonth:" + mPlayMonth + ",-playDay:" + mPlayDay);
            LogUtils.dTag("alarm", "playYear:" + alarmYear +
                    ",playMonth:" + alarmMonth + ",playDay:" + alarmDay);
            if (mPlayYear == alarmYear && mPlayMonth == alarmMonth && mPlayDay == alarmDay) {
                LogUtils.dTag(TAG, "onItemClick:" + DateTimeUtil.formatDateTime(alarmCalender.getTimeInMillis()));
                // 跳转到指定时间
                timeBarMoveByUser(alarmCalender.getTimeInMillis());
            } else {
                MessageDialog.show(this, "提示", "是否跳转到今日(" + alarmYear + "年" + alarmMonth + "月" + alarmDay + "日)查看回放记录的报警信息?", "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            baseDialog.doDismiss();
                            showSelectDayRecord(alarmCalender);
                            return false;
                        }).setOnCancelButtonClickListener((dialog, v) -> {
                            dialog.doDismiss();
                            return false;
                        });
            }
        });
    }

    /**
     * The directory is created or confirmed first; only then does the player record into a new
     * file path and isRecording become true.
     */
    private void startRecord() {
        // 先创建录像目录
        if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir())) {
            mViewBinding.btnPortraitRecord.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.record_ing_icon), null, null);
            recordVideoPath = DCIM_Util.getNowVideoFilePath();
            mPlayer.startRecordingContent(recordVideoPath);
            mViewBinding.recordTimerView.setVisibility(View.VISIBLE);
            mViewBinding.recordTimerView.start();
            isRecording = true;
        } else {
            ToastUtil.showShort("录制失败！[文件创建出错]");
            isRecording = false;
            mViewBinding.recordTimerView.setVisibility(View.GONE);
            mViewBinding.recordTimerView.stop();
        }
    }

    /**
     * Called by the record button and by onStop; it broadcasts the media change every time, and
     * copies to the album only if a path was set.
     */
    private void stopRecord() {
        mPlayer.stopRecordingContent();
        isRecording = false;
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        mViewBinding.btnPortraitRecord.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.record_icon), null, null);
        ToastUtil.showShort("录制视频结束,请在主页-存储中查看");
        Intent intentPhotoChange = new Intent("media_change_action");
        sendBroadcast(intentPhotoChange);
        if (!TextUtils.isEmpty(recordVideoPath)) {
            SaveUtils.saveVideoToAlbum(PlaybackPlayerActivity.this, recordVideoPath);
        }
    }

    /**
     * 显示录制回放的日期选择框
     */
    private void showRecordDateChoiceDialog() {
        // Dates from loadRecordDate are marked on the calendar; before that response arrives
        // nothing is marked.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_layout, null, false);
        CalendarView calenderView = view.findViewById(R.id.calendar_view);
        // 水平方向
        calenderView.setCalendarOrientation(0);
        calenderView.clearConnectedDays();
        if (mConnectedDays != null)
            calenderView.addConnectedDays(mConnectedDays);
        MessageDialog.show(this, "日期选择", "", "确定", "取消")
                .setCustomView(view).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(com.kongzue.dialog.util.BaseDialog baseDialog, View v) {
                List<Calendar> selectedDates = calenderView.getSelectedDates();
                // Only the first selected date is used; confirming with nothing selected changes
                // nothing.
                if (selectedDates.size() > 0) {
                    Calendar calendar = selectedDates.get(0);
                    showSelectDayRecord(calendar);
                }
                return false;
            }
        });
    }

    /**
     * Sets the date fields and the day bounds together, so the record search, alarm query, seeks
     * and timer all refer to the new day; the player is stopped before the search, and playback
     * resumes when the record observer calls playRecord.
     */
    private void showSelectDayRecord(Calendar calendar) {
        LogUtils.dTag("xtm", "用户选择了日期：" + calendar);
        mCalenderSelect = calendar;
        mPlayYear = calendar.get(Calendar.YEAR);
        mPlayMonth = calendar.get(Calendar.MONTH) + 1;
        mPlayDay = calendar.get(Calendar.DAY_OF_MONTH);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);
        mViewBinding.tvRecordDateChoice.setText("" + simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        mPlayer.stop();
        mViewModel.searchRecord(mIotIdList.get(0), panelDevice, mStartTime, mEndTime);
        queryTodayAlarmMsg(calendar);
    }

    /**
     * 用户拖动时间轴、选择时间或点击报警消息后，跳转到对应时间点播放
     *
     * @param currentTimeInMillisecond
     */
    private void timeBarMoveByUser(long currentTimeInMillisecond) {
        // Seeks at or past the latest record end are dropped without any message.
        if (currentTimeInMillisecond >= mSeekMaxTimestamp) {
            // 时间轴滚动到超出范围，无响应
            Log.d(TAG, "seek out range, ignore");
            return;
        }
        // Seeking needs a loaded record list; with none, the call does nothing.
        if (recordDataList != null && recordDataList.size() > 0) {
            // Converted to the same day-relative offset used by playRecord; e.g. 14:05:10 gives
            // 50710000 ms.
            long seekValue = currentTimeInMillisecond -
                    DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
            LogUtils.dTag(TAG, "beginTime:" + DateTimeUtil.formatDateTime(mStartTime) +
                    ",endTime:" + DateTimeUtil.formatDateTime(mEndTime) +
                    ",seek value:" + seekValue +
                    ",current time:" + DateTimeUtil.formatDateTime(currentTimeInMillisecond));
            // seekTo is used only while the player is ready. In any other state, the day's source
            // is set again from the seek offset and started.
            if (mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                mPlayer.seekTo(seekValue);
            } else {
                int beginTime = (int) (mStartTime / 1000);
                int endTime = (int) (mEndTime / 1000);
                mPlayer.setDataSourceByLocalRecordTime(mIotIdList.get(0), beginTime, endTime, seekValue, 99);
                mPlayer.start();
            }
        }
    }

    /**
     * 横竖屏切换时调整布局
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the new orientation from the resources and sets isFullScreen before rebuilding the
        // layout, since showPtzView branches on that flag.
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            StatusBarUtil.showSystemUI(this);
            initPortLayoutView();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(this);
            initLandLayoutView();
        }
    }

    /**
     * 切换全屏效果
     */
    private void initLandLayoutView() {
        // Cleared before showPtzView so its toggle takes the showing branch: the toolbar appears
        // and hides again after 3.5 s.
        isShowOperationActionBar = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams layoutParams1 = mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams1);
        mViewBinding.videoLoadingView.setLayoutParams(layoutParams1);
        showPtzView();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams2.topMargin = 0;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mViewBinding.mainToolbar.getLayoutParams();
        layoutParams3.topMargin = 0;
        mViewBinding.mainToolbar.setLayoutParams(layoutParams3);
        mViewBinding.mainToolbar.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 取消全屏效果
     */
    private void initPortLayoutView() {
        // Pending hides are removed so a 3.5 s hide posted in landscape cannot remove the toolbar
        // in portrait.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams layoutParams1 = mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams1.width = ScreenUtils.getScreenWidth(this);
        // 16:9 height from the screen width in integer math; e.g. a width of 1080 gives 607.
        layoutParams1.height = (ScreenUtils.getScreenWidth(this) * 9 / 16);
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams1);
        mViewBinding.videoLoadingView.setLayoutParams(layoutParams1);
        showPtzView();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams2.topMargin = ScreenUtils.dpToPx(this, TITLE_BAR_SIZE);
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mViewBinding.mainToolbar.getLayoutParams();
        // The toolbar is moved up by the 48 dp title bar height, while the video gets the same
        // amount as its top margin.
        layoutParams3.topMargin = -ScreenUtils.dpToPx(this, TITLE_BAR_SIZE);
        mViewBinding.mainToolbar.setLayoutParams(layoutParams3);
        mViewBinding.mainToolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 根据是否全屏，调整控制栏、时间轴和标题栏的显示
     */
    private void showPtzView() {
        mViewBinding.scalableTimeBar.requestLayout();
        int timeBarWidth = mViewBinding.scalableTimeBar.getLayoutParams().width;
        LogUtils.dTag("ptz", "isFullScreen:" + isFullScreen +
                ",timeBarWidth:" + timeBarWidth);
        mViewBinding.llVideoControl.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        mViewBinding.llDateSelect.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        mViewBinding.llAlarmRootView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.llControlRootView.getLayoutParams();
        // In full screen the controls sit over the video's bottom edge: the portrait rules are
        // removed by passing 0 and ALIGN_BOTTOM is set to the video. The time bar is hidden in
        // both full-screen branches.
        if (isFullScreen) {
            ViewGroup.LayoutParams pp = mViewBinding.scalableTimeBar.getLayoutParams();
            pp.width = ScreenUtils.getScreenWidth(this);
            mViewBinding.scalableTimeBar.setLayoutParams(pp);
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, mViewBinding.textureViewPlayer.getId());
            hideActionBarHandler.removeCallbacksAndMessages(null);
            // Each call in full screen toggles between hiding the toolbar and showing it with a
            // 3.5 s automatic hide.
            if (isShowOperationActionBar) {
                isShowOperationActionBar = false;
                showToolbarView(false);
                mViewBinding.scalableTimeBar.setVisibility(View.GONE);
            } else {
                showToolbarView(true);
                mViewBinding.scalableTimeBar.setVisibility(View.GONE);
                isShowOperationActionBar = true;
                // 控制栏，3.5s后隐藏
                hideActionBarHandler.postDelayed(() -> {
                    isShowOperationActionBar = false;
                    showToolbarView(false);
                    mViewBinding.scalableTimeBar.setVisibility(View.GONE);
                }, 3500);
            }
        } else {
            mViewBinding.scalableTimeBar.setVisibility(View.VISIBLE);
            showToolbarView(true);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            layoutParams.addRule(RelativeLayout.BELOW, mViewBinding.textureViewPlayer.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        mViewBinding.llControlRootView.setLayoutParams(layoutParams);
    }

    /**
     * 是否显示工具栏标题
     *
     * @param isAddView
     */
    private void showToolbarView(boolean isAddView) {
        // The toolbar is detached from any parent before adding, since a view that already has a
        // parent cannot be added again; adding puts it last among rootView's children.
        if (isAddView) {
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
            mViewBinding.rootView.addView(mViewBinding.mainToolbar);
        } else {
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
        }
    }

    /**
     * True while the last alarm request was a load-more; read by the non-NVR alarm observer.
     */
    private boolean isLoadMore;
    private int pageNo = 1;
    private final int pageSize = 20;

    @Override
    public void onBackPressed() {
        // In full screen back only returns to portrait.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The player is started on every start; onStop stops it.
        mPlayer.start();
        // The panel device from initPanelDevice may still be initialising; the record-date request
        // is sent only after initialisation succeeds.
        if (panelDevice.isInit()) {
            loadRecordDate();
        } else {
            panelDevice.init(this, (isSuccess, info) -> {
                if (isSuccess) {
                    loadRecordDate();
                } else {
                    Toast.makeText(this, "获取配置超时，请重试:" + info.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 加载月历上标注，有录播的日期
     */
    private void loadRecordDate() {
        LogUtils.dTag("xtm", "panelDevice is init...");
        // 获取月历录播日期
        NetSDK_RecordList netSDK_recordList = new NetSDK_RecordList();
        String reqXml = netSDK_recordList.makeDateReqXml();
        LogUtils.dTag("xtm", "reqXml:" + reqXml);
        // The request carries the device channel, and code 1021 is passed both when building the
        // message and when sending it; the reply arrives as a RecordDateResponse.
        String messageToSend = PrivateProtocolUtil.generateAJNormalConfigString(mDevice.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE", 1021, reqXml);
        PrivateProtocolUtil.p2PSendXml(panelDevice, messageToSend.getBytes(),
                1021, (isSuccess, rspData) -> {
                    if (isSuccess) {
                        RecordDateResponse rspRecordDate = (RecordDateResponse) rspData;
                        if (rspRecordDate == null) {
                            Toast.makeText(PlaybackPlayerActivity.this,
                                    "录像获取为空", Toast.LENGTH_SHORT).show();
                        } else {
                            List<RecordDateResponse.RecordDate> dateList = rspRecordDate.dateList;
                            if (dateList == null || dateList.size() == 0) return;
                            // A TreeSet drops duplicate days; utcTime is in seconds and is stored
                            // in ms.
                            Set<Long> timeStampSet = new TreeSet<>();
                            for (int i = 0; i < dateList.size(); i++) {
                                Log.d("xtm", "==>" + dateList.get(i).dateStr);
                                timeStampSet.add(dateList.get(i).utcTime * 1000L);
                            }
                            if (mConnectedDays == null) {
                                int colorDate = getResources().getColor(R.color.rec_date_color);
                                mConnectedDays = new ConnectedDays(timeStampSet, colorDate,
                                        colorDate, colorDate);
                            } else {
                                // Later responses add to the existing set, so marked dates
                                // accumulate and are not removed.
                                mConnectedDays.getDays().addAll(timeStampSet);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar is redrawn after resuming.
        mPlayer.resume();
        mViewBinding.scalableTimeBar.invalidate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback and ends any active recording, so the file is finished when the page
        // leaves the screen.
        mPlayer.stop();
        if (isRecording) {
            stopRecord();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released, then the timer callbacks are removed so timerRun no longer
        // reaches the released player.
        mPlayer.release();
        timerHandler.removeCallbacksAndMessages(null);
    }
}
