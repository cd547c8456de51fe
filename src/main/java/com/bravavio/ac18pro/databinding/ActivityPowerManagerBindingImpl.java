/*
 * Concrete binding for activity_power_manager. mapBindings walks the root view once and fills a
 * five-slot array: slot 0 holds the root ConstraintLayout, slot 1 the included toolbar binding,
 * and slots 2 to 4 the views listed in sViewsWithIds. dirtyFlags records pending work, with bit 1
 * for a toolbar change and bit 2 for a full invalidation. executeBindings clears those bits and
 * then runs the toolbar's own pending bindings. The lifecycle owner is passed on to the toolbar as
 * well.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bravavio.ac18pro.R;
import com.suke.widget.SwitchButton;

public class ActivityPowerManagerBindingImpl extends ActivityPowerManagerBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Starting at -1 sets every bit, so a fresh instance counts as dirty until its first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // 5 is the total number of slots mapBindings will fill.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 means the toolbar_normal include sits inside the root view; its binding goes to
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{R.layout.toolbar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llBasicSet, 2);
        sViewsWithIds.put(R.id.llPowerCheck, 3);
        sViewsWithIds.put(R.id.sbEnableSuperPower, 4);
    }

    public ActivityPowerManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 5 must match sIncludes, or the casts in the private constructor would
        // read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityPowerManagerBindingImpl(DataBindingComponent bindingComponent0, View root0, Object[] bindings) {
        // One local field, id 0, is the toolbar binding; onFieldChange routes its changes through
        // case 0.
        super(bindingComponent0, root0, 1
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (SwitchButton) bindings[4]
                , (ToolbarNormalBinding) bindings[1]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it to place the view.
        this.rootView.setTag(null);
        // Registers the toolbar as a contained binding so its changes reach onFieldChange with
        // local field 0.
        this.setContainedBinding(this.toolbar);

        this.setRootTag(root0);
        // Sets the flags and schedules the first bind, so the views get bound without an explicit
        // call.
        this.invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The toolbar is bound after this binding's flags are cleared, so its pending work runs in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included toolbar has unbound
        // changes.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2L is the full-invalidation bit, separate from the 1L bit that onChangeToolbar sets.
            dirtyFlags = 2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object0, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarNormalBinding) object0, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole toolbar changed: bit 1 is set and true asks for a rebind; any
     * other id is ignored and returns false.
     */
    private boolean onChangeToolbar(ToolbarNormalBinding Toolbar0, int fieldId) {
        // 0 is the id for "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored, so any id is reported as handled and the value is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this, the toolbar's observers would not follow the same lifecycle owner as this
        // binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
