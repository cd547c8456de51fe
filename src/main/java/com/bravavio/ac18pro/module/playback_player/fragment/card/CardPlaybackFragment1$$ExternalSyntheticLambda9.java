/*
 * Adapts three unrelated callback interfaces onto static handlers of CardPlaybackFragment1: a
 * time-picker listener, an Alink SDK panel completion callback, and an alarm-list item click. Only
 * onComplete reads the selector. The item-click and time-selection methods each have one fixed
 * target, whatever selector the instance was built with.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.view.View;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;
import com.bravavio.ac18pro.view.dialog.BaseDialog;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;

public final class CardPlaybackFragment1$$ExternalSyntheticLambda9 implements TimeDialog.OnListener, IPanelCallback, AlarmMsgAdapter.IOnItemClick {
    /**
     * Chooses between the two completion handlers: 1 picks one, and any other value, including 0,
     * picks the other.
     */
    public final int $r8$classId;
    public final CardPlaybackFragment1 f$0;

    public CardPlaybackFragment1$$ExternalSyntheticLambda9(CardPlaybackFragment1 cardPlaybackFragment1, int i) {
        this.$r8$classId = i;
        this.f$0 = cardPlaybackFragment1;
    }

    @Override // com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback
    public void onComplete(boolean z, Object obj) {
        // The boolean and the result object from the panel are forwarded exactly as received.
        switch (this.$r8$classId) {
            case 1:
                CardPlaybackFragment1.$r8$lambda$tkuzg5RFQqXMBiZAHnN0rcuiC3M(this.f$0, z, obj);
                return;
            default:
                CardPlaybackFragment1.$r8$lambda$7hwbODR67zsMSdcK9J0Kco2FfjM(this.f$0, z, obj);
                return;
        }
    }

    @Override // com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter.IOnItemClick
    public void onItemClick(View view, int i, AlarmRspData.DataDTO dataDTO) {
        // The clicked view, its adapter position and the alarm entry pass straight through.
        CardPlaybackFragment1.$r8$lambda$mV7swi1cOuqd20vmtDu9gm_USVQ(this.f$0, view, i, dataDTO);
    }

    @Override // com.bravavio.ac18pro.view.dialog.TimeDialog.OnListener
    public void onSelected(BaseDialog baseDialog, int i, int i2, int i3) {
        // The dialog and the three selected integers are handed on without checks or conversion.
        CardPlaybackFragment1.$r8$lambda$uYZMrxHsslj7l4xe7Mw7adPZcEU(this.f$0, baseDialog, i, i2, i3);
    }
}
