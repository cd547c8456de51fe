/*
 * Fills the audio settings binding from an inflated tree mapped into fifteen slots. Slot 0 is the
 * RelativeLayout root, slot 1 the included toolbar, and slots 2 to 14 the views with ids. The
 * constructor casts each slot into the matching superclass field. The toolbar binding,
 * idToolbarNormal, is the only observed field: its changes set bit 0x1, invalidation sets 0x2, and
 * a pass clears the bits and runs only the toolbar's pending bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityAudioSetBindingImpl extends ActivityAudioSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: the root, the toolbar include and thirteen views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits under slot 0 and is stored at slot 1 using the toolbar_normal layout.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Each id's slot must match the index the constructor casts; for example wait_spin_view is
        // slot 14 and becomes waitSpinView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollViewContainer, 2);
        sViewsWithIds.put(R.id.volume_seek_bar, 3);
        sViewsWithIds.put(R.id.volumePlaySeekBar, 4);
        sViewsWithIds.put(R.id.amplify_layout, 5);
        sViewsWithIds.put(R.id.sb_amplify_on, 6);
        sViewsWithIds.put(R.id.aec_layout, 7);
        sViewsWithIds.put(R.id.sb_aec_on, 8);
        sViewsWithIds.put(R.id.pick_up_layout, 9);
        sViewsWithIds.put(R.id.sb_pick_up, 10);
        sViewsWithIds.put(R.id.audio_prompt_layout, 11);
        sViewsWithIds.put(R.id.sb_audio_prompt, 12);
        sViewsWithIds.put(R.id.btn_save, 13);
        sViewsWithIds.put(R.id.wait_spin_view, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAudioSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and returns the filled array for the private
        // constructor to unpack.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAudioSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: aecLayout is slot 7
        // and is passed first, volumeSeekBar is slot 3 and is passed after slot 4.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.suke.widget.SwitchButton) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (com.suke.widget.SwitchButton) bindings[12]
            , (com.suke.widget.SwitchButton) bindings[10]
            , (android.widget.ScrollView) bindings[2]
            , (com.xw.repo.BubbleSeekBar) bindings[4]
            , (com.xw.repo.BubbleSeekBar) bindings[3]
            , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[14]
            );
        // Registers the toolbar as local field 0 before the root is set up; onFieldChange relies
        // on that id.
        setContainedBinding(this.idToolbarNormal);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried while mapping; setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set every bit and narrows the flags to 0x2 before
        // scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the nested toolbar makes the next pass rebuild it as well.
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
        // Pending work in the toolbar counts even when this binding's own bits are clear.
        if (idToolbarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here, so the arguments are unused and true is returned for
        // every id.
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
        // Id 0 is the toolbar registered in the constructor; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
        // Only field id 0 sets bit 0x1 and is reported as handled, which lets the base class
        // schedule a rebind.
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
        // Clearing the bits under the lock before the pass lets a change that arrives mid-pass set
        // fresh bits for a later pass.
        synchronized(this) {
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
