/*
 * Declares handles for the device-service layout: three LinearLayout rows and the included
 * toolbar. It also provides static factories that bind or inflate activity_device_service_layout.
 * The concrete subclass finds the views and passes them to the constructor here.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

@SuppressWarnings("unchecked")
public abstract class ActivityDeviceServiceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAfterSales;

  @NonNull
  public final LinearLayout llCloudStorage;

  @NonNull
  public final LinearLayout llFlowInfo;

  /**
   * Binding object for the included toolbar_normal layout, not a View.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * _localFieldCount goes to the base class to size its observed-field table; the subclass passes
   * 1, for the toolbar.
   */
  public ActivityDeviceServiceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llAfterSales, LinearLayout llCloudStorage,
      LinearLayout llFlowInfo, ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAfterSales = llAfterSales;
    this.llCloudStorage = llCloudStorage;
    this.llFlowInfo = llFlowInfo;
    this.toolbar = toolbar;
  }

  public static ActivityDeviceServiceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and binds the layout.
   */
  @NonNull
  public static ActivityDeviceServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceServiceLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding registered for activity_device_service_layout; the cast holds because
    // that id maps to this type.
    return (ActivityDeviceServiceLayoutBinding)bind(component, view, R.layout.activity_device_service_layout);
  }

  /**
   * Inflates the view and binds the layout.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDeviceServiceLayoutBinding)inflateInternal(inflater, R.layout.activity_device_service_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent and with attachToRoot false, the caller must attach the returned root
    // itself.
    return (ActivityDeviceServiceLayoutBinding)inflateInternal(inflater, R.layout.activity_device_service_layout, null, false, component);
  }
}
