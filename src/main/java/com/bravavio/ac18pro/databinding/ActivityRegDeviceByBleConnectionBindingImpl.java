/*
 * Links an inflated activity_reg_device_by_ble_connection tree to the fields of its abstract
 * binding and ties the included toolbar binding into its rebind cycle. The public constructor maps
 * views into a fourteen-slot array, and the private one casts those slots into the superclass
 * fields by index. Invalidation, pending checks, the lifecycle owner and rebinds are all passed on
 * to the toolbar binding. mDirtyFlags, used under a lock on this, marks whether a rebind is due.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityRegDeviceByBleConnectionBindingImpl extends ActivityRegDeviceByBleConnectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are fourteen slots: 0 is the root, 1 the toolbar include, then four per step in
        // tree order from 2 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        // For step n the container sits at slot 4n-2, followed by its busy indicator, finish image
        // and text; step 2 uses slots 6, 7, 8 and 9.
        sViewsWithIds.put(R.id.ll_step1, 2);
        sViewsWithIds.put(R.id.step1_busy_indi, 3);
        sViewsWithIds.put(R.id.step1_finish_indi, 4);
        sViewsWithIds.put(R.id.tv_step1, 5);
        sViewsWithIds.put(R.id.ll_step2, 6);
        sViewsWithIds.put(R.id.step2_busy_indi, 7);
        sViewsWithIds.put(R.id.step2_finish_indi, 8);
        sViewsWithIds.put(R.id.tv_step2, 9);
        sViewsWithIds.put(R.id.ll_step3, 10);
        sViewsWithIds.put(R.id.step3_busy_indi, 11);
        sViewsWithIds.put(R.id.step3_finish_indi, 12);
        sViewsWithIds.put(R.id.tv_step3, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegDeviceByBleConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 14 slots in one walk using sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRegDeviceByBleConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, so slots are taken out of sequence: the three containers
        // come from 2, 6 and 10, and the busy indicators from 3, 7 and 11.
        super(bindingComponent, root, 1
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.bravavio.ac18pro.view.loading.ProgressCircularIndeterminate) bindings[3]
            , (com.bravavio.ac18pro.view.img.ResizableImageView) bindings[4]
            , (com.bravavio.ac18pro.view.loading.ProgressCircularIndeterminate) bindings[7]
            , (com.bravavio.ac18pro.view.img.ResizableImageView) bindings[8]
            , (com.bravavio.ac18pro.view.loading.ProgressCircularIndeterminate) bindings[11]
            , (com.bravavio.ac18pro.view.img.ResizableImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        // Registers the toolbar binding as local field 0, the single field counted above.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the all-ones start value to the invalidate-all bit and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        idToolbarNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true as well when only the toolbar has work waiting.
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        idToolbarNormal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the toolbar, is observed; anything else returns false.
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // Field id 0 sets flag 0 and returns true so that a rebind follows; other ids leave the
        // flags alone.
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
            mDirtyFlags = 0;
        }
        // After the flags are cleared, only the toolbar's bindings run; the step views keep
        // whatever state other code gives them.
        executeBindingsOn(idToolbarNormal);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
