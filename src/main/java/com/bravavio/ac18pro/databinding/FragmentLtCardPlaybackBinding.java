/*
 * Exposes typed references to the 27 views of the fragment_lt_card_playback layout, along with the
 * static inflate and bind entry points. The views run from the player frame and timer views to the
 * date controls, the time ruler and two lists. Every entry point resolves to a ViewDataBinding
 * routine keyed by R.layout.fragment_lt_card_playback. That routine builds the concrete subclass
 * and hands each located view to the constructor, which only stores them in final fields.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.bravavio.ac18pro.view.button.ImgButton;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.mcxinyu.scheduletimeruler.ScheduleTimeRulerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentLtCardPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final ImgButton btnChangeVideoSpeed;

  @NonNull
  public final ImgButton btnPortraitMute;

  @NonNull
  public final ImgButton btnPortraitRecord;

  @NonNull
  public final ImgButton btnPortraitShot;

  @NonNull
  public final ImgButton btnStopSpeed;

  /**
   * Declared as a LinearLayout, so listeners attach to this container rather than to a button
   * widget.
   */
  @NonNull
  public final LinearLayout btnZoomIn;

  @NonNull
  public final LinearLayout btnZoomOut;

  @NonNull
  public final TextView emptyView;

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

  /**
   * This is a RecyclerView, so it shows nothing until a LayoutManager and an adapter are set.
   */
  @NonNull
  public final RecyclerView lvAlarmList;

  @NonNull
  public final CustomRecordTimerView recordTimerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The layout's root element; it is the same view that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvNvrChannelList;

  @NonNull
  public final ScheduleTimeRulerView scalableTimeBar;

  @NonNull
  public final FrameLayout textureViewPlayer;

  @NonNull
  public final TextView tvPlaybackTime;

  @NonNull
  public final TextView tvRecordDateChoice;

  @NonNull
  public final TextView tvSpeedTips;

  /**
   * A plain View, so only generic View properties such as visibility and size can be set through
   * it.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Parameter order is fixed and must match the subclass's call. Reordering either side silently
   * swaps views of the same type, such as the five ImgButton fields or the six LinearLayout
   * fields.
   */
  public FragmentLtCardPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImgButton btnChangeVideoSpeed, ImgButton btnPortraitMute, ImgButton btnPortraitRecord,
      ImgButton btnPortraitShot, ImgButton btnStopSpeed, LinearLayout btnZoomIn,
      LinearLayout btnZoomOut, TextView emptyView, ImageView ivLastDay, ImageView ivNextDay,
      LinearLayout llAlarmRootView, LinearLayout llControlRootView, LinearLayout llDateSelect,
      LinearLayout llPtzRootView, LinearLayout llTimeBarLayout, LinearLayout llVideoControl,
      RecyclerView lvAlarmList, CustomRecordTimerView recordTimerView,
      SmartRefreshLayout refreshLayout, RelativeLayout rootView, RecyclerView rvNvrChannelList,
      ScheduleTimeRulerView scalableTimeBar, FrameLayout textureViewPlayer,
      TextView tvPlaybackTime, TextView tvRecordDateChoice, TextView tvSpeedTips, View viewSpace) {
    // Runs first, registering the root, the component and the observable field count with the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeVideoSpeed = btnChangeVideoSpeed;
    this.btnPortraitMute = btnPortraitMute;
    this.btnPortraitRecord = btnPortraitRecord;
    this.btnPortraitShot = btnPortraitShot;
    this.btnStopSpeed = btnStopSpeed;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.emptyView = emptyView;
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
    this.rvNvrChannelList = rvNvrChannelList;
    this.scalableTimeBar = scalableTimeBar;
    this.textureViewPlayer = textureViewPlayer;
    this.tvPlaybackTime = tvPlaybackTime;
    this.tvRecordDateChoice = tvRecordDateChoice;
    this.tvSpeedTips = tvSpeedTips;
    this.viewSpace = viewSpace;
  }

  @NonNull
  public static FragmentLtCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLtCardPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLtCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All parent-aware inflation lands here. inflateInternal inflates fragment_lt_card_playback
    // and returns the binding for the views it created.
    return ViewDataBinding.<FragmentLtCardPlaybackBinding>inflateInternal(inflater, R.layout.fragment_lt_card_playback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLtCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is returned detached and its root layout
    // parameters are not yet applied.
    return ViewDataBinding.<FragmentLtCardPlaybackBinding>inflateInternal(inflater, R.layout.fragment_lt_card_playback, null, false, component);
  }

  public static FragmentLtCardPlaybackBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_lt_card_playback, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLtCardPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that the superclass returns to this layout's type.
    return (FragmentLtCardPlaybackBinding)bind(component, view, R.layout.fragment_lt_card_playback);
  }
}
