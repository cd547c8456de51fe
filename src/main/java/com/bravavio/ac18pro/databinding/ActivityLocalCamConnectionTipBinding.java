/*
 * Declares the typed view fields of the local camera connection tip screen and the static ways to
 * get a binding. The inflate overloads build the view tree from
 * R.layout.activity_local_cam_connection_tip, and the bind overloads wrap a tree that already
 * exists. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated ones, which do the work. The subclass's constructor sets each field once.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

import deadline.statebutton.StateButton;

public abstract class ActivityLocalCamConnectionTipBinding extends ViewDataBinding {
  @NonNull
  public final StateButton btnOk;

  /**
   * This is the binding of the included toolbar layout, not a View; the subclass observes it as
   * local field 0.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  /**
   * This is the ScrollView whose id is root_view, not the binding's root; the root passed in as
   * _root is the LinearLayout that the subclass keeps as mboundView0.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView tvGoToWifiSetting;

  public ActivityLocalCamConnectionTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StateButton btnOk, ToolbarNormalBinding idToolbarNormal,
      ScrollView rootView, TextView tvGoToWifiSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.idToolbarNormal = idToolbarNormal;
    this.rootView = rootView;
    this.tvGoToWifiSetting = tvGoToWifiSetting;
  }

  @NonNull
  public static ActivityLocalCamConnectionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocalCamConnectionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalCamConnectionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalCamConnectionTipBinding>inflateInternal(inflater, R.layout.activity_local_cam_connection_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLocalCamConnectionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // turned into layout params until the caller adds the view to a parent.
    return ViewDataBinding.<ActivityLocalCamConnectionTipBinding>inflateInternal(inflater, R.layout.activity_local_cam_connection_tip, null, false, component);
  }

  public static ActivityLocalCamConnectionTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalCamConnectionTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLocalCamConnectionTipBinding)bind(component, view, R.layout.activity_local_cam_connection_tip);
  }
}
