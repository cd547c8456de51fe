/*
 * Concrete binding for the cloud playback layout. It walks the inflated tree once, fills an array
 * of 25 view slots, and passes the slots to the parent constructor in the order its fields expect.
 * sViewsWithIds tells the walk which slot each view id goes to, with slot 0 kept for the root.
 * There are no binding expressions, so the cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears mDirtyFlags and never changes a view.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class FragmentCloudPlaybackBindingImpl extends FragmentCloudPlaybackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example,
        // R.id.btnPortraitDateChoice goes to slot 10, which the private constructor casts to
        // ImgButton and passes as the first view argument. Each slot number must be unique, and a
        // listed id that is absent from the layout leaves its slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textureViewPlayer, 1);
        sViewsWithIds.put(R.id.recordTimerView, 2);
        sViewsWithIds.put(R.id.tvSpeedTips, 3);
        sViewsWithIds.put(R.id.llControlRootView, 4);
        sViewsWithIds.put(R.id.llPtzRootView, 5);
        sViewsWithIds.put(R.id.llVideoControl, 6);
        sViewsWithIds.put(R.id.btnPortraitRecord, 7);
        sViewsWithIds.put(R.id.btnPortraitShot, 8);
        sViewsWithIds.put(R.id.btnPortraitMute, 9);
        sViewsWithIds.put(R.id.btnPortraitDateChoice, 10);
        sViewsWithIds.put(R.id.btnStopSpeed, 11);
        sViewsWithIds.put(R.id.llTimeBarLayout, 12);
        sViewsWithIds.put(R.id.llDateSelect, 13);
        sViewsWithIds.put(R.id.ivLastDay, 14);
        sViewsWithIds.put(R.id.tvRecordDateChoice, 15);
        sViewsWithIds.put(R.id.ivNextDay, 16);
        sViewsWithIds.put(R.id.tvPlaybackTime, 17);
        sViewsWithIds.put(R.id.btnZoomOut, 18);
        sViewsWithIds.put(R.id.btnZoomIn, 19);
        sViewsWithIds.put(R.id.id_timebar, 20);
        sViewsWithIds.put(R.id.llAlarmRootView, 21);
        sViewsWithIds.put(R.id.refreshLayout, 22);
        sViewsWithIds.put(R.id.lv_alarm_list, 23);
        sViewsWithIds.put(R.id.emptyView, 24);
    }

    public FragmentCloudPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: 24 mapped ids plus slot 0 for the root. Adding an id to the map
        // without raising this count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentCloudPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Each cast assumes the view in that
        // slot has the declared class, so a mismatch between the layout and the map fails with
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[10]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[9]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[7]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[8]
            , (com.bravavio.ac18pro.view.button.ImgButton) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (com.bravavio.ac18pro.module.new_time_bar.ACTimelineView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.bravavio.ac18pro.view.cloud_player.CloudPlayerView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tag that the walk read from the root RelativeLayout; setRootTag then
        // records this binding on the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled, which replaces the all-ones
        // starting value of mDirtyFlags with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which can be set from the caller's thread and cleared when
        // the scheduled pass runs.
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
