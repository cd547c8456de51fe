/*
 * Lets one View.OnClickListener class stand for eleven click handlers on CardPlaybackFragment. The
 * fragment and a classId are fixed at construction. Each click passes the fragment and the clicked
 * view to the static setListener$lambda$ method that classId selects.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.view.View;

public final class CardPlaybackFragmentClickListener implements View.OnClickListener 
{
    public final CardPlaybackFragment fragment;
    public final int classId;

    @Override
    public final void onClick(View view) 
    {
        // Ids 0 to 9 each map to their own handler. Any other id, negative or above 9, falls
        // through to setListener$lambda$3, so an unexpected id runs that handler instead of
        // failing.
        switch (classId) {
            case 0:
                CardPlaybackFragment.setListener$lambda$31(fragment, view);
                break;

            case 1:
                CardPlaybackFragment.setListener$lambda$0(fragment, view);
                break;

            case 2:
                CardPlaybackFragment.setListener$lambda$19(fragment, view);
                break;

            case 3:
                CardPlaybackFragment.setListener$lambda$22(fragment, view);
                break;

            case 4:
                CardPlaybackFragment.setListener$lambda$24(fragment, view);
                break;

            case 5:
                CardPlaybackFragment.setListener$lambda$27(fragment, view);
                break;

            case 6:
                CardPlaybackFragment.setListener$lambda$30(fragment, view);
                break;

            case 7:
                CardPlaybackFragment.setListener$lambda$32(fragment, view);
                break;

            case 8:
                CardPlaybackFragment.setListener$lambda$12(fragment, view);
                break;

            case 9:
                CardPlaybackFragment.setListener$lambda$6(fragment, view);
                break;

            default:
                CardPlaybackFragment.setListener$lambda$3(fragment, view);
                break;
        }
    }

	/**
	 * An instance stays bound to one handler for life, because classId is final. Each control
	 * needs its own instance built with the id it requires.
	 */
	public CardPlaybackFragmentClickListener(CardPlaybackFragment cardpb, int classid) {
		fragment = cardpb;
		classId = classid;
	}
}
