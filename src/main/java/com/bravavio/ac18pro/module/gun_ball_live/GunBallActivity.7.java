package com.bravavio.ac18pro.module.gun_ball_live;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.databinding.ItemFlowAdsBinding;
import com.bravavio.ac18pro.databinding.LayoutG4AdBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.module.live_player.bean.G4H5ThirdData;
import com.bravavio.ac18pro.module.live_player.bean.G4ThirdWxData;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player_lt.adapter.BannerViewAdapter;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.com.NetSDK_ScareOff;
import java.util.ArrayList;
import java.util.List;

public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {

    public static final String TAG;
    /**
     * 表示设备对象
     */
    CommonDevice mCommonDevice;

    private LightConfigResponse lightConfigResponse; // 灯光状态

    private int mPtzStatus;
    private boolean isFullScreen;//是否全屏
    private GunBallPlayerView canDragGunBallPlayerView;
    private boolean isHorizontalDirection;//水平方向是否翻转
    private boolean isVerticalDirection;//垂直方向是否翻转
    private LVLiveIntercom liveIntercom;
    LivePlayerViewModel livePlayerViewModel;
    private LivePlayerViewModel liveViewModel;
    PanelDevice panelDevice;
    private PrePointSetAdapter prePointAdapter;
    private ArrayList<PrePointBean> selectDeletePrePoints;
    private List<View> adViews;
    private BannerViewAdapter bannerViewAdapter;

    /**
     * 预置点列表数据
     */
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();

    Handler dialogHandler;

    private void onMobileNetButtonClick(View v) {
        AppNetUtil.startMobileNet(this, mCommonDevice);
    }

    private void onG4InfoQueried(G4DeviceResponse response) {
        if (response == null) {
            return;
        }

        // This page is added for every non-null response, even a failed one, so repeated calls
        // keep adding pages to adViews.
        LayoutG4AdBinding layoutG4AdBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.layout_g4_ad, null, false);
        adViews.add(layoutG4AdBinding.getRoot());

        if (response.isSuccess() && response.getData() != null) {
            mViewBinding.bottomLayoutHome.llSomeTips.setVisibility(View.VISIBLE);

            ItemFlowAdsBinding adBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_flow_ads, null, false);
            adViews.add(adBinding.getRoot());
            adBinding.getRoot().setOnClickListener(view -> {
                onMobileNetButtonClick(view);
            });

            // The data is written back to JSON so that JSONPath can read isThird and
            // thirdData.type without knowing the data's type.
            String str_g4_info = new Gson().toJson(response.getData());

            Object o = JSONPath.eval(str_g4_info, "$.isThird");

            /**
             * 第三方逻辑处理
             */
            String tag = TAG;
            // When isThird is missing or empty, no charge handler runs, but the tips layout stays
            // visible.
            if (o != null) {
                String isThird = o.toString();
                if (!TextUtils.isEmpty(isThird)) {
                    // Only the text "false", in any letter case, picks the plain charge path. Any
                    // other non-empty value is handled as third-party.
                    if (isThird.equalsIgnoreCase("false")) {
                        G4DataBean g4DataBean = new Gson().fromJson(str_g4_info, G4DataBean.class);
                        handleG4Charge(mCommonDevice, g4DataBean, layoutG4AdBinding);
                    } else {
                        Object type = JSONPath.eval(str_g4_info, "$.thirdData.type");
                        if (type != null) {

                            String typeStr = type.toString();
                            // The type is trimmed before it is compared. An unknown type is only
                            // logged, and its G4 page keeps whatever it held when it was inflated.
                            if ("wxMiniApp".equals(typeStr.trim())) { // 微信
                                G4ThirdWxData g4ThirdWxData = new Gson().fromJson(str_g4_info, G4ThirdWxData.class);
                                handleG4ChargeByWx(mCommonDevice, g4ThirdWxData, layoutG4AdBinding);
                            } else if ("h5mall".equals(typeStr.trim())) {
                                G4H5ThirdData g4H5ThirdData = new Gson().fromJson(str_g4_info, G4H5ThirdData.class);
                                handleG4ChargeByH5(mCommonDevice, g4H5ThirdData, layoutG4AdBinding);
                            } else {
                                LogUtils.eTag(tag, "un know $.thirdData.type");
                            }
                        }
                    }
                }
            }
            mViewBinding.bottomLayoutHome.llSomeTips.requestLayout();
        }

        // 自动滚动
        if (adViews != null && !adViews.isEmpty()) {
            // The adapter, auto-scroll and indicator are set up only once. Later responses only
            // call notifyDataSetChanged, so the indicator keeps the page count from the first
            // call.
            if (bannerViewAdapter == null) {
                initAutoScroll(mViewBinding.bottomLayoutHome.viewPager2, adViews);
                initIndicator(mViewBinding.bottomLayoutHome.pageIndicator, adViews.size());

                bannerViewAdapter = new BannerViewAdapter(adViews);
                mViewBinding.bottomLayoutHome.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                mViewBinding.bottomLayoutHome.viewPager2.setAdapter(bannerViewAdapter);
            } else {
                bannerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onLightConfigLoaded(boolean success, Object data) {
        if (success && data != null) {
            lightConfigResponse = (LightConfigResponse) data;

            String vFLip;
            String hFLip;
            hFLip = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture().getHFlip();
            vFLip = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture().getVFlip();

            // Only the exact string "1" counts as flipped. Any other value, including null, means
            // not flipped.
            isVerticalDirection = "1".equals(vFLip);
            isHorizontalDirection = "1".equals(hFLip);
            LogUtils.dTag("xtm", "云台方向设置：vFlip:" + vFLip + ",hFlip:" + hFLip);
        }
    }

    private void onPrePointAdded(PrePointBean data) {
        if (data == null) {
            Toast.makeText(this, getString(R.string.pre_point_add_failed_tips), Toast.LENGTH_SHORT).show();
        } else {
            // The directory must exist before the snapshot is written. If it cannot be created,
            // the point is still added but gets no picture path.
            boolean isDir = FileUtils.createOrExistsDir(DCIM_Util.getPrePointPicPathDir(data.getIotId()));
            String tag = TAG;
            LogUtils.dTag(tag, "fileDir:" + isDir);
            if (isDir) {
                String filePath = DCIM_Util.getNowPrePointPicFilePath(data.getIotId(), data.getPrePointValue());

                // Any older picture for the same point value is deleted first, so the new snapshot
                // replaces it.
                if (FileUtils.isFileExists(filePath)) {
                    FileUtils.delete(filePath);
                }
                LogUtils.dTag(tag, "预置点截图保存：" + mViewBinding.gunBallPlayerView1.getPlayer().snapShotToFile(filePath).getValue() + "," + "path:" + filePath);
                data.setPicPath(filePath);
            }

            // The point is added locally whether or not the snapshot succeeded.
            mPrePointBeans.add(data);
            prePointAdapter.setData(mPrePointBeans);
            Toast.makeText(this, getString(R.string.pre_point_add_success), Toast.LENGTH_SHORT).show();
        }
    }

    private void onPrePointCalled(Boolean data) {
        if (data) {
            Toast.makeText(this, getString(R.string.pre_point_call_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.pre_point_call_faied), Toast.LENGTH_SHORT).show();
        }
    }

    private void onPrePointRenamed(PrePointBean prePointBean) {
        if (prePointBean != null) {
            Toast.makeText(this, getString(R.string.pre_point_rename_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.pre_point_rename_failed), Toast.LENGTH_SHORT).show();
        }
        // The list is reloaded from the device on both success and failure, so the local copy
        // matches the device.
        queryPropertiesData();
        showPointEditMenuBar(false);
    }

    private void onPrePointDeleted(PrePointBean data) {
        if (data != null) {
            Toast.makeText(this, getString(R.string.pre_point_delete_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.pre_point_delete_failed), Toast.LENGTH_SHORT).show();
        }

        // The selected points are removed from the local list whenever a selection exists, whether
        // or not the device reported success.
        if (selectDeletePrePoints != null && selectDeletePrePoints.size() > 0) {
            // 刷新数据
            mPrePointBeans.removeAll(selectDeletePrePoints);
            prePointAdapter.setData(mPrePointBeans);
        }

        showPointEditMenuBar(false);
    }

    private void onPrePointSetHome(PrePointBean data) {
        if (data != null) {
            Toast.makeText(this, getString(R.string.pre_point_set_home_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.pre_point_set_home_failed), Toast.LENGTH_SHORT).show();
        }
        queryPropertiesData();
        showPointEditMenuBar(false);
    }

    private void onPrePointDeleteHome(Boolean success) {
        if (success) {
            Toast.makeText(this, getString(R.string.pre_point_delete_home_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.pre_point_delete_home_failed), Toast.LENGTH_SHORT).show();
        }
        queryPropertiesData();
        showPointEditMenuBar(false);
    }

    /**
     * The properties are queried again only after a successful reset.
     */
    private void onPtzReset(Boolean success) {
        if (success) {
            Toast.makeText(this, getString(R.string.reset_ptz_success), Toast.LENGTH_SHORT).show();
            queryPropertiesData();
        } else {
            Toast.makeText(this, getString(R.string.reset_ptz_failed), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean onPrePointRenameConfirmed(PrePointBean data, BaseDialog baseDialog, View v, String inputStr) {
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtil.showShort(getString(R.string.ptz_preset_call_tip));
        } else {
            try {
                // The new name is set on the bean before the request, so the bean keeps it even if
                // the call throws.
                data.setName(inputStr);
                livePlayerViewModel.reNamePrePointName(mCommonDevice.getIotId(),
                        GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                        data);
            } catch (Exception error) {
                ToastUtil.showShort(getString(R.string.prepoint_rename_exception) + error.getLocalizedMessage());
            }
        }
        return false;
    }

    private void onScareOffDone(boolean success, Object data) {
        if (success) {
            TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.scare_finished));
        }
    }

    private void onScareOffDoneRetry(boolean success, Object data) {
        if (success) {
            TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.scare_finished));
        }
    }

    private void onAlarmWarningRequested(boolean success, Object data) {
        if (success) {
            NetSDK_ScareOff xml = new NetSDK_ScareOff(1, 1, 1);
            String reqXml = xml.toXmlString();

            String tag = TAG;
            LogUtils.dTag(tag, "reqXml:" + reqXml);

            // The code 1112 is used both to build this message and to send it, so change the two
            // together.
            String result = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE",
                    1112, reqXml);

            LogUtils.dTag(tag, "messages:" + result);
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            PrivateProtocolUtil.p2PSendXml(panelDevice, result.getBytes(),
                    1112, (sendSuccess, sendData) -> onScareOffDoneRetry(sendSuccess, sendData));
        }
    }

    /**
     * Index 0 sets monitoring mode 0, and any other index sets mode 1. On failure the stored mode
     * is left unchanged.
     */
    private void onMonitoringModeSet(int index, boolean success, Object data) {
        if (success) {
            if (index == 0) {
                Toast.makeText(this, getString(R.string.deploy_success), Toast.LENGTH_SHORT).show();
                mCommonDevice.setMonitoringMode(0);
            } else {
                Toast.makeText(this, getString(R.string.removal_success), Toast.LENGTH_SHORT).show();
                mCommonDevice.setMonitoringMode(1);
            }
        } else {
            if (index == 0) {
                Toast.makeText(this, getString(R.string.deploy_failed), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.removal_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //窗口模式下隐藏位置信息
    private void hidePtzLocationWhenWindowed() {
        // In full screen the PTZ location row is left as it is.
        if (!isFullScreen) {
            mViewBinding.gunBallPlayerView2.getLlPtzLocation().setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is dismissed before finish(), so it does not outlive the activity.
     */
    private boolean onActiveDialogNetClick(CommonDevice data, BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        AppNetUtil.startMobileNet(this, data);
        finish();
        return false;
    }

    private boolean onActiveDialogExitClick(BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        finish();
        return false;
    }

    private static boolean onFirmwareDialogDismiss(BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();

        return false;
    }

    private static void dismissAutoStartWait() {
        TipDialog.dismiss();
    }

    /**
     * error is cast to AError only on failure. On success, turning auto start on also unchecks
     * sweep, because the two PTZ modes (mPtzStatus 2 and 1) are kept exclusive.
     */
    private void onAutoStartResult(boolean isAutoStart, boolean success, Object error) {
        String tag = TAG;
        LogUtils.dTag(tag, "success:" + success + ",data:" + error);
        if (!success) {
            AError aError = (AError) error;
            LogUtils.dTag(tag, "error:" + aError.getMsg());
        } else {
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(isAutoStart);
            if (isAutoStart) {
                mPtzStatus = 2;
                mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
            } else {
                mPtzStatus = 0;
            }
        }

        // The wait dialog is closed 2 s later, on both success and failure.
        dialogHandler.postDelayed(() -> dismissAutoStartWait(), 2000);
    }

    /**
     * The intercom is started muted and not listening, while the live player's own audio is turned
     * on.
     */
    private void onTalkStarted() {
        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.talking_ready));
        mViewBinding.tvFullTalkTips.setText(getString(R.string.talking_ready));
        liveIntercom.start(mCommonDevice.getIotId());
        liveIntercom.mute(true);
        liveIntercom.listen(false);
        if (mViewBinding.gunBallPlayerView1.getPlayer() != null) {
            mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
        }
        LogUtils.dTag("talk", "liveIntercom start.." + mCommonDevice.getIotId());
    }

    private void onOpBarSwitchDelayed() {
        hideOpBar();
    }

    // 较小的播放画面可拖动
    private void chooseDragPlayerView() {
        // The view with the smaller width can be dragged. When the widths are equal, view 2 is
        // chosen.
        canDragGunBallPlayerView = (mViewBinding.gunBallPlayerView1.getWidth() < mViewBinding.gunBallPlayerView2.getWidth() ? mViewBinding.gunBallPlayerView1 : mViewBinding.gunBallPlayerView2);
    }

    private void lowPower(boolean isOpen) {
        // isOpen is sent as 1 or 0. A failure is only logged and the UI is not changed.
        liveViewModel.setWeakLightSwitch(mCommonDevice.getIotId(),
                GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                isOpen ? 1 : 0,
                (success, data) -> {
                    if (!success) {
                        LogUtils.dTag(TAG, "lowPower failed:" + data);
                    }
                });
    }

    private void mutePlayer() {
        // The mute icons switch to level 1 even when no player exists yet.
        mViewBinding.bottomLayoutHome.ivMute.setImageLevel(1);
        mViewBinding.ivMute2.setImageLevel(1);
        if (mViewBinding.gunBallPlayerView1 != null) {
            if (mViewBinding.gunBallPlayerView1.getPlayer() != null) {
                // mute(true) is called only when the player is not already muted.
                if (!mViewBinding.gunBallPlayerView1.getPlayer().isMute()) {
                    mViewBinding.gunBallPlayerView1.getPlayer().mute(true);
                }
            }
        }
    }

    private void openSweep(boolean isOpen) {

        // Any status other than 1 is treated as offline. No wait dialog is shown and no request is
        // sent.
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        WaitDialog.show(this, "");
        livePlayerViewModel.openSweep(mCommonDevice.getIotId(),
                GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                isOpen,
                (success, data) -> {
                    TipDialog.dismiss();
                    // The dialog is closed at once and again after 1.5 s, so a dialog shown in
                    // between is also cleared.
                    dialogHandler.postDelayed(() -> TipDialog.dismiss(), 1500);
                    if (success) {
                        // On success, mPtzStatus is 1 for sweep and 0 for off.
                        mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(isOpen);
                        mPtzStatus = isOpen ? 1 : 0;
                    } else {
                        // On failure the switch is unchecked whatever state was requested, and
                        // mPtzStatus is left unchanged.
                        mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(false);
                    }
                });
    }

    private void panelDeviceRealQuery(PanelDevice panelDevice) {
        // The result is only logged. Nothing in the UI changes here.
        panelDevice.getProperties((success, data) -> {
            if (success) {
                LogUtils.dTag(TAG, "查询版本号和信号！！");
            }
        });
    }
}
