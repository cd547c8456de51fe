/*
 * Concrete binding for activity_web_engineer with no variables and no includes. mapBindings fills
 * a six-slot array from the id map below, and the private constructor casts slots 1 to 5 to their
 * widget types for the parent. The rest of the class only tracks a dirty flag. invalidateAll sets
 * it to 0x1 and schedules a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_web_engineer. It has no variables: slot 0 is the root, then the views with ids.
 */
public class ActivityWebEngineerBindingImpl extends ActivityWebEngineerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings indices cast in the private constructor, or
        // the parent receives the wrong view or the cast throws.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_iv_left, 1);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_iv_right, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_tv_right, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.toolbar_title, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.webViewGroup, 5);
    }

    public ActivityWebEngineerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 and the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWebEngineerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The field starts as all ones; this call narrows it to 0x1 and requests the first rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
