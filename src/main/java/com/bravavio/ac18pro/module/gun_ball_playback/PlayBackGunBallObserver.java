/*
 * Acts as the LiveData observer for several data streams of the playback screen. classId chooses
 * both the handler and the type the new value is cast to: 0 is a PlayBackRecord, 1 is a String, 2
 * is an AlarmRspData, and any other value is a String.
 */
package com.bravavio.ac18pro.module.gun_ball_playback;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;

public final class PlayBackGunBallObserver implements Observer {

    // 决定转发到活动中的哪个回调
    public final int classId;
    public final PlayBackGunBallActivity activity;

    public PlayBackGunBallObserver(PlayBackGunBallActivity playbackActivity, int i) {
        this.classId = i;
        this.activity = playbackActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value of the wrong type for this classId throws ClassCastException, while null passes
        // the cast and reaches the handler.
        switch (this.classId) {
            case 0:
                PlayBackGunBallActivity.$r8$lambda$lO9tGzyY2D3s4yMEhe8GEgKvV5o(activity, (PlayBackRecord) obj);
                return;
            case 1:
                PlayBackGunBallActivity.$r8$lambda$o38cOyINaXEJVKE1R8ngm22seQE(activity, (String) obj);
                return;
            case 2:
                PlayBackGunBallActivity.$r8$lambda$E5dKWEJjbTpm_DJ3gYHfkhVANQY(activity, (AlarmRspData) obj);
                return;
            default:
                PlayBackGunBallActivity.$r8$lambda$dZ2CNrt3nhq7UagHlPLdomrsFAI(activity, (String) obj);
                return;
        }
    }
}
