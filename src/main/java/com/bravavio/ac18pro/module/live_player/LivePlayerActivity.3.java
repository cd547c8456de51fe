package com.bravavio.ac18pro.module.live_player;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.G4H5ThirdData;
import com.bravavio.ac18pro.module.live_player.bean.G4ThirdWxData;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.MessageDialog;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 播放容器
 */
public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {

    private static final String TAG = LivePlayerActivity.class.getSimpleName();


    private ArrayList<PrePointBean> selectDeletePrePoints;

    private boolean isSplit = false;

    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    LivePlayerView mPlayer;
    private boolean isRecording;

    private HashSet<LVLivePlayer> playerSet = new HashSet<>();


    CommonDevice mCurrentDevice;
    private MonitorViewModel monitorViewModel;

    private LVLiveIntercom liveIntercom;
    private int mIndex;

    private Handler g4FlowDelayHandler = new Handler();
    private Handler firewareCheckHandler = new Handler(Looper.getMainLooper());


    /**
     * 删除选中的预置点
     */
    private void deleteChoicePrePoint() {
        selectDeletePrePoints = getSelectDeletePrePoints();


            // With nothing checked, only a toast is shown and no dialog opens.
            if(selectDeletePrePoints.size() == 0) {
                Toast.makeText(this, getString(R.string.plz_select_pre_point_to_delete), Toast.LENGTH_SHORT).show();
                return;
            }

            MessageDialog dialog = MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.whether_delete_pre_point), getString(R.string.ok), getString(R.string.cancel));
            dialog.setOnOkButtonClickListener((baseDialog, v1) -> {
                LogUtils.dTag(TAG, "确认删除 ");

                // Deletion is sent only after the user confirms.
                mViewModel.deletePrePointPos(selectDeletePrePoints, mCurrentDevice);

                return false;
            });
            dialog.setOnCancelButtonClickListener((baseDialog, v1) -> {
                return false;
            });

    }

    /**
     * 删除HOME点
     */
    private void deleteHomePoint() {
        mViewModel.deleteHomePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()));
    }

    private void dynamicChangeSomeViewAttribute() {
        float screenWidth = ScreenUtils.getScreenWidth(this);
        float screenHeight = ScreenUtils.getScreenHeight(this);


        // The shorter screen side keeps the size the same in portrait and landscape. For a
        // 1080x2340 screen, each direction view becomes 360 px square.
        float maxLen = (screenWidth < screenHeight) ? screenWidth : screenHeight;
        //动态设置ptz的方向控制器图片的大小
        ViewGroup.LayoutParams layoutParams = mViewBinding.directionView.getLayoutParams();
        int width = (int) (maxLen * 1.0f / 3);
        layoutParams.width = width;
        layoutParams.height = width;


        ViewGroup.LayoutParams layoutParams1 = mViewBinding.directionViewSweep.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = width;


        //初始化速度刻度
        float maxSpeed = AbilityConfig.isSupport(mCurrentDevice, "high_speed_ptz") ? 10 : 5;
        // The speed slider ranges from 1 to 10 when high-speed PTZ is supported, otherwise from 1
        // to 5.
        mViewBinding.sbSpeed.getConfigBuilder()
                .min(1)
                .max(maxSpeed)
                .build();

    }

    private void getAlarmPdConfig(PanelDevice panelDevice) {

        String ret = "";
        LogUtils.dTag(TAG, "getAlarmPdConfig: 查询人形侦测");
            ret = PrivateProtocolUtil2.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 808, "");
            // The response is only logged; nothing from it is parsed or stored.
            PrivateProtocolUtil2.p2PSendXml(getApplication(), mCurrentDevice.getChannelNumber() + "", panelDevice, ret.getBytes(), 808, response -> {
                LogUtils.dTag(TAG, "response = " + response);
                if(response.success && response.response != null) {
                    String result = new String(response.response);
                    LogUtils.dTag(TAG, "result = " + result);
                    LogUtils.dTag(TAG, "查询人形侦测响应: " + result);
                }

            });
    }

    /**
     * 获取删除列表
     */
    private ArrayList<PrePointBean> getSelectDeletePrePoints() {
        // A fresh list is built on each call, holding only the checked entries in their current
        // order.
        ArrayList<PrePointBean> dataList = new ArrayList<>();

            ArrayList<PrePointBean> data = mPrePointBeans;
            for (int i = 0; i < data.size(); i++) {
                PrePointBean prePointBean = data.get(i);
                if(prePointBean.isCheck()) {
                    dataList.add(prePointBean);
                    LogUtils.dTag(TAG, "预置点选择了：" + prePointBean);
                }
            }
        return dataList;
    }

    /**
     * 处理4G流量信息
     */
    private void handleG4Charge(CommonDevice currentDevice, G4DataBean g4DataBean) {
        // The charge type is reset before any branch, so it is 0 even when no data arrives.
        currentDevice.setG4ChargeType(0);

        if (g4DataBean != null) {
            //设置默认值
            mViewBinding.tvG4Flow.setVisibility(View.GONE);
            mViewBinding.tvG4DueTime.setVisibility(View.GONE);
            mViewBinding.tvG4Charge.setVisibility(View.INVISIBLE);

            mViewBinding.tvG4Flow.setTextColor(Color.WHITE);
            mViewBinding.tvG4DueTime.setTextColor(Color.WHITE);
            mViewBinding.tvG4Charge.setText(getString(R.string.recharge_now));
            // For this provider with a main ICCID, the balance comes back asynchronously through
            // handleG4ChargeByWx. None of the visibility rules below run, so the flow and due-time
            // views stay hidden.
            if ("aiot99".equals(g4DataBean.getProvider()) && !TextUtils.isEmpty(g4DataBean.getMainIccid())) {
                //请求第三方接口，查询余额
                monitorViewModel.checkThirdCarInfo(g4DataBean, thirdWxData -> {
                    handleG4ChargeByWx(currentDevice, thirdWxData);
                });

            } else {
                String clientKinds = g4DataBean.getClientKinds();
                // Without an ICCID the method returns here, so the recharge click listener at the
                // end is not bound on this path.
                if (TextUtils.isEmpty(g4DataBean.getIccid())) {
                    return;
                }
                // The activation flag is keyed by ICCID and is true only when the client kinds
                // mention Android.
                if (!TextUtils.isEmpty(clientKinds) && clientKinds.contains("Android")) {
                    GlobalVariable.isG4ActivatedMap.put(g4DataBean.getIccid(), true);
                } else {
                    GlobalVariable.isG4ActivatedMap.put(g4DataBean.getIccid(), false);
                }

                // A value of 0 disables the charge button and leaves it invisible, and the flow
                // and due-time texts stay hidden.
                if (g4DataBean.getAlmostExpired() == 0) {
                    mViewBinding.tvG4Charge.setEnabled(false);
                } else {
                    mViewBinding.tvG4Charge.setVisibility(View.VISIBLE);
                    int surplusFlowVisible = g4DataBean.getSurplusVisible();
                    int expiryDateVisible = g4DataBean.getExpiryDateVisible();

                    String surplusFlow = g4DataBean.getSurplusFlow() + "";

                    String expiryDate = g4DataBean.getExpiryDate();
                    mViewBinding.tvG4Flow.setText(getString(R.string.surplusflow) + ":" + surplusFlow + "MB");
                    mViewBinding.tvG4DueTime.setText(getString(R.string.expiration_time) + ":" + expiryDate);

                    // Codes are 0 hidden, 1 shown, 2 shown in red. Any other value keeps the GONE
                    // set above.
                    if (surplusFlowVisible == 0) {
                        mViewBinding.tvG4Flow.setVisibility(View.GONE);
                    } else if (surplusFlowVisible == 1) {
                        mViewBinding.tvG4Flow.setVisibility(View.VISIBLE);
                    } else if (surplusFlowVisible == 2) {
                        mViewBinding.tvG4Flow.setVisibility(View.VISIBLE);
                        mViewBinding.tvG4Flow.setTextColor(Color.RED);
                    }

                    // Same codes as the flow text, plus 99, which replaces the date with a fixed
                    // expired label in red.
                    if (expiryDateVisible == 0) {
                        mViewBinding.tvG4DueTime.setVisibility(View.GONE);
                    } else if (expiryDateVisible == 1) {
                        mViewBinding.tvG4DueTime.setVisibility(View.VISIBLE);
                    } else if (expiryDateVisible == 2) {
                        mViewBinding.tvG4DueTime.setVisibility(View.VISIBLE);
                        mViewBinding.tvG4DueTime.setTextColor(Color.RED);
                    } else if (expiryDateVisible == 99) {
                        mViewBinding.tvG4DueTime.setText("已到期");
                        mViewBinding.tvG4DueTime.setVisibility(View.VISIBLE);
                        mViewBinding.tvG4DueTime.setTextColor(Color.RED);

                    }
                }

                // Only a negative total flow with a positive monitoring time schedules a re-query.
                // Pending callbacks are cleared first, even when the network type is not 2, so at
                // most one re-check is ever queued.
                if ((0 > g4DataBean.getTotalFlow()) && g4DataBean.getOnlineMonitoringTime() > 0) {
                    g4FlowDelayHandler.removeCallbacksAndMessages(null);
                    if (currentDevice.getNetworkType() == 2) {
                        long onlineMonitoringTime = g4DataBean.getOnlineMonitoringTime();
                        Integer totalFlow = g4DataBean.getTotalFlow();

                        // The monitoring time is in seconds and is scaled to milliseconds, so 30
                        // gives a re-query after 30000 ms.
                        g4FlowDelayHandler.postDelayed(() -> {
                            monitorViewModel.checkG4Charge(currentDevice);

                        }, g4DataBean.getOnlineMonitoringTime() * 1000L);
                    }
                }
            }

        }

        //点击充值界面流量弹出充值界面
        mViewBinding.tvG4Charge.setOnClickListener(v -> {
            monitorViewModel.recharge(currentDevice);
        });
    }

    private void handleG4ChargeByWx(CommonDevice currentDevice, G4ThirdWxData thirdWxData) {
        currentDevice.setG4ChargeType(0);
        // The third-party data is stored on the device before the recharge click is rebound to it.
        currentDevice.setG4ThirdWxData(thirdWxData);
        mViewBinding.tvG4Charge.setOnClickListener(v -> {
            monitorViewModel.recharge(currentDevice);
        });
    }

    private void handleG4ChargeByH5(CommonDevice currentDevice, G4H5ThirdData thirdH5Data) {
        currentDevice.setG4ChargeType(0);
        currentDevice.setG4H5ThirdData(thirdH5Data);
        mViewBinding.tvG4Charge.setOnClickListener(v -> {
            monitorViewModel.recharge(currentDevice);
        });
    }


    private void initCurrentSelectPlayer() {
        LogUtils.dTag(TAG, "mCurrentDevice status:" + mCurrentDevice.getStatus());

        final int currentItem = mViewBinding.vpPlayerList.getCurrentItem();
        // Recording is stopped before the selected player changes, so it does not keep running on
        // the previous one.
        if (isRecording) {
            stopRecord();
        }

            if (isSplit) {
                // Pages are found by a tag equal to their pager position, so each page must be
                // tagged with its index.
                View viewById = mViewBinding.vpPlayerList.findViewWithTag(currentItem);


                LivePlayerView mPlayer0 = viewById.findViewById(R.id.livePlayerView0);
                LivePlayerView mPlayer1 = viewById.findViewById(R.id.livePlayerView1);
                LivePlayerView mPlayer2 = viewById.findViewById(R.id.livePlayerView2);
                LivePlayerView mPlayer3 = viewById.findViewById(R.id.livePlayerView3);


                // The split page holds four views, and the index modulo 4 picks one of them. For
                // example, index 6 gives remainder 2, which selects livePlayerView2. The index is
                // expected to be non-negative.
                int remainder = mIndex % 4;
                if (remainder == 0) {
                    mPlayer = mPlayer0;
                } else if (remainder == 1) {
                    mPlayer = mPlayer1;
                } else if (remainder == 2) {
                    mPlayer = mPlayer2;
                } else if (remainder == 3) {
                    mPlayer = mPlayer3;
                }

                // All four highlights are cleared before the chosen one is set, so exactly one
                // view stays highlighted.
                mPlayer0.setSelectBgShape(false);
                mPlayer1.setSelectBgShape(false);
                mPlayer2.setSelectBgShape(false);
                mPlayer3.setSelectBgShape(false);
                mPlayer.setSelectBgShape(true);

                // Audio focus is requested only when the player does not already hold it.
                if (mPlayer != null && mPlayer.getPlayer() != null && !mPlayer.getPlayer().isAudioFocus()) {
                    mPlayer.getPlayer().audioFocus();
                }
            } else {
                View viewById = mViewBinding.vpPlayerList.findViewWithTag(currentItem);
                LivePlayerView mPlayerMode1 = viewById.findViewById(R.id.livePlayerViewMode1);
                // The set keeps each player once even when this runs repeatedly for the same page.
                playerSet.add(mPlayerMode1.getPlayer());
                mPlayer = mPlayerMode1;

                mPlayer.setSelectBgShape(false);
                if (mPlayer != null && mPlayer.getPlayer() != null && !mPlayer.getPlayer().isAudioFocus()) {
                    mPlayer.getPlayer().audioFocus();
                }
            }


            LogUtils.dTag("split", "initCurrentSelectPlayer index:" + mIndex + ",isSplit:" + isSplit + ",mPlayer:" + mPlayer);


            // Only quality 2 is shown as HD; every other value is shown as low definition.
            if (mCurrentDevice.getStreamVideoQuality() == 2) {
                mViewBinding.ivRatio.setImageLevel(1);
                mViewBinding.ivRatio2.setImageLevel(1);
                mViewBinding.tvVideoQuality.setText(getString(R.string.hd_video));
                mViewBinding.tvVideoQuality2.setText(getString(R.string.hd_video));

            } else {
                mViewBinding.ivRatio.setImageLevel(0);
                mViewBinding.ivRatio2.setImageLevel(0);
                mViewBinding.tvVideoQuality.setText(getString(R.string.ld_video));
                mViewBinding.tvVideoQuality2.setText(getString(R.string.ld_video));
            }


            showPlayerMuteState();

            queryPropertiesData();

            // Pending callbacks are removed before posting, so repeated selections do not stack
            // delayed tasks.
            firewareCheckHandler.removeCallbacksAndMessages(null);
            firewareCheckHandler.postDelayed(() -> {
            }, 2 * 1000);

            // An open intercom is stopped whenever the selected player changes.
            if (liveIntercom != null) {
                liveIntercom.stop();
                LogUtils.dTag("talk", "initCurrentSelectPlayer liveIntercom.release()...." + mCurrentDevice.getIotId());
            }


    }
}
