/*
 * Fills the base binding's fields from the inflated layout and tracks when it or its four included
 * bottom layouts need rebinding. Two static tables map each view to a slot in a 35-entry array:
 * slot 0 is the root, 1 to 4 the included layouts, 5 to 34 views found by id; the private
 * constructor then casts each slot into its field. Changes are tracked in the mDirtyFlags bitmask,
 * one bit per included binding plus an invalidate-all bit. executeBindings only clears the mask
 * and runs each child's pending bindings, since this layout declares no variables of its own. The
 * constructor ends with invalidateAll, which schedules the first rebind after every field is set.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLivePlayerGunBallLtBindingImpl extends ActivityLivePlayerGunBallLtBinding  {

    /**
     * Slot 0, the root, holds four includes whose array indexes run home 1, talk 2, ptz 3, set 4;
     * this order differs from the constructor's parameter order.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 35 must equal the array size given to mapBindings, or indexes up to 34 would fall
        // outside it.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(0, 
            new String[] {"gun_ball_bottom_layout_home", "gun_ball_bottom_layout_talk", "gun_ball_bottom_layout_ptz", "gun_ball_bottom_layout_set"},
            new int[] {1, 2, 3, 4},
            new int[] {com.bravavio.ac18pro.R.layout.gun_ball_bottom_layout_home,
                com.bravavio.ac18pro.R.layout.gun_ball_bottom_layout_talk,
                com.bravavio.ac18pro.R.layout.gun_ball_bottom_layout_ptz,
                com.bravavio.ac18pro.R.layout.gun_ball_bottom_layout_set});
        // Maps a view's resource id to its array index; the root is not listed because it is found
        // through its tag rather than its id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.toolbar, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_iv_left, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.toolbar_title, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.main_toolbar_iv_right, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llPtzSet, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.gunBallPlayerView1, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.gunBallPlayerView2, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.zoomView, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.recordTimerView, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llLayoutFullTalk, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivCloseFullTalk, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvFullTalkTips, 16);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvFullTalkTipsPhone, 17);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivFullTalkStart, 18);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivFullTalkStartPhone, 19);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llVideoControl2, 20);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRecord2, 21);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivRecord2, 22);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llScreenShot2, 23);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivScreenShot2, 24);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llMute2, 25);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivMute2, 26);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llRatio2, 27);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivRatio2, 28);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvVideoQuality2, 29);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llFullTalk, 30);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivFullTalk, 31);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvFullScreenMenuTalk, 32);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.cbShowSmallVideo2, 33);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.directionViewScreenFull, 34);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x10. Bits 0x1,
     * 0x2, 0x4 and 0x8 mark home, talk, ptz and set as changed.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLivePlayerGunBallLtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 35-slot array using the include
        // and id tables, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityLivePlayerGunBallLtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves one observable slot per included binding, matching localFieldId 0 to 3 in
        // onFieldChange. Arguments follow the base class's alphabetical order, so indexes jump:
        // home is bindings[1], ptz bindings[3], set bindings[4], talk bindings[2].
        super(bindingComponent, root, 4
            , (com.bravavio.ac18pro.databinding.GunBallBottomLayoutHomeBinding) bindings[1]
            , (com.bravavio.ac18pro.databinding.GunBallBottomLayoutPtzBinding) bindings[3]
            , (com.bravavio.ac18pro.databinding.GunBallBottomLayoutSetBinding) bindings[4]
            , (com.bravavio.ac18pro.databinding.GunBallBottomLayoutTalkBinding) bindings[2]
            , (android.widget.CheckBox) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bravavio.ac18pro.view.ptz.DirectionView) bindings[34]
            , (com.bravavio.ac18pro.module.gun_ball_live_lt.view.LtGunBallPlayerView) bindings[10]
            , (com.bravavio.ac18pro.module.gun_ball_live_lt.view.LtGunBallPlayerView) bindings[11]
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
        // Registers each included binding as a child so it runs and invalidates together with this
        // parent.
        setContainedBinding(this.bottomLayoutHome);
        setContainedBinding(this.bottomLayoutPtz);
        setContainedBinding(this.bottomLayoutSet);
        setContainedBinding(this.bottomLayoutTalk);
        // clRootView is bindings[0], the root itself: its layout tag is cleared, then setRootTag
        // tags the root with this binding so a later bind on the same view can find it.
        this.clRootView.setTag(null);
        setRootTag(root);
        // Called last because it touches the four child fields, which must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since a full invalidation makes any individual child
                // bits redundant.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated explicitly because this binding's flags do not reach their own
        // state.
        bottomLayoutHome.invalidateAll();
        bottomLayoutTalk.invalidateAll();
        bottomLayoutPtz.invalidateAll();
        bottomLayoutSet.invalidateAll();
        // Schedules executePendingBindings rather than running the bindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock; children are asked afterwards outside it and
            // the first one with work returns true.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner keeps observers inside the included layouts tied to the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        bottomLayoutHome.setLifecycleOwner(lifecycleOwner);
        bottomLayoutTalk.setLifecycleOwner(lifecycleOwner);
        bottomLayoutPtz.setLifecycleOwner(lifecycleOwner);
        bottomLayoutSet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow include order, so 1 is talk and 2 is ptz; any other id is ignored and
        // reports no change.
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
    // fieldId 0 is the "all fields" id
    private boolean onChangeBottomLayoutHome(com.bravavio.ac18pro.databinding.GunBallBottomLayoutHomeBinding BottomLayoutHome, int fieldId) {
        // Only a change of the whole child object marks it dirty; changes of its individual fields
        // are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a whole-object change of home turns mDirtyFlags from 0 into
                    // 0x1, so hasPendingBindings returns true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayoutTalk(com.bravavio.ac18pro.databinding.GunBallBottomLayoutTalkBinding BottomLayoutTalk, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 marks the talk include.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayoutPtz(com.bravavio.ac18pro.databinding.GunBallBottomLayoutPtzBinding BottomLayoutPtz, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 marks the ptz include.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayoutSet(com.bravavio.ac18pro.databinding.GunBallBottomLayoutSetBinding BottomLayoutSet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 marks the set include.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, and no bit is read, since this binding has no
            // expressions of its own to evaluate.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in include order: home, talk, ptz, set.
        executeBindingsOn(bottomLayoutHome);
        executeBindingsOn(bottomLayoutTalk);
        executeBindingsOn(bottomLayoutPtz);
        executeBindingsOn(bottomLayoutSet);
    }
}
