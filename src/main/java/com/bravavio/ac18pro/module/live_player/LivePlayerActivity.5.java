package com.bravavio.ac18pro.module.live_player;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ThirdCardInfoBean;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer1Adapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer4Adapter;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.module.live_player.bean.G4H5ThirdData;
import com.bravavio.ac18pro.module.live_player.bean.G4ThirdWxData;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player.tool.MyCustomTabEntity;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.blankj.utilcode.util.FileUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.util.BaseDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏码流类
 */
public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {
    private static final String TAG;

    CommonDevice mCurrentDevice;
    LivePlayerView mPlayer;
    private NetSDK_PersonDetectAlarm pdAlarm;

    private boolean isFullScreen = false;

    private boolean isShowOperationActionBar = false;
    private boolean isShowOperationActionBar2 = false;

    private Handler hideActionBarHandler = new Handler();
    private Handler g4FlowDelayHandler = new Handler();

    /** 预置点 */
    private PrePointSetAdapter prePointAdapter;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private ArrayList<PrePointBean> selectDeletePrePoints;

    /** 竖屏布局 */
    private void initPortLayoutView(){
        // Drops any pending hide so a delayed hide does not act on the bars shown below.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        isShowOperationActionBar2 = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showVideoActionBar(true);
        showVideoActionBar2(false);
        RelativeLayout.LayoutParams lpVpPlayer = (RelativeLayout.LayoutParams) ((ActivityLivePlayerFullScreenBinding) mViewBinding).vpPlayerList.getLayoutParams();
        lpVpPlayer.topMargin = ScreenUtils.dpToPx(this,48);
        lpVpPlayer.width = ((int) ScreenUtils.getScreenWidth(this));
        // 16:9 player height from the screen width, using integer division. For example, width
        // 1080 gives 1080 * 9 / 16 = 607.
        lpVpPlayer.height =((int) (ScreenUtils.getScreenWidth(this)) * 9 / 16);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).vpPlayerList.setLayoutParams(lpVpPlayer);

        RelativeLayout.LayoutParams lpBar = (RelativeLayout.LayoutParams) ((ActivityLivePlayerFullScreenBinding) mViewBinding).mainToolbar.getLayoutParams();
        // The toolbar gets a negative margin of the same 48dp that the player is pushed down by.
        lpBar.topMargin = -ScreenUtils.dpToPx(this,48);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).mainToolbar.setLayoutParams(lpBar);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).mainToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));

        RelativeLayout.LayoutParams lpVideoControl = (RelativeLayout.LayoutParams) ((ActivityLivePlayerFullScreenBinding) mViewBinding).llVideoControl.getLayoutParams();
        lpVideoControl.bottomMargin = -ScreenUtils.dpToPx(this,ScreenUtils.dpToPx(this,3) + 48);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).llVideoControl.setLayoutParams(lpVideoControl);

        ((ActivityLivePlayerFullScreenBinding) mViewBinding).clPtzRootView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lpPtz = (RelativeLayout.LayoutParams) ((ActivityLivePlayerFullScreenBinding) mViewBinding).clPtzRootView.getLayoutParams();
        lpPtz.topMargin = ScreenUtils.dpToPx(this,48);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).clPtzRootView.setLayoutParams(lpPtz);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).directionViewScreenFull.setVisibility(View.GONE);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).llPtzSet.setVisibility(View.VISIBLE);

        ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivSplitScreen1.setVisibility(View.GONE);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivSplitScreen4.setVisibility(View.GONE);

        ((ActivityLivePlayerFullScreenBinding) mViewBinding).llLayoutFullTalk.setVisibility(View.GONE);
    }

    private void initPrePointSetView(){
        //设置viewpager预加载页数
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).vpPlayerList.setOffscreenPageLimit(1);
        prePointAdapter = new PrePointSetAdapter(this);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).gridViewPrePoint.setLayoutManager(new GridLayoutManager(this, 4,GridLayoutManager.VERTICAL,false));
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).gridViewPrePoint.setAdapter(prePointAdapter);
        prePointAdapter.setData(mPrePointBeans);
    }

    private void initPtzInnerTab() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new MyCustomTabEntity(getResources().getString(R.string.ptz),R.mipmap.ic_cloud_small,R.mipmap.ic_cloud_small));
        mTabEntities.add(new MyCustomTabEntity(getResources().getString(R.string.preset),R.mipmap.ic_pre_point,R.mipmap.ic_pre_point));
        mTabEntities.add(new MyCustomTabEntity(getResources().getString(R.string.advance),R.mipmap.ic_advance_set_un_check,R.mipmap.ic_advance_set_un_check));
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).commonTabLayout.setTabData(mTabEntities);
        initSpinnerEditText();
    }

    private void initPtzTabLayout() {
        //NVR显示设置，ipc切换到云台模式
        if(mCurrentDevice.isNVR()) {
            showSetView(SET_VIEW_TYPE.SET);
        }else {
            showSetView(SET_VIEW_TYPE.CLOUD);
        }
        //tab初始化
        initPtzInnerTab();
        //显示
        showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);

        ((ActivityLivePlayerFullScreenBinding) mViewBinding).commonTabLayout.setCurrentTab(0);
        //初始化预置点adapter
        initPrePointSetView();
    }

    private void initSpeech(){
        // 录音权限
        if(!XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)){
            // The tip dialog is shown next to the system request and is dismissed in both
            // callbacks. Speech starts only on grant.
            Dialog dialog = PermissionMaskUtils.showTips(this,Manifest.permission.RECORD_AUDIO,getResources().getString(R.string.record_audio_premisson));
            XXPermissions.with(this)   .permission(Manifest.permission.RECORD_AUDIO)   .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    startSpeech();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
        }else {
            startSpeech();
        }
    }

    private void initSpinnerEditText() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setStroke(1, Color.GRAY); // 设置边框线的宽度和颜色
        background.setColor(Color.WHITE); // 设置背景颜色

        mViewBinding.spinnerLayout.setBackground(background);
        // 4dp converted to pixels. For example, density 3 gives 12px.
        int padding = (int) (getResources().getDisplayMetrics().density * 4);
        mViewBinding.spinnerLayout.setPadding(padding, padding, padding, padding);
        // 256 entries, 0 to 255 inclusive, so each list position equals its value.
        String[] items = new String[256];
        for (int i = 0; i <= 255; i++) {
            items[i] = String.valueOf(i);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);

        ((ActivityLivePlayerFullScreenBinding) mViewBinding).editableSpinner.setOnClickListener(v -> {
            // Tapping the field only shows this toast. The value is not sent anywhere here.
            ToastUtil.showShort("属性暂时保存，待配置下发");
        });

        mViewBinding.spinnerArrow.setOnClickListener(v -> {
            // 显示下拉列表对话框
            new AlertDialog.Builder(this)
                    .setAdapter(adapter, (dialog, position) ->
                            ((ActivityLivePlayerFullScreenBinding) mViewBinding).editableSpinner.setText(adapter.getItem(position)))
                    .show();
        });
        // Only the number input class is set. Typed values are not limited to the 0–255 shown in
        // the list.
        mViewBinding.editableSpinner.setInputType(InputType.TYPE_CLASS_NUMBER); // 设置输入类型为数字
    }

    /**
     * 源数据VP控件
     */
    private VpPlayer1Adapter vpPlayer1Adapter;
    private VpPlayer4Adapter vpPlayer4Adapter;
    /** 初始化分屏数据，包括单屏和多屏*/
    private void initSplitPlayer(boolean isFourPlayer, int getPanelDeviceMapVal) {

        // The current player is released before the pager adapter is swapped, so the old stream
        // does not keep running.
        if (mPlayer != null) {
            mPlayer.release();
        }

        if (isFourPlayer) {
            LogUtils.dTag("split", "initSplitPlayer 四分屏-index[" + getPanelDeviceMapVal + "]");
            //改为4分屏图标
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivDivideScreen.setImageLevel(1);
            //加载4分屏VP的adapter
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).vpPlayerList.setAdapter(vpPlayer4Adapter);
            // 设置当前item，4分屏
            if (getPanelDeviceMapVal / 4 == 0) {
                onPageChangeListener.onPageSelected(getPanelDeviceMapVal / 4);
            } else {
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).vpPlayerList.setCurrentItem(getPanelDeviceMapVal / 4, false);
            }
            // In full screen, the four-split view hides the second action bar. The single view
            // below shows it and sets the matching flag.
            if (this.isFullScreen) {
                showVideoActionBar2(false);
            }
        } else {
            LogUtils.dTag("split", "initSplitPlayer 单屏-index[" + getPanelDeviceMapVal + "]");
            //否则是单分屏
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivDivideScreen.setImageLevel(0);
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).vpPlayerList.setAdapter(vpPlayer1Adapter);
            // 设置当前item
            if (getPanelDeviceMapVal == 0) {
                onPageChangeListener.onPageSelected(getPanelDeviceMapVal);
            } else {
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).vpPlayerList.setCurrentItem(getPanelDeviceMapVal, false);
            }
            if (this.isFullScreen) {
                isShowOperationActionBar2 = true;
                showVideoActionBar2(true);
            }
        }


    }

    /** 获取当前是否是横屏 */
    private boolean isLandscape(){
        // Reads the current configuration, so the result follows the latest rotation.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** 设置镜头遮蔽 */
    private void keepOut(boolean isOpen) {
        int enable = isOpen ? 1 : 0;
        // The channel is looked up in sPanelDeviceMap by the device iotId. The cover flag is sent
        // as 1 for open and 0 for closed.
        mViewModel.setLensCover(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), enable,
                (isSuccess, data) -> {
                    if (isSuccess) {
                        ToastTools.showSuccessTips(this, getString(R.string.save_device_config_success), 0);
                    } else {
                        ToastTools.showWarningTips(this, getString(R.string.save_device_config_error), 0);
                    }
                });
    }

    private boolean onAddPrePointConfirm(BaseDialog dialog, View v,String tagName) {
        if (TextUtils.isEmpty(tagName)) {
            ToastUtil.showShort(getString(R.string.prepoint_name_cant_empty));
        } else {
            try {
                //先找预置点是否用完
                int prePoint = 0;
                // Picks the lowest free preset number from 1 to 16. An empty list takes 1 at once.
                // With existing values 1, 2 and 4, the loop picks 3. Duplicate values in the list
                // only block one number.
                int nameLen = mPrePointBeans.size();
                if (nameLen==0){
                    prePoint = 1;
                }else {
                    for (int i = 0;i<mPrePointBeans.size();i++){
                        LogUtils.dTag("LivePlayerViewModel","被用的预置点：" + mPrePointBeans.get(i).getPrePointValue());
                    }
                    //1-16,十六个预置点
                    for (int i = 1;i<=16;i++){
                        boolean canUse = true;
                        for (int j = 0;j<mPrePointBeans.size();j++){
                            if (i == mPrePointBeans.get(j).getPrePointValue()){
                                canUse = false;
                            }
                        }

                        if (canUse){
                            prePoint = i;
                            break;
                        }
                    }
                }

                // 0 here means every number from 1 to 16 is already in use, so nothing is sent to
                // the device.
                if (prePoint != 0){
                    try {
                        //通过命令保存预置点和名称
                        PrePointBean bean = new PrePointBean();
                        bean.setPrePointValue(prePoint);
                        bean.setName(tagName);
                        // The channel comes from sPanelDeviceMap keyed by iotId, as in the other
                        // device commands. The chosen number and the name travel in one bean.
                        mViewModel.setPrePoint(mCurrentDevice.getIotId(),GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(this,getString(R.string.prepoint_full),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.add_prepoint_exception) + e.getLocalizedMessage());
            }
        }
        // Always returns false, whether the name was empty, a slot was found, or the slots were
        // full.
        return false;
    }

    private void onVideoDirectionSaved(boolean isSuccess, Object data) {
        if (isSuccess) {
            Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
        }
    }




    private void onFirewareUpdateChecked(CommonDevice commonDevice, boolean isSuccess, Object data) {
        if (isSuccess) {
            CheckHardWareUpdate checkHardWareUpdate = (CheckHardWareUpdate) data;
            try {
                CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO parsedXML =
                        checkHardWareUpdate.getXmlTopsee().getMessageBody().getResponseParam();
                String xmlResult = parsedXML.getResult();
                String xmlResultString = parsedXML.getLatestVersion();

                //如果返回失败，不升级
                if (!xmlResult.equals("2")) {
                    return;
                    //如果不是主板且返回版本号为空，不升级
                } else if ((!commonDevice.isNVR() || commonDevice.isGunBall() || commonDevice.getSubDevice()) && TextUtils.isEmpty(xmlResultString)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            showFirewareUpdateDialog(commonDevice);
        }
    }

    private boolean onDeletePrePointConfirm(BaseDialog dialog, View v) {
        //删除选中的预置点
        for (int i=0;i<selectDeletePrePoints.size();i++){
            PrePointBean select = selectDeletePrePoints.get(i);
            FileUtils.delete(select.getPicPath());
            mViewModel.deletePrePoint(mCurrentDevice.getIotId(),GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), select, i, selectDeletePrePoints.size());
        }

        // Always returns false after dismissing the dialog itself.
        dialog.doDismiss();
        return false;
    }

    private static boolean onDeletePrePointCancel(BaseDialog dialog, View v) {
        dialog.doDismiss();
        return false;
    }

    private void onAlarmPdConfigLoaded(boolean isSuccess, Object data) {
        if (isSuccess) {
            try {
                this.pdAlarm = (NetSDK_PersonDetectAlarm) data;
                // Defence counts as open only when all four fields differ from "0". A null field
                // is not equal to "0", so it counts as enabled.
                if(!"0".equals(this.pdAlarm.audioPlayAction.Enable)&&!"0".equals(this.pdAlarm.EnableDay)&&!"0".equals(this.pdAlarm.EnableNight)&&!"0".equals(this.pdAlarm.Enable)){
                    this.pdAlarm.isOpenDefence = true;
                }else {
                    this.pdAlarm.isOpenDefence = false;
                }

                String StartTime = pdAlarm.EnableDay;
                String EndTime = pdAlarm.EnableNight;

                String pdAllOpen = pdAlarm.audioPlayAction.Enable;
                boolean pdIsOpen = pdAlarm.isOpenDefence;
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }

    }

    private void onG4PlayLimitTick() {
        // Stops playback only while the player is in STATE_READY. In any other state the tick has
        // no effect.
        if (mPlayer.getPlayer() != null && mPlayer.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.getPlayer().stop();
            ToastTools.showWarningTips(this, getString(R.string.live_play_long_time_limit), 0);
        }

    }


    private void onG4ChargeChecked(G4DataBean data, CommonDevice commonDevice, boolean isSuccess, ThirdCardInfoBean thirdCardInfoBean) {
        if (isSuccess) {
            if (thirdCardInfoBean != null) {
                // Activation state is stored by ICCID, true when the card is not flagged inactive.
                GlobalVariable.isG4ActivatedMap.put(thirdCardInfoBean.getIccId(), !thirdCardInfoBean.isUnActive);
                if (!thirdCardInfoBean.isUnActive) {
                    ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvG4Charge.setEnabled(false);
                }
                // 无限套餐处理
                if (thirdCardInfoBean.getPackageTraffic() < 0) {
                    data.getOnlineMonitoringTime();
                    data.getTotalFlow();

                    // Pending stops are cleared before re-arming, so at most one timed stop is
                    // queued per charge check.
                    g4FlowDelayHandler.removeCallbacksAndMessages(null);
                    // 网络类型2：4G设备，到时停止播放
                    if (commonDevice.getNetworkType() == 2) {
                        // The delay is given in seconds and multiplied by a long, so a large value
                        // cannot overflow int. For example, 3600 s becomes 3,600,000 ms. Only
                        // network type 2 gets the timer.
                        g4FlowDelayHandler.postDelayed(this::onG4PlayLimitReached, data.getOnlineMonitoringTime() * 1000L);
                    }
                }
            }
        }
    }

    private void onG4PlayLimitReached() {
        // Same rule as the tick: only a READY player is stopped and the warning shown.
        if (mPlayer.getPlayer() != null && mPlayer.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.getPlayer().stop();
            ToastTools.showWarningTips(this, getString(R.string.live_play_long_time_limit), 0);
        }
    }

    private void onG4MobileNetClick(CommonDevice commonDevice, View v) {
        AppNetUtil.startMobileNet(this, commonDevice);
    }

    private void onG4H5MobileNetClick(CommonDevice commonDevice, View view) {
        AppNetUtil.startMobileNet(this, commonDevice);
    }

    private void onG4WxMobileNetClick(CommonDevice commonDevice, View view) {
        AppNetUtil.startMobileNet(this, commonDevice);
    }


    private void onCurrentSelectPlayerReady() {
        //检查固件是否升级
        checkFirewareUpdate(mCurrentDevice);
    }

    private void onCurrentSelectViewLoaded(boolean isSuccess, Object data) {
        // Loading continues only when the view load succeeded. A failure leaves the screen as it
        // is.
        if (isSuccess) {
            realLoadData();
        }
    }

    /** 处理G4设备流量查询结果 */
    private void onG4DeviceResponse(G4DeviceResponse data) {
        if (data != null) {
            if (data.isSuccess() && data.getData() != null) {
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).llSomeTips.setVisibility(View.VISIBLE);
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).ilG4ChargeLayout.setVisibility(View.VISIBLE);

                // The payload is serialised back to JSON so JSONPath can read isThird and
                // thirdData.type before choosing which bean class to parse it into.
                String dataStr = new Gson().toJson(data.getData());
                String TAG1 = TAG;
                Object isThreadObj = JSONPath.eval(dataStr, "$.isThird");
                if (isThreadObj != null) {
                    String isThridStr = isThreadObj.toString();
                    if (!TextUtils.isEmpty(isThridStr)) {
                        ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvG4Charge.setEnabled(true);
                        // Only "false", in any letter case, takes the own-package path. Any other
                        // non-empty value is treated as third-party recharge.
                        if ("false".equalsIgnoreCase(isThridStr)) {
                            // 非第三方流量套餐服务
                            G4DataBean bean = new Gson().fromJson(dataStr, G4DataBean.class);
                            handleG4Charge(mCurrentDevice, bean);
                        } else {
                            //第三方充值
                            Object object = JSONPath.eval(dataStr, "$.thirdData.type");
                            if (object != null) {
                                String type = object.toString();
                                if ("wxMiniApp".equals(type.trim())) {
                                    //微信小程序
                                    G4ThirdWxData thirdWxData = new Gson().fromJson(dataStr, G4ThirdWxData.class);
                                    handleG4ChargeByWx(mCurrentDevice, thirdWxData);
                                } else if ("h5mall".equals(type.trim())) {
                                    //h5
                                    G4H5ThirdData g4H5ThirdData = new Gson().fromJson(dataStr, G4H5ThirdData.class);
                                    handleG4ChargeByH5(mCurrentDevice, g4H5ThirdData);
                                } else {
                                    // An unknown type is only logged. The charge button stays
                                    // enabled and its text is still set below.
                                    LogUtils.eTag(TAG1, "un know $.thirdData.type");
                                }
                            }
                        }
                    }
                }
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvG4Charge.setText(getString(R.string.recharge_now));
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).llSomeTips.requestLayout();
            } else if (data.getCode() == 100105001) {
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).ilG4ChargeLayout.setVisibility(View.VISIBLE);
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvG4Flow.setVisibility(View.GONE);
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvG4DueTime.setVisibility(View.GONE);
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvG4Charge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** 点击购买按钮，跳转到购买页面 */
    private void onBuyCloudClick(View v) {
        AppNetUtil.startBuyCloud(this, mCurrentDevice);
    }

    private void onPrePointCallResult(boolean isSuccess, Object data) {
        if (isSuccess) {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_call_success), 0);
        } else {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_call_faied), 0);
        }
    }

    public enum SET_VIEW_TYPE
    {
        SPEECH,CLOUD,SET;
    }


    public enum CLOUD_VIEW_TYPE{
        CLOUD_OP,PRE_POINT_SET,ADVANCE
    }
}
