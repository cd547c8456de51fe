/*
 * Builds the firmware-update binding by mapping the inflated tree into an array of slots and
 * casting those slots into the superclass fields. A static table assigns the toolbar include and
 * every id'd view to a fixed slot, and mapBindings fills a 13-entry array from it in a single walk
 * of the tree. The layout has no binding expressions of its own, so the remaining work is a
 * dirty-flag word guarded by this object's monitor, plus forwarding every call to the included
 * toolbar binding. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings later clears the flags and runs the toolbar's pending bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityFirmwareUpdateBindingImpl extends ActivityFirmwareUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 is the slot count: 0 for the root, 1 for the toolbar include, and 2 to 12 for the
        // id'd views below; it must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Root slot 0 holds a single include, toolbar_normal, whose binding object is placed in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Keys are view ids and values are slots; for example, the view with id ll_serial lands in
        // bindings[4] and becomes llSerial.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llDeviceId, 2);
        sViewsWithIds.put(R.id.tvDeviceGid, 3);
        sViewsWithIds.put(R.id.ll_serial, 4);
        sViewsWithIds.put(R.id.tvDeviceSerial, 5);
        sViewsWithIds.put(R.id.tvFirmwareType, 6);
        sViewsWithIds.put(R.id.tvFirmwareBuildDate, 7);
        sViewsWithIds.put(R.id.tvFirmwareCurrentVersion, 8);
        sViewsWithIds.put(R.id.tvFirmwareLatestVersion, 9);
        sViewsWithIds.put(R.id.tvUpdateDesc, 10);
        sViewsWithIds.put(R.id.btnUpdateNow, 11);
        sViewsWithIds.put(R.id.wait_spin_view, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFirmwareUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns an Object[13] indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFirmwareUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, the toolbar being observed field 0. Arguments follow the
        // superclass parameter order rather than slot order, so btnUpdateNow from slot 11 comes
        // first and tvFirmwareType from slot 6 comes after slot 9.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout's tag on the root container is not needed after mapping; setRootTag then
        // records this binding on root so later bind calls can find it.
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar binding's container.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 1 (0x2) on its own stands for a full invalidation,
                // and a pending flag 0 is dropped.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well; otherwise its views would keep stale values.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock, while the toolbar is queried afterwards, outside
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that observers inside the toolbar binding follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar, the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // field id 0 means "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-object change (fieldId 0) sets flag 0; other field ids return
                    // false and trigger no rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are zeroed before the toolbar runs, so a change that arrives during its rebind
            // sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        // With no expressions here, the only work is executing the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    */
}
