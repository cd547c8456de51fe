/*
 * Gives typed access to the views of the activity_nvr_setting layout. inflate builds the view tree
 * from the layout resource, and bind attaches to a tree that already exists; both go through
 * ViewDataBinding, which returns the binding registered for the layout. The constructor copies
 * sixteen resolved views into public final fields, among them seven LinearLayoutCompat rows, a
 * plain View named viewRedPoint and a nested ToolbarNormalBinding. The overloads without a
 * component parameter pass DataBindingUtil's default component.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

public abstract class ActivityNvrSettingBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnDeleteDevice;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final LinearLayoutCompat llAdvanceSet;

  @NonNull
  public final LinearLayoutCompat llChannelSet;

  /**
   * This is a plain LinearLayout, unlike the LinearLayoutCompat rows around it.
   */
  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final LinearLayoutCompat llDeviceRename;

  @NonNull
  public final LinearLayoutCompat llDeviceService;

  @NonNull
  public final LinearLayoutCompat llPushSet;

  @NonNull
  public final LinearLayoutCompat llSafeSet;

  @NonNull
  public final LinearLayoutCompat llShareTranSet;

  /**
   * This is a nested binding rather than a view, so the toolbar's views are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvDeviceNickName;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvDeviceVersion;

  /**
   * Typed only as View, so callers can change its visibility or layout but need a cast for
   * anything more specific.
   */
  @NonNull
  public final View viewRedPoint;

  @NonNull
  public final LoadingSpinView waitSpinView;

  public ActivityNvrSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDeleteDevice, ImageView ivDeviceImg, LinearLayoutCompat llAdvanceSet,
      LinearLayoutCompat llChannelSet, LinearLayout llDeviceInfo,
      LinearLayoutCompat llDeviceRename, LinearLayoutCompat llDeviceService,
      LinearLayoutCompat llPushSet, LinearLayoutCompat llSafeSet,
      LinearLayoutCompat llShareTranSet, ToolbarNormalBinding toolbar, TextView tvDeviceNickName,
      TextView tvDeviceType, TextView tvDeviceVersion, View viewRedPoint,
      LoadingSpinView waitSpinView) {
    // Superclass setup runs first; each field is then assigned once from the argument of the same
    // name.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteDevice = btnDeleteDevice;
    this.ivDeviceImg = ivDeviceImg;
    this.llAdvanceSet = llAdvanceSet;
    this.llChannelSet = llChannelSet;
    this.llDeviceInfo = llDeviceInfo;
    this.llDeviceRename = llDeviceRename;
    this.llDeviceService = llDeviceService;
    this.llPushSet = llPushSet;
    this.llSafeSet = llSafeSet;
    this.llShareTranSet = llShareTranSet;
    this.toolbar = toolbar;
    this.tvDeviceNickName = tvDeviceNickName;
    this.tvDeviceType = tvDeviceType;
    this.tvDeviceVersion = tvDeviceVersion;
    this.viewRedPoint = viewRedPoint;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityNvrSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a detached tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNvrSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged; with attachToRoot false the root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_nvr_setting and returns the binding registered for that
    // layout id.
    return ViewDataBinding.<ActivityNvrSettingBinding>inflateInternal(inflater, R.layout.activity_nvr_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNvrSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the caller to place the returned root view.
    return ViewDataBinding.<ActivityNvrSettingBinding>inflateInternal(inflater, R.layout.activity_nvr_setting, null, false, component);
  }

  public static ActivityNvrSettingBinding bind(@NonNull View view) {
    // Binds an existing tree using the default component rather than inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNvrSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned for the activity_nvr_setting layout id.
    return (ActivityNvrSettingBinding)bind(component, view, R.layout.activity_nvr_setting);
  }
}
