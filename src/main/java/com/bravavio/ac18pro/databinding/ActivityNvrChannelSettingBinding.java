/*
 * Typed view holder for the activity_nvr_channel_setting layout, holding two row containers and
 * the included toolbar binding as final fields. Each static bind or inflate method passes
 * R.layout.activity_nvr_channel_setting to the ViewDataBinding helpers and casts the result. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityNvrChannelSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llChannelSet;

  @NonNull
  public final LinearLayout llChannelUpgrade;

  /**
   * Sub-binding of the included toolbar_normal layout. The subclass forwards invalidation, pending
   * checks and the lifecycle owner to it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  /**
   * Only assigns the fields. The subclass takes them from its mapped slots, so llChannelSet comes
   * from slot 3, llChannelUpgrade from slot 2 and toolbar from slot 1.
   */
  public ActivityNvrChannelSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llChannelSet, LinearLayout llChannelUpgrade,
      ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChannelSet = llChannelSet;
    this.llChannelUpgrade = llChannelUpgrade;
    this.toolbar = toolbar;
  }

  public static ActivityNvrChannelSettingBinding bind(@NonNull View view) {
    // Expects the root view of this layout. The default component is used for any binding
    // adapters.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNvrChannelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNvrChannelSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNvrChannelSettingBinding)bind(component, view, R.layout.activity_nvr_channel_setting);
  }

  @Deprecated
  @NonNull
  public static ActivityNvrChannelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return (ActivityNvrChannelSettingBinding)inflateInternal(inflater, R.layout.activity_nvr_channel_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNvrChannelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNvrChannelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays
    // unattached.
    return (ActivityNvrChannelSettingBinding)inflateInternal(inflater, R.layout.activity_nvr_channel_setting, null, false, component);
  }
}
