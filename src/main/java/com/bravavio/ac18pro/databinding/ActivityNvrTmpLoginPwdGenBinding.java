/*
 * Exposes typed view handles for the screen that produces a temporary NVR login password. The
 * fields cover year, month, day and hour input fields, a generate button, serial-number and tip
 * labels, and a toolbar whose parts are plain views. Every field is final, non-null and set once
 * by the subclass constructor. The static inflate overloads route to
 * ViewDataBinding.inflateInternal with this layout's id, and the bind overloads wrap an existing
 * view. The overloads without a component use DataBindingUtil's default component.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

import deadline.statebutton.StateButton;

/**
 * Abstract: a subclass supplies the mapped views and the local field count.
 */
public abstract class ActivityNvrTmpLoginPwdGenBinding extends ViewDataBinding {
  @NonNull
  public final StateButton btnGenerate;

  @NonNull
  public final EditText etDay;

  @NonNull
  public final EditText etHour;

  @NonNull
  public final EditText etMonth;

  @NonNull
  public final EditText etYear;

  /**
   * Unlike the other toolbars in this package, this one is a RelativeLayout in the layout itself,
   * not an included binding, so its title and side buttons appear as separate fields.
   */
  @NonNull
  public final RelativeLayout idToolbarNormal;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView mainToolbarIvLeft;

  @NonNull
  public final TextView mainToolbarIvRight;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvShowSerialNum;

  @NonNull
  public final TextView tvTip;

  /**
   * Parameters come in alphabetical field order, so the subclass has to pass its slots in the same
   * order, for example etDay before etHour, etMonth and etYear.
   */
  public ActivityNvrTmpLoginPwdGenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StateButton btnGenerate, EditText etDay, EditText etHour,
      EditText etMonth, EditText etYear, RelativeLayout idToolbarNormal, Toolbar mainToolbar,
      TextView mainToolbarIvLeft, TextView mainToolbarIvRight, TextView toolbarTitle,
      TextView tvShowSerialNum, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerate = btnGenerate;
    this.etDay = etDay;
    this.etHour = etHour;
    this.etMonth = etMonth;
    this.etYear = etYear;
    this.idToolbarNormal = idToolbarNormal;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.mainToolbarIvRight = mainToolbarIvRight;
    this.toolbarTitle = toolbarTitle;
    this.tvShowSerialNum = tvShowSerialNum;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityNvrTmpLoginPwdGenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNvrTmpLoginPwdGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so nothing is attached and the root's layout parameters get no parent to
    // resolve against.
    return ViewDataBinding.<ActivityNvrTmpLoginPwdGenBinding>inflateInternal(inflater, R.layout.activity_nvr_tmp_login_pwd_gen, null, false, component);
  }

  @NonNull
  public static ActivityNvrTmpLoginPwdGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNvrTmpLoginPwdGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through; if attachToRoot is true, the tree is added to
    // root.
    return ViewDataBinding.<ActivityNvrTmpLoginPwdGenBinding>inflateInternal(inflater, R.layout.activity_nvr_tmp_login_pwd_gen, root, attachToRoot, component);
  }

  /**
   * Works on a view already inflated from this layout, using the default component.
   */
  public static ActivityNvrTmpLoginPwdGenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNvrTmpLoginPwdGenBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to choose the binding; the cast to this type depends on the view coming
    // from that layout.
    return (ActivityNvrTmpLoginPwdGenBinding)bind(component, view, R.layout.activity_nvr_tmp_login_pwd_gen);
  }
}
