/*
 * Serves two callback interfaces from one class: BaseQuickAdapter item clicks and kongzue dialog
 * button clicks. Each is forwarded to a static handler on CardPlaybackFragment or
 * CardPlaybackFragment1, along with a captured data object. That object is cast to List for item
 * clicks and to Calendar for dialog clicks. An instance must therefore be built with the type
 * matching the interface it is registered under.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.framework.common_lib.base.BaseFragment;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.Calendar;
import java.util.List;

public final class CardPlaybackFragmentItemListener implements BaseQuickAdapter.OnItemClickListener, OnDialogButtonClickListener 
{
    public final BaseFragment fragment;
    /**
     * An untyped holder for the captured value. A value of the wrong type only fails when the cast
     * runs at click time.
     */
    public final Object data;
    public final int classId;

    @Override
    public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) 
    {
        // Only id 0 targets CardPlaybackFragment here; every other id, 1 included, goes to
        // CardPlaybackFragment1.
        switch (classId) {

            case 0:
                CardPlaybackFragment.setRemindTimeWeekMsg$lambda$9((CardPlaybackFragment) fragment, (List) data, baseQuickAdapter, view, i);
                break;

            default:
                CardPlaybackFragment1.setRemindRepeatMsg$lambda$7((CardPlaybackFragment1) fragment, (List) data, baseQuickAdapter, view, i);
                break;
        }
    }


    @Override
    public boolean onClick(BaseDialog customerBaseDialog, View view) 
    {
        // The id mapping is inverted from the item-click switch: here 1 selects
        // CardPlaybackFragment, and everything else, 0 included, selects CardPlaybackFragment1.
        // The handler's boolean is returned unchanged to the dialog library.
        switch (classId) {

            case 1:
                return CardPlaybackFragment.setTimer$lambda$71((CardPlaybackFragment) fragment,
                                                               (Calendar) data,
                                                               customerBaseDialog,
                                                               view);

            default:
                return CardPlaybackFragment1.setTimerIndex$lambda$63((CardPlaybackFragment1) fragment,
                                                                     (Calendar) data,
                                                                     customerBaseDialog,
                                                                     view);
        }
    }

    public CardPlaybackFragmentItemListener(BaseFragment base, Object obj, int i) 
    {
        classId = i;
        fragment = base;
        data = obj;
    }
}
