/*
 * Builds the concrete binding for activity_wechat_bind_phone. The constructor walks the inflated
 * tree once through mapBindings, which uses the include table and the id-to-slot map to fill a
 * 15-slot array. It then hands those slots to the parent constructor as typed views. This class
 * sets no view values of its own; the only bits its methods set in mDirtyFlags are 0x2 for a full
 * invalidation and 0x1 for a change reported by the toolbar binding. Invalidation, pending checks,
 * lifecycle owner and execution are all forwarded to that toolbar binding so the two rebind
 * together, and mDirtyFlags is only touched while synchronized on this.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityWechatBindPhoneBindingImpl extends ActivityWechatBindPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the layout root, holds one include, toolbar_normal, placed in slot 1; the table
        // is sized for the same 15 slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        // Maps each remaining view id to its slot; for example R.id.btn_get_phone_code goes to
        // slot 9, which the constructor casts to MaterialButton for btnGetPhoneCode.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_view, 2);
        sViewsWithIds.put(R.id.tv_international_or_china, 3);
        sViewsWithIds.put(R.id.et_username, 4);
        sViewsWithIds.put(R.id.et_password, 5);
        sViewsWithIds.put(R.id.pwd_eye, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.et_captchar, 8);
        sViewsWithIds.put(R.id.btn_get_phone_code, 9);
        sViewsWithIds.put(R.id.pwd_limit_1, 10);
        sViewsWithIds.put(R.id.pwd_limit_2, 11);
        sViewsWithIds.put(R.id.register_phone_remind, 12);
        sViewsWithIds.put(R.id.pwd_limit_3, 13);
        sViewsWithIds.put(R.id.btn_register, 14);
    }
    /**
     * Starts with every bit set so the binding counts as pending from creation; the constructor's
     * invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWechatBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWechatBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so each index must match
        // the slot given in sViewsWithIds; a mismatched index gives a ClassCastException or the
        // wrong view.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the string tag by which mapBindings recognised the root.
        this.mboundView0.setTag(null);
        // Links the toolbar binding to this one so rebind requests from the toolbar are routed
        // through this binding.
        setContainedBinding(this.idToolbarNormal);
        // Stores this binding on the root view so it can later be retrieved from that view, for
        // example via DataBindingUtil.getBinding.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 toolbar bit is dropped; the toolbar is
                // invalidated directly on the next line instead.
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
        // Reached only when this binding's own flags are clear; a pending toolbar alone still
        // makes the pair pending.
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Handles no variables: any variableId is accepted, the value is ignored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner so its lifecycle-aware bindings follow the same
        // lifecycle.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding, the one field counted by the 1 passed to the
        // parent constructor; other ids return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Records the toolbar change; returning true makes the base class request a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work, so a change arriving during the
            // toolbar pass sets fresh bits for the next rebind.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass instead of leaving them for a
        // separate one.
        ViewDataBinding.executeBindingsOn(idToolbarNormal);
    }
}
