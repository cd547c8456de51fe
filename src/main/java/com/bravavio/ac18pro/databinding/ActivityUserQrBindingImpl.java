/*
 * Holds the views of the user QR screen and ties the included toolbar's bindings to this one. Two
 * static tables give every view a slot in an eight-entry array. Slot 0 is the root
 * ConstraintLayout, slot 1 is the toolbar binding, and slots 2 to 7 are six views found by id. The
 * constructor fills and unpacks that array, registers the toolbar as a child and marks everything
 * dirty. Afterwards, a toolbar change sets bit 0x1 of mDirtyFlags and invalidateAll sets bit 0x2.
 * executeBindings clears both bits and runs the toolbar's pending bindings, because this screen
 * binds no variables of its own.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityUserQrBindingImpl extends ActivityUserQrBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots. The toolbar_normal layout is included under the root (slot 0),
        // and its binding is placed in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // These ids fill slots 2 to 7. The slot numbers must match the casts in the private
        // constructor, or a view would land in the wrong field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llUserInfo, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.user_icon, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvUserName, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_qr_view, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvSaveQr, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvShareQr, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityUserQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the eight-slot array that the next
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUserQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent constructor's parameter list. For example, the
        // QR image is slot 5 but comes first, while the user icon, slot 3, comes last.
        super(bindingComponent, root, 1
            , (com.bravavio.ac18pro.view.img.ResizableImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the toolbar a child binding, so its rebinds run as part of this binding's work.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Overwrites the all-bits-set starting flags with the full-invalidate bit and schedules
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which marks a full rebind. Bit 0x1 is reserved for toolbar
                // changes.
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
        // If this binding's own flags are clear, the answer is whether the toolbar still has work
        // pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here. Every id and value is ignored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same lifecycle owner is passed on, so the toolbar's observers follow this screen's
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed. Any other id reports no change.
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
                    // A whole-toolbar change sets bit 0x1 and returns true, which asks for a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared first. A change arriving while the toolbar binds sets a new bit,
            // so it remains pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
