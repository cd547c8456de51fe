/*
 * Holds typed references to the thirteen views of the item_device_nvr layout and offers static
 * ways to inflate it or wrap a view already inflated from it. Overloads that take no component
 * fill in DataBindingUtil's default component and delegate to the overload that takes one. That
 * overload calls inflateInternal or bind with R.layout.item_device_nvr, and the cast narrows the
 * binding the library returns for that id. The constructor only stores the views it receives, so a
 * subclass must find them in the layout first.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;

public abstract class ItemDeviceNvrBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView btnShareImg;

  @NonNull
  public final ImageView ivIsFold;

  @NonNull
  public final LinearLayoutCompat llTopBar;

  @NonNull
  public final RecyclerView rvSubList;

  @NonNull
  public final ProgressBar rvSubListLoading;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final AppCompatTextView tvDeviceMore;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvIsUserShare;

  @NonNull
  public final AppCompatTextView tvMonitorDeviceCloud;

  @NonNull
  public final AppCompatTextView tvMonitorDeviceSafe;

  @NonNull
  public final AppCompatTextView tvNetState;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewOpenOther;

  /**
   * Views arrive in alphabetical field order and are stored unchanged; _localFieldCount goes to
   * ViewDataBinding for its observable-field listeners.
   */
  public ItemDeviceNvrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnShareImg, ImageView ivIsFold, LinearLayoutCompat llTopBar,
      RecyclerView rvSubList, ProgressBar rvSubListLoading, TextView tvDeviceId,
      AppCompatTextView tvDeviceMore, AppCompatTextView tvDeviceName,
      AppCompatTextView tvIsUserShare, AppCompatTextView tvMonitorDeviceCloud,
      AppCompatTextView tvMonitorDeviceSafe, AppCompatTextView tvNetState, View viewOpenOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareImg = btnShareImg;
    this.ivIsFold = ivIsFold;
    this.llTopBar = llTopBar;
    this.rvSubList = rvSubList;
    this.rvSubListLoading = rvSubListLoading;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceMore = tvDeviceMore;
    this.tvDeviceName = tvDeviceName;
    this.tvIsUserShare = tvIsUserShare;
    this.tvMonitorDeviceCloud = tvMonitorDeviceCloud;
    this.tvMonitorDeviceSafe = tvMonitorDeviceSafe;
    this.tvNetState = tvNetState;
    this.viewOpenOther = viewOpenOther;
  }

  @NonNull
  public static ItemDeviceNvrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so container layout params are not applied until the view is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeviceNvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and the new view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceNvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (ItemDeviceNvrBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_device_nvr, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDeviceNvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null parent with attachToRoot false.
    return (ItemDeviceNvrBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_device_nvr, null, false, component);
  }

  public static ItemDeviceNvrBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceNvrBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view under this layout id; the cast assumes the view
    // was inflated from item_device_nvr.
    return (ItemDeviceNvrBinding)bind(component, view, R.layout.item_device_nvr);
  }
}
