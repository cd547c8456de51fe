/*
 * Wires one inflated layout to the view fields of ActivityOsdsettingsBinding. Two static tables
 * describe the slots: one for the included toolbar and one mapping view ids to slots. mapBindings
 * fills a 17-slot array from the view tree, and the private constructor casts each slot into the
 * parent's fields. The only observed thing is the included toolbar binding, held in a single local
 * field. One dirty-flag word records whether the toolbar changed or everything must be redone.
 * invalidateAll and toolbar changes set bits and ask for a rebind; executeBindings clears them and
 * passes the work down to the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOsdsettingsBindingImpl extends ActivityOsdsettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: index 0 is the root RelativeLayout, 1 is the included toolbar, and 2 to
        // 16 are the id-mapped views below. The count must equal the size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The include sits inside the view at index 0, and its binding is stored at index 1 using
        // the toolbar_normal layout.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Each entry sends a view id to its array slot. For example btnCpuClose goes to 13, and
        // the constructor passes bindings[13] as the first Button argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_open_or_off, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_title_name, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_title_pos, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_time_pos, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llTransparency, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.le_transparency, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeveloperMode, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnIspClose, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnIspOpen, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnTempClose, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnTempOpen, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnCpuClose, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnCpuOpen, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_save, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 16);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2. Per the
     * mapping at the end, bit 0x1 marks a toolbar change and 0x2 marks a full invalidate.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOsdsettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an array indexed as the two static
        // tables describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityOsdsettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, used for the included toolbar.
        // Arguments follow the parent's parameter order, not slot order, so each cast must pair
        // the right slot with the right parameter type.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[5]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[3]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[4]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.suke.widget.SwitchButton) bindings[2]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried so the mapping step could find it.
        this.mboundView0.setTag(null);
        // Makes the toolbar binding hand its rebind requests to this binding, so both update in
        // one pass.
        setContainedBinding(this.idToolbarNormal);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Queues the first binding pass before the object is handed out.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because a full invalidate only needs bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The child is marked dirty too, so the scheduled pass has real work when it reaches
        // executeBindingsOn.
        idToolbarNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idToolbarNormal.hasPendingBindings()) {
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
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to request a rebind. Any other field id leaves
     * mDirtyFlags unchanged and returns false.
     */
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int idToolbarNormal) {
        // field id 0 means the whole included binding changed
        if (idToolbarNormal == 0) {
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
            // Flags are cleared before the work runs, so a change that arrives during the pass
            // sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so the pass only runs the toolbar's pending
        // bindings.
        executeBindingsOn(idToolbarNormal);
    }
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
        flag mapping end*/
}
