/*
 * Exposes the device location layout as typed final fields, including the included toolbar's
 * binding, and offers static inflate and bind factories. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). Every inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_device_location, while bind wraps a root
 * that has already been inflated. ActivityDeviceLocationBindingImpl supplies every field value
 * through the constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.suke.widget.SwitchButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_device_location.
 */
public abstract class ActivityDeviceLocationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDeviceLocation;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the third-party switch widget, so its own listener and state methods are callable
   * without a cast.
   */
  @NonNull
  public final SwitchButton sbEnableDeviceLocation;

  /**
   * The included toolbar's binding, not a View. Its views are fields on that object.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLocationDesc;

  @NonNull
  public final TextView tvLocationTime;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Stores each argument as it is. The subclass has already cast them from its slot array, in
   * field order rather than slot order.
   */
  public ActivityDeviceLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout llDeviceLocation
      , RecyclerView recyclerView
      , SwitchButton sbEnableDeviceLocation
      , ToolbarNormalBinding toolbar
      , TextView tvEmpty
      , TextView tvLocationDesc
      , TextView tvLocationTime
      , TextView tvSn
      , LoadingSpinView waitSpinView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDeviceLocation = llDeviceLocation;
    this.recyclerView = recyclerView;
    this.sbEnableDeviceLocation = sbEnableDeviceLocation;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvLocationDesc = tvLocationDesc;
    this.tvLocationTime = tvLocationTime;
    this.tvSn = tvSn;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityDeviceLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments have their LayoutInflater.inflate meaning, and the
    // default component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id makes the library build the matching binding class, which is then cast here.
    return ViewDataBinding.<ActivityDeviceLocationBinding>inflateInternal(inflater, R.layout.activity_device_location, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceLocationBinding>inflateInternal(inflater, R.layout.activity_device_location, null, false, component);
  }

  public static ActivityDeviceLocationBinding bind(@NonNull View view) {
    // Expects a root inflated from activity_device_location, because the layout id picks the
    // binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceLocationBinding)bind(component, view, R.layout.activity_device_location);
  }
}
