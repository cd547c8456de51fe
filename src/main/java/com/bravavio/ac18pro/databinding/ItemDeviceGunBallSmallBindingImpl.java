/*
 * Binds the item_device_gun_ball_small layout to ItemDeviceGunBallSmallBinding. mapBindings fills
 * a 19-slot array with the root and 18 id-tagged views, the private constructor casts each slot
 * and passes the views to the parent in its alphabetical order, and the root is tagged so the view
 * leads back to this binding. With no variables or observables, the dirty flag only records
 * whether the rebind scheduled at construction has run.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ItemDeviceGunBallSmallBindingImpl extends ItemDeviceGunBallSmallBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout pulls in no other binding layouts.
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings puts the root in slot 0; here llStatus takes
        // slot 9 and llBottom slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.draweeView_shotScreenShow1, 1);
        sViewsWithIds.put(R.id.draweeView_shotScreenShow2, 2);
        sViewsWithIds.put(R.id.llDeviceOffline, 3);
        sViewsWithIds.put(R.id.tvTipsCheckNet, 4);
        sViewsWithIds.put(R.id.ivPlayerIcon, 5);
        sViewsWithIds.put(R.id.llDeviceNoActivated, 6);
        sViewsWithIds.put(R.id.tvTipsNoActivated, 7);
        sViewsWithIds.put(R.id.tvDeviceState, 8);
        sViewsWithIds.put(R.id.llStatus, 9);
        sViewsWithIds.put(R.id.tvNetState, 10);
        sViewsWithIds.put(R.id.tvDeviceName, 11);
        sViewsWithIds.put(R.id.tvIsUserShare, 12);
        sViewsWithIds.put(R.id.llBottom, 13);
        sViewsWithIds.put(R.id.tvMobileNet, 14);
        sViewsWithIds.put(R.id.tvMonitorDeviceCloud, 15);
        sViewsWithIds.put(R.id.btn_share_img, 16);
        sViewsWithIds.put(R.id.ivSafe, 17);
        sViewsWithIds.put(R.id.tvDeviceMore, 18);
    }
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    public ItemDeviceGunBallSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers the root plus the 18 mapped ids and must stay above the largest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemDeviceGunBallSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not slots: btn_share_img from slot 16 comes
        // first, and llStatus from slot 9 comes ninth. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (com.bravavio.ac18pro.view.textview.CornerLabelView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // The root in slot 0 must be a CardView or this cast fails.
        this.rootView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the layout tag mapBindings read, then setRootTag attaches this binding to the
        // root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices since no variables exist to track separately.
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

    /**
     * Keeps nothing because the layout has no variables, and reports true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a rebind does; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced by 0x1 in the constructor body, because field initializers run after super returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
