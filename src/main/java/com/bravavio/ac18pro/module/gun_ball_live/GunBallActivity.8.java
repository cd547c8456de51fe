package com.bravavio.ac18pro.module.gun_ball_live;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;

import ipc.android.sdk.com.NetSDK_LocationList;
import ipc.android.sdk.com.NetSDK_ScareOff;
import java.util.ArrayList;
import java.util.List;

public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {
    public static final String TAG;
    int left;
    int top;
    LivePlayerViewModel livePlayerViewModel;
    PanelDevice panelDevice;
    private ArrayList<PrePointBean> selectDeletePrePoints;
    private int liveTalkPhoneImgLevel = 0;
    private final TimerUtil keepTimeUtil;
    private Handler show3DHandler;
    private LivePlayerViewModel liveViewModel;
    CommonDevice mCommonDevice;
    private LightConfigResponse lightConfigResponse;
    private boolean isFullScreen;
    private boolean isTalkBtnDown = false;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();

    private void playLive() {
            initLiveTalk();
            ArrayList<CommonDevice> channelList = mCommonDevice.getChannelList();
            // Gun-ball playback needs exactly two channels: index 0 feeds gunBallPlayerView1 and
            // index 1 feeds gunBallPlayerView2. Any other count returns with nothing bound, though
            // talk was already set up above.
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
                    // The overlay is toggled only once gunBallPlayerView2 has a player in
                    // STATE_READY; taps before that do nothing.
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
                        // This mirrors the first listener with the views swapped, so false here
                        // makes view 2 the larger one.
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
    private void queryPropertiesData() {
        query_4G_info();
        mViewBinding.llPtzSet.setShowDot(mCommonDevice.isWaitOtaUpdate());
        dynamicChangeSomeViewAttribute();
        // The 4G tips and the OTA dot above are refreshed even for offline devices. Status other
        // than 1 stops here, leaving the capability-driven views below as they were.
        if (mCommonDevice.getStatus() != 1) {
            showOfflineState();
            return;
        }
        // The panel is initialised lazily. The real query runs only after a successful init, and a
        // failed init just shows a toast.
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
        // The capability string is matched by substring. INVISIBLE rather than GONE keeps the two
        // scan buttons' space in the layout.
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
        // Lens-cover support comes from AbilityCache, not from the device's own extra capabilities
        // read above. A lens cover value of 1 means covered.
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
        // Zoom and focus controls need both the named ability and general PTZ support on the
        // device.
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
    private List<View> adViews;
    private Handler adHandler;
    private void query_4G_info() {
        // Each call drops callbacks queued on the previous handler before creating a new one, so
        // repeated refreshes don't stack posts.
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }
        adHandler = new Handler(Looper.getMainLooper());
        adViews = new ArrayList<>();
        // The tips row stays hidden unless a 4G status reply arrives with data.
        mViewBinding.bottomLayoutHome.llSomeTips.setVisibility(View.GONE);
        //只有4G设备才获取4G信息
        if (mCommonDevice.isIs4GDevice()) {
            String iccid = mCommonDevice.getIccId();
            LogUtils.dTag(TAG, mCommonDevice.getNickName() + "---iccid:" + iccid + ",isIs4GDevice:" + mCommonDevice.isIs4GDevice());
            if (mCommonDevice.isIs4GDevice() && !TextUtils.isEmpty(iccid)) {
                liveViewModel.getIccIdStatus(mCommonDevice, ret -> {
                    if (ret.b != null) {
                        // The reply is asynchronous; views are left alone once the activity is
                        // finishing.
                        if (isFinishing()) {
                            return;
                        }
                        mViewBinding.bottomLayoutHome.llSomeTips.setVisibility(View.VISIBLE);
                        if (ret.b.isSetOutsideLimitFlow()) {
                            mViewBinding.bottomLayoutHome.tvResidueFlow.setText(R.string.remain_flow);
                            mViewBinding.bottomLayoutHome.tvResidueFlow.setVisibility(View.VISIBLE);
                            mViewBinding.bottomLayoutHome.ivResidueFlow.setVisibility(View.VISIBLE);

                            // Below 20 percent remaining data the flow icon and text turn red and
                            // the yellow-point flag is set on the result.
                            if (ret.b.getResidueFlowPercent() < 20) {
                                mViewBinding.bottomLayoutHome.tvResidueFlow.setTextColor(ContextCompat.getColor(this, R.color.color_FFFC4E47));
                                Drawable flowDrawable = ContextCompat.getDrawable(this, R.drawable.ic_wifi_flow_alarm);
                                flowDrawable = DrawableCompat.wrap(flowDrawable);
                                DrawableCompat.setTint(flowDrawable, ContextCompat.getColor(this, R.color.color_FFFC4E47));
                                mViewBinding.bottomLayoutHome.ivResidueFlow.setImageDrawable(flowDrawable);
                                ret.b.setShowYellowPoint(true);

                            } else {
                                mViewBinding.bottomLayoutHome.tvResidueFlow.setTextColor(ContextCompat.getColor(this, R.color.color_F9FAFA));
                                Drawable flowDrawable = ContextCompat.getDrawable(this, R.drawable.ic_wifi_flow);
                                mViewBinding.bottomLayoutHome.ivResidueFlow.setImageDrawable(flowDrawable);
                            }
                            mViewBinding.bottomLayoutHome.tvResidueFlow.setText(ret.b.getResidueFlowShow());
                        } else {
                            mViewBinding.bottomLayoutHome.tvResidueFlow.setVisibility(View.GONE);
                            mViewBinding.bottomLayoutHome.ivResidueFlow.setVisibility(View.GONE);
                            // Without an outside flow limit the percent is forced to 100, so
                            // nothing reading it later treats the card as low.
                            ret.b.setResidueFlowPercent(100);
                        }

                        mViewBinding.bottomLayoutHome.tvSignalValue.setText(ret.b.getSignalTips());
                        mViewBinding.bottomLayoutHome.ivSignalDailyValue.setImageResource(ret.b.getSignalImageRes());

                        // A sleep time under 25 gets the same red alarm styling and yellow-point
                        // flag as low data.
                        if (ret.b.getSleepTime() < 25) {
                            Drawable powerDrawable = ContextCompat.getDrawable(this, R.drawable.ic_power_battery_alarm);
                            Drawable wrappedDrawable = DrawableCompat.wrap(powerDrawable);
                            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.color_FFFC4E47));
                            mViewBinding.bottomLayoutHome.ivSleepDailyValue.setImageDrawable(wrappedDrawable);
                            mViewBinding.bottomLayoutHome.tvSleepValue.setTextColor(ContextCompat.getColor(this, R.color.color_FFFC4E47));
                            ret.b.setShowYellowPoint(true);
                        } else {
                            mViewBinding.bottomLayoutHome.ivSleepDailyValue.setImageResource(R.drawable.ic_power_battery);
                            mViewBinding.bottomLayoutHome.tvSleepValue.setTextColor(ContextCompat.getColor(this, R.color.color_F9FAFA));
                        }
                        mViewBinding.bottomLayoutHome.tvSleepValue.setText(ret.b.getSleepTimeTips());

                        LogUtils.dTag(TAG, "4g show....." + ret.b + ",time:" + System.currentTimeMillis());
                    }
                });
            }
        }
    }
    private void realCallPrePoint(String iotId, int prePointIndex) {
        // The panel is looked up by iotId in the global map; any exception from the call is logged
        // and swallowed.
        try {
            livePlayerViewModel.callPrePoint(iotId, GlobalVariable.sPanelDeviceMap.get(iotId), prePointIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void realLoadData() {
        // Only online devices (status 1) are queried.
        if (mCommonDevice.getStatus() != 1) {
            return;
        }
        LogUtils.dTag(TAG, "panelDevice is init...");
        // Message 504 requests the preset list. The reply is only used when it is an
        // NetSDK_LocationList; any other reply or a null list leaves the current tags untouched.
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 504, "");
        LogUtils.dTag(TAG, "reqXml:");
        LogUtils.dTag(TAG, "messages:" + reqXml);
        PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 504, ret -> {
            if (isFinishing()) {
                return;
            }
            ArrayList<PrePointBean> prePoints = null;
            if (ret.b instanceof NetSDK_LocationList) {
                prePoints = ((NetSDK_LocationList) ret.b).getPrePointList();
            }
            if (prePoints == null) {
                return;
            }
            // Tags are rebuilt from scratch on every reply, in the order the device returns them.
            mViewBinding.flowLayout.removeAllViews();
            for (PrePointBean prePointBean : prePoints) {
                TextView tag = (TextView) getLayoutInflater().inflate(R.layout.layout_ptz_textview_tag, null);
                tag.setText(prePointBean.getName());
                mViewBinding.flowLayout.addView(tag);
                // With "ptz_unlimit", preset index 32 still gets a tag and a click listener but is
                // hidden.
                if (AbilityConfig.isSupport(mCommonDevice,"ptz_unlimit")&&prePointBean.getIndex() == 32){
                    tag.setVisibility(View.GONE);
                }
                tag.setOnClickListener(v -> {
                    realCallPrePoint(mCommonDevice.getIotId(), prePointBean.getIndex());
                });
            }
        });
        // This runs right after the request is sent, without waiting for the preset reply.
        checkFirewareUpdate(mCommonDevice);
    }
    private void renamePrePointName() {
        ArrayList<PrePointBean> selects = getSelectDeletePrePoints();
        // Renaming needs exactly one selected preset; zero or several only show a toast.
        if (selects.size() != 1) {
            Toast.makeText(this, getString(R.string.plz_select_one_pre_point), Toast.LENGTH_SHORT).show();
            return;
        }
        PrePointBean selectPrePoint = selects.get(0);
        InputDialog.show(this, getString(R.string.pre_point_rename), "", getString(R.string.ok), getString(R.string.cancel)).setInputText(selectPrePoint.getName()).setHintText(getString(R.string.plz_input_prepoint_new_name)).setOnOkButtonClickListener((OnInputDialogButtonClickListener) (baseDialog1, v, inputStr) -> {
            if (TextUtils.isEmpty(inputStr)) {
                ToastUtil.showShort(getString(R.string.plz_input_prepoint_new_name));
                return false;
            }
            if (inputStr.equals(selectPrePoint.getName())) {
                ToastUtil.showShort(getString(R.string.new_name_same_as_old_name));
                return false;
            }
            // The new name is stored in the local cache by preset index and device, and the preset
            // tags are then reloaded.
            CommonDeviceCacheUtil.savePrePoint(selectPrePoint.getIndex(), inputStr, mCommonDevice.getIotId());
            realLoadData();
            return false;
        });
    }
    private void resetTalkPhoneState() {
        mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
        keepTimeUtil.reset();
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setVisibility(View.GONE);
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhone.setText(R.string.static_click_to_talk);
        // The talk icon and label fall back to the cached phone-call state of this device rather
        // than to a fixed default.
        boolean phoneCallState = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCommonDevice.getIotId());
        mViewBinding.bottomLayoutHome.ivSpeech.setImageResource(phoneCallState ? R.mipmap.ic_talking_on_phone_uncheck : R.mipmap.ic_mic_un_check);
        mViewBinding.bottomLayoutHome.tvSpeech.setText(phoneCallState ? R.string.static_on_the_phone : R.string.btn_talk);

        liveTalkPhoneImgLevel = 0;
        isTalkBtnDown = false;
        mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setImageLevel(0);
    }
    private void sendAlarmWarning() {
        if (mCommonDevice.getStatus() != 1) {
            return;
        }
        String configCapability = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
        // Scare-off is offered only when the cached capabilities contain "scare_off".
        if (!TextUtils.isEmpty(configCapability) && configCapability.contains("scare_off")) {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.send_drive_cmd), getString(R.string.ok), (dialog, which) -> {
                try {
                    if (panelDevice.isInit()) {
                        // Message 1112 is sent as a control message. The success toast is shown
                        // whenever the callback fires, without checking its result.
                        String reqXml = new NetSDK_ScareOff(1, 1, 1).toXmlString();
                        LogUtils.dTag(TAG, "reqXml:" + reqXml);

                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1112, reqXml);
                        LogUtils.dTag(TAG, "messages:" + messages);
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1112, ret -> {
                            ToastUtil.showShort(getString(R.string.send_success));
                        });
                    } else {
                        // If the panel is not ready it is initialised first, and on success the
                        // whole method runs again, which asks for confirmation a second time.
                        panelDevice.init(this, (isSuccess, data) -> {
                            if (isSuccess) {
                                sendAlarmWarning();
                            } else {
                                ToastUtil.showShort(getString(R.string.get_data_failed));
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, getString(R.string.cancel));
        } else {
            Toast.makeText(this, getString(R.string.drive_out_unsupport), Toast.LENGTH_SHORT).show();
        }
    }
    private void setHomePoint() {
        ArrayList<PrePointBean> prePointBeans = mPrePointBeans;
        ArrayList<PrePointBean> selectDeletePrePoints = getSelectDeletePrePoints();
        // Setting a home point needs exactly one selected preset; zero and several get different
        // toasts.
        if (selectDeletePrePoints.size() == 1) {
            PrePointBean selectIndex = selectDeletePrePoints.get(0);
            selectIndex.setHomePoint(1);
            for (int i = 0; i < prePointBeans.size(); i++) {
                PrePointBean prePointBean = prePointBeans.get(i);
                // Identity comparison: every other bean flagged as home is cleared, so at most one
                // stays flagged in mPrePointBeans. The flags change locally before a time is
                // picked.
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
                    // The tapped menu index picks the matching string from homeTimes, e.g. index 2
                    // sends "30".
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
    private boolean isHorizontalDirection;
    private boolean isVerticalDirection;
    private void setHorizontalDirectionMirror() {
        if (lightConfigResponse == null) {
            return;
        }
        // Nothing happens until the light configuration has loaded. Turning on sends 1 for this
        // axis and 0 for the other, and turning off sends 0 for both. The flag flips after
        // sending, whatever the device answers.
        if (isHorizontalDirection) {
            changeVideoDirection(0, 0);
        } else {
            changeVideoDirection(1, 0);
        }
        isHorizontalDirection = !isHorizontalDirection;
    }
    private void setVerticalDirectionMirror() {
        if (lightConfigResponse == null) {
            return;
        }
        // Same toggle as the horizontal case, with the 1 on the second argument.
        if (isVerticalDirection) {
            changeVideoDirection(0, 0);
        } else {
            changeVideoDirection(0, 1);
        }
        isVerticalDirection = !isVerticalDirection;
    }

    private void setMonitoringMode() {
        int status = mCommonDevice.getStatus();
        if (status != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        int monitoringMode = mCommonDevice.getMonitoringMode();
        // -1 means the device doesn't support a monitoring mode.
        if (monitoringMode == -1) {
            Toast.makeText(this, getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        // 1 becomes 0 and any other value becomes 1.
        int newMode = monitoringMode == 1 ? 0 : 1;
        livePlayerViewModel.setMonitoringMode(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()), newMode, ret -> {
            if (isFinishing()) {
                return;
            }
            if (ret.b) {
                // The cached mode changes only after the device confirms success.
                mCommonDevice.setMonitoringMode(newMode);
                ToastUtil.showShort(getString(R.string.time_reset_success));
            } else {
                ToastUtil.showShort(getString(R.string.time_reset_failed));
            }
        });
    }
    /**
     * Taps on either player land here. Devices with "aov_support" return before anything else, so
     * the overlay is neither shown nor hidden for them. Devices without PTZ always hide it.
     */
    private void show3dPtz(boolean isShow) {
        if (AbilityConfig.isSupport(mCommonDevice, "aov_support")){
            return;
        }
        if (mCommonDevice.isPtzSupport()) {
            if (isShow) {
                // A pending auto-hide is cancelled and then posted again below. The overlay
                // therefore stays up until 5000 ms after the latest tap, not the first one.
                show3DHandler.removeCallbacksAndMessages(null);
                // In full screen the overlay is only made visible again; the icon is placed at the
                // left/top fields only in the normal layout.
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

    private void showActiveDialog(CommonDevice mCurrentDevice) {
        MessageDialog.show(this, getString(R.string.friendly_tips),
                        getString(R.string.device_active_tips),
                        getString(R.string.ok),
                        getString(R.string.cancel))
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    // On success the device is marked as supporting and having finished active
                    // init before playback starts. On failure only a toast is shown and the
                    // dialog's outcome is left as is.
                    liveViewModel.activeInitDevice(mCurrentDevice, ret -> {
                        if (ret.b) {
                            mCurrentDevice.setSupport4ActiveInit(1);
                            mCurrentDevice.setDeviceActiveInit(true);
                            playLive();
                        } else {
                            ToastUtil.showShort(getString(R.string.set_failed));
                        }
                    });
                    return false;
                })
                .setOnCancelButtonClickListener((baseDialog, v) -> {
                    // Declining activation closes the whole live screen.
                    finish();
                    return false;
                });
    }
}
