/*
 * Exposes the views of the activity_basic_setting layout as typed fields, with static factories
 * that either inflate that layout or wrap a view that is already inflated. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_basic_setting. Both bind
 * overloads end in ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the references it is given;
 * finding those views in the tree is the subclass's job.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ActivityBasicSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBasicSet;

  @NonNull
  public final LinearLayout llDeviceAudio;

  @NonNull
  public final LinearLayout llDevicePowerManage;

  @NonNull
  public final LinearLayout llDeviceRename;

  @NonNull
  public final LinearLayout llDeviceTitle;

  @NonNull
  public final LinearLayout llLightControl;

  @NonNull
  public final LinearLayout llVideoImgSettings;

  /**
   * This holds the binding object of the included toolbar layout, not a view. The toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. ActivityBasicSettingBindingImpl passes 1,
   * the single slot it uses to watch the toolbar binding.
   */
  public ActivityBasicSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBasicSet, LinearLayout llDeviceAudio, LinearLayout llDevicePowerManage,
      LinearLayout llDeviceRename, LinearLayout llDeviceTitle, LinearLayout llLightControl,
      LinearLayout llVideoImgSettings, ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBasicSet = llBasicSet;
    this.llDeviceAudio = llDeviceAudio;
    this.llDevicePowerManage = llDevicePowerManage;
    this.llDeviceRename = llDeviceRename;
    this.llDeviceTitle = llDeviceTitle;
    this.llLightControl = llLightControl;
    this.llVideoImgSettings = llVideoImgSettings;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBasicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBasicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Through the component overload this inflates with a null parent and attachToRoot false, so
    // the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBasicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBasicSettingBinding>inflateInternal(inflater, R.layout.activity_basic_setting, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBasicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBasicSettingBinding>inflateInternal(inflater, R.layout.activity_basic_setting, root, attachToRoot, component);
  }

  public static ActivityBasicSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBasicSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an activity_basic_setting layout. A view from
    // any other layout cannot produce this type.
    return (ActivityBasicSettingBinding)bind(component, view, R.layout.activity_basic_setting);
  }
}
