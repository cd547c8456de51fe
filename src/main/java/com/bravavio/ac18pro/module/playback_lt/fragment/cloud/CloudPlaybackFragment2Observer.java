/*
 * A LiveData observer shared by four data streams of CloudPlaybackFragment2. The id picks both the
 * handler and the type that each incoming value is cast to.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;

/**
 * Implements Observer without a type argument, so values arrive as Object and are cast per case.
 */
public final /* synthetic */ class CloudPlaybackFragment2Observer implements Observer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ CloudPlaybackFragment2 f$0;

    public /* synthetic */ CloudPlaybackFragment2Observer(CloudPlaybackFragment2 cloudPlaybackFragment2, int i) {
        this.$r8$classId = i;
        this.f$0 = cloudPlaybackFragment2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Case 0 expects a PlayBackRecord, case 2 expects AlarmRspData, and cases 1 and default
        // expect String. Registering an instance on a stream of another type throws
        // ClassCastException at the first change.
        switch (this.$r8$classId) {
            case 0:
                CloudPlaybackFragment2.$r8$lambda$FK_CFayhfYtNkwAjrXSU1I4ea6E(this.f$0, (PlayBackRecord) obj);
                return;
            case 1:
                CloudPlaybackFragment2.$r8$lambda$dLznKxCnpUQOWmF9tYt7lDFevx8(this.f$0, (String) obj);
                return;
            case 2:
                CloudPlaybackFragment2.$r8$lambda$whhhKWxmPyveV4Tt0_eTNMW6Mqk(this.f$0, (AlarmRspData) obj);
                return;
            default:
                CloudPlaybackFragment2.$r8$lambda$vYCcB0ldUK2Ot7wtH6RARY4YMME(this.f$0, (String) obj);
                return;
        }
    }
}
