/*
 * Wires the activity_over_step_draw layout to the fields of ActivityOverStepDrawBinding. The
 * static tables tell mapBindings where the root, the included toolbar and thirteen id-bearing
 * views go in a 15-slot array. The constructor then casts each slot into the parent's field order.
 * One local field observes the toolbar binding. A dirty-flag word tracks toolbar changes and full
 * invalidation: invalidateAll and onFieldChange set bits, hasPendingBindings reads them together
 * with the toolbar's state, and executeBindings clears them and runs the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOverStepDrawBindingImpl extends ActivityOverStepDrawBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the root ConstraintLayout, 1 is the toolbar include, and 2 to 14 are
        // the mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // For example, boundaryLineView maps to slot 10, and the constructor passes bindings[10]
        // first because the parent orders its parameters by field name.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnDeleteBoundLine, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnChangeDirection, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnAddLine, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rl_draw_rect_area, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.video_player_frag, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.videoPlayerFragLt, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.zoomAbleTextureView, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.layout_bufferingTip, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.boundaryLineView, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.draw_human_rect_layout, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_draw_human_rect, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_enable_draw_rect, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvAlarmDate, 14);
    }
    /**
     * -1 means every bit is dirty until the constructor's invalidateAll sets 0x2. Bit 0x1 is a
     * toolbar change and 0x2 is the full-invalidate bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOverStepDrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 passed here must match the size of sIncludes and cover the highest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityOverStepDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 gives the toolbar the only observed slot, number 0, which onFieldChange
        // checks.
        super(bindingComponent, root, 1
            , (com.bravavio.ac18pro.view.stepover.BoundaryLineView) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.suke.widget.SwitchButton) bindings[12]
            , (com.suke.widget.SwitchButton) bindings[13]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.bravavio.ac18pro.view.live_player_view.LivePlayerView) bindings[6]
            , (com.bravavio.ac18pro.module.live_player_lt.view.LtCommonPlayerView) bindings[7]
            , (ua.polohalo.zoomabletextureview.ZoomableTextureView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag the root carried for the mapping step.
        this.mboundView0.setTag(null);
        // Routes the toolbar's rebind requests through this binding, so the two update together.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root so a lookup on that view returns this instance.
        setRootTag(root);
        // Schedules the first pass right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, since a full invalidate needs only the 0x2 bit.
                mDirtyFlags = 0x2L;
        }
        // Marks the child dirty as well, so executeBindingsOn finds work for it.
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
        // Pending work in the toolbar counts as pending here, because its pass runs from this
        // binding's executeBindings.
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
        // Hands the owner to the toolbar so both bindings follow the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A true result makes the base class request a rebind. For example, field id 0 sets bit 0x1,
     * while field id 5 changes nothing.
     */
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int idToolbar) {
        // field id 0 means the whole included binding changed
        if (idToolbar == 0) {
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
            // Cleared before running, so changes made during the pass leave fresh bits for the
            // next one.
            mDirtyFlags = 0;
        }
        // With no expressions here, the pass only runs the toolbar's bindings.
        executeBindingsOn(toolbar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
        flag mapping end*/
}
