/*
 * Connects item_of_playback_alarm_list to its typed binding: nine id'd views are looked up once at
 * construction and handed to the superclass. Because the layout has no variables, the binding
 * keeps only a dirty flag. sViewsWithIds assigns each id a slot, mapBindings walks the root to
 * fill a ten-slot array by those slots, and the private constructor casts each slot to its view
 * type. After that the root's plain tag is cleared, the binding is stored on the root, and
 * invalidateAll schedules a rebind whose executeBindings only resets the flag.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_of_playback_alarm_list. It has no variables: slot 0 is the root, then the views with ids.
 */
public class ItemOfPlaybackAlarmListBindingImpl extends ItemOfPlaybackAlarmListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings puts the root in slot 0; each id needs a
        // distinct slot below the array size of 10.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivCatchPic, 1);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_line_bottom, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.iv_line_top, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.ivStatus, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llMsgWarningItem, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rl_left, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_duration, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_status, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tv_time, 9);
    }

    public ItemOfPlaybackAlarmListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemOfPlaybackAlarmListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor takes them; for example,
        // R.id.ivCatchPic was given slot 1 above, so bindings[1] is cast to SimpleDraweeView.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
