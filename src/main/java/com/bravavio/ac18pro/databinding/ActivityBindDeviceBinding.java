/*
 * Exposes the views of the activity_bind_device layout as typed fields: a button, a text field, a
 * TagGroup, a TextView and the included toolbar binding. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.activity_bind_device. The bind overloads call
 * ViewDataBinding.bind with that id. DataBindingUtil.getDefaultComponent() is passed whenever no
 * component is given. The constructor only stores what ActivityBindDeviceBindingImpl found in the
 * inflated tree.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.framework.common_lib.ui.tag_group.TagGroup;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityBindDeviceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBindDevice;

  @NonNull
  public final EditText etDeviceName;

  @NonNull
  public final TagGroup tagGroup;

  /**
   * This holds the included toolbar's binding object, not a view.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvDeviceTitleDesc;

  /**
   * Parameter order is alphabetical by field. The subclass must supply its mapped views in this
   * order, not the order they appear in the layout.
   */
  public ActivityBindDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnBindDevice, EditText etDeviceName, TagGroup tagGroup,
      ToolbarNormalBinding toolbar, TextView tvDeviceTitleDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBindDevice = btnBindDevice;
    this.etDeviceName = etDeviceName;
    this.tagGroup = tagGroup;
    this.toolbar = toolbar;
    this.tvDeviceTitleDesc = tvDeviceTitleDesc;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the result is not placed in any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindDeviceBinding>inflateInternal(inflater, R.layout.activity_bind_device, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindDeviceBinding>inflateInternal(inflater, R.layout.activity_bind_device, root, attachToRoot, component);
  }

  public static ActivityBindDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_bind_device layout.
    return (ActivityBindDeviceBinding)bind(component, view, R.layout.activity_bind_device);
  }
}
