/*
 * Binds the friend-permission screen's layout: a static table gives each view a slot, mapBindings
 * fills those slots from the inflated tree, and the constructor hands the typed views to the
 * parent class. With no binding expressions, mDirtyFlags only tracks the included toolbar (slot 1)
 * and a whole-layout bit. invalidateAll and onChangeToolbar set bits under the object lock,
 * requestRebind schedules a pass, and executeBindings clears the bits and runs the toolbar's own
 * bindings.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

public class ActivityModifyFriendPermissionBindingImpl extends ActivityModifyFriendPermissionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the total slot count and must equal the size passed to mapBindings below; slots
        // run 0 to 27.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // The include sits under the root view (index 0) and its binding goes into slot 1, so slot
        // 1 holds a ToolbarNormalBinding rather than a View.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llPermissionSet, 2);
        sViewsWithIds.put(R.id.tvShareDeviceName, 3);
        sViewsWithIds.put(R.id.tvShareDeviceId, 4);
        sViewsWithIds.put(R.id.llShareAccountLayout, 5);
        sViewsWithIds.put(R.id.tvShareDeviceAccount, 6);
        sViewsWithIds.put(R.id.llShareTimeLayout, 7);
        sViewsWithIds.put(R.id.tvShareDeviceTime, 8);
        sViewsWithIds.put(R.id.llFriendNikeNameLayout, 9);
        sViewsWithIds.put(R.id.etShareFriendNick, 10);
        sViewsWithIds.put(R.id.ivEditFriendNick, 11);
        sViewsWithIds.put(R.id.tvShareFriendsCount, 12);
        sViewsWithIds.put(R.id.llLivePermission, 13);
        sViewsWithIds.put(R.id.tvDefault, 14);
        sViewsWithIds.put(R.id.llPlayBackPermission, 15);
        sViewsWithIds.put(R.id.switchButtonPlayBack, 16);
        sViewsWithIds.put(R.id.llConfigPermission, 17);
        sViewsWithIds.put(R.id.switchButtonConfig, 18);
        sViewsWithIds.put(R.id.llPtzPermission, 19);
        sViewsWithIds.put(R.id.switchButtonPtz, 20);
        sViewsWithIds.put(R.id.llTalkPermission, 21);
        sViewsWithIds.put(R.id.switchButtonTalk, 22);
        sViewsWithIds.put(R.id.chn_share_container, 23);
        sViewsWithIds.put(R.id.tvChannelTitle, 24);
        sViewsWithIds.put(R.id.chn_share_list_container, 25);
        sViewsWithIds.put(R.id.btnOk, 26);
        sViewsWithIds.put(R.id.btnCancel, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityModifyFriendPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the 28-slot array that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityModifyFriendPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so btnCancel
        // (slot 27) comes first; the 1 is the number of observed local fields, here only the
        // toolbar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (com.bravavio.ac18pro.view.view_group.WrapLinearLayout) bindings[25]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (com.suke.widget.SwitchButton) bindings[18]
            , (com.suke.widget.SwitchButton) bindings[16]
            , (com.suke.widget.SwitchButton) bindings[20]
            , (com.suke.widget.SwitchButton) bindings[22]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, tying the toolbar's rebinds to this one.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so a later bind on the same view can find it
        // instead of mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the whole-layout flag; assigning rather than OR-ing drops bit 0
                // because a full pass covers the toolbar anyway.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // The toolbar is invalidated first so the scheduled pass finds it dirty as well.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no own bits set, a dirty toolbar counts as pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables: every id gets true and the value is not stored.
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
        // Local field 0 is the toolbar, the single field counted in the constructor; any other id
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // Only field id 0 marks the toolbar dirty (bit 0) and returns true; other field ids of the
        // toolbar are ignored.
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
            // Bits are cleared before the toolbar runs, so a change arriving during the pass sets
            // them again and is picked up by the next pass.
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
