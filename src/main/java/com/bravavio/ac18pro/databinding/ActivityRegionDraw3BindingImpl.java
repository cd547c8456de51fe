/*
 * Binds activity_region_draw3, whose root is a ConstraintLayout, to the typed fields of its
 * superclass. The static tables give sixteen slots: the root, the included toolbar and fourteen
 * id-tagged views. The private constructor unpacks the array filled by mapBindings, links the
 * toolbar, then invalidates everything so a first rebind is queued. A single long of dirty flags,
 * locked on this, is raised by invalidateAll and by toolbar-wide changes, checked by
 * hasPendingBindings and cleared by executeBindings. The only work executeBindings does is to run
 * the toolbar's own pending bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class ActivityRegionDraw3BindingImpl extends ActivityRegionDraw3Binding  {

    /**
     * Sixteen slots: the root at 0, the toolbar_normal include at 1, and fourteen id-tagged views
     * at 2 to 15.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        // Each id maps to the slot the private constructor reads; for example,
        // R.id.btn_clear_lines goes to 3, which is cast to MaterialButton and passed first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tip_draw_lines, 2);
        sViewsWithIds.put(R.id.btn_clear_lines, 3);
        sViewsWithIds.put(R.id.rl_draw_rect_area, 4);
        sViewsWithIds.put(R.id.video_player_frag, 5);
        sViewsWithIds.put(R.id.videoPlayerFragLt, 6);
        sViewsWithIds.put(R.id.zoomAbleTextureView, 7);
        sViewsWithIds.put(R.id.layout_bufferingTip, 8);
        sViewsWithIds.put(R.id.drawAreaView0, 9);
        sViewsWithIds.put(R.id.draw_human_rect_layout, 10);
        sViewsWithIds.put(R.id.sb_draw_human_rect, 11);
        sViewsWithIds.put(R.id.sb_enable_draw_rect, 12);
        sViewsWithIds.put(R.id.llShape03, 13);
        sViewsWithIds.put(R.id.llShape04, 14);
        sViewsWithIds.put(R.id.llShape05, 15);
    }
    /**
     * The root ConstraintLayout from slot 0, held only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Fills a 16-element array from root using both tables, then delegates to the private
     * constructor.
     */
    public ActivityRegionDraw3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRegionDraw3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 9 (drawAreaView0)
        // is the second view passed and slot 2 (tipDrawLines) the eleventh. Local field count 1
        // reserves index 0 for the toolbar.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.bravavio.ac18pro.view.pd_area_view.RegularPolygonShapeView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.suke.widget.SwitchButton) bindings[11]
            , (com.suke.widget.SwitchButton) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (com.bravavio.ac18pro.view.live_player_view.LivePlayerView) bindings[5]
            , (com.bravavio.ac18pro.module.live_player_lt.view.LtCommonPlayerView) bindings[6]
            , (ua.polohalo.zoomabletextureview.ZoomableTextureView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag the layout used to mark this view for mapping.
        this.mboundView0.setTag(null);
        // Makes this binding the container of the toolbar binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Must come after every field is assigned, since it calls into toolbar. It replaces the
        // all-ones initial flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning all properties, marks bit 0x1. Any specific property id returns
     * false without touching the flags.
     */
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
