/*
 * Builds the activity_ipc_setting binding by collecting the layout's views into an indexed array
 * and handing them to the parent constructor. A static table maps each view id to a slot in that
 * array, and slot 1 is kept for the included toolbar_normal layout. Apart from that contained
 * toolbar binding this class binds nothing itself, so invalidation, pending checks, lifecycle
 * owner and execution are forwarded to the toolbar. A long dirty mask, changed only inside
 * synchronized(this), records whether a rebind is due.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityIpcSettingBindingImpl extends ActivityIpcSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 slots: the root at 0, the include at 1 and fifteen id-bearing views at 2 to 16. The
        // count must equal the 17 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits inside the view at slot 0, the root, and its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Each entry pairs an R.id with a slot; for example, the view carrying btnDeleteDevice
        // ends up in bindings[15].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceInfo, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivDeviceImg, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvDeviceNickName, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvDeviceType, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvDeviceVersion, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llBasicSet, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDeviceService, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAlarmSet, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRecSet, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llShareTranSet, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llPtzSet, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llAdvanceSet, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.viewRedPoint, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnDeleteDevice, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.wait_spin_view, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityIpcSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled 17-slot array consumed by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityIpcSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: bindings[15] comes first
        // because btnDeleteDevice is the parent's first view. The 1 reserves local field 0 for the
        // toolbar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[14]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[16]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared after mapping; setRootTag below then links the root view
        // back to this binding.
        this.rootLayout.setTag(null);
        // Registers the toolbar binding as contained in this one, so its changes can reach this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty so the first frame runs a full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, listed as null in the flag mapping: it marks this binding dirty
                // without setting the toolbar flag, since the toolbar is invalidated directly on
                // the next line.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this mask is non-zero or the toolbar still has work, so a clean toolbar
            // plus a zero mask gives false.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included toolbar as its container.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the toolbar, the only tracked field per the count of 1; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0 and returns true; any other field id
        // leaves the mask alone and returns false.
        if (fieldId == com.bravavio.ac18pro.BR._all) {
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
            // The mask is cleared first; with no views of its own to update, the only work is
            // running the toolbar's pending bindings.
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
