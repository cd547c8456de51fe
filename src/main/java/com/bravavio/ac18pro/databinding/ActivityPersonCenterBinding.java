/*
 * Declares typed references to the views of an account settings layout: a logout TextView, five
 * LinearLayout rows and the binding of the included toolbar. It also provides static factories
 * that inflate R.layout.activity_person_center or attach a binding to a view already inflated from
 * it. Each overload without a component passes the default one, and each path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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

public abstract class ActivityPersonCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final LinearLayout llBindAccount;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llModifyPsw;

  @NonNull
  public final LinearLayout llUserQrSet;

  @NonNull
  public final LinearLayout llUserSettingCenter;

  /**
   * A nested binding rather than a view, which the subclass registers so that toolbar changes
   * propagate.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * _localFieldCount sizes the parent's observed-field table. Every view is stored once and is
   * final.
   */
  public ActivityPersonCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogout, LinearLayout llBindAccount, LinearLayout llDeleteAccount,
      LinearLayout llModifyPsw, LinearLayout llUserQrSet, LinearLayout llUserSettingCenter,
      ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.llBindAccount = llBindAccount;
    this.llDeleteAccount = llDeleteAccount;
    this.llModifyPsw = llModifyPsw;
    this.llUserQrSet = llUserQrSet;
    this.llUserSettingCenter = llUserSettingCenter;
    this.toolbar = toolbar;
  }

  /**
   * Delegates with the default component, and that overload inflates detached with no parent.
   */
  @NonNull
  public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller must add the
   * returned view itself.
   */
  @NonNull
  public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonCenterBinding>inflateInternal(inflater, R.layout.activity_person_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view tree without parent layout parameters.
    return ViewDataBinding.<ActivityPersonCenterBinding>inflateInternal(inflater, R.layout.activity_person_center, null, false, component);
  }

  /**
   * Uses the default component for a view already inflated from this layout.
   */
  public static ActivityPersonCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout id and casts it, so the view must come from
    // activity_person_center.
    return (ActivityPersonCenterBinding)bind(component, view, R.layout.activity_person_center);
  }
}
