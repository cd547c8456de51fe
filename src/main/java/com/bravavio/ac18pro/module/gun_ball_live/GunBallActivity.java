/*
 * Plays two live channels of one device at once and hosts the controls around them. In portrait
 * the two players are stacked at 16:9 above one of four bottom panels (home, talk, PTZ, settings);
 * in landscape one player fills the screen and the other floats as a small draggable window.
 * initData reads the device from the intent, starts the panel device, builds the portrait layout,
 * binds channels 0 and 1 to the players and queries device properties, whose reply fills tracking,
 * preset, PTZ and power state. Commands go through the view models, with results coming back as
 * callbacks or as LiveData observed in registerViewModelObserver. Fields such as mCommonDevice,
 * mPtzStatus, mPrePointBeans and the talk flags are shared by all of these paths.
 */
package com.bravavio.ac18pro.module.gun_ball_live;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player_lt.adapter.BannerViewAdapter;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.framework.common_lib.base.BaseActivity;
import java.util.ArrayList;
import java.util.List;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.sdcard_set.SdcardSetActivity;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import java.io.UnsupportedEncodingException;
import java.util.Objects;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.LayoutG4AdBinding;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.G4H5ThirdData;
import com.bravavio.ac18pro.module.live_player.bean.G4ThirdWxData;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import android.content.pm.ActivityInfo;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ThirdCardInfoBean;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.blankj.utilcode.util.FileUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import android.Manifest;
import android.widget.CompoundButton;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.gun_ball_playback.PlayBackGunBallActivity;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.blankj.utilcode.util.VibrateUtils;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tools.AError;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.TipDialog;
import androidx.databinding.DataBindingUtil;
import com.bravavio.ac18pro.databinding.ItemFlowAdsBinding;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.google.gson.Gson;
import com.kongzue.dialog.v3.WaitDialog;
import ipc.android.sdk.com.NetSDK_ScareOff;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import ipc.android.sdk.com.NetSDK_LocationList;
import android.os.Bundle;
import android.view.WindowManager;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.framework.common_lib.util.AppUtils;
import com.hjq.permissions.Permission;
import com.xw.repo.BubbleSeekBar;
import androidx.annotation.Nullable;
import com.bravavio.ac18pro.bean.eventbus.MessageEvent;
import com.framework.common_lib.ui.status.StatusBarUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {

    /**
     * Log tag, assigned in the static block below.
     */
    public static final String TAG;
    /**
     * 设备对象
     */
    private static final String intent_key_device = "device";

    /**
     * Eye-protect dialog now on screen, if any. showEyeProtectDialog dismisses it before building
     * a new one, so at most one is shown.
     */
    private EyeProtectDialog dialog;
    /**
     * PTZ mode. 0 means idle, 2 is shown as cruise (auto-start checkbox) and 3 as sweep;
     * addPrePoint treats any other nonzero value as a trajectory run. It is set from the property
     * reply, from event 999, and by the sweep and auto-start result handlers.
     */
    private int mPtzStatus;
    /**
     * Mirror flags read from the capture config reply in onLightConfigLoaded. The mirror setters
     * flip them locally after each send, without waiting for the device to confirm.
     */
    private boolean isHorizontalDirection;
    private boolean isVerticalDirection;
    /**
     * Stays null until the capture config reply arrives. Both mirror setters return at once while
     * it is null.
     */
    private LightConfigResponse lightConfigResponse;


    /**
     * 其他参数
     */
    private RespLoginData loginData;
    /**
     * The device shown here, read from the intent in initData. Status 1 means online and every
     * command path checks it. Mute, stream quality, tracking and PTZ values are also written back
     * into it locally.
     */
    CommonDevice mCommonDevice;
    /**
     * Panel device created in initData for this device's iotId. Some commands use this field,
     * while others look up GlobalVariable.sPanelDeviceMap by iotId instead.
     */
    PanelDevice panelDevice;
    /**
     * 是否在说话
     */
    private boolean isTalkState = false; // 是否在通话中
    /**
     * One output file per player, set in startRecord and handed to the album in stopRecord.
     */
    String recordVideoPath1, recordVideoPath2;


    /**
     * Last dialog built by createLoadingDialog.
     */
    Dialog mNewDialog;
    /**
     * Holds the 5 s auto-hide of the landscape controls posted by switchOpBar. showTitleBar and
     * switchOpBar clear it first.
     */
    private Handler showOpBarHandler = new Handler();
    private boolean isFullScreen;
    /**
     * True while push-to-talk is held or a phone-style call is on. onTalkAudioData silences
     * outgoing audio when it is false, and the intercom callbacks pick their tip text from it.
     */
    private boolean isTalkBtnDown = false;
    /**
     * Raw screen position of the last touch point, used by dispatchTouchEvent to drag the small
     * player.
     */
    float downX, downY;
    /**
     * Pixel change since the last move event, recomputed on every ACTION_MOVE.
     */
    int moveX, moveY;
    int dX, dY;
    /**
     * left and top are the centred margins of the PTZ locator, computed when player 2 becomes
     * ready and applied in show3dPtz. cloudSpeedValue is the last step value sent, so releasing
     * the seek bar on the same value sends nothing.
     */
    int left, top, right, bottom, cloudSpeedValue;
    /**
     * Holds the 500 ms delayed part of a talk press. Releasing the button clears it, so a short
     * tap never vibrates or mutes the player.
     */
    private Handler vibHandler = new Handler();
    /**
     * Preset list shared by reference with prePointAdapter. It is rebuilt on each property reply
     * and on event 998, and appended to in onPrePointAdded.
     */
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    /**
     * Checked presets captured when a delete starts. onPrePointDeleted removes exactly these from
     * mPrePointBeans.
     */
    private ArrayList<PrePointBean> selectDeletePrePoints;// 要删除的预设点集合
    /**
     * Portrait player size, set in onResume from the screen width at 16:9.
     */
    int mPortPlayWidth, mPortPlayHeight;
    private PrePointSetAdapter prePointAdapter;

    /**
     * Phone-style call state: 0 hung up, 1 call on. It is toggled by the call buttons and set back
     * to 0 by resetTalkPhoneState and onTalkClick; onTalkReady starts the call timer only at 1.
     */
    private int liveTalkPhoneImgLevel = 0;

    /**
     * Delays the eye-protect dialog by the card's online monitoring time. All pending posts are
     * removed before each new post, so only one timer runs.
     */
    final Handler g4FlowDelayHandler = new Handler(Looper.getMainLooper());
    /**
     * Both view models are fetched in getViewModel. liveViewModel comes from the same provider and
     * class as livePlayerViewModel, so the two fields hold the same instance.
     */
    private MonitorViewModel monitorViewModel;
    private LivePlayerViewModel liveViewModel;
    /**
     * True from onCreate until the first onResume, so that first resume does not repeat the
     * property query initData already started.
     */
    private boolean isOnCreated = true;
    private final long AUTO_SCROLL_DELAY = 3000;

    /**
     * False while a finger is on the banner. autoRunnable stops re-posting itself when it is
     * false.
     */
    private boolean isAutoScroll = true;

    /**
     * Pages of the 4G banner. query_4G_info replaces the list on every property refresh, and
     * onG4InfoQueried adds to it.
     */
    private List<View> adViews;
    private BannerViewAdapter bannerViewAdapter;
    /**
     * Runs the banner auto-scroll. query_4G_info recreates it each time, which drops any pending
     * scroll.
     */
    private Handler adHandler;
    private Runnable autoRunnable;

    /**
     * Counts call duration and reports the formatted text to onTalkTimeChanged.
     */
    private final TimerUtil keepTimeUtil;

    /**
     * In landscape, the smaller player that dispatchTouchEvent moves; set to null on return to
     * portrait.
     */
    private GunBallPlayerView canDragGunBallPlayerView;
    /**
     * Where the user last dropped the small player. switchPlayerBiggerLayout reuses these margins;
     * when both are 0 it falls back to a top margin of 160.
     */
    private int dragViewTopMargin;
    private int dragViewLeftMargin;
    /**
     * 是否在录制
     */
    boolean isRecording = false;
    /**
     * True when the current gesture began inside the small player. Only then do move events drag
     * it.
     */
    boolean isPressSmallPlayer = false;
    /**
     * View model for PTZ, preset, sweep and mode commands. Its preset results come back through
     * the LiveData observed in registerViewModelObserver.
     */
    LivePlayerViewModel livePlayerViewModel;
    /**
     * Created in initLiveTalk at the start of playLive. It is stopped in stopSpeech and onStop,
     * and released in onDestroy.
     */
    private LVLiveIntercom liveIntercom;

    /**
     * Holds the 5 s auto-hide of the PTZ locator posted by show3dPtz.
     */
    private Handler show3DHandler = new Handler();
    String myTag = "show3d";
    /**
     * Delays the restore of user-controlled rotation after each resume.
     */
    private Handler rotationHandler = new Handler(Looper.getMainLooper());
    private static final long ALLOW_ROTATION_DELAY_MS = 500L;
    /**
     * Only logs. Returning false leaves the touch unconsumed, so the locator view still handles it
     * normally.
     */
    View.OnTouchListener m3DTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            LogUtils.dTag(myTag, "onTouch:" + event.getAction());
            return false;
        }
    };
    /**
     * Delays the dismissal of tip dialogs after sweep and auto-start commands.
     */
    Handler dialogHandler = new Handler();

    /**
     * Receives intercom callbacks. The error and ready handlers keep the talk button and both tip
     * labels in step with isTalkBtnDown.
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
        public void onError(LVLiveIntercomError error) {

            // The tip text depends on whether the user was holding the talk button when the error
            // came.
            if (!isTalkBtnDown) {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.press_and_talk));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.press_and_talk));
            } else {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_talking_failed));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking_failed));
            }

            // One specific code and sub-code pair gets its own tip; every other error gets the
            // retry-later warning.
            if (error.getCode() == 2 && error.getSubCode() == 9543) {
                ToastTools.showTips(GunBallActivity.this, getString(R.string.open_talking_failed), 0);
            } else {
                ToastTools.showWarningTips(GunBallActivity.this, getString(R.string.open_talk_failed_retry_later), 0);
            }
            LogUtils.dTag("talk", error.getLocalizedMessage() + ":" + error.getCode() + "]" + error.getSubCode() + ":" + error.getMessage());
            // Disables the talk button and returns to the home panel. showBottomLayoutView also
            // ends talk state and stops the intercom.
            mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(false);
            showBottomLayoutView(SET_VIEW_TYPE.HOME);
        }

        @Override
        public void onTalkReady() {
            //更改说话键能点击
            mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(true);

            // While the button is held, the tips switch to talking. In call mode (level 1) the
            // call timer starts only now, once the device is ready.
            if (isTalkBtnDown) {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_talking));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking));
                if (liveTalkPhoneImgLevel == 1)
                    keepTimeUtil.start();
            } else {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_press_to_talk));
            }
        }

    };

    /**
     * Holds the 1 s delayed second stage of startSpeech. stopSpeech clears it so a closed panel
     * never starts talking.
     */
    Handler talkWaitHandler = new Handler();

    /**
     * Command codes passed unchanged to ptzControlZoomAndFocus on press; release always sends
     * stopPtz.
     */
    private static final int ZOOM_IN = 8;

    private static final int ZOOM_OUT = 9;

    private static final int FOCUS_IN = 105;

    private static final int FOCUS_OUT = 106;


    static {
        TAG = "GunBallActivity";
    }


    /**
     * Which bottom panel showBottomLayoutView shows.
     */
    public enum SET_VIEW_TYPE {
        HOME,
        SPEECH,
        CLOUD,
        SET
    }


    /**
     * The timer is built here because the field is final and its callback needs this instance.
     */
    public GunBallActivity() {
        keepTimeUtil = new TimerUtil(this::onTalkTimeChanged);
    }


    /**
     * Adds the landscape overlay to a container that the caller has just emptied with
     * removeAllViews. A view that still has a parent cannot be added again, so these calls must
     * follow that clear. The overlay holds the toolbar on top, a 160 dp direction pad 45 dp from
     * the bottom-left corner, the record timer top-right, the control column on the right, the
     * talk panel 55 dp in, and the zoom view left of the controls.
     */
    private void addOpLayoutView(ConstraintLayout content) {
        // toolbar
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = content.getId();
        layoutParams.leftToLeft = content.getId();
        layoutParams.rightToRight = content.getId();
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        mViewBinding.toolbar.setLayoutParams(layoutParams);
        content.addView(mViewBinding.toolbar);
        // OSD方向控制
        ConstraintLayout.LayoutParams osdDirectionParams = new ConstraintLayout.LayoutParams(ScreenUtils.dpToPx(this, 160), ScreenUtils.dpToPx(this, 160));
        osdDirectionParams.leftToLeft = content.getId();
        osdDirectionParams.bottomToBottom = content.getId();
        osdDirectionParams.leftMargin = ScreenUtils.dpToPx(this, 45);
        osdDirectionParams.bottomMargin = ScreenUtils.dpToPx(this, 45);
        mViewBinding.directionViewScreenFull.setLayoutParams(osdDirectionParams);
        content.addView(mViewBinding.directionViewScreenFull);
        //录屏时间
        ConstraintLayout.LayoutParams bottomParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.topToTop = content.getId();
        bottomParams.rightToRight = content.getId();
        mViewBinding.recordTimerView.setLayoutParams(bottomParams);
        content.addView(mViewBinding.recordTimerView);
        // Timer visibility follows isRecording, so a recording that runs across a layout change
        // keeps its timer.
        mViewBinding.recordTimerView.setVisibility(isRecording ? View.VISIBLE : View.GONE);
        //控制中心
        ConstraintLayout.LayoutParams bottomParams11 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        bottomParams11.rightToRight = content.getId();
        bottomParams11.rightMargin = ScreenUtils.dpToPx(this, 16);
        bottomParams11.topMargin = ScreenUtils.dpToPx(this, 16);
        bottomParams11.bottomMargin = ScreenUtils.dpToPx(this, 16);
        mViewBinding.llVideoControl2.setLayoutParams(bottomParams11);
        content.addView(mViewBinding.llVideoControl2);
        //全屏对讲
        ConstraintLayout.LayoutParams bottomParams12 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        bottomParams12.topToTop = content.getId();
        bottomParams12.rightToRight = content.getId();
        bottomParams12.rightMargin = ScreenUtils.dpToPx(this, 55);
        bottomParams12.topMargin = ScreenUtils.dpToPx(this, 55);
        mViewBinding.llLayoutFullTalk.setLayoutParams(bottomParams12);
        content.addView(mViewBinding.llLayoutFullTalk);
        //全屏缩放
        ConstraintLayout.LayoutParams bottomParams13 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The zoom view is anchored to the control column, so that column has to be added first.
        bottomParams13.bottomToBottom = mViewBinding.llVideoControl2.getId();
        bottomParams13.rightToLeft = mViewBinding.llVideoControl2.getId();
        bottomParams13.rightMargin = ScreenUtils.dpToPx(this, 15);
        mViewBinding.zoomView.setLayoutParams(bottomParams13);
        content.addView(mViewBinding.zoomView);
    }


    /**
     * Checks run in order: device online, fewer than 16 presets, PTZ idle. Only then does the name
     * prompt open, filled with a default name.
     */
    private void addPrePoint() {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        if (mPrePointBeans.size() >= 16) {
            Toast.makeText(this, getString(R.string.morethan_16_prepoint), Toast.LENGTH_SHORT).show();
            return;
        }
        //如果云台正在执行扫描预置点操作
        if (mPtzStatus != 0) {
            String action = getString(R.string.trajectory);
            if (mPtzStatus == 2)
                action = getString(R.string.cruise);
            else if (mPtzStatus == 3)
                action = getString(R.string.line_scanning);
            MessageDialog.show(this, getString(R.string.friendly_tips),
                    getString(R.string.add_prepoint_busy_tips, action, action),
                    getString(R.string.ok), getString(R.string.cancel))
                    .setOnOkButtonClickListener((baseDialog, v) -> {//确定
                        baseDialog.doDismiss();
                        return false;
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
                getString(R.string.plz_input_prepoint_name),
                getString(R.string.ok), getString(R.string.cancel));
        dialog.setInputText(getString(R.string.ptz_preset));
        // An empty name or one over 32 characters shows a toast and returns without dismissing. A
        // valid name, for example 10 characters, dismisses the dialog and goes on to
        // onAddPrePointConfirm.
        dialog.setOnOkButtonClickListener((OnInputDialogButtonClickListener) (baseDialog, v, inputStr) -> {
            if (inputStr == null || inputStr.length() == 0) {
                ToastUtil.showShort(getString(R.string.plz_input_nickname));
                return false;
            }
            if (inputStr.length() > 32) {
                ToastUtil.showShort(getString(R.string.limit_prepoint_name_tips));
                return false;
            }
            baseDialog.doDismiss();
            onAddPrePointConfirm(baseDialog, v, inputStr);

            return false;
        });
    }


    /**
     * Sends the mirror flags as one Capture element; flags 1 and 0 give <Capture HFlip="1"
     * VFlip="0"/>. It is wrapped as config-set message 524 for this channel. If the device is
     * offline or the panel is not initialised, it returns silently.
     */
    private void changeVideoDirection(int HFlip, int VFlip) {
        if (mCommonDevice.getStatus() != 1) return;
        if (panelDevice == null || !(panelDevice.isInit())) {
            return;
        }
        String reqXml = "<Capture HFlip=\"" + HFlip + "\" VFlip=\"" + VFlip + "\"/>";
        LogUtils.dTag("xtm", "====reqXml:" + reqXml);
        String messagesBody = PrivateProtocolUtil
                .generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 524, reqXml);
        LogUtils.dTag("xtm", "send messagesBody:" + messagesBody);
        try {
            // The message is encoded as gb2312. If that charset is missing, the save-error toast
            // is shown.
            PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes("gb2312"), 524, this::onChangeVideoDirectionResult);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Decides whether to ask the device about firmware. Upgrade entries come from the login data,
     * loaded from cache when the field is null. An entry applies when its model is a
     * case-insensitive substring of the device model and the device version falls in its range;
     * one match is enough. The device then gets control message 1098, with the reply handled in
     * onCheckFirewareUpdateResult. Nothing is sent when the model or version is missing or the
     * activity is closing.
     */
    private void checkFirewareUpdate(CommonDevice device) {
        device.getNickName();
        device.getDeviceModel();
        device.getIpcVersion();
        if (device.getDeviceModel() == null) {
            return;
        }
        if (loginData == null) {
            loginData = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);
        }
        if (loginData != null && loginData.getData() != null && loginData.getData().getDeviceUpgrades() != null
                && !TextUtils.isEmpty(device.getIpcVersion()) && !isFinishing() && !isDestroyed()) {
            List<RespLoginData.DataDTO.DeviceUpgrade> deviceUpgrades = loginData.getData().getDeviceUpgrades();
            String deviceModel = device.getDeviceModel();
            String ipcVersion = device.getIpcVersion();
            device.getNickName();
            Objects.toString(deviceUpgrades);
            boolean needUpdate = false;
            for (int i = 0; i < deviceUpgrades.size(); i++) {
                RespLoginData.DataDTO.DeviceUpgrade upgrade = deviceUpgrades.get(i);
                String model = upgrade.getModel();
                if (!TextUtils.isEmpty(model) && deviceModel.toLowerCase().contains(model.toLowerCase())) {
                    String minVersion = upgrade.getMinVersion();
                    String maxVersion = upgrade.getMaxVersion();
                    // A bound given as the text "null" counts as missing, the same as a real null.
                    boolean hasMin = minVersion != null && !minVersion.equals("null");
                    boolean hasMax = maxVersion != null && !maxVersion.equals("null");
                    // 版本需落在配置的 [min, max] 区间内，缺失的一端不作限制
                    boolean inRange;
                    // Example: min 1.2, max 2.0 and version 1.5 matches. With only max 2.0,
                    // version 2.1 does not match. With neither bound, the else branch below gives
                    // true, so every version matches.
                    if (hasMin && hasMax) {
                        // Versions compare part by part as numbers, so "1.10" is above "1.9".
                        inRange = LiveLtAliActivity.compareVersions(ipcVersion, minVersion) >= 0
                                && LiveLtAliActivity.compareVersions(ipcVersion, maxVersion) <= 0;
                    } else if (!hasMin && hasMax) {
                        inRange = LiveLtAliActivity.compareVersions(ipcVersion, maxVersion) <= 0;
                    } else {
                        inRange = !hasMin || LiveLtAliActivity.compareVersions(ipcVersion, minVersion) >= 0;
                    }
                    if (inRange) {
                        needUpdate = true;
                    }
                }
            }
            if (!needUpdate) {
                return;
            }
            // Devices on this platform return here without sending the check message.
            if (device.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                if (device.getDeviceModelDTO() != null) {
                    device.getDeviceModelDTO().getLtOtaBeanReq();
                }
                return;
            }
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(device.getChannelNumber(),
                    "SYSTEM_CONTROL_MESSAGE", 1098, "");
            LogUtils.dTag("fireware", "messages:" + messages);
            // Takes the panel from the global map rather than the panelDevice field.
            PanelDevice devicePanel = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
            PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", devicePanel, messages.getBytes(), 1098,
                    (isSuccess, objBean) -> onCheckFirewareUpdateResult(device, isSuccess, objBean));

        }
    }


    /**
     * The two tabs of the PTZ panel that showCloudPageView switches between.
     */
    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP,
        PRE_POINT_SET
    }



    /**
     * Sets the home talk icon and label from the cached per-device phone-call preference.
     */
    private void initBottomDefaultTalkButtonState() {
        boolean phoneCallStateByIotId = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCommonDevice.getIotId());
        mViewBinding.bottomLayoutHome.ivSpeech.setImageResource(phoneCallStateByIotId ? R.mipmap.ic_talking_on_phone_uncheck : R.mipmap.ic_mic_un_check);
        mViewBinding.bottomLayoutHome.tvSpeech.setText(phoneCallStateByIotId ? R.string.static_on_the_phone : R.string.btn_talk);
    }


    /**
     * Order matters here. initPrePointSetView creates prePointAdapter, and queryPropertiesData can
     * use it at once through showOfflineState. The CLOUD_OP tab chosen first does not query, so it
     * is safe before the adapter exists.
     */
    private void initCurrentData() {
        showPlayerMuteState();

        // 初始化云台状态
        showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
        initPrePointSetView();
        // 请求属性信息
        queryPropertiesData();

        showHD();

    }


    /**
     * The result comes back through deleteHomePrePointState to onPrePointDeleteHome.
     */
    private void deleteHomePoint() {
        livePlayerViewModel.deleteHomePoint(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
    }


    /**
     * Makes both direction pads square at one third of the shorter screen side; 1080 by 2340 gives
     * 360 px. The existing layout params are changed in place.
     */
    private void dynamicChangeSomeViewAttribute() {
        float screenWidth = ScreenUtils.getScreenWidth(this);
        float screenHeight = ScreenUtils.getScreenHeight(this);
        float parentWidth = screenWidth < screenHeight ? screenWidth : screenHeight;

        ViewGroup.LayoutParams layoutParams = mViewBinding.bottomLayoutPtz.directionView.getLayoutParams();
        layoutParams.width = (int) (parentWidth * 1F / 3F);
        layoutParams.height = layoutParams.width;

        ViewGroup.LayoutParams layoutParams1 = mViewBinding.bottomLayoutPtz.directionViewSweep.getLayoutParams();
        layoutParams1.width = layoutParams.width;
        layoutParams1.height = layoutParams.width;
    }


    /**
     * Hides all four panels and also the inner talk, PTZ and settings containers, so a panel shown
     * next starts with its containers hidden.
     */
    private void hideBottomLayoutAllLayout() {
        mViewBinding.bottomLayoutHome.getRoot().setVisibility(GONE);
        mViewBinding.bottomLayoutTalk.getRoot().setVisibility(GONE);
        mViewBinding.bottomLayoutPtz.getRoot().setVisibility(GONE);
        mViewBinding.bottomLayoutSet.getRoot().setVisibility(GONE);

        // 隐藏云台全屏状态的
        mViewBinding.bottomLayoutTalk.rlSpeech.setVisibility(GONE);
        mViewBinding.bottomLayoutPtz.flPtzContainer.setVisibility(GONE);
        mViewBinding.bottomLayoutSet.rlPlayerSet.setVisibility(GONE);
    }


    /**
     * Hides the landscape overlay shown by showOpBar.
     */
    private void hideOpBar() {
        mViewBinding.toolbar.setVisibility(GONE);
        mViewBinding.directionViewScreenFull.setVisibility(GONE);
        mViewBinding.llVideoControl2.setVisibility(GONE);
        mViewBinding.zoomView.setVisibility(GONE);
    }


    /**
     * Every 3 s the banner moves to the next page and wraps to 0; with three pages it goes 0, 1,
     * 2, 0. The runnable re-posts only while auto-scroll is on and there is more than one page, so
     * once the chain stops only a touch release starts it again.
     */
    private void initAutoScroll(ViewPager2 viewPager, List<View> views) {
        autoRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAutoScroll && views.size() > 1) {
                    int next = viewPager.getCurrentItem() + 1;
                    if (next >= views.size()) {
                        next = 0;
                    }
                    viewPager.setCurrentItem(next, true);
                    adHandler.postDelayed(this, 3000); // 轮播间隔
                }
            }
        };
        adHandler.postDelayed(autoRunnable, 3000);

        // 滑动监听更新指示器
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Adapter pages equal the view list, so the modulo is the position itself unless
                // the list changed size.
                int realPos = position % views.size();
                updateIndicator(mViewBinding.bottomLayoutHome.pageIndicator, realPos);
            }
        });

        // 暂停与恢复轮播
        viewPager.getChildAt(0).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isAutoScroll = false;
                adHandler.removeCallbacks(autoRunnable);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isAutoScroll = true;
                adHandler.postDelayed(autoRunnable, 3000);
            }
            return false;
        });
    }


    /**
     * Forces font scale to 1.0 so the system font size setting cannot enlarge this screen's text;
     * a scale of 1.3 gives a new context at 1.0. A null context is returned as null.
     */
    private Context fixFontScale(Context ctx) {
        if (ctx == null) {
            return null;
        }
        Configuration configuration = ctx.getResources().getConfiguration();
        if (configuration != null && configuration.fontScale != 1.0f) {
            Configuration config = new Configuration(configuration);
            config.fontScale = 1.0f;
            ctx = ctx.createConfigurationContext(config);
        }
        return ctx;
    }


    /**
     * Sets mono 8 kHz G.711A audio in half-duplex mode alongside live video. Each outgoing buffer
     * is routed through onTalkAudioData, which can blank it.
     */
    private void initLiveTalk() {
        liveIntercom = new LVLiveIntercom(getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
        liveIntercom.setGainLevel(-1);
        liveIntercom.setLiveIntercomMode(LVLiveIntercomMode.HalfDuplexTalkWithLive);
        liveIntercom.setLiveIntercomListener(ilvLiveIntercomListener);
        liveIntercom.setUseExternalVoiceChange(true, this::onTalkAudioData);
    }


    /**
     * Returns the checked presets in list order, or an empty list. Delete, rename and set-home all
     * use it.
     */
    private ArrayList<PrePointBean> getSelectDeletePrePoints() {
        ArrayList<PrePointBean> prePointBeans = new ArrayList<>();
        ArrayList<PrePointBean> list = mPrePointBeans;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PrePointBean prePointBean = list.get(i);
            if (prePointBean.isCheck()) {
                prePointBeans.add(prePointBean);
                LogUtils.dTag(TAG, "预置点选择了：" + prePointBean);
            }
        }
        return prePointBeans;
    }


    /**
     * 删除已经选择的预置点
     */
    private void deleteChoicePrePoint() {
        // Kept in a field because onPrePointDeleted later removes this exact set.
        selectDeletePrePoints = getSelectDeletePrePoints();
        if (selectDeletePrePoints.size() == 0) {
            Toast.makeText(this, getString(R.string.plz_select_pre_point_to_delete), Toast.LENGTH_SHORT).show();
            return;
        }
        MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.whether_delete_pre_point), getString(R.string.ok), getString(R.string.cancel)).setOnOkButtonClickListener(this::onDeleteChoicePrePointConfirm).setOnCancelButtonClickListener(GunBallActivity::onDeleteChoicePrePointCancel);

    }



    /**
     * Shows 4G card data on the banner card. The charge type is reset to 0 first. For the aiot99
     * provider with a main ICCID, a separate card query runs and its reply is dropped if the user
     * has switched devices meanwhile. Otherwise activation is recorded by whether clientKinds
     * contains "Android", unactivated cards on network type 2 get the activation prompt, flow and
     * expiry are shown, and the eye-protect timer is armed.
     */
    private void handleG4Charge(CommonDevice commonDevice, G4DataBean g4DataBean, LayoutG4AdBinding layoutG4AdBinding) {
        commonDevice.setG4ChargeType(0);
        if (g4DataBean != null) {
            boolean isAiotThirdCar = false;
            if ("aiot99".equals(g4DataBean.getProvider())) {
                if (!TextUtils.isEmpty(g4DataBean.getMainIccid()))
                    isAiotThirdCar = true;
            }

            commonDevice.getNickName();

            if (isAiotThirdCar) {
                // 第三方车联平台，查询充值详情
                monitorViewModel.checkThirdCarInfo(g4DataBean, (isSuc, carResBean) -> {
                    if (!isSuc) {
                        return;
                    }
                    if (commonDevice.getIotId().equals(mCommonDevice.getIotId())) {
                        onG4CardInfoResult(commonDevice, g4DataBean, layoutG4AdBinding, isSuc, carResBean);
                        LogUtils.dTag(TAG, "handleG4Charge thirdCar 第三方车联查询流量成功 设备" + commonDevice.getIotId() + "du：" + carResBean);
                    } else {
                        LogUtils.dTag(TAG, "handleG4Charge thirdCar 第三方车联查询流量成功，但是待查询设备发生了变化 原设备：" + commonDevice.getIotId() + " 现设备：" + mCommonDevice.getIotId());
                    }
                });
                return;
            }

            String clientKinds = g4DataBean.getClientKinds();
            // Without an ICCID there is nothing to key activation on, so the card keeps its
            // default text.
            if (TextUtils.isEmpty(g4DataBean.getIccid())) return;
            if (!TextUtils.isEmpty(clientKinds) && clientKinds.contains("Android")) {
                GlobalVariable.isG4ActivatedMap.put(g4DataBean.getIccid(), true);
            } else {
                GlobalVariable.isG4ActivatedMap.put(g4DataBean.getIccid(), false);
            }

            if (commonDevice.getIotId().equals(mCommonDevice.getIotId()) && mCommonDevice.getNetworkType() == 2)
                if (!Boolean.TRUE.equals(GlobalVariable.isG4ActivatedMap.get(g4DataBean.getIccid()))) {
                    showActiveDialog(commonDevice);
                }

            // almostExpired 0 shows placeholders. Otherwise each visibility code applies: 0 hides,
            // 1 shows, 2 shows in red, and 99 (expiry only) shows a fixed expired label in red.
            if (g4DataBean.getAlmostExpired() == 0) {
                layoutG4AdBinding.tvFlowRemaining.setText("---");
                layoutG4AdBinding.tvDueTo.setText("---");
            } else {
                int surplusVisible = g4DataBean.getSurplusVisible();
                int expiryDateVisible = g4DataBean.getExpiryDateVisible();

                String SurplusFlowMb = g4DataBean.getSurplusFlow() + "";
                String expiryDate = g4DataBean.getExpiryDate();

                layoutG4AdBinding.tvFlowRemaining.setText(SurplusFlowMb + "MB");
                layoutG4AdBinding.tvDueTo.setText(expiryDate);

                if (surplusVisible == 0) {
                    layoutG4AdBinding.tvFlowRemaining.setVisibility(GONE);
                } else if (surplusVisible == 1) {
                    layoutG4AdBinding.tvFlowRemaining.setVisibility(VISIBLE);
                } else if (surplusVisible == 2) {
                    layoutG4AdBinding.tvFlowRemaining.setVisibility(VISIBLE);
                    layoutG4AdBinding.tvFlowRemaining.setTextColor(Color.RED);
                }

                if (expiryDateVisible == 0) {
                    layoutG4AdBinding.tvDueTo.setVisibility(GONE);
                } else if (expiryDateVisible == 1) {
                    layoutG4AdBinding.tvDueTo.setVisibility(VISIBLE);
                } else if (expiryDateVisible == 2) {
                    layoutG4AdBinding.tvDueTo.setVisibility(VISIBLE);
                    layoutG4AdBinding.tvDueTo.setTextColor(Color.RED);
                } else if (expiryDateVisible == 99) {
                    layoutG4AdBinding.tvDueTo.setText("已到期");
                    layoutG4AdBinding.tvDueTo.setVisibility(VISIBLE);
                    layoutG4AdBinding.tvDueTo.setTextColor(Color.RED);
                }
            }

            int onlineMonitoringTime = g4DataBean.getOnlineMonitoringTime();
            commonDevice.getNetworkType();
            if (onlineMonitoringTime != 0) {
                g4FlowDelayHandler.removeCallbacksAndMessages(null);
                if (commonDevice.getNetworkType() == 2) {
                    // Seconds are turned into milliseconds as a long, so large values cannot
                    // overflow int; 600 gives 600000 ms. The dialog is armed only on network type
                    // 2, but the card is shown for any type.
                    g4FlowDelayHandler.postDelayed(() -> onG4ChargeEyeProtect(g4DataBean), onlineMonitoringTime * 1000L);

                }
                layoutG4AdBinding.flNewG4ChargeLayout.setVisibility(VISIBLE);
                layoutG4AdBinding.flNewG4ChargeLayout.setOnClickListener(v -> showActiveDialog(commonDevice));
            }

            layoutG4AdBinding.flNewG4ChargeLayout.setOnClickListener(v -> showActiveDialog(commonDevice));

        }
    }



    /**
     * Keeps the WeChat-type third-party data on the device and makes the card open the activation
     * prompt.
     */
    private void handleG4ChargeByWx(CommonDevice commonDevice, G4ThirdWxData g4ThirdWxData, LayoutG4AdBinding layoutG4AdBinding) {
        commonDevice.setG4ChargeType(0);
        commonDevice.setG4ThirdWxData(g4ThirdWxData);
        layoutG4AdBinding.flNewG4ChargeLayout.setOnClickListener(v -> showActiveDialog(commonDevice));
    }


    /**
     * Same as the WeChat case, but for the H5 third-party data.
     */
    private void handleG4ChargeByH5(CommonDevice commonDevice, G4H5ThirdData g4H5ThirdData, LayoutG4AdBinding layoutG4AdBinding) {
        commonDevice.setG4ChargeType(0);
        commonDevice.setG4H5ThirdData(g4H5ThirdData);
        layoutG4AdBinding.flNewG4ChargeLayout.setOnClickListener(v -> showActiveDialog(commonDevice));
    }



    /**
     * Draws one 16 px dot per page, 8 px apart, with the first marked selected. One page or fewer
     * leaves the strip empty, so updateIndicator has nothing to mark.
     */
    private void initIndicator(LinearLayout layout, int count) {
        layout.removeAllViews();
        if (count <= 1) return; // 只有一页，不显示指示器
        for (int i = 0; i < count; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(8, 0, 8, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(R.drawable.bg_indicator_unselected);
            layout.addView(dot);
        }
        layout.getChildAt(0).setBackgroundResource(R.drawable.bg_indicator_selected);
    }



    /**
     * Landscape layout: player 1 fills the root and player 2 sits top-left at a quarter of the
     * screen, so 2340 by 1080 gives 585 by 270. The toolbar height is read after removeAllViews,
     * so it is the value from the last layout pass. Then the overlay is added, the locator's touch
     * listener removed, the locator hidden and the talk panel refreshed.
     */
    private void initLandLayoutView() {
        ConstraintLayout rootView = mViewBinding.clRootView;

        rootView.removeAllViews();

        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);

        layoutParams.topToTop = rootView.getId();
        layoutParams.leftToLeft = rootView.getId();
        layoutParams.rightToRight = rootView.getId();
        layoutParams.bottomToBottom = rootView.getId();

        mViewBinding.gunBallPlayerView1.setLayoutParams(layoutParams);

        rootView.addView(mViewBinding.gunBallPlayerView1);

        ConstraintLayout.LayoutParams layoutParamsV2 = new ConstraintLayout.LayoutParams(screenWidth / 4, screenHeight / 4);

        layoutParamsV2.topToTop = mViewBinding.gunBallPlayerView1.getId();
        layoutParamsV2.leftToLeft = rootView.getId();
        layoutParamsV2.topMargin = mViewBinding.toolbar.getHeight() + 10;

        mViewBinding.gunBallPlayerView2.setLayoutParams(layoutParamsV2);

        rootView.addView(mViewBinding.gunBallPlayerView2);

        addOpLayoutView(rootView);

        showOpBar();

        mViewBinding.gunBallPlayerView2.getIvPtzLocation().setOnTouchListener(null);

        show3dPtz(false);

        showFullScreenTalkLayoutState();
    }


    /**
     * 根据竖屏布局初始化
     */
    private void initPortLayoutView() {
        ConstraintLayout clRootView = mViewBinding.clRootView;
        clRootView.removeAllViews();
        showTitleBar();

        ConstraintLayout.LayoutParams titleBarLP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        titleBarLP.topToTop = clRootView.getId();
        titleBarLP.leftToLeft = clRootView.getId();
        titleBarLP.rightToRight = clRootView.getId();
        mViewBinding.toolbar.setLayoutParams(titleBarLP);
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        //让返回的图标变灰色
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
        clRootView.addView(mViewBinding.toolbar);


        int playerViewWidth = ScreenUtils.getScreenWidth(this);
        //16:9
        int playerViewHeight = (int) (playerViewWidth * 9 / 16f);
        ConstraintLayout.LayoutParams leftPlayerViewLP = new ConstraintLayout.LayoutParams(playerViewWidth, playerViewHeight);
        leftPlayerViewLP.topToBottom = mViewBinding.toolbar.getId();
        leftPlayerViewLP.leftToLeft = clRootView.getId();
        leftPlayerViewLP.rightToRight = clRootView.getId();
        mViewBinding.gunBallPlayerView1.setLayoutParams(leftPlayerViewLP);
        clRootView.addView(mViewBinding.gunBallPlayerView1);

        ConstraintLayout.LayoutParams rightPlayerViewLP = new ConstraintLayout.LayoutParams(playerViewWidth, playerViewHeight);
        rightPlayerViewLP.topToBottom = mViewBinding.gunBallPlayerView1.getId();
        rightPlayerViewLP.leftToLeft = clRootView.getId();
        rightPlayerViewLP.rightToRight = clRootView.getId();
        mViewBinding.gunBallPlayerView2.setLayoutParams(rightPlayerViewLP);
        clRootView.addView(mViewBinding.gunBallPlayerView2);

        //界面底部的若干种界面，默认是第一页
        ConstraintLayout.LayoutParams bottomLayoutHomeLP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        bottomLayoutHomeLP.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        bottomLayoutHomeLP.leftToLeft = clRootView.getId();
        bottomLayoutHomeLP.rightToRight = clRootView.getId();
        bottomLayoutHomeLP.bottomToBottom = clRootView.getId();
        mViewBinding.bottomLayoutHome.getRoot().setLayoutParams(bottomLayoutHomeLP);
        clRootView.addView(mViewBinding.bottomLayoutHome.getRoot());

        //对讲界面，默认隐藏
        ConstraintLayout.LayoutParams talkLP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        talkLP.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        talkLP.leftToLeft = clRootView.getId();
        talkLP.rightToRight = clRootView.getId();
        talkLP.bottomToBottom = clRootView.getId();
        mViewBinding.bottomLayoutTalk.getRoot().setLayoutParams(talkLP);
        clRootView.addView(mViewBinding.bottomLayoutTalk.getRoot());
        mViewBinding.bottomLayoutTalk.getRoot().setVisibility(View.GONE);

        //云台控制
        ConstraintLayout.LayoutParams ptzControlLP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        ptzControlLP.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        ptzControlLP.leftToLeft = clRootView.getId();
        ptzControlLP.rightToRight = clRootView.getId();
        ptzControlLP.bottomToBottom = clRootView.getId();
        mViewBinding.bottomLayoutPtz.getRoot().setLayoutParams(ptzControlLP);
        clRootView.addView(mViewBinding.bottomLayoutPtz.getRoot());
        mViewBinding.bottomLayoutPtz.getRoot().setVisibility(View.GONE);

        ConstraintLayout.LayoutParams bottomLayoutLP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        bottomLayoutLP.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        bottomLayoutLP.leftToLeft = clRootView.getId();
        bottomLayoutLP.rightToRight = clRootView.getId();
        bottomLayoutLP.bottomToBottom = clRootView.getId();
        mViewBinding.bottomLayoutSet.getRoot().setLayoutParams(bottomLayoutLP);
        clRootView.addView(mViewBinding.bottomLayoutSet.getRoot());
        mViewBinding.bottomLayoutSet.getRoot().setVisibility(View.GONE);

        //录像计时
        ConstraintLayout.LayoutParams timerViewLP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        timerViewLP.topToTop = mViewBinding.gunBallPlayerView1.getId();
        timerViewLP.rightToRight = mViewBinding.gunBallPlayerView1.getId();
        mViewBinding.recordTimerView.setLayoutParams(timerViewLP);
        clRootView.addView(mViewBinding.recordTimerView);
        mViewBinding.recordTimerView.setVisibility(isRecording ? View.VISIBLE : View.GONE);

        //增加云台控制
        mViewBinding.gunBallPlayerView2.getIvPtzLocation().setOnTouchListener(m3DTouchListener);

        show3dPtz(true);

        //对讲中切回竖屏时，回到首页底部布局并隐藏全屏对讲
        if (isTalkState) {
            showBottomLayoutView(SET_VIEW_TYPE.HOME);

            mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
        }
    }


    /**
     * 预置点数据
     */
    private void initPrePointSetView() {
        prePointAdapter = new PrePointSetAdapter(this);
        mViewBinding.bottomLayoutPtz.gridViewPrePoint.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        mViewBinding.bottomLayoutPtz.gridViewPrePoint.setAdapter(prePointAdapter);
        prePointAdapter.setData(mPrePointBeans);
    }


    /**
     * Without microphone permission a tip mask is shown and the permission requested. A grant
     * starts speech and a denial only removes the mask, so talk never starts.
     */
    private void initSpeech() {
        if (!XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO")) {
            Dialog tipDialog = PermissionMaskUtils.showTips(this,
                    "android.permission.RECORD_AUDIO",
                    getResources().getString(R.string.record_audio_premisson));
            XXPermissions.with(this).permission("android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> result, boolean isAllGranted) {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    startSpeech();
                }

                @Override
                public void onDenied(List<String> result, boolean isNeverAsk) {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                }
            });
        } else {
            startSpeech();
        }
    }


    /**
     * true sends 1 and false sends 0 to the lens cover setting. Success shows the matching toast
     * and failure shows the response as text.
     */
    private void keepOut(boolean isOut) {
        livePlayerViewModel.setLensCover(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),isOut ? 1 : 0, (isSuccess, response) -> {
            if (isSuccess) {
                if (isOut) {
                    ToastUtil.showShort(getString(R.string.len_came_out_success));
                } else {
                    ToastUtil.showShort(getString(R.string.len_came_Inside_success));
                }
            } else {
                ToastUtil.showShort(String.valueOf(response));
            }
        });
    }


    /**
     * Stops whichever PTZ run is active: cruise for status 2, sweep for status 3.
     */
    private boolean onAddPrePointCancel(BaseDialog baseDialog, View v) {
        if (mPtzStatus == 2) {
            startAutoStart(false);
        } else if (mPtzStatus == 3) {
            openSweep(false);
        }
        return false;
    }


    /**
     * Picks the smallest preset number from 1 to 16 that no existing preset uses. An empty list
     * gives 1, and used {1, 2, 4} gives 3. All 16 used leaves 0 and shows the full toast. Device
     * presets numbered 0 never clash because the search starts at 1. The result arrives through
     * addPrePointState in onPrePointAdded.
     */
    private boolean onAddPrePointConfirm(BaseDialog dialog, View v, String inputStr) {
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtil.showShort(getString(R.string.prepoint_name_cant_empty));
        } else {
            try {
                int prePointValue = 0;
                int MAX_PRE_POINT = 16;
                if (mPrePointBeans.size() == 0) {
                    prePointValue = 1;
                } else {
                    for (int i = 0; i < mPrePointBeans.size(); i++) {
                        LogUtils.dTag("LivePlayerViewModel", "被用的预置点：" + mPrePointBeans.get(i).getPrePointValue());
                    }
                    boolean isRepeat;
                    //从1-16检查，找出一个没有被用的预制点值
                    for (int i = 1; i <= MAX_PRE_POINT; i++) {
                        isRepeat = false;
                        for (int j = 0; j < mPrePointBeans.size(); j++) {
                            if (i == mPrePointBeans.get(j).getPrePointValue()) {
                                isRepeat = true;
                            }
                        }
                        if (!isRepeat) {
                            prePointValue = i;
                            break;
                        }
                    }
                }
                if (prePointValue != 0) {
                    try {
                        PrePointBean mPrePointBean = new PrePointBean();
                        mPrePointBean.setPrePointValue(prePointValue);
                        mPrePointBean.setName(inputStr);
                        livePlayerViewModel.setPrePoint(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),mPrePointBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.prepoint_full), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.add_prepoint_exception) + e.getLocalizedMessage());
            }
        }
        return false;
    }


    private void onChangeVideoDirectionResult(boolean isSuccess, Object o) {
        if (isSuccess) {
            Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The update dialog appears only when the reply result is "2" and either the device is a plain
     * NVR (not gun-ball and not a sub-device) or the reply names a latest version. A reply that
     * fails to parse, or a closing activity, shows nothing.
     */
    private void onCheckFirewareUpdateResult(CommonDevice device, boolean isSuccess, Object objBean) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        boolean isShowDialog = false;
        if (isSuccess) {
            CheckHardWareUpdate bean = (CheckHardWareUpdate) objBean;
            try {
                CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParamDTO = bean.getXmlTopsee().getMessageBody().getResponseParam();
                String result = responseParamDTO.getResult();
                String CheckVersion = responseParamDTO.getLatestVersion();

                if (!result.equals("2")) {
                    isShowDialog = false;
                } else {
                    if ((device.isNVR() && !device.isGunBall() && !device.getSubDevice()) || !TextUtils.isEmpty(CheckVersion)) {
                        isShowDialog = true;
                    } else {
                        isShowDialog = false;
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isShowDialog) {
            showFirewareUpdateDialog(device);
        }

    }


    /**
     * Deletes each selected preset's local picture, then sends one delete per preset with its
     * index and the total; three presets give (0,3), (1,3) and (2,3).
     */
    private boolean onDeleteChoicePrePointConfirm(BaseDialog dialog, View v) {
        for (int i = 0; i < selectDeletePrePoints.size(); i++) {
            PrePointBean deletePoint = selectDeletePrePoints.get(i);
            FileUtils.delete(deletePoint.getPicPath());
            livePlayerViewModel.deletePrePoint(mCommonDevice.getIotId(),
                    GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                    deletePoint,
                    i,
                    selectDeletePrePoints.size());
        }
        dialog.doDismiss();
        return false;
    }


    private static boolean onDeleteChoicePrePointCancel(BaseDialog dialog, View v) {
        dialog.doDismiss();
        return false;
    }


    /**
     * Armed by the timer in handleG4Charge.
     */
    private void onG4ChargeEyeProtect(G4DataBean g4DataBean) {
        showEyeProtectDialog(g4DataBean);
    }


    private void onG4ChargeLayoutClick(CommonDevice mCommonDevice, View v) {
        AppNetUtil.startMobileNet(GunBallActivity.this, mCommonDevice);
    }


    /**
     * Applies a third-party card query. Activation is stored under the ICCID this reply returns.
     * Text colours go back to white before the branches below recolour them. A card that is
     * unactivated on the current network-type-2 device shows placeholders and the activation
     * prompt.
     */
    private void onG4CardInfoResult(CommonDevice device, G4DataBean g4DataBean, LayoutG4AdBinding binding, boolean isSuccess, ThirdCardInfoBean result) {
        if (isSuccess) {
            // 处理监控的sim卡激活状态
            GlobalVariable.isG4ActivatedMap.put(result.getIccId(), !result.isUnActive);
            if (device.getIotId().equals(mCommonDevice.getIotId())) {
                if (mCommonDevice.getNetworkType() == 2) {
                    if (!Boolean.TRUE.equals(GlobalVariable.isG4ActivatedMap.get(g4DataBean.getIccid()))) {
                        binding.tvFlowRemaining.setText("---");
                        binding.tvDueTo.setText("未激活");
                        showActiveDialog(device);
                    }
                }
            }

            binding.tvFlowRemaining.setTextColor(getColor(R.color.white));
            binding.tvDueTo.setTextColor(getColor(R.color.white));

            // When prioritys is not 10 and packageTraffic is not -1, flow is packageTrafficReal
            // times trafficUnit. With prioritys 100, a unit of 0 or less counts as 1, so 2.5 ×
            // 1024 shows 2560MB with the end time. Any other value shows the flow with the expired
            // label in red. The else branch shows an unlimited label and arms the eye-protect
            // timer.
            if (result.prioritys != 10 && result.packageTraffic != -1) {
                if (result.prioritys == 100) {
                    int unit = result.trafficUnit;
                    if (unit <= 0) {
                        unit = 1;
                    }
                    int sumT = (int) (result.packageTrafficReal * unit);

                    String time = result.packageEndTime;

                    binding.tvFlowRemaining.setText(sumT + "MB");
                    binding.tvDueTo.setText("" + time);

                } else {
                    String remain = result.packageTrafficReal * result.trafficUnit + "MB";
                    binding.tvFlowRemaining.setText(remain);
                    binding.tvDueTo.setText("已到期");
                    binding.tvDueTo.setVisibility(View.VISIBLE);
                    binding.tvDueTo.setTextColor(Color.RED);
                }
            } else {
                binding.tvFlowRemaining.setText("手机畅享");
                binding.tvDueTo.setText("---");
                g4FlowDelayHandler.removeCallbacksAndMessages(null);
                if (device.getNetworkType() == 2) {
                    g4FlowDelayHandler.postDelayed(() -> showEyeProtectDialog(g4DataBean),
                            g4DataBean.getOnlineMonitoringTime() * 1000L);
                }

                binding.flNewG4ChargeLayout.setVisibility(View.VISIBLE);
            }
            binding.flNewG4ChargeLayout.setOnClickListener(v -> {
                AppNetUtil.startMobileNet(GunBallActivity.this, device);
            });
            // The 4G card is the first banner page, so only page 0 is refreshed.
            if (null != bannerViewAdapter) {
                bannerViewAdapter.notifyItemChanged(0);
            }
        }
    }


    /**
     * Same action as onG4ChargeEyeProtect.
     */
    private void onG4ChargeInfoEyeProtect(G4DataBean g4DataBean) {
        showEyeProtectDialog(g4DataBean);
    }


    private void onG4ChargeInfoClick(CommonDevice mCommonDevice, View v) {
        AppNetUtil.startMobileNet(GunBallActivity.this, mCommonDevice);
    }


    private void onG4ChargeTipClick(CommonDevice mCommonDevice, View v) {
        AppNetUtil.startMobileNet(GunBallActivity.this, mCommonDevice);
    }


    // 关于充值的各种提供商，h5还有微信支付

    private void onG4ChargeByH5Click(CommonDevice device, View v) {
        AppNetUtil.startMobileNet(GunBallActivity.this, device);
    }


    private void onG4ChargeByWxClick(CommonDevice device, View v) {
        AppNetUtil.startMobileNet(GunBallActivity.this, device);
    }


    // 按下或滑动时暂停轮播，松开或取消后3秒再继续
    private boolean onAutoScrollTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                isAutoScroll = true;
                adHandler.removeCallbacks(autoRunnable);
                adHandler.postDelayed(autoRunnable, 3000);
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isAutoScroll = false;
                adHandler.removeCallbacks(autoRunnable);
                break;
            case MotionEvent.ACTION_UP:
                isAutoScroll = true;
                adHandler.removeCallbacks(autoRunnable);
                adHandler.postDelayed(autoRunnable, 3000);
                break;
        }
        return false;
    }


    /**
     * If the panel device fails to initialise, the screen shows a warning and closes. On success
     * the capture config and firmware check are loaded.
     */
    private void onInitDataResult(boolean isSuccess, Object o) {
        if (!isSuccess) {
            ToastTools.showWarningTips(GunBallActivity.this, getString(R.string.data_exception_tips), 0);
            finish();
        } else {
            realLoadData();
        }
    }


    /**
     * In landscape, back only requests portrait; onConfigurationChanged then rebuilds the layout.
     */
    private void onBackClick(View v) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            // 切换为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    private void onSettingClick(View v) {
        IpcSettingActivity.startActivity(this, mCommonDevice);
    }


    /**
     * Returns to the home panel as well, which ends any talk in the portrait panel.
     */
    private void onFullScreenClick(View v) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 切换为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showBottomLayoutView(SET_VIEW_TYPE.HOME);
        }
    }


    /**
     * When player 2 is ready the locator is centred: a 1080 by 607 player with a 100 px locator
     * gives left 540 − 50 = 490 and top 303.5 − 50 = 253 after truncation. Any other state hides
     * the locator.
     */
    private void onPlayerStateChanged(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY:
                left = (int) ((float) mViewBinding.gunBallPlayerView2.getMeasuredWidth() / 2f - (float) mViewBinding.gunBallPlayerView2.getIvPtzLocation().getMeasuredWidth() / 2f);
                top = (int) ((float) mViewBinding.gunBallPlayerView2.getMeasuredHeight() / 2f - (float) mViewBinding.gunBallPlayerView2.getIvPtzLocation().getMeasuredHeight() / 2f);
                show3dPtz(true);
                break;
            default:
                show3dPtz(false);
                break;
        }
    }


    private void onCloudOpClick(View v) {
        showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
    }


    private void onPrePointSetClick(View v) {
        showCloudPageView(CLOUD_VIEW_TYPE.PRE_POINT_SET);
    }


    /**
     * Checks talk support, then online status, before opening the talk panel.
     */
    private void onSpeechClick(View v) {
        // 如果没有对讲权限，弹框提示
        if (!mCommonDevice.isTalkSupport()) {
            ToastTools.showWarningTips(GunBallActivity.this, getString(R.string.this_device_no_permissions), 0);
            return;
        }
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        showBottomLayoutView(SET_VIEW_TYPE.SPEECH);
    }


    /**
     * Opens landscape talk. It refuses when the landscape talk panel is already up.
     * showFullTalkView clicks the home mic button, which runs onSpeechClick and its checks.
     */
    private void onTalkClick(View v) {
        if (com.blankj.utilcode.util.ScreenUtils.isLandscape() && mViewBinding.llLayoutFullTalk.getVisibility() == View.VISIBLE) {
            ToastUtil.showShort(getString(R.string.static_talking_now_plz_close));
            return;
        }
        isTalkState = true;
        initSpeech();
        mViewBinding.bottomLayoutTalk.getRoot().setVisibility(View.VISIBLE);
        mViewBinding.llLayoutFullTalk.setVisibility(View.VISIBLE);
        hideOpBar();
        liveTalkPhoneImgLevel = 0;
        isTalkBtnDown = false;
        showFullTalkView(true);
    }


    private void onFullTalkCloseClick(View v) {
        showFullTalkView(false);
        showBottomLayoutView(SET_VIEW_TYPE.HOME);
        mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
    }


    /**
     * Switches between call on (level 1, audio passes, timer runs) and call off (level 0, audio
     * blanked, timer cleared). The labels are then refreshed.
     */
    private void onFullTalkPhoneToggleClick(View v) {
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
     * Flips the cached per-device choice between phone-style call and push-to-talk. It refuses
     * while a call is on, and redraws only when the cache write reports success.
     */
    private void onTalkPhoneClick(View v) {
        if (liveTalkPhoneImgLevel == 1) {
            ToastUtil.showShort(getString(R.string.static_talking_on_the_phone));
            return;
        }
        boolean b = !CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCommonDevice.getIotId());
        if (CommonDeviceCacheUtil.cachePhoneCallStateByIotId(mCommonDevice.getIotId(), b)) {
            showTalkPhoneState();
        }
    }


    /**
     * Same toggle as the landscape call button, but it refreshes only the portrait call labels.
     */
    private void onPhoneToggleClick(View v) {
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
     * Same toggle with its branches written in reverse order, followed by a refresh of the
     * landscape talk panel.
     */
    private void onFullScreenTalkToggleClick(View v) {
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
     * Devices without PTZ support never open the PTZ panel.
     */
    private void onCloudClick(View v) {
        //无PTZ权限的设备，不能控制镜头转动
        if (!mCommonDevice.isPtzSupport()) {
            ToastTools.showWarningTips(this, getString(R.string.this_device_no_permissions), 0);
            return;
        }
        showBottomLayoutView(SET_VIEW_TYPE.CLOUD);
    }


    private void onSettingsClick(View v) {
        //无Settings权限的设备，不能打开设置界面
        if (!mCommonDevice.isSettingsSupport()) {
            ToastTools.showWarningTips(this, getString(R.string.this_device_no_permissions), 0);
            return;
        }
        showBottomLayoutView(SET_VIEW_TYPE.SET);
    }


    private void onHomeClick1(View v) {
        showBottomLayoutView(SET_VIEW_TYPE.HOME);
    }


    private void onHomeClick2(View v) {
        showBottomLayoutView(SET_VIEW_TYPE.HOME);
    }


    private void onHomeClick3(View v) {
        showBottomLayoutView(SET_VIEW_TYPE.HOME);
    }


    /**
     * Shows or hides the draggable small player.
     */
    private void onCanDragCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            canDragGunBallPlayerView.setVisibility(View.VISIBLE);
        } else {
            canDragGunBallPlayerView.setVisibility(View.GONE);
        }
    }


    /**
     * Push-to-talk for the portrait button. Pressing starts the intercom listening. After 500 ms
     * the player is muted, the phone vibrates for 200 ms and the record animation starts.
     * Releasing cancels anything still pending, stops listening and unmutes the player. It returns
     * true in every case so the button keeps receiving the rest of the gesture.
     */
    private boolean onTalkTouch(View v, MotionEvent event) {
        //设备离线或播放器未就绪时，直接返回true
        if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mCommonDevice.getStatus() != 1) {
            return true;
        }
        if (mViewBinding.gunBallPlayerView1 == null || mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                liveIntercom.mute(true);
                liveIntercom.listen(true);
                isTalkBtnDown = true;
                mViewBinding.bottomLayoutTalk.btnLiveTalk.setImageResource(R.mipmap.ic_speech_bg_pressed);
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_talking));

                vibHandler.removeCallbacksAndMessages(null);
                vibHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mViewBinding.gunBallPlayerView1.getPlayer() != null) {
                            mViewBinding.gunBallPlayerView1.getPlayer().mute(true);
                        }
                        VibrateUtils.vibrate(200);
                        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_talking));
                        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.startRecord();
                    }
                }, 500);
                break;
            }
            case MotionEvent.ACTION_UP: {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.stopRecord();
                vibHandler.removeCallbacksAndMessages(null);
                isTalkBtnDown = false;
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                mViewBinding.bottomLayoutTalk.btnLiveTalk.setImageResource(R.mipmap.ic_speech_bg);
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                liveIntercom.mute(true);
                liveIntercom.listen(false);
                if (mViewBinding.gunBallPlayerView1 != null) {
                    mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
                }
                break;
            }

            default:
        }
        return true;
    }


    /**
     * The same push-to-talk sequence for the landscape button; the delayed step also updates the
     * landscape tip label.
     */
    private boolean onFullTalkTouch(View v, MotionEvent event) {
        //设备离线或播放器未就绪时，直接返回true
        if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mCommonDevice.getStatus() != 1) {
            return true;
        }
        if (mViewBinding.gunBallPlayerView1 == null || mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                liveIntercom.mute(true);
                liveIntercom.listen(true);
                isTalkBtnDown = true;
                mViewBinding.ivFullTalkStart.setImageResource(R.mipmap.ic_screen_talk_pressed);
                mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_talking));
                vibHandler.removeCallbacksAndMessages(null);
                vibHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mViewBinding.gunBallPlayerView1.getPlayer() != null) {
                            mViewBinding.gunBallPlayerView1.getPlayer().mute(true);
                        }
                        VibrateUtils.vibrate(200);
                        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_talking));
                        mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking));
                        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.startRecord();
                    }
                }, 500);
                break;
            }
            case MotionEvent.ACTION_UP: {
                mViewBinding.ivFullTalkStart.setImageResource(R.mipmap.ic_screen_talk_nomal);
                mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_press_to_talk));
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.stopRecord();
                vibHandler.removeCallbacksAndMessages(null);
                isTalkBtnDown = false;
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                liveIntercom.mute(true);
                liveIntercom.listen(false);
                if (mViewBinding.gunBallPlayerView1 != null) {
                    mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
                }
                break;
            }

            default:
        }
        return true;
    }


    /**
     * Each landscape control clicks its portrait home twin, so the checks live in one place.
     * showOpBar is called afterwards to keep the overlay visible.
     */
    private void onScreenShotOpClick(View v) {
        mViewBinding.bottomLayoutHome.llScreenShot.performClick();
        showOpBar();
    }


    /**
     * Needs the device online and both players ready, then storage permission. Only player 1 is
     * captured, and it is made invisible for 20 ms after the call.
     */
    private void onScreenShotClick(View v) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.device_offline_tips));
            return;
        }
        if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mViewBinding.gunBallPlayerView2.getPlayer() == null) {
            return;
        }
        if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY || mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }

        // 申请存储权限后截图
        Dialog dl = PermissionMaskUtils.showTips(GunBallActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.storage_premisson));
        XXPermissions.with(GunBallActivity.this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        PermissionMaskUtils.hideTips(GunBallActivity.this, dl);

                        mViewBinding.gunBallPlayerView1.takeSnapshot(true);
                        mViewBinding.gunBallPlayerView1.setVisibility(View.INVISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.gunBallPlayerView1.setVisibility(View.VISIBLE);
                            }
                        }, 20);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        PermissionMaskUtils.hideTips(GunBallActivity.this, dl);
                    }
                });
    }


    private void onRecordOpClick(View v) {
        mViewBinding.bottomLayoutHome.llRecord.performClick();
        showOpBar();
    }


    /**
     * Toggles recording of both players; it only acts when both are ready.
     */
    private void onRecordClick(View v) {

        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mViewBinding.gunBallPlayerView2.getPlayer() == null) {
            return;
        }
        if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY || mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        if (isRecording) {
            stopRecord();
        } else {
            startRecord();
        }
    }


    /**
     * Sends a pan move only when the device is online and player 1 is ready.
     */
    private void onDirectionMove(int x, int y) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mViewBinding.gunBallPlayerView1.getPlayer() != null && mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
            livePlayerViewModel.sendDirection(mCommonDevice.getIotId(), panelDevice, x, y);
        }
    }


    /**
     * Landscape direction pad. Every touch re-shows the overlay before the move is sent.
     */
    private void onDirectionTouch(int x, int y) {
        showOpBar();
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mViewBinding.gunBallPlayerView1.getPlayer() != null && mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
            livePlayerViewModel.sendDirection(mCommonDevice.getIotId(), panelDevice, x, y);
        }
    }


    private void onMuteOpClick(View v) {
        mViewBinding.bottomLayoutHome.llMute.performClick();
        showOpBar();
    }


    /**
     * Blocked while talking. It toggles only player 1's audio and stores 1 for unmuted and 2 for
     * muted, which showPlayerMuteState reads back.
     */
    private void onMuteClick(View v) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        if (isTalkState) {
            ToastTools.showWarningTips(this, getString(R.string.live_talking_cant_close), 0);
            return;
        }

        if (mViewBinding.gunBallPlayerView1.getPlayer().isMute()) {
            mViewBinding.bottomLayoutHome.ivMute.setImageLevel(0);
            mViewBinding.ivMute2.setImageLevel(0);
            mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
            mCommonDevice.setIsMute(1);
        } else {
            mViewBinding.bottomLayoutHome.ivMute.setImageLevel(1);
            mViewBinding.ivMute2.setImageLevel(1);
            mViewBinding.gunBallPlayerView1.getPlayer().mute(true);
            mCommonDevice.setIsMute(2);
        }
    }


    private void onRatioOpClick(View v) {
        mViewBinding.bottomLayoutHome.llRatio.performClick();
        showOpBar();
    }



    /**
     * Both players are stopped, then restarted on the other stream. Quality 2 switches to the
     * minor stream and stores 1; any other value switches to the major stream and stores 2.
     * Channel 0 goes to player 1 and channel 1 to player 2. If the data check fails, both players
     * stay stopped.
     */
    private void onHdClick(View v) {

        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        int streamLevel = mCommonDevice.getStreamVideoQuality();
        mViewBinding.gunBallPlayerView1.stop();
        mViewBinding.gunBallPlayerView2.stop();
        if (streamLevel == 2) {
            if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mCommonDevice.getChannelList() == null || mCommonDevice.getChannelList().isEmpty()) {
                ToastUtil.showShort(getString(R.string.data_exception_tips));
                return;
            }
            mViewBinding.gunBallPlayerView1.getPlayer().setLiveDataSource(mCommonDevice.getChannelList().get(0).getIotId(), LVStreamType.LV_STREAM_TYPE_MINOR);
            mViewBinding.gunBallPlayerView2.getPlayer().setLiveDataSource(mCommonDevice.getChannelList().get(1).getIotId(), LVStreamType.LV_STREAM_TYPE_MINOR);

            mViewBinding.gunBallPlayerView1.start();
            mViewBinding.gunBallPlayerView2.start();

            mCommonDevice.setStreamVideoQuality(1);
        } else {
            if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mCommonDevice.getChannelList() == null || mCommonDevice.getChannelList().isEmpty()) {
                ToastUtil.showShort(getString(R.string.data_exception_tips));
                return;
            }
            mViewBinding.gunBallPlayerView1.getPlayer().setLiveDataSource(mCommonDevice.getChannelList().get(0).getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mViewBinding.gunBallPlayerView2.getPlayer().setLiveDataSource(mCommonDevice.getChannelList().get(1).getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);

            mViewBinding.gunBallPlayerView1.start();
            mViewBinding.gunBallPlayerView2.start();

            mCommonDevice.setStreamVideoQuality(2);
        }
        showHD();
    }


    private void onAlarmClick(View v) {
        //无Settings权限的设备，不能发送告警
        if (!mCommonDevice.isSettingsSupport()) {
            ToastTools.showWarningTips(this, getString(R.string.this_device_no_permissions), 0);
            return;
        }
        sendAlarmWarning();
    }


    private void onPlaybackClick(View v) {
        //Playback权限判定，无权限的设备，不能打开回放界面
        if (!mCommonDevice.isPlaybackSupport()) {
            ToastTools.showWarningTips(this, getString(R.string.this_device_no_permissions), 0);
            return;
        }
        PlayBackGunBallActivity.startActivity(this, mCommonDevice.getNickName(), mCommonDevice);
    }


    /**
     * 跳转到灯光设置界面
     */
    private void onLightClick(View view) {
        LightSetActivity.startActivity(this, mCommonDevice);
    }


    /**
     * 跳转到越界设置界面
     */
    private void onOverStepClick(View v) {

        // Either the older or the newer intrusion ability is enough to open the boundary settings.
        boolean isSupportOldIntrusion = AbilityConfig.isSupport(mCommonDevice, "AlarmVG");
        boolean isSupportNewIntrusion = AbilityConfig.isSupport(mCommonDevice, "AlarmPdVG");
        if (!isSupportOldIntrusion && !isSupportNewIntrusion){
            ToastUtil.showShort(getResources().getString(R.string.device_no_support));
            return;
        }
        OverStepSetActivity2.startActivity(this, mCommonDevice);
    }



    private void onOsdSettingsClick(View view) {
        OSDSettingsActivity.startActivity(this, mCommonDevice);
    }


    private void onAudioSetClick(View view) {
        AudioSetActivity.startActivity(this, mCommonDevice);
    }


    private void onAddPrePointClick(View view) {
        addPrePoint();
    }


    private void onKeepOutChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            keepOut(isChecked);
        }
    }


    /**
     * Copies the cached extra capabilities onto the device before opening the region screen, so
     * that screen receives them with the device.
     */
    private void onRegionInvadeClick(View view) {
        String iotId = mCommonDevice.getIotId();
        String abiJson = AbilityCache.getExtraCapabilities(iotId);
        if (TextUtils.isEmpty(abiJson)) {
            Toast.makeText(this, getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }

        mCommonDevice.setExtraCapabilities(abiJson);
        //识别区域设置
        RegionInvadeSetActivity3.startActivity(this, mCommonDevice);

    }


    private void onMonitoringModeClick(View view) {
        setMonitoringMode();
    }


    private void onHorizontalMirrorClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        //水平镜像
        setHorizontalDirectionMirror();
    }


    private void onVerticalMirrorClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        //垂直镜像
        setVerticalDirectionMirror();
    }


    private void onUpdateDeviceClick(View view) {
        updateDevice();
    }


    private void onPointEditOpenClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        showPointEditMenuBar(true);
    }


    private void onPointEditCloseClick(View view) {
        showPointEditMenuBar(false);
    }


    private void onSetHomePointClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        setHomePoint();
    }


    private void onDeleteHomePointClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        deleteHomePoint();
    }


    private void onDeleteChoicePrePointClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        deleteChoicePrePoint();
    }


    /**
     * If sweep is running it is stopped. Otherwise any running cruise is stopped, then the sweep
     * setup view opens and sweep starts. The two requests are sent one after the other without
     * waiting.
     */
    private void onSweepSwitchClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        final int state = mPtzStatus;
        if (state == 3) {
            openSweep(false);
        } else {
            if (state == 2) {
                startAutoStart(false);
            }
            showSweepSet(true);
            openSweep(true);
        }
    }


    /**
     * Mirror of onSweepSwitchClick: toggles cruise and stops a running sweep first.
     */
    private void onAutoStartClick(View view) {
        final int value = mPtzStatus;
        LogUtils.dTag(TAG, "巡航开关点击：" + value);
        if (value == 2) {
            startAutoStart(false);
        } else {
            if (value == 3) {
                openSweep(false);
            }
            startAutoStart(true);
        }
    }


    private void onSweepSetCloseClick(View view) {
        showSweepSet(false);
    }


    /**
     * Sweep setup runs in steps. Set-outline opens the left step, next opens the right step and
     * sends the first outline (false), start sends the second (true) and closes setup. The back
     * buttons step backwards.
     */
    private void onSweepLeftOutlineClick(View view) {
        showSweepLeftOutLine();
    }


    /**
     * The right step is shown before the online check, so the view advances even when offline and
     * nothing is sent.
     */
    private void onSweepRightOutlineCloseClick(View view) {
        showSweepRightOutLine();
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        livePlayerViewModel.setSweepOutLine(mCommonDevice.getIotId(), panelDevice, false, null);
    }


    private void onSweepSetOpenClick(View view) {
        showSweepSet(true);
    }


    private void onSweepLeftOutlineSecondClick(View view) {
        showSweepLeftOutLine();
    }


    private void onSweepRightOutlineSetClick(View view) {
        showSweepSet(false);
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        livePlayerViewModel.setSweepOutLine(mCommonDevice.getIotId(), panelDevice, true, null);
    }


    private void onPtzPresetSetResult(boolean success, Object data) {
        if (success) {
            ToastUtils.showShort(getString(R.string.ptz_preset_set_success));
        }
    }


    /**
     * The three tracking checkboxes act as one radio group. Normal sends (0,0), linked sends (1,1)
     * and ball-only sends (1,0), matching how onPanelDeviceQueryResult maps them back. isPressed
     * ignores the setChecked calls made from code. Unchecking a box by hand checks it again, so
     * one box always stays on. Local state is updated before the reply arrives.
     */
    private void onHumanTrackNormalChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            LogUtils.dTag(TAG, "---------开关人形----------" + isChecked);
            if (mCommonDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.offline_tip));
                return;
            }
            if (!isChecked) {
                mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setChecked(true);
            }
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
            // The reply only shows a success toast. The device state was already written above,
            // whether or not the reply succeeds.
            mViewModel.setHumanGunBallTrack(mCommonDevice.getIotId(), panelDevice, 0, 0, this::onHumanTrackResult);
            mCommonDevice.setOpenHumanTrack(0);
            mCommonDevice.setGunballTrackMode(0);
            mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setChecked(false);
            mViewBinding.bottomLayoutPtz.cbBallGenZong.setChecked(false);
        }
    }


    private void onHumanTrackResult(boolean success, Object data) {
        if (success) {
            ToastUtils.showShort(getString(R.string.ptz_preset_set_success));
        }
    }


    private void onHumanTrackDongChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            LogUtils.dTag(TAG, "---------开关人形----------" + isChecked);
            if (mCommonDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.offline_tip));
                return;
            }
            if (!isChecked) {
                mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setChecked(true);
            }
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
            mViewModel.setHumanGunBallTrack(mCommonDevice.getIotId(), panelDevice, 1, 1, this::onHumanTrackDongResult);
            mCommonDevice.setOpenHumanTrack(1);
            mCommonDevice.setGunballTrackMode(1);
            mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setChecked(false);
            mViewBinding.bottomLayoutPtz.cbBallGenZong.setChecked(false);
        }
    }


    private void onHumanTrackDongResult(boolean success, Object data) {
        if (success) {
            ToastUtils.showShort(getString(R.string.ptz_preset_set_success));
        }
    }


    private void onHumanTrackGenZongChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            LogUtils.dTag(TAG, "---------开关人形----------" + isChecked);
            if (mCommonDevice.getStatus() != 1) {
                ToastUtil.showShort(getString(R.string.offline_tip));
                return;
            }
            if (!isChecked) {
                mViewBinding.bottomLayoutPtz.cbBallGenZong.setChecked(true);
            }
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
            mViewModel.setHumanGunBallTrack(mCommonDevice.getIotId(), panelDevice, 1, 0, this::onHumanTrackResult);
            mCommonDevice.setOpenHumanTrack(1);
            mCommonDevice.setGunballTrackMode(0);
            mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setChecked(false);
            mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setChecked(false);
        }
    }


    /**
     * Used by both portrait direction pads; unlike the landscape pad it does not check the player.
     */
    private void onSendDirection(int x, int y) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        livePlayerViewModel.sendDirection(mCommonDevice.getIotId(), panelDevice, x, y);
    }


    /**
     * Sweep speed up and down, sent only when online.
     */
    private void onSweepUpClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        livePlayerViewModel.sweepUp(mCommonDevice.getIotId(), panelDevice, null);
    }


    private void onSweepDownClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        livePlayerViewModel.sweepDown(mCommonDevice.getIotId(), panelDevice, null);
    }


    private void onRenamePointClick(View view) {
        renamePrePointName();
    }


    /**
     * Item positions index mPrePointBeans directly, and the header tile means add. In edit mode a
     * tap toggles the check; otherwise it moves the PTZ to that preset.
     */
    private void onPrePointItemClick(int position, boolean isHeader) {
        if (!isHeader) {
            PrePointBean pointBean = mPrePointBeans.get(position);

            LogUtils.dTag("choice", "pointBean:" + pointBean);
            if (mViewBinding.bottomLayoutPtz.llPointEditMenuBar.getVisibility() == View.VISIBLE) {
                LogUtils.dTag("choice", "pointBean isCheck:" + !pointBean.isCheck());
                pointBean.setCheck(!pointBean.isCheck());
                prePointAdapter.notifyDataSetChanged();
            } else {
                //真正调用
                realCallPrePoint(pointBean.getIotId(), pointBean.getPrePointValue());
            }
        } else {
            if (mViewBinding.bottomLayoutPtz.llPointEditMenuBar.getVisibility() == View.VISIBLE) {
                Toast.makeText(this, getString(R.string.pre_point_unedite_state), Toast.LENGTH_SHORT).show();
            } else {
                addPrePoint();
            }
        }
    }


    /**
     * Sends the reset only when online; the result comes back through resetPtzState.
     */
    private boolean onResetPtzConfirm(BaseDialog dialog, View view) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return false;
        }
        PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        livePlayerViewModel.resetPtz(mCommonDevice.getIotId(), panelDevice, null);
        return false;
    }


    private void onResetPtzClick(View view) {
        MessageDialog.show(this, getString(R.string.friendly_tips),
                getString(R.string.reset_ptz_whether),
                getString(R.string.ok),
                getString(R.string.cancel)).setOnOkButtonClickListener(this::onResetPtzConfirm);
    }


    /**
     * isPressed limits this to user taps, so setChecked calls from the property reply send
     * nothing.
     */
    private void onLowPowerChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            lowPower(isChecked);
        }
    }


    /**
     * Runs on every outgoing audio buffer. When the talk button is not down, the buffer is
     * overwritten in place with a zeroed array of the same length. It always returns true.
     */
    private boolean onTalkAudioData(byte[] data, int length) {
        if (!isTalkBtnDown) {
            // 如果没有按下按钮则将发送器发送的数据置零，这样就听不到了(类似与按钮功能)
            byte[] bb = new byte[data.length];
            System.arraycopy(bb, 0, data, 0, data.length);
        }
        return true;
    }


    /**
     * On success, stores the lens cover value (1 or else 0) and shows the saved toast.
     */
    private void onKeepOutResult(int cmdValue, boolean success, Object data) {
        if (success) {
            LogUtils.dTag(TAG, "keepOut cmdValue:" + cmdValue);
            if (cmdValue == 1) {
                mCommonDevice.setLensCover(1);
                Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
            } else {
                mCommonDevice.setLensCover(0);
                Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * On success, shows the open or close tip and the power badge. Errors from the badge update
     * are ignored.
     */
    private void onLowPowerResult(boolean isOpenPower, boolean success, Object data) {
        if (success) {
            ToastTools.showSuccessTips(this, getString(isOpenPower ? R.string.open_success : R.string.close_success), 0);
            try {
                mViewBinding.gunBallPlayerView1.showPowerLevel(isOpenPower);
            } catch (Exception e) {

            }

        } else {
            ToastTools.showSuccessTips(this, getString(isOpenPower ? R.string.open_failed : R.string.close_failed), 0);
        }
    }


    /**
     * The landscape label follows the timer only in landscape while a call is on.
     */
    private void onTalkTimeChanged(String text) {
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setText(text);
        if (com.blankj.utilcode.util.ScreenUtils.isLandscape() && liveTalkPhoneImgLevel == 1) {
            mViewBinding.tvFullTalkTipsPhone.setText(text);
        }
    }



    /**
     * Runs 500 ms after each resume. It hands rotation back to the user setting, which undoes the
     * fixed orientation requested by the back or full-screen buttons.
     */
    private void onRestoreUserOrientation() {
        if (isFinishing() || isDestroyed())
            return;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }


    /**
     * Static so it can be posted by method reference without holding the activity.
     */
    private static void dismissTipDialog() {
        TipDialog.dismiss();
    }



    /**
     * On success the sweep checkbox follows the request, and opening also unchecks cruise because
     * modes 2 and 3 exclude each other. The tip dialog is dismissed 2 s later either way.
     */
    private void onOpenSweepResult(boolean isOpen, boolean success, Object data) {
        LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
        if (!success) {
            LogUtils.dTag(TAG, "error:" + ((AError) data).getMsg());
        } else {
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(isOpen);
            if (isOpen) {
                mPtzStatus = 3;
                //互斥
                mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
            } else {
                mPtzStatus = 0;
            }
        }
        dialogHandler.postDelayed(GunBallActivity::dismissTipDialog, 2000);
    }



    /**
     * Applies the property reply. Each value is read at $.data.<name>.value and used only when it
     * is an Integer. Missing tracking values reset to 0, while missing speed and storage values
     * keep what the device already held. The preset list is cleared and rebuilt by
     * showPresetListState.
     */
    private void onPanelDeviceQueryResult(boolean success, Object o) {
        if (isFinishing() || isDestroyed()) return;
        if (!success) return;

        mPrePointBeans.clear();
        //枪球跟踪
        Object gunBallFaceTrack = JSONPath.eval(o, "$.data.TrackHumanSwitch.value");
        if (gunBallFaceTrack != null && gunBallFaceTrack instanceof Integer) {
            int openHumanTrack = (int) gunBallFaceTrack;
            mCommonDevice.setOpenHumanTrack(openHumanTrack);
            LogUtils.dTag(TAG, "是否开启了人形跟踪：" + (openHumanTrack == 1));
        } else {
            mCommonDevice.setOpenHumanTrack(0);
        }
        //跟踪状态
        Object GunBallTrackMode = JSONPath.eval(o, "$.data.gunball_track_mode.value");
        if (GunBallTrackMode != null && GunBallTrackMode instanceof Integer) {
            int gunballTrackMode = (int) GunBallTrackMode;
            mCommonDevice.setGunballTrackMode(gunballTrackMode);
            LogUtils.dTag(TAG, "是否开启了枪球跟踪：getIsOpenHumanTrack=" + mCommonDevice.getIsOpenHumanTrack() + ",getGunballTrackMode=" + mCommonDevice.getGunballTrackMode());
        } else {
            mCommonDevice.setGunballTrackMode(0);
        }
        // Example: track 1 with mode 1 checks only the linked box; track 0 with mode 0 checks only
        // the normal box.
        mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setChecked((mCommonDevice.getIsOpenHumanTrack() == 0) && (mCommonDevice.getGunballTrackMode() == 0));
        mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setChecked((mCommonDevice.getIsOpenHumanTrack() == 1) && (mCommonDevice.getGunballTrackMode() == 1));
        mViewBinding.bottomLayoutPtz.cbBallGenZong.setChecked((mCommonDevice.getIsOpenHumanTrack() == 1) && (mCommonDevice.getGunballTrackMode() == 0));

        //预置点
        Object preList = JSONPath.eval(o, "$.data.PresetList.value");
        showPresetListState(preList);

        //云台巡航
        Object ptzStatus = JSONPath.eval(o, "$.data.PtzStatus.value");
        if (ptzStatus != null && ptzStatus instanceof Integer) {
            mPtzStatus = (int) ptzStatus;
            showPtzStateView(mPtzStatus);
        }

        //步长调节
        Object step = JSONPath.eval(o, "$.data.PtzStepInterval.value");
        if (step != null && step instanceof Integer) {
            mCommonDevice.setPtzStepInterval((int) step);
        }
        // When the reply has no step, the device's stored value is used, and it becomes the new
        // baseline for the seek bar.
        final int progress = mCommonDevice.getPtzStepInterval();
        cloudSpeedValue = progress;
        mViewBinding.bottomLayoutPtz.sbSpeed.setProgress(progress);
        mViewBinding.bottomLayoutPtz.tvSpeedValue.setText(String.valueOf(progress));

        if (AbilityConfig.isSupportPtzSpeed(mCommonDevice)) {
            mViewBinding.bottomLayoutPtz.llDirectSpeech.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.bottomLayoutPtz.llDirectSpeech.setVisibility(View.GONE);
        }

        //StorageStatus
        Object StorageStatus = JSONPath.eval(o, "$.data.StorageStatus.value");
        if (StorageStatus != null && StorageStatus instanceof Integer) {

            int mstorageStatus = (int) StorageStatus;
            mCommonDevice.setStorageStatus(mstorageStatus);
        }
        int storageStatus = mCommonDevice.getStorageStatus();
        LogUtils.dTag(TAG, "==>storageStatus:" + storageStatus);
        // Storage status 2 or 0x51 (81) opens the SD card dialog; other values show nothing.
        switch (storageStatus) {
            case 2:
            case 0x51:
                showFormatSdCardDialog(mCommonDevice);
                break;

        }

        //低电量状态
        Object deviceWeakLightSwitch = JSONPath.eval(o, "$.data.WeakLightSwitch.value");
        Objects.toString(deviceWeakLightSwitch);
        if (deviceWeakLightSwitch instanceof Integer) {
            int tempState = (int) deviceWeakLightSwitch;
            mViewBinding.bottomLayoutPtz.cbLowPower.setChecked(tempState == 1);
            // The power badge appears only when the weak-light switch is 1 and the device has the
            // power-display ability.
            mViewBinding.gunBallPlayerView1.showPowerLevel(tempState == 1 && AbilityConfig.isSupport(mCommonDevice, "device_power_display") ? true : false);
        }


        //设备电量
        Object powerLevel = JSONPath.eval(o, "$.data.DevicePower.value");
        Objects.toString(powerLevel);
        if (powerLevel instanceof Integer) {
            mCommonDevice.setPowerLevel((int) powerLevel);
            mViewBinding.gunBallPlayerView1.showPowerLevelValue(mCommonDevice);
        }

    }



    /**
     * On success, queries the properties again.
     */
    private void onQueryPropertiesResult(boolean success, Object data) {
        if (success) {
            panelDeviceRealQuery(panelDevice);
        }

    }


    private void onMobileNetButtonClick(View v) {
        AppNetUtil.startMobileNet(this, mCommonDevice);
    }


    /**
     * Builds the 4G banner. The card page is always added first, and an ad page follows when the
     * response succeeds. $.isThird equal to "false" means the app's own card data; any other value
     * dispatches on $.thirdData.type (wxMiniApp or h5mall). The adapter and indicator are made
     * only once; later calls only notify. A successful reply gives two pages and two dots.
     */
    private void onG4InfoQueried(G4DeviceResponse response) {
        if (response == null) {
            return;
        }

        LayoutG4AdBinding layoutG4AdBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.layout_g4_ad, null, false);
        adViews.add(layoutG4AdBinding.getRoot());

        if (response.isSuccess() && response.getData() != null) {
            mViewBinding.bottomLayoutHome.llSomeTips.setVisibility(View.VISIBLE);

            ItemFlowAdsBinding adBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_flow_ads, null, false);
            adViews.add(adBinding.getRoot());
            adBinding.getRoot().setOnClickListener(view -> {
                onMobileNetButtonClick(view);
            });

            String str_g4_info = new Gson().toJson(response.getData());

            Object o = JSONPath.eval(str_g4_info, "$.isThird");

            /**
             * 第三方逻辑处理
             */
            String tag = TAG;
            if (o != null) {
                String isThird = o.toString();
                if (!TextUtils.isEmpty(isThird)) {
                    if (isThird.equalsIgnoreCase("false")) {
                        G4DataBean g4DataBean = new Gson().fromJson(str_g4_info, G4DataBean.class);
                        handleG4Charge(mCommonDevice, g4DataBean, layoutG4AdBinding);
                    } else {
                        Object type = JSONPath.eval(str_g4_info, "$.thirdData.type");
                        if (type != null) {

                            String typeStr = type.toString();
                            if ("wxMiniApp".equals(typeStr.trim())) { // 微信
                                G4ThirdWxData g4ThirdWxData = new Gson().fromJson(str_g4_info, G4ThirdWxData.class);
                                handleG4ChargeByWx(mCommonDevice, g4ThirdWxData, layoutG4AdBinding);
                            } else if ("h5mall".equals(typeStr.trim())) {
                                G4H5ThirdData g4H5ThirdData = new Gson().fromJson(str_g4_info, G4H5ThirdData.class);
                                handleG4ChargeByH5(mCommonDevice, g4H5ThirdData, layoutG4AdBinding);
                            } else {
                                LogUtils.eTag(tag, "un know $.thirdData.type");
                            }
                        }
                    }
                }
            }
            mViewBinding.bottomLayoutHome.llSomeTips.requestLayout();
        }

        // 自动滚动
        if (adViews != null && !adViews.isEmpty()) {
            if (bannerViewAdapter == null) {
                initAutoScroll(mViewBinding.bottomLayoutHome.viewPager2, adViews);
                initIndicator(mViewBinding.bottomLayoutHome.pageIndicator, adViews.size());

                bannerViewAdapter = new BannerViewAdapter(adViews);
                mViewBinding.bottomLayoutHome.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                mViewBinding.bottomLayoutHome.viewPager2.setAdapter(bannerViewAdapter);
            } else {
                bannerViewAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * The mirror flags are true only for the text "1"; any other value, or null, gives false.
     */
    private void onLightConfigLoaded(boolean success, Object data) {
        if (success && data != null) {
            lightConfigResponse = (LightConfigResponse) data;

            String vFLip;
            String hFLip;
            hFLip = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture().getHFlip();
            vFLip = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture().getVFlip();

            isVerticalDirection = "1".equals(vFLip);
            isHorizontalDirection = "1".equals(hFLip);
            LogUtils.dTag("xtm", "云台方向设置：vFlip:" + vFLip + ",hFlip:" + hFLip);
        }
    }


    /**
     * A null result shows the failure toast. Otherwise player 1 is captured to this device's
     * picture folder under the preset number, replacing an older file, and the preset is appended.
     * showPresetListState later finds the same file as "<number>.jpg".
     */
    private void onPrePointAdded(PrePointBean data) {
        if (data == null) {
            Toast.makeText(this, getString(R.string.pre_point_add_failed_tips), Toast.LENGTH_SHORT).show();
        } else {
            boolean isDir = FileUtils.createOrExistsDir(DCIM_Util.getPrePointPicPathDir(data.getIotId()));
            String tag = TAG;
            LogUtils.dTag(tag, "fileDir:" + isDir);
            if (isDir) {
                String filePath = DCIM_Util.getNowPrePointPicFilePath(data.getIotId(), data.getPrePointValue());

                if (FileUtils.isFileExists(filePath)) {
                    FileUtils.delete(filePath);
                }
                LogUtils.dTag(tag, "预置点截图保存：" + mViewBinding.gunBallPlayerView1.getPlayer().snapShotToFile(filePath).getValue() + "," + "path:" + filePath);
                data.setPicPath(filePath);
            }

            mPrePointBeans.add(data);
            prePointAdapter.setData(mPrePointBeans);
            Toast.makeText(this, getString(R.string.pre_point_add_success), Toast.LENGTH_SHORT).show();
        }
    }


    private void onPrePointCalled(Boolean data) {
        if (data) {
            Toast.makeText(this, getString(R.string.pre_point_call_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.pre_point_call_faied), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The preset name was already changed locally, so the re-query brings the list back in line
     * with the device either way.
     */
    private void onPrePointRenamed(PrePointBean prePointBean) {
        if (prePointBean != null) {
            Toast.makeText(this, getString(R.string.pre_point_rename_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.pre_point_rename_failed), Toast.LENGTH_SHORT).show();
        }
        queryPropertiesData();
        showPointEditMenuBar(false);
    }


    /**
     * Runs once for each delete sent. The first callback removes the whole selected set; later
     * ones find nothing left to remove.
     */
    private void onPrePointDeleted(PrePointBean data) {
        if (data != null) {
            Toast.makeText(this, getString(R.string.pre_point_delete_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.pre_point_delete_failed), Toast.LENGTH_SHORT).show();
        }

        if (selectDeletePrePoints != null && selectDeletePrePoints.size() > 0) {
            // 刷新数据
            mPrePointBeans.removeAll(selectDeletePrePoints);
            prePointAdapter.setData(mPrePointBeans);
        }

        showPointEditMenuBar(false);
    }


    /**
     * Reloads from the device so the home marks set locally in setHomePoint are replaced by the
     * device's own.
     */
    private void onPrePointSetHome(PrePointBean data) {
        if (data != null) {
            Toast.makeText(this, getString(R.string.pre_point_set_home_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.pre_point_set_home_failed), Toast.LENGTH_SHORT).show();
        }
        queryPropertiesData();
        showPointEditMenuBar(false);
    }


    private void onPrePointDeleteHome(Boolean success) {
        if (success) {
            Toast.makeText(this, getString(R.string.pre_point_delete_home_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.pre_point_delete_home_failed), Toast.LENGTH_SHORT).show();
        }
        queryPropertiesData();
        showPointEditMenuBar(false);
    }


    /**
     * Re-queries only on success.
     */
    private void onPtzReset(Boolean success) {
        if (success) {
            Toast.makeText(this, getString(R.string.reset_ptz_success), Toast.LENGTH_SHORT).show();
            queryPropertiesData();
        } else {
            Toast.makeText(this, getString(R.string.reset_ptz_failed), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The new name is written to the bean before sending, so the grid shows it even if renaming
     * fails, until onPrePointRenamed re-queries.
     */
    private boolean onPrePointRenameConfirmed(PrePointBean data, BaseDialog baseDialog, View v, String inputStr) {
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtil.showShort(getString(R.string.ptz_preset_call_tip));
        } else {
            try {
                data.setName(inputStr);
                livePlayerViewModel.reNamePrePointName(mCommonDevice.getIotId(),
                        GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                        data);
            } catch (Exception error) {
                ToastUtil.showShort(getString(R.string.prepoint_rename_exception) + error.getLocalizedMessage());
            }
        }
        return false;
    }


    private void onScareOffDone(boolean success, Object data) {
        if (success) {
            TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.scare_finished));
        }
    }


    private void onScareOffDoneRetry(boolean success, Object data) {
        if (success) {
            TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.scare_finished));
        }
    }


    /**
     * Runs after the panel initialises for a deterrence request. On success it sends the same
     * control message 1112 that sendAlarmWarning sends directly.
     */
    private void onAlarmWarningRequested(boolean success, Object data) {
        if (success) {
            NetSDK_ScareOff xml = new NetSDK_ScareOff(1, 1, 1);
            String reqXml = xml.toXmlString();

            String tag = TAG;
            LogUtils.dTag(tag, "reqXml:" + reqXml);

            String result = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE",
                    1112, reqXml);

            LogUtils.dTag(tag, "messages:" + result);
            PrivateProtocolUtil.p2PSendXml(panelDevice, result.getBytes(),
                    1112, (sendSuccess, sendData) -> onScareOffDoneRetry(sendSuccess, sendData));
        }
    }


    /**
     * index 0 stores mode 0 with the deploy text; any other index stores mode 1 with the removal
     * text. Nothing is stored on failure.
     */
    private void onMonitoringModeSet(int index, boolean success, Object data) {
        if (success) {
            if (index == 0) {
                Toast.makeText(this, getString(R.string.deploy_success), Toast.LENGTH_SHORT).show();
                mCommonDevice.setMonitoringMode(0);
            } else {
                Toast.makeText(this, getString(R.string.removal_success), Toast.LENGTH_SHORT).show();
                mCommonDevice.setMonitoringMode(1);
            }
        } else {
            if (index == 0) {
                Toast.makeText(this, getString(R.string.deploy_failed), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.removal_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }


    //窗口模式下隐藏位置信息
    private void hidePtzLocationWhenWindowed() {
        if (!isFullScreen) {
            mViewBinding.gunBallPlayerView2.getLlPtzLocation().setVisibility(View.GONE);
        }
    }


    /**
     * Confirming opens the mobile network page; either button closes this screen.
     */
    private boolean onActiveDialogNetClick(CommonDevice data, BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        AppNetUtil.startMobileNet(this, data);
        finish();
        return false;
    }


    private boolean onActiveDialogExitClick(BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        finish();
        return false;
    }


    /**
     * Static dismiss handler for the firmware dialog.
     */
    private static boolean onFirmwareDialogDismiss(BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();

        return false;
    }


    private static void dismissAutoStartWait() {
        TipDialog.dismiss();
    }


    /**
     * error is cast to AError only on failure. On success, turning auto start on also unchecks
     * sweep, because the two PTZ modes (mPtzStatus 2 and 3) are kept exclusive.
     */
    private void onAutoStartResult(boolean isAutoStart, boolean success, Object error) {
        String tag = TAG;
        LogUtils.dTag(tag, "success:" + success + ",data:" + error);
        if (!success) {
            AError aError = (AError) error;
            LogUtils.dTag(tag, "error:" + aError.getMsg());
        } else {
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(isAutoStart);
            if (isAutoStart) {
                mPtzStatus = 2;
                mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
            } else {
                mPtzStatus = 0;
            }
        }

        dialogHandler.postDelayed(() -> dismissAutoStartWait(), 2000);
    }


    /** Whether talk is still on in the bottom talk panel. */
    private boolean isPhoneCallTalkState() {
        return isTalkState && mViewBinding.bottomLayoutTalk.getRoot().getVisibility() == View.VISIBLE;
    }

    /** Whether talk is still on in the full-screen talk panel. */
    private boolean isPhoneCallFullTalkState() {
        return isTalkState && mViewBinding.llLayoutFullTalk.getVisibility() == View.VISIBLE;
    }

    /** Sizes both players' video to ratio times the player's new height. */
    private void refreshTextureViewHeight(double ratio) {
        for (GunBallPlayerView player : new GunBallPlayerView[]{mViewBinding.gunBallPlayerView1, mViewBinding.gunBallPlayerView2}) {
            ViewGroup.LayoutParams lp = player.getTextureView().getLayoutParams();
            // With ratio 1.0 and a player 270 px tall, the video view becomes 270 px tall.
            lp.height = (int) (player.getHeight() * ratio);
            player.getTextureView().setLayoutParams(lp);
        }
    }

    /**
     * Starts the intercom for this device with the microphone muted and not listening, so nothing
     * is sent before a press. The player is unmuted. startSpeech's delayed step may call start()
     * again.
     */
    private void onTalkStarted() {

        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.talking_ready));
        mViewBinding.tvFullTalkTips.setText(getString(R.string.talking_ready));
        liveIntercom.start(mCommonDevice.getIotId());
        liveIntercom.mute(true);
        liveIntercom.listen(false);
        if (mViewBinding.gunBallPlayerView1.getPlayer() != null) {
            mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
        }
        LogUtils.dTag("talk", "liveIntercom start.." + mCommonDevice.getIotId());
    }


    private void onOpBarSwitchDelayed() {
        hideOpBar();
    }


    // 较小的播放画面可拖动
    private void chooseDragPlayerView() {
        // When the widths are equal, player 2 is chosen.
        canDragGunBallPlayerView = (mViewBinding.gunBallPlayerView1.getWidth() < mViewBinding.gunBallPlayerView2.getWidth() ? mViewBinding.gunBallPlayerView1 : mViewBinding.gunBallPlayerView2);
    }


    /**
     * The result is only logged on failure; the checkbox keeps the user's choice.
     */
    private void lowPower(boolean isOpen) {
        liveViewModel.setWeakLightSwitch(mCommonDevice.getIotId(),
                GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                isOpen ? 1 : 0,
                (success, data) -> {
                    if (!success) {
                        LogUtils.dTag(TAG, "lowPower failed:" + data);
                    }
                });
    }


    private void mutePlayer() {
        mViewBinding.bottomLayoutHome.ivMute.setImageLevel(1);
        mViewBinding.ivMute2.setImageLevel(1);
        if (mViewBinding.gunBallPlayerView1 != null) {
            if (mViewBinding.gunBallPlayerView1.getPlayer() != null) {
                if (!mViewBinding.gunBallPlayerView1.getPlayer().isMute()) {
                    mViewBinding.gunBallPlayerView1.getPlayer().mute(true);
                }
            }
        }
    }


    /**
     * mPtzStatus changes only on success, to 3 for on or 0 for off. A failed request unchecks
     * sweep. The wait dialog is dismissed once at once and again 1.5 s later.
     */
    private void openSweep(boolean isOpen) {

        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        WaitDialog.show(this, "");
        livePlayerViewModel.openSweep(mCommonDevice.getIotId(),
                GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                isOpen,
                (success, data) -> {
                    TipDialog.dismiss();
                    dialogHandler.postDelayed(() -> TipDialog.dismiss(), 1500);
                    if (success) {
                        // On success, mPtzStatus is 3 for sweep and 0 for off.
                        mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(isOpen);
                        mPtzStatus = isOpen ? 3 : 0;
                    } else {
                        mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
                    }
                });
    }


    private void panelDeviceRealQuery(PanelDevice panelDevice) {
        panelDevice.getProperties(this::onPanelDeviceQueryResult);
    }


    /**
     * The intercom is created before the channel check, so onDestroy can always release it. Each
     * player gets a one-element list: channel 0 to player 1, channel 1 to player 2. With fewer or
     * more than two channels nothing is bound. In landscape, tapping the larger player toggles the
     * overlay and tapping the smaller one swaps sizes; in portrait a tap toggles the locator once
     * player 2 is ready.
     */
    private void playLive() {
            initLiveTalk();
            ArrayList<CommonDevice> channelList = mCommonDevice.getChannelList();
            if (channelList == null||channelList.size()!=2){
                return;
            }
            ArrayList<CommonDevice> newChannelList1 = new ArrayList<>();
            newChannelList1.add(channelList.get(0));
            mViewBinding.gunBallPlayerView1.setCurrentDevice(this, mCommonDevice, newChannelList1, 0, new GunBallPlayerView.IGestureDetectListener() {
                @Override
                public void click(int instance) {
                    if (isFullScreen) {
                        if (mViewBinding.gunBallPlayerView1.getWidth()>mViewBinding.gunBallPlayerView2.getWidth()){
                            switchOpBar();
                        }else{
                            switchPlayerBiggerLayout(true);
                        }
                        return;
                    }
                    if (mViewBinding.gunBallPlayerView2.getPlayer()!=null){
                        if (mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
                            if (mViewBinding.gunBallPlayerView2.getLlPtzLocation().getVisibility() == View.VISIBLE) {
                                show3dPtz(false);
                            } else {
                                show3dPtz(true);
                            }
                        }
                    }
                }

                @Override
                public void doubleClick(int instance, float eventX) {
                }
            });
            ArrayList<CommonDevice> newChannelList2 = new ArrayList<>();
            newChannelList2.add(channelList.get(1));
            mViewBinding.gunBallPlayerView2.setCurrentDevice(this, mCommonDevice, newChannelList2, 0, new GunBallPlayerView.IGestureDetectListener() {
                @Override
                public void click(int instance) {
                    if (isFullScreen) {
                        if (mViewBinding.gunBallPlayerView2.getWidth()>mViewBinding.gunBallPlayerView1.getWidth()){
                            switchOpBar();
                        }else{
                            switchPlayerBiggerLayout(false);
                        }
                        return;
                    }
                    if (mViewBinding.gunBallPlayerView2.getPlayer()!=null){
                        if (mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
                            if (mViewBinding.gunBallPlayerView2.getLlPtzLocation().getVisibility() == View.VISIBLE) {
                                show3dPtz(false);
                            } else {
                                show3dPtz(true);
                            }
                        }
                    }
                }

                @Override
                public void doubleClick(int instance, float eventX) {
                }
            });
    }

    /**
     * Resets the 4G banner, the update dot and pad sizes, then stops if offline, after clearing
     * presets. Online, it asks the panel for properties, initialising it first if needed. The
     * reply arrives later in onPanelDeviceQueryResult. Ability flags then set which PTZ, lens,
     * power, zoom and focus controls show.
     */
    private void queryPropertiesData() {
        query_4G_info();
        mViewBinding.llPtzSet.setShowDot(mCommonDevice.isWaitOtaUpdate());
        dynamicChangeSomeViewAttribute();
        if (mCommonDevice.getStatus() != 1) {
            showOfflineState();
            return;
        }
        if (panelDevice.isInit()) {
            panelDeviceRealQuery(panelDevice);
        } else {
            panelDevice.init(this, (isSuccess, data) -> {
                if (isSuccess) {
                    panelDeviceRealQuery(panelDevice);
                } else {
                    ToastUtil.showShort(getString(R.string.get_data_failed));
                }
            });
        }
        // The extra-capabilities text containing "ptz_no_scan" hides both sweep and cruise.
        if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities()) && mCommonDevice.getExtraCapabilities().contains("ptz_no_scan")) {
            mViewBinding.bottomLayoutPtz.tvPointSweep.setVisibility(View.INVISIBLE);
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setVisibility(View.INVISIBLE);
        } else {
            mViewBinding.bottomLayoutPtz.tvPointSweep.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setVisibility(View.VISIBLE);
        }
        if (AbilityConfig.isSupportPtzSpeed(mCommonDevice)) {
            mViewBinding.bottomLayoutPtz.llDirectSpeech.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.bottomLayoutPtz.llDirectSpeech.setVisibility(View.GONE);
        }
        String configCapability = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
        if (!TextUtils.isEmpty(configCapability) && configCapability.contains("privacy_protection")) {
            LogUtils.dTag(TAG,"mCurrentDevice.getLensCover():"+mCommonDevice.getLensCover());
            mViewBinding.bottomLayoutPtz.cbLensCover.setVisibility(View.VISIBLE);
            if (mCommonDevice.getLensCover() == 1) {
                mViewBinding.bottomLayoutPtz.cbLensCover.setChecked(true);
            } else {
                mViewBinding.bottomLayoutPtz.cbLensCover.setChecked(false);
            }
        } else {
            mViewBinding.bottomLayoutPtz.cbLensCover.setVisibility(View.GONE);
        }
        if (AbilityConfig.isSupport(mCommonDevice, "aov_support")){
            mViewBinding.bottomLayoutPtz.cbLowPower.setText(getString(R.string.static_aov_mode));
        }else{
            mViewBinding.bottomLayoutPtz.cbLowPower.setText(getString(R.string.static_low_power));
        }
        if (AbilityConfig.isSupport(mCommonDevice, "low_power_support")) {
            mViewBinding.bottomLayoutPtz.cbLowPower.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.bottomLayoutPtz.cbLowPower.setVisibility(View.GONE);
        }
        mCommonDevice.getNickName();
        AbilityConfig.isSupport(mCommonDevice, "ptz_zoom");
        if (AbilityConfig.isSupport(mCommonDevice, "ptz_zoom") && mCommonDevice.isPtzSupport()){
            mViewBinding.bottomLayoutPtz.clGunBallLiveZoomLayout.setVisibility(View.VISIBLE);
            mViewBinding.zoomView.setVisibility(View.VISIBLE);
        }else{
            mViewBinding.bottomLayoutPtz.clGunBallLiveZoomLayout.setVisibility(View.GONE);
            mViewBinding.zoomView.setVisibility(View.GONE);
        }
        if (AbilityConfig.isSupport(mCommonDevice, "ptz_focus") && mCommonDevice.isPtzSupport()){
            mViewBinding.bottomLayoutPtz.clLiveGunBallFocusLayout.setVisibility(View.VISIBLE);
        }else{
            mViewBinding.bottomLayoutPtz.clLiveGunBallFocusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A new handler and page list are made each time, which cancels any pending scroll and hides
     * the tips row. Only 4G devices with an ICCID ask for card status.
     */
    private void query_4G_info() {
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }
        adHandler = new Handler(Looper.getMainLooper());
        adViews = new ArrayList<>();
        mViewBinding.bottomLayoutHome.llSomeTips.setVisibility(View.GONE);
        //只有4G设备才获取4G信息
        if (mCommonDevice.isIs4GDevice()) {
            String iccid = mCommonDevice.getIccId();
            LogUtils.dTag(TAG, mCommonDevice.getNickName() + "---iccid:" + iccid + ",isIs4GDevice:" + mCommonDevice.isIs4GDevice());
            if (mCommonDevice.isIs4GDevice() && !TextUtils.isEmpty(iccid)) {
                liveViewModel.getIccIdStatus(mCommonDevice, this::onG4InfoQueried);
            }
        }
    }

    /**
     * The result comes back through callPrePointState; an exception is only printed.
     */
    private void realCallPrePoint(String iotId, int prePointIndex) {
        try {
            livePlayerViewModel.callPrePoint(iotId, GlobalVariable.sPanelDeviceMap.get(iotId), prePointIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only for online devices: asks for the capture config, with the reply going to
     * onLightConfigLoaded.
     */
    private void realLoadData() {
        if (mCommonDevice.getStatus() != 1) {
            return;
        }
        LogUtils.dTag(TAG, "panelDevice is init...");
        // Message 504 requests the capture settings (mirror flags).

        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 504, "");
        LogUtils.dTag(TAG, "reqXml:");
        LogUtils.dTag(TAG, "messages:" + reqXml);
        PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 504, this::onLightConfigLoaded);
        // This runs right after the request is sent, without waiting for the reply.
        checkFirewareUpdate(mCommonDevice);
    }

    /**
     * Renaming needs exactly one checked preset. The prompt is filled with its current name.
     */
    private void renamePrePointName() {
        ArrayList<PrePointBean> selects = getSelectDeletePrePoints();
        if (selects.size() != 1) {
            Toast.makeText(this, getString(R.string.plz_select_one_pre_point), Toast.LENGTH_SHORT).show();
            return;
        }
        PrePointBean selectPrePoint = selects.get(0);
        InputDialog.show(this, getString(R.string.pre_point_rename), "", getString(R.string.ok), getString(R.string.cancel)).setInputText(selectPrePoint.getName()).setHintText(getString(R.string.plz_input_prepoint_new_name)).setOnOkButtonClickListener((OnInputDialogButtonClickListener) (baseDialog1, v, inputStr) ->
                onPrePointRenameConfirmed(selectPrePoint, baseDialog1, v, inputStr));
    }

    /**
     * Hangs up any call: the landscape talk panel is hidden, the timer cleared, labels restored
     * from the cached phone preference and the call flags set to 0.
     */
    private void resetTalkPhoneState() {
        mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
        keepTimeUtil.reset();
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setVisibility(View.GONE);
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhone.setText(R.string.static_click_to_talk);
        boolean phoneCallState = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCommonDevice.getIotId());
        mViewBinding.bottomLayoutHome.ivSpeech.setImageResource(phoneCallState ? R.mipmap.ic_talking_on_phone_uncheck : R.mipmap.ic_mic_un_check);
        mViewBinding.bottomLayoutHome.tvSpeech.setText(phoneCallState ? R.string.static_on_the_phone : R.string.btn_talk);

        liveTalkPhoneImgLevel = 0;
        isTalkBtnDown = false;
        mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setImageLevel(0);
    }

    /**
     * Needs the device online and "scare_off" in the cached extra capabilities, then a
     * confirmation. An initialised panel sends message 1112 at once.
     */
    private void sendAlarmWarning() {
        if (mCommonDevice.getStatus() != 1) {
            return;
        }
        String configCapability = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
        if (!TextUtils.isEmpty(configCapability) && configCapability.contains("scare_off")) {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.send_drive_cmd), getString(R.string.ok), (dialog, which) -> {
                try {
                    if (panelDevice.isInit()) {
                        // Message 1112 is sent as a control message.
                        String reqXml = new NetSDK_ScareOff(1, 1, 1).toXmlString();
                        LogUtils.dTag(TAG, "reqXml:" + reqXml);

                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1112, reqXml);
                        LogUtils.dTag(TAG, "messages:" + messages);
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1112, this::onScareOffDone);
                    } else {
                        // If the panel is not ready it is initialised first, and on success the
                        // message is sent.
                        panelDevice.init(this, this::onAlarmWarningRequested);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, getString(R.string.cancel));
        } else {
            Toast.makeText(this, getString(R.string.drive_out_unsupport), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs exactly one checked preset. It is marked home locally and any other home mark is
     * cleared before the time menu opens. Picking index 2 sends "30". Dismissing the menu leaves
     * the local marks until the next query.
     */
    private void setHomePoint() {
        ArrayList<PrePointBean> prePointBeans = mPrePointBeans;
        ArrayList<PrePointBean> selectDeletePrePoints = getSelectDeletePrePoints();
        if (selectDeletePrePoints.size() == 1) {
            PrePointBean selectIndex = selectDeletePrePoints.get(0);
            selectIndex.setHomePoint(1);
            for (int i = 0; i < prePointBeans.size(); i++) {
                PrePointBean prePointBean = prePointBeans.get(i);
                if (prePointBean.isHomePoint() == 1) {
                    if (prePointBean != selectIndex) {
                        prePointBean.setHomePoint(0);
                    }
                }
            }
            String[] homeTimes = new String[]{"10", "20", "30", "40", "50", "60"};
            BottomMenu.show(this, getString(R.string.set_pre_point_home_time), homeTimes, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    livePlayerViewModel.setHomePoint(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), selectIndex, homeTimes[index]);
                }
            });
        } else {
            if (selectDeletePrePoints.size() == 0) {
                Toast.makeText(this, getString(R.string.plz_select_one_pre_point), Toast.LENGTH_SHORT).show();
            } else if (selectDeletePrePoints.size() > 1) {
                Toast.makeText(this, getString(R.string.just_select_one_pre_point_as_home), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setHorizontalDirectionMirror() {
        if (lightConfigResponse == null) {
            return;
        }
        // Nothing happens until the light configuration has loaded. Turning on sends 1 for this
        // axis and turning off sends 0, while the other axis keeps its current flag. The flag
        // flips after sending, whatever the device answers.
        if (isHorizontalDirection) {
            changeVideoDirection(0, isVerticalDirection ? 1 : 0);
        } else {
            changeVideoDirection(1, isVerticalDirection ? 1 : 0);
        }
        isHorizontalDirection = !isHorizontalDirection;
    }

    /**
     * Same rule as the horizontal mirror: with horizontal on and vertical off, a vertical click
     * sends (1,1) and sets vertical to true.
     */
    private void setVerticalDirectionMirror() {
        if (lightConfigResponse == null) {
            return;
        }
        if (isVerticalDirection) {
            changeVideoDirection(isHorizontalDirection ? 1 : 0, 0);
        } else {
            changeVideoDirection(isHorizontalDirection ? 1 : 0, 1);
        }
        isVerticalDirection = !isVerticalDirection;
    }


    /**
     * Mode -1 means unsupported. Mode 1 switches to 0, and any other mode (0, for example)
     * switches to 1.
     */
    private void setMonitoringMode() {
        int status = mCommonDevice.getStatus();
        if (status != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        int monitoringMode = mCommonDevice.getMonitoringMode();
        if (monitoringMode == -1) {
            Toast.makeText(this, getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        int newMode = monitoringMode == 1 ? 0 : 1;
        livePlayerViewModel.setMonitoringMode(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), newMode,
                (success, data) -> onMonitoringModeSet(newMode, success, data));
    }

    /**
     * Devices with the aov ability never show the locator, and devices without PTZ always hide it.
     * Showing cancels the previous hide and, in portrait, centres the locator using left and top.
     * Another hide is posted 5 s later.
     */
    private void show3dPtz(boolean isShow) {
        if (AbilityConfig.isSupport(mCommonDevice, "aov_support")){
            return;
        }
        if (mCommonDevice.isPtzSupport()) {
            if (isShow) {
                show3DHandler.removeCallbacksAndMessages(null);
                if (!isFullScreen){
                    mViewBinding.gunBallPlayerView2.getLlPtzLocation().setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBinding.gunBallPlayerView2.getIvPtzLocation().getLayoutParams();
                    int tempLeft = this.left;
                    int tempTop = this.top;
                    int tempRight = params.leftMargin;
                    params.leftMargin = tempLeft;
                    params.topMargin = tempTop;
                    mViewBinding.gunBallPlayerView2.getIvPtzLocation().setLayoutParams(params);
                }
                show3DHandler.postDelayed(() -> {
                    show3dPtz(false);
                }, 5000);
            } else {
                show3DHandler.removeCallbacksAndMessages(null);
                mViewBinding.gunBallPlayerView2.getLlPtzLocation().setVisibility(View.GONE);
            }
        } else {
            mViewBinding.gunBallPlayerView2.getLlPtzLocation().setVisibility(View.GONE);
        }
    }


    /**
     * The shown device is passed through to the confirm handler.
     */
    private void showActiveDialog(CommonDevice mCurrentDevice) {
        MessageDialog.show(this, getString(R.string.friendly_tips),
                        getString(R.string.device_active_tips),
                        getString(R.string.ok),
                        getString(R.string.cancel))
                .setOnOkButtonClickListener((baseDialog, v) -> onActiveDialogNetClick(mCurrentDevice, baseDialog, v))
                .setOnCancelButtonClickListener(this::onActiveDialogExitClick);
    }


    /**
     * 显示底部功能项view
     */
    private void showBottomLayoutView(SET_VIEW_TYPE type) {
        hideBottomLayoutAllLayout();
        //挂断通话
        resetTalkPhoneState();
        isTalkState = false;
        showPlayerMuteState();
        unInitSpeech();

        // 默认隐藏（设置为 gone）对讲 View 和 通话 View
        mViewBinding.bottomLayoutTalk.btnLiveTalk.setVisibility(View.GONE);
        mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setVisibility(View.GONE);

        switch (type) {
            case HOME:
                mViewBinding.bottomLayoutHome.getRoot().setVisibility(View.VISIBLE);
                break;
            case CLOUD:
                mViewBinding.bottomLayoutPtz.getRoot().setVisibility(View.VISIBLE);
                break;
            case SET:
                mViewBinding.bottomLayoutSet.getRoot().setVisibility(View.VISIBLE);
                break;
            case SPEECH:
                isTalkState = true;
                //显示通话样式
                showTalkPhoneState();
                mViewBinding.bottomLayoutTalk.rlSpeech.setVisibility(View.VISIBLE);
                mViewBinding.bottomLayoutHome.ivMute.setImageLevel(0);
                initSpeech();
                break;
        }
    }


    /**
     * 显示预置点操作界面
     */
    private void showCloudPageView(CLOUD_VIEW_TYPE type) {
        mViewBinding.bottomLayoutPtz.clCloudView.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.viewBottomLineCloud.setBackgroundColor(getResources().getColor(R.color.gray_13));
        mViewBinding.bottomLayoutPtz.viewBottomLinePrePoint.setBackgroundColor(getResources().getColor(R.color.gray_13));

        switch (type) {
            case CLOUD_OP:
                mViewBinding.bottomLayoutPtz.viewBottomLineCloud.setBackgroundColor(getResources().getColor(R.color.title_text_color));
                mViewBinding.bottomLayoutPtz.clCloudView.setVisibility(View.VISIBLE);
                break;
            case PRE_POINT_SET:
                mViewBinding.bottomLayoutPtz.viewBottomLinePrePoint.setBackgroundColor(getResources().getColor(R.color.title_text_color));
                mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(View.VISIBLE);
                queryPropertiesData();
                break;
        }
    }


    /**
     * 显示护眼弹窗
     */
    final void showEyeProtectDialog(G4DataBean g4DataBean) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ex) {
                ex.getMessage();
            }
        }
        dialog = new EyeProtectDialog(this, new EyeProtectDialog_OnActionListenerImpl(this, g4DataBean));
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.getMessage();
        }
    }


    /**
     * Confirming opens the device info screen with its flag set to true. Cancel returns false
     * without calling doDismiss.
     */
    private void showFirewareUpdateDialog(CommonDevice commonDevice) {
        MessageDialog.show(this, getString(R.string.friendly_tips)
                , getString(R.string.fireware_update)
                , getString(R.string.ok)
                , getString(R.string.cancel))
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        DeviceInfoSetActivity.startActivity(GunBallActivity.this, commonDevice, true);
                        return false;
                    }
                }).setOnCancelButtonClickListener((baseDialog, v) -> false);
    }


    /**
     * 弹出异常sd卡格式化弹窗
     */
    private void showFormatSdCardDialog(CommonDevice commonDevice) {
        // The SD card screen holds the format flow.
        TipDialogs.showQuestionDialog(GunBallActivity.this, getString(R.string.tip), getString(R.string.sd_card_exception),
                getString(R.string.yes), (dialog, which) -> SdcardSetActivity.startActivity(this, commonDevice, false),
                getString(R.string.no));

    }


    /**
     * 显示全屏对讲界面
     */
    private void showFullScreenTalkLayoutState() {
        boolean phoneCallState = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCommonDevice.getIotId());
        showFullScreenTalkMenuState(phoneCallState);
        if (phoneCallState) {
            // 通话状态
            mViewBinding.tvFullTalkTips.setVisibility(View.GONE);
            mViewBinding.tvFullTalkTipsPhone.setVisibility(View.VISIBLE);
            mViewBinding.ivFullTalkStart.setVisibility(View.GONE);
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.VISIBLE);
            if (liveTalkPhoneImgLevel == 0) {
                // 显示开始通话
                mViewBinding.ivFullTalkStartPhone.setImageResource(R.mipmap.ic_phone_on);
                mViewBinding.tvFullTalkTipsPhone.setText(R.string.static_click_to_talk);
            } else {
                // 显示挂断通话
                mViewBinding.ivFullTalkStartPhone.setImageResource(R.mipmap.ic_phone_off);
                mViewBinding.tvFullTalkTipsPhone.setText(R.string.static_talk_hangup);
            }
        } else {
            // 对讲状态
            mViewBinding.tvFullTalkTips.setVisibility(View.VISIBLE);
            mViewBinding.tvFullTalkTipsPhone.setVisibility(View.GONE);
            mViewBinding.ivFullTalkStart.setVisibility(View.VISIBLE);
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.GONE);
        }
    }


    /**
     * 设置全屏MIC图标的切换状态（横屏）
     *
     * @param isPhoneState 是否电话对讲
     */
    private void showFullScreenTalkMenuState(boolean isPhoneState) {
        if (isPhoneState) {
            mViewBinding.ivFullTalk.setImageResource(R.mipmap.ic_full_screen_phone_on);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.static_on_the_phone);
        } else {
            mViewBinding.ivFullTalk.setImageResource(R.drawable.baseline_mic_none_24);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.btn_talk);
        }
    }


    /**
     * 显示或关闭全屏对讲界面
     */
    private void showFullTalkView(boolean visible) {
        if (visible) {
            mViewBinding.bottomLayoutHome.llMic.performClick();
            mViewBinding.llLayoutFullTalk.setVisibility(View.VISIBLE);
            isTalkState = true;
            //显示通话样式
            showFullScreenTalkLayoutState();
        } else {
            mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
            isTalkBtnDown = false;
            stopSpeech();
        }
    }


    /**
     * 高清标
     */
    private void showHD() {
        if (mCommonDevice.getStreamVideoQuality() == 2) {
            //高清
            mViewBinding.bottomLayoutHome.ivRatio.setImageLevel(1);
            mViewBinding.ivRatio2.setImageLevel(1);
            mViewBinding.bottomLayoutHome.tvVideoQuality.setText(getString(R.string.hd_video));
            mViewBinding.tvVideoQuality2.setText(getString(R.string.hd_video));
        } else {
            //标清
            mViewBinding.bottomLayoutHome.ivRatio.setImageLevel(0);
            mViewBinding.ivRatio2.setImageLevel(0);
            mViewBinding.bottomLayoutHome.tvVideoQuality.setText(getString(R.string.ld_video));
            mViewBinding.tvVideoQuality2.setText(getString(R.string.ld_video));
        }
    }


    /**
     * 离线状态显示
     */
    private void showOfflineState() {
        mPrePointBeans.clear();
        prePointAdapter.setData(mPrePointBeans);
    }


    /**
     * 通话状态显示
     *
     * @param isCalling true：通话状态 false：挂断状态
     */
    private void showOnCallState(boolean isCalling) {
        if (isCalling) {
            //通话
            mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setImageLevel(1);
            mViewBinding.bottomLayoutTalk.ivTalkSwitchButton.setImageLevel(2);
            mViewBinding.bottomLayoutTalk.tvLiveTalkPhone.setText(R.string.static_talk_hangup);
        } else {
            //挂断
            mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setImageLevel(0);
            mViewBinding.bottomLayoutTalk.ivTalkSwitchButton.setImageLevel(1);
            mViewBinding.bottomLayoutTalk.tvLiveTalkPhone.setText(R.string.static_click_to_talk);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.static_on_the_phone);
        }
    }


    /**
     * Does nothing while talking. The zoom view appears only with the zoom ability and PTZ
     * support.
     */
    private void showOpBar() {
        if (isTalkState) {
            return;
        }
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
        mViewBinding.directionViewScreenFull.setVisibility(View.VISIBLE);

        mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
        if (AbilityConfig.isSupport(mCommonDevice, "ptz_zoom") && mCommonDevice.isPtzSupport()) {
            mViewBinding.zoomView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示播放器声音开关状态
     */
    private void showPlayerMuteState() {
        int mIsMute = mCommonDevice.getIsMute();
        if (mIsMute == 2) {
            mutePlayer();
        } else {
            unMutePlayer();
        }
    }


    /**
     * Switches the preset bar between normal and edit mode. Leaving edit mode also unchecks every
     * preset, so the next selection starts empty.
     */
    private void showPointEditMenuBar(boolean isEditState) {
        mViewBinding.bottomLayoutPtz.llPrePointMenuBar.setVisibility(isEditState ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.bottomLayoutPtz.llPointEditMenuBar.setVisibility(isEditState ? View.VISIBLE : View.INVISIBLE);
        ArrayList<PrePointBean> prePointBeans = this.mPrePointBeans;
        if (isEditState) {
            //设置数据为编辑模式
            for (int i = 0; i < prePointBeans.size(); i++) {
                PrePointBean pointBean = prePointBeans.get(i);
                pointBean.setEditMode(true);
            }
        } else {
            //退出编辑模式
            for (int i = 0; i < prePointBeans.size(); i++) {
                PrePointBean pointBean = prePointBeans.get(i);
                pointBean.setEditMode(false);
                pointBean.setCheck(false);
            }
        }
        prePointAdapter.notifyDataSetChanged();
    }



    /**
     * 预置点列表状态
     */
    private void showPresetListState(Object listObj) {
        mPrePointBeans.clear();

        String presetName = "";
        int presetNum;
        int isHome;

        if (listObj != null) {
            LogUtils.dTag(TAG, "预置点列表：" + listObj);
            try {
                JSONArray jsonArray = new JSONArray(listObj.toString());
                mPrePointBeans.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    //  {PresetNum=0, PresetName=直走, IsHome=1}
                    PrePointBean prePointBean = new PrePointBean();
                    JSONObject item = (JSONObject) jsonArray.get(i);
                    presetNum = item.getInt("PresetNum");
                    prePointBean.setPrePointValue(presetNum);
                    presetName = item.getString("PresetName");
                    prePointBean.setName(presetName);
                    prePointBean.setCheck(false);
                    try {
                        isHome = item.getInt("IsHome");
                        LogUtils.dTag(TAG, "presetNum:" + presetNum + ",presetName:" + presetName + ",isHome:" + isHome);
                        prePointBean.setHomePoint(isHome);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPrePointBeans.add(prePointBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean prePointBean = mPrePointBeans.get(i);
                prePointBean.setIotId(mCommonDevice.getIotId());
                // 在当前列表的图片集合中，根据预置点value值来匹配预置点的图片路径
                File appCacheRootDir = new File(DCIM_Util.getPrePointPicPathDir(mCommonDevice.getIotId()));
                if (appCacheRootDir.exists()) {
                    List<File> files = FileUtils.listFilesInDir(appCacheRootDir.getAbsolutePath());
                    for (int j = 0; j < files.size(); j++) {
                        File itemFile = files.get(j);
                        String picName = prePointBean.getPrePointValue() + ".jpg";
                        if (itemFile.getName().equals(picName)) {
                            prePointBean.setPicPath(itemFile.getAbsolutePath());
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
     * 显示云台状态
     */
    private void showPtzStateView(int ptzStatus) {
        mPtzStatus = ptzStatus;
        mCommonDevice.setPtzStatus(mPtzStatus);
        LogUtils.dTag(TAG, "云台状态属性：" + mPtzStatus);
        if (mPtzStatus == 0) {
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 2) {
            //巡航中
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(true);
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 3) {
            //扫描中
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(true);
        } else {
            //正常
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
        }
    }


    /**
     * 显示扫描左轮廓线
     */
    private void showSweepLeftOutLine() {
        mViewBinding.bottomLayoutPtz.tvSweepTips.setText(getString(R.string.sweep_set_step1));
        mViewBinding.bottomLayoutPtz.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.directionViewSweep.setVisibility(View.VISIBLE);

        mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setVisibility(View.VISIBLE);
        mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setVisibility(View.GONE);

        mViewBinding.bottomLayoutPtz.tvSweepNext.setVisibility(View.VISIBLE);
        mViewBinding.bottomLayoutPtz.tvSweepStart.setVisibility(View.GONE);
    }


    /**
     * 显示扫描右轮廓线
     */
    private void showSweepRightOutLine() {
        mViewBinding.bottomLayoutPtz.tvSweepTips.setText(getString(R.string.sweep_set_step2));
        mViewBinding.bottomLayoutPtz.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.directionViewSweep.setVisibility(View.VISIBLE);

        mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setVisibility(View.VISIBLE);

        mViewBinding.bottomLayoutPtz.tvSweepNext.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepStart.setVisibility(View.VISIBLE);
    }


    /**
     * Opening replaces the preset tabs and grid with sweep controls and unchecks cruise; closing
     * restores them.
     */
    private void showSweepSet(boolean isSweep) {
        if (isSweep) {
            mViewBinding.bottomLayoutPtz.tvSweepTips.setText(getString(R.string.sweeping_now));
            mViewBinding.bottomLayoutPtz.clSweepLayout.setVisibility(View.VISIBLE);

            mViewBinding.bottomLayoutPtz.llSweepSpeed.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.tvSetOutLine.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.tvSweepFinish.setVisibility(View.VISIBLE);

            mViewBinding.bottomLayoutPtz.directionViewSweep.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvSweepNext.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvSweepStart.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvAddPrePoint.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.llSetTabBar.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
        } else {
            mViewBinding.bottomLayoutPtz.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.clSweepLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Phone mode shows the call button and hides push-to-talk. Push mode clears the call timer and
     * does the reverse. The landscape icon is refreshed to match.
     */
    private void showTalkPhoneState() {
        boolean showTalk = CommonDeviceCacheUtil.
                getPhoneCallStateByIotId(mCommonDevice.getIotId());
        if (showTalk) {
            mViewBinding.bottomLayoutTalk.ivTalkSwitchButton.setImageLevel(1);
            mViewBinding.bottomLayoutTalk.tvTalkSwitchButton.setText(R.string.static_switch_pressed_talk);
            mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setVisibility(View.INVISIBLE);
            mViewBinding.bottomLayoutTalk.btnLiveTalk.setVisibility(View.GONE);
            mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setVisibility(View.VISIBLE);

            mViewBinding.bottomLayoutHome.ivSpeech.setImageResource(R.mipmap.ic_talking_on_phone);
            mViewBinding.bottomLayoutHome.tvSpeech.setText(R.string.static_on_the_phone);
            mViewBinding.bottomLayoutTalk.tvLiveTalkPhone.setVisibility(View.VISIBLE);
        } else {
            keepTimeUtil.reset();
            mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setVisibility(View.GONE);
            mViewBinding.bottomLayoutTalk.ivTalkSwitchButton.setImageLevel(0);
            mViewBinding.bottomLayoutTalk.tvTalkSwitchButton.setText(R.string.static_switch_talk_to_phone);
            mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutTalk.btnLiveTalk.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setVisibility(View.GONE);

            mViewBinding.bottomLayoutHome.ivSpeech.setImageResource(R.mipmap.ic_mic_check);
            mViewBinding.bottomLayoutHome.tvSpeech.setText(R.string.btn_talk);
            mViewBinding.bottomLayoutTalk.tvLiveTalkPhone.setVisibility(View.GONE);

        }
        showFullScreenTalkMenuState(showTalk);
    }


    /**
     * Cancels a pending auto-hide so the toolbar stays visible in portrait.
     */
    private void showTitleBar() {
        showOpBarHandler.removeCallbacksAndMessages(null);
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
    }


    /**
     * Back can close the dialog; a touch outside it cannot.
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        if (!TextUtils.isEmpty(msg)) {
            tipTextView.setText(msg);
        }
        mNewDialog = new Dialog(context, R.style.loading_dialog);
        mNewDialog.setCancelable(true);
        mNewDialog.setCanceledOnTouchOutside(false);
        mNewDialog.setContentView(view);
        mNewDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return mNewDialog;
    }


    /**
     * initData reads the device back with getSerializableExtra, so it must be serializable.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent (context, GunBallActivity.class);
        intent.putExtra ("device", device);
        context.startActivity (intent);
    }


    /**
     * Shows a wait dialog, and onAutoStartResult records the outcome.
     */
    private void startAutoStart(boolean isEnable) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        WaitDialog.show(this, "");
        livePlayerViewModel.setAutoSweep(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get
                (mCommonDevice.getIotId()), isEnable, null, (success, error) -> onAutoStartResult(isEnable, success, error));
    }


    private void startPhoneKeepTime() {
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setVisibility(View.VISIBLE);
        keepTimeUtil.start();
    }


    /**
     * Acts only when every requested permission is granted. Two files are made, suffixed "1" and
     * "2", one per player. If recording is already on, or the folder cannot be made, recording
     * stops instead. A denial stops any recording in progress.
     */
    private void startRecord() {
        Dialog dialog = PermissionMaskUtils.showTips(GunBallActivity.this,
                Permission.WRITE_EXTERNAL_STORAGE,
                getResources().getString(R.string.storage_premisson));
        XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE).request(
                new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // 运行时权限已经拥有
                        if (all) {
                            dialog.dismiss();
                            if (!isRecording && FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir())) {
                                recordVideoPath1 = DCIM_Util.getNowVideoFilePath("1");
                                recordVideoPath2 = DCIM_Util.getNowVideoFilePath("2");
                                mViewBinding.gunBallPlayerView1.getPlayer()
                                        .startRecordingContent(recordVideoPath1);
                                mViewBinding.gunBallPlayerView2.getPlayer()
                                        .startRecordingContent(recordVideoPath2);

                                EventBusManager.postScreenshot("");
                                isRecording = true;
                                mViewBinding.bottomLayoutHome.ivRecord.setImageLevel(1);
                                mViewBinding.ivRecord2.setImageLevel(1);
                                mViewBinding.recordTimerView.setVisibility(View.VISIBLE);
                                mViewBinding.recordTimerView.start();
                            } else {
                                stopRecord();
                            }
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        PermissionMaskUtils.hideTips(GunBallActivity.this, dialog);
                        if (isRecording) {
                            stopRecord();
                        }
                    }
                });
    }


    /**
     * Starts the intercom at once, then after 1 s checks that talk is still open in the panel for
     * the current orientation. If the intercom is not already talking, it makes sure of microphone
     * permission before calling start().
     */
    final void startSpeech() {
        onTalkStarted();
        talkWaitHandler.removeCallbacksAndMessages (null);
        talkWaitHandler.postDelayed(() -> {
            if (isFullScreen) {
                if (!isPhoneCallFullTalkState()) {
                    return;
                }
            } else {
                if (!isPhoneCallTalkState()) {
                    return;
                }
            }
            String permission = Permission.RECORD_AUDIO;
            if (liveIntercom.isTalking()) {
                return;
            }
            if (XXPermissions.isGranted(this, permission)) {
                if (AppUtils.isLand(GunBallActivity.this)) {
                    mViewBinding.tvFullTalkTips.setText(getString(R.string.talking));
                } else {
                    mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.talking));
                    mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(true);
                }
                liveIntercom.start();
            } else {
                String content = getResources().getString(R.string.string_premisson_talk);
                Dialog tipDialog = PermissionMaskUtils.showTips(GunBallActivity.this, Permission.RECORD_AUDIO, content);
                XXPermissions.with(GunBallActivity.this).permission(Permission.RECORD_AUDIO).
                        request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                PermissionMaskUtils.hideTips(GunBallActivity.this, tipDialog);
                                // 运行时权限已经拥有
                                if (all) {
                                    if (AppUtils.isLand(GunBallActivity.this)) {
                                        mViewBinding.tvFullTalkTips.setText(getString(R.string.talking));
                                    } else {
                                        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.talking));
                                        mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(true);
                                    }
                                    liveIntercom.start();
                                }
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions,
                                                 boolean never) {
                                PermissionMaskUtils.hideTips(GunBallActivity.this, tipDialog);
                            }
                        });
            }
        }, 1000);
    }


    /**
     * Hides the call time and sets the timer back.
     */
    private void stopPhoneKeepTime() {
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setVisibility(View.GONE);
        keepTimeUtil.reset();
    }


    /**
     * Stops both recordings, then hands each non-empty file path to the album.
     */
    private void stopRecord() {
        mViewBinding.gunBallPlayerView1.getPlayer().stopRecordingContent();
        mViewBinding.gunBallPlayerView2.getPlayer().stopRecordingContent();
        mViewBinding.bottomLayoutHome.ivRecord.setImageLevel(0);
        mViewBinding.ivRecord2.setImageLevel(0);
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        EventBusManager.postScreenshot("");
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        isRecording = false;
        if (!TextUtils.isEmpty(recordVideoPath1)) {
            SaveUtils.saveVideoToAlbum(GunBallActivity.this, recordVideoPath1);
        }
        if (!TextUtils.isEmpty(recordVideoPath2)) {
            SaveUtils.saveVideoToAlbum(GunBallActivity.this, recordVideoPath2);
        }
    }


    /**
     * Cancels the delayed start, disables the portrait button, stops the intercom and restores the
     * stored mute state.
     */
    private void stopSpeech() {
        talkWaitHandler.removeCallbacksAndMessages (null);
        mViewBinding.tvFullTalkTips.setText(getString(R.string.talking_ready));
        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.talking_ready));
        mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(false);
        liveIntercom.stop();

        showPlayerMuteState();
    }


    /**
     * Hides the overlay if the toolbar is visible. Otherwise it shows it for 5 s.
     */
    private void switchOpBar() {
        showOpBarHandler.removeCallbacksAndMessages(null);
        if (mViewBinding.toolbar.getVisibility () == View.VISIBLE) {
            hideOpBar();
        } else {
            showOpBar();
            showOpBarHandler.postDelayed(() -> hideOpBar(), 5000);
        }
    }


    /**
     * Landscape size swap, skipped while talking. isFullUp true makes player 1 full and player 2
     * small; false does the reverse. The small one goes back to its last dragged margins, or a top
     * margin of 160 when both are 0. The overlay is re-added and the drag target updated.
     */
    private void switchPlayerBiggerLayout(boolean isFullUp) {
        if (isTalkState) {
            return;
        }
        final ConstraintLayout clRootView = mViewBinding.clRootView;
        clRootView.removeAllViews();
        int mScreenWidth = ScreenUtils.getScreenWidth(this);
        int mScreenHeight = ScreenUtils.getScreenHeight(this);
        if (isFullUp) {
            ConstraintLayout.LayoutParams pLayoutParams1 = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            pLayoutParams1.topToTop = clRootView.getId ();
            pLayoutParams1.leftToLeft = clRootView.getId ();
            pLayoutParams1.rightToRight = clRootView.getId ();
            pLayoutParams1.bottomToBottom = clRootView.getId ();
            mViewBinding.gunBallPlayerView1.setLayoutParams(pLayoutParams1);
            clRootView.addView(mViewBinding.gunBallPlayerView1);

            ConstraintLayout.LayoutParams pLayoutParams2 = new ConstraintLayout.LayoutParams(
                    mScreenWidth / 4, mScreenHeight / 4);
            pLayoutParams2.topToTop = clRootView.getId ();
            pLayoutParams2.leftToLeft = clRootView.getId ();
            if (dragViewLeftMargin == 0 && dragViewTopMargin == 0) {
                pLayoutParams2.topMargin = 160;
            } else {
                pLayoutParams2.topMargin = dragViewTopMargin;
                pLayoutParams2.leftMargin = dragViewLeftMargin;
            }
            mViewBinding.gunBallPlayerView2.setLayoutParams(pLayoutParams2);
            clRootView.addView(mViewBinding.gunBallPlayerView2);
        } else {
            ConstraintLayout.LayoutParams pLayoutParams1 = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            pLayoutParams1.topToTop = clRootView.getId ();
            pLayoutParams1.leftToLeft = clRootView.getId ();
            pLayoutParams1.rightToRight = clRootView.getId ();
            pLayoutParams1.bottomToBottom = clRootView.getId ();
            mViewBinding.gunBallPlayerView2.setLayoutParams(pLayoutParams1);
            clRootView.addView(mViewBinding.gunBallPlayerView2);

            ConstraintLayout.LayoutParams pLayoutParams2 = new ConstraintLayout.LayoutParams(
                    mScreenWidth / 4, mScreenHeight / 4);
            pLayoutParams2.topToTop = clRootView.getId ();
            pLayoutParams2.leftToLeft = clRootView.getId ();
            if (dragViewLeftMargin == 0 && dragViewTopMargin == 0) {
                pLayoutParams2.topMargin = 160;
            } else {
                pLayoutParams2.topMargin = dragViewTopMargin;
                pLayoutParams2.leftMargin = dragViewLeftMargin;
            }
            mViewBinding.gunBallPlayerView1.setLayoutParams(pLayoutParams2);
            clRootView.addView(mViewBinding.gunBallPlayerView1);
        }

        canDragGunBallPlayerView = isFullUp ? mViewBinding.gunBallPlayerView2 : mViewBinding.gunBallPlayerView1;
        addOpLayoutView(clRootView);
        // Posted so the resize runs after the players have been laid out at their new sizes.
        mViewBinding.gunBallPlayerView1.post(new Runnable() {
            @Override
            public void run() {
                refreshTextureViewHeight(1.0);
            }
        });
    }


    private void unInitSpeech() {
        stopSpeech();
    }


    private void unMutePlayer() {
        mViewBinding.bottomLayoutHome.ivMute.setImageLevel(0);
        mViewBinding.ivMute2.setImageLevel(0);
        if (mViewBinding.gunBallPlayerView1 != null && mViewBinding.gunBallPlayerView1.getPlayer() != null
                && mViewBinding.gunBallPlayerView1.getPlayer().isMute()) {
            mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
        }
    }


    private void updateDevice() {
        if (mCommonDevice.isNVR()) {
            DeviceInfoSetActivity.startActivity(GunBallActivity.this, mCommonDevice);
        } else {
            DeviceInfoSetActivity.startActivity(GunBallActivity.this, mCommonDevice);
        }
    }




    /**
     * Marks the dot at position as selected and the rest unselected.
     */
    private void updateIndicator(LinearLayout ll, int position) {
        int childCount = ll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = ll.getChildAt(i);
            if (i == position) {
                child.setBackgroundResource(R.drawable.bg_indicator_selected);
            } else {
                child.setBackgroundResource(R.drawable.bg_indicator_unselected);
            }
        }
    }


    /**
     * Moves the small player by the drag delta; a top margin of 160 moved by 12 becomes 172. The
     * new margins are kept for later size swaps.
     */
    private void updateSmallPlayerPosition(int mx, int my) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                canDragGunBallPlayerView.getLayoutParams();
        lp.topMargin += my;
        lp.leftMargin += mx;
        dragViewTopMargin = lp.topMargin;
        dragViewLeftMargin = lp.leftMargin;
        LogUtils.dTag("drag", "mx=" + mx + ",my=" + my + ",topMargin=" + lp.topMargin + ",leftMargin="
                + lp.leftMargin);
        canDragGunBallPlayerView.setLayoutParams(lp);
    }



    /**
     * Every context of this activity goes through fixFontScale, so font scale stays 1.0.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Context context = fixFontScale(newBase);
        super.attachBaseContext(context);
    }


    /**
     * Drags the small player in landscape. A press inside its window rectangle arms the drag. Each
     * move shifts it by the change since the last point and then resets the anchor; going from
     * (100,200) to (110,215) moves it 10 right and 15 down. Every event is still passed on, so
     * taps reach the players.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((isFullScreen)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    moveX = 0;
                    moveY = 0;

                    int[] location = new int[2];
                    canDragGunBallPlayerView.getLocationInWindow(location);
                    if (downX > location[0] && downX < (location[0] + canDragGunBallPlayerView.getWidth())
                            && downY > location[1] && downY < (location[1] + canDragGunBallPlayerView.getHeight())) {
                        isPressSmallPlayer = true;
                    } else {
                        isPressSmallPlayer = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentX = ev.getRawX();
                    float currentY = ev.getRawY();

                    moveX = (int) (currentX - downX);
                    moveY = (int) (currentY - downY);
                    if (isPressSmallPlayer) {
                        updateSmallPlayerPosition(moveX, moveY);
                        downX = currentX;
                        downY = currentY;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    isPressSmallPlayer = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Creates the two extra view models as a side effect, then returns the main one.
     */
    @Override
    public Class<GunBallViewModel> getViewModel() {
        liveViewModel = new ViewModelProvider(this).get(LivePlayerViewModel.class);
        monitorViewModel =
                new ViewModelProvider(this).get(MonitorViewModel.class);
        return GunBallViewModel.class;
    }


    /**
     * The device must be in the intent. The panel init started here can still be pending when
     * initCurrentData queries properties; queryPropertiesData then initialises the panel again
     * because isInit is false.
     */
    @Override
    public void initData() {
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra("device");
        mCommonDevice.getExtraCapabilities();
        AbilityConfig.isSupport(mCommonDevice, "low_power_support");
        AbilityConfig.isSupport(mCommonDevice, "device_power_display");
        AbilityConfig.isSupport(mCommonDevice, "privacy_protection");

        mViewBinding.toolbarTitle.setText(mCommonDevice.getNickName());
        AppUtils.keepScreenOn(this, true);
        livePlayerViewModel = new ViewModelProvider(this).get(LivePlayerViewModel.class);
        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        panelDevice.init(this, this::onInitDataResult);
        initBottomDefaultTalkButtonState();
        initPortLayoutView();
        playLive();
        initCurrentData();
    }



    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(this::onBackClick);
        mViewBinding.llPtzSet.setOnClickListener(this::onSettingClick);
        mViewBinding.bottomLayoutHome.llFullScreen.setOnClickListener(this::onFullScreenClick);
        // Player 2's state drives the locator position and its visibility.
        mViewBinding.gunBallPlayerView2.setPlayerState(this::onPlayerStateChanged);

        mViewBinding.clRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mViewBinding.bottomLayoutPtz.llShowCloud.setOnClickListener(this::onCloudOpClick);
        mViewBinding.bottomLayoutPtz.llShowPrePoint.setOnClickListener(this::onPrePointSetClick);
        mViewBinding.bottomLayoutHome.llMic.setOnClickListener(this::onSpeechClick);
        mViewBinding.llFullTalk.setOnClickListener(this::onTalkClick);
        mViewBinding.ivCloseFullTalk.setOnClickListener(this::onFullTalkCloseClick);
        mViewBinding.ivFullTalkStartPhone.setOnClickListener(this::onFullTalkPhoneToggleClick);
        mViewBinding.bottomLayoutTalk.ivTalkSwitchButton.setOnClickListener(this::onTalkPhoneClick);
        mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setOnClickListener(this::onPhoneToggleClick);
        mViewBinding.ivFullTalkStartPhone.setOnClickListener(this::onFullScreenTalkToggleClick);
        mViewBinding.bottomLayoutHome.llCloud.setOnClickListener(this::onCloudClick);
        mViewBinding.bottomLayoutHome.ivVideoSet.setOnClickListener(this::onSettingsClick);
        mViewBinding.bottomLayoutTalk.ivCloseLayout.setOnClickListener(this::onHomeClick1);
        mViewBinding.bottomLayoutPtz.ivCloseLayout.setOnClickListener(this::onHomeClick2);
        mViewBinding.bottomLayoutSet.ivCloseLayout.setOnClickListener(this::onHomeClick3);
        mViewBinding.cbShowSmallVideo2.setOnCheckedChangeListener(this::onCanDragCheckedChanged);
        mViewBinding.bottomLayoutTalk.btnLiveTalk.setOnTouchListener(this::onTalkTouch);
        mViewBinding.ivFullTalkStart.setOnTouchListener(this::onFullTalkTouch);
        mViewBinding.llScreenShot2.setOnClickListener(this::onScreenShotOpClick);
        mViewBinding.bottomLayoutHome.llScreenShot.setOnClickListener(this::onScreenShotClick);
        mViewBinding.llRecord2.setOnClickListener(this::onRecordOpClick);
        mViewBinding.bottomLayoutHome.llRecord.setOnClickListener(this::onRecordClick);
        mViewBinding.directionViewScreenFull.setDirectionListener(this::onDirectionTouch);
        mViewBinding.llMute2.setOnClickListener(this::onMuteOpClick);
        mViewBinding.bottomLayoutHome.llMute.setOnClickListener(this::onMuteClick);
        mViewBinding.llRatio2.setOnClickListener(this::onRatioOpClick);
        mViewBinding.bottomLayoutHome.llRatio.setOnClickListener(this::onHdClick);
        // On release, the speed is sent only when it differs from the last value.
        mViewBinding.bottomLayoutPtz.sbSpeed.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                if (progress != cloudSpeedValue) {
                    livePlayerViewModel.setCloudSpeed(panelDevice, mCommonDevice.getIotId(), progress, null);
                }
                cloudSpeedValue = progress;
            }
        });
        mViewBinding.bottomLayoutHome.llAlarmWarning.setOnClickListener(this::onAlarmClick);
        mViewBinding.bottomLayoutHome.llPlayBack.setOnClickListener(this::onPlaybackClick);
        mViewBinding.bottomLayoutSet.tvLightSet.setOnClickListener(this::onLightClick);
        mViewBinding.bottomLayoutSet.tvStepOverSet.setOnClickListener(this::onOverStepClick);
        mViewBinding.bottomLayoutSet.tvTitleSet.setOnClickListener(this::onOsdSettingsClick);
        mViewBinding.bottomLayoutSet.tvAudioSet.setOnClickListener(this::onAudioSetClick);
        mViewBinding.bottomLayoutPtz.tvAddPrePoint.setOnClickListener(this::onAddPrePointClick);
        mViewBinding.bottomLayoutPtz.cbLensCover.setOnCheckedChangeListener(this::onKeepOutChecked);

        // Hold to zoom: press starts the move and release or cancel sends stopPtz. Offline, the
        // press does nothing and the release shows a toast. Returning true keeps the up event
        // coming to this view.
        mViewBinding.bottomLayoutPtz.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.bottomLayoutPtz.ivZoomIn.setPressed(true);
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), ZOOM_IN, 1);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mViewBinding.bottomLayoutPtz.ivZoomIn.setPressed(false);
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        else
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        break;
                }

                return true;
            }
        });
        mViewBinding.bottomLayoutPtz.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.bottomLayoutPtz.ivZoomOut.setPressed(true);
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), ZOOM_OUT, 1);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mViewBinding.bottomLayoutPtz.ivZoomOut.setPressed(false);
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        else
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        break;
                }

                return true;
            }
        });
        // Focus works like zoom but does not change the pressed state.
        mViewBinding.bottomLayoutPtz.ivFocusIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), FOCUS_IN, 1);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        else
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        break;
                }

                return true;
            }
        });
        mViewBinding.bottomLayoutPtz.ivFocusOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.ptzControlZoomAndFocus(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), FOCUS_OUT, 1);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (mCommonDevice.getStatus() == 1)
                            livePlayerViewModel.stopPtz(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()));
                        else
                            ToastUtil.showShort(getString(R.string.offline_tip));
                        break;
                }

                return true;
            }
        });
        mViewBinding.bottomLayoutSet.tvHumanDetect.setOnClickListener(this::onRegionInvadeClick);
        mViewBinding.bottomLayoutSet.tvDefence.setOnClickListener(this::onMonitoringModeClick);
        mViewBinding.bottomLayoutSet.tvHDirection.setOnClickListener(this::onHorizontalMirrorClick);
        mViewBinding.bottomLayoutSet.tvVDirection.setOnClickListener(this::onVerticalMirrorClick);
        mViewBinding.bottomLayoutSet.tvDeviceUpdate.setOnClickListener(this::onUpdateDeviceClick);
        mViewBinding.bottomLayoutPtz.tvPointConfig.setOnClickListener(this::onPointEditOpenClick);
        mViewBinding.bottomLayoutPtz.tvPointConfigFinish.setOnClickListener(this::onPointEditCloseClick);
        mViewBinding.bottomLayoutPtz.tvSetHomeIcon.setOnClickListener(this::onSetHomePointClick);
        mViewBinding.bottomLayoutPtz.tvDeleteHomeIcon.setOnClickListener(this::onDeleteHomePointClick);
        mViewBinding.bottomLayoutPtz.tvDeletePoint.setOnClickListener(this::onDeleteChoicePrePointClick);

        mViewBinding.bottomLayoutPtz.tvPointSweep.setOnClickListener(this::onSweepSwitchClick);
        mViewBinding.bottomLayoutPtz.tvPointAutoStart.setOnClickListener(this::onAutoStartClick);
        mViewBinding.bottomLayoutPtz.tvSweepFinish.setOnClickListener(this::onSweepSetCloseClick);
        mViewBinding.bottomLayoutPtz.tvSetOutLine.setOnClickListener(this::onSweepLeftOutlineClick);
        mViewBinding.bottomLayoutPtz.tvSweepNext.setOnClickListener(this::onSweepRightOutlineCloseClick);
        mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setOnClickListener(this::onSweepSetOpenClick);
        mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setOnClickListener(this::onSweepLeftOutlineSecondClick);
        mViewBinding.bottomLayoutPtz.tvSweepStart.setOnClickListener(this::onSweepRightOutlineSetClick);

        // All three tracking boxes share one radio-like rule; see onHumanTrackNormalChecked.
        mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setOnCheckedChangeListener(this::onHumanTrackNormalChecked);
        mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setOnCheckedChangeListener(this::onHumanTrackDongChecked);
        mViewBinding.bottomLayoutPtz.cbBallGenZong.setOnCheckedChangeListener(this::onHumanTrackGenZongChecked);

        mViewBinding.bottomLayoutPtz.directionView.setDirectionListener(this::onSendDirection);
        mViewBinding.bottomLayoutPtz.directionViewSweep.setDirectionListener(this::onSendDirection);
        mViewBinding.bottomLayoutPtz.tvInSpeed.setOnClickListener(this::onSweepUpClick);
        mViewBinding.bottomLayoutPtz.tvDeSpeed.setOnClickListener(this::onSweepDownClick);

        mViewBinding.bottomLayoutPtz.tvPointRename.setOnClickListener(this::onRenamePointClick);

        // prePointAdapter is created in initPrePointSetView, so this line needs initData to have
        // run first.
        prePointAdapter.setOnItemClick(this::onPrePointItemClick);

        mViewBinding.bottomLayoutPtz.tvResetPtz.setOnClickListener(this::onResetPtzClick);
        mViewBinding.bottomLayoutPtz.cbLowPower.setOnCheckedChangeListener(this::onLowPowerChecked);
    }



    @Override
    public int getViewLayoutId() {
        return R.layout.activity_live_player_gun_ball;
    }


    /**
     * In landscape, back returns to portrait instead of closing.
     */
    @Override
    public void onBackPressed() {
        if(isFullScreen){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      // 设置横竖屏
        }else{
            finish();
        }
    }


    /**
     * Rebuilds the layout for the new orientation. Landscape picks the narrower player as the drag
     * target using widths from before the new layout is measured; equal widths pick player 2.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            isFullScreen = false;
            StatusBarUtil.showSystemUI(this);       // 显示状态栏
            initPortLayoutView();

            canDragGunBallPlayerView = null;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            //横屏
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(this);       // 隐藏状态栏
            initLandLayoutView();

            canDragGunBallPlayerView = mViewBinding.gunBallPlayerView1.getWidth() < mViewBinding.gunBallPlayerView2.getWidth()? mViewBinding.gunBallPlayerView1: mViewBinding.gunBallPlayerView2;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isOnCreated = true;

    }


    /**
     * Stops and releases the intercom and both players, clears every handler so no delayed step
     * runs after destruction, then uninitialises the panel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.dTag(TAG, "onDestroy");

        liveIntercom.stop();
        liveIntercom.release();

        mViewBinding.gunBallPlayerView1.release();
        mViewBinding.gunBallPlayerView2.release();

        if (talkWaitHandler != null) talkWaitHandler.removeCallbacksAndMessages(null);
        if (showOpBarHandler != null) showOpBarHandler.removeCallbacksAndMessages(null);
        if (dialogHandler != null) dialogHandler.removeCallbacksAndMessages(null);
        if (vibHandler != null) vibHandler.removeCallbacksAndMessages(null);
        if (show3DHandler != null) show3DHandler.removeCallbacksAndMessages(null);
        if (g4FlowDelayHandler != null) g4FlowDelayHandler.removeCallbacksAndMessages(null);
        if (rotationHandler != null) rotationHandler.removeCallbacksAndMessages(null);

        if (panelDevice != null) {
            panelDevice.uninit();
        }
        if (adHandler != null) adHandler.removeCallbacksAndMessages(null);
    }


    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        if (event.getIotId().equals(mCommonDevice.getIotId())) {

            LogUtils.dTag("PresetList", "event data:" + event.getData());
            switch (event.getMsgType()) {
                case 999:
                    // 显示Ptz当前状态
                    showPtzStateView((int) event.getData());
                    break;
                case 998:
                    // 更新预置点列表
                    showPresetListState(event.getData());
                    break;
                case 997:
                    // 电量变换
                    int curPowerLevel = (int) event.getData();
                    mCommonDevice.setPowerLevel(curPowerLevel);
                    mViewBinding.gunBallPlayerView1.showPowerLevelValue(mCommonDevice);
                    break;
            }
        }
    }


    /**
     * The first resume is skipped because initData already queried properties. Later resumes
     * refresh them, for example after returning from a settings screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!isOnCreated) queryPropertiesData();

        isOnCreated = false;

        // 竖屏下，播放框显示16:9
        mPortPlayWidth = ScreenUtils.getScreenWidth(this);
        mPortPlayHeight = (int) (9 * mPortPlayWidth / 16.0f);

        rotationHandler.postDelayed(this::onRestoreUserOrientation, ALLOW_ROTATION_DELAY_MS);
    }


    /**
     * The base class receives a new empty Bundle, so nothing it writes reaches outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(new Bundle());
    }


    /**
     * Registers for events until onStop, starts both players and restarts speech if talk was open
     * when the screen stopped.
     */
    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);       // 接收其他页面消息

        mViewBinding.gunBallPlayerView1.start();
        mViewBinding.gunBallPlayerView2.start();

        if (isTalkState) startSpeech();

    }


    /**
     * Unregisters from events, stops the intercom when talking, finishes any recording and stops
     * both players.
     */
    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);

        if (isTalkState) liveIntercom.stop();
        if (isRecording) stopRecord();

        mViewBinding.gunBallPlayerView1.stop();
        mViewBinding.gunBallPlayerView2.stop();
    }


    /**
     * Observers are tied to this activity's lifecycle, so results stop arriving once it is
     * destroyed.
     */
    @Override
    public void registerViewModelObserver() {
        livePlayerViewModel.addPrePointState.observe(this, this::onPrePointAdded);
        livePlayerViewModel.callPrePointState.observe(this, this::onPrePointCalled);
        livePlayerViewModel.renamePrePointState.observe(this, this::onPrePointRenamed);
        livePlayerViewModel.deletePrePointState.observe(this, this::onPrePointDeleted);
        livePlayerViewModel.setHomePrePointState.observe(this, this::onPrePointSetHome);
        livePlayerViewModel.deleteHomePrePointState.observe(this, this::onPrePointDeleteHome);
        livePlayerViewModel.resetPtzState.observe(this, this::onPtzReset);
    }
}
