/*
 * Declares typed, public final handles for the advance-setting layout's views: thirteen
 * LinearLayouts, one plain View and the included toolbar's own binding. It also offers static
 * factories that inflate or bind that layout. Each factory ends in ViewDataBinding, passing
 * R.layout.activity_advance_setting, so the result is always this layout's binding. The
 * constructor only stores what a subclass such as ActivityAdvanceSettingBindingImpl has already
 * found in the view tree.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ActivityAdvanceSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAdvanceSet;

  @NonNull
  public final LinearLayout llDeviceFirmwareUpdate;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final LinearLayout llLocationSet;

  @NonNull
  public final LinearLayout llMobileNetSet;

  @NonNull
  public final LinearLayout llNetSet;

  @NonNull
  public final LinearLayout llPrivacyCover;

  @NonNull
  public final LinearLayout llRebootDevice;

  @NonNull
  public final LinearLayout llRestoreDevice;

  @NonNull
  public final LinearLayout llSycTimeToDevice;

  @NonNull
  public final LinearLayout llTimerMaintain;

  @NonNull
  public final LinearLayout llVideoEncode;

  @NonNull
  public final LinearLayout llWifiNetSet;

  /**
   * Holds the included toolbar_normal layout's binding, not a view, so toolbar views are reached
   * through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View viewRedPoint;

  /**
   * Arguments follow the fields' alphabetical order, not layout order, so a subclass must pass
   * each view in exactly this position or the fields get the wrong views.
   */
  public ActivityAdvanceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAdvanceSet, LinearLayout llDeviceFirmwareUpdate, LinearLayout llDeviceInfo,
      LinearLayout llLocationSet, LinearLayout llMobileNetSet, LinearLayout llNetSet,
      LinearLayout llPrivacyCover, LinearLayout llRebootDevice, LinearLayout llRestoreDevice,
      LinearLayout llSycTimeToDevice, LinearLayout llTimerMaintain, LinearLayout llVideoEncode,
      LinearLayout llWifiNetSet, ToolbarNormalBinding toolbar, View viewRedPoint) {
    // _localFieldCount is the number of observed fields the subclass tracks; the advance-setting
    // Impl passes 1 for its toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.llAdvanceSet = llAdvanceSet;
    this.llDeviceFirmwareUpdate = llDeviceFirmwareUpdate;
    this.llDeviceInfo = llDeviceInfo;
    this.llLocationSet = llLocationSet;
    this.llMobileNetSet = llMobileNetSet;
    this.llNetSet = llNetSet;
    this.llPrivacyCover = llPrivacyCover;
    this.llRebootDevice = llRebootDevice;
    this.llRestoreDevice = llRestoreDevice;
    this.llSycTimeToDevice = llSycTimeToDevice;
    this.llTimerMaintain = llTimerMaintain;
    this.llVideoEncode = llVideoEncode;
    this.llWifiNetSet = llWifiNetSet;
    this.toolbar = toolbar;
    this.viewRedPoint = viewRedPoint;
  }

  @NonNull
  public static ActivityAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and lets attachToRoot decide whether the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or at the overload below, both naming the
    // activity_advance_setting layout.
    return ViewDataBinding.<ActivityAdvanceSettingBinding>inflateInternal(inflater, R.layout.activity_advance_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this path always inflates detached, as the overload below passes null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdvanceSettingBinding>inflateInternal(inflater, R.layout.activity_advance_setting, null, false, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static ActivityAdvanceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvanceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_advance_setting.
    return (ActivityAdvanceSettingBinding)bind(component, view, R.layout.activity_advance_setting);
  }
}
