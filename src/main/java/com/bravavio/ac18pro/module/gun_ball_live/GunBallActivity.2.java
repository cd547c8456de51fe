package com.bravavio.ac18pro.module.gun_ball_live;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.framework.common_lib.base.BaseActivity;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {
    private final long AUTO_SCROLL_DELAY = 3000;
    private EyeProtectDialog dialog;
    PanelDevice panelDevice;
    boolean isRecording;
    private RespLoginData loginData;
    CommonDevice mCommonDevice;
    private boolean isTalkBtnDown = false;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();

    public enum SET_VIEW_TYPE {
        HOME,
        SPEECH,
        CLOUD,
        SET
    }

    //云台状态：0 空闲，2 巡航，3 线扫，其余为轨迹
    private int mPtzStatus;

    private final TimerUtil keepTimeUtil;

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity.
     */
    private Handler show3DHandler = new Handler();
    String myTag = "show3d";
    private Handler rotationHandler = new Handler(Looper.getMainLooper());
    View.OnTouchListener m3DTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            LogUtils.dTag(myTag, "onTouch:" + event.getAction());
            // Returning false leaves the touch unconsumed, so other handlers still receive it.
            return false;
        }
    };
    Handler dialogHandler = new Handler();

    public GunBallActivity() {
        // Set in the constructor because the field is final and the callback refers to this
        // instance.
        keepTimeUtil = new TimerUtil(this::_lambda$new$98);
    }

    private void addOpLayoutView(ConstraintLayout content) {
        // toolbar
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = content.getId();
        layoutParams.leftToLeft = content.getId();
        layoutParams.rightToRight = content.getId();
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        mViewBinding.toolbar.setLayoutParams(layoutParams);
        // Each view added here must have no parent yet, or addView throws IllegalStateException.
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
        // Shown only if a recording is already running when the layout is built.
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
        // Anchored to llVideoControl2, so that view must be in the same layout first, as it is
        // above.
        bottomParams13.bottomToBottom = mViewBinding.llVideoControl2.getId();
        bottomParams13.rightToLeft = mViewBinding.llVideoControl2.getId();
        bottomParams13.rightMargin = ScreenUtils.dpToPx(this, 15);
        mViewBinding.zoomView.setLayoutParams(bottomParams13);
        content.addView(mViewBinding.zoomView);
    }

    private void addPrePoint() {
        // Only status 1 passes; every other value gets the offline tip.
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        // At most 16 presets; the 17th is refused before any dialog opens.
        if (mPrePointBeans.size() >= 16) {
            Toast.makeText(this, getString(R.string.morethan_16_prepoint), Toast.LENGTH_SHORT).show();
            return;
        }
        //如果云台正在执行扫描预置点操作
        if (mPtzStatus != 0) {
            // Any non-zero status other than 2 and 3 is shown as a trajectory, as in the field
            // comment.
            String action = getString(R.string.trajectory);
            if (mPtzStatus == 2)
                action = getString(R.string.cruise);
            else if (mPtzStatus == 3)
                action = getString(R.string.line_scanning);
            // Both buttons only dismiss, so no preset is added while the PTZ is busy.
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
        dialog.setOnOkButtonClickListener((OnInputDialogButtonClickListener) (baseDialog, v, inputStr) -> {
            if (inputStr == null || inputStr.length() == 0) {
                ToastUtil.showShort(getString(R.string.plz_input_nickname));
                return false;
            }
            // The limit is 32 chars as counted by String.length(), not bytes.
            if (inputStr.length() > 32) {
                ToastUtil.showShort(getString(R.string.limit_prepoint_name_tips));
                return false;
            }
            // The dialog closes before the preset is added.
            baseDialog.doDismiss();
            innerAddPrePoint(inputStr);

            return false;
        });
    }

    /**
     * Does nothing while the device is offline or the panel is missing or not yet initialised, and
     * shows no message in that case.
     */
    private void changeVideoDirection(int HFlip, int VFlip) {
        if (mCommonDevice.getStatus() != 1) return;
        if (panelDevice == null || !(panelDevice.isInit())) {
            return;
        }
        // With HFlip=1 and VFlip=0 this builds <Capture HFlip="1" VFlip="0"/>.
        String reqXml = "<Capture HFlip=\"" + HFlip + "\" VFlip=\"" + VFlip + "\"/>";
        LogUtils.dTag("xtm", "====reqXml:" + reqXml);
        String messagesBody = PrivateProtocolUtil
                .generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 524, reqXml);
        LogUtils.dTag("xtm", "send messagesBody:" + messagesBody);
        try {
            PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes("gb2312"), 524, code -> {
                if (code != 0) {
                    // Posted with runOnUiThread so the toast works whichever thread runs the send
                    // callback.
                    runOnUiThread(() -> ToastUtil.showShort(getString(R.string.set_failed, String.valueOf(code))));
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void checkFirewareUpdate(CommonDevice device) {
        device.getNickName();
        device.getDeviceModel();
        device.getIpcVersion();
        // A null model would fail at the toLowerCase call in the loop, so stop here.
        if (device.getDeviceModel() == null) {
            return;
        }
        if (loginData == null) {
            // Loaded from the cache only once; later calls reuse the field.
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
                // Substring match ignoring case, so model "ab" matches device model "XAB-2".
                if (!TextUtils.isEmpty(model) && deviceModel.toLowerCase().contains(model.toLowerCase())) {
                    String minVersion = upgrade.getMinVersion();
                    String maxVersion = upgrade.getMaxVersion();
                    // A bound stored as the text "null" counts as absent, the same as a real null.
                    boolean hasMin = minVersion != null && !minVersion.equals("null");
                    boolean hasMax = maxVersion != null && !maxVersion.equals("null");
                    // 版本需落在配置的 [min, max] 区间内，缺失的一端不作限制
                    boolean inRange;
                    if (hasMin && hasMax) {
                        // Versions compare as text, character by character, ignoring case, not as
                        // numbers.
                        inRange = ipcVersion.compareToIgnoreCase(minVersion) >= 0
                                && ipcVersion.compareToIgnoreCase(maxVersion) <= 0;
                    } else if (!hasMin && hasMax) {
                        inRange = ipcVersion.compareToIgnoreCase(maxVersion) <= 0;
                    } else {
                        // Covers min-only and no bounds at all; with neither bound, every version
                        // of a matching model is in range.
                        inRange = !hasMin || ipcVersion.compareToIgnoreCase(minVersion) >= 0;
                    }
                    // Any matching entry sets the flag, and no later entry clears it.
                    if (inRange) {
                        needUpdate = true;
                    }
                }
            }
            if (!needUpdate) {
                return;
            }
            // Platform 1 devices return here without sending the upgrade message.
            if (device.getPlatform() == 1) {
                if (device.getDeviceModelDTO() != null) {
                    device.getDeviceModelDTO().getLtOtaBeanReq();
                }
                return;
            }
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(device.getChannelNumber(),
                    "SYSTEM_CONTROL_MESSAGE", 1098, "");
            LogUtils.dTag("fireware", "messages:" + messages);
            PanelDevice devicePanel = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
            PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", devicePanel, messages.getBytes(), 1098,
                    result -> LogUtils.dTag("fireware", device.getNickName() + " result:" + result));
        }
    }

    private boolean isAutoScroll = true;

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

            // The tip depends on whether the talk button is still held when the error arrives.
            if (!isTalkBtnDown) {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.press_and_talk));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.press_and_talk));
            } else {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_talking_failed));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking_failed));
            }

            // This code and sub-code pair gets a different tip from all other errors.
            if (error.getCode() == 2 && error.getSubCode() == 9543) {
                ToastTools.showTips(GunBallActivity.this, getString(R.string.open_talking_failed), 0);
            } else {
                ToastTools.showWarningTips(GunBallActivity.this, getString(R.string.open_talk_failed_retry_later), 0);
            }
            LogUtils.dTag("talk", error.getLocalizedMessage() + ":" + error.getCode() + "]" + error.getSubCode() + ":" + error.getMessage());
            // Stays disabled until onTalkReady enables it again.
            mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(false);
            showBottomLayoutView(SET_VIEW_TYPE.HOME);
        }

        @Override
        public void onTalkReady() {
            //更改说话键能点击
            mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(true);

            if (isTalkBtnDown) {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_talking));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking));
                // The timer starts only when the button is held and the level is 1.
                if (liveTalkPhoneImgLevel == 1)
                    keepTimeUtil.start();
            } else {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_press_to_talk));
            }
        }

    };

    private int liveTalkPhoneImgLevel = 0;

    Handler talkWaitHandler = new Handler();
    boolean isPressSmallPlayer = false;

}
