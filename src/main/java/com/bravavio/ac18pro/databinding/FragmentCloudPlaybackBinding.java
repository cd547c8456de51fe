/*
 * Holds typed references to the 24 views of the cloud playback layout and supplies the static ways
 * to create them. Every inflate overload ends in one inflateInternal call for
 * R.layout.fragment_cloud_playback, filling in the default binding component, a null parent or
 * attachToRoot false where the caller leaves them out. The bind overloads do the same for a view
 * tree that already exists. The concrete subclass finds each view and passes it to the
 * constructor, which stores it in a final field, so callers read the fields directly instead of
 * calling findViewById.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.view.button.ImgButton;
import com.bravavio.ac18pro.view.cloud_player.CloudPlayerView;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Declared abstract, so instances come from the static inflate and bind methods below.
 */
public abstract class FragmentCloudPlaybackBinding extends ViewDataBinding {
  /**
   * Every view field is final and NonNull and is set once by the constructor from the inflated
   * tree; this type adds no other state.
   */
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
  public final CustomRecordTimerView recordTimerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled from slot 0 of the binding array, the top of the inflated tree, rather than from a
   * mapped id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CloudPlayerView textureViewPlayer;

  @NonNull
  public final TextView tvPlaybackTime;

  @NonNull
  public final TextView tvRecordDateChoice;

  @NonNull
  public final TextView tvSpeedTips;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * The views must arrive in exactly this order: swapping two arguments of the same type, such as
   * two ImgButtons or two LinearLayouts, would still compile but put the wrong view in a field.
   */
  public FragmentCloudPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImgButton btnPortraitDateChoice, ImgButton btnPortraitMute, ImgButton btnPortraitRecord,
      ImgButton btnPortraitShot, ImgButton btnStopSpeed, LinearLayout btnZoomIn,
      LinearLayout btnZoomOut, TextView emptyView, ACTimelineView idTimebar, ImageView ivLastDay,
      ImageView ivNextDay, LinearLayout llAlarmRootView, LinearLayout llControlRootView,
      LinearLayout llDateSelect, LinearLayout llPtzRootView, LinearLayout llTimeBarLayout,
      LinearLayout llVideoControl, RecyclerView lvAlarmList, CustomRecordTimerView recordTimerView,
      SmartRefreshLayout refreshLayout, RelativeLayout rootView, CloudPlayerView textureViewPlayer,
      TextView tvPlaybackTime, TextView tvRecordDateChoice, TextView tvSpeedTips) {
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
    this.recordTimerView = recordTimerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.textureViewPlayer = textureViewPlayer;
    this.tvPlaybackTime = tvPlaybackTime;
    this.tvRecordDateChoice = tvRecordDateChoice;
    this.tvSpeedTips = tvSpeedTips;
  }

  /**
   * Inflates with no parent, so the tree is unattached and gets no parent layout parameters until
   * the caller adds the root to a container.
   */
  @NonNull
  public static FragmentCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the inflated tree is also
   * added to it.
   */
  @NonNull
  public static FragmentCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Common target of the inflate overloads; component is passed through unchanged and may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudPlaybackBinding>inflateInternal(inflater, R.layout.fragment_cloud_playback, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudPlaybackBinding>inflateInternal(inflater, R.layout.fragment_cloud_playback, null, false, component);
  }

  /**
   * Wraps a tree that was already inflated from fragment_cloud_playback, using the default
   * component.
   */
  public static FragmentCloudPlaybackBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on fragment_cloud_playback being bound by this class or a subclass.
    return (FragmentCloudPlaybackBinding)bind(component, view, R.layout.fragment_cloud_playback);
  }
}
