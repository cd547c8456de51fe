/*
 * Binds the views of the NVR settings layout to typed fields and keeps one piece of change state:
 * the included toolbar binding. The public constructor has mapBindings walk the view tree into a
 * 17-slot array, using the two static tables below. The private constructor casts those slots into
 * the superclass fields, registers the toolbar as a contained binding and marks everything dirty.
 * Later, onFieldChange sets a dirty bit when the toolbar reports a change. executeBindings clears
 * the bits and only forwards the pending work to the toolbar, because no views of this layout are
 * set from data here.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityNvrSettingBindingImpl extends ActivityNvrSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) includes the toolbar_normal layout, and that binding goes into slot 1.
        // The 17 here must equal the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        // Maps each view id to its slot in the bindings array, so ids take slots 2 to 16. The
        // casts in the private constructor rely on these exact indices, so a changed index needs a
        // matching change there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llDeviceInfo, 2);
        sViewsWithIds.put(R.id.ivDeviceImg, 3);
        sViewsWithIds.put(R.id.tvDeviceNickName, 4);
        sViewsWithIds.put(R.id.tvDeviceType, 5);
        sViewsWithIds.put(R.id.tvDeviceVersion, 6);
        sViewsWithIds.put(R.id.llDeviceRename, 7);
        sViewsWithIds.put(R.id.llDeviceService, 8);
        sViewsWithIds.put(R.id.llChannelSet, 9);
        sViewsWithIds.put(R.id.llSafeSet, 10);
        sViewsWithIds.put(R.id.llPushSet, 11);
        sViewsWithIds.put(R.id.llShareTranSet, 12);
        sViewsWithIds.put(R.id.llAdvanceSet, 13);
        sViewsWithIds.put(R.id.viewRedPoint, 14);
        sViewsWithIds.put(R.id.btnDeleteDevice, 15);
        sViewsWithIds.put(R.id.wait_spin_view, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNvrSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slot 0 with the root, slot 1 with the toolbar binding and slots 2 to
        // 16 with the id-mapped views; a slot stays null if the view is missing from the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityNvrSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the toolbar under local id 0. Arguments
        // follow the superclass parameter order, not slot order, so bindings[15] (btnDeleteDevice)
        // comes first.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[14]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[16]
            );
        // Slot 0 holds the root layout; its tag is cleared after mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding so it takes part in this binding's rebinds.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs last because invalidateAll reaches toolbar, which the super call has only just
        // assigned.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x2 instead of OR-ing them, then also invalidates the toolbar and
     * schedules a rebind.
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
     * Pending work exists if this binding has any dirty bit set or the toolbar still has pending
     * bindings.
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
     * Stores nothing and reports success for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the owner on so the toolbar observes the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0 (the toolbar) is handled; any other id means no rebind.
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
     * Only fieldId 0 sets bit 0x1 and returns true to ask for a rebind; other ids return false.
     */
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the bits first, then runs the toolbar's pending bindings; this binding sets no view
     * values of its own.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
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
