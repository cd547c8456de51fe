package com.bravavio.ac18pro.module.gun_ball_live;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Live view for a gun-ball camera. Most device commands check that status is 1 (online) before
 * sending, and take the PanelDevice from GlobalVariable.sPanelDeviceMap by iotId.
 */
public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {
    public static final String TAG;

    private boolean isTalkBtnDown = false;

    LivePlayerViewModel livePlayerViewModel;

    CommonDevice mCommonDevice;
    PanelDevice panelDevice;
    int cloudSpeedValue;

    /**
     * PTZ mode as reported by the device or set by sweep results: 3 is sweep on, 0 is off, and
     * onAutoStartClick reads 2 as cruise on.
     */
    private int mPtzStatus;
    private PrePointSetAdapter prePointAdapter;

    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private int liveTalkPhoneImgLevel = 0;
    Handler dialogHandler;


    private void onOsdSettingsClick(View view) {
        OSDSettingsActivity.startActivity(this, mCommonDevice);
    }

    private void onAudioSetClick(View view) {
        AudioSetActivity.startActivity(this, mCommonDevice);
    }

    private void onAddPrePointClick(View view) {
        addPrePoint();
    }

    /**
     * isPressed filters out changes made by setChecked, so only a user tap sends a command.
     */
    private void onKeepOutChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            keepOut(isChecked);
        }
    }

    /**
     * Region settings need extra capabilities in AbilityCache. They are copied onto the device
     * before the next screen starts, so that screen receives them with mCommonDevice.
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

    private void onSweepSwitchClick(View view) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // A status of 3 means sweep is on, set by onOpenSweepResult. Any other status opens sweep
        // and shows its settings panel.
        final int state = mPtzStatus;
        if (state == 3) {
            openSweep(false);
        } else {
            if (state == 2) {
                openSweep(true);
            }
            showSweepSet(true);
            openSweep(true);
        }
    }

    private void onAutoStartClick(View view) {
        final int value = mPtzStatus;
        LogUtils.dTag(TAG, "巡航开关点击：" + value);
        // A status of 2 is treated as cruise running, so the click stops it. Any other status
        // starts it.
        if (value == 2) {
            startAutoStart(false);
        } else {
            if (value == 3) {
                startAutoStart(true);
            }
            startAutoStart(true);
        }
    }

    private void onSweepSetCloseClick(View view) {
        showSweepSet(false);
    }

    private void onSweepLeftOutlineClick(View view) {
        showSweepLeftOutLine();
    }

    private void onSweepRightOutlineCloseClick(View view) {
        // The right outline view is shown before the offline check, so it appears even when the
        // command is not sent.
        showSweepRightOutLine();
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        // This sends false; onSweepRightOutlineSetClick sends true.
        livePlayerViewModel.setSweepOutLine(mCommonDevice.getIotId(), panelDevice, false, null);
    }

    private void onSweepSetOpenClick(View view) {
        showSweepSet(true);
    }

    private void onSweepLeftOutlineSecondClick(View view) {
        showSweepLeftOutLine();
    }

    private void onSweepRightOutlineSetClick(View view) {
        // The settings panel closes before the offline check, so it hides even when the device is
        // offline.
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
     * Only user presses act here, so the setChecked calls below on the sibling boxes don't
     * re-enter these handlers. Unchecking the active box checks it again, so one of the three
     * track modes always stays selected, like a radio group.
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
            mViewModel.setHumanGunBallTrack(mCommonDevice.getIotId(), panelDevice, 0, 0, this::onHumanTrackResult);
            // Local state and the sibling boxes are updated right away, without waiting for the
            // device to confirm.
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

    private void onSendDirection(int x, int y) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // This uses the panelDevice field, unlike the other PTZ handlers, which look the device up
        // in sPanelDeviceMap on each call.
        livePlayerViewModel.sendDirection(mCommonDevice.getIotId(), panelDevice, x, y);
    }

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
     * Header items add a preset, but not in edit mode. For other items, position indexes
     * mPrePointBeans directly. In edit mode a click toggles selection for later deletion;
     * otherwise it moves to the preset.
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

    private void onLowPowerChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            lowPower(isChecked);
        }
    }

    /**
     * Mutes by zeroing the caller's buffer in place, so the sender keeps running and sends silence
     * until the talk button is down. The whole array is cleared, not just the first length bytes,
     * and true is always returned.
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
     * The lens cover flag is 1 only when cmdValue is 1; any other value stores 0.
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

    private void onLowPowerResult(boolean isOpenPower, boolean success, Object data) {
        if (success) {
            ToastTools.showSuccessTips(this, getString(isOpenPower ? R.string.open_success : R.string.close_success), 0);
            // Any exception from the player view is swallowed, so the success tip has already been
            // shown.
            try {
                mViewBinding.gunBallPlayerView1.showPowerLevel(isOpenPower);
            } catch (Exception e) {

            }

        } else {
            ToastTools.showSuccessTips(this, getString(isOpenPower ? R.string.open_failed : R.string.close_failed), 0);
        }
    }

    private void onTalkTimeChanged(String text) {
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setText(text);
        // The full-screen talk timer updates only in landscape and while liveTalkPhoneImgLevel is
        // 1.
        if (com.blankj.utilcode.util.ScreenUtils.isLandscape() && liveTalkPhoneImgLevel == 1) {
            mViewBinding.tvFullTalkTipsPhone.setText(text);
        }
    }


    /**
     * This runs from a delayed callback, so it skips the orientation change once the activity is
     * finishing or destroyed.
     */
    private void onRestoreUserOrientation() {
        if (isFinishing() || isDestroyed())
            return;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    private static void dismissTipDialog() {
        TipDialog.dismiss();
    }


    /**
     * A failed result is assumed to carry an AError. On success the status becomes 3 or 0, and
     * opening sweep unchecks auto start because the two exclude each other.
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
        // The tip dialog is dismissed 2000 ms later whether or not the call succeeded.
        dialogHandler.postDelayed(GunBallActivity::dismissTipDialog, 2000);
    }


    private void onPanelDeviceQueryResult(boolean success, Object o) {
        // The callback may arrive after the activity is gone, so views are touched only while it
        // is alive and the query succeeded.
        if (isFinishing() || isDestroyed()) return;
        if (!success) return;

        // The preset list is emptied before parsing, so each query result replaces the list rather
        // than appending to it.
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
        // Each track checkbox matches one (openHumanTrack, gunballTrackMode) pair: (0,0) for
        // LiangYong, (1,1) for LiangDong, (1,0) for GenZong. A device reporting (0,1) leaves all
        // three unchecked.
        mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setChecked((mCommonDevice.getIsOpenHumanTrack() == 0) && (mCommonDevice.getGunballTrackMode() == 0));
        mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setChecked((mCommonDevice.getIsOpenHumanTrack() == 1) && (mCommonDevice.getGunballTrackMode() == 1));
        mViewBinding.bottomLayoutPtz.cbBallGenZong.setChecked((mCommonDevice.getIsOpenHumanTrack() == 1) && (mCommonDevice.getGunballTrackMode() == 0));

        //预置点
        Object preList = JSONPath.eval(o, "$.data.PresetList.value");
        showPresetListState(preList);

        //云台巡航
        Object ptzStatus = JSONPath.eval(o, "$.data.PtzStatus.value");
        // mPtzStatus and the PTZ view only change when the device reports an integer; otherwise
        // the last known status stays.
        if (ptzStatus != null && ptzStatus instanceof Integer) {
            mPtzStatus = (int) ptzStatus;
            showPtzStateView(mPtzStatus);
        }

        //步长调节
        Object step = JSONPath.eval(o, "$.data.PtzStepInterval.value");
        // Without a reported integer, the cached step interval is still pushed to the seek bar and
        // the label, so the UI never goes blank.
        if (step != null && step instanceof Integer) {
            mCommonDevice.setPtzStepInterval((int) step);
        }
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
        // Only storage status 2 or 0x51 prompts for formatting; any other value is ignored here.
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
            // The power level is shown only when the switch is 1 and the device declares
            // "device_power_display".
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
     * A full property query runs only after a successful result; failures are dropped silently.
     */
    private void onQueryPropertiesResult(boolean success, Object data) {
        if (success) {
            panelDeviceRealQuery(panelDevice);
        }

    }


}
