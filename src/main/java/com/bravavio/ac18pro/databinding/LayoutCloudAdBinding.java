/*
 * Gives typed access to the three text views with ids in layout_cloud_ad and builds the binding
 * from an inflater or from a view that is already inflated. The inflate overloads without a
 * component fill in DataBindingUtil's default one. They then delegate to the overloads that take a
 * component, which call ViewDataBinding.inflateInternal with R.layout.layout_cloud_ad. The
 * subclass locates the views and supplies them through the constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.layout_cloud_ad.
 */
public abstract class LayoutCloudAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCloudCharge;

  @NonNull
  public final TextView tvCloudDueTime;

  @NonNull
  public final TextView tvCloudExpValue;

  /**
   * The three views arrive in the same order as slots 1 to 3 in the subclass.
   */
  public LayoutCloudAdBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvCloudCharge
      , TextView tvCloudDueTime
      , TextView tvCloudExpValue
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCloudCharge = tvCloudCharge;
    this.tvCloudDueTime = tvCloudDueTime;
    this.tvCloudExpValue = tvCloudExpValue;
  }

  @NonNull
  public static LayoutCloudAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCloudAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCloudAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the view comes back without layout
    // parameters from a parent.
    return ViewDataBinding.<LayoutCloudAdBinding>inflateInternal(inflater, R.layout.layout_cloud_ad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCloudAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCloudAdBinding>inflateInternal(inflater, R.layout.layout_cloud_ad, null, false, component);
  }

  public static LayoutCloudAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCloudAdBinding bind(@NonNull View view, @Nullable Object component) {
    // This succeeds only for the root of a layout_cloud_ad tree, since the layout id picks the
    // binding class.
    return (LayoutCloudAdBinding)bind(component, view, R.layout.layout_cloud_ad);
  }
}
