/*
 * Declares the tvDeviceInfo view and the deviceInfo variable of the item_network_log_device
 * layout, together with static methods that inflate that layout or bind an existing view to it.
 * The data binding library resolves the layout id to its concrete subclass, and callers set the
 * text through setDeviceInfo.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ItemNetworkLogDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeviceInfo;

  @Bindable
  protected String mDeviceInfo;

  public ItemNetworkLogDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDeviceInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceInfo = tvDeviceInfo;
  }

  public abstract void setDeviceInfo(@Nullable String deviceInfo);

  @Nullable
  public String getDeviceInfo() {
    return mDeviceInfo;
  }

  @NonNull
  public static ItemNetworkLogDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads that take no component pass DataBindingUtil's default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetworkLogDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNetworkLogDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is not attached and gets no parent layout params.
    return ViewDataBinding.<ItemNetworkLogDeviceBinding>inflateInternal(inflater, R.layout.item_network_log_device, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemNetworkLogDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ItemNetworkLogDeviceBinding>inflateInternal(inflater, R.layout.item_network_log_device, root, attachToRoot, component);
  }

  public static ItemNetworkLogDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNetworkLogDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated item_network_log_device layout, and the
    // library result is cast to this type.
    return (ItemNetworkLogDeviceBinding)bind(component, view, R.layout.item_network_log_device);
  }
}
