/*
 * Gives typed, non-null handles on the activity_add_device_by_lan_tips layout: a next button, an
 * app logo, a settings container and the included toolbar. The inflate and bind factories pass
 * this layout's id to ViewDataBinding, which creates the concrete subclass. The overloads without
 * a component use DataBindingUtil's default component.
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
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityAddDeviceByLanTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ShapeableImageView ivAppLogo;

  @NonNull
  public final LinearLayout llBasicSet;

  /**
   * This is a nested binding for the included toolbar layout, not a View.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Called only through a subclass, which supplies views already located in the inflated tree;
   * each one is stored unchanged.
   */
  public ActivityAddDeviceByLanTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnNext, ShapeableImageView ivAppLogo,
      LinearLayout llBasicSet, ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivAppLogo = ivAppLogo;
    this.llBasicSet = llBasicSet;
    this.toolbar = toolbar;
  }

  /**
   * attachToRoot decides whether the tree is added to root or whether root only lends layout
   * parameters.
   */
  public static ActivityAddDeviceByLanTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceByLanTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceByLanTipsBinding>inflateInternal(inflater, R.layout.activity_add_device_by_lan_tips, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller attaches getRoot() itself.
   */
  public static ActivityAddDeviceByLanTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceByLanTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceByLanTipsBinding>inflateInternal(inflater, R.layout.activity_add_device_by_lan_tips, null, false, component);
  }

  /**
   * Binds an existing tree inflated from this layout instead of inflating a new one.
   */
  public static ActivityAddDeviceByLanTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceByLanTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAddDeviceByLanTipsBinding)bind(component, view, R.layout.activity_add_device_by_lan_tips);
  }
}
