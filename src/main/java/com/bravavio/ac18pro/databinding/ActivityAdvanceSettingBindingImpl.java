/*
 * Maps the advance-setting layout's sixteen binding slots onto the fields of
 * ActivityAdvanceSettingBinding and tracks rebinds for the one included toolbar. The static tables
 * place each view by id. mapBindings fills a sixteen-element array, and the private constructor
 * casts each element to the type that the superclass constructor expects. Dirty-flag changes,
 * pending checks, lifecycle owner and execution are passed on to the toolbar binding. This binding
 * has no variables of its own to bind.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityAdvanceSettingBindingImpl extends ActivityAdvanceSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout; it includes toolbar_normal, whose binding fills
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        // Ids map to slots 2 through 15 in layout order; adding a view means a new slot number and
        // a larger size above and in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llAdvanceSet, 2);
        sViewsWithIds.put(R.id.llNetSet, 3);
        sViewsWithIds.put(R.id.llMobileNetSet, 4);
        sViewsWithIds.put(R.id.llWifiNetSet, 5);
        sViewsWithIds.put(R.id.llVideoEncode, 6);
        sViewsWithIds.put(R.id.llPrivacyCover, 7);
        sViewsWithIds.put(R.id.llLocationSet, 8);
        sViewsWithIds.put(R.id.llSycTimeToDevice, 9);
        sViewsWithIds.put(R.id.llTimerMaintain, 10);
        sViewsWithIds.put(R.id.llRestoreDevice, 11);
        sViewsWithIds.put(R.id.llRebootDevice, 12);
        sViewsWithIds.put(R.id.llDeviceFirmwareUpdate, 13);
        sViewsWithIds.put(R.id.viewRedPoint, 14);
        sViewsWithIds.put(R.id.llDeviceInfo, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAdvanceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, fifteen being the highest index, used by llDeviceInfo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAdvanceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the superclass parameters, not slot numbers:
        // llDeviceFirmwareUpdate is registered at slot 13, so bindings[13] is the second view
        // argument. The leading 1 counts the observed toolbar field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a contained binding so it is bound together with this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x2 set; onChangeToolbar sets 0x1 when the toolbar binding as a
                // whole changes.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // The toolbar is invalidated before the rebind request, so both are pending when the
        // rebind runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when either this binding or the toolbar binding still has work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; any id and value, null included, yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is handed to the included toolbar so that both share one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1 and returns true; any other fieldId changes nothing and returns
     * false.
     */
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // field id 0 means the whole included binding changed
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
            // Clearing happens under the lock and before executeBindingsOn, so bits set while the
            // toolbar runs stay set for a later pass.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
