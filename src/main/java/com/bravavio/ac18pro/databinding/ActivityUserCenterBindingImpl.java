/*
 * Holds the views of the user center screen and keeps the bindings of the included toolbar in step
 * with this one. Two static tables give each view a slot in a five-entry array. Slot 0 is the root
 * ConstraintLayout, slot 1 is the toolbar binding, and slots 2 to 4 are three rows found by id.
 * The constructor fills that array, hands the views to the parent type and marks everything dirty.
 * After that, toolbar changes set a bit in mDirtyFlags, and executeBindings clears the flags and
 * runs the toolbar's bindings, because the layout has no variables or expressions of its own.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityUserCenterBindingImpl extends ActivityUserCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has five slots in total. The toolbar_normal layout is included under the root
        // (slot 0), and its binding goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Views reached by id fill slots 2 to 4. The private constructor casts these slots in the
        // order the parent constructor expects, which is not slot order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llUserSettingCenter, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llHelp, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llFeedBack, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityUserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the five-slot array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only the toolbar binding is watched, as
        // local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the toolbar as a child binding, so its pending work is carried along with this
        // binding's own.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Replaces the all-bits-set starting value of mDirtyFlags with a real dirty state and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit. It is kept separate from the 0x1 bit, which
                // onChangeToolbar sets when the toolbar changes.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, under the lock. If they are clear, the
            // toolbar's pending state decides the answer.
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
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar, int fieldId) {
        // field id 0 stands for a change of all fields
        if (fieldId == 0) {
            // Only a change to all fields (id 0) marks this binding dirty. Any other field id
            // returns false and is ignored.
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
            // Flags are cleared before the toolbar runs. A change that arrives during that run
            // sets a fresh bit, so it stays pending instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
