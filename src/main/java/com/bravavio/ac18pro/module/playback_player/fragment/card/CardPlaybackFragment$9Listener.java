/*
 * Routes one dialog button click to one of four static handlers on CardPlaybackFragment$9. The
 * handler is chosen by classId, fixed at construction, and receives the stored callback and dialog
 * along with the click arguments.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.app.Dialog;
import android.content.DialogInterface;

public final class CardPlaybackFragment$9Listener implements DialogInterface.OnClickListener 
{
    public final CardPlaybackFragment$9 fragment;
    public final Dialog dialog;
    public final int classId;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) 
    {
        // 0 and 1 select the onGranted handlers and 2 selects onDeniedGoOpen. Any other value, 3
        // or otherwise, goes to onDeniedCancel.
        switch (classId) {
            case 0:
                CardPlaybackFragment$9.onGrantedGoOpen(fragment, dialog, dialogInterface, i);
                break;

            case 1:
                CardPlaybackFragment$9.onGrantedCancel(fragment, dialog, dialogInterface, i);
                break;

            case 2:
                CardPlaybackFragment$9.onDeniedGoOpen(fragment, dialog, dialogInterface, i);
                break;

            default:
                CardPlaybackFragment$9.onDeniedCancel(fragment, dialog, dialogInterface, i);
                break;
        }
    }

	public CardPlaybackFragment$9Listener(CardPlaybackFragment$9 t1, Dialog bs, int i) {
        classId = i;

		fragment = t1;
        dialog = bs;
	}
}
