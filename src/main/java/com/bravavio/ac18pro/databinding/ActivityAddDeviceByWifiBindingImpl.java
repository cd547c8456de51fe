/*
 * Links a screen's views to typed fields and keeps the included toolbar binding in step with this
 * one. Two static tables tell mapBindings which array slot each view fills. The constructor casts
 * those slots into the base class fields, links the toolbar, and calls invalidateAll. After that,
 * toolbar changes set bit 0x1 of mDirtyFlags through onFieldChange. executeBindings clears the
 * flags and only runs the toolbar's pending bindings, because this layout binds no expressions of
 * its own.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class ActivityAddDeviceByWifiBindingImpl extends ActivityAddDeviceByWifiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: 0 is the root ConstraintLayout, 1 is the included toolbar_normal
        // binding, and 2 to 16 are the id-mapped views below. The same count is passed to
        // mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to a slot, so mapBindings stores the view found with that id
        // at that index. For example, btn_next lands in slot 16, which the constructor casts to
        // MaterialButton.
        sViewsWithIds.put(R.id.tv_judge_frequency, 2);
        sViewsWithIds.put(R.id.ri_judge_frequency, 3);
        sViewsWithIds.put(R.id.tip_connect_route, 4);
        sViewsWithIds.put(R.id.ivWifiIcon, 5);
        sViewsWithIds.put(R.id.et_wifi_ssid, 6);
        sViewsWithIds.put(R.id.ivAccountClear, 7);
        sViewsWithIds.put(R.id.ivWifiToggle, 8);
        sViewsWithIds.put(R.id.ivPswIcon, 9);
        sViewsWithIds.put(R.id.et_wifi_password, 10);
        sViewsWithIds.put(R.id.ivPwdClear, 11);
        sViewsWithIds.put(R.id.cbWifiPswVisible, 12);
        sViewsWithIds.put(R.id.ll_wifi_detect, 13);
        sViewsWithIds.put(R.id.iv_wifi_detect, 14);
        sViewsWithIds.put(R.id.btn_detect_wifi, 15);
        sViewsWithIds.put(R.id.btn_next, 16);
    }
    // dirty flag, all bits set so everything binds on first pass
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddDeviceByWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceByWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the toolbar. Arguments
        // follow the base constructor's parameter order, not slot order: slot 15 (btn_detect_wifi)
        // goes first, slot 1 (the toolbar) second to last, and slot 2 (tv_judge_frequency) last.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (com.bravavio.ac18pro.view.img.ResizableImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so rebind requests from the toolbar are
        // routed through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which replaces the all-ones start value. Bit 0x1 is reserved
                // for toolbar changes. Any nonzero value keeps hasPendingBindings true until
                // executeBindings clears it.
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
        // No variable is stored, and every id, known or not, reports true.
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
        // Only local field 0, the toolbar, is watched. Any other id returns false, meaning no
        // rebind is needed.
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
            // The flags are cleared under the lock before the toolbar runs, so a change that
            // arrives during that run sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }
}
