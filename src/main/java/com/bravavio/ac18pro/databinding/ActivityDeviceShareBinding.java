/*
 * Exposes the device share layout's list, text views and included toolbar binding as typed final
 * fields, plus static factories that inflate or bind R.layout.activity_device_share. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent(), and both inflate paths end in
 * ViewDataBinding.inflateInternal. The bind overloads wrap a root that has already been inflated
 * from this layout.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_device_share.
 */
public abstract class ActivityDeviceShareBinding extends ViewDataBinding {
  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnAddShare;

  @NonNull
  public final ListView lvShareList;

  /**
   * The included toolbar's binding, not a View. The toolbar's views are fields of that object.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvShareDeviceName;

  /**
   * Only assigns the arguments to the fields. The caller passes views already found in the
   * inflated tree.
   */
  public ActivityDeviceShareBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnAddShare
      , ListView lvShareList
      , ToolbarNormalBinding toolbar
      , TextView tvEmpty
      , TextView tvShareDeviceName
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddShare = btnAddShare;
    this.lvShareList = lvShareList;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvShareDeviceName = tvShareDeviceName;
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments keep their LayoutInflater.inflate meaning, and the
    // default component is supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceShareBinding>inflateInternal(inflater, R.layout.activity_device_share, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives the layout's root no layout params from a container.
    return ViewDataBinding.<ActivityDeviceShareBinding>inflateInternal(inflater, R.layout.activity_device_share, null, false, component);
  }

  public static ActivityDeviceShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the cast fits only a view inflated
    // from this layout.
    return (ActivityDeviceShareBinding)bind(component, view, R.layout.activity_device_share);
  }
}
