/*
 * Abstract binding for activity_voice_alarm_time_set that exposes one public final field per view
 * with an id, plus the included toolbar as its own ToolbarNormalBinding. The constructor only
 * stores the references it receives, which the Impl pulls from its bindings array, so each field
 * is set once. The inflate overloads funnel into ViewDataBinding.inflateInternal with this
 * layout's id, and the bind overloads into the library's bind. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_voice_alarm_time_set.
 */
public abstract class ActivityVoiceAlarmTimeSetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCustomTime;

  @NonNull
  public final RadioButton rbAllDay;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbDay;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final RadioButton rbNoDay;

  @NonNull
  public final RadioGroup rgTimeSelectType;

  /**
   * The included toolbar_normal layout is held as a nested binding rather than a plain view. The
   * Impl registers it as a contained binding, so rebinding, pending checks and the lifecycle owner
   * pass through to it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvEndTime1;

  @NonNull
  public final TextView tvEndTime2;

  @NonNull
  public final TextView tvEndTime3;

  @NonNull
  public final TextView tvEndTime4;

  @NonNull
  public final TextView tvStartTime1;

  @NonNull
  public final TextView tvStartTime2;

  @NonNull
  public final TextView tvStartTime3;

  @NonNull
  public final TextView tvStartTime4;

  /**
   * Views arrive in field order, not slot order. The Impl passes bindings[2] to [8] first, then
   * the toolbar from bindings[1], then the text views from bindings[9] to [16].
   */
  public ActivityVoiceAlarmTimeSetBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout llCustomTime
      , RadioButton rbAllDay
      , RadioButton rbCustom
      , RadioButton rbDay
      , RadioButton rbLight
      , RadioButton rbNoDay
      , RadioGroup rgTimeSelectType
      , ToolbarNormalBinding toolbar
      , TextView tvEndTime1
      , TextView tvEndTime2
      , TextView tvEndTime3
      , TextView tvEndTime4
      , TextView tvStartTime1
      , TextView tvStartTime2
      , TextView tvStartTime3
      , TextView tvStartTime4
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCustomTime = llCustomTime;
    this.rbAllDay = rbAllDay;
    this.rbCustom = rbCustom;
    this.rbDay = rbDay;
    this.rbLight = rbLight;
    this.rbNoDay = rbNoDay;
    this.rgTimeSelectType = rgTimeSelectType;
    this.toolbar = toolbar;
    this.tvEndTime1 = tvEndTime1;
    this.tvEndTime2 = tvEndTime2;
    this.tvEndTime3 = tvEndTime3;
    this.tvEndTime4 = tvEndTime4;
    this.tvStartTime1 = tvStartTime1;
    this.tvStartTime2 = tvStartTime2;
    this.tvStartTime3 = tvStartTime3;
    this.tvStartTime4 = tvStartTime4;
  }

  @NonNull
  public static ActivityVoiceAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVoiceAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given and attachToRoot is true, the inflated layout is added to root. With
    // attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVoiceAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_voice_alarm_time_set, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVoiceAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_voice_alarm_time_set, null, false, component);
  }

  public static ActivityVoiceAlarmTimeSetBinding bind(@NonNull View view) {
    // Uses the default component; the layout id passed on tells the library which layout the view
    // was inflated from.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceAlarmTimeSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVoiceAlarmTimeSetBinding)bind(component, view, R.layout.activity_voice_alarm_time_set);
  }
}
