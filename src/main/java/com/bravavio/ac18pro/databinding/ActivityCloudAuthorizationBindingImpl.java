/*
 * Builds the binding for activity_cloud_authorization by collecting the id-bearing views of an
 * inflated tree into a numbered array and passing each slot to the parent constructor. The layout
 * declares no variables and no observed fields. The dirty-flag state is therefore one bit:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it without touching any
 * view.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

import deadline.statebutton.StateButton;

public class ActivityCloudAuthorizationBindingImpl extends ActivityCloudAuthorizationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Keys are view ids and values are array slots, 1 to 11; slot 0 is the root. Changing a
        // slot here means changing the matching cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_toolbar_normal, 1);
        sViewsWithIds.put(R.id.main_toolbar, 2);
        sViewsWithIds.put(R.id.main_toolbar_iv_left, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.main_toolbar_iv_right, 5);
        sViewsWithIds.put(R.id.tip_empty_list, 6);
        sViewsWithIds.put(R.id.ptr_frame_layout, 7);
        sViewsWithIds.put(R.id.lv_deviceList, 8);
        sViewsWithIds.put(R.id.bottom_cont, 9);
        sViewsWithIds.put(R.id.btn_ok, 10);
        sViewsWithIds.put(R.id.wait_spin_view, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityCloudAuthorizationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 12-element array: the root plus the 11 ids registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCloudAuthorizationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Arguments are taken by slot in
        // parameter order: bottomCont comes first but reads slot 9, and btnOk reads slot 10.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[9]
            , (StateButton) bindings[10]
            , (RelativeLayout) bindings[1]
            , (ListView) bindings[8]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (SwipeRefreshLayout) bindings[7]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[4]
            , (LoadingSpinView) bindings[11]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag once it has been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same view finds this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from invalidateAll until the next executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the method reports true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
