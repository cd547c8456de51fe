/*
 * Connects the views of activity_ptz_config to the typed fields of its base class and keeps the
 * included toolbar binding in step with this one. The public constructor has mapBindings walk the
 * inflated tree into a 21-slot array, and the private constructor casts those slots, passes them
 * up and registers the toolbar as a contained binding. mDirtyFlags, read and written under the
 * instance lock, records pending work: invalidateAll sets it, onFieldChange adds the toolbar's
 * bit, and executeBindings clears it. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also forward to the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_ptz_config. It has no variables: slot 0 is the root, then the included layouts, the views with ids.
 */
public class ActivityPtzConfigBindingImpl extends ActivityPtzConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size equals the slot count passed to mapBindings: root in 0, toolbar in 1, and the
        // nineteen id views in 2 to 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Declares one include under the root (slot 0) whose binding lands in slot 1 and is
        // inflated from toolbar_normal; the name, slot and layout arrays are matched by index.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAbScanSpeed, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llBasicSet, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llCruiseSpeed, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llCruiseTimeInterval, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDefault3DDingWei, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llFileUpload, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llHomeSetLayout, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llImgUpload, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llLowPowerLimitLayout, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llPtzCheckLayout, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llReset3DDingWei, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_chui_zhi_fan_zhuan, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_home_set, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_low_power_limit, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_ptz_self_check, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.sb_shui_ping_fan_zhuan, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_ab_scan_speed, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_cruise_speed_choice, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_cruise_time_interval_choice, 20);
    }

    public ActivityPtzConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must finish before the private constructor runs, because the superclass call
        // needs the filled array; the slot numbers in sViewsWithIds decide which array index each
        // view lands in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityPtzConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one per include, which is why onFieldChange only accepts
        // localFieldId 0. Arguments follow the base constructor's order, not slot order: the
        // toolbar from slot 1 sits between slot 17 and slot 18. Each cast throws
        // ClassCastException if the layout's view type no longer matches.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (com.suke.widget.SwitchButton) bindings[13]
            , (com.suke.widget.SwitchButton) bindings[14]
            , (com.suke.widget.SwitchButton) bindings[15]
            , (com.suke.widget.SwitchButton) bindings[16]
            , (com.suke.widget.SwitchButton) bindings[17]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        ((View) bindings[0]).setTag(null);
        // Makes the toolbar send its rebind requests through this binding, so it is rebound as
        // part of this binding's executeBindings.
        setContainedBinding(this.toolbar);
        // Tags the root with this binding, which is how a later bind or lookup on the same view
        // gets this instance back.
        setRootTag(root);
        // Runs last, after the toolbar field is set, because invalidateAll calls
        // toolbar.invalidateAll; it also replaces the all-ones initial flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the whole-binding bit, one above the toolbar's bit 0; assigning rather than
            // OR-ing drops any earlier toolbar bit, since a full rebind covers it.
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
        // Checked after this binding's lock is released, so the two answers are not taken as one
        // atomic reading.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything, as the layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field k is the k-th include; a change of the whole include marks it dirty.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // Example: localFieldId 0 sets 1L << 0 = 0x1, so after invalidateAll's 0x2 the
                // flags read 0x3.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before rebinding, so a change that arrives while the toolbar
            // is being rebound sets a new bit and shows as pending again.
            mDirtyFlags = 0;
        }
        // Rebinds the toolbar now if it has pending work; no view of this layout has an expression
        // of its own to set.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
