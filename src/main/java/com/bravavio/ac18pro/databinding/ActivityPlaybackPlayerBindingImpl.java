/*
 * Concrete binding for activity_playback_player that finds 31 id-tagged views plus the root in one
 * tree walk. It hands them, cast to their widget types, to the superclass fields. The static
 * sViewsWithIds table assigns each id a slot, mapBindings fills a 32-slot array from it, and the
 * private constructor reads the slots back in the superclass's parameter order. With no variables
 * or expressions, the only state is mDirtyFlags: invalidateAll sets it, requestRebind schedules a
 * pass, and executeBindings clears it.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class ActivityPlaybackPlayerBindingImpl extends ActivityPlaybackPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 31 are taken in order with none skipped, leaving slot 0 for the root. A new
        // id needs the next free slot, a matching cast in the constructor and a larger array size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_toolbar, 1);
        sViewsWithIds.put(R.id.main_toolbar_iv_left, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.tvFullScreen, 4);
        sViewsWithIds.put(R.id.textureViewPlayer, 5);
        sViewsWithIds.put(R.id.recordTimerView, 6);
        sViewsWithIds.put(R.id.tvSpeedTips, 7);
        sViewsWithIds.put(R.id.videoLoadingView, 8);
        sViewsWithIds.put(R.id.llControlRootView, 9);
        sViewsWithIds.put(R.id.llPtzRootView, 10);
        sViewsWithIds.put(R.id.llVideoControl, 11);
        sViewsWithIds.put(R.id.btnPortraitRecord, 12);
        sViewsWithIds.put(R.id.btnPortraitShot, 13);
        sViewsWithIds.put(R.id.btnPortraitPause, 14);
        sViewsWithIds.put(R.id.btnPortraitMute, 15);
        sViewsWithIds.put(R.id.btnPortraitDateChoice, 16);
        sViewsWithIds.put(R.id.llTimeBarLayout, 17);
        sViewsWithIds.put(R.id.llDateSelect, 18);
        sViewsWithIds.put(R.id.ivLastDay, 19);
        sViewsWithIds.put(R.id.tvRecordDateChoice, 20);
        sViewsWithIds.put(R.id.ivNextDay, 21);
        sViewsWithIds.put(R.id.tvPlaybackTime, 22);
        sViewsWithIds.put(R.id.btn_zoom_in, 23);
        sViewsWithIds.put(R.id.btn_zoom_out, 24);
        sViewsWithIds.put(R.id.scalableTimeBar, 25);
        sViewsWithIds.put(R.id.llAlarmRootView, 26);
        sViewsWithIds.put(R.id.refreshLayout, 27);
        sViewsWithIds.put(R.id.rvHeader, 28);
        sViewsWithIds.put(R.id.lv_alarm_list, 29);
        sViewsWithIds.put(R.id.rvFooter, 30);
        sViewsWithIds.put(R.id.emptyView, 31);
    }

    /**
     * Starts as all ones, so the binding counts as pending from creation. invalidateAll then
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPlaybackPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is one more than the highest slot, 31; a smaller array would have no room for slot
        // 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityPlaybackPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace for the first argument: R.id.btnPortraitDateChoice is mapped to 16 above, so
        // bindings[16] is cast to TextView and becomes btnPortraitDateChoice. The remaining
        // arguments follow the superclass's alphabetical parameter order, which is why the slot
        // numbers jump around.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[30]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[28]
            , (com.bravavio.ac18pro.util.time_bar.ScalableTimebarView) bindings[25]
            , (com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Clears the tag on the RelativeLayout from slot 0 before setRootTag stores this binding
        // on the root, so a later lookup of the view's binding finds this object.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so executeBindings runs once after
        // construction even though it binds nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings rather than running it here. Until that pass runs,
        // hasPendingBindings stays true.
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
            // Resetting to 0 is the whole pass: no views are written, only the pending state is
            // cleared.
            mDirtyFlags = 0;
        }
    }
}
