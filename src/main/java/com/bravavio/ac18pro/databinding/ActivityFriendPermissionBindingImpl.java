/*
 * Wires the friend-permission screen's layout to its binding fields and keeps its one included
 * toolbar binding in step with it. The static block describes the layout: slot 0 is the root
 * ConstraintLayout, slot 1 the included toolbar_normal binding, and slots 2 to 24 the views whose
 * ids are listed. mapBindings fills a 25-entry array from that description, and the private
 * constructor hands it to the superclass in parameter order. The layout declares no variables, so
 * a rebind here only clears the dirty flags. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each also act on the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityFriendPermissionBindingImpl extends ActivityFriendPermissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views for binding
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * clears it; the constructor's invalidateAll replaces it with 0x2 right away.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The size 25 must equal the slot count passed to mapBindings; setIncludes says the view
        // in slot 0 holds one toolbar_normal include whose binding goes into slot 1.
        sIncludes = new IncludedLayouts(25);
        sIncludes.setIncludes(
            0, new String[]{"toolbar_normal"},
            new int[]{1},
            new int[]{com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Maps each view id to its array slot, e.g. R.id.btnSave to 24, which the private
        // constructor then casts to TextView as the last superclass argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llPermissionSet, 2);
        sViewsWithIds.put(R.id.tvShareDeviceName, 3);
        sViewsWithIds.put(R.id.tvShareDeviceId, 4);
        sViewsWithIds.put(R.id.tvShareFriendsCount, 5);
        sViewsWithIds.put(R.id.llLivePermission, 6);
        sViewsWithIds.put(R.id.tvDefault, 7);
        sViewsWithIds.put(R.id.llPlayBackPermission, 8);
        sViewsWithIds.put(R.id.switchButtonPlayBack, 9);
        sViewsWithIds.put(R.id.llConfigPermission, 10);
        sViewsWithIds.put(R.id.switchButtonConfig, 11);
        sViewsWithIds.put(R.id.llPtzPermission, 12);
        sViewsWithIds.put(R.id.switchButtonPtz, 13);
        sViewsWithIds.put(R.id.llTalkPermission, 14);
        sViewsWithIds.put(R.id.switchButtonTalk, 15);
        sViewsWithIds.put(R.id.chn_share_container, 16);
        sViewsWithIds.put(R.id.tvChannelTitle, 17);
        sViewsWithIds.put(R.id.chn_share_list_container, 18);
        sViewsWithIds.put(R.id.btnShareDeviceByAccount, 19);
        sViewsWithIds.put(R.id.btnShareByUserCancel, 20);
        sViewsWithIds.put(R.id.btnShareByUserQr, 21);
        sViewsWithIds.put(R.id.btnOk, 22);
        sViewsWithIds.put(R.id.btnCancel, 23);
        sViewsWithIds.put(R.id.btnSave, 24);
    }

    public ActivityFriendPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Entry point for an inflated view: mapBindings walks root and returns the 25-slot array
        // that this passes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityFriendPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; that single field is the toolbar, handled
        // in onFieldChange as localFieldId 0. Each slot is cast by position, so a swapped slot
        // either throws ClassCastException or wires the wrong view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (com.bravavio.ac18pro.view.view_group.WrapLinearLayout) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (com.suke.widget.SwitchButton) bindings[11]
            , (com.suke.widget.SwitchButton) bindings[9]
            , (com.suke.widget.SwitchButton) bindings[13]
            , (com.suke.widget.SwitchButton) bindings[15]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag now that mapBindings has read it; setRootTag below then
        // attaches this binding to root.
        this.mboundView0.setTag(null);
        // Makes this binding the container of the toolbar binding, so toolbar rebinds are driven
        // from this binding's executeBindings.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit; 0x1 is left for toolbar changes, set in
                // onChangeToolbar.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Posts a rebind rather than running it now; executeBindings runs later, on the next frame
        // or on executePendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout has no variables, so the id and value are ignored and true is returned for
        // any input.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // fieldId 0 means the whole object changed; other field ids are ignored and report no
        // change.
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
            // Flags are cleared before the toolbar runs, so a change raised during that pass sets
            // them again and stays pending.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings; this layout has no expressions of its own.
        executeBindingsOn(toolbar);
    }
}
