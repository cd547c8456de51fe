/*
 * Wires an already inflated layout rooted at a LinearLayout into FragmentMineBinding. The static
 * table gives 22 view ids their slot numbers. mapBindings collects the matching views into a
 * 23-slot array, and the private constructor hands them to the superclass in its parameter order.
 * No variables or observable fields are bound, so the dirty flag only records whether a rebind
 * pass is still pending: invalidateAll raises it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root view, so
        // these run from 1 to 22, which is why 23 slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llUserInfo, 1);
        sViewsWithIds.put(R.id.userIcon, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
        sViewsWithIds.put(R.id.tvDeviceCount, 4);
        sViewsWithIds.put(R.id.llEngineerDesc, 5);
        sViewsWithIds.put(R.id.ivUserQr, 6);
        sViewsWithIds.put(R.id.ivSysSetting, 7);
        sViewsWithIds.put(R.id.ivPersonCenter, 8);
        sViewsWithIds.put(R.id.llSettingLayout, 9);
        sViewsWithIds.put(R.id.webViewGroup, 10);
        sViewsWithIds.put(R.id.tvMallSettingTitle, 11);
        sViewsWithIds.put(R.id.llMineCloud, 12);
        sViewsWithIds.put(R.id.llMine4G, 13);
        sViewsWithIds.put(R.id.llMineOrder, 14);
        sViewsWithIds.put(R.id.llMineTool, 15);
        sViewsWithIds.put(R.id.tvCommonSettingTitle, 16);
        sViewsWithIds.put(R.id.llAlbum, 17);
        sViewsWithIds.put(R.id.llUserTool, 18);
        sViewsWithIds.put(R.id.llFeedBack, 19);
        sViewsWithIds.put(R.id.llUserAbout, 20);
        sViewsWithIds.put(R.id.tvSettingTitle, 21);
        sViewsWithIds.put(R.id.llUserHelp, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of the given size with the
        // views whose ids appear in sViewsWithIds. The count must be the highest slot, 22, plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: slot 8 comes first
        // and slot 2 second to last. Adding a view therefore means changing the table, this list
        // and the slot count together. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Slot 0 is the root LinearLayout; it has no entry in the id table and is kept only in
        // this field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag ties the hierarchy to this binding,
        // and invalidateAll comes last to schedule the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer has already set every bit, so this narrows the flag to the
                // single bit 0x1 before requestRebind. Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after construction the flag is 0x1, so this returns true until
            // executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId without storing the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated here; the pass only clears the flag, under the same
            // lock that invalidateAll and hasPendingBindings use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
