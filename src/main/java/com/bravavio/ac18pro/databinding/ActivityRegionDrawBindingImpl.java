/*
 * Binds activity_region_draw, whose root is a ConstraintLayout, to the typed fields of its
 * superclass. Ten slots hold the root, the included toolbar and eight id-tagged views; mapBindings
 * fills them and the private constructor unpacks them in superclass parameter order. After linking
 * the toolbar, the constructor invalidates everything so the first rebind is queued. The
 * dirty-flag long, locked on this, is set by invalidateAll and by toolbar-wide changes, read by
 * hasPendingBindings, and zeroed by executeBindings, which then rebinds the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class ActivityRegionDrawBindingImpl extends ActivityRegionDrawBinding  {

    /**
     * Ten slots: 0 is the root and 1 is the toolbar_normal include nested under it.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        // Ids for slots 2 to 9; for example, R.id.drawAreaView0 goes to 6 and is cast to
        // PDAreaView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tip_draw_lines, 2);
        sViewsWithIds.put(R.id.btn_clear_lines, 3);
        sViewsWithIds.put(R.id.rl_draw_rect_area, 4);
        sViewsWithIds.put(R.id.video_player_frag, 5);
        sViewsWithIds.put(R.id.drawAreaView0, 6);
        sViewsWithIds.put(R.id.draw_human_rect_layout, 7);
        sViewsWithIds.put(R.id.sb_draw_human_rect, 8);
        sViewsWithIds.put(R.id.sb_enable_draw_rect, 9);
    }
    /**
     * The root ConstraintLayout at slot 0, kept to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Builds the slot array over root, then hands it to the private constructor.
     */
    public ActivityRegionDrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRegionDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the toolbar at observed index 0. The casts follow parameter
        // order, so bindings[3] is passed first and bindings[2] seventh.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.bravavio.ac18pro.view.pd_area_view.PDAreaView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.suke.widget.SwitchButton) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (com.bravavio.ac18pro.view.live_player_view.LivePlayerView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag used to find this view while mapping.
        this.mboundView0.setTag(null);
        // Sets this binding as the toolbar binding's container.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Final step: it needs toolbar assigned, and it resets the flags from all ones to 0x2.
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
     * Bit 0x1 is set only for fieldId 0. Any other field id leaves the flags alone and returns
     * false.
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
