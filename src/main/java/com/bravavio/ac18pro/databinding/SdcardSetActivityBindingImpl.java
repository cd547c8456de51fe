/*
 * Builds the binding for the sdcard_set_activity layout by mapping its view tree into an
 * eight-slot array and handing the casts to the base constructor. The included toolbar binding is
 * tracked as the single observed field. mDirtyFlags gathers rebind requests from invalidateAll
 * (bit 0x2) and from toolbar changes (bit 0x1). executeBindings clears these flags and then runs
 * the toolbar's pending bindings, because this binding has no bound expressions of its own.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.bravavio.ac18pro.R;

public class SdcardSetActivityBindingImpl extends SdcardSetActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: slot 0 is the root, slot 1 is the toolbar, and slots 2 to 7 hold the ids
        // below. This count must agree with the 8 given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: empty_pic is slot 6, yet it is cast as the first base argument because
        // arguments follow field order.
        sViewsWithIds.put(R.id.rlFormatContent, 2);
        sViewsWithIds.put(R.id.ptr_frame_layout, 3);
        sViewsWithIds.put(R.id.idStorageListContainer, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(R.id.empty_pic, 6);
        sViewsWithIds.put(R.id.wait_spin_view, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SdcardSetActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SdcardSetActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the toolbar observed field index 0, which onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Without this registration, toolbar changes would not reach onFieldChange.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than OR-ed, so any earlier 0x1 from the toolbar is
                // discarded.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work if the toolbar is dirty.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and the value is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar observes the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: flags 0x0 plus a toolbar change with fieldId 0 gives 0x1. Any other
                    // fieldId returns false and sets nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing first under the lock means a toolbar change during the call marks the flags
            // dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
