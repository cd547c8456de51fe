/*
 * Holds references to the three text views of the item_device_location_push_msg layout and offers
 * static ways to inflate it or wrap an existing view. Overloads without a component add
 * DataBindingUtil's default component and delegate to those that take one, which call
 * inflateInternal or bind with R.layout.item_device_location_push_msg and cast the binding the
 * library returns for that id.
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

public abstract class ItemDeviceLocationPushMsgBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvDeviceBindContent;

  @NonNull
  public final TextView tvDeviceBindPrompt;

  @NonNull
  public final TextView tvDeviceBindTime;

  /**
   * Stores the views as passed; the subclass resolves them from the layout and supplies the local
   * field count.
   */
  public ItemDeviceLocationPushMsgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDeviceBindContent, TextView tvDeviceBindPrompt,
      TextView tvDeviceBindTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceBindContent = tvDeviceBindContent;
    this.tvDeviceBindPrompt = tvDeviceBindPrompt;
    this.tvDeviceBindTime = tvDeviceBindTime;
  }

  @NonNull
  public static ItemDeviceLocationPushMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeviceLocationPushMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params, and the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceLocationPushMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on the library returning the binding registered for this layout id.
    return (ItemDeviceLocationPushMsgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_device_location_push_msg, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDeviceLocationPushMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as a null parent with attachToRoot false.
    return (ItemDeviceLocationPushMsgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_device_location_push_msg, null, false, component);
  }

  public static ItemDeviceLocationPushMsgBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceLocationPushMsgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_device_location_push_msg.
    return (ItemDeviceLocationPushMsgBinding)bind(component, view, R.layout.item_device_location_push_msg);
  }
}
