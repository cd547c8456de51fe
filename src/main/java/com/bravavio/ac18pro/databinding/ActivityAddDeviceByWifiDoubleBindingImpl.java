/*
 * Connects the views of the activity_add_device_by_wifi_double layout to the fields of its
 * abstract binding and forwards all binding work to the included toolbar. mapBindings fills a
 * 16-slot array from two static tables, and the constructor casts those slots into the base
 * fields. The constructor then links the toolbar binding and calls invalidateAll. mDirtyFlags
 * records pending work: bit 0x2 comes from invalidateAll and bit 0x1 from toolbar changes.
 * executeBindings clears the flags and runs only the toolbar's bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class ActivityAddDeviceByWifiDoubleBindingImpl extends ActivityAddDeviceByWifiDoubleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the root, 1 is the toolbar, and 2 to 15 are id-mapped views. Unlike
        // the other Wi-Fi binding, there is no tv_judge_frequency entry, so every later view sits
        // one slot lower. For example, btn_next is slot 15 here, not 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ri_judge_frequency, 2);
        sViewsWithIds.put(R.id.tip_connect_route, 3);
        sViewsWithIds.put(R.id.ivWifiIcon, 4);
        sViewsWithIds.put(R.id.et_wifi_ssid, 5);
        sViewsWithIds.put(R.id.ivAccountClear, 6);
        sViewsWithIds.put(R.id.ivWifiToggle, 7);
        sViewsWithIds.put(R.id.ivPswIcon, 8);
        sViewsWithIds.put(R.id.et_wifi_password, 9);
        sViewsWithIds.put(R.id.ivPwdClear, 10);
        sViewsWithIds.put(R.id.cbWifiPswVisible, 11);
        sViewsWithIds.put(R.id.ll_wifi_detect, 12);
        sViewsWithIds.put(R.id.iv_wifi_detect, 13);
        sViewsWithIds.put(R.id.btn_detect_wifi, 14);
        sViewsWithIds.put(R.id.btn_next, 15);
    }
    // dirty flag, all bits set so everything binds on first pass
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddDeviceByWifiDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 passed here must match the size given to IncludedLayouts, or the tables would not
        // fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceByWifiDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, which is only the toolbar. Casts follow the base
        // parameter order: slot 14 (btn_detect_wifi) comes first and slot 1 (the toolbar) last.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (com.bravavio.ac18pro.view.img.ResizableImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so toolbar rebind requests go through here.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit 0x2. The toolbar is then
                // invalidated too, so both bindings have pending work before requestRebind
                // schedules a pass.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work pending if either this binding's flags or the toolbar's own state show
            // it.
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
        // Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding follows the same lifecycle owner as this binding.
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
        switch (fieldId) {
            // any property of the included toolbar changed
            case 0: {
                synchronized(this) {
                        // Bit 0x1 marks the toolbar as changed. Returning true tells the caller a
                        // rebind is needed.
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
            // The flags reset before the toolbar runs, so a change that lands during its bindings
            // sets them again.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }
}
