/*
 * Holds typed references to the views of the activity_light_alarm_time_set layout: a radio group
 * with five radio buttons, a custom-time container, four start/end text pairs, and the nested
 * binding of an included toolbar layout. Instances come from the static inflate or bind methods,
 * which pass the layout id to ViewDataBinding. The concrete subclass maps the views and hands them
 * to the constructor, which fixes them as final fields.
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

public abstract class ActivityLightAlarmTimeSetBinding extends ViewDataBinding {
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
     * This is not a View but the binding of the included toolbar_normal layout; that layout's
     * views are reached through it, and the concrete subclass forwards invalidation, lifecycle and
     * rebinds to it.
     */
    @NonNull
    public final ToolbarNormalBinding toolbar;
    /**
     * Start and end texts come in numbered pairs 1 to 4, and each pair sits on consecutive slots
     * in the subclass; for example, pair 1 uses slots 9 and 10.
     */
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
     * Stores references in the given order. The subclass passes a _localFieldCount of 1, the one
     * slot observing toolbar. Parameters of the same type, such as the five RadioButtons or eight
     * TextViews, can be swapped without a compile error, so the order must match the subclass.
     */
    public ActivityLightAlarmTimeSetBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout llCustomTime, RadioButton rbAllDay, RadioButton rbCustom,
        RadioButton rbDay, RadioButton rbLight, RadioButton rbNoDay, RadioGroup rgTimeSelectType,
        ToolbarNormalBinding toolbar, TextView tvEndTime1, TextView tvEndTime2,
        TextView tvEndTime3, TextView tvEndTime4, TextView tvStartTime1, TextView tvStartTime2,
        TextView tvStartTime3, TextView tvStartTime4) {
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
    public static ActivityLightAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the default component. root supplies layout parameters, and attachToRoot decides
      // whether the view is added to root.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLightAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // Every inflate overload ends in inflateInternal with this layout id, typed by the explicit
      // type argument.
      return ViewDataBinding.<ActivityLightAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_light_alarm_time_set, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLightAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates detached, with a null parent and attachToRoot false, through the overload below.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLightAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<ActivityLightAlarmTimeSetBinding>inflateInternal(inflater, R.layout.activity_light_alarm_time_set, null, false, component);
    }

    public static ActivityLightAlarmTimeSetBinding bind(@NonNull View view) {
      // Binds an already inflated view tree of this layout instead of inflating a new one, using
      // the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLightAlarmTimeSetBinding bind(@NonNull View view, @Nullable Object component) {
      // The library resolves the binding for view against this layout id, and the cast relies on
      // that id mapping to a subclass of this type.
      return (ActivityLightAlarmTimeSetBinding)bind(component, view, R.layout.activity_light_alarm_time_set);
    }
  }
