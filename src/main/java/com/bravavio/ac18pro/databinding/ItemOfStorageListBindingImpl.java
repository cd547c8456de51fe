/*
 * Builds the binding for item_of_storage_list. mapBindings fills a nine-slot array with the root
 * at slot 0 and eight id'd views at the slots sViewsWithIds assigns, and the private constructor
 * casts those slots into the superclass fields. Because the layout has no variables, what follows
 * is bookkeeping only: the root's plain tag is cleared, the binding is stored on the root, and
 * invalidateAll sets a dirty flag that executeBindings later resets to 0.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_of_storage_list. It has no variables: slot 0 is the root, then the views with ids.
 */
public class ItemOfStorageListBindingImpl extends ItemOfStorageListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order ids are registered here, from 1 to 8, not the field order the
        // superclass constructor uses.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llContentLayout, 1);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_title, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.pie_chat_usage, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_format, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_capacity, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_sd_status, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llSdCard, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvStatusDesc, 8);
    }

    public ItemOfStorageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemOfStorageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot to fit the superclass parameter order. For example,
        // R.id.btn_format has slot 4, so bindings[4] is cast to Button and becomes btnFormat,
        // while tvTitle takes bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.github.mikephil.charting.charts.PieChart) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
