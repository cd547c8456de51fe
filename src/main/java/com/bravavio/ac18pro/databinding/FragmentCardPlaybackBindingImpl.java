/*
 * Builds the concrete card playback binding. The constructor collects the layout's views into a
 * 28-slot array keyed by the id table below and passes the typed entries to
 * FragmentCardPlaybackBinding. Because the layout binds no variables, the dirty flag only records
 * whether a rebind was requested. invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class FragmentCardPlaybackBindingImpl extends FragmentCardPlaybackBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to a slot in the bindings array. Slot 0 is the root, so the numbering
        // runs from 1 to 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textureViewPlayer, 1);
        sViewsWithIds.put(R.id.recordTimerView, 2);
        sViewsWithIds.put(R.id.tvSpeedTips, 3);
        sViewsWithIds.put(R.id.llControlRootView, 4);
        sViewsWithIds.put(R.id.viewSpace, 5);
        sViewsWithIds.put(R.id.llPtzRootView, 6);
        sViewsWithIds.put(R.id.llVideoControl, 7);
        sViewsWithIds.put(R.id.btnPortraitRecord, 8);
        sViewsWithIds.put(R.id.btnPortraitShot, 9);
        sViewsWithIds.put(R.id.btnPortraitMute, 10);
        sViewsWithIds.put(R.id.btnChangeVideoSpeed, 11);
        sViewsWithIds.put(R.id.btnStopSpeed, 12);
        sViewsWithIds.put(R.id.llTimeBarLayout, 13);
        sViewsWithIds.put(R.id.llDateSelect, 14);
        sViewsWithIds.put(R.id.ivLastDay, 15);
        sViewsWithIds.put(R.id.tvRecordDateChoice, 16);
        sViewsWithIds.put(R.id.ivNextDay, 17);
        sViewsWithIds.put(R.id.tvPlaybackTime, 18);
        sViewsWithIds.put(R.id.btnZoomIn, 19);
        sViewsWithIds.put(R.id.btnZoomOut, 20);
        sViewsWithIds.put(R.id.scalableTimeBar, 21);
        sViewsWithIds.put(R.id.id_timebar, 22);
        sViewsWithIds.put(R.id.llAlarmRootView, 23);
        sViewsWithIds.put(R.id.refreshLayout, 24);
        sViewsWithIds.put(R.id.lvAlarmList, 25);
        sViewsWithIds.put(R.id.emptyView, 26);
        sViewsWithIds.put(R.id.rvNvrChannelList, 27);
    }

    public FragmentCardPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 slots are the root plus the 27 ids above. For example, R.id.textureViewPlayer
        // maps to 1, so bindings[1] is cast to FrameLayout and stored as textureViewPlayer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentCardPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. The first argument is
        // bindings[11], which becomes btnChangeVideoSpeed, and bindings[0] is passed as rootView.
        // A type mismatch in any slot fails the cast with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[11]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[10]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[8]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[9]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (com.bravavio.ac18pro.module.new_time_bar.ACTimelineView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.mcxinyu.scheduletimeruler.ScheduleTimeRulerView) bindings[21]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // rootView is the root itself, so its tag is cleared before setRootTag links this binding
        // to the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // The constructor ends by marking the binding dirty and asking for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, executing the bindings only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
