/*
 * Plays back recordings stored on a LAN device for one chosen day, with a zoomable video view, a
 * scalable time bar and controls for snapshots, recording, sound, date choice and pause.
 * _StartPlay posts event 4112, whose handler asks the device for the day's record list; replies
 * arrive as event 12289 and become time-bar segments, and event 4113 then starts the replay from
 * local midnight. Decoded frames and PCM come back through the SJPlayController data callbacks.
 * Background tasks report only by posting EventBus messages, which Event handles on the main
 * thread. The single PlayChannel mPlayChn holds the playback state that every handler reads and
 * changes.
 */
package com.bravavio.ac18pro.module.lan_playback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.NetAPI;
import com.bravavio.ac18pro.databinding.ActivityLanPlaybackBinding;
import com.bravavio.ac18pro.module.lan_device.audio.AudioBuffer;
import com.bravavio.ac18pro.module.lan_device.audio.AudioPlayMng;
import com.bravavio.ac18pro.module.lan_device.bean.Device;
import com.bravavio.ac18pro.module.lan_device.bean.LanDevice;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.lan_live_player.util.ADecoderParam;
import com.bravavio.ac18pro.module.lan_live_player.util.RecordTimeoutCheckRunnable;
import com.bravavio.ac18pro.util.DensityUtils;
import com.bravavio.ac18pro.util.SystemInfoUtil;
import com.bravavio.ac18pro.util.device.LanSettingCtrl;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.device.callback.SettingChangeListener;
import com.bravavio.ac18pro.util.time_bar.RecordDataExistTimeSegment;
import com.bravavio.ac18pro.util.time_bar.ScalableTimebarView;
import com.bravavio.ac18pro.view.ToggleViewOutBound;
import com.bravavio.ac18pro.view.button.ImgButton;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.record.RecordIndicator;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.libemp4.Emp4Muxer;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleDimen;
import com.sjplaycontroller.SJPlayController;

import ipc.android.sdk.com.NetSDK_RecordList;
import ipc.android.sdk.impl.FunclibAgent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

/**
 * Implements DataCBListener so that onStart can register it for decoded PCM and YUV callbacks, and
 * OnClickListener for the toolbar and control buttons that onCreate wires to it.
 */
public class LanPlaybackActivity extends BaseActivity implements SJPlayController.DataCBListener, View.OnClickListener {
    private static final String TAG = "LanPlaybackActivity";
    public static final String intent_key = "intent_key_device";
    public static final String ARG_PLAY_UID = "ARG_PLAY_UID";
    /**
     * Folder for snapshots (.jpg) and recordings (.mp4), each named by the current time in
     * milliseconds; it is built once, when the class loads.
     */
    public static final String DCIM_VIDEO = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM
            + "/" + NetAPI.FLAVOR_flavor_customized;
    /**
     * Thumbnails are written here under the same base name as the snapshot or recording they
     * belong to.
     */
    public static final String DCIM_VIDEO_THUMB = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM
            + "/" + NetAPI.FLAVOR_flavor_customized + "/thumb";
    RelativeLayout rootView;
    ConstraintLayout play_win;
    RelativeLayout toolbar_normal;
    LinearLayout timebar_layout;
    ScalableTimebarView mScalableTimebarView;
    /**
     * Set before each record-list request and dismissed by the 4113 handler, or at once when the
     * request call fails.
     */
    DialogFragment wait_rec_list_dialog = null;
    /**
     * Created in onStart and interrupted in onStop; every 500 ms it refreshes the recording-time
     * label.
     */
    Thread mUpdateTimeThread = null;
    /**
     * Runs a RecordTimeoutCheckRunnable while a clip is being recorded; closeRecording interrupts
     * it and clears this field.
     */
    Thread mRecordTimeCheckThread = null;
    long mStartPlayTime = 0;
    /**
     * Formats elapsed recording milliseconds. onCreate sets its zone to GMT, so an elapsed 65,000
     * ms shows as 00:01:05 and is not moved by the local offset.
     */
    SimpleDateFormat format0 = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The only play channel; the event handler, the callbacks, the buttons and the time-bar
     * listeners all share its state.
     */
    PlayChannel mPlayChn;
    ZoomableTextureView render_view0;
    RelativeLayout player_channel_win0;
    LinearLayout portrait_realplay_ctrl;
    LinearLayout portrait_split_1;
    ImgButton portrait_ctrl_btn0;
    ImgButton portrait_ctrl_btn1;
    ImgButton portrait_ctrl_btn2;
    ImgButton portrait_ctrl_btn3;
    ImgButton portrait_ctrl_btn4;
    TextView tv_play_time_show;
    TextView tv_time_show;
    RelativeLayout realplay_padding_area;
    TextView toolbar_title;
    TextView icon_realplay;
    RelativeLayout fullscreen_toolbar;
    Button main_toolbar_iv_left;
    Button main_toolbar_iv_right;
    Button fullscreen_back;
    Button fullscreen_minimize;
    /**
     * The zoom buttons are hidden in fullscreen and shown again in portrait by
     * switchScreenOrientation.
     */
    LinearLayout timebar_zoom_layout, btn_zoom_out, btn_zoom_in;
    public ActivityLanPlaybackBinding mViewBinding;
    private LanSettingCtrl mSettingCtrl;
    /**
     * Copies the binding's views into fields. onCreate must call it right after setContentView,
     * before any field below is touched.
     */
    private void bindView() {
        rootView = mViewBinding.rootView;
        toolbar_normal = mViewBinding.toolbarNormal;
        main_toolbar_iv_left = mViewBinding.mainToolbarIvLeft;
        main_toolbar_iv_right = mViewBinding.mainToolbarIvRight;
        toolbar_title = mViewBinding.toolbarTitle;
        realplay_padding_area = mViewBinding.idRealplayPaddingArea;
        icon_realplay = mViewBinding.iconRealplay;
        tv_play_time_show = mViewBinding.idPlayTimeShow;
        tv_time_show = mViewBinding.idTimeShow;
        play_win = mViewBinding.idPlayWin;
        portrait_realplay_ctrl = mViewBinding.idPortraitRealplayCtrl;
        portrait_split_1 = mViewBinding.idPortraitSplit1;
        portrait_ctrl_btn0 = mViewBinding.idPortraitCtrlBtn0;
        portrait_ctrl_btn1 = mViewBinding.idPortraitCtrlBtn1;
        portrait_ctrl_btn2 = mViewBinding.idPortraitCtrlBtn2;
        portrait_ctrl_btn3 = mViewBinding.idPortraitCtrlBtn3;
        render_view0 = mViewBinding.renderView0;
        player_channel_win0 = mViewBinding.playerChannelWinLayout0;
        layout_bufferingTip = mViewBinding.layoutBufferingTip;
        RecordIndicator0 = mViewBinding.RecordIndicator0;
        fullscreen_toolbar = mViewBinding.fullscreenToolbar;
        fullscreen_back = mViewBinding.fullscreenBack;
        fullscreen_minimize = mViewBinding.fullscreenMinimize;
        mScalableTimebarView = mViewBinding.idTimebar;
        timebar_layout = mViewBinding.timebarLayout;
        timebar_zoom_layout = mViewBinding.idTimebarZoomLayout;
        btn_zoom_in = mViewBinding.btnZoomIn;
        btn_zoom_out = mViewBinding.btnZoomOut;
        portrait_ctrl_btn4 = mViewBinding.idPortraitCtrlBtn4;
    }

