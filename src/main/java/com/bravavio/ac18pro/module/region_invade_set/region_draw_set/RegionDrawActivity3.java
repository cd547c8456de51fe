/*
 * Shows a live camera picture and lets the user edit the polygon area and two drawing switches of
 * a person-detect alarm config held in RegionInvadeSetActivity3's static field. initData reads the
 * device from the Intent and, when the device is online and has extra capabilities, builds one of
 * three players and fills the controls from the config. onStart and onStop start and stop
 * playback, picking the path by LAN flag and platform. For LAN playback, SJPlayController calls
 * OnYuvDataCB with decoded frames for rendering. onPause copies the switches and drawn points back
 * into the same shared config object.
 */
package com.bravavio.ac18pro.module.region_invade_set.region_draw_set;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityRegionDraw3Binding;
import com.bravavio.ac18pro.module.lan_device.audio.StreamAudioRecorder;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.lan_live_player.LanPlayChannel;
import com.bravavio.ac18pro.module.lan_live_player.WaitStreamTask;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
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
import java.util.LinkedList;
import java.util.List;

/**
 * The activity is also the SJPlayController data callback, but it registers itself only for LAN
 * devices, in onStart.
 */
public class RegionDrawActivity3 extends BaseActivity<ActivityRegionDraw3Binding, RegionDrawViewModel> implements SJPlayController.DataCBListener {
    public static final String TAG = RegionDrawActivity3.class.getSimpleName();
    /**
     * Extra key for the serialized CommonDevice written by startActivity and read back in
     * initData.
     */
    private static final String intent_key_device = "device";
    private CommonDevice mCommonDevice;
    /**
     * Created only in initPlayer for LAN devices, so it stays null for other devices and when
     * setup was skipped; stopLanPlayer returns early on null.
     */
    private LanPlayChannel mPlayChn;
    /**
     * Holds the same object as RegionInvadeSetActivity3.smartAnalyseResponse, so the writes in
     * onPause are seen there without any result Intent.
     */
    private NetSDK_PersonDetectAlarm smartAnalyseResponse;

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_region_draw3;
    }

    @Override
    public Class<RegionDrawViewModel> getViewModel() {
        return RegionDrawViewModel.class;
    }

    public static void startActivity(Context context, CommonDevice cameraModel) {
        Intent intent = new Intent(context, RegionDrawActivity3.class);
        intent.putExtra(intent_key_device, cameraModel);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.region_alarm_title));
        smartAnalyseResponse = RegionInvadeSetActivity3.smartAnalyseResponse;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // checkDeviceState only schedules finish; initData goes on, and the status test below is
        // what keeps an offline device from setting up a player or the controls.
        checkDeviceState();
        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            initPlayer();
            loadConfigToUI(smartAnalyseResponse);
        }
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());
        // Each shape button replaces the drawn points with the list getShapeList returns for 3, 4
        // or 5.
        mViewBinding.llShape03.setOnClickListener(view -> {
            mViewBinding.drawAreaView0.setPointBeans(mViewBinding.drawAreaView0.getShapeList(3));
        });
        mViewBinding.llShape04.setOnClickListener(view -> {
            mViewBinding.drawAreaView0.setPointBeans(mViewBinding.drawAreaView0.getShapeList(4));
        });
        mViewBinding.llShape05.setOnClickListener(view -> {
            mViewBinding.drawAreaView0.setPointBeans(mViewBinding.drawAreaView0.getShapeList(5));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the non-LAN player view is released here; a LAN channel is torn down in onStop.
        if (!mCommonDevice.isLanDevice()) {
            mViewBinding.videoPlayerFrag.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This runs on every pause, not only on finish. The switches and the polygon drawn so far
        // are written back into the shared config each time, once they were loaded into the UI.
        if (mCommonDevice.getStatus() != 1 || TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            return;
        }
        smartAnalyseResponse.drawrect = mViewBinding.sbEnableDrawRect.isChecked();
        smartAnalyseResponse.draw_human_enable = mViewBinding.sbDrawHumanRect.isChecked();
        // Clearing first makes the stored list match the drawn points exactly. Coordinates are
        // stored as strings, e.g. Point(120, 45) becomes x "120" and y "45", which
        // setPolygonPoints parses back with Integer.parseInt.
        smartAnalyseResponse.mPolygonPoints.clear();
        List<Point> mPoints = mViewBinding.drawAreaView0.getPoints();
        for (Point p : mPoints) {
            NetSDK_PersonDetectAlarm.Point point = new NetSDK_PersonDetectAlarm.Point();
            point.x = String.valueOf(p.x);
            point.y = String.valueOf(p.y);
            smartAnalyseResponse.mPolygonPoints.add(point);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mCommonDevice.isLanDevice()) {
            // The listener is set before playback starts so the first decoded frames reach
            // OnYuvDataCB.
            SJPlayController.getInstance().SetDataCbListener(this);
            startLanPlayer(mPlayChn);
        } else {
            // Same platform split as in initPlayer, so the started view is the one that was
            // prepared and made visible.
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                mViewBinding.videoPlayerFragLt.startLtPlayer();
            } else {
                mViewBinding.videoPlayerFrag.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCommonDevice.isLanDevice()) {
            stopLanPlayer(mPlayChn);
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                mViewBinding.videoPlayerFragLt.stop();
            } else {
                mViewBinding.videoPlayerFrag.stop();
            }
        }
    }

    private void checkDeviceState() {
        // Status 1 counts as online; any other value shows a wait dialog, then dismisses the tip
        // dialog and closes the screen 1500 ms later.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, getString(R.string.device_offline_tips));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
        }


    }

    private void initPlayer() {
        // Both views are hidden before one is chosen, so only the matching player is shown.
        mViewBinding.zoomAbleTextureView.setVisibility(View.GONE);
        mViewBinding.videoPlayerFrag.setVisibility(View.GONE);
        ArrayList<CommonDevice> list = new ArrayList<>();
        // Gun-ball devices play the entry at index 1 of their channel list, others play the device
        // itself; the list always holds one entry.
        if (mCommonDevice.isGunBall()) {
            list.add(mCommonDevice.getChannelList().get(1));
        } else {
            list.add(mCommonDevice);
        }
        if (mCommonDevice.isLanDevice()) {
            mViewBinding.zoomAbleTextureView.setVisibility(View.VISIBLE);
            mViewBinding.zoomAbleTextureView.setViewMode(1);
            mPlayChn = new LanPlayChannel(mViewBinding.zoomAbleTextureView, mViewBinding.layoutBufferingTip);
            ViewGroup.LayoutParams layoutParams = mViewBinding.zoomAbleTextureView.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
            layoutParams2.width = ScreenUtils.getScreenWidth(this);
            // The player gets a 16:9 box, e.g. a width of 1080 gives 1080 * 9 / 16 = 607 after
            // integer division. The draw view gets the same LayoutParams instance so the drawn
            // points sit over the picture.
            layoutParams2.height = ScreenUtils.getScreenWidth(this) * 9 / 16;
            mViewBinding.zoomAbleTextureView.setLayoutParams(layoutParams2);
            mViewBinding.drawAreaView0.setLayoutParams(layoutParams2);

        } else {
            mViewBinding.videoPlayerFrag.setVisibility(View.GONE);
            mViewBinding.videoPlayerFragLt.setVisibility(View.GONE);
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                mViewBinding.videoPlayerFragLt.setVisibility(View.VISIBLE);
                mViewBinding.videoPlayerFragLt.prepare(list.get(0));
                ViewGroup.LayoutParams layoutParams = mViewBinding.videoPlayerFragLt.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                layoutParams2.width = ScreenUtils.getScreenWidth(this);
                layoutParams2.height = ScreenUtils.getScreenWidth(this) * 9 / 16;
                mViewBinding.videoPlayerFragLt.setLayoutParams(layoutParams2);
                mViewBinding.drawAreaView0.setLayoutParams(layoutParams2);
            } else {
                mViewBinding.videoPlayerFrag.setVisibility(View.VISIBLE);
                mViewBinding.videoPlayerFrag.setCurrentDevice(this, list, 0, null);
                ViewGroup.LayoutParams layoutParams = mViewBinding.videoPlayerFrag.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                layoutParams2.width = ScreenUtils.getScreenWidth(this);
                layoutParams2.height = ScreenUtils.getScreenWidth(this) * 9 / 16;
                mViewBinding.videoPlayerFrag.setLayoutParams(layoutParams2);
                mViewBinding.drawAreaView0.setLayoutParams(layoutParams2);
            }
        }
    }

    private void loadConfigToUI(NetSDK_PersonDetectAlarm config) {
        mViewBinding.sbEnableDrawRect.setChecked(config.drawrect);
        mViewBinding.sbDrawHumanRect.setChecked(config.draw_human_enable);

        //创建默认点
        mViewBinding.btnClearLines.setOnClickListener(view -> {
            List<Point> mRectPoints = new LinkedList<>();
            mRectPoints.add(new Point(0, 0));
            mRectPoints.add(new Point(100, 0));
            mRectPoints.add(new Point(100, 100));
            mRectPoints.add(new Point(0, 100));
            mViewBinding.btnClearLines.post(new Runnable() {
                @Override
                public void run() {
                    resetDrawPoints(mRectPoints);
                }
            });
        });
        // Loading the saved polygon is posted to the button's queue; runOnUiThread inside it runs
        // at once because the posted code is already on the UI thread.
        mViewBinding.btnClearLines.post(new Runnable() {
            @Override
            public void run() {
                List<Point> mRectPoints = new ArrayList<>();
                runOnUiThread(() -> setPolygonPoints(config, mRectPoints));
            }
        });


    }

    //绘多边形
    private void setPolygonPoints(NetSDK_PersonDetectAlarm config, List<Point> mRectPoints) {
        // A coordinate that is not an integer throws NumberFormatException before setPoints, so
        // the view gets none of the saved points and the error is only printed.
        try {
            mViewBinding.tipDrawLines.setText(R.string.tip_draw_polygon);

            for (NetSDK_PersonDetectAlarm.Point point : config.mPolygonPoints) {
                // Despite the names, left holds x and right holds y.
                int left = Integer.parseInt(point.x);
                int right = Integer.parseInt(point.y);
                mRectPoints.add(new Point(left, right));
            }
            mViewBinding.drawAreaView0.setPoints(mRectPoints);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetDrawPoints(List<Point> mRectPoints) {
        mViewBinding.drawAreaView0.resetPoints(mRectPoints);
    }

    /**
     * Returns true when segment a1a2 meets segment b1b2, touching and collinear overlap included,
     * since each side test rejects only a product strictly above zero. It first rejects segments
     * whose bounding boxes do not overlap, then uses cross product signs. Example: a (0,0)-(2,2)
     * and b (0,2)-(2,0): against b the products are -4 and 4, against a they are 4 and -4, both
     * pairs give -16, so it returns true.
     */
    public static boolean test_intersection(double a1x, double a1y,
                                            double a2x, double a2y,
                                            double b1x, double b1y,
                                            double b2x, double b2y) {
        // the bounding boxes of both segments must overlap
        if ((a1x > a2x ? a1x : a2x) < (b1x < b2x ? b1x : b2x)
                || (a1y > a2y ? a1y : a2y) < (b1y < b2y ? b1y : b2y)
                || (b1x > b2x ? b1x : b2x) < (a1x < a2x ? a1x : a2x)
                || (b1y > b2y ? b1y : b2y) < (a1y < a2y ? a1y : a2y)) {
            return false;
        }
        // a1 and a2 must not lie strictly on the same side of line b1b2
        double bdy = b2y - b1y;
        double bdx = b2x - b1x;
        if (((a2x - b1x) * bdy - (a2y - b1y) * bdx) * ((a1x - b1x) * bdy - (a1y - b1y) * bdx) > 0.0) {
            return false;
        }
        // b1 and b2 must not lie strictly on the same side of line a1a2
        double ady = a2y - a1y;
        double adx = a2x - a1x;
        return !(((b2x - a1x) * ady - (b2y - a1y) * adx) * ((b1x - a1x) * ady - (b1y - a1y) * adx) > 0.0);
    }

    @Override
    public void OnYuvDataCB(int chn, int fileHandle, long time, int len, int width, int height, int ts) {
        // Only the first 8 of the 16 bytes are written, with the frame time in native byte order;
        // that array is what Render receives along with len, height and ts.
        ByteBuffer timestamp = ByteBuffer.allocate(16);
        timestamp.order(ByteOrder.nativeOrder());
        timestamp.putLong(time);
        // Frames for other decode channels are ignored.
        if (mPlayChn.mDecodeChn == chn) {
            if (mPlayChn.mRenderView != null) {
                mPlayChn.mRenderView.Render(timestamp.array(), 1, len, height, ts);
            }
            // The first frame for this channel cancels the stream wait task and marks the channel
            // as live.
            if (mPlayChn.mWaitStreamTask != null) {
                mPlayChn.mWaitStreamTask.cancel(true);
                mPlayChn.mWaitStreamTask = null;
            }
            if (!mPlayChn.isLivePlay) {
                mPlayChn.isLivePlay = true;
            }
        }
    }

    @Override
    public void OnPcmDataCB(int i, int i1, byte[] bytes, int i2, int i3, int i4, int i5) {

    }

    @Override
    public void OnAudioEncDataCB(int i, byte[] bytes, int i1) {

    }

    private void startLanPlayer(LanPlayChannel lanPlayChannel) {
        try {
            // Stopping first tears down any earlier stream, so a repeated onStart does not leave a
            // second one running.
            stopLanPlayer(lanPlayChannel);
            LogUtils.dTag(TAG, "-------_StartPlay---------" + mCommonDevice.getIotId());
            LanDeviceManager.getInstance().startPlay(mCommonDevice.getIotId(), lanPlayChannel.mPlayStream, lanPlayChannel);
            // The wait task is started with 10 and is cancelled by OnYuvDataCB when the first
            // frame arrives.
            lanPlayChannel.mWaitStreamTask = new WaitStreamTask(lanPlayChannel);
            lanPlayChannel.mWaitStreamTask.execute(10);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Teardown order: stop the audio recorder, remove the audio sender, stop the stream, destroy
     * the decode channel, cancel the wait task, then reset the channel.
     */
    private void stopLanPlayer(LanPlayChannel lanPlayChannel) {
        if (lanPlayChannel == null) {
            return;
        }
        mCommonDevice.getIotId();
        int mDecodeChn = lanPlayChannel.mDecodeChn;
        try {
            StreamAudioRecorder.getInstance().stop();
            AudioSendersMng.getInstance().RemoveSender(lanPlayChannel.lUser);
            LanDeviceManager.getInstance().stopPlay(lanPlayChannel);
            if (lanPlayChannel.mDecodeChn >= 0) {
                // A nonzero result jumps to the catch, which skips the wait task cancel and the
                // reset for this call.
                if (SJPlayController.getInstance().DestroyPlayChn(lanPlayChannel.mDecodeChn) != 0) {
                    throw new Exception();
                }
                // Marking the channel as -1 lets a later call skip DestroyPlayChn.
                lanPlayChannel.mDecodeChn = -1;
            }
            if (lanPlayChannel.mWaitStreamTask != null) {
                // SetCancelSignalNotSend is called before cancel(true) on the task.
                lanPlayChannel.mWaitStreamTask.SetCancelSignalNotSend();
                lanPlayChannel.mWaitStreamTask.cancel(true);
            }
            lanPlayChannel.mWaitStreamTask = null;
            lanPlayChannel.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
