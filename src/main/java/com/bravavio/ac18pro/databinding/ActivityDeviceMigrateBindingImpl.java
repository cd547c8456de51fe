/*
 * Builds the concrete binding for activity_device_migrate and tracks when it needs a rebind. The
 * constructor walks the inflated tree once through mapBindings, filling a 13-slot array from the
 * two static tables, then casts each slot into its field. It then registers the toolbar as a child
 * binding and schedules a first rebind. No variable is stored and no view value is set here, so a
 * rebind only clears mDirtyFlags and forwards work to the toolbar. invalidateAll, onFieldChange
 * and executeBindings share that one flag word under the object's lock.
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

public class ActivityDeviceMigrateBindingImpl extends ActivityDeviceMigrateBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    // Slot 0, the root ConstraintLayout, includes toolbar_normal into slot 1. The 13 is the total
    // slot count and must match the mapBindings call below.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_normal"},
        new int[] {1},
        new int[] {R.layout.toolbar_normal});
    // Views with ids take slots 2 to 12, and these puts fix the indices the constructor reads. For
    // example, etAccountName is put at 4, so it is read from bindings[4].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llDeviceMigrateTips, 2);
    sViewsWithIds.put(R.id.llDeviceMigrateStart, 3);
    sViewsWithIds.put(R.id.etAccountName, 4);
    sViewsWithIds.put(R.id.ivScanQr, 5);
    sViewsWithIds.put(R.id.llDeviceMigrateStartV2, 6);
    sViewsWithIds.put(R.id.tvNextStep, 7);
    sViewsWithIds.put(R.id.tvStartMigrate, 8);
    sViewsWithIds.put(R.id.tvStartMigrateV2, 9);
    sViewsWithIds.put(R.id.groupTips, 10);
    sViewsWithIds.put(R.id.groupStart, 11);
    sViewsWithIds.put(R.id.groupStartV2, 12);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityDeviceMigrateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityDeviceMigrateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order, so each index
    // must agree with the id table. A wrong index casts the wrong view or throws
    // ClassCastException. The 1 is the local field count, covering toolbar slot 0.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[4]
        , (androidx.constraintlayout.widget.Group) bindings[11]
        , (androidx.constraintlayout.widget.Group) bindings[12]
        , (androidx.constraintlayout.widget.Group) bindings[10]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to recognise the root. setRootTag then stores this
    // binding on the root view so it can be found from the view.
    this.mboundView0.setTag(null);
    // Makes the toolbar binding a child, so its rebind requests go through this binding rather
    // than being scheduled separately.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the whole-layout flag in the mapping at the end. Assigning it rather than
        // OR-ing also drops bit 0x1, since a full rebind covers the toolbar.
        mDirtyFlags = 0x2L;
    }
    // The toolbar keeps its own flags, so it is invalidated separately before the rebind is
    // requested.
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
    // Pending work inside the included toolbar counts too, even when this binding's own flags are
    // zero.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored; every id and value yields true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the toolbar observes LiveData with the same owner as this binding.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0, the toolbar, is the only observed field; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((com.bravavio.ac18pro.databinding.ToolbarNormalBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarNormalBinding ToolbarNormalBinding, int fieldId) {
    // field id 0 means that all properties changed
    if (fieldId == 0) {
      synchronized(this) {
          // Setting bit 0x1 and returning true makes the base class schedule a rebind. A toolbar
          // change with a nonzero fieldId returns false and is ignored.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the work, so a change arriving during the rebind sets its bit
      // again instead of being wiped.
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs the toolbar's bindings only if it reports pending work.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
