/*
 * Gives typed access to the two row layouts and the toolbar binding of
 * activity_share_tran_setting, along with static factories. Every inflate and bind overload ends
 * in a ViewDataBinding call with this layout id. The overloads without a component fill in
 * DataBindingUtil's default.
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

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_share_tran_setting.
 */
public abstract class ActivityShareTranSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDeviceMigrate;

  @NonNull
  public final LinearLayout llDeviceShare;

  /**
   * Nested binding for the included toolbar, not a view.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * The implementation passes the toolbar last, after the two rows, matching this parameter order.
   */
  public ActivityShareTranSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout llDeviceMigrate
      , LinearLayout llDeviceShare
      , ToolbarNormalBinding toolbar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDeviceMigrate = llDeviceMigrate;
    this.llDeviceShare = llDeviceShare;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityShareTranSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent; the caller attaches its root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareTranSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareTranSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built.
    return ViewDataBinding.<ActivityShareTranSettingBinding>inflateInternal(inflater, R.layout.activity_share_tran_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityShareTranSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The four-argument form with no parent and no attach.
    return ViewDataBinding.<ActivityShareTranSettingBinding>inflateInternal(inflater, R.layout.activity_share_tran_setting, null, false, component);
  }

  public static ActivityShareTranSettingBinding bind(@NonNull View view) {
    // Binds to views already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareTranSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from activity_share_tran_setting.
    return (ActivityShareTranSettingBinding)bind(component, view, R.layout.activity_share_tran_setting);
  }
}
