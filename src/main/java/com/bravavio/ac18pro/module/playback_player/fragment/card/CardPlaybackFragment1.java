/*
 * Plays back one calendar day of a device's recordings. Record segments and alarm events are drawn
 * on a scalable time ruler, and the ruler cursor, the time label and the player are kept in step.
 * Setup reads the fragment arguments, builds a panel device and a player view, then asks for the
 * day's record list. NVR channels that are not gun-ball use one view model; every other device
 * uses the other. Either success observer turns the records into colored ruler segments, starts
 * playback and queries the day's alarms, which are kept only when they fall inside a recorded
 * range. A one-second runnable moves the cursor from the player position, days that have
 * recordings are fetched over the private protocol page by page and marked in a calendar dialog,
 * and every later change of day goes through showSelectDayRecord.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.AlarmMsgFragmentViewModel;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerViewModel;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.module.playback_player.tool.AlarmMsgUtil;
import com.bravavio.ac18pro.util.BitmapEngine;
import com.bravavio.ac18pro.util.BitmapUtils;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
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
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.mcxinyu.scheduletimeruler.TimeRulerView;
import com.mcxinyu.scheduletimeruler.model.CardModel;
import com.scwang.smart.refresh.header.MaterialHeader;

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
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Fragment bound to the card playback layout. Its base class supplies mViewBinding and mViewModel,
 * and it also drives a second playback view model and an alarm view model, both scoped to this
 * fragment.
 */
