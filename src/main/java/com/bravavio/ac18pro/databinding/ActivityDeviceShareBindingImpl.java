/*
 * Turns the inflated activity_device_share tree into typed fields: a static table gives the
 * toolbar_normal include and each id view a slot, mapBindings fills a six-slot array from the
 * root, and the private constructor casts the slots into the superclass. The only state is
 * mDirtyFlags. invalidateAll and onFieldChange set bits in it and request a rebind, and
 * executeBindings clears it and runs the toolbar's pending bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_device_share. It has no variables: slot 0 is the root, then the included layouts, the views with ids.
 */
public class ActivityDeviceShareBindingImpl extends ActivityDeviceShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root at 0, the toolbar include at 1, and the four id views at 2 through 5;
        // mapBindings gets the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvShareDeviceName, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.lvShareList, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvEmpty, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnAddShare, 5);
    }

    public ActivityDeviceShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, just the toolbar include; the casts follow
        // the superclass parameter order, so slot 5 is passed first.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.ListView) bindings[3]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Routes the toolbar binding's rebind requests through this binding; setRootTag then
        // stores this binding on the root view so it can be found from that view.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (0x2) means full invalidation; bit 0 belongs to the toolbar field.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field k is the k-th include; a change of the whole include marks it dirty.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // Local field 0 gives 1L << 0 = 0x1, so a pending 0x2 becomes 0x3.
                mDirtyFlags |= 1L << localFieldId;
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
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
