/*
 * Sends tracking settings to a device through a panel device handle. Each method puts one or two
 * property items into a fresh SetPropertyParams, tags it with the device's iotId, turns it into
 * JSON, and passes that to setProperties along with the caller's callback. No state is shared
 * between calls except the log tag.
 */
package com.bravavio.ac18pro.module.gun_ball_live;

import com.bravavio.ac18pro.bean.tsl.SetPropertyParams;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;

public class GunBallViewModel extends BaseViewModel {
    public static final String TAG = "GunBallViewModel";


    public void setGunBallTrack(String iotId, PanelDevice panelDevice, int trackMode, IPanelCallback callback) {
        LogUtils.dTag(TAG, "枪球跟踪开关:trackGunBall=" + trackMode);
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        //枪球
        setPropertyParams.addItem("gunball_track_mode", trackMode);
        setPropertyParams.setIotId(iotId);
        // When the panel device is not initialized, nothing is sent and the callback is never
        // invoked, so callers get no response.
        if (panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), callback);
        }
    }
    /**
     * Both switches go out in one setProperties request, but the log line records only trackMode.
     */
    public void setHumanGunBallTrack(String iotId, PanelDevice panelDevice,int humanTrack, int trackMode, IPanelCallback callback) {
        LogUtils.dTag(TAG, "枪球跟踪开关:trackGunBall=" + trackMode);
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        //人形
        setPropertyParams.addItem("TrackHumanSwitch", humanTrack);
        //枪球
        setPropertyParams.addItem("gunball_track_mode", trackMode);
        setPropertyParams.setIotId(iotId);
        if (panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), callback);
        }
    }

    /**
     * Sets only the human-shape switch and leaves gunball_track_mode unchanged.
     */
    public void setHumanTrack(String iotId, PanelDevice panelDevice, int trackMode, IPanelCallback callback) {
        LogUtils.dTag(TAG, "枪球跟踪开关:trackHuman=" + trackMode);
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        //人形
        setPropertyParams.addItem("TrackHumanSwitch", trackMode);
        setPropertyParams.setIotId(iotId);
        if (panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), callback);
        }
    }
}