public class CardPlaybackFragment1
        extends BaseFragment<FragmentCardPlaybackBinding, CardPlaybackViewModel> {
    public static final String TAG = CardPlaybackFragment1.class.getSimpleName();
    public static final String TAB_TIME_BAR = "timeBar";
    private static final String args_key_device = "device";
    private static final String args_key_title = "title";
    private static final String args_key_play_time = "play_time";
    /**
     * Static, so it is shared by every instance. onViewCreated and onHiddenChanged write it, and
     * the timer runnable and onStart read it to decide whether the player may be touched.
     */
    public static boolean isHidden;
    private final Handler hideActionBarHandler = new Handler();
    /**
     * Progress ticker. It treats the player position as a millisecond offset from midnight of the
     * play day. For example, a position of 3,600,000 ms places the cursor and the label at
     * 01:00:00. It reposts itself on every run, so it keeps ticking until startTimerTask or
     * onDestroyView removes it.
     */
    private final Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            // While hidden or paused by the user it skips the update but still falls through to
            // the repost at the end.
            if (!isHidden && !cardPlayerView.isPauseByUser()){
                if (cardPlayerView.isVideoReady()) {
                    if (!isTimeBarPause) {
                        Calendar calendar = Calendar.getInstance();
                        long startTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
                        long currentTime = startTime + cardPlayerView.getPlayer().getCurrentPositionMs();
                        if (currentTime >= startTime) {
                            long endTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);
                            calendar.setTimeInMillis(currentTime);
                            // Once playback reaches the end-of-day bound, the player is stopped
                            // and marked as paused by the user. This freezes the ticker and keeps
                            // onStart and onHiddenChanged from resuming it.
                            if (calendar.getTimeInMillis() >= endTime) {
                                cardPlayerView.pause();
                                cardPlayerView.stop();
                                cardPlayerView.setPauseByUser(true);
                            }
                            // The cursor, player time and label move only while the ruler reports
                            // status 0, so the ticker does not overwrite the cursor in any other
                            // ruler state.
                            if (mViewBinding.scalableTimeBar.getCurrentStatus() == 0) {
                                mViewBinding.scalableTimeBar.setCursorTimeValue(currentTime);
                                cardPlayerView.setCurrentTime(calendar.getTimeInMillis());
                                mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(calendar.getTime()));
                            }
                        }
                    }
                }
            }
            timerHandler.postDelayed(this, TIMER_RATE);
        }
    };
    /**
     * Replaced by initPlayer on every setUpData run; the previous instance is released first.
     */
    CardPlayerView cardPlayerView;
    /**
     * Ruler segments built from recordDataList in milliseconds. The same list instance is passed
     * to the ruler, and it is cleared whenever a new record list arrives or the day changes.
     */
    List<CardModel> recordDataViewList = new ArrayList<>();
    /**
     * Raw record entries with begin and end times in seconds. Each success replaces it, and it is
     * used for seeking, for starting playback and for filtering alarms.
     */
    List<PlayBackRecord.DataDTO.RecordListDTO> recordDataList = new ArrayList<>();
    private boolean isFullScreen = false;
    private boolean isShowOperationActionBar = true;
    private CommonDevice mDevice;
    private String mTitle;
    private AlarmMsgFragmentViewModel mAlarmMsgFragmentViewModel;
    /**
     * Millisecond bounds of the selected day, taken from DateTimeUtil and recomputed by
     * initRecordTime and showSelectDayRecord.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Play date fields; the month is 1-based, unlike Calendar.MONTH.
     */
    private int mPlayYear;
    private int mPlayMonth;
    private int mPlayDay;
    private Calendar mCalenderSelect;
    private PanelDevice panelDevice;
    /**
     * Requested start instant from the arguments. Zero means no request, and a non-zero value
     * overrides the start chosen in playThisDayVideo. It is reset to 0 on a day change or a
     * channel switch.
     */
    private long mPlayStartTime;
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat simpleDateFormatChoiceDate;
    private AlarmMsgAdapter alarmMsgAdapter;
    private boolean isRecording;
    private boolean isTimeBarPause;
    private IosLoadingDialog iosLoadingDialog;
    private Handler timerHandler; //刷新录像进度
    private String recordVideoPath;
    /**
     * Speeds cycled by the speed button; index 0 is normal speed.
     */
    private int[] mSpeedArray = {1, 2, 4, 8, 16};
    private Handler speedHandler = new Handler();
    private int mPlaySpeedIndex = 0;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, used to step the selected day back or forward.
     */
    private long oneDay = 1000 * 60 * 60 * 24L;//间隔1天时间戳
    private CalendarView calenderView;
    private PlaybackPlayerViewModel playbackPlayerViewModel;
    private static final int TIMER_RATE = 1000;
    private static final int TOTAL_ZOOM_STEPS = 6;
    private static final int TITLE_BAR_SIZE = 48;
    /**
     * End of the latest record segment in milliseconds. Seeks at or after it are ignored. It is
     * reset to 0 on each record list success, and until playThisDayVideo raises it every
     * non-negative seek is rejected.
     */
    long mSeekMaxTimestamp = 0;
    /**
     * Read from the device ability config on each setup. It chooses which date request XML is
     * built and how the calendar is refreshed.
     */
    private boolean supportFallLocateRec;
    /**
     * Days that have recordings, in milliseconds, accumulated across response pages. Its set is
     * emptied at the start of each loadRecordDate, but the object is kept.
     */
    private ConnectedDays mConnectedDays;
    /**
     * Changed only when the ruler reports that a zoom step actually happened.
     */
    private int zoomButtonPresses = 0;

    /**
     * Packs title, device and start instant into arguments that initData reads back. The device
     * travels as a Serializable, and a start of 0 means the default start.
     */
    public static CardPlaybackFragment1 newInstance(String title, CommonDevice device, long startTime) {
        Bundle args = new Bundle();
        args.putString(args_key_title, title);
        args.putSerializable(args_key_device, device);
        args.putLong(args_key_play_time, startTime);
        CardPlaybackFragment1 fragment = new CardPlaybackFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_card_playback;
    }

    @Override
    public Class<CardPlaybackViewModel> getViewModel() {
        // Also creates the fragment-scoped playback view model. This is the only assignment, so
        // registerViewModelObserver and setUpData dereference it on the assumption that this has
        // already run.
        playbackPlayerViewModel = new ViewModelProvider(this).get(PlaybackPlayerViewModel.class);
        return CardPlaybackViewModel.class;
    }

    /**
     * Restores the arguments and then runs the full setup, which also starts the first record
     * search.
     */
    @Override
    public void initData() {
        Bundle args = getArguments();
        mTitle = args.getString(args_key_title);
        mDevice = (CommonDevice) args.getSerializable(args_key_device);
        mPlayStartTime = args.getLong(args_key_play_time);
        LogUtils.dTag(TAG, "---------------initData-------------");
        setUpData();
    }

    @Override
    public void initListener() {
        // While dragging, only the label follows the cursor. On release the ticker restarts and
        // the player seeks to the new instant.
        mViewBinding.scalableTimeBar.setOnCursorListener(new TimeRulerView.OnCursorListener() {
            @Override
            public void onProgressChanged(long newTimeStamp) {
                mViewBinding.tvPlaybackTime.setText("" + simpleDateFormat.format(newTimeStamp));
            }

            @Override
            public void onDragFinished(long newTimeStamp) {
                startTimerTask(); //继续开启刷新进度条
                timeBarMoveByUser(newTimeStamp);
            }
        });

        mViewBinding.scalableTimeBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before doing anything, so the zoom setup runs once, on the first layout
                // pass.
                mViewBinding.scalableTimeBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Zoom levels need a measured ruler and a real range between its minimum and
                // maximum pixels per millisecond; otherwise zooming is left untouched.
                if (mViewBinding.scalableTimeBar.getWidth() > 0 && mViewBinding.scalableTimeBar.getHeight() > 0
                        && mViewBinding.scalableTimeBar.getMaxMillisecondUnitPixelValue()
                        > mViewBinding.scalableTimeBar.getMinMillisecondUnitPixelValue()) {
                    // TOTAL_ZOOM_STEPS + 1 gives 7 predefined levels. The ruler then starts at the
                    // smallest one.
                    mViewBinding.scalableTimeBar.setupPredefinedZoomLevels(TOTAL_ZOOM_STEPS + 1);
                    mViewBinding.scalableTimeBar.zoomToMinimum();
                }
            }

        });
        mViewBinding.btnZoomOut.setOnClickListener(v -> {
            if (mViewBinding.scalableTimeBar.zoomToNextSmallerStep()) {
                zoomButtonPresses -= 1;
            }
        });
        mViewBinding.btnZoomIn.setOnClickListener(v -> {
            if (mViewBinding.scalableTimeBar.zoomToNextLargerStep()) {
                zoomButtonPresses += 1;
            }
        });

        //拍照
        mViewBinding.btnPortraitShot.setOnClickListener(view -> {
            // Taps are ignored until the player reports the video ready.
            if (!cardPlayerView.isVideoReady()) {
                return;
            }
            // The permission hint dialog is shown before the request and dismissed only once every
            // permission is granted. A denial leaves it to the dialog helper.
            Dialog tips = PermissionMaskUtils.showTips(getActivity(),
                    Permission.WRITE_EXTERNAL_STORAGE,
                    getResources().getString(R.string.storage_premisson));

            XXPermissions.with(getActivity())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {//获取权限成功
                                PermissionMaskUtils.destoryTips(tips);
                                startScreenShot();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                        }
                    });

        });

        //录像
        mViewBinding.btnPortraitRecord.setOnClickListener(view -> {
            if (!cardPlayerView.isVideoReady()) {
                return;
            }
            // The same button toggles recording: starting asks for storage permission first, while
            // stopping does not.
            if (!isRecording) {
                Dialog tips = PermissionMaskUtils.showTips(getActivity(),
                        Permission.WRITE_EXTERNAL_STORAGE,
                        getResources().getString(R.string.storage_premisson));

                XXPermissions.with(getActivity())
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {//获取权限成功
                                    PermissionMaskUtils.destoryTips(tips);
                                    startRecord();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });
            } else {
                stopRecord();
            }

        });

        //静音
        mViewBinding.btnPortraitMute.setOnClickListener(v -> {
            if (!cardPlayerView.isVideoReady()) {
                return;
            }
            // Toggles mute and swaps the icon to show the new state.
            if (cardPlayerView.getPlayer().isMute()) {
                mViewBinding.btnPortraitMute.setImageResource(R.drawable.btn_sound_enable_icon);
                cardPlayerView.getPlayer().mute(false);
            } else {
                mViewBinding.btnPortraitMute.setImageResource(R.drawable.btn_sound_disable_icon);
                cardPlayerView.getPlayer().mute(true);
            }
        });

        mViewBinding.tvRecordDateChoice.setOnClickListener(v -> {
            showRecordDateChoiceDialog();
        });

        //切换播放速度
        RxView.clicks(mViewBinding.btnChangeVideoSpeed)
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        // The throttled click is handled on the UI thread, because both the player
                        // and the views are touched.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Speed changes are accepted while buffering or once ready. The
                                // index wraps, so pressing at 16x (index 4) moves to index 5,
                                // which equals the array length, back to 0 and 1x.
                                if (cardPlayerView.getPlayer().getPlayerState() == LVPlayerState.STATE_BUFFERING
                                        || cardPlayerView.isVideoReady()) {
                                    mPlaySpeedIndex++;
                                    if (mPlaySpeedIndex == mSpeedArray.length) {
                                        mPlaySpeedIndex = 0;
                                    }
                                    int speed = mSpeedArray[mPlaySpeedIndex];
                                    setPlayerSpeed(speed);
                                }
                            }
                        });

                    }
                });
        // Returns to 1x, hides the play-state icon and, through setPlayerSpeed, hides this button
        // and the speed label.
        mViewBinding.btnStopSpeed.setOnClickListener(v -> {
            mPlaySpeedIndex = 0;
            cardPlayerView.getIvPlayState().setVisibility(View.GONE);
            setPlayerSpeed(mSpeedArray[mPlaySpeedIndex]);
        });
        mViewBinding.tvPlaybackTime.setOnClickListener(v -> {
            // Parses the label as HH:mm:ss, the format the timer and the cursor listener write, so
            // "08:15:30" opens the dialog at 8, 15 and 30.
            String[] timeSplit = mViewBinding.tvPlaybackTime.getText().toString().split(":");
            int hour = Integer.parseInt(timeSplit[0]);
            int minute = Integer.parseInt(timeSplit[1]);
            int second = Integer.parseInt(timeSplit[2]);
            new TimeDialog.Builder(getActivity())
                    .setHour(hour)
                    .setMinute(minute)
                    .setSecond(second)
                    .setListener((dialog, hour1, minute1, second1) -> {
                        Calendar calendar = Calendar.getInstance();
                        // The picked clock time is placed on the current play day; Calendar months
                        // are 0-based, hence the minus one.
                        calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay, hour1, minute1, second1);
                        LogUtils.dTag("xtm", "seek by time:" + DateTimeUtil.formatDateTime(calendar.getTimeInMillis()));
                        timeBarMoveByUser(calendar.getTimeInMillis());
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show()
            ;
        });

        mViewBinding.ivLastDay.setOnClickListener(v -> {
            // Calendar.set keeps the current clock time, so the step moves one day from the play
            // date at the present hour and only the date part of the result matters.
            Calendar calendar = Calendar.getInstance();
            calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay);
            long timeInMillis = calendar.getTimeInMillis();
            timeInMillis -= oneDay;
            calendar.setTimeInMillis(timeInMillis);
            showSelectDayRecord(calendar);
        });

        mViewBinding.ivNextDay.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(mPlayYear, mPlayMonth - 1, mPlayDay);
            long timeInMillis = calendar.getTimeInMillis();
            timeInMillis += oneDay;
            calendar.setTimeInMillis(timeInMillis);
            showSelectDayRecord(calendar);
        });
        //点击告警消息跳转
        alarmMsgAdapter.setOnItemClick((view, position, data) -> {
            // An alarm on the play day seeks near it. An alarm on another day first asks whether
            // to switch to that day.
            Calendar alarmCalendar = Calendar.getInstance();
            alarmCalendar.setTimeInMillis(data.getGmtCreate());
            int playYear = alarmCalendar.get(Calendar.YEAR);
            int playMonth = alarmCalendar.get(Calendar.MONTH) + 1;
            int playDay = alarmCalendar.get(Calendar.DAY_OF_MONTH);
            LogUtils.dTag("alarm", "-playYear:" + mPlayYear + ",-playMonth:" + mPlayMonth + ",-playDay:" + mPlayDay);
            LogUtils.dTag("alarm", "playYear:" + playYear + ",playMonth:" + playMonth + ",playDay:" + playDay);
            // Same day: playback starts 5 seconds before the alarm, clamped to midnight. An alarm
            // at 00:00:03 gives 23:59:58 of the previous day, which becomes 00:00:00.
            if (mPlayYear == playYear && mPlayMonth == playMonth && mPlayDay == playDay) {
                long alarmTime = alarmCalendar.getTimeInMillis();//触发告警的时间戳
                long playTime = alarmTime - 5 * 1000;//向前推5秒,如果跨越日需要到当天的0点
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(playTime);
                if (calendar.get(Calendar.YEAR) != playYear || (calendar.get(Calendar.MONTH) + 1) != playMonth || calendar.get(Calendar.DAY_OF_MONTH) != playDay) {
                    calendar.set(playYear, playMonth - 1, playDay, 0, 0, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    playTime = calendar.getTimeInMillis();
                }
                LogUtils.dTag(TAG, "onItemClick alarmTime:" + alarmTime + ",playTime:" + playTime);
                // Clears the user pause so the ticker updates the cursor again after the seek.
                cardPlayerView.setPauseByUser(false);
                timeBarMoveByUser(playTime);
            } else {
                MessageDialog.show((AppCompatActivity) getActivity(),
                        getString(R.string.friendly_tips),
                        getString(R.string.go_this_day_show_alarm_msg,
                                playYear + "", playMonth + "", playDay + ""),
                        getString(R.string.ok), getString(R.string.cancel))
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();
                                // Loads the alarm's day through the same path as a calendar pick.
                                showSelectDayRecord(alarmCalendar);
                                return false;
                            }
                        })
                        .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();
                                return false;
                            }
                        });
            }
        });
    }

    /**
     * Ignores seeks at or past the last recorded instant. Otherwise it resets the speed UI, seeks
     * within the record list and scrolls the alarm list to the alarm nearest the seek time.
     */
    private void timeBarMoveByUser(long seekTime) {
        if (seekTime >= mSeekMaxTimestamp) {
            //超出录像范围不跳转
            return;
        }
        resumePlayerByMoveTimeBar();
        // Both the seek and the alarm scroll happen only when records exist.
        if (recordDataList != null && recordDataList.size() > 0) {
            cardPlayerView.seekTo(recordDataList, seekTime);
            showCurrentAlarmMsgPosition(seekTime);
        }

    }

    private void showToolbarView(boolean isShow) {
    }

    /**
     * Applies a speed and updates the overlay. The label and the stop button are hidden at 1x and
     * shown for any faster speed.
     */
    private void setPlayerSpeed(int speed) {
        LVPlayerCode lvPlayerCode = cardPlayerView.getPlayer().setPlaybackSpeed(speed);
        mViewBinding.tvSpeedTips.setText(String.format(">> %dX", speed));
        speedHandler.removeCallbacksAndMessages(null);
        mViewBinding.tvSpeedTips.setVisibility(View.VISIBLE);
        if (speed == 1) {
            mViewBinding.tvSpeedTips.setVisibility(View.GONE);
            mViewBinding.btnStopSpeed.setVisibility(View.GONE);
        } else {
            mViewBinding.tvSpeedTips.setVisibility(View.VISIBLE);
            mViewBinding.btnStopSpeed.setVisibility(View.VISIBLE);
        }

        // A non-zero player code is treated as failure and its value is put into the toast text.
        if (lvPlayerCode.getValue() != 0) {
            Toast.makeText(getActivity(), getString(R.string.speed_up_failed, lvPlayerCode.getValue() + ""), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void registerViewModelObserver() {
        LogUtils.dTag(TAG, "---------------registerViewModelObserver-------------");
        // Both view models deliver record lists to the same handlers, so the rest of the flow does
        // not depend on which search ran.
        mViewModel.getRecordListSuccess.observe(this, nvrRecordInfo -> handleRecordListSuccess(nvrRecordInfo));
        mViewModel.getRecordListFailed.observe(this, cause -> handleRecordListFailed(cause));

        playbackPlayerViewModel.getRecordListSuccess.observe(this, new Observer<PlayBackRecord>() {
            @Override
            public void onChanged(PlayBackRecord playBackRecord) {
                handleRecordListSuccess(playBackRecord);
            }
        });
        playbackPlayerViewModel.getRecordListFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                handleRecordListFailed(s);
            }
        });
        // NVR and IPC alarm results are drawn by the same method.
        mAlarmMsgFragmentViewModel.getNvrAlarmEventListSuccess.observe(this, dataDTOList -> {
            bindData2TimeBarView(dataDTOList);
        });

        // An updated alarm is matched by creation time and iotId, and its picture URL is copied
        // into the adapter's copy before the whole list is redrawn.
        mAlarmMsgFragmentViewModel.getAlarmEventListUpdateSuccess.observe(this, new Observer<AlarmRspData.DataDTO>() {
            @Override
            public void onChanged(AlarmRspData.DataDTO dataDTO) {
                if (dataDTO != null) {
                    List<AlarmRspData.DataDTO> nvrAlarmList = alarmMsgAdapter.getData();
                    if (nvrAlarmList != null) {
                        for (int i = 0; i < nvrAlarmList.size(); i++) {
                            AlarmRspData.DataDTO nvrAlarmInfo = nvrAlarmList.get(i);
                            long gmtCreate = nvrAlarmInfo.getGmtCreate();
                            String mainIotId = nvrAlarmInfo.getIotId();

                            long updateGmtCreate = dataDTO.getGmtCreate();
                            String updateIotId = dataDTO.getIotId();

                            if (gmtCreate == updateGmtCreate
                                    && updateIotId.equals(mainIotId)) {
                                nvrAlarmInfo.setPicUrl(dataDTO.getPicUrl());
                                alarmMsgAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
        // On failure the empty view appears only when no alarms are shown, so a list that is
        // already displayed stays.
        mAlarmMsgFragmentViewModel.getNvrAlarmEventListFailed.observe(this, s -> {
            ToastUtil.showShort(getString(R.string.alarm_msg_get_failed, s));
            if (alarmMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
        });


        mViewModel.getAlarmEventListSuccess.observe(this, dataDTOList -> {
            bindData2TimeBarView(dataDTOList);
        });
        mViewModel.getAlarmEventListFailed.observe(this, s -> {
            ToastUtil.showShort(getString(R.string.alarm_msg_get_failed, s));
            if (alarmMsgAdapter.getItemCount() == 0) {
                showEmptyView(true);
            }
            // Only the IPC alarm path ends the refresh indicator.
            mViewBinding.refreshLayout.finishRefresh();
        });
    }

    /**
     * Reports the failure and closes the loading dialog; the ruler and the player are left as they
     * were.
     */
    private void handleRecordListFailed(String detailCause) {
        ToastUtil.showShort(getString(R.string.get_playback_list_failed, detailCause));

        if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
        }
    }

    /**
     * Resets the seek limit, empties the ruler and sets it to the day range with the cursor at
     * midnight. When records exist, it then queries alarms and builds segments. recordDataList is
     * assigned before the alarm query, so the later alarm filter sees this day's records.
     */
    private void handleRecordListSuccess(PlayBackRecord playBackRecord) {
        mSeekMaxTimestamp = 0;
        recordDataList = playBackRecord.getData().getRecordList();
        recordDataViewList.clear();
        mViewBinding.scalableTimeBar.setData(recordDataViewList);
        LogUtils.dTag("xiong_sr", "时间轴：" + mStartTime + " to " + mEndTime);
        mViewBinding.scalableTimeBar.setRange(mStartTime, mEndTime);
        mViewBinding.scalableTimeBar.setCursorTimeValue(mStartTime);

        if (recordDataList != null && recordDataList.size() > 0) {
            if (AppUtils.isDebug()) {
                for (int i = 0; i < recordDataList.size(); i++) {
                    PlayBackRecord.DataDTO.RecordListDTO recodRec = recordDataList.get(i);
                    long recordStartTime = recodRec.getBeginTime().intValue() * 1000L;
                    long recordEndTime = recodRec.getEndTime().intValue() * 1000L;
                    String strStart = DateTimeUtil.formatDateTime(recordStartTime);
                    String strEnd = DateTimeUtil.formatDateTime(recordEndTime);
                }
            }
            // Alarm loading starts before the segments are built.
            queryTodayAlarmMsg(mCalenderSelect);
            playThisDayVideo(recordDataList);
        } else {
            ToastUtil.showShort(getString(R.string.palyback_video_empty));
        }

        // The loading dialog is closed on both the empty and the non-empty outcome.
        if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
        }
    }

    /**
     * Runs on first init and again on every channel switch. initRecordTime must come before the
     * player and the timer because it sets the day bounds and creates timerHandler.
     * initPanelDevice must come before the search, which is handed panelDevice.
     */
    private void setUpData() {
        if (!mDevice.isNVR()) {
            mViewBinding.refreshLayout.setEnableRefresh(true);
            mViewBinding.refreshLayout.setEnableLoadMore(false);

            MaterialHeader mMaterialHeader = new MaterialHeader(getActivity());
            mMaterialHeader.setColorSchemeColors(getResources().getColor(R.color.purple_500));
            mViewBinding.refreshLayout.setRefreshHeader(mMaterialHeader);

        } else {
            mViewBinding.refreshLayout.setEnableRefresh(false);
            mViewBinding.refreshLayout.setEnableLoadMore(false);
        }
        mViewBinding.refreshLayout.setEnableRefresh(false);
        // The ability flag is re-read for the current device, which may be a different channel
        // after a switch.
        supportFallLocateRec = AbilityConfig.isSupport(mDevice, "sd_fallocate_rec");
        // Clears the static alarm paging state shared through AlarmMsgFragmentViewModel before any
        // new alarm query.
        resetStaticData();
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormatChoiceDate = new SimpleDateFormat("yyyy/MM/dd");
        // The adapter is reused on a channel switch but emptied.
        if (alarmMsgAdapter == null) {
            alarmMsgAdapter = new AlarmMsgAdapter();
        } else {
            alarmMsgAdapter.setData(new ArrayList<>());
        }
        mViewBinding.lvAlarmList.setAdapter(alarmMsgAdapter);

        mAlarmMsgFragmentViewModel = new ViewModelProvider(this).get(AlarmMsgFragmentViewModel.class);
        mCalenderSelect = Calendar.getInstance();
        // Zero keeps the current date, so the default day is today.
        if (mPlayStartTime != 0) {
            mCalenderSelect.setTimeInMillis(mPlayStartTime);
        }

        initRecordTime(mCalenderSelect);
        AppUtils.keepScreenOn(getActivity(), true);
        initPanelDevice();
        initPlayer();
        mViewBinding.scalableTimeBar.setRange(mStartTime, mEndTime);
        mViewBinding.scalableTimeBar.setCursorTimeValue(mStartTime);
        mViewBinding.tvRecordDateChoice.setText(simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        //离线的非NVR设备提示后显示空视图
        if (!mDevice.isNVR() && mDevice.getStatus() != 1) {
            WaitDialog.show((AppCompatActivity) getActivity(), getString(R.string.offline_tip));
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(() -> {
                TipDialog.dismiss();
                showEmptyView(true);
            }, 1500);
        }
        // The loading dialog stays open until a record list handler closes it.
        if (iosLoadingDialog == null) {
            iosLoadingDialog = new IosLoadingDialog(getActivity());
        }
        if (getActivity() != null && iosLoadingDialog != null) {
            if (!iosLoadingDialog.isShowing()) {
                iosLoadingDialog.show();
            }
        }

        // NVR channels that are not gun-ball and that have a main device id are searched by time
        // range. The end is clipped to now, so today searched at 14:00 ends at 14:00. Every other
        // device is searched by the selected calendar.
        if (mDevice.isNVR() && !mDevice.isGunBall()
                && !TextUtils.isEmpty(mDevice.getMainDeviceIotId())
        ) {
            //查询nvr的回放列表，查询的起始时间为录像的起始时间，结束时间不能大于当前时间
            long nowTimeMillis = Calendar.getInstance().getTimeInMillis();
            long finalTimeStamp = Math.min(mEndTime, nowTimeMillis);
            playbackPlayerViewModel.searchRecord(mDevice.getIotId(), panelDevice, mStartTime, finalTimeStamp);
        } else { //其他设备
            mViewModel.searchRecord(getActivity(), mDevice, mCalenderSelect, panelDevice);
        }
    }

    /**
     * Clears the play-state icon, resumes the view and puts the speed index and speed UI back to
     * normal.
     */
    private void resumePlayerByMoveTimeBar() {
        cardPlayerView.getIvPlayState().setVisibility(View.GONE);
        cardPlayerView.resumePlayerView();
        mPlaySpeedIndex = 0;
        mViewBinding.tvSpeedTips.setVisibility(View.GONE);
        mViewBinding.btnStopSpeed.setVisibility(View.GONE);
    }

    /**
     * Keeps only alarms whose creation time lies inside some record, with bounds inclusive and
     * seconds turned to milliseconds. For a record from 3600 to 7200 s, an alarm at 5,000,000 ms
     * is kept and one at 7,300,000 ms is dropped. Kept alarms fill the list and are appended to
     * the ruler as colored cards over the record segments.
     */
    private void bindData2TimeBarView(AlarmRspData data) {
        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
            //显示告警信息列表
            List<AlarmRspData.DataDTO> d = new ArrayList<>();
            List<AlarmRspData.DataDTO> dataDTOList = data.getData();
            for (int j = 0; j < dataDTOList.size(); j++) {
                AlarmRspData.DataDTO dataDTO = dataDTOList.get(j);
                Long hasRecordStartTime = dataDTO.getGmtCreate();
                boolean inTimestamp = false;

                for (int k = 0; k < recordDataList.size(); k++) {
                    //录像时间段
                    PlayBackRecord.DataDTO.RecordListDTO record = recordDataList.get(k);
                    long startTime = record.getBeginTime() * 1000L;
                    long endTime = record.getEndTime() * 1000L;

                    if (hasRecordStartTime >= startTime && hasRecordStartTime <= endTime) {
                        inTimestamp = true;
                        break;
                    }
                }
                if (inTimestamp) { //告警时间戳落在录像时间段内的添加
                    d.add(dataDTO);
                }
            }

            alarmMsgAdapter.setData(d);
            showEmptyView(false);
            List<CardModel> dataList = new ArrayList<>();
            for (int i = 0; i < d.size(); i++) {
                AlarmRspData.DataDTO nvrAlarmInfo = d.get(i);
                long startTime = nvrAlarmInfo.getGmtCreate();
                // Duration is in seconds, so a 10-second alarm gives a card that ends 10,000 ms
                // after its creation time.
                long endTime = nvrAlarmInfo.getGmtCreate() + nvrAlarmInfo.getDuration() * 1000L;
                CardModel cardModel = new CardModel("", "",
                        startTime, endTime,
                        nvrAlarmInfo.alarmColorId, 0, 0);
                dataList.add(cardModel);
            }

            for (int i = 0; i < dataList.size(); i++) {
                CardModel alarmR = dataList.get(i);
                alarmR.getBackground();

                AlarmMsgFragmentViewModel.format.format(alarmR.getStartTime());
                AlarmMsgFragmentViewModel.format.format(alarmR.getEndTime());
            }
            // moreData adds these cards to the segments already set by playThisDayVideo instead of
            // replacing them.
            mViewBinding.scalableTimeBar.moreData(dataList);
        } else {
            // Null or empty input clears the list and shows the empty view.
            alarmMsgAdapter.setData(new ArrayList<>());
            showEmptyView(true);
        }
    }

    /**
     * Keeps channels whose status is not 0, the status getStatusString labels as not added; the
     * order is preserved.
     */
    private List<CommonDevice> covert(ArrayList<CommonDevice> channelList) {
        ArrayList<CommonDevice> arrayList = new ArrayList<>();
        for (int i = 0; i < channelList.size(); i++) {
            CommonDevice commonDevice = channelList.get(i);
            if (commonDevice.getStatus() != 0) { //只展示已添加的
                arrayList.add(commonDevice);
            }
        }
        return arrayList;
    }

    /**
     * Builds a fresh adapter on each call. Rows show name, channel number, status text and a
     * cached thumbnail, or the default one.
     */
    private void bindData2RvList(RecyclerView rvNvrChannelList) {
        BaseQuickAdapter<CommonDevice, QuickViewHolder> deviceBaseQuickAdapter = new BaseQuickAdapter<CommonDevice, QuickViewHolder>() {
            @Override
            public QuickViewHolder onCreateViewHolder(@NonNull Context context, ViewGroup parent, int viewType) {
                return new QuickViewHolder(R.layout.item_pb_nvr_channel_select, parent);
            }

            @Override
            public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, CommonDevice commonDevice) {
                if (commonDevice == null) {
                    return;
                }
                holder.setText(R.id.tvDeviceState, commonDevice.getNickName() + "-CH" + commonDevice.getChannelNumber() + " " + getStatusString(commonDevice));
                Bitmap mThumbDrawable = VideoThumbCache.getDrawableFromMemCache(commonDevice);
                LogUtils.dTag(TAG, "子设备：" + commonDevice.getIotId());
                if (mThumbDrawable != null) {
                    LogUtils.dTag(TAG, "显示：" + mThumbDrawable);
                    holder.setImageBitmap(R.id.ivShotScreen, mThumbDrawable);
                } else {
                    holder.setImageBitmap(R.id.ivShotScreen, VideoThumbCache.getDefaultDrawableFromMemCache("DEFAULT_LIVE_THUMB_TYPE"));
                }
            }
        };
        rvNvrChannelList.setAdapter(deviceBaseQuickAdapter);
        CommonDevice mainDevice = mDevice.getParentDevice();
        if (mainDevice != null && mainDevice.getChannelList() != null) {
            //显示通道选择界面
            List<CommonDevice> covert = covert(mainDevice.getChannelList());
            deviceBaseQuickAdapter.submitList(covert);
            // Picking a channel hides the list and refuses channels without playback support.
            // Otherwise it becomes the current device, the activity title is updated, and
            // setUpData rebuilds the panel device, the player and the search.
            deviceBaseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                mViewBinding.rvNvrChannelList.setVisibility(View.GONE);
                if (position < covert.size()) {
                    if (!covert.get(position).isPlaybackSupport()) {
                        ToastUtil.showShort(AppUtils.getApp().getString(R.string.no_permission));
                        return;
                    }
                    mDevice = covert.get(position);
                    mTitle = mDevice.getNickName() + "-CH" + mDevice.getChannelNumber();
                    FragmentActivity activity = getActivity();
                    if (activity instanceof PlaybackPlayerActivity2) {
                        PlaybackPlayerActivity2 playbackPlayerActivity2 = (PlaybackPlayerActivity2) activity;
                        playbackPlayerActivity2.refreshTitle(mTitle);
                    }
                    cardPlayerView.stop();
                    // Cleared so the new channel starts at its default position instead of the
                    // instant passed in the arguments.
                    mPlayStartTime = 0;
                    setUpData();
                }
            });
        }
    }

    private void showEmptyView(boolean isShowEmpty) {
        mViewBinding.emptyView.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * In full screen the date row and alarm list are hidden, the control bar turns
     * half-transparent and the BELOW rule is removed, so controls overlay the video. In portrait
     * the controls are anchored below the player.
     */
    private void showPtzView() {
        mViewBinding.scalableTimeBar.invalidate();
        int timeBarWidth = mViewBinding.scalableTimeBar.getLayoutParams().width;
        LogUtils.dTag("ptz", "isFullScreen:" + isFullScreen + ",timeBarWidth:" + timeBarWidth);
        int dateSelectVisible = isFullScreen ? View.GONE : View.VISIBLE;
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mViewBinding.llControlRootView.getLayoutParams();
        LogUtils.dTag("ptz", "当前模式全屏：" + isFullScreen);
        mViewBinding.llPtzRootView.setVisibility(View.VISIBLE);
        mViewBinding.llDateSelect.setVisibility(dateSelectVisible);
        if (isFullScreen) {
            mViewBinding.llAlarmRootView.setVisibility(View.GONE);
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal_alpha_half));
            // An anchor of 0 removes the BELOW rule.
            layoutParams.addRule(RelativeLayout.BELOW, 0);
        } else {
            mViewBinding.llVideoControl.setBackgroundColor(getResources().getColor(R.color.gray_normal));
            mViewBinding.llAlarmRootView.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.BELOW, mViewBinding.textureViewPlayer.getId());
        }
        mViewBinding.llControlRootView.setLayoutParams(layoutParams);
    }

    /**
     * The caller passes the new orientation. It switches the layout, tells the player view and
     * shows the spacer only in full screen.
     */
    public void onMyConfigurationChanged(boolean isFullScreen) {
        LogUtils.dTag("config", "onConfigurationChanged---------" + TAG);
        this.isFullScreen = isFullScreen;
        if (!this.isFullScreen) { //竖屏
            initPortLayoutView();
            cardPlayerView.onScreenChangeFullScreen(false);
            mViewBinding.viewSpace.setVisibility(View.GONE);
        } else { //横屏
            initLandLayoutView();
            cardPlayerView.onScreenChangeFullScreen(true);
            mViewBinding.viewSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases any previous player view before adding a new one, so the container holds only the
     * current player.
     */
    private void initPlayer() {
        initPortLayoutView();
        if (cardPlayerView != null) {
            cardPlayerView.release();
        }
        cardPlayerView = new CardPlayerView(getActivity());
        mViewBinding.textureViewPlayer.removeAllViews();
        mViewBinding.textureViewPlayer.addView(cardPlayerView);
        cardPlayerView.setCurrentDevice(getActivity(), mDevice);
        bindPlayerViewCallbacks();
    }

    /**
     * A tap on the video shows the control panel only in full screen, and toolbar show or hide
     * requests are likewise applied only in full screen.
     */
    private void bindPlayerViewCallbacks() {
        cardPlayerView.setOnClickListener(v -> {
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
            public void clickPlayButton(boolean isPause) {
                // The play button's pause state gates the ticker, and pressing play also clears
                // the user pause so lifecycle resumes work again.
                isTimeBarPause = isPause;
                if (!isPause) {
                    //当点击了播放按钮
                    cardPlayerView.setPauseByUser(false);
                }
            }
        });
    }

    /**
     * Uninitialises any previous panel device and creates one for the current iotId. A failed init
     * only shows a toast.
     */
    private void initPanelDevice() {
        if (panelDevice != null) {
            panelDevice.uninit();
        }
        panelDevice = new PanelDevice(mDevice.getIotId());
        panelDevice.init(getActivity().getApplicationContext(), (success, ext) -> {
            if (!success) {
                ToastUtil.showShort(getString(R.string.tip_get_config_timeout));
            }
        });
    }

    /**
     * Derives the 1-based play date and the day bounds, and creates a fresh timerHandler that
     * startTimerTask and onDestroyView use.
     */
    private void initRecordTime(Calendar calenderSelect) {//yyyy-mm--dd 00:00:00 000
        mPlayYear = calenderSelect.get(Calendar.YEAR);
        mPlayMonth = calenderSelect.get(Calendar.MONTH) + 1;
        mPlayDay = calenderSelect.get(Calendar.DAY_OF_MONTH);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);//24小时*60分钟*60秒
        timerHandler = new Handler();
    }

    /**
     * Portrait sizing: full screen width and a 16:9 height by integer division, so a width of 1080
     * gives 9720 / 16 = 607.
     */
    private void initPortLayoutView() {
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams layoutParams
                = mViewBinding.textureViewPlayer.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        layoutParams.height = ScreenUtils.getScreenWidth(getActivity()) * 9 / 16;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);
        showPtzView();
    }

    /**
     * 横屏UI初始化
     */
    private void initLandLayoutView() {
        // The player fills its parent with no top margin, and the window goes full screen.
        isShowOperationActionBar = false;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams layoutParams
                = mViewBinding.textureViewPlayer.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).width = RelativeLayout.LayoutParams.MATCH_PARENT;
        ((RelativeLayout.LayoutParams) layoutParams).height = RelativeLayout.LayoutParams.MATCH_PARENT;
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
        mViewBinding.textureViewPlayer.setLayoutParams(layoutParams);
        showPtzView();
    }

    //开始录像
    final void startRecord() {
        // Recording starts only if the video directory exists or can be made. Each start picks a
        // new file path, which stopRecord later copies to the album.
        boolean success = FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir());
        if (success) {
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
     * 开始快照
     */
    final void startScreenShot() {
        LogUtils.dTag("shot", "startScreenShot 点击了");
        //创建目录
        if (FileUtils.createOrExistsDir(DCIM_Util.DCIM_PATH_PIC)) {
            // Captures the player view at its current size. The file name is the local time in
            // yyyyMMdd_HHmmss form plus .png.
            Bitmap shotBitmap = new BitmapEngine().lvBitmap(cardPlayerView, cardPlayerView.getWidth(), cardPlayerView.getHeight());
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String date = format.format(new Date());
            String imgName = date + ".png";
            String qrReadlyShotPath = DCIM_Util.DCIM_PATH_PIC + imgName;
            // A null capture stops here, after the path is built but before anything is written.
            if (null == shotBitmap) {
                ToastUtil.showShort(getString(R.string.shot_failed));
                return;
            }
            // The file is saved to the app's picture folder first. Its path is posted on the event
            // bus, and then it is copied to the album; the toast reports whether the album copy
            // succeeded.
            boolean save = BitmapUtils.saveBitmapToFile(shotBitmap, qrReadlyShotPath);
            if (save) {

                //用于回显
                EventBusManager.postScreenshot(qrReadlyShotPath);

                boolean b = SaveUtils.saveImageToAlbumByApp(getContext(), qrReadlyShotPath, imgName);
                ToastUtil.showShort(getString(R.string.save_to_apk_storage,
                        b ? getString(R.string.save_success) : getString(R.string.save_failed)));
            } else {
                ToastUtil.showShort(getString(R.string.image_error));
            }
        } else {
            ToastUtil.showShort(getString(R.string.shot_failed));
        }
    }

    /**
     * Removing everything first means repeated calls never run two ticker chains at once. The
     * first tick comes one second later.
     */
    private void startTimerTask() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRun, TIMER_RATE);
    }

    /**
     * Turns second-based records into millisecond ruler cards and picks the start instant. Records
     * ending before midnight are skipped, and seek and timer state follow from the cards built
     * here.
     */
    private void playThisDayVideo(List<PlayBackRecord.DataDTO.RecordListDTO> recordList) {

        long plasebackDayStartTimestamp = (mStartTime / 1000); //获取当天00:00:00的时间戳

        long currentRecodEndTime = plasebackDayStartTimestamp;

        long hasRecordStartTime = 0L;
        for (int i = 0; i < recordList.size(); i++) {
            PlayBackRecord.DataDTO.RecordListDTO recodRec = recordList.get(i);
            if (recodRec.getEndTime() < plasebackDayStartTimestamp) {
                continue;
            }
            if (i == 0) {
                // Only the first record is clamped. If it begins before midnight its begin time is
                // moved to midnight, and this edits the shared record entry itself.
                if ((recodRec.getBeginTime().intValue() * 1000L) < mStartTime) { //如果第一个录像开始再0点之前，那么设置开始时间为00点
                    recodRec.setBeginTime((int) (mStartTime / 1000));
                }
            }
            if (recodRec.getEndTime() > currentRecodEndTime) {
                currentRecodEndTime = recodRec.getEndTime();
            }
            int colorId = R.color.colorRecordGreen;
            // The color comes from the alarm type's string key, defaulting to the record green
            // when the type is not in the map.
            Integer integer = AlarmMsgUtil.eventIpcColorArrayMap.get(recodRec.alarmType + "");

            if (integer != null) {
                colorId = integer.intValue();
            }
            CardModel cardModel = new CardModel("", "", recodRec.getBeginTime().intValue() * 1000L,
                    recodRec.getEndTime().intValue() * 1000L, colorId, 0, 0);
            String startTime = DateTimeUtil.formatDateTime(cardModel.getStartTime());
            String endTime = DateTimeUtil.formatDateTime(cardModel.getEndTime());
            //相差小于5秒没有间隙
            if (Math.abs(cardModel.getStartTime() - hasRecordStartTime) < 5 * 1000) {
                cardModel.setStartTime(hasRecordStartTime);
            }
            hasRecordStartTime = cardModel.getEndTime();
            recordDataViewList.add(cardModel);

            // Tracks the latest card end, which becomes the seek limit before the last card is
            // shortened.
            if (cardModel.getEndTime() > mSeekMaxTimestamp) {
                mSeekMaxTimestamp = cardModel.getEndTime();
            }
        }

        //最后一个片段的结束时间提前1秒
        if (recordDataViewList != null && recordDataViewList.size() > 0) {
            // The last card is drawn 1 second shorter. mSeekMaxTimestamp keeps the unshortened
            // end.
            CardModel cardModel = recordDataViewList.get(recordDataViewList.size() - 1);
            cardModel.setEndTime(cardModel.getEndTime() - 1000);
        }
        for (int i = 0; i < recordDataViewList.size(); i++) {
            CardModel cm = recordDataViewList.get(i);
            LogUtils.dTag("djw", "视频片段【" + DateTimeUtil.formatDateTime(cm.getStartTime()) + "---" + DateTimeUtil.formatDateTime(cm.getEndTime()));
        }
        if (recordList.size() > 0) {
            mViewBinding.scalableTimeBar.setData(recordDataViewList);
            if (mPlayStartTime == 0) {
                if (DateTimeUtil.isToday(mCalenderSelect)) {
                    //从最后一段录像结束前30分钟开始播放，不早于当天0点
                    int starTimeVideo = (int) (DateTimeUtil.getSecondsAtStartOfDay(mCalenderSelect) / 1000);
                    // Starts 30 minutes (1800 s) before the end of the last record, clamped to
                    // midnight. A last end of 14:00:00 gives 13:30:00, while 00:10:00 clamps to
                    // 00:00:00.
                    int playStartTimeVideo = recordList.get(recordList.size() - 1).getEndTime() - 1800;
                    if (playStartTimeVideo < starTimeVideo) {
                        playStartTimeVideo = starTimeVideo;
                    }
                    playRecord(playStartTimeVideo);
                } else {
                    playRecord(recordList.get(0).getBeginTime());
                }
            } else {
                // playRecord ignores this argument when mPlayStartTime is non-zero, so the
                // requested instant wins.
                playRecord(recordList.get(0).getBeginTime());
            }
        } else {
            ToastUtil.showShort(getString(R.string.playback_is_empty));
        }
    }

    /**
     * The argument is in seconds and is used only when no start instant was requested. The cursor
     * is placed, playback starts over the whole record list and the ticker restarts.
     */
    private void playRecord(int currentPlayRecordStarTime) {
        long timestamp = mPlayStartTime;
        if (timestamp == 0) {
            timestamp = currentPlayRecordStarTime * 1000L;
        }
        LogUtils.dTag("timeBar", "---playRecord----scalableTimeBar.setCurrentTimeInMillisecond:" + DateTimeUtil.formatDateTime(timestamp));
        mViewBinding.scalableTimeBar.setCursorTimeValue(timestamp);
        //回放录像
        cardPlayerView.start(recordDataList, timestamp);
        startTimerTask();
    }

    /**
     * Stops recording and resets the button and the timer view. An empty path is posted on the
     * event bus, and the last started file is copied to the album.
     */
    private void stopRecord() {
        cardPlayerView.getPlayer().stopRecordingContent();
        isRecording = false;
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        mViewBinding.btnPortraitRecord.setImageResource(R.drawable.btn_rec_white);
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        //回显录制文件
        EventBusManager.postScreenshot("");
        if (!TextUtils.isEmpty(recordVideoPath)) {
            SaveUtils.saveVideoToAlbum(getContext(), recordVideoPath);
        }
    }

    /**
     * Runs only for online devices. NVR alarms go through the shared panel device, initialising it
     * on demand, for midnight up to the earlier of day end and now. IPC alarms are loaded for
     * mCalenderSelect.
     */
    private void queryTodayAlarmMsg(Calendar calender) {
        if (mDevice.getStatus() != 1) {
            return;
        }
        int year = calender.get(Calendar.YEAR);
        int month = calender.get(Calendar.MONTH) + 1;
        int day = calender.get(Calendar.DAY_OF_MONTH);
        if (mDevice.isNVR()) {
            // The shared static paging state is cleared before each NVR alarm load.
            resetStaticData();
            PanelDevice mPanelDevice = GlobalVariable.sPanelDeviceMap.get(mDevice.getIotId());
            if (mPanelDevice == null) {
                Toast.makeText(getActivity(), getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
            } else {
                if (mPanelDevice.isInit()) {
                    long nowTimestamp = Calendar.getInstance().getTimeInMillis();
                    long time = DateTimeUtil.getDateTimeMillisNext24Hour(year, month, day);
                    long finalTimeStamp = Math.min(time, nowTimestamp);
                    mAlarmMsgFragmentViewModel.loadNvrWarningMsg(mDevice, mPanelDevice,
                            DateTimeUtil.getDateTimeMillisAt0Hour(year, month, day), finalTimeStamp, 0, -1);
                } else {
                    mPanelDevice.init(getContext(), new IPanelCallback() {
                        @Override
                        public void onComplete(boolean b, Object o) {
                            if (b) {
                                long nowTimestamp = Calendar.getInstance().getTimeInMillis();
                                long time = DateTimeUtil.getDateTimeMillisNext24Hour(year, month, day);
                                long finalTimeStamp = Math.min(time, nowTimestamp);
                                mAlarmMsgFragmentViewModel.loadNvrWarningMsg(mDevice, mPanelDevice,
                                        DateTimeUtil.getDateTimeMillisAt0Hour(year, month, day), finalTimeStamp, 0, -1);
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        } else {
            mViewModel.loadIpcEventMsg(mDevice.getIotId(), mCalenderSelect);
        }

    }

    /**
     * Assumes setUpData has already created panelDevice. It loads the selected month's recorded
     * dates once the panel device is ready.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isHidden = false;
        LogUtils.dTag(TAG, "---------------onViewCreated-------------");
        //加载录像日期
        if (panelDevice.isInit()) {
            loadRecordDate(mCalenderSelect.get(Calendar.YEAR), mCalenderSelect.get(Calendar.MONTH) + 1);
        } else {
            panelDevice.init(getContext(), (success, ext) -> {
                if (success) {
                    loadRecordDate(mCalenderSelect.get(Calendar.YEAR), mCalenderSelect.get(Calendar.MONTH) + 1);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.tip_get_config_timeout), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Requests the days of a month that have recordings. The month's set is cleared first while
     * the ConnectedDays object stays, so an open calendar keeps its reference. The request is sent
     * as a config string for the channel with command 1021.
     */
    private void loadRecordDate(int year, int month) {
        LogUtils.dTag("xtm", "panelDevice is init...supportFallLocateRec=" + supportFallLocateRec);
        if (mConnectedDays != null) {
            mConnectedDays.getDays().clear();
        }
        String reqXml = "";
        if (supportFallLocateRec) {
            reqXml = makeDateReqXml(year, month);
        } else {
            reqXml = new NetSDK_RecordList().makeDateReqXml();
        }
        LogUtils.dTag("xtm", "reqXml:" + reqXml);
        String configString = PrivateProtocolUtil.generateAJNormalConfigString(mDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021, reqXml);

        PrivateProtocolUtil2.p2PSendXml(getContext().getApplicationContext(), "", panelDevice, configString.getBytes(), 1021, (success, o) -> {
            //fragment没有和界面绑定就不回显了，后续的请求也不做了
            if (!isAdded() || getContext() == null) {
                return;
            }
            if (success) {
                RecordDateResponse recordDateResponse = (RecordDateResponse) o;
                if (recordDateResponse == null) {
                    Toast.makeText(getActivity(), getString(R.string.record_date_empty), Toast.LENGTH_SHORT).show();
                    return;
                }

                ArrayList<RecordDateResponse.RecordDate> dateList = recordDateResponse.dateList;

                if (dateList == null || dateList.size() == 0) {
                } else {
                    // Response times are in seconds and are stored as milliseconds. The TreeSet
                    // keeps them ordered and drops duplicates.
                    TreeSet<Long> recDateSet = new TreeSet<>();
                    for (int i = 0; i < dateList.size(); i++) {
                        String dateStr = dateList.get(i).dateStr;
                        recDateSet.add(dateList.get(i).utcTime * 1000L);
                    }
                    if (mConnectedDays == null) {
                        int syncColor = getResources().getColor(R.color.rec_date_color);
                        // The first response creates the ConnectedDays with one record-date color;
                        // later responses add to its set.
                        mConnectedDays = new ConnectedDays(recDateSet, syncColor, syncColor, syncColor);
                    } else {
                        mConnectedDays.getDays().addAll(recDateSet);
                    }
                }

                if (supportFallLocateRec) {
                    refreshCalendarView();
                }

                //nvr需要多次获取录像时间
                if (mDevice.isNVR() || !supportFallLocateRec) {
                    int pageTotal = recordDateResponse.pageTotal;
                    int page = recordDateResponse.page;
                    LogUtils.dTag("xtm", "NVR loadRecordDate page=" + page + ", pageTotal=" + pageTotal);
                    refreshCalendarView();
                    if (pageTotal > 0) {
                        int nextPage = page + 1;
                        if (nextPage < pageTotal) {
                            loadRecordDatePage(year, month, nextPage, pageTotal);
                        }
                    }
                }
            }
        });
    }

    /**
     * One step of the page chain. Each successful response requests the next page, and a failed
     * response refreshes the calendar and ends the chain.
     */
    private void loadRecordDatePage(int year, int month, int page, int pageTotal) {
        LogUtils.dTag("xtm", "loadRecordDatePage year=" + year + ", month=" + month + ", page=" + page + ", pageTotal=" + pageTotal);
        String reqXml = makeDateReqXml(year, month, page);
        String configString = PrivateProtocolUtil.generateAJNormalConfigString(mDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021, reqXml);

        PrivateProtocolUtil2.p2PSendXml(getContext().getApplicationContext(), "", panelDevice, configString.getBytes(), 1021, (success, o) -> {
            //fragment没有和界面绑定就不回显了，后续的请求也不做了
            if (!isAdded() || getContext() == null) {
                return;
            }
            if (success) {
                RecordDateResponse recordDateResponse = (RecordDateResponse) o;
                if (recordDateResponse != null) {
                    ArrayList<RecordDateResponse.RecordDate> dateList = recordDateResponse.dateList;
                    if (dateList != null && dateList.size() > 0) {
                        TreeSet<Long> recDateSet = new TreeSet<>();
                        for (int i = 0; i < recordDateResponse.dateList.size(); i++) {
                            String dateStr = recordDateResponse.dateList.get(i).dateStr;
                            recDateSet.add(recordDateResponse.dateList.get(i).utcTime * 1000L);
                        }
                        // Days are added only if the first page already created the ConnectedDays.
                        if (mConnectedDays != null) {
                            mConnectedDays.getDays().addAll(recDateSet);
                        }
                    }
                }
                refreshCalendarView();
                int nextPage = page + 1;
                if (nextPage < pageTotal) {
                    loadRecordDatePage(year, month, nextPage, pageTotal);
                } else {
                    LogUtils.dTag("xtm", "NVR loadRecordDate all pages done, total days=" + (mConnectedDays != null ? mConnectedDays.getDays().size() : 0));
                    refreshCalendarView();
                }
            } else {
                refreshCalendarView();
            }
        });
    }

    /**
     * Does nothing unless the date dialog has been opened. Clearing before adding keeps a day from
     * being marked twice.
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
     * Inflates a new calendar each time and keeps it in calenderView so later date responses can
     * refresh it. The current day is preselected.
     */
    private void showRecordDateChoiceDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_date_layout, null, false);
        calenderView = view.findViewById(R.id.calendar_view);
        calenderView.setCalendarOrientation(RecyclerView.HORIZONTAL);
        calenderView.clearConnectedDays();
        if (mConnectedDays != null) {
            calenderView.addConnectedDays(mConnectedDays);
        }
        Day day = new Day(mCalenderSelect);
        calenderView.getSelectionManager().toggleDay(day); //控制默认选中

        MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.date_select), null,
                        getString(R.string.ok), getString(R.string.cancel))
                .setCustomView(view)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The first selected date is compared with each recorded day by local
                        // year, month and day. The day is loaded either way, with a toast when it
                        // has no recording.
                        List<Calendar> days = calenderView.getSelectedDates();
                        Calendar calendar = days.get(0);
                        boolean hasRec = false;
                        if (mConnectedDays != null) {
                            Set<Long> navTes = mConnectedDays.getDays();
                            Iterator<Long> iterator = navTes.iterator();

                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH);
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            while (iterator.hasNext()) {
                                Long recordDate = iterator.next();
                                Calendar calendarTimestamp = Calendar.getInstance();
                                calendarTimestamp.setTimeInMillis(recordDate);
                                int recordYear = calendarTimestamp.get(Calendar.YEAR);
                                int recordMonth = calendarTimestamp.get(Calendar.MONTH);
                                int recordDay = calendarTimestamp.get(Calendar.DAY_OF_MONTH);
                                if (recordYear == year && recordMonth == month && recordDay == day) {
                                    hasRec = true;
                                }
                            }

                        } else {
                            Calendar selectDate = days.get(0);
                            int year = selectDate.get(Calendar.YEAR);
                            int month = selectDate.get(Calendar.MONTH);
                            int day = selectDate.get(Calendar.DAY_OF_MONTH);
                        }
                        showSelectDayRecord(calendar);
                        if (!hasRec) {
                            ToastUtil.showShort(getResources().getString(R.string.no_video_stream));
                        }

                        return false;
                    }
                });
        // Month names are split on '-' and the first two parts parsed as year and month, so the
        // calendar's month name must have that form.
        calenderView.setOnMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void onMonthChanged(Month month) {
                if (supportFallLocateRec || mDevice.isNVR()) {
                    String[] s = month.getMonthName().split("-");
                    loadRecordDate(Integer.parseInt(s[0]), Integer.parseInt(s[1]));
                }
            }
        });
    }

    /**
     * Builds a REQUEST_PARAM element whose attributes carry search mode, start, end and page. It
     * is serialised with the gb2312 encoding property and no XML declaration, and any exception
     * yields an empty string.
     */
    public String makeDateReqXml(int year, int month, int page) {

        // Zero-padded yyyyMMdd strings are built from the year, the month and day 15; month 3, for
        // example, is written as 03.
        String strStartTime = String.format("%04d%02d%02d 00:00:00", year, month, 15);
        String strEndTime = String.format("%04d%02d%02d 23:59:59", year, month, 15);


        try {

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();
            Element root = document.createElement("REQUEST_PARAM");
            document.appendChild(root);

            root.setAttribute("SearchMode", "10");
            root.setAttribute("StartTime", strStartTime);
            root.setAttribute("EndTime", strEndTime);
            root.setAttribute("Page", String.valueOf(page));

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty("encoding", "gb2312");
            transformer.setOutputProperty("omit-xml-declaration", "yes");

            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            transformer.transform(new DOMSource(document), new StreamResult(printWriter));

            String reqXml = stringWriter.toString();

            return reqXml;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * The first, page 0 request.
     */
    public String makeDateReqXml(int year, int month) {
        return makeDateReqXml(year, month, 0);
    }

    /**
     * These fields are static on AlarmMsgFragmentViewModel, so clearing them affects every user of
     * that class.
     */
    private void resetStaticData() {
        AlarmMsgFragmentViewModel.nvrAlarmDataSet.clear();
        AlarmMsgFragmentViewModel.requestTimes = 0;
        AlarmMsgFragmentViewModel.requestPageNo = 0;
    }

    /**
     * Central day switch. It clears the requested start, recomputes the bounds and label, stops
     * the player to force a replay and shows a black frame while it is stopped. It then empties
     * the alarm list and ruler and re-runs the record and alarm queries.
     */
    private void showSelectDayRecord(Calendar calendar) {
        com.blankj.utilcode.util.LogUtils.dTag(TAG, "showSelectDayRecord:" + DateTimeUtil.formatDateTime(calendar.getTimeInMillis()));
        mCalenderSelect = calendar;
        mPlayStartTime = 0;
        mPlayYear = mCalenderSelect.get(Calendar.YEAR);
        mPlayMonth = mCalenderSelect.get(Calendar.MONTH) + 1;
        mPlayDay = mCalenderSelect.get(Calendar.DAY_OF_MONTH);
        mStartTime = DateTimeUtil.getDateTimeMillisAt0Hour(mPlayYear, mPlayMonth, mPlayDay);
        mEndTime = DateTimeUtil.getDateTimeMillisNext24Hour(mPlayYear, mPlayMonth, mPlayDay);//24小时*60分钟*60秒
        mViewBinding.tvRecordDateChoice.setText("" + simpleDateFormatChoiceDate.format(new Date(mEndTime)));
        cardPlayerView.getPlayer().stop(); //强制重播
        if (iosLoadingDialog != null && !iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
        if (cardPlayerView.getPlayer() != null) {
            cardPlayerView.getPlayer().setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK);
        }
        alarmMsgAdapter.setData(new ArrayList<>());

        recordDataViewList.clear();
        mViewBinding.scalableTimeBar.setData(recordDataViewList);

        // Same device branching as setUpData except that the main device id is not checked here.
        if (mDevice.isNVR() && !mDevice.isGunBall()) {
            long nowTimeMillis = Calendar.getInstance().getTimeInMillis();
            //结束时间取当天结束与当前时间中较早的一个
            long finalTimeStamp = Math.min(mEndTime, nowTimeMillis);
            playbackPlayerViewModel.searchRecord(mDevice.getIotId(), panelDevice, mStartTime, finalTimeStamp);
        } else {
            mViewModel.searchRecord(getActivity(), mDevice, mCalenderSelect, panelDevice);
        }
        //告警列表
        queryTodayAlarmMsg(mCalenderSelect);
    }

    /**
     * Linear scan for the alarm closest to the seek time, where a tie keeps the earlier index.
     * With alarms at 10:00 and 10:05 and a seek to 10:03, the differences are 3 and 2 minutes, so
     * index 1 is chosen.
     */
    private void showCurrentAlarmMsgPosition(long seekTimestamp) {
        int scrollIndex = -1;
        if (alarmMsgAdapter != null) {
            List<AlarmRspData.DataDTO> list = alarmMsgAdapter.getData();

            if (list != null && list.size() > 0) {
                int minIndex = 0;
                long minTimeDiff = Math.abs(list.get(0).getGmtCreate() - seekTimestamp);

                for (int j = 1; j < list.size(); j++) {
                    long gmtCreate = list.get(j).getGmtCreate();
                    long timeDiff = Math.abs(gmtCreate - seekTimestamp);
                    if (timeDiff < minTimeDiff) {
                        minTimeDiff = timeDiff;
                        minIndex = j;
                    }
                }
                scrollIndex = minIndex;
            }
        }


        if (scrollIndex == -1) {
            return;
        }
        mViewBinding.lvAlarmList.scrollToPosition(scrollIndex);
    }

    /**
     * Without playback support the text is always "no permission". Otherwise status 0 means not
     * added, 1 means online and any other value means offline.
     */
    public String getStatusString(CommonDevice commonDevice) {
        String text;
        int mDeviceStatus = commonDevice.getStatus();
        if (commonDevice.isPlaybackSupport()) {

            if (mDeviceStatus == 0) {
                text = AppUtils.getApp().getString(R.string.no_device_add);
            } else if (mDeviceStatus == 1) {
                text = AppUtils.getApp().getString(R.string.lan_dev_online);
            } else {
                text = AppUtils.getApp().getString(R.string.lan_dev_offline);
            }
        } else {
            text = AppUtils.getApp().getString(R.string.no_permission);
        }
        return text;
    }

    /**
     * Toggles the channel list and rebinds its adapter.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.dTag(TAG, "---------onHiddenChanged:" + hidden);
        // Pausing on hide and resuming on show is skipped when the user paused, and showing also
        // reclaims audio focus if it was lost.
        isHidden = hidden;
        if (hidden) {
            cardPlayerView.pause();
        } else {
            if (!cardPlayerView.isPauseByUser()) {
                cardPlayerView.getIvPlayState().setVisibility(View.GONE);
                cardPlayerView.resume();
                if (!cardPlayerView.getPlayer().isAudioFocus()) {
                    cardPlayerView.getPlayer().audioFocus();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes only when visible, ready and not paused by the user, reclaiming audio focus as
        // onHiddenChanged does.
        if (!isHidden) {
            if (!cardPlayerView.isPauseByUser() && cardPlayerView.isVideoReady()) {
                cardPlayerView.getIvPlayState().setVisibility(View.GONE);
                cardPlayerView.resume();
                if (!cardPlayerView.getPlayer().isAudioFocus()) {
                    cardPlayerView.getPlayer().audioFocus();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses only a ready player.
        if (cardPlayerView.isVideoReady()) {
            cardPlayerView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.dTag(TAG, "---------------onDestroyView-------------");
        // Any recording is stopped before the player is released, because stopRecord still uses
        // the player and copies the file to the album. Handlers and the panel device are torn down
        // afterwards.
        cardPlayerView.stop();
        if (isRecording) {
            stopRecord();
        }
        cardPlayerView.release();
        timerHandler.removeCallbacksAndMessages(null);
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
}
