/*
 * Builds the activity_lan_device_list binding by collecting the layout's views into an indexed
 * array and passing them to the parent constructor. A static table maps each view id to its slot.
 * There are no includes, no tracked fields and no bound expressions. The only state is a dirty
 * mask, guarded by synchronized(this), which invalidateAll sets and executeBindings clears.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLanDeviceListBindingImpl extends ActivityLanDeviceListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings gets null here.
        sIncludes = null;
        // Ten ids fill slots 1 to 10; for example, the view with btn_ok lands in bindings[9].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.id_toolbar_normal, 1);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_iv_left, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.toolbar_title, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_iv_right, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tip_empty_list, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.lv_deviceList, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.bottom_cont, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_ok, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityLanDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLanDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing observable is tracked. Casts follow the parent's parameter
        // order, so bindings[8], the bottom bar, comes first.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (deadline.statebutton.StateButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ListView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and setRootTag then links the root back
        // to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0, the only flag, listed as null; it just marks the binding dirty
                // before a rebind is requested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this mask matters here, since there is no contained binding to ask.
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
        // With no tracked fields, no change can mark the binding dirty, so this always returns
        // false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass; no view values are set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
