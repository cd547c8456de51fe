/*
 * Wires the image-adjustment layout to its base binding class. Static tables describe where
 * mapBindings puts the 22 id-mapped views and the included toolbar in a 24-slot array, and the
 * private constructor casts those slots into the base class's fields. The toolbar binding is the
 * only observed field, so dirty-flag updates, pending checks, the lifecycle owner and execution
 * all involve just this binding's two flag bits plus a forward to the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityImgAdjustBindingImpl extends ActivityImgAdjustBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 slots: 0 is the root ConstraintLayout, 1 the toolbar binding, and 2 to 23 the views
        // mapped below. The same count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The toolbar_normal include sits directly under the root (slot 0), so unlike a nested
        // include there is no separate container whose tag needs clearing.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_draw_rect_area, 2);
        sViewsWithIds.put(R.id.zoomAbleTextureView, 3);
        sViewsWithIds.put(R.id.layout_bufferingTip, 4);
        sViewsWithIds.put(R.id.video_player_frag, 5);
        sViewsWithIds.put(R.id.videoPlayerFragLt, 6);
        sViewsWithIds.put(R.id.sbLightValue, 7);
        sViewsWithIds.put(R.id.tvLightValue, 8);
        sViewsWithIds.put(R.id.sbSaturationValue, 9);
        sViewsWithIds.put(R.id.tvSaturationValue, 10);
        sViewsWithIds.put(R.id.sbSharpnessValue, 11);
        sViewsWithIds.put(R.id.tvSharpnessValue, 12);
        sViewsWithIds.put(R.id.sbContrastRatioValue, 13);
        sViewsWithIds.put(R.id.tvContrastRatioValue, 14);
        sViewsWithIds.put(R.id.draw_human_rect_layout, 15);
        sViewsWithIds.put(R.id.switchH, 16);
        sViewsWithIds.put(R.id.switchV, 17);
        sViewsWithIds.put(R.id.llDisFlicker, 18);
        sViewsWithIds.put(R.id.switchDisFlicker, 19);
        sViewsWithIds.put(R.id.llAudioTimes, 20);
        sViewsWithIds.put(R.id.llTvSystemChoice, 21);
        sViewsWithIds.put(R.id.tvTvSystemChoice, 22);
        sViewsWithIds.put(R.id.btnReset, 23);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1L sets all bits, so the binding reads as pending until its first execution; 0x1 marks a
     * toolbar change and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityImgAdjustBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 24-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityImgAdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves field id 0 for the toolbar binding. The casts follow the base
        // constructor's parameter order, not slot order: slot 23 (btnReset) comes first.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.xw.repo.BubbleSeekBar) bindings[13]
            , (com.xw.repo.BubbleSeekBar) bindings[7]
            , (com.xw.repo.BubbleSeekBar) bindings[9]
            , (com.xw.repo.BubbleSeekBar) bindings[11]
            , (com.suke.widget.SwitchButton) bindings[19]
            , (com.suke.widget.SwitchButton) bindings[16]
            , (com.suke.widget.SwitchButton) bindings[17]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (com.bravavio.ac18pro.view.live_player_view.LivePlayerView) bindings[5]
            , (com.bravavio.ac18pro.module.live_player_lt.view.LtCommonPlayerView) bindings[6]
            , (ua.polohalo.zoomabletextureview.ZoomableTextureView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to recognise the root.
        this.rootLayout.setTag(null);
        // Links the toolbar as a child binding of this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any earlier bits; the toolbar is invalidated on its own below
                // because it keeps separate flags.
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
        // Pending work inside the toolbar counts as pending work for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so no id is stored and the call reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is the toolbar, the one local field registered.
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Example: flags of 0x2 after construction become 0x3 when the toolbar reports field 0; any
     * other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // field id 0 marks a change of the whole binding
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
            // Cleared before running, so a change raised during execution leaves its bit set for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Only the toolbar has bindings to execute.
        executeBindingsOn(toolbar);
    }
}
