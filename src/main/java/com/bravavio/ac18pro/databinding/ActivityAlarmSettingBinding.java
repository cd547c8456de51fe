/*
 * Holds typed references to the rows and labels of the alarm setting layout and provides static
 * ways to bind an existing tree or inflate and bind it. Every overload without a component
 * argument looks up DataBindingUtil's default component and delegates to the overload that takes a
 * component, which uses this layout's id.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ActivityAlarmSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBasicSet;

  @NonNull
  public final LinearLayout llBondLineSet;

  @NonNull
  public final LinearLayout llDeviceHuman;

  @NonNull
  public final LinearLayout llMsgPush;

  /**
   * An included layout's binding, not a View; its views are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvRegionDetect;

  /**
   * Fields are final and set once here; the base class keeps the local field count to size its
   * change listeners.
   */
  public ActivityAlarmSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBasicSet, LinearLayout llBondLineSet, LinearLayout llDeviceHuman,
      LinearLayout llMsgPush, ToolbarNormalBinding toolbar, TextView tvRegionDetect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBasicSet = llBasicSet;
    this.llBondLineSet = llBondLineSet;
    this.llDeviceHuman = llDeviceHuman;
    this.llMsgPush = llMsgPush;
    this.toolbar = toolbar;
    this.tvRegionDetect = tvRegionDetect;
  }

  /**
   * Expects the root view of a tree inflated from activity_alarm_setting.
   */
  public static ActivityAlarmSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAlarmSettingBinding)bind(component, view, R.layout.activity_alarm_setting);
  }

  @Deprecated
  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root, when non-null,
    // only supplies layout parameters.
    return (ActivityAlarmSettingBinding)inflateInternal(inflater, R.layout.activity_alarm_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither attaches the tree nor applies a parent's layout parameters, since the parent is
    // null.
    return (ActivityAlarmSettingBinding)inflateInternal(inflater, R.layout.activity_alarm_setting, null, false, component);
  }
}
