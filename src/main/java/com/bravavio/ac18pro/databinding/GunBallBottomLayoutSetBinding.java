/*
 * Declares typed references to the views of the gun_ball_bottom_layout_set layout, plus the static
 * factories that create them. Each bind or inflate overload ends in either ViewDataBinding.bind or
 * inflateInternal with this layout's resource id, and the result is cast to this type. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * GunBallBottomLayoutSetBindingImpl supplies the final view fields through the constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class GunBallBottomLayoutSetBinding extends ViewDataBinding {
  /**
   * Fields are final and set once in the constructor; the NonNull annotation records that each
   * view is expected to be present in the layout.
   */
  @NonNull
  public final ImageView ivCloseLayout;

  @NonNull
  public final RelativeLayout rlPlayerSet;

  @NonNull
  public final TextView tvAudioSet;

  @NonNull
  public final TextView tvDefence;

  @NonNull
  public final TextView tvDeviceUpdate;

  @NonNull
  public final TextView tvHDirection;

  @NonNull
  public final TextView tvHumanDetect;

  @NonNull
  public final TextView tvLightSet;

  @NonNull
  public final TextView tvStepOverSet;

  @NonNull
  public final TextView tvTitleSet;

  @NonNull
  public final TextView tvUnBindDevice;

  @NonNull
  public final TextView tvVDirection;

  /**
   * Stores each view reference as given, after the base class has recorded the component, root and
   * local field count.
   */
  public GunBallBottomLayoutSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCloseLayout, RelativeLayout rlPlayerSet,
      TextView tvAudioSet, TextView tvDefence, TextView tvDeviceUpdate, TextView tvHDirection,
      TextView tvHumanDetect, TextView tvLightSet, TextView tvStepOverSet, TextView tvTitleSet,
      TextView tvUnBindDevice, TextView tvVDirection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseLayout = ivCloseLayout;
    this.rlPlayerSet = rlPlayerSet;
    this.tvAudioSet = tvAudioSet;
    this.tvDefence = tvDefence;
    this.tvDeviceUpdate = tvDeviceUpdate;
    this.tvHDirection = tvHDirection;
    this.tvHumanDetect = tvHumanDetect;
    this.tvLightSet = tvLightSet;
    this.tvStepOverSet = tvStepOverSet;
    this.tvTitleSet = tvTitleSet;
    this.tvUnBindDevice = tvUnBindDevice;
    this.tvVDirection = tvVDirection;
  }

  /**
   * Binds an already inflated view tree using the default component; the view is expected to be
   * the root of gun_ball_bottom_layout_set.
   */
  public static GunBallBottomLayoutSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static GunBallBottomLayoutSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GunBallBottomLayoutSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result to this type, so it depends on the view's layout matching this
    // class.
    return (GunBallBottomLayoutSetBinding)bind(component, view, R.layout.gun_ball_bottom_layout_set);
  }

  @Deprecated
  @NonNull
  public static GunBallBottomLayoutSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; either way the binding for the
    // new tree is returned.
    return (GunBallBottomLayoutSetBinding)inflateInternal(inflater, R.layout.gun_ball_bottom_layout_set, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static GunBallBottomLayoutSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GunBallBottomLayoutSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (GunBallBottomLayoutSetBinding)inflateInternal(inflater, R.layout.gun_ball_bottom_layout_set, null, false, component);
  }
}
