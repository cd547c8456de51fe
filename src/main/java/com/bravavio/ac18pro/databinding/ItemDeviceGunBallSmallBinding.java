/*
 * Holds typed references to the views of the item_device_gun_ball_small layout and offers static
 * ways to inflate that layout or wrap a view already inflated from it. Each overload without a
 * component fills in DataBindingUtil's default component and delegates to the overload that takes
 * one. That overload calls inflateInternal with R.layout.item_device_gun_ball_small, the library
 * creates the concrete binding registered for that id, and the cast narrows the result. The bind
 * methods follow the same route for an existing view. The constructor only stores what it is
 * handed, so a subclass has to find the views in the layout before calling it.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.textview.CornerLabelView;

public abstract class ItemDeviceGunBallSmallBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView btnShareImg;

  @NonNull
  public final ImageView draweeViewShotScreenShow1;

  @NonNull
  public final ImageView draweeViewShotScreenShow2;

  @NonNull
  public final ImageView ivPlayerIcon;

  @NonNull
  public final AppCompatTextView ivSafe;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayout llDeviceNoActivated;

  @NonNull
  public final LinearLayout llDeviceOffline;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final AppCompatTextView tvDeviceMore;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final CornerLabelView tvDeviceState;

  @NonNull
  public final TextView tvIsUserShare;

  @NonNull
  public final AppCompatTextView tvMobileNet;

  @NonNull
  public final AppCompatTextView tvMonitorDeviceCloud;

  @NonNull
  public final TextView tvNetState;

  @NonNull
  public final TextView tvTipsCheckNet;

  @NonNull
  public final TextView tvTipsNoActivated;

  /**
   * Views arrive in alphabetical field order and are stored exactly as passed; _localFieldCount
   * goes to ViewDataBinding, which sizes its listener slots for observable fields by it.
   */
  public ItemDeviceGunBallSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnShareImg, ImageView draweeViewShotScreenShow1,
      ImageView draweeViewShotScreenShow2, ImageView ivPlayerIcon, AppCompatTextView ivSafe,
      LinearLayoutCompat llBottom, LinearLayout llDeviceNoActivated, LinearLayout llDeviceOffline,
      LinearLayout llStatus, AppCompatTextView tvDeviceMore, TextView tvDeviceName,
      CornerLabelView tvDeviceState, TextView tvIsUserShare, AppCompatTextView tvMobileNet,
      AppCompatTextView tvMonitorDeviceCloud, TextView tvNetState, TextView tvTipsCheckNet,
      TextView tvTipsNoActivated) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareImg = btnShareImg;
    this.draweeViewShotScreenShow1 = draweeViewShotScreenShow1;
    this.draweeViewShotScreenShow2 = draweeViewShotScreenShow2;
    this.ivPlayerIcon = ivPlayerIcon;
    this.ivSafe = ivSafe;
    this.llBottom = llBottom;
    this.llDeviceNoActivated = llDeviceNoActivated;
    this.llDeviceOffline = llDeviceOffline;
    this.llStatus = llStatus;
    this.tvDeviceMore = tvDeviceMore;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
    this.tvIsUserShare = tvIsUserShare;
    this.tvMobileNet = tvMobileNet;
    this.tvMonitorDeviceCloud = tvMonitorDeviceCloud;
    this.tvNetState = tvNetState;
    this.tvTipsCheckNet = tvTipsCheckNet;
    this.tvTipsNoActivated = tvTipsNoActivated;
  }

  @NonNull
  public static ItemDeviceGunBallSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeviceGunBallSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // the layout params it would give a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceGunBallSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (ItemDeviceGunBallSmallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_device_gun_ball_small, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDeviceGunBallSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves as the four-argument overload with a null parent and attachToRoot false.
    return (ItemDeviceGunBallSmallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_device_gun_ball_small, null, false, component);
  }

  public static ItemDeviceGunBallSmallBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceGunBallSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view under this layout id; the cast assumes the view
    // was inflated from item_device_gun_ball_small.
    return (ItemDeviceGunBallSmallBinding)bind(component, view, R.layout.item_device_gun_ball_small);
  }
}
