/*
 * Concrete binding for activity_device_scan_qr. One mapBindings pass over the inflated tree fills
 * a 9-slot array using the include and id tables, and each slot is cast into its field. The
 * toolbar is then linked as a child binding and a first rebind is scheduled. Nothing is bound to
 * views here, so a rebind only clears mDirtyFlags and runs the toolbar's pending work. All flag
 * reads and writes take the object's lock.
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

public class ActivityDeviceScanQrBindingImpl extends ActivityDeviceScanQrBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    // Root slot 0 includes toolbar_normal at slot 1; 9 slots in total, matching mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_normal"},
        new int[] {1},
        new int[] {R.layout.toolbar_normal});
    // Each put fixes where a view lands: example_image at 2 is read back as bindings[2] for
    // exampleImage, and btn_next at 8 becomes btnNext.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.example_image, 2);
    sViewsWithIds.put(R.id.scan_qrcode_hint, 3);
    sViewsWithIds.put(R.id.bottom_layout, 4);
    sViewsWithIds.put(R.id.tv_bottom_tip, 5);
    sViewsWithIds.put(R.id.tv_bottom_tip1, 6);
    sViewsWithIds.put(R.id.tv_long_time_intent, 7);
    sViewsWithIds.put(R.id.btn_next, 8);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityDeviceScanQrBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityDeviceScanQrBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are in parameter order, so bottomLayout comes first but is read from slot 4. Every
    // index must match the id table, or the cast fails. The 1 is the local field count for toolbar
    // slot 0.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.bravavio.ac18pro.view.img.ResizableImageView) bindings[2]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
        , (com.bravavio.ac18pro.databinding.ToolbarNormalBinding) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the root tag that mapBindings matched on; setRootTag then attaches this binding to
    // the root view.
    this.mboundView0.setTag(null);
    // Registers the toolbar as a child, so its rebind requests are routed through this binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2, the whole-layout flag, which also clears bit 0x1 since a full rebind
        // includes the toolbar.
        mDirtyFlags = 0x2L;
    }
    // Invalidates the included binding's own flags before the single rebind request.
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
    // Also true when only the toolbar has pending work.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every call returns true and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the toolbar on the same lifecycle owner for LiveData observation.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar; no other slot exists.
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
          // Bit 0x1 records the toolbar change; returning true lets the base class request a
          // rebind. Other fieldIds return false.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing first means a change during the rebind re-marks a bit and is not lost.
      mDirtyFlags = 0;
    }
    // Runs the toolbar's bindings only when it has pending work.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
