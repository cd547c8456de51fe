/*
 * Typed view holder for the activity_nvr_alarm_push_setting layout, exposing its confirm button,
 * toolbar sub-binding, containers, master switch, settings row and spinner as final fields. Every
 * static entry point ends in the ViewDataBinding helpers bind(component, view, layoutId) or
 * inflateInternal with R.layout.activity_nvr_alarm_push_setting. The result is the concrete
 * binding the data binding runtime builds for that layout, cast down to this type. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), so callers that supply
 * none get the app-wide default.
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
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.suke.widget.SwitchButton;

import deadline.statebutton.StateButton;

public abstract class ActivityNvrAlarmPushSettingBinding extends ViewDataBinding {
  @NonNull
  public final StateButton btnOk;

  /**
   * Holds the binding of the included toolbar_normal layout, not a plain View. The subclass
   * registers it as a contained binding, so invalidation, pending checks and the lifecycle owner
   * reach it as well.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final SwitchButton sbAllSwitch;

  @NonNull
  public final SettingsItem selectFreqTime;

  @NonNull
  public final LinearLayout subIpcContainer;

  @NonNull
  public final LinearLayout subIpcContainerSplitter;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Only stores what it is handed. The subclass resolves these views from its mapped slots and
   * passes them in this field order, not in slot order. _localFieldCount sizes the base class's
   * table of observed fields.
   */
  public ActivityNvrAlarmPushSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StateButton btnOk, ToolbarNormalBinding idToolbarNormal,
      LinearLayout rootContainer, SwitchButton sbAllSwitch, SettingsItem selectFreqTime,
      LinearLayout subIpcContainer, LinearLayout subIpcContainerSplitter,
      LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.idToolbarNormal = idToolbarNormal;
    this.rootContainer = rootContainer;
    this.sbAllSwitch = sbAllSwitch;
    this.selectFreqTime = selectFreqTime;
    this.subIpcContainer = subIpcContainer;
    this.subIpcContainerSplitter = subIpcContainerSplitter;
    this.waitSpinView = waitSpinView;
  }

  public static ActivityNvrAlarmPushSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNvrAlarmPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root. When it is false, root only
    // supplies layout parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNvrAlarmPushSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNvrAlarmPushSettingBinding)bind(component, view, R.layout.activity_nvr_alarm_push_setting);
  }

  @Deprecated
  @NonNull
  public static ActivityNvrAlarmPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityNvrAlarmPushSettingBinding)inflateInternal(inflater, R.layout.activity_nvr_alarm_push_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNvrAlarmPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNvrAlarmPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so no parent layout parameters are applied to the
    // root view.
    return (ActivityNvrAlarmPushSettingBinding)inflateInternal(inflater, R.layout.activity_nvr_alarm_push_setting, null, false, component);
  }
}
