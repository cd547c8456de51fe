/*
 * Implements three callbacks for CardPlaybackFragment: a TimeDialog selection, an AlarmMsgAdapter
 * item click and an IPanelCallback completion. Only onComplete reads classId. The other two always
 * forward to one fixed handler with the fragment and their own arguments.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.view.View;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;
import com.bravavio.ac18pro.view.dialog.BaseDialog;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;

public final class CardPlaybackFragmentListener implements TimeDialog.OnListener, IPanelCallback, AlarmMsgAdapter.IOnItemClick 
{
    public final CardPlaybackFragment fragment;
    public final int classId;

    @Override
    public void onSelected(BaseDialog baseDialog, int i, int i0, int i1) 
    {
        CardPlaybackFragment.bindSecondMethod$lambda$20(fragment, baseDialog, i, i0, i1);
    }


    @Override
    public void onItemClick(View view, int i, AlarmRspData.DataDTO dto) 
    {
        CardPlaybackFragment.initView$lambda$93(fragment, view, i, dto);
    }


    @Override
    public void onComplete(boolean satus, Object obj) 
    {
        // classId 2 routes to onSetPreDetectionModeComplete, and any other value goes to
        // onSetDetectionSensitivityComplete. The id therefore only matters when the instance is
        // used as an IPanelCallback.
        switch (classId) {
            
            case 2:
                CardPlaybackFragment.onSetPreDetectionModeComplete(fragment, satus, obj);
                break;
        
            default:
                CardPlaybackFragment.onSetDetectionSensitivityComplete(fragment, satus, obj);
                break;
        }
    }

	public CardPlaybackFragmentListener(CardPlaybackFragment cardpb, int i) {
		fragment = cardpb;
		classId = i;
	}
}
