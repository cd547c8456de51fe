/*
 * Concrete binding for the gun-ball live player layout. Two static tables tell `mapBindings` where
 * each found view goes in a 35-slot array: the root at index 0, the four included bottom layouts
 * at indices 1 to 4, and views with ids at indices 5 to 34. The constructor passes those slots to
 * the base class, attaches the included bindings as children, tags the root, and marks everything
 * dirty. Dirty bits 0 to 3 record a change in the home, talk, ptz and set includes, and bit 4
 * records a full invalidation. The layout binds no expressions of its own, so `executeBindings`
 * only clears the flags and flushes the four child bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bravavio.ac18pro.R;

public class ActivityLivePlayerGunBallBindingImpl extends ActivityLivePlayerGunBallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 35 slots: one root, four includes, and 30 id-bearing views, which matches the
        // highest index used, 34.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // Declares the includes found inside the root at index 0. The three arrays line up by
        // position: the tag name, the target slot, and the layout resource. So home goes to 1,
        // talk to 2, ptz to 3, and set to 4.
        sIncludes.setIncludes(0, 
            new String[] {"gun_ball_bottom_layout_home", "gun_ball_bottom_layout_talk", "gun_ball_bottom_layout_ptz", "gun_ball_bottom_layout_set"},
            new int[] {1, 2, 3, 4},
            new int[] {com.bravavio.ac18pro.R.layout.gun_ball_bottom_layout_home, com.bravavio.ac18pro.R.layout.gun_ball_bottom_layout_talk, com.bravavio.ac18pro.R.layout.gun_ball_bottom_layout_ptz,
                com.bravavio.ac18pro.R.layout.gun_ball_bottom_layout_set});
        // Maps view ids to array slots, so `mapBindings` can place each matching view at a fixed
        // index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.main_toolbar_iv_left, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.main_toolbar_iv_right, 8);
        sViewsWithIds.put(R.id.llPtzSet, 9);
        sViewsWithIds.put(R.id.gunBallPlayerView1, 10);
        sViewsWithIds.put(R.id.gunBallPlayerView2, 11);
        sViewsWithIds.put(R.id.zoomView, 12);
        sViewsWithIds.put(R.id.recordTimerView, 13);
        sViewsWithIds.put(R.id.llLayoutFullTalk, 14);
        sViewsWithIds.put(R.id.ivCloseFullTalk, 15);
        sViewsWithIds.put(R.id.tvFullTalkTips, 16);
        sViewsWithIds.put(R.id.tvFullTalkTipsPhone, 17);
        sViewsWithIds.put(R.id.ivFullTalkStart, 18);
        sViewsWithIds.put(R.id.ivFullTalkStartPhone, 19);
        sViewsWithIds.put(R.id.llVideoControl2, 20);
        sViewsWithIds.put(R.id.llRecord2, 21);
        sViewsWithIds.put(R.id.ivRecord2, 22);
        sViewsWithIds.put(R.id.llScreenShot2, 23);
        sViewsWithIds.put(R.id.ivScreenShot2, 24);
        sViewsWithIds.put(R.id.llMute2, 25);
        sViewsWithIds.put(R.id.ivMute2, 26);
        sViewsWithIds.put(R.id.llRatio2, 27);
        sViewsWithIds.put(R.id.ivRatio2, 28);
        sViewsWithIds.put(R.id.tvVideoQuality2, 29);
        sViewsWithIds.put(R.id.llFullTalk, 30);
        sViewsWithIds.put(R.id.ivFullTalk, 31);
        sViewsWithIds.put(R.id.tvFullScreenMenuTalk, 32);
        sViewsWithIds.put(R.id.cbShowSmallVideo2, 33);
        sViewsWithIds.put(R.id.directionViewScreenFull, 34);
    }

    public ActivityLivePlayerGunBallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the root hierarchy once and fills the array the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityLivePlayerGunBallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 gives one observed local field per included binding, matching cases 0 to
        // 3 in `onFieldChange`. Each argument is picked by slot. For example, ptz comes from
        // `bindings[3]` and set from `bindings[4]`, although the parameter order lists ptz before
        // set and talk last among the four.
        super(bindingComponent, root, 4
            , (com.bravavio.ac18pro.databinding.GunBallBottomLayoutHomeBinding) bindings[1]
            , (com.bravavio.ac18pro.databinding.GunBallBottomLayoutPtzBinding) bindings[3]
            , (com.bravavio.ac18pro.databinding.GunBallBottomLayoutSetBinding) bindings[4]
            , (com.bravavio.ac18pro.databinding.GunBallBottomLayoutTalkBinding) bindings[2]
            , (android.widget.CheckBox) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bravavio.ac18pro.view.ptz.DirectionView) bindings[34]
            , (com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView) bindings[10]
            , (com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (com.bravavio.ac18pro.view.img.RedDotImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (com.bravavio.ac18pro.view.zoom_view.ZoomView) bindings[12]
            );
        // Links each included binding to this one as its containing binding, so a rebind requested
        // by a child is routed through this parent.
        setContainedBinding(this.bottomLayoutHome);
        setContainedBinding(this.bottomLayoutPtz);
        setContainedBinding(this.bottomLayoutSet);
        setContainedBinding(this.bottomLayoutTalk);
        // Clears the mapping tag left on the root layout view after `mapBindings` has used it.
        this.clRootView.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Sets the initial dirty state and schedules the first pass of `executeBindings`.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag, so bit 4 (0x10) replaces any child-change bits
                // already recorded. Any nonzero value is enough for `hasPendingBindings`.
                mDirtyFlags = 0x10L;
        }
        // Invalidation cascades, so every included binding also rebinds in full.
        bottomLayoutHome.invalidateAll();
        bottomLayoutTalk.invalidateAll();
        bottomLayoutPtz.invalidateAll();
        bottomLayoutSet.invalidateAll();
        // Schedules `executeBindings` on the next frame instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the parent's flags under the same lock the writers use. A child only reports
        // pending work once the parent has none.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomLayoutHome.hasPendingBindings()) {
            return true;
        }
        if (bottomLayoutTalk.hasPendingBindings()) {
            return true;
        }
        if (bottomLayoutPtz.hasPendingBindings()) {
            return true;
        }
        if (bottomLayoutSet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. The method ignores both arguments and returns true for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to all four included bindings, so their observers follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        bottomLayoutHome.setLifecycleOwner(lifecycleOwner);
        bottomLayoutTalk.setLifecycleOwner(lifecycleOwner);
        bottomLayoutPtz.setLifecycleOwner(lifecycleOwner);
        bottomLayoutSet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` follows the observation order home (0), talk (1), ptz (2), set (3). Any
        // other id returns false, which means no change is recorded.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomLayoutHome((com.bravavio.ac18pro.databinding.GunBallBottomLayoutHomeBinding) object, fieldId);
            case 1 :
                return onChangeBottomLayoutTalk((com.bravavio.ac18pro.databinding.GunBallBottomLayoutTalkBinding) object, fieldId);
            case 2 :
                return onChangeBottomLayoutPtz((com.bravavio.ac18pro.databinding.GunBallBottomLayoutPtzBinding) object, fieldId);
            case 3 :
                return onChangeBottomLayoutSet((com.bravavio.ac18pro.databinding.GunBallBottomLayoutSetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomLayoutHome(com.bravavio.ac18pro.databinding.GunBallBottomLayoutHomeBinding BottomLayoutHome, int fieldId) {
        // Only `fieldId` 0 sets a bit, which here records a change in the included binding itself;
        // other ids are ignored. For example, a talk change with `fieldId` 0 sets bit 0x2.
        // Returning true reports the change as handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayoutTalk(com.bravavio.ac18pro.databinding.GunBallBottomLayoutTalkBinding BottomLayoutTalk, int fieldId) {
        // Same pattern as home, but sets bit 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayoutPtz(com.bravavio.ac18pro.databinding.GunBallBottomLayoutPtzBinding BottomLayoutPtz, int fieldId) {
        // Same pattern, but sets bit 2 (0x4) for the ptz include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayoutSet(com.bravavio.ac18pro.databinding.GunBallBottomLayoutSetBinding BottomLayoutSet, int fieldId) {
        // Same pattern, but sets bit 3 (0x8) for the set include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work is done. A change recorded while
            // the children are flushing therefore leaves a fresh bit set for the next pass.
            mDirtyFlags = 0;
        }
        // `executeBindingsOn` runs each child's pending bindings in the same order used in
        // `invalidateAll`.
        executeBindingsOn(bottomLayoutHome);
        executeBindingsOn(bottomLayoutTalk);
        executeBindingsOn(bottomLayoutPtz);
        executeBindingsOn(bottomLayoutSet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomLayoutHome
        flag 1 (0x2L): bottomLayoutTalk
        flag 2 (0x4L): bottomLayoutPtz
        flag 3 (0x8L): bottomLayoutSet
        flag 4 (0x10L): null
    flag mapping end*/
}
