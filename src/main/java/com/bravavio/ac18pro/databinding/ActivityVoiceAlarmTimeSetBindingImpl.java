/*
 * Concrete binding for activity_voice_alarm_time_set that owns one nested binding, the included
 * toolbar. mapBindings fills a 17-slot array: the root, the toolbar, then fifteen views with ids.
 * The constructor hands these to the parent, registers the toolbar as a contained binding and then
 * marks both bindings dirty. From then on, invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each act on this binding first and then on the toolbar.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_voice_alarm_time_set. It has no variables: slot 0 is the root, then the included layouts, the views with ids.
 */
public class ActivityVoiceAlarmTimeSetBindingImpl extends ActivityVoiceAlarmTimeSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size matches the 17-slot bindings array built in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include that sits in the root (index 0) under the tag toolbar_normal is inflated
        // from R.layout.toolbar_normal, and its binding goes into slot 1. That is why the ids
        // below start at slot 2.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llCustomTime, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbAllDay, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbCustom, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbDay, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbLight, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbNoDay, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rgTimeSelectType, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvEndTime1, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvEndTime2, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvEndTime3, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvEndTime4, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvStartTime1, 13);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvStartTime2, 14);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvStartTime3, 15);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.tvStartTime4, 16);
    }

    public ActivityVoiceAlarmTimeSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityVoiceAlarmTimeSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included toolbar binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[8]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        ((View) bindings[0]).setTag(null);
        // This must follow super, which assigns this.toolbar. Linking it makes this binding the
        // toolbar's parent, so the toolbar's rebind requests go through here.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (0x2) is this binding's own rebind-everything flag. Bit 0 (0x1) stays reserved
            // for changes of the include, which onFieldChange sets.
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
        // Pending work in the toolbar counts as pending here too, even when this binding's own
        // flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field k is the k-th include; a change of the whole include marks it dirty.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // Example: localFieldId 0 with fieldId 0 gives 1L << 0 = 0x1. Any other fieldId on
                // that include, or any localFieldId of 1 or more, falls through to false without
                // marking anything.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing of its own is bound, so the only work is running the toolbar's pending bindings.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
