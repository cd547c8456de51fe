/*
 * Holds typed references to the activity_reg_device_by_ble_connection layout: a toolbar binding
 * plus three steps. Each step is made of a container, a ProgressCircularIndeterminate, a
 * ResizableImageView and a text view. The static inflate and bind overloads obtain an instance
 * either by inflating that layout or from a view already inflated from it. The shortcut overloads
 * fill in DataBindingUtil's default component and pass on to the deprecated forms that take a
 * component.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.img.ResizableImageView;
import com.bravavio.ac18pro.view.loading.ProgressCircularIndeterminate;

public abstract class ActivityRegDeviceByBleConnectionBinding extends ViewDataBinding {
  /**
   * This is a child binding for the included toolbar, not a View.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final LinearLayout llStep3;

  /**
   * Step fields come in matching sets per step number, so step 2 is llStep2, step2BusyIndi,
   * step2FinishIndi and tvStep2.
   */
  @NonNull
  public final ProgressCircularIndeterminate step1BusyIndi;

  @NonNull
  public final ResizableImageView step1FinishIndi;

  @NonNull
  public final ProgressCircularIndeterminate step2BusyIndi;

  @NonNull
  public final ResizableImageView step2FinishIndi;

  @NonNull
  public final ProgressCircularIndeterminate step3BusyIndi;

  @NonNull
  public final ResizableImageView step3FinishIndi;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  /**
   * The subclass passes every field here once; all are final, so a new binding is needed to point
   * at other views.
   */
  public ActivityRegDeviceByBleConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarNormalBinding idToolbarNormal, LinearLayout llStep1,
      LinearLayout llStep2, LinearLayout llStep3, ProgressCircularIndeterminate step1BusyIndi,
      ResizableImageView step1FinishIndi, ProgressCircularIndeterminate step2BusyIndi,
      ResizableImageView step2FinishIndi, ProgressCircularIndeterminate step3BusyIndi,
      ResizableImageView step3FinishIndi, TextView tvStep1, TextView tvStep2, TextView tvStep3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idToolbarNormal = idToolbarNormal;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.llStep3 = llStep3;
    this.step1BusyIndi = step1BusyIndi;
    this.step1FinishIndi = step1FinishIndi;
    this.step2BusyIndi = step2BusyIndi;
    this.step2FinishIndi = step2FinishIndi;
    this.step3BusyIndi = step3BusyIndi;
    this.step3FinishIndi = step3FinishIndi;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
  }

  @NonNull
  public static ActivityRegDeviceByBleConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, the same as calling the three-argument form with a
    // null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegDeviceByBleConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; either way, the binding for the
    // layout's root is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegDeviceByBleConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the XML and, through the binding mapper, the subclass that is cast here.
    return (ActivityRegDeviceByBleConnectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reg_device_by_ble_connection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRegDeviceByBleConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRegDeviceByBleConnectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reg_device_by_ble_connection, null, false, component);
  }

  public static ActivityRegDeviceByBleConnectionBinding bind(@NonNull View view) {
    // This form is for a view already inflated from this layout, and it uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegDeviceByBleConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRegDeviceByBleConnectionBinding)bind(component, view, R.layout.activity_reg_device_by_ble_connection);
  }
}
