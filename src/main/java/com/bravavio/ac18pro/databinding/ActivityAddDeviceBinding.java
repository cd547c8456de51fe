/*
 * Declares the add-device screen's binding as typed fields plus static entry points. Each inflate
 * or bind overload without a component fills in DataBindingUtil's default component. Every
 * overload ends in the base class's inflateInternal or bind, keyed by
 * R.layout.activity_add_device, and those calls are resolved through the data binding mapper into
 * the concrete binding.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_add_device.
 */
public abstract class ActivityAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btSearch;

  @NonNull
  public final ImageView ivScanBle;

  @NonNull
  public final LinearLayout llBleDeviceListInfo;

  @NonNull
  public final LinearLayout llCamera4GWifi;

  @NonNull
  public final LinearLayout llCameraCable;

  @NonNull
  public final LinearLayout llCameraDoubleWifi;

  @NonNull
  public final LinearLayout llCameraWifi;

  @NonNull
  public final LinearLayout llCheckBleEnable;

  @NonNull
  public final ListView lvDevices;

  @NonNull
  public final ToolbarNormalBinding toolbarLayout;

  /**
   * Only stores the views. The base constructor receives the component, the root and the number of
   * observed local fields, which ActivityAddDeviceBindingImpl sets to 1.
   */
  public ActivityAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btSearch
      , ImageView ivScanBle
      , LinearLayout llBleDeviceListInfo
      , LinearLayout llCamera4GWifi
      , LinearLayout llCameraCable
      , LinearLayout llCameraDoubleWifi
      , LinearLayout llCameraWifi
      , LinearLayout llCheckBleEnable
      , ListView lvDevices
      , ToolbarNormalBinding toolbarLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSearch = btSearch;
    this.ivScanBle = ivScanBle;
    this.llBleDeviceListInfo = llBleDeviceListInfo;
    this.llCamera4GWifi = llCamera4GWifi;
    this.llCameraCable = llCameraCable;
    this.llCameraDoubleWifi = llCameraDoubleWifi;
    this.llCameraWifi = llCameraWifi;
    this.llCheckBleEnable = llCheckBleEnable;
    this.lvDevices = lvDevices;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument form with the default component, which inflates
    // with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attachToRoot are passed to the inflater unchanged; when attachToRoot is
    // false, the parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and passed through as is. The result is whatever binding
    // the mapper makes for this layout id, cast to the abstract type.
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, null, false, component);
  }

  public static ActivityAddDeviceBinding bind(@NonNull View view) {
    // The view is expected to be the root of an activity_add_device layout; the component is the
    // default one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper is looked up by layout id, so passing a view from another layout yields a binding
    // of the wrong kind or a failed cast.
    return (ActivityAddDeviceBinding)bind(component, view, R.layout.activity_add_device);
  }
}
