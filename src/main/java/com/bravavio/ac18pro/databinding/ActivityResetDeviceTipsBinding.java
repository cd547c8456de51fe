/*
 * Holds typed references to the back button, the example image and the included toolbar binding of
 * the activity_reset_device_tips layout, with static inflate and bind entry points. The overloads
 * without a component argument supply DataBindingUtil's default component and forward to the
 * deprecated ones. Those pass this layout's id to ViewDataBinding and return the matching
 * subclass.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.img.ResizableImageView;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityResetDeviceTipsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final ResizableImageView exampleImage;

  /**
   * Binding object of the included toolbar layout rather than a View.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  public ActivityResetDeviceTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnBack, ResizableImageView exampleImage,
      ToolbarNormalBinding toolbar) {
    // Fields are assigned only after the base constructor has set up change tracking for
    // _localFieldCount slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.exampleImage = exampleImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityResetDeviceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResetDeviceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so root layout parameters are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResetDeviceTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot,
                                                       @Nullable Object component) {
    return ViewDataBinding.<ActivityResetDeviceTipsBinding>inflateInternal(inflater, R.layout.activity_reset_device_tips, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityResetDeviceTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
    return ViewDataBinding.<ActivityResetDeviceTipsBinding>inflateInternal(inflater, R.layout.activity_reset_device_tips, null, false, component);
  }

  public static ActivityResetDeviceTipsBinding bind(@NonNull View view) {
    // Binds to a tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetDeviceTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityResetDeviceTipsBinding)bind(component, view, R.layout.activity_reset_device_tips);
  }
}
