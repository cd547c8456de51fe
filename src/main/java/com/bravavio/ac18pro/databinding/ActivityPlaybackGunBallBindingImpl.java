/*
 * Fills the gun-ball playback binding. A static table maps each id-bearing view to a slot in the
 * array built by mapBindings, and the private constructor casts those slots into the parent's 33
 * fields in name order. The layout has no variables, so data binding tracks only one dirty flag.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * checks it.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityPlaybackGunBallBindingImpl extends ActivityPlaybackGunBallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the views' order in the layout, starting at 1. Slot 0 is reserved for the
        // root, which is found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.main_toolbar_iv_left, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.tvFullScreen, 4);
        sViewsWithIds.put(R.id.gunBallPlayerView1, 5);
        sViewsWithIds.put(R.id.gunBallPlayerView2, 6);
        sViewsWithIds.put(R.id.llVideoControl, 7);
        sViewsWithIds.put(R.id.llRecord, 8);
        sViewsWithIds.put(R.id.ivRecord, 9);
        sViewsWithIds.put(R.id.llScreenShot, 10);
        sViewsWithIds.put(R.id.ivScreenShot, 11);
        sViewsWithIds.put(R.id.llPause, 12);
        sViewsWithIds.put(R.id.ivPause, 13);
        sViewsWithIds.put(R.id.tvPause, 14);
        sViewsWithIds.put(R.id.llMute, 15);
        sViewsWithIds.put(R.id.ivMute, 16);
        sViewsWithIds.put(R.id.llSpeedUp, 17);
        sViewsWithIds.put(R.id.tvSpeedUp, 18);
        sViewsWithIds.put(R.id.llTimeBarLayout, 19);
        sViewsWithIds.put(R.id.llDateSelect, 20);
        sViewsWithIds.put(R.id.ivLastDay, 21);
        sViewsWithIds.put(R.id.tvRecordDateChoice, 22);
        sViewsWithIds.put(R.id.ivNextDay, 23);
        sViewsWithIds.put(R.id.tvPlaybackTime, 24);
        sViewsWithIds.put(R.id.btn_zoom_in, 25);
        sViewsWithIds.put(R.id.btn_zoom_out, 26);
        sViewsWithIds.put(R.id.id_timebar, 27);
        sViewsWithIds.put(R.id.llAlarmRootView, 28);
        sViewsWithIds.put(R.id.refreshLayout, 29);
        sViewsWithIds.put(R.id.rvHeader, 30);
        sViewsWithIds.put(R.id.lv_alarm_list, 31);
        sViewsWithIds.put(R.id.emptyView, 32);
    }

    public ActivityPlaybackGunBallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 33 is slot 0 plus the 32 id slots 1 to 32 listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityPlaybackGunBallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's field names, so indices jump around. btnZoomIn comes
        // first but reads bindings[25], and clRootView reads bindings[0], the root.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[32]
            , (com.bravavio.ac18pro.view.playback_gun_ball_view.GunBallPlayBackPlayerView) bindings[5]
            , (com.bravavio.ac18pro.view.playback_gun_ball_view.GunBallPlayBackPlayerView) bindings[6]
            , (com.bravavio.ac18pro.module.new_time_bar.ACTimelineView) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[29]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            );
        // The root is both a named field and slot 0, so its layout tag is cleared through
        // clRootView.
        this.clRootView.setTag(null);
        setRootTag(root);
        // This resets the initial all-ones flag to 1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
            // Accepts any variable id and stores nothing, returning true each time.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the only work, since no expressions exist. Afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
