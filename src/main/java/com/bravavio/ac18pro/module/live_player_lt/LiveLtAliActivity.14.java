package com.bravavio.ac18pro.module.live_player_lt;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.eventbus.MessageEvent;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.live_player_lt.adapter.DevicePagerAdapter;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live player screen that pages through devices, with talk, recording and full screen in
 * landscape.
 */
public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {

    public static final String TAG;

    private Handler adHandler;

    private CommonDevice mCurrentDevice;

    Handler dialogHandler;

    // 对讲等待创建超时定时器
    Handler talkWaitHandler = new Handler();


    private DevicePagerAdapter devicePagerAdapter;

    // 是否正在录制
    private boolean isRecording;

    // 可视对讲实例
    private LVLiveIntercom liveIntercom;
    // 是否正在对讲
    private boolean isTalkState = false;

    private boolean isFullScreen = false;
    private Handler hideActionBarHandler = new Handler();

    private boolean isOnStop = false;
    IPlayerView mPlayer;

    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP, PRE_POINT_SET, ADVANCE
    }

    public enum SET_VIEW_TYPE {
        SPEECH, CLOUD, SET
    }

    Handler g4FlowDelayHandler = new Handler();

    private final Handler firewareUpdateDelayHandler = new Handler(Looper.getMainLooper());


    @Override
    public void initToolbar() {

        // Without a current device the activity closes instead of showing a title.
        if (mCurrentDevice == null) {


            finish();

        } else {


            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName());
        }
    }



    @Override
    public void onBackPressed() {
        // In full screen, back only rotates to portrait; onConfigurationChanged then clears
        // isFullScreen, and only a second back finishes.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {

            finish();

        }
    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is the single source of isFullScreen; each branch also resizes the video for
        // the new layout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            StatusBarUtil.showSystemUI(this);
            initPortLayoutView();
            handleOnVideoOnSizeChange();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(this);
            initLandLayoutView();
            handleOnVideoOnSizeChange();
        }
    }


    private boolean isOnCreated = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOnCreated = true;
    }


    private EyeProtectDialog dialog;

    private Handler rotationHandler;




    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.dTag(TAG, "onDestroy");
        // The intercom is stopped before it is released.
        if (liveIntercom != null) {
            liveIntercom.stop();
            liveIntercom.release();
        }
        if (isTalkState) {
            stopPhoneKeepTime();
        }
        // Pending delayed tasks are dropped so none run after the activity is destroyed.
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
        if (firewareUpdateDelayHandler != null) {
            firewareUpdateDelayHandler.removeCallbacksAndMessages(null);
        }


        // The visible page gets its own teardown before the shared player is released.
        int position = mViewBinding.vpPlayerList.getCurrentItem();
        RecyclerView.ViewHolder currentHolder = findViewHolderAtPosition(position);
        if (currentHolder != null) {
            devicePagerAdapter.handlePageDestroy(currentHolder, position);
        }
        if (mPlayer != null) {
            mPlayer.release();
        }

        if (dialog != null && dialog.isShowing()) {
            // Any exception from dismiss is swallowed so the rest of the teardown still runs.
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
            dialog = null;
        }

        if (rotationHandler != null) {
            rotationHandler.removeCallbacksAndMessages(null);
        }
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Events for any device other than the one shown are ignored. For codes 997, 999 and 996
        // the data is cast to int, so it must hold an Integer.
        if (event.getIotId().equals(mCurrentDevice.getIotId())) {
            LogUtils.dTag("PresetList", "event data:" + event.getData());

            switch (event.getMsgType()) {
                case 997:
                    int value = (int) event.getData();
                    mCurrentDevice.setPowerLevel(value);
                    String name = mCurrentDevice.getNickName();
                    String id = mCurrentDevice.getIotId();


                    mPlayer.showPowerLevelValue();

                    break;
                case 999:
                    showPtzStateView((int) event.getData());

                    break;

                case 998:

                    showPresetListState(mCurrentDevice, event.getData());

                    break;



                case 996:
                    showHumanTrackView((int) event.getData());
                    break;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreate skips the property query, because isOnCreated is still
        // true from creation; every later resume, after the activity comes back from the
        // background, queries the properties again.
        if (!isOnCreated){
            queryPropertiesData();
        }
        isOnCreated = false;
        rotationHandler.postDelayed(() -> {
        }, 500);


    }

    /**
     * Saves an empty bundle instead of the activity state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(new Bundle());
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStop stopped the player, so coming back from a stop re-enters the current page to
        // start playback again. A first start after creation skips this.
        if (isOnStop) {
            setCurrentPage(mViewBinding.vpPlayerList.getCurrentItem());
            isOnStop = false;
        }
        // Registered here and unregistered in onStop, so device events arrive only while the
        // activity is visible and the pair never registers twice.
        EventBus.getDefault().register(this);
        // Talk that was active before the stop is restarted when the activity becomes visible
        // again.
        if (isTalkState) {
            startSpeech();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        isOnStop = true;


        EventBus.getDefault().unregister(this);
        if (mCurrentDevice.isNVR()) {
            if (mCurrentDevice.isSettingsSupport()) {
                showSetView(SET_VIEW_TYPE.SET);
            }

        } else {

            if (mCurrentDevice.isPtzSupport()) {
                showSetView(SET_VIEW_TYPE.CLOUD);
            }

        }
        // A running recording is ended whenever the activity leaves the screen.
        if (isRecording) {
            stopRecord();
        }


        if (mPlayer != null) {
            AbilityConfig.isSupport(mCurrentDevice, "connpre");
            mPlayer.stop();
        }

    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_live_player_lt;
    }

    @Override
    public void registerViewModelObserver() {
        mViewModel.currentPlayMode.observe(this, mode -> {
        });

        mViewModel.focusDeviceIndexLiveData.observe(this, deviceIndex -> {

        });

    }


}
