/*
 * Implements the pop_local_show_mode binding. mapBindings gathers the root RadioGroup and three
 * RadioButtons into a 4-slot array, and the private constructor hands them to the superclass in
 * its parameter order. With no variables or observable fields, binding reduces to a dirty flag:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class PopLocalShowModeBindingImpl extends PopLocalShowModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. The buttons take slots 1 to 3, in the order all, video, pic.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rbShowAll, 1);
        sViewsWithIds.put(R.id.rbShowVideo, 2);
        sViewsWithIds.put(R.id.rbShowPic, 3);
    }

    public PopLocalShowModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopLocalShowModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into parameter order. Pic is at slot 3 and video at slot 2, so
        // bindings[3] comes before bindings[2]. The root RadioGroup in slot 0 becomes rgShowMode.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            , (RadioGroup) bindings[0]
            );
        // The root already sits in a public field, so there is no separate private root field; its
        // tag is cleared through rgShowMode.
        this.rgShowMode.setTag(null);
        setRootTag(root);
        // Marks the binding pending until the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it is set under the same lock that executeBindings
                // uses.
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
            // Returns true for any variableId even though nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view properties are set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
