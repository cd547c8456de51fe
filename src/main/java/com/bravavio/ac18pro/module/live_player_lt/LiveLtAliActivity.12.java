package com.bravavio.ac18pro.module.live_player_lt;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.IntentDataHolder;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetViewModel;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player_lt.bean.PlayMode;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.util.protocol.panel_device.HelperCallback;
import com.bravavio.ac18pro.util.protocol.panel_device.bean.AsyncResItemResponse;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.blankj.utilcode.util.LogUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.v3.WaitDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Live view for one device out of a list. The list comes through IntentDataHolder and the position
 * through an intent extra, both set by startActivity.
 */
public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {
    public static final String TAG;
    IPlayerView mPlayer;
    private CommonDevice mCurrentDevice;
    private MonitorViewModel monitorViewModel;
    private DeviceInfoSetViewModel deviceInfoSetViewModel;

    Handler talkWaitHandler = new Handler();
    private ArrayList<CommonDevice> mDevices;
    private int mIndex;
    private Handler hideActionBarHandler = new Handler();
    private final TimerUtil keepTimeUtil;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private boolean mIgnoreChange = false;
    int mPtzStatus;
    private LVLiveIntercom liveIntercom;
    private boolean isRecording;//是否正在录像
    private String recordVideoPath;
    private boolean hasDirection;


    private int cloudSpeedValue;

    private CwPanelDeviceHelper deviceHelper;


    private void showTalkPhoneState() {
        boolean isTalkPhone = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        if (isTalkPhone) {
            mViewBinding.ivTalkSwitchButton.setImageLevel(1);
            mViewBinding.tvTalkSwitchButton.setText(R.string.static_switch_pressed_talk);
            mViewBinding.tvLiveTalkTips.setVisibility(View.INVISIBLE);
            mViewBinding.btnLiveTalk.setVisibility(View.GONE);
            mViewBinding.btnLiveTalkPhone.setVisibility(View.VISIBLE);
            mViewBinding.ivSpeech.setImageResource(R.mipmap.ic_talking_on_phone);
            mViewBinding.tvSpeech.setText(R.string.static_on_the_phone);
            mViewBinding.tvLiveTalkPhone.setVisibility(View.VISIBLE);

        } else {
            // Leaving the phone-call state clears the call timer, so a later call starts counting
            // from zero.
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
        // Both branches end by syncing the full-screen talk menu with the same call state.
        showFullScreenTalkMenuState(isTalkPhone);
    }


    private boolean isFullScreen = false;


    private void showUnMuteState() {
        mViewBinding.ivMute.setImageLevel(0);
        mViewBinding.ivMute2.setImageLevel(0);
    }


    private void showVideoActionBar(boolean show) {
        if (show) {
            // 先从旧父布局移除，避免重复添加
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

    private void showVideoActionBar2(boolean show) {
        if (show) {
            mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
            if (mCurrentDevice.isPtzSupport() && hasDirection) {
                mViewBinding.zoomView.setVisibility(View.VISIBLE);
                mViewBinding.directionViewScreenFull.setVisibility(View.VISIBLE);
            }
            // addView throws if the child still has a parent, so each view is detached before
            // being added to rootView.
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

            // Every time the full-screen bar is shown, it hides itself again after 3500 ms.
            timeCountDownTimer();
        } else {
            mViewBinding.directionViewScreenFull.setVisibility(View.GONE);
            mViewBinding.llVideoControl2.setVisibility(View.GONE);
            mViewBinding.zoomView.setVisibility(View.GONE);

            // The toolbar is taken out only in full screen. Otherwise it stays wherever it is
            // attached.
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

    public static void startActivity(Context context, ArrayList<CommonDevice> pairedCommonBeans, int index) {
        Intent intent = new Intent(context, LiveLtAliActivity.class);
        // The list goes through a static holder, not the Intent, and only the index travels as an
        // extra. The key must match the one read in initData.
        IntentDataHolder.setMyDataList(pairedCommonBeans);
        intent.putExtra("device_list_index_IntentKey", index);
        context.startActivity(intent);
    }


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(fixFontScale(newBase));
    }


    private void startPhoneKeepTime() {
        mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.VISIBLE);
        keepTimeUtil.start();
    }

    private void stopPhoneKeepTime() {
        mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.GONE);
        keepTimeUtil.reset();
    }

    private void startRecord() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Recording state and the timer change only once permission is granted. A
                        // denial leaves everything as it was.
                        mPlayer.startRecordingContent(null);
                        mViewBinding.ivRecord.setImageLevel(1);
                        mViewBinding.ivRecord2.setImageLevel(1);
                        isRecording = true;
                        mViewBinding.recordTimerView.setVisibility(View.VISIBLE);
                        mViewBinding.recordTimerView.resetTimer();
                        mViewBinding.recordTimerView.start();
                    }
                });

    }

    private void stopSpeech() {
        // Cancels a startSpeech volume-open that has not run yet, so it cannot unmute after
        // talking stopped.
        talkWaitHandler.removeCallbacksAndMessages(null);
        mViewBinding.tvFullTalkTips.setText(getString(R.string.talking_ready));
        mViewBinding.tvLiveTalkTips.setText(getString(R.string.talking_ready));
        mViewBinding.btnLiveTalk.setEnabled(false);
        // Only platform 0 uses liveIntercom. If it is null there, the method returns before the
        // log and before the mute state is shown again.
        if (mCurrentDevice.getPlatform() == 0) {
            if (liveIntercom == null) return;
            liveIntercom.stop();
        }
        com.framework.common_lib.util.LogUtils.dTag("talk", "stopSpeech liveIntercom.stop()...." + mCurrentDevice.getIotId());
        showPlayerMuteState();
    }

    private void stopRecord() {
        mPlayer.stopRecordingContent();
        mViewBinding.ivRecord.setImageLevel(0);
        mViewBinding.ivRecord2.setImageLevel(0);
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        EventBusManager.postScreenshot("");
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        isRecording = false;
        // The album copy happens only when recordVideoPath is non-empty. The icons, timer and flag
        // reset either way.
        if (!TextUtils.isEmpty(recordVideoPath)) {
            SaveUtils.saveVideoToAlbum(this, recordVideoPath);
        }
    }


    private void unInitSpeech() {
        stopSpeech();
    }

    final void startSpeech() {
        // A repeated start drops the earlier pending call, so the volume opens once, 1000 ms after
        // the last call.
        talkWaitHandler.removeCallbacksAndMessages(null);
        talkWaitHandler.postDelayed(() -> {
            mPlayer.openVolumeOptions();
            showUnMuteState();
        }, 1000);
    }

    // 延时自动隐藏全屏操作栏
    private void timeCountDownTimer() {
        // Pending hides are cleared first, so each call restarts the full 3500 ms countdown
        // instead of stacking hides.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        hideActionBarHandler.postDelayed(() -> showVideoActionBar2(false), 3500);
    }

    private void toggleDivideScreen() {
        // Read before togglePlayMode so single-screen mode can return to the device that had
        // focus.
        int focusIndex = mViewModel.focusDeviceIndexLiveData.getValue();
        mViewModel.togglePlayMode();
        if (mViewModel.currentPlayMode.getValue() == PlayMode.SINGLE_SCREEN) {
            setCurrentPage(focusIndex);
        } else {
            // 分屏模式每页四个画面
            setCurrentPage(mViewModel.focusDeviceIndexLiveData.getValue() / 4);
        }
    }

    private void updateCheckBoxState(boolean isChecked) {
        // setChecked notifies any checked-change listener synchronously. The flag is true only for
        // that call, so a listener can tell an update from this code apart from a user tap.
        mIgnoreChange = true;
        mViewBinding.cbHumanTrack.setChecked(isChecked);
        mIgnoreChange = false;
    }

    private void updateCurrentDeviceProperties(CommonDevice device, Object properties, boolean isNewItemsStyle) {
        String rootObjectPath;// 树形结构，需要配置根节点路径
        String valuePostfix; //多一个 .value 后缀
        // Platform 1 reads keys at the root, for example "$.PtzStatus". Other platforms read
        // "$.items.PtzStatus.value" or "$.data.PtzStatus.value".
        if (device.getPlatform() == 1) {
            rootObjectPath = "$";
            valuePostfix = "";
        } else {
            if (isNewItemsStyle) {
                rootObjectPath = "$.items";
            } else {
                rootObjectPath = "$.data";
            }
            valuePostfix = ".value";
        }
        LogUtils.dTag(TAG, "==>properties:" + properties);

        // Cleared before PresetList is read. If the payload has no PresetList, the list stays
        // empty.
        mPrePointBeans.clear();

        Object TrackHumanSwitch = JSONPath.eval(properties, rootObjectPath + ".TrackHumanSwitch" + valuePostfix);
        if (TrackHumanSwitch != null && TrackHumanSwitch instanceof Integer) {
            int trackHumanSwitch = (Integer) TrackHumanSwitch;
            showHumanTrackView(trackHumanSwitch);
        }


        Object PresetList = JSONPath.eval(properties, rootObjectPath + ".PresetList" + valuePostfix);
        if (PresetList != null) {
            showPresetListState(device, PresetList);
        }

        Object PtzStatusValue = JSONPath.eval(properties, rootObjectPath + ".PtzStatus" + valuePostfix);
        if (PtzStatusValue != null && PtzStatusValue instanceof Integer) {
            mPtzStatus = (Integer) PtzStatusValue;
            showPtzStateView(mPtzStatus);
        }


        Object PtzStepInterval = JSONPath.eval(properties, rootObjectPath + ".PtzStepInterval" + valuePostfix);
        if (PtzStepInterval != null && PtzStepInterval instanceof Integer) {
            int value = (Integer) PtzStepInterval;
            mCurrentDevice.setPtzStepInterval(value);

        }
        //获取转速
        cloudSpeedValue = mCurrentDevice.getPtzStepInterval();
        mViewBinding.sbSpeed.setProgress(cloudSpeedValue);
        mViewBinding.tvSpeedValue.setText("" + cloudSpeedValue);

        if (AbilityConfig.isSupportPtzSpeed(mCurrentDevice)) {
            mViewBinding.llDirectSpeech.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llDirectSpeech.setVisibility(View.GONE);
        }


        Object StorageStatus = JSONPath.eval(properties, rootObjectPath + ".StorageStatus" + valuePostfix);
        if (StorageStatus != null && StorageStatus instanceof Integer) {
            int value = (Integer) StorageStatus;
            mCurrentDevice.setStorageStatus(value);
        }

        int storageStatus = mCurrentDevice.getStorageStatus();
        //Storage_support
        if (AbilityConfig.isSupport(mCurrentDevice, "storage_support")) {
            // These early returns also skip the WeakLightSwitch and DevicePower handling below.
            if (mCurrentDevice.isNVR() && !mCurrentDevice.isGunBall())
                return; // NVR不支持格式化
            if (storageStatus == -99) {
                return;
            }
            // Only these status codes open the format dialog. Any other value passes silently.
            if (storageStatus == 2
                    || storageStatus == 81
                    || storageStatus == 83
                    || storageStatus == 84
                    || storageStatus == 85
            ) {
                showFormatSdCardDialog(mCurrentDevice, storageStatus);
            }
        }


        Object weakLightSwitch = JSONPath.eval(properties, rootObjectPath + ".WeakLightSwitch" + valuePostfix);
        if (weakLightSwitch != null && weakLightSwitch instanceof Integer) {
            int value = (Integer) weakLightSwitch;
            mCurrentDevice.setWeakLightSwitch(value);
            mViewBinding.cbLowPower.setChecked(value == 1);
            // The stored switch and the checkbox update even when no player exists. Only the power
            // indicator needs mPlayer.
            if (mPlayer != null) {
                boolean showPowerLevel = AbilityConfig.isSupport(mCurrentDevice, "low_power_support")
                        && AbilityConfig.isSupport(mCurrentDevice, "device_power_display")
                        && (mCurrentDevice.getWeakLightSwitch() == 1);
                mPlayer.showPowerLevel(showPowerLevel);
            }
        }
        Object devicePowerValue = JSONPath.eval(properties, rootObjectPath + ".DevicePower" + valuePostfix);
        // instanceof is false for null, so a missing DevicePower key is skipped without a separate
        // null check.
        if (devicePowerValue instanceof Integer) {
            int value = (Integer) devicePowerValue;
            mCurrentDevice.setPowerLevel(value);
            mPlayer.showPowerLevelValue();

        }
    }


    private void updateDevice() {
        if (mCurrentDevice.isNVR()) {
            DeviceInfoSetActivity.startActivity(this, mCurrentDevice);

        } else {
            DeviceInfoSetActivity.startActivity(this, mCurrentDevice);
        }
    }

    private void updateIndicator(LinearLayout layout, int selectedIndex) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layout.getChildAt(i);
            // Exactly one child is highlighted when selectedIndex is in range. Otherwise all are
            // unselected.
            if (i == selectedIndex) {
                child.setBackgroundResource(R.drawable.bg_indicator_selected);
            } else {
                child.setBackgroundResource(R.drawable.bg_indicator_unselected);
            }
        }
    }

    public String getStatusString(int deviceStatus) {
        // 0 maps to "no device", 1 to online, and any other value, including negative ones, to
        // offline.
        return deviceStatus == 0 ? AppUtils.getApp().getString(R.string.no_device_add) :
                deviceStatus == 1 ? AppUtils.getApp().getString(R.string.lan_dev_online) :
                        AppUtils.getApp().getString(R.string.lan_dev_offline);
    }

    private void startAutoStart(boolean autoStart) {
        // Status 1 means online. Any other status shows the offline tip and sends no command.
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        WaitDialog.show(LiveLtAliActivity.this, "");
        deviceHelper.setAutoSweep(mCurrentDevice, autoStart, new HelperCallback<AsyncResItemResponse<Object>>() {
            @Override
            public void onSuccess(AsyncResItemResponse<Object> responseMessage) {
                // The wait dialog is dismissed in both callbacks. The icons change only on
                // success, so a failure keeps the previous state.
                WaitDialog.dismiss();
                if (autoStart) {
                    mViewBinding.ivAutoStart.setImageLevel(1);
                    mViewBinding.ivAutoStart2.setImageLevel(1);
                } else {
                    mViewBinding.ivAutoStart.setImageLevel(0);
                    mViewBinding.ivAutoStart2.setImageLevel(0);
                }
                ToastUtil.showShort(getString(R.string.sucess));
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showShort(getString(R.string.fail));
                WaitDialog.dismiss();
            }
        });
    }


    @Override
    public Class<LiveLtAliViewModel> getViewModel() {
        // Besides naming the main view model class, this creates the two extra view models, scoped
        // to this activity.
        monitorViewModel = new ViewModelProvider(this)
                .get(MonitorViewModel.class);
        deviceInfoSetViewModel = new ViewModelProvider(this)
                .get(DeviceInfoSetViewModel.class);
        return LiveLtAliViewModel.class;
    }

    @Override
    public void initData() {
        mDevices = IntentDataHolder.getMyDataList();
        mIndex = getIntent().getIntExtra("device_list_index_IntentKey", 0);
        // A missing list or an out-of-range index closes the screen before mCurrentDevice is set,
        // so nothing below may run in that case.
        if (mDevices == null || mIndex < 0 || mIndex >= mDevices.size()) {
            ToastTools.showWarningTips(this, "设备不存在或已删除!", 0);
            finish();
        } else {
            mCurrentDevice = mDevices.get(mIndex);
            mViewModel.allDevices.setValue(mDevices);
            AppUtils.keepScreenOn(this, true);
            setupViewPager();
            initPtzTabLayout();
        }
    }


}
