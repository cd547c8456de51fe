/*
 * Binds the views of the wired-add-device tips layout to typed handles and keeps the included
 * toolbar binding in step with this one. The static tables tell mapBindings where each view goes
 * in a five-slot array. The private constructor then hands those slots to the superclass. The bits
 * in mDirtyFlags record whether a rebind is pending. Invalidation, pending checks, the lifecycle
 * owner and binding execution are each passed on to the toolbar binding after this binding handles
 * its own state.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityAddDeviceByWireTipsBindingImpl extends ActivityAddDeviceByWireTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes toolbar_normal, and that layout's binding lands in slot 1 of
        // the five-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        // Views found by id fill slots 2 to 4, clear of slot 0 (root) and slot 1 (toolbar).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llBasicSet, 2);
        sViewsWithIds.put(R.id.ivAppLogo, 3);
        sViewsWithIds.put(R.id.btnNext, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddDeviceByWireTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 must be the highest slot used, btnNext at 4, plus one, or reading bindings[4]
        // below would go past the array's end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceByWireTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the toolbar binding, which onFieldChange
        // knows as local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, replacing the all-ones start value; bit 0x1 for the toolbar
                // is set only by onChangeToolbar.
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
        // Pending work in the included toolbar counts as pending here, even when mDirtyFlags is 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value, null included.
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
     * For fieldId 0 it sets bit 0x1 and returns true; any other field id returns false and leaves
     * the flags as they were.
     */
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // field id 0 means the whole included binding changed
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
            // The flags are cleared under the lock before the toolbar pass, so a change flagged
            // during that pass leaves its bits set for the next rebind.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
