/*
 * Builds the concrete binding for the permission settings layout. A static table gives each of the
 * twelve identified views, and the included toolbar binding, a slot in a 14-entry array.
 * mapBindings fills that array from the root view, and the constructor passes the entries to the
 * parent class in its parameter order. The layout declares no variables or expressions, so the
 * dirty flags only record a full refresh (0x2) or a toolbar change (0x1). Refresh, pending-check,
 * lifecycle and execute calls each handle the local flags and then forward to the toolbar binding.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPermissionSetBindingImpl extends ActivityPermissionSetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The include sits directly in the root at slot 0, and its binding takes slot 1, which the
        // constructor casts to ToolbarNormalBinding.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids fill slots 2 through 13, so 14 slots cover indices 0 to 13. For example,
        // tv_storage_permissions lands in bindings[3], which is passed last as
        // tvStoragePermissions.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llSdcardSet, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_storage_permissions, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llCameraSet, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_camera_permissions, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llMicSet, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_mic_permissions, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llLocationSet, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_location_permissions, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llOverlaySet, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_overlay_permissions, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llNotifySet, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_push_permissions, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root once into a 14-entry array, and the private constructor then
     * takes that array.
     */
    public ActivityPermissionSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observed field, the toolbar. Argument order must match the
        // parent constructor: bindings[4] goes first as llCameraSet, and bindings[3] goes last as
        // tvStoragePermissions. If a view type in the layout changes, the matching cast throws at
        // construction.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root ConstraintLayout. Its mapping tag is cleared once the view is
        // captured.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding, so its changes reach onFieldChange.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root, so a lookup from that view finds this instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Sets only bit 0x2 under the lock, which drops any pending toolbar bit. It then invalidates
     * the toolbar and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true on any local flag, otherwise on any pending work inside the toolbar.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored, and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Gives the toolbar the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the toolbar, is observed. Any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true. Other ids change nothing and return false.
     */
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags before running the toolbar's pending bindings, so a change made meanwhile
     * is kept for the next pass. No values are set on this layout's own views.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
        flag mapping end*/
}
