/*
 * A raw LiveData Observer that forwards each emitted value to one of six static handlers on
 * CardPlaybackFragment, chosen by classId. The value is cast to the type that handler takes
 * (PlayBackRecord, String or AlarmRspData). An instance must observe a source emitting that type
 * for its id, or onChanged throws ClassCastException.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;

public final class CardPlaybackFragmentObserver implements Observer 
{
    public final CardPlaybackFragment fragment;
    public final int classId;

    @Override
    public final void onChanged(Object obj) 
    {
        // Id 0 expects a PlayBackRecord, and ids 2 and 4 expect an AlarmRspData. Ids 1 and 3
        // expect a String, as does any id below 0 or above 4.
        switch (classId) {
            case 0:
                CardPlaybackFragment.setAlarmDetailDataToUnBind$lambda$48(fragment, (PlayBackRecord) obj);
                break;

            case 1:
                CardPlaybackFragment.getSdCardVolume$lambda$52(fragment, (String) obj);
                break;

            case 2:
                CardPlaybackFragment.parseUserAlarmMsg$lambda$21(fragment, (AlarmRspData) obj);
                break;

            case 3:
                CardPlaybackFragment.sendSubUserLoginToDev$lambda$45(fragment, (String) obj);
                break;

            case 4:
                CardPlaybackFragment.onAlarmRspDataChanged(fragment, (AlarmRspData) obj);
                break;

            default:
                CardPlaybackFragment.setFailureAlarmDetailData$lambda$50(fragment, (String) obj);
                break;
        }
    }


    public CardPlaybackFragmentObserver(CardPlaybackFragment cardpb, int i) 
    {
        classId = i;
        fragment = cardpb;
    }
}
