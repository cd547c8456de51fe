/*
 * Fills the fields of the sub-IPC info binding from the inflated view tree and tracks one observed
 * child, the included toolbar binding. Construction maps five slots, casts them into the
 * superclass, registers the toolbar and invalidates. A change reported by the toolbar sets bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings clears both bits and only runs the
 * toolbar's pending bindings, so none of this layout's own views are set here.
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
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

import deadline.statebutton.StateButton;

public class ActivityNvrSubIpcInfoBindingImpl extends ActivityNvrSubIpcInfoBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: 0 is the root, 1 the toolbar_normal include, and 2 to 4 the views mapped by id
    // below.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal"},
            new int[] {1},
            new int[] {R.layout.toolbar_normal});
    // The slot indices here must match the casts in the private constructor: container 2, OK
    // button 3, spinner 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_container, 2);
    sViewsWithIds.put(R.id.btn_ok, 3);
    sViewsWithIds.put(R.id.wait_spin_view, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityNvrSubIpcInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityNvrSubIpcInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 covers the toolbar under local id 0. Arguments follow the superclass
    // parameter order, so bindings[3] comes before bindings[1].
    super(bindingComponent, root, 1
        , (StateButton) bindings[3]
        , (ToolbarNormalBinding) bindings[1]
        , (LinearLayout) bindings[2]
        , (LoadingSpinView) bindings[4]
        );
    // Registers the toolbar as a child so it is rebound together with this binding.
    setContainedBinding(this.idToolbarNormal);

    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment, not OR: any earlier bits are replaced by the full-invalidate bit.
      mDirtyFlags = 0x2L;
    }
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
    if (idToolbarNormal.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Reports success for every id without storing anything.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    idToolbarNormal.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the toolbar, leads to a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeIdToolbarNormal((ToolbarNormalBinding) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 sets bit 0x1 and returns true; any other field id is ignored.
   */
  private boolean onChangeIdToolbarNormal(ToolbarNormalBinding IdToolbarNormal, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Clearing the bits before delegating means a change that arrives during the toolbar's pass sets
   * a fresh bit for the next rebind.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(idToolbarNormal);
  }
  /* flag mapping
      flag 0 (0x1L): idToolbarNormal
      flag 1 (0x2L): null
    flag mapping end*/
}
