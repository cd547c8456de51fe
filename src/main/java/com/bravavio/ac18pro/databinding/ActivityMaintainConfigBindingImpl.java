/*
 * Supplies the concrete view lookup for the maintain config layout and ties the included toolbar
 * binding to this one. mapBindings fills 10 slots: slot 0 is the root ConstraintLayout, slot 1 is
 * the binding of the toolbar_normal include described by sIncludes, and slots 2 to 9 hold the ids
 * in sViewsWithIds. The toolbar is registered as contained binding 0, so its change reports reach
 * onFieldChange and set bit 0x1, while invalidateAll sets bit 0x2. Invalidation, pending checks,
 * execution and the lifecycle owner are each forwarded to the toolbar, so parent and child stay in
 * step.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMaintainConfigBindingImpl extends ActivityMaintainConfigBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 10 slots. The include sits directly under the view in slot 0, and its
        // binding goes in slot 1, built from R.layout.toolbar_normal.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llBasicSet, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sbEnableMaintain, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llMaintainDate, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvMaintainDateChoice, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llMaintainTime, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvMaintainTimeChoice, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnSave, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 10 slots: the root at 0, the toolbar include at 1, and the eight mapped ids at 2 to 9, with
     * wait_spin_view at the top index 9.
     */
    public ActivityMaintainConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMaintainConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the toolbar binding, which is
        // the id onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.suke.widget.SwitchButton) bindings[3]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar as a child binding. Without this link, the toolbar's change reports
        // would not reach onChangeToolbar.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which stands for no variable. The toolbar is invalidated
                // separately below, so both bindings rebind.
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
        // Reports pending if the toolbar is pending, even when this binding's own flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so both bindings follow one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is tracked; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-binding change sets bit 0x1 and returns true, so a rebind follows. Any specific
     * fieldId is ignored and returns false.
     */
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // 0 is BR._all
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
        // executeBindingsOn runs the toolbar's pending bindings in this same pass, so the included
        // views update together with this layout.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
