/*
 * Holds typed references to the views of the activity_maintain_config layout, filled through the
 * constructor by a subclass, plus static factories that bind an inflated view or inflate the
 * layout first. The toolbar field is the nested ToolbarNormalBinding of an included layout rather
 * than a view. Its widgets are therefore reached through toolbar's own fields. Each public factory
 * forwards to a deprecated overload that supplies R.layout.activity_maintain_config.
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

import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.suke.widget.SwitchButton;

public abstract class ActivityMaintainConfigBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout llBasicSet;

  @NonNull
  public final LinearLayout llMaintainDate;

  @NonNull
  public final LinearLayout llMaintainTime;

  @NonNull
  public final SwitchButton sbEnableMaintain;

  /**
   * This is a child binding, not a View, so reading a widget inside the toolbar goes one level
   * deeper through this object.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvMaintainDateChoice;

  @NonNull
  public final TextView tvMaintainTimeChoice;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Arguments are assigned in the order given, so the subclass must pass them in this alphabetical
   * order. Swapping two TextView arguments, such as the date and time choice views, would compile
   * and run with the wrong views.
   */
  public ActivityMaintainConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSave, LinearLayout llBasicSet, LinearLayout llMaintainDate,
      LinearLayout llMaintainTime, SwitchButton sbEnableMaintain, ToolbarNormalBinding toolbar,
      TextView tvMaintainDateChoice, TextView tvMaintainTimeChoice, LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.llBasicSet = llBasicSet;
    this.llMaintainDate = llMaintainDate;
    this.llMaintainTime = llMaintainTime;
    this.sbEnableMaintain = sbEnableMaintain;
    this.toolbar = toolbar;
    this.tvMaintainDateChoice = tvMaintainDateChoice;
    this.tvMaintainTimeChoice = tvMaintainTimeChoice;
    this.waitSpinView = waitSpinView;
  }

  
  /**
   * view must be the root of an inflated activity_maintain_config hierarchy. The default component
   * is passed on.
   */
  public static ActivityMaintainConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMaintainConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on this layout id resolving to a binding of this type.
    return (ActivityMaintainConfigBinding)bind(component, view, com.bravavio.ac18pro.R.layout.activity_maintain_config);
  }

  @NonNull
  public static ActivityMaintainConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated hierarchy is added to root. Otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityMaintainConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMaintainConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one step, so the returned fields, toolbar included,
    // are set.
    return (ActivityMaintainConfigBinding)inflateInternal(inflater, com.bravavio.ac18pro.R.layout.activity_maintain_config, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMaintainConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached hierarchy for the one-argument inflate.
    return (ActivityMaintainConfigBinding)inflateInternal(inflater, com.bravavio.ac18pro.R.layout.activity_maintain_config, null, false, component);
  }
}
