/*
 * Holds final, non-null references to the views of the activity_login layout, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_login, using
 * DataBindingUtil's default component unless the caller passes one. A subclass looks up the view
 * objects and hands them to the constructor, so each field is set once and keeps that view for the
 * life of the binding.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Abstract, so instances come only from the factories below or from a subclass; callers reach the
 * views through the public fields instead of calling findViewById.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addByPhone;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbAgreementPrivacy;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivAccountClear;

  @NonNull
  public final ImageView ivAppLogoIcon;

  @NonNull
  public final ImageView ivPwdClear;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final ImageView logWithLocal;

  @NonNull
  public final ImageView logWithWechat;

  @NonNull
  public final MaterialCheckBox pwdEye;

  @NonNull
  public final TextView tvGoToCheckUpdate;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPwdForget;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvWelcomeText;

  /**
   * Each view argument is stored as given, in the same order as the fields, and _localFieldCount
   * is passed to ViewDataBinding unchanged.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addByPhone, TextView btnLogin, CheckBox cbAgreementPrivacy, EditText etPassword,
      EditText etUsername, ImageView ivAccountClear, ImageView ivAppLogoIcon, ImageView ivPwdClear,
      LinearLayout llAgreement, ImageView logWithLocal, ImageView logWithWechat,
      MaterialCheckBox pwdEye, TextView tvGoToCheckUpdate, TextView tvPrivacy, TextView tvPwdForget,
      TextView tvRegister, TextView tvUserAgreement, TextView tvWelcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addByPhone = addByPhone;
    this.btnLogin = btnLogin;
    this.cbAgreementPrivacy = cbAgreementPrivacy;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivAccountClear = ivAccountClear;
    this.ivAppLogoIcon = ivAppLogoIcon;
    this.ivPwdClear = ivPwdClear;
    this.llAgreement = llAgreement;
    this.logWithLocal = logWithLocal;
    this.logWithWechat = logWithWechat;
    this.pwdEye = pwdEye;
    this.tvGoToCheckUpdate = tvGoToCheckUpdate;
    this.tvPrivacy = tvPrivacy;
    this.tvPwdForget = tvPwdForget;
    this.tvRegister = tvRegister;
    this.tvUserAgreement = tvUserAgreement;
    this.tvWelcomeText = tvWelcomeText;
  }

  /**
   * Inflates with no parent and without attaching, by going through the component-taking overload
   * with the default component.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; with a null root, the XML root's
   * layout params are not resolved against any parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both public inflate paths end here or in the overload below; inflateInternal inflates
   * R.layout.activity_login and returns the binding that data binding creates for it.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with root null and attachToRoot false, so the caller must add the
   * returned root view to a parent or pass it to setContentView.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Used for a view that is already inflated from activity_login; it goes through the default
   * component.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
