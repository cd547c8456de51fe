/*
 * Declares typed references to the views of a permission settings layout: six LinearLayout rows,
 * six TextViews and the binding of the included toolbar layout. It also provides static factories
 * that create a binding for that layout or attach one to an already inflated view. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_permission_set, and
 * overloads without a component supply the default one. The concrete subclass fills the fields
 * through the constructor.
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

public abstract class ActivityPermissionSetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCameraSet;

  @NonNull
  public final LinearLayout llLocationSet;

  @NonNull
  public final LinearLayout llMicSet;

  @NonNull
  public final LinearLayout llNotifySet;

  @NonNull
  public final LinearLayout llOverlaySet;

  @NonNull
  public final LinearLayout llSdcardSet;

  /**
   * Holds a nested binding rather than a view, so the toolbar keeps its own dirty state and
   * rebinds through this binding.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvCameraPermissions;

  @NonNull
  public final TextView tvLocationPermissions;

  @NonNull
  public final TextView tvMicPermissions;

  @NonNull
  public final TextView tvOverlayPermissions;

  @NonNull
  public final TextView tvPushPermissions;

  @NonNull
  public final TextView tvStoragePermissions;

  /**
   * _localFieldCount sizes the parent's table of observed fields. The views are assigned once here
   * and never reassigned.
   */
  public ActivityPermissionSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCameraSet, LinearLayout llLocationSet, LinearLayout llMicSet,
      LinearLayout llNotifySet, LinearLayout llOverlaySet, LinearLayout llSdcardSet,
      ToolbarNormalBinding toolbar, TextView tvCameraPermissions, TextView tvLocationPermissions,
      TextView tvMicPermissions, TextView tvOverlayPermissions, TextView tvPushPermissions,
      TextView tvStoragePermissions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCameraSet = llCameraSet;
    this.llLocationSet = llLocationSet;
    this.llMicSet = llMicSet;
    this.llNotifySet = llNotifySet;
    this.llOverlaySet = llOverlaySet;
    this.llSdcardSet = llSdcardSet;
    this.toolbar = toolbar;
    this.tvCameraPermissions = tvCameraPermissions;
    this.tvLocationPermissions = tvLocationPermissions;
    this.tvMicPermissions = tvMicPermissions;
    this.tvOverlayPermissions = tvOverlayPermissions;
    this.tvPushPermissions = tvPushPermissions;
    this.tvStoragePermissions = tvStoragePermissions;
  }

  /**
   * Delegates with the default component, and that overload inflates with no parent and without
   * attaching.
   */
  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionSetBinding>inflateInternal(inflater, R.layout.activity_permission_set, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view tree is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<ActivityPermissionSetBinding>inflateInternal(inflater, R.layout.activity_permission_set, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example through setContentView.
   */
  public static ActivityPermissionSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding using this layout id and casts the result, so the view must come from
    // activity_permission_set.
    return (ActivityPermissionSetBinding)bind(component, view, R.layout.activity_permission_set);
  }
}
