/*
 * Holds typed handles to the seven views of the item_device_sub layout, plus factories that create
 * or attach its binding. The inflate overloads supply DataBindingUtil's default component when
 * none is given, then call ViewDataBinding.inflateInternal with R.layout.item_device_sub. The bind
 * overloads pass an existing view and the same layout ID to the base class's bind. The concrete
 * views come from a subclass through the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.textview.CornerLabelView;

public abstract class ItemDeviceSubBinding extends ViewDataBinding {
  @NonNull
  public final ImageView draweeViewShotScreenShow;

  @NonNull
  public final ImageView ivPlayerIcon;

  /**
   * Here ivSafe is an ImageView; the field of the same name in ItemDeviceSmallBinding is an
   * AppCompatTextView.
   */
  @NonNull
  public final ImageView ivSafe;

  @NonNull
  public final LinearLayout llDeviceOffline;

  @NonNull
  public final CornerLabelView tvDeviceState;

  @NonNull
  public final TextView tvSubNvrIndex;

  @NonNull
  public final TextView tvTipsCheckNet;

  /**
   * Three ImageView parameters come first, so a subclass must keep their order exact; a swap
   * between them compiles without error.
   */
  public ItemDeviceSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView draweeViewShotScreenShow, ImageView ivPlayerIcon, ImageView ivSafe,
      LinearLayout llDeviceOffline, CornerLabelView tvDeviceState, TextView tvSubNvrIndex,
      TextView tvTipsCheckNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.draweeViewShotScreenShow = draweeViewShotScreenShow;
    this.ivPlayerIcon = ivPlayerIcon;
    this.ivSafe = ivSafe;
    this.llDeviceOffline = llDeviceOffline;
    this.tvDeviceState = tvDeviceState;
    this.tvSubNvrIndex = tvSubNvrIndex;
    // Fields are final and set only here.
    this.tvTipsCheckNet = tvTipsCheckNet;
  }

  @NonNull
  public static ItemDeviceSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemDeviceSubBinding>inflateInternal(inflater, R.layout.item_device_sub, null, false, component);
  }

  @NonNull
  public static ItemDeviceSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new view is also added to root.
    return ViewDataBinding.<ItemDeviceSubBinding>inflateInternal(inflater, R.layout.item_device_sub, root, attachToRoot, component);
  }

  public static ItemDeviceSubBinding bind(@NonNull View view) {
    // Attaches to a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSubBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout ID to the base class and casts the result to this type.
    return (ItemDeviceSubBinding)bind(component, view, R.layout.item_device_sub);
  }
}
