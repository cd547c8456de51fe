package com.bravavio.ac18pro.module.live_player_lt;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.databinding.LayoutNvrChannelBottomDialogBinding;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {
    public static final String TAG;

    private CommonDevice mCurrentDevice;

    private boolean isTalkBtnDown = false;

    private boolean isTalkState = false;

    //上次使用的界面
    private SET_VIEW_TYPE lastType;

    /**
     * This one list is cleared and refilled in place, never replaced, and handed to the adapter
     * again after each change.
     */
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private PrePointSetAdapter prePointAdapter;

    /**
     * 0 shows the phone-on icon and the "click to talk" text; any other value shows the hang-up
     * state.
     */
    private int liveTalkPhoneImgLevel = 0;

    //云台状态属性
    int mPtzStatus;

    //设置视图类型
    public enum SET_VIEW_TYPE {
        //语音
        SPEECH,
        //云台
        CLOUD,
        //设置
        SET
    }

    /**
     * 设置全屏布局下的通话按钮状态
     */
    private void showFullScreenTalkLayoutState() {
        // Call state is read from the cache by iotId each time, not from isTalkState.
        boolean onTalkState = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        //设置页面菜单按钮状态
        showFullScreenTalkMenuState(onTalkState);
        if (onTalkState) {
            mViewBinding.tvFullTalkTips.setVisibility(View.GONE);
            mViewBinding.tvFullTalkTipsPhone.setVisibility(View.VISIBLE);
            mViewBinding.ivFullTalkStart.setVisibility(View.GONE);
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.VISIBLE);
            //显示当前播放图片
            if (liveTalkPhoneImgLevel == 0) {
                mViewBinding.ivFullTalkStartPhone.setImageResource(R.mipmap.ic_phone_on);
                //“点击通话”
                mViewBinding.tvFullTalkTipsPhone.setText(R.string.static_click_to_talk);
            } else {
                mViewBinding.ivFullTalkStartPhone.setImageResource(R.mipmap.ic_phone_off);
                //“挂断”
                mViewBinding.tvFullTalkTipsPhone.setText(R.string.static_talk_hangup);
            }
        } else {
            mViewBinding.tvFullTalkTips.setVisibility(View.VISIBLE);
            mViewBinding.tvFullTalkTipsPhone.setVisibility(View.GONE);
            mViewBinding.ivFullTalkStart.setVisibility(View.VISIBLE);
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.GONE);
        }
    }

    /**
     * 设置全屏通话设置页面菜单按钮状态
     */
    private void showFullScreenTalkMenuState(boolean onTalkState) {
        if (onTalkState) {
            mViewBinding.ivFullTalk.setImageResource(R.mipmap.ic_full_screen_phone_on);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.static_on_the_phone);
        } else {
            mViewBinding.ivFullTalk.setImageResource(R.drawable.baseline_mic_none_24);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.btn_talk);
        }
    }

    /**
     * 显示全屏通话布局
     *
     * @param isShow
     */
    private void showFullTalkView(boolean isShow) {
        if (isShow) {
            // Simulates a tap on llMic so its click handler runs before the full-screen talk
            // layout is shown.
            mViewBinding.llMic.performClick();
            mViewBinding.llLayoutFullTalk.setVisibility(View.VISIBLE);
            showVideoActionBar2(false);
            isTalkState = true;
            //设置全屏通话按钮状态
            showFullScreenTalkLayoutState();
        } else {
            mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
            isTalkBtnDown = false;
            stopSpeech();
            // lastType stays null until CLOUD or SET has been shown, and then no panel is
            // restored.
            if (lastType != null) {
                showSetView(lastType);
            }
        }
    }


    private void showHumanTrackView(int isOpen) {
        mCurrentDevice.setOpenHumanTrack(isOpen);
        // Only 1 counts as on; every other value is treated as off but still stored on the device.
        boolean openHumanTrack = isOpen == 1;
        updateCheckBoxState(openHumanTrack);
        LogUtils.dTag(TAG, "是否开启了人形跟踪：" + openHumanTrack);
    }

    private void showMuteState() {
        mViewBinding.ivMute.setImageLevel(1);
        mViewBinding.ivMute2.setImageLevel(1);
    }

    private void showNvrSubDeviceSelectDialog() {
        BottomSheetDialog mChannelSelectDialog = new BottomSheetDialog(this);
        LayoutNvrChannelBottomDialogBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_nvr_channel_bottom_dialog, null, false);
        bingData2Dialog(mChannelSelectDialog, binding);
        mChannelSelectDialog.setContentView(binding.getRoot());
        View parent = mChannelSelectDialog.findViewById(com.meishu.sdk.R.id.design_bottom_sheet);
        if (parent != null) {
            //获取当前View的高度
            //限制底部弹出高度是播放器区域高度
            int sheetHeight = mViewBinding.clPtzRootView.getHeight();
            ViewGroup.LayoutParams sheetBehavior = parent.getLayoutParams();
            sheetBehavior.height = sheetHeight;
            parent.setLayoutParams(sheetBehavior);

            // This listener replaces the root's own insets handling; returning the insets
            // untouched keeps the root from adding padding for the system bars.
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
                return insets;
            });
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
            behavior.setPeekHeight(sheetHeight);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        //设置窗口的背景色
        mChannelSelectDialog.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        //设置窗口的背景暗度为0--透明无暗色
        mChannelSelectDialog.getWindow().setDimAmount(0);
        mChannelSelectDialog.show();
        // Tapping the top background area closes the dialog.
        binding.ivTopBg.setOnClickListener(v -> mChannelSelectDialog.dismiss());
    }

    /**
     * 设备离线状态的界面显示
     */
    private void showOfflineState() {
        // The same list is emptied and given to the adapter, so offline devices show no presets.
        mPrePointBeans.clear();
        prePointAdapter.setData(mPrePointBeans);
    }

    private void showOnCallState(boolean isCallState) {
        if (isCallState) {
            mViewBinding.btnLiveTalkPhone.setImageLevel(1);
            mViewBinding.ivTalkSwitchButton.setImageLevel(2);
            mViewBinding.tvLiveTalkPhone.setText(R.string.static_talk_hangup);
        } else {
            mViewBinding.btnLiveTalkPhone.setImageLevel(0);
            mViewBinding.ivTalkSwitchButton.setImageLevel(1);
            //点击通话
            mViewBinding.tvLiveTalkPhone.setText(R.string.static_click_to_talk);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.static_on_the_phone);
        }
    }

    /**
     * 播放器静音状态
     */
    private void showPlayerMuteState() {
        // Only the value 2 shows the muted icons; any other value shows unmuted.
        if (mCurrentDevice.getIsMute() == 2) {
            showMuteState();
        } else {
            showUnMuteState();
        }
    }

    /**
     * 预置点编辑状态展示底部菜单
     *
     * @param isEditMode
     */
    private void showPointEditMenuBar(boolean isEditMode) {
        // INVISIBLE rather than GONE keeps both bars' space reserved, so swapping them does not
        // shift the layout.
        mViewBinding.llPrePointMenuBar.setVisibility(isEditMode ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.llPointEditMenuBar.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);

        ArrayList<PrePointBean> prePointBeans = mPrePointBeans;
        if (isEditMode) {
            for (int i = 0; i < prePointBeans.size(); i++) {
                prePointBeans.get(i).setEditMode(true);
            }
        } else {
            //清除所有选中
            for (int i = 0; i < prePointBeans.size(); i++) {
                PrePointBean prePointBean = prePointBeans.get(i);
                prePointBean.setEditMode(false);
                prePointBean.setCheck(false);
            }
        }
        // The beans are changed in place, so the whole list has to be redrawn.
        prePointAdapter.notifyDataSetChanged();
    }

    /**
     * 展示预置点列表
     *
     * @param device
     * @param msg
     */
    private void showPresetListState(CommonDevice device, Object msg) {
        // Preset lists for any other device are ignored, so a late reply cannot overwrite the list
        // of the device on screen.
        if (!TextUtils.equals(mCurrentDevice.getIotId(), device.getIotId())) {
            return;
        }
        mPrePointBeans.clear();
        if (msg != null) {
            LogUtils.dTag(TAG, "预置点列表：" + msg);
            // A JSONException stops parsing at the bad entry; beans added before it are kept and
            // still shown.
            try {
                JSONArray array = new JSONArray(msg.toString());
                for (int i = 0; i < array.length(); i++) {
                    PrePointBean bean = new PrePointBean();
                    JSONObject jsonObject = (JSONObject) array.get(i);
                    int pre = jsonObject.getInt("PresetNum");
                    bean.setPrePointValue(pre);
                    String name = jsonObject.getString("PresetName");
                    bean.setName(name);
                    bean.setCheck(false);
                    bean.setIotId(device.getIotId());
                    // IsHome is optional. A missing or non-integer value leaves the home flag
                    // unset but still adds the preset.
                    try {
                        int isHome = jsonObject.getInt("IsHome");
                        LogUtils.dTag(TAG, "presetNum:" + pre + ",presetName:" + name + ",isHome:" + isHome);
                        bean.setHomePoint(isHome);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPrePointBeans.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean bean = mPrePointBeans.get(i);
                bean.setIotId(mCurrentDevice.getIotId());
                File file = new File(DCIM_Util.getPrePointPicPathDir(mCurrentDevice.getIotId()));
                // The directory is the same for every bean, so if it is missing no preset gets a
                // picture.
                if (!file.exists()) {
                    continue;
                }
                List<File> files = FileUtils.listFilesInDir(file.getAbsolutePath());
                for (int j = 0; j < files.size(); j++) {
                    File picFile = files.get(j);
                    // Pictures are matched by preset number, e.g. PresetNum 3 looks for a file
                    // named exactly "3.jpg".
                    String name = bean.getPrePointValue() + ".jpg";
                    boolean equals = picFile.getName().equals(name);
                    if (equals) {
                        bean.setPicPath(picFile.getAbsolutePath());
                    }
                }

            }
            prePointAdapter.setData(mPrePointBeans);
        } else {
            prePointAdapter.setData(mPrePointBeans);
        }
    }

    /**
     * 显示云台状态视图
     *
     * @param statusValue
     */
    private void showPtzStateView(int statusValue) {
        mPtzStatus = statusValue;
        // The status is stored on the device as well as in mPtzStatus.
        mCurrentDevice.setPtzStatus(statusValue);
        LogUtils.dTag(TAG, "云台状态属性：" + mPtzStatus);
        // Only 2 and 3 check a toggle, and at most one is checked; 0 and every other value clear
        // both.
        if (mPtzStatus == 0) {
            mViewBinding.tvPointAutoStart.setChecked(false);
            mViewBinding.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 2) {
            mViewBinding.tvPointAutoStart.setChecked(true);
            mViewBinding.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 3) {
            mViewBinding.tvPointAutoStart.setChecked(false);
            mViewBinding.tvPointSweep.setChecked(true);
        } else {
            mViewBinding.tvPointAutoStart.setChecked(false);
            mViewBinding.tvPointSweep.setChecked(false);
        }

    }

    /**
     * Every panel is hidden and speech is released first, so at most one panel is visible after
     * the switch.
     */
    private void showSetView(SET_VIEW_TYPE type) {
        mViewBinding.rlSpeech.setVisibility(View.GONE);
        mViewBinding.flPtzContainer.setVisibility(View.GONE);
        mViewBinding.rlPlayerSet.setVisibility(View.GONE);
        resetTalkPhoneState();
        mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
        mViewBinding.ivPtzSet.setImageTintList(null);
        isTalkState = false;
        showPlayerMuteState();
        unInitSpeech();

        mViewBinding.btnLiveTalk.setVisibility(View.GONE);
        mViewBinding.btnLiveTalkPhone.setVisibility(View.GONE);
        // Only CLOUD and SET are recorded in lastType, so closing full-screen talk returns to the
        // last non-speech panel.
        switch (type) {
            case SPEECH:
                isTalkState = true;
                showTalkPhoneState();
                mViewBinding.rlSpeech.setVisibility(View.VISIBLE);
                // This runs after showPlayerMuteState, so the speech panel always shows level 0 on
                // ivMute, whatever the stored mute value.
                mViewBinding.ivMute.setImageLevel(0);
                initSpeech();
                break;
            case CLOUD:
                mViewBinding.flPtzContainer.setVisibility(View.VISIBLE);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_check);
                lastType = SET_VIEW_TYPE.CLOUD;
                break;
            case SET:
                mViewBinding.rlPlayerSet.setVisibility(View.VISIBLE);
                mViewBinding.ivPtzSet.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.title_text_color)));
                lastType = SET_VIEW_TYPE.SET;
                break;
        }
    }

    /**
     * First sweep step: Next is shown instead of Start, and only the left-outline back button is
     * shown.
     */
    private void showSweepLeftOutLine() {
        mViewBinding.tvSweepTips.setText(getString(R.string.sweep_set_step1));
        mViewBinding.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.directionViewSweep.setVisibility(View.VISIBLE);
        mViewBinding.tvSetLeftOutLineBack.setVisibility(View.VISIBLE);
        mViewBinding.tvSetRightOutLineBack.setVisibility(View.GONE);
        mViewBinding.tvSweepNext.setVisibility(View.VISIBLE);
        mViewBinding.tvSweepStart.setVisibility(View.GONE);
    }

    /**
     * Second sweep step: Start takes the place of Next, and only the right-outline back button is
     * shown.
     */
    private void showSweepRightOutLine() {
        mViewBinding.tvSweepTips.setText(getString(R.string.sweep_set_step2));
        mViewBinding.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.directionViewSweep.setVisibility(View.VISIBLE);
        mViewBinding.tvSetLeftOutLineBack.setVisibility(View.GONE);
        mViewBinding.tvSetRightOutLineBack.setVisibility(View.VISIBLE);
        mViewBinding.tvSweepNext.setVisibility(View.GONE);
        mViewBinding.tvSweepStart.setVisibility(View.VISIBLE);
    }

    private void showSweepSet(boolean isSweeping) {
        if (isSweeping) {
            mViewBinding.tvSweepTips.setText(getString(R.string.sweeping_now));
            mViewBinding.clSweepLayout.setVisibility(View.VISIBLE);
            mViewBinding.llSweepSpeed.setVisibility(View.VISIBLE);
            mViewBinding.tvSetOutLine.setVisibility(View.VISIBLE);
            mViewBinding.tvSweepFinish.setVisibility(View.VISIBLE);
            mViewBinding.directionViewSweep.setVisibility(View.GONE);
            mViewBinding.tvSetLeftOutLineBack.setVisibility(View.GONE);
            mViewBinding.tvSetRightOutLineBack.setVisibility(View.GONE);
            mViewBinding.tvSweepNext.setVisibility(View.GONE);
            mViewBinding.tvSweepStart.setVisibility(View.GONE);
            mViewBinding.tvAddPrePoint.setVisibility(View.GONE);
            mViewBinding.llSetTabBar.setVisibility(View.GONE);
            mViewBinding.clPrePointSetView.setVisibility(View.GONE);
            // While sweeping, auto-start is unchecked so the two toggles are never both on.
            mViewBinding.tvPointAutoStart.setChecked(false);
        } else {
            mViewBinding.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.clPrePointSetView.setVisibility(View.VISIBLE);
            // Leaving sweep mode only hides the sweep container; its inner controls keep their
            // last visibility until a sweep step sets them again.
            mViewBinding.clSweepLayout.setVisibility(View.GONE);
        }
    }


}
