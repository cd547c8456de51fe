/*
 * Builds the LAN search screen's binding from an 11-slot array filled purely by view ids, with no
 * included layouts, and runs a bind cycle that has nothing to update. invalidateAll sets the
 * single dirty bit and requests a rebind, and hasPendingBindings reads that bit. executeBindings
 * only clears it, because the layout has no expressions and no nested bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySearchDeviceByLanBindingImpl extends ActivitySearchDeviceByLanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no include tags in this layout, so mapBindings receives null for includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 10 come from these ids, and slot 0 is the root. For example,
        // R.id.lv_lan_device maps to 6, and bindings[6] becomes lvLanDevice.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar, 1);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_iv_left, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.toolbar_title, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvAll, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llListView, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.lv_lan_device, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.empty_view, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llSearchDevice, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.pbLoading, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnAddDevice, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySearchDeviceByLanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slot 0 for the root plus slots 1 to 10 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySearchDeviceByLanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ListView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with the single flag and schedules a rebind; there is no
                // included binding to forward to.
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
        // With no variables declared, the arguments are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind, since no view values here depend on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
