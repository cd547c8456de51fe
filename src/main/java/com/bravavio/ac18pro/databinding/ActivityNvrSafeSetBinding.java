/*
 * Gives typed access to the views of the activity_nvr_safe_set layout, reached through inflate or
 * bind in the same way as the other bindings in this package. Unlike the device-info binding, it
 * holds the toolbar views directly, as a Toolbar, its left button, its right text and its title,
 * rather than through an included binding. It also holds two StateButtons, a container and a
 * loading view. The constructor fills every field once, and none is reassigned.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;

import deadline.statebutton.StateButton;

public abstract class ActivityNvrSafeSetBinding extends ViewDataBinding {
  @NonNull
  public final StateButton btnCancel;

  @NonNull
  public final StateButton btnOk;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final TextView mainToolbarIvRight;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LoadingSpinView waitSpinView;

  public ActivityNvrSafeSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateButton btnCancel, StateButton btnOk, Toolbar mainToolbar,
      MaterialButton mainToolbarIvLeft, TextView mainToolbarIvRight, LinearLayout rootContainer,
      TextView toolbarTitle, LoadingSpinView waitSpinView) {
    // The superclass stores the component and root first; each final field is then set from the
    // matching argument.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.mainToolbarIvRight = mainToolbarIvRight;
    this.rootContainer = rootContainer;
    this.toolbarTitle = toolbarTitle;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityNvrSafeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to the four-argument overload with a null parent, attachToRoot false and
    // the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNvrSafeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which may be null, and keeps the caller's
    // parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrSafeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id activity_nvr_safe_set so the binding returned matches this class; root
    // may be null when attachToRoot is false.
    return ViewDataBinding.<ActivityNvrSafeSetBinding>inflateInternal(inflater, R.layout.activity_nvr_safe_set, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNvrSafeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated tree is detached until the caller adds it somewhere.
    return ViewDataBinding.<ActivityNvrSafeSetBinding>inflateInternal(inflater, R.layout.activity_nvr_safe_set, null, false, component);
  }

  public static ActivityNvrSafeSetBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNvrSafeSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind returns for this layout id.
    return (ActivityNvrSafeSetBinding)bind(component, view, R.layout.activity_nvr_safe_set);
  }
}
