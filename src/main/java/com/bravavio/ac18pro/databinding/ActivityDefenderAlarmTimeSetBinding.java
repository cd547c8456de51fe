/*
 * Declares the alarm time-set screen's binding: the All, Clear and Reverse buttons, the time-type
 * radio group with its four choices, the layout rows, the week-hour drawing view and the toolbar
 * include's binding. Static inflate and bind overloads fill in DataBindingUtil's default component
 * when none is given. All of them end in the base class's inflateInternal or bind, keyed by
 * R.layout.activity_defender_alarm_time_set.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.bravavio.ac18pro.view.week_hour_draw.WeekHourDrawView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_defender_alarm_time_set.
 */
public abstract class ActivityDefenderAlarmTimeSetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnReverse;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llCustomTime;

  @NonNull
  public final LinearLayout llDrawTips;

  @NonNull
  public final RadioButton rbAllDay;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbDay;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final RadioGroup rgTimeSelectType;

  /**
   * Typed as the app's WeekHourDrawView so that its own methods can be called without a cast.
   */
  @NonNull
  public final WeekHourDrawView timeDrawView;

  /**
   * This is the include's binding, not a View; the toolbar's views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * The order of the thirteen parameters is the order ActivityDefenderAlarmTimeSetBindingImpl
   * passes its casts in, with the toolbar last. The Impl passes 1 as the local field count.
   */
  public ActivityDefenderAlarmTimeSetBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnAll
      , Button btnClear
      , Button btnReverse
      , LinearLayout llButtons
      , LinearLayout llCustomTime
      , LinearLayout llDrawTips
      , RadioButton rbAllDay
      , RadioButton rbCustom
      , RadioButton rbDay
      , RadioButton rbLight
      , RadioGroup rgTimeSelectType
      , WeekHourDrawView timeDrawView
      , ToolbarNormalBinding toolbar
      ) {
    // The base constructor records the component, the root and the observed field count before any
    // view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAll = btnAll;
    this.btnClear = btnClear;
    this.btnReverse = btnReverse;
    this.llButtons = llButtons;
    this.llCustomTime = llCustomTime;
    this.llDrawTips = llDrawTips;
    this.rbAllDay = rbAllDay;
    this.rbCustom = rbCustom;
    this.rbDay = rbDay;
    this.rbLight = rbLight;
    this.rgTimeSelectType = rgTimeSelectType;
    this.timeDrawView = timeDrawView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDefenderAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument form with the default component, which inflates
    // with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDefenderAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attachToRoot reach the inflater unchanged; with attachToRoot false, the
    // parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDefenderAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and passed through unchanged; the result is the binding the
    // mapper makes for this layout id.
    return ViewDataBinding.<ActivityDefenderAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_defender_alarm_time_set, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDefenderAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityDefenderAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_defender_alarm_time_set, null, false, component);
  }

  public static ActivityDefenderAlarmTimeSetBinding bind(@NonNull View view) {
    // The view is expected to be the root of an activity_defender_alarm_time_set layout; the
    // default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDefenderAlarmTimeSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by layout id, so a view from another layout gives a wrong binding or a
    // failed cast.
    return (ActivityDefenderAlarmTimeSetBinding)bind(component, view, R.layout.activity_defender_alarm_time_set);
  }
}
