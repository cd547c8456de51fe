/*
 * A Runnable that calls one of two static CardPlaybackFragment methods with the stored fragment.
 * classId 0 runs queryUserShouldResetOrNot$lambda$57, and any other value runs checkUserBack2Home.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

public final class CardPlaybackFragmentRunnable implements java.lang.Runnable 
{
    public final CardPlaybackFragment fragment;
    public final int classId;

    @Override
    public final void run() 
    {
        switch (classId) {

            case 0:
                CardPlaybackFragment.queryUserShouldResetOrNot$lambda$57(fragment);
                break;

            default:
                CardPlaybackFragment.checkUserBack2Home(fragment);
                break;
        }
    }


    public CardPlaybackFragmentRunnable(CardPlaybackFragment cardpb, int i) 
    {
        classId = i;
        fragment = cardpb;
    }
}
