/*
 * Plays back a device's card recordings for one day, where the day is taken in the device's own
 * time zone, and lines up a draggable timeline and an alarm list with the video. initData and
 * setUpData resolve the zone and the day bounds, then build the panel device and the player, and
 * ask one of two view models for the day's records. The record result goes through
 * handleRecordListSuccess into playThisDayVideo, which paints record blocks and starts playback,
 * while queryTodayAlarmMsg fetches alarms that bindData2TimeBarView filters and appends to the
 * same timeline. A one-second timerRun keeps the bar and time text in step with the player, and
 * timeline drags are debounced for a second before seeking. mPlayYear, mPlayMonth, mPlayDay,
 * mStartTime, mEndTime and mDeviceTimeZone are shared by every offset conversion, so they must be
 * set before any record or alarm is placed.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.FragmentCardPlaybackBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.AlarmMsgFragmentViewModel;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerViewModel;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.module.playback_player.tool.AlarmMsgUtil;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.bravavio.ac18pro.view.card_player.CardPlayerView;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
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
import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.mcxinyu.scheduletimeruler.model.CardModel;
import com.scwang.smart.refresh.header.MaterialHeader;

import io.reactivex.rxjava3.functions.Consumer;

import ipc.android.sdk.com.NetSDK_RecordList;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * initListener and registerViewModelObserver read alarmMsgAdapter and mAlarmMsgFragmentViewModel,
 * and onViewCreated reads panelDevice and mCalenderSelect, all of which only setUpData assigns, so
 * initData has to have run before those hooks.
 */
public class CardPlaybackFragment extends BaseFragment<FragmentCardPlaybackBinding, CardPlaybackViewModel> {
    public static final String TAG = CardPlaybackFragment.class.getSimpleName();
    /**
     * Bundle keys written by newInstance and read back in initData.
     */
    private static final String args_key_title = "title";
    private static final String args_key_device = "device";
    private static final String args_key_play_time = "play_time";
    private String mTitle;
    private CommonDevice mDevice;

    CardPlayerView cardPlayerView;

    /**
     * Set only by onMyConfigurationChanged; showPtzView and the player's tap and toolbar callbacks
     * read it to choose the landscape or portrait control layout.
     */
    private boolean isFullScreen = false;

    private final Handler hideActionBarHandler = new Handler();
    private boolean isShowOperationActionBar = true;

    private CalendarView calenderView;
    /**
     * Days that hold recordings, stored as default-zone noon timestamps by loadRecordDate and
     * loadRecordDatePage and painted into the date-picker calendar.
     */
    private ConnectedDays mConnectedDays;

    /**
     * Selected play day in the device zone: setUpData sets it to now or to mPlayStartTime, and
     * showSelectDayRecord resets it to that day's midnight.
     */
    private Calendar mCalenderSelect;

    private IosLoadingDialog iosLoadingDialog;

    private long mStartTime;//开始时间戳
    private int mPlayYear;
    private int mPlayMonth;
    private int mPlayDay;
    private long mEndTime;//结束时间戳

    /**
     * Recreated by every initRecordTime call; startTimerTask clears it before posting timerRun,
     * and onDestroyView clears it on teardown.
     */
    private Handler timerHandler;

    private AlarmMsgAdapter alarmMsgAdapter;
    /**
     * Ability flag that picks the date-request XML format in loadRecordDate and lets the
     * calendar's month change reload record dates for non-NVR devices.
     */
    private boolean supportFallLocateRec;
    /**
     * Latest end of any record block on the current day, in milliseconds. handleRecordListSuccess
     * resets it to 0, so after an empty record list timeBarMoveByUser rejects every target.
     */
    long mSeekMaxTimestamp = 0;
    /**
     * recordDataViewList holds one CardModel per record block; timelineItems is what the time bar
     * paints, record blocks first and alarm blocks appended after; recordDataList is the raw
     * record list from the last successful search and is what the player starts and seeks within.
     */
    List<CardModel> recordDataViewList = new ArrayList<>();
    List<ACTimelineView.TimelineItem> timelineItems = new ArrayList<>();
    List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList = new ArrayList<>();

    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat simpleDateFormatChoiceDate;
    /**
     * initData and setUpData replace this with the zone from resolveDeviceTimeZone before any day
     * bounds are computed.
     */
    private TimeZone mDeviceTimeZone = DeviceTimeZoneUtil.getTimeZone(8);

    private PanelDevice panelDevice;
    private AlarmMsgFragmentViewModel mAlarmMsgFragmentViewModel;

    private static final int TITLE_BAR_SIZE = 48;
    /**
     * mPlaySpeedIndex walks mSpeedArray and wraps from the last entry back to 0, so presses go 1x,
     * 2x, 4x, 8x, 16x, then 1x again; btnStopSpeed and resumePlayerByMoveTimeBar put it back to 0.
     */
    private int[] mSpeedArray = {1, 2, 4, 8, 16};
    private Handler speedHandler = new Handler();
    private int mPlaySpeedIndex = 0;
    /**
     * Static, so every instance of this fragment shares it; onViewCreated and onHiddenChanged
     * write it, and timerRun and onStart skip work while it is true.
     */
    public static boolean isHidden;
    private boolean isScrollTimeBar = false;//是否是通过手拖动时间轴
    private boolean isPressTimeBar = false;//是否正在手按住时间轴

    public static final String TAB_TIME_BAR = "timeBar";
    /**
     * A pending seek waits this long after the last scroll event, so a continuous drag issues one
     * seek once scrolling stops for a second.
     */
    private static final long TIME_BAR_SEEK_DEBOUNCE_MS = 1000;
    private static final int TIMER_RATE = 1000;
    private final Handler timeBarSeekDebounceHandler = new Handler(Looper.getMainLooper());
    /**
     * mPendingSeekTimeMs is the latest dragged target; isTimeBarSeekPending stays true from the
     * first scroll event until the posted seek runs or is cancelled, and while it is true timerRun
     * leaves the bar alone.
     */
    private long mPendingSeekTimeMs = 0;
    private boolean isTimeBarSeekPending = false;

    /**
     * Drops the posted seek and clears the pending flag, which lets timerRun move the bar again;
     * called on touch down and in onDestroyView.
     */
    private void cancelPendingTimeBarSeek() {
        timeBarSeekDebounceHandler.removeCallbacksAndMessages(null);
        isTimeBarSeekPending = false;
    }

    /**
     * Created in getViewModel with this fragment as owner; it serves the range search used for NVR
     * channels.
     */
    private PlaybackPlayerViewModel playbackPlayerViewModel;

    private String recordVideoPath;
    private boolean isRecording;
    /**
     * Set by the player's play button callback; while true, timerRun stops advancing the bar and
     * time text.
     */
    private boolean isTimeBarPause;

