/*
 * Builds the register screen's binding. mapBindings collects the inflated views into a 21-slot
 * array, and the private constructor casts those slots into the parent's fields, marks the
 * included toolbar binding as contained, tags the root and calls invalidateAll. Rebinding runs on
 * mDirtyFlags, guarded by synchronized(this): invalidateAll and toolbar change notices set bits,
 * hasPendingBindings reads them together with the toolbar's own state, and executeBindings clears
 * them and rebinds the toolbar. The layout has no variables, so a rebind only forwards to the
 * toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Records that the view at slot 0 contains the include of toolbar_normal, whose binding is
        // stored at slot 1 of the array mapBindings fills.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Maps each view id to its slot. For example, R.id.btn_get_phone_code goes to 11, and the
        // constructor passes bindings[11] as btnGetPhoneCode. Every slot must stay below the 21
        // given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.root_view, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_international_or_china, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.et_username, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivAccountClear, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.et_password, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.pwd_eye, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivPwdClear, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.et_phone, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.et_captchar, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_get_phone_code, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.pwd_limit_1, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.pwd_limit_2, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.register_phone_remind, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.pwd_limit_3, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_agreement, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.cbAgreementPrivacy, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_user_agreement, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_privacy, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_register, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0, which onFieldChange ties to the toolbar binding. The casts
        // must follow the parent constructor's parameter order exactly, or a cast fails or a field
        // gets the wrong view.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            );
        setContainedBinding(this.idToolbarNormal);
        // Slot 0 is the top-level LinearLayout, the binding's root; its plain tag is cleared once
        // the mapping no longer needs it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2, the flag with no expression behind it; the
                // toolbar is then invalidated separately.
                mDirtyFlags = 0x2L;
        }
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
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // Only field id 0 sets bit 0x1. Returning true lets ViewDataBinding schedule a rebind,
        // while other ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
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
            // that rebind sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
