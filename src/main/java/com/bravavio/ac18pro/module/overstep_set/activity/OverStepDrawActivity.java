/*
 * Shows a device's live video with a boundary-line editor on top, for setting up the over-step
 * alarm. The alarm config and the line list come from static fields of OverStepSetActivity2, and
 * the switch states are written back into that config in onPause. initPlayer picks one of three
 * players. LAN devices use a LanPlayChannel that onStart and onStop open and close. The LANG_TAO
 * platform uses videoPlayerFragLt, and every other device uses videoPlayerFrag. For LAN playback,
 * decoded frames come back through the SJPlayController callbacks and are drawn in OnYuvDataCB.
 */
package com.bravavio.ac18pro.module.overstep_set.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityOverStepDrawBinding;
import com.bravavio.ac18pro.module.lan_device.audio.StreamAudioRecorder;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.lan_live_player.LanPlayChannel;
import com.bravavio.ac18pro.module.lan_live_player.WaitStreamTask;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.sjplaycontroller.SJPlayController;

import ipc.android.sdk.audio.AudioSendersMng;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * The data-callback interface is registered only for LAN devices, in onStart, so OnYuvDataCB fires
 * only on that path.
 */
public class OverStepDrawActivity extends BaseActivity<ActivityOverStepDrawBinding, OverStepDrawViewModel> implements SJPlayController.DataCBListener {

    public final static String TAG = OverStepDrawActivity.class.getSimpleName();

    /**
     * Extra key shared by startActivity and initData; both must use the same string for the device
     * to arrive.
     */
    private final static String intent_key_device = "device";

    private CommonDevice mCommonDevice;

    /**
     * Created only by initPlayer for LAN devices and stays null otherwise; OnYuvDataCB and onStop
     * check for null before using it.
     */
    private LanPlayChannel mPlayChn;

    private PanelDevice panelDevice;

