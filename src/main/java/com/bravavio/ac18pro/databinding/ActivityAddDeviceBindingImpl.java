/*
 * Builds the add-device binding by mapping the layout into eleven slots, passing the typed slots
 * to the base class and tying the toolbar include to this binding. Its only state is one dirty
 * mask. Invalidation, pending checks, the lifecycle owner and execution each pass through to the
 * toolbar, because the layout binds nothing itself.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_add_device. It has no variables: slot 0 is the root, then the included layouts, the views with ids.
 */
public class ActivityAddDeviceBindingImpl extends ActivityAddDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The eleven slots are 0 root, 1 toolbar include and 2 to 10 the nine views with ids
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The arguments are the include's parent slot 0, the layout name, the target slot 1 and
        // the layout resource.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to a slot; for example, bt_search lands in bindings[2] and
        // becomes btSearch.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.bt_search, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_scan_ble, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llBleDeviceListInfo, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_camera_4G_wifi, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_camera_cable, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_camera_double_wifi, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ll_camera_wifi, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llCheckBleEnable, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.lv_devices, 10);
    }

    public ActivityAddDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar in slot 1 is passed last because the base constructor lists it after
        // lvDevices; each cast must match the view's class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ListView) bindings[10]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Without this link, the toolbar's changes would not reach onFieldChange here.
        setContainedBinding(this.toolbarLayout);
        // Tags the root view with this binding so that the binding can later be found from the
        // view.
        setRootTag(root);
        // Called last, once every field is set, so the first pass also covers the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks the whole binding dirty; requestRebind then schedules a later pass
            // instead of binding at once.
            mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the toolbar also counts, even when this binding's own mask is clear.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and nothing is stored, since the layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same owner so both bindings follow one lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field k is the k-th include; a change of the whole include marks it dirty.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // With localFieldId 0, this sets 1L << 0 = 0x1. Any other id, or a non-zero
                // fieldId, returns false and leaves the mask unchanged.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the toolbar runs, so flags set during the
            // pass survive for the next one.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
