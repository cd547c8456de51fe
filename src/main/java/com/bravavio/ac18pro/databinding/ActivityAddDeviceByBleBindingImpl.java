/*
 * Builds the BLE screen binding by mapping the inflated tree into a 16-slot array and passing each
 * slot to the parent's typed fields. Slot 0 is the root ConstraintLayout, slot 1 is the included
 * toolbar binding, and slots 2 to 15 are the views whose ids are listed in the static block. The
 * only observed state is the toolbar, tracked as local field 0. Toolbar changes and full
 * invalidations set bits in mDirtyFlags, and executeBindings clears them and rebinds the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class ActivityAddDeviceByBleBindingImpl extends ActivityAddDeviceByBleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 16 is the slot count and must equal the size passed to mapBindings. The include entry
        // places toolbar_normal, found under root slot 0, into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{R.layout.toolbar_normal});
        // Each id maps to the slot the constructor reads later. For example, R.id.bt_connect maps
        // to 7, which becomes btConnect, so renumbering only one side would cast the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_search, 2);
        sViewsWithIds.put(R.id.bt_search, 3);
        sViewsWithIds.put(R.id.tv_cur_con_state, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_address, 6);
        sViewsWithIds.put(R.id.bt_connect, 7);
        sViewsWithIds.put(R.id.bt_disconnect, 8);
        sViewsWithIds.put(R.id.ll_device_list, 9);
        sViewsWithIds.put(R.id.lv_devices, 10);
        sViewsWithIds.put(R.id.ll_data_send_receive, 11);
        sViewsWithIds.put(R.id.et_send_msg, 12);
        sViewsWithIds.put(R.id.bt_send, 13);
        sViewsWithIds.put(R.id.tv_send_result, 14);
        sViewsWithIds.put(R.id.tvReceive, 15);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddDeviceByBleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceByBleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the toolbar is field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ListView) bindings[10]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker tag on the root. setRootTag then records this binding on the
        // root so that a later bind of the same view can find it.
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs last because it touches toolbar and schedules the first rebind, so every field must
        // already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable in the flag mapping and only forces a full refresh. It
                // replaces the all-ones starting value.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks the toolbar, and returning true lets ViewDataBinding schedule
                    // a rebind. Example: flags are 0x2 after construction, and a toolbar change
                    // makes them 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar is rebound, so a change that arrives during
            // that work sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
        flag mapping end*/
}
