/*
 * Concrete binding for the bottom home layout. When it is built, it walks the inflated view tree
 * once and collects the root and 26 id-tagged views into a 27-slot array. The slot for each view
 * comes from the static id table. It then hands those views to the superclass constructor, which
 * stores them as typed fields. No variables or observable fields are bound, so the dirty flag only
 * records whether a rebind was requested: the constructor's invalidateAll sets it and schedules a
 * pass, and executeBindings clears it.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class GunBallBottomLayoutHomeBindingImpl extends GunBallBottomLayoutHomeBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so ids
        // use slots 1 to 26, and the size 27 passed to mapBindings must stay one more than the
        // highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llVideoControl, 1);
        sViewsWithIds.put(R.id.llRecord, 2);
        sViewsWithIds.put(R.id.ivRecord, 3);
        sViewsWithIds.put(R.id.llScreenShot, 4);
        sViewsWithIds.put(R.id.ivScreenShot, 5);
        sViewsWithIds.put(R.id.llMute, 6);
        sViewsWithIds.put(R.id.ivMute, 7);
        sViewsWithIds.put(R.id.llRatio, 8);
        sViewsWithIds.put(R.id.ivRatio, 9);
        sViewsWithIds.put(R.id.tvVideoQuality, 10);
        sViewsWithIds.put(R.id.llFullScreen, 11);
        sViewsWithIds.put(R.id.tvFullScreen, 12);
        sViewsWithIds.put(R.id.g4AndAdLayout, 13);
        sViewsWithIds.put(R.id.llSomeTips, 14);
        sViewsWithIds.put(R.id.viewPager2, 15);
        sViewsWithIds.put(R.id.pageIndicator, 16);
        sViewsWithIds.put(R.id.llBottomControl, 17);
        sViewsWithIds.put(R.id.llAlarmWarning, 18);
        sViewsWithIds.put(R.id.llPlayBack, 19);
        sViewsWithIds.put(R.id.llMic, 20);
        sViewsWithIds.put(R.id.ivSpeech, 21);
        sViewsWithIds.put(R.id.tvSpeech, 22);
        sViewsWithIds.put(R.id.llCloud, 23);
        sViewsWithIds.put(R.id.ivCloud, 24);
        sViewsWithIds.put(R.id.ivVideoSet, 25);
        sViewsWithIds.put(R.id.ivPtzSet, 26);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public GunBallBottomLayoutHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root and its descendants and fills an array of 27 objects at the slots
        // given by sViewsWithIds, with the root landing in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private GunBallBottomLayoutHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. The casts follow the superclass
        // constructor's parameter order, not slot order: for example, the second argument is
        // bindings[24], the view mapped from R.id.ivCloud. A mismatch either throws
        // ClassCastException or wires a field to the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on root
        // so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and schedules the first binding pass,
        // which has nothing to evaluate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Returns true for any id without storing anything, since this binding declares no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count passed up is 0), so nothing reaches this switch
        // and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no binding expressions to evaluate, so clearing the flag is the whole
            // pass, and it is what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