    /**
     * Runs every TIMER_RATE (1000 ms) on timerHandler and always reposts itself, even on a tick
     * that does nothing, so it keeps polling until timerHandler is cleared. A tick only updates
     * when the fragment is shown, the user has not paused, the video is ready and the play button
     * has not paused it.
     */
    private final Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            if (!isHidden && !cardPlayerView.isPauseByUser() && cardPlayerView.isVideoReady() && !isTimeBarPause) {
                Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
                long pos = cardPlayerView.getCurrentPositionTimestamp();
                // A non-positive position means the player has no timestamp yet, so nothing is
                // drawn for this tick.
                if (pos > 0) {
                    // Worked out on each tick from the current play day, so it follows a day
                    // switch without resetting the timer.
                    final long end24Hour = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
                    calendar.setTimeInMillis(pos);
                    // The play day ends at its last second, 23:59:59. Reaching it stops
                    // playback and marks the player as paused by the user, so onStart and
                    // onHiddenChanged do not resume it.
                    if (calendar.getTimeInMillis() >= end24Hour) {//到24h的时候，自动停止播放
                        cardPlayerView.pause();
                        cardPlayerView.stop();
                        cardPlayerView.setPauseByUser(true);
                    }
                    // While a finger holds the bar or a debounced seek waits, the bar and text
                    // stay where the user put them; without this each tick would snap the bar back
                    // to the old position mid-drag.
                    if (!isPressTimeBar && !isTimeBarSeekPending) {
                        // Converts to seconds since the play day's midnight; a position 3,723,000
                        // ms after midnight gives 3723, which the bar shows as 01:02:03.
                        mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(pos));
                        cardPlayerView.setCurrentTime(calendar.getTimeInMillis());
                        mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(calendar.getTime()));
                    }
                }
            }
            timerHandler.postDelayed(this, TIMER_RATE);
        }
    };


    /**
     * Keeps channels whose status is not 0, in their original order; getStatusString shows status
     * 0 as no device added. An empty input gives an empty list.
     */
    private List<CommonDevice> covert(ArrayList<CommonDevice> data) {

        List<CommonDevice> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CommonDevice device = data.get(i);
            if (device.getStatus() != 0){
                list.add(device);
            }
        }
        return list;
    }

    /**
     * Builds a fresh adapter each call and fills it from the parent NVR's channel list; nothing is
     * listed when there is no parent or no channel list. A tap hides the list and either refuses a
     * channel without playback support or makes it the current device and reloads everything.
     */
    private void bindData2RvList(RecyclerView rvList) {
        BaseQuickAdapter<CommonDevice, QuickViewHolder> baseQuickAdapter = new BaseQuickAdapter<CommonDevice, QuickViewHolder>() {
            @Override
            protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, CommonDevice device) {
                if (device == null) {
                    return;
                }
                holder.setText(R.id.tvDeviceState,
                        device.getNickName() + "-CH" + device.getChannelNumber() + " " + getStatusString(device));
                // Uses the cached thumbnail for this channel, falling back to the default live
                // thumbnail when none is cached.
                Bitmap bitmap = VideoThumbCache.getDrawableFromMemCache(device);
                String iotId = device.getIotId();
                if (bitmap != null) {
                    bitmap.toString();
                    holder.setImageBitmap(R.id.ivShotScreen, bitmap);
                } else {
                    bitmap = VideoThumbCache.getDefaultDrawableFromMemCache("DEFAULT_LIVE_THUMB_TYPE");
                    holder.setImageBitmap(R.id.ivShotScreen, bitmap);
                }
            }

            @Override
            protected QuickViewHolder onCreateViewHolder(@NonNull Context context, ViewGroup parent, int viewType) {
                return new QuickViewHolder(R.layout.item_pb_nvr_channel_select, parent);
            }
        };
        rvList.setAdapter(baseQuickAdapter);
        CommonDevice nvrDevice = mDevice.getParentDevice();
        if (nvrDevice != null && nvrDevice.getChannelList() != null) {
            List<CommonDevice> list = covert(nvrDevice.getChannelList());
            baseQuickAdapter.submitList(list);

            baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                mViewBinding.rvNvrChannelList.setVisibility(View.GONE);
                // Guards against a position outside the list captured when the adapter was bound.
                if (position < list.size()) {
                    if (!list.get(position).isPlaybackSupport()) {
                        ToastUtil.showShort(AppUtils.getApp().getString(R.string.no_permission));
                        return;
                    }
                    mDevice = list.get(position);
                    StringBuilder sb = new StringBuilder();
                    mTitle = sb.append(mDevice.getNickName()).append("-CH").append(mDevice.getChannelNumber()).toString();
                    FragmentActivity activity = getActivity();
                    if (activity instanceof PlaybackPlayerActivity2) {
                        PlaybackPlayerActivity2 playerActivity2 = (PlaybackPlayerActivity2) activity;
                        playerActivity2.refreshTitle(mTitle);
                    }
                    cardPlayerView.stop();
                    // Without this reset, playRecord would seek the new channel to the start time
                    // passed for the previous one.
                    mPlayStartTime = 0;//选择通道后，需要重置这个值

                    // Re-runs the whole setup for the new device: zone, day bounds, panel device,
                    // player and record search.
                    setUpData();
                }
            });
        }

    }

    /**
     * Playback permission is checked first, so a channel without it always reads no_permission
     * whatever its status. With permission, status 0 maps to no_device_add, 1 to online and any
     * other value to offline.
     */
    public String getStatusString(CommonDevice device) {
        int status = device.getStatus();
        boolean permission = device.isPlaybackSupport();
        String content;
        if (permission) {
            String reason;
            if (status == 0) {
                reason = AppUtils.getApp().getString(R.string.no_device_add);
            } else if (status == 1) {
                reason = AppUtils.getApp().getString(R.string.lan_dev_online);
            } else {
                reason = AppUtils.getApp().getString(R.string.lan_dev_offline);
            }
            content = reason;
        } else {
            content = AppUtils.getApp().getString(R.string.no_permission);
        }
        return content;
    }

    /**
     * Enters full screen by setting the window flag and letting the player fill its parent with no
     * top margin. showPtzView reads isFullScreen, so the caller sets that flag first, as
     * onMyConfigurationChanged does.
     */
    private void initLandLayoutView() {
        isShowOperationActionBar = false;
        FragmentActivity activity = getActivity();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBinding.textureViewPlayer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.topMargin = 0;
        mViewBinding.textureViewPlayer.setLayoutParams(params);
        showPtzView();
    }

    /**
     * The player is sized to screen width at 16:9 using integer division, so a 1080-pixel-wide
     * screen gives a height of 1080 * 9 / 16 = 607.
     */
    private void initPortLayoutView() {
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        FragmentActivity activity = getActivity();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ViewGroup.LayoutParams params = mViewBinding.textureViewPlayer.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getActivity());
        params.height = ScreenUtils.getScreenWidth(getActivity()) * 9 / 16;
        mViewBinding.textureViewPlayer.setLayoutParams(params);
        showPtzView();
    }

    /**
     * responseList is stored under the title key and season under the play-time key; initData
     * reads season back as mPlayStartTime in milliseconds, where 0 means no requested start.
     */
    public static CardPlaybackFragment newInstance(String responseList, CommonDevice commonDevice, long season) {
        CardPlaybackFragment fragment = new CardPlaybackFragment();
        Bundle bundle = new Bundle();
        bundle.putString(args_key_title, responseList);
        bundle.putSerializable(args_key_device, commonDevice);
        bundle.putLong(args_key_play_time, season);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requested playback instant in milliseconds. A nonzero value picks the day in setUpData and
     * is the seek target in playRecord; a channel switch and showSelectDayRecord set it back to 0.
     */
    private long mPlayStartTime;

    /**
     * Besides naming the main view model class, this creates playbackPlayerViewModel, which
     * registerViewModelObserver observes, so this has to run before observers are registered.
     */
    @Override
    public Class<CardPlaybackViewModel> getViewModel() {
        playbackPlayerViewModel = new ViewModelProvider(this).get(PlaybackPlayerViewModel.class);
        return CardPlaybackViewModel.class;
    }


    /**
     * Reads the arguments written by newInstance and resolves the device zone here; setUpData
     * resolves it again, so a channel switch picks up the new channel's zone.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        mTitle = bundle.getString(args_key_title);
        mDevice = (CommonDevice) bundle.getSerializable(args_key_device);
        mPlayStartTime = bundle.getLong(args_key_play_time);
        TimeZone defaultZone = TimeZone.getDefault();
        defaultZone.getRawOffset();
        mDeviceTimeZone = resolveDeviceTimeZone(mDevice);
        TimeZone defaultZone2 = TimeZone.getDefault();
        defaultZone2.getID();
        mDeviceTimeZone.getID();
        setUpData();
    }

    /**
     * Called from initData and after a channel switch. The order matters: the zone must be
     * resolved before the date formats are built, and the formats before initRecordTime, because
     * resetPlaybackTimeText formats with simpleDateFormat.
     */
    private void setUpData() {
        if (mDevice.isNVR()) {
            mViewBinding.refreshLayout.setEnableRefresh(false);
            mViewBinding.refreshLayout.setEnableLoadMore(false);
        } else {
            mViewBinding.refreshLayout.setEnableRefresh(true);
            mViewBinding.refreshLayout.setEnableLoadMore(false);
            MaterialHeader materialHeader = new MaterialHeader(getActivity());
            materialHeader.setColorSchemeColors(getResources().getColor(R.color.purple_500));
            mViewBinding.refreshLayout.setRefreshHeader(materialHeader);
        }
        //重置刷新视图
        mViewBinding.refreshLayout.setEnableRefresh(false);
        supportFallLocateRec = AbilityConfig.isSupport(mDevice, "sd_fallocate_rec");
        resetStaticData();
        mDeviceTimeZone = resolveDeviceTimeZone(mDevice);
        simpleDateFormat = DeviceTimeZoneUtil.getDateFormat("HH:mm:ss", mDeviceTimeZone);
        simpleDateFormatChoiceDate = DeviceTimeZoneUtil.getDateFormat("yyyy/MM/dd", mDeviceTimeZone);
        if (alarmMsgAdapter == null) {
            alarmMsgAdapter = new AlarmMsgAdapter();
        }
        alarmMsgAdapter.setData(new ArrayList<>());
        alarmMsgAdapter.setTimeZone(mDeviceTimeZone);
        mViewBinding.lvAlarmList.setAdapter(alarmMsgAdapter);
        // ViewModelProvider hands back the same instance for this fragment on every call, so
        // repeated setUpData calls share one alarm view model and its observers.
        mAlarmMsgFragmentViewModel = new ViewModelProvider(CardPlaybackFragment.this).get(AlarmMsgFragmentViewModel.class);
        mCalenderSelect = Calendar.getInstance(mDeviceTimeZone);
        // When a start instant was passed, the selected day becomes the device-zone day that
        // contains it.
        if (mPlayStartTime != 0){
            mCalenderSelect.setTimeInMillis(mPlayStartTime);
        }
        initRecordTime(mCalenderSelect);
        AppUtils.keepScreenOn(getActivity(), true);
        initPanelDevice();
        initPlayer();
        // mEndTime is the play day's last second, so this shows the play day's date.
        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));

        // For an offline single device a wait dialog shows for 1.5 s, then the empty view appears;
        // the record search below still runs.
        if (!mDevice.isNVR() && mDevice.getStatus() != 1) {
            WaitDialog.show((AppCompatActivity) getActivity(), getString(R.string.offline_tip));
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(() -> {
                TipDialog.dismiss();
                showEmptyView(true);
            }, 1500);
        }

        if (iosLoadingDialog == null) {
            iosLoadingDialog = new IosLoadingDialog(getActivity());
        }
        if (getActivity() != null) {
            if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
                iosLoadingDialog.show();
            }
        }

        // An NVR channel that is not a gun-ball and has a main device id uses a time-range search
        // whose end is clamped to now, so today at 14:00 searches from midnight to 14:00 rather
        // than to 23:59:59. Every other device takes the day search.
        if (mDevice.isNVR() && !mDevice.isGunBall() && !TextUtils.isEmpty(mDevice.getMainDeviceIotId())) {
            final long nowTimeStamp = System.currentTimeMillis();
            final long endTimeStamp = Math.min(mEndTime, nowTimeStamp);
            String iotId = mDevice.getIotId();
            playbackPlayerViewModel.searchRecord(iotId, panelDevice, mStartTime, endTimeStamp);
        } else {
            mViewModel.searchRecord(getActivity(), mDevice, mCalenderSelect, panelDevice);
        }
    }

    /**
     * Releases any existing player view and builds a new one. Listeners bound in initListener
     * belong to the first instance, so a rebuilt view is rebound here; on the first call
     * initListener binds them afterwards.
     */
    private void initPlayer() {
        initPortLayoutView();
        boolean rebindListeners = cardPlayerView != null;
        if (cardPlayerView != null) {
            cardPlayerView.release();
        }
        cardPlayerView = new CardPlayerView(getActivity());
        if (rebindListeners) {
            bindPlayerViewListeners();
        }
        // Clearing the container first keeps only one player view attached.
        mViewBinding.textureViewPlayer.removeAllViews();
        mViewBinding.textureViewPlayer.addView(cardPlayerView);
        cardPlayerView.setCurrentDevice(getActivity(), mDevice);
        cardPlayerView.setDeviceTimeZone(mDeviceTimeZone);
        mViewBinding.scalableTimeBar.setVisibility(View.GONE);
    }

    /**
     * Inverse of toDayOffsetSeconds: an offset of 3600 becomes the play day's midnight plus
     * 3,600,000 ms.
     */
    private long offsetSecondsToTimestamp(long offsetSeconds) {
        return offsetSeconds * 1000L + getTimesMorning(mPlayYear, mPlayMonth, mPlayDay);
    }

    /**
     * startTime is in epoch seconds. A nonzero mPlayStartTime overrides it, so a requested start
     * wins over the choice made in playThisDayVideo. The bar is set to the seek point, the player
     * starts within recordDataList, and the one-second timer is restarted.
     */
    private void playRecord(int startTime) {
        final long seekTimestamp = mPlayStartTime != 0 ? mPlayStartTime : startTime * 1000L;
        int start = (int) toDayOffsetSeconds(seekTimestamp);

        SimpleDateFormat sdf = DeviceTimeZoneUtil.getDateFormat("MM-dd HH:mm:ss", mDeviceTimeZone);
        String currentTimezone = mDeviceTimeZone.getID();
        String todayDate = sdf.format(new Date(mStartTime));
        String videoDate = sdf.format(new Date(seekTimestamp));

        mViewBinding.idTimebar.setCurrentSec(start);

        cardPlayerView.start(recordDataList, seekTimestamp);
        startTimerTask();
    }

    /**
     * Clearing first keeps a single timerRun chain alive even when playback is restarted several
     * times.
     */
    private void startTimerTask() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRun, TIMER_RATE);
    }

    /**
     * Shows now minus 30 min, clamped to the play day. On a past day it clamps to mEndTime, which
     * formats as 23:59:59.
     */
    private void resetPlaybackTimeText() {
        long showTime = System.currentTimeMillis() - 1800 * 1000;
        // Shortly after midnight today, now minus 30 minutes falls on the previous day, so the
        // text is clamped to mStartTime and reads 00:00:00.
        if (showTime < mStartTime) {
            showTime = mStartTime;
        }
        if (showTime > mEndTime) {
            showTime = mEndTime;
        }

        Date showDate = new Date(showTime);
        mViewBinding.tvPlaybackTime.setText(simpleDateFormat.format(showDate));
    }

    /**
     * Stores a 1-based month. mStartTime and mEndTime bound the play day, from its device-zone
     * midnight up to 23:59:59.
     */
    private void initRecordTime(Calendar calendar) {
        mPlayYear = calendar.get(Calendar.YEAR);
        mPlayMonth = calendar.get(Calendar.MONTH) + 1;
        mPlayDay = calendar.get(Calendar.DAY_OF_MONTH);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        // A new handler is made on each call, on the thread running initRecordTime.
        timerHandler = new Handler();
        resetPlaybackTimeText();
    }

    /**
     * Uninitialises any previous panel device before creating one for the current device's iot id;
     * a failed init only shows a timeout toast.
     */
    private void initPanelDevice() {
        if (panelDevice != null) {
            panelDevice.uninit();
        }
        panelDevice = new PanelDevice(mDevice.getIotId());
        panelDevice.init(getActivity().getApplicationContext(), (success, result) -> {
            if (!success) {
                ToastUtil.showShort(getString(R.string.tip_get_config_timeout));
                return;
            }
        });
    }

    @Override
    public void initListener() {

        mViewBinding.idTimebar.setOnTimelineListener(new ACTimelineView.OnTimelineListener() {
            @Override
            public void onScrollToTime(String time, int currentSec) {
                isScrollTimeBar = true;
                final long targetMillis = offsetSecondsToTimestamp(currentSec);
                debounceTimeBarSeek(targetMillis);
            }
        });

        // Touch down cancels any waiting seek and marks the bar as pressed, which also blocks a
        // seek that fires while the finger is down. Returning false leaves the touch for the
        // timeline's own handling.
        mViewBinding.idTimebar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        isPressTimeBar = true;
                        cancelPendingTimeBarSeek();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isPressTimeBar = false;
                        break;
                }
                return false;
            }
        });

        mViewBinding.btnZoomOut.setOnClickListener(v -> {
            mViewBinding.idTimebar.zoomOut();
        });

        mViewBinding.btnZoomIn.setOnClickListener(v -> {
            mViewBinding.idTimebar.zoomIn();
        });

        // Works only once video is ready. A tips dialog stays up while the storage permission
        // request runs; on grant the current frame is saved as a JPEG to the album, and a null
        // frame or a failed save shows the failure toast.
        mViewBinding.btnPortraitShot.setOnClickListener(v -> {
            if (!cardPlayerView.isVideoReady()) return;
            Dialog dialog = PermissionMaskUtils.showTips(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.storage_premisson));
            XXPermissions.with(getActivity()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    dialog.dismiss();
                    Bitmap bitmap = cardPlayerView.getPlayer().snapShot();
                    File saveFile = bitmap != null ? ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) : null;
                    if (saveFile != null) {
                        ToastUtil.showShort(getString(R.string.save_album_succ));
                        EventBusManager.postScreenshot(saveFile.getAbsolutePath());
                    } else {
                        ToastUtil.showShort(getString(R.string.save_album_failed));
                    }
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean all) {
                    ToastUtil.showShort(getString(R.string.save_album_failed));
                    dialog.dismiss();
                }
            });
        });

        // Toggles recording. Stopping needs no permission; starting first asks for storage
        // permission and only records once it is granted.
        mViewBinding.btnPortraitRecord.setOnClickListener(v -> {
            if (!cardPlayerView.isVideoReady()) return;
            if (isRecording) {
                stopRecord();
            } else {
                Dialog dialog = PermissionMaskUtils.showTips(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.storage_premisson));
                XXPermissions.with(getActivity()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        dialog.dismiss();
                        startRecord();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean all) {
                        dialog.dismiss();
                        ToastUtil.showShort(getString(R.string.save_album_failed));
                    }
                });
            }
        });

        // Flips the player's mute state and sets the icon to match the new state.
        mViewBinding.btnPortraitMute.setOnClickListener(v -> {
            if (!cardPlayerView.isVideoReady()) return;
            if (cardPlayerView.getPlayer().isMute()) {
                mViewBinding.btnPortraitMute.setImageResource(R.drawable.btn_sound_enable_icon);
                cardPlayerView.getPlayer().mute(false);
            } else {
                mViewBinding.btnPortraitMute.setImageResource(R.drawable.btn_sound_disable_icon);
                cardPlayerView.getPlayer().mute(true);
            }
        });
        bindPlayerViewListeners();

        mViewBinding.tvRecordDateChoice.setOnClickListener(view -> {
            showRecordDateChoiceDialog();
        });

        // throttleFirst drops clicks that come within 500 ms of an accepted one. Speed changes are
        // allowed while buffering or once video is ready, and each accepted press moves to the
        // next entry of mSpeedArray.
        RxView.clicks(mViewBinding.btnChangeVideoSpeed).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unused) throws Throwable {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean canPlaySpeed = cardPlayerView.getPlayer().getPlayerState() == LVPlayerState.STATE_BUFFERING || cardPlayerView.isVideoReady();
                        if (!canPlaySpeed) {//没有在播放状态的时候不让改变倍速
                            return;
                        }
                        mPlaySpeedIndex++;
                        if (mPlaySpeedIndex == mSpeedArray.length) {
                            mPlaySpeedIndex = 0;
                        }
                        final int playSpeed = mSpeedArray[mPlaySpeedIndex];
                        setPlayerSpeed(playSpeed);

                    }
                });
            }
        });
        // Goes straight back to 1x, the first entry of mSpeedArray, and hides the play-state icon.
        mViewBinding.btnStopSpeed.setOnClickListener(view -> {
            mPlaySpeedIndex = 0;
            cardPlayerView.getIvPlayState().setVisibility(View.GONE);
            final int playSpeed = mSpeedArray[mPlaySpeedIndex];
            setPlayerSpeed(playSpeed);
        });

        // Parses the shown HH:mm:ss text, which simpleDateFormat always produces, to prefill the
        // picker. The picked time is rebuilt on the play day in the device zone and sought through
        // timeBarMoveByUser, so times after the last record are ignored.
        mViewBinding.tvPlaybackTime.setOnClickListener(view -> {
            int hour = 0, minute = 0, second = 0;
            String currentTimeString = mViewBinding.tvPlaybackTime.getText().toString();
            String[] currentTimeArray = currentTimeString.split(":");
            hour = Integer.parseInt(currentTimeArray[0]);
            minute = Integer.parseInt(currentTimeArray[1]);
            second = Integer.parseInt(currentTimeArray[2]);
            new TimeDialog.Builder(getActivity()).setHour(hour).setMinute(minute).setSecond(second).setListener((dialog, selectHour, selectMinute, selectSecond) -> {
                Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
                calendar.clear();
                calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay, selectHour, selectMinute, selectSecond);
                calendar.set(Calendar.MILLISECOND, 0);
                String timeString = DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", mDeviceTimeZone).format(calendar.getTime());
                timeBarMoveByUser(calendar.getTimeInMillis());
                dialog.dismiss();
            }).setTitle(getString(R.string.time_title)).setConfirm(getString(R.string.ok)).setCancel(getString(R.string.cancel)).show();
        });

        mViewBinding.ivLastDay.setOnClickListener(view -> {
            // getDeviceDayOffset counts from the play day's midnight, so the first of a month
            // minus one gives the last day of the previous month.
            Calendar calendar = getDeviceDayOffset(-1);
            showSelectDayRecord(calendar);
        });

        mViewBinding.ivNextDay.setOnClickListener(view -> {
            Calendar calendar = getDeviceDayOffset(1);
            showSelectDayRecord(calendar);
        });

        // An alarm on another day asks before switching to that day; an alarm on the current day
        // seeks to 5 s before it so the lead-up is visible.
        alarmMsgAdapter.setOnItemClick((adapter, position, data) -> {
            Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
            calendar.setTimeInMillis(data.getGmtCreate());
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            SimpleDateFormat sdf = DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", mDeviceTimeZone);
            String alarmTimeString = sdf.format(new Date(data.getGmtCreate()));
            String startTimeString = sdf.format(new Date(mStartTime));
            long seekTime = toDayOffsetSeconds(data.getGmtCreate());
            if ((mPlayYear != year) || (mPlayMonth != month) || (mPlayDay != day)) {
                String format = getString(R.string.go_this_day_show_alarm_msg, year + "", month + "", day + "");
                MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.friendly_tips), format, getString(R.string.ok), getString(R.string.cancel)).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        //去出相应的时间
                        baseDialog.doDismiss();
                        showSelectDayRecord(calendar);
                        return false;
                    }
                }).setOnCancelButtonClickListener((baseDialog, v) -> {
                    //取消
                    baseDialog.doDismiss();
                    return false;
                });
            } else {
                long milliSecond = calendar.getTimeInMillis();
                // 定位时向前偏移5秒，若跨到前一天则clamp到当天起始时间（设备时区当天0时）
                milliSecond = milliSecond - 5 * 1000;

                final Calendar clamp = Calendar.getInstance(mDeviceTimeZone);
                clamp.setTimeInMillis(milliSecond);
                // The 5-second step can cross midnight: an alarm at 00:00:03 would land at
                // 23:59:58 of the previous day, so it is clamped to 00:00:00 of the alarm's day.
                if (clamp.get(Calendar.YEAR) != year
                        || clamp.get(Calendar.MONTH) + 1 != month
                        || clamp.get(Calendar.DAY_OF_MONTH) != day) {
                    clamp.set(year, month - 1, day, 0, 0, 0);
                    clamp.set(Calendar.MILLISECOND, 0);
                    milliSecond = clamp.getTimeInMillis();
                }

                SimpleDateFormat showDf = DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", mDeviceTimeZone);
                String selectedTime = showDf.format(new Date(data.getGmtCreate()));
                String destTime = showDf.format(new Date(milliSecond));
                // Clearing the user-pause flag first lets timerRun follow the player again after
                // the seek.
                cardPlayerView.setPauseByUser(false);
                timeBarMoveByUser(milliSecond);
            }

        });
    }

    /**
     * Taps and toolbar changes only affect the control bar in full screen. The play button
     * callback mirrors its state into isTimeBarPause, and un-pausing also clears the user-pause
     * flag.
     */
    private void bindPlayerViewListeners() {
        cardPlayerView.setOnClickListener(view -> {
            if (isFullScreen) {
                showPtzView();
            }
        });
        cardPlayerView.setShowToolBar(new CardPlayerView.IShowToolBar() {
            @Override
            public void showToolBar(boolean isShow) {
                if (isFullScreen) {
                    mViewBinding.llPtzRootView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void clickPlayButton(boolean isPlayPause) {
                isTimeBarPause = isPlayPause;
                if (!isPlayPause) {
                    cardPlayerView.setPauseByUser(false);
                }
            }
        });
    }

    /**
     * Builds the date picker in the default zone: the device-zone selected day is moved there with
     * toUiCalendar, and days that have recordings are marked. On OK the chosen day is loaded
     * either way, and a toast is shown when it is not among the marked days, including when no
     * days were loaded at all.
     */
    private void showRecordDateChoiceDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View rootView = layoutInflater.inflate(R.layout.dialog_select_date_layout, null, false);
        calenderView = rootView.findViewById(R.id.calendar_view);
        calenderView.setCalendarOrientation(OrientationHelper.HORIZONTAL);
        calenderView.clearConnectedDays();
        if (mConnectedDays != null) {
            calenderView.addConnectedDays(mConnectedDays);
        }
        Day selectDay = new Day(toUiCalendar(mCalenderSelect));
        calenderView.getSelectionManager().toggleDay(selectDay);

        MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.date_select), null, getString(R.string.ok), getString(R.string.cancel))
                .setCustomView(rootView)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        boolean renturnData = false;
                        List<Calendar> selectedDates = calenderView.getSelectedDates();
                        Calendar calendar = selectedDates.get(0);
                        if (mConnectedDays != null) {
                            Set<Long> dayList = mConnectedDays.getDays();
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH);
                            int dayofMonth = calendar.get(Calendar.DAY_OF_MONTH);
                            Iterator<Long> iterator = dayList.iterator();
                            while (iterator.hasNext()) {
                                long nextDay = iterator.next();
                                // Record days are stored as default-zone noon timestamps, so they
                                // are read back in the default zone here, matching the picker's
                                // own calendar.
                                Calendar calendarFind = Calendar.getInstance();
                                calendarFind.setTimeInMillis(nextDay);
                                int findYear = calendarFind.get(Calendar.YEAR);
                                int findMonth = calendarFind.get(Calendar.MONTH);
                                int findDay = calendarFind.get(Calendar.DAY_OF_MONTH);
                                if (findYear == year && findMonth == month && findDay == dayofMonth) {
                                    renturnData = true;
                                }
                            }
                        } else {
                            Calendar calendar1 = selectedDates.get(0);
                            int year = calendar1.get(Calendar.YEAR);
                            int month = calendar1.get(Calendar.MONTH);
                            int day = calendar1.get(Calendar.DAY_OF_MONTH);
                        }
                        //去出相应的时间
                        showSelectDayRecord(calendar);
                        if (!renturnData) {
                            ToastUtil.showShort(getResources().getString(R.string.no_video_stream));
                        }
                        return false;
                    }
                });
        // For devices with the fallocate ability, and for NVRs, each month change reloads that
        // month's record days. The month name is split on a hyphen into year and month numbers,
        // which are passed on as they are.
        calenderView.setOnMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void onMonthChanged(Month month) {
                if (supportFallLocateRec || mDevice.isNVR()) {
                    String monthName = month.getMonthName();
                    String[] splits = monthName.split("-");
                    int year = Integer.parseInt(splits[0]);
                    int month1 = Integer.parseInt(splits[1]);
                    loadRecordDate(year,month1);
                }
            }
        });
    }

    /**
     * Copies the year, month and day into the default zone at 12:00. Noon leaves a twelve-hour
     * margin, so reading the instant in a zone that differs by less than that still gives the same
     * date.
     */
    private Calendar toUiCalendar(Calendar calendar) {
        Calendar uiCalendar = Calendar.getInstance();
        uiCalendar.clear();
        uiCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        uiCalendar.set(Calendar.MILLISECOND, 0);
        return uiCalendar;
    }

    private Calendar getDeviceDayOffset(int offset) {
        Calendar calendar = Calendar.getInstance(mDeviceTimeZone);
        calendar.clear();
        calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar;
    }

    /**
     * Runs one debounce interval after the last scroll event. The pending flag is cleared first so
     * timerRun resumes, and the seek is skipped while the bar is still pressed or the fragment is
     * detached.
     */
    private void performPendingTimeBarSeek() {
        isTimeBarSeekPending = false;
        if (!isPressTimeBar && isAdded()) {
            timeBarMoveByUser(mPendingSeekTimeMs);
        }
    }

    private void onNvrAlarmEventListSuccess(AlarmRspData alarmRspData) {
        Objects.toString(alarmRspData);
        bindData2TimeBarView(alarmRspData);
    }

    /**
     * A failed fetch keeps any alarms already listed; the empty view only shows when the list is
     * empty.
     */
    private void onNvrAlarmEventListFailed(String error) {
        ToastUtil.showShort(getString(R.string.alarm_msg_get_failed, error));
        if (alarmMsgAdapter.getItemCount() == 0) {
            showEmptyView(true);
        }
    }

    private void onIpcAlarmEventListFailed(String error) {
        ToastUtil.showShort(getString(R.string.alarm_msg_get_failed, error));
        if (alarmMsgAdapter.getItemCount() == 0) {
            showEmptyView(true);
        }
        mViewBinding.refreshLayout.finishRefresh();
    }

    /**
     * Shared by both search paths. The max seek time, the view lists and the bar position are
     * reset before the new list is used, so nothing from the previous day or channel remains. A
     * non-empty list fetches alarms and starts playback, an empty one shows a toast, and the
     * loading dialog is dismissed in both cases.
     */
    private void handleRecordListSuccess(PlayBackRecord data) {
        mSeekMaxTimestamp = 0;
        recordDataList = data.getData().getRecordList();
        recordDataViewList.clear();
        timelineItems.clear();
        mViewBinding.idTimebar.setCurrentSec((int) toDayOffsetSeconds(mStartTime));
        if (recordDataList != null && recordDataList.size() > 0) {
            if (AppUtils.isDebug()) {
                for (int i = 0; i < recordDataList.size(); i++) {
                    PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordDataList.get(i);
                    DateTimeUtil.formatDateTime(recordListDTO.getBeginTime().intValue() * 1000L);
                    DateTimeUtil.formatDateTime(recordListDTO.getEndTime().intValue() * 1000L);
                }
            }
        }
        if (recordDataList != null && recordDataList.size() > 0) {
            queryTodayAlarmMsg(mCalenderSelect);
            playThisDayVideo(recordDataList);
        } else {
            String text = getString(R.string.palyback_video_empty);
            ToastUtil.showShort(text);
        }
        if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
        }
    }

    private void handleRecordListFailed(String msg) {
        ToastUtil.showShort(getString(R.string.get_playback_list_failed, msg));
        if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
        }
    }

    /**
     * Every observer uses this fragment as its lifecycle owner. Record results from either view
     * model go through the same two handlers, while NVR alarm results come from the alarm view
     * model and IPC alarm results from this fragment's own view model.
     */
    @Override
    public void registerViewModelObserver() {
        mViewModel.getRecordListSuccess.observe(this, this::handleRecordListSuccess);

        mViewModel.getRecordListFailed.observe(this, this::handleRecordListFailed);

        playbackPlayerViewModel.getRecordListSuccess.observe(this, new Observer<PlayBackRecord>() {
            @Override
            public void onChanged(PlayBackRecord playBackRecord) {
                handleRecordListSuccess(playBackRecord);
            }
        });

        playbackPlayerViewModel.getRecordListFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {

                handleRecordListFailed(msg);
            }
        });

        mAlarmMsgFragmentViewModel.getNvrAlarmEventListSuccess.observe(this, this::onNvrAlarmEventListSuccess);

        // Matches a listed alarm by creation time and iot id and copies in the new picture URL,
        // refreshing the list once per match.
        mAlarmMsgFragmentViewModel.getAlarmEventListUpdateSuccess.observe(this, new Observer<AlarmRspData.DataDTO>() {
            @Override
            public void onChanged(AlarmRspData.DataDTO data) {
                if (data == null) {
                    return;
                }
                List<AlarmRspData.DataDTO> alarmList = alarmMsgAdapter.getData();
                if (alarmList == null) {
                    return;
                }

                for (int i = 0; i < alarmList.size(); i++) {
                    AlarmRspData.DataDTO dataDTOLocal = alarmList.get(i);
                    long gmtCreateLocal = dataDTOLocal.getGmtCreate();
                    String iotIdLocal = dataDTOLocal.getIotId();
                    long gmtCreateUpdate = data.getGmtCreate();
                    String iotIdUpdate = data.getIotId();
                    if ((gmtCreateLocal == gmtCreateUpdate) && iotIdUpdate.equals(iotIdLocal)) {
                        dataDTOLocal.setPicUrl(data.getPicUrl());
                        alarmMsgAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        mAlarmMsgFragmentViewModel.getNvrAlarmEventListFailed.observe(this, this::onNvrAlarmEventListFailed);

        mViewModel.getAlarmEventListSuccess.observe(this, this::bindData2TimeBarView);

        mViewModel.getAlarmEventListFailed.observe(this, this::onIpcAlarmEventListFailed);
    }

    /**
     * Turns the record list into bar items and CardModels. Blocks that end before the play day's
     * midnight are skipped, and a first block that starts before midnight is trimmed to it in
     * recordDataList itself, so later reads see the trimmed start.
     */
    private void playThisDayVideo(List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList) {
        long startTime = mStartTime / 1000;
        Objects.toString(recordDataList);
        long endTime = startTime;
        long nEndTime = 0;
        for (int i = 0; i < recordDataList.size(); i++) {

            PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordDataList.get(i);
            if (recordListDTO.getEndTime().intValue() < startTime) {
                continue;
            }
            if (i == 0) {
                long itemBeginTime = recordListDTO.getBeginTime().intValue() * 1000L;
                if (itemBeginTime < mStartTime) {
                    //多余的扣除
                    recordListDTO.setBeginTime((int) (mStartTime / 1000L));
                }
            }
            if (recordListDTO.getEndTime().intValue() > endTime) {
                endTime = recordListDTO.getEndTime();
            }
            long newStartTime;
            long newEndTime;

            // Bar colour comes from the block's alarm type and falls back to green, while the
            // bar's type comes from getType through convertIntAlarm.
            Integer resId = AlarmMsgUtil.eventIpcColorArrayMap.get(recordListDTO.alarmType + "");

            int startColor = ACTimelineView.getRecordType(convertIntAlarm(recordListDTO.getType()));
            int color = resId != null ? resId : R.color.colorRecordGreen;
            newStartTime = recordListDTO.getBeginTime().intValue() * 1000L;
            newEndTime = recordListDTO.getEndTime().intValue() * 1000L;
            ACTimelineView.TimelineItem timelineItem = new ACTimelineView.TimelineItem();
            CardModel m = new CardModel("", "", newStartTime, newEndTime, color, 0, 0);
            // Joins blocks split by short gaps: if the previous block ended at 10:00:00 and this
            // one starts at 10:00:03, its start moves to 10:00:00. nEndTime starts at 0, so the
            // first block is never moved.
            if (Math.abs(m.getStartTime() - nEndTime) < 5000) {//5秒之内认为是一个ItemView
                m.setStartTime(nEndTime);
            }
            nEndTime = m.getEndTime();
            recordDataViewList.add(m);
            timelineItem.startTime = toDayOffsetSeconds(m.getStartTime());
            timelineItem.endTime = toDayOffsetSeconds(nEndTime);
            timelineItem.timeType = startColor;
            timelineItems.add(timelineItem);
            if (m.getEndTime() > mSeekMaxTimestamp) {
                mSeekMaxTimestamp = m.getEndTime();
            }
        }
        // Takes a second off the last CardModel only; its timeline item and mSeekMaxTimestamp were
        // already set from the untrimmed end.
        if (recordDataViewList != null && recordDataViewList.size() > 0) {
            CardModel cardModel = recordDataViewList.get(recordDataViewList.size() - 1);
            cardModel.setEndTime(cardModel.getEndTime() - 1000);
        }
        for (int i = 0; i < recordDataViewList.size(); i++) {
            CardModel model = recordDataViewList.get(i);
        }

        if (recordDataList.size() > 0) {
            mViewBinding.idTimebar.setTimePaintingArray(timelineItems);
            // With no requested start, today starts 30 minutes before the last record's end, not
            // earlier than the day's start: a last end of 15:00:00 gives 14:30:00, and one of
            // 00:10:00 gives the day's start. A past day starts at the first record's begin time.
            if (mPlayStartTime == 0) {
                if (DeviceTimeZoneUtil.isToday(mDeviceTimeZone, mCalenderSelect)) {
                    // The helper's value is divided by 1000 and compared with record times in
                    // epoch seconds.
                    int startOfDay = (int) (DateTimeUtil.getSecondsAtStartOfDay(mCalenderSelect) / 1000);
                    int seekTime = recordDataList.get(recordDataList.size() - 1).getEndTime() - 60 * 30;
                    if (seekTime < startOfDay) {
                        seekTime = startOfDay;
                    }
                    playRecord(seekTime);
                } else {
                    playRecord(recordDataList.get(0).getBeginTime());
                }
            } else {
                // With a requested start the argument does not matter, since playRecord seeks to
                // mPlayStartTime instead.
                playRecord(recordDataList.get(0).getBeginTime());
            }
        } else {
            ToastUtil.showShort(getString(R.string.playback_is_empty));
        }
    }

    /**
     * Full screen hides the date row and alarm list, uses a half-transparent control background,
     * and clears the rule that keeps the controls below the player, since a subject of 0 means no
     * anchor. Portrait puts that rule back so the controls sit under the player.
     */
    private void showPtzView() {
        mViewBinding.idTimebar.invalidate();

        int dateSelectVisibility = isFullScreen ? View.GONE : View.VISIBLE;

        RelativeLayout.LayoutParams rlControlRootLayout = (RelativeLayout.LayoutParams) mViewBinding.llControlRootView.getLayoutParams();
        mViewBinding.llPtzRootView.setVisibility(View.VISIBLE);
        mViewBinding.llDateSelect.setVisibility(dateSelectVisibility);
        if (isFullScreen) {
            mViewBinding.llAlarmRootView.setVisibility(View.GONE);
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal_alpha_half));
            rlControlRootLayout.addRule(RelativeLayout.BELOW, 0);
        } else {
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal));
            mViewBinding.llAlarmRootView.setVisibility(View.VISIBLE);
            rlControlRootLayout.addRule(RelativeLayout.BELOW, mViewBinding.textureViewPlayer.getId());
        }
        mViewBinding.llControlRootView.setLayoutParams(rlControlRootLayout);
    }

    /**
     * Reads year, month and day in the passed calendar's own zone, then rebuilds that day's
     * midnight in the device zone. It drops any requested start, stops the player and blacks out
     * its surface, and empties the alarm list and timeline before the new searches run.
     */
    private void showSelectDayRecord(Calendar calendar) {
        DateTimeUtil.formatDateTime(calendar.getTimeInMillis());
        mPlayYear = calendar.get(Calendar.YEAR);
        mPlayMonth = calendar.get(Calendar.MONTH) + 1;
        mPlayDay = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar calendarDay = Calendar.getInstance(mDeviceTimeZone);
        calendarDay.clear();
        calendarDay.set(mPlayYear, mPlayMonth - 1, mPlayDay, 0, 0, 0);
        calendarDay.set(Calendar.MILLISECOND, 0);
        mCalenderSelect = calendarDay;
        mPlayStartTime = 0;
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay, mDeviceTimeZone);

        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        resetPlaybackTimeText();
        cardPlayerView.getPlayer().stop();

        if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
        if (cardPlayerView.getPlayer() != null) {
            cardPlayerView.getPlayer().setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK);
        }
        alarmMsgAdapter.setData(new ArrayList<>());

        recordDataViewList.clear();
        timelineItems.clear();
        mViewBinding.idTimebar.setTimePaintingArray(timelineItems);
        mViewBinding.idTimebar.setCurrentSec(0);
        // Here every non-gun-ball NVR takes the range search, clamped to now, without the main
        // device id check used in setUpData.
        if (mDevice.isNVR() && !mDevice.isGunBall()) {
            String iotId = mDevice.getIotId();
            final long nowTimeStamp = System.currentTimeMillis();
            final long endTimeStamp = Math.min(mEndTime, nowTimeStamp);
            playbackPlayerViewModel.searchRecord(iotId, panelDevice, mStartTime, endTimeStamp);
        } else {
            mViewModel.searchRecord(getActivity(), mDevice, mCalenderSelect, panelDevice);
        }
        queryTodayAlarmMsg(mCalenderSelect);
    }

    /**
     * Requests one month's record days over the private protocol. Existing days are cleared first
     * and the callback does nothing once the fragment is detached. Each returned day becomes a
     * default-zone noon timestamp, and the first result creates mConnectedDays with the
     * record-date colour. NVRs and devices without the fallocate ability page on: page 0 of 3 goes
     * on to pages 1 and 2.
     */
    private void loadRecordDate(final int loadYear, final int loadMonth) {
        if (mConnectedDays != null) {
            mConnectedDays.getDays().clear();
        }

        String xml = "";
        if (supportFallLocateRec) {
            // Fallocate-capable devices get a month request built here; others use the request
            // produced by NetSDK_RecordList.
            xml = makeDateReqXml(loadYear, loadMonth);
        } else {
            NetSDK_RecordList netSDK_RecordList = new NetSDK_RecordList();
            xml = netSDK_RecordList.makeDateReqXml();

        }
        int msgType = 1021;
        String data = PrivateProtocolUtil.generateAJNormalConfigString(mDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", msgType, xml);
        PrivateProtocolUtil2.p2PSendXml(getContext().getApplicationContext(), "", panelDevice, data.getBytes(), msgType, (success, msg) -> {
            if (!isAdded() || getContext() == null) {
                return;
            }
            if (success) {
                RecordDateResponse recordDateResponse = (RecordDateResponse) msg;
                if (recordDateResponse == null) {
                    Toast.makeText(getActivity(), getString(R.string.record_date_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<RecordDateResponse.RecordDate> dateList = recordDateResponse.dateList;
                if (dateList != null && dateList.size() != 0) {
                    Set<Long> connectedDays = new TreeSet<Long>();
                    for (int i = 0; i < dateList.size(); i++) {
                        String timeString = dateList.get(i).dateStr;
                        connectedDays.add(toUiDayTimestamp(dateList.get(i).utcTime * 1000L));
                    }
                    if (mConnectedDays == null) {
                        int dateColor = getResources().getColor(R.color.rec_date_color);
                        mConnectedDays = new ConnectedDays(connectedDays, dateColor, dateColor, dateColor);
                    } else {
                        mConnectedDays.getDays().addAll(connectedDays);
                    }
                }
                if (supportFallLocateRec) {
                    refreshCalendarView();
                }
                if (mDevice.isNVR() || !supportFallLocateRec) {
                    int total = recordDateResponse.pageTotal;
                    int page = recordDateResponse.page;
                    refreshCalendarView();
                    if (total > 0 && (page + 1) < total) {
                        loadRecordDatePage(loadYear, loadMonth, page + 1, total);
                    }
                }
            }
        });

    }

    /**
     * Fetches one further page and chains to the next until page reaches total, refreshing the
     * calendar after each reply and on failure. Days are only added when mConnectedDays already
     * exists.
     */
    private void loadRecordDatePage(int loadYear, int loadMonth, int page, int total) {
        String xml = makeDateReqXml(loadYear, loadMonth, page);
        String data = PrivateProtocolUtil.generateAJNormalConfigString(mDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021, xml);

        int msgType = 1021;
        PrivateProtocolUtil2.p2PSendXml(getContext().getApplicationContext(), "", panelDevice, data.getBytes(), msgType, (success, data1) -> {
            if (!isAdded() || getContext() == null) {
                return;
            }
            if (success) {
                RecordDateResponse recordDateResponse = (RecordDateResponse) data1;
                if (recordDateResponse != null && recordDateResponse.dateList != null && recordDateResponse.dateList.size() > 0) {
                    Set<Long> connectedDays = new TreeSet<Long>();
                    for (int i = 0; i < recordDateResponse.dateList.size(); i++) {
                        String timeString = recordDateResponse.dateList.get(i).dateStr;
                        connectedDays.add(toUiDayTimestamp(recordDateResponse.dateList.get(i).utcTime * 1000L));
                    }
                    if (mConnectedDays != null) {
                        mConnectedDays.getDays().addAll(connectedDays);
                    }
                }

                refreshCalendarView();

                int newNextPage = page + 1;
                if (newNextPage < total) {
                    loadRecordDatePage(loadYear, loadMonth, newNextPage, total);
                } else {
                    refreshCalendarView();
                }
            } else {
                refreshCalendarView();
            }
        });

    }

    /**
     * Seconds from the play day's device-zone midnight. Earlier instants give negative values and
     * later days give values past 86399. Division truncates toward zero, so 500 ms before midnight
     * gives 0.
     */
    private long toDayOffsetSeconds(long timestamp) {
        long zoneMorningTimestamp = getTimesMorning(mPlayYear, mPlayMonth, mPlayDay);
        long offsetMillis = timestamp - zoneMorningTimestamp;
        return offsetMillis / 1000;
    }

    /**
     * Maps a device-zone day to the default zone at noon, the form that the calendar and the date
     * dialog compare against.
     */
    private long toUiDayTimestamp(long deviceDayTimestamp) {
        Calendar deviceCalendar = Calendar.getInstance(mDeviceTimeZone);
        deviceCalendar.setTimeInMillis(deviceDayTimestamp);
        Calendar uiCalendar = Calendar.getInstance();
        uiCalendar.clear();
        uiCalendar.set(deviceCalendar.get(Calendar.YEAR), deviceCalendar.get(Calendar.MONTH), deviceCalendar.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        uiCalendar.set(Calendar.MILLISECOND, 0);
        return uiCalendar.getTimeInMillis();
    }

    /**
     * Builds the request for the first page, page 0.
     */
    public String makeDateReqXml(int nowYear, int nowMonth) {
        return makeDateReqXml(nowYear, nowMonth, 0);
    }

    /**
     * The request always spans day 15 of the month, 00:00:00 to 23:59:59, written in yyyyMMdd
     * form, with the page as an attribute. Output declares gb2312 encoding and omits the XML
     * declaration. Any failure while building or transforming the document returns an empty
     * string.
     */
    public String makeDateReqXml(int nowYear, int nowMonth, int page) {
        int nowDay = 15;
        String start = String.format("%04d%02d%02d 00:00:00", nowYear, nowMonth, nowDay);
        String end = String.format("%04d%02d%02d 23:59:59", nowYear, nowMonth, nowDay);
        StringWriter sw = null;
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element rootElement = doc.createElement("REQUEST_PARAM");
            doc.appendChild(rootElement);
            rootElement.setAttribute("SearchMode", "10"); //录像搜索模式
            rootElement.setAttribute("StartTime", start); //开始时间
            rootElement.setAttribute("EndTime", end);//结束
            rootElement.setAttribute("Page", String.valueOf(page));

            Transformer tf = TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            StreamResult sr = new StreamResult(pw);
            DOMSource dsc = new DOMSource(doc);
            tf.transform(dsc, sr);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return sw.toString();
    }

    /**
     * Types 1 and 2 map to 'F'; every other value maps to 'A'.
     */
    public char convertIntAlarm(int type) {
        switch (type) {
            case 1:
            case 2:
                return 'F';
        }
        return 'A';
    }

    public long getTimesMorning(int year, int month, int day) {
        return DateTimeUtil.getDateTimeMillisAt0Hour(year, month, day, mDeviceTimeZone);
    }

    /**
     * Recording starts only if the video directory exists or can be created; the button icon, the
     * file path, the player recording and the on-screen timer all switch on together. Otherwise it
     * shows a toast and keeps the timer hidden.
     */
    final void startRecord() {
        if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir())) {
            mViewBinding.btnPortraitRecord.setImageResource(R.drawable.btn_rec_ing_white);
            recordVideoPath = DCIM_Util.getNowVideoFilePath();
            cardPlayerView.getPlayer().startRecordingContent(recordVideoPath);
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

    /**
     * Ends the player recording and resets the timer and icon, posts an empty screenshot event,
     * and copies the file to the album when a path was set.
     */
    private void stopRecord() {
        cardPlayerView.getPlayer().stopRecordingContent();
        isRecording = false;
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        mViewBinding.btnPortraitRecord.setImageResource(R.drawable.btn_rec_white);
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        EventBusManager.postScreenshot("");
        if (!TextUtils.isEmpty(recordVideoPath)) {
            SaveUtils.saveVideoToAlbum(getContext(), recordVideoPath);
        }
    }

    /**
     * Overwrites any earlier target and restarts the delay, so only the newest target is sought.
     */
    private void debounceTimeBarSeek(long targetMillis) {
        mPendingSeekTimeMs = targetMillis;
        isTimeBarSeekPending = true;
        timeBarSeekDebounceHandler.removeCallbacksAndMessages(null);
        timeBarSeekDebounceHandler.postDelayed(this::performPendingTimeBarSeek, TIME_BAR_SEEK_DEBOUNCE_MS);
    }

    /**
     * Targets at or past the end of the last record block are ignored, which also covers a day
     * with no records, where the limit is 0. Otherwise playback resumes at normal-speed state,
     * seeks within recordDataList, and the alarm list scrolls to the nearest alarm.
     */
    private void timeBarMoveByUser(long timeMillisZoneSecond) {
        if (timeMillisZoneSecond >= mSeekMaxTimestamp) {
            return;
        }
        resumePlayerByMoveTimeBar();
        if (recordDataList != null && recordDataList.size() > 0) {
            cardPlayerView.seekTo(recordDataList, timeMillisZoneSecond);
            showCurrentAlarmMsgPosition(timeMillisZoneSecond);
        }
    }

    /**
     * Finds the alarm whose creation time is closest to the target; on a tie the earlier position
     * wins. An empty or missing list scrolls nowhere.
     */
    private void showCurrentAlarmMsgPosition(final long targetMillis) {
        if (alarmMsgAdapter == null) {
            return;
        }
        List<AlarmRspData.DataDTO> data = alarmMsgAdapter.getData();
        int targetPosition = -1;
        if (data != null && data.size() > 0) {
            targetPosition = 0;
            long minDiffMillis = Math.abs(data.get(0).getGmtCreate() - targetMillis);
            for (int i = 1; i < data.size(); i++) {
                long diffMillis = Math.abs(data.get(i).getGmtCreate() - targetMillis);
                if (diffMillis < minDiffMillis) {
                    minDiffMillis = diffMillis;
                    targetPosition = i;
                }
            }
        }
        if (targetPosition != -1) {
            mViewBinding.lvAlarmList.scrollToPosition(targetPosition);
        }
    }



    /**
     * Keeps only alarms whose creation time falls inside some record block, ends included, and
     * appends them to timelineItems after the record blocks. The empty view is hidden even if
     * filtering leaves no alarms. A null or empty response clears the list and shows the empty
     * view without repainting the bar.
     */
    private void bindData2TimeBarView(AlarmRspData data) {
        if (data != null && data.getData() != null && !data.getData().isEmpty()){
            ArrayList<AlarmRspData.DataDTO> datums = new ArrayList<>();
            List<AlarmRspData.DataDTO> dataDTOList = data.getData();
            for (int k = 0; k < dataDTOList.size(); k++) {
                    AlarmRspData.DataDTO item = dataDTOList.get(k);
                    Long gmtCreate = item.getGmtCreate();
                    for (int j = 0; j < recordDataList.size(); j++) {
                        PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordDataList.get(j);
                        long timeStart = recordListDTO.getBeginTime().intValue() * 1000L;
                        long timeEnd = recordListDTO.getEndTime().intValue() * 1000L;
                        if (gmtCreate >= timeStart && gmtCreate <= timeEnd) {
                            datums.add(item);
                            break;
                        }
                    }

            }

            alarmMsgAdapter.setData(datums);
            showEmptyView(false);
            for (int j = 0; j < datums.size(); j++) {
                AlarmRspData.DataDTO item = datums.get(j);
                ACTimelineView.TimelineItem timelineItem = new ACTimelineView.TimelineItem();
                long startTime = item.getGmtCreate();
                // An alarm without a positive duration gets DEFAULT_ALARM_BLOCK_SEC: one at
                // 10:00:00 spans offsets 36000 to 36060.
                int duration = item.getDuration();
                if (duration <= 0) {
                    duration = DEFAULT_ALARM_BLOCK_SEC;
                }
                long endTime = startTime + duration * 1000L;
                String messageType = item.getMessageType();
                timelineItem.startTime = toDayOffsetSeconds(startTime);
                timelineItem.endTime = toDayOffsetSeconds(endTime);
                // The message type decides the block type when present; otherwise the numeric
                // event type is looked up in eventType2RecordTypeCharMap.
                if (TextUtils.isEmpty(messageType)) {
                    timelineItem.timeType = getAlarmTimelineType(item.getEventType());
                } else {
                    timelineItem.timeType = ACTimelineView.getRecordType(GlobalVariable.convertAlarm(messageType));
                }
                timelineItems.add(timelineItem);
                timelineItem.toString();
            }
            mViewBinding.idTimebar.setTimePaintingArray(timelineItems);

        } else {
            alarmMsgAdapter.setData(new ArrayList<>());
            showEmptyView(true);
        }
    }

    private static final int DEFAULT_ALARM_BLOCK_SEC = 60;

    /**
     * Lookup from alarm event types to the record-type characters the timeline understands;
     * getAlarmTimelineType reads it.
     */
    private static final ArrayMap<Integer, Character> eventType2RecordTypeCharMap = new ArrayMap<>();

    // 告警事件类型到时间轴录像类型字符的映射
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

    /**
     * A null event type and any type missing from the map both fall back to the blank record type.
     */
    private int getAlarmTimelineType(Integer eventType) {
        if (eventType == null) return ACTimelineView.getRecordType(' ');
        Character recordChar = eventType2RecordTypeCharMap.get(eventType);
        if (recordChar == null) {
            return ACTimelineView.getRecordType(' ');
        }
        return ACTimelineView.getRecordType(recordChar);
    }

    /**
     * Only online devices, with status 1, are queried. NVRs use the shared PanelDevice from
     * GlobalVariable.sPanelDeviceMap rather than this fragment's one, and initialise it first if
     * needed. The range runs from the device-zone midnight to the earlier of the day's 23:59:59 and
     * now.
     */
    private void queryTodayAlarmMsg(Calendar calendar) {
        if (mDevice.getStatus() != 1) {
            return;
        }
        final int nowYear = calendar.get(Calendar.YEAR);
        final int nowMonth = calendar.get(Calendar.MONTH) + 1;
        final int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (mDevice.isNVR()) {
            // Clears the alarm view model's static paging state so the NVR load starts again from
            // its first page.
            resetStaticData();
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mDevice.getIotId());
            if (panelDevice == null) {
                Toast.makeText(getActivity(), getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
                return;
            }
            if (panelDevice.isInit()) {
                final long endCalendar = DateTimeUtil.getDateTimeMillisNext24Hour(nowYear, nowMonth, nowDay, mDeviceTimeZone);
                final long endTimeStamp = Math.min(endCalendar, System.currentTimeMillis());
                mAlarmMsgFragmentViewModel.loadNvrWarningMsg(mDevice, panelDevice, DateTimeUtil.getDateTimeMillisAt0Hour(nowYear, nowMonth, nowDay, mDeviceTimeZone),
                        endTimeStamp, 0, -1, mDeviceTimeZone);
            } else {
                panelDevice.init(getContext(), new IPanelCallback() {
                    @Override
                    public void onComplete(boolean success, @Nullable Object o) {
                        if (success) {
                            final long endCalendar = DateTimeUtil.getDateTimeMillisNext24Hour(nowYear, nowMonth, nowDay, mDeviceTimeZone);
                            final long endTimeStamp = Math.min(endCalendar, System.currentTimeMillis());
                            mAlarmMsgFragmentViewModel.loadNvrWarningMsg(mDevice, panelDevice, DateTimeUtil.getDateTimeMillisAt0Hour(nowYear, nowMonth, nowDay, mDeviceTimeZone),
                                    endTimeStamp, 0, -1, mDeviceTimeZone);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } else {
            // The IPC path queries mCalenderSelect rather than the calendar argument; both callers
            // pass mCalenderSelect.
            mViewModel.loadIpcEventMsg(mDevice.getIotId(), mCalenderSelect);
        }

    }

    /**
     * These are static fields on AlarmMsgFragmentViewModel, so clearing them affects every user of
     * that class.
     */
    private void resetStaticData() {
        AlarmMsgFragmentViewModel.nvrAlarmDataSet.clear();
        AlarmMsgFragmentViewModel.requestTimes = 0;
        AlarmMsgFragmentViewModel.requestPageNo = 0;
    }

    /**
     * Hides the speed tips and sets the index back to 0, so the next speed press goes to 2x; the
     * player's speed itself is not set here.
     */
    private void resumePlayerByMoveTimeBar() {
        cardPlayerView.getIvPlayState().setVisibility(View.GONE);
        cardPlayerView.resumePlayerView();
        mPlaySpeedIndex = 0;
        mViewBinding.tvSpeedTips.setVisibility(View.GONE);
        mViewBinding.btnStopSpeed.setVisibility(View.GONE);
    }

    /**
     * Prefers the globally stored copy of the device when it has a time zone, since the copy
     * passed in arguments may carry none; otherwise it uses the device passed in.
     */
    private TimeZone resolveDeviceTimeZone(CommonDevice device) {
        CommonDevice effectiveDevice = device;
        if (device != null) {
            CommonDevice refreshedDevice = GlobalVariable.getDeviceByIotId(device.getIotId());
            if (refreshedDevice != null && refreshedDevice.getTimeZone() != null) {
                effectiveDevice = refreshedDevice;
            }
        }
        TimeZone timeZone = DeviceTimeZoneUtil.getTimeZone(effectiveDevice);
        timeZone.getID();
        DeviceTimeZoneUtil.getOffsetHours(effectiveDevice);
        if (device != null) {
            device.getTimeZone();
        }
        return timeZone;
    }

    /**
     * Does nothing until the date dialog has been opened once, because calenderView is only
     * assigned there.
     */
    private void refreshCalendarView() {
        if (calenderView != null) {
            if (mConnectedDays != null) {
                calenderView.clearConnectedDays();
                calenderView.addConnectedDays(mConnectedDays);
            }
            calenderView.invalidate();
            calenderView.requestLayout();
        }
    }

    /**
     * Shows the speed as, for example, ">> 4X", hides the tips and the stop button at 1x, and
     * shows a toast with the player's result code when it is not 0.
     */
    private void setPlayerSpeed(int playSpeed) {
        LVPlayerCode code = cardPlayerView.getPlayer().setPlaybackSpeed(playSpeed);
        mViewBinding.tvSpeedTips.setText(String.format(">> %dX", playSpeed));

        speedHandler.removeCallbacksAndMessages(null);
        mViewBinding.tvSpeedTips.setVisibility(View.VISIBLE);
        if (playSpeed == 1) {
            mViewBinding.tvSpeedTips.setVisibility(View.GONE);
            mViewBinding.btnStopSpeed.setVisibility(View.GONE);
        } else {
            mViewBinding.tvSpeedTips.setVisibility(View.VISIBLE);
            mViewBinding.btnStopSpeed.setVisibility(View.VISIBLE);
        }
        if (code.getValue() != 0) {//增加倍速失败
            Toast.makeText(getActivity(), getString(R.string.speed_up_failed, code.getValue() + ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void showEmptyView(boolean isShow) {
        mViewBinding.emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void showToolbarView(boolean isShow) {}

    /**
     * Toggles the channel list. Every call rebinds the adapter, twice when the list is being
     * shown.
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
     * Loads the current month's record days once the view exists, initialising the panel device
     * first when it is not ready. The month is converted to 1-based before the request.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isHidden = false;
        if (panelDevice.isInit()) {
            loadRecordDate(mCalenderSelect.get(Calendar.YEAR), mCalenderSelect.get(Calendar.MONTH) + 1);
        } else {
            panelDevice.init(getContext(), (success, msg) -> {
                if (success) {
                    loadRecordDate(mCalenderSelect.get(Calendar.YEAR), mCalenderSelect.get(Calendar.MONTH) + 1);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.tip_get_config_timeout), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Resumes only a visible, ready player that the user did not pause, and takes audio focus if
     * the player lacks it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden && !cardPlayerView.isPauseByUser() && cardPlayerView.isVideoReady()) {
            cardPlayerView.getIvPlayState().setVisibility(View.GONE);
            cardPlayerView.resume();
            if (!cardPlayerView.getPlayer().isAudioFocus()) {
                cardPlayerView.getPlayer().audioFocus();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cardPlayerView.isVideoReady()) {
            cardPlayerView.pause();
        }
    }

    /**
     * Hiding always pauses. Showing again resumes unless the user paused, which also covers
     * playback stopped at the end of the day by timerRun.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (hidden) {
            cardPlayerView.pause();
        } else if (!cardPlayerView.isPauseByUser()) {
            cardPlayerView.getIvPlayState().setVisibility(View.GONE);
            cardPlayerView.resume();
            if (!cardPlayerView.getPlayer().isAudioFocus()) {
                cardPlayerView.getPlayer().audioFocus();
            }
        }
    }

    /**
     * The flag is stored before the layout methods run, because showPtzView reads it to choose the
     * layout.
     */
    public void onMyConfigurationChanged(@NonNull boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        if (!isFullScreen) {
            initPortLayoutView();
            cardPlayerView.onScreenChangeFullScreen(false);
            mViewBinding.viewSpace.setVisibility(View.GONE);
        } else {
            initLandLayoutView();
            cardPlayerView.onScreenChangeFullScreen(true);
            mViewBinding.viewSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * stopRecord uses cardPlayerView.getPlayer(), so an active recording is stopped before
     * release(). Clearing the handlers afterwards keeps timerRun and pending seeks from touching
     * the released player.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cardPlayerView.stop();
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
        if (panelDevice != null) {
            panelDevice.uninit();
        }
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_card_playback;
    }

}
