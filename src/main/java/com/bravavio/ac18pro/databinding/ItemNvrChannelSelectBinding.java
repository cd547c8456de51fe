/*
 * Exposes the screenshot image view and the device-state text view of the item_nvr_channel_select
 * layout, with static methods to inflate that layout or bind an existing view to it. The layout
 * declares no binding variables, so callers set these views directly.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ItemNvrChannelSelectBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivShotScreen;

  @NonNull
  public final TextView tvDeviceState;

  public ItemNvrChannelSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivShotScreen, TextView tvDeviceState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShotScreen = ivShotScreen;
    this.tvDeviceState = tvDeviceState;
  }

  @NonNull
  public static ItemNvrChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form, which inflates
    // item_nvr_channel_select.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNvrChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNvrChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row is inflated detached and without parent layout params.
    return ViewDataBinding.<ItemNvrChannelSelectBinding>inflateInternal(inflater, R.layout.item_nvr_channel_select, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemNvrChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemNvrChannelSelectBinding>inflateInternal(inflater, R.layout.item_nvr_channel_select, root, attachToRoot, component);
  }

  public static ItemNvrChannelSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNvrChannelSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view of this layout, cast to this type.
    return (ItemNvrChannelSelectBinding)bind(component, view, R.layout.item_nvr_channel_select);
  }
}
