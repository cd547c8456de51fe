/*
 * Concrete binding for the item_device_small layout, rooted at a CardView. A static table maps 17
 * view IDs to slots 1 through 17. mapBindings fills an 18-slot array with the root at slot 0, and
 * the private constructor hands the views to ItemDeviceSmallBinding in that class's parameter
 * order. Construction sets a single dirty bit and requests a rebind. Because nothing is bound,
 * executeBindings only clears that bit, after which hasPendingBindings reports false.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ItemDeviceSmallBindingImpl extends ItemDeviceSmallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be unique and run from 1 to 17; each is an index into the array passed
        // to the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.draweeView_shotScreenShow, 1);
        sViewsWithIds.put(R.id.llDeviceOffline, 2);
        sViewsWithIds.put(R.id.tvTipsCheckNet, 3);
        sViewsWithIds.put(R.id.ivPlayerIcon, 4);
        sViewsWithIds.put(R.id.llDeviceNoActivated, 5);
        sViewsWithIds.put(R.id.tvTipsNoActivated, 6);
        sViewsWithIds.put(R.id.tvDeviceState, 7);
        sViewsWithIds.put(R.id.llStatus, 8);
        sViewsWithIds.put(R.id.tvNetState, 9);
        sViewsWithIds.put(R.id.tvDeviceName, 10);
        sViewsWithIds.put(R.id.tvIsUserShare, 11);
        sViewsWithIds.put(R.id.llBottom, 12);
        sViewsWithIds.put(R.id.tvMobileNet, 13);
        sViewsWithIds.put(R.id.tvMonitorDeviceCloud, 14);
        sViewsWithIds.put(R.id.btn_share_img, 15);
        sViewsWithIds.put(R.id.ivSafe, 16);
        sViewsWithIds.put(R.id.tvDeviceMore, 17);
    }
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    public ItemDeviceSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 covers the 17 mapped slots plus the root at index 0. Adding an ID to the table
        // means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemDeviceSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters. For example, btnShareImg comes first and reads
        // slot 15, and draweeViewShotScreenShow comes second and reads slot 1. Putting a slot in
        // the wrong position would throw ClassCastException when the types differ, or would
        // quietly swap views when they match.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (com.bravavio.ac18pro.view.textview.CornerLabelView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.rootView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag on the root CardView before setRootTag stores this binding on the view
        // passed in.
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the one bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that its writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable without storing it, since this layout declares nothing to
        // set.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change, because the local field count of 0 means no observable is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The whole binding step is this reset. It runs when the rebind requested by
            // invalidateAll takes place.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
