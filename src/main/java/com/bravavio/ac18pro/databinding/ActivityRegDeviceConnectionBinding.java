/*
 * Holds typed references to the activity_reg_device_connection layout: a toolbar binding plus
 * steps 2 and 3, with no fields for a step 1. Each step is made of a container, a
 * ProgressCircularIndeterminate, a ResizableImageView and a text view. The static inflate and bind
 * overloads get an instance by inflating that layout or from a view already inflated from it. The
 * shortcut forms fill in DataBindingUtil's default component.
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

public abstract class ActivityRegDeviceConnectionBinding extends ViewDataBinding {
  /**
   * This is the child binding of the included toolbar, not a View.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final LinearLayout llStep3;

  /**
   * Busy indicator and finish image come in pairs per step, in the same order for step 2 and step
   * 3.
   */
  @NonNull
  public final ProgressCircularIndeterminate step2BusyIndi;

  @NonNull
  public final ResizableImageView step2FinishIndi;

  @NonNull
  public final ProgressCircularIndeterminate step3BusyIndi;

  @NonNull
  public final ResizableImageView step3FinishIndi;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  /**
   * Parameter order must match the field order the subclass passes; all fields are final and are
   * set only here.
   */
  public ActivityRegDeviceConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarNormalBinding idToolbarNormal, LinearLayout llStep2,
      LinearLayout llStep3, ProgressCircularIndeterminate step2BusyIndi,
      ResizableImageView step2FinishIndi, ProgressCircularIndeterminate step3BusyIndi,
      ResizableImageView step3FinishIndi, TextView tvStep2, TextView tvStep3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idToolbarNormal = idToolbarNormal;
    this.llStep2 = llStep2;
    this.llStep3 = llStep3;
    this.step2BusyIndi = step2BusyIndi;
    this.step2FinishIndi = step2FinishIndi;
    this.step3BusyIndi = step3BusyIndi;
    this.step3FinishIndi = step3FinishIndi;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
  }

  @NonNull
  public static ActivityRegDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the same result as the three-argument form with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the XML that is inflated and the subclass that is cast to this
    // type.
    return (ActivityRegDeviceConnectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reg_device_connection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRegDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRegDeviceConnectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reg_device_connection, null, false, component);
  }

  public static ActivityRegDeviceConnectionBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegDeviceConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the same layout id as inflate, so bind and inflate yield the same binding type.
    return (ActivityRegDeviceConnectionBinding)bind(component, view, R.layout.activity_reg_device_connection);
  }
}
