/*
 * Receives LiveData updates for LtPlayBackGunBallActivity and hands each new value to one of four
 * static handlers, chosen by the number fixed at construction.
 */
package com.bravavio.ac18pro.module.gun_ball_playback_lt;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;

import java.util.ArrayList;

public final class ActivityObserver implements Observer {
    public final int classId;
    public final LtPlayBackGunBallActivity activity;

    public ActivityObserver(LtPlayBackGunBallActivity ltPlayBackGunBallActivity, int i) {
        this.classId = i;
        this.activity = ltPlayBackGunBallActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The raw Object is cast per case: 0 expects an Integer, 1 an AlarmRspData, and 2 or any
        // other value an ArrayList. Observing a LiveData of another type with that selector throws
        // ClassCastException on the first update.
        switch (this.classId) {
            case 0:
                LtPlayBackGunBallActivity.$r8$lambda$7zGYy_HQUJOWNxWbmqLQbNGG_QQ(this.activity, (Integer) obj);
                return;
            case 1:
                LtPlayBackGunBallActivity.$r8$lambda$gLAPDXRd79TAfgEO3GhIdLtJVLk(this.activity, (AlarmRspData) obj);
                return;
            case 2:
                LtPlayBackGunBallActivity.$r8$lambda$G3D7nSfcfigI4EOy73EfwpxqIhw(this.activity, (ArrayList) obj);
                return;
            default:
                LtPlayBackGunBallActivity.$r8$lambda$67fe_9ygOXnPmaP_LsOPf3xUHTw(this.activity, (ArrayList) obj);
                return;
        }
    }
}
