package com.bravavio.ac18pro.module.gun_ball_live;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.eventbus.MessageEvent;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.framework.common_lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallActivity  extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {

    public static final String TAG = GunBallActivity.class.getSimpleName();

    LivePlayerViewModel livePlayerViewModel;

    CommonDevice mCommonDevice;

    PanelDevice panelDevice;

    private LVLiveIntercom liveIntercom;

    int mPortPlayWidth;
    int mPortPlayHeight;

    private GunBallPlayerView canDragGunBallPlayerView;

    private boolean isFullScreen;           // 判断当前是否处于全屏状态

    private Handler showOpBarHandler = new Handler();
    private Handler vibHandler = new Handler();
    private Handler show3DHandler;
    private Handler rotationHandler;
    Handler dialogHandler;
    Handler talkWaitHandler;

    boolean isRecording;
    private boolean isTalkState;

    /**
     * This handler is bound to the main looper explicitly. The others use the looper of the thread
     * that builds the activity.
     */
    final Handler g4FlowDelayHandler = new Handler(Looper.getMainLooper());


    @Override
    public int getViewLayoutId() {
        return R.layout.activity_live_player_gun_ball;
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only rotates to portrait. onConfigurationChanged then clears
        // isFullScreen, so a second back finishes the activity.
        if(isFullScreen){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      // 设置横竖屏
        }else{
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            isFullScreen = false;
            StatusBarUtil.showSystemUI(this);       // 显示状态栏
            initPortLayoutView();

            // Only landscape keeps a draggable view, so portrait drops the reference.
            canDragGunBallPlayerView = null;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            //横屏
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(this);       // 隐藏状态栏
            initLandLayoutView();

            // In landscape the narrower of the two player views becomes the draggable one; when
            // the widths are equal, gunBallPlayerView2 is picked.
            canDragGunBallPlayerView = mViewBinding.gunBallPlayerView1.getWidth() < mViewBinding.gunBallPlayerView2.getWidth()? mViewBinding.gunBallPlayerView1: mViewBinding.gunBallPlayerView2;
        }
    }

    private Handler adHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isOnCreated = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.dTag(TAG, "onDestroy");

        // The intercom is stopped before it is released, and it must be non-null by the time the
        // activity is destroyed.
        liveIntercom.stop();
        liveIntercom.release();

        mViewBinding.gunBallPlayerView1.release();
        mViewBinding.gunBallPlayerView2.release();

        // This drops delayed posts, such as the 500 ms dialog dismissals, so they never run after
        // destroy.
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

        // Events for other devices are ignored. equals is called on the event's id, so it must not
        // be null, and mCommonDevice must already be set.
        if (event.getIotId().equals(mCommonDevice.getIotId())) {

            LogUtils.dTag("PresetList", "event data:" + event.getData());
            switch (event.getMsgType()) {
                // Types 999 and 997 cast the payload to int, so it must be an Integer. Any other
                // type is ignored.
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
                    // The power level is shown only on the first player view.
                    mViewBinding.gunBallPlayerView1.showPowerLevelValue(mCommonDevice);
                    break;
            }
        }
    }

    private boolean isOnCreated = true;

    @Override
    public void onResume() {
        super.onResume();

        // The first resume after onCreate skips the query and later resumes refresh the
        // properties. The flag is cleared right after, so only that first resume skips.
        if (!isOnCreated) queryPropertiesData();

        isOnCreated = false;

        // 竖屏下，播放框显示16:9
        mPortPlayWidth = (int) ScreenUtils.getScreenWidth(this);
        // Keeps a 16:9 box, for example a width of 1080 gives 1080 * 9 / 16 = 607.5, which the
        // cast truncates to 607.
        mPortPlayHeight = (int) (9 * mPortPlayWidth / 16.0f);

        rotationHandler.postDelayed(() -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE), 500);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Super receives a fresh Bundle, so whatever the framework saves there never reaches
        // outState.
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration here is paired with unregister in onStop. EventBus throws if the same
        // subscriber registers twice, so keep the pair symmetric.
        EventBus.getDefault().register(this);       // 接收其他页面消息

        mViewBinding.gunBallPlayerView1.start();
        mViewBinding.gunBallPlayerView2.start();

        // isTalkState survives onStop, so talk that was stopped in the background resumes when the
        // activity comes back.
        if (isTalkState) startSpeech();

    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);

        if (isTalkState) liveIntercom.stop();
        // Recording is stopped in the background and is not restarted in onStart.
        if (isRecording) stopRecord();

        mViewBinding.gunBallPlayerView1.stop();
        mViewBinding.gunBallPlayerView2.stop();
    }

    @Override
    public void registerViewModelObserver() {
        livePlayerViewModel.addPrePointState.observe(this, statusCode -> {
            // Every result shows the loading dialog and hides it 500 ms later, so dialogHandler
            // must be set before any result arrives.
            showLoadingDialog();
            // Status 200 counts as success, and only on success are the properties queried again
            // to refresh the preset list.
            if (statusCode == 200) {
                ToastUtils.showShort("添加预置点成功");
                queryPropertiesData();
            } else {
                ToastUtils.showShort("添加预置点失败");
            }

            dialogHandler.postDelayed(() -> {
                dismissLoadingDialog();
            }, 500);
        });

        // Calling a preset shows no toast for either outcome.
        livePlayerViewModel.callPrePointState.observe(this, statusCode -> {
            showLoadingDialog();
            dialogHandler.postDelayed(() -> {
                dismissLoadingDialog();
            }, 500);
        });

        livePlayerViewModel.renamePrePointState.observe(this, statusCode -> {
            showLoadingDialog();
            if (statusCode == 200) {
                ToastUtils.showShort("重命名预置点成功");
                queryPropertiesData();
            } else {
                ToastUtils.showShort("重命名预置点失败");
            }

            dialogHandler.postDelayed(() -> {
                dismissLoadingDialog();
            }, 500);
        });

        livePlayerViewModel.deletePrePointState.observe(this, statusCode -> {
            showLoadingDialog();
            if (statusCode == 200) {
                ToastUtils.showShort("删除预置点成功");
                queryPropertiesData();
            } else {
                ToastUtils.showShort("删除预置点失败");
            }
            dialogHandler.postDelayed(() -> {
                dismissLoadingDialog();
            }, 500);
        });

        livePlayerViewModel.setHomePrePointState.observe(this, statusCode -> {
            showLoadingDialog();
            if (statusCode == 200) {
                ToastUtils.showShort("设置Home位置成功");
                queryPropertiesData();
            } else {
                ToastUtils.showShort("设置Home位置失败");
            }
            dialogHandler.postDelayed(() -> {
                dismissLoadingDialog();
            }, 500);
        });

        livePlayerViewModel.deleteHomePrePointState.observe(this, statusCode -> {
            showLoadingDialog();
            if (statusCode == 200) {
                ToastUtils.showShort("删除Home位置成功");
                queryPropertiesData();
            } else {
                ToastUtils.showShort("删除Home位置失败");
            }

            dialogHandler.postDelayed(() -> {
                dismissLoadingDialog();
            }, 500);
        });

        // Unlike the preset results, a reset does not query the properties again.
        livePlayerViewModel.resetPtzState.observe(this, statusCode -> {
            showLoadingDialog();
            if (statusCode == 200) {
                ToastUtils.showShort("复位成功");
            } else {
                ToastUtils.showShort("复位失败");
            }

            dialogHandler.postDelayed(() -> {
                dismissLoadingDialog();
            }, 500);
        });
    }

    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP,           // 云台操作
        PRE_POINT_SET       // 预置点设置
    }

    public enum SET_VIEW_TYPE {
        HOME,       // 当前位置：回到Home
        SPEECH,     // 语音识别
        CLOUD,      // 云台:摇杆，预置点状态
        SET         // 设置：电量，预置点设置
    }
}
