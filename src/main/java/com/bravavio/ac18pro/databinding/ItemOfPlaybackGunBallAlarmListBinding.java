/*
 * Inflates or attaches R.layout.item_of_playback_gun_ball_alarm_list and exposes five of its views
 * as final typed fields. The constructor receives those views already found. Each inflate or bind
 * overload reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id,
 * which returns the binding carrying them. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.item_of_playback_gun_ball_alarm_list.
 */
public abstract class ItemOfPlaybackGunBallAlarmListBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivCatchPic;

  @NonNull
  public final LinearLayout llMsgWarningItem;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters after _localFieldCount follow field order, and each is stored unchanged, so
   * whatever view the caller passes for a position is what that field exposes.
   */
  public ItemOfPlaybackGunBallAlarmListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SimpleDraweeView ivCatchPic
      , LinearLayout llMsgWarningItem
      , TextView tvFrom
      , TextView tvStatus
      , TextView tvTime
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCatchPic = ivCatchPic;
    this.llMsgWarningItem = llMsgWarningItem;
    this.tvFrom = tvFrom;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemOfPlaybackGunBallAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOfPlaybackGunBallAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOfPlaybackGunBallAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and hands back the binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<ItemOfPlaybackGunBallAlarmListBinding>inflateInternal(inflater, R.layout.item_of_playback_gun_ball_alarm_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOfPlaybackGunBallAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOfPlaybackGunBallAlarmListBinding>inflateInternal(inflater, R.layout.item_of_playback_gun_ball_alarm_list, null, false, component);
  }

  public static ItemOfPlaybackGunBallAlarmListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfPlaybackGunBallAlarmListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, since bind resolves the binding by
    // this layout id.
    return (ItemOfPlaybackGunBallAlarmListBinding)bind(component, view, R.layout.item_of_playback_gun_ball_alarm_list);
  }
}
