/*
 * Holds typed references to the activity_user_center layout: three LinearLayouts and the binding
 * of the included toolbar layout. The inflate and bind overloads supply the default component when
 * none is given and delegate to ViewDataBinding with the activity_user_center layout id.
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

public abstract class ActivityUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llUserSettingCenter;

  /**
   * This is a binding object, not a view: its views are reached through its own fields, and its
   * root through getRoot().
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * The toolbar binding arrives already created, along with the three views and the observed-field
   * count.
   */
  public ActivityUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFeedBack, LinearLayout llHelp, LinearLayout llUserSettingCenter,
      ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFeedBack = llFeedBack;
    this.llHelp = llHelp;
    this.llUserSettingCenter = llUserSettingCenter;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and uses the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityUserCenterBinding>inflateInternal(inflater, R.layout.activity_user_center, null, false, component);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component for the parent-aware overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent.
    return ViewDataBinding.<ActivityUserCenterBinding>inflateInternal(inflater, R.layout.activity_user_center, parent, attachToParent, component);
  }

  public static ActivityUserCenterBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from the activity_user_center layout, whose id is passed
    // along.
    return (ActivityUserCenterBinding)bind(component, view, R.layout.activity_user_center);
  }
}
