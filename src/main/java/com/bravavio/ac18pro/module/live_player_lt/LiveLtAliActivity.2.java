package com.bravavio.ac18pro.module.live_player_lt;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player_lt.bean.PlayMode;
import com.bravavio.ac18pro.util.NotifyManagerUtils$$ExternalSyntheticOutline0;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.blankj.utilcode.util.LogUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import java.util.ArrayList;

public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {
    private CommonDevice mCurrentDevice;
    int mPtzStatus;
    private boolean isTalkBtnDown = false;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private int liveTalkPhoneImgLevel = 0;
    private boolean isUserScroll = false;
    private final long AUTO_SCROLL_DELAY = 3000;
    private boolean isAutoScroll = true;
    private final TimerUtil keepTimeUtil = new TimerUtil(this::_lambda$new$101);
    Handler dialogHandler = new Handler();
    private EyeProtectDialog dialog;
    private SET_VIEW_TYPE lastType;
    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                //这里表示视图没有发生切换 只是滑动
                isUserScroll = true;
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                isUserScroll = false;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only page changes that start with a user drag count here, because isUserScroll is
            // set only on SCROLL_STATE_DRAGGING and cleared at idle. Page changes made in code
            // leave the focus index alone.
            if (isUserScroll) {
                LogUtils.dTag("mypage", "onPageSelected:用户手动滑动--》 " + position + ", Mode: " + mViewModel.currentPlayMode.getValue());
                if (mViewModel.currentPlayMode.getValue() == PlayMode.SINGLE_SCREEN) {
                    mViewModel.focusDeviceIndexLiveData.setValue(position);
                } else {
                    // Outside single-screen mode, page N maps to device index N * 4. For example,
                    // page 2 focuses device index 8.
                    mViewModel.focusDeviceIndexLiveData.setValue(position * 4);
                }
                onMyPageSelected(true, position);
            }
        }
    };

    ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onTalkReady() {
            mViewBinding.btnLiveTalk.setEnabled(true);
            if (isTalkBtnDown) {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_talking));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking));
                // The keep-time timer starts only at phone image level 1, and only while the talk
                // button is still held when the channel becomes ready.
                if (liveTalkPhoneImgLevel == 1) {
                    keepTimeUtil.start();
                }
            } else {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_press_to_talk));
            }

        }

        @Override
        public void onRecorderVolume(int i) {

        }

        @Override
        public void onError(LVLiveIntercomError lvLiveIntercomError) {
            if (!isTalkBtnDown) {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.press_and_talk));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.press_and_talk));
            } else {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_talking_failed));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking_failed));
            }
            // Only this exact code and subcode pair gets the plain tip. Every other intercom error
            // gets the retry-later warning.
            if (lvLiveIntercomError.getCode() == 2 && lvLiveIntercomError.getSubCode() == 9543) {
                ToastTools.showTips(LiveLtAliActivity.this, getString(R.string.open_talking_failed), 0);
            } else {
                ToastTools.showWarningTips(LiveLtAliActivity.this, getString(R.string.open_talk_failed_retry_later), 0);
            }
            com.framework.common_lib.util.LogUtils.dTag("talk", lvLiveIntercomError.getLocalizedMessage() + ":" +
                    lvLiveIntercomError.getCode()
                    + "]" + lvLiveIntercomError.getSubCode()
                    + ":" + lvLiveIntercomError.getMessage()
            );
            // The talk button stays disabled after an error until the next onTalkReady enables it
            // again.
            mViewBinding.btnLiveTalk.setEnabled(false);
            // lastType is null until a set view has been shown, so there is nothing to restore
            // before then.
            if (lastType != null) {
                showSetView(lastType);
            }
        }

        @Override
        public void onRecorderStart() {
            com.framework.common_lib.util.LogUtils.dTag("talk", "onRecorderStart...");

        }

        @Override
        public void onRecorderEnd() {
            com.framework.common_lib.util.LogUtils.dTag("talk", "onRecorderEnd...");
        }
    };
    private Handler rotationHandler = new Handler(Looper.getMainLooper());

    private void addPrePoint() {
        // A preset point can be added only when the device status is 1. Any other status shows the
        // offline toast.
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // At most 16 preset points are allowed. Once the list holds 16, every further add is
        // refused.
        if (mPrePointBeans.size() >= 16) {
            NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.morethan_16_prepoint, this, 0);
            return;
        }
        // A nonzero PTZ status blocks adding a point. Status 2 is labelled cruise, 3 is labelled
        // line scanning, and any other nonzero value is labelled trajectory.
        if (mPtzStatus != 0) {
            String ptzName = getString(R.string.trajectory);
            if (mPtzStatus == 2) {
                ptzName = getString(R.string.cruise);
            } else if (mPtzStatus == 3) {
                ptzName = getString(R.string.line_scanning);
            }
            // The format string takes the PTZ name twice.
            MessageDialog.show(LiveLtAliActivity.this, getString(R.string.friendly_tips), getString(R.string.add_prepoint_busy_tips, ptzName, ptzName), getString(R.string.ok), getString(R.string.cancel)).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    // OK stops only cruise or line scanning. For a trajectory status it does
                    // nothing besides the dialog's own handling.
                    if (mPtzStatus == 2) {//巡航停止
                        startAutoStart(false);
                    } else if (mPtzStatus == 3) {//扫描停止
                        openSweep(false);
                    }
                    return false;
                }
            }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    baseDialog.doDismiss();
                    return false;
                }
            });
        } else {
            InputDialog dialog = InputDialog.show(LiveLtAliActivity.this, getString(R.string.add_prepoint), getString(R.string.plz_input_prepoint_name), getString(R.string.ok), getString(R.string.cancel));
            // The name field is prefilled with the default preset text, which the user can edit.
            dialog.setInputText(getString(R.string.preset));
            dialog.setOnOkButtonClickListener(
                    (OnInputDialogButtonClickListener) (baseDialog, v, inputStr) -> _lambda$initListener$92(baseDialog, v, inputStr));
        }
    }
}
