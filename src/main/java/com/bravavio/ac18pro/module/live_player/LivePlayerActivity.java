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

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {

    private static final String TAG = LivePlayerActivity.class.getSimpleName();
    public static String FUNCTION_PTZ_CONTROL = "ptz_control";

    public static String FUNCTION_PTZ_ALL_CTRL = "ptz_all_ctrl";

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

    private boolean isShowOperationActionBar2 = false;

    private Handler hideActionBarHandler = new Handler();


    private VpPlayer4Adapter vpPlayer4Adapter;
    private VpPlayer1Adapter vpPlayer1Adapter;

    private static final String TAG_G4 = "onlinetime";

    private ArrayList<CommonDevice> mDevices;

    int cloudSpeedValue;

    CommonDevice mCurrentDevice;
    LivePlayerView mPlayer;

    // 当前设备/通道的索引
    private int mIndex;
    private int mPtzStatus;

    private int voice_type = 0;

    /**
     * 远程设置 type
     */
    public enum SET_VIEW_TYPE {
        SPEECH,//发声
        CLOUD,//云台
        SET,//其他设置
    }

    /**
     * Read by the intercom error handler to redraw the last panel; null means there is none to
     * redraw.
     */
    private SET_VIEW_TYPE lastType;

    private boolean isOnStart = false;

    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();

    /**
     * Players started from the pager. A set holds each one once, however often its page is
     * reselected.
     */
    private HashSet<LVLivePlayer> playerSet = new HashSet<>();

    /**
     * Each mode keeps its own last page, so a stop only looks for views of the same layout
     * (livePlayerViewMode1 versus livePlayerView0 to 3). Both start at 0.
     */
    private int screenOneModeLastPosition;// 单屏
    private int screenFourModeLastPosition;// 四分屏
    private Handler g4FlowDelayHandler = new Handler();


    private PrePointSetAdapter prePointAdapter;
    private PopupWindow popupWindow;


    private ArrayList<PrePointBean> selectDeletePrePoints;

    private NetSDK_PersonDetectAlarm pdAlarm;

    private int liveTalkPhoneImgLevel = 0;

    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();


    Dialog mNewDialog;

    private MonitorViewModel monitorViewModel;
    PanelDevice panelDevice;

    private boolean isVerticalDirection;
    private boolean isHorizontalDirection;

    private boolean isFullTalk;
    private boolean isRecording;
    private String recordVideoPath;

    Handler talkWaitHandler = new Handler();

    /**
     * Keeps the player pages in step with the ViewPager. It stops the page being left, starts the
     * one selected, and moves mIndex and mCurrentDevice to match.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The work is posted to the pager rather than done inline, so it runs on a later pass
            // of the main thread's queue; getCurrentItem() is read at that time, not taken from
            // position.
            mViewBinding.vpPlayerList.post(() -> {
                int currentItem = mViewBinding.vpPlayerList.getCurrentItem();

                if (isSplit) {
                    LogUtils.dTag("split", "onPageSelected 四分屏-position[" + position + "],mIndex:" + mIndex);
                    // In split mode page p holds device indices 4p to 4p+3. mIndex is kept when it
                    // already falls on the new page and otherwise moves to the page's first slot:
                    // at position 2, mIndex 9 stays 9, while mIndex 5 becomes 8.
                    if (mIndex < 4 * position || mIndex >= 4 * position + 4) {
                        mIndex = 4 * position;
                    }
                    // Only a real page change stops the old players, so reselecting the same
                    // position leaves them running. The lookup returns null when the old page's
                    // view is no longer attached, hence the check.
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

                    // Players are started only while isOnStart is true; otherwise the page is
                    // found but left idle.
                    if (isOnStart) {
                        livePlayerView0.start();
                        livePlayerView1.start();
                        livePlayerView2.start();
                        livePlayerView3.start();
                        // playerSet is a HashSet, so adding a player that is already tracked has
                        // no effect.
                        playerSet.add(livePlayerView0.getPlayer());
                        playerSet.add(livePlayerView1.getPlayer());
                        playerSet.add(livePlayerView2.getPlayer());
                        playerSet.add(livePlayerView3.getPlayer());
                    }
                    screenFourModeLastPosition = position;
                } else {
                    LogUtils.dTag("split", "onPageSelected 单屏-position[" + position + "],mIndex:" + mIndex);
                    // In single mode one page shows one device, so the page position is the device
                    // index.
                    mIndex = position;
                    if (screenOneModeLastPosition != position) {
                        View v = mViewBinding.vpPlayerList.findViewWithTag(screenOneModeLastPosition);
                        if (v != null) {
                            LivePlayerView livePlayerView = v.findViewById(R.id.livePlayerViewMode1);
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

                // mIndex must be a valid index into mDevices here, or get() throws
                // IndexOutOfBoundsException.
                mCurrentDevice = mDevices.get(mIndex);
                initCurrentSelectView();
                initCurrentSelectPlayer();
                // Re-enabled only after the new page and the current device are settled.
                mViewBinding.llDivideScreen.setEnabled(true);
            });
        }
    };

    /**
     * Bound to the main looper explicitly. The other Handler fields use the no-argument
     * constructor, which binds to the looper of the thread that builds the activity.
     */
    private Handler firewareCheckHandler = new Handler(Looper.getMainLooper());

    private MessageDialog firewareUpdateDialog;

    /**
     * The tick callback refers to keepTimeUtil itself and writes into mViewBinding, so the timer
     * must not tick before both are set.
     */
    private final TimerUtil keepTimeUtil = new TimerUtil(() -> {
        mViewBinding.tvTalkTimes.setText(this.keepTimeUtil.getFormatTime());
    });

    private LightConfigResponse lightConfigResponse;

    private LVLiveIntercom liveIntercom;

    Handler dialogHandler = new Handler();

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

            // The talk button is enabled only once the channel is ready; onError disables it
            // again.
            mViewBinding.btnLiveTalk.setEnabled(true);
            // If the user is still holding the button when the channel opens, talking begins at
            // once.
            if (isTalkBtnDown) {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_talking));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking));
                // The elapsed-talk timer starts only when liveTalkPhoneImgLevel is 1. At any other
                // level the talking text is shown without counting.
                if (liveTalkPhoneImgLevel == 1) {
                    keepTimeUtil.start();
                }
            } else {
                // The button was released before the channel was ready, so the prompt goes back to
                // press-to-talk.
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_press_to_talk));
            }

        }

        @Override
        public void onError(LVLiveIntercomError lvLiveIntercomError) {
            // The text depends on whether the button is still held. A released button gets the
            // plain press-to-talk prompt, and a held one gets a failure message.
            if (!isTalkBtnDown) {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.press_and_talk));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.press_and_talk));
            } else {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_talking_failed));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking_failed));
            }

            // This one code and sub-code pair gets a neutral tip; every other error gets the
            // retry-later warning.
            if (lvLiveIntercomError.getCode() == 2 && lvLiveIntercomError.getSubCode() == 9543) {
                ToastTools.showTips(LivePlayerActivity.this, getString(R.string.open_talking_failed), Toast.LENGTH_SHORT);
            } else {
                ToastTools.showWarningTips(LivePlayerActivity.this, getString(R.string.open_talk_failed_retry_later), Toast.LENGTH_SHORT);
            }
            LogUtils.dTag("talk", lvLiveIntercomError.getLocalizedMessage() + ":" + lvLiveIntercomError.getCode() + "]" + lvLiveIntercomError.getSubCode() + ":" + lvLiveIntercomError.getMessage());

            // After a failure the button stays disabled until the next onTalkReady.
            mViewBinding.btnLiveTalk.setEnabled(false);
            // Redraws the last remote-setting panel if there is one; a null lastType skips this.
            if (lastType != null) showSetView(lastType);
        }
    };


    /**
     * Each static forwarder passes its arguments unchanged to one handler on the given activity. A
     * null activity throws NullPointerException before the handler runs.
     */
    public static void $r8$lambda$1D4HNiG_FfuPiIOcIVZQBwNe6ZE(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$31(view);
    }

    public static void $r8$lambda$27cYqVS_BNyGhbOnu2ZDR4oRii4(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$78(view);
    }

    public static void $r8$lambda$2F2WCDUsfYndx8rEn39S_ZmZltQ(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$93(view);
    }

    public static void $r8$lambda$2UhWv18qGozEW0Du2zxwv61TmCk(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$35(view);
    }

    /**
     * The handler's boolean result is returned unchanged.
     */
    public static boolean $r8$lambda$31mFPct7aNzKBQ2zE8Vq4_xDW_c(LivePlayerActivity activity, BaseDialog baseDialog, View view, String str) {
        return activity._lambda$initListener$95(baseDialog, view, str);
    }

    public static void $r8$lambda$3h59RWudX9Q7c_fkue5NbOBztPk(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$79(view);
    }

    public static void $r8$lambda$3lZFNjHTZlBhA6Q5HXsIxpUIHC4(LivePlayerActivity activity, ArrayAdapter arrayAdapter, View view) {
        activity._lambda$initSpinnerEditText$128(arrayAdapter, view);
    }

    public static void $r8$lambda$4yhxLtQknxG49v5RVn3Pe37BwEw(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$43(view);
    }

    public static void $r8$lambda$5l_myCpwxoZuP2sYktCv3X4OE3E(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$58(view);
    }

    public static void $r8$lambda$67S_Ao_vk51nDWO7JaAzP3P9U8s(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$82(view);
    }

    public static void $r8$lambda$6q_fxljoXfav1N3JOkbY3uKyspU(LivePlayerActivity activity, CompoundButton compoundButton, boolean isChecked) {
        activity._lambda$initListener$63(compoundButton, isChecked);
    }

    public static void $r8$lambda$8vVSxdAtHAQgPFQ0_qVj14cXx3k(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$86(view);
    }

    public static void $r8$lambda$9jFpH4xIHNJ2C_cfzfzbyjHiwjw(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$77(view);
    }

    public static void $r8$lambda$AjxGVQ2Ffw_RJpaH962kTKT7Mh8(LivePlayerActivity activity, CommonDevice commonDevice, View view) {
        activity._lambda$handleG4ChargeByH5$18(commonDevice, view);
    }

    public static void $r8$lambda$CFvGr_VTAICwt6Mc5N6wg0pD5PA(LivePlayerActivity activity, Boolean bool) {
        activity._lambda$registerViewModelObserver$6(bool);
    }

    public static void $r8$lambda$CNR5ft8P98rRo5t4pYBxlSn_4_c(LivePlayerActivity activity, int mode, boolean success, Object result) {
        activity._lambda$setMonitoringMode$116(mode, success, result);
    }

    public static void $r8$lambda$CTyi2x0h8RkOE5AM7liYmZbz81Q(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$29(view);
    }

    /**
     * Takes no activity and forwards to a static handler.
     */
    public static void $r8$lambda$C_vGEoI3YFEHjyyf_Kfubpnp2aQ(boolean success, Object result) {
        _lambda$initPanelDevice$124(success, result);
    }

    public static void $r8$lambda$DHi8pXdmrXKNQ_v35_SNqsEgsLU(LivePlayerActivity activity, DialogInterface dialogInterface, int which) {
        activity._lambda$sendAlarmWarning$121(dialogInterface, which);
    }

    public static void $r8$lambda$DuLlU9j7GcnRuzyTpG5C0gyrpoo(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$85(view);
    }

    public static void $r8$lambda$DxNP_mt6vFWojc5xlIT9eM30kwk(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$96(view);
    }

    public static void $r8$lambda$EheBu49yno6elchh4QCYsrWO334(LivePlayerActivity activity, CompoundButton compoundButton, boolean isChecked) {
        activity._lambda$initListener$83(compoundButton, isChecked);
    }

    public static void $r8$lambda$EvLXPYbp_XBbLQ7xfYnhPNif7I0(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$73(view);
    }

    public static void $r8$lambda$FFqaf4XwZQh85Qp4CpTGMeJuGVU(LivePlayerActivity activity) {
        activity._lambda$initCurrentSelectPlayer$8();
    }

    public static void $r8$lambda$FIC5OzUC4khqPHmcCb8RGg1way4(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$59(view);
    }

    public static void $r8$lambda$FRR5fZOLGXrOPxNEe6zk_IOXqkY(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$54(view);
    }

    public static void $r8$lambda$FVNnENGjDS6qD6lEvdxpHK_zuI4(LivePlayerActivity activity, boolean success, Object result) {
        activity._lambda$initCurrentSelectView$11(success, result);
    }

    public static void $r8$lambda$GNgsKedwvvPgVT2Cc31ulFm79nw(LivePlayerActivity activity, Boolean bool) {
        activity._lambda$registerViewModelObserver$1(bool);
    }

    public static void $r8$lambda$Hnvx_LTsyRVfevcH6QSXi78uDFQ(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$37(view);
    }

    public static void $r8$lambda$IVdnPtviPHIAWBhvEHDAz1wA4tU(LivePlayerActivity activity, int first, int second) {
        activity._lambda$initListener$51(first, second);
    }

    public static void $r8$lambda$IoLhF4ysuYZXsl3xPs98Mm4gIPY(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$57(view);
    }

    public static void $r8$lambda$JNAWcTfLK0YDAxHP_zVQlSIbpMs(LivePlayerActivity activity, CommonDevice commonDevice, View view) {
        activity._lambda$handleG4ChargeByWx$19(commonDevice, view);
    }

    public static void $r8$lambda$KVZlIhTBKH3rThfuyiNZji4LuuQ(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$90(view);
    }

    public static void $r8$lambda$Ki0Egs1Q4LELtcDKE_hspASoSWY(LivePlayerActivity activity, CommonDevice commonDevice, boolean success, Object result) {
        activity._lambda$checkFirewareUpdate$9(commonDevice, success, result);
    }

    public static void $r8$lambda$KjQKhOQV8Ag5WPXc4izIiucCjas(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$32(view);
    }

    public static void $r8$lambda$L5XiLC0AwAsZLzghKYrGqKzjaF8(LivePlayerActivity activity, int index, float value) {
        activity._lambda$initListener$49(index, value);
    }

    public static void $r8$lambda$L7Z4t21YKmVvEEtgrqvNdJUzT50(LivePlayerActivity activity, boolean open, boolean success, Object result) {
        activity._lambda$openSweep$109(open, success, result);
    }

    public static void $r8$lambda$MAQ3XJfwSTuEadDE9CBXhW5Vz24(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$53(view);
    }

    public static void $r8$lambda$MgBxbGVnJNiz9MVJGVvJurSt_xw(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$41(view);
    }

    public static void $r8$lambda$MifD494co_5OBQpegy43nWAn0Xo(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$75(view);
    }

    public static boolean $r8$lambda$MnkBsvS5iZkbCTBAssx_Z5dI8fQ(LivePlayerActivity activity, PrePointBean prePointBean, BaseDialog baseDialog, View view, String str) {
        return activity._lambda$renamePrePointName$112(prePointBean, baseDialog, view, str);
    }

    public static boolean $r8$lambda$ND15P_5ioDaSSNGgY6HSQhCuBtM(LivePlayerActivity activity, CommonDevice commonDevice, BaseDialog baseDialog, View view) {
        return activity._lambda$showActiveDialog$24(commonDevice, baseDialog, view);
    }

    public static void $r8$lambda$NYofAq6bgEvzA2AmL_3YBU_FvG0(LivePlayerActivity activity, boolean success, Object result) {
        activity._lambda$initListener$94(success, result);
    }

    public static void $r8$lambda$O91KsyEtqoYnRiDY1Af9AIFSyOI(LivePlayerActivity activity, boolean success, Object result) {
        activity._lambda$initListener$91(success, result);
    }

    public static void $r8$lambda$OAqTrLyQZZfN2kIPpVCXGoziktM(LivePlayerActivity activity, View view) {
        activity._lambda$initListener$70(view);
    }

    /**
     * Takes no activity; the static handler's boolean result is returned unchanged.
     */
    public static boolean $r8$lambda$OliBZOkv3U2mP6ZbQtEY5zp7uvE(BaseDialog baseDialog, View view) {
        return _lambda$showFirewareUpdateDialog$10(baseDialog, view);
    }

    public static void $r8$lambda$PBjqlgwq17oPY6g0qPT_ketFQAk(LivePlayerActivity activity, int mode, boolean success, Object result) {
        activity._lambda$keepOut$117(mode, success, result);
    }
}
