/*
 * Concrete binding for activity_light_alarm_time_set that maps the layout's views and one included
 * toolbar binding into fields, and keeps that child binding in step with itself. mapBindings fills
 * a 17-slot array: slot 0 holds the root ConstraintLayout, slot 1 the toolbar_normal include, and
 * slots 2 to 16 the ids in sViewsWithIds. The toolbar is both local field 0 and a contained
 * binding, so invalidation, pending checks, the lifecycle owner and executeBindings all forward to
 * it. Two dirty bits exist: 0x1 when the toolbar reports a change, and 0x2 for a full invalidate.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityLightAlarmTimeSetBindingImpl extends ActivityLightAlarmTimeSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the slot count, shared with mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Under the root at index 0, the include named toolbar_normal goes to slot 1 and is built
        // as a binding of R.layout.toolbar_normal, which is why bindings[1] is cast to
        // ToolbarNormalBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Slots start at 2 because the root and the include already take 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rgTimeSelectType, 2);
        sViewsWithIds.put(R.id.rbNoDay, 3);
        sViewsWithIds.put(R.id.rbAllDay, 4);
        sViewsWithIds.put(R.id.rbDay, 5);
        sViewsWithIds.put(R.id.rbLight, 6);
        sViewsWithIds.put(R.id.rbCustom, 7);
        sViewsWithIds.put(R.id.llCustomTime, 8);
        sViewsWithIds.put(R.id.tvStartTime1, 9);
        sViewsWithIds.put(R.id.tvEndTime1, 10);
        sViewsWithIds.put(R.id.tvStartTime2, 11);
        sViewsWithIds.put(R.id.tvEndTime2, 12);
        sViewsWithIds.put(R.id.tvStartTime3, 13);
        sViewsWithIds.put(R.id.tvEndTime3, 14);
        sViewsWithIds.put(R.id.tvStartTime4, 15);
        sViewsWithIds.put(R.id.tvEndTime4, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLightAlarmTimeSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 17 matches sIncludes; the highest slot used is 16, for tvEndTime4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLightAlarmTimeSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the toolbar binding, which onFieldChange relies on.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[2]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            );
        // The root is kept in a private field rather than exposed, and its tag is cleared after
        // mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the toolbar binding, so rebind requests from the
        // toolbar go through this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs after the toolbar field is assigned and linked, because invalidateAll also
        // invalidates the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending toolbar bit 0x1 is replaced;
                // executeBindings clears both bits anyway.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also reaches the toolbar's views.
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
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set and stores nothing, since no variable fields or setters
        // exist here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar; any other id is not observed and falls through to
            // false.
            case 0 :
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarNormalBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // A field id of 0 from the toolbar sets bit 0x1 and reports that a rebind is needed;
            // for example, flags of 0 become 0x1 and hasPendingBindings turns true. Any other
            // field id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included layout observes the same lifecycle as its parent.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so a change it reports during its own
            // bindings sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings; this layout's own views have no expressions to
        // update.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
