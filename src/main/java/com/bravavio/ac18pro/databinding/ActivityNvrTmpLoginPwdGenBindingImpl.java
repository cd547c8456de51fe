/*
 * Fills the fields of the temporary-password binding from a 13-slot view map. This binding has no
 * includes and no observed fields, so one dirty bit, set by invalidateAll, is its only state.
 * executeBindings just clears that bit: no view is set from data, and the fields only give callers
 * typed access to the views.
 */
package com.bravavio.ac18pro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

import deadline.statebutton.StateButton;

public class ActivityNvrTmpLoginPwdGenBindingImpl extends ActivityNvrTmpLoginPwdGenBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so mapBindings receives null and every slot after 0 comes
    // from the id table.
    sIncludes = null;
    // Ids take slots 1 to 12; the private constructor's casts rely on these indices, for example
    // btn_generate in slot 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_toolbar_normal, 1);
    sViewsWithIds.put(R.id.main_toolbar, 2);
    sViewsWithIds.put(R.id.main_toolbar_iv_left, 3);
    sViewsWithIds.put(R.id.toolbar_title, 4);
    sViewsWithIds.put(R.id.main_toolbar_iv_right, 5);
    sViewsWithIds.put(R.id.tv_show_serial_num, 6);
    sViewsWithIds.put(R.id.et_year, 7);
    sViewsWithIds.put(R.id.et_month, 8);
    sViewsWithIds.put(R.id.et_day, 9);
    sViewsWithIds.put(R.id.et_hour, 10);
    sViewsWithIds.put(R.id.tv_tip, 11);
    sViewsWithIds.put(R.id.btn_generate, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set until invalidateAll in the constructor replaces it with 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityNvrTmpLoginPwdGenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: the root in slot 0 plus the twelve id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityNvrTmpLoginPwdGenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0: nothing is observed, which is why onFieldChange always returns false.
    // Arguments follow the superclass order, so the date fields go in as day 9, hour 10, month 8,
    // year 7.
    super(bindingComponent, root, 0
        , (StateButton) bindings[12]
        , (EditText) bindings[9]
        , (EditText) bindings[10]
        , (EditText) bindings[8]
        , (EditText) bindings[7]
        , (RelativeLayout) bindings[1]
        , (Toolbar) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[11]
        );
    // Slot 0 is the root LinearLayout; its tag is cleared once mapping is done.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag; with no child binding, invalidation stops at scheduling a
      // rebind.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // With no child binding, only this binding's own bit decides whether work is pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing and reports success for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the bit; no view values are written.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
