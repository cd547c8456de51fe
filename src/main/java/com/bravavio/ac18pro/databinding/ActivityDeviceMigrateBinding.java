/*
 * Declares typed handles for the views of the device-migrate layout, plus static factories that
 * either bind an already inflated view or inflate activity_device_migrate. Every factory ends in a
 * ViewDataBinding helper that creates the concrete subclass. That subclass finds the views and
 * passes them to the constructor here. The fields are final and set once, so each handle refers to
 * the same view for the binding's whole life.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

@SuppressWarnings("unchecked")
public abstract class ActivityDeviceMigrateBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final Group groupStart;

  @NonNull
  public final Group groupStartV2;

  @NonNull
  public final Group groupTips;

  @NonNull
  public final ImageView ivScanQr;

  @NonNull
  public final LinearLayout llDeviceMigrateStart;

  @NonNull
  public final LinearLayout llDeviceMigrateStartV2;

  @NonNull
  public final LinearLayout llDeviceMigrateTips;

  /**
   * Handle to the included toolbar_normal layout. It is a binding object, not a View, so the
   * toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvStartMigrate;

  @NonNull
  public final TextView tvStartMigrateV2;

  /**
   * Called from the subclass constructor with views already located in the inflated tree. The base
   * class sizes its table of observed fields from _localFieldCount; the subclass passes 1, the
   * toolbar slot.
   */
  public ActivityDeviceMigrateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccountName, Group groupStart, Group groupStartV2, Group groupTips,
      ImageView ivScanQr, LinearLayout llDeviceMigrateStart, LinearLayout llDeviceMigrateStartV2,
      LinearLayout llDeviceMigrateTips, ToolbarNormalBinding toolbar, TextView tvNextStep,
      TextView tvStartMigrate, TextView tvStartMigrateV2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccountName = etAccountName;
    this.groupStart = groupStart;
    this.groupStartV2 = groupStartV2;
    this.groupTips = groupTips;
    this.ivScanQr = ivScanQr;
    this.llDeviceMigrateStart = llDeviceMigrateStart;
    this.llDeviceMigrateStartV2 = llDeviceMigrateStartV2;
    this.llDeviceMigrateTips = llDeviceMigrateTips;
    this.toolbar = toolbar;
    this.tvNextStep = tvNextStep;
    this.tvStartMigrate = tvStartMigrate;
    this.tvStartMigrateV2 = tvStartMigrateV2;
  }

  public static ActivityDeviceMigrateBinding bind(@NonNull View view) {
    // Uses whatever DataBindingUtil holds as the default DataBindingComponent, which is null
    // unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and binds the layout.
   */
  @NonNull
  public static ActivityDeviceMigrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceMigrateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding registered for the activity_device_migrate layout id. The
    // cast holds because that id maps to this type.
    return (ActivityDeviceMigrateBinding)bind(component, view, R.layout.activity_device_migrate);
  }

  /**
   * Inflates the view and binds the layout.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceMigrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDeviceMigrateBinding)inflateInternal(inflater, R.layout.activity_device_migrate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceMigrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceMigrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root's layout_ attributes have no
    // parent to resolve against. The caller must add the returned root view to a hierarchy itself.
    return (ActivityDeviceMigrateBinding)inflateInternal(inflater, R.layout.activity_device_migrate, null, false, component);
  }
}
