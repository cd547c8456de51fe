/*
 * Concrete binding for the cloud playback layout. It maps the inflated tree into indexed slots and
 * hands each slot, cast to its view type, to the abstract parent's constructor. A static table
 * pairs each view id with a slot from 1 to 23, and slot 0 holds the root. The layout declares no
 * variables or expressions. The dirty flag therefore only records that a binding pass is pending,
 * and executeBindings clears it without touching any view.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class FragmentLtCloudPlaybackBindingImpl extends FragmentLtCloudPlaybackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there is no include table.
        sIncludes = null;
        // Slots run from 1 to 23, with 0 reserved for the root, so mapBindings needs an array of
        // 24. Adding a view with an id here also means raising that count in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textureViewPlayer, 1);
        sViewsWithIds.put(R.id.tvSpeedTips, 2);
        sViewsWithIds.put(R.id.llControlRootView, 3);
        sViewsWithIds.put(R.id.llPtzRootView, 4);
        sViewsWithIds.put(R.id.llVideoControl, 5);
        sViewsWithIds.put(R.id.btnPortraitRecord, 6);
        sViewsWithIds.put(R.id.btnPortraitShot, 7);
        sViewsWithIds.put(R.id.btnPortraitMute, 8);
        sViewsWithIds.put(R.id.btnPortraitDateChoice, 9);
        sViewsWithIds.put(R.id.btnStopSpeed, 10);
        sViewsWithIds.put(R.id.llTimeBarLayout, 11);
        sViewsWithIds.put(R.id.llDateSelect, 12);
        sViewsWithIds.put(R.id.ivLastDay, 13);
        sViewsWithIds.put(R.id.tvRecordDateChoice, 14);
        sViewsWithIds.put(R.id.ivNextDay, 15);
        sViewsWithIds.put(R.id.tvPlaybackTime, 16);
        sViewsWithIds.put(R.id.btnZoomOut, 17);
        sViewsWithIds.put(R.id.btnZoomIn, 18);
        sViewsWithIds.put(R.id.id_timebar, 19);
        sViewsWithIds.put(R.id.llAlarmRootView, 20);
        sViewsWithIds.put(R.id.refreshLayout, 21);
        sViewsWithIds.put(R.id.lv_alarm_list, 22);
        sViewsWithIds.put(R.id.emptyView, 23);
    }

    public FragmentLtCloudPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 24-element array, putting each view
        // whose id is in sViewsWithIds at its slot; for example, the view with R.id.tvSpeedTips
        // lands at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentLtCloudPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. The first argument,
        // btnPortraitDateChoice, comes from slot 9, and rootView comes from slot 0. The leading 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[9]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[8]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[6]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[7]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (com.bravavio.ac18pro.module.new_time_bar.ACTimelineView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.bravavio.ac18pro.module.playback_lt.view.LtPlaybackCloudPlayerView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag before setRootTag associates this binding with the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so one binding pass follows construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set because the layout has no variables. The lock keeps
                // this write consistent with the reads and clears in hasPendingBindings and
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Schedules the binding pass instead of running executeBindings inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction, or from any invalidateAll call, until
            // executeBindings next clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing; the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the pass only resets the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
