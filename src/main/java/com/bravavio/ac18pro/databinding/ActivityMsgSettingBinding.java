/*
 * Declares typed references to the message-settings layout's alarm row, message row, switch and
 * included toolbar binding, with static helpers that inflate activity_msg_setting or bind to a
 * view already inflated from it. Overloads without a component pass DataBindingUtil's default one
 * to the deprecated variants, which call ViewDataBinding directly.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.suke.widget.SwitchButton;

public abstract class ActivityMsgSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAlarmSet;

  @NonNull
  public final LinearLayoutCompat llGlMsg;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Views are passed positionally by a subclass and stored as final, so they never change after
   * construction.
   */
  public ActivityMsgSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAlarmSet, LinearLayoutCompat llGlMsg, SwitchButton switchButton,
      ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAlarmSet = llAlarmSet;
    this.llGlMsg = llGlMsg;
    this.switchButton = switchButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root receives no parent layout params and is not attached.
    return ViewDataBinding.<ActivityMsgSettingBinding>inflateInternal(inflater, R.layout.activity_msg_setting, null, false, component);
  }

  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root as well as
    // bound.
    return ViewDataBinding.<ActivityMsgSettingBinding>inflateInternal(inflater, R.layout.activity_msg_setting, root, attachToRoot, component);
  }

  public static ActivityMsgSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_msg_setting; the result is cast to this type.
    return (ActivityMsgSettingBinding)bind(component, view, R.layout.activity_msg_setting);
  }
}
