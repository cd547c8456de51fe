package com.bravavio.ac18pro.module.live_player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.eventbus.MessageEvent;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.util.LogUtils;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：直播调用示例
 */
public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {
    private static final String TAG;
    CommonDevice mCurrentDevice;
    private boolean isTalkState = false;
    private LVLiveIntercom liveIntercom;
    private boolean isFullScreen = false;
    private Handler hideActionBarHandler = new Handler();
    private boolean isOnStart = false;
    /**
     * A set, so a player added more than once is released only once in onDestroy.
     */
    private HashSet<LVLivePlayer> playerSet = new HashSet<>();
    private boolean isRecording;
    private Handler g4FlowDelayHandler = new Handler();
    Handler talkWaitHandler = new Handler();
    Handler dialogHandler = new Handler();
    LivePlayerView mPlayer;

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_live_player_full_screen;
    }

    @Override
    public void initToolbar() {
        // Without a device the screen closes at once, since the title and event filtering below
        // read mCurrentDevice.
        if (mCurrentDevice == null) {
            finish();
            return;
        }
        mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName());
    }

    @Override
    public void onBackPressed() {
        // In full screen, Back rotates to portrait instead of closing; onConfigurationChanged then
        // clears isFullScreen and restores the portrait layout.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(this, newConfig);

        // The orientation is read from the current resources, not newConfig. Any orientation other
        // than portrait or landscape leaves isFullScreen and the layout unchanged.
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
        super.onDestroy();
        LogUtils.dTag(TAG, "onDestroy");
        liveIntercom.stop();
        liveIntercom.release();
        // A release failure is caught and logged, so the set is still cleared and the handler
        // cleanup below still runs.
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
        // Removing every pending callback keeps delayed tasks from running against a destroyed
        // activity.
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
        // Only events for the device shown here are handled. event.getIotId() must not be null
        // because equals is called on it.
        if (event.getIotId().equals(mCurrentDevice.getIotId())) {
            LogUtils.dTag("PresetList", "event data:" + event.getData());
            switch (event.getMsgType()) {
                case 999://云台状态
                    // For types 999, 996 and 997 the data must be an Integer, or the cast throws.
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
                    // The level is stored on the device first, because the player view reads it
                    // from the device.
                    int batteryPower=(int)event.getData();
                    mCurrentDevice.setPowerLevel(batteryPower);
                    mPlayer.showPowerLevelValue(mCurrentDevice);
                    break;

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Properties are queried again on every resume, including a return from the background.
        queryPropertiesData();
    }

    private static void lambdaInitPanelDevice(boolean isSet, Object cloudItem) {
    }

    @Override
    public void onStart() {
        super.onStart();
        isOnStart = true;
        // Events are delivered only between onStart and onStop, on the main thread, so handlers
        // may touch views directly.
        EventBus.getDefault().register(this);
        // isTalkState survives onStop, so an intercom stopped in the background restarts when the
        // screen is visible again.
        if (isTalkState) {
            startSpeech();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        isOnStart = false;
        EventBus.getDefault().unregister(this);
        if (isTalkState) {
            liveIntercom.stop();
        }
        // Recording is stopped before the player, which feeds the recording.
        if (isRecording) {
            stopRecord();
        }
        stopPlayer();
    }

    public enum SET_VIEW_TYPE {
        SPEECH, CLOUD, SET
    }

    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP, PRE_POINT_SET, ADVANCE
    }

    /**
     * 设置接口回调
     */
    @Override
    public void registerViewModelObserver() {
        ((LivePlayerViewModel) mViewModel).addPrePointState.observe(this, aBoolean -> {
            // Each operation result maps to a success or failure toast. The observers follow this
            // activity's lifecycle.
            if (aBoolean) {
                this.toastMessage(getString(R.string.ptz_preset_add) + getString(R.string.ptz_success));
            } else {
                this.toastMessage(getString(R.string.ptz_preset_add) + getString(R.string.ptz_fail));
            }
        });
        ((LivePlayerViewModel) mViewModel).callPrePointState.observe(this, aBoolean -> {
            if (aBoolean) {
                this.toastMessage(getString(R.string.ptz_preset_named) + getString(R.string.ptz_success));
            } else {
                this.toastMessage(getString(R.string.ptz_preset_named) + getString(R.string.ptz_fail));
            }
        });
        ((LivePlayerViewModel) mViewModel).renamePrePointState.observe(this, aBoolean -> {
            if (aBoolean) {
                this.toastMessage(getString(R.string.ptz_preset_is_rename) + getString(R.string.ptz_success));
            } else {
                this.toastMessage(getString(R.string.ptz_preset_is_rename) + getString(R.string.ptz_fail));
            }
        });
        ((LivePlayerViewModel) mViewModel).deletePrePointState.observe(this, aBoolean -> {
            if (aBoolean) {
                this.toastMessage(getString(R.string.ptz_preset_delete) + getString(R.string.ptz_success));
            } else {
                this.toastMessage(getString(R.string.ptz_preset_delete) + getString(R.string.ptz_fail));
            }
        });
        ((LivePlayerViewModel) mViewModel).setHomePrePointState.observe(this, aBoolean -> {
            if (aBoolean) {
                this.toastMessage(getString(R.string.ptz_return_home_is_set) + getString(R.string.ptz_success));
            } else {
                this.toastMessage(getString(R.string.ptz_return_home_is_set) + getString(R.string.ptz_fail));
            }
        });
        ((LivePlayerViewModel) mViewModel).deleteHomePrePointState.observe(this, aBoolean -> {
            if (aBoolean) {
                this.toastMessage(getString(R.string.ptz_return_home_is_delete) + getString(R.string.ptz_success));
            } else {
                this.toastMessage(getString(R.string.ptz_return_home_is_delete) + getString(R.string.ptz_fail));
            }
        });
        ((LivePlayerViewModel) mViewModel).resetPtzState.observe(this, aBoolean -> {
            if (aBoolean) {
                this.toastMessage(getString(R.string.ptz_reset) + getString(R.string.ptz_success));
            } else {
                this.toastMessage(getString(R.string.ptz_reset) + getString(R.string.ptz_fail));
            }
        });
    }

}
