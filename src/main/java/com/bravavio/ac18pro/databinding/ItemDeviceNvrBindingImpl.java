/*
 * Builds the concrete binding over an inflated card layout whose root is a CardView. The static
 * table gives each of 13 view IDs a slot from 1 to 13. The public constructor has mapBindings
 * gather the views into a 14-slot array with the root at slot 0, and the private constructor then
 * passes those views to the superclass. No variable or observable is bound, so a rebind does
 * nothing but clear the dirty flag that construction and invalidateAll set.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ItemDeviceNvrBindingImpl extends ItemDeviceNvrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot in the bindings array where mapBindings stores the view carrying
        // that ID; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTopBar, 1);
        sViewsWithIds.put(R.id.tvNetState, 2);
        sViewsWithIds.put(R.id.tvDeviceName, 3);
        sViewsWithIds.put(R.id.tvIsUserShare, 4);
        sViewsWithIds.put(R.id.tvMonitorDeviceCloud, 5);
        sViewsWithIds.put(R.id.btn_share_img, 6);
        sViewsWithIds.put(R.id.tvMonitorDeviceSafe, 7);
        sViewsWithIds.put(R.id.tvDeviceMore, 8);
        sViewsWithIds.put(R.id.rvSubList, 9);
        sViewsWithIds.put(R.id.rvSubListLoading, 10);
        sViewsWithIds.put(R.id.viewOpenOther, 11);
        sViewsWithIds.put(R.id.ivIsFold, 12);
        sViewsWithIds.put(R.id.tvDeviceId, 13);
    }
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    public ItemDeviceNvrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is one more than the highest slot, 13; a smaller count would make
        // bindings[13] in the private constructor throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemDeviceNvrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order: slot 6
        // (btn_share_img) goes first and slot 2 (tvNetState) second to last. The 0 local fields
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[11]
            );
        this.rootView = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared first so that setRootTag can record this binding on the root
        // view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so one binding pass follows construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. The field starts at all ones before the constructor body
                // runs, and this call lowers it to 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value. The lock
            // pairs with the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and value, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view property is set here, so running the bindings only clears the flag. After
            // this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
