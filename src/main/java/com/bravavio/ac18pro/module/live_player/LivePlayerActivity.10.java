package com.bravavio.ac18pro.module.live_player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.global_data.IntentDataHolder;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ThreadUtils;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.v3.WaitDialog;
import java.util.ArrayList;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {

    private static final String TAG = LivePlayerActivity.class.getSimpleName();

    CommonDevice mCurrentDevice;

    private boolean isFullScreen = false;

    private Handler hideActionBarHandler = new Handler();

    private ArrayList<CommonDevice> mDevices;
    private int mIndex;

    /**
     * The device list travels through IntentDataHolder rather than the Intent, and only the index
     * goes in the extras. initData reads the same "device_list_index_IntentKey", so the two keys
     * must stay identical.
     */
    public static void startActivity(Context context, ArrayList<CommonDevice> devices, int deviceIndex) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        IntentDataHolder.setMyDataList(devices);
        intent.putExtra("device_list_index_IntentKey", deviceIndex);
        context.startActivity(intent);
    }

    /**
     * A View can have only one parent, and addView throws if the child is still attached. Each bar
     * is therefore detached from wherever it sits before being re-added, which also puts it last
     * in rootView so it draws on top.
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
     * Full-screen variant of the control bars. The direction and zoom controls are made visible
     * only when the device supports PTZ. Every show call restarts the auto-hide timer.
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

            // Outside full screen the toolbar stays attached; only full screen hides it.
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
        // Dropping pending callbacks makes each show restart the full 3500 ms countdown instead of
        // letting an earlier hide fire early.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        hideActionBarHandler.postDelayed(() -> showVideoActionBar2(false), 3500);
    }

    int cloudSpeedValue;
    private boolean isRecording;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();

    LivePlayerView mPlayer;
    private MonitorViewModel monitorViewModel;

    private int mPtzStatus;

    /**
     * Image level 0 is the unmuted icon. The player is unmuted only if it is currently muted.
     */
    private void unMutePlayer() {
        mViewBinding.ivMute.setImageLevel(0);
        mViewBinding.ivMute2.setImageLevel(0);
        if (mPlayer != null && mPlayer.getPlayer() != null && mPlayer.getPlayer().isMute()) {
            mPlayer.getPlayer().mute(false);
        }
    }

    private LVLiveIntercom liveIntercom;

    private void unInitSpeech() {
        stopSpeech();
    }

    /**
     * The phone-call mode is read from the cache per iotId. Leaving phone mode also resets the
     * call timer, and the full-screen talk menu is updated to the same state.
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


    /**
     * The index defaults to 0. A null list or an index at or past its end closes the screen before
     * the player is set up. The orientation is applied in both cases.
     */
    @Override
    public void initData() {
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
        // Creates a MonitorViewModel scoped to this activity as a side effect of supplying the
        // view-model class.
        monitorViewModel = new ViewModelProvider(this).get(MonitorViewModel.class);
        return LivePlayerViewModel.class;
    }

    Handler talkWaitHandler = new Handler();

    Dialog mNewDialog;

    /**
     * An empty message keeps the layout's default text. The dialog can be dismissed with back but
     * not by touching outside it. Each call replaces the reference held in mNewDialog.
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
     * The "speaking" tip appears 1000 ms after the talk starts. Pending tips are removed first, so
     * repeated presses schedule only one.
     */
    final void startSpeech() {
        talkWaitHandler.removeCallbacksAndMessages(null);
        talkWaitHandler.postDelayed(() -> {
            mViewBinding.tvFullTalkTips.setText(getString(R.string.tip_speaking));
            mViewBinding.tvLiveTalkTips.setText(getString(R.string.tip_speaking));
        }, 1000);
    }

    /**
     * Pages are found by a tag equal to their pager position. Each player is stopped in its own
     * try block, so a page layout without one of these views (null lookup) does not keep the
     * others from stopping. If no page has the tag, every lookup fails and nothing is stopped.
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

    private String recordVideoPath;

    /**
     * Recording starts only inside the permission callback. The file path is kept so that
     * stopRecord can copy the file into the album.
     */
    private void startRecord() {
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request((permissions, all) -> {
                    recordVideoPath = mPlayer.getPlayer().startRecordingContent().getFilePath();
                    ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivRecord.setImageLevel(1);
                    ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivRecord2.setImageLevel(1);
                    isRecording = true;
                    ((ActivityLivePlayerFullScreenBinding) mViewBinding).recordTimerView.setVisibility(View.VISIBLE);
                    ((ActivityLivePlayerFullScreenBinding) mViewBinding).recordTimerView.start();
                });
    }

    private void stopRecord() {
        mPlayer.getPlayer().stopRecordingContent();
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivRecord.setImageLevel(0);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivRecord2.setImageLevel(0);
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        EventBusManager.postScreenshot("");
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).recordTimerView.setVisibility(View.GONE);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).recordTimerView.stop();
        isRecording = false;

        // The video is saved only when starting the recording produced a non-empty path.
        if (!TextUtils.isEmpty(recordVideoPath)) {
            SaveUtils.saveVideoToAlbum(this, recordVideoPath);
        }
    }

    /**
     * Clears any pending "speaking" tip so that a late callback from startSpeech cannot overwrite
     * the "ready" text. It also disables the talk button and restores the mute icon to match the
     * player.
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
     * isItems picks the JSON root, so a property is read as "$.items.X.value" or "$.data.X.value".
     * A property that is absent or not an Integer leaves the device's stored value in place. The
     * work runs on the main thread because it updates views.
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

                // The preset list is cleared before any new presets are applied, so a payload
                // without PresetList leaves it empty.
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

                // The speed is read back from the device, so it shows the last cached interval
                // when this payload has none.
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
                // The format prompt appears only for status 81 on devices with the
                // "storage_support" ability, and never for an NVR.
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
                        // 1 checks the low-power box; any other integer unchecks it.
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
     * The wait dialog is dismissed in the callback whether or not an error came back, and errors
     * are logged only when enabling.
     */
    private void startAutoStart(boolean autoPtz) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        WaitDialog.show(LivePlayerActivity.this, "");
        mViewModel.setAutoSweep(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), autoPtz, null, (error, data) -> {
            WaitDialog.dismiss();
            if (autoPtz && error != null) {
                LogUtils.dTag(TAG, "error:" + error);
            }
        });
    }


    private void stopPhoneKeepTime() {
        mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.GONE);
        keepTimeUtil.reset();
    }

    private void startPhoneKeepTime() {
        mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.VISIBLE);
        keepTimeUtil.start();
    }

    /**
     * Each tick writes the formatted elapsed time into the phone-call timer label.
     */
    private final TimerUtil keepTimeUtil = new TimerUtil((time) -> mViewBinding.tvLiveTalkPhoneTime.setText(time));

    /**
     * NVRs and other devices open the same settings screen.
     */
    private void updateDevice() {
        if (mCurrentDevice.isNVR()) {
            DeviceInfoSetActivity.startActivity(LivePlayerActivity.this, mCurrentDevice);
        } else {
            DeviceInfoSetActivity.startActivity(LivePlayerActivity.this, mCurrentDevice);
        }
    }

}
