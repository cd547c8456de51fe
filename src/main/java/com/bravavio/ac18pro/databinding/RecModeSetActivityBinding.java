/*
 * Holds typed references for the rec_mode_set_activity layout. These are two StateButtons, an
 * SjLineEdit, three LinearLayouts, a SettingsItem, a LoadingSpinView, and a nested
 * ToolbarNormalBinding for an included toolbar. Callers get an instance by inflating the layout
 * through an inflate overload or by wrapping an existing tree with bind. The overloads without a
 * component argument pass DataBindingUtil's default component on to the deprecated ones. The
 * constructor stores the given references and does no lookup.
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
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.bravavio.ac18pro.view.setting.SettingsItem;

import deadline.statebutton.StateButton;

public abstract class RecModeSetActivityBinding extends ViewDataBinding {
  @NonNull
  public final StateButton addTimeFrag;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final SjLineEdit etRecordTime;

  @NonNull
  public final LinearLayout extendSettings;

  @NonNull
  public final LinearLayout idTimeFragsContainer;

  /**
   * A nested binding rather than a view. The included layout's own views are reached through this
   * object's fields, and its root through getRoot().
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final SettingsItem selectRecMode;

  @NonNull
  public final LinearLayout timeFragmentScrollArea;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Arguments follow alphabetical field order, not layout order. The three LinearLayouts share a
   * type, so passing them in the wrong order would compile but bind the wrong views.
   */
  public RecModeSetActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateButton addTimeFrag, StateButton btnSave, SjLineEdit etRecordTime,
      LinearLayout extendSettings, LinearLayout idTimeFragsContainer,
      ToolbarNormalBinding idToolbarNormal, SettingsItem selectRecMode,
      LinearLayout timeFragmentScrollArea, LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTimeFrag = addTimeFrag;
    this.btnSave = btnSave;
    this.etRecordTime = etRecordTime;
    this.extendSettings = extendSettings;
    this.idTimeFragsContainer = idTimeFragsContainer;
    this.idToolbarNormal = idToolbarNormal;
    this.selectRecMode = selectRecMode;
    this.timeFragmentScrollArea = timeFragmentScrollArea;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static RecModeSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() so that a globally set component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecModeSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is attached to root only if root is non-null and attachToRoot is true. Otherwise
    // root, when present, gives layout parameters only.
    return ViewDataBinding.<RecModeSetActivityBinding>inflateInternal(inflater, R.layout.rec_mode_set_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RecModeSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecModeSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached tree whose root has no parent layout parameters.
    return ViewDataBinding.<RecModeSetActivityBinding>inflateInternal(inflater, R.layout.rec_mode_set_activity, null, false, component);
  }

  public static RecModeSetActivityBinding bind(@NonNull View view) {
    // Wraps an already-inflated rec_mode_set_activity view instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecModeSetActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this binding type for the layout id, nested toolbar
    // binding included.
    return (RecModeSetActivityBinding)bind(component, view, R.layout.rec_mode_set_activity);
  }
}
