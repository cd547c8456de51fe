/*
 * Fills the view fields of GunBallBottomLayoutSetBinding for a layout that has no variables or
 * expressions. The public constructor maps the tree into a 12-slot array from the static id table,
 * and the private constructor casts each slot into the parent's parameter order. mDirtyFlags alone
 * tracks whether executeBindings still has to run.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class GunBallBottomLayoutSetBindingImpl extends GunBallBottomLayoutSetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 11 come from this table; slot 0 is the root RelativeLayout, so mapBindings is
     * given a size of 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvLightSet, 1);
        sViewsWithIds.put(R.id.tvTitleSet, 2);
        sViewsWithIds.put(R.id.tvHumanDetect, 3);
        sViewsWithIds.put(R.id.tvAudioSet, 4);
        sViewsWithIds.put(R.id.tvStepOverSet, 5);
        sViewsWithIds.put(R.id.tvDeviceUpdate, 6);
        sViewsWithIds.put(R.id.tvDefence, 7);
        sViewsWithIds.put(R.id.tvVDirection, 8);
        sViewsWithIds.put(R.id.tvHDirection, 9);
        sViewsWithIds.put(R.id.tvUnBindDevice, 10);
        sViewsWithIds.put(R.id.ivCloseLayout, 11);
    }

    public GunBallBottomLayoutSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GunBallBottomLayoutSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: ivCloseLayout comes first from bindings[11], and
        // the root at bindings[0] becomes rlPlayerSet. The 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Drops the layout tag used to find the root; the next lines tag the root with this
        // binding and mark all bindings dirty.
        this.rlPlayerSet.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, since nothing is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll, running after this initializer,
     * narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
