/*
 * Exposes the views of the activity_forget_password layout as typed final fields and offers static
 * factories that inflate that layout or attach to a view already inflated from it. The fields
 * cover three text inputs, two clear icons, two MaterialButtons, two ShapeableImageViews, a
 * ScrollView and the included toolbar. The constructor only stores references, in the exact order
 * a concrete subclass supplies them. Short overloads add DataBindingUtil's default component and
 * forward to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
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
   * This is the included toolbar's binding rather than a view, and its views are reached through
   * it.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final ImageView ivAccountClear;

  @NonNull
  public final ImageView ivPwdClear;

  @NonNull
  public final ScrollView mainScroll;

  @NonNull
  public final ShapeableImageView pwdLimit1;

  @NonNull
  public final ShapeableImageView pwdLimit2;

  public ActivityForgetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnGetPhoneCode, MaterialButton btnOk, EditText etNewPwd,
      EditText etPhone, EditText etPhoneCode, ToolbarNormalBinding idToolbarNormal,
      ImageView ivAccountClear, ImageView ivPwdClear, ScrollView mainScroll,
      ShapeableImageView pwdLimit1, ShapeableImageView pwdLimit2) {
    // The three EditTexts, two MaterialButtons, two ImageViews and two ShapeableImageViews could
    // each be swapped in this positional list without a compile error, so the subclass must match
    // this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetPhoneCode = btnGetPhoneCode;
    this.btnOk = btnOk;
    this.etNewPwd = etNewPwd;
    this.etPhone = etPhone;
    this.etPhoneCode = etPhoneCode;
    this.idToolbarNormal = idToolbarNormal;
    this.ivAccountClear = ivAccountClear;
    this.ivPwdClear = ivPwdClear;
    this.mainScroll = mainScroll;
    this.pwdLimit1 = pwdLimit1;
    this.pwdLimit2 = pwdLimit2;
  }

  /**
   * Attaches to an existing view inflated from activity_forget_password, using the default
   * component.
   */
  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes are not resolved against any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_forget_password.
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityForgetPasswordBinding)inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (ActivityForgetPasswordBinding)inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }
}
