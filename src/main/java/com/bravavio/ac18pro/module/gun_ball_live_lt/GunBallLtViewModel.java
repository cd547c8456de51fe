/*
 * Sends property changes to a cloud-linked device. Each method puts one or two named integer
 * properties into a SetPropertyParams and tags it with deviceName as the IoT id. It sends the JSON
 * through the given PanelDevice, and the result comes back to the caller's callback. If the panel
 * device is not yet initialised, the request is dropped without notice and the callback is never
 * called.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import com.bravavio.ac18pro.bean.tsl.SetPropertyParams;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;

public class GunBallLtViewModel extends BaseViewModel {

    public static final String TAG = "GunBallLtViewModel";

    /**
     * 云端发送指令，设置枪球跟踪开关
     */
    public void setGunBallTrack(String deviceName, PanelDevice mPanelDevice, int trackGunBall, IPanelCallback callback) {
        LogUtils.dTag(TAG, "枪球跟踪开关:trackGunBall=" + trackGunBall);
        SetPropertyParams params = new SetPropertyParams();
        // gunball_track_mode is the device property name for the track mode; the int is sent as
        // given, with no range check.
        params.addItem("gunball_track_mode", trackGunBall);
        params.setIotId(deviceName);
        // With no init the send is skipped, so the callback never fires and the caller gets no
        // sign of failure.
        if (mPanelDevice.isInit()) {
            mPanelDevice.setProperties(params.toJsonString(), callback);
        }
    }

    /**
     * 设置人体&枪球跟踪开关
     */
    public void setHumanGunBallTrack(String deviceName, PanelDevice mPanelDevice, int humanSwitch, int trackGunBall, IPanelCallback callback) {
        LogUtils.dTag(TAG, "枪球跟踪开关:trackGunBall=" + trackGunBall);
        SetPropertyParams params = new SetPropertyParams();
        // Both switches go in one request, so the device gets them in a single setProperties call.
        params.addItem("TrackHumanSwitch", humanSwitch);
        params.addItem("gunball_track_mode", trackGunBall);
        params.setIotId(deviceName);
        if (mPanelDevice.isInit()) {
            mPanelDevice.setProperties(params.toJsonString(), callback);
        }
    }

    /**
     * 设置球机人体跟踪开关
     */
    public void setHumanTrack(String deviceName, PanelDevice mPanelDevice, int trackHuman, IPanelCallback callback) {
        LogUtils.dTag(TAG, "枪球跟踪开关:trackHuman=" + trackHuman);
        SetPropertyParams params = new SetPropertyParams();
        // Uses the same TrackHumanSwitch key as setHumanGunBallTrack, but without the gunball
        // mode.
        params.addItem("TrackHumanSwitch", trackHuman);
        params.setIotId(deviceName);
        if (mPanelDevice.isInit()) {
            mPanelDevice.setProperties(params.toJsonString(), callback);
        }
    }
}
