/*
 * Binds the system-settings layout to typed fields. Construction has mapBindings fill a 20-slot
 * array from the view tree, passes each slot to the superclass in its parameter order, and links
 * the included toolbar binding. The layout has no variables, so the dirty flags only record that a
 * rebind is due. executeBindings clears them and forwards the pass to the toolbar. Every read and
 * write of mDirtyFlags is synchronized on the instance.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivitySystemSettingBindingImpl extends ActivitySystemSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The root includes the toolbar_normal layout, whose binding lands in
        // slot 1, so the 20 slots hold the root, the toolbar and the 18 id-mapped views in slots 2
        // to 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Maps each view id to the array slot that mapBindings fills with that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBasicSetTitle, 2);
        sViewsWithIds.put(R.id.llBasicSet, 3);
        sViewsWithIds.put(R.id.switchButtonHideChannel, 4);
        sViewsWithIds.put(R.id.llPlayerCodec, 5);
        sViewsWithIds.put(R.id.switchPlayerCodeButton, 6);
        sViewsWithIds.put(R.id.llShowFullScreenPreview, 7);
        sViewsWithIds.put(R.id.switchShowFullScreenPreview, 8);
        sViewsWithIds.put(R.id.llShowLogcat, 9);
        sViewsWithIds.put(R.id.switchShowLogcat, 10);
        sViewsWithIds.put(R.id.llShowPowerLevel, 11);
        sViewsWithIds.put(R.id.switchShowPower, 12);
        sViewsWithIds.put(R.id.llGetDeviceDebug, 13);
        sViewsWithIds.put(R.id.btnEnterGetDeviceDebug, 14);
        sViewsWithIds.put(R.id.llAlarmSet, 15);
        sViewsWithIds.put(R.id.llGlMsg, 16);
        sViewsWithIds.put(R.id.switchButton, 17);
        sViewsWithIds.put(R.id.llPrivatePermissionSet, 18);
        sViewsWithIds.put(R.id.llUserPermission, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySystemSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivitySystemSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: the toolbar binding, observed as field 0. The casts reorder
        // slots into the superclass parameter order; for example, slot 14 (btnEnterGetDeviceDebug)
        // is the first view argument and slot 1 (the toolbar) comes second to last.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (com.suke.widget.SwitchButton) bindings[17]
            , (com.suke.widget.SwitchButton) bindings[4]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (com.suke.widget.SwitchButton) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[10]
            , (com.suke.widget.SwitchButton) bindings[12]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that the view is mapped, before setRootTag attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass happens without any
        // caller action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 1 (0x2) is this binding's own flag, while bit 0 is
                // set only by onChangeToolbar, so the initial all-ones value drops to 0x2 here.
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately.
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
        // Pending work in the included toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar uses the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the toolbar, is observed; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in bit 0, so a flag already set by invalidateAll is kept; returning true
                    // reports the change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so anything flagged during that pass
            // stays visible to hasPendingBindings.
            mDirtyFlags = 0;
        }
        // No expressions of this layout are evaluated; the pass only runs the toolbar's pending
        // bindings.
        executeBindingsOn(toolbar);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
