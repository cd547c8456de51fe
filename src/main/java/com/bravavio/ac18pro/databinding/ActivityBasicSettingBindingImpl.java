/*
 * Concrete binding for activity_basic_setting. It maps the inflated view tree into an array,
 * passes the typed entries to the parent constructor, and tracks whether a rebind is due. Static
 * tables tell the mapping where each view lands: the root at index 0, the included toolbar at 1,
 * and the seven id-bearing layouts at 2 to 8. A long of dirty bits is set by invalidateAll and by
 * toolbar changes, read by hasPendingBindings, and cleared by executeBindings, which then only
 * forwards to the toolbar binding.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public class ActivityBasicSettingBindingImpl extends ActivityBasicSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The nine slots match the count passed to mapBindings. The include entry places the
        // toolbar_normal layout, found under the root at index 0, into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {com.bravavio.ac18pro.R.layout.toolbar_normal});
        // Keys are view ids and values are array slots. For example, R.id.llDeviceAudio maps to 7,
        // and the private constructor passes bindings[7] as the llDeviceAudio argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llBasicSet, 2);
        sViewsWithIds.put(R.id.llDeviceRename, 3);
        sViewsWithIds.put(R.id.llDeviceTitle, 4);
        sViewsWithIds.put(R.id.llLightControl, 5);
        sViewsWithIds.put(R.id.llVideoImgSettings, 6);
        sViewsWithIds.put(R.id.llDeviceAudio, 7);
        sViewsWithIds.put(R.id.llDevicePowerManage, 8);
    }
    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll runs. Bit
     * 0x1 marks a toolbar change and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBasicSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBasicSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange uses for the toolbar.
        // Arguments follow the parent's parameter order, not slot order: slot 7 comes second.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried in the layout, now that mapping has used it.
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child, so its changes come back through onFieldChange
        // on local field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so one call marks both bindings for the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that guards their writes in onChangeToolbar
            // and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id is reported as accepted.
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
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is handled. Any other id returns false, so no rebind follows.
                return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
        // fieldId 0 counts as a change to the whole toolbar binding. It sets bit 0x1 and returns
        // true so a rebind is requested.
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
            // The flags are cleared before the toolbar runs, so a change arriving during that run
            // sets them again rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
