/*
 * Declares typed, final handles to the seventeen views of the item_device_small layout, along with
 * the static factories that create or attach a binding for it. Every inflate overload either fills
 * in DataBindingUtil's default component or passes the given one, and ends in
 * ViewDataBinding.inflateInternal with R.layout.item_device_small. The bind overloads route the
 * same way to the base class's bind with that layout ID. A subclass supplies the views through the
 * constructor, so callers read fields rather than calling findViewById.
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

public abstract class ItemDeviceSmallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnShareImg;

  @NonNull
  public final ImageView draweeViewShotScreenShow;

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

  /**
   * Typed as the project's CornerLabelView, so callers can use its own methods without a cast.
   */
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
   * The parameter order is the contract with subclasses. Five parameters are AppCompatTextView and
   * five are TextView, so passing two same-typed views in swapped order still compiles but leaves
   * each field pointing at the other view.
   */
  public ItemDeviceSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnShareImg, ImageView draweeViewShotScreenShow, ImageView ivPlayerIcon,
      AppCompatTextView ivSafe, LinearLayoutCompat llBottom, LinearLayout llDeviceNoActivated,
      LinearLayout llDeviceOffline, LinearLayout llStatus, AppCompatTextView tvDeviceMore,
      TextView tvDeviceName, CornerLabelView tvDeviceState, TextView tvIsUserShare,
      AppCompatTextView tvMobileNet, AppCompatTextView tvMonitorDeviceCloud, TextView tvNetState,
      TextView tvTipsCheckNet, TextView tvTipsNoActivated) {
    // The base class gets _localFieldCount for tracking observable fields; the subclass in this
    // package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareImg = btnShareImg;
    this.draweeViewShotScreenShow = draweeViewShotScreenShow;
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
    // Each field is assigned exactly once, here, which is what lets them all be final.
    this.tvTipsNoActivated = tvTipsNoActivated;
  }

  @NonNull
  public static ItemDeviceSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a detached root with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflater applies no container layout params to the root view.
    return ViewDataBinding.<ItemDeviceSmallBinding>inflateInternal(inflater, R.layout.item_device_small, null, false, component);
  }

  @NonNull
  public static ItemDeviceSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is also added to root. The
    // binding is returned either way.
    return ViewDataBinding.<ItemDeviceSmallBinding>inflateInternal(inflater, R.layout.item_device_small, root, attachToRoot, component);
  }

  public static ItemDeviceSmallBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base class which binding to build for the view; the result is cast
    // to this type.
    return (ItemDeviceSmallBinding)bind(component, view, R.layout.item_device_small);
  }
}
