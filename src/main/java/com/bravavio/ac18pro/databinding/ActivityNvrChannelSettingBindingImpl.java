/*
 * Concrete binding for activity_nvr_channel_setting. It maps a four-slot view array onto the two
 * row containers and the toolbar binding, whose root is a ConstraintLayout. The static tables
 * steer mapBindings, and the private constructor casts each slot. The dirty flags carry no
 * expressions of their own; they only mark that a pass is due. Invalidation, pending checks,
 * execution and the lifecycle owner are relayed to the toolbar binding.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bravavio.ac18pro.R;

public class ActivityNvrChannelSettingBindingImpl extends ActivityNvrChannelSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: slot 0 is the root, whose toolbar_normal include fills slot 1, and the two
    // id-mapped rows take slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_normal"},
        new int[] {1},
        new int[] {R.layout.toolbar_normal});
    sViewsWithIds = new SparseIntArray();
    // llChannelUpgrade goes to slot 2 and llChannelSet to slot 3. The constructor below depends on
    // this pairing.
    sViewsWithIds.put(R.id.llChannelUpgrade, 2);
    sViewsWithIds.put(R.id.llChannelSet, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityNvrChannelSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityNvrChannelSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, id 0, is reserved for the toolbar. The slot order 3, 2, 1 follows
    // the base constructor's parameters.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the root's tag now that mapping has read it.
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbar);
    // Stores this binding on the root view so a later lookup on that view returns this instance.
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x2 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The toolbar is invalidated separately because this binding's flags do not cover the
    // toolbar's own state.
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
    // Pending work in the toolbar also counts as pending here.
    if (toolbar.hasPendingBindings()) {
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(com.bravavio.ac18pro.databinding.ToolbarNormalBinding Toolbar, int fieldId) {
    // 0 is BR._all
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
    // Cleared under the lock first, so a change that arrives mid-pass sets a fresh flag and
    // triggers another pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The only work in the pass is running the toolbar's pending bindings.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
