/*
 * Builds the mobile network info binding from an inflated view tree and keeps its nested toolbar
 * binding in step. A static include table and an id-to-slot map let ViewDataBinding.mapBindings
 * fill an eighteen-slot array. The private constructor then casts each slot to its field type and
 * passes it up. A single dirty-flag long, read and written under synchronized(this), tracks
 * pending work. invalidateAll sets flag 1, a toolbar change sets flag 0, and executeBindings
 * clears both and then flushes the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

@SuppressWarnings("unused")
public class ActivityMobileNetInfoBindingImpl extends ActivityMobileNetInfoBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots, 0 to 17. The root at slot 0 contains an include of toolbar_normal whose
        // binding fills slot 1.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        // Each id gets a fixed slot from 2 to 17. For example, R.id.id_dial_status maps to 13,
        // which the constructor passes as idDialStatus.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_layout, 2);
        sViewsWithIds.put(R.id.btn_save, 3);
        sViewsWithIds.put(R.id.ptr_frame_layout, 4);
        sViewsWithIds.put(R.id.id_manufacturer, 5);
        sViewsWithIds.put(R.id.id_model, 6);
        sViewsWithIds.put(R.id.id_iccid, 7);
        sViewsWithIds.put(R.id.id_imei, 8);
        sViewsWithIds.put(R.id.id_imsi, 9);
        sViewsWithIds.put(R.id.id_operator, 10);
        sViewsWithIds.put(R.id.id_serv_status, 11);
        sViewsWithIds.put(R.id.id_sim_status, 12);
        sViewsWithIds.put(R.id.id_dial_status, 13);
        sViewsWithIds.put(R.id.id_signal_level, 14);
        sViewsWithIds.put(R.id.llSwitchSim, 15);
        sViewsWithIds.put(R.id.tabSimCard, 16);
        sViewsWithIds.put(R.id.wait_spin_view, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMobileNetInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 must equal the size given to sIncludes, or the higher slot indices would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMobileNetInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included toolbar binding, known to onFieldChange as id 0.
        // The arguments are read from slots in the field order of the parent class, not in slot
        // order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (deadline.statebutton.StateButton) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.bravavio.ac18pro.view.tabs.CustomTabsLayout) bindings[16]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding so rebinds and lifecycle calls reach it.
        setContainedBinding(this.idToolbarNormal);
        // Links the root view back to this binding object.
        setRootTag(root);
        // Leaves the binding dirty so the first scheduled pass executes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a prior 0x1 from a toolbar change is replaced by the
                // full-invalidate flag 0x2.
                mDirtyFlags = 0x2L;
        }
        idToolbarNormal.invalidateAll();
        // Queues executeBindings for later instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work can sit only in the toolbar binding while this one's flags are 0.
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept, yet true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar binding the same lifecycle owner as this one.
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // 0 is the "all fields" id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are reset under the lock first, so a change that arrives while the toolbar
            // runs marks a new flag.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idToolbarNormal);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
