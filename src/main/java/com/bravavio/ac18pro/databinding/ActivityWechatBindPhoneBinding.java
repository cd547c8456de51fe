/*
 * Declares typed handles to the views of activity_wechat_bind_phone, plus the included toolbar's
 * own binding, each assigned once by the constructor. Callers get an instance through the static
 * inflate or bind factories. The short factories fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those overloads end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id, and the concrete subclass finds the views
 * and passes them in.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityWechatBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnGetPhoneCode;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final EditText etCaptchar;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etUsername;

  /**
   * A binding rather than a View: the toolbar layout's views are reached through this object, and
   * the subclass forwards invalidation and lifecycle calls to it.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final MaterialCheckBox pwdEye;

  @NonNull
  public final ShapeableImageView pwdLimit1;

  @NonNull
  public final ShapeableImageView pwdLimit2;

  @NonNull
  public final ShapeableImageView pwdLimit3;

  @NonNull
  public final LinearLayout registerPhoneRemind;

  /**
   * Despite its name, this is the ScrollView with id root_view, not the binding's root; getRoot()
   * returns the layout's top view, which the subclass holds as a LinearLayout.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView tvInternationalOrChina;

  public ActivityWechatBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnGetPhoneCode, MaterialButton btnRegister, EditText etCaptchar,
      EditText etPassword, EditText etPhone, EditText etUsername, ToolbarNormalBinding idToolbarNormal,
      MaterialCheckBox pwdEye, ShapeableImageView pwdLimit1, ShapeableImageView pwdLimit2,
      ShapeableImageView pwdLimit3, LinearLayout registerPhoneRemind, ScrollView rootView,
      TextView tvInternationalOrChina) {
    // The subclass passes 1 as _localFieldCount, reserving the single observed field for the
    // toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetPhoneCode = btnGetPhoneCode;
    this.btnRegister = btnRegister;
    this.etCaptchar = etCaptchar;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etUsername = etUsername;
    this.idToolbarNormal = idToolbarNormal;
    this.pwdEye = pwdEye;
    this.pwdLimit1 = pwdLimit1;
    this.pwdLimit2 = pwdLimit2;
    this.pwdLimit3 = pwdLimit3;
    this.registerPhoneRemind = registerPhoneRemind;
    this.rootView = rootView;
    this.tvInternationalOrChina = tvInternationalOrChina;
  }

  @NonNull
  public static ActivityWechatBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters to
    // the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWechatBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned view gets no layout
    // parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWechatBindPhoneBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWechatBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here: inflateInternal inflates this layout id and returns the
    // binding built for it, typed by the type argument.
    return ViewDataBinding.<ActivityWechatBindPhoneBinding>inflateInternal(inflater, R.layout.activity_wechat_bind_phone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWechatBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWechatBindPhoneBinding>inflateInternal(inflater, R.layout.activity_wechat_bind_phone, null, false, component);
  }

  @Deprecated
  public static ActivityWechatBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by this layout id, which selects the concrete subclass, so the cast
    // holds for views of this layout.
    return (ActivityWechatBindPhoneBinding)bind(component, view, R.layout.activity_wechat_bind_phone);
  }
}
