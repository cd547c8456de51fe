/*
 * Live-view screen for a list of devices, including NVR channels. A ViewPager shows either one
 * player per page or four per page, and the selected index (mIndex) decides which device's
 * controls, pan-tilt panel, talk and settings are active. Each page or tile change sets
 * mCurrentDevice, rebuilds the views for it, picks the selected player and re-queries the device.
 * Commands go through LivePlayerViewModel or as XML messages over a PanelDevice kept in
 * GlobalVariable.sPanelDeviceMap. Results return through callbacks, LiveData observers and
 * EventBus events. Players start in onStart and stop in onStop, and one intercom lives until
 * onDestroy.
 */
package com.bravavio.ac18pro.module.live_player;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Toast;
import androidx.viewpager.widget.ViewPager;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.sdcard_set.SdcardSetActivity;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer1Adapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer4Adapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import com.bravavio.ac18pro.util.jaldezo.LtGlobalData;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.v3.InputDialog;
import java.io.UnsupportedEncodingException;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.G4H5ThirdData;
import com.bravavio.ac18pro.module.live_player.bean.G4ThirdWxData;
import com.framework.common_lib.util.ScreenUtils;
import android.content.res.ColorStateList;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import android.Manifest;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import androidx.recyclerview.widget.GridLayoutManager;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ThirdCardInfoBean;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.module.live_player.tool.MyCustomTabEntity;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.blankj.utilcode.util.FileUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import java.util.List;
import android.content.pm.ActivityInfo;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tools.AError;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.TipDialog;
import ipc.android.sdk.com.NetSDK_ScareOff;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.annotation.Nullable;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.WaitDialog;
import android.text.Editable;
import android.text.Selection;
import android.widget.ListView;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.bravavio.ac18pro.global_data.IntentDataHolder;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.ThreadUtils;
import android.view.MotionEvent;
import androidx.core.widget.ImageViewCompat;
import com.blankj.utilcode.util.VibrateUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xw.repo.BubbleSeekBar;
import androidx.annotation.NonNull;
import com.bravavio.ac18pro.bean.eventbus.MessageEvent;
import com.framework.common_lib.ui.status.StatusBarUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {

    private static final String TAG = LivePlayerActivity.class.getSimpleName();
    /**
     * Capability keyword searched for in the device's extra-capabilities string. It is public and
     * not final, so any assignment elsewhere changes what initCurrentSelectView matches.
     */
    public static String FUNCTION_PTZ_CONTROL = "ptz_control";

    public static String FUNCTION_PTZ_ALL_CTRL = "ptz_all_ctrl";

    /**
     * Intent extra name for the start index. startActivity and initData use the same literal text
     * rather than this constant, so a rename has to change all three places.
     */
    public static final String device_list_index_IntentKey = "device_list_index_IntentKey";

    private static final int TITLE_BAR_SIZE = 48;

    /* 是否按下对讲按键 */
    private boolean isTalkBtnDown = false;

    /* 是否开始对讲状态 */
    private boolean isTalkState = false;

    /* 是否分屏，true分屏false单屏，默认单屏 */
    private boolean isSplit = false;

    /* 是否全屏，true全屏false半屏，默认半屏 */
    private boolean isFullScreen = false;

    /* 是否显示 操作栏 / 标题栏 */
    private boolean isShowOperationActionBar = false;

    /**
     * Whether the landscape control bar (llVideoControl2 with zoom and direction pad) should be
     * visible. Taps in full screen flip it and onActionBarTimeout clears it.
     * isShowOperationActionBar is the matching flag for the portrait bar.
     */
    private boolean isShowOperationActionBar2 = false;

    /**
     * Created on the main thread, so its tasks run on the UI thread. timeCountDownTimer clears it
     * before each post, so at most one hide task is pending at a time.
     */
    private Handler hideActionBarHandler = new Handler();


    /**
     * Page adapters for the two layouts, both fed the same mDevices list. initSplitPlayer installs
     * one or the other on vpPlayerList, and onPageSelected looks for the matching player ids
     * (livePlayerView0..3 or livePlayerViewMode1) inside the page view.
     */
    private VpPlayer4Adapter vpPlayer4Adapter;
    private VpPlayer1Adapter vpPlayer1Adapter;

    private static final String TAG_G4 = "onlinetime";

    /**
     * Devices handed over by startActivity through IntentDataHolder rather than the intent. mIndex
     * indexes into it, and a tile tap past its size shows the no-stream warning.
     */
    private ArrayList<CommonDevice> mDevices;

    /**
     * Speed last confirmed by the device or read from its properties. The speed bar sends a new
     * value only when the released progress differs from this one, and updates it only after a
     * successful reply.
     */
    int cloudSpeedValue;

    /**
     * Device at mIndex in mDevices. Every selection path sets it before calling
     * initCurrentSelectView and initCurrentSelectPlayer, which both read it.
     */
    CommonDevice mCurrentDevice;
    /**
     * Player view of the selected device on the current page, chosen in initCurrentSelectPlayer.
     * Screenshot, record, mute, quality and the G4 time limits act on its LVLivePlayer, and
     * initSplitPlayer releases it before switching layouts.
     */
    LivePlayerView mPlayer;

    // 当前设备/通道的索引
    private int mIndex;
    /**
     * Pan-tilt motion state as the code uses it: 0 idle, 2 cruise (the auto-start switch), 3 line
     * sweep. It is set from device properties, EventBus events and switch results, and it blocks
     * adding presets while non-zero.
     */
    private int mPtzStatus = 0;

    private int voice_type = 0;

    /**
     * Last CLOUD or SET panel shown by showSetView. SPEECH is never stored here, so closing
     * full-screen talk or an intercom error returns to this panel. It is null until the first such
     * panel is shown.
     */
    private SET_VIEW_TYPE lastType;

    /**
     * True between onStart and onStop. onPageSelected starts the players of the new page only
     * while it is set, so a page change in the background only stops the old ones.
     */
    private boolean isOnStart = false;

    /**
     * Preset list of the current device, shared with prePointAdapter. It is replaced from the
     * PresetList property or event, extended by onPrePointAdded and cleared when the device is
     * offline; addPrePoint caps it at 16 entries.
     */
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();

    /**
     * Every LVLivePlayer taken from a page view is added here, so onDestroy can release each one.
     * Being a set, repeated adds of the same player keep one entry.
     */
    private HashSet<LVLivePlayer> playerSet = new HashSet<>();

    /**
     * Last page seen in each layout, used to find the previous page by its tag and stop its
     * players when the pager moves. onScreenOneItemSelected and onScreenFourItemSelected also
     * update them when a tile is picked.
     */
    private int screenOneModeLastPosition;// 单屏
    private int screenFourModeLastPosition;// 四分屏
    /**
     * Holds at most one pending G4 viewing-time task. Both arming paths clear it before posting,
     * and onDestroy clears it.
     */
    private Handler g4FlowDelayHandler = new Handler();


    private PrePointSetAdapter prePointAdapter;
    /**
     * Dropdown for the preset-number box, built on the first showDropdown call and reused
     * afterwards. onSpinnerClick and dismissPopupOnClick close it when it is showing.
     */
    private PopupWindow popupWindow;


    /**
     * Presets that were checked when the delete dialog opened. onDeletePrePointConfirm deletes
     * exactly these, and onPrePointDeleted removes them from mPrePointBeans.
     */
    private ArrayList<PrePointBean> selectDeletePrePoints;

    /**
     * Person-detect alarm configuration read with command 808 by getAlarmPdConfig.
     * sendPersonDetectAlarm edits it and sends it back, and sends nothing while it is still null.
     */
    private NetSDK_PersonDetectAlarm pdAlarm;

    /**
     * Call-mode talk state: 0 idle, 1 active. It also selects the image of the phone buttons and
     * decides whether onTalkReady starts the call timer.
     */
    private int liveTalkPhoneImgLevel = 0;

    private final Executor executor = Executors.newSingleThreadExecutor();


    /**
     * Last dialog built by createLoadingDialog; each call replaces it.
     */
    Dialog mNewDialog;

    /**
     * Created in getViewModel and used for the third-party G4 card lookup in handleG4Charge.
     */
    private MonitorViewModel monitorViewModel;
    /**
     * Connection to the current device for private-protocol messages. initPanelDevice,
     * initCurrentSelectView, queryPropertiesData and the scare-off path replace it; all but
     * initPanelDevice also store it in GlobalVariable.sPanelDeviceMap under the device's iotId.
     */
    PanelDevice panelDevice;

    /**
     * Flip flags parsed from the 504 config reply, where "1" means flipped. The mirror toggles
     * send the opposite value and invert the flag right after sending.
     */
    private boolean isVerticalDirection;
    private boolean isHorizontalDirection;

    private boolean isFullTalk;
    /**
     * True while the selected player records. initCurrentSelectPlayer and onStop stop an active
     * recording, because stopRecord acts on mPlayer.
     */
    private boolean isRecording;
    private String recordVideoPath;

    /**
     * Delays the speaking tip in startSpeech by 1 s. stopSpeech and onDestroy clear it.
     */
    Handler talkWaitHandler = new Handler();

    /**
     * Reacts when the pager settles on a page. It stops the players of the page left, starts those
     * of the new page while the activity is started, then makes mIndex's device current and
     * rebuilds its views and player. initSplitPlayer also calls it directly for page 0.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Posted to the pager's queue. The page views are found by their position tag, and the
            // current item is read when the task runs.
            mViewBinding.vpPlayerList.post(() -> {
                int currentItem = mViewBinding.vpPlayerList.getCurrentItem();

                if (isSplit) {
                    LogUtils.dTag("split", "onPageSelected 四分屏-position[" + position + "],mIndex:" + mIndex);
                    // Page p shows devices 4p to 4p+3, and a selection outside that range moves to
                    // the page's first tile. For example, mIndex 5 becomes 8 on arriving at page
                    // 2, while mIndex 9 stays.
                    if (mIndex < 4 * position || mIndex >= 4 * position + 4) {
                        mIndex = 4 * position;
                    }
                    // Stops all four players of the page left behind. If that page view no longer
                    // exists (null), nothing is stopped.
                    if (screenFourModeLastPosition != position) {
                        View v = mViewBinding.vpPlayerList.findViewWithTag(screenFourModeLastPosition);
                        if (v != null) {
                            LivePlayerView livePlayerView0 = v.findViewById(R.id.livePlayerView0);
                            LivePlayerView livePlayerView1 = v.findViewById(R.id.livePlayerView1);
                            LivePlayerView livePlayerView2 = v.findViewById(R.id.livePlayerView2);
                            LivePlayerView livePlayerView3 = v.findViewById(R.id.livePlayerView3);
                            livePlayerView0.stop();
                            livePlayerView1.stop();
                            livePlayerView2.stop();
                            livePlayerView3.stop();
                        }
                    }
                    View livePlayersView = mViewBinding.vpPlayerList.findViewWithTag(currentItem);
                    LivePlayerView livePlayerView0 = livePlayersView.findViewById(R.id.livePlayerView0);
                    LivePlayerView livePlayerView1 = livePlayersView.findViewById(R.id.livePlayerView1);
                    LivePlayerView livePlayerView2 = livePlayersView.findViewById(R.id.livePlayerView2);
                    LivePlayerView livePlayerView3 = livePlayersView.findViewById(R.id.livePlayerView3);

                    // Players of the new page start only while the activity is started. Each is
                    // added to playerSet for release in onDestroy.
                    if (isOnStart) {
                        livePlayerView0.start();
                        livePlayerView1.start();
                        livePlayerView2.start();
                        livePlayerView3.start();
                        playerSet.add(livePlayerView0.getPlayer());
                        playerSet.add(livePlayerView1.getPlayer());
                        playerSet.add(livePlayerView2.getPlayer());
                        playerSet.add(livePlayerView3.getPlayer());
                    }
                    screenFourModeLastPosition = position;
                } else {
                    LogUtils.dTag("split", "onPageSelected 单屏-position[" + position + "],mIndex:" + mIndex);
                    // In one-per-page mode the page position is the device index.
                    mIndex = position;
                    if (screenOneModeLastPosition != position) {
                        View v = mViewBinding.vpPlayerList.findViewWithTag(screenOneModeLastPosition);
                        if (v != null) {
                            LivePlayerView livePlayerView = v.findViewById(R.id.livePlayerViewMode1);
                            // Added before stopping, so this player is still released in
                            // onDestroy.
                            playerSet.add(livePlayerView.getPlayer());
                            livePlayerView.stop();
                        }
                    }
                    View livePlayerViews = mViewBinding.vpPlayerList.findViewWithTag(currentItem);
                    LivePlayerView livePlayerView = livePlayerViews.findViewById(R.id.livePlayerViewMode1);
                    if (isOnStart) {
                        livePlayerView.start();
                        playerSet.add(livePlayerView.getPlayer());
                    }
                    screenOneModeLastPosition = position;
                }

                // mIndex must be valid for mDevices here, since the view and player setup that
                // follow both read mCurrentDevice.
                mCurrentDevice = mDevices.get(mIndex);
                initCurrentSelectView();
                initCurrentSelectPlayer();
                // Re-enables the divide-screen button that onDivideScreenClick disabled, so the
                // next toggle waits until a page has been set up.
                mViewBinding.llDivideScreen.setEnabled(true);
            });
        }
    };

    private Handler firewareCheckHandler = new Handler(Looper.getMainLooper());

    /**
     * Firmware prompt currently shown. showFirewareUpdateDialog keeps it so it can dismiss it
     * before showing another, so at most one is open.
     */
    private MessageDialog firewareUpdateDialog;

    /**
     * Call-mode talk timer; each tick writes the formatted time into tvLiveTalkPhoneTime.
     * startPhoneKeepTime and onTalkReady start it, and stopPhoneKeepTime, resetTalkPhoneState and
     * showTalkPhoneState reset it.
     */
    private final TimerUtil keepTimeUtil = new TimerUtil((time) -> mViewBinding.tvLiveTalkPhoneTime.setText(time));

    /**
     * Last 504 config reply. setHorizontalDirectionMirror and setVerticalDirectionMirror do
     * nothing until it is set.
     */
    private LightConfigResponse lightConfigResponse;

    /**
     * The one intercom of the activity, created in initLiveTalk. It is stopped on panel switches,
     * selection changes and onStop while talking, and released in onDestroy.
     */
    private LVLiveIntercom liveIntercom;

    /**
     * Closes the sweep and cruise wait tips 2 s after their result; onDestroy clears it.
     */
    Handler dialogHandler = new Handler();

    /**
     * Intercom callbacks that drive the talk tips and the talk button. They read isTalkBtnDown at
     * the time each callback arrives.
     */
    ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onRecorderStart() {
            LogUtils.dTag("talk", "onRecorderStart...");
        }

        @Override
        public void onRecorderVolume(int i) {

        }

        @Override
        public void onRecorderEnd() {
            LogUtils.dTag("talk", "onRecorderEnd...");
        }

        @Override
        public void onTalkReady() {

            // The talk button is enabled only once the session reports ready. stopSpeech and
            // onError disable it again.
            mViewBinding.btnLiveTalk.setEnabled(true);
            if (isTalkBtnDown) {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_talking));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking));
                // In call mode (level 1) the call timer starts here, so it counts from the moment
                // the line is ready.
                if (liveTalkPhoneImgLevel == 1) {
                    keepTimeUtil.start();
                }
            } else {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_press_to_talk));
            }

        }

        @Override
        public void onError(LVLiveIntercomError lvLiveIntercomError) {
            // The tip shows whether the user was pressing: not pressing gives the press-and-talk
            // text, pressing gives the talk-failed text.
            if (!isTalkBtnDown) {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.press_and_talk));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.press_and_talk));
            } else {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_talking_failed));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking_failed));
            }

            // This one code and sub-code pair gets the plain tip. Every other error gets the
            // retry-later warning.
            if (lvLiveIntercomError.getCode() == 2 && lvLiveIntercomError.getSubCode() == 9543) {
                ToastTools.showTips(LivePlayerActivity.this, getString(R.string.open_talking_failed), Toast.LENGTH_SHORT);
            } else {
                ToastTools.showWarningTips(LivePlayerActivity.this, getString(R.string.open_talk_failed_retry_later), Toast.LENGTH_SHORT);
            }
            LogUtils.dTag("talk", lvLiveIntercomError.getLocalizedMessage() + ":" + lvLiveIntercomError.getCode() + "]" + lvLiveIntercomError.getSubCode() + ":" + lvLiveIntercomError.getMessage());

            // Talk stays disabled until a new session reports ready. Re-showing the last CLOUD or
            // SET panel also stops the intercom and resets the talk views through showSetView.
            mViewBinding.btnLiveTalk.setEnabled(false);
            if (lastType != null) showSetView(lastType);
        }
    };


    /**
     * 远程设置 type
     */
    public enum SET_VIEW_TYPE {
        /**
         * showSetView hides all three panels and then shows the chosen one. Only CLOUD and SET are
         * kept in lastType.
         */
        SPEECH,//发声
        CLOUD,//云台
        SET,//其他设置
    }


































































































    /**
     * Starts adding a preset for the current device. It refuses when the device is offline (status
     * other than 1), when 16 presets exist, or while the pan-tilt is moving. Otherwise it opens a
     * name dialog, prefilled with the default preset text, whose OK goes to onAddPrePointConfirm.
     */
    private void addPrePoint() {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mPrePointBeans.size() >= 16) {
            Toast.makeText(this, getString(R.string.morethan_16_prepoint), Toast.LENGTH_SHORT).show();
            return;
        }
        // Any non-zero status blocks adding. Statuses 2 and 3 get their own title and other values
        // keep the trajectory title. OK stops cruise (2) or sweep (3) and the user has to tap add
        // again; for other values OK sends nothing.
        if (mPtzStatus != 0) {
            String title = getString(R.string.trajectory);
            if (mPtzStatus == 2) {
                title = getString(R.string.cruise);
            } else if (mPtzStatus == 3) {
                title = getString(R.string.line_scanning);
            }
            MessageDialog.show(LivePlayerActivity.this, getString(R.string.friendly_tips),
                    getString(R.string.add_prepoint_busy_tips, title, title),
                    getString(R.string.ok), getString(R.string.cancel))
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            if (mPtzStatus == 2) {
                                startAutoStart(false);
                            } else if (mPtzStatus == 3) {
                                openSweep(false);
                            }
                            return false;
                        }
                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    baseDialog.doDismiss();
                    return false;
                }
            });
            return;
        }
        InputDialog dialog = InputDialog.show(this, getString(R.string.add_prepoint),
                getString(R.string.plz_input_prepoint_name), getString(R.string.ok), getString(R.string.cancel))
                .setInputText(getString(R.string.preset));
        dialog.setOnOkButtonClickListener((OnInputDialogButtonClickListener) this::onAddPrePointConfirm);
    }


    /**
     * Sends new flip settings as a Capture element under command 524, encoded as gb2312. For
     * example, hFlip 1 and vFlip 0 give <Capture HFlip="1" VFlip="0"/>. Nothing is sent when the
     * device is offline or panelDevice is missing or not initialised; the reply goes to
     * onVideoDirectionSaved.
     */
    private void changeVideoDirection(int hFlip, int vFlip) {
        if (mCurrentDevice.getStatus() != 1) {
            return;
        }
        if (panelDevice != null && panelDevice.isInit()) {
            String reqXml = "<Capture HFlip=\"" + hFlip + "\" VFlip=\"" + vFlip + "\"/>";
            LogUtils.dTag("xtm", new String[]{"====reqXml:" + reqXml});
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 524, reqXml);
            LogUtils.dTag("xtm", new String[]{"send messagesBody:" + messages});
            try {
                // If the gb2312 charset is unavailable, the encoding throws and the save-error
                // toast shows instead.
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), 524, this::onVideoDirectionSaved);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Toast.makeText(LivePlayerActivity.this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Only models for which LtGlobalData.needUpdateModel is true get command 1098 with an empty
     * body. It is sent over the current panelDevice on the device's channel.
     */
    private void checkFirewareUpdate(CommonDevice commonDevice) {
        boolean needUpdateModel = LtGlobalData.needUpdateModel(commonDevice.getDeviceModel());
        commonDevice.getNickName();
        commonDevice.getDeviceModel();
        if (needUpdateModel) {
            LogUtils.dTag(TAG, "reqXml:");
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(commonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1098, "");
            LogUtils.dTag(TAG, new String[]{"messages:" + messages});
            PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", panelDevice, messages.getBytes(), 1098, (isSuccess, data) -> {
            });
        }
    }



    /**
     * 删除选中的预置点
     */
    private void deleteChoicePrePoint() {
        // Captures the checked presets first. With none checked only a tip shows; otherwise a
        // confirm dialog runs onDeletePrePointConfirm on this captured list.
        selectDeletePrePoints = getSelectDeletePrePoints();


            if(selectDeletePrePoints.size() == 0) {
                Toast.makeText(this, getString(R.string.plz_select_pre_point_to_delete), Toast.LENGTH_SHORT).show();
                return;
            }

            MessageDialog dialog = MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.whether_delete_pre_point), getString(R.string.ok), getString(R.string.cancel));
            dialog.setOnOkButtonClickListener(this::onDeletePrePointConfirm);
            dialog.setOnCancelButtonClickListener(LivePlayerActivity::onDeletePrePointCancel);

    }


    /**
     * 删除HOME点
     */
    private void deleteHomePoint() {
        // Asks the view model to clear the home point. The result comes back through
        // deleteHomePrePointState to onPrePointDeleteHome.
        mViewModel.deleteHomePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
    }


    /**
     * Sizes both direction pads to a third of the shorter screen side and sets the speed bar
     * range. For example, a 1080 by 2340 screen gives 360 px squares. A device with high_speed_ptz
     * gets speeds 1 to 10 instead of 1 to 5.
     */
    private void dynamicChangeSomeViewAttribute() {
        float screenWidth = ScreenUtils.getScreenWidth(this);
        float screenHeight = ScreenUtils.getScreenHeight(this);


        float maxLen = (screenWidth < screenHeight) ? screenWidth : screenHeight;
        //动态设置ptz的方向控制器图片的大小
        ViewGroup.LayoutParams layoutParams = mViewBinding.directionView.getLayoutParams();
        int width = (int) (maxLen * 1.0f / 3);
        layoutParams.width = width;
        layoutParams.height = width;


        ViewGroup.LayoutParams layoutParams1 = mViewBinding.directionViewSweep.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = width;


        //初始化速度刻度
        float maxSpeed = AbilityConfig.isSupport(mCurrentDevice, "high_speed_ptz") ? 10 : 5;
        mViewBinding.sbSpeed.getConfigBuilder()
                .min(1)
                .max(maxSpeed)
                .build();

    }


    /**
     * Queries the person-detect config with command 808 on the current channel. The reply lands in
     * onAlarmPdConfigLoaded, which fills pdAlarm for the scare-off path.
     */
    private void getAlarmPdConfig(PanelDevice panelDevice) {

        String ret = "";
        LogUtils.dTag(TAG, "getAlarmPdConfig: 查询人形侦测");
            ret = PrivateProtocolUtil2.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 808, "");
            PrivateProtocolUtil2.p2PSendXml(getApplication(), mCurrentDevice.getChannelNumber() + "", panelDevice, ret.getBytes(), 808, this::onAlarmPdConfigLoaded);
    }


    /**
     * 获取删除列表
     */
    private ArrayList<PrePointBean> getSelectDeletePrePoints() {
        // Collects the checked presets, in list order, into a new list that is empty when none is
        // checked. Delete, rename and home-point actions all select through these edit-mode check
        // marks.
        ArrayList<PrePointBean> dataList = new ArrayList<>();

            ArrayList<PrePointBean> data = mPrePointBeans;
            for (int i = 0; i < data.size(); i++) {
                PrePointBean prePointBean = data.get(i);
                if(prePointBean.isCheck()) {
                    dataList.add(prePointBean);
                    LogUtils.dTag(TAG, "预置点选择了：" + prePointBean);
                }
            }
        return dataList;
    }


    /**
     * 处理4G流量信息
     */
    private void handleG4Charge(CommonDevice currentDevice, G4DataBean g4DataBean) {
        // Shows the G4 data balance and expiry and arms the viewing-time limit. Charge type and
        // the tip views are reset first. The provider with a main ICCID then takes the third-party
        // lookup, and every other case fills the views from g4DataBean. A null bean only resets
        // the charge type and sets the click listener.
        currentDevice.setG4ChargeType(0);

        if (g4DataBean != null) {
            //设置默认值
            mViewBinding.tvG4Flow.setVisibility(View.GONE);
            mViewBinding.tvG4DueTime.setVisibility(View.GONE);
            mViewBinding.tvG4Charge.setVisibility(View.INVISIBLE);

            mViewBinding.tvG4Flow.setTextColor(Color.WHITE);
            mViewBinding.tvG4DueTime.setTextColor(Color.WHITE);
            mViewBinding.tvG4Charge.setText(getString(R.string.recharge_now));
            // For this provider with a main ICCID, the balance comes back asynchronously through
            // onG4ChargeChecked. None of the visibility rules below run, so the flow and due-time
            // views stay hidden.
            if ("aiot99".equals(g4DataBean.getProvider()) && !TextUtils.isEmpty(g4DataBean.getMainIccid())) {
                //请求第三方接口，查询余额
                monitorViewModel.checkThirdCarInfo(g4DataBean, (isSuccess, cardInfo) ->
                        onG4ChargeChecked(g4DataBean, currentDevice, isSuccess, cardInfo));

            } else {
                // clientKinds containing "Android" marks the ICCID as activated in
                // GlobalVariable.isG4ActivatedMap, which queryPropertiesData reads to decide on
                // the activation dialog. An empty ICCID returns before that and also skips the
                // click listener set at the end of the method.
                String clientKinds = g4DataBean.getClientKinds();
                if (TextUtils.isEmpty(g4DataBean.getIccid())) {
                    return;
                }
                if (!TextUtils.isEmpty(clientKinds) && clientKinds.contains("Android")) {
                    GlobalVariable.isG4ActivatedMap.put(g4DataBean.getIccid(), true);
                } else {
                    GlobalVariable.isG4ActivatedMap.put(g4DataBean.getIccid(), false);
                }

                // almostExpired 0 only disables the charge button; the flow and expiry views keep
                // their hidden defaults.
                if (g4DataBean.getAlmostExpired() == 0) {
                    mViewBinding.tvG4Charge.setEnabled(false);
                } else {
                    mViewBinding.tvG4Charge.setVisibility(View.VISIBLE);
                    int surplusFlowVisible = g4DataBean.getSurplusVisible();
                    int expiryDateVisible = g4DataBean.getExpiryDateVisible();

                    String surplusFlow = g4DataBean.getSurplusFlow() + "";

                    String expiryDate = g4DataBean.getExpiryDate();
                    mViewBinding.tvG4Flow.setText(getString(R.string.surplusflow) + ":" + surplusFlow + "MB");
                    mViewBinding.tvG4DueTime.setText(getString(R.string.expiration_time) + ":" + expiryDate);

                    // Visibility codes: 0 hides, 1 shows, 2 shows in red, and unknown values keep
                    // the hidden default. Expiry also accepts 99, which replaces the text with a
                    // fixed expired label in red.
                    if (surplusFlowVisible == 0) {
                        mViewBinding.tvG4Flow.setVisibility(View.GONE);
                    } else if (surplusFlowVisible == 1) {
                        mViewBinding.tvG4Flow.setVisibility(View.VISIBLE);
                    } else if (surplusFlowVisible == 2) {
                        mViewBinding.tvG4Flow.setVisibility(View.VISIBLE);
                        mViewBinding.tvG4Flow.setTextColor(Color.RED);
                    }

                    if (expiryDateVisible == 0) {
                        mViewBinding.tvG4DueTime.setVisibility(View.GONE);
                    } else if (expiryDateVisible == 1) {
                        mViewBinding.tvG4DueTime.setVisibility(View.VISIBLE);
                    } else if (expiryDateVisible == 2) {
                        mViewBinding.tvG4DueTime.setVisibility(View.VISIBLE);
                        mViewBinding.tvG4DueTime.setTextColor(Color.RED);
                    } else if (expiryDateVisible == 99) {
                        mViewBinding.tvG4DueTime.setText("已到期");
                        mViewBinding.tvG4DueTime.setVisibility(View.VISIBLE);
                        mViewBinding.tvG4DueTime.setTextColor(Color.RED);

                    }
                }

                // Only a negative total flow with a positive monitoring time schedules the play
                // limit. Pending callbacks are cleared first, even when the network type is not 2,
                // so at most one is ever queued.
                if ((0 > g4DataBean.getTotalFlow()) && g4DataBean.getOnlineMonitoringTime() > 0) {
                    g4FlowDelayHandler.removeCallbacksAndMessages(null);
                    if (currentDevice.getNetworkType() == 2) {
                        long onlineMonitoringTime = g4DataBean.getOnlineMonitoringTime();
                        Integer totalFlow = g4DataBean.getTotalFlow();

                        // The monitoring time is in seconds and is scaled to milliseconds, so 30
                        // stops the live view after 30000 ms.
                        g4FlowDelayHandler.postDelayed(this::onG4PlayLimitTick, g4DataBean.getOnlineMonitoringTime() * 1000L);
                    }
                }
            }

        }

        //点击充值界面流量弹出充值界面
        mViewBinding.tvG4Charge.setOnClickListener(v -> onG4MobileNetClick(currentDevice, v));
    }


    /**
     * Stores the third-party data on the device, which is the object AppNetUtil.startMobileNet
     * receives when the charge button is tapped.
     */
    private void handleG4ChargeByWx(CommonDevice currentDevice, G4ThirdWxData thirdWxData) {
        currentDevice.setG4ChargeType(0);
        currentDevice.setG4ThirdWxData(thirdWxData);
        mViewBinding.tvG4Charge.setOnClickListener(v -> onG4WxMobileNetClick(currentDevice, v));
    }


    /**
     * Same as handleG4ChargeByWx, for the H5 third-party data.
     */
    private void handleG4ChargeByH5(CommonDevice currentDevice, G4H5ThirdData thirdH5Data) {
        currentDevice.setG4ChargeType(0);
        currentDevice.setG4H5ThirdData(thirdH5Data);
        mViewBinding.tvG4Charge.setOnClickListener(v -> onG4H5MobileNetClick(currentDevice, v));
    }



    /**
     * Makes the player for mIndex the selected one after a page, tile or layout change. An active
     * recording stops first, since stopRecord acts on the outgoing mPlayer. The method then syncs
     * the quality and mute icons, re-queries the device through queryPropertiesData and stops any
     * intercom session of the previous device.
     */
    private void initCurrentSelectPlayer() {
        LogUtils.dTag(TAG, "mCurrentDevice status:" + mCurrentDevice.getStatus());

        final int currentItem = mViewBinding.vpPlayerList.getCurrentItem();
        if (isRecording) {
            stopRecord();
        }

            if (isSplit) {
                View viewById = mViewBinding.vpPlayerList.findViewWithTag(currentItem);


                LivePlayerView mPlayer0 = viewById.findViewById(R.id.livePlayerView0);
                LivePlayerView mPlayer1 = viewById.findViewById(R.id.livePlayerView1);
                LivePlayerView mPlayer2 = viewById.findViewById(R.id.livePlayerView2);
                LivePlayerView mPlayer3 = viewById.findViewById(R.id.livePlayerView3);


                // In four-per-page mode the tile is mIndex % 4. For example, index 6 picks
                // livePlayerView2, which alone gets the selection border.
                int remainder = mIndex % 4;
                if (remainder == 0) {
                    mPlayer = mPlayer0;
                } else if (remainder == 1) {
                    mPlayer = mPlayer1;
                } else if (remainder == 2) {
                    mPlayer = mPlayer2;
                } else if (remainder == 3) {
                    mPlayer = mPlayer3;
                }

                mPlayer0.setSelectBgShape(false);
                mPlayer1.setSelectBgShape(false);
                mPlayer2.setSelectBgShape(false);
                mPlayer3.setSelectBgShape(false);
                mPlayer.setSelectBgShape(true);

                // Audio focus is requested only when the selected player does not already hold it.
                if (mPlayer != null && mPlayer.getPlayer() != null && !mPlayer.getPlayer().isAudioFocus()) {
                    mPlayer.getPlayer().audioFocus();
                }
            } else {
                View viewById = mViewBinding.vpPlayerList.findViewWithTag(currentItem);
                LivePlayerView mPlayerMode1 = viewById.findViewById(R.id.livePlayerViewMode1);
                // One-per-page mode has a single view, so no border is drawn.
                playerSet.add(mPlayerMode1.getPlayer());
                mPlayer = mPlayerMode1;

                mPlayer.setSelectBgShape(false);
                if (mPlayer != null && mPlayer.getPlayer() != null && !mPlayer.getPlayer().isAudioFocus()) {
                    mPlayer.getPlayer().audioFocus();
                }
            }


            LogUtils.dTag("split", "initCurrentSelectPlayer index:" + mIndex + ",isSplit:" + isSplit + ",mPlayer:" + mPlayer);


            // Quality 2 shows as HD and any other value as LD, matching the values
            // onVideoQualityToggleClick stores.
            if (mCurrentDevice.getStreamVideoQuality() == 2) {
                mViewBinding.ivRatio.setImageLevel(1);
                mViewBinding.ivRatio2.setImageLevel(1);
                mViewBinding.tvVideoQuality.setText(getString(R.string.hd_video));
                mViewBinding.tvVideoQuality2.setText(getString(R.string.hd_video));

            } else {
                mViewBinding.ivRatio.setImageLevel(0);
                mViewBinding.ivRatio2.setImageLevel(0);
                mViewBinding.tvVideoQuality.setText(getString(R.string.ld_video));
                mViewBinding.tvVideoQuality2.setText(getString(R.string.ld_video));
            }


            showPlayerMuteState();

            queryPropertiesData();

            firewareCheckHandler.removeCallbacksAndMessages(null);
            firewareCheckHandler.postDelayed(() -> {
            }, 2 * 1000);

            // Stopping the intercom here ends a talk session when the selection moves to another
            // device.
            if (liveIntercom != null) {
                liveIntercom.stop();
                LogUtils.dTag("talk", "initCurrentSelectPlayer liveIntercom.release()...." + mCurrentDevice.getIotId());
            }


    }


    /**
     * Rebuilds the panels for mCurrentDevice: title, lens cover, low power, zoom and focus,
     * enabled states, and the cloud-service or G4 tip strip. It takes the PanelDevice from the
     * shared map, creating and storing one if missing, and runs realLoadData once it is
     * initialised. The default bottom panel is SET for NVRs and CLOUD otherwise; permission and
     * channel-state rules may then change it.
     */
    private void initCurrentSelectView() {
        LogUtils.dTag(TAG, "mCurrentDevice status:" + mCurrentDevice.getStatus());
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId());
        //设备名称
        if (mCurrentDevice.isNVR()) {
            // NVR channels carry the channel in the title; for example, nickname Yard on channel 3
            // gives Yard-CH3.
            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName() + "-CH" + mCurrentDevice.getChannelNumber());
        } else {
            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName());
        }
        //获取设备的扩展功能
        String extraCapabilities = AbilityCache.getExtraCapabilities(mCurrentDevice.getIotId());
        //隐私模式相关的
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains("privacy_protection")) {
            LogUtils.dTag(TAG, "mCurrentDevice.getLensCover():" + mCurrentDevice.getLensCover());
            mViewBinding.cbLensCover.setVisibility(View.VISIBLE);
            // Lens cover 1 checks the box. The change listener ignores this because the box is not
            // pressed.
            if (mCurrentDevice.getLensCover() == 1)
                mViewBinding.cbLensCover.setChecked(true);
            else
                mViewBinding.cbLensCover.setChecked(false);
        } else {
            mViewBinding.cbLensCover.setVisibility(View.GONE);
        }
        //低功耗相关的
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains("low_power_support")) {
            mViewBinding.cbLowPower.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.cbLowPower.setVisibility(View.GONE);
        }
        mCurrentDevice.getNickName();
        AbilityConfig.isSupport(mCurrentDevice, "ptz_zoom");
        if (AbilityConfig.isSupport(mCurrentDevice, "ptz_zoom")) {
            mViewBinding.clLiveZoomLayout.setVisibility(View.VISIBLE);
            mViewBinding.zoomView.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.clLiveZoomLayout.setVisibility(View.GONE);
            mViewBinding.zoomView.setVisibility(View.GONE);
        }
        if (AbilityConfig.isSupport(mCurrentDevice, "ptz_focus")) {
            mViewBinding.clLiveFocusLayout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.clLiveFocusLayout.setVisibility(View.GONE);
        }

        // An NVR channel with isSupport false shows zoom and focus regardless of the capability
        // checks above.
        if (mCurrentDevice.isNVR() && mCurrentDevice.isSupport == false) {
            mViewBinding.clLiveZoomLayout.setVisibility(View.VISIBLE);
            mViewBinding.zoomView.setVisibility(View.VISIBLE);
            mViewBinding.clLiveFocusLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains(FUNCTION_PTZ_CONTROL)) {
            extraCapabilities.contains(FUNCTION_PTZ_ALL_CTRL);
        }
        //初始化云台控制
        if (panelDevice == null) {
            panelDevice = new PanelDevice(mCurrentDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCurrentDevice.getIotId(), panelDevice);
        }
        // realLoadData runs at once on an initialised panel, or from the init callback, and then
        // only when init succeeds.
        if (panelDevice.isInit()) {
            realLoadData();
        } else {
            panelDevice.init(this, (isSuccess, data) -> {
                if (isSuccess) {//初始化成功
                    realLoadData();
                }
            });
        }
        LogUtils.dTag(TAG, "权限控制：" + mCurrentDevice.getNickName() + ",isLivePlaySupport:" + mCurrentDevice.isLivePlaySupport() + ",isSettingsSupport:" + mCurrentDevice.isSettingsSupport() + ",isPlaybackSupport:" + mCurrentDevice.isPlaybackSupport() + ",isTalkSupport:" + mCurrentDevice.isTalkSupport() + ",isPtzSupport:" + mCurrentDevice.isPtzSupport());
        // The buttons follow the device's isSettingsSupport, isPlaybackSupport, isTalkSupport and
        // isPtzSupport flags.
        mViewBinding.llAlarmWarning.setEnabled(mCurrentDevice.isSettingsSupport());
        mViewBinding.llPlayBack.setEnabled(mCurrentDevice.isPlaybackSupport());
        mViewBinding.llMic.setEnabled(mCurrentDevice.isTalkSupport());
        mViewBinding.llFullTalk.setEnabled(mCurrentDevice.isTalkSupport());
        mViewBinding.llCloud.setEnabled(mCurrentDevice.isPtzSupport());
        mViewBinding.ivVideoSet.setEnabled(mCurrentDevice.isSettingsSupport());
        // isTalkState still holds the value from before the showSetView call below, which resets
        // it.
        if (isTalkState) {
            mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
        }
        // showSetView also stops the intercom and resets the talk views, so switching devices
        // always ends talk.
        showSetView(mCurrentDevice.isNVR() ? SET_VIEW_TYPE.SET : SET_VIEW_TYPE.CLOUD);
        mViewBinding.llSomeTips.setVisibility(View.GONE);
        if (mCurrentDevice.isNVR()) {
            // An NVR without the settings flag hides the settings panel, and shows pan-tilt
            // instead when that is allowed.
            if (!mCurrentDevice.isSettingsSupport()) {
                mViewBinding.rlPlayerSet.setVisibility(View.GONE);
                mViewBinding.ivPtzSet.setImageTintList(null);
                if (mCurrentDevice.isPtzSupport()) {
                    showSetView(SET_VIEW_TYPE.CLOUD);
                }
            }
            if (!mCurrentDevice.isLivePlaySupport()) {
                mViewBinding.llVideoControl.setVisibility(View.GONE);
                mViewBinding.llVideoControl2.setVisibility(View.GONE);
            } else {
                mViewBinding.llVideoControl.setVisibility(View.VISIBLE);
                mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
            }
            // Channel state 0 hides and disables everything channel-specific, overriding the
            // enabled states set above.
            if (mCurrentDevice.getChannelState() == 0) {
                //通道状态为0时隐藏并禁用相关操作
                mViewBinding.rlPlayerSet.setVisibility(View.GONE);
                mViewBinding.flPtzContainer.setVisibility(View.GONE);
                mViewBinding.llAlarmWarning.setEnabled(false);
                mViewBinding.llPlayBack.setEnabled(false);
                mViewBinding.llMic.setEnabled(false);
                mViewBinding.llCloud.setEnabled(false);
                mViewBinding.ivVideoSet.setEnabled(false);
                mViewBinding.ivPtzSet.setImageTintList(null);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
                mViewBinding.llVideoControl.setVisibility(View.GONE);
                mViewBinding.llVideoControl2.setVisibility(View.GONE);
                mViewBinding.llPtzSet.setVisibility(View.GONE);
            } else {
                mViewBinding.llPtzSet.setVisibility(View.VISIBLE);
            }
        } else {
            // A camera without pan-tilt hides the pan-tilt panel and falls back to settings when
            // those are allowed.
            if (!mCurrentDevice.isPtzSupport()) {
                mViewBinding.flPtzContainer.setVisibility(View.GONE);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
                if (mCurrentDevice.isSettingsSupport()) {
                    showSetView(SET_VIEW_TYPE.SET);
                }
            }
            String iccId = mCurrentDevice.getIccId();
            LogUtils.dTag(TAG, mCurrentDevice.getNickName() + "---iccid:" + iccId + ",isIs4GDevice:" + mCurrentDevice.isIs4GDevice());
            // A G4 device with an ICCID never shows the cloud strip; its tip depends on the view
            // model's ICCID status query.
            if (mCurrentDevice.isIs4GDevice() && !TextUtils.isEmpty(iccId)) {//4G卡的提示
                mViewBinding.ilCloudChargeLayout.setVisibility(View.GONE);//云服务开通不展示
                mViewModel.getIccIdStatus(mCurrentDevice, iccIdStatus -> {
                    //4G卡状态回调
                });
            } else if (mCurrentDevice.getOwned() == 1 && mCurrentDevice.isSupportCloud()) {//设备为主账号，且设备支持云服务
                // Owner devices (owned 1) with cloud support show the cloud strip. An enabled
                // service with an end time shows its type and expiry; a disabled one shows the
                // introduction and try-it text.
                mViewBinding.llSomeTips.setVisibility(View.VISIBLE);
                mViewBinding.ilG4ChargeLayout.setVisibility(View.GONE);//4G提示不展示
                mViewBinding.ilCloudChargeLayout.setVisibility(View.VISIBLE);//云服务开通展示

                if (mCurrentDevice.isEnableCloud()) {//启用云存储
                    if (!TextUtils.isEmpty(mCurrentDevice.getCloudEndTime())) {
                        String cloudTime = mCurrentDevice.getCloudEndTime();
                        mViewBinding.tvCloudDueTime.setText(mCurrentDevice.getCloudType() + "");
                        mViewBinding.tvCloudExpValue.setText(getString(R.string.expiration_time) + ":" + cloudTime);
                        mViewBinding.tvCloudCharge.setText(getString(R.string.renewal_recharge));
                    }
                } else {//未启用云服务
                    mViewBinding.tvCloudDueTime.setText(getString(R.string.cloud_storage_sevice));
                    mViewBinding.tvCloudExpValue.setText(getString(R.string.cloud_storage_sevice_introduce));
                    mViewBinding.tvCloudCharge.setText(getString(R.string.try_it_now));
                }
                mViewBinding.llSomeTips.requestLayout();
                mViewBinding.tvCloudCharge.setOnClickListener(v -> {
                    //云服务续费或开通
                });
            }
        }
        // isSupport false switches the preset area to the numeric 1 to 255 controls. It hides
        // named presets, tabs, lens cover, tracking, reset and speed.
        if (!mCurrentDevice.isSupport) {
            mViewBinding.llOnVifPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.tvAddPrePoint.setVisibility(View.GONE);
            mViewBinding.llSetTabBar.setVisibility(View.GONE);
            mViewBinding.cbLensCover.setVisibility(View.GONE);
            mViewBinding.cbHumanTrack.setVisibility(View.GONE);
            mViewBinding.tvResetPtz.setVisibility(View.GONE);
            mViewBinding.llDirectSpeech.setVisibility(View.GONE);
        } else {
            mViewBinding.llOnVifPrePoint.setVisibility(View.GONE);
            mViewBinding.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.cbHumanTrack.setVisibility(View.VISIBLE);
            mViewBinding.tvResetPtz.setVisibility(View.VISIBLE);
            mViewBinding.llDirectSpeech.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Landscape layout. It hides the status bar and the portrait bar, stretches the pager to fill
     * the screen, gives the toolbar the full-screen colour, and shows the full-screen bar and the
     * 1/4 split buttons. onConfigurationChanged calls it after setting isFullScreen.
     */
    private void initLandLayoutView() {
        isShowOperationActionBar = false;
        isShowOperationActionBar2 = true;
        //隐藏全局的状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏顶部的控制栏
        showVideoActionBar(false);
        // Showing the landscape bar also starts its 3.5 s hide countdown.
        showVideoActionBar2(isShowOperationActionBar2);
        //横屏的时候设置播放窗口宽高填充页面
        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) mViewBinding.vpPlayerList.getLayoutParams();
        playerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerParams.topMargin = 0;
        mViewBinding.vpPlayerList.setLayoutParams(playerParams);
        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) mViewBinding.mainToolbar.getLayoutParams();
        toolbarParams.topMargin = 0;
        mViewBinding.mainToolbar.setLayoutParams(toolbarParams);
        //设置 toolbar 背景颜色
        mViewBinding.mainToolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        //设置图标颜色
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        //设置全屏的时候
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.llVideoControl.getLayoutParams();
        layoutParams.bottomMargin = 0;
        mViewBinding.llVideoControl.setLayoutParams(layoutParams);
        //隐藏全屏的摇杆和云设置
        mViewBinding.clPtzRootView.setVisibility(View.GONE);
        mViewBinding.llPtzSet.setVisibility(View.GONE);
        // The full-screen talk layout comes back if talk was active, and its content follows the
        // cached call mode.
        if (isTalkState) {
            mViewBinding.llLayoutFullTalk.setVisibility(View.VISIBLE);
        }
        showFullScreenTalkLayoutState();
        //横屏的时候显示两个分屏按钮
        mViewBinding.ivSplitScreen1.setVisibility(View.VISIBLE);
        mViewBinding.ivSplitScreen4.setVisibility(View.VISIBLE);
    }


    /**
     * Creates the single intercom for the activity. It uses the mono 8K G711A audio parameters,
     * double talk alongside live video and a gain level of -1. An external voice hook
     * (onLiveTalkAudioData) blanks the microphone while the talk button is up.
     */
    private void initLiveTalk() {
        liveIntercom = new LVLiveIntercom(getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
        liveIntercom.setGainLevel(-1);
        liveIntercom.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalkWithLive);
        liveIntercom.setLiveIntercomListener(ilvLiveIntercomListener);
        liveIntercom.setUseExternalVoiceChange(true, this::onLiveTalkAudioData);
    }


    /**
     * Creates a PanelDevice for the first device and starts its init with an empty callback. This
     * instance is not stored in the shared map, and initCurrentSelectView replaces the field with
     * the map entry or a new one.
     */
    private void initPanelDevice() {
        panelDevice = new PanelDevice(mCurrentDevice.getIotId());
        panelDevice.init(getApplicationContext(), (isSuccess, data) -> {

        });
    }


    /**
     * The order of setup matters. The intercom must exist before the first showSetView stops it,
     * and the adapters need their data before initSplitPlayer installs one. Installing an adapter
     * selects the first page, which runs onPageSelected and sets up the device.
     */
    private void initPlayer() {
        initLiveTalk();
        initPanelDevice();
        initPortLayoutView();
        // Keeps one page on each side of the current one alive.
        mViewBinding.vpPlayerList.setOffscreenPageLimit(1);
        mViewBinding.vpPlayerList.addOnPageChangeListener(onPageChangeListener);
        vpPlayer4Adapter = new VpPlayer4Adapter(this);
        vpPlayer4Adapter.setData(mDevices);

        vpPlayer1Adapter = new VpPlayer1Adapter(this);
        vpPlayer1Adapter.setData(mDevices);

        initSplitPlayer(isSplit, mIndex);
    }


    /** 竖屏布局 */
    private void initPortLayoutView(){
        // Portrait layout. It cancels a pending bar hide, restores the status bar and the portrait
        // bar, and gives the pager a 16:9 box below a 48 dp toolbar. For example, a 1080 px wide
        // screen gets a 1080 by 607 px player (1080 * 9 / 16, rounded down).
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        isShowOperationActionBar2 = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showVideoActionBar(true);
        showVideoActionBar2(false);
        RelativeLayout.LayoutParams lpVpPlayer = (RelativeLayout.LayoutParams) mViewBinding.vpPlayerList.getLayoutParams();
        lpVpPlayer.topMargin = ScreenUtils.dpToPx(this,48);
        lpVpPlayer.width = ScreenUtils.getScreenWidth(this);
        lpVpPlayer.height =(ScreenUtils.getScreenWidth(this) * 9 / 16);
        mViewBinding.vpPlayerList.setLayoutParams(lpVpPlayer);

        RelativeLayout.LayoutParams lpBar = (RelativeLayout.LayoutParams) mViewBinding.mainToolbar.getLayoutParams();
        lpBar.topMargin = -ScreenUtils.dpToPx(this,48);
        mViewBinding.mainToolbar.setLayoutParams(lpBar);
        mViewBinding.mainToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));

        RelativeLayout.LayoutParams lpVideoControl = (RelativeLayout.LayoutParams) mViewBinding.llVideoControl.getLayoutParams();
        lpVideoControl.bottomMargin = -ScreenUtils.dpToPx(this,3 + 48);
        mViewBinding.llVideoControl.setLayoutParams(lpVideoControl);

        // The pan-tilt area sits 48 dp down. The full-screen direction pad and the split buttons
        // are landscape-only, and the full-screen talk layout is closed.
        mViewBinding.clPtzRootView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lpPtz = (RelativeLayout.LayoutParams) mViewBinding.clPtzRootView.getLayoutParams();
        lpPtz.topMargin = ScreenUtils.dpToPx(this,48);
        mViewBinding.clPtzRootView.setLayoutParams(lpPtz);
        mViewBinding.directionViewScreenFull.setVisibility(View.GONE);
        mViewBinding.llPtzSet.setVisibility(View.VISIBLE);

        mViewBinding.ivSplitScreen1.setVisibility(View.GONE);
        mViewBinding.ivSplitScreen4.setVisibility(View.GONE);

        mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
    }


    /**
     * The preset grid shows four per row and shares mPrePointBeans with prePointAdapter, so later
     * list changes only need setData or notifyDataSetChanged.
     */
    private void initPrePointSetView(){
        //设置viewpager预加载页数
        mViewBinding.vpPlayerList.setOffscreenPageLimit(1);
        prePointAdapter = new PrePointSetAdapter(this);
        mViewBinding.gridViewPrePoint.setLayoutManager(new GridLayoutManager(this, 4,GridLayoutManager.VERTICAL,false));
        mViewBinding.gridViewPrePoint.setAdapter(prePointAdapter);
        prePointAdapter.setData(mPrePointBeans);
    }


    /**
     * Tab positions 0, 1 and 2 map to CLOUD_OP, PRE_POINT_SET and ADVANCE in the tab listener set
     * by initListener.
     */
    private void initPtzInnerTab() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new MyCustomTabEntity(getResources().getString(R.string.ptz),R.mipmap.ic_cloud_small,R.mipmap.ic_cloud_small));
        mTabEntities.add(new MyCustomTabEntity(getResources().getString(R.string.preset),R.mipmap.ic_pre_point,R.mipmap.ic_pre_point));
        mTabEntities.add(new MyCustomTabEntity(getResources().getString(R.string.advance),R.mipmap.ic_advance_set_un_check,R.mipmap.ic_advance_set_un_check));
        mViewBinding.commonTabLayout.setTabData(mTabEntities);
        initSpinnerEditText();
    }


    /**
     * Picks the starting panel (SET for NVRs, CLOUD otherwise), builds the tabs, shows the
     * pan-tilt page on tab 0 and creates the preset adapter that initListener later attaches its
     * click handler to.
     */
    private void initPtzTabLayout() {
        //NVR显示设置，ipc切换到云台模式
        if(mCurrentDevice.isNVR()) {
            showSetView(SET_VIEW_TYPE.SET);
        }else {
            showSetView(SET_VIEW_TYPE.CLOUD);
        }
        //tab初始化
        initPtzInnerTab();
        //显示
        showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);

        mViewBinding.commonTabLayout.setCurrentTab(0);
        //初始化预置点adapter
        initPrePointSetView();
    }


    /**
     * Talk needs RECORD_AUDIO. Without it, an explanation mask is shown during the system request
     * and closed on either answer, and startSpeech runs only once permission is granted.
     */
    private void initSpeech(){
        // 录音权限
        if(!XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)){
            Dialog dialog = PermissionMaskUtils.showTips(this,Manifest.permission.RECORD_AUDIO,getResources().getString(R.string.record_audio_premisson));
            XXPermissions.with(this)   .permission(Manifest.permission.RECORD_AUDIO)   .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    startSpeech();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
        }else {
            startSpeech();
        }
    }


    /**
     * Styles the preset-number box with a 1 px grey border, white fill and 4 dp padding. The arrow
     * opens a list of 0 to 255, and the picked value is written into editableSpinner, which
     * accepts digits only.
     */
    private void initSpinnerEditText() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setStroke(1, Color.GRAY); // 设置边框线的宽度和颜色
        background.setColor(Color.WHITE); // 设置背景颜色

        mViewBinding.spinnerLayout.setBackground(background);
        int padding = (int) (getResources().getDisplayMetrics().density * 4);
        mViewBinding.spinnerLayout.setPadding(padding, padding, padding, padding);
        String[] items = new String[256];
        for (int i = 0; i <= 255; i++) {
            items[i] = String.valueOf(i);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);

        mViewBinding.editableSpinner.setOnClickListener(v -> {
            ToastUtil.showShort("属性暂时保存，待配置下发");
        });

        mViewBinding.spinnerArrow.setOnClickListener(v -> {
            // 显示下拉列表对话框
            new AlertDialog.Builder(this)
                    .setAdapter(adapter, (dialog, position) ->
                            mViewBinding.editableSpinner.setText(adapter.getItem(position)))
                    .show();
        });
        mViewBinding.editableSpinner.setInputType(InputType.TYPE_CLASS_NUMBER); // 设置输入类型为数字
    }

    /** 初始化分屏数据，包括单屏和多屏*/
    private void initSplitPlayer(boolean isFourPlayer, int getPanelDeviceMapVal) {

        // The selected player is released before the adapter swap; initCurrentSelectPlayer then
        // picks a new one from the new page.
        if (mPlayer != null) {
            mPlayer.release();
        }

        // Four-per-page mode opens page index / 4. For example, index 9 opens page 2, whose first
        // tile is device 8.
        if (isFourPlayer) {
            LogUtils.dTag("split", "initSplitPlayer 四分屏-index[" + getPanelDeviceMapVal + "]");
            //改为4分屏图标
            mViewBinding.ivDivideScreen.setImageLevel(1);
            //加载4分屏VP的adapter
            mViewBinding.vpPlayerList.setAdapter(vpPlayer4Adapter);
            // 设置当前item，4分屏
            if (getPanelDeviceMapVal / 4 == 0) {
                // Page 0 calls the listener directly. Other pages go through setCurrentItem
                // without animation, which reports the page to the listener.
                onPageChangeListener.onPageSelected(getPanelDeviceMapVal / 4);
            } else {
                mViewBinding.vpPlayerList.setCurrentItem(getPanelDeviceMapVal / 4, false);
            }
            // In full screen, the landscape bar hides in four-per-page mode and shows in
            // one-per-page mode.
            if (this.isFullScreen) {
                showVideoActionBar2(false);
            }
        } else {
            LogUtils.dTag("split", "initSplitPlayer 单屏-index[" + getPanelDeviceMapVal + "]");
            //否则是单分屏
            mViewBinding.ivDivideScreen.setImageLevel(0);
            mViewBinding.vpPlayerList.setAdapter(vpPlayer1Adapter);
            // 设置当前item
            if (getPanelDeviceMapVal == 0) {
                onPageChangeListener.onPageSelected(getPanelDeviceMapVal);
            } else {
                mViewBinding.vpPlayerList.setCurrentItem(getPanelDeviceMapVal, false);
            }
            if (this.isFullScreen) {
                isShowOperationActionBar2 = true;
                showVideoActionBar2(true);
            }
        }


    }


    /** 获取当前是否是横屏 */
    private boolean isLandscape(){
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    /** 设置镜头遮蔽 */
    private void keepOut(boolean isOpen) {
        // Lens cover on is sent as 1 and off as 0 through the view model, and the toast reports
        // the reply.
        int enable = isOpen ? 1 : 0;
        mViewModel.setLensCover(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), enable,
                (isSuccess, data) -> {
                    if (isSuccess) {
                        ToastTools.showSuccessTips(this, getString(R.string.save_device_config_success), 0);
                    } else {
                        ToastTools.showWarningTips(this, getString(R.string.save_device_config_error), 0);
                    }
                });
    }


    /**
     * Picks the lowest free preset number from 1 to 16 and asks the view model to save it under
     * the typed name. For example, with presets 1, 2 and 4 in use the scan stops at 3. An empty
     * list takes 1 directly, and a full list shows the preset-full toast. The preset reaches the
     * list only through addPrePointState and onPrePointAdded.
     */
    private boolean onAddPrePointConfirm(BaseDialog dialog, View v,String tagName) {
        if (TextUtils.isEmpty(tagName)) {
            ToastUtil.showShort(getString(R.string.prepoint_name_cant_empty));
        } else {
            try {
                //先找预置点是否用完
                int prePoint = 0;
                int nameLen = mPrePointBeans.size();
                if (nameLen==0){
                    prePoint = 1;
                }else {
                    for (int i = 0;i<mPrePointBeans.size();i++){
                        LogUtils.dTag("LivePlayerViewModel","被用的预置点：" + mPrePointBeans.get(i).getPrePointValue());
                    }
                    //1-16,十六个预置点
                    for (int i = 1;i<=16;i++){
                        // A number is free when no existing preset uses it.
                        boolean canUse = true;
                        for (int j = 0;j<mPrePointBeans.size();j++){
                            if (i == mPrePointBeans.get(j).getPrePointValue()){
                                canUse = false;
                            }
                        }

                        if (canUse){
                            prePoint = i;
                            break;
                        }
                    }
                }

                if (prePoint != 0){
                    try {
                        //通过命令保存预置点和名称
                        PrePointBean bean = new PrePointBean();
                        bean.setPrePointValue(prePoint);
                        bean.setName(tagName);
                        mViewModel.setPrePoint(mCurrentDevice.getIotId(),GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(this,getString(R.string.prepoint_full),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.add_prepoint_exception) + e.getLocalizedMessage());
            }
        }
        return false;
    }


    /**
     * Toast for the flip command's reply. The caller has already inverted the local flag, whatever
     * the reply.
     */
    private void onVideoDirectionSaved(boolean isSuccess, Object data) {
        if (isSuccess) {
            Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
        }
    }





    /**
     * Opens the update dialog for a firmware-check reply only when the result is "2". A device
     * that is not an NVR, or has isGunBall or getSubDevice true, also needs a non-empty latest
     * version. Any parse error, such as a missing element, ends without a dialog.
     */
    private void onFirewareUpdateChecked(CommonDevice commonDevice, boolean isSuccess, Object data) {
        if (isSuccess) {
            CheckHardWareUpdate checkHardWareUpdate = (CheckHardWareUpdate) data;
            try {
                CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO parsedXML =
                        checkHardWareUpdate.getXmlTopsee().getMessageBody().getResponseParam();
                String xmlResult = parsedXML.getResult();
                String xmlResultString = parsedXML.getLatestVersion();

                //如果返回失败，不升级
                if (!xmlResult.equals("2")) {
                    return;
                    //如果不是主板且返回版本号为空，不升级
                } else if ((!commonDevice.isNVR() || commonDevice.isGunBall() || commonDevice.getSubDevice()) && TextUtils.isEmpty(xmlResultString)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            showFirewareUpdateDialog(commonDevice);
        }
    }


    /**
     * For each captured preset, deletes its local snapshot file and asks the view model to delete
     * it, passing the loop index and the total count. The list itself changes only when
     * deletePrePointState reaches onPrePointDeleted.
     */
    private boolean onDeletePrePointConfirm(BaseDialog dialog, View v) {
        //删除选中的预置点
        for (int i=0;i<selectDeletePrePoints.size();i++){
            PrePointBean select = selectDeletePrePoints.get(i);
            FileUtils.delete(select.getPicPath());
            mViewModel.deletePrePoint(mCurrentDevice.getIotId(),GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), select, i, selectDeletePrePoints.size());
        }

        dialog.doDismiss();
        return false;
    }


    private static boolean onDeletePrePointCancel(BaseDialog dialog, View v) {
        dialog.doDismiss();
        return false;
    }


    /**
     * Keeps the reply in pdAlarm and marks defence on only when all four enable fields differ from
     * "0". For example, Enable "1", EnableDay "1" and EnableNight "0" give off. Exceptions, such
     * as a reply of another type, are caught and logged.
     */
    private void onAlarmPdConfigLoaded(boolean isSuccess, Object data) {
        if (isSuccess) {
            try {
                this.pdAlarm = (NetSDK_PersonDetectAlarm) data;
                if(!"0".equals(this.pdAlarm.audioPlayAction.Enable)&&!"0".equals(this.pdAlarm.EnableDay)&&!"0".equals(this.pdAlarm.EnableNight)&&!"0".equals(this.pdAlarm.Enable)){
                    this.pdAlarm.isOpenDefence = true;
                }else {
                    this.pdAlarm.isOpenDefence = false;
                }

                String StartTime = pdAlarm.EnableDay;
                String EndTime = pdAlarm.EnableNight;

                String pdAllOpen = pdAlarm.audioPlayAction.Enable;
                boolean pdIsOpen = pdAlarm.isOpenDefence;
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }

    }


    /**
     * Viewing-time limit armed by handleG4Charge. It stops the selected player and warns only
     * while that player is playing (STATE_READY); in any other state nothing happens.
     */
    private void onG4PlayLimitTick() {
        if (mPlayer.getPlayer() != null && mPlayer.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.getPlayer().stop();
            ToastTools.showWarningTips(this, getString(R.string.live_play_long_time_limit), 0);
        }

    }



    /**
     * Handles the third-party card reply. It caches activation under the card's ICCID and disables
     * the charge button for an active card. For negative package traffic on network type 2 it arms
     * the same viewing limit as handleG4Charge; for example, an onlineMonitoringTime of 60 stops
     * playback after 60000 ms.
     */
    private void onG4ChargeChecked(G4DataBean data, CommonDevice commonDevice, boolean isSuccess, ThirdCardInfoBean thirdCardInfoBean) {
        if (isSuccess) {
            if (thirdCardInfoBean != null) {
                GlobalVariable.isG4ActivatedMap.put(thirdCardInfoBean.getIccId(), !thirdCardInfoBean.isUnActive);
                if (!thirdCardInfoBean.isUnActive) {
                    mViewBinding.tvG4Charge.setEnabled(false);
                }
                // 无限套餐处理
                if (thirdCardInfoBean.getPackageTraffic() < 0) {
                    data.getOnlineMonitoringTime();
                    data.getTotalFlow();

                    g4FlowDelayHandler.removeCallbacksAndMessages(null);
                    // 网络类型2：4G设备，到时停止播放
                    if (commonDevice.getNetworkType() == 2) {
                        g4FlowDelayHandler.postDelayed(this::onG4PlayLimitReached, data.getOnlineMonitoringTime() * 1000L);
                    }
                }
            }
        }
    }


    /**
     * Same stop-and-warn as onG4PlayLimitTick, used by the third-party card path.
     */
    private void onG4PlayLimitReached() {
        if (mPlayer.getPlayer() != null && mPlayer.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.getPlayer().stop();
            ToastTools.showWarningTips(this, getString(R.string.live_play_long_time_limit), 0);
        }
    }


    /**
     * All three charge buttons open the same mobile-net page. The third-party data travels on the
     * device object set by handleG4ChargeByWx or handleG4ChargeByH5.
     */
    private void onG4MobileNetClick(CommonDevice commonDevice, View v) {
        AppNetUtil.startMobileNet(this, commonDevice);
    }


    private void onG4H5MobileNetClick(CommonDevice commonDevice, View view) {
        AppNetUtil.startMobileNet(this, commonDevice);
    }


    private void onG4WxMobileNetClick(CommonDevice commonDevice, View view) {
        AppNetUtil.startMobileNet(this, commonDevice);
    }



    /**
     * Runs the firmware check for the current device.
     */
    private void onCurrentSelectPlayerReady() {
        //检查固件是否升级
        checkFirewareUpdate(mCurrentDevice);
    }


    /**
     * Loads the device config once the panel init has succeeded.
     */
    private void onCurrentSelectViewLoaded(boolean isSuccess, Object data) {
        if (isSuccess) {
            realLoadData();
        }
    }


    /** 处理G4设备流量查询结果 */
    private void onG4DeviceResponse(G4DeviceResponse data) {
        // Routes the G4 data query. On success the data is reserialised to JSON and $.isThird
        // chooses the path: "false", in any case, parses G4DataBean for handleG4Charge, and other
        // text reads $.thirdData.type. There, wxMiniApp and h5mall pick their parser and other
        // types are only logged. A missing or empty isThird only shows the strip.
        if (data != null) {
            if (data.isSuccess() && data.getData() != null) {
                mViewBinding.llSomeTips.setVisibility(View.VISIBLE);
                mViewBinding.ilG4ChargeLayout.setVisibility(View.VISIBLE);

                String dataStr = new Gson().toJson(data.getData());
                String TAG1 = TAG;
                Object isThreadObj = JSONPath.eval(dataStr, "$.isThird");
                if (isThreadObj != null) {
                    String isThridStr = isThreadObj.toString();
                    if (!TextUtils.isEmpty(isThridStr)) {
                        mViewBinding.tvG4Charge.setEnabled(true);
                        if ("false".equalsIgnoreCase(isThridStr)) {
                            // 非第三方流量套餐服务
                            G4DataBean bean = new Gson().fromJson(dataStr, G4DataBean.class);
                            handleG4Charge(mCurrentDevice, bean);
                        } else {
                            //第三方充值
                            Object object = JSONPath.eval(dataStr, "$.thirdData.type");
                            if (object != null) {
                                String type = object.toString();
                                if ("wxMiniApp".equals(type.trim())) {
                                    //微信小程序
                                    G4ThirdWxData thirdWxData = new Gson().fromJson(dataStr, G4ThirdWxData.class);
                                    handleG4ChargeByWx(mCurrentDevice, thirdWxData);
                                } else if ("h5mall".equals(type.trim())) {
                                    //h5
                                    G4H5ThirdData g4H5ThirdData = new Gson().fromJson(dataStr, G4H5ThirdData.class);
                                    handleG4ChargeByH5(mCurrentDevice, g4H5ThirdData);
                                } else {
                                    LogUtils.eTag(TAG1, "un know $.thirdData.type");
                                }
                            }
                        }
                    }
                }
                mViewBinding.tvG4Charge.setText(getString(R.string.recharge_now));
                mViewBinding.llSomeTips.requestLayout();
            } else if (data.getCode() == 100105001) {
                mViewBinding.ilG4ChargeLayout.setVisibility(View.VISIBLE);
                mViewBinding.tvG4Flow.setVisibility(View.GONE);
                mViewBinding.tvG4DueTime.setVisibility(View.GONE);
                mViewBinding.tvG4Charge.setVisibility(View.INVISIBLE);
            }
        }
    }


    /** 点击购买按钮，跳转到购买页面 */
    private void onBuyCloudClick(View v) {
        AppNetUtil.startBuyCloud(this, mCurrentDevice);
    }


    private void onPrePointCallResult(boolean isSuccess, Object data) {
        if (isSuccess) {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_call_success), 0);
        } else {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_call_faied), 0);
        }
    }


    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP, PRE_POINT_SET, ADVANCE
    }


    /**
     * 获取截图权限
     */
    private void onScreenShotPermissionClick(View view) {
        // A screenshot needs an online device and a playing selected player (STATE_READY).
        // Write-storage permission is requested each time with an explanation mask that closes on
        // either answer. The screenshot is taken only when all requested permissions were granted.
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mPlayer.getPlayer() == null || mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        Dialog permissionTipDialog = PermissionMaskUtils.showTips(this, "android.permission.WRITE_EXTERNAL_STORAGE", getResources().getString(R.string.storage_premisson));
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (permissionTipDialog != null && permissionTipDialog.isShowing()) {
                            permissionTipDialog.dismiss();
                        }
                        if (all) {
                            mPlayer.screenshot();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (permissionTipDialog != null && permissionTipDialog.isShowing()) {
                            permissionTipDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * The full-screen record button forwards to the portrait llRecord click, so both share
     * onRecordToggleClick, and then restarts the 3.5 s hide countdown. The mute, quality and
     * screenshot buttons follow the same pattern.
     */
    private void onRecordButtonClick(View view) {
        mViewBinding.llRecord.performClick();
        timeCountDownTimer();
    }


    /**
     * 录制视频
     */
    private void onRecordToggleClick(View view) {
        // Recording is refused while offline or in four-per-page mode and ignored unless the
        // selected player is playing; otherwise the button toggles recording.
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (isSplit) {
            ToastTools.showWarningTips(this, getString(R.string.record_forbid), Toast.LENGTH_SHORT);
            return;
        }
        if (mPlayer.getPlayer() == null || mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        if (isRecording) {
            stopRecord();
        } else {
            startRecord();
        }
    }


    private void onMuteButtonClick(View view) {
        mViewBinding.llMute.performClick();
        timeCountDownTimer();
    }




    /**
     * Toggles mute on the selected player and stores the choice on the device, 1 for sound and 2
     * for muted; showPlayerMuteState reads it on later selections. The toggle is refused during
     * talk and ignored unless the player is playing.
     */
    private void onMuteToggleClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mPlayer.getPlayer() == null || mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }

        if (isTalkState) {
            ToastTools.showWarningTips(this, getString(R.string.live_talking_cant_close), Toast.LENGTH_SHORT);
            return;
        }
        if (mPlayer.getPlayer().isMute()) {
            mViewBinding.ivMute.setImageLevel(0);
            mViewBinding.ivMute2.setImageLevel(0);
            mPlayer.getPlayer().mute(false);
            mCurrentDevice.setIsMute(1);

        } else {
            mViewBinding.ivMute.setImageLevel(1);
            mViewBinding.ivMute2.setImageLevel(1);
            mPlayer.getPlayer().mute(true);
            mCurrentDevice.setIsMute(2);
        }
    }


    private void onRatioButtonClick(View view) {
        mViewBinding.llRatio.performClick();
        timeCountDownTimer();
    }


    /**
     * Toggles between quality 2 (major stream, HD) and 1 (minor stream, LD) by stopping the
     * player, switching its live source and starting it again. G4 devices then rebuild their
     * views, which re-queries the ICCID status.
     */
    private void onVideoQualityToggleClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        //判断当前码流并切换
        if (mCurrentDevice.getStreamVideoQuality() == 2) {
            mViewBinding.ivRatio.setImageLevel(0);
            mViewBinding.ivRatio2.setImageLevel(0);
            mViewBinding.tvVideoQuality.setText(getString(R.string.ld_video));
            mViewBinding.tvVideoQuality2.setText(getString(R.string.ld_video));
            mPlayer.stop();
            mPlayer.getPlayer().setLiveDataSource(mCurrentDevice.getIotId(), LVStreamType.LV_STREAM_TYPE_MINOR);
            mPlayer.start();
            mCurrentDevice.setStreamVideoQuality(1);
        } else {
            mViewBinding.ivRatio.setImageLevel(1);
            mViewBinding.ivRatio2.setImageLevel(1);
            mViewBinding.tvVideoQuality.setText(getString(R.string.hd_video));
            mViewBinding.tvVideoQuality2.setText(getString(R.string.hd_video));
            mPlayer.stop();
            mPlayer.getPlayer().setLiveDataSource(mCurrentDevice.getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mPlayer.start();
            mCurrentDevice.setStreamVideoQuality(2);
        }
        if (mCurrentDevice.isIs4GDevice()) {
            initCurrentSelectView();
        }

    }


    private void onSettingClick(View view) {
        showSetView(SET_VIEW_TYPE.SET);
    }


    /**
     * Leaves four-per-page mode and keeps mIndex, so the same device opens alone. Does nothing
     * when already in single mode.
     */
    private void onExitSplitClick(View view) {
        // 如果是单屏模式下的1个屏
        if (!isSplit) {
            return;
        }
        isSplit = false;
        initSplitPlayer(isSplit, mIndex);
        timeCountDownTimer();
    }


    /**
     * Enters four-per-page mode on the page that contains mIndex.
     */
    private void onEnterSplitClick(View view) {
        if (isSplit) {
            return;
        }
        isSplit = true;
        initSplitPlayer(isSplit, mIndex);
        timeCountDownTimer();
    }


    /**
     * Toggles call-mode talk and its timer, and updates both the portrait and full-screen phone
     * views.
     */
    private void onTalkButtonClick(View view) {
        if (liveTalkPhoneImgLevel == 0) {
            liveTalkPhoneImgLevel = 1;
            isTalkBtnDown = true;
            startPhoneKeepTime();
        } else {
            liveTalkPhoneImgLevel = 0;
            isTalkBtnDown = false;
            stopPhoneKeepTime();
        }
        showOnCallState(liveTalkPhoneImgLevel == 1);
        showFullScreenTalkLayoutState();
    }


    /**
     * Switches the cached talk mode for this device between press-to-talk and call mode; this is
     * refused while a call is active. The views change only when the cache write returns true.
     */
    private void onPhoneCallClick(View view) {
        if (liveTalkPhoneImgLevel == 1) {
            ToastUtil.showShort(getString(R.string.static_talking_on_the_phone));
            return;
        }
        boolean currentState = !CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId()); //获取通话状态
        if (CommonDeviceCacheUtil.cachePhoneCallStateByIotId(mCurrentDevice.getIotId(), currentState))
            showTalkPhoneState();
    }


    /**
     * Portrait phone button: toggles call-mode talk and its timer, updating only the portrait
     * views.
     */
    private void onTalkButtonPhoneClick(View view) {
        if (liveTalkPhoneImgLevel == 0) {
            liveTalkPhoneImgLevel = 1;
            isTalkBtnDown = true;
            startPhoneKeepTime();
        } else {
            liveTalkPhoneImgLevel = 0;
            isTalkBtnDown = false;
            stopPhoneKeepTime();
        }
        showOnCallState(liveTalkPhoneImgLevel == 1);
    }


    /**
     * Full-screen phone button: the same toggle as the portrait one, updating the full-screen
     * layout.
     */
    private void onTalkToggleClick(View view) {
        if (liveTalkPhoneImgLevel == 1) {
            liveTalkPhoneImgLevel = 0;
            isTalkBtnDown = false;
            stopPhoneKeepTime();

        } else {
            liveTalkPhoneImgLevel = 1;
            isTalkBtnDown = true;
            startPhoneKeepTime();
        }
        showFullScreenTalkLayoutState();
    }


    /**
     * Opens full-screen talk. It is refused in four-per-page mode and, in landscape, while the
     * talk layout is already shown. Call state is reset to idle first.
     */
    private void onFullTalkClick(View view) {
        if (isSplit) {
            return;
        }
        if (com.blankj.utilcode.util.ScreenUtils.isLandscape() && mViewBinding.llLayoutFullTalk.getVisibility() == View.VISIBLE) {
            ToastUtil.showShort(getString(R.string.static_talking_now_plz_close));
            return;
        }
        isFullTalk = true;
        liveTalkPhoneImgLevel = 0;
        isTalkBtnDown = false;
        showFullTalkView(isFullTalk);
    }


    private void onCloseFullTalkClick(View view) {
        showFullTalkView(false);
    }


    /**
     * Toggles the layout and disables the button until onPageSelected re-enables it.
     */
    private void onDivideScreenClick(View view) {
        isSplit = !isSplit;
        mViewBinding.llDivideScreen.setEnabled(false);
        initSplitPlayer(isSplit, mIndex);
    }


    /**
     * Calls the preset number typed in the numeric box with command 102. Non-numeric text shows
     * the 1 to 255 warning, and the reply goes to onPrePointCallResult.
     */
    private void onPrePointConfirmClick(View view) {
        String number = mViewBinding.editableSpinner.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            int point = 0;
            try {
                point = Integer.parseInt(number);
            } catch (NumberFormatException e) {
                ToastTools.showWarningTips(this, getString(R.string.plz_input_1_255_prepoint), Toast.LENGTH_SHORT);
                return;
            }
            mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 102, point, this::onPrePointCallResult);


        }
    }


    /**
     * Requests landscape only from portrait; the layout switch happens in onConfigurationChanged.
     */
    private void onRotateLandscapeClick(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    /**
     * Back in portrait closes the screen; in landscape it returns to portrait.
     */
    private void onBackOrPortraitClick(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    private void onScreenShotButtonClick(View view) {
        mViewBinding.llScreenShot.performClick();
        timeCountDownTimer();
    }


    /**
     * Single tap on a one-per-page player. In full screen it flips the landscape bar after
     * cancelling a pending hide, and showing the bar starts a new 3.5 s countdown. Outside full
     * screen taps do nothing.
     */
    private void onFullScreenTapped(int position) {
        if (isFullScreen) {
            hideActionBarHandler.removeCallbacksAndMessages(null);
            if (isShowOperationActionBar2) {
                isShowOperationActionBar2 = false;
                showVideoActionBar2(isShowOperationActionBar2);

            } else {
                showVideoActionBar2(true);
                isShowOperationActionBar2 = true;
            }
        }
    }


    /**
     * Single tap on a tile in four-per-page mode selects that device without changing the layout.
     * A tile past the end of mDevices shows the no-stream warning.
     */
    private void onScreenOneItemSelected(int index) {
        if (index >= mDevices.size()) {
            ToastTools.showWarningTips(this, getString(R.string.no_stream), Toast.LENGTH_SHORT);
            return;
        }
        mIndex = index;
        screenOneModeLastPosition = index;
        mCurrentDevice = mDevices.get(mIndex);
        if (isFullScreen) {
            isShowOperationActionBar2 = true;
            showVideoActionBar2(isShowOperationActionBar2);
        }
        initCurrentSelectView();
        initCurrentSelectPlayer();
    }


    /**
     * Double tap in one-per-page mode, accepted only when info is 1. It switches to four-per-page
     * mode on the page that contains the device.
     */
    private void onScreenFourItemSelected(int index, float info) {
        if (info != 1) {
            return;
        }
        mIndex = index;
        isSplit = true;
        screenFourModeLastPosition = (index / 4);
        initSplitPlayer(isSplit, index);
    }


    /**
     * Double tap on a tile, accepted only when info is 1, opens that device alone. An empty tile
     * shows the no-stream warning.
     */
    private void onScreenOneSplitItemSelected(int index, float info) {
        if (info != 1) {
            return;
        }
        if (index >= mDevices.size()) {
            ToastTools.showWarningTips(this, getString(R.string.no_stream), Toast.LENGTH_SHORT);
            return;
        }
        mIndex = index;
        isSplit = false;
        initSplitPlayer(isSplit, index);
    }


    //主动开启回放
    private void onPlaybackClick(View view) {
        PlaybackPlayerActivity2.startActivity(this, mCurrentDevice.getNickName(), mCurrentDevice);
    }


    /**
     * Sends a direction step for (x, y) only when the device is online and the player is playing.
     */
    private void onDirectionPressed(int x, int y) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mPlayer.getPlayer() == null || mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        mViewModel.sendDirection(mCurrentDevice.getIotId(), panelDevice, x, y);
    }


    /**
     * Full-screen direction pad. It restarts the hide countdown on every touch, even when the move
     * is refused.
     */
    private void onDirectionTouched(int x, int y) {
        timeCountDownTimer();
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mPlayer.getPlayer() == null || mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        mViewModel.sendDirection(mCurrentDevice.getIotId(), panelDevice, x, y);
    }


    /**
     * The talk panel needs an online device.
     */
    private void onSpeechClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        showSetView(SET_VIEW_TYPE.SPEECH);
    }


    private void onCloudClick(View view) {
        showSetView(SET_VIEW_TYPE.CLOUD);
    }


    private void onIpcSettingClick(View view) {
        IpcSettingActivity.startActivity(this, mCurrentDevice);
    }


    private void onAlarmWarningClick(View view) {
        sendAlarmWarning();
    }


    private void onLightSetClick(View view) {
        LightSetActivity.startActivity(this, mCurrentDevice);
    }


    private void onOverStepClick(View view) {
        OverStepSetActivity2.startActivity(this, mCurrentDevice);
    }


    private void onOsdClick(View view) {
        OSDSettingsActivity.startActivity(this, mCurrentDevice);
    }


    private void onAudioSetClick(View view) {
        AudioSetActivity.startActivity(this, mCurrentDevice);
    }


    private void onAddPrePointClick(View view) {
        addPrePoint();
    }


    /**
     * Only presses by the user send a command. setChecked calls from view setup or property
     * updates also fire this listener and are ignored. The same filter guards low power and human
     * tracking.
     */
    private void onKeepOutChanged(CompoundButton buttonView, boolean checked) {
        if (buttonView.isPressed()) {
            keepOut(checked);
        }
    }


    private void onLowPowerChanged(CompoundButton buttonView, boolean checked) {
        if (buttonView.isPressed()) {
            lowPower(checked);
        }
    }


    /**
     * Capabilities are copied onto the device before the region-invade settings open; without any
     * capabilities the screen does not open.
     */
    private void onRegionInvadeClick(View view) {
        String extraCapabilities = AbilityCache.getExtraCapabilities(mCurrentDevice.getIotId());
        if (TextUtils.isEmpty(extraCapabilities)) {
            ToastTools.showWarningTips(this, getString(R.string.device_not_support), Toast.LENGTH_SHORT);
        } else {
            mCurrentDevice.setExtraCapabilities(extraCapabilities);
            RegionInvadeSetActivity3.startActivity(LivePlayerActivity.this, mCurrentDevice);
        }
    }


    private void onMonitoringModeClick(View view) {
        setMonitoringMode();
    }


    private void onHorizontalMirrorClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        setHorizontalDirectionMirror();
    }


    private void onVerticalMirrorClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        setVerticalDirectionMirror();
    }


    private void onUpdateDeviceClick(View view) {
        updateDevice();
    }


    private void onPointEditOpenClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        showPointEditMenuBar(true);
    }


    private void onPointEditCloseClick(View view) {
        showPointEditMenuBar(false);
    }


    private void onSetHomePointClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        setHomePoint();
    }


    private void onDeleteHomePointClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        deleteHomePoint();
    }


    private void onDeleteChoicePrePointClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        deleteChoicePrePoint();
    }


    private void onSweepSwitchClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // Status 3 turns sweep off. Any other status opens the sweep panel and turns sweep on.
        // Status 2 stops cruise first.
        if (mPtzStatus == 3) {
            openSweep(false);
        } else {
            if (mPtzStatus == 2) {
                startAutoStart(false);
            }
            showSweepSet(true);
            openSweep(true);
        }
    }


    private void onAutoStartSwitchClick(View view) {
        LogUtils.dTag(TAG, "巡航开关点击：" + mPtzStatus);
        // Status 2 stops cruise. Any other status starts it, and status 3 stops line sweep
        // first.
        if (mPtzStatus == 2) {
            startAutoStart(false);
        } else {
            if (mPtzStatus == 3) {
                openSweep(false);
            }
            startAutoStart(true);
        }
    }


    private void onSweepSetCloseClick(View view) {
        showSweepSet(false);
    }


    /**
     * Outline wizard, step 1: shows the left-edge step, starting from the sweep overview.
     */
    private void onSweepLeftOutlineClick(View view) {
        showSweepLeftOutLine();
    }


    /**
     * Step 2: shows the right-edge step and, when the device is online, sends setSweepOutLine with
     * false. The start button later sends it with true.
     */
    private void onSweepRightOutlineClick(View view) {
        showSweepRightOutLine();
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        mViewModel.setSweepOutLine(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), false, null);
    }


    /**
     * Back from step 1 returns to the sweep overview.
     */
    private void onSweepSetOpenClick(View view) {
        showSweepSet(true);
    }


    /**
     * Back from step 2 returns to step 1.
     */
    private void onSweepLeftOutlineSecondClick(View view) {
        showSweepLeftOutLine();
    }


    /**
     * Final step: closes the sweep panel and, when the device is online, sends setSweepOutLine
     * with true.
     */
    private void onSweepSetDoneClick(View view) {
        showSweepSet(false);
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        mViewModel.setSweepOutLine(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), true, null);
    }


    private void onHumanTrackChanged(CompoundButton buttonView, boolean checked) {
        if (buttonView.isPressed()) {
            setHumanTrackSwitch(checked);
        }
    }





    /**
     * Direction pad of the sweep wizard; unlike the main pads, it does not need a playing player.
     */
    private void onDirectionMoved(int x, int y) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        mViewModel.sendDirection(mCurrentDevice.getIotId(), panelDevice, x, y);
    }


    /**
     * Sweep speed up and down, sent only while the device is online.
     */
    private void onSweepUpClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        mViewModel.sweepUp(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), null);
    }


    private void onSweepDownClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        mViewModel.sweepDown(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), null);
    }


    private void onRenamePrePointClick(View view) {
        renamePrePointName();
    }


    /**
     * Preset grid taps. In edit mode a tap flips the preset's check mark; otherwise it calls the
     * preset.
     */
    private void onPrePointItemClicked(int position, boolean isFooter) {
        if (!isFooter) {
            PrePointBean pointBean = mPrePointBeans.get(position);
            LogUtils.dTag("choice","pointBean:"+pointBean);
            if (mViewBinding.llPointEditMenuBar.getVisibility() == View.VISIBLE) {
                {
                    boolean isCheck = !pointBean.isCheck();
                    LogUtils.dTag("choice","pointBean isCheck:"+isCheck);

                    pointBean.setCheck(isCheck);
                    prePointAdapter.notifyDataSetChanged();
                }
            } else {
                realCallPrePoint(pointBean.getIotId(),pointBean.getPrePointValue());
            }
        } else {
            // A tap on the add footer is refused while the edit bar is visible. Otherwise it starts adding a
            // new preset.
            if (mViewBinding.llPointEditMenuBar.getVisibility() == View.VISIBLE) {
                ToastTools.showSuccessTips(this, getString(R.string.pre_point_unedite_state), 0);
            } else {
                addPrePoint();
            }
        }
    }


    /**
     * Resets the pan-tilt when the device is online. The result arrives through resetPtzState at
     * onResetPtzResult.
     */
    private boolean onResetPtzDialogOk(BaseDialog baseDialog, View v) {
        if (mCurrentDevice.getStatus() == 1) {
            mViewModel.resetPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()),null);
        } else {
            ToastUtil.showShort(getString(R.string.offline_tip));
        }
        return false;
    }


    private void showResetPtzConfirm(View v){
        MessageDialog.show(LivePlayerActivity.this, getString(R.string.friendly_tips), getString(R.string.reset_ptz_whether),
                getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener(LivePlayerActivity.this::onResetPtzDialogOk);
    }


    private void onPrePointAddResult(boolean result, Object data) {
        if (result) {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_add_success), 0);
        } else {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_add_failed_tips), 0);
        }
    }


    /**
     * Numeric add for isSupport-false devices. It accepts 1 to 255 and sends command 101; for
     * example, "0" or "300" gets the range warning.
     */
    private boolean onAddPrePointInput(BaseDialog baseDialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            try {
                int prePointValue = Integer.parseInt(inputText);
                if (prePointValue < 1 || prePointValue > 255) {
                    ToastTools.showWarningTips(this, getString(R.string.plz_input_1_255_prepoint), 0);
                } else {
                    mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 101, prePointValue, this::onPrePointAddResult);
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.prepoint_exeption));
            }
        }
        return false;
    }


    /**
     * Dialog for a preset number from 1 to 255, limited to three digits; OK runs
     * onAddPrePointInput.
     */
    private void showAddPrePointDialog(View v){
        InputDialog inputDialog = InputDialog.show(LivePlayerActivity.this, getString(R.string.add_prepoint), null, getString(R.string.ok), getString(R.string.cancel));
        inputDialog.setHintText("1~255");
        InputInfo inputInfo = new InputInfo();
        inputInfo.setMAX_LENGTH(3);
        inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setInputInfo(inputInfo);
        inputDialog.setOnOkButtonClickListener((OnInputDialogButtonClickListener) LivePlayerActivity.this::onAddPrePointInput);
    }


    /**
     * Same checks as onAddPrePointInput, sending command 102 to call the preset.
     */
    private boolean onCallPrePointInput(BaseDialog baseDialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            try {
                int prePointValue = Integer.parseInt(inputText);
                if (prePointValue < 1 || prePointValue > 255) {
                    ToastTools.showWarningTips(this, getString(R.string.plz_input_1_255_prepoint), 0);
                } else {
                    mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 102, prePointValue, this::onPrePointCallResult);
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.prepoint_exeption));
            }
        }
        return false;
    }


    private void showCallPrePointDialog(View v){
        InputDialog inputDialog = InputDialog.show(LivePlayerActivity.this, getString(R.string.call_preset), null,
                getString(R.string.ok), getString(R.string.cancel));
        inputDialog.setHintText("1~255");
        InputInfo inputInfo = new InputInfo();
        inputInfo.setMAX_LENGTH(3);
        inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setInputInfo(inputInfo);
        inputDialog.setOnOkButtonClickListener((OnInputDialogButtonClickListener) LivePlayerActivity.this::onCallPrePointInput);
    }


    private void onPrePointDeleteResult(boolean result, Object o) {
        if (result) {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_delete_success), 0);
        } else {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_delete_failed), 0);
        }
    }


    /**
     * Same checks as onAddPrePointInput, sending command 107.
     */
    private boolean onDeletePrePointInput(BaseDialog baseDialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            try {
                int prePointValue = Integer.parseInt(inputText);
                if (prePointValue < 1 || prePointValue > 255) {
                    ToastTools.showWarningTips(this, getString(R.string.plz_input_1_255_prepoint), 0);
                } else {
                    mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()),
                            107, prePointValue, this::onPrePointDeleteResult);
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.pre_point_delete_failed));
            }
        }
        return false;
    }


    /**
     * Delete counterpart of showAddPrePointDialog; OK runs onDeletePrePointInput.
     */
    private void showDeletePrePointDialog(View v){
        InputDialog inputDialog = InputDialog.show(LivePlayerActivity.this, getString(R.string.pre_point_delete_success), null,
                getString(R.string.ok), getString(R.string.cancel));
        inputDialog.setHintText("1~255");
        InputInfo inputInfo = new InputInfo();
        inputInfo.setMAX_LENGTH(3);
        inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setInputInfo(inputInfo);
        inputDialog.setOnOkButtonClickListener((OnInputDialogButtonClickListener) LivePlayerActivity.this::onDeletePrePointInput);
    }


    // 未按下对讲键时把音频数据清零
    private boolean onLiveTalkAudioData(byte[] bytes, int length) {
        // Overwrites the captured buffer with zeros while the talk button is up, so the device
        // receives silence while the session stays open. With the button down, the data is left
        // unchanged.
        if (!isTalkBtnDown) {
            byte[] voiceData = new byte[bytes.length];
            System.arraycopy(voiceData, 0, bytes, 0, bytes.length);
        }
        return true;
    }


    private void dismissPopupOnClick(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * The arrow toggles the dropdown, so a second tap closes it.
     */
    private void onSpinnerClick(ArrayAdapter mFileArrayAdapter1, View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showDropdown(mFileArrayAdapter1);
        }
    }


    /**
     * Stores lens cover 1 or 0 on the device after a successful reply; a failure changes nothing.
     */
    private void onKeepOutResult(int cmdValue, boolean success, Object data) {
        if (success) {
            LogUtils.dTag(TAG, "keepOut cmdValue:" + cmdValue);
            if (cmdValue == 1) {
                mCurrentDevice.setLensCover(1);
                ToastTools.showSuccessTips(LivePlayerActivity.this, getString(R.string.set_lenscover_success), 0);
            } else {
                mCurrentDevice.setLensCover(0);
                ToastTools.showSuccessTips(LivePlayerActivity.this, getString(R.string.set_lenscover_success), 0);
            }
        }
    }


    /**
     * On success, also updates the battery display of the single-mode player. In four-per-page
     * mode that view is missing, so the call throws and the exception is ignored, leaving only the
     * toast.
     */
    private void onLowPowerResult(boolean lowPowerOn, boolean success, Object data) {
        if (success) {
            ToastTools.showSuccessTips(this, getString(lowPowerOn ? R.string.open_success : R.string.close_success), 0);
            int currentItem = mViewBinding.vpPlayerList.getCurrentItem();
            View view = mViewBinding.vpPlayerList.findViewWithTag(currentItem);
            try {
                ((LivePlayerView) view.findViewById(R.id.livePlayerViewMode1)).showPowerLevel(lowPowerOn);
            } catch (Exception e) {

            }
        } else {
            ToastTools.showSuccessTips(this, getString(lowPowerOn ? R.string.open_failed : R.string.close_failed), 0);
        }
    }


    /**
     * The timer text also appears in the full-screen phone tip in landscape while a call is
     * active.
     */
    private void onLiveTalkTimeChanged(String timeText) {
        mViewBinding.tvLiveTalkPhoneTime.setText(timeText);
        if (com.blankj.utilcode.util.ScreenUtils.isLandscape()) {
            //横屏时同步显示计时
            if (liveTalkPhoneImgLevel == 1) {
                //更新计时文字
                mViewBinding.tvFullTalkTipsPhone.setText(timeText);
            }
        }
    }


    private static void dismissTipDialog(){
        TipDialog.dismiss();
    }


    /**
     * Sweep reply. On success it sets the sweep switch, with status 3 and the cruise switch
     * cleared when turning on, or status 0 when turning off. A failure logs the AError. The wait
     * tip closes 2 s later either way.
     */
    private void onSweepResult(boolean sweepOn, boolean success, Object data) {
        LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
        if (success) {
            mViewBinding.tvPointSweep.setChecked(sweepOn);
            if (sweepOn) {
                mPtzStatus = 3;
                mViewBinding.tvPointAutoStart.setChecked(false);
            } else {
                mPtzStatus = 0;
            }
        } else {
            AError error = (AError) data;
            LogUtils.dTag(TAG, "error:" + error.getMsg());
        }
        dialogHandler.postDelayed(LivePlayerActivity::dismissTipDialog,2000);
    }


    /**
     * 查询到属性后更新当前设备
     */
    private void onPropertiesQueried(boolean success, Object data) {
        // Reads the reply under $.data.
        if (success) {
            updateCurrentDeviceProperties(data,false);
        }
    }


    /**
     * After a successful step, fetches all properties into onPropertiesQueried.
     */
    private void onPropertiesRetry(boolean success, Object data) {
        if (success) {
            panelDevice.getProperties(this::onPropertiesQueried);
        }
    }


    /**
     * Reads the flip flags from the Capture element, where "1" means flipped and anything else
     * does not. Only after this do the mirror toggles work.
     */
    private void onLightConfigLoaded(boolean success, Object data) {
        if (success) {
            if (data != null) {
                lightConfigResponse = (LightConfigResponse) data;
                LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO captureDTO = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture();
                String vFilp = captureDTO.getVFlip();
                String hFilp = captureDTO.getHFlip();
                isVerticalDirection = "1".equals(vFilp);
                isHorizontalDirection = "1".equals(hFilp);
                LogUtils.dTag("xtm", "云台方向设置：vFlip:" + vFilp + ",hFlip:" + hFilp);

            }
        }
    }


    /**
     * Saves a snapshot for the new preset before adding it. The device's preset folder is created
     * if needed, an old picture for the same number is deleted, and the selected player's frame is
     * written there. A null preset means the add failed.
     */
    private void onPrePointAdded(PrePointBean pointBean) {
        if (pointBean == null) {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_add_failed_tips), 0);
        } else {
            //预置点保存截图
            boolean fileDir = FileUtils.createOrExistsDir(DCIM_Util.getPrePointPicPathDir(pointBean.getIotId()));
            LogUtils.dTag(TAG,"fileDir:"+fileDir);
            if (fileDir) {
                String nowPrePointPicFilePath = DCIM_Util.getNowPrePointPicFilePath(pointBean.getIotId(), pointBean.getPrePointValue());
                if (FileUtils.isFileExists(nowPrePointPicFilePath)) {
                    FileUtils.delete(nowPrePointPicFilePath);
                }
                // The snapshot is taken inside this log statement, so removing the log line also
                // removes the picture.
                LogUtils.dTag(TAG,"预置点截图保存："+mPlayer.getPlayer().snapShotToFile(nowPrePointPicFilePath).getValue()+",path:"+nowPrePointPicFilePath);
                pointBean.setPicPath(nowPrePointPicFilePath);
            }
            mPrePointBeans.add(pointBean);
            prePointAdapter.setData(mPrePointBeans);
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_add_success), 0);
        }
    }


    private void onPrePointCalled(Boolean aBoolean) {
        if (aBoolean) {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_call_success), 0);
        } else {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_call_faied), 0);
        }
    }


    /**
     * Refreshes properties, which reloads the preset list, and leaves edit mode whatever the
     * result.
     */
    private void onPrePointRenamed(PrePointBean pointBean) {
        if (pointBean!=null) {
        ToastTools.showSuccessTips(this,getString(R.string.pre_point_rename_success), 0);
        } else {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_rename_failed), 0);
        }
        queryPropertiesData();
        showPointEditMenuBar(false);
    }


    /**
     * Removes the captured presets from the list and leaves edit mode. Repeated calls for a
     * multi-preset delete remove nothing more.
     */
    private void onPrePointDeleted(PrePointBean pointBean) {
        if (pointBean!=null) {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_delete_success), 0);
        } else {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_delete_failed), 0);
        }
        if (selectDeletePrePoints!=null && selectDeletePrePoints.size()>0) {
            mPrePointBeans.removeAll(selectDeletePrePoints);
            prePointAdapter.setData(mPrePointBeans);
        }
        showPointEditMenuBar(false);
    }


    private void onPrePointSetHome(PrePointBean pointBean) {
        if (pointBean != null) {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_set_home_success), 0);
        } else {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_set_home_failed), 0);
        }
        queryPropertiesData();
        showPointEditMenuBar(false);
    }


    private void onPrePointDeleteHome(Boolean aBoolean) {
        if (aBoolean) {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_delete_home_success), 0);
        } else {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_delete_home_failed), 0);
        }
        queryPropertiesData();
        showPointEditMenuBar(false);
    }


    private void onResetPtzResult(Boolean aBoolean) {
        if (aBoolean) {
            ToastTools.showSuccessTips(this, getString(R.string.reset_ptz_success), 0);
            queryPropertiesData();
        } else {
            ToastTools.showSuccessTips(this, getString(R.string.reset_ptz_failed), 0);
        }
    }


    /**
     * The name is changed on the preset object before the request is sent, so the grid shows it
     * even if the device rejects it. The result arrives through renamePrePointState.
     */
    private boolean onRenamePrePointInput(PrePointBean pointBean, BaseDialog baseDialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.ptz_preset_call_tip));
        } else {
            try {
                pointBean.setName(inputText);
                mViewModel.reNamePrePointName(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), pointBean);
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.prepoint_rename_exception) + e.getLocalizedMessage());
            }
        }
        return false;
    }


    private void onScareAlarmResult(boolean success, Object data) {
        if (success) {
            TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.scare_finished));
        }
    }


    private void onScareAlarmAck(boolean success, Object data) {
        if (success) {
            TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.scare_finished));
        }
    }


    /**
     * Sends scare-off command 1112 once the panel init succeeds; the reply goes to
     * onScareAlarmResult.
     */
    private void onPanelInitForScare(boolean success, Object data) {
        if (success) {
            NetSDK_ScareOff requestBean = new NetSDK_ScareOff(1, 1, 1);
            String reqXml = requestBean.toXmlString();
            LogUtils.dTag(TAG, "reqXml:" + reqXml);
            // 构建xml指令字符串
            String messages = PrivateProtocolUtil
                    .generateAJNormalConfigString(mCurrentDevice.getChannelNumber(),
                            "SYSTEM_CONTROL_MESSAGE",
                            1112,
                            reqXml);
            LogUtils.dTag(TAG, "messages:" + messages);
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(),
                    1112, this::onScareAlarmResult);
        }
    }


    /**
     * Scare-off: creates and stores a panel for the device if there is none. It sends command 1112
     * at once when the panel is initialised, or after init through onPanelInitForScare. Exceptions
     * are logged.
     */
    private void onScareAlarmClick(DialogInterface dialogInterface, int which) {
        try {
            if (panelDevice == null) {
                panelDevice = new PanelDevice(mCurrentDevice.getIotId());
                GlobalVariable.sPanelDeviceMap.put(mCurrentDevice.getIotId(), panelDevice);
            }
            if (panelDevice.isInit()) {
                NetSDK_ScareOff sDK_scareOff = new NetSDK_ScareOff(1, 1, 1);
                String reqXml = sDK_scareOff.toXmlString();
                LogUtils.dTag(TAG, "reqXml:" + reqXml);
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(),
                        "SYSTEM_CONTROL_MESSAGE",
                        1112,
                        reqXml);
                LogUtils.dTag(TAG, "messages:" + messages);
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(),
                        1112, this::onScareAlarmAck);
            } else {
                panelDevice.init(this, this::onPanelInitForScare);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }


    /**
     * The caller passes the requested state first and the device reply second, so success here is
     * the request and on is the result. A sent "on" shows the deploy text, a sent "off" the
     * removal text, and any failure the save error.
     */
    private void onPersonDetectResult(boolean success, boolean on, Object data) {
        String msg = getString(R.string.removal_success);
        if (success) {
            msg = getString(R.string.deploy_success);
        }
        if (on) {
            ToastTools.showWarningTips(this, msg, 0);
        } else {
            ToastTools.showWarningTips(this, getString(R.string.save_device_config_error), 0);
        }
    }


    /**
     * Target 0 sets mode 0 with the deploy text, and any other target sets mode 1 with the removal
     * text. A failure leaves the mode unchanged.
     */
    private void onMonitoringModeResult(int targetMode, boolean isSuccess, @Nullable Object message) {
        if (isSuccess) {
            if (targetMode == 0) {
                Toast.makeText(this, getString(R.string.deploy_success), Toast.LENGTH_SHORT).show();
                mCurrentDevice.setMonitoringMode(0);
            } else {
                Toast.makeText(this, getString(R.string.removal_success), Toast.LENGTH_SHORT).show();
                mCurrentDevice.setMonitoringMode(1);
            }
        } else {
            if (targetMode == 0) {
                Toast.makeText(this, getString(R.string.deploy_failed), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.removal_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the mobile-net page for activation and closes the live view.
     */
    private boolean onActiveDialogConfirm(CommonDevice device, BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        AppNetUtil.startMobileNet(this, device);
        //激活网络 退出内网直播播放页面
        finish();
        return false;
    }


    private static boolean onActiveDialogCancel(BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        return false;
    }


    private static boolean onFirewareUpdateDialogCancel(BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        return false;
    }


    private static void dismissAutoStartTip() {
        TipDialog.dismiss();
    }


    /**
     * 自动旋转开关的结果回调
     */
    private void onAutoStartResult(boolean isChecked, boolean isSuccess, @Nullable Object data) {
        LogUtils.dTag(TAG, "success:" + isSuccess + ",data:" + data);
        if (isSuccess) {
            mViewBinding.tvPointAutoStart.setChecked(isChecked);
            if (isChecked) {
                mPtzStatus = 2;
                mViewBinding.tvPointSweep.setChecked(false);
            } else {
                mPtzStatus = 0;
            }
        } else {
            LogUtils.dTag(TAG, "error:" + ((AError) data).getMsg());
        }
        dialogHandler.postDelayed(() -> {
            dismissAutoStartTip();
        }, 2000);
    }


    /**
     * Opens this app's system settings page, where the user can grant storage access.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    private void onPermissionDenied(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtil.showShort(getString(R.string.need_open_file_permission));
    }



    /**
     * Starts recording after a permission result. It creates the video folder, records the
     * selected player into a new file and starts the on-screen timer. A folder that cannot be
     * created shows the failure toast, and a refusal offers the app settings page.
     */
    private void onRecordPermissionResult(List<String> allGranted, boolean permissionGranted) {
        if (permissionGranted) {
            boolean isCreateSuccess = FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir());

            if (isCreateSuccess) {
                mViewBinding.ivRecord.setImageLevel(1);
                mViewBinding.ivRecord2.setImageLevel(1);
                recordVideoPath = DCIM_Util.getNowVideoFilePath();
                mPlayer.getPlayer().startRecordingContent(recordVideoPath);
                mViewBinding.recordTimerView.setVisibility(View.VISIBLE);
                mViewBinding.recordTimerView.start();
                isRecording = true;
            } else {
                ToastUtil.showShort(getString(R.string.record_failed));
                isRecording = false;
                mViewBinding.recordTimerView.setVisibility(View.GONE);
                mViewBinding.recordTimerView.stop();
            }

        } else {
            TipDialogs.showQuestionDialog(this,
                    getString(R.string.friendly_tips),
                    getString(R.string.need_open_file_permission),
                    getString(R.string.go_open), (dialogInterface, i) -> openAppSettings(dialogInterface, i),
                    getString(R.string.cancel), (dialogInterface, i) -> onPermissionDenied(dialogInterface, i));
        }
    }


    /**
     * 开启双向对讲
     */
    private void startLiveTalk() {
        // Starts the intercom for the current device muted and not listening, and unmutes the
        // player so live audio plays until the talk button is pressed.
        mViewBinding.tvLiveTalkTips.setText(getString(R.string.talking_ready));
        mViewBinding.tvFullTalkTips.setText(getString(R.string.talking_ready));
        LivePlayerActivity.this.liveIntercom.start(mCurrentDevice.getIotId());
        LivePlayerActivity.this.liveIntercom.mute(true);
        LivePlayerActivity.this.liveIntercom.listen(false);
        if (mPlayer != null && mPlayer.getPlayer() != null) {
            mPlayer.getPlayer().mute(false);                // 取消静音
        }
        LogUtils.dTag("talk", "liveIntercom start.." + mCurrentDevice.getIotId());
    }


    /**
     * 操作条超时
     */
    private void onActionBarTimeout() {
        // Hides the landscape bar and clears its flag.
        isShowOperationActionBar2 = false;
        showVideoActionBar2(false);
    }


    //开关弱光
    private void lowPower(boolean isOpen) {
        // The weak-light switch is sent as 1 for on and 0 for off; onLowPowerResult reports the
        // reply.
        mViewModel.setWeakLightSwitch(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), isOpen ? 1 : 0,
                (isSuccess, data) -> onLowPowerResult(isOpen, isSuccess, data));
    }


    /**
     * 静音
     */
    private void mutePlayer() {
        // Icon level 1 is the muted image. The player is muted only if it is not muted already.
        mViewBinding.ivMute.setImageLevel(1);
        mViewBinding.ivMute2.setImageLevel(1);

        if (mPlayer != null && mPlayer.getPlayer() != null) {
            if (!mPlayer.getPlayer().isMute()) {
                mPlayer.getPlayer().mute(true);                 // 静音
            }
        }
    }


    /**
     * 云台自动旋转转动开关
     *
     * @param isOpen 是否开启
     */
    private void openSweep(boolean isOpen) {
        // 设备不在线
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        // The wait dialog closes 2 s after onSweepResult, success or not.
        WaitDialog.show(LivePlayerActivity.this, "");
        mViewModel.openSweep(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), isOpen, (success, data) -> {
            onSweepResult(isOpen, success, data);
        });
    }



    /**
     * Refreshes the current device: update dot, pad sizes, G4 activation, and a new panel
     * connection whose init runs realLoadData. A G4 device on network type 2 whose ICCID is cached
     * as not activated gets the activation dialog and nothing else; an ICCID missing from the
     * cache counts as activated. Called on resume, on each selection and after preset changes.
     */
    private void queryPropertiesData() {
        mViewBinding.llPtzSet.setShowDot(mCurrentDevice.isWaitOtaUpdate());
        dynamicChangeSomeViewAttribute();

        Boolean isActive = true;
        if (mCurrentDevice != null && mCurrentDevice.isIs4GDevice() && !TextUtils.isEmpty(mCurrentDevice.getIccId())) {
            Boolean tempIsActive = GlobalVariable.isG4ActivatedMap.get(mCurrentDevice.getIccId());
            // tempIsActive=null 时，设置 isActive=true
            if (tempIsActive == null) {
                isActive = true;
            } else {
                isActive = tempIsActive;
            }
        }

        if (!isActive && mCurrentDevice.getNetworkType() == 2) {
            //激活网络弹框
            showActiveDialog(mCurrentDevice);
            return;
        } else {
            // A fresh PanelDevice replaces the shared entry on every call, including each
            // onResume.
            panelDevice = new PanelDevice(mCurrentDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCurrentDevice.getIotId(), panelDevice);
            panelDevice.init(getApplicationContext(), (isSuccess, data) -> {
                realLoadData();//init完成才能进行下发
            });

            //不支持扫描时隐藏巡航和自动旋转控件
            if (!TextUtils.isEmpty(mCurrentDevice.getExtraCapabilities()) && mCurrentDevice.getExtraCapabilities().contains("ptz_no_scan")) {
                mViewBinding.tvPointSweep.setVisibility(View.INVISIBLE);
                mViewBinding.tvPointAutoStart.setVisibility(View.INVISIBLE);
            } else {
                mViewBinding.tvPointSweep.setVisibility(View.VISIBLE);
                mViewBinding.tvPointAutoStart.setVisibility(View.VISIBLE);
            }
            AbilityConfig.isSupportPtzSpeed(mCurrentDevice);
            mCurrentDevice.getExtraCapabilities();
            if (AbilityConfig.isSupportPtzSpeed(mCurrentDevice)) {
                mViewBinding.llDirectSpeech.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llDirectSpeech.setVisibility(View.GONE);
            }
        }
        //离线
        if (mCurrentDevice.getStatus() != 1) {
            showOfflineState();
        }
    }


    /**
     * 真正开始点位
     *
     * @param iotId       设备id
     * @param index       点位id
     */
    private void realCallPrePoint(final String iotId, int index) {
        // Moves to the preset. The reply comes through callPrePointState to onPrePointCalled, and
        // exceptions are only logged.
        try {
            mViewModel.callPrePoint(iotId, GlobalVariable.sPanelDeviceMap.get(iotId), index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Runs once the panel is ready and only while the device is online. It asks for config 504,
     * whose reply sets the flip flags, then for the person-detect config 808.
     */
    private void realLoadData() {
        if (mCurrentDevice.getStatus() != 1) {
            return;
        }
        LogUtils.dTag(TAG, "panelDevice is init...");
        LogUtils.dTag(TAG, "reqXml:");
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 504, "");
        LogUtils.dTag(TAG, "messages:" + reqXml);
        PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 504, this::onLightConfigLoaded);
        getAlarmPdConfig(panelDevice);
        mCurrentDevice.isNVR();
    }


    /**
     * Renaming needs exactly one checked preset, whose current name prefills the dialog.
     */
    private void renamePrePointName() {
        ArrayList<PrePointBean> selectPrePoints = getSelectDeletePrePoints();
        // 1. 只支持单个点重命名
        if (selectPrePoints.size() != 1) {
            Toast.makeText(this, getString(R.string.plz_select_one_pre_point), Toast.LENGTH_SHORT).show();
            return;
        }
        //2. 弹框进行更名操作

        PrePointBean prePointBean = selectPrePoints.get(0);
        InputDialog inputDialog = InputDialog.show(this, getString(R.string.pre_point_rename), "", getString(R.string.ok), getString(R.string.cancel));
        inputDialog.setInputText(prePointBean.getName());
        inputDialog.setHintText(getString(R.string.plz_input_prepoint_new_name));
        inputDialog.setOnOkButtonClickListener((OnInputDialogButtonClickListener) (baseDialog, v, text) ->
                onRenamePrePointInput(prePointBean, baseDialog, v, text));
    }



    /**
     * 重置手机接听状态
     */
    private void resetTalkPhoneState() {
        // Returns talk to the idle state. It hides the full-screen talk layout, resets the timer
        // and shows the mic or phone icon for the cached mode.
        mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
        keepTimeUtil.reset();
        mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.GONE);
        mViewBinding.tvLiveTalkPhone.setText(R.string.static_click_to_talk);

        boolean isPhoneCall = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        mViewBinding.ivSpeech.setImageResource(isPhoneCall ? R.mipmap.ic_talking_on_phone_uncheck : R.mipmap.ic_mic_un_check);
        mViewBinding.tvSpeech.setText(isPhoneCall ? getString(R.string.static_on_the_phone) : getString(R.string.btn_talk));
        liveTalkPhoneImgLevel = 0;
        isTalkBtnDown = false;
        mViewBinding.btnLiveTalkPhone.setImageLevel(0);
    }


    /**
     * 发送驱赶消息
     */
    private void sendAlarmWarning() {
        // Scare-off needs an online device with scare_off in its capabilities. After the user
        // confirms, the person-detect alarm is switched on with all flags set.
        if (mCurrentDevice.getStatus() != 1) {
            return;
        }
        //不支持则给出提示
        String capabilities = AbilityCache.getExtraCapabilities(mCurrentDevice.getIotId());
        if (TextUtils.isEmpty(capabilities) || !capabilities.contains("scare_off")) {
            Toast.makeText(this, getString(R.string.drive_out_unsupport), Toast.LENGTH_SHORT).show();
            return;
        }
        //支持则发送告警
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.send_drive_cmd), getString(R.string.ok),
                (dialog, which) -> {
                    sendPersonDetectAlarm(true);
                    dialog.dismiss();
                }, getString(R.string.cancel));
    }


    //设置告警信息 pdAlarm赋值；发送驱赶告警
    private void sendPersonDetectAlarm(boolean isOpen) {

        // Nothing is sent until pdAlarm has been read from the device. All four enable fields are
        // set together, "1" for on and "0" for off, and the XML goes out as command 829 in gb2312.
        if (pdAlarm != null) {
            pdAlarm.addHead(false);
            pdAlarm.channelNum = mCurrentDevice.getChannelNumber() + "";

            if (isOpen) {
                pdAlarm.Enable = "1";
                pdAlarm.EnableDay = "1";
                pdAlarm.EnableNight = "1";
                pdAlarm.audioPlayAction.Enable = "1";
            } else {
                pdAlarm.Enable = "0";
                pdAlarm.EnableDay = "0";
                pdAlarm.EnableNight = "0";
                pdAlarm.audioPlayAction.Enable = "0";
            }
            String reqXml = pdAlarm.toXMLString();
            LogUtils.dTag(TAG, "sendPersonDetectAlarm channel:" + mCurrentDevice.getChannelNumber() + "====reqXml:" + reqXml);
            reqXml = PrivateProtocolUtil2.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 829, reqXml);
            try {
                PrivateProtocolUtil2.p2PSendXml(getApplication(), mCurrentDevice.getChannelNumber() + "", panelDevice, reqXml.getBytes("gb2312"), 829,
                        (isSuccess, data) -> onPersonDetectResult(isOpen, isSuccess, data));
            } catch (UnsupportedEncodingException e) {
                ToastTools.showWarningTips(LivePlayerActivity.this, getString(R.string.save_device_config_error), 0);
            }
        }

    }



    /**
     * 设置home点
     */
    private void setHomePoint() {
        // Needs exactly one checked preset. The local home flags move to it before the time menu
        // opens, and the chosen text (10 to 60) is sent with the preset. The result returns
        // through setHomePrePointState.
        ArrayList<PrePointBean> pointBeans = mPrePointBeans;
        ArrayList<PrePointBean> selectPrePoints = getSelectDeletePrePoints();
        if (selectPrePoints.size() == 1) {
            PrePointBean prePointBean = selectPrePoints.get(0);
            prePointBean.setHomePoint(1);
            for (int i = 0; i < pointBeans.size(); i++) {
                PrePointBean temp = pointBeans.get(i);
                if (temp.isHomePoint() == 1 && temp != prePointBean) {
                    temp.setHomePoint(0);
                }
            }
            String[] times = new String[]{"10", "20", "30", "40", "50", "60"};
            BottomMenu.show(this, getString(R.string.set_pre_point_home_time), times, (text, index) -> {
                mViewModel.setHomePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), prePointBean, times[index]);
            });
        } else if (selectPrePoints.size() == 0) {
            Toast.makeText(this, getString(R.string.plz_select_one_pre_point), Toast.LENGTH_SHORT).show();
        } else if (selectPrePoints.size() > 1) {
            Toast.makeText(this, getString(R.string.just_select_one_pre_point_as_home), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 设备横向方向改变
     */
    private void setHorizontalDirectionMirror() {
        // Without a light config this is a no-op, and the mirror flag does not change. When
        // mirroring is on, hFlip 0 is sent; otherwise hFlip 1, with vFlip kept as it is. The flag
        // flips right after the request, without waiting for a result.
        if (lightConfigResponse != null) {//获取到了参数
            if (isHorizontalDirection/*水平直显*/) {
                changeVideoDirection(0, isVerticalDirection ? 1 : 0);
            } else {
                changeVideoDirection(1, isVerticalDirection ? 1 : 0);/*水平镜像*/
            }
            isHorizontalDirection = !isHorizontalDirection;
        }
    }


    /**
     * 设置人形追踪
     *
     * @param isOpen 是否开启
     */
    private void setHumanTrackSwitch(boolean isOpen) {
        // Turns human tracking on or off; refused while offline. The callback carries the iotId of
        // the request, so a reply for a device that is no longer current is ignored. On success
        // the checkbox state is stored on the device from GlobalVariable.getDeviceByIotId.
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        mViewModel.setHumanTrackSwitch(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), isOpen, new LivePlayerViewModel.MyIPanelCallback(mCurrentDevice.getIotId()) {
            @Override
            public void onMyComplete(boolean isSuccess, @Nullable Object message, String iotId) {
                if (isSuccess && mCurrentDevice.getIotId().equals(iotId)) {
                    Toast.makeText(LivePlayerActivity.this, isOpen ? getString(R.string.open_success) : getString(R.string.close_success), Toast.LENGTH_SHORT).show();
                    int isOpen = mViewBinding.cbHumanTrack.isChecked() ? 1 : 0;
                    GlobalVariable.getDeviceByIotId(mCurrentDevice.getIotId()).setOpenHumanTrack(isOpen);
                }
            }
        });
    }


    /**
     * 设置布撤防模式
     */
    private void setMonitoringMode() {
        // Toggles arming; refused while offline and for NVRs. Mode -1 means unsupported; mode 1
        // targets 0 and any other mode targets 1, so mode 0 becomes 1.
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        //不支持则给出提示
        if (mCurrentDevice.isNVR()) {
            ToastTools.showWarningTips(this, getString(R.string.device_no_support), 0);
            return;
        }

        int currentIsStayingWatch = mCurrentDevice.getMonitoringMode();
        if (currentIsStayingWatch == -1 ) {
            Toast.makeText(this, getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        int targetMode = currentIsStayingWatch == 1 ? 0 : 1;
        mViewModel.setMonitoringMode(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), targetMode, (isSuccess, message) ->
                onMonitoringModeResult(targetMode, isSuccess, message));
    }



    public static void setRequestedOrientation(Activity ctx,Configuration config){
        int width =  Math.max(config.screenWidthDp,config.screenHeightDp);
        int height =  Math.min(config.screenWidthDp,config.screenHeightDp);
    }



    /**
     * 设备纵向方向改变
     */
    private void setVerticalDirectionMirror() {
        // Same pattern as the horizontal toggle: vFlip 0 turns mirroring off and vFlip 1 turns
        // vertical mirroring on, with hFlip kept as it is. The flag flips right after the request.
        if (lightConfigResponse != null) {//获取到了参数
            if (isVerticalDirection/*垂直直显*/) {
                changeVideoDirection(isHorizontalDirection ? 1 : 0, 0);
            } else {
                changeVideoDirection(isHorizontalDirection ? 1 : 0, 1);/*垂直镜像*/
            }
            isVerticalDirection = !isVerticalDirection;
        }
    }



    /**
     * Activation prompt for an inactive G4 card. OK opens the mobile-net page and closes this
     * screen.
     */
    private void showActiveDialog(CommonDevice device){
        MessageDialog.show(this, getString(R.string.friendly_tips),
                        getString(R.string.device_active_tips),
                        getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener((dialog, v) -> onActiveDialogConfirm(device, dialog, v))
                .setOnCancelButtonClickListener(LivePlayerActivity::onActiveDialogCancel);
    }



    /**
     * 设置预置点管理页面的显示
     */
    private void showCloudPageView(CLOUD_VIEW_TYPE type) {
        // Hides the three pan-tilt tab pages, then shows the chosen one. The preset page also
        // refreshes device properties, and the advanced page shows together with the pan-tilt
        // page.
        mViewBinding.clCloudView.setVisibility(View.GONE);
        mViewBinding.clPrePointSetView.setVisibility(View.GONE);
        mViewBinding.llAdvanceLayout.setVisibility(View.GONE);

        switch (type) {
            case CLOUD_OP:
                mViewBinding.clCloudView.setVisibility(View.VISIBLE);
                break;
            case PRE_POINT_SET:
                mViewBinding.clPrePointSetView.setVisibility(View.VISIBLE);
                queryPropertiesData();
                break;
            case ADVANCE:
                mViewBinding.clCloudView.setVisibility(View.VISIBLE);
                mViewBinding.llAdvanceLayout.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Builds the 100 by 200 dp dropdown on first use and reuses it afterwards. A pick writes the
     * number into the box, moves the cursor to its end and closes the popup.
     */
    private void showDropdown(ArrayAdapter<String> adapter) {
        if (popupWindow == null) {
            // 创建一个ListView并设置适配器
            ListView listView = new ListView(this);
            listView.setAdapter(adapter);

            // 设置下拉菜单的大小
            int width = (int) (100 * getResources().getDisplayMetrics().density);
            int height = (int) (200 * getResources().getDisplayMetrics().density); // 下拉菜单的高度
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            listView.setLayoutParams(params);

            // 设置菜单的外观
            listView.setBackgroundColor(Color.LTGRAY);

            // 设置列表项点击监听器
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // 处理选中的项目
                String selectedItem = adapter.getItem(position);
                mViewBinding.editableSpinner.setText(selectedItem);
                Editable etext = mViewBinding.editableSpinner.getText();
                if (etext != null) {
                    Selection.setSelection(etext, etext.length());
                }
                popupWindow.dismiss();
            });

            // 创建PopupWindow
            popupWindow = new PopupWindow(listView, width, height);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }

        // 将下拉菜单显示在spinnerLayout下方
        popupWindow.showAsDropDown(mViewBinding.spinnerLayout);
    }


    /**
     * 显示设备固件更新的提示对话框。
     *
     * @param device 当前操作的设备对象
     */
    private void showFirewareUpdateDialog(CommonDevice device) {
        // 如果已有固件更新对话框正在显示，则先关闭
        if (this.firewareUpdateDialog != null) {
            this.firewareUpdateDialog.doDismiss();
        }

        // 显示新的固件更新对话框
        this.firewareUpdateDialog = MessageDialog.show(this, getString(R.string.friendly_tips),
                        getString(R.string.fireware_update),
                        getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        dialog.doDismiss();
                        // OK opens the device info screen with its third argument true.
                        DeviceInfoSetActivity.startActivity(LivePlayerActivity.this, device, true);
                        return false;
                    }
                })
                .setOnCancelButtonClickListener((dialog, v) -> {
                    dialog.doDismiss();
                    return false;
                });
    }


    /**
     * 显示格式化SD卡的提示对话框。
     *
     * @param device 当前操作的设备对象
     */
    private void showFormatSdCardDialog(CommonDevice device) {
        // The SD card screen holds the format flow.
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.sd_card_exception),
                getString(R.string.yes), (dialog, which) -> SdcardSetActivity.startActivity(this, device, false),
                getString(R.string.no));
    }


    /**
     * 展示通话状态
     */
    private void showFullScreenTalkLayoutState() {
        // Sets the full-screen talk layout from the cached mode. Call mode shows the phone button
        // and its tip, with the on or off image chosen by liveTalkPhoneImgLevel; press-to-talk
        // shows the hold button.
        boolean isOnCallState = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        showFullScreenTalkMenuState(isOnCallState);
        if (isOnCallState) {
            mViewBinding.tvFullTalkTips.setVisibility(View.GONE);
            mViewBinding.tvFullTalkTipsPhone.setVisibility(View.VISIBLE);
            mViewBinding.ivFullTalkStart.setVisibility(View.GONE);
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.VISIBLE);
            if (liveTalkPhoneImgLevel == 0) {
                mViewBinding.ivFullTalkStartPhone.setImageResource(R.mipmap.ic_phone_on);
                mViewBinding.tvFullTalkTipsPhone.setText(R.string.static_click_to_talk);
            } else {
                mViewBinding.ivFullTalkStartPhone.setImageResource(R.mipmap.ic_phone_off);
                mViewBinding.tvFullTalkTipsPhone.setText(R.string.static_talk_hangup);
            }
        } else {
            mViewBinding.tvFullTalkTips.setVisibility(View.VISIBLE);
            mViewBinding.tvFullTalkTipsPhone.setVisibility(View.GONE);
            mViewBinding.ivFullTalkStart.setVisibility(View.VISIBLE);
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.GONE);
        }
    }


    /**
     * 更新全屏模式下的通话菜单状态。
     *
     * @param isOnCallState 通话状态，true表示正在通话中，false表示未通话
     */
    private void showFullScreenTalkMenuState(boolean isOnCallState) {
        if (isOnCallState) { // 设备在通话中
            mViewBinding.ivFullTalk.setImageResource(R.mipmap.ic_full_screen_phone_on);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.static_on_the_phone);
        } else { // 设备不在通话中
            mViewBinding.ivFullTalk.setImageResource(R.drawable.baseline_mic_none_24);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.btn_talk);
        }
    }


    /**
     * 显示或隐藏全屏通话界面。
     *
     * @param isOn 是否显示全屏通话界面，true表示显示，false表示隐藏
     */
    private void showFullTalkView(boolean isOn) {
        // Showing first runs the mic button's click, which opens the talk panel when the device is
        // online, then shows the layout. Hiding releases the button, stops the intercom and
        // returns to the last CLOUD or SET panel.
        if (isOn) {
            mViewBinding.llMic.performClick();
            mViewBinding.llLayoutFullTalk.setVisibility(View.VISIBLE);
            showVideoActionBar2(false);
            isTalkState = true;
            showFullScreenTalkLayoutState();
        } else {
            mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
            isTalkBtnDown = false;
            stopSpeech();
            if (lastType != null) {
                showSetView(lastType);
            }
        }
    }


    /***
     * 人形跟踪显示
     */
    private void showHumanTrackView(int isOpen) {
        // Stores the tracking state on the device and checks the box for 1. The listener ignores
        // this change because the box is not pressed.
        mCurrentDevice.setOpenHumanTrack(isOpen);
        mViewBinding.cbHumanTrack.setChecked(isOpen == 1);
        LogUtils.dTag(TAG, "是否开启了人形跟踪：" + (isOpen == 1));
    }


    /**
     * 显示离线状态
     */
    private void showOfflineState() {
        // Clears the preset list and the grid.
        mPrePointBeans.clear();
        prePointAdapter.setData(mPrePointBeans);
    }


    /**
     * While on a call the phone button shows image 1 and the hang-up text; otherwise image 0 and
     * the click-to-talk text.
     */
    private void showOnCallState(boolean isOnCallState) {
        if (isOnCallState) {
            mViewBinding.btnLiveTalkPhone.setImageLevel(1);
            mViewBinding.ivTalkSwitchButton.setImageLevel(2);
            mViewBinding.tvLiveTalkPhone.setText(R.string.static_talk_hangup);
        } else {
            mViewBinding.btnLiveTalkPhone.setImageLevel(0);
            mViewBinding.ivTalkSwitchButton.setImageLevel(1);
            mViewBinding.tvLiveTalkPhone.setText(R.string.static_click_to_talk);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.static_on_the_phone);
        }
    }


    /**
     * 静音控制
     */
    private void showPlayerMuteState() {
        // 2 means muted; any other value unmutes.
        if (mCurrentDevice.getIsMute() == 2) {
            mutePlayer();
        } else {
            unMutePlayer();
        }
    }


    /**
     * 显示编辑菜单
     *
     * @param isVisible 预置点编辑状态 false正常态 true编辑状态
     */
    private void showPointEditMenuBar(boolean isVisible) {
        // The normal and edit bars swap visibility. Leaving edit mode also clears every check
        // mark.
        mViewBinding.llPrePointMenuBar.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.llPointEditMenuBar.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (isVisible) {
            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean model = mPrePointBeans.get(i);
                model.setEditMode(true);
            }
        } else {
            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean model = mPrePointBeans.get(i);
                model.setEditMode(false);
                model.setCheck(false);
            }
        }
        prePointAdapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds the list from a JSON array of PresetNum, PresetName and optional IsHome; a parse
     * error keeps the entries read so far. Each preset then gets its snapshot from the device's
     * preset folder, a file named after its number, such as 3.jpg. Null input clears the list.
     */
    private void showPresetListState(Object arg0) {
        mPrePointBeans.clear();
        if (null != arg0) {
            LogUtils.dTag(TAG, "预置点列表：" + arg0);
            try {
                JSONArray jb = new JSONArray(arg0.toString());
                for (int i = 0; i < jb.length(); i++) {
                    PrePointBean ppTimeBean = new PrePointBean();
                    JSONObject jbo = (JSONObject) jb.get(i);
                    int presetNum = jbo.getInt("PresetNum");
                    ppTimeBean.setPrePointValue(presetNum);
                    String presetName = jbo.getString("PresetName");
                    ppTimeBean.setName(presetName);
                    ppTimeBean.setCheck(false);
                    try {
                        int isHome = jbo.getInt("IsHome");

                        LogUtils.dTag(TAG, "presetNum:" + presetNum +
                                ",presetName:" + presetName +
                                ",isHome:" + isHome);
                        ppTimeBean.setHomePoint(isHome);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mPrePointBeans.add(ppTimeBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean model = mPrePointBeans.get(i);
                model.setIotId(mCurrentDevice.getIotId());
                File file = new File(DCIM_Util.getPrePointPicPathDir(mCurrentDevice.getIotId()));
                if (file.exists()) {
                    List<File> fileList = FileUtils.listFilesInDir(file.getAbsolutePath());
                    for (int index = 0; index < fileList.size(); index++) {
                        File picFile = fileList.get(index);
                        if (picFile.getName().equals(model.getPrePointValue() + ".jpg")) {
                            model.setPicPath(picFile.getAbsolutePath());
                        }
                    }
                }
            }

            prePointAdapter.setData(mPrePointBeans);
        } else {
            prePointAdapter.setData(mPrePointBeans);
        }
    }


    /**
     * 巡航状态
     */
    private void showPtzStateView(int ptzStatus) {
        // Applies a status to both switches: 2 checks cruise, 3 checks sweep, and 0 or any other
        // value clears both.
        this.mPtzStatus = ptzStatus;
        mCurrentDevice.setPtzStatus(mPtzStatus);
        LogUtils.dTag(TAG, "云台状态属性：" + mPtzStatus);
        //0-停止
        //2-定点巡航中
        //3-上下左右巡航中
        if (mPtzStatus == 0) {
            mViewBinding.tvPointAutoStart.setChecked(false);
            mViewBinding.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 2) {
            mViewBinding.tvPointAutoStart.setChecked(true);
            mViewBinding.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 3) {
            mViewBinding.tvPointAutoStart.setChecked(false);
            mViewBinding.tvPointSweep.setChecked(true);
        } else {
            mViewBinding.tvPointAutoStart.setChecked(false);
            mViewBinding.tvPointSweep.setChecked(false);
        }


    }


    /**
     * Hides all panels and resets talk (views, intercom and mute), then shows the requested panel.
     * Only CLOUD and SET are remembered in lastType.
     */
    private void showSetView(SET_VIEW_TYPE type) {
        mViewBinding.rlSpeech.setVisibility(View.GONE);
        mViewBinding.flPtzContainer.setVisibility(View.GONE);
        mViewBinding.rlPlayerSet.setVisibility(View.GONE);
        resetTalkPhoneState();
        mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
        mViewBinding.ivPtzSet.setImageTintList(null);
        isTalkState = false;

        showPlayerMuteState();
        unInitSpeech();
        mViewBinding.btnLiveTalk.setVisibility(View.GONE);
        mViewBinding.btnLiveTalkPhone.setVisibility(View.GONE);

        switch (type) {
            case SPEECH:
                isTalkState = true;
                showTalkPhoneState();

                mViewBinding.rlSpeech.setVisibility(View.VISIBLE);

                // In the talk panel the mute icon shows sound on.
                mViewBinding.ivMute.setImageLevel(0);
                initSpeech();
                break;
            case CLOUD:
                mViewBinding.flPtzContainer.setVisibility(View.VISIBLE);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_check);
                lastType = SET_VIEW_TYPE.CLOUD;
                break;
            case SET:
                mViewBinding.rlPlayerSet.setVisibility(View.VISIBLE);
                mViewBinding.ivPtzSet.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.title_text_color)));
                lastType = SET_VIEW_TYPE.SET;
                break;


        }
    }


    /**
     * Step 1 of the sweep outline: the direction pad appears, with back and next buttons.
     */
    private void showSweepLeftOutLine() {
        mViewBinding.tvSweepTips.setText(getString(R.string.sweep_set_step1));
        mViewBinding.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.directionViewSweep.setVisibility(View.VISIBLE);

        mViewBinding.tvSetLeftOutLineBack.setVisibility(View.VISIBLE);
        mViewBinding.tvSetRightOutLineBack.setVisibility(View.GONE);
        mViewBinding.tvSweepNext.setVisibility(View.VISIBLE);
        mViewBinding.tvSweepStart.setVisibility(View.GONE);
    }


    /**
     * Step 2 of the sweep outline: the direction pad stays, with back and start buttons.
     */
    private void showSweepRightOutLine() {
        mViewBinding.tvSweepTips.setText(getString(R.string.sweep_set_step2));
        mViewBinding.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.directionViewSweep.setVisibility(View.VISIBLE);

        mViewBinding.tvSetLeftOutLineBack.setVisibility(View.GONE);
        mViewBinding.tvSetRightOutLineBack.setVisibility(View.VISIBLE);
        mViewBinding.tvSweepNext.setVisibility(View.GONE);
        mViewBinding.tvSweepStart.setVisibility(View.VISIBLE);
    }


    /**
     * Showing gives the sweep overview with speed, outline and finish, and hides the preset tabs;
     * hiding brings the preset area back.
     */
    private void showSweepSet(boolean isSweeping) {
        if (isSweeping) {
            mViewBinding.tvSweepTips.setText(getString(R.string.sweeping_now));
            mViewBinding.clSweepLayout.setVisibility(View.VISIBLE);
            mViewBinding.llSweepSpeed.setVisibility(View.VISIBLE);
            mViewBinding.tvSetOutLine.setVisibility(View.VISIBLE);
            mViewBinding.tvSweepFinish.setVisibility(View.VISIBLE);
            mViewBinding.directionViewSweep.setVisibility(View.GONE);

            mViewBinding.tvSetLeftOutLineBack.setVisibility(View.GONE);
            mViewBinding.tvSetRightOutLineBack.setVisibility(View.GONE);
            mViewBinding.tvSweepNext.setVisibility(View.GONE);
            mViewBinding.tvSweepStart.setVisibility(View.GONE);

            mViewBinding.tvAddPrePoint.setVisibility(View.GONE);
            mViewBinding.llSetTabBar.setVisibility(View.GONE);
            mViewBinding.clPrePointSetView.setVisibility(View.GONE);
            mViewBinding.tvPointAutoStart.setChecked(false);
        } else {
            mViewBinding.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.clPrePointSetView.setVisibility(View.VISIBLE);
            mViewBinding.clSweepLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The device list goes through IntentDataHolder, not the intent; only the start index is an
     * extra.
     */
    public static void startActivity(Context context, ArrayList<CommonDevice> devices, int deviceIndex) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        IntentDataHolder.setMyDataList(devices);
        intent.putExtra("device_list_index_IntentKey", deviceIndex);
        context.startActivity(intent);
    }


    /**
     * Detaches the toolbar and portrait bar from their parent and re-adds them at the end of
     * rootView, so they are drawn above the player. Hiding detaches them.
     */
    private void showVideoActionBar(boolean isShow) {
        if (isShow) {
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
            mViewBinding.rootView.addView(mViewBinding.mainToolbar);

            if (mViewBinding.llVideoControl.getParent() != null) {
                ((ViewGroup) mViewBinding.llVideoControl.getParent()).removeView(mViewBinding.llVideoControl);
            }
            mViewBinding.rootView.addView(mViewBinding.llVideoControl);
        } else {
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }

            if (mViewBinding.llVideoControl.getParent() != null) {
                ((ViewGroup) mViewBinding.llVideoControl.getParent()).removeView(mViewBinding.llVideoControl);
            }
        }
    }


    /**
     * Landscape bar. Zoom and direction controls appear only for pan-tilt devices, the views are
     * re-added last in rootView, and a 3.5 s hide countdown starts. Hiding detaches them, and in
     * full screen the toolbar as well.
     */
    private void showVideoActionBar2(boolean isShow) {
        if (isShow) {
            mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
            if (mCurrentDevice.isPtzSupport()) {
                mViewBinding.zoomView.setVisibility(View.VISIBLE);
                mViewBinding.directionViewScreenFull.setVisibility(View.VISIBLE);
            }
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
            mViewBinding.rootView.addView(mViewBinding.mainToolbar);

            if (mViewBinding.llVideoControl2.getParent() != null) {
                ((ViewGroup) mViewBinding.llVideoControl2.getParent()).removeView(mViewBinding.llVideoControl2);
            }
            mViewBinding.rootView.addView(mViewBinding.llVideoControl2);

            if (mViewBinding.zoomView.getParent() != null) {
                ((ViewGroup) mViewBinding.zoomView.getParent()).removeView(mViewBinding.zoomView);
            }
            mViewBinding.rootView.addView(mViewBinding.zoomView);

            timeCountDownTimer();
        } else {
            mViewBinding.directionViewScreenFull.setVisibility(View.GONE);

            mViewBinding.llVideoControl2.setVisibility(View.GONE);
            mViewBinding.zoomView.setVisibility(View.GONE);

            if (isFullScreen) {
                if (mViewBinding.mainToolbar.getParent() != null) {
                    ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
                }
            }

            if (mViewBinding.llVideoControl2.getParent() != null) {
                ((ViewGroup) mViewBinding.llVideoControl2.getParent()).removeView(mViewBinding.llVideoControl2);
            }

            if (mViewBinding.zoomView.getParent() != null) {
                ((ViewGroup) mViewBinding.zoomView.getParent()).removeView(mViewBinding.zoomView);
            }
        }
    }


    // Hides the full-screen controls after a short delay.
    private void timeCountDownTimer() {
        // Each call cancels the previous countdown, so the bar hides 3500 ms after the last
        // interaction.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        hideActionBarHandler.postDelayed(() -> showVideoActionBar2(false), 3500);
    }


    /**
     * Icon level 0 is the sound-on image. The player is unmuted only if it is muted.
     */
    private void unMutePlayer() {
        mViewBinding.ivMute.setImageLevel(0);
        mViewBinding.ivMute2.setImageLevel(0);
        if (mPlayer != null && mPlayer.getPlayer() != null && mPlayer.getPlayer().isMute()) {
            mPlayer.getPlayer().mute(false);
        }
    }


    private void unInitSpeech() {
        stopSpeech();
    }


    /**
     * Sets the talk panel from the cached mode. Call mode shows the phone button and label;
     * press-to-talk shows the hold button and resets the call timer.
     */
    private void showTalkPhoneState() {
        boolean isPhoneCall = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        if (isPhoneCall) {
            mViewBinding.ivTalkSwitchButton.setImageLevel(1);
            mViewBinding.tvTalkSwitchButton.setText(R.string.static_switch_pressed_talk);
            mViewBinding.tvLiveTalkTips.setVisibility(View.INVISIBLE);
            mViewBinding.btnLiveTalk.setVisibility(View.GONE);

            mViewBinding.btnLiveTalkPhone.setVisibility(View.VISIBLE);
            mViewBinding.ivSpeech.setImageResource(R.mipmap.ic_talking_on_phone);
            mViewBinding.tvSpeech.setText(R.string.static_on_the_phone);
            mViewBinding.tvLiveTalkPhone.setVisibility(View.VISIBLE);
        } else {
            keepTimeUtil.reset();
            mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.GONE);
            mViewBinding.ivTalkSwitchButton.setImageLevel(0);
            mViewBinding.tvTalkSwitchButton.setText(R.string.static_switch_talk_to_phone);
            mViewBinding.tvLiveTalkTips.setVisibility(View.VISIBLE);
            mViewBinding.btnLiveTalk.setVisibility(View.VISIBLE);

            mViewBinding.btnLiveTalkPhone.setVisibility(View.GONE);
            mViewBinding.ivSpeech.setImageResource(R.mipmap.ic_mic_check);
            mViewBinding.tvSpeech.setText(R.string.btn_talk);
            mViewBinding.tvLiveTalkPhone.setVisibility(View.GONE);
        }

        showFullScreenTalkMenuState(isPhoneCall);
    }



    @Override
    public void initData() {
        // Reads the device list and start index. A missing list or an out-of-range index closes
        // the screen before any setup.
        mDevices = IntentDataHolder.getMyDataList();
        mIndex = getIntent().getIntExtra("device_list_index_IntentKey", 0);
        if (mDevices != null && mIndex < mDevices.size()) {
            mCurrentDevice = mDevices.get(mIndex);
            AppUtils.keepScreenOn(this, true);
            initPlayer();
            initPtzTabLayout();
        } else {
            finish();
        }
        setRequestedOrientation(this, getResources().getConfiguration());
    }



    @Override
    public Class<LivePlayerViewModel> getViewModel() {
        // Also creates the MonitorViewModel used for third-party card lookups.
        monitorViewModel = new ViewModelProvider(this).get(MonitorViewModel.class);
        return LivePlayerViewModel.class;
    }


    /**
     * Builds a cancelable loading dialog with an optional message, not closed by outside touches.
     * It is stored in mNewDialog but not shown here.
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

        if (!TextUtils.isEmpty(msg)) {
            tipTextView.setText(msg);
        }
        mNewDialog = new Dialog(context, R.style.loading_dialog);
        mNewDialog.setCancelable(true);
        mNewDialog.setCanceledOnTouchOutside(false);
        mNewDialog.setContentView(v);
        mNewDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return mNewDialog;
    }


    /**
     * Replaces any pending tip with one that shows the speaking text after 1 s.
     */
    final void startSpeech() {
        talkWaitHandler.removeCallbacksAndMessages(null);
        talkWaitHandler.postDelayed(() -> {
            mViewBinding.tvFullTalkTips.setText(getString(R.string.tip_speaking));
            mViewBinding.tvLiveTalkTips.setText(getString(R.string.tip_speaking));
        }, 1000);
    }


    /**
     * Stops each player view of the current page. Ids missing in this layout throw and are
     * skipped.
     */
    private void stopPlayer() {
        int id = mViewBinding.vpPlayerList.getCurrentItem();
        View pager = mViewBinding.vpPlayerList.findViewWithTag(id);
        try {
            LivePlayerView player0 = pager.findViewById(R.id.livePlayerView0);
            player0.stop();
        } catch (Exception ignored) {
        }

        try {
            LivePlayerView player1 = pager.findViewById(R.id.livePlayerView1);
            player1.stop();
        } catch (Exception ignored) {
        }

        try {
            LivePlayerView player2 = pager.findViewById(R.id.livePlayerView2);
            player2.stop();
        } catch (Exception ignored) {
        }

        try {
            LivePlayerView player3 = pager.findViewById(R.id.livePlayerView3);
            player3.stop();
        } catch (Exception ignored) {
        }

        try {
            LivePlayerView player4 = pager.findViewById(R.id.livePlayerViewMode1);
            player4.stop();
        } catch (Exception ignored) {
        }

    }


    /**
     * The lambda is the grant callback. It creates the video folder, starts recording into a new
     * file and shows the timer.
     */
    private void startRecord() {
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request((permissions, all) -> {
                    FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir());
                    recordVideoPath = DCIM_Util.getNowVideoFilePath();
                    mPlayer.getPlayer().startRecordingContent(recordVideoPath);

                    mViewBinding.ivRecord.setImageLevel(1);
                    mViewBinding.ivRecord2.setImageLevel(1);
                    isRecording = true;
                    mViewBinding.recordTimerView.setVisibility(View.VISIBLE);
                    mViewBinding.recordTimerView.start();
                });
    }


    /**
     * Ends the recording, posts an event, hides the timer, and copies the file to the album when a
     * path was set.
     */
    private void stopRecord() {
        mPlayer.getPlayer().stopRecordingContent();
        mViewBinding.ivRecord.setImageLevel(0);
        mViewBinding.ivRecord2.setImageLevel(0);
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        EventBusManager.postScreenshot("");
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        isRecording = false;

        if (!TextUtils.isEmpty(recordVideoPath)) {
            SaveUtils.saveVideoToAlbum(this, recordVideoPath);
        }
    }


    /**
     * Cancels the pending tip, disables talk, stops the intercom and re-applies the device's mute
     * choice.
     */
    private void stopSpeech() {
        talkWaitHandler.removeCallbacksAndMessages(null);
        mViewBinding.tvFullTalkTips.setText(getString(R.string.talking_ready));
        mViewBinding.tvLiveTalkTips.setText(getString(R.string.talking_ready));

        mViewBinding.btnLiveTalk.setEnabled(false);
        liveIntercom.stop();

        LogUtils.dTag("talk", "stopSpeech liveIntercom.stop()...." + mCurrentDevice.getIotId());
        showPlayerMuteState();
    }



    /**
     * Applies a property reply on the main thread, reading each key under the prefix, for example
     * $.data.PtzStatus.value. The preset list is cleared first and refilled only when PresetList
     * is present. The other keys update only when their values are integers.
     */
    private void updateCurrentDeviceProperties(Object dataObject, boolean isItems) {

        String prefix;
        if (isItems) {
            prefix = "$.items";
        } else {
            prefix = "$.data";
        }


        ThreadUtils.runOnMainThread(() -> {

            com.blankj.utilcode.util.LogUtils.dTag(TAG, "==>properties:" + dataObject);

            {

                mPrePointBeans.clear();
                Object trackHumanSwitch = JSONPath.eval(dataObject, prefix + ".TrackHumanSwitch.value");
                if (trackHumanSwitch != null && trackHumanSwitch instanceof Integer) {
                    showHumanTrackView((int) trackHumanSwitch);
                }


                Object presetList = JSONPath.eval(dataObject, prefix + ".PresetList.value");
                if (presetList != null) {

                    showPresetListState(presetList);
                }

                Object statusObject = JSONPath.eval(dataObject, prefix + ".PtzStatus.value");
                if (statusObject != null && statusObject instanceof Integer) {

                    mPtzStatus = (int) statusObject;
                    showPtzStateView(mPtzStatus);

                }

                Object ptzStepInterval = JSONPath.eval(dataObject, prefix + ".PtzStepInterval.value");
                if (ptzStepInterval != null && ptzStepInterval instanceof Integer) {
                    mCurrentDevice.setPtzStepInterval((int) ptzStepInterval);

                }

                // The speed bar and label show the device's step interval. cloudSpeedValue follows
                // it, so the bar compares releases against this value.
                int ptzSpeedValue = mCurrentDevice.getPtzStepInterval();
                cloudSpeedValue = ptzSpeedValue;
                mViewBinding.sbSpeed.setProgress(ptzSpeedValue);
                mViewBinding.tvSpeedValue.setText(String.format("%s", ptzSpeedValue));

                AbilityConfig.isSupportPtzSpeed(mCurrentDevice);
                mCurrentDevice.getExtraCapabilities();
                boolean isSupportPtzSpeed = AbilityConfig.isSupportPtzSpeed(mCurrentDevice);
                if (isSupportPtzSpeed) {
                    mViewBinding.llDirectSpeech.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.llDirectSpeech.setVisibility(View.GONE);
                }

                Object storageStatusValue = JSONPath.eval(dataObject, prefix + ".StorageStatus.value");
                if (storageStatusValue != null && storageStatusValue instanceof Integer) {
                    mCurrentDevice.setStorageStatus((int) storageStatusValue);
                }
                int storageStatus = mCurrentDevice.getStorageStatus();
                LogUtils.dTag(TAG, "==>storageStatus:" + storageStatus);
                // Storage status 81 on a camera that supports storage offers the SD-card screen.
                if (storageStatus == 81 && AbilityConfig.isSupport(mCurrentDevice, "storage_support")) {
                    if (!mCurrentDevice.isNVR()) {
                        showFormatSdCardDialog(mCurrentDevice);
                    }
                }


                {

                    Object weakLightSwitch = JSONPath.eval(dataObject, prefix + ".WeakLightSwitch.value");
                    LogUtils.dTag(TAG, "\u67e5\u8be2\u5230\u4f4e\u529f\u8017\u72b6\u6001\uff1a" + weakLightSwitch);
                    if (weakLightSwitch != null && weakLightSwitch instanceof Integer) {
                        int weakLightSwitchValue = (int) weakLightSwitch;
                        if (weakLightSwitchValue == 1) {
                            mViewBinding.cbLowPower.setChecked(true);
                        } else {
                            mViewBinding.cbLowPower.setChecked(false);
                        }
                    }

                    Object devicePower = JSONPath.eval(dataObject, prefix + ".DevicePower.value");
                    if (devicePower != null && devicePower instanceof Integer) {
                        mCurrentDevice.setPowerLevel((int) devicePower);
                    }


                }
            }
        });

    }


    /**
     * Only a device whose status is 1 gets the request; any other status shows the offline toast.
     * The result goes to onAutoStartResult, which closes the wait dialog 2 s later.

     */
    private void startAutoStart(boolean autoPtz) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // The wait dialog closes 2 s after onAutoStartResult.
        WaitDialog.show(LivePlayerActivity.this, "");
        mViewModel.setAutoSweep(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), autoPtz, null,
                (success, data) -> onAutoStartResult(autoPtz, success, data));
    }



    /**
     * Hides the call timer and resets it to zero.
     */
    private void stopPhoneKeepTime() {
        mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.GONE);
        keepTimeUtil.reset();
    }


    /**
     * Shows the call timer and starts counting.
     */
    private void startPhoneKeepTime() {
        mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.VISIBLE);
        keepTimeUtil.start();
    }


    private void updateDevice() {
        if (mCurrentDevice.isNVR()) {
            DeviceInfoSetActivity.startActivity(LivePlayerActivity.this, mCurrentDevice);
        } else {
            DeviceInfoSetActivity.startActivity(LivePlayerActivity.this, mCurrentDevice);
        }
    }





    @Override
    public void initListener() {
        mViewBinding.llFullScreen.setOnClickListener(this::onRotateLandscapeClick);
        mViewBinding.mainToolbarIvLeft.setOnClickListener(this::onBackOrPortraitClick);
        mViewBinding.llScreenShot2.setOnClickListener(this::onScreenShotButtonClick);
        mViewBinding.llScreenShot.setOnClickListener(this::onScreenShotPermissionClick);
        mViewBinding.llRecord2.setOnClickListener(this::onRecordButtonClick);
        mViewBinding.llRecord.setOnClickListener(this::onRecordToggleClick);
        mViewBinding.llMute2.setOnClickListener(this::onMuteButtonClick);
        mViewBinding.llMute.setOnClickListener(this::onMuteToggleClick);
        mViewBinding.llRatio2.setOnClickListener(this::onRatioButtonClick);
        mViewBinding.llRatio.setOnClickListener(this::onVideoQualityToggleClick);
        mViewBinding.ivVideoSet.setOnClickListener(this::onSettingClick);
        mViewBinding.ivSplitScreen1.setOnClickListener(this::onExitSplitClick);
        mViewBinding.ivSplitScreen4.setOnClickListener(this::onEnterSplitClick);
        //说话
        mViewBinding.ivFullTalkStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Full-screen hold-to-talk. Down opens the microphone path and mutes the player;
                // up closes it and unmutes. Returning true keeps the gesture coming to this
                // listener, and other actions, such as cancel, are ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.ivFullTalkStart.setImageResource(R.mipmap.ic_screen_talk_pressed);
                        isTalkBtnDown = true;
                        mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_talking));
                        liveIntercom.mute(true);
                        liveIntercom.listen(true);
                        //说话时，静音
                        if (mPlayer !=null&&mPlayer.getPlayer() != null)
                            mPlayer.getPlayer().mute(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        mViewBinding.ivFullTalkStart.setImageResource(R.mipmap.ic_screen_talk_nomal);
                        isTalkBtnDown = false;
                        mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_press_to_talk));
                        liveIntercom.mute(true);
                        liveIntercom.listen(false);
                        //松开时，恢复
                        if (mPlayer !=null&&mPlayer.getPlayer() != null)
                            mPlayer.getPlayer().mute(false);
                        break;
                }
                return true;
            }
        });

        // This listener is replaced by the later call on the same view, so taps go to
        // onTalkToggleClick.
        mViewBinding.ivFullTalkStartPhone.setOnClickListener(this::onTalkButtonClick);
        mViewBinding.ivTalkSwitchButton.setOnClickListener(this::onPhoneCallClick);
        mViewBinding.btnLiveTalkPhone.setOnClickListener(this::onTalkButtonPhoneClick);
        mViewBinding.ivFullTalkStartPhone.setOnClickListener(this::onTalkToggleClick);
        mViewBinding.llFullTalk.setOnClickListener(this::onFullTalkClick);
        mViewBinding.ivCloseFullTalk.setOnClickListener(this::onCloseFullTalkClick);
        mViewBinding.llDivideScreen.setOnClickListener(this::onDivideScreenClick);
        // Taps differ by layout. In one-per-page mode a tap toggles the landscape bar and a double
        // tap opens four per page; in four-per-page mode a tap selects a tile and a double tap
        // opens it alone.
        vpPlayer1Adapter.setOnItemClick(this::onFullScreenTapped);
        vpPlayer4Adapter.setOnItemClick(this::onScreenOneItemSelected);
        vpPlayer1Adapter.setOnItemDoubleClick(this::onScreenFourItemSelected);
        vpPlayer4Adapter.setOnItemDoubleClick(this::onScreenOneSplitItemSelected);
        mViewBinding.llPlayBack.setOnClickListener(this::onPlaybackClick);
        mViewBinding.directionViewScreenFull.setDirectionListener(this::onDirectionTouched);
        mViewBinding.llMic.setOnClickListener(this::onSpeechClick);
        mViewBinding.llCloud.setOnClickListener(this::onCloudClick);
        mViewBinding.llPtzSet.setOnClickListener(this::onIpcSettingClick);
        //设置TAB监听
        mViewBinding.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0){
                    //点击了第一个TAB
                    showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
                }else if (position == 1){
                    //点击了第二个TAB
                    showCloudPageView(CLOUD_VIEW_TYPE.PRE_POINT_SET);
                }else if (position == 2){
                    //点击了第三个TAB
                    showCloudPageView(CLOUD_VIEW_TYPE.ADVANCE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewBinding.sbSpeed.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // The label follows the thumb while dragging.
                mViewBinding.tvSpeedValue.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // On release, a changed speed is sent only over an initialised panel, and
                // cloudSpeedValue updates only on success.
                if (progress != cloudSpeedValue) {
                    if (panelDevice.isInit()) {
                        mViewModel.setCloudSpeed(panelDevice, mCurrentDevice.getIotId(), progress, (ok, obj) -> {
                            if (ok) cloudSpeedValue = progress;
                            if (!ok) ToastUtil.showShort(getString(R.string.ptz_speed_set_failed));
                        });
                    } else {
                        ToastUtil.showShort(getString(R.string.ptz_speed_set_failed));
                    }
                }
            }
        });
        mViewBinding.sbVoice.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.tvVoiceValue.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.tvVoiceValue.setText("" + progress);

                // Only drags by the user change the intercom gain.
                if(fromUser){
                    //发送值
                    liveIntercom.setGainLevel(progress);
                }
            }
        });

        // Portrait hold-to-talk. All touches are consumed and ignored unless the device is online
        // and the player is playing. Down vibrates for 200 ms, opens the microphone path and mutes
        // the player; up reverses this.
        mViewBinding.btnLiveTalk.setOnTouchListener((v, event) -> {
            //设备在线且播放器就绪时才能说话
            if (mCurrentDevice.getStatus() != 1 || mPlayer == null || mPlayer.getPlayer() == null
                || mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY)
            return true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mViewBinding.btnLiveTalk.setImageResource(R.mipmap.ic_speech_bg_pressed);
                    liveIntercom.mute(true);
                    liveIntercom.listen(true);
                    isTalkBtnDown = true;
                    //说话时，静音
                    if (mPlayer !=null&&mPlayer.getPlayer() != null)
                        mPlayer.getPlayer().mute(true);
                    VibrateUtils.vibrate(200L);
                    mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_talking));
                    mViewBinding.tvLiveTalkTips.startRecord();
                    break;
                case MotionEvent.ACTION_UP:
                    mViewBinding.btnLiveTalk.setImageResource(R.mipmap.ic_speech_bg);
                    mViewBinding.tvLiveTalkTips.stopRecord();
                    isTalkBtnDown = false;
                    mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                    liveIntercom.mute(true);
                    liveIntercom.listen(false);
                    //松开时，恢复
                    if (mPlayer !=null&&mPlayer.getPlayer() != null)
                    mPlayer.getPlayer().mute(false);
                    break;
            }
            return true;
        });

        mViewBinding.llAlarmWarning.setOnClickListener(this::onAlarmWarningClick);
        mViewBinding.tvLightSet.setOnClickListener(this::onLightSetClick);
        mViewBinding.tvStepOverSet.setOnClickListener(this::onOverStepClick);
        mViewBinding.tvTitleSet.setOnClickListener(this::onOsdClick);
        mViewBinding.tvAudioSet.setOnClickListener(this::onAudioSetClick);
        mViewBinding.tvAddPrePoint.setOnClickListener(this::onAddPrePointClick);
        mViewBinding.cbLensCover.setOnCheckedChangeListener(this::onKeepOutChanged);
        mViewBinding.cbLowPower.setOnCheckedChangeListener(this::onLowPowerChanged);
        ImageViewCompat.setImageTintList(mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn, ColorStateList.valueOf(getResources().getColor(R.color.white)));
        ImageViewCompat.setImageTintList(mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut, ColorStateList.valueOf(getResources().getColor(R.color.white)));
        mViewBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            // Zoom and focus keys send their command on press and stop the
                            // pan-tilt on release. Offline devices get no command, and the toast
                            // shows only on release. The zoom-in, zoom-out, focus-in and focus-out
                            // keys send 8, 9, 105 and 106.
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 8, 1);
                        }
                        mViewBinding.ivZoomIn.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        }
                        mViewBinding.ivZoomIn.setPressed(false);
                        break;
                }

                return true;
            }
        });

        mViewBinding.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 9, 1);
                        }
                        mViewBinding.ivZoomOut.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        }
                        mViewBinding.ivZoomOut.setPressed(false);
                        break;
                }

                return true;
            }
        });

        mViewBinding.ivFocusIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 105, 1);
                        }
                        mViewBinding.ivFocusIn.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        }
                        mViewBinding.ivFocusIn.setPressed(false);
                        break;
                }

                return true;
            }
        });

        mViewBinding.ivFocusOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.ptzControlZoomAndFocus(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 106, 1);
                        }
                        mViewBinding.ivFocusOut.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurrentDevice.getStatus() == 1) {
                            mViewModel.stopPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
                        } else {
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        }
                        mViewBinding.ivFocusOut.setPressed(false);
                        break;
                }

                return true;
            }
        });

        mViewBinding.tvHumanDetect.setOnClickListener(this::onRegionInvadeClick);
        mViewBinding.tvDefence.setOnClickListener(this::onMonitoringModeClick);
        mViewBinding.tvHDirection.setOnClickListener(this::onHorizontalMirrorClick);
        mViewBinding.tvVDirection.setOnClickListener(this::onVerticalMirrorClick);
        mViewBinding.tvDeviceUpdate.setOnClickListener(this::onUpdateDeviceClick);
        mViewBinding.tvPointConfig.setOnClickListener(this::onPointEditOpenClick);
        mViewBinding.tvPointConfigFinish.setOnClickListener(this::onPointEditCloseClick);
        mViewBinding.tvSetHomeIcon.setOnClickListener(this::onSetHomePointClick);
        mViewBinding.tvDeleteHomeIcon.setOnClickListener(this::onDeleteHomePointClick);
        mViewBinding.tvDeletePoint.setOnClickListener(this::onDeleteChoicePrePointClick);
        mViewBinding.tvPointSweep.setOnClickListener(this::onSweepSwitchClick);
        mViewBinding.tvPointAutoStart.setOnClickListener(this::onAutoStartSwitchClick);
        mViewBinding.tvSweepFinish.setOnClickListener(this::onSweepSetCloseClick);
        mViewBinding.tvSetOutLine.setOnClickListener(this::onSweepLeftOutlineClick);
        mViewBinding.tvSweepNext.setOnClickListener(this::onSweepRightOutlineClick);
        mViewBinding.tvSetLeftOutLineBack.setOnClickListener(this::onSweepSetOpenClick);
        mViewBinding.tvSetRightOutLineBack.setOnClickListener(this::onSweepLeftOutlineSecondClick);
        mViewBinding.tvSweepStart.setOnClickListener(this::onSweepSetDoneClick);
        mViewBinding.cbHumanTrack.setOnCheckedChangeListener(this::onHumanTrackChanged);
        mViewBinding.directionViewSweep.setDirectionListener(this::onDirectionMoved);
        mViewBinding.tvInSpeed.setOnClickListener(this::onSweepUpClick);
        mViewBinding.tvDeSpeed.setOnClickListener(this::onSweepDownClick);
        mViewBinding.tvPointRename.setOnClickListener(this::onRenamePrePointClick);
        prePointAdapter.setOnItemClick(this::onPrePointItemClicked);
        mViewBinding.tvResetPtz.setOnClickListener(this::showResetPtzConfirm);
        mViewBinding.tvOnVifSetPrePoint.setOnClickListener(this::showAddPrePointDialog);
        mViewBinding.tvOnVifCallPrePoint.setOnClickListener(this::showCallPrePointDialog);
        mViewBinding.tvOnVifDeletePrePoint.setOnClickListener(this::showDeletePrePointDialog);
        mViewBinding.btnAdvanceCall.setOnClickListener(this::onPrePointConfirmClick);
    }


    @Override
    public int getViewLayoutId() {
        return R.layout.activity_live_player_full_screen;
    }


    @Override
    public void initToolbar() {
        // Without a current device the screen closes.
        if (mCurrentDevice == null) {
            finish();
            return;
        }
        mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName());
    }


    @Override
    public void onBackPressed() {
        // In landscape, Back returns to portrait first.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Switches layout to the new orientation. Portrait clears isFullScreen and shows the
        // system UI; landscape sets it and hides the system UI.
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(this, newConfig);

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


    private void showSingleScreenVerticalLayout() {

    }


    private void showDualScreenVerticalLayout() {
    }



    @Override
    public void onDestroy() {
        // Stops and releases the intercom, releases each player in playerSet, and clears every
        // pending handler task.
        super.onDestroy();
        LogUtils.dTag(TAG, "onDestroy");
        if (liveIntercom != null) {
            liveIntercom.stop();
            liveIntercom.release();
        }
        try {
            for (LVLivePlayer player : playerSet) {
                if (player != null) {
                    player.release();
                    LogUtils.dTag("release", "player release..." + player);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        playerSet.clear();
        if (hideActionBarHandler != null) {
            hideActionBarHandler.removeCallbacksAndMessages(null);
        }
        if (dialogHandler != null) {
            dialogHandler.removeCallbacksAndMessages(null);
        }
        if (talkWaitHandler != null) {
            talkWaitHandler.removeCallbacksAndMessages(null);
        }
        if (g4FlowDelayHandler != null) {
            g4FlowDelayHandler.removeCallbacksAndMessages(null);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only events for the current device are applied: 999 pan-tilt status, 996 tracking, 998
        // preset list and 997 battery, which refreshes the selected player.
        if (event.getIotId().equals(mCurrentDevice.getIotId())) {
            LogUtils.dTag("PresetList", "event data:" + event.getData());
            switch (event.getMsgType()) {
                case 999://云台状态
                    int mPtzStatus = (int) event.getData();
                    showPtzStateView(mPtzStatus);
                    break;
                case 996://人形跟踪
                    showHumanTrackView((int) event.getData());
                    break;
                case 998://预置点列表状态监听
                    showPresetListState(event.getData());
                    break;
                case 997://电量
                    int batteryPower=(int)event.getData();
                    mCurrentDevice.setPowerLevel(batteryPower);
                    mPlayer.showPowerLevelValue(mCurrentDevice);
                    break;

            }
        }
    }


    @Override
    public void onResume() {
        // Refreshes properties and the panel connection each time the screen returns.
        super.onResume();
        queryPropertiesData();
    }


    private static void lambdaInitPanelDevice(boolean isSet, Object cloudItem) {
    }


    @Override
    public void onStart() {
        // Registers for EventBus, restores the speaking tip if talk was active, and starts the
        // players of the current page.
        super.onStart();
        isOnStart = true;
        EventBus.getDefault().register(this);
        if (isTalkState) {
            startSpeech();
        }
        startPlayer();

    }


    private void startPlayer() {
        // Starts every player view on the current page; a page that does not exist yet is skipped.
        View pager = mViewBinding.vpPlayerList.findViewWithTag(mViewBinding.vpPlayerList.getCurrentItem());
        if (pager == null) {
            return;
        }
        int[] ids = {R.id.livePlayerView0, R.id.livePlayerView1, R.id.livePlayerView2, R.id.livePlayerView3, R.id.livePlayerViewMode1};
        for (int id : ids) {
            LivePlayerView player = pager.findViewById(id);
            if (player != null) {
                player.start();
            }
        }
    }


    @Override
    public void onStop() {
        // Unregisters from EventBus, stops talk and any recording, and stops the players of the
        // current page.
        super.onStop();
        isOnStart = false;
        EventBus.getDefault().unregister(this);
        if (isTalkState) {
            liveIntercom.stop();
        }
        if (isRecording) {
            stopRecord();
        }
        stopPlayer();
    }


    /**
     * 设置接口回调
     */
    @Override
    public void registerViewModelObserver() {
        // Connects the view model's result streams to their handlers, bound to this activity's
        // lifecycle.
        mViewModel.addPrePointState.observe(this, this::onPrePointAdded);
        mViewModel.callPrePointState.observe(this, this::onPrePointCalled);
        mViewModel.renamePrePointState.observe(this, this::onPrePointRenamed);
        mViewModel.deletePrePointState.observe(this, this::onPrePointDeleted);
        mViewModel.setHomePrePointState.observe(this, this::onPrePointSetHome);
        mViewModel.deleteHomePrePointState.observe(this, this::onPrePointDeleteHome);
        mViewModel.resetPtzState.observe(this, this::onResetPtzResult);
    }
}
