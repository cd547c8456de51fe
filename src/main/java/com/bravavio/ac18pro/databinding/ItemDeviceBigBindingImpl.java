/*
 * Concrete binding for item_device_big, which maps the CardView root and 18 id-carrying children
 * into the fields of ItemDeviceBigBinding at construction. The layout binds no expressions, so the
 * update cycle comes down to one dirty bit. invalidateAll sets the bit and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it. The constructor's order is mapping
 * views, clearing the root tag, tagging the root with this binding, then invalidating.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ItemDeviceBigBindingImpl extends ItemDeviceBigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 18, and slot 0 holds the root; the numbers only need to
        // agree with the casts in the private constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.draweeView_shotScreenShow, 1);
        sViewsWithIds.put(R.id.llDeviceOffline, 2);
        sViewsWithIds.put(R.id.tvTipsCheckNet, 3);
        sViewsWithIds.put(R.id.ivPlayerIcon, 4);
        sViewsWithIds.put(R.id.tvPreConnectTime, 5);
        sViewsWithIds.put(R.id.llDeviceNoActivated, 6);
        sViewsWithIds.put(R.id.tvTipsNoActivated, 7);
        sViewsWithIds.put(R.id.tvDeviceState, 8);
        sViewsWithIds.put(R.id.llBottom, 9);
        sViewsWithIds.put(R.id.tvNetState, 10);
        sViewsWithIds.put(R.id.tvDeviceName, 11);
        sViewsWithIds.put(R.id.tvIsUserShare, 12);
        sViewsWithIds.put(R.id.tvMobileNet, 13);
        sViewsWithIds.put(R.id.tvMonitorDeviceCloud, 14);
        sViewsWithIds.put(R.id.btn_share_img, 15);
        sViewsWithIds.put(R.id.ivSafe, 16);
        sViewsWithIds.put(R.id.tvDeviceMore, 17);
        sViewsWithIds.put(R.id.tvDeviceId, 18);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootContainer;

    public ItemDeviceBigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at index 0 plus 18 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemDeviceBigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parameter order of ItemDeviceBigBinding, not slot order. btnShareImg
        // comes first and is read from slot 15, because btn_share_img was registered at 15.
        // draweeViewShotScreenShow comes second and is read from slot 1. A mismatch between a
        // slot's view and its cast would throw ClassCastException at construction.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (com.bravavio.ac18pro.view.textview.CornerLabelView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // The root is typed as CardView, so item_device_big's top-level element must be a CardView
        // for this cast to hold.
        this.rootContainer = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root.
        this.rootContainer.setTag(null);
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
            // Children are not checked, because sIncludes is null and the layout has no nested
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Nothing is bound, so executing only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
