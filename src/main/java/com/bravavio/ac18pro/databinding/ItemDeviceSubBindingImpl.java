/*
 * Concrete binding for item_device_sub, whose root is a ConstraintLayout. The static table maps 7
 * IDs to slots 1 through 7. mapBindings collects the views into an 8-slot array, with the root at
 * slot 0, and the private constructor passes them to ItemDeviceSubBinding. Construction marks one
 * dirty bit and requests a rebind. executeBindings clears that bit without touching any view,
 * because no variables or observables are bound.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ItemDeviceSubBindingImpl extends ItemDeviceSubBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are indexes into the bindings array; index 0 is left for the root.
        sViewsWithIds.put(R.id.draweeView_shotScreenShow, 1);
        sViewsWithIds.put(R.id.llDeviceOffline, 2);
        sViewsWithIds.put(R.id.tvTipsCheckNet, 3);
        sViewsWithIds.put(R.id.ivSafe, 4);
        sViewsWithIds.put(R.id.ivPlayerIcon, 5);
        sViewsWithIds.put(R.id.tvDeviceState, 6);
        sViewsWithIds.put(R.id.tvSubNvrIndex, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ItemDeviceSubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the seven mapped slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemDeviceSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are read in the order 1, 5, 4, 2, 6, 7, 3 so that each view lands in its
        // matching superclass parameter. ivPlayerIcon takes slot 5 and ivSafe takes slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.bravavio.ac18pro.view.textview.CornerLabelView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root tag is reset before setRootTag stores this binding on the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable without storing it.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so any change notification reports nothing.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
