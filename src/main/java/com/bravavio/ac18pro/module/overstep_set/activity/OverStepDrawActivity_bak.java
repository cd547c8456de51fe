/*
 * Shows live video from a device and lets the user edit tripwire lines drawn over it, along with
 * two switches for alarm overlays. initData reads the device from the intent, but reads the rule
 * response and the line list from static fields of OverStepSetActivity_bak, so that activity must
 * fill them before this one opens. If the device is offline, a dialog appears and the page closes
 * after 1.5 seconds. Line editing is handled by boundaryLineView, and the switch states are
 * written back into the rule object in onPause.
 */
package com.bravavio.ac18pro.module.overstep_set.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityOverStepDrawBinding;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity_bak;
import com.bravavio.ac18pro.util.protocol.bean.VideoGateResponse;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;

/**
 * @Description:越线规则绘制
 */
public class OverStepDrawActivity_bak extends BaseActivity<ActivityOverStepDrawBinding, OverStepDrawViewModel> {

    public static final String TAG = "OverStepDrawActivity_bak";

    /**
     * 设备数据
     */
    private static final String intent_key_device = "device";

    private CommonDevice mCommonDevice;

    private VideoGateResponse videoGateResponse;
    private VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate;//越线规则数据
    private PanelDevice panelDevice;

    @Override
    public Class<OverStepDrawViewModel> getViewModel() {
        return OverStepDrawViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_over_step_draw;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("设置拌线报警");


        // This must already be set, because loadConfigToUI reads into it without a null check.
        videoGateResponse = OverStepSetActivity_bak.videoGateResponse;

        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // This call does not stop initData; the condition below is what keeps an offline device
        // from loading.
        checkDeviceState();
        // The player and config load only when status is 1 and the extra capabilities string is
        // non-empty. Otherwise videoGate stays null, which disables the buttons and the save in
        // onPause.
        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {//设备在线时正常加载

            //初始化视频播放器
            initPlayer();

            //加载配置信息
            loadConfigToUI(videoGateResponse);
        }
    }

    /**
     * 查询设备在线状态
     */
    private void checkDeviceState() {
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            // After 1500 ms on the main thread, the page closes while the offline message is still
            // showing.
            new Handler(Looper.getMainLooper()).postDelayed(()->{dismissTipAndFinish();},1500);
        }
    }

    private void initPlayer() {
        ArrayList<CommonDevice> list_device = new ArrayList<>();
        if (mCommonDevice.isGunBall()) {
            // A gun-ball device plays its channel at index 1, so its channel list needs at least
            // two entries.
            list_device.add(mCommonDevice.getChannelList().get(1));
        } else {
            list_device.add(mCommonDevice);
        }
        mViewBinding.videoPlayerFrag.setCurrentDevice(this,list_device,0,null);
        //设置播放器大小
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.videoPlayerFrag.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        // The height gives a 16:9 frame from the screen width. For example, 1080 × 9 / 16 is 607
        // after integer division.
        layoutParams.height = ScreenUtils.getScreenWidth(this) * 9 / 16;
        mViewBinding.videoPlayerFrag.setLayoutParams(layoutParams);

        //设置框线绘制控件大小
        mViewBinding.boundaryLineView.setLayoutParams(layoutParams);
    }

    /**
     * 关闭对话框并关闭页面
     */
    private void dismissTipAndFinish(){
        TipDialog.dismiss();
        finish();
    }

    private void loadConfigToUI(VideoGateResponse tmp_videoGateResponse) {
        videoGate = tmp_videoGateResponse.getXMLTOPSEE().getMESSAGEBODY().getVideoGate();
        //加载数据
        //加载开启绘制越线规则开关
        mViewBinding.sbEnableDrawRect.setChecked("1".equals(videoGate.getAlarmAction().getDrawrect()));

        //加载绘制人形ROI开关
        mViewBinding.sbDrawHumanRect.setChecked("1".equals(videoGate.getAlarmAction().getDrawTarget()));

        mViewBinding.boundaryLineView.setData(OverStepSetActivity_bak.mLineBeans);
        mViewBinding.boundaryLineView.showLine(0);
    }

    /**
     * Puts the device under the same key that initData reads back.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, OverStepDrawActivity_bak.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener((v) -> finish());

        //1、增加拌线
        mViewBinding.btnAddLine.setOnClickListener((v) -> {
            // videoGate is set only after loadConfigToUI has run, so these buttons do nothing when
            // the config was never loaded.
            if(videoGate != null){
                mViewBinding.boundaryLineView.addDefaultLine(0);
            }
        });

        //2、变正达反
        mViewBinding.btnChangeDirection.setOnClickListener((v) -> {
            if(videoGate != null){
                mViewBinding.boundaryLineView.changeDirection();
            }
        });

        //3、删除拌线
        mViewBinding.btnDeleteBoundLine.setOnClickListener((v) -> {
            if(videoGate != null){
                mViewBinding.boundaryLineView.deleteBoundLine(0);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        //onPause时保存
        if (videoGate == null) {
            return;
        }
        // Writes "1" or "0", the same encoding loadConfigToUI reads. This runs on every pause, not
        // just when the page is left.
        videoGate.getAlarmAction().setDrawrect(mViewBinding.sbEnableDrawRect.isChecked()?"1":"0");
        videoGate.getAlarmAction().setDrawTarget(mViewBinding.sbDrawHumanRect.isChecked()?"1":"0");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The player runs only while the page is visible and is stopped again in onStop.
        mViewBinding.videoPlayerFrag.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mViewBinding.videoPlayerFrag.stop();

    }
}
