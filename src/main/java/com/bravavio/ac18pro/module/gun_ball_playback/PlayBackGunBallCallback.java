/*
 * Lets one object serve as the permission, list-item click, date-picked, panel-result and
 * private-protocol callback for the playback screen. Each callback passes its arguments unchanged
 * to a static handler on PlayBackGunBallActivity, with the activity as the first argument. Only
 * onGranted looks at classId: 1 selects one handler, and any other value selects another. The
 * other callbacks behave the same for any classId.
 */
package com.bravavio.ac18pro.module.gun_ball_playback;

import android.view.View;

import com.bravavio.ac18pro.module.gun_ball_playback.adapter.AlarmMsgGunBallAdapter;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.BaseDialog;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class PlayBackGunBallCallback implements OnPermissionCallback, AlarmMsgGunBallAdapter.IOnItemClick, TimeDialog.OnListener, IPanelCallback, PrivateProtocolUtil.PrivateProtocolCallBack {

    // 决定转发到活动中的哪个回调
    public final int classId;
    /**
     * A strong reference, held as long as the callback is registered anywhere.
     */
    public final PlayBackGunBallActivity activity;

    public PlayBackGunBallCallback(PlayBackGunBallActivity playbackActivity, int i) {
        this.classId = i;
        this.activity = playbackActivity;
    }

    @Override
    public void callBack(boolean z, Object obj) {
        // The result of a private-protocol exchange, passed on as the success flag and an untyped
        // payload.
        PlayBackGunBallActivity.$r8$lambda$gZTJ7MoU4V2M6sM0V9Q7OXsXvZk(activity, z, obj);
    }

    @Override
    public void onComplete(boolean z, Object obj) {
        // The panel device's reply, for example to a property set, passed on with its flag and
        // payload.
        PlayBackGunBallActivity.$r8$lambda$WAfEQvzWfDrdwIEhfsitqU_eoA4(activity, z, obj);
    }

    @Override
    public void onGranted(List list, boolean z) {
        // The same class serves two permission requests, so classId chooses which grant handler
        // runs.
        switch (this.classId) {
            case 1:
                PlayBackGunBallActivity.$r8$lambda$AoCwvyPnGiWiK0ioZ839Iuu4mbU(activity, list, z);
                return;
            default:
                PlayBackGunBallActivity.$r8$lambda$GmyzeEpG_ENIP3_2DS_ZNRHj5No(activity, list, z);
                return;
        }
    }

    @Override
    public void onItemClick(View view, int i, AlarmRspData.DataDTO dataDTO) {
        // Passes on the clicked view, its position and the alarm record at that row.
        PlayBackGunBallActivity.$r8$lambda$JDUzIJHWBjG8WYUxnRryXCJ8Tlk(activity, view, i, dataDTO);
    }

    @Override
    public void onSelected(BaseDialog baseDialog, int year, int month, int day) {
        // The picked date is passed on as given, with no change to the month numbering.
        PlayBackGunBallActivity.$r8$lambda$4dqMlKsMAyKn8L7iJy8hFoEQBJA(activity, baseDialog, year, month, day);
    }
}
