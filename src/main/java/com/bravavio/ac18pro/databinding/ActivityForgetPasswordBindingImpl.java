/*
 * Builds the forget-password binding from a fixed table of slots: the toolbar include goes to slot
 * 1 and the ten id'd views go to slots 2 to 11. mapBindings fills a 12-entry array from the
 * inflated tree, and the private constructor casts each slot into the matching superclass field.
 * The layout has no binding expressions of its own, so state is just a dirty-flag word guarded by
 * this object's monitor. Invalidation, pending checks, lifecycle owner and rebinds are all passed
 * on to the included toolbar binding.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 12 slots: root 0, toolbar include 1, and ten id'd views at 2 to 11;
        // mapBindings must receive the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The root's single include, toolbar_normal, has its binding placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // For example, btn_ok maps to bindings[11] and becomes btnOk, while btn_get_phone_code at
        // slot 6 becomes btnGetPhoneCode.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_scroll, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.ivAccountClear, 4);
        sViewsWithIds.put(R.id.et_phone_code, 5);
        sViewsWithIds.put(R.id.btn_get_phone_code, 6);
        sViewsWithIds.put(R.id.et_new_pwd, 7);
        sViewsWithIds.put(R.id.ivPwdClear, 8);
        sViewsWithIds.put(R.id.pwd_limit_1, 9);
        sViewsWithIds.put(R.id.pwd_limit_2, 10);
        sViewsWithIds.put(R.id.btn_ok, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an Object[12] indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar, is observed as field 0. The arguments follow the
        // superclass parameter order, so btnGetPhoneCode from slot 6 precedes etPhone from slot 3.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ScrollView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            );
        // Makes this binding the container of the toolbar binding.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root RelativeLayout's layout tag is cleared once mapping is done; setRootTag then
        // stores this binding on root for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first rebind executes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: the full-invalidation flag 0x2 replaces any pending toolbar
                // flag.
                mDirtyFlags = 0x2L;
        }
        // Without this, the included views would keep stale values after a full invalidation.
        idToolbarNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; the toolbar is asked outside it.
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
        // No variables exist in this layout, so any id returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar's observers on the same lifecycle as this binding.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the toolbar, is observed; other ids return false.
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // field id 0 means "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // A whole-object change (fieldId 0) sets flag 0x1; any other fieldId returns
                    // false and requests nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroed first so a change raised during the toolbar's rebind re-marks the flags
            // instead of being cleared afterwards.
            mDirtyFlags = 0;
        }
        // The only binding work is the toolbar's pending bindings.
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    */
}
