package com.bravavio.ac18pro.module.gun_ball_live;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.databinding.LayoutG4AdBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ThirdCardInfoBean;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player_lt.adapter.BannerViewAdapter;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.util.BaseDialog;
import java.util.ArrayList;
import java.util.List;

public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {
    LivePlayerViewModel livePlayerViewModel;
    /**
     * 是否在录制
     */
    boolean isRecording = false;
    /**
     * 是否在说话
     */
    private boolean isTalkState = false;
    private boolean isTalkBtnDown = false;
    /**
     * Position of the PTZ marker inside the second player, set when the player becomes ready.
     */
    int left, top;
    CommonDevice mCommonDevice;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private PrePointSetAdapter prePointAdapter;
    private int liveTalkPhoneImgLevel = 0;
    private ArrayList<PrePointBean> selectDeletePrePoints;
    private int mPtzStatus;
    View.OnTouchListener m3DTouchListener;

    private Handler adHandler;
    private Runnable autoRunnable;
    private boolean isAutoScroll;
    private BannerViewAdapter bannerViewAdapter;
    private EyeProtectDialog dialog;

    /**
     * Bound to the main looper, so the delayed eye-protect dialog runs on the UI thread.
     */
    final Handler g4FlowDelayHandler = new Handler(Looper.getMainLooper());


    /**
     * Chooses which bottom panel is shown below the players.
     */
    public enum SET_VIEW_TYPE {
        HOME,
        SPEECH,// 对讲
        CLOUD,// 云台控制
        SET// 设置
    }

    /**
     * Chooses the page shown inside the PTZ panel.
     */
    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP,
        PRE_POINT_SET
    }

    /**
     * 根据竖屏布局初始化
     */
    private void initPortLayoutView() {
        // Every child is removed before it is re-added with new constraints. Adding a view that
        // still has a parent throws, so this clearing is what lets the method run again on each
        // return to portrait.
        ConstraintLayout clRootView = mViewBinding.clRootView;
        clRootView.removeAllViews();
        showTitleBar();

        ConstraintLayout.LayoutParams titleBarLP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        titleBarLP.topToTop = clRootView.getId();
        titleBarLP.leftToLeft = clRootView.getId();
        titleBarLP.rightToRight = clRootView.getId();
        mViewBinding.toolbar.setLayoutParams(titleBarLP);
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        //让返回的图标变灰色
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
        clRootView.addView(mViewBinding.toolbar);


        int playerViewWidth = (int) ScreenUtils.getScreenWidth(this);
        //16:9
        int playerViewHeight = (int) (playerViewWidth * 9 / 16f);
        ConstraintLayout.LayoutParams leftPlayerViewLP = new ConstraintLayout.LayoutParams(playerViewWidth, playerViewHeight);
        leftPlayerViewLP.topToBottom = mViewBinding.toolbar.getId();
        leftPlayerViewLP.leftToLeft = clRootView.getId();
        leftPlayerViewLP.rightToRight = clRootView.getId();
        mViewBinding.gunBallPlayerView1.setLayoutParams(leftPlayerViewLP);
        clRootView.addView(mViewBinding.gunBallPlayerView1);

        ConstraintLayout.LayoutParams rightPlayerViewLP = new ConstraintLayout.LayoutParams(playerViewWidth, playerViewHeight);
        rightPlayerViewLP.topToBottom = mViewBinding.gunBallPlayerView1.getId();
        rightPlayerViewLP.leftToLeft = clRootView.getId();
        rightPlayerViewLP.rightToRight = clRootView.getId();
        mViewBinding.gunBallPlayerView2.setLayoutParams(rightPlayerViewLP);
        clRootView.addView(mViewBinding.gunBallPlayerView2);

        //界面底部的若干种界面，默认是第一页
        ConstraintLayout.LayoutParams bottomLayoutHomeLP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        bottomLayoutHomeLP.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        bottomLayoutHomeLP.leftToLeft = clRootView.getId();
        bottomLayoutHomeLP.rightToRight = clRootView.getId();
        bottomLayoutHomeLP.bottomToBottom = clRootView.getId();
        mViewBinding.bottomLayoutHome.getRoot().setLayoutParams(bottomLayoutHomeLP);
        clRootView.addView(mViewBinding.bottomLayoutHome.getRoot());

        //对讲界面，默认隐藏
        ConstraintLayout.LayoutParams talkLP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        talkLP.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        talkLP.leftToLeft = clRootView.getId();
        talkLP.rightToRight = clRootView.getId();
        talkLP.bottomToBottom = clRootView.getId();
        mViewBinding.bottomLayoutTalk.getRoot().setLayoutParams(talkLP);
        clRootView.addView(mViewBinding.bottomLayoutTalk.getRoot());
        mViewBinding.bottomLayoutTalk.getRoot().setVisibility(View.GONE);

        //云台控制
        ConstraintLayout.LayoutParams ptzControlLP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        ptzControlLP.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        ptzControlLP.leftToLeft = clRootView.getId();
        ptzControlLP.rightToRight = clRootView.getId();
        ptzControlLP.bottomToBottom = clRootView.getId();
        mViewBinding.bottomLayoutPtz.getRoot().setLayoutParams(ptzControlLP);
        clRootView.addView(mViewBinding.bottomLayoutPtz.getRoot());
        mViewBinding.bottomLayoutPtz.getRoot().setVisibility(View.GONE);

        ConstraintLayout.LayoutParams bottomLayoutLP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        bottomLayoutLP.topToBottom = mViewBinding.gunBallPlayerView2.getId();
        bottomLayoutLP.leftToLeft = clRootView.getId();
        bottomLayoutLP.rightToRight = clRootView.getId();
        bottomLayoutLP.bottomToBottom = clRootView.getId();
        mViewBinding.bottomLayoutSet.getRoot().setLayoutParams(bottomLayoutLP);
        clRootView.addView(mViewBinding.bottomLayoutSet.getRoot());
        mViewBinding.bottomLayoutSet.getRoot().setVisibility(View.GONE);

        //录像计时
        ConstraintLayout.LayoutParams timerViewLP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        timerViewLP.topToTop = mViewBinding.gunBallPlayerView1.getId();
        timerViewLP.rightToRight = mViewBinding.gunBallPlayerView1.getId();
        mViewBinding.recordTimerView.setLayoutParams(timerViewLP);
        clRootView.addView(mViewBinding.recordTimerView);
        // Follows isRecording so that the timer is still shown after a rotation in the middle of a
        // recording.
        mViewBinding.recordTimerView.setVisibility(isRecording ? View.VISIBLE : View.GONE);

        //增加云台控制
        mViewBinding.gunBallPlayerView2.getIvPtzLocation().setOnTouchListener(m3DTouchListener);

        show3dPtz(true);

        //对讲中切回竖屏时，回到首页底部布局并隐藏全屏对讲
        if (isTalkState) {
            showBottomLayoutView(SET_VIEW_TYPE.HOME);

            mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
        }
    }

    /**
     * 预置点数据
     */
    private void initPrePointSetView() {
        prePointAdapter = new PrePointSetAdapter(this);
        // Presets are shown in a four-column grid backed by mPrePointBeans.
        mViewBinding.bottomLayoutPtz.gridViewPrePoint.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        mViewBinding.bottomLayoutPtz.gridViewPrePoint.setAdapter(prePointAdapter);
        prePointAdapter.setData(mPrePointBeans);
    }

    private void initSpeech() {
        // startSpeech runs only when the permission is already held or has just been granted. On
        // denial the tip dialog is dismissed and talk is not started.
        if (!XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO")) {
            Dialog tipDialog = PermissionMaskUtils.showTips(this,
                    "android.permission.RECORD_AUDIO",
                    getResources().getString(R.string.record_audio_premisson));
            XXPermissions.with(this).permission("android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> result, boolean isAllGranted) {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    startSpeech();
                }

                @Override
                public void onDenied(List<String> result, boolean isNeverAsk) {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                }
            });
        } else {
            startSpeech();
        }
    }

    private void keepOut(boolean isOut) {
        // isOut is sent as 1 and otherwise 0. On failure the raw response is shown as the toast
        // text.
        livePlayerViewModel.setLensCover(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),isOut ? 1 : 0, (isSuccess, response) -> {
            if (isSuccess) {
                if (isOut) {
                    ToastUtil.showShort(getString(R.string.len_came_out_success));
                } else {
                    ToastUtil.showShort(getString(R.string.len_came_Inside_success));
                }
            } else {
                ToastUtil.showShort(String.valueOf(response));
            }
        });
    }

    /**
     * Status 2 calls startAutoStart(false) and status 3 calls openSweep(false). Any other status
     * calls nothing here.
     */
    private boolean onAddPrePointCancel(BaseDialog baseDialog, View v) {
        if (mPtzStatus == 2) {
            startAutoStart(false);
        } else if (mPtzStatus == 3) {
            openSweep(false);
        }
        return false;
    }

    /**
     * Takes the lowest preset value from 1 to 16 that no saved preset uses. An empty list gives 1,
     * used values {1, 2, 4} give 3, and a list that already uses all 16 leaves 0, which shows the
     * "full" toast and sends no request. An empty name shows a toast and sends nothing.
     */
    private boolean onAddPrePointConfirm(BaseDialog dialog, View v, String inputStr) {
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtil.showShort(getString(R.string.prepoint_name_cant_empty));
        } else {
            try {
                int prePointValue = 0;
                int MAX_PRE_POINT = 16;
                if (mPrePointBeans.size() == 0) {
                    prePointValue = 1;
                } else {
                    for (int i = 0; i < mPrePointBeans.size(); i++) {
                        LogUtils.dTag("LivePlayerViewModel", "被用的预置点：" + mPrePointBeans.get(i).getPrePointValue());
                    }
                    boolean isRepeat;
                    //从1-16检查，找出一个没有被用的预制点值
                    for (int i = 1; i <= MAX_PRE_POINT; i++) {
                        isRepeat = false;
                        for (int j = 0; j < mPrePointBeans.size(); j++) {
                            if (i == mPrePointBeans.get(j).getPrePointValue()) {
                                isRepeat = true;
                            }
                        }
                        if (!isRepeat) {
                            prePointValue = i;
                            break;
                        }
                    }
                }
                if (prePointValue != 0) {
                    try {
                        PrePointBean mPrePointBean = new PrePointBean();
                        mPrePointBean.setPrePointValue(prePointValue);
                        mPrePointBean.setName(inputStr);
                        livePlayerViewModel.setPrePoint(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),mPrePointBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.prepoint_full), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.add_prepoint_exception) + e.getLocalizedMessage());
            }
        }
        return false;
    }

    private void onChangeVideoDirectionResult(boolean isSuccess, Object o) {
        if (isSuccess) {
            Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void onCheckFirewareUpdateResult(CommonDevice device, boolean isSuccess, Object objBean) {
        // The result can arrive after the screen has closed. Showing a dialog then would be
        // attached to a dead window.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        boolean isShowDialog = false;
        if (isSuccess) {
            CheckHardWareUpdate bean = (CheckHardWareUpdate) objBean;
            try {
                CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParamDTO = bean.getXmlTopsee().getMessageBody().getResponseParam();
                String result = responseParamDTO.getResult();
                String CheckVersion = responseParamDTO.getLatestVersion();

                // The dialog needs result "2" and either an NVR that is neither gun-ball nor a
                // sub-device, or a non-empty latest version. Any exception while reading the
                // response leaves isShowDialog false, so no dialog is shown.
                if (!result.equals("2")) {
                    isShowDialog = false;
                } else {
                    if ((device.isNVR() && !device.isGunBall() && !device.getSubDevice()) || !TextUtils.isEmpty(CheckVersion)) {
                        isShowDialog = true;
                    } else {
                        isShowDialog = false;
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isShowDialog) {
            showFirewareUpdateDialog(device);
        }

    }

    private boolean onDeleteChoicePrePointConfirm(BaseDialog dialog, View v) {
        // The local picture of each selected preset is deleted before its delete request. The
        // index and total are passed along with each request, and the dialog closes only after all
        // requests are issued.
        for (int i = 0; i < selectDeletePrePoints.size(); i++) {
            PrePointBean deletePoint = selectDeletePrePoints.get(i);
            FileUtils.delete(deletePoint.getPicPath());
            livePlayerViewModel.deletePrePoint(mCommonDevice.getIotId(),
                    GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId()),
                    deletePoint,
                    i,
                    selectDeletePrePoints.size());
        }
        dialog.doDismiss();
        return false;
    }

    private static boolean onDeleteChoicePrePointCancel(BaseDialog dialog, View v) {
        dialog.doDismiss();
        return false;
    }

    private void onG4ChargeEyeProtect(G4DataBean g4DataBean) {
        showEyeProtectDialog(g4DataBean);
    }

    private void onG4ChargeLayoutClick(CommonDevice mCommonDevice, View v) {
        AppNetUtil.startMobileNet(GunBallActivity.this, mCommonDevice);
    }

    private void onG4CardInfoResult(CommonDevice device, G4DataBean g4DataBean, LayoutG4AdBinding binding, boolean isSuccess, ThirdCardInfoBean result) {
        if (isSuccess) {
            // 处理监控的sim卡激活状态
            GlobalVariable.isG4ActivatedMap.put(result.getIccId(), !result.isUnActive);
            if (device.getIotId().equals(mCommonDevice.getIotId())) {
                if (mCommonDevice.getNetworkType() == 2) {
                    // A missing entry for this ICCID counts as not activated. The "未激活" text and
                    // the activation dialog appear only when the result is for the device on
                    // screen and its network type is 2.
                    if (!Boolean.TRUE.equals(GlobalVariable.isG4ActivatedMap.get(g4DataBean.getIccid()))) {
                        binding.tvFlowRemaining.setText("---");
                        binding.tvDueTo.setText("未激活");
                        showActiveDialog(device);
                    }
                }
            }

            binding.tvFlowRemaining.setTextColor(getColor(R.color.white));
            binding.tvDueTo.setTextColor(getColor(R.color.white));

            // Only the prioritys 100 branch clamps a non-positive trafficUnit to 1. The remaining
            // amount is truncated to whole MB, so packageTrafficReal 2.5 with trafficUnit 1024
            // shows "2560MB".
            if (result.prioritys != 10 && result.packageTraffic != -1) {
                if (result.prioritys == 100) {
                    int unit = result.trafficUnit;
                    if (unit <= 0) {
                        unit = 1;
                    }
                    int sumT = (int) (result.packageTrafficReal * unit);

                    String time = result.packageEndTime;

                    binding.tvFlowRemaining.setText(sumT + "MB");
                    binding.tvDueTo.setText("" + time);

                } else {
                    String remain = result.packageTrafficReal * result.trafficUnit + "MB";
                    binding.tvFlowRemaining.setText(remain);
                    binding.tvDueTo.setText("已到期");
                    binding.tvDueTo.setVisibility(View.VISIBLE);
                    binding.tvDueTo.setTextColor(Color.RED);
                }
            } else {
                binding.tvFlowRemaining.setText("手机畅享");
                binding.tvDueTo.setText("---");
                // Clears every pending callback on this handler before scheduling again, so
                // repeated card-info results keep at most one eye-protect timer.
                // getOnlineMonitoringTime is in seconds, so 30 becomes a delay of 30000 ms.
                g4FlowDelayHandler.removeCallbacksAndMessages(null);
                if (device.getNetworkType() == 2) {
                    g4FlowDelayHandler.postDelayed(() -> showEyeProtectDialog(g4DataBean),
                            g4DataBean.getOnlineMonitoringTime() * 1000L);
                }

                binding.flNewG4ChargeLayout.setVisibility(View.VISIBLE);
            }
            binding.flNewG4ChargeLayout.setOnClickListener(v -> {
                AppNetUtil.startMobileNet(GunBallActivity.this, device);
            });
            if (null != bannerViewAdapter) {
                // Refreshes the first banner page so that it shows the new card text.
                bannerViewAdapter.notifyItemChanged(0);
            }
        }
    }

    private void onG4ChargeInfoEyeProtect(G4DataBean g4DataBean) {
        showEyeProtectDialog(g4DataBean);
    }

    private void onG4ChargeInfoClick(CommonDevice mCommonDevice, View v) {
        AppNetUtil.startMobileNet(GunBallActivity.this, mCommonDevice);
    }

    private void onG4ChargeTipClick(CommonDevice mCommonDevice, View v) {
        AppNetUtil.startMobileNet(GunBallActivity.this, mCommonDevice);
    }

    // 关于充值的各种提供商，h5还有微信支付

    private void onG4ChargeByH5Click(CommonDevice device, View v) {
        AppNetUtil.startMobileNet(GunBallActivity.this, device);
    }

    private void onG4ChargeByWxClick(CommonDevice device, View v) {
        AppNetUtil.startMobileNet(GunBallActivity.this, device);
    }

    // 按下或滑动时暂停轮播，松开或取消后3秒再继续
    private boolean onAutoScrollTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                isAutoScroll = true;
                adHandler.removeCallbacks(autoRunnable);
                adHandler.postDelayed(autoRunnable, 3000);
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isAutoScroll = false;
                adHandler.removeCallbacks(autoRunnable);
                break;
            case MotionEvent.ACTION_UP:
                isAutoScroll = true;
                adHandler.removeCallbacks(autoRunnable);
                adHandler.postDelayed(autoRunnable, 3000);
                break;
        }
        return false;
    }

    private void onInitDataResult(boolean isSuccess, Object o) {
        // A failed init closes the screen, and realLoadData runs only on success.
        if (!isSuccess) {
            ToastTools.showWarningTips(GunBallActivity.this, getString(R.string.data_exception_tips), 0);
            finish();
        } else {
            realLoadData();
        }
    }

    private void onBackClick(View v) {
        // In landscape, back only returns to portrait. The screen closes only from portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            // 切换为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void onSettingClick(View v) {
        IpcSettingActivity.startActivity(this, mCommonDevice);
    }

    private void onFullScreenClick(View v) {
        // Works only from portrait, and resets the bottom area to the home panel.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 切换为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showBottomLayoutView(SET_VIEW_TYPE.HOME);
        }
    }

    private void onPlayerStateChanged(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY:
                // Centers the PTZ marker in the second player: (player width - marker width) / 2,
                // so 1080 and 60 give 510. This is done on STATE_READY because measured sizes are
                // 0 before layout.
                left = (int) ((float) mViewBinding.gunBallPlayerView2.getMeasuredWidth() / 2f - (float) mViewBinding.gunBallPlayerView2.getIvPtzLocation().getMeasuredWidth() / 2f);
                top = (int) ((float) mViewBinding.gunBallPlayerView2.getMeasuredHeight() / 2f - (float) mViewBinding.gunBallPlayerView2.getIvPtzLocation().getMeasuredHeight() / 2f);
                show3dPtz(true);
                break;
            // Every state other than ready hides the 3D PTZ control.
            default:
                show3dPtz(false);
                break;
        }
    }

    private void onCloudOpClick(View v) {
        showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
    }

    private void onPrePointSetClick(View v) {
        showCloudPageView(CLOUD_VIEW_TYPE.PRE_POINT_SET);
    }

    private void onSpeechClick(View v) {
        // 如果没有对讲权限，弹框提示
        if (!mCommonDevice.isTalkSupport()) {
            ToastTools.showWarningTips(GunBallActivity.this, getString(R.string.this_device_no_permissions), 0);
            return;
        }
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        showBottomLayoutView(SET_VIEW_TYPE.SPEECH);
    }

    private void onTalkClick(View v) {
        // In landscape with the full talk panel already showing, a second talk is refused until
        // that panel is closed.
        if (com.blankj.utilcode.util.ScreenUtils.isLandscape() && mViewBinding.llLayoutFullTalk.getVisibility() == View.VISIBLE) {
            ToastUtil.showShort(getString(R.string.static_talking_now_plz_close));
            return;
        }
        // Talk state is set before the permission request, so it is already true while the
        // permission prompt is showing.
        isTalkState = true;
        initSpeech();
        mViewBinding.bottomLayoutTalk.getRoot().setVisibility(View.VISIBLE);
        mViewBinding.llLayoutFullTalk.setVisibility(View.VISIBLE);
        hideOpBar();
        // Starts each talk from image level 0 with the button released.
        liveTalkPhoneImgLevel = 0;
        isTalkBtnDown = false;
        showFullTalkView(true);
    }
}
