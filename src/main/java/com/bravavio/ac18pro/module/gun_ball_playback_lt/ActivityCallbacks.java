/*
 * Routes three kinds of callback (permission grants, alarm list item clicks and time picker
 * selections) into static handler methods of LtPlayBackGunBallActivity. Each handler gets the
 * bound activity first, followed by the callback's own arguments unchanged. Only the permission
 * path reads the integer selector, so the item-click and time-selected paths behave the same
 * whatever number was passed.
 */
package com.bravavio.ac18pro.module.gun_ball_playback_lt;

import android.view.View;

import com.bravavio.ac18pro.module.gun_ball_playback.adapter.AlarmMsgGunBallAdapter;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.view.dialog.BaseDialog;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class ActivityCallbacks implements OnPermissionCallback, AlarmMsgGunBallAdapter.IOnItemClick, TimeDialog.OnListener {
    /**
     * Picks the permission handler: 0 selects the first one, and any other value, such as 1 or -5,
     * falls to the default branch and reaches the second one.
     */
    public final int classId;
    public final LtPlayBackGunBallActivity activity;

    public ActivityCallbacks(LtPlayBackGunBallActivity ltPlayBackGunBallActivity, int i) {
        this.classId = i;
        this.activity = ltPlayBackGunBallActivity;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onGranted(List list, boolean z) {
        switch (this.classId) {
            case 0:
                LtPlayBackGunBallActivity.$r8$lambda$e4LAnuy5hqUBjnU6U9RzzyX5frs(this.activity, list, z);
                return;
            default:
                LtPlayBackGunBallActivity.$r8$lambda$7m5gnHDHQ6FRTKDOZYsABC78XjM(this.activity, list, z);
                return;
        }
    }

    /**
     * Ignores classId and forwards the clicked view, its adapter position and the alarm record
     * straight to the activity.
     */
    @Override // com.bravavio.ac18pro.module.gun_ball_playback.adapter.AlarmMsgGunBallAdapter.IOnItemClick
    public final void onItemClick(View view, int i, AlarmRspData.DataDTO dataDTO) {
        LtPlayBackGunBallActivity.$r8$lambda$OGByfcudv8Diw_8zj7sdzsGELJw(this.activity, view, i, dataDTO);
    }

    /**
     * Also independent of classId; the dialog and its three selected integers are passed through
     * in the order received.
     */
    @Override // com.bravavio.ac18pro.view.dialog.TimeDialog.OnListener
    public final void onSelected(BaseDialog baseDialog, int i, int i2, int i3) {
        LtPlayBackGunBallActivity.$r8$lambda$olDdYH9EAOf1nwHxpYuyE4Op5tw(this.activity, baseDialog, i, i2, i3);
    }
}
