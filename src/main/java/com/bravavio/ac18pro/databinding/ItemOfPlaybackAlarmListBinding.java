/*
 * Holds direct references to the nine views of the item_of_playback_alarm_list row. These are a
 * Fresco SimpleDraweeView for the captured picture, three image views, two linear layouts and
 * three text views. Static methods inflate the layout or bind an existing view to it. No binding
 * variables are declared, so callers fill these views themselves after inflate or bind.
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
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemOfPlaybackAlarmListBinding extends ViewDataBinding {

  /**
   * SimpleDraweeView needs Fresco to be initialized before this layout is inflated.
   */
  @NonNull
  public final SimpleDraweeView ivCatchPic;

  @NonNull
  public final ImageView ivLineBottom;

  @NonNull
  public final ImageView ivLineTop;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llMsgWarningItem;

  @NonNull
  public final LinearLayout rlLeft;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameters arrive in the order the concrete subclass passes them from its bindings array.
   * Swapping two views of the same type would still compile but would wire the wrong views.
   */
  public ItemOfPlaybackAlarmListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView ivCatchPic, ImageView ivLineBottom, ImageView ivLineTop,
      ImageView ivStatus, LinearLayout llMsgWarningItem, LinearLayout rlLeft, TextView tvDuration,
      TextView tvStatus, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCatchPic = ivCatchPic;
    this.ivLineBottom = ivLineBottom;
    this.ivLineTop = ivLineTop;
    this.ivStatus = ivStatus;
    this.llMsgWarningItem = llMsgWarningItem;
    this.rlLeft = rlLeft;
    this.tvDuration = tvDuration;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemOfPlaybackAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOfPlaybackAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOfPlaybackAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row is not attached and gets no parent layout params.
    return ViewDataBinding.<ItemOfPlaybackAlarmListBinding>inflateInternal(inflater, R.layout.item_of_playback_alarm_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemOfPlaybackAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemOfPlaybackAlarmListBinding>inflateInternal(inflater, R.layout.item_of_playback_alarm_list, root, attachToRoot, component);
  }

  public static ItemOfPlaybackAlarmListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfPlaybackAlarmListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of an inflated item_of_playback_alarm_list layout, and
    // the library result is cast to this type.
    return (ItemOfPlaybackAlarmListBinding)bind(component, view, R.layout.item_of_playback_alarm_list);
  }
}