    /**
     * Icon font for the toolbar buttons, whose text is set to icon glyphs taken from string
     * resources.
     */
    Typeface mIconfont;
    LinearLayout layout_bufferingTip;
    RecordIndicator RecordIndicator0;

    /**
     * Absolute time in ms where the user last released the time bar; pause and resume send it to
     * the device. It stays 0 until the first drag.
     */
    private long moveCurrentTime;

    /**
     * Days that have recordings, highlighted in the date picker. Each 4112 request sets it to
     * null; mode-10 replies and the date dialog rebuild it.
     */
    ConnectedDays mConnectedDays;
    /**
     * True while the activity is laid out for landscape; switchScreenOrientation keeps it in step
     * with the orientation.
     */
    boolean isInFullScreen = false;
    /**
     * True while the fullscreen time bar slides in or out; during that time the back key does
     * nothing.
     */
    boolean onViewAnimate = false;
    /**
     * Whether the fullscreen toolbar and time bar are currently shown; each tap on the video flips
     * it.
     */
    boolean isFullScreenCtrlShow = true;
    /**
     * Segments of the selected day in ms. 12289 replies fill it, 4113 hands it to the time bar,
     * and each new request clears it.
     */
    List<RecordDataExistTimeSegment> recordDataList = new ArrayList<>();
    int mTotalSearchCnt = 0;
    /**
     * System UI flags saved before entering fullscreen and put back on return to portrait.
     */
    int mUserVisibility;
    String mUid;
    /**
     * Selected day. The month is 1-based (1..12), so each Calendar call subtracts 1 and each read
     * adds 1.
     */
    int mPlayYear = 0;
    int mPlayMonth = 0;
    int mPlayDay = 0;
    /**
     * Derived spans: one hour is 3,600,000 ms and one day is 86,400,000 ms.
     */
    public static long ONE_MINUTE_IN_MS = 60L * 1000;
    public static long ONE_HOUR_IN_MS = ONE_MINUTE_IN_MS * 60;
    public static long ONE_DAY_IN_MS = ONE_HOUR_IN_MS * 24;
    /**
     * 600 seconds. It is passed to the muxer as-is and, times 1000 (600,000 ms), to the recording
     * timeout check.
     */
    public static final int MAX_RECORD_DURATION_IN_SEC = 10 * 60; //指定录像最大保存时长


