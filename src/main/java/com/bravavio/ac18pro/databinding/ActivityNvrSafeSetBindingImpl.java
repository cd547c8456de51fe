/*
 * Concrete binding for the safe-settings layout. It maps nine views into fixed slots and holds no
 * observed objects and no expressions. The dirty mask has one bit, 0x1, which invalidateAll sets;
 * executeBindings only clears it, and hasPendingBindings only reports whether it is set. With a
 * local field count of 0 and an empty switch, onFieldChange returns false for every call.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNvrSafeSetBindingImpl extends ActivityNvrSafeSetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes, since the toolbar views are ordinary children, so mapBindings
        // needs only the id table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the indexes the constructor reads; slot 0 is reserved for the
        // root.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar, 1);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_iv_left, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.toolbar_title, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_iv_right, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.root_container, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_ok, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_cancel, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows the mask to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityNvrSafeSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are used: the root at 0 plus eight id-mapped views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNvrSafeSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this binding is observed.
        super(bindingComponent, root, 0
            , (deadline.statebutton.StateButton) bindings[7]
            , (deadline.statebutton.StateButton) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first binding pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // The switch has no cases, so every change notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
