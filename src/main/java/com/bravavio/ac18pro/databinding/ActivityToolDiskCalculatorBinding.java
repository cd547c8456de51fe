/*
 * Gives typed access to the views of the activity_tool_disk_calculator layout and the ways to
 * create a binding for it. The inflate overloads supply the default binding component when none is
 * passed and delegate to ViewDataBinding.inflateInternal with this layout id. bind attaches a
 * binding to a view that already exists. The subclass constructor passes in the eleven views,
 * which are kept as final non-null fields.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

import deadline.statebutton.StateButton;

public abstract class ActivityToolDiskCalculatorBinding extends ViewDataBinding {
  /**
   * A StateButton from the deadline.statebutton library rather than a platform Button.
   */
  @NonNull
  public final StateButton btnAddIpc;

  @NonNull
  public final LinearLayout idIpcListContainer;

  /**
   * The toolbar views (this container, mainToolbar, its two side TextViews and toolbarTitle)
   * belong to this layout itself, not to an included binding.
   */
  @NonNull
  public final RelativeLayout idToolbarNormal;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView mainToolbarIvLeft;

  @NonNull
  public final TextView mainToolbarIvRight;

  /**
   * Only the Spinner view is held here; this class sets no adapter or selection on it.
   */
  @NonNull
  public final Spinner spStorageCapacity;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvShowDayTotal;

  @NonNull
  public final TextView tvShowMonthTotal;

  @NonNull
  public final TextView tvShowRecDay;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and each view argument is stored in the
   * field of the same name.
   */
  public ActivityToolDiskCalculatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StateButton btnAddIpc, LinearLayout idIpcListContainer,
      RelativeLayout idToolbarNormal, Toolbar mainToolbar, TextView mainToolbarIvLeft,
      TextView mainToolbarIvRight, Spinner spStorageCapacity, TextView toolbarTitle,
      TextView tvShowDayTotal, TextView tvShowMonthTotal, TextView tvShowRecDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddIpc = btnAddIpc;
    this.idIpcListContainer = idIpcListContainer;
    this.idToolbarNormal = idToolbarNormal;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.mainToolbarIvRight = mainToolbarIvRight;
    this.spStorageCapacity = spStorageCapacity;
    this.toolbarTitle = toolbarTitle;
    this.tvShowDayTotal = tvShowDayTotal;
    this.tvShowMonthTotal = tvShowMonthTotal;
    this.tvShowRecDay = tvShowRecDay;
  }

  @NonNull
  public static ActivityToolDiskCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and uses the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolDiskCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so no parent layout params apply to the
    // root.
    return ViewDataBinding.<ActivityToolDiskCalculatorBinding>inflateInternal(inflater, R.layout.activity_tool_disk_calculator, null, false, component);
  }

  @NonNull
  public static ActivityToolDiskCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component for the parent-aware overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolDiskCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a parent, the parent supplies layout params, and attachToParent decides whether the
    // root is added to it.
    return ViewDataBinding.<ActivityToolDiskCalculatorBinding>inflateInternal(inflater, R.layout.activity_tool_disk_calculator, parent, attachToParent, component);
  }

  public static ActivityToolDiskCalculatorBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToolDiskCalculatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view comes from the activity_tool_disk_calculator layout, whose id is
    // passed along.
    return (ActivityToolDiskCalculatorBinding)bind(component, view, R.layout.activity_tool_disk_calculator);
  }
}