    /**
     * Holds the same object as OverStepSetActivity2.videoGate, so the writes in onPause change the
     * config that activity sees. When it is null, initData skips setup and the edit buttons do
     * nothing.
     */
    private VideoGate videoGate;

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_over_step_draw;
    }

    @Override
    public Class<OverStepDrawViewModel> getViewModel() {
        return OverStepDrawViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.overstep_alarm_title));
        videoGate = OverStepSetActivity2.videoGate;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // 检查设备在线状态（离线时直接关闭页面）
        checkDeviceState();
        // checkDeviceState only schedules the close and then returns, so this status check is what
        // keeps an offline device from setting up the player.
        if(mCommonDevice.getStatus() == 1) {//设备在线
            //设备拓展功能不为空时才初始化
            if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
                if (videoGate == null) {//没有配置时不初始化
                    return;
                }
                initPlayer();
                loadConfigToUI(videoGate);
            }
        }
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());
        // The edit buttons only work once a config exists, and they always act on line index 0.
        mViewBinding.btnAddLine.setOnClickListener(view -> {
            if (videoGate == null) {
                return;
            }
            mViewBinding.boundaryLineView.addDefaultLine(0);
        });
        mViewBinding.btnChangeDirection.setOnClickListener(view -> {
            if (videoGate == null) {
                return;
            }
            mViewBinding.boundaryLineView.changeDirection();
        });
        mViewBinding.btnDeleteBoundLine.setOnClickListener(view -> {
            if (videoGate == null) {
                return;
            }
            mViewBinding.boundaryLineView.deleteBoundLine(0);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only videoPlayerFrag is released here; the LAN channel is closed in onStop.
        mViewBinding.videoPlayerFrag.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // These are the same three checks initData uses before loadConfigToUI, so the switches
        // hold loaded values rather than layout defaults.
        if (videoGate != null && mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            // Switch states are written back into the shared config on pause, once they were
            // loaded into the UI, so the caller sees them when this page is left.
            videoGate.alarmAction.drawrect = mViewBinding.sbEnableDrawRect.isChecked() ? 1 : 0;
            videoGate.alarmAction.draw_target  = mViewBinding.sbDrawHumanRect.isChecked() ? 1 : 0;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set before playback starts so that the first decoded frames already
        // reach OnYuvDataCB.
        if (mCommonDevice.isLanDevice()){
            // 开启局域网音视频
            SJPlayController.getInstance().SetDataCbListener(this);
            startLanPlayer(mPlayChn);
        } else if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO){
            mViewBinding.videoPlayerFragLt.start();
        } else {
            mViewBinding.videoPlayerFrag.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCommonDevice.isLanDevice()){
            // 关闭局域网音视频（播放器未初始化时跳过）
            if (mPlayChn != null) {
                stopLanPlayer(mPlayChn);
            }
        } else if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO){
            mViewBinding.videoPlayerFragLt.stop();
        } else {
            mViewBinding.videoPlayerFrag.stop();
        }
    }

    /**
     * 检查设备状态
     * 设备若离线，直接关闭页面
     */
    private void checkDeviceState() {
        // Any status other than 1 counts as offline: the wait dialog shows for 1500 ms on the main
        // looper, then the dialog is dismissed and the page finishes.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, getString(R.string.offline));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
        }
    }

    /**
     * 初始化播放器
     * 根据设备类型和平台选择播放控件
     */
    private void initPlayer() {
        //初始化为不显示
        mViewBinding.zoomAbleTextureView.setVisibility(View.GONE);
        mViewBinding.videoPlayerFrag.setVisibility(View.GONE);
        ArrayList<CommonDevice> list = new ArrayList<>();
        // For a gun-ball device the entry at index 1 of its channel list is played, so that list
        // must hold at least two entries.
        if (mCommonDevice.isGunBall()){
            //枪球设备取第二个通道
            list.add(mCommonDevice.getChannelList().get(1));
        } else {//其他设备直接使用自身
            list.add(mCommonDevice);
        }
        if (mCommonDevice.isLanDevice()) {
            mViewBinding.zoomAbleTextureView.setVisibility(View.VISIBLE);
            mViewBinding.zoomAbleTextureView.setViewMode(1);
            mPlayChn = new LanPlayChannel(mViewBinding.zoomAbleTextureView, mViewBinding.layoutBufferingTip);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mViewBinding.zoomAbleTextureView.getLayoutParams();
            // The height is width*9/16 in integer math; a 1080 px wide screen gives 9720/16 = 607.
            // The same params object is then given to boundaryLineView, so the overlay covers
            // exactly the video area.
            layoutParams.width = ScreenUtils.getScreenWidth(OverStepDrawActivity.this);
            layoutParams.height = ScreenUtils.getScreenWidth(OverStepDrawActivity.this) * 9/16;
            mViewBinding.zoomAbleTextureView.setLayoutParams(layoutParams);
            mViewBinding.boundaryLineView.setLayoutParams(layoutParams);
        } else {
            // Both cloud players are hidden first, and then only the one that matches the platform
            // is shown.
            mViewBinding.videoPlayerFrag.setVisibility(View.GONE);
            mViewBinding.videoPlayerFragLt.setVisibility(View.GONE);
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                mViewBinding.videoPlayerFragLt.setVisibility(View.VISIBLE);
                mViewBinding.videoPlayerFragLt.prepare(list.get(0));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mViewBinding.videoPlayerFragLt.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(OverStepDrawActivity.this);
                layoutParams.height = ScreenUtils.getScreenWidth(OverStepDrawActivity.this) * 9/16;
                mViewBinding.videoPlayerFragLt.setLayoutParams(layoutParams);
                mViewBinding.boundaryLineView.setLayoutParams(layoutParams);
            } else {
                mViewBinding.videoPlayerFrag.setVisibility(View.VISIBLE);
                mViewBinding.videoPlayerFrag.setCurrentDevice(this, list, 0, null);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mViewBinding.videoPlayerFrag.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(OverStepDrawActivity.this);
                layoutParams.height = ScreenUtils.getScreenWidth(OverStepDrawActivity.this) * 9/16;
                mViewBinding.videoPlayerFrag.setLayoutParams(layoutParams);
                mViewBinding.boundaryLineView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 将配置加载到界面
     * @param videoGate
     */
    private void loadConfigToUI(VideoGate videoGate) {
        // A flag value of 1 turns a switch on; any other value leaves it off.
        mViewBinding.sbEnableDrawRect.setChecked(1 == videoGate.alarmAction.drawrect);
        mViewBinding.sbDrawHumanRect.setChecked(1 == videoGate.alarmAction.draw_target);
        mViewBinding.boundaryLineView.setData(OverStepSetActivity2.mLineBeans);
        mViewBinding.boundaryLineView.showLine(0);
    }

    /**
     * 页面跳转
     * @param context
     * @param mCommonDevice
     */
    public static void startActivity(Context context, CommonDevice mCommonDevice){
        Intent intent = new Intent(context, OverStepDrawActivity.class);
        intent.putExtra(intent_key_device, mCommonDevice);
        context.startActivity(intent);
    }

    /**
     * 开启局域网视频
     */
    private void startLanPlayer(LanPlayChannel channel) {
        try {
            // Stopping first means a repeated onStart never leaves an earlier stream, decode
            // channel or wait task open.
            stopLanPlayer(channel);
            LogUtils.dTag(TAG, "-------_StartPlay---------" + mCommonDevice.getIotId());
            // The channel is passed both as the target stream and as the play callback.
            LanDeviceManager.getInstance().startPlay(mCommonDevice.getIotId(), channel.mPlayStream, channel);

            // 等待视频流显示
            channel.mWaitStreamTask = new WaitStreamTask(channel);
            // The task is cancelled by OnYuvDataCB once a frame arrives, or by stopLanPlayer.
            channel.mWaitStreamTask.execute(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭局域网视频
     *
     * @param channel
     */
    private void stopLanPlayer(LanPlayChannel channel) {
        mCommonDevice.getIotId();
        int mChn = channel.mDecodeChn;
        try {
            // 停止对讲
            StreamAudioRecorder.getInstance().stop();
            AudioSendersMng.getInstance().RemoveSender(channel.lUser);

            // 停止播放
            LanDeviceManager.getInstance().stopPlay(channel);

            // 关闭播放通道
            if (channel.mDecodeChn >= 0) {
                // A nonzero result is only logged. The wait-task cleanup and channel.reset()
                // still run below, and mDecodeChn is cleared.
                if (SJPlayController.getInstance().DestroyPlayChn(channel.mDecodeChn) != 0) {
                    LogUtils.dTag(TAG, "DestroyPlayChn failed: " + channel.mDecodeChn);
                }
                channel.mDecodeChn = -1;
            }

            // 停止等待视频流
            if (channel.mWaitStreamTask != null) {
                // SetCancelSignalNotSend is called before cancel here, unlike the cancel in
                // OnYuvDataCB, which omits it.
                channel.mWaitStreamTask.SetCancelSignalNotSend();
                channel.mWaitStreamTask.cancel(true);
            }
            channel.mWaitStreamTask = null;

            // Resetting last clears the channel state after every resource above has been
            // released.
            channel.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Audio data is not used on this page; only the video callback does any work.
     */
    @Override
    public void OnPcmDataCB(int channel, int type, byte[] pData, int length, int sampleRate, int channel_num, int timestamp) {

    }

    @Override
    public void OnAudioEncDataCB(int channel, byte[] pData, int length) {

    }

    @Override
    public void OnYuvDataCB(int channel, int chnId, long pFrameInfo, int nWidth, int nHeight, int nFrameRate, int videoFormat) {
        // The frame-info handle is written as 8 bytes in native byte order at the start of a
        // 16-byte array, leaving the last 8 bytes zero, and that array is passed to Render.
        ByteBuffer byteBuffer = ByteBuffer.allocate(16);
        byteBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.putLong(pFrameInfo);

        // Frames are matched to this page's channel by decode channel number; frames for any other
        // decode channel are dropped.
        if (mPlayChn != null && mPlayChn.mDecodeChn == channel) {
            if (mPlayChn.mRenderView != null) {
                mPlayChn.mRenderView.Render(byteBuffer.array(), 1, nWidth, nFrameRate, videoFormat);
            }

            // 出画面后停止等待视频流
            if (mPlayChn.mWaitStreamTask != null) {
                // The first rendered frame ends the wait for the stream, and clearing the field
                // keeps stopLanPlayer from cancelling the task a second time.
                mPlayChn.mWaitStreamTask.cancel(true);
                mPlayChn.mWaitStreamTask = null;
            }

            // isLivePlay changes only from false to true here; on the frames after that the flag
            // is already set.
            if (!mPlayChn.isLivePlay) {
                mPlayChn.isLivePlay = true;
            }
        }
    }
}
