/*
 * Holds typed references to the five id'd views of dialog_ban_permission, two buttons and three
 * text views, each assigned once in the constructor. All static inflate and bind factories funnel
 * into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id, and
 * the short ones supply DataBindingUtil's default component. The subclass locates the views and
 * passes them in.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class DialogBanPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public DialogBanPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnConfirm, TextView tvContent, TextView tvSubTitle,
      TextView tvTitle) {
    // The subclass passes 0: nothing in this dialog is observed, unlike the layouts above that
    // include a toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogBanPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only contributes layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBanPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBanPermissionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_ban_permission rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBanPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The common inflate path for this class, tied to the dialog_ban_permission resource id.
    return ViewDataBinding.<DialogBanPermissionBinding>inflateInternal(inflater, R.layout.dialog_ban_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBanPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBanPermissionBinding>inflateInternal(inflater, R.layout.dialog_ban_permission, null, false, component);
  }

  @Deprecated
  public static DialogBanPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which concrete binding the base lookup returns, so the cast succeeds
    // for views of this layout.
    return (DialogBanPermissionBinding)bind(component, view, R.layout.dialog_ban_permission);
  }
}
