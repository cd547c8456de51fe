/*
 * Supplies the concrete view lookup for the gun ball playback layout. A static table gives each
 * id'd view a slot from 1 to 33. The public constructor has mapBindings walk the inflated
 * hierarchy once and fill a 34-slot array, with slot 0 holding the view that becomes clRootView.
 * The private constructor then casts each slot into the parent's fields. No variables or
 * observables are bound, so the only state is mDirtyFlags, guarded by this object's lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLtPlaybackGunBallBindingImpl extends ActivityLtPlaybackGunBallBinding  {

    /**
     * There are no include tags in this layout, so mapBindings has no child bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view resource ids and values are array slots. For example, R.id.toolbar maps to 1,
     * so bindings[1] is later cast to ConstraintLayout and stored as toolbar.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.toolbar, 1);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_iv_left, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.toolbar_title, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvFullScreen, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.gunBallPlayerView1, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.gunBallPlayerView2, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.recordTimerView, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llVideoControl, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRecord, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivRecord, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llScreenShot, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivScreenShot, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llPause, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivPause, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvPause, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llMute, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivMute, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llSpeedUp, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvSpeedUp, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llTimeBarLayout, 20);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDateSelect, 21);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivLastDay, 22);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvRecordDateChoice, 23);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivNextDay, 24);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvPlaybackTime, 25);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_zoom_in, 26);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_zoom_out, 27);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.id_timebar, 28);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAlarmRootView, 29);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.refreshLayout, 30);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rvHeader, 31);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.lv_alarm_list, 32);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.emptyView, 33);
    }

    /**
     * 34 is the slot count: the root at 0 plus the 33 mapped ids. This keeps the highest index
     * used, 33 for emptyView, in range.
     */
    public ActivityLtPlaybackGunBallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityLtPlaybackGunBallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Each cast must match the widget
        // type in the layout, and a mismatch throws ClassCastException here, when the binding is
        // created.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[33]
            , (com.bravavio.ac18pro.module.gun_ball_playback_lt.view.LtGunBallPlaybackPlayerView) bindings[5]
            , (com.bravavio.ac18pro.module.gun_ball_playback_lt.view.LtGunBallPlaybackPlayerView) bindings[6]
            , (com.bravavio.ac18pro.module.new_time_bar.ACTimelineView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[30]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            );
        // Clears the tag on the root ConstraintLayout once lookup is done. setRootTag then records
        // this binding on the root view, so a later lookup on that view returns this instance.
        this.clRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a first executeBindings, so hasPendingBindings is
        // true right after construction.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, the single flag in the mapping below, which stands for no variable.
     * requestRebind then asks the parent to schedule executeBindings rather than running it here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit in mDirtyFlags is set, which holds from invalidateAll until the
     * next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false. With a local field count of 0, no observable is registered, so nothing
     * marks this binding dirty through this path.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no binding expressions to evaluate, so running the bindings only resets the flags
     * to 0, which ends the pending state.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
