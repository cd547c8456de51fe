/*
 * Concrete binding for activity_device_service_layout. mapBindings walks the inflated tree once
 * and fills a 5-slot array from the include and id tables. The constructor casts each slot into
 * its field, links the toolbar as a child binding and schedules a first rebind. A rebind does
 * nothing but clear mDirtyFlags and run the toolbar's pending bindings, with every flag access
 * under the object's lock.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bravavio.ac18pro.R;

public class ActivityDeviceServiceLayoutBindingImpl extends ActivityDeviceServiceLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    // Root slot 0 includes toolbar_normal at slot 1, for 5 slots in total, the same count passed
    // to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_normal"},
        new int[] {1},
        new int[] {R.layout.toolbar_normal});
    // These puts decide the slots: llCloudStorage at 2, llFlowInfo at 3, llAfterSales at 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llCloudStorage, 2);
    sViewsWithIds.put(R.id.llFlowInfo, 3);
    sViewsWithIds.put(R.id.llAfterSales, 4);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityDeviceServiceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityDeviceServiceLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parameter order differs from slot order: llAfterSales is the first argument but is read from
    // slot 4. Indices must match the id table, or the wrong view is cast. The 1 covers toolbar
    // slot 0.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the root tag used by mapBindings; setRootTag then stores this binding on the root
    // view.
    this.mboundView0.setTag(null);
    // Routes the toolbar's rebind requests through this binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks the whole layout stale, and the assignment also clears toolbar bit 0x1.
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
    // The toolbar's pending work keeps this binding pending too.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; the result is true for any id.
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
        // Only local field 0, the toolbar, is observed.
        return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarNormalBinding ToolbarNormalBinding, int fieldId) {
    // field id 0 means that all properties changed
    if (fieldId == 0) {
      synchronized(this) {
          // A whole-toolbar change sets bit 0x1 and returns true, so the base class schedules a
          // rebind; other fieldIds return false.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Cleared before the work, so changes during the rebind stay marked.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
