/*
 * Sends LiveData updates to CardPlaybackFragment2. Each instance is bound to one id, and onChanged
 * casts the untyped value to the type that id's handler expects before calling it.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.card;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;

import java.util.ArrayList;

// Observer that dispatches to the fragment handler selected by lambdaId.
public final class CardPlaybackFragment2$$ExternalSyntheticLambda3 implements Observer {
    public final int lambdaId;
    public final CardPlaybackFragment2 fragment;

    public CardPlaybackFragment2$$ExternalSyntheticLambda3(CardPlaybackFragment2 cardPlaybackFragment2, int i) {
        this.lambdaId = i;
        this.fragment = cardPlaybackFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        // The casts are only checked at run time, so each instance must observe a LiveData whose
        // value fits its id: id 0 takes an Integer play state, id 2 takes an AlarmRspData, and ids
        // 1 and above 2 take an ArrayList. Because ArrayList is raw, its element type is not
        // checked here.
        switch (this.lambdaId) {
            case 0:
                CardPlaybackFragment2.onPlayStateChanged(this.fragment, (Integer) obj);
                return;
            case 1:
                CardPlaybackFragment2.onRecordListChanged(this.fragment, (ArrayList) obj);
                return;
            case 2:
                CardPlaybackFragment2.onAlarmMsgChanged(this.fragment, (AlarmRspData) obj);
                return;
            default:
                CardPlaybackFragment2.onTalkListChanged(this.fragment, (ArrayList) obj);
                return;
        }
    }
}
