/*
 * Holds the views of the camera settings screen and keeps the included toolbar's bindings tied to
 * this one. Static tables give each view a slot in a twenty-eight-entry array. Slot 0 is the root
 * ConstraintLayout, slot 1 is the toolbar binding, and slots 2 to 27 are the rows, switch and
 * delete button found by id. The constructor unpacks that array into the parent's fields,
 * registers the toolbar as a child and marks everything dirty. After that, mDirtyFlags records
 * toolbar changes (0x1) and full invalidation (0x2), and executeBindings clears both and runs only
 * the toolbar's bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVideoCameraSetBindingImpl extends ActivityVideoCameraSetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twenty-eight slots. The toolbar_normal layout is included under the root (slot
        // 0), and its binding sits in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Each id gets one slot from 2 to 27. The private constructor reads exactly these numbers,
        // so changing one here means changing the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llBasicSet, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceRename, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceTitle, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llLightControl, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llVideoImgSettings, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceAudio, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceHuman, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llBondLineSet, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llMsgPush, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceMigrate, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRecAndStoreSet, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llSDCardSet, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRecordModeSet, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAdvanceSet, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llCloudItem, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.switchButton, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llWifiNetSet, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llMobileNetSet, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llPtzConfigSet, 20);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llNetSet, 21);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llVideoEncode, 22);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llSycTimeToDevice, 23);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRestoreDevice, 24);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRebootDevice, 25);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceInfo, 26);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnDeleteDevice, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityVideoCameraSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the twenty-eight-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCameraSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the delete
        // button is slot 27 but comes first, and llAdvanceSet, slot 15, comes second.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (com.suke.widget.SwitchButton) bindings[17]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the toolbar a child binding, so its work runs together with this binding's own.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Replaces the all-bits-set starting value with the full-invalidate bit and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind. It stays separate from bit 0x1, which records
                // toolbar changes.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, under the lock. If they are clear, the
            // toolbar's pending state decides.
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
        // There are no variables to set. Any id and value are ignored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar, so its observers share this screen's lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar, the only observed field. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar, int fieldId) {
        // field id 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // A change to all toolbar fields sets bit 0x1 and returns true, so a rebind
                    // follows.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so a change made during that run leaves a
            // new bit set and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
