/*
 * Adapts a PrivateProtocolUtil2 callback to a static handler on one of two fragment classes,
 * passing on two integers captured when the callback was built. classId 0 casts the stored
 * BaseFragment to CardPlaybackFragment, and any other value casts it to CardPlaybackFragment1. The
 * caller must therefore pair each id with a fragment of the matching class, or the cast throws
 * ClassCastException.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.framework.common_lib.base.BaseFragment;

public final class CardPlaybackFragmentCallBack implements PrivateProtocolUtil2.PrivateProtocolCallBack 
{
    public final BaseFragment fragment;
    /**
     * first and second are passed through unchanged, ahead of success and result, in the argument
     * order the handler takes.
     */
    public final int first;
    public final int second;
    public final int classId;

    @Override
    public final void callBack(boolean success, Object result) 
    {
        switch (classId) {
            case 0:
                CardPlaybackFragment.sendUserRemoveFamilyMember$lambda$73((CardPlaybackFragment) fragment,
                                                                           first,
                                                                           second,
                                                                           success,
                                                                           result);
                break;

            default:
                CardPlaybackFragment1.sendUserRemoveFamilyMember$lambda$73((CardPlaybackFragment1) fragment,
                                                                            first,
                                                                            second,
                                                                            success,
                                                                            result);
                break;
        }
    }


    /**
     * The constructor's last int is classId, not a data value. For example, (f, 3, 5, 0) stores
     * first=3 and second=5 and routes to CardPlaybackFragment.
     */
    public CardPlaybackFragmentCallBack(BaseFragment cardpb, int i1, int i2, int i3) 
    {
        classId = i3;
        fragment = cardpb;
        first = i1;
        second = i2;
    }
}
