/*
 * Concrete binding for activity_nvr_alarm_push_setting that turns the inflated view tree into
 * typed fields and keeps the embedded toolbar binding in step with its own state. The static
 * tables tell mapBindings where each view lands in a nine-slot array, and the private constructor
 * casts those slots into the base fields. The layout has no expressions of its own here, so the
 * dirty flags only record that a pass is due. Invalidating, checking for pending work, executing
 * and setting a lifecycle owner each also reach the toolbar binding. Every flag update inside the
 * methods is done under the instance lock.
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

public class ActivityNvrAlarmPushSettingBindingImpl extends ActivityNvrAlarmPushSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Size 9 matches the slot count. The include entry says the view in slot 0, the root, contains
    // an include of toolbar_normal whose binding is placed in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_normal"},
        new int[] {1},
        new int[] {R.layout.toolbar_normal});
    // Maps view ids to slots 2 to 8. For example, R.id.btn_ok lands in slot 8 and is later cast to
    // StateButton for btnOk.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sb_all_switch, 2);
    sViewsWithIds.put(R.id.root_container, 3);
    sViewsWithIds.put(R.id.select_freq_time, 4);
    sViewsWithIds.put(R.id.sub_ipc_container_splitter, 5);
    sViewsWithIds.put(R.id.sub_ipc_container, 6);
    sViewsWithIds.put(R.id.wait_spin_view, 7);
    sViewsWithIds.put(R.id.btn_ok, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityNvrAlarmPushSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and returns the filled nine-element array before the private
    // constructor runs, because nothing may run ahead of the this(...) call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityNvrAlarmPushSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observed local field, id 0, which onFieldChange routes to the toolbar.
    // Arguments follow the base constructor's order, so the slot indices appear out of sequence:
    // 8, 1, 3, 2, 4, 6, 5, 7.
    super(bindingComponent, root, 1
        , (deadline.statebutton.StateButton) bindings[8]
        , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (com.suke.widget.SwitchButton) bindings[2]
        , (com.bravavio.ac18pro.view.setting.SettingsItem) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (com.bravavio.ac18pro.view.loading.LoadingSpinView) bindings[7]
        );
    setContainedBinding(this.idToolbarNormal);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the root's tag now that mapping has read it.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so later bind or getBinding calls on the same view
    // return this instance.
    setRootTag(root);
    // Replaces the all-ones initial flag value with 0x2 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing clears flag 0. The toolbar is invalidated on its own just
        // below, and requestRebind then schedules executeBindings.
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
    // A pending change in the toolbar counts even when this binding's own flags are zero.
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
    // Forwarded so that observers in the toolbar layout use the same lifecycle owner as this
    // screen.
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
    synchronized(this) {
      // Flags are cleared under the lock before the pass starts. A change arriving during the pass
      // therefore sets a new flag and causes another pass instead of being lost.
      mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings; this binding has nothing of its own to apply.
    executeBindingsOn(idToolbarNormal);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): idToolbarNormal
      flag 1 (0x2L): null
    flag mapping end*/
}
