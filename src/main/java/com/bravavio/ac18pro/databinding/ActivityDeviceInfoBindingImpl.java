/*
 * Builds the device info binding from one walk of the inflated tree. mapBindings fills a 16-slot
 * array from sIncludes and sViewsWithIds, and the private constructor casts each slot into the
 * base fields. The only tracked object is the included toolbar binding, which counts as local
 * field 0 and shares this binding's dirty state, lifecycle owner and rebind cycle. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding first and then pass on to the
 * toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_device_info. It has no variables: slot 0 is the root, then the included layouts, the views with ids.
 */
public class ActivityDeviceInfoBindingImpl extends ActivityDeviceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: the root is 0, the toolbar include is 1, and the views with ids fill 2 to
        // 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include sits directly under slot 0, the root. It is found by the name
        // toolbar_normal, stored in slot 1 and bound with R.layout.toolbar_normal.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_api_test, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_ctrl, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_develop, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceId, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDivider, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDivider2, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_serial, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_device_build_date, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_device_gid, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_device_latest_version, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_device_serial, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_device_type, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_device_version, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 15);
    }

    public ActivityDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the toolbar include, the only object that
        // onFieldChange watches.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[15]
            );
        ((View) bindings[0]).setTag(null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this binding's cycle. It must come before invalidateAll, whose toolbar call would
        // otherwise schedule a rebind of its own.
        setContainedBinding(this.idToolbarNormal);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 acts as the invalidate-all bit because bit 0 belongs to local field 0, the
            // toolbar.
            mDirtyFlags = 0x2L;
        }
        // Marks the toolbar dirty as well. Its work then runs from executeBindings here.
        idToolbarNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so a pending toolbar rebind counts even when this binding's
        // own flags are clear.
        if (idToolbarNormal.hasPendingBindings()) {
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
        // Forwards the owner so that the included layout follows the same lifecycle as this one.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field k is the k-th include; a change of the whole include marks it dirty.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // Worked example: localFieldId 0 with fieldId 0 gives 1L << 0 and sets bit 0. A
                // nonzero fieldId, or any other local field, returns false and leaves the flags
                // unchanged.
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
        // Runs the toolbar's pending bindings inside this pass rather than waiting for a separate
        // one.
        ViewDataBinding.executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
