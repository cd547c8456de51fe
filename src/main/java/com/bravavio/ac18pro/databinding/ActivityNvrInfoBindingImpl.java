/*
 * Concrete binding for activity_nvr_info that maps a five-slot view array onto the base fields and
 * forwards binding housekeeping to the included toolbar. mapBindings uses the include table and
 * the id-to-slot table to fill the array, and the private constructor casts each slot. Its dirty
 * flags hold no expressions of their own; they only signal a due pass. Invalidating, checking,
 * executing and the lifecycle owner all reach the toolbar binding too. Flag changes in the methods
 * are made under the instance lock.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bravavio.ac18pro.R;

public class ActivityNvrInfoBindingImpl extends ActivityNvrInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: the root in slot 0 holds the toolbar_normal include, whose binding goes to slot
    // 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_normal"},
        new int[] {1},
        new int[] {R.layout.toolbar_normal});
    // Id-mapped views fill slots 2 to 4. For example, R.id.btnDeleteDevice lands in slot 3 and
    // becomes btnDeleteDevice.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_container, 2);
    sViewsWithIds.put(R.id.btnDeleteDevice, 3);
    sViewsWithIds.put(R.id.wait_spin_view, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityNvrInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array from mapBindings must exist before the private constructor can call super, so it
    // is built in the this(...) argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityNvrInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reserves one observed local field, id 0, for the toolbar. The slot order 3, 1, 2, 4 follows
    // the base constructor's parameters.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[4]
        );
    setContainedBinding(this.idToolbarNormal);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the root's tag now that mapping has read it.
    this.mboundView0.setTag(null);
    // Records this binding on the root view so a later lookup on that view finds it.
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Needed because this binding's flag 1 does not reach into the toolbar's own state.
    idToolbarNormal.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending toolbar change makes this binding report pending as well.
    if (idToolbarNormal.hasPendingBindings()) {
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
    // Keeps the toolbar's observers on the same lifecycle as this screen.
    idToolbarNormal.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIdToolbarNormal((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIdToolbarNormal(com.bravavio.ac18pro.databinding.ToolbarNormalBinding IdToolbarNormal, int fieldId) {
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
    // Cleared before the work, so a change arriving mid-pass sets a new flag and is not lost.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The pass consists only of running the toolbar's pending bindings.
    executeBindingsOn(idToolbarNormal);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): idToolbarNormal
      flag 1 (0x2L): null
    flag mapping end*/
}
