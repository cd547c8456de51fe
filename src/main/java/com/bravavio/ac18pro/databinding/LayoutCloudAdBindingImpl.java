/*
 * Binds layout_cloud_ad by letting mapBindings fill a four-slot array, with the root in slot 0 and
 * the three text views in the slots given by sViewsWithIds. Those slots are then cast into the
 * parent's fields. The private constructor clears the root's tag, stores the binding on the root
 * and calls invalidateAll, which schedules the first rebind. With no variables, executeBindings
 * writes nothing to the views and only clears mDirtyFlags, so hasPendingBindings turns false after
 * it runs.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_cloud_ad. It has no variables: slot 0 is the root, then the views with ids.
 */
public class LayoutCloudAdBindingImpl extends LayoutCloudAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvCloudCharge, 1);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvCloudDueTime, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvCloudExpValue, 3);
    }

    public LayoutCloudAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 counts the root plus three ids. Adding an id to the table means raising this number
        // and adding a cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCloudAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Shares the lock with invalidateAll and hasPendingBindings, which keeps reads and writes
        // of the flag consistent across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
