/*
 * Builds the activity_net_set binding from its inflated tree: 21 slots hold the root, the
 * toolbar_normal include and 19 id views. mapBindings fills the slots from the static tables, and
 * the private constructor casts them into the superclass's fields, with the toolbar as
 * idToolbarNormal. The only state is mDirtyFlags, set by invalidateAll and onFieldChange and
 * cleared by executeBindings. executeBindings then forwards to idToolbarNormal and has no
 * expressions of its own to evaluate.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_net_set. It has no variables: slot 0 is the root, then the included layouts, the views with ids.
 */
public class ActivityNetSetBindingImpl extends ActivityNetSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 = root + one include + 19 id views in slots 2 through 20; the same 21 is passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The include sits inside the root (slot 0), and its binding is stored at slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices read in the private constructor; changing one here
        // but not there would cast the wrong view.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_ok, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.et_mtu_value, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDns1, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDns2, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llGateway, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llIpAddress, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llIpConfigMode, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llMask, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRecAndStoreSet, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_custom_bitrate_layout, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_stream_bitrate_range, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.top_bar, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_dns1, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_dns2, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_gateway, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_ip_address, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_ip_config_mode, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_mask, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 20);
    }

    public ActivityNetSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityNetSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the toolbar include; the slot 1 binding is the third argument,
        // between the MTU input from slot 3 and the row from slot 4, following the superclass
        // parameter order.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[20]
            );
        ((View) bindings[0]).setTag(null);
        // Nests the toolbar binding under this one for rebinding before the root is tagged with
        // this binding.
        setContainedBinding(this.idToolbarNormal);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidation bit, one above the toolbar's bit 0.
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
        // Pending toolbar work counts as pending here even when this binding's own flags are zero.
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
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field k is the k-th include; a change of the whole include marks it dirty.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // For the toolbar at local field 0, the shift yields 0x1.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the toolbar runs, so a change raised during that run is kept as a new
            // bit.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within this pass.
        ViewDataBinding.executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
