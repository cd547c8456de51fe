/*
 * Exposes the debug list layout's progress bar, recycler view and included toolbar binding as
 * typed final fields, along with static factories. The inflate overloads either supply
 * DataBindingUtil.getDefaultComponent() or take a component, and both end in
 * ViewDataBinding.inflateInternal with R.layout.activity_device_list_debug. The bind overloads
 * wrap an already inflated root using the same layout id.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_device_list_debug.
 */
public abstract class ActivityDeviceListDebugBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvApiList;

  /**
   * A nested binding, not a View. The toolbar's own views are reached through this object.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Only assigns fields. ActivityDeviceListDebugBindingImpl passes in the slot values it has
   * already cast.
   */
  public ActivityDeviceListDebugBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ProgressBar pbLoading
      , RecyclerView rvApiList
      , ToolbarNormalBinding toolbar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.rvApiList = rvApiList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDeviceListDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the component-taking overload with the default component, no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceListDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceListDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step, so the returned binding already holds every field.
    return ViewDataBinding.<ActivityDeviceListDebugBinding>inflateInternal(inflater, R.layout.activity_device_list_debug, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceListDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceListDebugBinding>inflateInternal(inflater, R.layout.activity_device_list_debug, null, false, component);
  }

  public static ActivityDeviceListDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceListDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this layout, since the layout id chooses which
    // class is built.
    return (ActivityDeviceListDebugBinding)bind(component, view, R.layout.activity_device_list_debug);
  }
}
