/*
 * Builds the alarm time-set binding by mapping the layout into fourteen slots, casting them into
 * the base class's fields and tying the toolbar include to this binding. A dirty mask tracks only
 * whether a pass is owed. Invalidation, pending checks, the lifecycle owner and execution are
 * forwarded to the toolbar, because this layout binds no expressions.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_defender_alarm_time_set. It has no variables: slot 0 is the root, then the included layouts, the views with ids.
 */
public class ActivityDefenderAlarmTimeSetBindingImpl extends ActivityDefenderAlarmTimeSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The fourteen slots are 0 root, 1 toolbar include and 2 to 13 the twelve views with ids;
        // this count must agree with the 14 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The toolbar_normal include hangs under slot 0, and its binding goes to slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{com.bravavio.ac18pro.R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        // Slots follow the listed order; for example, btn_all is slot 2 and time_draw_view is slot
        // 13.
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_all, 2);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btnClear, 3);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.btn_reverse, 4);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llButtons, 5);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llCustomTime, 6);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.llDrawTips, 7);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbAllDay, 8);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbCustom, 9);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbDay, 10);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rbLight, 11);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.rgTimeSelectType, 12);
        sViewsWithIds.put(com.bravavio.ac18pro.R.id.time_draw_view, 13);
    }

    public ActivityDefenderAlarmTimeSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all fourteen slots in one walk of the inflated tree before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityDefenderAlarmTimeSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameters, so the toolbar in slot 1 is passed
        // last, after the draw view in slot 13; a mismatched view class throws ClassCastException
        // here.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[12]
            , (com.bravavio.ac18pro.view.week_hour_draw.WeekHourDrawView) bindings[13]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Without this link, the toolbar's changes would not reach onFieldChange.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so that it can later be found from the view.
        setRootTag(root);
        // Called last, once every field and link is in place, so the first pass also covers the
        // toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 flags the whole binding; requestRebind then schedules a later pass.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Requests the pass only after the toolbar has been invalidated, so one pass covers both
        // bindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending work counts even when this binding's own mask is clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id reports success and nothing is stored, since the layout has no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar receives the same owner so that both bindings follow one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field k is the k-th include; a change of the whole include marks it dirty.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // For localFieldId 0 and fieldId 0, this sets 1L << 0 = 0x1; any other pair
                // returns false and leaves the mask as it was.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The mask is reset under the lock before the toolbar runs, so flags set during the
            // pass remain for the next one.
            mDirtyFlags = 0;
        }
        // Running the toolbar's pending bindings is all a pass does here.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
