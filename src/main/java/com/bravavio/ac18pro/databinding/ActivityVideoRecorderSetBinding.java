/*
 * Holds typed references to the recorder settings screen: four LinearLayout rows, a TextView named
 * btnDeleteDevice and the binding of an included toolbar. Every inflate and bind overload resolves
 * R.layout.activity_video_recorder_set. The non-deprecated ones supply
 * DataBindingUtil.getDefaultComponent() and delegate.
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

public abstract class ActivityVideoRecorderSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDeleteDevice;

  @NonNull
  public final LinearLayout llAboutDevice;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llDeviceReboot;

  @NonNull
  public final LinearLayout llDeviceUpdate;

  /**
   * A nested binding rather than a View; the toolbar's views are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Arguments follow field-name order, not layout order; llAboutDevice comes second but is slot 5
   * in the subclass.
   */
  public ActivityVideoRecorderSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDeleteDevice, LinearLayout llAboutDevice,
      LinearLayout llDeviceName, LinearLayout llDeviceReboot, LinearLayout llDeviceUpdate,
      ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteDevice = btnDeleteDevice;
    this.llAboutDevice = llAboutDevice;
    this.llDeviceName = llDeviceName;
    this.llDeviceReboot = llDeviceReboot;
    this.llDeviceUpdate = llDeviceUpdate;
    this.toolbar = toolbar;
  }

  @Deprecated
  public static ActivityVideoRecorderSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoRecorderSetBinding>inflateInternal(inflater, R.layout.activity_video_recorder_set, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityVideoRecorderSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view has no parent layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<ActivityVideoRecorderSetBinding>inflateInternal(inflater, R.layout.activity_video_recorder_set, null, false, component);
  }

  public static ActivityVideoRecorderSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoRecorderSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; it must be the root of an activity_video_recorder_set layout for the
    // cast to hold.
    return (ActivityVideoRecorderSetBinding)bind(component, view, R.layout.activity_video_recorder_set);
  }

  public static ActivityVideoRecorderSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoRecorderSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
