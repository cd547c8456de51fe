/*
 * Routes a PrivateProtocolUtil2 callback like CardPlaybackFragmentCallBack, but passes four
 * captured integers to the handler. classId 0 calls sendUserFamilyMemberInfo$lambda$44 on
 * CardPlaybackFragment, and any other value calls setPIREDetectionToDev$lambda$84 on
 * CardPlaybackFragment1. The stored BaseFragment is cast to the chosen class, so it must match the
 * id.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.framework.common_lib.base.BaseFragment;

public final class CardPlaybackFragmentCallBackWide implements PrivateProtocolUtil2.PrivateProtocolCallBack 
{
    public final BaseFragment fragment;
    public final int first;
    public final int second;
	/**
	 * third and fourth extend the captured values. All four reach the handler in declaration
	 * order, before success and result.
	 */
	public final int third;
	public final int fourth;
    public final int classId;

    @Override
    public final void callBack(boolean success, Object result) 
    {
        switch (classId) {
            case 0:
                CardPlaybackFragment.sendUserFamilyMemberInfo$lambda$44((CardPlaybackFragment) fragment,
                                                                        first,
                                                                        second,
														   				third, 
														   				fourth,
                                                                        success,
                                                                        result);
                break;

            default:
                CardPlaybackFragment1.setPIREDetectionToDev$lambda$84((CardPlaybackFragment1) fragment,
                                                                      first,
                                                                      second, 
														  			  third,
                                                                      fourth,
                                                                      success,
                                                                      result);
                break;
        }
    }


    /**
     * The trailing int is classId. For example, (f, 1, 2, 3, 4, 7) stores first to fourth as 1 to
     * 4, and since 7 is not 0 it calls the CardPlaybackFragment1 handler.
     */
    public CardPlaybackFragmentCallBackWide(BaseFragment cardpb, int i1, int i2, int i3, int i4, int i) 
    {
        classId = i;
        fragment = cardpb;
        first = i1;
        second = i2;
        third = i3;
		fourth = i4;
    }
}
