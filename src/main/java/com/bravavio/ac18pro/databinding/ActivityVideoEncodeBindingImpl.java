/*
 * Builds the video encode binding by letting mapBindings fill a 24-slot array from the inflated
 * tree and handing each slot to the parent constructor. Slot 0 is the root RelativeLayout, slot 1
 * is the included toolbar binding, and slots 2 to 23 are the views with ids. No variables are
 * bound, so the refresh methods mostly forward to the toolbar binding. mDirtyFlags, changed only
 * under this instance's monitor, records pending work. Field changes set it and executeBindings
 * clears it.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityVideoEncodeBindingImpl extends ActivityVideoEncodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size matches the slot count given to mapBindings; setIncludes says the
        // toolbar_normal include inside slot 0 fills slot 1 with an R.layout.toolbar_normal
        // binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        // Keys are view ids and values are slots; for example R.id.le_main_codec goes to slot 3,
        // which the private constructor passes as leMainCodec.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_main_stream_settings_layout, 2);
        sViewsWithIds.put(R.id.le_main_codec, 3);
        sViewsWithIds.put(R.id.le_main_resolution, 4);
        sViewsWithIds.put(R.id.le_main_BitRateControl, 5);
        sViewsWithIds.put(R.id.main_custom_bitrate_layout, 6);
        sViewsWithIds.put(R.id.le_main_stream_custom_bitrate, 7);
        sViewsWithIds.put(R.id.main_stream_bitrate_range, 8);
        sViewsWithIds.put(R.id.main_stream_quality_list_view, 9);
        sViewsWithIds.put(R.id.le_main_stream_framerate, 10);
        sViewsWithIds.put(R.id.main_stream_framerate_range, 11);
        sViewsWithIds.put(R.id.id_sub_stream_settings_layout, 12);
        sViewsWithIds.put(R.id.le_sub_codec, 13);
        sViewsWithIds.put(R.id.le_sub_resolution, 14);
        sViewsWithIds.put(R.id.le_sub_BitRateControl, 15);
        sViewsWithIds.put(R.id.sub_custom_bitrate_layout, 16);
        sViewsWithIds.put(R.id.le_sub_stream_custom_bitrate, 17);
        sViewsWithIds.put(R.id.sub_stream_bitrate_range, 18);
        sViewsWithIds.put(R.id.sub_stream_quality_list_view, 19);
        sViewsWithIds.put(R.id.le_sub_stream_framerate, 20);
        sViewsWithIds.put(R.id.sub_stream_framerate_range, 21);
        sViewsWithIds.put(R.id.btn_save, 22);
        sViewsWithIds.put(R.id.wait_spin_view, 23);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoEncodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and builds the array inside the this call, because nothing
        // can run before it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityVideoEncodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: the toolbar, which onFieldChange knows as
        // local field 0.
        super(bindingComponent, root, 1
            , (deadline.statebutton.StateButton) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[5]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[3]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[4]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[7]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[10]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[15]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[13]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[14]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[17]
            , (com.bravavio.ac18pro.view.editext.SjLineEdit) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.sevenheaven.segmentcontrol.SegmentControl) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (com.sevenheaven.segmentcontrol.SegmentControl) bindings[19]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[23]
            );
        // Makes this binding the container of the toolbar binding.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried from the layout; setRootTag then stores this binding on
        // the root view so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value; the nonzero 0x2 bit keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar too, so a full refresh covers both layouts.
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
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are 0.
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
        // Only local field 0, the toolbar, is handled; returning false for other ids means no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true, so the base class requests a rebind; other
            // field ids are ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar runs, so a change arriving
            // during executeBindingsOn leaves a fresh bit set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idToolbarNormal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idToolbarNormal
        flag 1 (0x2L): null
    flag mapping end*/
}
