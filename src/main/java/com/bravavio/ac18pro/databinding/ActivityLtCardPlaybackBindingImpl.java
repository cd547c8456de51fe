/*
 * Concrete playback binding that finds the twenty-eight identified views of the inflated tree in
 * one pass and passes them, cast to their field types, to the abstract parent. A static table maps
 * each view id to a slot of the array that mapBindings fills, with slot 0 holding the root
 * ConstraintLayout. The binding keeps no variables and watches no fields, so rebinding only sets
 * and clears a dirty-flag word that is guarded by the instance lock.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityLtCardPlaybackBindingImpl extends ActivityLtCardPlaybackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots must match the indices read in the private constructor; for example
        // R.id.pbPlayerView goes to slot 6, and bindings[6] is cast to LtPlaybackPlayerView and
        // stored as pbPlayerView. sIncludes is null because no included layouts are mapped.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_toolbar, 1);
        sViewsWithIds.put(R.id.mainToolbarIvLeft, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.ivPhotoShow, 4);
        sViewsWithIds.put(R.id.ivFullScreen, 5);
        sViewsWithIds.put(R.id.pbPlayerView, 6);
        sViewsWithIds.put(R.id.recordTimerView, 7);
        sViewsWithIds.put(R.id.llPtzRootView, 8);
        sViewsWithIds.put(R.id.llVideoControl, 9);
        sViewsWithIds.put(R.id.btnPortraitRecord, 10);
        sViewsWithIds.put(R.id.btnPortraitShot, 11);
        sViewsWithIds.put(R.id.btnPortraitMute, 12);
        sViewsWithIds.put(R.id.btnChangeVideoSpeed, 13);
        sViewsWithIds.put(R.id.btnStopSpeed, 14);
        sViewsWithIds.put(R.id.llDateSelect, 15);
        sViewsWithIds.put(R.id.ivLastDay, 16);
        sViewsWithIds.put(R.id.tvRecordDateChoice, 17);
        sViewsWithIds.put(R.id.ivNextDay, 18);
        sViewsWithIds.put(R.id.tvPlaybackTime, 19);
        sViewsWithIds.put(R.id.btnZoomIn, 20);
        sViewsWithIds.put(R.id.btnZoomOut, 21);
        sViewsWithIds.put(R.id.llTimeBarLayout, 22);
        sViewsWithIds.put(R.id.scalableTimeBar, 23);
        sViewsWithIds.put(R.id.rlAlarmList, 24);
        sViewsWithIds.put(R.id.alarmMsgTitleView, 25);
        sViewsWithIds.put(R.id.refreshLayout, 26);
        sViewsWithIds.put(R.id.lv_alarm_list, 27);
        sViewsWithIds.put(R.id.emptyView, 28);
    }

    public ActivityLtCardPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size: slot 0 for the root plus slots 1 to 28 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityLtCardPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields; the casts run in the parent's parameter order,
        // not slot order, so bindings[25] comes first as alarmMsgTitleView and bindings[0] is
        // passed as rootView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[25]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[13]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[12]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[10]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[11]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.bravavio.ac18pro.module.playback_lt.view.LtPlaybackPlayerView) bindings[6]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bravavio.ac18pro.view.MyScheduleTimeRulerView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            );
        // rootView here is the parent's field, already set from bindings[0]; its own tag is
        // cleared so that setRootTag can store this binding on root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, since no variable or field adds a bit of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // check made from another thread sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so a field change never asks for a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the work done; with no binding expressions, every view
            // keeps what the activity sets on it.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, then the constructor's invalidateAll sets it to 1; after executeBindings
     * it is 0 and hasPendingBindings returns false.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