    /**
     * Returns local midnight in ms for a date with a 1-based month; month 3 sets Calendar.MONTH to
     * 2. Every time field, milliseconds included, is set explicitly, so nothing of the current
     * time carries over. The result depends on the device's default time zone.
     */
    public static long getTimesMorning(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, day);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Draws a white rounded rectangle with a 1 px gray border. The layer is inset by half the
     * corner radius on every side, so a radius of 20 px gives a 10 px inset.
     */
    private static void applyDialogBackground(AppCompatActivity context, View view) {
        int radius = CircleDimen.DIALOG_RADIUS;
        GradientDrawable dialogBg = new GradientDrawable();
        dialogBg.setColor(Color.WHITE);
        dialogBg.setCornerRadius(radius);
        int borderWidth = 1;
        dialogBg.setStroke(borderWidth, context.getResources().getColor(R.color.gray_9));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{dialogBg});
        int layerInset = radius / 2;
        layerDrawable.setLayerInset(0, layerInset, layerInset, layerInset, layerInset);
        view.setBackground(layerDrawable);
    }

    /**
     * The device travels as a Serializable extra under intent_key; onCreate reads its sn_str as
     * mUid.
     */
    public static void startActivity(Context context, LanDevice device) {
        Intent intent = new Intent(context, LanPlaybackActivity.class);
        intent.putExtra(intent_key, device);
        context.startActivity(intent);
    }

    /**
     * Handles every EventBus message on the main thread, so background tasks change UI and channel
     * state only through here. onCreate registers the activity and onDestroy unregisters it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMsg msg) {
        switch (msg._msg_type) {
            // Posted by WaitStreamTask. Body 0 (task started) shows the buffering tip, 1 (task
            // cancelled, stream arrived or play stopped) hides it, and -1 (time ran out) hides it
            // and stops play.
            case 4100:
                int msg_body = (int) msg._msg_body;
                if (msg_body == 1) {
                    mPlayChn.mBufferingTipLayout.setVisibility(View.GONE);

                } else if (msg_body == -1) {
                    mPlayChn.mBufferingTipLayout.setVisibility(View.GONE);
                    _StopPlay(mPlayChn);
                } else if (msg_body == 0) {
                    mPlayChn.mBufferingTipLayout.setVisibility(View.VISIBLE);
                }
                updateCtrlBtnState();
                break;
            // Posted by _StartPlay. It clears the seek bounds and segments, then sends command
            // 1021 with the request XML for the selected day's midnight; the reply comes back
            // later as message 12289.
            case 4112: {
                mConnectedDays = null;
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                // Both bounds restart at 0, so until a reply raises mSeekMaxTimestamp every
                // time-bar drag is ignored.
                mSeekMinTimestamp = 0;
                mSeekMaxTimestamp = 0;
                recordDataList.clear();
                cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, mPlayYear);
                cal.set(Calendar.MONTH, mPlayMonth - 1);
                cal.set(Calendar.DATE, mPlayDay);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                long timestamp = cal.getTimeInMillis();
                NetSDK_RecordList rec_list = new NetSDK_RecordList();
                String cmd_params = rec_list.makeDistributeReqXml(timestamp, Locale.getDefault());

                int ret = FunclibAgent.getInstance().SystemControl(
                        mPlayChn.lUserHandle,
                        1021,
                        cmd_params
                );

                // A non-zero return means no reply will come to dismiss the wait dialog, so it is
                // dismissed here.
                if (ret != 0) {
                    hideGetRecListDialog(wait_rec_list_dialog);
                }
            }
            break;
            // Posted after a mode-1 reply has been parsed. With no segments the user gets an info
            // dialog and nothing is replayed. Otherwise a 10-second WaitStreamTask starts and the
            // replay begins at the day's midnight.
            case 4113: {
                hideGetRecListDialog(wait_rec_list_dialog);
                mScalableTimebarView.setRecordDataExistTimeClipsList(recordDataList);
                if (recordDataList.size() == 0) {
                    TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.tip_record_not_found));
                    return;
                }
                mPlayChn.mWaitStreamTask = new WaitStreamTask(mPlayChn);
                mPlayChn.mWaitStreamTask.execute(10);

                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, mPlayYear);
                cal.set(Calendar.MONTH, mPlayMonth - 1);
                cal.set(Calendar.DATE, mPlayDay);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                long timestamp = 0;
                // MILLISECOND is not reset on this Calendar, so the value carries the current
                // millisecond; the integer division by 1000 drops it, leaving whole seconds for
                // startReplay.
                timestamp = cal.getTimeInMillis();
                timestamp /= 1000;

                LanDeviceManager.getInstance().startReplay(mUid, mPlayChn, timestamp);
            }
            break;
            // The body is an offset in ms from the selected day's midnight. While a seek is
            // pending it goes to the seek task, which checks whether the stream has reached the
            // target; otherwise it moves the cursor, so 3,600,000 puts it at 01:00.
            case 4114: {
                int currTimestamp = (int) msg._msg_body;
                if (mTimeBarSeekTask != null) {
                    mTimeBarSeekTask.setCurrTimestamp(currTimestamp);
                } else {
                    long mSeekBaseTimestamp = getTimesMorning(mPlayYear, mPlayMonth, mPlayDay);
                    mScalableTimebarView.setCurrentTimeInMillisecond(mSeekBaseTimestamp + currTimestamp);
                }
            }
            break;
            // Posted when TimeBarSeekTask finishes or is cancelled. It re-enables the bar and
            // drops the task; if the field is already null, the exception is caught and printed,
            // and the bar is still enabled.
            case 4115:
                mScalableTimebarView.setEnabled(true);
                try {
                    mTimeBarSeekTask.cancel(true);
                    mTimeBarSeekTask = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Replies to settings exchanges. Replies for other user handles are ignored. For
            // command 1021, search mode 1 lists the day's segments and mode 10 lists the days that
            // have recordings.
            case 12289:
                EventMsg.LanSettingExchangeResult result = (EventMsg.LanSettingExchangeResult) msg._msg_body;

                if (result.lUser != mPlayChn.lUserHandle) {
                    return;
                }
                if (result.cmd == 1021) {
                    NetSDK_RecordList rec_list = NetSDK_RecordList.fromXML(result.response);
                    // Each record gives start and end as minutes from midnight, split into hour
                    // and minute: 605 becomes 10:05. An end of 1440 sets HOUR_OF_DAY to 24, which
                    // the lenient Calendar turns into the next midnight.
                    if (rec_list.searchMode == 1) {
                        for (NetSDK_RecordList.Record r :
                                rec_list.getRecordList()) {
                            int recType = r.recType;
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.YEAR, mPlayYear);
                            cal.set(Calendar.MONTH, mPlayMonth - 1);
                            cal.set(Calendar.DATE, mPlayDay);
                            cal.set(Calendar.HOUR_OF_DAY, r.startMinute / 60);
                            cal.set(Calendar.MINUTE, r.startMinute % 60);
                            cal.set(Calendar.SECOND, 0);
                            long startTime = cal.getTimeInMillis();

                            if (startTime < mSeekMinTimestamp) {
                                mSeekMinTimestamp = startTime;
                            }
                            cal.set(Calendar.YEAR, mPlayYear);
                            cal.set(Calendar.MONTH, mPlayMonth - 1);
                            cal.set(Calendar.DATE, mPlayDay);
                            cal.set(Calendar.HOUR_OF_DAY, r.endMinute / 60);
                            cal.set(Calendar.MINUTE, r.endMinute % 60);
                            cal.set(Calendar.SECOND, 0);
                            long endTime = cal.getTimeInMillis();

                            // mSeekMaxTimestamp ends as the latest segment end of the day;
                            // OnBarMoveFinish rejects drags at or past it.
                            if (endTime > mSeekMaxTimestamp) {
                                mSeekMaxTimestamp = endTime;
                            }
                            RecordDataExistTimeSegment mRecSeg = new RecordDataExistTimeSegment(startTime, endTime);
                            // recType 0 is drawn red on the time bar and every other type green.
                            if (r.recType == 0) {
                                mRecSeg.setColor(getResources().getColor(R.color.colorRecordRed));
                            } else {
                                mRecSeg.setColor(getResources().getColor(R.color.colorRecordGreen));
                            }
                            recordDataList.add(mRecSeg);
                        }
                        // Posting 4113 hands control to the replay start once this reply's
                        // segments are in recordDataList.
                        EventBus.getDefault().post(EventMsg.NewMsg(4113, 1));
                    } else if (rec_list.searchMode == 10) {
                        Set<Long> dayList = new TreeSet<>();
                        for (NetSDK_RecordList.RecDate day :
                                rec_list.getDateList()) {
                            // UtcTime is a long count of seconds, so the millisecond value
                            // cannot overflow int. For example,
                            // 1,700,000,000 becomes 1,700,000,000,000.
                            long time = day.UtcTime * 1000;
                            dayList.add(time);
                        }
                        // saveDays keeps the days across requests, because each 4112 sets
                        // mConnectedDays to null; the date dialog merges them back in.
                        saveDays.addAll(dayList);
                        // The first mode-10 reply creates the highlight set; later replies add to
                        // it, and the TreeSet ignores days already present.
                        if (mConnectedDays == null) {
                            int connectedDaysColor = getResources().getColor(R.color.rec_date_color);
                            mConnectedDays = new ConnectedDays(dayList, connectedDaysColor, connectedDaysColor, connectedDaysColor);
                        } else {
                            mConnectedDays.getDays().addAll(dayList);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnPcmDataCB(int chn, int bit_per_sample, byte[] pcmbuf, int size, int sample_rate, int channel_num, int timestamp) {
        if (mPlayChn.isAudioPlay) {
            if (mPlayChn.mAudioDecodeChn == chn) {
                AudioBuffer sba = new AudioBuffer(ByteBuffer.wrap(pcmbuf), size);
                mAudioPlayer.AddPcmDataToPlay(sba);
            }
        }

    }

    @Override
    public void OnAudioEncDataCB(int chn, byte[] encbuf, int size) {

    }

    @Override
    public void OnYuvDataCB(int decode_chn, int frame_type, long timestamp, int yuv_handle, int size, int w, int h) {
        ByteBuffer y = ByteBuffer.allocate(16);
        y.order(ByteOrder.nativeOrder());
        y.putLong(timestamp);
        if (mPlayChn.mDecodeChn == decode_chn) {
            if (mPlayChn.mRenderView != null) {
                mPlayChn.mRenderView.Render(y.array(), 1, yuv_handle, w, h);
            }
            if (mPlayChn.mWaitStreamTask != null) {
                mPlayChn.mWaitStreamTask.cancel(true);
                mPlayChn.mWaitStreamTask = null;
            }
            if (!mPlayChn.isLivePlay) {
                mPlayChn.isLivePlay = true;
            }
        }
    }

    /**
     * Playback state of one render view. A decode channel of -1 means none is open, and a
     * recording handle of 0 means no clip is being written.
     */
    public class PlayChannel {
        public int mDecodeChn = -1;
        public int mAudioDecodeChn = -1;
        public long mRecHandle = 0;
        public long mStartRecTime = 0;
        public String mRecFilePath = "";
        public boolean isLivePlay = false;
        public boolean isAudioPlay = false;
        public long lUserHandle = -1;
        public ZoomableTextureView mRenderView;
        public int myIndex;
        /**
         * Stream parameters. While null, recording refuses to start and the sound toggle does not
         * start the player.
         */
        public ADecoderParam format = null;
        LinearLayout mBufferingTipLayout;
        WaitStreamTask mWaitStreamTask = null;

        public PlayChannel(ZoomableTextureView render_view, int render_view_idex, LinearLayout buffering_tip) {
            mRenderView = render_view;
            myIndex = render_view_idex;
            mBufferingTipLayout = buffering_tip;
            reset();
        }

        /**
         * Zoom and pan state for the render view; reset() sets it back to scale 1 with no offset.
         */
        public float scaleFactor = 1.0f;
        public int moveSpacingX = 0;
        public int moveSpacingY = 0;
        int preMoveSpacingX;
        int preMoveSpacingY;
        float beginScaleSpacing;
        float beginScaleFactor;
        float beginMovePosX;
        float beginMovePosY;
        boolean isScaleIng;
        public long FirstClickTime = 0;

        /**
         * Clears stream format, zoom and pan state and the play and sound flags, but not the
         * decode channels, user handle or recording handle; _StopPlay clears those itself before
         * calling this.
         */
        public void reset() {
            format = null;
            scaleFactor = 1.0f;
            moveSpacingX = 0;
            moveSpacingY = 0;
            preMoveSpacingX = 0;
            preMoveSpacingY = 0;
            beginScaleFactor = 1.0f;
            beginScaleSpacing = 0;
            beginMovePosX = 0;
            beginMovePosY = 0;
            isScaleIng = false;
            FirstClickTime = 0;
            isLivePlay = false;
            isAudioPlay = false;
        }
    }

    /**
     * Earliest and latest segment times of the selected day in ms, rebuilt from each record-list
     * reply.
     */
    long mSeekMinTimestamp = 0;
    long mSeekMaxTimestamp = 0;
    /**
     * Flipped by the pause button; it decides whether the next press pauses or resumes.
     */
    private boolean isPause;
    /**
     * Not null while a seek is waiting for the stream to catch up; the 4114 handler sends progress
     * to it.
     */
    TimeBarSeekTask mTimeBarSeekTask = null;

    /**
     * Waits for the replay to reach a seek target and talks to the activity only through EventBus.
     * doInBackground checks once a second, up to params[0] × 10 times, so an argument of 10 allows
     * about 100 seconds. It stops early once the reported offset is within 10,000 ms of the
     * target: a target of 3,600,000 and a report of 3,595,000 differ by 5,000, so the wait ends.
     */
    public static class TimeBarSeekTask extends AsyncTask<Integer, String, String> {
        public TimeBarSeekTask(long mHistoryTimestamp) {
            this.mHistoryTimestamp = mHistoryTimestamp;
        }

        /**
         * Target offset from midnight in ms, and the last reported offset; -1 means no report yet,
         * and values of 0 or below are not compared.
         */
        long mHistoryTimestamp;
        long currTimestamp = -1;

        public void onPreExecute() {

        }

        @Override
        public void onCancelled() {
            // cancel(true) leads here instead of to onPostExecute, so both ways out post 4115 and
            // the bar is re-enabled either way.
            EventMsg msg = new EventMsg(4115, 1);
            EventBus.getDefault().post(msg);
        }

        public void onProgressUpdate(String... values) {
        }

        public void setCurrTimestamp(long currTimestamp) {
            this.currTimestamp = currTimestamp;
        }

        @Override
        public String doInBackground(Integer... params) {
            int wait_cnt = 0;
            int wait_time = params[0];
            wait_cnt = wait_time * 10;

            while (wait_cnt > 0) {

                try {
                    if (currTimestamp > 0) {
                        long diff = Math.abs(mHistoryTimestamp - currTimestamp);
                        if (diff < 10 * 1000) {//如果差异的时间小于10秒钟
                            return null;
                        }
                    }
                    Thread.sleep(1000);
                    wait_cnt--;
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            EventMsg msg = new EventMsg(4115, 1);
            EventBus.getDefault().post(msg);
        }
    }

    AudioPlayMng mAudioPlayer = AudioPlayMng.newInstance();

    /**
     * Time limit for the first decoded frame. onPreExecute posts 4100/0 to show the buffering tip,
     * and doInBackground sleeps params[0] seconds (10 gives about 10 s). If nothing cancels it,
     * onPostExecute posts 4100/-1, which stops play. If OnYuvDataCB or _StopPlay cancels it,
     * onCancelled posts 4100/1 and the tip is hidden.
     */
    public static class WaitStreamTask extends AsyncTask<Integer, String, String> {
        PlayChannel mPlayChannel;

        public WaitStreamTask(PlayChannel chn) {
            mPlayChannel = chn;
        }

        public void onPreExecute() {
            EventMsg msg = new EventMsg(4100, 0);
            EventBus.getDefault().post(msg);
        }

        @Override
        public void onCancelled() {
            EventMsg msg = new EventMsg(4100, 1);
            EventBus.getDefault().post(msg);
        }

        public void onProgressUpdate(String... values) {

        }

        @Override
        public String doInBackground(Integer... params) {
            int wait_cnt = 0;
            int wait_time = params[0];
            // One sleep per second, so the count equals the seconds to wait.
            wait_cnt = wait_time * 1;

            while (wait_cnt > 0) {

                try {
                    Thread.sleep(1000);
                    wait_cnt--;
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            EventMsg msg = new EventMsg(4100, -1);
            EventBus.getDefault().post(msg);
        }

    }

    /**
     * Stops any earlier replay, reads the device's user handle and title by mUid, then posts 4112
     * to request the record list; the replay itself starts only when 4113 arrives. If the device
     * lookup yields null, the exception is caught and printed, no request is posted, and the
     * buttons are still refreshed.
     */
    public void _StartPlay(PlayChannel play_chn) {
        try {
            if (play_chn == null) {
                return;
            }
            _StopPlay(play_chn);
            Device itm = LanDeviceManager.getInstance().findDevice(mUid);
            play_chn.lUserHandle = itm.lanUserHandle;
            toolbar_title.setText(itm.osdTitleName);

            EventBus.getDefault().post(EventMsg.NewMsg(4112, "1"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateCtrlBtnState();
    }

    /**
     * Works in this order: stop the remote replay, stop audio, destroy the video and audio decode
     * channels, close any recording, cancel the wait task, reset the channel. A decode channel is
     * set to -1 only after its destroy call returns 0.
     */
    public void _StopPlay(PlayChannel play_chn) {
        if (play_chn == null) {
            return;
        }
        // A non-zero return from DestroyPlayChn jumps to the catch, which still closes the
        // recording, cancels the wait task and calls reset().
        try {
            /*停止远程回放*/
            LanDeviceManager.getInstance().stopReplay(mUid);
            mAudioPlayer.StopPlay();

            if (play_chn.mDecodeChn >= 0) {
                int ret = SJPlayController.getInstance().DestroyPlayChn(play_chn.mDecodeChn);
                if (ret != 0) {
                    throw new Exception();
                }
                play_chn.mDecodeChn = -1;
            }
            if (play_chn.mAudioDecodeChn >= 0) {
                int ret = SJPlayController.getInstance().DestroyPlayChn(play_chn.mAudioDecodeChn);
                if (ret != 0) {
                    throw new Exception();
                }
                play_chn.mAudioDecodeChn = -1;
            }

            if (play_chn.mRecHandle != 0) {
                closeRecording(play_chn);
                // The clip is always closed; a clip shorter than 5,000 ms also brings a short
                // toast.
                if ((System.currentTimeMillis() - play_chn.mStartRecTime) < 5 * 1000) {

                    ToastUtils.showShort(R.string.record_duration_too_short);
                }
            }
            // Cancelling a running wait task posts 4100 with 1, which hides the buffering tip.
            if (play_chn.mWaitStreamTask != null) {
                play_chn.mWaitStreamTask.cancel(true);
            }
            play_chn.mWaitStreamTask = null;
            play_chn.reset();
        } catch (Exception e) {
            e.printStackTrace();
            if (play_chn.mRecHandle != 0) {
                closeRecording(play_chn);
            }
            if (play_chn.mWaitStreamTask != null) {
                play_chn.mWaitStreamTask.cancel(true);
            }
            play_chn.mWaitStreamTask = null;
            play_chn.reset();
        }
    }

    /**
     * Closes the channel's clip, hides the record indicator and stops the clip's time-limit thread.
     */
    private void closeRecording(PlayChannel chn) {
        Emp4Muxer.Emp4MuxerClose(chn.mRecHandle);
        // A zero handle is what marks the channel as not recording; the time label, the button
        // icons and the seek listener all test it.
        chn.mRecHandle = 0;
        RecordIndicator0.Hide();
        if (mRecordTimeCheckThread != null) {
            // The check thread is stopped and the field cleared, so the next recording starts its
            // own thread.
            mRecordTimeCheckThread.interrupt();
            mRecordTimeCheckThread = null;
        }
    }

    /**
     * Dismisses the wait dialog; any exception, a null dialog included, is only printed.
     */
    public void hideGetRecListDialog(DialogFragment mDialog) {
        try {
            mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a non-dimming wait dialog at 80% of the width, with the background from
     * applyDialogBackground. The shown instance is returned so callers can keep it in
     * wait_rec_list_dialog.
     */
    public DialogFragment newGetRecListDialog(AppCompatActivity mActivity) {
        final DialogFragment[] dialog = new DialogFragment[1];
        dialog[0] = new CircleDialog.Builder()
                .setDimEnable(false)
                .setWidth(0.8F)
                .setBodyView(R.layout.wait_get_record_list, v -> applyDialogBackground(mActivity, v)).create();
        dialog[0].show(mActivity.getSupportFragmentManager(), "tag");
        return dialog[0];
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_toolbar_iv_left:
            case R.id.fullscreen_back:
                finish();
                break;
            // These only request an orientation; the layout swap happens in onConfigurationChanged
            // through switchScreenOrientation.
            case R.id.main_toolbar_iv_right:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.fullscreen_minimize:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.id_portrait_ctrl_btn0: {
                // The image and its thumbnail share one millisecond base name, so the two files
                // can be matched.
                long timestamp = System.currentTimeMillis();
                String img_file_path = DCIM_VIDEO + "/" + timestamp + ".jpg";
                String thum_file_path = DCIM_VIDEO_THUMB + "/" + timestamp + ".jpg";
                if (mPlayChn.mRenderView != null) {
                    render_view0.shotScreen(img_file_path, thum_file_path);
                    TipDialogs.NotificationMsg msg;
                    msg = TipDialogs.NotificationMsg.show(
                            LanPlaybackActivity.this,
                            R.drawable.welcome_logo,
                            getString(R.string.app_name),
                            getString(R.string.tip_snap_success));
                }
            }
            break;
            case R.id.id_portrait_ctrl_btn1: {
                // Stops the current clip when one is open; otherwise it starts a new one, but only
                // once stream parameters are known.
                if (mPlayChn.mRecHandle != 0) {
                    closeRecording(mPlayChn);
                    if ((System.currentTimeMillis() - mPlayChn.mStartRecTime) < 5 * 1000) {
                        ToastUtils.showShort(R.string.record_duration_too_short);
                    }
                    TipDialogs.NotificationMsg msg;
                    msg = TipDialogs.NotificationMsg.show(
                            LanPlaybackActivity.this,
                            R.drawable.welcome_logo,
                            getString(R.string.app_name),
                            getString(R.string.tip_record_finished)
                    );
                    msg.setOnNotificationClickListener(new TipDialogs.NotificationMsg.OnNotificationClickListener() {
                        @Override
                        public void OnClick(int ID) {
                        }
                    });
                } else {
                    if (null == mPlayChn.format) {
                        return;
                    }
                    // The .mp4 and its thumbnail .jpg share this base name.
                    String last_name = String.valueOf(System.currentTimeMillis());
                    String mp4_file_path = "";

                    String mp4_thumb_file_path = DCIM_VIDEO_THUMB + "/" + last_name + ".jpg";
                    render_view0.shotScreen(null, mp4_thumb_file_path);

                    mp4_file_path = DCIM_VIDEO + "/" + last_name + ".mp4";
                    ADecoderParam param = mPlayChn.format;
                    // 1: H264, 2: H265
                    int video_codec_type = 1;

                    // Only a codec string containing "H265" selects 2; any other video codec stays
                    // at 1.
                    if (mPlayChn.format.getVideoParam().getCodec().contains("H265")) {
                        video_codec_type = 2;
                    }
                    // 10: AAC, 11: G711u, 12: G711a
                    int audio_codec_type = -1;
                    // PCMU and PCMA use a frame size of 320 and MPEG4-GENERIC uses 1024. Any other
                    // audio codec leaves has_audio false, so only video is recorded.
                    int audio_frame_size = 1024;
                    boolean has_audio = false;
                    if (param.getbHaveAudio() == 1) {
                        if (mPlayChn.format.getAudioParam().getCodec().contains("PCMU")) {
                            audio_codec_type = 11;
                            has_audio = true;
                            audio_frame_size = 160 * 2;
                        } else if (mPlayChn.format.getAudioParam().getCodec().contains("PCMA")) {
                            audio_codec_type = 12;
                            has_audio = true;
                            audio_frame_size = 160 * 2;
                        } else if (mPlayChn.format.getAudioParam().getCodec().contains("MPEG4-GENERIC")) {
                            audio_codec_type = 10;
                            has_audio = true;
                            audio_frame_size = 1024;
                        }
                    }

                    // The channel count passed is 2 for stereo and 1 for any other count. A zero
                    // handle from the muxer means no recording: no indicator and no timeout
                    // thread.
                    mPlayChn.mRecHandle = Emp4Muxer.Emp4MuxerOpen(
                            mp4_file_path,
                            video_codec_type,
                            param.getVideoParam().getWidth(),
                            param.getVideoParam().getHeight(),
                            param.getVideoParam().getFramerate(),
                            param.getVideoParam().getFramerate(),
                            has_audio ? 1 : 0,
                            audio_codec_type,
                            param.getAudioParam().getSamplerate(),
                            param.getAudioParam().getChannels() == 2 ? 2 : 1,
                            audio_frame_size,
                            MAX_RECORD_DURATION_IN_SEC);
                    // Base for the elapsed-time label and for the 5-second minimum-length check
                    // when the clip closes.
                    mPlayChn.mStartRecTime = System.currentTimeMillis();
                    if (mPlayChn.mRecHandle != 0) {
                        RecordIndicator0.Show();
                        // The check thread watches for the 600,000 ms limit. On timeout the close
                        // is posted to the UI thread, and the handle is checked again there
                        // because the user may already have stopped the clip.
                        mRecordTimeCheckThread = new Thread(new RecordTimeoutCheckRunnable(
                                mPlayChn.mStartRecTime,
                                MAX_RECORD_DURATION_IN_SEC * 1000L,
                                new RecordTimeoutCheckRunnable.RecordTimeoutListener() {
                                    @Override
                                    public void OnRecordTimeUpdate(long time) {
                                    }

                                    @Override
                                    public void OnRecordTimeout() {
                                        LanPlaybackActivity.this.runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                ToastUtils.showLong(R.string.record_reach_max_time);
                                                if (0 != mPlayChn.mRecHandle) {
                                                    Emp4Muxer.Emp4MuxerClose(mPlayChn.mRecHandle);
                                                    mPlayChn.mRecHandle = 0;
                                                    RecordIndicator0.Hide();
                                                }
                                                updateCtrlBtnState();
                                            }
                                        });
                                    }
                                }));
                        mRecordTimeCheckThread.start();
                    }
                }
                updateCtrlBtnState();
            }
            break;
            case R.id.id_portrait_ctrl_btn2: {
                // Turning sound off only clears the flag, and OnPcmDataCB then stops feeding
                // buffers. Each turn-on starts the player with the stream's sample rate, mono
                // unless there are 2 channels, and 16-bit PCM.
                mPlayChn.isAudioPlay = !mPlayChn.isAudioPlay;
                ADecoderParam param = mPlayChn.format;
                if (param != null) {
                    int audioChannelParam = AudioFormat.CHANNEL_OUT_MONO;
                    if (param.getAudioParam().getChannels() == 2) {
                        audioChannelParam = AudioFormat.CHANNEL_OUT_STEREO;
                    }
                    mAudioPlayer.StartPlay(param.getAudioParam().getSamplerate(), audioChannelParam, AudioFormat.ENCODING_PCM_16BIT);
                }
                updateCtrlBtnState();
            }
            break;
            // Shows a calendar with the recorded days highlighted. On OK the first selected date
            // becomes the play day: play restarts, which requests that day's record list, and the
            // time bar is reset to the 24 hours from its midnight with the cursor at the start.
            case R.id.id_portrait_ctrl_btn3: {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        View view1 = LayoutInflater.from(LanPlaybackActivity.this).inflate(R.layout.dialog_select_date_layout, null);
                        CalendarView calendar = view1.findViewById(R.id.calendar_view);
                        calendar.setCalendarOrientation(0);
                        calendar.clearConnectedDays();
                        if (null != mConnectedDays) {
                            calendar.addConnectedDays(mConnectedDays);
                        }
                        MessageDialog dialog = MessageDialog.show(
                                LanPlaybackActivity.this,
                                getString(R.string.select_date),
                                "",
                                getString(R.string.ok),
                                getString(R.string.cancel)
                        ).setCustomView(view1)
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        List<Calendar> list = calendar.getSelectedDates();
                                        if (list.size() > 0) {
                                            String dateString = list.get(0).toString();
                                            PlayChannel chn = mPlayChn;
                                            mPlayYear = list.get(0).get(Calendar.YEAR);
                                            // Calendar months are 0-based, so 1 is added to keep
                                            // mPlayMonth 1-based.
                                            mPlayMonth = list.get(0).get(Calendar.MONTH) + 1;
                                            mPlayDay = list.get(0).get(Calendar.DATE);
                                            wait_rec_list_dialog = newGetRecListDialog(LanPlaybackActivity.this);
                                            _StopPlay(chn);
                                            _StartPlay(chn);
                                            long mSeekBaseTimestamp = getTimesMorning(mPlayYear, mPlayMonth, mPlayDay);
                                            long startTimestamp = mSeekBaseTimestamp;
                                            long endTimestamp = mSeekBaseTimestamp + ONE_DAY_IN_MS;
                                            recordDataList.clear();
                                            mScalableTimebarView.initTimebarLengthAndPosition(startTimestamp, endTimestamp, startTimestamp);
                                            LanPlaybackActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tv_time_show.setText("GMT " + format1.format(list.get(0).getTime()));
                                                }
                                            });

                                            // Each 4112 request sets mConnectedDays to null, so
                                            // the days gathered so far in saveDays are merged back
                                            // in here.
                                            if (null == mConnectedDays) {
                                                int connectedDaysColor = getResources().getColor(R.color.rec_date_color);
                                                mConnectedDays = new ConnectedDays(saveDays, connectedDaysColor, connectedDaysColor, connectedDaysColor);
                                            } else {
                                                mConnectedDays.getDays().addAll(saveDays);
                                            }

                                        }
                                        return false;
                                    }
                                });
                    }
                }).start();
            }
            break;
            // Pause and resume both send the last time-bar release position; the icon and label
            // switch to show the next action.
            case R.id.id_portrait_ctrl_btn4:
                if (!isPause) {
                    isPause = true;
                    LanDeviceManager.getInstance().pausePlay(mUid, moveCurrentTime);
                    portrait_ctrl_btn4.setImageResource(R.drawable.play);
                    portrait_ctrl_btn4.setBottomText(R.string.btn_continue);
                } else {
                    isPause = false;
                    LanDeviceManager.getInstance().resumePlay(mUid, moveCurrentTime);
                    portrait_ctrl_btn4.setImageResource(R.drawable.pause);
                    portrait_ctrl_btn4.setBottomText(R.string.btn_pause);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            switchScreenOrientation(true);

        } else if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            switchScreenOrientation(false);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_lan_playback);
        bindView();
        // Registration must come before _StartPlay, whose 4112 post would otherwise reach no
        // subscriber.
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorToolbarBg), 1);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.hideFakeStatusBarView(this);
        setKeepScreenOn();
        mUserVisibility = this.getWindow().getDecorView().getSystemUiVisibility();
        mIconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        main_toolbar_iv_left.setTypeface(mIconfont);
        main_toolbar_iv_right.setTypeface(mIconfont);
        icon_realplay.setTypeface(mIconfont);
        fullscreen_back.setTypeface(mIconfont);
        fullscreen_minimize.setTypeface(mIconfont);
        main_toolbar_iv_left.setText(R.string.icon_back);
        main_toolbar_iv_right.setText(R.string.icon_fullscreen);
        fullscreen_back.setText(R.string.icon_back);
        fullscreen_minimize.setText(R.string.icon_exit_fullscreen);
        main_toolbar_iv_left.setOnClickListener(this);
        main_toolbar_iv_right.setOnClickListener(this);
        fullscreen_back.setOnClickListener(this);
        fullscreen_minimize.setOnClickListener(this);

        portrait_ctrl_btn0.setOnClickListener(this);
        portrait_ctrl_btn1.setOnClickListener(this);
        portrait_ctrl_btn2.setOnClickListener(this);
        portrait_ctrl_btn3.setOnClickListener(this);
        portrait_ctrl_btn4.setOnClickListener(this);
        mScalableTimebarView.setOnBarScaledListener(onBarScaledListener);
        mScalableTimebarView.setOnBarMoveListener(onBarMoveListener);


        FrameLayout.LayoutParams lp0 = new FrameLayout.LayoutParams(DensityUtils.dp2px(this, 38.0f), DensityUtils.dp2px(this, 38.0f));
        lp0.gravity = Gravity.CENTER;

        render_view0.setListener(glviewClickListener);
        mPlayChn = new PlayChannel(render_view0, 0, layout_bufferingTip);
        tv_play_time_show.setText(R.string.playback);
        // The device's sn_str is the key for every LanDeviceManager lookup and replay call in this
        // activity.
        mUid = ((LanDevice) getIntent().getSerializableExtra(intent_key)).sn_str;
        Device itm = LanDeviceManager.getInstance().findDevice(mUid);
        Device device;
        device = itm;

        Objects.toString(device);

        if (device == null) {
            finish();
            return;
        }
        mStartPlayTime = System.currentTimeMillis();
        // GMT makes format0 show a duration rather than a local clock time.
        format0.setTimeZone(TimeZone.getTimeZone("GMT0:00"));
        updateCtrlBtnState();
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(new Date());
        mPlayYear = currentCal.get(Calendar.YEAR);
        mPlayMonth = currentCal.get(Calendar.MONTH) + 1;
        mPlayDay = currentCal.get(Calendar.DATE);
        tv_time_show.setText("GMT " + format1.format(currentCal.getTime()));
        long mSeekBaseTimestamp = getTimesMorning(mPlayYear, mPlayMonth, mPlayDay);
        long startTimestamp = mSeekBaseTimestamp;
        long endTimestamp = mSeekBaseTimestamp + ONE_HOUR_IN_MS * 24;
        mScalableTimebarView.initTimebarLengthAndPosition(startTimestamp, endTimestamp, startTimestamp);


        // The dialog exists before _StartPlay so that the failure branch of 4112, or the 4113
        // handler, can dismiss it.
        wait_rec_list_dialog = newGetRecListDialog(this);
        _StartPlay(mPlayChn);
        // When the settings control reports that it is initialised, its listener asks for the list
        // of record dates.
        mSettingCtrl = new LanSettingCtrl(device.lanUserHandle, settingChangeListener);
        // The zoom buttons scale the time bar in (true) or out (false).
        btn_zoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScalableTimebarView.scaleByPressingButton(true);
            }
        });
        btn_zoom_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScalableTimebarView.scaleByPressingButton(false);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            _StopPlay(mPlayChn);
            mAudioPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mUpdateTimeThread.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isInFullScreen) {
                    if (!onViewAnimate) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                SystemInfoUtil.adjustMediaVolumeValue(this, true);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                SystemInfoUtil.adjustMediaVolumeValue(this, false);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        SJPlayController.getInstance().SetDataCbListener(this);
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            switchScreenOrientation(true);
        } else {
            switchScreenOrientation(false);
        }

        try {

            mUpdateTimeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            Thread.sleep(500);
                            if (mPlayChn.mRecHandle != 0) {
                                // Computed off the UI thread and captured as an effectively final
                                // value for the posted Runnable.
                                long now = System.currentTimeMillis() - mPlayChn.mStartRecTime;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_play_time_show.setText(format0.format(new Date(now)));
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_play_time_show.setText("");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            return;
                        }
                    }
                }
            });
            mUpdateTimeThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mUpdateTimeThread != null) {
            mUpdateTimeThread.interrupt();
        }
    }

    /**
     * In fullscreen, a tap on the video slides the toolbar up and the time bar down over 400 ms,
     * or brings them back. The time bar animation sets onViewAnimate while it runs. Taps in
     * portrait do nothing.
     */
    private View.OnClickListener glviewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isInFullScreen) {
                if (isFullScreenCtrlShow) {
                    ToggleViewOutBound.hideToTop(400, fullscreen_toolbar, null);
                    ToggleViewOutBound.hideToBottom(400, mScalableTimebarView, new ToggleViewOutBound.ToggleProgress() {
                        @Override
                        public void onToggleStart() {
                            onViewAnimate = true;
                        }

                        @Override
                        public void onToggleEnd() {
                            onViewAnimate = false;
                        }
                    });
                } else {
                    ToggleViewOutBound.showFromTop(400, fullscreen_toolbar, null);
                    ToggleViewOutBound.showFromBottom(400, mScalableTimebarView, new ToggleViewOutBound.ToggleProgress() {
                        @Override
                        public void onToggleStart() {
                            onViewAnimate = true;
                        }

                        @Override
                        public void onToggleEnd() {
                            onViewAnimate = false;
                        }
                    });
                }
                isFullScreenCtrlShow = !isFullScreenCtrlShow;
            }
        }
    };

    /**
     * Empties rootView and re-adds the shared views with the layout params for the mode; the same
     * view instances move between layouts. The RelativeLayout BELOW rules point at view ids, so
     * each anchor must be added before the view placed under it. Fullscreen also hides the
     * controls after 2000 ms if they are still showing.
     */
    public void switchScreenOrientation(boolean in_fullscreen_mode) {
        isInFullScreen = in_fullscreen_mode;
        {
            rootView.removeAllViews();
            isFullScreenCtrlShow = in_fullscreen_mode;
            ToggleViewOutBound.resetView(fullscreen_toolbar, 0);
            ToggleViewOutBound.resetView(mScalableTimebarView, 0);
            if (in_fullscreen_mode) {
                SystemInfoUtil.setNavigationBarColor(LanPlaybackActivity.this, ContextCompat.getColor(this, R.color.black));
                // The portrait flags are saved just before the fullscreen flags replace them, so
                // the portrait branch can restore them.
                mUserVisibility = getWindow().getDecorView().getSystemUiVisibility();
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
                //放大窗口中的 surface view的location参数
                ConstraintLayout.LayoutParams loparam = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT);
                // play_win is emptied first because player_channel_win0 can have only one parent
                // when it is re-added with new params.
                play_win.removeAllViews();
                play_win.addView(player_channel_win0, loparam);
                rootView.addView(play_win, rlLayoutParams);
                rootView.addView(fullscreen_toolbar);
                fullscreen_toolbar.setBackground(getResources().getDrawable(R.drawable.full_screen_topbar_gradient_to_bottom));
                portrait_realplay_ctrl.setBackground(getResources().getDrawable(R.drawable.full_screen_topbar_gradient_to_top));
                portrait_split_1.setVisibility(View.GONE);

                RelativeLayout.LayoutParams timebar_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                timebar_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rootView.addView(timebar_layout, timebar_lp);
                timebar_zoom_layout.setVisibility(View.GONE);

                Handler handler = new Handler();
                // Runs on the main looper after 2000 ms, and only hides the controls if the screen
                // is still fullscreen with them showing at that time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isInFullScreen) {
                            if (isFullScreenCtrlShow) {
                                ToggleViewOutBound.hideToTop(400, fullscreen_toolbar, null);
                                ToggleViewOutBound.hideToBottom(400, mScalableTimebarView, new ToggleViewOutBound.ToggleProgress() {
                                    @Override
                                    public void onToggleStart() {
                                        onViewAnimate = true;
                                    }

                                    @Override
                                    public void onToggleEnd() {
                                        onViewAnimate = false;
                                    }
                                });
                                isFullScreenCtrlShow = !isFullScreenCtrlShow;
                            }
                        }
                    }
                }, 2000);
            } else {
                SystemInfoUtil.setNavigationBarColor(LanPlaybackActivity.this, ContextCompat.getColor(this, R.color.white));
                getWindow().getDecorView().setSystemUiVisibility(mUserVisibility);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                portrait_realplay_ctrl.setBackgroundColor(getResources().getColor(R.color.black));
                portrait_split_1.setVisibility(View.VISIBLE);
                rootView.addView(toolbar_normal);


                RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlLayoutParams.addRule(RelativeLayout.BELOW, R.id.toolbar_normal);
                rootView.addView(realplay_padding_area, rlLayoutParams);

                ConstraintLayout.LayoutParams loparam = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
                // Width fills the parent and the height comes from the ratio, so a 1,600 px wide
                // window is 900 px tall.
                loparam.dimensionRatio = "h,16:9";
                play_win.removeAllViews();
                play_win.addView(player_channel_win0, loparam);


                rlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlLayoutParams.addRule(RelativeLayout.BELOW, R.id.id_realplay_padding_area);
                rootView.addView(play_win, rlLayoutParams);

                rlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlLayoutParams.addRule(RelativeLayout.BELOW, R.id.id_play_win);
                rootView.addView(portrait_realplay_ctrl, rlLayoutParams);

                rlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlLayoutParams.addRule(RelativeLayout.BELOW, R.id.id_portrait_realplay_ctrl);
                rootView.addView(timebar_layout, rlLayoutParams);
                timebar_zoom_layout.setVisibility(View.VISIBLE);
            }
            // Tells the time bar that its size has changed after the relayout.
            mScalableTimebarView.setScreenChanged();
        }
        updateCtrlBtnState();
    }

    /**
     * Every day ever reported as having recordings, in ms, sorted and without duplicates, kept for
     * the life of the activity.
     */
    private Set<Long> saveDays = new TreeSet<>();
    ScalableTimebarView.OnBarScaledListener onBarScaledListener = new ScalableTimebarView.OnBarScaledListener() {
        @Override
        public void onBarScaled(long startTimestamp, long endTimestamp, long currentPosTimestamp) {
        }

        @Override
        public void onBarScaleFinish(long startTimestamp, long endTimestamp, long currentPosTimestamp) {
        }
    };
    ScalableTimebarView.OnBarMoveListener onBarMoveListener = new ScalableTimebarView.OnBarMoveListener() {
        @Override
        public void onBarMove(long startTimestamp, long endTimestamp, long currentPosTimestamp) {
        }

        // Saves the release position, closes any recording and turns sound off, since the stream
        // is about to jump. Positions at or past the last segment end are ignored. Otherwise the
        // cursor is pinned and the bar disabled until 4115, a seek task waits for the offset from
        // midnight, and the device is told to seek in whole seconds: a release at midnight +
        // 3,600,000 ms gives a task target of 3,600,000.
        @Override
        public void OnBarMoveFinish(long startTimestamp, long endTimestamp, long currentPosTimestamp) {
            moveCurrentTime = currentPosTimestamp;
            if (0 != mPlayChn.mRecHandle) {
                closeRecording(mPlayChn);
                updateCtrlBtnState();
            }
            if (mPlayChn.isAudioPlay) {
                // Only the flag is cleared; OnPcmDataCB then stops feeding the player.
                mPlayChn.isAudioPlay = false;
                updateCtrlBtnState();
            }
            if (currentPosTimestamp >= mSeekMaxTimestamp) {
                return;
            }
            mScalableTimebarView.setCurrentTimeInMillisecond(currentPosTimestamp);
            mScalableTimebarView.setEnabled(false);
            long mSeekBaseTimestamp = getTimesMorning(mPlayYear, mPlayMonth, mPlayDay);
            mTimeBarSeekTask = new TimeBarSeekTask(currentPosTimestamp - mSeekBaseTimestamp);
            mTimeBarSeekTask.execute(10);
            long sec = currentPosTimestamp / 1000;
            LanDeviceManager.getInstance().replaySeek(mUid, sec);

        }

    };
    /**
     * Only OnSettingInitResult acts here: it starts the record-date request, whose reply adds to
     * the highlighted days.
     */
    SettingChangeListener settingChangeListener = new SettingChangeListener() {

        @Override
        public void OnRebootResult(boolean ret) {
        }

        @Override
        public void OnFormatResult(boolean ret) {
        }

        @Override
        public void OnSetVideoCaptureResult(boolean ret) {

        }

        @Override
        public void OnSetMotionSensitivityResult(boolean ret) {
        }

        @Override
        public void OnSetPDSensitivityResult(boolean ret) {
        }

        @Override
        public void OnSetAlarmLinkageResult(boolean ret) {
        }

        @Override
        public void OnSyncTimeResult(boolean ret) {
        }

        @Override
        public void OnRestoreResult(boolean ret) {
        }

        @Override
        public void OnSettingInitResult(boolean ret) {
            mSettingCtrl.getRecDateList();
        }

        @Override
        public void OnSetWifiConfigResult(boolean ret) {
        }

        @Override
        public void OnSetStreamQualityResult(boolean ret) {
        }

        @Override
        public void OnSetRecordModeResult(boolean ret) {
        }
    };

    /**
     * Recolours the five control buttons for the current mode. Snapshot and record are enabled
     * only after the first frame has set isLivePlay, the record icon shows whether a clip is open,
     * and the sound icon follows isAudioPlay. It is called again after every state change.
     */
    public void updateCtrlBtnState() {
        int portrait_btn_color_normal = 0;
        int portrait_btn_color_pressed = 0;
        if (isInFullScreen) {
            portrait_btn_color_normal = getResources().getColor(R.color.player_ctrl_btn_color);
            fullscreen_back.setTextColor(portrait_btn_color_normal);
            fullscreen_minimize.setTextColor(portrait_btn_color_normal);

            portrait_btn_color_normal = Color.parseColor("#33efefef");
            portrait_btn_color_pressed = Color.parseColor("#8A8A8A");
            portrait_ctrl_btn0.setColors(portrait_btn_color_normal, portrait_btn_color_pressed);
            portrait_ctrl_btn1.setColors(portrait_btn_color_normal, portrait_btn_color_pressed);
            portrait_ctrl_btn2.setColors(portrait_btn_color_normal, portrait_btn_color_pressed);
            portrait_ctrl_btn3.setColors(portrait_btn_color_normal, portrait_btn_color_pressed);
            portrait_ctrl_btn4.setColors(portrait_btn_color_normal, portrait_btn_color_pressed);
        } else {
            portrait_btn_color_normal = Color.parseColor("#33efefef");
            portrait_btn_color_pressed = Color.parseColor("#ffffff");
            portrait_ctrl_btn0.setColors(portrait_btn_color_normal, portrait_btn_color_pressed);
            portrait_ctrl_btn1.setColors(portrait_btn_color_normal, portrait_btn_color_pressed);
            portrait_ctrl_btn2.setColors(portrait_btn_color_normal, portrait_btn_color_pressed);
            portrait_ctrl_btn3.setColors(portrait_btn_color_normal, portrait_btn_color_pressed);
            portrait_ctrl_btn4.setColors(portrait_btn_color_normal, portrait_btn_color_pressed);
        }
        portrait_ctrl_btn0.setImageResource(R.drawable.btn_snap_white);
        if (mPlayChn.isLivePlay) {
            portrait_ctrl_btn0.setEnabled(true);
            portrait_ctrl_btn1.setEnabled(true);
            if (mPlayChn.mRecHandle != 0) {
                portrait_ctrl_btn1.setImageResource(R.drawable.btn_rec_ing_white);
            } else {
                portrait_ctrl_btn1.setImageResource(R.drawable.btn_rec_white);
            }
        } else {
            portrait_ctrl_btn1.setImageResource(R.drawable.btn_rec_white);
            portrait_ctrl_btn0.setEnabled(false);
            portrait_ctrl_btn1.setEnabled(false);
        }

        if (mPlayChn.isAudioPlay) {
            portrait_ctrl_btn2.setImageResource(R.drawable.btn_sound_enable_icon);
        } else {
            portrait_ctrl_btn2.setImageResource(R.drawable.btn_sound_disable_icon);
        }
    }

}
