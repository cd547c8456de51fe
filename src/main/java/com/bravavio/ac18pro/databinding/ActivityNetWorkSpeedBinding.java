/*
 * Exposes the views of activity_net_work_speed that carry ids, along with the toolbar binding, as
 * public final fields that the constructor sets once from a subclass's mapped views. Every inflate
 * overload and bind ends in one of two library calls keyed by R.layout.activity_net_work_speed:
 * inflateInternal builds a new tree, and ViewDataBinding.bind wraps an existing one. The overloads
 * without a component use DataBindingUtil's default.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.activity_net_work_speed.
 */
public abstract class ActivityNetWorkSpeedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDetetion;

  /**
   * A nested binding for the included toolbar, so its views are reached through it rather than
   * directly.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final ImageView ivIndex;

  @NonNull
  public final TextView tvCurrentDisplay;

  @NonNull
  public final TextView tvDisplayDb;

  @NonNull
  public final TextView tvWarn;

  public ActivityNetWorkSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnDetetion
      , ToolbarNormalBinding idToolbarNormal
      , ImageView ivIndex
      , TextView tvCurrentDisplay
      , TextView tvDisplayDb
      , TextView tvWarn
      ) {
    // The field count sizes the superclass's observer table; the views are stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetetion = btnDetetion;
    this.idToolbarNormal = idToolbarNormal;
    this.ivIndex = ivIndex;
    this.tvCurrentDisplay = tvCurrentDisplay;
    this.tvDisplayDb = tvDisplayDb;
    this.tvWarn = tvWarn;
  }

  @NonNull
  public static ActivityNetWorkSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which passes a null parent and false for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNetWorkSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNetWorkSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNetWorkSpeedBinding>inflateInternal(inflater, R.layout.activity_net_work_speed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNetWorkSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNetWorkSpeedBinding>inflateInternal(inflater, R.layout.activity_net_work_speed, null, false, component);
  }

  public static ActivityNetWorkSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetWorkSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the library returns a binding of this type for the view.
    return (ActivityNetWorkSpeedBinding)bind(component, view, R.layout.activity_net_work_speed);
  }
}
