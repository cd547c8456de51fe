/*
 * Gives typed, non-null handles on the activity_add_device_by_wifi layout. It covers the SSID and
 * password fields with their clear icons, the password-visibility checkbox, the Wi-Fi detect
 * controls, the frequency hint views, a next button and the included toolbar. The static inflate
 * and bind factories pass this layout's id to ViewDataBinding, which builds the concrete subclass
 * and feeds each view to the constructor in declaration order. The overloads without a component
 * obtain DataBindingUtil's default component and forward to the deprecated overloads that take it
 * explicitly.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.img.ResizableImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityAddDeviceByWifiBinding extends ViewDataBinding {
  /**
   * Declared as a TextView even though it is named as a button, so code sees only TextView methods
   * on it.
   */
  @NonNull
  public final TextView btnDetectWifi;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialCheckBox cbWifiPswVisible;

  @NonNull
  public final EditText etWifiPassword;

  @NonNull
  public final EditText etWifiSsid;

  @NonNull
  public final ImageView ivAccountClear;

  @NonNull
  public final ShapeableImageView ivPswIcon;

  @NonNull
  public final ImageView ivPwdClear;

  @NonNull
  public final ImageView ivWifiDetect;

  @NonNull
  public final ShapeableImageView ivWifiIcon;

  @NonNull
  public final ShapeableImageView ivWifiToggle;

  @NonNull
  public final LinearLayout llWifiDetect;

  /**
   * This is the app's own ResizableImageView, so the layout must declare that exact class for the
   * cast during binding to succeed.
   */
  @NonNull
  public final ResizableImageView riJudgeFrequency;

  @NonNull
  public final TextView tipConnectRoute;

  /**
   * Binding of the included toolbar layout rather than a View; its views are reached through this
   * object.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvJudgeFrequency;

  /**
   * Runs only from a subclass constructor, since the class is abstract. The argument order must
   * match the subclass's casts, because neighbouring parameters such as ivPswIcon and ivPwdClear
   * share or nearly share types and a swap could still compile.
   */
  public ActivityAddDeviceByWifiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDetectWifi, MaterialButton btnNext,
      MaterialCheckBox cbWifiPswVisible, EditText etWifiPassword, EditText etWifiSsid,
      ImageView ivAccountClear, ShapeableImageView ivPswIcon, ImageView ivPwdClear,
      ImageView ivWifiDetect, ShapeableImageView ivWifiIcon, ShapeableImageView ivWifiToggle,
      LinearLayout llWifiDetect, ResizableImageView riJudgeFrequency, TextView tipConnectRoute,
      ToolbarNormalBinding toolbar, TextView tvJudgeFrequency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetectWifi = btnDetectWifi;
    this.btnNext = btnNext;
    this.cbWifiPswVisible = cbWifiPswVisible;
    this.etWifiPassword = etWifiPassword;
    this.etWifiSsid = etWifiSsid;
    this.ivAccountClear = ivAccountClear;
    this.ivPswIcon = ivPswIcon;
    this.ivPwdClear = ivPwdClear;
    this.ivWifiDetect = ivWifiDetect;
    this.ivWifiIcon = ivWifiIcon;
    this.ivWifiToggle = ivWifiToggle;
    this.llWifiDetect = llWifiDetect;
    this.riJudgeFrequency = riJudgeFrequency;
    this.tipConnectRoute = tipConnectRoute;
    this.toolbar = toolbar;
    this.tvJudgeFrequency = tvJudgeFrequency;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the tree
   * itself.
   */
  public static ActivityAddDeviceByWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceByWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceByWifiBinding>inflateInternal(inflater, R.layout.activity_add_device_by_wifi, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and the default component; attaching getRoot() is left to the caller.
   */
  public static ActivityAddDeviceByWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceByWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceByWifiBinding>inflateInternal(inflater, R.layout.activity_add_device_by_wifi, null, false, component);
  }

  /**
   * Binds a tree that was already inflated from this layout rather than creating a new one.
   */
  public static ActivityAddDeviceByWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceByWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library chooses the binding class from the layout id passed here.
    return (ActivityAddDeviceByWifiBinding)bind(component, view, R.layout.activity_add_device_by_wifi);
  }
}
