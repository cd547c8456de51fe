/*
 * Binds the views of a layout whose root is a LinearLayout holding an included toolbar_normal
 * layout and two step rows (ll_step2, ll_step3), each with a busy indicator, a finish image and a
 * text view. The static tables tell mapBindings which array slot each view lands in, and the
 * private constructor passes those slots to the superclass fields. One long of dirty flags,
 * guarded by synchronized(this), tracks pending work. invalidateAll and toolbar change events set
 * bits, hasPendingBindings reads them, and executeBindings clears them and forwards to the
 * toolbar. No variables are bound, so the toolbar is the only thing ever rebound.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class ActivityRegDeviceConnectionBindingImpl extends ActivityRegDeviceConnectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all. Slot 0 is the root, and its child at slot 1 is inflated from
        // toolbar_normal.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        // View ids map to slots 2 to 9, so root, toolbar and these eight fill all ten slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_step2, 2);
        sViewsWithIds.put(R.id.step2_busy_indi, 3);
        sViewsWithIds.put(R.id.step2_finish_indi, 4);
        sViewsWithIds.put(R.id.tv_step2, 5);
        sViewsWithIds.put(R.id.ll_step3, 6);
        sViewsWithIds.put(R.id.step3_busy_indi, 7);
        sViewsWithIds.put(R.id.step3_finish_indi, 8);
        sViewsWithIds.put(R.id.tv_step3, 9);
    }
    /**
     * The root view from slot 0; it is kept only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root, fills a 10-element array using both tables, and hands it to the
     * private constructor.
     */
    public ActivityRegDeviceConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRegDeviceConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed field 0 for the toolbar. Each cast must match its
        // slot in sViewsWithIds; for example, bindings[3] is step2_busy_indi.
        super(bindingComponent, root, 1
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.bravavio.ac18pro.view.loading.ProgressCircularIndeterminate) bindings[3]
            , (com.bravavio.ac18pro.view.img.ResizableImageView) bindings[4]
            , (com.bravavio.ac18pro.view.loading.ProgressCircularIndeterminate) bindings[7]
            , (com.bravavio.ac18pro.view.img.ResizableImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to identify the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, and overwrites the all-ones initial flags with 0x2
        // before asking for the first rebind.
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
        if (idToolbarNormal.hasPendingBindings()) {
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
    /**
     * Sets bit 0x1 only when fieldId is 0. A single-property change, e.g. fieldId 5, returns false
     * and leaves the flags as they were.
     */
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // field id 0 means all properties changed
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
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
