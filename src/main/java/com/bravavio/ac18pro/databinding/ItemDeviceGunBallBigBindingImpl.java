/*
 * Binds the item layout behind ItemDeviceGunBallBigBinding. The public constructor has mapBindings
 * walk the root and collect the root plus 18 id-tagged views into a 19-slot array. The private
 * constructor then casts each slot and hands the views to the parent in the order the parent
 * expects. The layout has no variables or observable fields, so the dirty flag only records
 * whether the one rebind scheduled at construction has run, and executeBindings clears that flag
 * without touching any view.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ItemDeviceGunBallBigBindingImpl extends ItemDeviceGunBallBigBinding  {

    /**
     * Null because the layout pulls in no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // these run from 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.draweeView_shotScreenShow1, 1);
        sViewsWithIds.put(R.id.draweeView_shotScreenShow2, 2);
        sViewsWithIds.put(R.id.llDeviceOffline, 3);
        sViewsWithIds.put(R.id.tvTipsCheckNet, 4);
        sViewsWithIds.put(R.id.ivPlayerIcon, 5);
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
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    public ItemDeviceGunBallBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus the 18 ids above, and it must stay one more than the largest slot in
        // sViewsWithIds so every index fits the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemDeviceGunBallBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first is slot 15
        // (btn_share_img), and tvDeviceId, slot 18, comes ninth. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (com.bravavio.ac18pro.view.textview.CornerLabelView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 holds the root, which must be a CardView or this cast fails.
        this.rootView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the layout tag that mapBindings read, then setRootTag attaches this binding to
        // the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables whose changes need
                // tracking apart.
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
     * Stores nothing, as the layout declares no variables, and returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run right after the super call, so this all-ones value is replaced by 0x1
     * when the constructor body calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
