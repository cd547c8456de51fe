/*
 * Holds typed references to the 24 identified views of R.layout.fragment_lt_cloud_playback, so
 * callers reach each control through a final field instead of looking it up by id. The static
 * inflate methods build a new view tree from that layout through ViewDataBinding.inflateInternal.
 * The bind methods wrap a view tree that is already inflated. The overloads without a component
 * parameter pass DataBindingUtil's default component to the deprecated overloads, which do the
 * work. The class is abstract, and a subclass such as FragmentLtCloudPlaybackBindingImpl supplies
 * the views through the constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.module.playback_lt.view.LtPlaybackCloudPlayerView;
import com.bravavio.ac18pro.view.button.ImgButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentLtCloudPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final ImgButton btnPortraitDateChoice;

  @NonNull
  public final ImgButton btnPortraitMute;

  @NonNull
  public final ImgButton btnPortraitRecord;

  @NonNull
  public final ImgButton btnPortraitShot;

  @NonNull
  public final ImgButton btnStopSpeed;

  @NonNull
  public final LinearLayout btnZoomIn;

  @NonNull
  public final LinearLayout btnZoomOut;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ACTimelineView idTimebar;

  @NonNull
  public final ImageView ivLastDay;

  @NonNull
  public final ImageView ivNextDay;

  @NonNull
  public final LinearLayout llAlarmRootView;

  @NonNull
  public final LinearLayout llControlRootView;

  @NonNull
  public final LinearLayout llDateSelect;

  @NonNull
  public final LinearLayout llPtzRootView;

  @NonNull
  public final LinearLayout llTimeBarLayout;

  @NonNull
  public final LinearLayout llVideoControl;

  @NonNull
  public final RecyclerView lvAlarmList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed handle on the outermost RelativeLayout of the layout; the subclass fills it from mapped
   * slot 0, which holds the root view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LtPlaybackCloudPlayerView textureViewPlayer;

  @NonNull
  public final TextView tvPlaybackTime;

  @NonNull
  public final TextView tvRecordDateChoice;

  @NonNull
  public final TextView tvSpeedTips;

  /**
   * Each field is set once here, in parameter order, and never changes afterwards. A subclass must
   * pass the views in exactly this order. Swapping two views of the same type, such as two
   * LinearLayouts, would still compile but would silently bind the wrong views.
   */
  public FragmentLtCloudPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImgButton btnPortraitDateChoice, ImgButton btnPortraitMute, ImgButton btnPortraitRecord,
      ImgButton btnPortraitShot, ImgButton btnStopSpeed, LinearLayout btnZoomIn,
      LinearLayout btnZoomOut, TextView emptyView, ACTimelineView idTimebar, ImageView ivLastDay,
      ImageView ivNextDay, LinearLayout llAlarmRootView, LinearLayout llControlRootView,
      LinearLayout llDateSelect, LinearLayout llPtzRootView, LinearLayout llTimeBarLayout,
      LinearLayout llVideoControl, RecyclerView lvAlarmList, SmartRefreshLayout refreshLayout,
      RelativeLayout rootView, LtPlaybackCloudPlayerView textureViewPlayer, TextView tvPlaybackTime,
      TextView tvRecordDateChoice, TextView tvSpeedTips) {
    // The superclass receives the binding component, the root view and the number of observable
    // local fields; the shown subclass passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPortraitDateChoice = btnPortraitDateChoice;
    this.btnPortraitMute = btnPortraitMute;
    this.btnPortraitRecord = btnPortraitRecord;
    this.btnPortraitShot = btnPortraitShot;
    this.btnStopSpeed = btnStopSpeed;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.emptyView = emptyView;
    this.idTimebar = idTimebar;
    this.ivLastDay = ivLastDay;
    this.ivNextDay = ivNextDay;
    this.llAlarmRootView = llAlarmRootView;
    this.llControlRootView = llControlRootView;
    this.llDateSelect = llDateSelect;
    this.llPtzRootView = llPtzRootView;
    this.llTimeBarLayout = llTimeBarLayout;
    this.llVideoControl = llVideoControl;
    this.lvAlarmList = lvAlarmList;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.textureViewPlayer = textureViewPlayer;
    this.tvPlaybackTime = tvPlaybackTime;
    this.tvRecordDateChoice = tvRecordDateChoice;
    this.tvSpeedTips = tvSpeedTips;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters. The default component comes from DataBindingUtil and may be null.
   */
  @NonNull
  public static FragmentLtCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLtCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type of inflateInternal to this binding, and component is
    // handed on unchanged.
    return ViewDataBinding.<FragmentLtCloudPlaybackBinding>inflateInternal(inflater, R.layout.fragment_lt_cloud_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLtCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated views get no layout parameters from a container and are
    // not attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLtCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentLtCloudPlaybackBinding>inflateInternal(inflater, R.layout.fragment_lt_cloud_playback, null, false, component);
  }

  /**
   * Wraps an already inflated tree of this layout instead of inflating a new one.
   */
  public static FragmentLtCloudPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLtCloudPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id; the cast narrows the general result
    // to this type.
    return (FragmentLtCloudPlaybackBinding)bind(component, view, R.layout.fragment_lt_cloud_playback);
  }
}
