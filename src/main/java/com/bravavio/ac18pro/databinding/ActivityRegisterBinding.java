/*
 * Holds typed references to the views of the activity_register layout, and offers static ways to
 * get them either by inflating the layout or by binding a tree already inflated from it. The
 * overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the deprecated overloads. Those hand the layout id to ViewDataBinding, which returns the
 * concrete subclass whose constructor fills the final fields below. Callers then read the fields
 * directly instead of searching the hierarchy.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * Abstract, so only a subclass that has already located each view can build it. The fields are
 * final and set once, so they stay the same objects for the binding's whole life.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnGetPhoneCode;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final CheckBox cbAgreementPrivacy;

  @NonNull
  public final EditText etCaptchar;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etUsername;

  /**
   * Binding object of the included toolbar layout rather than a View.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final ImageView ivAccountClear;

  @NonNull
  public final ImageView ivPwdClear;

  @NonNull
  public final LinearLayout llAgreement;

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
   * A ScrollView inside the layout despite its name. The binding's real root, returned by
   * getRoot(), is the view passed as _root to the constructor.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView tvInternationalOrChina;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserAgreement;

  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnGetPhoneCode, MaterialButton btnRegister, CheckBox cbAgreementPrivacy,
      EditText etCaptchar, EditText etPassword, EditText etPhone, EditText etUsername,
      ToolbarNormalBinding idToolbarNormal, ImageView ivAccountClear, ImageView ivPwdClear,
      LinearLayout llAgreement, MaterialCheckBox pwdEye, ShapeableImageView pwdLimit1,
      ShapeableImageView pwdLimit2, ShapeableImageView pwdLimit3, LinearLayout registerPhoneRemind,
      ScrollView rootView, TextView tvInternationalOrChina, TextView tvPrivacy,
      TextView tvUserAgreement) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
    // tracking. The subclass passes 1, for the included toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetPhoneCode = btnGetPhoneCode;
    this.btnRegister = btnRegister;
    this.cbAgreementPrivacy = cbAgreementPrivacy;
    this.etCaptchar = etCaptchar;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etUsername = etUsername;
    this.idToolbarNormal = idToolbarNormal;
    this.ivAccountClear = ivAccountClear;
    this.ivPwdClear = ivPwdClear;
    this.llAgreement = llAgreement;
    this.pwdEye = pwdEye;
    this.pwdLimit1 = pwdLimit1;
    this.pwdLimit2 = pwdLimit2;
    this.pwdLimit3 = pwdLimit3;
    this.registerPhoneRemind = registerPhoneRemind;
    this.rootView = rootView;
    this.tvInternationalOrChina = tvInternationalOrChina;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters for the root; with true,
    // the inflated tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout parameters on the root element are
    // not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
    // Inflates R.layout.activity_register; the type argument makes ViewDataBinding return the
    // binding typed as this class.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    // Use when the tree was inflated elsewhere and only the typed references are needed; the
    // default component is supplied here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
