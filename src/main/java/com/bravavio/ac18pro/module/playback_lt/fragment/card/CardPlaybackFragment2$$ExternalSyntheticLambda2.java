/*
 * Serves as both a list-item click listener and a dialog-button click listener for
 * CardPlaybackFragment2. It holds one untyped argument whose meaning depends on which interface
 * the instance is used through.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.card;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.Calendar;
import java.util.List;

public final class CardPlaybackFragment2$$ExternalSyntheticLambda2 implements BaseQuickAdapter.OnItemClickListener, OnDialogButtonClickListener {
    public final CardPlaybackFragment2 fragment;
    public final Object argument;

    public CardPlaybackFragment2$$ExternalSyntheticLambda2(CardPlaybackFragment2 cardPlaybackFragment2, Object obj) {
        this.fragment = cardPlaybackFragment2;
        this.argument = obj;
    }

    @Override
    public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // When used as an item listener, argument must be a List or the cast throws
        // ClassCastException. The adapter, view and position pass through unchanged.
        CardPlaybackFragment2.onAlarmListItemClick(this.fragment, (List) this.argument, baseQuickAdapter, view, i);
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View view) {
        // When used as a dialog listener, argument must be a Calendar, and the handler's boolean
        // result goes back to the dialog unchanged.
        Calendar calendar = (Calendar) this.argument;
        return CardPlaybackFragment2.onAlarmDateDialogClick(this.fragment, calendar, baseDialog, view);
    }
}
