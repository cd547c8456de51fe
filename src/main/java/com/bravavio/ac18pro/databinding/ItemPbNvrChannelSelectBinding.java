/*
 * Gives typed access to the two views with ids in item_pb_nvr_channel_select and offers static
 * ways to create the binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout's resource id, and DataBindingUtil's default component fills in when the caller
 * passes none. bind does the same for a view tree that is already inflated. The concrete subclass
 * finds the views and passes them, ready made, into the constructor, which stores them in the
 * final fields.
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

/**
 * Holds a typed, final reference to each view with an id in R.layout.item_pb_nvr_channel_select.
 */
public abstract class ItemPbNvrChannelSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShotScreen;

  @NonNull
  public final TextView tvDeviceState;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because the layout
   * declares no observed variables.
   */
  public ItemPbNvrChannelSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivShotScreen
      , TextView tvDeviceState
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShotScreen = ivShotScreen;
    this.tvDeviceState = tvDeviceState;
  }

  @NonNull
  public static ItemPbNvrChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPbNvrChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPbNvrChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only matters when root is non-null, and a non-null root also supplies the
    // layout parameters of the inflated view.
    return ViewDataBinding.<ItemPbNvrChannelSelectBinding>inflateInternal(inflater, R.layout.item_pb_nvr_channel_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPbNvrChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root that gets no layout parameters from a parent.
    return ViewDataBinding.<ItemPbNvrChannelSelectBinding>inflateInternal(inflater, R.layout.item_pb_nvr_channel_select, null, false, component);
  }

  public static ItemPbNvrChannelSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPbNvrChannelSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast holds only when view is the root of an
    // item_pb_nvr_channel_select tree.
    return (ItemPbNvrChannelSelectBinding)bind(component, view, R.layout.item_pb_nvr_channel_select);
  }
}
