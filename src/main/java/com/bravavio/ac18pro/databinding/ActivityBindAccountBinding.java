/*
 * Exposes the views of the activity_bind_account layout as typed fields: two buttons, three text
 * fields, a scroll container, two image views and the included toolbar binding. The static inflate
 * overloads call ViewDataBinding.inflateInternal with R.layout.activity_bind_account. The bind
 * overloads call ViewDataBinding.bind with the same layout id. Whenever the caller gives no
 * component, DataBindingUtil.getDefaultComponent() fills it in. The constructor only assigns
 * fields; ActivityBindAccountBindingImpl supplies the views after locating them in the inflated
 * tree.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityBindAccountBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnGetPhoneCode;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPhoneCode;

  /**
   * This is the binding of the included toolbar layout rather than a view, so the toolbar's
   * children are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final ScrollView mainScroll;

  @NonNull
  public final ShapeableImageView pwdLimit1;

  @NonNull
  public final ShapeableImageView pwdLimit2;

  /**
   * Parameters are in alphabetical field order, and the subclass must pass its mapped views in
   * exactly this order. _localFieldCount is forwarded to ViewDataBinding as is.
   */
  public ActivityBindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnGetPhoneCode, MaterialButton btnOk, EditText etNewPwd, EditText etPhone,
      EditText etPhoneCode, ToolbarNormalBinding idToolbarNormal, ScrollView mainScroll,
      ShapeableImageView pwdLimit1, ShapeableImageView pwdLimit2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetPhoneCode = btnGetPhoneCode;
    this.btnOk = btnOk;
    this.etNewPwd = etNewPwd;
    this.etPhone = etPhone;
    this.etPhoneCode = etPhoneCode;
    this.idToolbarNormal = idToolbarNormal;
    this.mainScroll = mainScroll;
    this.pwdLimit1 = pwdLimit1;
    this.pwdLimit2 = pwdLimit2;
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The returned root still has to be placed in a
    // window or container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindAccountBinding>inflateInternal(inflater, R.layout.activity_bind_account, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to that parent
    // during inflation.
    return ViewDataBinding.<ActivityBindAccountBinding>inflateInternal(inflater, R.layout.activity_bind_account, root, attachToRoot, component);
  }

  public static ActivityBindAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_bind_account layout.
    return (ActivityBindAccountBinding)bind(component, view, R.layout.activity_bind_account);
  }
}
