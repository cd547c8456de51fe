/*
 * Concrete binding for the device-info layout. A static id table and an include table tell
 * mapBindings which array slot each view lands in, and the private constructor hands those slots
 * to the base-class fields. The only observed child is the included toolbar binding, so the dirty
 * state is a two-bit mask: 0x1 marks a toolbar change and 0x2 marks a full invalidation.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * toolbar binding so it stays in step with this one. No expressions are evaluated here;
 * executeBindings only clears the mask and runs the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNvrMainDeviceInfoBindingImpl extends ActivityNvrMainDeviceInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are sixteen slots: 0 is the root LinearLayout, 1 is the included toolbar and 2 to
        // 15 are the id-mapped views below. The same count is passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The view in slot 0 holds one include of toolbar_normal, and its binding is placed in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. The constructor reads the
        // slots by these same numbers, so both places must change together.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceId, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_device_gid, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDivider, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_serial, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_device_serial, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDivider2, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_device_type, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_device_build_date, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_device_version, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.spin_wait_upgrade, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_latest_ver, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_device_latest_version, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_ctrl, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set so the binding counts as dirty until the constructor's
     * invalidateAll replaces the mask with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityNvrMainDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 16-element array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityNvrMainDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for one observed object, the toolbar binding, which
        // onFieldChange receives as local field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[15]
            );
        // Registers the toolbar binding as a child so its change notifications reach
        // onFieldChange.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag left on the root from inflation is cleared once the slots are mapped, and
        // setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 toolbar bit is dropped; the
                // toolbar is invalidated directly on the next line instead.
                mDirtyFlags = 0x2L;
        }
        idToolbarNormal.invalidateAll();
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true is returned for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar uses the same lifecycle owner as this binding.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding registered through setContainedBinding; any
                // other id falls through and returns false.
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized(this) {
                        // The OR keeps any pending 0x2 bit, and returning true reports that the
                        // change needs a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so a change raised during that run sets a
            // fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's bindings as part of this pass.
        executeBindingsOn(idToolbarNormal);
    }
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
