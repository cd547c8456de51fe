/*
 * One fragment-bound object that answers two callbacks: clicks on alarm message list items and
 * selections in the time dialog. Both are passed unchanged to static CardPlaybackFragment2
 * handlers.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.card;

import android.view.View;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;
import com.bravavio.ac18pro.view.dialog.BaseDialog;
import com.bravavio.ac18pro.view.dialog.TimeDialog;

public final class CardPlaybackFragment2$$ExternalSyntheticLambda7 implements AlarmMsgAdapter.IOnItemClick, TimeDialog.OnListener {
    public final CardPlaybackFragment2 fragment;

    public CardPlaybackFragment2$$ExternalSyntheticLambda7(CardPlaybackFragment2 cardPlaybackFragment2) {
        this.fragment = cardPlaybackFragment2;
    }

    @Override
    public void onItemClick(View view, int i, AlarmRspData.DataDTO dataDTO) {
        CardPlaybackFragment2.onAlarmMsgItemClick(this.fragment, view, i, dataDTO);
    }

    @Override
    public void onSelected(BaseDialog baseDialog, int i, int i2, int i3) {
        // The dialog and the three ints pass through in the order received; TimeDialog and
        // onTimeSelected fix what each int means.
        CardPlaybackFragment2.onTimeSelected(this.fragment, baseDialog, i, i2, i3);
    }
}
