/*
 * Fills the after-sales layout's twenty-two view fields from a twenty-three-slot array that
 * mapBindings builds, with slot 0 holding the root LinearLayout. The layout includes no other
 * layouts and observes no fields, so the dirty-flag logic uses one bit. This binding's own rebind
 * pass only clears that bit.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityAfterSalesBindingImpl extends ActivityAfterSalesBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 through 22; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.ivStatus, 3);
        sViewsWithIds.put(R.id.tvStatusTitle, 4);
        sViewsWithIds.put(R.id.tvStatusDesc, 5);
        sViewsWithIds.put(R.id.llUnbindView, 6);
        sViewsWithIds.put(R.id.tabScan, 7);
        sViewsWithIds.put(R.id.indicatorScan, 8);
        sViewsWithIds.put(R.id.tabPhone, 9);
        sViewsWithIds.put(R.id.indicatorPhone, 10);
        sViewsWithIds.put(R.id.tabContentContainer, 11);
        sViewsWithIds.put(R.id.contentScan, 12);
        sViewsWithIds.put(R.id.qrCodeImage, 13);
        sViewsWithIds.put(R.id.tvTimeOut, 14);
        sViewsWithIds.put(R.id.contentPhone, 15);
        sViewsWithIds.put(R.id.etPhone, 16);
        sViewsWithIds.put(R.id.btnAssociate, 17);
        sViewsWithIds.put(R.id.llBindStatus, 18);
        sViewsWithIds.put(R.id.tvDateTime, 19);
        sViewsWithIds.put(R.id.tvEngineerState, 20);
        sViewsWithIds.put(R.id.tvPhone, 21);
        sViewsWithIds.put(R.id.ivCallPhone, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAfterSalesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot used, ivCallPhone at 22, plus one for slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityAfterSalesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, matching onFieldChange, which returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[16]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so any invalidation marks the binding pending.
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
        // With no included binding, pending depends only on mDirtyFlags.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true comes back for any id and value, including null.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every field change is ignored, as no field is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pass; there is no view work or nested binding to run.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
