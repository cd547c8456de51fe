package com.bravavio.ac18pro.module.gun_ball_live;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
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

/**
 * Live view for a gun-ball device. It switches the bottom panels (home, talk, PTZ, settings),
 * shows the talk and call controls, lists presets, and shows the device dialogs.
 */
public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {
    public static final String TAG;
    CommonDevice mCommonDevice;
    private boolean isTalkBtnDown = false;
    private boolean isTalkState;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private int liveTalkPhoneImgLevel = 0;
    private EyeProtectDialog dialog;
    private PrePointSetAdapter prePointAdapter;
    private int mPtzStatus;

    /**
     * 底部view显示类型
     */
    public enum SET_VIEW_TYPE {
        HOME,
        SPEECH,
        CLOUD,
        SET
    }

    /**
     * 预置点操作view显示类型
     */
    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP,
        PRE_POINT_SET
    }

    /**
     * 显示底部功能项view
     */
    private void showBottomLayoutView(SET_VIEW_TYPE type) {
        // Every switch first hides all panels and hangs up any call, with isTalkState false and
        // speech torn down. So leaving the talk page never leaves the mic open, and only SPEECH
        // sets it up again.
        hideBottomLayoutAllLayout();
        //挂断通话
        resetTalkPhoneState();
        isTalkState = false;
        // Re-applies the device's stored mute setting, since the previous panel may have changed
        // it.
        showPlayerMuteState();
        unInitSpeech();

        // 默认隐藏（设置为 gone）对讲 View 和 通话 View
        mViewBinding.bottomLayoutTalk.btnLiveTalk.setVisibility(View.GONE);
        mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setVisibility(View.GONE);

        switch (type) {
            case HOME:
                mViewBinding.bottomLayoutHome.getRoot().setVisibility(View.VISIBLE);
                break;
            case CLOUD:
                mViewBinding.bottomLayoutPtz.getRoot().setVisibility(View.VISIBLE);
                break;
            case SET:
                mViewBinding.bottomLayoutSet.getRoot().setVisibility(View.VISIBLE);
                break;
            case SPEECH:
                isTalkState = true;
                //显示通话样式
                showTalkPhoneState();
                mViewBinding.bottomLayoutTalk.rlSpeech.setVisibility(View.VISIBLE);
                // The talk page forces the home mute icon to level 0, overriding the icon the
                // stored mute setting gave it just above.
                mViewBinding.bottomLayoutHome.ivMute.setImageLevel(0);
                initSpeech();
                break;
        }
    }

    /**
     * 显示预置点操作界面
     */
    private void showCloudPageView(CLOUD_VIEW_TYPE type) {
        // Both PTZ sub-pages and both tab underlines are reset first, so exactly one page is
        // visible and exactly one underline is highlighted.
        mViewBinding.bottomLayoutPtz.clCloudView.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.viewBottomLineCloud.setBackgroundColor(getResources().getColor(R.color.gray_13));
        mViewBinding.bottomLayoutPtz.viewBottomLinePrePoint.setBackgroundColor(getResources().getColor(R.color.gray_13));

        switch (type) {
            case CLOUD_OP:
                mViewBinding.bottomLayoutPtz.viewBottomLineCloud.setBackgroundColor(getResources().getColor(R.color.title_text_color));
                mViewBinding.bottomLayoutPtz.clCloudView.setVisibility(View.VISIBLE);
                break;
            case PRE_POINT_SET:
                mViewBinding.bottomLayoutPtz.viewBottomLinePrePoint.setBackgroundColor(getResources().getColor(R.color.title_text_color));
                mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(View.VISIBLE);
                // The preset list is re-queried every time this tab opens, so it is never reused
                // from an earlier visit.
                queryPropertiesData();
                break;
        }
    }

    /**
     * 显示护眼弹窗
     */
    final void showEyeProtectDialog(G4DataBean g4DataBean) {
        // A dialog shown on a finishing or destroyed activity has no valid window token, so
        // nothing is shown then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Any dialog still showing is dismissed before the field is replaced. Otherwise the old
        // one would stay on screen with no reference left to close it.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ex) {
                ex.getMessage();
            }
        }
        dialog = new EyeProtectDialog(this, new EyeProtectDialog.EyeProtectClickListener() {
            @Override
            public void onReadImmediately() {
                // 设备无线登录密码
                mLocalSDK.ysWifiLogin(g4DataBean.getuOTHID(), "YOUR_WIFI_PASSWORD", new JwResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        // The SDK result is posted through mHandler so the view and dialog updates
                        // run on the main thread.
                        mHandler.post(() -> {
                            if (JwIotError.SUCCESS == code) {
                                mViewBinding.ivVideoLoadingLogo.setVisibility(View.GONE);
                                dialog.dismiss();
                                showToast(getString(R.string.wireless_connect_success));
                                BaseApplcation.getInstance().putObjectToContext(CommonConstant.LIVE_NAME, mCommonDevice.getDeviceName());
                                //跳转回放首页
                                Bundle bundle = new Bundle();
                                bundle.putParcelable(CommonConstant.LIVE_DATA, mCommonDevice);
                                bundle.putParcelable(CommonConstant.G4_LIVE_DATA, g4DataBean);
                                bundle.putBoolean(CommonConstant.IS_FULL_SCREEN, true);
                                startActivity(PlaybackG4HomeActivity.class, bundle);
                            } else {
                                showToast(getString(R.string.wireless_connect_fail));
                            }
                        });
                    }
                });

            }

            @Override
            public void onClose() {
                // Closing the dialog ends this activity only when the device battery value is
                // exactly 6. For any other value the live view stays open.
                if (mCommonDevice != null && 6 == mCommonDevice.getDeviceBattery()) {
                    finish();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // The window can still go away between the check above and this call. A BadTokenException
        // is caught so it does not crash the activity.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.getMessage();
        }
    }

    private void showFirewareUpdateDialog(CommonDevice commonDevice) {
        MessageDialog.show(this, getString(R.string.friendly_tips)
                , getString(R.string.fireware_update)
                , getString(R.string.ok)
                , getString(R.string.cancel))
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        DeviceInfoSetActivity.startActivity(GunBallActivity.this, commonDevice, true);
                        return false;
                    }
                }).setOnCancelButtonClickListener((baseDialog, v) -> false);
    }

    /**
     * 弹出异常sd卡格式化弹窗
     */
    private void showFormatSdCardDialog(CommonDevice commonDevice) {
        TipDialogs.showQuestionDialog(
                GunBallActivity.this,
                getString(R.string.tip),
                getString(R.string.sd_card_exception),
                getString(R.string.yes),
                new BaseDialog.DialogInterface() {
                    @Override
                    public void onConfirm() {
                        // Formatting takes two confirmations, and the SD card is only formatted
                        // from the second dialog.
                        JoyDialog.show(GunBallActivity.this, getString(R.string.tip), getString(R.string.are_you_sure_format_sd_card), getString(R.string.yes), new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                mLocalSDK.formatTfCard(commonDevice.getIotId(), new JwResultCallback() {
                                    @Override
                                    public void onResult(int i, String objectObj) {
                                        mHandler.post(() -> {
                                            if (i == JwIotError.SUCCESS) {
                                                showToast(getString(R.string.static_format_sd_card_success));
                                                // On success the device list is reloaded so the SD
                                                // card state shown is refreshed.
                                                mViewModel.getDeviceList();
                                            } else {
                                                showToast(getString(R.string.format_sd_card_fails));
                                            }
                                        });
                                    }
                                });
                                return false;
                            }
                        }, getString(R.string.no)
                                , null);
                    }

                    @Override
                    public void onCancel() {

                    }
                },
                getString(R.string.no));
    }

    /**
     * 显示全屏对讲界面
     */
    private void showFullScreenTalkLayoutState() {
        // The per-device call state cached under the iotId decides between the phone-call layout
        // and the push-to-talk layout.
        boolean phoneCallState = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCommonDevice.getIotId());
        showFullScreenTalkMenuState(phoneCallState);
        if (phoneCallState) {
            // 通话状态
            mViewBinding.tvFullTalkTips.setVisibility(View.GONE);
            mViewBinding.tvFullTalkTipsPhone.setVisibility(View.VISIBLE);
            mViewBinding.ivFullTalkStart.setVisibility(View.GONE);
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.VISIBLE);
            // Level 0 means no call in progress, so the button offers to start one. Any other
            // level offers to hang up.
            if (liveTalkPhoneImgLevel == 0) {
                // 显示开始通话
                mViewBinding.ivFullTalkStartPhone.setImageResource(R.mipmap.ic_phone_on);
                mViewBinding.tvFullTalkTipsPhone.setText(R.string.static_click_to_talk);
            } else {
                // 显示挂断通话
                mViewBinding.ivFullTalkStartPhone.setImageResource(R.mipmap.ic_phone_off);
                mViewBinding.tvFullTalkTipsPhone.setText(R.string.static_talk_hangup);
            }
        } else {
            // 对讲状态
            mViewBinding.tvFullTalkTips.setVisibility(View.VISIBLE);
            mViewBinding.tvFullTalkTipsPhone.setVisibility(View.GONE);
            mViewBinding.ivFullTalkStart.setVisibility(View.VISIBLE);
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.GONE);
        }
    }

    /**
     * 设置全屏MIC图标的切换状态（横屏）
     *
     * @param isPhoneState 是否电话对讲
     */
    private void showFullScreenTalkMenuState(boolean isPhoneState) {
        if (isPhoneState) {
            mViewBinding.ivFullTalk.setImageResource(R.mipmap.ic_full_screen_phone_on);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.static_on_the_phone);
        } else {
            mViewBinding.ivFullTalk.setImageResource(R.drawable.baseline_mic_none_24);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.btn_talk);
        }
    }

    /**
     * 显示或关闭全屏对讲界面
     */
    private void showFullTalkView(boolean visible) {
        if (visible) {
            // Simulates a tap on the home mic button so the same talk setup runs as in portrait.
            // The full-screen layout is shown after it.
            mViewBinding.bottomLayoutHome.llMic.performClick();
            mViewBinding.llLayoutFullTalk.setVisibility(View.VISIBLE);
            // While isTalkState is true, showOpBar returns without showing the toolbar or
            // controls.
            isTalkState = true;
            //显示通话样式
            showFullScreenTalkLayoutState();
        } else {
            mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
            isTalkBtnDown = false;
            // Closing the full-screen talk view also clears the pressed flag, so a later press
            // does not start from a stale down state.
            stopSpeech();
        }
    }

    /**
     * 高清标
     */
    private void showHD() {
        // Only quality 2 counts as HD. Any other value shows the LD label and icon level 0.
        if (mCommonDevice.getStreamVideoQuality() == 2) {
            //高清
            mViewBinding.bottomLayoutHome.ivRatio.setImageLevel(1);
            mViewBinding.ivRatio2.setImageLevel(1);
            mViewBinding.bottomLayoutHome.tvVideoQuality.setText(getString(R.string.hd_video));
            mViewBinding.tvVideoQuality2.setText(getString(R.string.hd_video));
        } else {
            //标清
            mViewBinding.bottomLayoutHome.ivRatio.setImageLevel(0);
            mViewBinding.ivRatio2.setImageLevel(0);
            mViewBinding.bottomLayoutHome.tvVideoQuality.setText(getString(R.string.ld_video));
            mViewBinding.tvVideoQuality2.setText(getString(R.string.ld_video));
        }
    }

    /**
     * 离线状态显示
     */
    private void showOfflineState() {
        // When the device is offline, the preset list is emptied and pushed to the adapter so no
        // old presets stay on screen.
        mPrePointBeans.clear();
        prePointAdapter.setData(mPrePointBeans);
    }

    /**
     * 通话状态显示
     *
     * @param isCalling true：通话状态 false：挂断状态
     */
    private void showOnCallState(boolean isCalling) {
        if (isCalling) {
            //通话
            mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setImageLevel(1);
            mViewBinding.bottomLayoutTalk.ivTalkSwitchButton.setImageLevel(2);
            mViewBinding.bottomLayoutTalk.tvLiveTalkPhone.setText(R.string.static_talk_hangup);
        } else {
            //挂断
            mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setImageLevel(0);
            mViewBinding.bottomLayoutTalk.ivTalkSwitchButton.setImageLevel(1);
            mViewBinding.bottomLayoutTalk.tvLiveTalkPhone.setText(R.string.static_click_to_talk);
            // The full-screen menu label stays on the phone text, the same one
            // showFullScreenTalkMenuState(true) sets.
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.static_on_the_phone);
        }
    }

    private void showOpBar() {
        // The operation bar is never shown during talk, so it does not cover the talk controls.
        if (isTalkState) {
            return;
        }
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
        mViewBinding.directionViewScreenFull.setVisibility(View.VISIBLE);

        mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
        // The zoom control needs both the "ptz_zoom" ability and PTZ support on the device.
        if (AbilityConfig.isSupport(mCommonDevice, "ptz_zoom") && mCommonDevice.isPtzSupport()) {
            mViewBinding.zoomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示播放器声音开关状态
     */
    private void showPlayerMuteState() {
        int mIsMute = mCommonDevice.getIsMute();
        // Only value 2 mutes the player. Every other value, including 0, unmutes it.
        if (mIsMute == 2) {
            mutePlayer();
        } else {
            unMutePlayer();
        }
    }

    private void showPointEditMenuBar(boolean isEditState) {
        // The bars use INVISIBLE rather than GONE, so both keep their space and the layout does
        // not shift when the mode toggles.
        mViewBinding.bottomLayoutPtz.llPrePointMenuBar.setVisibility(isEditState ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.bottomLayoutPtz.llPointEditMenuBar.setVisibility(isEditState ? View.VISIBLE : View.INVISIBLE);
        ArrayList<PrePointBean> prePointBeans = this.mPrePointBeans;
        if (isEditState) {
            //设置数据为编辑模式
            for (int i = 0; i < prePointBeans.size(); i++) {
                PrePointBean pointBean = prePointBeans.get(i);
                pointBean.setEditMode(true);
            }
        } else {
            //退出编辑模式
            for (int i = 0; i < prePointBeans.size(); i++) {
                PrePointBean pointBean = prePointBeans.get(i);
                pointBean.setEditMode(false);
                // Leaving edit mode also clears every check mark, so the next edit session starts
                // with nothing selected.
                pointBean.setCheck(false);
            }
        }
        prePointAdapter.notifyDataSetChanged();
    }


    /**
     * 预置点列表状态
     */
    private void showPresetListState(Object listObj) {
        // The list is cleared up front. A null or unparseable input then leaves an empty list
        // instead of the previous presets.
        mPrePointBeans.clear();

        String presetName = "";
        int presetNum;
        int isHome;

        if (listObj != null) {
            LogUtils.dTag(TAG, "预置点列表：" + listObj);
            try {
                // The input is parsed from its toString(). A JSONException part-way through keeps
                // the items already added and drops the rest.
                JSONArray jsonArray = new JSONArray(listObj.toString());
                mPrePointBeans.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    //  {PresetNum=0, PresetName=直走, IsHome=1}
                    PrePointBean prePointBean = new PrePointBean();
                    JSONObject item = (JSONObject) jsonArray.get(i);
                    presetNum = item.getInt("PresetNum");
                    prePointBean.setPrePointValue(presetNum);
                    presetName = item.getString("PresetName");
                    prePointBean.setName(presetName);
                    prePointBean.setCheck(false);
                    // IsHome is read in its own try, so an item without it is still added, with
                    // the bean's default home flag.
                    try {
                        isHome = item.getInt("IsHome");
                        LogUtils.dTag(TAG, "presetNum:" + presetNum + ",presetName:" + presetName + ",isHome:" + isHome);
                        prePointBean.setHomePoint(isHome);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPrePointBeans.add(prePointBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean prePointBean = mPrePointBeans.get(i);
                prePointBean.setIotId(mCommonDevice.getIotId());
                // 在当前列表的图片集合中，根据预置点value值来匹配预置点的图片路径
                File appCacheRootDir = new File(DCIM_Util.getPrePointPicPathDir(mCommonDevice.getIotId()));
                if (appCacheRootDir.exists()) {
                    List<File> files = FileUtils.listFilesInDir(appCacheRootDir.getAbsolutePath());
                    for (int j = 0; j < files.size(); j++) {
                        File itemFile = files.get(j);
                        String picName = prePointBean.getPrePointValue() + ".jpg";
                        if (itemFile.getName().equals(picName)) {
                            prePointBean.setPicPath(itemFile.getAbsolutePath());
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
     * 显示云台状态
     */
    private void showPtzStateView(int ptzStatus) {
        mPtzStatus = ptzStatus;
        // The status is copied onto mCommonDevice as well, so the device object matches what the
        // toggles show.
        mCommonDevice.setPtzStatus(mPtzStatus);
        LogUtils.dTag(TAG, "云台状态属性：" + mPtzStatus);
        // Status 2 checks only cruise and status 3 checks only sweep. Status 0 and any other value
        // clear both toggles.
        if (mPtzStatus == 0) {
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 2) {
            //巡航中
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(true);
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 3) {
            //扫描中
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(true);
        } else {
            //正常
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
            mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
        }
    }

    /**
     * 显示扫描左轮廓线
     */
    private void showSweepLeftOutLine() {
        // Step one of sweep setup shows only the left-edge back button and "Next". Speed, outline
        // and finish stay hidden until the steps are done.
        mViewBinding.bottomLayoutPtz.tvSweepTips.setText(getString(R.string.sweep_set_step1));
        mViewBinding.bottomLayoutPtz.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.directionViewSweep.setVisibility(View.VISIBLE);

        mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setVisibility(View.VISIBLE);
        mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setVisibility(View.GONE);

        mViewBinding.bottomLayoutPtz.tvSweepNext.setVisibility(View.VISIBLE);
        mViewBinding.bottomLayoutPtz.tvSweepStart.setVisibility(View.GONE);
    }

    /**
     * 显示扫描右轮廓线
     */
    private void showSweepRightOutLine() {
        // Step two swaps in the right-edge back button and replaces "Next" with "Start".
        mViewBinding.bottomLayoutPtz.tvSweepTips.setText(getString(R.string.sweep_set_step2));
        mViewBinding.bottomLayoutPtz.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.directionViewSweep.setVisibility(View.VISIBLE);

        mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setVisibility(View.VISIBLE);

        mViewBinding.bottomLayoutPtz.tvSweepNext.setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepStart.setVisibility(View.VISIBLE);
    }
}
