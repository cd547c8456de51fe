/*
 * Implements the binding for playback_lt_player_view. The public constructor gathers the root and
 * its thirteen id-bearing views into a 14-slot array with mapBindings. The private constructor
 * reorders those slots into the superclass's parameter order and stores the root privately. No
 * variables or observable fields exist here, so binding consists only of setting and clearing a
 * single dirty flag: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.live_player_view.lt.ZoomLayout;
import com.bravavio.ac18pro.view.record.RecordIndicator;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class PlaybackLtPlayerViewBindingImpl extends PlaybackLtPlayerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 13 to the ids. Slot 0 is the root, which gives the array size of 14
        // used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clPlayer0, 1);
        sViewsWithIds.put(R.id.textureView00, 2);
        sViewsWithIds.put(R.id.llVideoToolbar, 3);
        sViewsWithIds.put(R.id.main_toolbar_iv_left, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.ivPlayState, 6);
        sViewsWithIds.put(R.id.recordIndicator0, 7);
        sViewsWithIds.put(R.id.tvSpeedTips, 8);
        sViewsWithIds.put(R.id.tvLiveViewNoVideo00, 9);
        sViewsWithIds.put(R.id.tvVideoMask, 10);
        sViewsWithIds.put(R.id.ivPreView, 11);
        sViewsWithIds.put(R.id.pdLiveDataLoading00, 12);
        sViewsWithIds.put(R.id.ivGunBallState, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public PlaybackLtPlayerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the tree once and fills the array by the slot numbers in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PlaybackLtPlayerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Converts slot order into the superclass's alphabetical parameter order. For example,
        // ivGunBallState is registered at slot 13, so bindings[13] is the second argument, right
        // after clPlayer0 from slot 1.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[13]
            , (ImageView) bindings[6]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[3]
            , (MaterialButton) bindings[4]
            , (ProgressBar) bindings[12]
            , (RecordIndicator) bindings[7]
            , (ZoomLayout) bindings[2]
            , (MaterialTextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            );
        // The root ConstraintLayout is held here because the superclass has no field for it.
        // setRootTag then links the root to this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending, so hasPendingBindings is true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Setting it under the lock keeps it ordered with the clear in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variableId and stores nothing, yet still returns true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field; with 0 local fields passed to the superclass, there is
        // nothing to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass. The views' content is left to code that
            // uses the public fields.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
