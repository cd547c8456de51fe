package com.bravavio.ac18pro.module.live_player;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {

    private final static String TAG;

    private PopupWindow popupWindow;
    private SET_VIEW_TYPE lastType;
    /**
     * 预置点列表
     */
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private PrePointSetAdapter prePointAdapter;

    private boolean isTalkState = false;
    private int mPtzStatus;

    /**
     * 设备信息
     */
    CommonDevice mCurrentDevice;

    private MessageDialog firewareUpdateDialog;

    private int liveTalkPhoneImgLevel = 0;
    private boolean isTalkBtnDown = false;

    public enum SET_VIEW_TYPE {
        SPEECH, CLOUD, SET,
    }

    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP, PRE_POINT_SET, ADVANCE
    }


    private void showActiveDialog(CommonDevice device){
        MessageDialog.show(this, getString(R.string.friendly_tips),
                        getString(R.string.device_active_tips),
                        getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener((dialog, v) -> {
                    dialog.doDismiss();
                    if (device!=null)
                    mViewModel.getDeviceStatus(device);
                    return false;
                })
                .setOnCancelButtonClickListener((dialog, v) -> {
                    dialog.doDismiss();
                    return false;
                });
    }


    /**
     * 设置预置点管理页面的显示
     */
    private void showCloudPageView(CLOUD_VIEW_TYPE type) {
        // Hide all three panels first so exactly one layout remains visible. ADVANCE shows the
        // advanced layout on top of the cloud panel rather than replacing it.
        mViewBinding.clCloudView.setVisibility(View.GONE);
        mViewBinding.clPrePointSetView.setVisibility(View.GONE);
        mViewBinding.llAdvanceLayout.setVisibility(View.GONE);

        switch (type) {
            case CLOUD_OP:
                mViewBinding.clCloudView.setVisibility(View.VISIBLE);
                break;
            case PRE_POINT_SET:
                mViewBinding.clPrePointSetView.setVisibility(View.VISIBLE);
                // Entering the preset page also re-queries the device properties, so the list is
                // refreshed each time the page opens.
                queryPropertiesData();
                break;
            case ADVANCE:
                mViewBinding.clCloudView.setVisibility(View.VISIBLE);
                mViewBinding.llAdvanceLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showDropdown(ArrayAdapter<String> adapter) {
        // The list and popup are built only on the first call. The adapter passed then stays
        // bound, and later calls only show the same popup again.
        if (popupWindow == null) {
            // 创建一个ListView并设置适配器
            ListView listView = new ListView(this);
            listView.setAdapter(adapter);

            // 设置下拉菜单的大小
            int width = (int) (100 * getResources().getDisplayMetrics().density);
            int height = (int) (200 * getResources().getDisplayMetrics().density); // 下拉菜单的高度
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            listView.setLayoutParams(params);

            // 设置菜单的外观
            listView.setBackgroundColor(Color.LTGRAY);

            // 设置列表项点击监听器
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // 处理选中的项目
                String selectedItem = adapter.getItem(position);
                mViewBinding.editableSpinner.setText(selectedItem);
                // After setText, move the cursor to the end of the chosen text so further typing
                // appends to it.
                Editable etext = mViewBinding.editableSpinner.getText();
                if (etext != null) {
                    Selection.setSelection(etext, etext.length());
                }
                popupWindow.dismiss();
            });

            // 创建PopupWindow
            popupWindow = new PopupWindow(listView, width, height);
            // Outside-touchable plus focusable lets a tap outside the popup or the back key
            // dismiss it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }

        // 将下拉菜单显示在spinnerLayout下方
        popupWindow.showAsDropDown(mViewBinding.spinnerLayout);
    }

    /**
     * 显示设备固件更新的提示对话框。
     *
     * @param device 当前操作的设备对象
     */
    private void showFirewareUpdateDialog(CommonDevice device) {
        // 如果已有固件更新对话框正在显示，则先关闭
        if (this.firewareUpdateDialog != null) {
            // Only one firmware dialog is kept. The field always holds the latest one, and an
            // earlier one is dismissed before the new one is shown.
            this.firewareUpdateDialog.doDismiss();
        }

        // 显示新的固件更新对话框
        this.firewareUpdateDialog = MessageDialog.show(this, getString(R.string.friendly_tips),
                        getString(R.string.fireware_update),
                        getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        dialog.doDismiss();
                        DeviceInfoSetActivity.startActivity(LivePlayerActivity.this, device, true);
                        return false;
                    }
                })
                .setOnCancelButtonClickListener((dialog, v) -> {
                    dialog.doDismiss();
                    return false;
                });
    }

    /**
     * 显示格式化SD卡的提示对话框。
     *
     * @param device 当前操作的设备对象
     */
    private void showFormatSdCardDialog(CommonDevice device) {
        // Formatting needs two confirmations. The first dialog reports the SD card problem, the
        // second names the device and warns, and only its confirm button calls formatSdCard.
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.sd_card_exception),

                getString(R.string.yes),
                new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        TipDialogs.showQuestionDialog(LivePlayerActivity.this, device.getDeviceName(), getString(R.string.sd_card_format_warn), getString(R.string.sure), (formatDialog, formatView) -> {
                            mViewModel.formatSdCard(device);
                            return false;
                        }, getString(R.string.cancel));
                        return false;
                    }
                }, getString(R.string.no));

    }

    /**
     * 展示通话状态
     */
    private void showFullScreenTalkLayoutState() {
        // The call state is read from the cache by iotId, so mCurrentDevice must be set before
        // this runs.
        boolean isOnCallState = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        showFullScreenTalkMenuState(isOnCallState);
        if (isOnCallState) {
            mViewBinding.tvFullTalkTips.setVisibility(View.GONE);
            mViewBinding.tvFullTalkTipsPhone.setVisibility(View.VISIBLE);
            mViewBinding.ivFullTalkStart.setVisibility(View.GONE);
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.VISIBLE);
            // Level 0 means the phone call has not been started, so the "click to talk" prompt is
            // shown. Any other level shows the hang-up prompt.
            if (liveTalkPhoneImgLevel == 0) {
                mViewBinding.ivFullTalkStartPhone.setImageResource(R.mipmap.ic_phone_on);
                mViewBinding.tvFullTalkTipsPhone.setText(R.string.static_click_to_talk);
            } else {
                mViewBinding.ivFullTalkStartPhone.setImageResource(R.mipmap.ic_phone_off);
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
     * 更新全屏模式下的通话菜单状态。
     *
     * @param isOnCallState 通话状态，true表示正在通话中，false表示未通话
     */
    private void showFullScreenTalkMenuState(boolean isOnCallState) {
        if (isOnCallState) { // 设备在通话中
            mViewBinding.ivFullTalk.setImageResource(R.mipmap.ic_full_screen_phone_on);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.static_on_the_phone);
        } else { // 设备不在通话中
            mViewBinding.ivFullTalk.setImageResource(R.drawable.baseline_mic_none_24);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.btn_talk);
        }
    }

    /**
     * 显示或隐藏全屏通话界面。
     *
     * @param isOn 是否显示全屏通话界面，true表示显示，false表示隐藏
     */
    private void showFullTalkView(boolean isOn) {
        if (isOn) {
            // The mic click is fired before the overlay is shown, so its listener runs while the
            // full-screen talk layout is still hidden.
            mViewBinding.llMic.performClick();
            mViewBinding.llLayoutFullTalk.setVisibility(View.VISIBLE);
            showVideoActionBar2(false);
            isTalkState = true;
            showFullScreenTalkLayoutState();
        } else {
            mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
            // Closing releases the pressed-button flag and stops speech, then restores the panel
            // that was open before. lastType is only recorded for CLOUD and SET, so a SPEECH panel
            // is never restored, and nothing is restored while it is null.
            isTalkBtnDown = false;
            stopSpeech();
            if (lastType != null) {
                showSetView(lastType);
            }
        }
    }

    /***
     * 人形跟踪显示
     */
    private void showHumanTrackView(int isOpen) {
        // Only 1 counts as enabled. Every other value leaves the checkbox unchecked but is still
        // stored on the device.
        mCurrentDevice.setOpenHumanTrack(isOpen);
        mViewBinding.cbHumanTrack.setChecked(isOpen == 1);
        LogUtils.dTag(TAG, "是否开启了人形跟踪：" + (isOpen == 1));
    }

    /**
     * 显示离线状态
     */
    private void showOfflineState() {
        // The same cleared list is handed to the adapter, so an offline device shows no presets.
        mPrePointBeans.clear();
        prePointAdapter.setData(mPrePointBeans);
    }

    private void showOnCallState(boolean isOnCallState) {
        if (isOnCallState) {
            // Image levels pair up: on a call the phone button uses level 1 and the switch uses
            // level 2; otherwise they use 0 and 1.
            mViewBinding.btnLiveTalkPhone.setImageLevel(1);
            mViewBinding.ivTalkSwitchButton.setImageLevel(2);
            mViewBinding.tvLiveTalkPhone.setText(R.string.static_talk_hangup);
        } else {
            mViewBinding.btnLiveTalkPhone.setImageLevel(0);
            mViewBinding.ivTalkSwitchButton.setImageLevel(1);
            mViewBinding.tvLiveTalkPhone.setText(R.string.static_click_to_talk);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.static_on_the_phone);
        }
    }

    /**
     * 静音控制
     */
    private void showPlayerMuteState() {
        // Only the value 2 mutes the player. Any other value, including 0, unmutes it.
        if (mCurrentDevice.getIsMute() == 2) {
            mutePlayer();
        } else {
            unMutePlayer();
        }
    }

    /**
     * 显示编辑菜单
     *
     * @param isVisible 预置点编辑状态 false正常态 true编辑状态
     */
    private void showPointEditMenuBar(boolean isVisible) {
        // INVISIBLE rather than GONE keeps each bar's space, so the two bars swap in place without
        // shifting the layout.
        mViewBinding.llPrePointMenuBar.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.llPointEditMenuBar.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (isVisible) {
            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean model = mPrePointBeans.get(i);
                model.setEditMode(true);
            }
        } else {
            // Leaving edit mode also clears every check, so a selection never carries over to the
            // next edit session.
            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean model = mPrePointBeans.get(i);
                model.setEditMode(false);
                model.setCheck(false);
            }
        }
        prePointAdapter.notifyDataSetChanged();
    }

    private void showPresetListState(Object arg0) {
        // The list is cleared first. A null argument therefore yields an empty list, and a JSON
        // error partway through keeps only the presets parsed before it.
        mPrePointBeans.clear();
        if (null != arg0) {
            LogUtils.dTag(TAG, "预置点列表：" + arg0);
            try {
                JSONArray jb = new JSONArray(arg0.toString());
                for (int i = 0; i < jb.length(); i++) {
                    PrePointBean ppTimeBean = new PrePointBean();
                    JSONObject jbo = (JSONObject) jb.get(i);
                    int presetNum = jbo.getInt("PresetNum");
                    ppTimeBean.setPrePointValue(presetNum);
                    String presetName = jbo.getString("PresetName");
                    ppTimeBean.setName(presetName);
                    ppTimeBean.setCheck(false);
                    try {
                        // IsHome is optional. If it is missing, that preset keeps its default home
                        // flag but is still added.
                        int isHome = jbo.getInt("IsHome");

                        LogUtils.dTag(TAG, "presetNum:" + presetNum +
                                ",presetName:" + presetName +
                                ",isHome:" + isHome);
                        ppTimeBean.setHomePoint(isHome);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mPrePointBeans.add(ppTimeBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each preset picks its thumbnail from the device's picture folder by file name. For
            // example, preset number 3 matches "3.jpg". Presets without a matching file keep no
            // picture path.
            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean model = mPrePointBeans.get(i);
                model.setIotId(mCurrentDevice.getIotId());
                File file = new File(DCIM_Util.getPrePointPicPathDir(mCurrentDevice.getIotId()));
                if (file.exists()) {
                    List<File> fileList = FileUtils.listFilesInDir(file.getAbsolutePath());
                    for (int index = 0; index < fileList.size(); index++) {
                        File picFile = fileList.get(index);
                        if (picFile.getName().equals(model.getPrePointValue() + ".jpg")) {
                            model.setPicPath(picFile.getAbsolutePath());
                        }
                    }
                }
            }

            prePointAdapter.setData(mPrePointBeans);
        } else {
            prePointAdapter.setData(mPrePointBeans);
        }
    }

    /**
     * 巡航状态
     */
    private void showPtzStateView(int ptzStatus) {
        // The value is stored both on the activity and on the device before the toggles are
        // updated.
        this.mPtzStatus = ptzStatus;
        mCurrentDevice.setPtzStatus(mPtzStatus);
        LogUtils.dTag(TAG, "云台状态属性：" + mPtzStatus);
        //0-停止
        //2-定点巡航中
        //3-上下左右巡航中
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
     * Every panel, the talk flag, the mute state and the speech session are reset before the
     * chosen panel is shown. Switching panels therefore always ends any running speech first.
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

        switch (type) {
            case SPEECH:
                isTalkState = true;
                showTalkPhoneState();

                mViewBinding.rlSpeech.setVisibility(View.VISIBLE);

                // The mute icon is forced to level 0 here, after showPlayerMuteState has applied
                // the device's stored mute state.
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
     * This is the first step of the sweep setup: set the left bound with the direction pad, then
     * press Next.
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
     * This is the second step: set the right bound, then start the sweep instead of going to a
     * further step.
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

    /**
     * While sweeping, the preset controls and tab bar are hidden and auto cruise is unchecked.
     * This way the sweep and preset-cruise controls are never both offered.
     */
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
            mViewBinding.tvPointAutoStart.setChecked(false);
        } else {
            // Leaving sweep mode only hides the sweep layout. Its inner step views are reset by
            // the next call that shows them.
            mViewBinding.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.clPrePointSetView.setVisibility(View.VISIBLE);
            mViewBinding.clSweepLayout.setVisibility(View.GONE);
        }
    }

}
